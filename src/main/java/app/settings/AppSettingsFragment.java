/*
 * Shows the app settings screen: a list of menu rows built from three string resource arrays, plus
 * toggles for downloading over Wi-Fi and for push notifications. onAttach takes the host as a
 * ToolbarController and fetches preferences. onCreateView loads the arrays, binds views, shows or
 * hides the toggle rows from the SDK configs and AppConfig, and wires the listeners. A tapped row
 * hands its sub-menu key to itemClickListener, which resolves a ScreenType and opens the video
 * quality or theme screen. The notification toggle combines the stored push flag with the system
 * permission check, and onResume re-syncs it whenever the screen returns, such as after a visit to
 * the system settings.
 */
package app.settings;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics2.AnalyticsHelper;

import app.callbacks.ItemClickListener;
import app.callbacks.ToolbarController;

import com.google.android.material.appbar.AppBarLayout;
import com.ott.vodafoneplay.R;
import com.evberen.ott.AppConfig;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.fragments.ErrorPageFragment;
import com.evberen.ott.utils.AppPreferences;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class AppSettingsFragment extends ErrorPageFragment {

    RecyclerView recyclerView;
    ArrayList menuItems = new ArrayList();
    ArrayList navMenuItems = new ArrayList();
    ArrayList subMenuItems = new ArrayList();
    private RelativeLayout wifiDownloadLayout, notificationLayout;
    MenuAdapter menuAdapter;
    View dividerView;
    ToggleButton wifiToggle;
    ToggleButton notificationToggle;
    private AppPreferences preferences;
    /**
     * SDK configs for this screen; each read of it below checks for null first, so a missing
     * config simply hides the optional rows.
     */
    private Configs configs2;
    private Toolbar toolbar;
    private AppBarLayout appBarLayout;
    /**
     * The host activity, cast in onAttach; a host that does not implement ToolbarController fails
     * there with ClassCastException.
     */
    private ToolbarController hostCallback;
    private TextView titleView;
    private ImageView logoView;
    /**
     * Last screen type resolved from a row click; it is null when the clicked key matches no
     * ScreenType.
     */
    private ScreenType screenType;


    /**
     * Dereferences titleView and logoView, so it may only run after onCreateView has looked both
     * up; tapping the logo acts as a back press.
     */
    public void setToolbarTitle(String title) {
        titleView.setText(title);
        logoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostCallback = (ToolbarController) context;
        preferences = AppPreferences.getInstance(context);
    }

    /**
     * Uses requireActivity, so it throws IllegalStateException if called while the fragment is
     * detached.
     */
    private boolean isNotificationEnabled() {
        // Check if the permission is granted for Android 13 (API 33) and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
        }
        // For versions below Android 13, check if notifications are enabled for the app
        return NotificationManagerCompat.from(requireActivity()).areNotificationsEnabled();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TransitionInflater inflater = TransitionInflater.from(requireContext());
        setEnterTransition(inflater.inflateTransition(R.transition.slide_right));
        setExitTransition(inflater.inflateTransition(R.transition.slide_left));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.app_settings_fragment, container, false);
        // Clearing before addAll keeps these lists from growing each time the view is recreated
        // for the same fragment instance.
        menuItems.clear();
        navMenuItems.clear();
        AnalyticsHelper.getInstance().setScreenName("App Settings");
        // The three arrays are matched by index. Row i shows menuItems[i], and a click on it
        // passes subMenuItems[i] as the key for ScreenType.getType. Keep them the same
        // length and order, because a shorter sub-menu array makes the click lookup throw
        // ArrayIndexOutOfBoundsException.
        menuItems.addAll(Arrays.asList(getResources().getStringArray(R.array.app_settings_menu_items)));
        // Subtitles for each row; the adapter binds them but then hides the subtitle view.
        navMenuItems.addAll(Arrays.asList(getResources().getStringArray(R.array.app_settings_nav_menu_items)));
        subMenuItems.addAll(Arrays.asList(getResources().getStringArray(R.array.nav_app_settings_sub_menu_list)));

        recyclerView = view.findViewById(R.id.recyclerView);
        wifiToggle = view.findViewById(R.id.tb_wifiEnable);
        notificationToggle = view.findViewById(R.id.tb_notification);
        wifiDownloadLayout = view.findViewById(R.id.lay_download_over_wifi);
        notificationLayout = view.findViewById(R.id.lay_notification_toggle);
        dividerView = view.findViewById(R.id.notification_divider_view);
        dividerView = view.findViewById(R.id.notification_divider_view);
        preferences = AppPreferences.getInstance(getContext());
        SdkProvider.Companion sdkAccessor = SdkProvider.accessor;

        // configs2 is assigned only when initConfigs returns a non-null value.
        if (sdkAccessor.initConfigs(OTTApplication.getCurrentContext()) != null) {
            configs2 = sdkAccessor.initConfigs(OTTApplication.getCurrentContext());
        }
        bindViews(view);
        toolbar = view.findViewById(R.id.toolBarLayout);
        appBarLayout = view.findViewById(R.id.appBarLayout);
        // Only a MainActivity host gets its shared toolbar updated; other hosts skip this call.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).updateToolBar(false, "", false, null);
        }

        titleView = view.findViewById(R.id.toolbar_title);
        logoView = view.findViewById(R.id.toolbar_logo);
        if (appBarLayout != null) {
            appBarLayout.setVisibility(View.VISIBLE);
        }
        // Runs after the title and logo views are looked up, because setToolbarTitle uses both.
        setToolbarTitle(getActivity().getResources().getString(R.string.app_settings));

        if (configs2 != null && configs2.getEnableBitrateFeature() != null) {
            configs2.getEnableBitrateFeature().trim().equalsIgnoreCase("false");
        }
        // The adapter copies subMenuItems into an array in its constructor, so all three lists
        // must be filled before this point.
        menuAdapter = new MenuAdapter(menuItems, navMenuItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(menuAdapter);
        // Holders pick up the listener in onCreateViewHolder, which runs during a later layout
        // pass, so setting it after setAdapter still reaches every row.
        menuAdapter.setItemClickListener(itemClickListener);
        // The Wi-Fi row shows only when the offline download config is the text "true" in any
        // letter case; null or any other value hides it.
        if (configs2 != null && configs2.getEnableOfflineDownloads() != null && configs2.getEnableOfflineDownloads().equalsIgnoreCase("true")) {
            wifiDownloadLayout.setVisibility(View.VISIBLE);
        } else {
            wifiDownloadLayout.setVisibility(View.GONE);
        }
        // The notification row and its divider always share one visibility, taken from a static
        // feature flag.
        if (AppConfig.notificationFeatureEnabled) {
            notificationLayout.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
        } else {
            notificationLayout.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }

        // Initial states are set before any listener is attached, so these setChecked calls write
        // nothing back; if preferences is null the Wi-Fi toggle keeps its layout default.
        if (preferences != null) {
            wifiToggle.setChecked(preferences.getBoolPrefOrFalse("wifi_enable_key"));

        }
        // Checked only when both the stored push flag and the system check are on; for example, a
        // stored true with the permission denied shows unchecked.
        notificationToggle.setChecked(DownloadUtils.isPushNotificationEnabled(requireActivity()) && isNotificationEnabled());


        // Each change writes both the static AppConfig.wifiEnabled and the stored preference, so
        // the in-memory flag and the persisted value stay equal.
        wifiToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton c, boolean isChecked) {
                if (isChecked) {
                    AppConfig.wifiEnabled = true;
                    preferences.setBooleanPref("wifi_enable_key", true);
                } else {
                    AppConfig.wifiEnabled = false;
                    preferences.setBooleanPref("wifi_enable_key", false);
                }
            }
        });

        // When the system allows notifications, the toggle just stores its state. When it does
        // not, switching on stores true and offers a dialog to open the app's details screen.
        // Switching off while blocked stores nothing.
        notificationToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton c, boolean isChecked) {
                if (isNotificationEnabled()) {
                    PreferencesUtils.putBoolean(requireActivity(), PreferencesUtils.SDK_PREFERENCE_NAME, "enable_push_notification", isChecked);
                } else if (isChecked) {
                    PreferencesUtils.putBoolean(requireActivity(), PreferencesUtils.SDK_PREFERENCE_NAME, "enable_push_notification", true);
                    NavigationUtils.showDialog(requireActivity(), DialogType.NAVIGATE_TO_APP_INFO_NOTIFICATION, new HashMap<>(), new ItemClickListener() {
                        // Left empty; only the map-taking overload below acts on the dialog
                        // choice.
                        @Override
                        public void itemClicked(boolean b, int index, int projectPosition) {

                        }

                        @Override
                        public void itemClicked(boolean b, int index, HashMap map) {
                            // 1 opens the app's system settings, 0 re-syncs the toggle with the actual state
                            if (index == 1) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // A "package:" URI with this app's package name makes the settings
                                // activity open this app's own details page.
                                intent.setData(Uri.parse("package:" + requireActivity().getPackageName()));
                                requireActivity().startActivity(intent);
                            } else if (index == 0) {
                                // Re-syncing fires the toggle listener again; with notifications
                                // still blocked the new value is false, so it falls through
                                // without writing or reopening the dialog.
                                notificationToggle.setChecked(DownloadUtils.isPushNotificationEnabled(requireActivity()) && isNotificationEnabled());
                            }
                        }
                    });
                }

            }
        });

        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Puts back the toolbar colour that onResume changed, while the toolbar reference is still
        // held.
        toolbar.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));

    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, including from the app details page, so the toggle
        // follows permission changes made outside the app.
        hostCallback.setTitle(getResources().getString(R.string.app_settings));
        toolbar.setBackgroundColor(getResources().getColor(R.color.account_menu_bg_color));
        // If the system blocks notifications, the stored push flag is forced to false as well. The
        // setChecked calls here do reach the listener, but they either store the same value or
        // fall through.
        if (isNotificationEnabled()) {
            notificationToggle.setChecked(DownloadUtils.isPushNotificationEnabled(requireActivity()));
        } else {
            notificationToggle.setChecked(false);
            PreferencesUtils.putBoolean(requireActivity(), PreferencesUtils.SDK_PREFERENCE_NAME, "enable_push_notification", false);
        }
    }


    MainActivity.ItemClickListener itemClickListener = new MainActivity.ItemClickListener() {

        @Override
        public void onClick(View v, int position, Object obj, int side) {

            Bundle bundle = new Bundle();

            if (getActivity() instanceof LoadScreenActivity && ((LoadScreenActivity) getActivity()).selectedItems != null && ((LoadScreenActivity) getActivity()).selectedItems.size() > 0) {
                bundle.putParcelableArrayList("activePackagesResponse", (ArrayList) ((LoadScreenActivity) getActivity()).selectedItems);

            }

            // obj is the row's sub-menu string; only VIDEO_QUALITY and APP_THEME open a screen,
            // and any other type or a null lookup does nothing.
            screenType = ScreenType.getType((String) obj);
            if (screenType != null) {
                switch (screenType) {
                    case VIDEO_QUALITY:
                        NavigationUtils.showScreenFragment(getActivity(), ScreenType.VIDEO_QUALITY, null);
                        break;
                    case APP_THEME:
                        NavigationUtils.showScreenFragment(getActivity(), ScreenType.APP_THEME, null);
                        break;
                    default:
                        break;
                }
            }

        }

    };

    /**
     * Binds rows by position. The row count comes from titles alone, so navItems and the sub-menu
     * array must each be at least as long as titles.
     */
    class MenuAdapter extends RecyclerView.Adapter {
        ArrayList titles;
        ArrayList navItems;
        private MainActivity.ItemClickListener itemClickListener;
        private String[] subMenuItems = new String[0];

        public MenuAdapter(ArrayList titles, ArrayList navItems) {
            this.titles = titles;
            this.navItems = navItems;
            // toArray with a zero-length array returns a new array of the list's size; it is a
            // snapshot, so later changes to the list are not seen here.
            subMenuItems = (String[]) AppSettingsFragment.this.subMenuItems.toArray(subMenuItems);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            bindItem((MenuViewHolder) holder, position);

        }

        public void bindItem(MenuViewHolder holder, int position) {
            holder.titleView.setText((CharSequence) titles.get(position));
            holder.subtitleView.setText((CharSequence) navItems.get(position));
            // The subtitle text is set but then hidden, so only titles are visible.
            holder.subtitleView.setVisibility(View.GONE);

        }

        @Override
        public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_settings_items, parent, false);
            // viewType is passed as the holder's last argument; getItemViewType is not overridden,
            // so it is 0 and each click reports side 0.
            return new MenuViewHolder(view, itemClickListener, subMenuItems, viewType);
        }

        @Override
        public int getItemCount() {
            // A null titles list gives zero rows.
            return titles != null ? titles.size() : 0;
        }

        public void setItemClickListener(MainActivity.ItemClickListener clickListener) {
            this.itemClickListener = clickListener;
        }

        public class MenuViewHolder extends RecyclerView.ViewHolder {
            TextView titleView, subtitleView;

            public MenuViewHolder(View itemView, MainActivity.ItemClickListener listener, String[] side, int position) {
                super(itemView);
                titleView = itemView.findViewById(R.id.menu_title);
                subtitleView = itemView.findViewById(R.id.menu_subtitle);
                itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // getAdapterPosition returns -1 while the holder has no bound item, for
                        // example during removal, and such clicks are ignored.
                        if (getAdapterPosition() > -1 && navItems.size() > 0) {
                            // For example, a tap on row 1 passes side[1], the second sub-menu key,
                            // as obj.
                            listener.onClick(v, getAdapterPosition(), side[getAdapterPosition()], position);
                        }

                    }
                });
            }
        }
    }

}
