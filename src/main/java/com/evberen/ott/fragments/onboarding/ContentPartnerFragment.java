/*
 * Shows the available content partners (networks) in a grid, lets the user choose which to keep,
 * and saves that choice both locally and to the user's account. When the view is created, the
 * network list is loaded and each network found in the saved comma-separated code string is marked
 * selected; if nothing is saved yet, every network is marked. The adapter reports toggles back
 * through onItemSelected, and the save button reads the adapter's selected codes. It logs an
 * analytics event, stores the codes under SUBSCRIBED_CONTENT_PARTNERS and sends them as the
 * "networks" preference. A successful save restarts MainActivity as the root of a fresh task.
 */
package com.evberen.ott.fragments.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ott.vodafoneplay.R;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.AppPreferences;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Networks;

import java.util.ArrayList;
import java.util.HashMap;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker;
import adapters.ScreenListAdapter;
import app.callbacks.AdapterListener;

public class ContentPartnerFragment extends Fragment implements View.OnClickListener, AdapterListener {


    View rootView;
    AppPreferences preferences;
    RecyclerView recyclerView;
    AppCompatButton saveButton;

    GridLayoutManager layoutManager;
    /**
     * Holds Networks objects typed as Object, because that is the list type handed to
     * ScreenListAdapter; every read casts back to Networks.
     */
    private ArrayList<Object> networks = new ArrayList<>();

    ScreenListAdapter adapter;

    public ContentPartnerFragment() {
        // Required empty public constructor
    }

