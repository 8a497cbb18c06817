/*
 * Shows content partners in a four-column grid during onboarding, lets the user pick some, and
 * saves the choice. onCreateView inflates the layout and wires the grid and save button in
 * initViews. It then fills contentPartnersList from the application manager's network list and
 * marks entries selected from the comma-separated "SUBSCRIBED_CONTENT_PARTNERS" preference before
 * attaching the adapter. Saving reads the adapter's selected partners, sends an analytics event,
 * stores the string locally and pushes it to the user-preference API under "networks". On success
 * it restarts MainActivity in a fresh task. initViews must run before the list is loaded, because
 * initiateAdapter sets the adapter on the RecyclerView that initViews finds.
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
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.adapters.ListRecyclerViewAdapter;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.interfaces.ItemClickListener;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.Preferences;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Networks;

import java.util.ArrayList;
import java.util.HashMap;

public class NewContentFilterFragment extends Fragment implements View.OnClickListener, ItemClickListener {

    View contentFilterView;
    /**
     * The same list instance is handed to the adapter, so reloading clears and refills it in place
     * instead of replacing it.
     */
    private ArrayList<Networks> contentPartnersList = new ArrayList<>();
    RecyclerView viewContentPartners;
    AppCompatButton continueButton;
    ListRecyclerViewAdapter listRecyclerViewAdapter;
    GridLayoutManager gridLayoutManager;
    Preferences preferences;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentFilterView = inflater.inflate(R.layout.content_partner_fragment, container, false);
        preferences = Preferences.instance(getContext());
        initViews();
        getListOfContentPartners();

        return contentFilterView;
    }

    private void getListOfContentPartners() {

        // If the manager is null, the whole load is skipped, including adapter creation, so the
        // grid stays empty and the save button returns early.
        if (ApiUtils.Companion.getUtilApplicationManager(OTTApplication.getContext()) != null && contentPartnersList != null) {
            contentPartnersList.clear();
            contentPartnersList.addAll(ApiUtils.Companion.getUtilApplicationManager(OTTApplication.getContext()).getNetworkList());

            String stringPreference = Preferences.instance(getActivity()).getStringPreference("SUBSCRIBED_CONTENT_PARTNERS");

            // An empty stored value selects every partner, so a user with no saved choice starts
            // with all partners ticked.
            if (stringPreference.length() == 0 && stringPreference.equalsIgnoreCase("")) {
                for (int item = 0; item < contentPartnersList.size(); item++) {
                    contentPartnersList.get(item).setIsSelected(true);

                }
            } else {
                // A value such as "A,B" is split, and each partner whose code equals any piece,
                // ignoring case, is marked. Partners that match nothing keep their existing flag,
                // because this code only ever sets it to true.
                if (stringPreference.contains(",")) {
                    String[] selectedPartnerArr = stringPreference.split(",");
                    for (int item = 0; item < contentPartnersList.size(); item++) {
                        for (int sItem = 0; sItem < selectedPartnerArr.length; sItem++) {
                            if (selectedPartnerArr[sItem].equalsIgnoreCase(contentPartnersList.get(item).getCode())) {
                                contentPartnersList.get(item).setIsSelected(true);
                            }

                        }
                    }
                } else {
                    // A single stored code with no comma is compared directly against each
                    // partner's code.
                    for (int item = 0; item < contentPartnersList.size(); item++) {
                        if (stringPreference.equalsIgnoreCase(contentPartnersList.get(item).getCode())) {
                            contentPartnersList.get(item).setIsSelected(true);
                        }

                    }

                }
            }

            initiateAdapter();
        }
    }

    private void initViews() {
        viewContentPartners = contentFilterView.findViewById(R.id.viewContentPartners);
        continueButton = contentFilterView.findViewById(R.id.saveButton);

        // Four columns per row.
        gridLayoutManager = new GridLayoutManager(getContext(), 4);
        viewContentPartners.setLayoutManager(gridLayoutManager);

        viewContentPartners.setHasFixedSize(false);
        // Lets grid items scroll through the RecyclerView's padding instead of being clipped at
        // it.
        viewContentPartners.setClipToPadding(false);
        continueButton.setOnClickListener(this);
    }

    private void initiateAdapter() {
        // getContext() is null once the fragment is detached, and then no adapter is created or
        // attached.
        if (getContext() != null) {
            listRecyclerViewAdapter = new ListRecyclerViewAdapter(getContext(), ScreenType.CONTENT_FILTER, contentPartnersList);
            viewContentPartners.setAdapter(listRecyclerViewAdapter);
            listRecyclerViewAdapter.setItemClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.saveButton) {
            // The adapter is null when the partner list never loaded, so saving does nothing.
            if (preferences == null || listRecyclerViewAdapter == null) {
                return;
            }

            String contentPartnersWithDelimiter = listRecyclerViewAdapter.getSelectedPartners();
            CustomLog.e("contentPartnersWithDelimiter", " " + contentPartnersWithDelimiter);

            // A null or empty selection shows the "select one partner" toast and saves nothing.
            if (contentPartnersWithDelimiter != null && contentPartnersWithDelimiter.length() > 0 && !contentPartnersWithDelimiter.equalsIgnoreCase("")) {

                HashMap<String, Object> params = AnalyticsManager.getInstance().generateSingleValueHashMap("channel_partner", contentPartnersWithDelimiter);
                AnalyticsUtils.getInstance().trackEventForCleverTap("filter_channel_partner_select", params);

                if (contentPartnersWithDelimiter.contains(",")) {
                    // split drops trailing empty strings, so a value of ",," gives a count of 0
                    // and falls to the toast, while "A,B" gives 2 and is saved.
                    int count = contentPartnersWithDelimiter.split(",").length;
                    if (count > 0) {
                        // The local preference is written before the server call, so it keeps the
                        // new value even if the update later fails.
                        preferences.setStringPreference("SUBSCRIBED_CONTENT_PARTNERS", contentPartnersWithDelimiter);
                        updateUserPreferences(contentPartnersWithDelimiter);
                    } else {
                        Toast.makeText(getContext(), getContext().getResources().getString(R.string.select_one_partner), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    if (contentPartnersWithDelimiter.length() > 0) {
                        preferences.setStringPreference("SUBSCRIBED_CONTENT_PARTNERS", contentPartnersWithDelimiter);
                        updateUserPreferences(contentPartnersWithDelimiter);
                    }
                }
            } else {
                Toast.makeText(getContext(), getContext().getResources().getString(R.string.select_one_partner), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sends the delimited codes to the user manager under the "networks" key. On success it shows
     * the response and navigates only while the activity is alive and not finishing. On failure it
     * shows the error and stays on this screen.
     */
    public void updateUserPreferences(String contentPartnersWithDelimiter) {

        ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager().updateUserPreference("networks", contentPartnersWithDelimiter, new UserManager.UserCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Toast.makeText(getActivity(), " " + response, Toast.LENGTH_SHORT).show();
                    launchMainActivity();
                }
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error e) {
                // The error is logged and shown only when it carries a message and the fragment is
                // still attached.
                if (e != null && e.getMessage() != null && getContext() != null) {
                    CustomLog.e("", e.getMessage() + " \n\n " + e.getCode());
                    Toast.makeText(getContext(), " " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    private void launchMainActivity() {

        // Clears FLAG_NOT_TOUCHABLE so the window accepts touches again if it was blocked earlier.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        Intent mainActivity = new Intent(getActivity(), MainActivity.class);
        mainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NEW_TASK with CLEAR_TASK makes MainActivity the root of a new task, dropping the
        // onboarding screens, and finish() then ends the current activity.
        mainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mainActivity);
        getActivity().finish();

    }

    @Override
    public void onClick(int position, Object data) {
        if (listRecyclerViewAdapter != null) {
            listRecyclerViewAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onClickAction(int action, Object data) {

    }
}
