package com.evberen.ott.fragments;

/**
 * Posted work that clears the loading state of the button adapter's fragment.
 */
class ReloadRunnable implements Runnable {
    final ContentDetailsFragment.ButtonAdapter adapter;

    ReloadRunnable(ContentDetailsFragment.ButtonAdapter buttonAdapter) {
        this.adapter = buttonAdapter;
    }

    @Override
    public void run() {
        ContentDetailsFragment.setLoadingState(this.adapter.fragment, false);
    }
}
