/*
 * Shows one thumbnail of a preview image grid and opens the full-screen image viewer at that image
 * when it is tapped. When more images exist than are displayed, the last displayed thumbnail is
 * dimmed and overlaid with a "+N" count of the rest.
 */
package com.evberen.ott.adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.models.ItemImage;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.NavigationUtils;

import java.util.ArrayList;
import java.util.List;

class ViewHolder extends RecyclerView.ViewHolder {
    private final ImageView mImageView;
    private final TextView textView;
    private FragmentActivity context;
    private RelativeLayout rlImages;
    private List<ItemImage> items;

    /**
     * items is the list handed to the full-screen viewer; bind draws the thumbnail from the list
     * passed to it.
     */
    public ViewHolder(FragmentActivity context, ViewGroup parent, int position, List<ItemImage> items) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item, parent, false));
        this.context = context;
        rlImages = itemView.findViewById(R.id.rlImages);
        mImageView = itemView.findViewById(R.id.mImageView);
        textView = itemView.findViewById(R.id.tvCount);
        this.items = items;

    }

    public void bind(List<ItemImage> images, int position, int min_size, int max_size) {

        Glide.with(context).load(ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getImageAbsolutePath(String.valueOf(images.get(position).getImagePath())))
                .error(R.drawable.ic_launcher)
                .into(mImageView);

        // The view id stores the position, so the click handler can read it back through v.getId()
        // as the starting index.
        mImageView.setId(position);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt(NavigationConstants.POSITION, v.getId());
                // The cast needs the runtime list to be an ArrayList; otherwise it throws
                // ClassCastException.
                bundle.putParcelableArrayList(NavigationConstants.LIST_IMAGES, (ArrayList) items);
                NavigationUtils.showScreenFragment(context, ScreenType.FULL_SCREEN, bundle);

            }
        });
        // min_size is the number of thumbnails shown and max_size the total; with max_size 7 and
        // min_size 4, the text is "+3" and appears on position 3.
        textView.setText("+" + (max_size - min_size));
        // when more images remain, mark the last shown one with the count.
        if (max_size > min_size) {
            if (position == (min_size - 1)) {
                // set our text view visibility to true.
                textView.setVisibility(View.VISIBLE);
                // ImageView.setAlpha(int) takes 0 to 255, so 72 dims the image to about 28 percent
                // opacity under the count.
                mImageView.setAlpha(72);
            } else {
                // Both branches reset the text and alpha because holders are reused for other
                // positions.
                textView.setVisibility(View.INVISIBLE);
                mImageView.setAlpha(255);
            }
        } else {
            mImageView.setAlpha(255);
            textView.setVisibility(View.INVISIBLE);
        }
    }

}
