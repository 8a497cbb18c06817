package billing;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.evberen.ott.billing.billingrepo.BillingRepository;
import com.evberen.ott.interfaces.InAppStatusListener;

import java.util.List;

/**
 * Google Play in-app purchases for a screen: connects the shared BillingRepository when created and
 * hands the screen's purchase flow and verification results to it. The repository reports back
 * through the screen's InAppStatusListener.
 */
public class BillingViewModel extends AndroidViewModel {

    private final BillingRepository repository;

    public BillingViewModel(@NonNull Application application) {
        super(application);
        repository = BillingRepository.Companion.getInstance(application);
        repository.startDataSourceConnections();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        repository.endDataSourceConnections();
    }

    public List<String> getConsumableSkus() {
        return repository.getConsumableSkus();
    }

    public List<String> getNonConsumableSkus() {
        return repository.getNonConsumableSkus();
    }

    public void launchPurchaseFlow(Activity activity, InAppStatusListener listener, String sku, String skuType, int disputeFlow, String subscriptionType, String oldPurchaseToken) {
        repository.launchBillingFlow2(activity, listener, sku, skuType, disputeFlow, subscriptionType, oldPurchaseToken);
    }

    public void launchPurchase(Activity activity, InAppStatusListener listener, String sku, String skuType, int disputeFlow, String subscriptionType, String oldPurchaseToken) {
        launchPurchaseFlow(activity, listener, sku, skuType, disputeFlow, subscriptionType, oldPurchaseToken);
    }

    public void startInAppPurchase(Activity activity, InAppStatusListener listener, String sku, String skuType, int disputeFlow, String subscriptionType, String oldPurchaseToken) {
        launchPurchaseFlow(activity, listener, sku, skuType, disputeFlow, subscriptionType, oldPurchaseToken);
    }

    /**
     * Purchases made outside the app (or left unfinished) are looked up and handed to the listener.
     */
    public void handlePendingPurchases(InAppStatusListener listener) {
        repository.setInAppStatusListener(listener);
        repository.queryPurchases();
    }

    public void refreshPurchaseState() {
        repository.queryPurchases();
    }

    /**
     * Subscriptions and non-consumables: acknowledged when the backend verified the purchase.
     */
    public void completePurchase(boolean valid, String skuType) {
        repository.validateAndAcknowledge(valid, skuType);
    }

    public void handlePurchaseResultFor(boolean valid, String skuType) {
        completePurchase(valid, skuType);
    }

    public void notifySubscriptionStatus(boolean valid, String skuType) {
        completePurchase(valid, skuType);
    }

    /**
     * Consumables: consumed when the backend verified the purchase.
     */
    public void completeConsumablePurchase(boolean valid) {
        repository.validateAndConsume(valid);
    }

    public void handlePurchaseResult(boolean valid) {
        completeConsumablePurchase(valid);
    }

    public void notifyPurchaseStatus(boolean valid) {
        completeConsumablePurchase(valid);
    }

    public void clearListener() {
        repository.clearInAppStatusListener();
    }
}
