/*
 * Wraps the Play Billing client as one shared instance that connects to the store, opens purchase
 * screens and finishes purchases once an outside check has judged them. startDataSourceConnections
 * loads comma-separated product ids from the SDK's app configuration into SkuRegistry, then builds
 * and connects the client; a successful setup triggers a product-details query and a purchase
 * query. New purchases arrive through onPurchasesUpdated, and already-owned unacknowledged ones
 * through queryPurchases and processPurchases. Either way, the purchase is stored as
 * pendingPurchase and handed to the listener's verifyPayment. The caller then answers with
 * validateAndAcknowledge or validateAndConsume, which act on that stored purchase and may report
 * through onPaymentFinished.
 */
package com.evberen.ott.billing.billingrepo

import android.app.Activity
import android.app.Application
import android.util.Log

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.evberen.ott.OTTApplication
import com.evberen.ott.enums.InAppType
import com.evberen.ott.interfaces.InAppStatusListener
import com.evberen.ott.utils.Logger2
import com.evberen.ott.utils.SdkProvider
import com.evberen.ottsdk.model.User

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams

/**
 * Serves as both the purchases-updated listener and the connection-state listener of the client it
 * builds; instances come only from getInstance, and startDataSourceConnections must run before any
 * method that touches the client.
 */
class BillingRepository private constructor(application: Application) : PurchasesUpdatedListener, BillingClientStateListener {
    /**
     * Receives verifyPayment, onPaymentFinished and user-choice tokens; launchBillingFlow2 or
     * setInAppStatusListener replace it and clearInAppStatusListener empties it, and each call
     * through it is null-guarded, so events with no listener set are dropped.
     */
    private var statusListener: InAppStatusListener? = null

    private val tag: String = "BillingRepository"

    /**
     * A lateinit field that is assigned only in startBillingClient; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var playStoreBillingClient: BillingClient
    /**
     * Set true when a purchase is handed on for verification; reset to false when processPurchase
     * starts and when either validate method runs.
     */
    private var purchaseInProgress = false
    /**
     * The one purchase awaiting the caller's verification verdict; validateAndAcknowledge and
     * validateAndConsume act only on this value, and the next purchase handed on replaces it.
     */
    private var pendingPurchase: Purchase? = null
    /**
     * Starts at -1; processPurchase stores whatever state its caller passes, and both validate
     * methods call onPaymentFinished only when this equals 1.
     */
    private var paymentState = -1
    /**
     * Selects which SkuRegistry list onBillingSetupFinished queries; it defaults to subscriptions
     * until launchBillingFlow2 sets it.
     */
    private var skuType: String = InAppType.SUBSCRIPTION.value

    //skus
    private var subscriptionSku: String? = null
    /**
     * These hold the raw comma-separated id strings from app configuration, set only when
     * non-blank, so a blank config value leaves an earlier value in place;
     * startDataSourceConnections splits them into SkuRegistry.
     */
    private var consumableSku: String? = null
    private var nonConsumableSku: String? = null

    /**
     * Records the token of the last purchase taken up by processPurchases or passed to
     * acknowledgement; launchBillingFlow2 uses its own parameter of the same name instead.
     */
    private var oldPurchaseToken:String?=null

    /**
     * Decides which product type queryPurchases asks for; launchBillingFlow2 sets INAPP for
     * consumable or non-consumable types and SUBS for anything else.
     */
    private var queryType = BillingClient.ProductType.SUBS

    /**
     * Assigned in init and used for the application context when the client is built.
     */
    private val application: Application

    /**
     * Builds a new client each call and starts connecting. This repository is registered as the
     * client's listener, so results come back through the listener overrides below.
     */
    private fun startBillingClient() {
        Logger2.log("DEBUG", "instantiateAndConnectToPlayBillingService");
        playStoreBillingClient = BillingClient.newBuilder(application.applicationContext)
            .enablePendingPurchases()
            .enableUserChoiceBilling { details -> statusListener?.onAlternativeBillingTokenReceived(details.externalTransactionToken) }
            .setListener(this)
            .build()
        // The result of this connection attempt arrives later in onBillingSetupFinished or
        // onBillingServiceDisconnected.
        connectToPlayBillingService()
    }

