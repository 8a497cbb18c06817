package com.evberen.ott;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import app.callbacks.BannerAdStatusListener;
import app.callbacks.CreatorHeaderListener;
import app.callbacks.DataUpdateCallback;
import app.callbacks.TitleHost;
import app.callbacks.ToolbarController;
import adapters.SuggestionAdapter;
import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker2;
import app.download.DownloadTracker;
import app.player.PlayerFragment;
import app.settings.AccountMenuFragment;
import com.android.billingclient.api.Purchase;
import com.clevertap.android.sdk.inapp.CTInAppNotification;
import com.clevertap.android.sdk.s1_2;
import com.clevertap.android.sdk.t1_2;
import com.clevertap.android.sdk.t_2;
import com.clevertap.android.sdk.u1;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ott.vodafoneplay.R;
import com.evberen.ott.activity.BannerAdActivity;
import com.evberen.ott.enums.ButtonType;
import com.evberen.ott.fragments.ViewPagerFragment;
import com.evberen.ott.interfaces.InAppStatusListener;
import com.evberen.ott.models.IapPurchaseData;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.AppPreferences;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.views.CustomMaterialSearchView;
import com.evberen.ott.views.WatchWhileLayout;
import com.evberen.ottsdk.model.User;

import eightbitlab.com.blurview.BlurView;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends BannerAdActivity
        implements WatchWhileLayout.WatchWhileListener, ToolbarController, View.OnClickListener, CreatorHeaderListener, TitleHost, DataUpdateCallback, DownloadTracker.DownloadsChangedListener, BannerAdStatusListener, s1_2, t1_2, t_2, u1, InAppStatusListener {

    public boolean isSessionEnding = false;

    private TextView user_name;

    private ImageView userIcon;

    protected MenuItem castMenu;

    private NestedScrollView detailHeaderLayout;

    private Context mContext;

    public RelativeLayout accountHeaderLayout;
    private ImageView userProfileIcon;
    private TextView userIconText;
    public AppBarLayout appBarLayout;

    public Fragment mPlayerFragment;

    private ImageView leftArrowIv;

    private RelativeLayout leftArrowLayout;

    private ImageView rightArrow;

    public ViewPagerFragment viewPagerFragment;
    public CustomMaterialSearchView materialSearchView;
    SuggestionAdapter adapter;

    public RelativeLayout toolbarLogoLayout;

    public TextView toolbarAppTitlenew;

    public BlurView topblurView1;

    private String skuName;

    Gson gson = new Gson();

    String TAG=this.getClass().getName();

    public interface ViewPagerClickListener {
        void onClick(View v, int pos, Object obj);
    }

    public interface ItemClickListener {
        void onClick(View v, int pos, Object obj, int action);
    }


    @Override
    public void verifyPayment(Object result, int status) {

        // Only Purchase results are handled; null or other result types are ignored. Only the
        // first SKU is kept, and the raw purchase JSON is parsed and passed on together with
        // status.
        if (result != null && result instanceof Purchase) {
            Purchase purchase = ((Purchase) result);
            ArrayList<String> skus = purchase.getSkus();
            String origJson = purchase.getOriginalJson();
            skuName = skus.get(0);
            Type type = new TypeToken<IapPurchaseData>() {}.getType();

            IapPurchaseData iapPurchaseData = gson.fromJson(origJson, type);
            getPackages(iapPurchaseData, status);
        }
    }

    public void visibleCollapsingTopMenu(boolean visible) {
        Log.d(TAG, "visibleCollapsingTopMenu: "+visible);
        // For the two listed operators with the app title hidden, showing the menu also hides the
        // detail header, except for "starhub". In every other case the blur view just follows
        // visible.
        if (!AppConstants.operatorName.equalsIgnoreCase("chaupal") && !AppConstants.operatorName.equalsIgnoreCase("starhub")) {
            this.topblurView1.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else if (this.toolbarAppTitlenew != null && this.toolbarAppTitlenew.getVisibility() == View.GONE) {
            if (this.topblurView1 != null) {
                this.topblurView1.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
            if (visible) {
                if (detailHeaderLayout != null && !AppConstants.operatorName.equalsIgnoreCase("starhub")) {
                    detailHeaderLayout.setVisibility(View.GONE);
                }
            }
        } else {
            this.topblurView1.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        int headerHeight = toolbarLogoLayout.getHeight();
        CoordinatorLayout.LayoutParams params = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams());
        // The app bar is pushed below the logo header while the menu is visible. A 56 px header
        // gives a top margin of 56, otherwise 0. Before the first layout, getHeight() returns 0.
        params.topMargin = visible ? headerHeight : 0;
    }


    /**
     * value is the event name and value2 is sent under the search keyword key. A
     * NullPointerException from the tracker is swallowed so the caller is not interrupted.
     */
    private void trackEvent(String value, String value2) {
        try {
            HashMap<String, Object> e = new HashMap<>();
            e.put(AnalyticsTracker2.searchKeywordsKey, value2);
            AnalyticsTracker2.getInstance().trackEventWithAttributes(value, e);
        } catch (NullPointerException e) {
        }
    }


    private class SessionManagerListenerImpl implements SessionManagerListener {

        @Override
        public void onSessionEnded(Session session, int error) {
            Logger2.log("TAG" + session.isDisconnected(), "onSessionEnded " + error);
            try {
                if (mPlayerFragment instanceof PlayerFragment) {
                    // Handler() binds to the looper of the thread running this callback. The
                    // player is told about the dismissal 500 ms later, and errors while scheduling
                    // are swallowed.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((PlayerFragment) mPlayerFragment).onChromecastDismissed();
                        }
                    }, 500L);
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onSessionEnding(Session session) {
            Logger2.log("chromeCast" + session.isDisconnected(), "onSessionEnding ");
            // This flag stays true until the next onSessionStarted resets it. It is set before
            // falling back to the local player.
            isSessionEnding = true;
            setButtonType(ButtonType.NONE);
            updateLocalPlayer();
        }

        @Override
        public void onSessionResumeFailed(Session arg0, int arg1) {
            Logger2.log("chromeCast", "onSessionResumeFailed");
            if (viewPagerFragment != null) {
                viewPagerFragment.setPagerBottomPadding(0);
            }
        }

        @Override
        public void onSessionResumed(Session arg0, boolean arg1) {
            invalidateOptionsMenu();
            triggerCastSessionListener(MainActivity.this);
        }

        @Override
        public void onSessionResuming(Session arg0, String arg1) {
        }

        @Override
        public void onSessionStartFailed(Session session, int arg1) {
            Logger2.log("chromeCast" + session.isDisconnected(), "onSessionStartFailed ");
        }

        @Override
        public void onSessionStarted(Session session, String arg1) {
            Logger2.log("chromeCast", "onSessionStarted");
            invalidateOptionsMenu();
            // The session must be stored first because getCastSession reads it back on the next
            // line.
            setCastSession(MainActivity.this, getCastContext(MainActivity.this).getSessionManager().getCurrentCastSession());
            if (getCastSession(MainActivity.this).isConnected()) {
                exitMiniPlayer();


                if (mPlayerFragment != null) {
                    ((PlayerFragment) mPlayerFragment).hideNotice();
                }
                showCastMiniController(true);
            }
            isSessionEnding = false;
            // The cast menu item is hidden once a session has started.
            if (castMenu != null) {
                castMenu.setVisible(false);
            }
            triggerCastSessionListener(MainActivity.this);

        }

        @Override
        public void onSessionStarting(Session session) {
        }

        @Override
        public void onSessionSuspended(Session arg0, int arg1) {
            Logger2.log("chromeCast", "onSessionSuspended");
        }
    }

    // Reads the advertising id in the background and stores it, or null when ad tracking is limited.
    private static class GetAndroidAdvertisingID extends AsyncTask<Void, Void, Void> {

        Context mContext;

        GetAndroidAdvertisingID(Context context) {
            mContext = context;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Without a context, the stored advertising id is left untouched.
            if (mContext != null) {
                AdvertisingIdClient.Info adInfo = null;
                String adId = null;
                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(mContext);
                } catch (Exception e) {
                }
                boolean isLAT = false;
                try {
                    // If the lookup above failed, adInfo is null and this throws. adId then stays
                    // null. With limited tracking, adId is null, so the log line throws after the
                    // tracking flag has already been recorded.
                    isLAT = adInfo.isLimitAdTrackingEnabled();
                    AnalyticsHelper.getInstance().setAdTrackingEnabled(String.valueOf(!isLAT));
                    adId = isLAT ? null : adInfo.getId();
                    Log.v("track", "technical " + adId.substring(0, 3));
                } catch (Exception e) {
                }
                // This always runs when there is a context. On any failure or limited tracking it
                // overwrites the stored id with null.
                AppPreferences.getInstance(mContext).setStringPref("pref_key_advertising_id", adId);
            }
            return null;
        }
    }

    public void updateToolBar(boolean showAccountHeader,
                              String text, boolean showSettingsIcon,
                              String profileImage) {
        if (showAccountHeader) {
            accountHeaderLayout.setVisibility(showAccountHeader ? View.VISIBLE : View.GONE);
        } else {
            accountHeaderLayout.setVisibility(showAccountHeader ? View.VISIBLE : View.GONE);
        }
        leftArrowIv.setVisibility(View.GONE);
        leftArrowLayout.setVisibility(View.GONE);

        // Only non-empty text is trimmed. Null is passed through to setText unchanged.
        if (text != null && text.length() > 0) {
            text = text.trim();
        }
        user_name.setText(text);
        SdkProvider.SdkAccessor sdkAccessor = SdkProvider.accessor;
        // The generic icon is shown only when a preference manager exists and reports no logged
        // user. A missing manager falls through to the initials branch.
        if (sdkAccessor.initPreferenceManager(OTTApplication.getCurrentContext()) != null &&
                sdkAccessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() == null) {
            userIcon.setVisibility(View.VISIBLE);
            userIconText.setVisibility(View.GONE);
            userProfileIcon.setVisibility(View.GONE);
        } else {
            userIcon.setVisibility(View.GONE);
            // The name is split on single spaces. "Alpha Beta" gives "AB". "Alpha  Beta" with two
            // spaces splits into "Alpha", "" and "Beta", so the empty second part adds nothing and
            // the result is just "A".
            String[] strings = text.split(" ");
            if (strings.length > 1) {
                // Initials from the first two words of the name
                String s = "";
                if(strings[0].trim().length()>0) {
                    char first = strings[0].charAt(0);
                    s = s + first;
                }
                if(strings[1].trim().length()>0) {
                    char last = strings[1].charAt(0);
                    s = s + last;
                }
                userIconText.setVisibility(View.VISIBLE);
                userIconText.setText(s);
            } else if(strings.length==1){
                userIcon.setVisibility(View.VISIBLE);
                userIconText.setVisibility(View.GONE);
            }
        }
        rightArrow.setVisibility(showSettingsIcon ? View.VISIBLE : View.GONE);
        // On the account menu screen, a logged-in user gets the profile image instead of initials.
        // The right arrow is forced visible whatever showSettingsIcon says.
        if (AppConstants.enabledByDefault) {
            if (getSupportFragmentManager().findFragmentById(R.id.contentframe) instanceof AccountMenuFragment) {
                if (sdkAccessor.initPreferenceManager(OTTApplication.getCurrentContext()) != null &&
                        sdkAccessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() != null) {
                    userIcon.setVisibility(View.GONE);
                    userIconText.setVisibility(View.GONE);
                    userProfileIcon.setVisibility(View.VISIBLE);
                }
                if (profileImage != null) {
                    // The image name is resolved through getImageAbsolutePath before it is loaded
                    // into userProfileIcon.
                    com.bumptech.glide.b_2.v(MainActivity.this).
                            m(sdkAccessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(profileImage)).Y(R.drawable.ic_user_profile_default).o0(new com.bumptech.glide.load.resource.bitmap.l_2(),
                            new com.bumptech.glide.load.resource.bitmap.d0_2((int) getResources().getDimension(R.dimen.margin_default_6))).C0(userProfileIcon);
                }
                rightArrow.setVisibility(View.VISIBLE);
                setArrowImage();
            }
        } else {
            userProfileIcon.setVisibility(View.GONE);
            setArrowImage();
        }

    }


    // Interpolates each ARGB channel between the two colors by the given fraction.
    private static int evaluateColorAlpha(float fraction, int startValue, int endValue) {
        // Alpha is read with an unsigned shift so that a set top bit does not sign-extend. The
        // fraction is meant to be in 0..1; outside that range a channel can leave 0..255 and spill
        // into its neighbour's bits.
        int startA = (startValue >>> 24);
        int startR = (startValue >> 16) & 0xff;
        int startG = (startValue >> 8) & 0xff;
        int startB = startValue & 0xff;

        int endA = (endValue >>> 24);
        int endR = (endValue >> 16) & 0xff;
        int endG = (endValue >> 8) & 0xff;
        int endB = endValue & 0xff;

        // Each step is truncated toward zero. For example, fraction 0.5 from 0xFF000000 to
        // 0x00FFFFFF gives alpha 255 - 127 = 0x80 and each colour channel 0 + 127 = 0x7F, so the
        // result is 0x807F7F7F.
        return (startA + (int) (fraction * (endA - startA))) << 24 |
                (startR + (int) (fraction * (endR - startR))) << 16 |
                (startG + (int) (fraction * (endG - startG))) << 8 |
                (startB + (int) (fraction * (endB - startB)));
    }


    /**
     * Pushes a new suggestion list into the adapter and re-attaches the adapter to the search
     * view.
     */
    class MyRunnableList implements Runnable {

        List<String> strings = new ArrayList<>();

        MyRunnableList(List<String> strings) {
            this.strings = strings;
        }

        @Override
        public void run() {
            adapter.updateSuggestions(strings);
            materialSearchView.setAdapter(adapter);
        }
    }

    private void updateToolbarItems(boolean enable) {


    }

    public void goldPlanUserVerification(User user) {

    }

    @Override
    public void onAlternativeBillingTokenReceived(String s) {

    }

    @Override
    public void onDownloadsChanged() {

    }

    @Override
    public void onShow(CTInAppNotification ctInAppNotification) {

    }
}
