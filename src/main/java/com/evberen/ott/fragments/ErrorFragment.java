/*
 * Shows an error page whose content depends on the arguments bundle and on network availability.
 * When online, a navigation origin of "CountryRestriction" gets the favorites-style state and any
 * other origin gets the retry state. When offline, the up-next origin still gets the retry state
 * and every other origin gets the no-internet state. The optional message from the arguments is
 * passed to whichever state is shown. The host activity is kept as a ToolbarController when it
 * implements that interface.
 */
package com.evberen.ott.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.callbacks.ToolbarController;

import com.ott.vodafoneplay.R;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.DownloadUtils;

/**
 * This fragment has error page with error message.
 */
public class ErrorFragment extends ErrorPageFragment {

    private ToolbarController listener;
    /**
     * Starts empty so that the shown state gets an empty message when the arguments carry none.
     */
    private String errorMessage = "";


    public ErrorFragment() {}

    /**
     * Shows the retry state with the message as its text, an empty second text and no fourth
     * argument.
     */
    public void showErrorMessage(String message) {
        showRetryState(true,message,"",null);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            listener = (ToolbarController) activity;
        } catch (ClassCastException e) {
            // The host doesn't implement the interface; the listener stays unset
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.error_fragment, container, false);
        bindViews(view);
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments bundle.
        if(getArguments().containsKey(AppUtils.errorMessage)) {
            errorMessage = getArguments().getString(AppUtils.errorMessage);
        }
        if(DownloadUtils.isNetworkAvailable(getActivity())) {
            // The origin check ignores case, so "countryrestriction" also selects the
            // favorites-style state.
            if(getArguments().containsKey(AppUtils.navFrom) && getArguments().getString(AppUtils.navFrom)
                    .equalsIgnoreCase("CountryRestriction")) {
                showFavoritesState(true,errorMessage,null,null,null);
            } else {
                showErrorMessage(errorMessage);
            }

        } else {
            if(getArguments().containsKey(AppUtils.navFrom) && getArguments().getString(AppUtils.navFrom)
                    .equalsIgnoreCase(AppUtils.navComingFromUpNext)) {
                showErrorMessage(errorMessage);
            } else {
                showNoInternetState(errorMessage,null,"");
            }
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
