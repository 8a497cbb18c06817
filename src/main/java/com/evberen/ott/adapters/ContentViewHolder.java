package com.evberen.ott.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evberen.ott.R;
import com.evberen.ott.interfaces.ItemClickListener;

import java.util.List;

/**
 * Content partner row (content_item): icon, name and a selection checkbox whose state the adapter
 * writes into the row's Networks item. A tap on the row toggles the checkbox.
 */
public class ContentViewHolder extends RecyclerView.ViewHolder {
    public ImageView partnerIcon;
    public TextView partnerName;
    public CheckBox partnerSelectionCheckBox;
    private final List partners;

    public ContentViewHolder(View itemView, final ItemClickListener listener, final List partners) {
        super(itemView);
        partnerIcon = itemView.findViewById(R.id.partnerIcon);
        partnerName = itemView.findViewById(R.id.partnerName);
        partnerSelectionCheckBox = itemView.findViewById(R.id.partnerSelectionCheckBox);
        this.partners = partners;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = getAdapterPosition();
                if (position < 0) return;
                partnerSelectionCheckBox.setChecked(!partnerSelectionCheckBox.isChecked());
                if (listener != null) listener.onClick(position, ContentViewHolder.this.partners.get(position));
            }
        });
    }

    /**
     * The whole partner list; each Networks item carries its selection.
     */
    public List getSelectePartnersList() {
        return partners;
    }
}
