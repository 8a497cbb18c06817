/*
 * Shows the signed-in user's linked devices and, once a device step has been verified, reloads the
 * app configuration and moves on to the main screen. The factory copies selected keys from a
 * caller's bundle into the arguments. onCreateView reads those arguments, shows the progress bar
 * and asks the user manager for the linked devices, which are then handed to a MenuAdapter
 * together with this fragment. doActionAfterVerify runs the second path: it waits briefly, fetches
 * the configuration, then launchMainActivity picks the next screen. The progress bar is shared by
 * both paths and also decides whether back navigation is allowed.
 */
package app.settings;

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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ott.vodafoneplay.R;
import com.evberen.ott.MainActivity;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.enums.ListType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.AppPreferences;
import com.evberen.ott.utils.CommonUtils;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ottsdk.managers.Application.AppManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.rest.network.RestAdapter;

import java.util.List;

import adapters.MenuAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.evberen.ott.utils.Configurations;

public class LinkedDevicesFragment extends Fragment {

    private RecyclerView recyclerView;
    /**
     * Raw list last received from the linked-devices request; it is the same list object handed to
     * the adapter.
     */
    List devices;
    MenuAdapter adapter;
    /**
     * Maximum session count shown in the subtitle; stays 0 when the arguments carry no
     * "max_session_count".
     */
    int maxDevices;
    private TextView subtitleText;
    private LinearLayout deviceLimitLayout;
    Toolbar toolbar;
    TextView titleText;
    private ImageView deviceLimitImage;
    String navFrom="";
    String inputString="";
    String authToken=null;

    public ProgressBar progressBar;

    public LinkedDevicesFragment() {
    }

    /**
     * Builds the fragment's arguments. From a non-null bundle it copies navFrom and "inputString"
     * every time (possibly as null), and copies the token, session count, path and "navfrom" only
     * when the bundle has them. The list type is always stored.
     */
    public static LinkedDevicesFragment newInstance(ListType LinkedDevices, Bundle bundle) {
        LinkedDevicesFragment fragment = new LinkedDevicesFragment();
        Bundle args = new Bundle();
        if (bundle != null) {
            args.putString(AppUtils.navFrom, bundle.getString(AppUtils.navFrom));
            args.putString("inputString", bundle.getString("inputString"));
            if (bundle.containsKey("auth_token"))
                args.putString("auth_token", bundle.getString("auth_token"));
            if (bundle.containsKey("max_session_count"))
                args.putInt("max_session_count", bundle.getInt("max_session_count"));
            if (bundle.containsKey(AppUtils.path))
                args.putString(AppUtils.path, bundle.getString(AppUtils.path));
            if (bundle.containsKey("navfrom"))
                args.putString("navfrom", bundle.getString("navfrom"));
        }
        // The list type is stored under the string in Build.TYPE, which serves only as the
        // argument key here.
        args.putSerializable(Build.TYPE, LinkedDevices);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Entry point for the host after verification. It returns at once if the host activity is gone
     * or finishing, because the rest needs a live activity for preferences and for starting the
     * next screen.
     */
    public void doActionAfterVerify(String pathVal) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Records the current time in milliseconds under the offer-popup preference key.
        AppPreferences.getInstance(getActivity()).setLongPref("USRSUB_OFFER_POPUP_SHOWTIME", System.currentTimeMillis());
        if (getActivity() != null) {
            // This intent is never started itself. It travels as the "SIGNIN_INTENT" extra of the
            // main activity intent and carries nav_status plus any non-empty path.
            Intent intent = new Intent();
            intent.putExtra("nav_status", true);
            if (!TextUtils.isEmpty(pathVal)) {
                intent.putExtra(AppUtils.path, pathVal);
            }
            // The configuration load starts 100 ms later on a Handler bound to the calling
            // thread's looper.
            new Handler().postDelayed(() -> {
                loadConfigDeferred(intent);
            }, 100);
        }
    }
    /**
     * Fetches the app configuration and always ends in launchMainActivity. On success it passes
     * the "menus" array as a JSON string. A non-JSONObject result, a missing key or a null result
     * falls back to an empty string, and so does a failed request.
     */
    private void loadConfiguration(Intent intent) {
        // Caching is switched off and the provider's held instances are cleared before a new app
        // manager is built for this request.
        RestAdapter.enableCache(false);
        SdkProvider.Companion.clearAll();
        SdkProvider.Companion.initAppManager(getContext()).getConfigurationData(null, new AppManager.AppManagerCallback() {
            @Override
            public void onSuccess(Object o) {
                try {
                    JSONObject jsonObject = (JSONObject) o;
                    JSONArray menuArray = jsonObject.getJSONArray("menus");
                    launchMainActivity(intent, String.valueOf(menuArray));
                } catch (JSONException | ClassCastException | NullPointerException e) {
                    launchMainActivity(intent, "");
                }
            }
            @Override
            public void onFailure(Error error) {
                launchMainActivity(intent, "");
            }
        });
    }


