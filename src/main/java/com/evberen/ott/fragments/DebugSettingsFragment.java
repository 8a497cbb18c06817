/*
 * Shows a two-row debug list, environment and login type, as KeyValuePair items in a DebugAdapter.
 * Selecting a row opens the matching list dialog through NavigationUtils, and the value the dialog
 * returns under "KEY" is written into that row. Choosing an environment also relaunches the app at
 * SplashScreenActivity in a cleared task, while choosing a login type only updates the row. The
 * host must be MainActivity: its toolbar is hidden in onCreateView and shown again in onDestroy.
 */
package com.evberen.ott.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.AdapterListener;
import app.callbacks.ItemClickListener;

import com.ott.vodafoneplay.R;
import com.evberen.ott.MainActivity;
import com.evberen.ott.SplashScreenActivity;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.KeyValuePair;
import com.evberen.ott.utils.AppPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import adapters.DebugAdapter;

public class DebugSettingsFragment extends Fragment implements AdapterListener {

    private RecyclerView debugRecyclerView;
    private DebugAdapter debugAdapter;
    /**
     * A raw list of KeyValuePair. The adapter gets this same list, so the changes setItemValue
     * makes appear after notifyDataSetChanged.
     */
    private List debugItems;
    private ImageView backButton;

    private void onBackClicked(View view) {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * CLEAR_TASK together with NEW_TASK empties the back stack so the splash screen starts a fresh
     * task; this activity is then finished too.
     */
    private void navigateToSplash() {
        Intent out = new Intent(getActivity(), SplashScreenActivity.class);
        out.setAction(Intent.ACTION_MAIN);
        out.addCategory(Intent.CATEGORY_LAUNCHER);
        out.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        out.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(out);
        getActivity().finish();
    }


    private void showEnvironmentDialog() {
        NavigationUtils.showDialog(requireActivity(), DialogType.ENVIRONMENT_LIST_DIALOG, new HashMap<>(),
                new ItemClickListener() {
                    @Override
                    public void itemClicked(boolean isPositiveButton, int position, int listType) {
                    }

                    @Override
                    public void itemClicked(boolean isPositiveButton, int position, HashMap data) {
                        // The dialog returns its choice under "KEY"; a value that is not a String
                        // fails this cast.
                        String envName = (String)data.get("KEY");
                        setItemValue(KeyValuePair.environmentTitle, envName);
                        navigateToSplash();
                    }
                });
    }

    private void showLoginTypeDialog() {
        NavigationUtils.showDialog(requireActivity(), DialogType.LOGIN_TYPE_DIALOG, new HashMap<>(),
                new ItemClickListener() {
                    @Override
                    public void itemClicked(boolean isPositiveButton, int position, int listType) {
                    }

                    @Override
                    public void itemClicked(boolean isPositiveButton, int position, HashMap data) {
                        String loginType = (String)data.get("KEY");
                        setItemValue(KeyValuePair.loginTypeTitle, loginType);
                    }
                });
    }

    /**
     * Matches keys ignoring case and updates every match. With no match nothing changes, but the
     * adapter is still redrawn.
     */
    private void setItemValue(String key, String value) {
        for (KeyValuePair pair: (List<KeyValuePair>)debugItems) {
            if (pair.getKey().equalsIgnoreCase(key)) {
                pair.setValue(value);
            }
        }
        debugAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClicked(int position, Object itemData) {
    }

    @Override
    public void onItemSelected(int position, Object itemData) {
        KeyValuePair pair = (KeyValuePair) itemData;
        // Keys are compared by reference. They match here because the items are built from these
        // same constants; any other row opens nothing.
        if (pair.getKey() == KeyValuePair.environmentTitle) {
            showEnvironmentDialog();
        } else if (pair.getKey() == KeyValuePair.loginTypeTitle) {
            showLoginTypeDialog();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with no parent, so the root's layout_ attributes are not applied.
        ViewGroup v = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.debug_settings, null);

        debugRecyclerView = v.findViewById(R.id.recyclerview_debug);

        debugItems = new ArrayList();
        // An empty stored environment shows as PROD, and the login type row starts empty.
        String envTitle = AppPreferences.getInstance(requireContext()).getStringPref("ENVIRONMENT");
        if (envTitle.isEmpty()) {
            envTitle = "PROD";
        }
        debugItems.add(new KeyValuePair(KeyValuePair.environmentTitle, envTitle));
        debugItems.add(new KeyValuePair(KeyValuePair.loginTypeTitle, ""));
        debugAdapter = new DebugAdapter(requireActivity(), debugItems, this);
        debugRecyclerView.setAdapter(debugAdapter);

        backButton = v.findViewById(R.id.img_back_option);

        ((MainActivity) requireActivity()).showHideToolBar(false);
        // Back is routed through the activity's back handling, and only while the fragment is
        // attached.
        backButton.setOnClickListener(view -> onBackClicked(view));

        return v;
    }

    @Override
    public void onDestroy() {
        // After the superclass call, the toolbar hidden in onCreateView is shown again.
        super.onDestroy();
        ((MainActivity) requireActivity()).showHideToolBar(true);
    }

}
