package com.evberen.ott.fragments;

import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.evberen.ott.R;

/**
 * Base of the screens built from rows of cards (DetailsFragment). initBasicViews finds the
 * progress bar and the error layout in the subclass's own layout; the subclass says how its
 * content is shown.
 */
public abstract class RowFragment extends Fragment {

    private ProgressBar progressBar;
    private View errorView;

    public void initBasicViews(View rootView) {
        progressBar = rootView.findViewById(R.id.progressBar);
        errorView = rootView.findViewById(R.id.errorLayout1);
    }

    public void showProgress(boolean show) {
        if (progressBar != null) {
            progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void showErrorView(boolean show) {
        if (errorView != null) {
            errorView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public abstract void showContentLayout(boolean isVisible);
}
