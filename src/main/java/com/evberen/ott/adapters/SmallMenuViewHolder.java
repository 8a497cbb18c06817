package com.evberen.ott.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.evberen.ott.MainActivity;
import com.evberen.ott.R;

/**
 * Small menu row (nav_menu_item_small): a title, an unused subtitle and an arrow. A tap reports the
 * row's menu key to the listener.
 */
public class SmallMenuViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView subTitle;
    public AppCompatImageView arrow;

    public SmallMenuViewHolder(View itemView, final MainActivity.ItemClickListener listener, final String[] menuList, final int itemViewType) {
        super(itemView);
        title = itemView.findViewById(R.id.titleTV);
        subTitle = itemView.findViewById(R.id.subTitleTV);
        arrow = itemView.findViewById(R.id.imageView2);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null && menuList != null && getAdapterPosition() >= 0) {
                    listener.onClick(view, getAdapterPosition(), menuList[getAdapterPosition()], itemViewType);
                }
            }
        });
    }
}
