package com.evberen.ott.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evberen.ott.interfaces.AdapterCallbacks;

import java.util.List;

/**
 * Package row of the payments list (package_item); a tap reports the package and the card
 * position it belongs to.
 */
public class PackageItemViewHolder extends RecyclerView.ViewHolder {

    public PackageItemViewHolder(View itemView, final AdapterCallbacks callbacks, final List packages, final int cardPosition) {
        super(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = getAdapterPosition();
                if (position >= 0 && callbacks != null) callbacks.onItemClicked(packages.get(position), cardPosition);
            }
        });
    }
}