    private void loadConfigDeferred(Intent finalIntent) {
        loadConfiguration(finalIntent);
    }
    /**
     * Back is refused with a toast while the progress bar is visible, and also when the view has
     * not been created yet. It becomes visible in onCreateView and is hidden once the device
     * request reports back.
     */
    private void onBackClicked(View view) {
        if (progressBar == null || progressBar.getVisibility() == View.VISIBLE) {
            Toast.makeText(requireActivity(), "Signing in, don’t go back yet!", Toast.LENGTH_SHORT).show();
            return;
        }
        requireActivity().onBackPressed();
    }
    /**
     * Chooses the next screen after the configuration load. It returns if the fragment is
     * detached, and hides the progress bar, which re-enables back.
     */
    private void launchMainActivity(Intent finalIntent, String arrayData) {
        if (getActivity() == null) {
            return;
        }
        CommonUtils.syncInstallationPreference(requireActivity());
        progressBar.setVisibility(View.GONE);
        // If the flag is enabled, the user-profiles screen opens with this fragment's own
        // arguments and the menu data is unused. Otherwise, when arriving from sign-in or sign-up,
        // only the host is finished. In every other case the main activity is started.
        if (AppConstants.enabledByDefault) {
            NavigationUtils.showScreenFragment(getActivity(), ScreenType.USER_PROFILES, getArguments());
        } else {
            if (Configurations.redirectingFromSignInOrSignUp) {
                getActivity().finish();
            } else {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                // Combined, these flags start the main activity as the root of a fresh task, so
                // the host is not left on the back stack. The host is also finished explicitly.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // An empty string means the configuration gave no menus, and then the extra is
                // left out.
                if (!TextUtils.isEmpty(arrayData)) {
                    intent.putExtra("ACTIVITY_MENU_ARRAY_STRING", arrayData);
                }
                if (finalIntent != null)
                    intent.putExtra("SIGNIN_INTENT", finalIntent);
                startActivity(intent);
                getActivity().finish();
            }
        }
    }
    /**
     * Requests the linked devices with authToken, but only when inputString is non-empty. With an
     * empty input no request is made and the progress bar stays as it was.
     */
    public void loadLinkedDevices(String inputString, String authToken) {
        if (!TextUtils.isEmpty(inputString))
            SdkProvider.Companion.initOttSdk(getContext()).getUserManager().getUserLinkedDevices(authToken, new UserManager.UserCallback() {
                @Override
                public void onSuccess(Object o) {
                    // The progress bar is hidden before the attachment check, so it stops even
                    // when the fragment has already left its activity.
                    progressBar.setVisibility(View.INVISIBLE);
                    if (getActivity() == null){
                        return;
                    }
                    List devices = (List) o;
                    // A null or empty result leaves the list without an adapter and the subtitle
                    // without text.
                    if (devices != null && devices.size() > 0){
                    // The subtitle string resource receives maxDevices as text. Literal
                    // backslash-n sequences in it become <br> so that Html.fromHtml renders them
                    // as line breaks. For example, 5 fills the placeholder with "5".
                    String subtitlestr = String.format(getResources().getString(R.string.maximumdevices), String.valueOf(maxDevices)).replace("\\n", "<br>");

                        subtitleText.setText(Html.fromHtml(subtitlestr));
                        LinkedDevicesFragment.this.devices = devices;
                        // The adapter gets this fragment, so list rows can call back into it.
                        adapter = new MenuAdapter(getActivity(), ListType.LINKED_DEVICES, LinkedDevicesFragment.this.devices, "linkedDevice",false,LinkedDevicesFragment.this);
                        recyclerView.setAdapter(adapter);
                    }
                }

                @Override
                public void onFailure(Error error) {
                    // A failure only hides the progress bar and shows no message.
                    progressBar.setVisibility(View.INVISIBLE);
                    if (getActivity() == null)
                        return;
                }
            });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.linked_device_fragment, container, false);
        deviceLimitLayout = (LinearLayout) rootView.findViewById(R.id.device_limit_ll);
        deviceLimitImage = (ImageView) rootView.findViewById(R.id.device_limit_image);
        subtitleText = (TextView) rootView.findViewById(R.id.device_limit_subtitleTV);
        recyclerView = rootView.findViewById(R.id.fragment_recycler_view);
        progressBar = rootView.findViewById(R.id.progressBar);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The host is cast to LoadScreenActivity, and its back button and toolbar are hidden
        // because this layout has its own toolbar. onResume and onDestroyView repeat this.
        LoadScreenActivity locationactivity = ((LoadScreenActivity) getActivity());
        if (locationactivity != null) {
            locationactivity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);locationactivity.toolbarBack.setVisibility(View.GONE);
            locationactivity.toolbar.setVisibility(View.GONE);
        }
        toolbar = rootView.findViewById(R.id.toolBar);
        titleText = rootView.findViewById(R.id.toolbar_title);
        titleText.setText(getResources().getString(R.string.Activescreens));
        toolbar.setNavigationIcon(getActivity().getResources().getDrawable(R.drawable.back_white));
        toolbar.setNavigationOnClickListener(view -> onBackClicked(view));
        // Missing arguments leave the defaults: navFrom and inputString empty, authToken null,
        // maxDevices 0.
        if (getArguments() != null) {
            if (getArguments().getString("navfrom") != null) {
                navFrom = getArguments().getString("navfrom");
            }
            if (getArguments().getString("inputString") != null) {
                inputString = getArguments().getString("inputString");
            }
            if (getArguments().getString("auth_token") != null)
                authToken = getArguments().getString("auth_token");
            if(getArguments().containsKey("max_session_count")){
                maxDevices = getArguments().getInt("max_session_count");
            }
        }
        // The progress bar is shown before the request, which blocks back navigation until a
        // result arrives.
        progressBar.setVisibility(View.VISIBLE);
        loadLinkedDevices(inputString, authToken);

        deviceLimitLayout.setVisibility(View.VISIBLE);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The host toolbar is kept hidden after this view goes away as well.
        LoadScreenActivity locationactivity = ((LoadScreenActivity) getActivity());
        if (locationactivity != null) {
            locationactivity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            locationactivity.toolbarBack.setVisibility(View.GONE);
            locationactivity.toolbar.setVisibility(View.GONE);
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // The hiding is repeated on every resume, because another screen may have shown the host
        // toolbar in the meantime.
        LoadScreenActivity locationactivity = ((LoadScreenActivity) getActivity());
        if (locationactivity != null) {
            locationactivity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            locationactivity.toolbarBack.setVisibility(View.GONE);
            locationactivity.toolbar.setVisibility(View.GONE);
        }

    }



}