   @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.content_partner_fragment, container, false);
       preferences= AppPreferences.getInstance(getContext());
       // The RecyclerView must be found before loading, because loadSelectedNetworks ends in
       // setupAdapter, which calls recyclerView.setAdapter.
       setupRecyclerView();
        loadSelectedNetworks();
        return rootView;
    }
    private void loadSelectedNetworks() {
        // If the app manager is null, no adapter is ever set, and the save button then does
        // nothing because onClick requires a non-null adapter.
        if (SdkProvider.accessor.initAppManager(OTTApplication.getCurrentContext()) != null && networks != null) {
            // The list is cleared before refilling, so a repeat call does not leave duplicate
            // networks.
            networks.clear();
            networks.addAll(SdkProvider.accessor.initAppManager(OTTApplication.getCurrentContext()).getNetworkList());
            String subscribedContentPartners  = AppPreferences.getInstance(getActivity()).getStringPref("SUBSCRIBED_CONTENT_PARTNERS");
            // No saved selection counts as "all partners", so a first-time user starts with every
            // network ticked.
            if (subscribedContentPartners.length() == 0&&subscribedContentPartners.equalsIgnoreCase("")) {
                for (int i = 0; i < networks.size(); i++) {
                    ((Networks) networks.get(i)).setIsSelected(true);
                }
            } else {
                // Matching is case-insensitive and only sets flags to true. For example, "abc,XYZ"
                // selects the networks whose codes are "ABC" and "xyz" and leaves every other flag
                // as it came.
                if(subscribedContentPartners.contains(",")){
                    String[] names = subscribedContentPartners.split(",");
                    int lenth=names.length;
                    for (int i = 0; i < networks.size(); i++) {
                        {
                            for (int j = 0; j < names.length; j++) {
                                if (names[j].equalsIgnoreCase(((Networks) networks.get(i)).getCode())) {
                                    ((Networks) networks.get(i)).setIsSelected(true);
                                }
                            }

                        }
                    }
                } else{
                    // A string without a comma is treated as a single code and compared with each
                    // network's code.
                    for (int i = 0; i < networks.size(); i++) {
                        if (subscribedContentPartners.equalsIgnoreCase(((Networks) networks.get(i)).getCode())) {
                            ((Networks) networks.get(i)).setIsSelected(true);
                        }
                    }
                }
            }
            // The adapter is built only after the selection flags are set, so the first draw
            // already shows which networks are ticked.
            setupAdapter();

        }
    }
    private void setupRecyclerView() {
        recyclerView =rootView.findViewById(R.id.viewContentPartners);
        saveButton = rootView.findViewById(R.id.saveButton);
        // The partners are laid out in four columns.
        layoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        recyclerView.setClipToPadding(false);
        saveButton.setOnClickListener(this);


    }
    private void setupAdapter() {
        if (getContext() != null) {
            adapter = new ScreenListAdapter(getContext(), ScreenType.CONTENT_FILTER, networks);
            recyclerView.setAdapter(adapter);
            adapter.setItemListener(this);
        }
    }

    /**
     * Clears FLAG_NOT_TOUCHABLE so the window takes touches again. CLEAR_TASK together with
     * NEW_TASK makes MainActivity the only activity in a new task, so Back cannot return to this
     * screen, and finish() closes the current activity.
     */
    private void navigateToMain() {

        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getActivity().finish();
    }
    /**
     * Sends the delimiter-joined codes to the account as the "networks" user preference. onClick
     * has already written the local preference before calling this, and a failure does not undo
     * that write.
     */
    public void saveNetworks(String contentPartnerString){
        SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager()
                .updateUserPreference("networks",contentPartnerString, new UserManager.UserCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleSaveResponse((String) o);
                    }

                    void handleSaveResponse(String resultString) {
                        // If the activity is gone or closing, the result is dropped: no toast is
                        // shown and there is no navigation.
                        if (getActivity() == null || getActivity().isFinishing()) {

                        } else {
                            Toast.makeText(getActivity(), " " + resultString, Toast.LENGTH_SHORT).show();
                            navigateToMain();
                        }
                    }
                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                        // A failure is shown only when the error and its message are non-null;
                        // otherwise the user stays on this screen with no feedback.
                        if (error != null && error.getMessage() != null) {
                            Logger2.log("",error.getMessage() + " \n\n " + error.getCode());
                            if (getContext() != null) {
                                Toast.makeText(getContext(), " " + error.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * Plain item clicks are ignored here; selection changes come through onItemSelected.
     */
    @Override
    public void onItemClicked(int position, Object obj) {


    }

    @Override
    public void onItemSelected(int position, Object obj) {

        // Redraws only the changed cell so its selected state shows. Before the adapter exists
        // there is nothing to redraw.
        if(adapter!=null) {
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }
    @Override
    public void onClick(View v) {

        // preferences is set in onCreateView, so a click arriving before that is ignored.
        if (v.getId() == R.id.saveButton && preferences != null) {
            if(adapter!=null) {

                String contentPartnersWithDelimiter=adapter.getSelectedPartnerCodes();
                Logger2.log("contentPartnersWithDelimiter"," "+contentPartnersWithDelimiter);
                // An empty selection is rejected with the "select one partner" message, and
                // nothing is saved or logged.
                if (contentPartnersWithDelimiter != null && contentPartnersWithDelimiter.length()>0&&!contentPartnersWithDelimiter.equalsIgnoreCase("")) {
                    // The analytics event carries the whole comma-joined code string as one
                    // property value.
                    HashMap<String, Object> props = AnalyticsHelper.getInstance().buildEventProperties("content_partner_name", contentPartnersWithDelimiter);
                    AnalyticsTracker.getInstance().logEventToProviders("filter_channel_partner_select", props);
                    if(contentPartnersWithDelimiter.contains(",")) {
                        String[]  contentPartnerArray =contentPartnersWithDelimiter.split(",");
                        // Java's split drops trailing empty strings, so a string made only of
                        // commas, such as ",", gives zero elements and falls through to the
                        // message. "a,b" gives two elements and is saved as is.
                        if(contentPartnerArray.length>0){
                            preferences.setStringPref("SUBSCRIBED_CONTENT_PARTNERS",contentPartnersWithDelimiter);
                            saveNetworks(contentPartnersWithDelimiter);
                        } else {
                            Toast.makeText(getContext(), getContext().getResources().getString(R.string.select_one_partner), Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        // A single code with no comma is saved unchanged.
                        if(contentPartnersWithDelimiter.length()>0){
                            preferences.setStringPref("SUBSCRIBED_CONTENT_PARTNERS",contentPartnersWithDelimiter);
                            saveNetworks(contentPartnersWithDelimiter);
                        }
                    }

                } else{
                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.select_one_partner), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


}
