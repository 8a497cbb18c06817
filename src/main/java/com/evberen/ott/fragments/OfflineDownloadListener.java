package com.evberen.ott.fragments;

import android.os.Handler;

import com.evberen.ott.MainActivity;

import java.util.HashMap;

import app.callbacks.ItemClickListener;

/**
 * Callback for the offline download dialog; every choice shows the download controller's dialog.
 */
class OfflineDownloadListener implements ItemClickListener {
    final MainActivity activity;
    final DetailsFragment fragment;

    OfflineDownloadListener(DetailsFragment contentDetailsFragment, MainActivity mainActivity) {
        this.fragment = contentDetailsFragment;
        this.activity = mainActivity;
    }

    @Override
    public void itemClicked(boolean z, int i, int i2) {
    }

    @Override
    public void itemClicked(boolean z, int i, HashMap hashMap) {
        // Choice 1 also cancels the download 100 ms later on the current thread's looper.
        if (i == 1) {
            DetailsFragment.getDownloadController(this.fragment).showDialog(DetailsFragment.getChildManager(this.fragment));
            new Handler().postDelayed(new CancelDownloadRunnable(this), 100);
            return;
        }
        DetailsFragment.getDownloadController(this.fragment).showDialog(DetailsFragment.getChildManager(this.fragment));
    }
}
