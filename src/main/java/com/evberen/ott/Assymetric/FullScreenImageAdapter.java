/*
 * Shows a swipeable, full-screen gallery of images, one page per ItemImage. The constructor copies
 * the list it is given, and getCount and instantiateItem both read that copy. Each page inflates a
 * layout, has Glide load the item's image into it, and wires a close button. destroyItem detaches
 * the same view that instantiateItem added and returned, because that view is also the pager's key
 * for the page.
 */
package com.evberen.ott.Assymetric;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.models.ItemImage;
import com.evberen.ott.utils.ApiUtils;

import java.util.ArrayList;
import java.util.List;

public class FullScreenImageAdapter extends PagerAdapter {

    private Activity activity;
    private LayoutInflater inflater;

    /**
     * Own copy of the items, so adding or removing entries in the caller's list later does not
     * change the page count.
     */
    private List<ItemImage> item = new ArrayList<ItemImage>();

    public FullScreenImageAdapter(Activity activity ,List<ItemImage> item) {
        this.activity = activity;
        this.item.addAll(item);
    }


    @Override
    public int getCount() {
        return this.item.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object the pager passes back is the view returned by instantiateItem, so a page
        // matches only its own root view. The cast assumes that root is a RelativeLayout.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with attachToRoot false because the view is added to the ViewPager explicitly
        // below. Attaching it here as well would add it twice.
        View viewLayout = inflater.inflate(R.layout.layout_fullscreen_image, container,
                false);

        ImageView imgDisplay;
        ImageView btnClose;



        imgDisplay = viewLayout.findViewById(R.id.imgDisplay);
        btnClose = viewLayout.findViewById(R.id.btnClose);

        // The stored image path goes through the media catalog manager to become an absolute
        // location before Glide loads it. If the load fails, the launcher icon is shown instead.
        Glide.with(activity).load(ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getImageAbsolutePath(String.valueOf(item.get(position).getImagePath()))).error(R.drawable.ic_launcher).into(imgDisplay);


        btnClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The close button acts like the system back key, so leaving the gallery follows
                // the host activity's normal back handling.
                activity.onBackPressed();
            }
        });

        ((ViewPager) container).addView(viewLayout);

        return viewLayout;

    }

    /**
     * Removes the view created for this position, matching the addView call in instantiateItem.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);

    }

}
