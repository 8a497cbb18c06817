package com.evberen.ott.adapters;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evberen.ott.MainActivity;
import com.evberen.ott.R;

/**
 * Menu row holding a button (nav_menu_item_button); the adapter shows its layout only for users
 * with status 1. A tap on the layout reports the row's menu key to the listener.
 */
public class ButtonMenuViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout layout;

    public ButtonMenuViewHolder(View itemView, final MainActivity.ItemClickListener listener, final String[] menuList, final int itemViewType) {
        super(itemView);
        layout = itemView.findViewById(R.id.layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null && menuList != null && getAdapterPosition() >= 0) {
                    listener.onClick(view, getAdapterPosition(), menuList[getAdapterPosition()], itemViewType);
                }
            }
        });
    }
}
