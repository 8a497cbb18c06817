/*
 * Shows a list of images full screen in a swipeable pager that starts at a given index. onAttach
 * reads the start index and the parcelable image list from the arguments, and a missing key keeps
 * the default: index 0 or no list. onCreateView builds the pager over that list with
 * ImagePagerAdapter. onResume hides the host's support action bar when there is one.
 */
package com.evberen.ott.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.ott.vodafoneplay.R;
import com.evberen.ott.utils.AppUtils;

import java.util.List;

import pagers.ImagePagerAdapter;

/**
 * This fragment implemented to load full screen image view pager.
 */
public class FullScreenImageFragment extends ErrorPageFragment{

    private ViewPager pager;
    private  List images;
    /**
     * Index of the first image to show; it defaults to 0 when the arguments do not carry a
     * position.
     */
    private int startPosition = 0;

    public FullScreenImageFragment() {}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if(bundle != null) {
            if(bundle.containsKey(AppUtils.position)) {
                startPosition = bundle.getInt(AppUtils.position);
            }
            if(bundle.containsKey(AppUtils.listImages)) {
                images = bundle.getParcelableArrayList(AppUtils.listImages);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_full_screen_image, container, false);
        pager = (ViewPager) view.findViewById(R.id.pager);
        pager.setClipToPadding(false);
        // Puts a 12 px gap between adjacent pages.
        pager.setPageMargin(12);
        ImagePagerAdapter myCustomPagerAdapter = new ImagePagerAdapter(getActivity(),images);
        pager.setAdapter(myCustomPagerAdapter);
        // The jump to the start index is posted with a 100 ms delay, so item 0 is current until
        // the runnable runs.
        pager.postDelayed(new Runnable() {
            @Override
            public void run() {
                pager.setCurrentItem(startPosition);
            }
        },100);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host is cast to AppCompatActivity, so it must be one for this check to work.
        if(getActivity() !=null && ((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
        }
    }


}
