/*
 * Drives a RecyclerView that shows one of several settings-style lists, chosen by the ListType
 * given to the constructor: main, account, profile, info, settings and help menus, active
 * streaming sessions or linked devices. The constructor fills two parallel arrays: menuList holds
 * display labels and nav_submenuList holds navigation keys that ScreenType.getType maps to row
 * types, so a row removed from one must be removed at the same index from the other.
 * getItemViewType picks a layout per position, onCreateViewHolder inflates it and hands the holder
 * the click listener, and onBindViewHolder fills each row by list type. Session and device rows
 * store their position as the button id, and shared listeners read it back, call the SDK user
 * manager, then show dialogs, refresh the list or sign the user in again.
 */
package com.evberen.ott.adapters;

import android.content.Context;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.evberen.ott.ClientConfiguration;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.analytics.AnalyticsConstants;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.enums.ListType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.fragments.ActivateDeviceFragment;
import com.evberen.ott.fragments.account.LinkedDevicesFragment;
import app.callbacks.ItemClickListener;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.Configurations;
import com.evberen.ott.utils.Constants;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.DateTimeUtils;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.Preferences;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.payments.ActivePackagesResponse;
import com.evberen.ottsdk.model.user.ActiveStreamSessions;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.model.user.UserLinkedDevices;
import com.evberen.ottsdk.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * State is split by list type: menu lists use menuList and nav_submenuList, while ACTIVE_SCREEN
 * and LINKED_DEVICES leave menuList null and count rows from their own lists and size fields.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String languages;
    /**
     * Scratch value holding the screen type of the row being bound; each menu-row bind overwrites
     * it, and the settings branch reads it after its switch to pick the day/night drawable.
     */
    private ScreenType type;
    /**
     * Hosting fragment. When it is a LinkedDevicesFragment, its arguments supply the phone number,
     * auth token, session limit and path used by removeDevice, and its progress bar is shown and
     * hidden around the delink request.
     */
    private Fragment fragment;
    /**
     * Decides which arrays the constructor fills, which view type each position gets and which
     * branch of onBindViewHolder runs.
     */
    private ListType listType;
    /**
     * Signed-in user read from the preference manager, or, for PROFILE_MENU, the User passed in as
     * data; null when nobody is signed in.
     */
    private User user;
    private Context context;

    /**
     * Compared with NAV_FROM_PLAYER after a session is removed, to choose the dialog text and
     * whether to leave the player screen.
     */
    private String navFrom = "";
    /**
     * Source of the "enableCC" and "dayMode" flags read when binding settings rows.
     */
    private Preferences preferences;
    /**
     * Display labels, one per row. Null for ACTIVE_SCREEN and LINKED_DEVICES; for HELP_OPTIONS it
     * is the name array parsed from the help JSON.
     */
    private String[] menuList;
    /**
     * Navigation keys parallel to menuList: the key at index i names the screen for the label at
     * index i. Holders receive this array when created, and ScreenType.getType turns its entries
     * into row types during binding.
     */
    private String[] nav_submenuList;
    private int tabMenuListSize = 0;
    /**
     * Selects the sign-out variants of the account arrays, which skip the email and mobile
     * filtering.
     */
    private boolean signoutClicked;
    /**
     * Last inflated row view; every onCreateViewHolder call overwrites it.
     */
    private View itemView;
    /**
     * Package details shown in the payment, package and transaction account rows; stays null
     * unless the constructor's data is an ActivePackagesResponse.
     */
    private ActivePackagesResponse activePackagesResponse;

    /**
     * Help page URLs parallel to helpMenus; a help row's position indexes both arrays when it is
     * clicked.
     */
    private String[] webUrls = null;
    private String[] helpMenus = null;
    /**
     * Scratch holder for the session whose device name is being bound.
     */
    private ActiveStreamSessions mActiveStreamSessions;
    /**
     * Number of active sessions; stays -1 until the constructor receives a List for ACTIVE_SCREEN.
     */
    private int activeStreamSessionsSize = -1;
    /**
     * Session rows for ACTIVE_SCREEN, indexed by row position in binding and in
     * performCloseScreen.
     */
    List<ActiveStreamSessions> activeStreamSessionList = new ArrayList<>();
    /**
     * Working lists that the constructor and removeNavItems edit before copying them back into
     * menuList and nav_submenuList.
     */
    ArrayList<String> menus = new ArrayList<>();
    ArrayList<String> nav_menus = new ArrayList<>();
    /**
     * Scratch holder for the linked device of the row being bound.
     */
    private UserLinkedDevices linkedDevices;
    /**
     * Row count for LINKED_DEVICES as returned by getItemCount; stays -1 until a List arrives and
     * is recomputed after each successful delink.
     */
    private int userLinkedDeviceSize = -1;
    /**
     * Linked devices indexed by row position; removeDevice deletes the entry at that position once
     * the server confirms the delink.
     */
    List<UserLinkedDevices> userLinkedDevicesList = new ArrayList<>();

    /**
     * The meaning of data depends on listType: an ActivePackagesResponse for account rows, a User
     * for PROFILE_MENU, and a List of sessions or linked devices for ACTIVE_SCREEN and
     * LINKED_DEVICES; other list types ignore it.
     */
    public RecyclerViewAdapter(Context context, ListType listType, Object data, String navFrom, boolean SignoutClicked, Fragment fragment) {
        this.context = context;
        this.navFrom = navFrom;
        this.fragment = fragment;
        this.signoutClicked = SignoutClicked;
        this.listType = listType;
        // Read from the preference manager on the application context; null when no user is signed
        // in.
        user = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser();
        preferences = Preferences.instance(context);
        if (data instanceof ActivePackagesResponse)
            activePackagesResponse = (ActivePackagesResponse) data;

        // App-wide configs; may be null, and every use in this constructor checks for that first.
        Configs configs = ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext());
        if (menus != null) menus.clear();
        if (nav_menus != null) nav_menus.clear();
        switch (this.listType) {
            // The main menu copies both resource arrays unchanged, so labels and keys line up
            // exactly as the resources define them.
            case MAIN_MENU:
                tabMenuListSize = 0;
                menus.addAll(Arrays.asList(context.getResources().getStringArray(R.array.menu_items)));
                nav_menus.addAll(Arrays.asList(context.getResources().getStringArray(R.array.nav_menu_items)));
                menuList = menus.toArray(new String[0]);
                nav_submenuList = nav_menus.toArray(new String[0]);
                break;
            case ACCOUNT_MENU:
                user = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser();
                if (SignoutClicked) {
                    menuList = context.getResources().getStringArray(R.array.account_items_signout);
                    nav_submenuList = context.getResources().getStringArray(R.array.nav_account_items_signout);
                } else {
                    menuList = context.getResources().getStringArray(R.array.account_items);
                    nav_submenuList = context.getResources().getStringArray(R.array.nav_account_items);
                    // Mutable copies so the email and mobile rows can be taken out; the two lists
                    // stay index-aligned because each removal drops the same index from both.
                    menus = (new ArrayList<>(Arrays.asList(menuList)));
                    nav_menus = (new ArrayList<>(Arrays.asList(nav_submenuList)));
                    String mobile = "Mobile Number";
                    String email = "Email";
                    String nav_mobile = "nav_mobile";
                    String nav_email = "nav_email";
                    // A row is dropped only when its label and its key both match, e.g. "Email"
                    // with "nav_email" when isShowEmailField is false, or "Mobile Number" with
                    // "nav_mobile" when isShowMobileField is false.
                    for (int i = 0; i < menus.size(); i++) {
                        if (!ClientConfiguration.isShowEmailField && menus.get(i).equalsIgnoreCase(email) && nav_menus.get(i).equalsIgnoreCase(nav_email)) {
                            menus.remove(i);
                            nav_menus.remove(i);
                        }
                        if (!ClientConfiguration.isShowMobileField && menus.get(i).equalsIgnoreCase(mobile) && nav_menus.get(i).equalsIgnoreCase(nav_mobile)) {
                            menus.remove(i);
                            nav_menus.remove(i);
                        }
                    }
                    menuList = menus.toArray(new String[0]);
                    nav_submenuList = nav_menus.toArray(new String[0]);
                }

                break;
            case PROFILE_MENU:
                // For the profile menu the User given as data replaces the signed-in user read
                // above, so the rows show that user's details.
                this.user = (User) data;
                menuList = context.getResources().getStringArray(R.array.profile_items);
                nav_submenuList = context.getResources().getStringArray(R.array.nav_profile_items);
                break;
            case INFO_MENU:
                menuList = context.getResources().getStringArray(R.array.info_items);
                nav_submenuList = context.getResources().getStringArray(R.array.nav_info_items);
                break;
            case SETTINGS_MENU:
                // When configs report showPackages as "false", the free-user arrays are appended
                // to the working lists instead; menuList is filled from those lists further down.
                if (configs != null && configs.getShowPackages() != null && configs.getShowPackages().equalsIgnoreCase("false")) {
                    if (user == null) {
                        menus.addAll(Arrays.asList(context.getResources().getStringArray(R.array.menu_items_free_user)));
                        nav_menus.addAll(Arrays.asList(context.getResources().getStringArray(R.array.nav_menu_items_free_user)));
                    } else {
                        menus.addAll(Arrays.asList(context.getResources().getStringArray(R.array.menu_items_postlogin_free_user)));
                        nav_menus.addAll(Arrays.asList(context.getResources().getStringArray(R.array.nav_menu_items_postlogin_free_user)));
                    }
                } else {
                    if (user == null) {
                        menuList = context.getResources().getStringArray(R.array.menu_items);
                        nav_submenuList = context.getResources().getStringArray(R.array.nav_menu_items);
                    } else {
                        // A signed-in user with at least one package gets the post-login labels,
                        // and one with none gets the new-user labels; both use the same post-login
                        // key array.
                        menuList = (user.getPackages().size() > 0) ? context.getResources().getStringArray(R.array.menu_items_postlogin) : context.getResources().getStringArray(R.array.menu_items_postlogin_new_user);
                        nav_submenuList = context.getResources().getStringArray(R.array.nav_menu_items_postlogin);
                    }
                    // Rebuilt from the arrays so that the optional rows below can be inserted by
                    // index.
                    menus = (new ArrayList<>(Arrays.asList(menuList)));
                    nav_menus = (new ArrayList<>(Arrays.asList(nav_submenuList)));
                }
                // The optional settings row goes at index 1 for a signed-in user and at index 0
                // otherwise; e.g. signed in with [A, B, C], the list becomes [A, new row, B, C].
                int index;
                if (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser() != null) {
                    index = 1;
                } else {
                    index = 0;
                }
                // App settings is added when the client flag is on and offline downloads are
                // "true"; only when that fails is the video quality row considered, so at most one
                // of the two is inserted.
                if (ClientConfiguration.isShowAppSettings && configs != null && configs.getEnableOfflineDownloads() != null && configs.getEnableOfflineDownloads().equalsIgnoreCase("true")) {
                    menus.add(index, context.getResources().getString(R.string.app_settings));
                    menuList = menus.toArray(new String[1]);
                    nav_menus.add(index, "nav_app_settings");
                    nav_submenuList = nav_menus.toArray(new String[1]);
                } else if (ClientConfiguration.isShowVideoQualitySettings) {
                    if (configs != null && configs.getEnableBitrateFeature() != null && configs.getEnableBitrateFeature().trim().equalsIgnoreCase("true")) {


                        // Label and key go in at the same index so the two arrays stay aligned.
                        menus.add(index, context.getResources().getString(R.string.video_quality));
                        menuList = menus.toArray(new String[1]);
                        nav_menus.add(index, "nav_video_quality");
                        nav_submenuList = nav_menus.toArray(new String[1]);
                    } else {
                        menuList = menus.toArray(new String[1]);
                        nav_submenuList = nav_menus.toArray(new String[1]);
                    }
                } else {
                    menuList = menus.toArray(new String[1]);
                    nav_submenuList = nav_menus.toArray(new String[1]);
                }

                // hide downloads when disabled from configs
                if ((configs != null && configs.getEnableOfflineDownloads() == null) || (configs != null && configs.getEnableOfflineDownloads() != null && configs.getEnableOfflineDownloads().trim().equalsIgnoreCase("false")))
                    removeNavItems("downloads");
                // hide language filter based on client configuration
                if (!ClientConfiguration.isSupportMultipleDisplayLanguages && !Configurations.enableContentLanguageFilter)
                    removeNavItems("language");
                // The partner filter row is removed when its flag is off. Above, the downloads row
                // is removed when enableOfflineDownloads is missing or "false" but kept when
                // configs itself is null, and the language row goes only when both language flags
                // are off.
                if (!Configurations.enableContentPartnerFilter)
                    removeNavItems("partner");

                // With the footer flag on and a signed-in user that has an id, a sign-out entry is
                // appended last; getItemViewType draws the last settings row with the footer
                // layout.
                if (ClientConfiguration.SHOW_FOOTER_MENU_IN_SETTINGS_SCREEN && ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser() != null && ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser().getUserId() != null) {
                    menus.add(menus.size(), context.getResources().getString(R.string.sign_out));
                    menuList = menus.toArray(new String[0]);
                    nav_menus.add(nav_menus.size(), "nav_sign_out");
                    nav_submenuList = nav_menus.toArray(new String[0]);
                } else {
                    menuList = menus.toArray(new String[0]);
                    nav_submenuList = nav_menus.toArray(new String[0]);
                }
                break;
            case ACTIVE_SCREEN:
                // menuList is left null here, so getItemCount and onBindViewHolder fall back to
                // the session list and its size.
                if (data instanceof List) {
                    activeStreamSessionList = (List<ActiveStreamSessions>) data;
                    activeStreamSessionsSize = activeStreamSessionList.size();
                }
                break;
            case LINKED_DEVICES:
                // As with sessions, menuList stays null and getItemCount uses
                // userLinkedDeviceSize.
                if (data instanceof List) {
                    userLinkedDevicesList = (List<UserLinkedDevices>) data;
                    userLinkedDeviceSize = userLinkedDevicesList.size();
                }
                break;
            case HELP_OPTIONS:
                // The help JSON comes from the language-specific configs when multiple display
                // languages are supported and that config carries it; otherwise it comes from the
                // app configs.
                Configs langConfigs = OTTApplication.getLanguageConfig();
                String help_json = null;
                if (ClientConfiguration.isSupportMultipleDisplayLanguages && OTTApplication.multilingualConfigList != null && langConfigs != null && langConfigs.getHelpJsonString() != null) {
                    help_json = langConfigs.getHelpJsonString();
                } else {
                    help_json = configs != null ? configs.getHelpJsonString() : null;
                }
                if (help_json != null) {
                    try {
                        // Expected shape is a JSON array of objects, each with "name" and
                        // "webUrl"; optString returns a default instead of throwing for a missing
                        // key, so both arrays get one entry per array element.
                        JSONArray jsonArray = new JSONArray(help_json);
                        int length = jsonArray.length();
                        helpMenus = new String[length];
                        webUrls = new String[length];
                        for (int i = 0; i < length; i++) {
                            JSONObject jsonObj = jsonArray.getJSONObject(i);
                            helpMenus[i] = jsonObj.optString("name");
                            webUrls[i] = jsonObj.optString("webUrl");
                        }
                        CustomLog.e("JSONArray ", "" + jsonArray);

                    } catch (JSONException e) {
                        // A parse error is only logged. Entries not yet reached stay null, and if
                        // the array itself fails to parse, helpMenus stays null.
                        CustomLog.e("Error", e.toString());
                    }
                }

                // Only labels are set; nav_submenuList stays null, so onCreateViewHolder builds
                // these holders without the item click listener, and onBindViewHolder wires the
                // clicks itself.
                menuList = helpMenus;
                break;
        }

    }

    /**
     * Shared by every session row; the clicked view's id is the row position set during binding.
     */
    private View.OnClickListener close_screen = new View.OnClickListener() {
        public void onClick(View v) {
            performCloseScreen(v, v.getId());
        }
    };

    /**
     * Asks the SDK to end the session at position, keyed by its stream poll key. A failure shows
     * the error as a toast. On success a dialog names the removed device; closing it leaves the
     * screen when opened from the player, and otherwise reports an ACTIVE_SCREENS click to the
     * item click listener. The casts require context to be a FragmentActivity, and a
     * LoadScreenActivity on the player path.
     */
    private void performCloseScreen(final View v, final int position) {
        final ActiveStreamSessions activeStreamSessions = this.activeStreamSessionList.get(position);
        ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager().removedStreamActiveSession(activeStreamSessions.getStreamPollKey(), new UserManager.UserCallback<String>() {
            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                // Skips the toast when the adapter was built without a context.
                if (context == null) return;
                Toast.makeText(context, error.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(String data) {
                HashMap<String, Object> params = new HashMap<>();


                // The player path uses the player message with an OK label, and the settings path
                // uses the settings message with a continue label; both fill in the removed
                // device's name.
                if (navFrom.equalsIgnoreCase(NavigationConstants.NAV_FROM_PLAYER)) {
                    params.put(Constants.DIALOG_MSG, String.format(context.getResources().getString(R.string.remove_active_screen_confirmation_message_player), activeStreamSessionList.get(position).getDeviceName()));
                    params.put(Constants.DIALOG_BUTTON_LABEL1, context.getResources().getString(R.string.okay));
                } else {
                    params.put(Constants.DIALOG_MSG, String.format(context.getResources().getString(R.string.remove_active_screen_confirmation_message_setting), activeStreamSessionList.get(position).getDeviceName()));
                    params.put(Constants.DIALOG_BUTTON_LABEL1, context.getResources().getString(R.string.continue_text));
                }
                // Sets ANALYTICS_IS_ACTIVE to true in the map returned by generateUserDataMap.
                AnalyticsManager.getInstance().generateUserDataMap(null).put(AnalyticsConstants.ANALYTICS_IS_ACTIVE, true);
                NavigationUtils.showDialog((FragmentActivity) context, DialogType.SETTINGS_ACTIVE_SCREEN_DIALOG, params, new ItemClickListener() {
                    @Override
                    public void itemClicked(boolean okClicked, int buttonId, HashMap user) {
                        if (navFrom.equalsIgnoreCase(NavigationConstants.NAV_FROM_PLAYER)) {
                            ((LoadScreenActivity) context).onBackPressed();
                        } else {
                            // Forwards the original view and row position with the ACTIVE_SCREENS
                            // value so the host can react to the removal.
                            onItemClickListener.onClick(v, position, ScreenType.ACTIVE_SCREENS.getValue(), 2);
                        }
                    }

                    @Override
                    public void itemClicked(boolean okClicked, int buttonId, int position) {

                    }
                });
            }
        });
    }

    /**
     * Shared by every linked-device row; the view id holds the row position assigned in
     * onBindViewHolder.
     */
    private View.OnClickListener delink_device = new View.OnClickListener() {
        public void onClick(View v) {

            if (context instanceof ActivateDeviceFragment || fragment instanceof LinkedDevicesFragment) {
            }

            delinkDevice(v, v.getId());

        }
    };

    /**
     * Asks for confirmation first. Only button id 1 shows the fragment's progress bar and starts
     * removeDevice for that position; any other button does nothing here.
     */
    private void delinkDevice(final View v, final int position) {
        NavigationUtils.showDialog((FragmentActivity) context, DialogType.REMOVE_LINKED_DEVICE_DIALOG, new HashMap<>(), new ItemClickListener() {
            @Override
            public void itemClicked(boolean okClicked, int buttonId, HashMap info) {

                if (buttonId == 1) {
                    // The progress bar is only touched when the host is a LinkedDevicesFragment.
                    if (fragment instanceof LinkedDevicesFragment)
                        ((LinkedDevicesFragment) fragment).progressBar.setVisibility(View.VISIBLE);
                    removeDevice(position);
                }

            }

            @Override
            public void itemClicked(boolean okClicked, int buttonId, int position) {

            }
        });

    }

    /**
     * Signs in again through the OTP linked-device login, using the number and token taken from
     * the fragment arguments. On success the fragment continues to path through
     * doActionAfterVerify; on failure the error is toasted. The success cast requires fragment to
     * be a LinkedDevicesFragment.
     */
    public void autoSignin(final String finalNumber, final String finalAuth_token, final String path) {
        ApiUtils.Companion.getOTTSdkInstance(context).getUserManager().loginWithOTPforLinkedDevice(finalNumber, finalAuth_token, null, new UserManager.UserCallback<User>() {
            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                if (context == null) return;
                Toast.makeText(context, error.getMessage(), Toast.LENGTH_LONG).show();

            }

            @Override
            public void onSuccess(User playerUser) {

                ((LinkedDevicesFragment) fragment).doActionAfterVerify(path);

            }
        });
    }

    /**
     * Reads the phone number, auth token and session limit from the fragment's arguments (null,
     * null and 0 when absent), then delinks the device at position by box id and device id. On
     * failure the progress bar hides and the error is toasted.
     */
    public void removeDevice(final int position) {


        String finalNumber = null;
        if (fragment != null && fragment.getArguments() != null) {
            finalNumber = fragment.getArguments().getString("inputString");
        }

        String finalAuth_token = null;
        if (fragment != null && fragment.getArguments() != null) {
            finalAuth_token = fragment.getArguments().getString("auth_token");
        }

        // getInt returns 0 for a missing key; with 0 the size check after the delink can never
        // pass, so no automatic sign-in happens.
        int max_session_count = 0;
        if (fragment != null && fragment.getArguments() != null) {
            max_session_count = fragment.getArguments().getInt("max_session_count");
        }

        // Final copies so the anonymous callback can capture them.
        final int finalmax_session_count = max_session_count;
        final String finalAuth_token1 = finalAuth_token;
        final String finalNumber1 = finalNumber;

        // Both ids are read from the row at position when the request is sent.
        ApiUtils.Companion.getOTTSdkInstance(context).getUserManager().delinkUserDevice(userLinkedDevicesList.get(position).getBoxId(), userLinkedDevicesList.get(position).getDeviceId(), finalAuth_token, new UserManager.UserCallback<String>() {
            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                if (fragment instanceof LinkedDevicesFragment) {
                    ((LinkedDevicesFragment) fragment).progressBar.setVisibility(View.INVISIBLE);
                }
                if (context == null) return;

                Toast.makeText(context, error.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(String data) {
                if (fragment != null) {
                    if (fragment instanceof LinkedDevicesFragment) {
                        ((LinkedDevicesFragment) fragment).progressBar.setVisibility(View.INVISIBLE);
                        // The row leaves the list only on success and only when the host is a
                        // LinkedDevicesFragment. Example: with a limit of 3 and three devices,
                        // removing one leaves 2, and 2 < 3 triggers autoSignin with the path
                        // argument.
                        userLinkedDevicesList.remove(position);
                        userLinkedDeviceSize = userLinkedDevicesList.size();

                        // a session slot is free again, so sign in automatically
                        if (userLinkedDevicesList.size() < finalmax_session_count) {
                            // The path argument tells the fragment where to continue after the
                            // automatic sign-in.
                            String path = (String) fragment.getArguments().get(NavigationConstants.PATH);
                            autoSignin(finalNumber1, finalAuth_token1, path);


                        }
                    }
                }
                // Runs on every success, so rows are redrawn even when no row was removed.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * MAIN_MENU rows are small except the last, SETTINGS_MENU rows are normal except the last,
     * which uses the footer layout, and every other list uses the normal layout. Example: a
     * five-label main menu gives small rows at positions 0 to 3 and a normal row at 4.
     */
    @Override
    public int getItemViewType(int position) {
        if (listType == ListType.MAIN_MENU) {
            int size = menuList != null ? menuList.length - 1 : activeStreamSessionsSize;
            if (position > -1 && position < size) {
                return VIEW_TYPES.smallMenu;//1
            } else {
                return VIEW_TYPES.normalMenu;//2
            }
        }  else if (listType == ListType.SETTINGS_MENU) {
            // For a signed-in user this returns footerMenu for the last row, the same result as
            // the check below.
            if (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser() != null) {
                if (position == (menuList.length - 1)) {
                    if (position == (menuList.length - 1))
                        return VIEW_TYPES.footerMenu;
                    else return VIEW_TYPES.buttonMenu;
                }
            }
            if (position == (menuList.length - 1))
                return VIEW_TYPES.footerMenu;
            else return VIEW_TYPES.normalMenu;
        } else if (listType == ListType.ACCOUNT_MENU) {
            return VIEW_TYPES.normalMenu;
        } else {
            return VIEW_TYPES.normalMenu;
        }
    }

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder; each value must
     * stay distinct.
     */
    public class VIEW_TYPES {
        public static final int smallMenu = 1;
        public static final int normalMenu = 2;
        public static final int toggleMenu = 3;
        public static final int buttonMenu = 4;
        public static final int footerMenu = 5;
    }

    /**
     * Inflates the layout for viewType. Menu holders receive the item click listener and the key
     * array. Linked-device holders get the device list and no listener, and when nav_submenuList
     * is null the normal holder gets the session list instead.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case VIEW_TYPES.footerMenu:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_item, parent, false);
                viewHolder = new FooterMenuViewHolder(itemView, onItemClickListener, nav_submenuList, viewType);
                break;
            case VIEW_TYPES.smallMenu:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_menu_item_small, parent, false);
                viewHolder = new SmallMenuViewHolder(itemView, onItemClickListener, nav_submenuList, viewType);
                break;
            case VIEW_TYPES.normalMenu:
                // Compares enum names as strings; the same linked-device check is used in
                // onBindViewHolder and getItemCount.
                if (listType.toString().equalsIgnoreCase(String.valueOf(ListType.LINKED_DEVICES))) {
                    itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.linked_devices_item, parent, false);
                    viewHolder = new MenuViewHolder(itemView, null, userLinkedDevicesList, viewType);
                } else {
                    itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_menu_item, parent, false);
                    viewHolder = nav_submenuList != null ?
                            new MenuViewHolder(itemView, onItemClickListener, nav_submenuList, viewType) :
                            new MenuViewHolder(itemView, null, activeStreamSessionList, viewType);
                }
                break;
            case VIEW_TYPES.toggleMenu:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_menu_item_toggle, parent, false);
                viewHolder = new ToggleMenuViewHolder(itemView, onItemClickListener, nav_submenuList, viewType);
                break;
            case VIEW_TYPES.buttonMenu:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_menu_item_button, parent, false);
                viewHolder = new ButtonMenuViewHolder(itemView, onItemClickListener, nav_submenuList, viewType);
                break;
            default:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_menu_item, parent, false);
                viewHolder = new MenuViewHolder(itemView, onItemClickListener, nav_submenuList, viewType);
                break;
        }
        return viewHolder;
    }

    /**
     * Returns the label at pos, or "" when menuList is null or pos is outside 0 to length - 1;
     * e.g. with three labels, pos 3 gives "".
     */
    public String getMenuItem(int pos) {
        String value = "";
        int size = menuList != null ? menuList.length : 0;
        value = (menuList != null && pos > -1 && pos < size) ? menuList[pos] : "";
        return value;
    }

    /**
     * The title comes from menuList when it is set, otherwise from the session list; otherwise the
     * linked device for the row is picked. The listType switch then sets subtitles, arrows and
     * buttons per row type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MenuViewHolder) {
            MenuViewHolder menuViewHolder = (MenuViewHolder) holder;
            if (menuList != null) {
                menuViewHolder.title.setText(menuList[position]);
            } else if (activeStreamSessionsSize > 0) {
                mActiveStreamSessions = activeStreamSessionList.get(position);
                menuViewHolder.title.setText(mActiveStreamSessions.getDeviceName());
            } else if (listType.toString().equalsIgnoreCase(String.valueOf(ListType.LINKED_DEVICES)) && userLinkedDeviceSize > 0) {
                linkedDevices = userLinkedDevicesList.get(position);
            }
            switch (listType) {
                case MAIN_MENU:
                    // Only the languages row gets a subtitle: the preferred content languages if
                    // any, else the signed-in user's languages, else the subtitle is hidden.
                    type = ScreenType.getType(nav_submenuList[position]);
                    if (type != null) {
                        switch (type) {
                            case VIEW_LANGUAGES:
                                if (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getPreferedeLanguages() != null && !ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getPreferedeLanguages().isEmpty()) {
                                    menuViewHolder.subTitle.setText(DownloadUtils.getContentLanguageName(ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getPreferedeLanguages()));
                                    menuViewHolder.subTitle.setVisibility(View.VISIBLE);
                                } else if (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser() != null) {
                                    if (!ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser().getLanguages().isEmpty()) {
                                        menuViewHolder.subTitle.setText(DownloadUtils.getContentLanguageName(ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser().getLanguages()));
                                        menuViewHolder.subTitle.setVisibility(View.VISIBLE);
                                    } else menuViewHolder.subTitle.setVisibility(View.GONE);
                                } else menuViewHolder.subTitle.setVisibility(View.GONE);
                                break;
                            default:
                                menuViewHolder.subTitle.setVisibility(View.GONE);
                                break;
                        }
                    } else menuViewHolder.subTitle.setVisibility(View.GONE);
                    break;
                case ACCOUNT_MENU:
                    // The email and mobile rows show the stored value with the change text in
                    // place of the arrow, and the password row does the same with a masked
                    // subtitle. The payment, package and transaction rows read
                    // activePackagesResponse and hide the subtitle when it is null.
                    type = ScreenType.getType(nav_submenuList[position]);
                    CustomLog.e("meulist :", "*******" + ScreenType.getType(nav_submenuList[position]));
                    switch (type) {
                        case MY_PROFILE:
                            if (user != null && user.getPhoneNumber() != null) {
                                menuViewHolder.subTitle.setText("" + user.getPhoneNumber());
                            }
                            break;
                        case PROFILE_EMAIL:
                            menuViewHolder.title.setText(context.getResources().getString(R.string.email));
                            if (user != null && user.getEmail() != null) {
                                menuViewHolder.subTitle.setText("" + user.getEmail());
                            }
                            menuViewHolder.arrow.setVisibility(View.GONE);
                            menuViewHolder.change_text.setVisibility(View.VISIBLE);
                            break;
                        case USER_PROFILE:
                            menuViewHolder.subTitle.setVisibility(View.GONE);
                            menuViewHolder.arrow.setVisibility(View.VISIBLE);
                            break;
                        case UPDATE_PASSWORD:
                            menuViewHolder.subTitle.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            menuViewHolder.arrow.setVisibility(View.GONE);
                            menuViewHolder.change_text.setVisibility(View.VISIBLE);
                            break;
                        case UPDATE_MOBILE:
                            menuViewHolder.title.setText(context.getResources().getString(R.string.mobileNumber));
                            if (user != null && user.getPhoneNumber() != null && user.getPhoneNumber().trim().length() > 0) {
                                menuViewHolder.subTitle.setText("" + user.getPhoneNumber());
                            }
                            menuViewHolder.arrow.setVisibility(View.GONE);
                            menuViewHolder.change_text.setVisibility(View.VISIBLE);

                            break;
                        case BILLING_INFO:
                            menuViewHolder.subTitle.setText(R.string.card_available);
                            break;
                        case PAYMENT_METHOD:
                            if (activePackagesResponse != null) {
                                menuViewHolder.subTitle.setText(activePackagesResponse.getGatewayName());
                            } else {
                                menuViewHolder.subTitle.setVisibility(View.GONE);
                            }

                            menuViewHolder.arrow.setVisibility(View.VISIBLE);
                            menuViewHolder.change_text.setVisibility(View.GONE);
                            break;

                        case ACTIVE_PACKAGES:
                            // A recurring package not yet unsubscribed shows its auto-renew date,
                            // an unsubscribed one shows its expiry date, and any other state hides
                            // the subtitle. Both dates use the expiry timestamp formatted as "dd
                            // MMM, yyyy".
                            if (activePackagesResponse != null && activePackagesResponse.getIsRecurring() != null && activePackagesResponse.getIsUnSubscribed() != null && activePackagesResponse.getIsRecurring() && !activePackagesResponse.getIsUnSubscribed())
                                menuViewHolder.subTitle.setText(activePackagesResponse.getName() + " - Will Auto-renew on " + DateTimeUtils.formatTimestamp("" + activePackagesResponse.getExpiryDate(), "dd MMM, yyyy"));
                            else if (activePackagesResponse != null && activePackagesResponse.getIsUnSubscribed() != null && activePackagesResponse.getIsUnSubscribed())
                                menuViewHolder.subTitle.setText(activePackagesResponse.getName() + " - Expires on " + DateTimeUtils.formatTimestamp("" + activePackagesResponse.getExpiryDate(), "dd MMM, yyyy"));
                            else menuViewHolder.subTitle.setVisibility(View.GONE);

                            menuViewHolder.arrow.setVisibility(View.VISIBLE);
                            menuViewHolder.change_text.setVisibility(View.GONE);

                            break;

                        case TRANSACTIONS:
                            // Shows the package's purchase date in the same format.
                            if (activePackagesResponse != null)
                                menuViewHolder.subTitle.setText("Last Transaction " + DateTimeUtils.formatTimestamp("" + activePackagesResponse.getPurchaseDate(), "dd MMM, yyyy"));
                            else menuViewHolder.subTitle.setVisibility(View.GONE);

                            menuViewHolder.arrow.setVisibility(View.VISIBLE);
                            menuViewHolder.change_text.setVisibility(View.GONE);

                            break;
                    }
                    break;
                case PROFILE_MENU:
                    type = ScreenType.getType(nav_submenuList[position]);
                    CustomLog.e("meulist :", "*******" + ScreenType.getType(nav_submenuList[position]));
                    // An unknown key ends the bind and leaves the row as the layout and title set
                    // it.
                    if (type == null) return;
                    switch (type) {
                        case UPDATE_MOBILE:
                            if (user != null && user.getPhoneNumber() != null) {
                                menuViewHolder.subTitle.setText("" + user.getPhoneNumber());
                            }
                            menuViewHolder.arrow.setVisibility(View.INVISIBLE);
                            break;
                        case PROFILE_EMAIL:
                            if (user != null && user.getEmail() != null) {
                                menuViewHolder.subTitle.setText("" + user.getEmail());
                            }
                            menuViewHolder.arrow.setVisibility(View.INVISIBLE);
                            break;
                        case UPDATE_PASSWORD:
                            // The password input type makes the subtitle show masked characters.
                            menuViewHolder.subTitle.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            menuViewHolder.arrow.setVisibility(View.VISIBLE);
                            break;
                        // The subtitle tries first plus last name, then first name, then last
                        // name, then the full name, then the email, skipping blank values; e.g.
                        // first "A" with a blank last name shows "A".
                        case PROFILE_NAME:
                            menuViewHolder.subTitle.setText("" + user.getName());
                            menuViewHolder.arrow.setVisibility(View.GONE);
                            menuViewHolder.change_text.setText("Edit");
                            menuViewHolder.change_text.setVisibility(View.GONE);

                            if (user != null && user.getFirstName() != null && user.getFirstName().trim().length() > 0 && user.getLastName() != null && user.getLastName().trim().length() > 0) {
                                menuViewHolder.subTitle.setText(user.getFirstName() + " " + user.getLastName());
                            } else if (user != null && user.getFirstName() != null && user.getFirstName().trim().length() > 0) {
                                menuViewHolder.subTitle.setText(user.getFirstName());
                            } else if (user != null && user.getLastName() != null && user.getLastName().trim().length() > 0) {
                                menuViewHolder.subTitle.setText(user.getLastName());
                            } else if (user != null && user.getName() != null && user.getName().trim().length() > 0) {
                                menuViewHolder.subTitle.setText(user.getName());
                            } else {
                                menuViewHolder.subTitle.setText(user.getEmail());
                            }
                            break;
                        case PROFILE_GENDER:
                            menuViewHolder.arrow.setVisibility(View.GONE);
                            menuViewHolder.change_text.setVisibility(View.GONE);

                            // Gender codes M, F and O in either case map to display words; any
                            // other value, blank or null, shows "--".
                            if (user.getGender() != null && user.getGender().length() > 0) {
                                switch (user.getGender()) {
                                    case "M":
                                    case "m":
                                        menuViewHolder.subTitle.setText("Male");
                                        break;
                                    case "F":
                                    case "f":
                                        menuViewHolder.subTitle.setText("Female");
                                        break;
                                    case "O":
                                    case "o":
                                        menuViewHolder.subTitle.setText("Others");
                                        break;
                                    default:
                                        menuViewHolder.subTitle.setText("--");
                                        break;

                                }
                            } else menuViewHolder.subTitle.setText("--");

                            break;

                        case PROFILE_DOB:
                            menuViewHolder.arrow.setVisibility(View.GONE);
                            menuViewHolder.change_text.setText("Edit");
                            menuViewHolder.change_text.setVisibility(View.GONE);
                            // The birth date timestamp is shown as "dd/MM/yyyy", or as "--" when
                            // absent.
                            if (user.getDob() != null) {
                                menuViewHolder.subTitle.setText(DateTimeUtils.formatTimestamp("" + user.getDob(), "dd/MM/yyyy"));
                            } else {
                                menuViewHolder.subTitle.setText("--");
                            }
                            break;
                    }
                    break;
                case INFO_MENU:
                    type = ScreenType.getType(nav_submenuList[position]);
                    if (type != null) {
                        switch (type) {
                            case VERSION:
                                // The version row appends a fixed string to its label and hides
                                // its subtitle and arrow.
                                menuViewHolder.title.setText(menuList[position] + " 1.1");
                                menuViewHolder.subTitle.setVisibility(View.GONE);
                                menuViewHolder.subTitle.setText("1.1");
                                menuViewHolder.arrow.setVisibility(View.GONE);
                                break;
                            case CONTACTUS:
                                menuViewHolder.subTitle.setVisibility(View.GONE);
                                break;
                        }
                    }

                    break;
                // The day/night and closed-caption rows show the toggle image and no arrow, the
                // sign-out row hides every extra, and all other rows show the arrow.
                case SETTINGS_MENU:
                    type = ScreenType.getType(nav_submenuList[position]);
                    if (type != null) {
                        switch (type) {
                            case DAY_NIGHT_MODE:
                                menuViewHolder.ccImage.setVisibility(View.VISIBLE);
                                menuViewHolder.divider_line.setVisibility(View.VISIBLE);
                                menuViewHolder.arrow.setVisibility(View.GONE);
                                menuViewHolder.subTitle.setVisibility(View.GONE);

                                break;
                            case CLOSED_CAPTION:
                                menuViewHolder.ccImage.setVisibility(View.VISIBLE);
                                menuViewHolder.divider_line.setVisibility(View.VISIBLE);
                                menuViewHolder.arrow.setVisibility(View.GONE);
                                menuViewHolder.subTitle.setVisibility(View.GONE);
                                break;
                            case SIGN_OUT:
                                menuViewHolder.ccImage.setVisibility(View.GONE);
                                menuViewHolder.arrow.setVisibility(View.GONE);
                                menuViewHolder.subTitle.setVisibility(View.GONE);
                                menuViewHolder.divider_line.setVisibility(View.GONE);
                                break;
                            default:
                                menuViewHolder.ccImage.setVisibility(View.GONE);
                                menuViewHolder.arrow.setVisibility(View.VISIBLE);
                                menuViewHolder.divider_line.setVisibility(View.VISIBLE);
                                menuViewHolder.subTitle.setVisibility(View.GONE);
                                break;
                        }
                    }
                    // The closed-caption drawable is set on every settings row, including rows
                    // whose image is hidden.
                    if (preferences.enableCC("enableCC")) {
                        menuViewHolder.ccImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_cc_on));
                    } else {
                        menuViewHolder.ccImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_cc_off));
                    }
                    // On the day/night row this check runs after the closed-caption check, so the
                    // drawable shown there is the one chosen by "dayMode".
                    if (type == ScreenType.DAY_NIGHT_MODE && preferences.getBooleanPreference("dayMode")) {
                        menuViewHolder.ccImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_cc_on));
                    } else if (type == ScreenType.DAY_NIGHT_MODE) {
                        menuViewHolder.ccImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_cc_off));

                    }
                    break;
                case ACTIVE_SCREEN:
                    // Only the first session row shows the header. Its text comes from the
                    // language config when multiple display languages are supported and that
                    // config has a title, otherwise from the app configs.
                    if (position > 0) {
                        menuViewHolder.headerText.setVisibility(View.GONE);
                    } else {

                        Configs langConfigs = OTTApplication.getLanguageConfig();
                        if (ClientConfiguration.isSupportMultipleDisplayLanguages && OTTApplication.multilingualConfigList != null && langConfigs != null && langConfigs.getActiveScreensTitleFromSettings() != null) {
                            menuViewHolder.headerText.setText(langConfigs.getActiveScreensTitleFromSettings());
                            menuViewHolder.headerText.setVisibility(View.VISIBLE);
                        } else {
                            menuViewHolder.headerText.setText(ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext()).getActiveScreensTitleFromSettings());
                            menuViewHolder.headerText.setVisibility(View.VISIBLE);
                        }

                    }

                    Glide.with(menuViewHolder.device_image.getContext())
                            .load("")
                            .placeholder(R.drawable.default_img)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .error(R.drawable.default_img)
                            .into(menuViewHolder.device_image);
                    menuViewHolder.device_image.setVisibility(View.VISIBLE);
                    menuViewHolder.close_screen.setVisibility(View.VISIBLE);
                    // The row position becomes the button id, so close_screen knows which session
                    // to remove.
                    menuViewHolder.close_screen.setId(position);
                    menuViewHolder.close_screen.setOnClickListener(close_screen);
                    menuViewHolder.ccImage.setVisibility(View.GONE);
                    menuViewHolder.arrow.setVisibility(View.GONE);
                    menuViewHolder.subTitle.setVisibility(View.GONE);
                    break;
                case LINKED_DEVICES:

                    menuViewHolder.headerText.setVisibility(View.GONE);
                    menuViewHolder.close_screen.setVisibility(View.GONE);
                    menuViewHolder.current_device.setVisibility(View.GONE);
                    // The device comes from the list by position. Each field is written only when
                    // non-empty, so an empty field keeps whatever the recycled view showed before.
                    linkedDevices=userLinkedDevicesList.get(position);
                    if (userLinkedDeviceSize > 0) {
                        for (int i = 0; i < userLinkedDeviceSize; i++) {

                            if (!TextUtils.isEmpty(linkedDevices.getDeviceSubtype())) {
                                menuViewHolder.title.setVisibility(View.VISIBLE);
                                menuViewHolder.title.setText(linkedDevices.getDeviceSubtype());
                            }
                            if (!TextUtils.isEmpty(linkedDevices.getDeviceType())) {
                                menuViewHolder.subTitle.setVisibility(View.VISIBLE);
                                menuViewHolder.subTitle.setText(linkedDevices.getDeviceType());
                            }
                            if (!TextUtils.isEmpty(linkedDevices.getLastUsedDate())) {
                                menuViewHolder.lastUpdateTV.setVisibility(View.VISIBLE);
                                menuViewHolder.lastUpdateTV.setText(linkedDevices.getLastUsedDate());
                            }
                            // A logo URL is loaded with Glide. Without one, device types
                            // containing "Tv" or "Web Browser" (matched case-sensitively) get the
                            // TV image, and all others get the mobile image.
                            if (!TextUtils.isEmpty(linkedDevices.getDeviceLogo())) {
                                Glide.with(OTTApplication.getContext())
                                        .load(linkedDevices.getDeviceLogo())
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .error(R.drawable.default_img)
                                        .into(menuViewHolder.device_image);
                            } else if (linkedDevices.getDeviceType() != null && (linkedDevices.getDeviceType().contains("Tv") || linkedDevices.getDeviceType().contains("Web Browser"))) {
                                menuViewHolder.device_image.setImageDrawable(context.getDrawable(R.drawable.tv_image));
                            } else {
                                menuViewHolder.device_image.setImageDrawable(context.getDrawable(R.drawable.mobile_image));
                            }


                            // The current device shows a label instead of the log-out button, so
                            // it cannot be delinked from its own row; other rows get the button
                            // with their position as id.
                            if (linkedDevices.getIsCurrentDevice()!=null && linkedDevices.getIsCurrentDevice()) {
                                menuViewHolder.close_screen.setVisibility(View.GONE);
                                menuViewHolder.current_device.setVisibility(View.VISIBLE);
                                menuViewHolder.current_device.setText("Current Device");
                            } else{
                                menuViewHolder.current_device.setVisibility(View.GONE);
                                menuViewHolder.close_screen.setVisibility(View.VISIBLE);
                                menuViewHolder.close_screen.setText("Log Out");
                                menuViewHolder.close_screen.setId(position);

                            }
                        }
                    }

                    // The listener is attached on every row, but the button is hidden on the
                    // current device's row.
                    menuViewHolder.close_screen.setOnClickListener(delink_device);


                    break;
                case HELP_OPTIONS:
                    // The row position as id lets the click read the matching URL and title from
                    // webUrls and helpMenus.
                    menuViewHolder.itemView.setId(position);
                    menuViewHolder.subTitle.setVisibility(View.GONE);
                    menuViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // One flag is shared by all help rows: a click clears it and the
                            // runnable sets it again after 1000 ms, so further taps within that
                            // second are ignored.
                            if (isItemClicked) {
                                isItemClicked = false;
                                ClickHandler.postDelayed(isItemClickedRunnable, 1000);
                                NavigationUtils.openWebViewWithContent((FragmentActivity) v.getContext(), NavigationConstants.NAV_HELP, webUrls[v.getId()], helpMenus[v.getId()]);
                            }
                        }
                    });
                    break;
            }
        } else if (holder instanceof ToggleMenuViewHolder) {

        } else if (holder instanceof SmallMenuViewHolder) {
            // Small rows show only the label and an arrow.
            SmallMenuViewHolder menuViewHolder = (SmallMenuViewHolder) holder;
            menuViewHolder.title.setText(menuList[position]);
            menuViewHolder.subTitle.setVisibility(View.GONE);
            menuViewHolder.title.setVisibility(View.VISIBLE);
            menuViewHolder.arrow.setVisibility(View.VISIBLE);
        } else if (holder instanceof ButtonMenuViewHolder) {
            ButtonMenuViewHolder menuViewHolder = (ButtonMenuViewHolder) holder;
            User user = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser();
            if (user != null) {
                // The button row is visible only for a signed-in user whose status equals 1.
                if (user.getStatus() == 1) menuViewHolder.layout.setVisibility(View.VISIBLE);
                else menuViewHolder.layout.setVisibility(View.GONE);
            } else {
                menuViewHolder.layout.setVisibility(View.GONE);
            }
        } else if (holder instanceof FooterMenuViewHolder) {
            // The footer shows the sign-out button only for a signed-in user, plus the version and
            // device lines.
            FooterMenuViewHolder menuViewHolder = (FooterMenuViewHolder) holder;
            if (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser() != null)
                menuViewHolder.SignOutButton.setVisibility(View.VISIBLE);
            else menuViewHolder.SignOutButton.setVisibility(View.GONE);

            menuViewHolder.version_text.setText(context.getResources().getString(R.string.version) + "  1.1" + DownloadUtils.getBuildSuffix(menuViewHolder.SignOutButton.getContext()) + "(5)");
            menuViewHolder.version_text.setVisibility(View.VISIBLE);
            // The device line is hidden if building its text throws.
            if (menuViewHolder.devicedetails_text != null) {
                try {
                    menuViewHolder.devicedetails_text.setText(context.getResources().getString(R.string.device) + "  " + DeviceUtils.deviceManufacturer + ", " + DeviceUtils.os_version);
                    menuViewHolder.devicedetails_text.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    menuViewHolder.devicedetails_text.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * LINKED_DEVICES uses userLinkedDeviceSize; other lists use the label count, or the session
     * count when menuList is null.
     */
    @Override
    public int getItemCount() {
        int size = 0;
        if (listType.toString().equalsIgnoreCase(String.valueOf(ListType.LINKED_DEVICES))) {
            size = userLinkedDeviceSize;
        } else {
            size = menuList != null ? menuList.length : activeStreamSessionsSize;
        }
        return size;
    }

    /**
     * Rebuilds the working lists from the current arrays, drops the row named by item, then copies
     * the lists back. "downloads" needs both the my_downloads label and the nav_offline_video key,
     * while "language" and "partner" match on the key alone; any other item leaves the arrays
     * unchanged. Both arrays must be set before calling.
     */
    public void removeNavItems(String item) {
        menus = (new ArrayList<>(Arrays.asList(menuList)));
        nav_menus = (new ArrayList<>(Arrays.asList(nav_submenuList)));
        for (int i = 0; i < menus.size(); i++) {
            if (item.equalsIgnoreCase("downloads")) {
                if (menus.get(i).equalsIgnoreCase(context.getResources().getString(R.string.my_downloads)) && nav_menus.get(i).equalsIgnoreCase("nav_offline_video")) {
                    menus.remove(i);
                    nav_menus.remove(i);
                }
            } else if (item.equalsIgnoreCase("language")) {
                if (nav_menus.get(i).equalsIgnoreCase("nav_languages")) {
                    menus.remove(i);
                    nav_menus.remove(i);
                }
            } else if (item.equalsIgnoreCase("partner")) {
                if (nav_menus.get(i).equalsIgnoreCase("nav_content_filter")) {
                    menus.remove(i);
                    nav_menus.remove(i);
                }
            }
        }
        menuList = menus.toArray(new String[0]);
        nav_submenuList = nav_menus.toArray(new String[0]);
    }


    /**
     * Holders capture the listener when they are created, so it needs to be set before rows are
     * laid out.
     */
    public void setItemClickListener(MainActivity.ItemClickListener itemClickListener) {
        onItemClickListener = itemClickListener;
    }

    /**
     * Passed to menu holders, and called when a removed session's dialog is confirmed outside the
     * player.
     */
    private MainActivity.ItemClickListener onItemClickListener;
    /**
     * Debounce flag for help rows; true means the next click is accepted.
     */
    private boolean isItemClicked = true;
    /**
     * Posts the runnable that re-enables help clicks; the no-argument Handler uses the looper of
     * the thread that builds the adapter.
     */
    private Handler ClickHandler = new Handler();
    private Runnable isItemClickedRunnable = new Runnable() {
        public void run() {
            isItemClicked = true;
        }
    };


    /**
     * Rebuilds the arrays as the main menu: post-login for a signed-in user with an id, the guest
     * menu otherwise. It then redraws after 50 ms through a Handler on the calling thread and
     * leaves listType unchanged.
     */
    public void updateData() {
        if (menus != null) menus.clear();
        if (nav_menus != null) nav_menus.clear();
        user = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser();
        if (user != null && user.getUserId() != null) {
            menus.addAll(Arrays.asList(context.getResources().getStringArray(R.array.menu_items_postlogin)));
            nav_menus.addAll(Arrays.asList(context.getResources().getStringArray(R.array.nav_menu_items_postlogin)));
            CustomLog.e("menuList", " : " + menuList);
        } else {
            menus.addAll(Arrays.asList(context.getResources().getStringArray(R.array.menu_items)));
            nav_menus.addAll(Arrays.asList(context.getResources().getStringArray(R.array.nav_menu_items)));
        }

        // Both arrays come from the same branch, so they stay index-aligned.
        menuList = menus.toArray(new String[0]);
        nav_submenuList = nav_menus.toArray(new String[0]);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        }, 50);
    }
}
