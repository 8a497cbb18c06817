/*
 * When run, clears the loading state of the fragment held by a DetailsFragment.ButtonAdapter.
 */
package com.evberen.ott.fragments;

class ReloadRunnable implements Runnable {
    final DetailsFragment.ButtonAdapter adapter;

    ReloadRunnable(DetailsFragment.ButtonAdapter buttonAdapter) {
        this.adapter = buttonAdapter;
    }

    @Override
    public void run() {
        DetailsFragment.setLoadingState(this.adapter.fragment, false);
    }
}
