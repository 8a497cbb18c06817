/*
 * Listens to the offline download dialog of a DetailsFragment. The map-based callback always shows
 * the fragment's download controller dialog, and for code 1 it also posts a CancelDownloadRunnable
 * 100 ms later. The position-based callback does nothing.
 */
package com.evberen.ott.fragments;

import android.os.Handler;

import com.evberen.ott.MainActivity;

import java.util.HashMap;

import app.callbacks.ItemClickListener;

class OfflineDownloadListener implements ItemClickListener {
    final MainActivity activity;
    final DetailsFragment fragment;

    OfflineDownloadListener(DetailsFragment contentDetailsFragment, MainActivity mainActivity) {
        this.fragment = contentDetailsFragment;
        this.activity = mainActivity;
    }

    @Override
    public void itemClicked(boolean isClicked, int code, int position) {
    }

    @Override
    public void itemClicked(boolean isClicked, int code, HashMap data) {
        if (code == 1) {
            DetailsFragment.getDownloadController(this.fragment).showDialog(DetailsFragment.getChildManager(this.fragment));
            // new Handler() binds to the calling thread's looper, so this must run on a thread
            // that has one, normally the main thread.
            new Handler().postDelayed(new CancelDownloadRunnable(this), 100);
            return;
        }
        DetailsFragment.getDownloadController(this.fragment).showDialog(DetailsFragment.getChildManager(this.fragment));
    }
}
