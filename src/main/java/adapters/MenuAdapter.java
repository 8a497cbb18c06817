/*
 * Builds the rows for one of several menus or device lists and binds them into a RecyclerView,
 * with the ListType passed to the constructor choosing which one. For menu types the constructor
 * fills two arrays that run in step, displayNames for titles and navKeys for navigation keys, from
 * string-array resources, remote config flags and the logged-in user; every later edit copies them
 * into menuTitles and navKeyList, changes both at the same index, and copies them back.
 * getItemViewType and onCreateViewHolder choose a layout and holder class per row, and
 * onBindViewHolder fills it by looking up the row's navKey through ScreenType.getType. For active
 * stream sessions and linked devices the raw list from the constructor is kept, and the close
 * buttons call the SDK user manager to end a session or delink a device, then show dialogs,
 * refresh or log in again. setItemClickListener has to be called before holders are created, and
 * refreshMenu rebuilds the main menu and notifies after a short delay.
 */
package adapters;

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
import com.ott.vodafoneplay.R;
import com.evberen.ott.AppConfig;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.enums.ListType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.fragments.ActivateDeviceFragment;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.AppInfoUtils;
import com.evberen.ott.utils.DateTimeUtils;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.AppPreferences;
import com.evberen.ott.utils.RemoteConfigLoader;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.payments.ActivePackagesResponse;
import com.evberen.ottsdk.model.user.ActiveStreamSessions;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.model.user.UserLinkedDevices;
import com.evberen.ottsdk.utils.DeviceUtils;

