package com.evberen.ott;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.core.widget.NestedScrollView;

import app.callbacks.BannerAdStatusListener;
import app.callbacks.CreatorHeaderListener;
import app.callbacks.DataUpdateCallback;
import app.callbacks.TitleHost;
import app.callbacks.ToolbarController;
import app.download.DownloadTracker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.clevertap.android.sdk.s1_2;
import com.clevertap.android.sdk.t1_2;
import com.clevertap.android.sdk.t_2;
import com.clevertap.android.sdk.u1;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.material.tabs.TabLayout;
import com.ott.vodafoneplay.R;
import com.evberen.ott.activity.BannerAdActivity;
import com.evberen.ott.interfaces.InAppStatusListener;
import com.evberen.ott.models.IapPurchaseData;
import com.evberen.ott.utils.AppPreferences;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.views.WatchWhileLayout;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.model.Menu;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.payments.OrderIdResponse;
import com.evberen.ottsdk.model.payments.packagefeature.PackageResponse;
import com.evberen.ottsdk.utils.OttLog;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main screen host: builds the bottom tabs from menu data, drives the toolbar header and logo,
 * sets the content padding, and sends Google in-app purchases on for order creation.
 */
public class MainActivity extends BannerAdActivity
        implements WatchWhileLayout.WatchWhileListener, ToolbarController, View.OnClickListener, CreatorHeaderListener, TitleHost, DataUpdateCallback, DownloadTracker.DownloadsChangedListener, BannerAdStatusListener, s1_2, t1_2, t_2, u1, InAppStatusListener {
    private TabLayout tabLayout;
    public RelativeLayout accountHeaderLayout;
    public NestedScrollView partnerHeaderLayout;
    private ImageView userIcon;
    private TextView user_name;
    private ImageView userProfileIcon;
    private TextView userIconText;
    private ImageView rightArrow;
    public Toolbar toolbar;
    private RelativeLayout leftArrowLayout;
    private ImageView leftArrowIv;
    private AppCompatImageView toolbar_logo;
    private FrameLayout contentframeLayout;
    private ImageView toolbarSearchIcon;

    public List<Menu> mMenuList;
    public int bottomTabSelectedPosition = -1;
    private String skuName;
    private List<PackageResponse> packageResponse = new ArrayList<>();
    private int appliedActionBarTheme = 1;
    private CastSession mCastSession;

    /**
     * Rebuilds every tab from menusList, which must be non-null and a different list from
     * mMenuList. If the same list were passed, the clear() below would empty it first and no tabs
     * would be built.
     */
    public void updateTabItemsNew(List<Menu> menusList) {
        if (mMenuList != null) {
            mMenuList.clear();
        }
        if (tabLayout != null) {
            tabLayout.D();
        }
        if (mMenuList == null) {
            mMenuList = new ArrayList<>();
        }
        mMenuList.addAll(menusList);
        int totalTabs = menusList.size();
        if (totalTabs > this.getResources().getInteger(R.integer.tab_count)) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        }

        // These flags are read once before the loop. The branch at the end resets the one that is
        // used, so each flag affects only one rebuild.
        boolean isClickFromAccountPage = AppPreferences.getInstance(MainActivity.this).getBooleanPreference("FromAccountPage");
        boolean isClickFromLiveEvent = AppPreferences.getInstance(MainActivity.this).getBooleanPreference("FromLiveEventsPage");
        boolean isClickFromHomePage = AppPreferences.getInstance(MainActivity.this).getBooleanPreference("FromHomePage");
        // -1 means no tab to preselect. When several menu codes set it, the last matching index in
        // menu order wins.
        int selPosition = -1;

        // Tracks whether a search tab exists, so the toolbar search icon is never shown beside it.
        boolean searchTabAvailable = false;
        for (int i = 0; i < totalTabs; i++) {
            // A fresh view is inflated for each tab. Inflating with a null root gives it no parent
            // layout params.
            View tab_item=null;
                if (AppConfig.isBlurTheme) {
                    tab_item = (RelativeLayout) LayoutInflater.from(MainActivity.this).inflate(R.layout.custom_tab_blur, null, false);

                } else {
                    tab_item = (RelativeLayout) LayoutInflater.from(MainActivity.this).inflate(R.layout.custom_tab, null, false);
                }
                TextView tabContent = (TextView) tab_item.findViewById(R.id.tabContent);
                ImageView tab_icon = tab_item.findViewById(R.id.tab_icon);

                tabContent.setText(menusList.get(i).getDisplayText());
                tabContent.setTypeface(ResourcesCompat.getFont(this, R.font.poppins_regular), Typeface.BOLD);

            Logger2.log("menusList.get(i).getCode()", menusList.get(i).getCode());
                // Switching on a String throws NullPointerException when getCode() returns null,
                // so every menu needs a code. Every branch, including default, adds exactly one
                // tab. This keeps tab index equal to menu index, which selPosition relies on.
                // Branches that skip setColorFilter keep the drawable's own colours. Home,
                // favourites, live events, account and search start in the selected colour.
                switch (menusList.get(i).getCode()) {
                    case "videos":
                    case "watch_now":
                    case "watchnow":
                        tab_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_videos));
                        tab_icon.setColorFilter(getResources().getColor(R.color.tab_un_selected_color));
                        tabLayout.e(tabLayout.A().p(menusList.get(i).getCode()).n(tab_item));
                        break;
                    case "home":
                    case "home_m":
                    case "home_mobile":
                        tab_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_home));
                        tabContent.setTextColor(ContextCompat.getColor(this, R.color.tab_selected_text_color_new));
                        tab_icon.setColorFilter(getResources().getColor(R.color.tab_selected_text_color_new));
                        tabLayout.e(tabLayout.A().p(menusList.get(i).getCode()).n(tab_item));
                        break;
                    case "kids":
                    case "kids_m":
                    case "kids_mobile":
                        tab_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_kids));
                        tabLayout.e(tabLayout.A().p(menusList.get(i).getCode()).n(tab_item));
                        break;
                    case "favourites":
                        tab_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_favourite));
                        tabContent.setTextColor(ContextCompat.getColor(this, R.color.tab_selected_text_color_new));
                        tab_icon.setColorFilter(getResources().getColor(R.color.tab_selected_text_color_new));
                        tabLayout.e(tabLayout.A().p(menusList.get(i).getCode()).n(tab_item));
                        break;
                    case "settings":
                        tab_icon.setImageDrawable(getResources().getDrawable(R.drawable.more_settings));
                        tab_icon.setColorFilter(getResources().getColor(R.color.tab_un_selected_color));
                        tabLayout.e(tabLayout.A().p(menusList.get(i).getCode()).n(tab_item));
                        // Settings records its index unconditionally, but it is only selected when
                        // the account or live-events flag is set.
                        selPosition = i;
                        break;
                    case "watchlist":
                    case "my_watchlist":
                        tab_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_watchlist));
                        tab_icon.setColorFilter(getResources().getColor(R.color.tab_un_selected_color));
                        tabLayout.e(tabLayout.A().p(menusList.get(i).getCode()).n(tab_item));
                        break;
                    case "downloads":
                        tab_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_download_aha));
                        tab_icon.setColorFilter(getResources().getColor(R.color.tab_un_selected_color));
                        tabLayout.e(tabLayout.A().p(menusList.get(i).getCode()).n(tab_item));
                        break;
                    case "channels":
                        tab_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_catchup1));
                        tabLayout.e(tabLayout.A().p(menusList.get(i).getCode()).n(tab_item));
                        break;
                    case "tvguide":
                    case "guide":
                        tab_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_tv));
                        tab_icon.setColorFilter(getResources().getColor(R.color.tab_un_selected_color));
                        tabLayout.e(tabLayout.A().p(menusList.get(i).getCode()).n(tab_item));
                        break;
                    case "shorts":
                        tab_icon.setImageDrawable(getResources().getDrawable(R.drawable.play_circle_outline));
                        tab_icon.setColorFilter(getResources().getColor(R.color.tab_un_selected_color));
                        tabLayout.e(tabLayout.A().p(menusList.get(i).getCode()).n(tab_item));

                        break;
                    case "book_d2h_mobile":
                    case "book_d2h":
                    case "my_siti_mobile":
                    case "d2h_mobile":
                    case "book_dth":
                    case "book_dth_mobile":
                    case "my_dishtv_mobile":
                    case "dth_mobile":
                        tab_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_book));
                        tab_icon.setColorFilter(getResources().getColor(R.color.tab_un_selected_color));
                        tabLayout.e(tabLayout.A().p(menusList.get(i).getCode()).n(tab_item));
                        break;
                    case "live_events_mobile":
                        // The live-events tab becomes the selection target only when the user came
                        // from the live-events page.
                        if (isClickFromLiveEvent) {
                            selPosition = i;
                        }
                        tab_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_name_seleceted));
                        tabContent.setTextColor(ContextCompat.getColor(this, R.color.tab_selected_text_color_new));
                        tab_icon.setColorFilter(getResources().getColor(R.color.tab_selected_text_color_new));
                        tabLayout.e(tabLayout.A().p(menusList.get(i).getCode()).n(tab_item));

                        break;
                    case "catchup":
                        tab_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_catchup));
                        tabLayout.e(tabLayout.A().p(menusList.get(i).getCode()).n(tab_item));
                        break;
                    case "e_learning":
                        tab_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_kids));
                        tabLayout.e(tabLayout.A().p(menusList.get(i).getCode()).n(tab_item));
                        break;
                    case "after_dark":
                        tab_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_after_dark));
                        tab_icon.setColorFilter(getResources().getColor(R.color.tab_un_selected_color));
                        tabLayout.e(tabLayout.A().p(menusList.get(i).getCode()).n(tab_item));
                        break;
                    case "menu":
                    case "account":
                    case "account_m":
                    case "account_mobile":
                        if (isClickFromAccountPage) {
                            selPosition = i;
                        }
                        tab_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_account));
                        tabContent.setTextColor(ContextCompat.getColor(this, R.color.tab_selected_text_color_new));
                        tab_icon.setColorFilter(getResources().getColor(R.color.tab_selected_text_color_new));
                        tabLayout.e(tabLayout.A().p(menusList.get(i).getCode()).n(tab_item));

                        break;
                    case "debut":
                    case "debut_m":
                    case "debut_mobile":
                        tab_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_debut));
                        tabLayout.e(tabLayout.A().p(menusList.get(i).getCode()).n(tab_item));
                        break;
                    case "my-aha_mobile":
                        tab_icon.setImageDrawable(getResources().getDrawable(R.drawable.my_aha));
                        tabLayout.e(tabLayout.A().p(menusList.get(i).getCode()).n(tab_item));
                        break;
                    case "swag":
                    case "swag_mobile":
                        tab_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_plans));
                        tabLayout.e(tabLayout.A().p(menusList.get(i).getCode()).n(tab_item));
                        break;
                    case "plans":
                        tab_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_plans));
                        tab_icon.setColorFilter(getResources().getColor(R.color.tab_un_selected_color));
                        tabLayout.e(tabLayout.A().p(menusList.get(i).getCode()).n(tab_item));
                        break;
                        case "search":
                        tab_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_search));
                        tabContent.setTextColor(ContextCompat.getColor(this, R.color.tab_selected_text_color_new));
                        tab_icon.setColorFilter(getResources().getColor(R.color.tab_selected_text_color_new));
                        tabLayout.e(tabLayout.A().p(menusList.get(i).getCode()).n(tab_item));
                        // The search tab replaces the toolbar search icon.
                        toolbarSearchIcon.setVisibility(View.GONE);
                        searchTabAvailable = true;

                        break;
                    // Unknown codes still get a tab with a generic icon, so later indices stay
                    // aligned with the menu list.
                    default:
                        tab_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_settings));
                        tab_icon.setColorFilter(getResources().getColor(R.color.tab_un_selected_color));
                        tabLayout.e(tabLayout.A().p(menusList.get(i).getCode()).n(tab_item));
                        break;
                }
            }
        // Restores the icon, because an earlier rebuild with a search tab may have hidden it.
        if(!searchTabAvailable) {
            toolbarSearchIcon.setVisibility(View.VISIBLE);
        }

        // A tab is only selected when a flag is set and a matching position was found. If both
        // flags are set, only FromAccountPage is cleared, so FromLiveEventsPage stays set for a
        // later rebuild. FromHomePage is left untouched in this branch.
        if ((isClickFromAccountPage || isClickFromLiveEvent) && selPosition > -1) {
            AppPreferences.getInstance(this).putBoolean(!isClickFromAccountPage ? "FromLiveEventsPage" : "FromAccountPage", false);
            tabLayout.y(selPosition).m();
        } else if (isClickFromHomePage) {
            AppPreferences.getInstance(this).putBoolean("FromHomePage", false);
            tabLayout.y(bottomTabSelectedPosition).m();
        }
    }


    @Override
    public void updateToolBar(boolean showToolbar, String title, boolean isBackBtn) {

        if (partnerHeaderLayout == null || (partnerHeaderLayout != null && partnerHeaderLayout.getVisibility() != View.VISIBLE)) {
            accountHeaderLayout.setVisibility(showToolbar ? View.VISIBLE : View.GONE);
            if (title != null && title.length() > 0) {
                title = title.trim();
            }
            user_name.setText(title);
            userIcon.setVisibility(View.GONE);
            userIconText.setVisibility(View.GONE);
            userProfileIcon.setVisibility(View.GONE);
            rightArrow.setVisibility(View.GONE);

            if (isBackBtn) {
                leftArrowIv.setVisibility(View.VISIBLE);
                leftArrowLayout.setVisibility(View.VISIBLE);
                // A new listener replaces the previous one on each call. The header is hidden
                // after the back press so it does not linger over the previous screen.
                leftArrowLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                        accountHeaderLayout.setVisibility(View.GONE);
                    }
                });
            } else {
                leftArrowIv.setVisibility(View.GONE);
                leftArrowLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void updateToolBarLogo(String logoPath) {
        // A null or blank path is ignored, and the current logo stays in place.
        if (logoPath != null && logoPath.trim().length() > 0) {
            RequestManager req = Glide.with(this);
            // The logo path is resolved to an absolute image path through the media manager before
            // loading.
            req.asBitmap()
                    .load(SdkProvider
                            .accessor.getMediaManager(OTTApplication.getCurrentContext())
                            .getImageAbsolutePath(logoPath))
                    .into(new BitmapImageViewTarget(toolbar_logo) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable bmp =
                                    RoundedBitmapDrawableFactory.create(MainActivity.this.getResources(), resource);
                            bmp.e(true);
                            // The image is set on the view returned by getToolbarLogo, not through
                            // the target's own view.
                            AppCompatImageView toolBarLogo = getToolbarLogo(MainActivity.this);
                            toolBarLogo.setImageDrawable(bmp);
                        }
                    });
        }
    }


    @Override
    public void updateToolBarTheme(int theme, boolean hideToolbar) {
        if (theme == 0) {
            appliedActionBarTheme = 0;
            toolbar.setBackground(new ColorDrawable(getResources().getColor(R.color.toolbar_bg)));
        } else {
            appliedActionBarTheme = 1;
            toolbar.setBackground(new ColorDrawable(getResources().getColor(R.color.toolbar_bg)));
            // The back button is turned off only for the non-zero theme, and only when p0()
            // returns less than 1.
            if (getSupportFragmentManager().p0() < 1) {
                toggleBackButton(false);
            }
        }

        // Forces the options menu to be rebuilt for the newly stored theme.
        invalidateOptionsMenu();
    }

    /**
     * updateValue is the bottom padding, in pixels, of the content frame.
     */
    public void updateUI(int updateValue) {
        OttLog.error("updateValue", "++++++++++" + updateValue);
        // A request to remove the padding is dropped while a cast session's remote media is
        // buffering or playing, so the padding stays. Non-zero values are always applied.
        if (updateValue == 0) {
            if (mCastSession != null) {
                if (mCastSession.getRemoteMediaClient() != null && (mCastSession.getRemoteMediaClient().isBuffering() || mCastSession.getRemoteMediaClient().isPlaying())) {
                    OttLog.error("updateValue", "is 0 chrmecast playing");
                    return;
                }
            }
        }
        contentframeLayout.setPadding(0, 0, 0, updateValue);
    }

    @Override
    public void verifyInAppPaymentWithOrderId(IapPurchaseData purchaseData, int state) {
        Log.d("DEBUG", "verifyInAppPaymentWithOrderId " + purchaseData.getOrderId());
        Log.d("DEBUG", "verifyInAppPaymentWithOrderId purchaseToken received");
        JSONObject jsonRequest = new JSONObject();
        if (packageResponse != null && !packageResponse.isEmpty()) {
            try {
                String packageId = "";
                // Find the package id of the purchased Google in-app SKU
                search:
                for (int i = 0; i < packageResponse.size(); i++) {
                    // Only the first supported gateway of each response is checked. The first
                    // package whose Google in-app code matches skuName, ignoring case, wins, and
                    // the labelled break stops both loops. If nothing matches, packageId keeps its
                    // initial value.
                    if (packageResponse.get(i).getSupportedGateway().get(0).getCode().equalsIgnoreCase("googleinapp")) {
                        int size = packageResponse.get(i).getPackageInfo().getPackages().size();
                        for (int j = 0; j < size; j++) {
                            if (packageResponse.get(i).getPackageInfo().getPackages().get(j).getParameters().getGoogleInAppPackageCode().equalsIgnoreCase(skuName)) {
                                packageId = String.valueOf(packageResponse.get(i).getPackageInfo().getPackages().get(j).getId());
                                break search;
                            }
                        }
                    }
                }
                jsonRequest.put("packages", packageId);
                jsonRequest.put("orderId", purchaseData.getOrderId());
                jsonRequest.put("packageName", purchaseData.getPackageName());
                jsonRequest.put("productId", purchaseData.getProductId());
                // The purchase state and time are sent as strings, not numbers.
                jsonRequest.put("purchaseState", "" + purchaseData.getPurchaseState());
                jsonRequest.put("purchaseToken", purchaseData.getPurchaseToken());
                jsonRequest.put("purchaseTime", "" + purchaseData.getPurchaseTime());
                // Each flag is sent as the string "true" or "false", and only when the value is
                // non-null.
                if (purchaseData.getAutoRenewing() != null) {
                    jsonRequest.put("autoRenewing", purchaseData.getAutoRenewing() ? "true" : "false");
                }
                if (purchaseData.getAcknowledged() != null) {
                    jsonRequest.put("acknowledged", purchaseData.getAcknowledged() ? "true" : "false");
                }
                jsonRequest.put("gateway", "googleinapp");
                User user = SdkProvider.accessor.getUserManager(this).getLoggedUser();
                // The phone number is added only when a user is logged in and has one.
                if (user != null && user.getPhoneNumber() != null) {
                    jsonRequest.put("phone_number", user.getPhoneNumber());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (OttSDK.getInstance() != null && OttSDK.getInstance().getPaymentManager() != null) {
                OttSDK.getInstance().getPaymentManager().getOrderId(jsonRequest, new PaymentManager.PaymentCallback<OrderIdResponse>() {
                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                        Log.d("DEBUG", "verifyInAppPaymentWithOrderId onFailure " + error.getMessage());
                        // UI work is skipped once the activity is finishing, since the callback
                        // can arrive after it closes.
                        if (MainActivity.this != null && !MainActivity.this.isFinishing()) {
                            Toast.makeText(MainActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onSuccess(OrderIdResponse response) {
                        Log.d("DEBUG", "verifyInAppPaymentWithOrderId onSuccess " + response.toString());
                        if (MainActivity.this != null && !MainActivity.this.isFinishing()) {
                            // The order id from the response starts the status check. The purchase
                            // token itself is not passed on here.
                            triggerOrderStatusCheck(MainActivity.this, response.getOrderId());
                        }
                    }
                });
            }
        }

    }
}
