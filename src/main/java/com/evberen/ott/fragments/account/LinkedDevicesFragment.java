/*
 * Shows the devices linked to an account in a list, with a subtitle that states the maximum
 * session count, and can later send the user on to the main screen. newInstance copies selected
 * caller arguments into the fragment's arguments. onCreateView reads them back, shows the host's
 * progress bar and requests the device list with the auth token. The list adapter receives this
 * fragment. doActionAfterVerify waits 100 ms, reloads configuration with caching off, and then
 * launchMainActivity picks between the profiles screen, finishing the activity, or starting
 * MainActivity as a new task.
 */
package com.evberen.ott.fragments.account;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evberen.ott.MainActivity;
import com.evberen.ott.R;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.adapters.RecyclerViewAdapter;
import com.evberen.ott.enums.ListType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.Configurations;
import com.evberen.ott.utils.Constants;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.Preferences;
import com.evberen.ottsdk.managers.Application.AppManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.user.UserLinkedDevices;
import com.evberen.ottsdk.rest.network.RestAdapter;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LinkedDevicesFragment extends Fragment {

    RecyclerViewAdapter adapter;
    private ImageView deviceImg;
    private TextView subTitleTV;
    private RecyclerView linkedDevicesRecyclerView;
    TextView toolbar_text;
    Toolbar toolbar;
    String navigatedFrom="";
    /**
     * Filled from the "inputString" argument. If it stays empty, getLinkedDevices sends no
     * request.
     */
    String number = "";
    String auth_token = null;
    public ProgressBar progressBar;



    /**
     * Holds the last non-empty list delivered by a successful request.
     */
    List<UserLinkedDevices> userLinkedDevicesV2List;
    /**
     * Stays 0 unless the "max_session_count" argument is present. It is the number put into the
     * subtitle.
     */
    int max_session_count ;

    public LinkedDevicesFragment() {}

    /**
     * Turns off REST caching and resets the SDK before requesting configuration. Success and
     * failure both end in launchMainActivity; failure, or a response without "menus", passes an
     * empty menu string.
     */
    private void getConfigOnSignIn(final Intent intent) {
        RestAdapter.enableCache(false);
        ApiUtils.Companion.resetOttSDK();

        ApiUtils.Companion.getUtilApplicationManager(getContext()).getConfigurationData(null, new AppManager.AppManagerCallback<JSONObject>() {
            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                launchMainActivity(intent,"");

            }

            @Override
            public void onSuccess(JSONObject result) {
                JSONArray menuArray = null;
                try {
                    // A response without "menus" raises JSONException, and the main screen is
                    // then launched without a menu string.
                    menuArray = result.getJSONArray("menus");
                    // String.valueOf on a JSONArray yields its JSON text, which travels as an
                    // intent extra.
                    launchMainActivity(intent,String.valueOf(menuArray));
                } catch (JSONException e) {
                    launchMainActivity(intent,"");
                }
            }
        });
    }


    private void launchMainActivity(Intent intent,String menuArrayString){
        // Configuration callbacks can arrive after the fragment has left its activity, so nothing
        // is launched then.
        if(getActivity()==null) return;
        if(Constants.IS_USER_PROFILES_SUPPORTED){
            Bundle bundle = getArguments();
            // The profiles branch ignores both the sign-in intent and the menu string and forwards
            // this fragment's own arguments.
            NavigationUtils.showScreenFragment(getActivity(), ScreenType.USER_PROFILES,bundle);
        } else{
            // With this flag set, the activity only finishes and no new MainActivity is started.
            if(Configurations.redirectingFromSignInOrSignUp){
                getActivity().finish();
                return;
            }
            Intent intent1 = new Intent(getActivity(), MainActivity.class);
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // NEW_TASK together with CLEAR_TASK clears the current task, so MainActivity starts as
            // its root and the old activity is finished right after.
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // An empty menu string leaves the extra out entirely rather than sending an empty
            // value.
            if(!TextUtils.isEmpty(menuArrayString))
            intent1.putExtra("ACTIVITY_MENU_ARRAY_STRING",menuArrayString);
            // The whole sign-in intent, with its nav_status and optional path, travels nested as
            // one extra.
            if(intent!=null) intent1.putExtra("SIGNIN_INTENT",intent);
            startActivity(intent1);
            getActivity().finish();
        }

    }

    /**
     * When bundle2 is non-null, NAV_FROM and "inputString" are always copied, possibly as null.
     * The other keys are copied only when present, so a missing max_session_count leaves the field
     * at 0.
     */
    public static LinkedDevicesFragment newInstance(ListType listType, Bundle bundle2) {
        LinkedDevicesFragment fragment = new LinkedDevicesFragment();
        Bundle bundle = new Bundle();
        if(bundle2!=null) {
            bundle.putString(NavigationConstants.NAV_FROM, bundle2.getString(NavigationConstants.NAV_FROM));
            bundle.putString("inputString", bundle2.getString("inputString"));
            if (bundle2.containsKey("auth_token"))
                bundle.putString("auth_token", bundle2.getString("auth_token"));

            if (bundle2.containsKey("max_session_count"))
                bundle.putInt("max_session_count", bundle2.getInt("max_session_count"));

            if (bundle2.containsKey(NavigationConstants.PATH))
                bundle.putString(NavigationConstants.PATH, bundle2.getString(NavigationConstants.PATH));
            if (bundle2.containsKey("navfrom"))
                bundle.putString("navfrom", bundle2.getString("navfrom"));
        }
        // The list type is stored under the key held in Build.TYPE, even when bundle2 is null.
        bundle.putSerializable(Build.TYPE, listType);
        fragment.setArguments(bundle);

        return fragment;
    }





    public void doActionAfterVerify(String navigateTo){
        if(getActivity()==null || getActivity().isFinishing())
            return;

        // Records the current time in milliseconds under USRSUB_OFFER_POPUP_SHOWTIME before any
        // navigation.
        Preferences.instance(getActivity()).setLongPreference("USRSUB_OFFER_POPUP_SHOWTIME", System.currentTimeMillis());
        /* launch mainactivity */
        if(getActivity()==null) return;
        Intent intent = new Intent();
        intent.putExtra("nav_status",true);
        // A non-empty navigateTo is passed on as the PATH extra of the sign-in intent.
        if(!TextUtils.isEmpty(navigateTo)) intent.putExtra(NavigationConstants.PATH,navigateTo);

        Handler handler = new Handler();
        // The configuration request starts 100 ms later, on the looper of the thread that called
        // this method.
        handler.postDelayed(() -> getConfigOnSignIn(intent), 100);

    }



    /**
     * phnimg only gates the request: an empty value skips it and leaves the progress bar visible.
     * The request itself uses only auth_token.
     */
    public void getLinkedDevices(String phnimg,String auth_token) {
        if (!TextUtils.isEmpty(phnimg)) {
            ApiUtils.Companion.getOTTSdkInstance(getContext()).getUserManager().getUserLinkedDevices(auth_token, new UserManager.UserCallback<List<UserLinkedDevices>>() {
                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    // On failure the progress bar is hidden and the subtitle and list stay as they
                    // were.
                    progressBar.setVisibility(View.INVISIBLE);
                    getActivity();
                }

                @Override
                public void onSuccess(List<UserLinkedDevices> userLinkedDevicesV2List) {
                    // The bar is hidden before the activity check because it lives in the
                    // container's view tree, not this fragment's.
                    progressBar.setVisibility(View.INVISIBLE);
                    if(getActivity()==null)return;
                    // A null or empty result leaves the subtitle and the list unchanged.
                    if (userLinkedDevicesV2List != null && userLinkedDevicesV2List.size() > 0) {

                        String desc = "";
                        // The count fills the format placeholder, and each literal backslash-n
                        // pair becomes <br> so Html.fromHtml renders a line break.
                        desc = String.format(getResources().getString(R.string.maximumdevices),String.valueOf(max_session_count)).replace("\\n", "<br>");
                        subTitleTV.setText(Html.fromHtml(desc));
                        LinkedDevicesFragment.this.userLinkedDevicesV2List = userLinkedDevicesV2List;
                        adapter = new RecyclerViewAdapter(LinkedDevicesFragment.this.getActivity(), ListType.LINKED_DEVICES, userLinkedDevicesV2List, "linkedDevice", false, LinkedDevicesFragment.this);
                        linkedDevicesRecyclerView.setAdapter(adapter);
                    }
                }
            });
        }
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.linked_device_fragment, container, false);
        deviceImg = view.findViewById(R.id.device_limit_image);
        subTitleTV = view.findViewById(R.id.device_limit_subtitleTV);
        linkedDevicesRecyclerView = view.findViewById(R.id.fragment_recycler_view);
        // The progress bar is looked up in the container the fragment is placed in, not in the
        // inflated layout.
        progressBar = (ProgressBar) container.findViewById(R.id.progressBar);
        linkedDevicesRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        linkedDevicesRecyclerView.setLayoutManager(layoutManager1);
        linkedDevicesRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Assumes the host is LoadScreenActivity. Its own toolbars are hidden so that this
        // layout's toolbar is the visible one.
        LoadScreenActivity loadScreenActivity = ((LoadScreenActivity) getActivity());
        loadScreenActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        loadScreenActivity.toolbarBack.setVisibility(View.GONE);
        loadScreenActivity.toolbar.setVisibility(View.GONE);
        toolbar = view.findViewById(R.id.toolBar);
        toolbar_text = view.findViewById(R.id.toolbar_title);
        toolbar_text.setText(getResources().getString(R.string.Activescreens));
        toolbar.setNavigationIcon(getActivity().getResources().getDrawable(R.drawable.back_white));

        toolbar.setNavigationOnClickListener(v -> {
            getActivity().onBackPressed();
        });
        // Keys that are missing keep the defaults: an empty number, a null token and a zero count.
        if (getArguments() != null) {

            if(getArguments().getString("navfrom")!=null)
                navigatedFrom = getArguments().getString("navfrom");

            if (getArguments().getString("inputString") != null) {
                number = getArguments().getString("inputString");
            }
            if (getArguments().getString("auth_token") != null) {
                auth_token = getArguments().getString("auth_token");
            }
            if (getArguments().containsKey("max_session_count")) {
                max_session_count = getArguments().getInt("max_session_count");

            }
        }
        progressBar.setVisibility(View.VISIBLE);
        getLinkedDevices(number,auth_token);
        return view;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so the host toolbars are hidden again whenever the fragment returns
        // to the foreground.
        LoadScreenActivity loadScreenActivity = ((LoadScreenActivity) getActivity());
        loadScreenActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        loadScreenActivity.toolbarBack.setVisibility(View.GONE);
        loadScreenActivity.toolbar.setVisibility(View.GONE);
    }
}
