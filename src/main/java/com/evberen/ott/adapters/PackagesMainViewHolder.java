package com.evberen.ott.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evberen.ott.R;
import com.evberen.ott.interfaces.ItemClickListener;

import java.util.List;

/**
 * Plan card (package_main_item): type, price, list price, period, a radio to pick the plan and a
 * block of feature rows. The adapter handles the radio.
 */
public class PackagesMainViewHolder extends RecyclerView.ViewHolder {
    public View cardView;
    public TextView packageType;
    public TextView packAmount;
    public TextView packPlan;
    public TextView packListPrice;
    public TextView packageSubTitleTv;
    public View currentPlan;
    public RadioButton planRadio;
    public LinearLayout textLinearLl;
    public View viewV;

    public PackagesMainViewHolder(View itemView, ItemClickListener listener, List plans) {
        super(itemView);
        cardView = itemView.findViewById(R.id.cardView);
        packageType = itemView.findViewById(R.id.packageType);
        packAmount = itemView.findViewById(R.id.packAmount);
        packPlan = itemView.findViewById(R.id.packPlan);
        packListPrice = itemView.findViewById(R.id.packListPrice);
        packageSubTitleTv = itemView.findViewById(R.id.packageSubTitleTv);
        currentPlan = itemView.findViewById(R.id.currentPlan);
        planRadio = itemView.findViewById(R.id.planRadio);
        textLinearLl = itemView.findViewById(R.id.textLinearLl);
        viewV = itemView.findViewById(R.id.viewV);
    }
}
