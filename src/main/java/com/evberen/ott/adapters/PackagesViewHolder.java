package com.evberen.ott.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evberen.ott.R;
import com.evberen.ott.interfaces.ItemClickListener;

import java.util.List;

/**
 * Active package card (active_package_item_new): name, number, price, renewal and activation
 * messages and the free-trial block. A tap on the upgrade button reports the package.
 */
public class PackagesViewHolder extends RecyclerView.ViewHolder {
    public TextView packageName;
    public TextView packCount;
    public TextView packAmount;
    public TextView renewal_message;
    public TextView activatesMessage;
    public TextView free_trail_availability_date;
    public View currentPlan;
    public View freeTrail_layout;
    public View after_freetTrail;
    public View upgradePlan;

    public PackagesViewHolder(View itemView, final ItemClickListener listener, final List packages) {
        super(itemView);
        packageName = itemView.findViewById(R.id.packageName);
        packCount = itemView.findViewById(R.id.packCount);
        packAmount = itemView.findViewById(R.id.packAmount);
        renewal_message = itemView.findViewById(R.id.renewal_message);
        activatesMessage = itemView.findViewById(R.id.activatesMessage);
        free_trail_availability_date = itemView.findViewById(R.id.free_trail_availability_date);
        currentPlan = itemView.findViewById(R.id.currentPlan);
        freeTrail_layout = itemView.findViewById(R.id.freeTrail_layout);
        after_freetTrail = itemView.findViewById(R.id.after_freetTrail);
        upgradePlan = itemView.findViewById(R.id.upgradePlan);
        upgradePlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = getAdapterPosition();
                if (position >= 0 && listener != null) listener.onClick(position, packages.get(position));
            }
        });
    }
}
