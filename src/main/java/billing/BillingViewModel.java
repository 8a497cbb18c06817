package billing;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.evberen.ott.billing.billingrepo.BillingRepository;
import com.evberen.ott.interfaces.InAppStatusListener;

import java.util.ArrayList;

/**
 * View model of the Google in-app purchase screens: it starts the process-wide BillingRepository
 * and forwards the screens' purchase steps to it. Results come back through InAppStatusListener.
 */
public class BillingViewModel extends AndroidViewModel {

    private final BillingRepository repository;

    public BillingViewModel(@NonNull Application application) {
        super(application);
        repository = BillingRepository.Companion.getInstance(application);
        // Setup queries the purchases already made, so a listener set now hears about them.
        repository.startDataSourceConnections();
    }

    public void launchPurchaseFlow(Activity activity, InAppStatusListener listener, String sku, String skuType,
                                   int disputeFlow, String subscriptionType, String oldPurchaseToken) {
        repository.launchBillingFlow2(activity, listener, sku, skuType, disputeFlow, subscriptionType, oldPurchaseToken);
    }

    /** Purchases made outside the app (or not acknowledged yet) are reported to the listener. */
    public void handlePendingPurchases(InAppStatusListener listener) {
        repository.setInAppStatusListener(listener);
    }

    public void refreshPurchaseState() {
        repository.queryPurchases();
    }

    /** Subscription / non-consumable purchase verified (or not) by the backend. */
    public void completePurchase(boolean valid, String skuType) {
        repository.validateAndAcknowledge(valid, skuType);
    }

    /** Consumable purchase verified (or not) by the backend. */
    public void completeConsumablePurchase(boolean valid) {
        repository.validateAndConsume(valid);
    }

    public void clearListener() {
        repository.clearInAppStatusListener();
    }

    public ArrayList<String> getConsumableSkus() {
        return repository.getConsumableSkus();
    }

    public ArrayList<String> getNonConsumableSkus() {
        return repository.getNonConsumableSkus();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        repository.endDataSourceConnections();
    }
}
