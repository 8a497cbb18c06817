/*
 * Holds the views of one active-subscription row and connects its three action buttons to an
 * AdapterListener. On each click, the holder looks up the package in packList at its current
 * adapter position, records it in activePackage, and reports the position and package to the
 * listener. Upgrade and cancel both go to onItemSelected, and change plan goes to onItemClicked.
 * packList must be the same list, in the same order, that the adapter binds, because positions
 * index straight into it.
 */
package adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.AdapterListener;
import com.ott.vodafoneplay.R;
import com.evberen.ottsdk.model.payments.ActivePackagesResponse;

import java.util.List;

public class ActivePackageViewHolder extends RecyclerView.ViewHolder{

    /**
     * Public so the adapter's bind step can fill texts and toggle visibility directly; every view
     * is looked up once here instead of on each bind.
     */
    public TextView packageName, packAmount, packageCount, afterFreeTrialText,  currentPlanText,
            renewalText, activatesText, freeTrialAvailabilityText, freeTrialAvailabilityDate;
    public TextView upgradeButton, changePlanButton, cancelButton;
    public LinearLayout freeTrialLayout;
    private ProgressBar progressBar;
    /**
     * Last package whose button was pressed; it is written only through setActivePackage.
     */
    private ActivePackagesResponse activePackage;

    public ActivePackageViewHolder(View v, AdapterListener listener, List<ActivePackagesResponse> packList) {
        super(v);
        packageName = v.findViewById(R.id.packageName);
        packAmount = v.findViewById(R.id.packAmount);
        packageCount = v.findViewById(R.id.packageCount);
        freeTrialLayout = v.findViewById(R.id.freeTrail_layout);
        afterFreeTrialText = v.findViewById(R.id.after_freetTrail);
        currentPlanText = v.findViewById(R.id.currentPlan);
        renewalText = v.findViewById(R.id.renewal_message);
        activatesText = v.findViewById(R.id.activates_message);
        freeTrialAvailabilityText = v.findViewById(R.id.free_trail_availability_text);
        freeTrialAvailabilityDate = v.findViewById(R.id.free_trail_availability_date);
        progressBar = v.findViewById(R.id.progressBar);
        upgradeButton = v.findViewById(R.id.upgradePlanButton);
        changePlanButton = v.findViewById(R.id.changePlanButton);
        cancelButton = v.findViewById(R.id.cancelsubscriptionButton);

        upgradeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition returns NO_POSITION while the holder is being removed or a
                // data change is waiting for layout; using that as an index would throw, so the
                // click is dropped.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                setActivePackage(packList.get(getAdapterPosition()));
                listener.onItemSelected(getAdapterPosition(), packList.get(getAdapterPosition()));
            }
        });
        // Cancel reports through onItemSelected exactly as upgrade does, with the same position
        // and package arguments.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                setActivePackage(packList.get(getAdapterPosition()));
                listener.onItemSelected(getAdapterPosition(), packList.get(getAdapterPosition()));
            }
        });
        // Change plan is the only action routed to onItemClicked.
        changePlanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                setActivePackage(packList.get(getAdapterPosition()));
                listener.onItemClicked(getAdapterPosition(), packList.get(getAdapterPosition()));
            }
        });
    }

    private void setActivePackage(ActivePackagesResponse responseValue) {
        this.activePackage = responseValue;
    }
}
