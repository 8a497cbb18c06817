package com.evberen.ott.adapters;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.evberen.ott.R;
import com.evberen.ott.interfaces.ItemClickListener;

import java.util.List;

/**
 * Login type choice (item_login_type): a radio button; a tap reports the chosen type.
 */
public class SelectLoginTypePopupViewHolder extends RecyclerView.ViewHolder {
    public RadioButton radioButton;

    public SelectLoginTypePopupViewHolder(View itemView, final ItemClickListener listener, final List types) {
        super(itemView);
        radioButton = itemView.findViewById(R.id.radioButton);
        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = getAdapterPosition();
                if (position >= 0 && listener != null) listener.onClick(position, types.get(position));
            }
        });
    }
}