    /**
     * Checks if the user's device supports subscriptions
     */
    private val isSubscriptionSupported: Boolean
        get() {
            val billingResult = playStoreBillingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
            when (billingResult.responseCode) {
                // A disconnected client starts a reconnect but this read still returns false, so
                // queryPurchases skips the subscription query for this call; the reconnect's own
                // setup callback runs queryPurchases again.
                BillingResponseCode.SERVICE_DISCONNECTED -> {
                    connectToPlayBillingService()
                }
                BillingResponseCode.OK -> return true
                else -> Logger2.error("INAPP", "isSubscriptionSupported() error: " + billingResult.debugMessage)
            }
            return false
        }

    /**
     * Define Normal Purchase Process
     */

    private fun processPurchase(purchase: Purchase, paymentState: Int) {
        // Only a PURCHASED purchase is stored and sent to verifyPayment; a PENDING one is logged
        // and waits for a later update, and any other state does nothing. Because
        // purchaseInProgress is cleared first, it ends true only in the PURCHASED case.
        Logger2.log("DEBUG","processPurchase paymentState "+paymentState)
        purchaseInProgress = false
        Logger2.log(tag, "processPurchases called")
        val newBatch: MutableSet<Purchase> = HashSet(1)
        Logger2.log(tag, "processPurchases newBatch content " + purchase)
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            Logger2.log(tag, "processPurchases  " + purchase.originalJson)
            purchaseInProgress = true
            pendingPurchase = purchase
            // Keeps the caller's state for the validate methods: from onPurchasesUpdated it is the
            // purchase's own state constant, which is PURCHASED in this branch, and from
            // processPurchases it is 2.
            this.paymentState = paymentState

            val paymentStatusListener = statusListener
            if (paymentStatusListener != null) {
                paymentStatusListener.verifyPayment(purchase, paymentState)
            }
        } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            Logger2.log("DEBUG","Received a pending purchase of SKU: " + purchase.skus);
            Logger2.log(tag,"Received a pending purchase of SKU: " + purchase.skus)
        }
    }

    /**
     * Processes the purchases returned by a purchase query.
     * This may be a batch of several purchases; only the first purchased and
     * not yet acknowledged one is handed on for verification.
     */

    private fun processPurchases(purchasesResult: Set<Purchase>) = CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
        // Runs in a fresh coroutine on the Main dispatcher, so the listener calls below happen on
        // the main thread.
        Logger2.log(tag, "processPurchases called")
        Logger2.log("DEBUG","processPurchases newBatch content " + purchasesResult);
        var purchaseSet= HashSet<Purchase>(purchasesResult.size)
        Logger2.log(tag, "processPurchases newBatch content " + purchasesResult)
        //now handle the new batch that was just purchased
        var purchaseProcessed = false
        
        for (it in purchasesResult) {
            if (it.purchaseState == Purchase.PurchaseState.PURCHASED && !it.isAcknowledged) {
                Logger2.log(tag, "processPurchases  " + it.originalJson)
                Logger2.log("DEBUG","processPurchases  " + it.originalJson);
                // Only the first purchased, unacknowledged entry is taken up; later ones in the
                // same set are skipped and wait for another query after this one is finished.
                if (!purchaseProcessed) {
                    setPurchaseInProgress(true)
                    setPendingPurchase(it)
                    oldPurchaseToken=it.purchaseToken
                    Logger2.log("DEBUG>>","processPurchases old_purchase_token::  "+oldPurchaseToken);
                    // Because processPurchase stores this 2, both validate methods skip
                    // onPaymentFinished for a purchase found this way, since they report only for
                    // state 1.
                    setPaymentState(2)
                    processPurchase(it, paymentState) // Only process first purchase
                    purchaseProcessed = true
                }
            } else if (it.purchaseState == Purchase.PurchaseState.PENDING) {
                Logger2.log(tag,"Received a pending purchase of SKU: " + it.skus);
                Logger2.log("DEBUG","Received a pending purchase of SKU: " + it.skus);
            }
        }
        // Examples: three purchases that are all acknowledged, or a single PENDING one, reach this
        // branch and send onPaymentFinished(null); an empty set takes the next branch with the
        // same call; once a purchase has been handed on, neither branch runs.
        if (!purchaseProcessed && purchasesResult.isNotEmpty()) {
            // No purchases to process - all are already acknowledged
            Logger2.log("DEBUG", "No unprocessed outside app payments found, all purchases already acknowledged")
            // Notify listener that there are no new payments to process
            statusListener?.onPaymentFinished(null)
        } else if (purchasesResult.isEmpty()) {
            Logger2.log("DEBUG", "No purchases found outside app")
            // Notify listener that there are no payments to process
            statusListener?.onPaymentFinished(null)
        }
    }

    /**
     * A null list returns at once; an empty list only builds and logs the payload.
     */
    private fun acknowledgeNonConsumablePurchases(purchases: List<Purchase>?) {
        if (purchases == null) return
        Logger2.info(tag,"acknowledgeNonConsumablePurchasesAsync  Called ")
        var developerPayload:String=""
        if (SdkProvider.accessor.initOttSdk(OTTApplication.getContext())?.preferenceManager?.loggedUser!=null) {
            val user =SdkProvider.accessor.initOttSdk(OTTApplication.getContext())?.preferenceManager?.loggedUser;
            // Throws NullPointerException when a logged user exists but has a null userId.
            developerPayload = user!!.userId!!.toString() + ""
            if(user.email!=null && user.email!!.trim().length>3){
                developerPayload=developerPayload+","+user.email
            }
        }

        Logger2.info(tag,"developer payload  "+developerPayload)

        // Each purchase is acknowledged on its own, and oldPurchaseToken ends as the token of the
        // last one in the list.
        for (purchase in purchases) {
            oldPurchaseToken = purchase.purchaseToken
            Logger2.log("SSA>>>","ackNonConsAsync oldPurchaseToken  "+oldPurchaseToken)
            val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()

            // The acknowledgement completes asynchronously; its result is only logged, with no
            // retry and no listener call on failure.
            playStoreBillingClient.acknowledgePurchase(params) { billingResult ->
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    Logger2.info(tag, "acknowledgeNonConsumablePurchasesAsync  success ")
                } else {
                    Logger2.log(tag, "acknowledgeNonConsumablePurchasesAsync response is " + billingResult.debugMessage)
                }
            }
        }
    }

    /**
     * Returns true only when a connection attempt was started, and false when the client is
     * already ready.
     */
    private fun connectToPlayBillingService(): Boolean {
        Logger2.log(tag, "connectToPlayBillingService")
        Logger2.log("DEBUG","connectToPlayBillingService");
        if (!playStoreBillingClient.isReady) {
            // The outcome returns through onBillingSetupFinished or onBillingServiceDisconnected,
            // and the latter calls this again, so reconnecting continues for as long as
            // disconnects occur.
            playStoreBillingClient.startConnection(this)
            return true
        }
        return false
    }

    private fun handleConsumablePurchases(purchases: List<Purchase>) {
        Logger2.log("DEBUG","handleConsumablePurchasesAsync");
        Logger2.log(tag, "handleConsumablePurchasesAsync called")
        // Each purchase is consumed separately; in Play Billing, consuming lets the same product
        // be bought again.
        for (purchase in purchases) {
            Logger2.log(tag, "handleConsumablePurchasesAsync foreach it is $purchase")
            Logger2.log("DEBUG","handleConsumablePurchasesAsync foreach it is $purchase");

            val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            // Consumption completes asynchronously; success and failure are only logged, and the
            // listener is not told.
            playStoreBillingClient.consumeAsync(consumeParams) { billingResult: BillingResult, purchaseToken: String ->
                when (billingResult.responseCode) {
                    BillingResponseCode.OK -> Logger2.log("DEBUG","handleConsumablePurchasesAsync success $purchase");
                    else -> Logger2.error(tag, billingResult.debugMessage)
                }
            }
        }
    }


    /**
     * Queries details for one product id, then opens the Play purchase screen from inside that
     * query's callback; the purchase outcome arrives later through onPurchasesUpdated, not from
     * this method.
     */
    fun launchBillingFlow2(
        activity: Activity,
        listener: InAppStatusListener,
        sku: String,
        skuType: String,
        disputeFlow: Int,
        subscription_type: String,
        oldPurchaseToken: String,
    ) {
        Logger2.log("DEBUG","launchBillingFlow sku + "+sku);
        this.skuType = skuType
        // For example, the consumable or non-consumable type value gives INAPP, while the
        // subscription value or any unrecognised string gives SUBS.
        queryType = if (InAppType.CONSUMABLE.value == skuType || InAppType.NONCONSUMABLE.value == skuType) {
            BillingClient.ProductType.INAPP
        } else {
            BillingClient.ProductType.SUBS
        }
        // This replaces the listener for all later callbacks, including ones for purchases started
        // by an earlier caller.
        this.statusListener = listener

        val skuArray = ArrayList<String>()
        skuArray.add(sku)

        // getSubscriptionSkus returns the live registry list, so this add changes what
        // onBillingSetupFinished queries after a later reconnect.
        if (SkuRegistry.getSubscriptionSkus().isEmpty()) {
            SkuRegistry.getSubscriptionSkus().add(sku)
        }

        val productList = listOf(
            QueryProductDetailsParams.Product.newBuilder().setProductId(sku)
                .setProductType(queryType).build()
        )

        val queryParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build()

        Logger2.info(tag,"selected SKU is :: "+sku)

        // If the query succeeds but returns no products, nothing further happens and the listener
        // is not told.
        playStoreBillingClient.queryProductDetailsAsync(queryParams) { billingResult, productDetailsList ->
            if (billingResult.responseCode == BillingResponseCode.OK) {
                if (productDetailsList.size > 0) {
                    Logger2.log("DEBUG","launchBillingFlow sku "+productDetailsList)
                    val productDetails = productDetailsList[0]
                    val offerDetails = productDetails.subscriptionOfferDetails
                    // Taken from the first subscription offer; for an INAPP product there are no
                    // subscription offers, so this is null and no offer token is set below.
                    val offerToken = offerDetails?.firstOrNull()?.offerToken

                    Log.d("DEBUG","subscription_type "+subscription_type);

                    val preferenceManager = SdkProvider.accessor.initPreferenceManager(
                        activity
                    )
                    val loggedInUser: User? = preferenceManager?.loggedUser
                    // Only the exact string "true" takes the plan-change branch; any other value,
                    // including "True", takes the plain purchase branch.
                    val isSubscriptionPlan = subscription_type == "true"
                    // Falls back to the profile id when there is no user id
                    val userId = when {
                        loggedInUser?.userId != null -> loggedInUser.userId!!.toString()
                        loggedInUser?.profileId != null -> loggedInUser.profileId!!.toString()
                        else -> ""
                    }

                    // Both branches build the same product params and ids; only this branch may
                    // attach subscription update params.
                    if(isSubscriptionPlan){
                        Log.d("DEBUG","oldPurchaseToken::: "+oldPurchaseToken);
                        val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails)
                        if (!offerToken.isNullOrEmpty()) {
                            productDetailsParams.setOfferToken(offerToken)
                        }
                        val productDetailsParamsList = listOf(productDetailsParams.build())
                        val builder = BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(productDetailsParamsList)
                            .setObfuscatedAccountId(userId)

                        // The same id goes in as both account id and profile id; it is an empty
                        // string when there is no logged user.
                        builder.setObfuscatedProfileId(userId)
                        // A blank token means a fresh purchase; otherwise the new plan replaces
                        // the subscription identified by that token, using replacement mode 1.
                        if (oldPurchaseToken.isNotBlank()) {
                            val subscriptionUpdateParams =
                                BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                    .setOldPurchaseToken(oldPurchaseToken).setSubscriptionReplacementMode(1)
                                    .build()
                            builder.setSubscriptionUpdateParams(subscriptionUpdateParams)
                        }
                        val billingFlowParams = builder.build()
                        val update_billingResponseCode =
                            playStoreBillingClient.launchBillingFlow(activity, billingFlowParams)
                        Log.d("DEBUG","update_billingResponseCode::"+update_billingResponseCode)
                    } else {
                        val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails)
                        if (!offerToken.isNullOrEmpty()) {
                            productDetailsParams.setOfferToken(offerToken)
                        }
                        val productDetailsParamsList = listOf(productDetailsParams.build())
                        val builder = BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(productDetailsParamsList)
                            .setObfuscatedAccountId(userId)

                        builder.setObfuscatedProfileId(userId)
                        val billingFlowParams = builder.build()
                        val normal_billingResponseCode =
                            playStoreBillingClient.launchBillingFlow(activity, billingFlowParams);
                        Log.d("DEBUG","normal_billingResponseCode::"+normal_billingResponseCode)

                    }

                    val paramSku = listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetailsList[0])
                            .setOfferToken(offerToken.toString()).build()
                    )
                }
            } else {
                // A failed details query is only logged; no purchase screen opens and the listener
                // is not told.
                Logger2.log("DEBUG","launchBillingFlow message "+billingResult.debugMessage);
                Logger2.info(tag, billingResult.debugMessage)
            }
        }
    }

    fun setInAppStatusListener(listener: InAppStatusListener) {
        this.statusListener = listener
    }

    /**
     * Only the first returned entry or the error message is logged; nothing is stored, so
     * launchBillingFlow2 runs its own query.
     */
    fun queryProductDetails(skuType: String, skuList: ArrayList<QueryProductDetailsParams.Product>) {
        Logger2.log("DEBUG","queryProductDetailsAsync "+skuList);
        val queryParams = QueryProductDetailsParams.newBuilder().setProductList(skuList).build()
        Logger2.log(tag,"queryProductDetailsAsync for $skuType")
        playStoreBillingClient.queryProductDetailsAsync(queryParams) { billingResult, skuDetailsList ->
            if (billingResult.responseCode == BillingResponseCode.OK) {
                Logger2.log("DEBUG","queryProductDetailsAsync skudetailslist "+skuDetailsList.firstOrNull())
            }else{
                Logger2.log("DEBUG","queryProductDetailsAsync debugmessage+ "+billingResult.debugMessage)
                Logger2.info(tag,billingResult.debugMessage)
            }
        }
    }

    fun queryPurchases() {
        Logger2.log("DEBUG","queryPurchasesAsync");
        Logger2.log(tag,  "queryPurchasesAsync called")
        // Filled inside the asynchronous callback and then passed to processPurchases, which makes
        // the listener decision from its contents.
        val purchasesResult = HashSet<Purchase>()
        // INAPP is queried when queryType is INAPP; otherwise SUBS is queried only if the device
        // supports subscriptions. When it does not, no query runs and the listener hears nothing.
        if (queryType == BillingClient.ProductType.INAPP) {
            playStoreBillingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()) { billingResult, purchases ->
                Logger2.log(tag, "queryPurchasesAsync INAPP results: " + purchases.size)
                Logger2.log("DEBUG", "queryPurchasesAsync INAPP results: " + purchases.size)
                purchasesResult.addAll(purchases)
                processPurchases(purchasesResult) }

        } else if (isSubscriptionSupported) {
            playStoreBillingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
            ) { billingResult, purchases -> purchasesResult.addAll(purchases)
                Logger2.log(tag, "queryPurchasesAsync SUBS results: " + purchases.size)
                Logger2.log("DEBUG", "queryPurchasesAsync SUBS results: " + purchases.size)
                processPurchases(purchasesResult) }
        }
    }

    fun setPendingPurchase(pendingPurchase: Purchase?) {
        this.pendingPurchase = pendingPurchase
    }

    fun setPaymentState(paymentState: Int) {
        this.paymentState = paymentState
    }

    fun setPurchaseInProgress(purchaseInProgress: Boolean) {
        this.purchaseInProgress = purchaseInProgress
    }

    /**
     * Must run before any other client call, because it ends by building and connecting the
     * client. Config values that are null or blank are skipped, and a missing SDK or configuration
     * skips all three.
     */
    fun startDataSourceConnections() {
        val ottSdk = SdkProvider.accessor.initOttSdk(OTTApplication.getContext())
        if (ottSdk != null) {
            if(ottSdk.applicationManager !=null && ottSdk.applicationManager.appConfigurations!=null) {
                if (ottSdk.applicationManager.appConfigurations.googleInAppSubscriptionSku != null) {
                    if (ottSdk.applicationManager.appConfigurations.googleInAppSubscriptionSku.trim().length > 0) {
                        subscriptionSku =
                            ottSdk.applicationManager?.appConfigurations?.googleInAppSubscriptionSku
                    }
                }
                if(ottSdk.applicationManager.appConfigurations.googleInAppConsumableSku!=null) {
                    if (ottSdk.applicationManager.appConfigurations.googleInAppConsumableSku.trim().length > 0) {
                        consumableSku =
                            ottSdk.applicationManager?.appConfigurations?.googleInAppConsumableSku
                    }
                }
                if(ottSdk.applicationManager.appConfigurations.googleInAppNonConsumableSku!=null) {
                    if (ottSdk.applicationManager.appConfigurations.googleInAppNonConsumableSku.trim().length > 0) {
                        nonConsumableSku =
                            ottSdk.applicationManager?.appConfigurations?.googleInAppNonConsumableSku
                    }
                }
            }
        }

        if (subscriptionSku != null) {
            // Splits on commas without trimming, e.g. "gold,silver" gives ["gold","silver"] but
            // "gold, silver" gives ["gold"," silver"]; an empty segment stays as an empty id.
            var myList = ArrayList<String>(subscriptionSku!!.split(","))
            SkuRegistry.setSubscriptionSkus(myList)
        }

        if (consumableSku != null) {
            var myList: ArrayList<String> = ArrayList<String>(consumableSku!!.split(","))
            SkuRegistry.setConsumableSkus(myList)
        }

        if (nonConsumableSku != null) {
            var myList = ArrayList<String>(nonConsumableSku!!.split(","))
            SkuRegistry.setNonConsumableSkus(myList)
        }

        Logger2.log(tag,  "startDataSourceConnections")
        // Each call builds a new client and assigns it in place of the previous one.
        startBillingClient()
        Logger2.log("DEBUG", "startDataSourceConnections")
    }

    /**
     * The valid flag is the caller's verification verdict for the stored pendingPurchase.
     */
    fun validateAndAcknowledge(valid: Boolean, skuType: String) {
        purchaseInProgress = false
        if (valid) {
            Logger2.log(tag, "validateAndAcknowledge called")
            // Holds at most the one stored purchase, so with no pendingPurchase nothing is
            // acknowledged and only the notification step below runs.
            val allPurchases: MutableSet<Purchase> = HashSet(1)
            if (pendingPurchase != null) {
                allPurchases.add(pendingPurchase!!)
            }

            // Only the subscription and non-consumable type values lead to acknowledgement; a
            // consumable type value acknowledges nothing here.
            if(InAppType.SUBSCRIPTION.value.equals(skuType)) {
                for (it in allPurchases) {
                    for (e in it.skus) {

                        // The predicate tests the product id e rather than each element, so the
                        // whole one-item set goes to the first list when e is registered. Example:
                        // a purchase for "gold" with "gold" registered gets acknowledged once per
                        // listed id.
                        var (subscriptions, oneTimePurchases) = allPurchases.partition {
                            SkuRegistry.getSubscriptionSkus().contains(e)
                        }
                        Logger2.log("DEBUG","acknowledgeNonConsumablePurchases  "+subscriptions)
                        acknowledgeNonConsumablePurchases(subscriptions)

                    }
                }
            }else if(InAppType.NONCONSUMABLE.value.equals(skuType)) {
                for (it in allPurchases) {
                    for (e in it.skus) {
                        var (consumables, oneTimePurchases) = allPurchases.partition {
                            SkuRegistry.getNonConsumableSkus().contains(e)
                        }
                        Logger2.log("DEBUG","acknowledgeNonConsumablePurchases  "+consumables)
                        acknowledgeNonConsumablePurchases(consumables)

                    }
                }
            }
            // Reports success only when paymentState is 1; purchases taken up by processPurchases
            // carry 2, so no onPaymentFinished is sent for them.
            if (paymentState == 1) {
                val paymentStatusListener = statusListener
                if (paymentStatusListener != null) {
                    paymentStatusListener.onPaymentFinished(true)
                }
            }
        } else {
            // Alert the user payment verification failed
            if (paymentState == 1) {

                val paymentStatusListener = statusListener
                if (paymentStatusListener != null) {
                    paymentStatusListener.onPaymentFinished(false)
                }
            }
        }
    }

    /**
     * Works like validateAndAcknowledge but tests ids against the consumable registry and consumes
     * the purchase, with no skuType check.
     */
    fun validateAndConsume(valid: Boolean) {
        purchaseInProgress = false
        if (valid) {
            Logger2.log(tag, "validateAndConsume called")
            val allPurchases: MutableSet<Purchase> = HashSet(1)
            if (pendingPurchase != null) {
                allPurchases.add(pendingPurchase!!)
            }
            for (it in allPurchases) {
                for (e in it.skus) {
                    // As above, the test uses the purchase's product id, so the stored purchase is
                    // consumed once for each of its ids found in the consumable registry.
                    var (consumables, oneTimePurchases) = allPurchases.partition {
                        SkuRegistry.getConsumableSkus().contains(e)
                    }
                    Logger2.log("DEBUG","handleConsumablePurchasesAsync  "+consumables)
                    handleConsumablePurchases(consumables)
                }
            }
            // The same state-1 rule decides whether the listener hears the result.
            if (paymentState == 1) {
                val paymentStatusListener = statusListener
                if (paymentStatusListener != null) {
                    paymentStatusListener.onPaymentFinished(true)
                }
            }
        } else {
            // Alert the user payment verification failed
            if (paymentState == 1) {

                val paymentStatusListener = statusListener
                if (paymentStatusListener != null) {
                    paymentStatusListener.onPaymentFinished(false)
                }
            }
        }
    }

    // Billing setup finished
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // On success the id list is chosen by skuType, and both queries below start;
        // BILLING_UNAVAILABLE and every other code are only logged, so the listener hears nothing.
        when (billingResult.responseCode) {
            BillingResponseCode.OK -> {

                Logger2.log(tag, "onBillingSetupFinished successfully")
                Logger2.log("DEBUG", "onBillingSetupFinished successfully")
                val skuList = ArrayList<String>()
                if (InAppType.CONSUMABLE.value.equals(skuType)) {
                    skuList.addAll(SkuRegistry.getConsumableSkus())
                } else if (InAppType.NONCONSUMABLE.value.equals(skuType)) {
                    skuList.addAll(SkuRegistry.getNonConsumableSkus())
                } else {
                    skuList.addAll(SkuRegistry.getSubscriptionSkus())
                }

                val skuListProductArray = ArrayList<QueryProductDetailsParams.Product>()
                for (e in skuList) {
                    // Every product is built with the SUBS type, whatever skuType selected.
                    skuListProductArray.add(QueryProductDetailsParams.Product.newBuilder().setProductId(e).setProductType(BillingClient.ProductType.SUBS).build())
                }
                queryProductDetails(queryType, skuListProductArray)
                // Runs after each successful setup, including reconnects, so any purchase still
                // unacknowledged is offered for verification again.
                queryPurchases()
            }
            BillingResponseCode.BILLING_UNAVAILABLE -> {
                Logger2.log(tag, billingResult.debugMessage)
                Logger2.log("DEBUG", " billingResult.BILLING_UNAVAILABLE " + billingResult.debugMessage)
            }
            else -> {
                Logger2.log(tag, billingResult.debugMessage)
                Logger2.log("DEBUG", " billingResult. else " + billingResult.debugMessage)
            }
        }
    }

    // Billing service disconnected
    override fun onBillingServiceDisconnected() {
        Logger2.log(tag, "onBillingServiceDisconnected")
        // Reconnects immediately without delay or attempt limit.
        connectToPlayBillingService()
    }

    // Purchases updated
    override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        // ITEM_ALREADY_OWNED leads to a purchase query so the owned item goes through
        // processPurchases; USER_CANCELED and all other unmatched codes are only logged, and the
        // listener is not told.
        when (billingResult.responseCode) {
            BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Logger2.log("DEBUG", "onPurchasesUpdated " + billingResult.debugMessage);
                Logger2.log(tag, billingResult.debugMessage)
                queryPurchases()
            }
            BillingResponseCode.OK -> {
                Logger2.log("DEBUG","onPurchasesUpdated "+list?.get(0));
                if (list != null) {
                    // Only the first purchase in the list is processed, with its own state passed
                    // as paymentState.
                    processPurchase(list[0],list[0].purchaseState)
                }

            }
            BillingResponseCode.SERVICE_DISCONNECTED -> connectToPlayBillingService()
            else -> {
                Logger2.log("DEBUG", "onPurchasesUpdated else " + billingResult.debugMessage);
                Logger2.warn(tag, billingResult.debugMessage)
            }
        }
    }

    /**
     * Also drops the shared instance, so the next getInstance builds a new repository; this
     * instance's client connection is not ended here.
     */
    fun clearInAppStatusListener() {
        Logger2.log(tag, "clearInAppStatusListener")
        statusListener = null
        instance = null
    }

    /**
     * After endConnection this client cannot be reused; startDataSourceConnections builds a fresh
     * one.
     */
    fun endDataSourceConnections() {
        //our purchase flow is completed, we no longer need to remain connected
        //to the play store billing api, so will end connection
        playStoreBillingClient.endConnection()
        Logger2.log(tag, "startDataSourceConnections")
        Logger2.log("DEBUG", "endDataSourceConnections")
    }

    /**
     * Returns the live registry list itself, so changes a caller makes to it alter later queries
     * and validation checks.
     */
    fun getConsumableSkus(): ArrayList<String> {
        return SkuRegistry.getConsumableSkus()
    }

    fun getNonConsumableSkus(): ArrayList<String> {
        return SkuRegistry.getNonConsumableSkus()
    }

    fun getPaymentState(): Int {
        return paymentState
    }

    fun getInAppStatusListener(): InAppStatusListener? {
        return statusListener
    }

    /**
     * Held once per process, independent of repository instances, so clearing the instance keeps
     * the loaded ids; the setters replace whole lists rather than merging.
     */
    private object SkuRegistry {
        private var subscriptionSkus: ArrayList<String> = ArrayList<String>()
        private var consumableSkus: ArrayList<String> = ArrayList<String>()
        private var nonConsumableSkus: ArrayList<String> = ArrayList<String>()

         fun getConsumableSkus(): ArrayList<String> {
            return consumableSkus
        }

         fun getNonConsumableSkus(): ArrayList<String> {
            return nonConsumableSkus
        }

         fun getSubscriptionSkus(): ArrayList<String> {
            return subscriptionSkus
        }

         fun setConsumableSkus(consumableSkus: ArrayList<String>) {
            this.consumableSkus = consumableSkus
        }

         fun setNonConsumableSkus(nonConsumableSkus: ArrayList<String>) {
            this.nonConsumableSkus = nonConsumableSkus
        }

         fun setSubscriptionSkus(subscriptionSkus: ArrayList<String>) {
            this.subscriptionSkus = subscriptionSkus
        }

    }

    companion object {
        @Volatile
        private var instance: BillingRepository? = null
        /**
         * Double-checked locking with a volatile field yields one instance; the application from
         * the first call is kept, and later arguments are ignored until clearInAppStatusListener
         * resets the instance.
         */
        fun getInstance(application: Application): BillingRepository =
            instance ?: synchronized(this) {
                instance ?: BillingRepository(application).also { instance = it }
            }
    }

    /**
     * Stores the constructor argument in the application field used when the client is built.
     */
    init {
        this.application = application
    }
}
