/*
 * Binds a settings or account menu row and forwards taps to MainActivity's item listener with the
 * row's key. The key comes from extra when it is a String array indexed by adapter position. The
 * row and its change_text link share one debounce flag, so a tap on either ignores further taps on
 * both for one second. Rows keyed nav_email, nav_password, nav_mobile, nav_name and nav_dob
 * respond only through the change link, not the row itself.
 */
package com.evberen.ott.adapters;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.evberen.ott.MainActivity;
import com.evberen.ott.R;

public class MenuViewHolder extends RecyclerView.ViewHolder {
    public TextView headerText;
    public TextView title;
    public TextView close_screen;
    public TextView subTitle;
    public View divider_line;
    public ImageView device_image;
    public AppCompatImageView arrow;
    public AppCompatImageView ccImage;
    public TextView change_text;
    public TextView lastUpdateTV;
    public TextView current_device;

    /**
     * Cleared on an accepted tap and restored by isItemClickedRunnable 1000 ms later through
     * ClickHandler.
     */
    private boolean isItemClicked = true;
    private Handler ClickHandler = new Handler();
    private Runnable isItemClickedRunnable = new Runnable() {
        @Override
        public void run() {
            isItemClicked = true;
        }
    };

    public MenuViewHolder(View itemView, final MainActivity.ItemClickListener listener, final Object extra, final int itemViewType) {
        super(itemView);
        headerText = itemView.findViewById(R.id.headerText);
        title = itemView.findViewById(R.id.titleTV);
        subTitle = itemView.findViewById(R.id.subTitleTV);
        close_screen = itemView.findViewById(R.id.close_screen);
        change_text = itemView.findViewById(R.id.change_text);
        device_image = itemView.findViewById(R.id.device_image);
        arrow = itemView.findViewById(R.id.imageView2);
        ccImage = itemView.findViewById(R.id.imageView1);
        divider_line = itemView.findViewById(R.id.divider_line);
        lastUpdateTV = itemView.findViewById(R.id.lastUsedTV);
        current_device = itemView.findViewById(R.id.current_device);
        change_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isItemClicked) {
                    isItemClicked = false;
                    ClickHandler.postDelayed(isItemClickedRunnable, 1000);
                    // With any other extra type, or no bound position, the tap still starts the
                    // one-second debounce but calls nothing.
                    if(extra instanceof String[] && getAdapterPosition() != RecyclerView.NO_POSITION){
                        if (listener != null) {
                            // Passes itemView, not the tapped link, as the clicked view.
                            listener.onClick(itemView, getAdapterPosition(), ((String[])extra)[getAdapterPosition()], itemViewType);
                        }
                    }

                }
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isItemClicked) {
                    isItemClicked = false;
                    ClickHandler.postDelayed(isItemClickedRunnable, 1000);
                    if(extra instanceof String[] && getAdapterPosition() != RecyclerView.NO_POSITION){
                        // Keys are compared case-insensitively, so "NAV_EMAIL" is also excluded
                        // from row taps.
                        if (listener != null
                                && !((String[])extra)[getAdapterPosition()].equalsIgnoreCase("nav_email")
                                && !((String[])extra)[getAdapterPosition()].equalsIgnoreCase("nav_password")
                                && !((String[])extra)[getAdapterPosition()].equalsIgnoreCase("nav_mobile")
                                && !((String[])extra)[getAdapterPosition()].equalsIgnoreCase("nav_name")
                                && !((String[])extra)[getAdapterPosition()].equalsIgnoreCase("nav_dob")
                        ) {
                            listener.onClick(view, getAdapterPosition(), ((String[])extra)[getAdapterPosition()], itemViewType);
                        }
                    }
                }
            }
        });
    }
}