import app.callbacks.ItemClickListener;
import app.settings.LinkedDevicesFragment;
import analytics2.AnalyticsHelper;
import analytics2.AnalyticsKeys;
import analytics2.AnalyticsTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuAdapter extends RecyclerView.Adapter {
    /**
     * Row count for ACTIVE_SCREEN lists, set from the passed list's size; it stays -1 for other
     * list types and is only read when displayNames is null.
     */
    private int activeScreenCount = -1;
    /**
     * Raw list of ActiveStreamSessions for ACTIVE_SCREEN, held by reference; onBindViewHolder and
     * removeActiveSession read it by adapter position.
     */
    List activeSessions = new ArrayList<>();// List<ActiveStreamSessions>
    private Context context;
    /**
     * Row titles; index i belongs with navKeys[i], and for menu types its length is the item
     * count.
     */
    private String[] displayNames;
    private ListType listType;
    private Fragment fragment;
    private boolean showSignOutItem;
    /**
     * Compared with AppUtils.navFromPlayer, ignoring case, to pick the confirmation text and what
     * the dialog button does after a session is removed.
     */
    private String sourceScreen = "";
    private AppPreferences preferences;
    private User loggedUser;
    /**
     * Set only when the constructor's list argument is an ActivePackagesResponse; ACCOUNT_MENU
     * rows read it for package, gateway and purchase subtitles and hide the subtitle when it is
     * null.
     */
    private ActivePackagesResponse packagesResponse;
    /**
     * Working copies of the titles and keys; they are edited together and then copied back into
     * displayNames and navKeys so both arrays keep the same length.
     */
    ArrayList<String> menuTitles;
    /**
     * Set to the session at the position being bound; each bind overwrites it.
     */
    private ActiveStreamSessions activeSession;
    private ScreenType screenType;
    /**
     * Help link URLs, one per help row, at the same index as helpNames; the help row click handler
     * reads both using the view id.
     */
    private String[] helpUrls = null;
    private String[] helpNames = null;
    ArrayList<String> navKeyList;
    /**
     * Navigation key per row; binding maps it to a ScreenType, and it is null for ACTIVE_SCREEN,
     * LINKED_DEVICES and HELP_OPTIONS.
     */
    private String[] navKeys;
    /**
     * Passed into each holder in onCreateViewHolder and called when an active-session removal
     * dialog is confirmed outside the player.
     */
    private MainActivity.ItemClickListener itemClickListener;
    /**
     * Item count for LINKED_DEVICES, set from the passed list's size and updated after a delink;
     * -1 until then.
     */
    private int linkedDeviceCount = -1;
    /**
     * Raw list of UserLinkedDevices for LINKED_DEVICES; delinkDevice removes entries from it in
     * place.
     */
    List linkedDevices = new ArrayList<>();
    private UserLinkedDevices linkedDevice;

    /**
     * The view inflated most recently by onCreateViewHolder.
     */
    private View currentView;

    /**
     * The list argument means different things by type: a User for PROFILE_MENU, a List for
     * ACTIVE_SCREEN and LINKED_DEVICES, and it is stored as packagesResponse whenever it is an
     * ActivePackagesResponse. Everything is built here, once; later changes to preferences or
     * config only show up through removeMenuItem or refreshMenu.
     */
    public MenuAdapter(Context context, ListType listType, Object list, String sourceScreen, boolean showSignOutItem, Fragment fragment) {
        menuTitles = new ArrayList<String>();
        navKeyList = new ArrayList<String>();
        this.context = context;
        this.sourceScreen = sourceScreen;
        this.fragment = fragment;
        this.showSignOutItem = showSignOutItem;
        this.listType = listType;
        // Logged user from the SDK preference manager; may be null for a guest, and PROFILE_MENU
        // replaces it with the passed User.
        loggedUser = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser();
        preferences = AppPreferences.getInstance(context);
        if (list instanceof ActivePackagesResponse) {
            this.packagesResponse = (ActivePackagesResponse) list;
        }

        // Config can be null; the SETTINGS_MENU checks test for that before each read.
        Configs config = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext());

        if (menuTitles != null) {
            menuTitles.clear();
        }
        if (navKeyList != null) {
            navKeyList.clear();
        }

        switch (this.listType) {

            case MAIN_MENU:

                // The title and key arrays must have the same length and order, because row i
                // takes its title from one and its navigation key from the other.
                menuTitles.addAll(Arrays.asList(context.getResources().getStringArray(R.array.menu_items)));
                navKeyList.addAll(Arrays.asList(context.getResources().getStringArray(R.array.nav_menu_items)));
                // toArray with a presized array yields a String[] of exactly the list's length.
                displayNames = (String[]) menuTitles.toArray(new String[menuTitles.size()]);
                navKeys = (String[]) navKeyList.toArray((new String[navKeyList.size()]));
                break;

            case ACCOUNT_MENU:
                loggedUser = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser();


                // The sign-out variant takes its own pair of arrays and skips the email/mobile
                // filtering below.
                if (this.showSignOutItem) {

                    displayNames = context.getResources().getStringArray(R.array.account_items_signout);
                    navKeys = context.getResources().getStringArray(R.array.nav_account_items_signout);
                } else {

                    displayNames = context.getResources().getStringArray(R.array.account_items);
                    navKeys = context.getResources().getStringArray(R.array.nav_account_items);
                    // The arrays are copied into ArrayLists because the arrays from getStringArray
                    // have a fixed length and rows may need to be removed.
                    menuTitles = new ArrayList<String>(Arrays.asList(displayNames));
                    navKeyList = new ArrayList<String>(Arrays.asList(navKeys));

                    for (int i = 0; i < menuTitles.size(); i++) {
                        // A row is dropped only when both its title and its key match, so a
                        // relabeled or rekeyed row stays. The flags are read as true to remove.
                        if (AppConfig.hideEmailMenu) {
                            if (menuTitles.get(i).equalsIgnoreCase("Email")) {
                                if (navKeyList.get(i).equalsIgnoreCase("nav_email")) {
                                    menuTitles.remove(i);
                                    navKeyList.remove(i);
                                }
                            }
                        }

                        if (AppConfig.hideMobileMenu) {
                            if (menuTitles.get(i).equalsIgnoreCase("Mobile Number")) {
                                if (navKeyList.get(i).equalsIgnoreCase("nav_mobile")) {
                                    menuTitles.remove(i);
                                    navKeyList.remove(i);
                                }
                            }
                        }
                    }

                    // The filtered lists become the arrays used for display and navigation.
                    displayNames = (String[]) menuTitles.toArray(new String[menuTitles.size()]);
                    navKeys = (String[]) navKeyList.toArray((new String[navKeyList.size()]));
                }

                break;

            case PROFILE_MENU:
                // The passed object becomes the user shown in the profile rows; an object of
                // another type throws ClassCastException, and a null leaves loggedUser null.
                loggedUser = (User) list;
                displayNames = context.getResources().getStringArray(R.array.profile_items);
                navKeys = context.getResources().getStringArray(R.array.nav_profile_items);

                break;

            case INFO_MENU:
                // Info rows come straight from resources with no filtering.
                displayNames = context.getResources().getStringArray(R.array.info_items);
                navKeys = context.getResources().getStringArray(R.array.nav_info_items);

                break;

            case SETTINGS_MENU:

                // Title for the optional event-purchases row; it stays empty if the config JSON
                // has no entries or fails to parse.
                String eventSideMenuTitle="";
                // When packages are hidden by config, the free-user arrays are appended to the
                // working lists; displayNames and navKeys are only assigned from those lists in
                // the app-settings or video-quality block below.
                if (config != null && config.getShowPackages() != null && config.getShowPackages().equalsIgnoreCase("false")) {
                    if (loggedUser == null) {

                        menuTitles.addAll(Arrays.asList(context.getResources().getStringArray(R.array.menu_items_free_user)));
                        navKeyList.addAll(Arrays.asList(context.getResources().getStringArray(R.array.nav_menu_items_free_user)));

                    } else {

                        menuTitles.addAll(Arrays.asList(context.getResources().getStringArray(R.array.menu_items_postlogin_free_user)));
                        navKeyList.addAll(Arrays.asList(context.getResources().getStringArray(R.array.nav_menu_items_postlogin_free_user)));

                    }
                } else {

                    // With packages shown, titles depend on whether a user is logged in and owns
                    // any package, but both logged-in title arrays share one key array, so their
                    // rows must line up with it.
                    if (loggedUser == null) {

                        displayNames = context.getResources().getStringArray(R.array.menu_items);
                        navKeys = context.getResources().getStringArray(R.array.nav_menu_items);

                    } else {

                        // Reads the size of getPackages() directly, so a logged user is expected
                        // to carry a non-null package list.
                        if (loggedUser.getPackages().size() > 0) {

                            displayNames = context.getResources().getStringArray(R.array.menu_items_postlogin);
                        } else {
                            displayNames = context.getResources().getStringArray(R.array.menu_items_postlogin_new_user);
                        }
                        navKeys = context.getResources().getStringArray(R.array.nav_menu_items_postlogin);
                    }

                    menuTitles = new ArrayList<String>(Arrays.asList(displayNames));
                    navKeyList = new ArrayList<String>(Arrays.asList(navKeys));
                    // Apply Prepaid PIN goes just before the last row: with five rows it is
                    // inserted at index 4, and the former last row moves to index 5. Lists of one
                    // row or fewer get nothing.
                    if (config != null && config.getShowRedeemVoucher() != null && config.getShowRedeemVoucher().equalsIgnoreCase("true")) {

                        if (menuTitles.size() > 1) {
                            menuTitles.add(menuTitles.size() - 1, "Apply Prepaid PIN");
                            navKeyList.add(navKeyList.size() - 1, "nav_redeem_voucher");
                        }

                    }

                }


                // Settings entries go after the profile row when a user is logged in
                int position = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() != null ? 1 : 0;

                // Only one of App Settings or Video Quality is added, App Settings taking
                // precedence, both at the index chosen above. toArray(new String[1]) returns a new
                // array of the list's full size whenever the list has more than one element.
                if (AppConfig.offlineDownloadsEnabled && config != null && config.getEnableOfflineDownloads() != null && config.getEnableOfflineDownloads().equalsIgnoreCase("true")) {
                    menuTitles.add(position, context.getResources().getString(R.string.app_settings));
                    displayNames = (String[]) menuTitles.toArray(new String[1]);
                    navKeyList.add(position, "nav_app_settings");
                    navKeys = (String[]) navKeyList.toArray(new String[1]);
                } else {
                    // Video Quality needs the build flag and the config flag, which is trimmed
                    // before the case-insensitive match with "true"; otherwise the lists are
                    // copied to the arrays unchanged.
                    if (AppConfig.bitrateEnabled) {
                        if (config != null && config.getEnableBitrateFeature() != null && config.getEnableBitrateFeature().trim().equalsIgnoreCase("true")) {
                            menuTitles.add(position, context.getResources().getString(R.string.video_quality));
                            displayNames = (String[]) menuTitles.toArray(new String[1]);

                            navKeyList.add(position, "nav_video_quality");
                            navKeys = (String[]) navKeyList.toArray(new String[1]);

                        } else {
                            displayNames = (String[]) menuTitles.toArray(new String[1]);

                            navKeys = (String[]) navKeyList.toArray(new String[1]);
                        }

                    } else {

                        displayNames = (String[]) menuTitles.toArray(new String[1]);
                        navKeys = (String[]) navKeyList.toArray(new String[1]);
                    }
                }


                // The event row needs a logged-in user and a non-empty eventSideMenuPages string,
                // a JSON array of objects read for "displayName" and "targetPath".
                if(loggedUser != null && config != null && config.getEventSideMenuPages() != null && !config.getEventSideMenuPages().isEmpty()) {
                    String events = config.getEventSideMenuPages();

                    if (events != null && !events.isEmpty()) {
                        // Parse errors are caught and ignored, so the row below is still inserted
                        // using the last title read before the failure, or an empty title.
                        try {
                            JSONArray jsonArray = new JSONArray(events);

                            // The last entry's display name becomes the menu title
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                eventSideMenuTitle = jsonObject.getString("displayName");
                                Logger2.logDebug("JSON_DATA", "Name: " + jsonObject.getString("targetPath"));
                            }

                        } catch (Exception e) {

                        }
                    }

                    // Inserted at fixed index 3: rows A, B, C, D become A, B, C, event, D. This
                    // requires at least three rows already in the lists, or add throws
                    // IndexOutOfBoundsException.
                    menuTitles.add(3, eventSideMenuTitle);
                    displayNames = (String[]) menuTitles.toArray(new String[3]);

                    navKeyList.add(3, "nav_event_purchases");
                    navKeys = (String[]) navKeyList.toArray(new String[3]);

                }

                // This reads as config present and either (download flag missing) or (download
                // flag present and "false" after trimming, in any case).
                // Either one removes the downloads row.
                if(config != null && (config.getEnableOfflineDownloads()==null || config.getEnableOfflineDownloads()!=null && config.getEnableOfflineDownloads().trim().equalsIgnoreCase("false"))) {
                    // removeMenuItem rebuilds its lists from displayNames and navKeys, so every
                    // branch above has to leave those arrays current before this call.
                    removeMenuItem("downloads");
                }

                // The language row is kept if either dynamic config or the language filter is
                // enabled.
                if(!AppConfig.useDynamicConfig && !RemoteConfigLoader.enableLanguageFilter) {
                    removeMenuItem("language");
                }

                // The partner row depends only on the remote content-partner flag.
                if(!RemoteConfigLoader.enableContentPartnerFilter) {
                    removeMenuItem("partner");
                }

                // Sign Out is appended as the last row only when the feature is on and the stored
                // user has a non-null user id; every path ends with the arrays matching the lists.
                if(AppConfig.signOutEnabled) {
                    if (SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() != null) {
                        if (SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser().getUserId() != null) {
                            menuTitles.add(menuTitles.size(), context.getResources().getString(R.string.sign_out));
                            displayNames = (String[]) menuTitles.toArray(new String[menuTitles.size()]);

                            navKeyList.add(navKeyList.size(), "nav_sign_out");
                            navKeys = (String[]) navKeyList.toArray((new String[navKeyList.size()]));
                        } else {
                            displayNames = (String[]) menuTitles.toArray(new String[menuTitles.size()]);
                            navKeys = (String[]) navKeyList.toArray((new String[navKeyList.size()]));
                        }
                    } else {

                        displayNames = (String[]) menuTitles.toArray(new String[menuTitles.size()]);

                        navKeys = (String[]) navKeyList.toArray((new String[navKeyList.size()]));
                    }
                }else{
                    displayNames = (String[]) menuTitles.toArray(new String[menuTitles.size()]);

                    navKeys = (String[]) navKeyList.toArray((new String[navKeyList.size()]));

                }
                break;


            case ACTIVE_SCREEN:
                // The list is kept by reference and displayNames stays null, so getItemCount uses
                // activeScreenCount; an argument that is not a List leaves the count at -1.
                if (list instanceof List) {
                    activeSessions = (List) list;
                    this.activeScreenCount = activeSessions.size();
                }
                break;
            case LINKED_DEVICES:
                // Same pattern as active sessions, counted through linkedDeviceCount, which
                // getItemCount returns for this type.
                if (list instanceof List) {
                    linkedDevices = (List) list;
                    this.linkedDeviceCount = linkedDevices.size();
                }
                break;

            case HELP_OPTIONS:


                // The language-specific help JSON wins when dynamic config is on, the multilingual
                // list is loaded and that config has help JSON; otherwise the base config's help
                // JSON is used.
                Configs additionalConfig = OTTApplication.getLanguageConfig();
                String helpJson = null;
                if (AppConfig.useDynamicConfig && OTTApplication.multilingualConfigList != null && additionalConfig != null && additionalConfig.getHelpJsonString() != null) {
                    helpJson = additionalConfig.getHelpJsonString();
                } else {
                    helpJson = config.getHelpJsonString();
                }

                if (helpJson != null) {

                    try {
                        // Each element of the array is an object with "name" and "webUrl";
                        // optString gives an empty string for a missing key. For example, two
                        // entries produce two-element helpNames and helpUrls arrays at matching
                        // indices.
                        JSONArray jsonArray = new JSONArray(helpJson);
                        int length = jsonArray.length();
                        helpNames = new String[length];
                        helpUrls = new String[length];
                        for (int i = 0; i < length; i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            helpNames[i] = jsonObject.optString("name");
                            helpUrls[i] = jsonObject.optString("webUrl");
                        }
                        Logger2.logMessage("JSONArray ", "" + jsonArray);
                    } catch (JSONException e) {
                        Logger2.logMessage("Error", e.toString());
                    }
                }
                // Help rows use the help names as titles and have no navKeys, so
                // onCreateViewHolder builds their holders from activeSessions.
                displayNames = helpNames;

                break;
        }


    }

    /**
     * For MAIN_MENU every position before the last is type 1, a tile, and the last is type 2: six
     * titles give tiles at 0 to 4 and a list row at 5. For SETTINGS_MENU the last position is type
     * 5, the footer, whether or not a user is logged in, and the others are type 2. Other list
     * types always get type 2.
     */
    @Override
    public int getItemViewType(int position) {

        if (listType == ListType.MAIN_MENU) {
            // When displayNames is null the bound is activeScreenCount instead of length minus
            // one.
            if (position > -1 && position < (displayNames != null ? displayNames.length - 1 : activeScreenCount)) {
                return 1;
            } else {
                return 2;
            }
        } else if (listType == ListType.SETTINGS_MENU) {
            if (SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() != null) {
                if (position == displayNames.length-1) {

                    if (position == displayNames.length-1) {
                        return 5;
                    } else {

                        return 4;
                    }

                }
            }

            if (position == displayNames.length - 1) {
                return 5;
            } else {
                return 2;
            }
        }

        return 2;
    }

    /**
     * Maps each view type to a layout and holder class; the holders take either the navKeys array
     * or a raw list as their third argument, plus the click listener set at that moment.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case 1:
                currentView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.nav_menu_item_small, parent, false);
                viewHolder = new TileViewHolder(currentView, itemClickListener, navKeys, viewType);
                break;

            case 2:

                // Compares the string forms of listType and LINKED_DEVICES, ignoring case;
                // linked-device rows get their own layout and no click listener.
                if (listType.toString().equalsIgnoreCase(String.valueOf(ListType.LINKED_DEVICES))) {
                    currentView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.linked_devices_item, parent, false);
                    viewHolder = new DeviceViewHolder(currentView, null, linkedDevices, viewType);
                } else {

                    currentView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.nav_menu_item, parent, false);
                    // navKeys is null for ACTIVE_SCREEN and HELP_OPTIONS, so those rows are built
                    // with the active-session list instead.
                    if (navKeys != null) {
                        viewHolder = new DeviceViewHolder(currentView, itemClickListener, navKeys, viewType);
                    } else {
                        viewHolder = new DeviceViewHolder(currentView, null, activeSessions, viewType);
                    }
                }
                break;

            case 3:
                currentView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.nav_menu_item_toggle, parent, false);
                // Toggle rows use the toggle layout and are left unbound in onBindViewHolder.
                viewHolder = new LanguageViewHolder(currentView, itemClickListener, navKeys, viewType);
                break;


            case 4:
                currentView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.nav_menu_item_button, parent, false);
                viewHolder = new NavViewHolder(currentView, itemClickListener, navKeys, viewType);
                break;
            case 5:
                currentView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_footer_item, parent, false);
                // The footer holder shows sign-in/out buttons plus version and device text.
                viewHolder = new AccountViewHolder(currentView, itemClickListener, navKeys, viewType);
                break;
            default:
                currentView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.nav_menu_item, parent, false);
                viewHolder = new DeviceViewHolder(currentView, itemClickListener, navKeys, viewType);
                break;
        }
        return viewHolder;

    }

    /**
     * Dispatches on the holder class. DeviceViewHolder rows set a title first and then adjust
     * subtitle, icons and clicks per list type; tiles, nav buttons and the footer each have their
     * own branch below.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof DeviceViewHolder) {
            final DeviceViewHolder deviceViewHolder = (DeviceViewHolder) holder;
            if (displayNames != null) {
                // Menu types title rows from displayNames; the session and linked-device types
                // have null names and fall through to their lists.
                deviceViewHolder.titleText.setText(displayNames[position]);
            } else if (activeScreenCount > 0) {
                activeSession = (ActiveStreamSessions) activeSessions.get(position);
                deviceViewHolder.titleText.setText(activeSession.getDeviceName());
            } else if (listType.toString().equalsIgnoreCase(String.valueOf(ListType.LINKED_DEVICES))) {
                if (linkedDeviceCount > 0) {
                    linkedDevice = (UserLinkedDevices) linkedDevices.get(position);
                }

            }


            switch (listType) {

                case MAIN_MENU:

                    // getType turns the row's key into a ScreenType; keys with no match give null,
                    // and the subtitle is then hidden.
                    screenType = ScreenType.getType(navKeys[position]);

                    if (screenType != null) {

                        switch (screenType) {
                            case VIEW_LANGUAGES:


                                // Prefers the stored preferred-language list for the subtitle,
                                // falls back to the logged user's languages, and hides the
                                // subtitle when both are empty or there is no user.
                                if (SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getPreferedeLanguages() != null && !SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getPreferedeLanguages().isEmpty()) {
                                    deviceViewHolder.subTitleText.setText(DownloadUtils.getContentLanguageName(SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getPreferedeLanguages()));
                                    deviceViewHolder.subTitleText.setVisibility(View.VISIBLE);

                                } else {
                                    User loggedUser = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser();
                                    if (loggedUser != null) {
                                        if (!loggedUser.getLanguages().isEmpty()) {
                                            deviceViewHolder.subTitleText.setText(DownloadUtils.getContentLanguageName(loggedUser.getLanguages()));
                                            deviceViewHolder.subTitleText.setVisibility(View.VISIBLE);
                                        } else {
                                            deviceViewHolder.subTitleText.setVisibility(View.GONE);
                                        }

                                    } else {
                                        deviceViewHolder.subTitleText.setVisibility(View.GONE);
                                    }

                                }

                                break;
                            default:
                                deviceViewHolder.subTitleText.setVisibility(View.GONE);
                                break;

                        }

                    } else {
                        deviceViewHolder.subTitleText.setVisibility(View.GONE);
                    }

                    break;


                case ACCOUNT_MENU:
                    // The switch below needs every account key to map to a ScreenType, because
                    // switching on a null enum throws NullPointerException; rows whose type is not
                    // listed keep their layout defaults.
                    screenType = ScreenType.getType(navKeys[position]);
                    Logger2.logMessage("meulist :", "*******" + ScreenType.getType(navKeys[position]));
                    switch (screenType) {

                        case MY_PROFILE:
                            if (loggedUser != null) {
                                if (loggedUser.getPhoneNumber() != null) {
                                    deviceViewHolder.subTitleText.setText("" + loggedUser.getPhoneNumber());
                                }
                            }

                            break;


                        case UPDATE_MOBILE:
                            // Title is replaced with the resource string and the trailing control
                            // becomes the change label.
                            deviceViewHolder.titleText.setText(context.getResources().getString(R.string.mobileNumber));
                            if (loggedUser != null) {
                                if (loggedUser.getPhoneNumber() != null && loggedUser.getPhoneNumber().trim().length() > 0) {
                                    deviceViewHolder.subTitleText.setText("" + loggedUser.getPhoneNumber());
                                }
                            }
                            deviceViewHolder.checkIcon.setVisibility(View.GONE);
                            deviceViewHolder.changeText.setVisibility(View.VISIBLE);
                            break;

                        case PROFILE_EMAIL:
                            deviceViewHolder.titleText.setText(context.getResources().getString(R.string.email));
                            if (loggedUser != null) {
                                if (loggedUser.getEmail() != null) {
                                    deviceViewHolder.subTitleText.setText("" + loggedUser.getEmail());
                                }
                            }
                            deviceViewHolder.checkIcon.setVisibility(View.GONE);
                            deviceViewHolder.changeText.setVisibility(View.VISIBLE);

                            break;

                        case UPDATE_PASSWORD:

                            // Marks the subtitle text as a password so its contents display
                            // masked.
                            deviceViewHolder.subTitleText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            deviceViewHolder.checkIcon.setVisibility(View.GONE);
                            deviceViewHolder.changeText.setVisibility(View.VISIBLE);
                            break;
                        case USER_PROFILE:
                            deviceViewHolder.subTitleText.setVisibility(View.GONE);
                            deviceViewHolder.checkIcon.setVisibility(View.VISIBLE);
                            break;
                        case ACTIVE_PACKAGES:
                            // Subtitle is "name - Will Auto-renew on date" for a recurring package
                            // that is still subscribed, "name - Expires on date" once
                            // unsubscribed, and hidden otherwise, including when either flag is
                            // null. Dates use the pattern dd MMM, yyyy: day, short month name,
                            // year.
                            if (packagesResponse != null && packagesResponse.getIsRecurring() != null && packagesResponse.getIsUnSubscribed() != null &&
                                    packagesResponse.getIsRecurring() && !packagesResponse.getIsUnSubscribed()) {

                                deviceViewHolder.subTitleText.setText(packagesResponse.getName() + " - " +"Will Auto-renew on "
                                        + DateTimeUtils.formatTimestamp("" + packagesResponse.getExpiryDate(), "dd MMM, yyyy"));


                            } else if (packagesResponse != null && packagesResponse.getIsUnSubscribed() != null && packagesResponse.getIsUnSubscribed()) {
                                deviceViewHolder.subTitleText.setText(packagesResponse.getName() + " - " +"Expires on "
                                        + DateTimeUtils.formatTimestamp("" + packagesResponse.getExpiryDate(), "dd MMM, yyyy"));
                            } else {

                                deviceViewHolder.subTitleText.setVisibility(View.GONE);
                            }
                            deviceViewHolder.checkIcon.setVisibility(View.VISIBLE);
                            deviceViewHolder.changeText.setVisibility(View.GONE);
                            break;

                        case PAYMENT_METHOD:
                            // Shows the gateway name of the active package, or hides the subtitle
                            // when there is no package response.
                            if (packagesResponse != null) {
                                deviceViewHolder.subTitleText.setText(packagesResponse.getGatewayName());
                            } else {
                                deviceViewHolder.subTitleText.setVisibility(View.GONE);
                            }
                            deviceViewHolder.checkIcon.setVisibility(View.VISIBLE);
                            deviceViewHolder.changeText.setVisibility(View.GONE);
                            break;

                        case TRANSACTIONS:
                            if (packagesResponse != null) {
                                deviceViewHolder.subTitleText.setText("Last Transaction " +
                                        DateTimeUtils.formatTimestamp("" + packagesResponse.getPurchaseDate(), "dd MMM, yyyy"));
                            } else {
                                deviceViewHolder.subTitleText.setVisibility(View.GONE);
                            }
                            deviceViewHolder.checkIcon.setVisibility(View.VISIBLE);
                            deviceViewHolder.changeText.setVisibility(View.GONE);
                            break;
                        case BILLING_INFO:
                            // Shows a fixed resource string regardless of the user.
                            deviceViewHolder.subTitleText.setText(R.string.card_available);
                            break;

                    }

                    break;

                case PROFILE_MENU:

                    // Unlike the account branch, this checks for a null screen type before
                    // switching.
                    screenType = ScreenType.getType(navKeys[position]);
                    Logger2.logMessage("meulist :", "*******" + ScreenType.getType(navKeys[position]));
                    screenType = ScreenType.getType(navKeys[position]);

                    if (screenType != null) {

                        switch (screenType) {

                            case UPDATE_MOBILE:
                                if (loggedUser != null) {
                                    if (loggedUser.getPhoneNumber() != null) {
                                        deviceViewHolder.subTitleText.setText("" + loggedUser.getPhoneNumber());
                                    }
                                }
                                deviceViewHolder.checkIcon.setVisibility(View.INVISIBLE);
                                deviceViewHolder.changeText.setVisibility(View.VISIBLE);
                                break;

                            case PROFILE_EMAIL:
                                if (loggedUser != null) {
                                    if (loggedUser.getEmail() != null) {
                                        deviceViewHolder.subTitleText.setText("" + loggedUser.getEmail());
                                    }
                                }
                                deviceViewHolder.checkIcon.setVisibility(View.INVISIBLE);
                                deviceViewHolder.changeText.setVisibility(View.VISIBLE);

                                break;

                            case UPDATE_PASSWORD:

                                // Same masking as the account password row, but here both the
                                // check icon and the change label stay visible.
                                deviceViewHolder.subTitleText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                                deviceViewHolder.checkIcon.setVisibility(View.VISIBLE);
                                deviceViewHolder.changeText.setVisibility(View.VISIBLE);
                                break;

                            // Reads loggedUser without a null check, so PROFILE_MENU needs a
                            // non-null User. M, F or O in either case map to Male, Female or
                            // Others; any other value, empty or null shows "--".
                            case PROFILE_GENDER:


                                if (loggedUser.getGender() != null && loggedUser.getGender().length() > 0) {
                                    String gender = loggedUser.getGender();
                                    switch (gender) {
                                        case "M":
                                        case "m":
                                            deviceViewHolder.subTitleText.setText("Male");
                                            break;

                                        case "F":
                                        case "f":
                                            deviceViewHolder.subTitleText.setText("Female");
                                            break;

                                        case "O":
                                        case "o":
                                            deviceViewHolder.subTitleText.setText("Others");
                                            break;

                                        default:
                                            deviceViewHolder.subTitleText.setText("--");
                                            break;
                                    }
                                } else
                                    deviceViewHolder.subTitleText.setText("--");
                                deviceViewHolder.checkIcon.setVisibility(View.GONE);
                                deviceViewHolder.changeText.setVisibility(View.GONE);

                                break;

                            // The subtitle is first set from getName and then overwritten by a
                            // fallback chain: first plus last when both are non-blank, then first,
                            // then last, then name, then email. First "Ana" with a blank last name
                            // shows "Ana".
                            case PROFILE_NAME:
                                deviceViewHolder.subTitleText.setText("" + loggedUser.getName());
                                deviceViewHolder.checkIcon.setVisibility(View.GONE);
                                deviceViewHolder.changeText.setText("Edit");
                                deviceViewHolder.changeText.setVisibility(View.GONE);
                                if (loggedUser != null && loggedUser.getFirstName() != null && loggedUser.getFirstName().trim().length() > 0
                                        && loggedUser.getLastName() != null && loggedUser.getLastName().trim().length() > 0) {
                                    deviceViewHolder.subTitleText.setText(loggedUser.getFirstName() + " " + loggedUser.getLastName());
                                } else if (loggedUser != null && loggedUser.getFirstName() != null && loggedUser.getFirstName().trim().length() > 0) {
                                    deviceViewHolder.subTitleText.setText(loggedUser.getFirstName() );
                                } else if (loggedUser != null && loggedUser.getLastName() != null && loggedUser.getLastName().trim().length() > 0) {
                                    deviceViewHolder.subTitleText.setText(loggedUser.getLastName());
                                } else if (loggedUser != null && loggedUser.getName() != null && loggedUser.getName().trim().length() > 0) {
                                    deviceViewHolder.subTitleText.setText(loggedUser.getName());
                                } else {
                                    deviceViewHolder.subTitleText.setText(loggedUser.getEmail());
                                }
                                break;

                            // The date of birth is concatenated to a string before formatting with
                            // dd/MM/yyyy; with no date the row shows "--".
                            case PROFILE_DOB:
                                deviceViewHolder.checkIcon.setVisibility(View.GONE);

                                deviceViewHolder.changeText.setText("Edit");
                                deviceViewHolder.changeText.setVisibility(View.GONE);
                                if (loggedUser.getDob() != null)
                                    deviceViewHolder.subTitleText.setText(DateTimeUtils.formatTimestamp("" + loggedUser.getDob(), "dd/MM/yyyy"));
                                else
                                    deviceViewHolder.subTitleText.setText("--");
                                break;
                        }

                    }

                    break;

                case INFO_MENU:
                    screenType = ScreenType.getType(navKeys[position]);

                    if (screenType != null) {

                        switch (screenType) {

                            case CONTACTUS:
                                deviceViewHolder.subTitleText.setVisibility(View.GONE);
                                break;

                            case VERSION:

                                // The version row appends a fixed " 2.0" to its title and hides
                                // the subtitle.
                                deviceViewHolder.titleText.setText(displayNames[position] + " 2.0");
                                deviceViewHolder.subTitleText.setVisibility(View.GONE);
                                deviceViewHolder.subTitleText.setText("2.0");
                                deviceViewHolder.checkIcon.setVisibility(View.GONE);
                                break;

                        }

                    }
                    break;

                case SETTINGS_MENU:
                    screenType = ScreenType.getType(navKeys[position]);
                    if (screenType != null) {
                        switch (screenType) {
                            // Caption and day/night rows show the trailing toggle icon instead of
                            // the check icon; Sign Out hides all decorations; every other settings
                            // row shows the check icon.
                            case CLOSED_CAPTION:
                                deviceViewHolder.trailIcon.setVisibility(View.VISIBLE);
                                deviceViewHolder.dividerLine.setVisibility(View.VISIBLE);
                                deviceViewHolder.checkIcon.setVisibility(View.GONE);
                                deviceViewHolder.subTitleText.setVisibility(View.GONE);
                                break;
                            case DAY_NIGHT_MODE:
                                deviceViewHolder.trailIcon.setVisibility(View.VISIBLE);
                                deviceViewHolder.dividerLine.setVisibility(View.VISIBLE);
                                deviceViewHolder.checkIcon.setVisibility(View.GONE);
                                deviceViewHolder.subTitleText.setVisibility(View.GONE);
                                break;
                            case SIGN_OUT:
                                deviceViewHolder.trailIcon.setVisibility(View.GONE);
                                deviceViewHolder.checkIcon.setVisibility(View.GONE);
                                deviceViewHolder.subTitleText.setVisibility(View.GONE);
                                deviceViewHolder.dividerLine.setVisibility(View.GONE);
                                break;
                            default:
                                deviceViewHolder.trailIcon.setVisibility(View.GONE);
                                deviceViewHolder.checkIcon.setVisibility(View.VISIBLE);
                                deviceViewHolder.dividerLine.setVisibility(View.VISIBLE);
                                deviceViewHolder.subTitleText.setVisibility(View.GONE);
                                break;
                        }

                    }

                    // Both checks set the same trailIcon. The dayMode check runs second, only for
                    // the day/night row, so it decides which drawable that row shows.
                    if (preferences.getBoolPref("enableCC")) {
                        deviceViewHolder.trailIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_cc_on));
                    } else {
                        deviceViewHolder.trailIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_cc_off));
                    }
                    // For the day/night row this second check overrides the caption icon set just
                    // above.
                    if (screenType == ScreenType.DAY_NIGHT_MODE) {
                        if (preferences.getBoolPrefOrFalse("dayMode")) {
                            deviceViewHolder.trailIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_cc_on));
                        } else {
                            deviceViewHolder.trailIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_cc_off));
                        }
                    }

                    break;

                case ACTIVE_SCREEN:
                    // Only the first session row shows the header, titled from the language config
                    // when dynamic config supplies one, otherwise from the base config.
                    if (position > 0) {
                        deviceViewHolder.headerText.setVisibility(View.GONE);
                    } else {


                        Configs additionalConfig = OTTApplication.getLanguageConfig();
                        if (AppConfig.useDynamicConfig && OTTApplication.multilingualConfigList != null && additionalConfig != null && additionalConfig.getActiveScreensTitleFromSettings() != null) {
                            deviceViewHolder.headerText.setText(additionalConfig.getActiveScreensTitleFromSettings());
                            deviceViewHolder.headerText.setVisibility(View.VISIBLE);
                        } else {
                            deviceViewHolder.headerText.setText(SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext()).getActiveScreensTitleFromSettings());
                            deviceViewHolder.headerText.setVisibility(View.VISIBLE);
                        }
                    }


                    // Placeholder and error are both the default image, and that image is what
                    // these rows show.
                    Glide.with(deviceViewHolder.deviceImage.getContext()).load("").placeholder(R.drawable.default_img).transition(DrawableTransitionOptions.withCrossFade())
                            .error(R.drawable.default_img).into(deviceViewHolder.deviceImage);
                    deviceViewHolder.deviceImage.setVisibility(View.VISIBLE);
                    deviceViewHolder.closeText.setVisibility(View.VISIBLE);
                    // The adapter position is stored as the button's view id so the shared click
                    // handler below can recover which session to end.
                    deviceViewHolder.closeText.setId(position);

                    deviceViewHolder.closeText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int index = v.getId();
                            removeActiveSession(v, index);
                        }
                    });


                    deviceViewHolder.trailIcon.setVisibility(View.GONE);
                    deviceViewHolder.checkIcon.setVisibility(View.GONE);
                    deviceViewHolder.subTitleText.setVisibility(View.GONE);
                    break;
                case LINKED_DEVICES:
                    deviceViewHolder.headerText.setVisibility(View.GONE);
                    deviceViewHolder.closeText.setVisibility(View.GONE);
                    deviceViewHolder.currentDeviceText.setVisibility(View.GONE);
                    // Fetched by position without checking the count; the title uses
                    // getDeviceSubType over getDeviceSubtype when both are set, because it is
                    // written second.
                    linkedDevice = (UserLinkedDevices) linkedDevices.get(position);


                    if (linkedDeviceCount > 0) {
                        for (int i = 0; i < linkedDeviceCount; i++) {
                            if (!TextUtils.isEmpty(linkedDevice.getDeviceSubtype())) {
                                deviceViewHolder.titleText.setVisibility(View.VISIBLE);
                                deviceViewHolder.titleText.setText(linkedDevice.getDeviceSubtype());
                            }
                            if (!TextUtils.isEmpty(linkedDevice.getDeviceSubType())) {
                                deviceViewHolder.titleText.setVisibility(View.VISIBLE);
                                deviceViewHolder.titleText.setText(linkedDevice.getDeviceSubType());
                            }

                            if (!TextUtils.isEmpty(linkedDevice.getDeviceType())) {
                                deviceViewHolder.subTitleText.setVisibility(View.VISIBLE);
                                deviceViewHolder.subTitleText.setText(linkedDevice.getDeviceType());
                            }
                            if (!TextUtils.isEmpty(linkedDevice.getLastUsedDate())) {
                                deviceViewHolder.lastUsedText.setVisibility(View.VISIBLE);
                                deviceViewHolder.lastUsedText.setText(linkedDevice.getLastUsedDate());
                            }
                            // A logo URL is loaded with Glide; without one the device id selects a
                            // built-in drawable: ids 11, 6, 7 and 83 get the mobile image, 5 the
                            // web image, and any other id the TV image.
                            if (!TextUtils.isEmpty(linkedDevice.getDeviceLogo())) {
                                Glide.with(OTTApplication.getCurrentContext()).load(linkedDevice.getDeviceLogo())
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .error(R.drawable.default_img)
                                        .into(deviceViewHolder.deviceImage);
                            } else {
                                if (linkedDevice.getDeviceId() == 11 || linkedDevice.getDeviceId() == 6 ||
                                        linkedDevice.getDeviceId() == 7 || linkedDevice.getDeviceId() == 83) {
                                    deviceViewHolder.deviceImage.setImageDrawable(context.getDrawable(R.drawable.mobile_image));
                                } else {
                                    if (linkedDevice.getDeviceId() == 5) {
                                        deviceViewHolder.deviceImage.setImageDrawable(context.getDrawable(R.drawable.web_device));
                                    } else {
                                        deviceViewHolder.deviceImage.setImageDrawable(context.getDrawable(R.drawable.tv_image));
                                    }
                                }
                            }


                            // The current device shows a label instead of the log-out button, so
                            // it cannot be delinked from this list; other rows store their
                            // position as the button id.
                            if (linkedDevice.getIsCurrentDevice() != null && linkedDevice.getIsCurrentDevice()) {
                                deviceViewHolder.closeText.setVisibility(View.GONE);
                                deviceViewHolder.currentDeviceText.setVisibility(View.VISIBLE);
                                deviceViewHolder.currentDeviceText.setText("Current Device");
                            } else {
                                deviceViewHolder.currentDeviceText.setVisibility(View.GONE);
                                deviceViewHolder.closeText.setVisibility(View.VISIBLE);
                                deviceViewHolder.closeText.setText("Log Out");
                                deviceViewHolder.closeText.setId(position);

                            }


                        }
                    }

                    deviceViewHolder.closeText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int index = v.getId();

                            boolean isActivateDeviceFragment = context instanceof ActivateDeviceFragment;
                            boolean isLinkedDevicesFragment = fragment instanceof LinkedDevicesFragment;
                            // Recovers the device index from the view id and asks for confirmation
                            // before delinking.
                            showRemoveLinkedDeviceDialog(v, index);
                        }
                    });


                    break;

                case HELP_OPTIONS:
                    // Id and listener go on the view of the holder passed in.
                    deviceViewHolder.itemView.setId(position);
                    deviceViewHolder.subTitleText.setVisibility(View.GONE);
                    deviceViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Check if the click is enabled and reset after 1 second
                            if (clickEnabled) {
                                clickEnabled = false; // Disable click for 1 second

                                // Use Handler to reset the click flag after 1 second
                                handler.postDelayed(clickResetRunnable, 1000);


                                // The view id carries the row position, so it indexes helpUrls and
                                // helpNames together; clickEnabled is one field for the whole
                                // adapter, so a tap on any help row blocks every help row for a
                                // second. The view context must be a FragmentActivity.
                                NavigationUtils.openWebViewWithContent((FragmentActivity) v.getContext(), AppUtils.navHelp, helpUrls[v.getId()], helpNames[v.getId()]);
                            }
                        }
                    });
                    break;


            }


        } else if (holder instanceof LanguageViewHolder) {
            // Toggle rows need no binding
        } else if (holder instanceof TileViewHolder) {
            // Tiles show only a title; subtitle is hidden and title and image forced visible in
            // case a recycled view hid them.
            TileViewHolder tileViewHolder = (TileViewHolder) holder;
            tileViewHolder.titleView.setText((String) displayNames[position]);

            tileViewHolder.subtitleView.setVisibility(View.GONE);
            tileViewHolder.titleView.setVisibility(View.VISIBLE);
            tileViewHolder.imageView.setVisibility(View.VISIBLE);

        } else if (holder instanceof NavViewHolder) {

            // The button layout is visible only when the stored user exists and has status 1.
            NavViewHolder navViewHolder = (NavViewHolder) holder;
            User loggedUser = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser();

            if (loggedUser != null) {
                if (loggedUser.getStatus() == 1) {
                    navViewHolder.layout.setVisibility(View.VISIBLE);

                } else {
                    navViewHolder.layout.setVisibility(View.GONE);
                }
            } else {
                navViewHolder.layout.setVisibility(View.GONE);
            }

        } else if (holder instanceof AccountViewHolder) {
            // Sign out is offered to a logged-in user, sign in otherwise, based on the stored user
            // at bind time.
            AccountViewHolder accountViewHolder = (AccountViewHolder) holder;
            User loggedUser = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser();

            if (loggedUser != null) {
                accountViewHolder.signOutButton.setVisibility(View.VISIBLE);
                accountViewHolder.signInButton.setVisibility(View.GONE);
            } else {
                accountViewHolder.signOutButton.setVisibility(View.GONE);
                accountViewHolder.signInButton.setVisibility(View.VISIBLE);
            }

            // Version text joins the resource label, a fixed " 2.0", the build suffix from
            // DownloadUtils and "(14)".
            accountViewHolder.versionText.setText(context.getResources().getString(R.string.version) + "  2.0" + DownloadUtils.getBuildSuffix(accountViewHolder.signOutButton.getContext()) + "(14)");
            accountViewHolder.versionText.setVisibility(View.VISIBLE);

            if (accountViewHolder.deviceDetailsText != null) {
                try {
                    // Any exception while building the manufacturer and OS text hides the row
                    // instead of failing the bind.
                    accountViewHolder.deviceDetailsText.setText(context.getResources().getString(R.string.device) + "  " + DeviceUtils.deviceManufacturer + ", " + DeviceUtils.os_version);
                    accountViewHolder.deviceDetailsText.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    accountViewHolder.deviceDetailsText.setVisibility(View.GONE);
                }

            }
        }

    }

    /**
     * Linked devices report linkedDeviceCount; other types report the title count, or
     * activeScreenCount when there are no titles.
     */
    @Override
    public int getItemCount() {
        if (listType.toString().equalsIgnoreCase(String.valueOf(ListType.LINKED_DEVICES))) {
            return linkedDeviceCount;
        } else {
            return displayNames != null ? displayNames.length : activeScreenCount;
        }
    }

    /**
     * Ends the session at index on the server using its stream poll key; the local list is not
     * changed here. On success a confirmation dialog names the device; on failure a non-blank
     * error message is toasted, which requires getMessage to be non-null.
     */
    private void removeActiveSession(View v, int index) {
        SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().removedStreamActiveSession(
                ((ActiveStreamSessions) activeSessions.get(index)).getStreamPollKey(), new UserManager.UserCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        showConfirmDialog((String) result);
                    }

                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                        if (context == null) {
                            return;
                        }
                        if (!TextUtils.isEmpty(error.getMessage().trim())) {
                            Toast.makeText(context, error.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    private void showConfirmDialog(String title) {
                        HashMap<String, String> hashMap = new HashMap<>();

                        // From the player the message uses the player wording and an Okay button;
                        // from settings it uses the settings wording and a Continue button, both
                        // with the device name filled into the format string.
                        if (sourceScreen.equalsIgnoreCase(AppUtils.navFromPlayer)) {
                            hashMap.put(AppConstants.dialogMsgKey, String.format(context.getResources().
                                            getString(R.string.remove_active_screen_confirmation_message_player),
                                    ((ActiveStreamSessions) activeSessions.get(index)).getDeviceName()));
                            hashMap.put(AppConstants.dialogButtonLabel1Key, context.getResources().getString(R.string.okay));

                        }

                        else {
                            hashMap.put(AppConstants.dialogMsgKey, String.format(context.getResources().
                                            getString(R.string.remove_active_screen_confirmation_message_setting),
                                    ((ActiveStreamSessions) activeSessions.get(index)).getDeviceName()));
                            hashMap.put(AppConstants.dialogButtonLabel1Key, context.getResources().getString(R.string.continue_text));

                        }

                        // Marks the shared analytics event params as active before the dialog
                        // opens.
                        AnalyticsHelper.getInstance().getEventParams(null).put(AnalyticsKeys.isActive, Boolean.TRUE);
                        NavigationUtils.showDialog((FragmentActivity) context, DialogType.SETTINGS_ACTIVE_SCREEN_DIALOG, hashMap,
                                new ItemClickListener() {
                                    @Override
                                    public void itemClicked(boolean status, int buttonIndex, int extraData) {
                                    }

                                    @Override
                                    public void itemClicked(boolean status, int buttonIndex, HashMap data) {
                                        // From the player the button closes the hosting
                                        // LoadScreenActivity via back; otherwise the listener is
                                        // told to reopen the active-screens screen, using the same
                                        // view and index.
                                        if (sourceScreen.equalsIgnoreCase(AppUtils.navFromPlayer)) {
                                            ((LoadScreenActivity) context).onBackPressed();

                                        } else {
                                            itemClickListener.onClick(v, index, ScreenType.ACTIVE_SCREENS.getValue(), 2);
                                        }

                                    }
                                });
                    }
                });
    }

    /**
     * Logs in again with the OTP or PIN and token kept from the linked-device flow; on success
     * analytics ids are set from the returned user and LinkedDevicesFragment continues with the
     * given path. The fragment must be a LinkedDevicesFragment or the cast throws.
     */
    public void loginWithOtpForLinkedDevice(String otpOrPin, String token, String path) {

        SdkProvider.accessor.initOttSdk(context).getUserManager().loginWithOTPforLinkedDevice(otpOrPin, token, null, new UserManager.UserCallback() {
            @Override
            public void onSuccess(Object result) {
                onUserReady((User) result);
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {

                if (context == null) {
                    return;
                }
                if (!TextUtils.isEmpty(error.getMessage().trim())) {
                    Toast.makeText(context, error.getMessage(), Toast.LENGTH_LONG).show();
                }

            }

            public void onUserReady(User user) {

                AnalyticsTracker.getInstance().setFirebaseIds(user);

                ((LinkedDevicesFragment) fragment).doActionAfterVerify(path);
            }

        });
    }

    /**
     * Returns the title at position, or an empty string when there are no titles or the position
     * is out of range: with three titles, position 3 gives "".
     */
    public String getItemTitle(int position) {

        if (displayNames != null && position > -1 && position < displayNames.length) {
            return displayNames[position];
        } else
            return "";
    }

    /**
     * Reads max_session_count, inputString and auth_token from the fragment's arguments,
     * defaulting to 0 and null without arguments, then asks the SDK to delink the device at the
     * index by box id and device id. A success on a LinkedDevicesFragment removes the entry
     * locally, and once the list drops below the session limit it logs in again; every success
     * then notifies the adapter.
     */
    public void delinkDevice(int linkedDeviceIndex) {
        String inputString = null;
        String auth_token = null;
        Fragment fragment = MenuAdapter.this.fragment;
        int multiPlySession = 0;
        if (MenuAdapter.this.fragment != null && MenuAdapter.this.fragment.getArguments() != null) {
            multiPlySession = MenuAdapter.this.fragment.getArguments().getInt("max_session_count");
        }
        if (fragment != null && fragment.getArguments() != null) {
            inputString = fragment.getArguments().getString("inputString");
        }
        if (fragment != null && fragment.getArguments() != null) {
            auth_token = fragment.getArguments().getString("auth_token");
        }
        // Final copies so the callback below can capture these values.
        final String loginInput = inputString;
        final String loginToken = auth_token;
        final int maxSessionCount = multiPlySession;


        SdkProvider.accessor.initOttSdk(context).getUserManager().delinkUserDevice(((UserLinkedDevices) linkedDevices.get(linkedDeviceIndex)).getBoxId(),
                ((UserLinkedDevices) linkedDevices.get(linkedDeviceIndex)).getDeviceId(), auth_token, new UserManager.UserCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        onDelinked((String) result);
                    }

                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                        // Hides the progress bar shown by the confirmation dialog before reporting
                        // the error.
                        if (MenuAdapter.this.fragment instanceof LinkedDevicesFragment) {
                            ((LinkedDevicesFragment) MenuAdapter.this.fragment).progressBar.setVisibility(View.INVISIBLE);
                        }
                        if (context == null) {
                            return;
                        }
                        if (!TextUtils.isEmpty(error.getMessage().trim())) {
                            Toast.makeText(context, error.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    public void onDelinked(String s) {
                        if (MenuAdapter.this.fragment != null && MenuAdapter.this.fragment instanceof LinkedDevicesFragment) {
                            HashMap<String, Object> map = new HashMap();
                            map.put(AnalyticsTracker.actionName, "signout_device_limit_reached");
                            AnalyticsTracker.getInstance().logEventToProviders("Signout", map);
                            // Removes by the index captured when the dialog was shown, then
                            // recounts so getItemCount matches the list.
                            linkedDevices.remove(linkedDeviceIndex);
                            linkedDeviceCount = linkedDevices.size();
                            // With a limit of 3 and three devices, one delink leaves 2 and
                            // triggers the login; a limit of 0, meaning no arguments, never does.
                            // A positive limit only comes from non-null arguments, so the path
                            // read below has arguments to read from.
                            if (linkedDevices.size() < maxSessionCount) {
                                String path = (String) fragment.getArguments().get(AppUtils.path);
                                loginWithOtpForLinkedDevice(loginInput, loginToken, path);
                            }
                        }
                        MenuAdapter.this.notifyDataSetChanged();
                    }


                });
    }

    /**
     * Button index 1 shows the fragment's progress bar and starts the delink; index 0 only logs a
     * cancel event; any other index does nothing.
     */
    private void showRemoveLinkedDeviceDialog(View v, int linkedDeviceIndex) {
        NavigationUtils.showDialog((FragmentActivity) context, DialogType.REMOVE_LINKED_DEVICE_DIALOG,
                new HashMap<>(), new ItemClickListener() {
                    @Override
                    public void itemClicked(boolean status, int index, int extraData) {
                    }

                    @Override
                    public void itemClicked(boolean status, int index, HashMap data) {
                        if (index == 1) {


                            if (fragment instanceof LinkedDevicesFragment) {
                                ((LinkedDevicesFragment) fragment).progressBar.setVisibility(View.VISIBLE);
                            }
                            delinkDevice(linkedDeviceIndex);
                        } else if (index == 0) {
                            HashMap<String, Object> map = new HashMap<>();

                            map.put(AnalyticsTracker.actionName, "cancel");
                            AnalyticsTracker.getInstance().logEventToProviders("Signout", map);
                        }

                    }
                });
    }

    /**
     * Copies the current arrays into lists, removes the matching row from both, and copies them
     * back, so displayNames and navKeys must both be non-null. "downloads" needs both the
     * my_downloads title and the nav_offline_video key, while "language" and "partner" match by
     * key alone; any other name leaves the rows unchanged.
     */
    public void removeMenuItem(String menuItem) {

        menuTitles = new ArrayList<String>(Arrays.asList(displayNames));
        navKeyList = new ArrayList<String>(Arrays.asList(navKeys));

        for (int i = 0; i < menuTitles.size(); i++) {
            if (menuItem.equalsIgnoreCase("downloads")) {

                if (menuTitles.get(i).equalsIgnoreCase(context.getResources().getString(R.string.my_downloads))) {
                    if (navKeyList.get(i).equalsIgnoreCase("nav_offline_video")) {
                        menuTitles.remove(i);
                        navKeyList.remove(i);
                    }
                }

            } else if (menuItem.equalsIgnoreCase("language")) {

                if (navKeyList.get(i).equalsIgnoreCase("nav_languages")) {
                    menuTitles.remove(i);
                    navKeyList.remove(i);
                }
            } else if (menuItem.equalsIgnoreCase("partner")) {

                if (navKeyList.get(i).equalsIgnoreCase("nav_content_filter")) {
                    menuTitles.remove(i);
                    navKeyList.remove(i);
                }
            }
        }

        displayNames = (String[]) menuTitles.toArray(new String[menuTitles.size()]);
        navKeys = (String[]) navKeyList.toArray((new String[navKeyList.size()]));
    }

    /**
     * Holders receive the listener when onCreateViewHolder runs, so it must be set before the
     * RecyclerView creates them.
     */
    public void setItemClickListener(MainActivity.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;

    }

    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that constructs the
     * adapter.
     */
    Handler handler = new Handler();
    boolean clickEnabled = true; // Flag to control click frequency
    /**
     * Posted one second after a help-row click to allow clicks again.
     */
    Runnable clickResetRunnable = new Runnable() {
        @Override
        public void run() {
            clickEnabled = true; // Reset the click flag after 1 second
        }
    };

    /**
     * Rebuilds the menu as the post-login arrays for a user with a user id, otherwise the default
     * menu arrays, whatever listType was. None of the config-based rows or removals from the
     * constructor are applied again.
     */
    public void refreshMenu() {
        if (menuTitles != null) {
            menuTitles.clear();
        }
        if (navKeyList != null) {
            navKeyList.clear();
        }


        loggedUser = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser();
        if (loggedUser != null && loggedUser.getUserId() != null) {          //User logged in

            menuTitles.addAll(Arrays.asList(context.getResources().getStringArray(R.array.menu_items_postlogin)));
            navKeyList.addAll(Arrays.asList(context.getResources().getStringArray(R.array.nav_menu_items_postlogin)));

            Logger2.logMessage("menuList", " : " + displayNames);

        } else {     //No user or user is guest
            menuTitles.addAll(Arrays.asList(context.getResources().getStringArray(R.array.menu_items)));
            navKeyList.addAll(Arrays.asList(context.getResources().getStringArray(R.array.nav_menu_items)));
        }

        SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext());

        // An empty array argument makes toArray allocate one of exactly the list's size.
        displayNames = (String[]) menuTitles.toArray(new String[0]);
        navKeys = (String[]) navKeyList.toArray(new String[0]);

        // The notify is posted 50 ms later on a new Handler for the calling thread, not run
        // straight away.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        }, 50);

    }

}
