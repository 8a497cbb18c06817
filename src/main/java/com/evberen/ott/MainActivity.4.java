package com.evberen.ott;

import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import callbacks.ActivityCallback;
import app.callbacks.BannerAdStatusListener;
import app.callbacks.CreatorHeaderListener;
import app.callbacks.TitleHost;
import app.callbacks.ToolbarController;
import com.clevertap.android.sdk.s1_2;
import com.clevertap.android.sdk.t1_2;
import com.clevertap.android.sdk.t_2;
import com.clevertap.android.sdk.u1;
import com.google.android.material.appbar.AppBarLayout;
import com.ott.vodafoneplay.R;
import com.evberen.ott.activity.BannerAdActivity;
import com.evberen.ott.interfaces.InAppStatusListener;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.TimeProvider;
import com.evberen.ott.views.WatchWhileLayout;
import com.evberen.ottsdk.managers.Application.AppManager;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Content;
import com.evberen.ottsdk.model.Menu;
import com.evberen.ottsdk.model.user.UserSubscriptionOffer;
import app.download.DownloadTracker;
import app.player.PlayerFragment;

import eightbitlab.com.blurview.BlurView;
import java.util.List;
import java.util.UUID;
import org.json.JSONObject;

public class MainActivity extends BannerAdActivity implements WatchWhileLayout.WatchWhileListener,
        ToolbarController, View.OnClickListener, CreatorHeaderListener, TitleHost, ActivityCallback,
        DownloadTracker.DownloadsChangedListener, BannerAdStatusListener, s1_2, t1_2, t_2, u1, InAppStatusListener {
    public static int eleType;
    public static boolean isPreviewStream = false;
    public List<Menu> mMenuList;
    public TextView detailsWatchTrailer;
    public AppBarLayout appBarLayout;
    PreferenceManager preferenceManager;
    private DownloadTracker downloadTracker;
    private TextView toolbar_title;
    private BlurView detailsBlurView;
    private LinearLayout icon_layout;
    private int dimen_110dp;
    private TextView tv_profile;
    private ViewPagerClickListener clickListener;
    private LinearLayoutCompat detailInfoRelativeLayout;

    /**
     * Callback for taps on a pager item, passing the tapped view, its position and its data item.
     */
    public interface ViewPagerClickListener {
        void onClick(View view, int position, Object item);
    }

    private void createDetailInfoDataRows(List<Content.DataRow> dataRows, boolean isMovie) {
        // Rebuilds from scratch, so calling this again replaces the rows instead of stacking new
        // ones under the old ones.
        detailInfoRelativeLayout.removeAllViews();

        // These three containers are created once per call and shared by every row. The outer one
        // holds the age-rating badge followed by the IMDb block.
        LinearLayout linearLayoutHorizontalDetailages = new LinearLayout(this);
        linearLayoutHorizontalDetailages.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutHorizontalDetailages.setGravity(Gravity.CENTER);

        LinearLayout linearLayoutHorizontalDetailRatings = new LinearLayout(this);
        linearLayoutHorizontalDetailRatings.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutHorizontalDetailRatings.setGravity(Gravity.CENTER);

        LinearLayout linearLayoutHorizontalDetailImdb = new LinearLayout(this);
        linearLayoutHorizontalDetailImdb.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutHorizontalDetailImdb.setGravity(Gravity.CENTER);
        String elementSubType;
        // Row 0 is always the title and row j renders dataRows.get(j - 1), so an empty list still
        // produces the title row. dataRows must not be null, and every element's type and subtype
        // must be non-null, because equalsIgnoreCase is called on them.
        for (int j = 0; j < dataRows.size() + 1; j++) {
            int eleCount = 0;
            LinearLayoutCompat linearLayoutV;

            linearLayoutV = new LinearLayoutCompat(this);
            LinearLayoutCompat.LayoutParams linearLayoutVLayoutParams = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayoutVLayoutParams.setMargins(0, 0, 0, 0);
            linearLayoutV.setLayoutParams(linearLayoutVLayoutParams);
            linearLayoutV.setGravity(Gravity.CENTER);

            if (j == 0) {
                linearLayoutV.addView(getDetailsTitleLayout(isMovie));
                detailInfoRelativeLayout.addView(linearLayoutV, j);
            } else {
                List<Content.Elements> elements = dataRows.get(j-1).getElements();
                for (int ele = 0; ele < elements.size(); ele++) {
                    Content.Elements element = elements.get(ele);
                    // Text elements whose subtype is not in this list are drawn as plain centred
                    // text. Listed subtypes either get special handling below (only imdb and
                    // pgrating) or are not drawn here at all.
                    if (element.getElementType().equalsIgnoreCase("text") &&
                            !(element.getElementSubtype().equalsIgnoreCase("title") ||
                                    element.getElementSubtype().equalsIgnoreCase("rentalinfo") ||
                                    element.getElementSubtype().equalsIgnoreCase("cast") ||
                                    element.getElementSubtype().equalsIgnoreCase("crew") ||
                                    element.getElementSubtype().equalsIgnoreCase("languageDisplayText") ||
                                    element.getElementSubtype().equalsIgnoreCase("pgrating") ||
                                    element.getElementSubtype().equalsIgnoreCase("imdb") ||
                                    element.getElementSubtype().equalsIgnoreCase("vodChanneltitle") ||
                                    element.getElementSubtype().equalsIgnoreCase("description") ||
                                    element.getElementSubtype().equalsIgnoreCase("vodChannelDescription") ||
                                    element.getElementSubtype().equalsIgnoreCase("availableIn") ||
                                    element.getElementSubtype().equalsIgnoreCase("streamQuality") ||
                                    element.getElementSubtype().equalsIgnoreCase("audioQuality") ||
                                    element.getElementSubtype().equalsIgnoreCase("advisory")||
                                    element.getElementSubtype().equalsIgnoreCase("premium"))) {
                        TextView detailstv = new TextView(this);
                        detailstv.setClickable(element.getIsClickable());
                        elementSubType = element.getElementSubtype();
                        // expiryInfo data is split on "@". For example, "A@B" shows A in red and B
                        // in white. "A", "A@B@C" and "A@" show the whole string in red, because
                        // split drops trailing empty parts and "A@" becomes one part.
                        if (elementSubType.equalsIgnoreCase("expiryInfo")) {
                            String[] expiryDetails = element.getData().split("@");
                            if (expiryDetails.length == 2) {
                                detailstv.setText(Html.fromHtml( "<font color=red>"+expiryDetails[0]+"</font> <font color=white>"+expiryDetails[1]+"</font>"));
                            } else {
                                detailstv.setText(element.getData());
                                detailstv.setTextColor(ContextCompat.getColor(this, R.color.red));
                            }
                        } else {
                            String fixedString = element.getData().replace("|", "|");
                            detailstv.setText(fixedString);
                            detailstv.setTextColor(ContextCompat.getColor(this,
                                    isMovie ? R.color.details_header_movietext_color_new : R.color.details_header_othertext_color_new));
                        }
                        detailstv.setTypeface(ResourcesCompat.getFont(this, R.font.poppins_regular));
                        if (elementSubType.equalsIgnoreCase("expiryInfo")) {

                            // Expiry text is drawn one step larger (14sp) than the other detail
                            // text (12sp).
                            detailstv.setTextSize(DownloadUtils.dimenToDp(getResources(), R.dimen.textsize_14sp));
                        } else {
                            detailstv.setTextSize(DownloadUtils.dimenToDp(getResources(), R.dimen.textsize_12sp));
                        }
                        detailstv.setMaxLines(5);
                        detailstv.setGravity(Gravity.CENTER);
                        detailstv.setPadding(DownloadUtils.dimenToDp(getResources(), R.dimen.detail_text_padding_left), 0, DownloadUtils.dimenToDp(getResources(), R.dimen.detail_text_padding_left), 0);
                        linearLayoutV.addView(detailstv, eleCount);
                        eleCount++;
                        continue;
                    } else  if (element.getElementType().equalsIgnoreCase("text")) {

                        // Of the excluded subtypes, only imdb and pgrating are drawn. Title, cast,
                        // crew, description and the rest are skipped in this method.
                        if(element.getElementSubtype().equalsIgnoreCase("imdb") ||
                                element.getElementSubtype().equalsIgnoreCase("pgrating")){
                            linearLayoutHorizontalDetailages.setPadding(0,DownloadUtils.dimenToDp(getResources(), R.dimen.margin_default_9),0,0);
                            // Vertical, so the badge row sits on its own line under the row's
                            // other items.
                            linearLayoutV.setOrientation(LinearLayout.VERTICAL);
                            if(element.getElementSubtype().equalsIgnoreCase("pgrating")){
                                TextView pgRatingTextView = new TextView(this);
                                // The spaces on both sides widen the badge around the rating text.
                                pgRatingTextView.setText(" "+element.getData()+" ");
                                pgRatingTextView.setClickable(element.getIsClickable());
                                pgRatingTextView.setTextColor(ContextCompat.getColor(this, R.color.otp_text_color));
                                pgRatingTextView.setTypeface(ResourcesCompat.getFont(pgRatingTextView.getContext(), R.font.poppins_medium));
                                pgRatingTextView.setTextSize(DownloadUtils.dimenToDp(getResources(), R.dimen.text_size_10));
                                pgRatingTextView.setPadding(DownloadUtils.dimenToDp(getResources(), R.dimen.margin_default_8), DownloadUtils.dimenToDp(getResources(), R.dimen.margin_default_3), DownloadUtils.dimenToDp(getResources(), R.dimen.margin_default_8), DownloadUtils.dimenToDp(getResources(), R.dimen.margin_default_3));
                                pgRatingTextView.setIncludeFontPadding(false);
                                pgRatingTextView.setBackground(getResources().getDrawable(R.drawable.background_age_rating));
                                pgRatingTextView.setGravity(Gravity.CENTER);
                                linearLayoutHorizontalDetailRatings.addView(pgRatingTextView);

                                // The age rating goes before an IMDb block that is already shown
                                if(linearLayoutHorizontalDetailages.getChildCount() != 0 && linearLayoutHorizontalDetailages.getChildCount() > 0){
                                    // IMDb came first. The shared block is taken out and rebuilt
                                    // as rating then IMDb, so the badge always ends up on the left
                                    // whatever order the data lists them in.
                                    linearLayoutHorizontalDetailages.removeView(linearLayoutHorizontalDetailImdb);
                                    linearLayoutV.removeView(linearLayoutHorizontalDetailages);
                                    linearLayoutHorizontalDetailages.addView(linearLayoutHorizontalDetailRatings);
                                    linearLayoutHorizontalDetailages.addView(linearLayoutHorizontalDetailImdb);
                                    // eleCount was already advanced when the block was first
                                    // inserted, so eleCount - 1 puts it back in the slot it held.
                                    linearLayoutV.addView(linearLayoutHorizontalDetailages, eleCount - 1);
                                }else{
                                    // First of the pair in this call: the block starts with just
                                    // the rating and takes the next free slot.
                                    linearLayoutHorizontalDetailages.addView(linearLayoutHorizontalDetailRatings);
                                    linearLayoutV.addView(linearLayoutHorizontalDetailages, eleCount);
                                }

                                eleCount++;
                            }
                            // The IMDb block is a "|" separator, the IMDb logo and the score text,
                            // added in that order.
                            if (element.getElementSubtype().equalsIgnoreCase("imdb")) {

                                TextView line = new TextView(this);
                                line.setText("|");
                                line.setClickable(element.getIsClickable());
                                line.setTextColor(ContextCompat.getColor(this, isMovie ? R.color.details_header_movietext_color : R.color.details_header_othertext_color));
                                line.setTypeface(ResourcesCompat.getFont(line.getContext(), R.font.poppins_regular));
                                line.setTextSize(DownloadUtils.dimenToDp(getResources(), R.dimen.textsize_12sp));
                                line.setPadding(DownloadUtils.dimenToDp(getResources(), R.dimen.detail_text_padding_left), 0, DownloadUtils.dimenToDp(getResources(), R.dimen.detail_text_padding_left), 0);
                                line.setGravity(Gravity.CENTER);
                                linearLayoutHorizontalDetailImdb.addView(line);

                                ImageView ratingImage = new ImageView(this);
                                ratingImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_imdb));
                                linearLayoutHorizontalDetailImdb.addView(ratingImage);

                                TextView detailstv = new TextView(this);

                                detailstv.setText(element.getData());
                                detailstv.setClickable(element.getIsClickable());
                                detailstv.setTextColor(ContextCompat.getColor(this, isMovie ? R.color.details_header_movietext_color : R.color.details_header_othertext_color));
                                detailstv.setTypeface(ResourcesCompat.getFont(detailstv.getContext(), R.font.poppins_regular));
                                detailstv.setTextSize(DownloadUtils.dimenToDp(getResources(), R.dimen.textsize_12sp));
                                detailstv.setPadding(DownloadUtils.dimenToDp(getResources(), R.dimen.detail_paddingLeft), 0, 0, 0);
                                detailstv.setGravity(Gravity.CENTER);

                                linearLayoutHorizontalDetailImdb.addView(detailstv);

                                // The IMDb block goes after an age rating that is already shown
                                if(linearLayoutHorizontalDetailages.getChildCount() != 0 && linearLayoutHorizontalDetailages.getChildCount() > 0){
                                    // Rating came first. Removing and re-adding it before the IMDb
                                    // block keeps the order rating then IMDb.
                                    linearLayoutHorizontalDetailages.removeView(linearLayoutHorizontalDetailRatings);
                                    linearLayoutV.removeView(linearLayoutHorizontalDetailages);
                                    linearLayoutHorizontalDetailages.addView(linearLayoutHorizontalDetailRatings);
                                    linearLayoutHorizontalDetailages.addView(linearLayoutHorizontalDetailImdb);
                                    // Reinserted at the slot the block first took, which is one
                                    // less than eleCount.
                                    linearLayoutV.addView(linearLayoutHorizontalDetailages, eleCount - 1);
                                }else{
                                    linearLayoutHorizontalDetailages.addView(linearLayoutHorizontalDetailImdb);
                                    linearLayoutV.addView(linearLayoutHorizontalDetailages, eleCount);
                                }
                                eleCount++;
                            }


                        }

                    } else if (element.getElementType().equalsIgnoreCase("marker")) {
                        // Only the rating, hd, cc and duration markers are drawn. Any other marker
                        // subtype is ignored.
                        elementSubType = element.getElementSubtype();
                        if (elementSubType.equalsIgnoreCase("rating")) {
                            TextView detailstv = new TextView(this);
                            detailstv.setText(element.getData());
                            detailstv.setClickable(element.getIsClickable());
                            detailstv.setTextColor(ContextCompat.getColor(this, isMovie ? R.color.details_header_movietext_color : R.color.details_header_othertext_color));
                            detailstv.setTypeface(ResourcesCompat.getFont(detailstv.getContext(), R.font.poppins_bold));
                            detailstv.setPadding(DownloadUtils.dimenToDp(getResources(), R.dimen.detail_text_padding_left), 0, DownloadUtils.dimenToDp(getResources(), R.dimen.detail_text_padding_left), 0);
                            detailstv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.rating_star, 0, 0, 0);
                            // Compound drawable padding is in raw pixels, not a dimension
                            // resource.
                            detailstv.setCompoundDrawablePadding(10);
                            detailstv.setTextSize(DownloadUtils.dimenToDp(getResources(), R.dimen.detail_rating_size));
                            detailstv.setGravity(Gravity.CENTER);
                            linearLayoutV.addView(detailstv, eleCount);
                            eleCount++;

                        } else if (elementSubType.equalsIgnoreCase("hd")) {
                            ImageView hdImageView = new ImageView(this);
                            hdImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.hd_icon));
                            hdImageView.setPadding(DownloadUtils.dimenToDp(getResources(), R.dimen.detail_text_padding_left), 0, 0, 0);
                            linearLayoutV.addView(hdImageView, eleCount);
                            eleCount++;
                        } else if (elementSubType.equalsIgnoreCase("cc")) {
                            ImageView ccImageView = new ImageView(this);
                            ccImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.cc_icon));
                            ccImageView.setPadding(DownloadUtils.dimenToDp(getResources(), R.dimen.detail_text_padding_left), 0, 0, 0);
                            linearLayoutV.addView(ccImageView, eleCount);
                            eleCount++;

                        } else if (elementSubType.equalsIgnoreCase("duration")) {
                            TextView detailstv = new TextView(this);
                            detailstv.setText(element.getData());
                            detailstv.setClickable(element.getIsClickable());
                            detailstv.setTextColor(ContextCompat.getColor(this, isMovie ? R.color.details_header_movietext_color : R.color.details_header_othertext_color));
                            detailstv.setTypeface(ResourcesCompat.getFont(detailstv.getContext(), R.font.poppins_bold));
                            detailstv.setPadding(DownloadUtils.dimenToDp(getResources(), R.dimen.detail_text_padding_left), 0, DownloadUtils.dimenToDp(getResources(), R.dimen.detail_text_padding_left), 0);
                            detailstv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.clock, 0, 0, 0);
                            detailstv.setCompoundDrawablePadding(10);
                            detailstv.setTextSize(DownloadUtils.dimenToDp(getResources(), R.dimen.detail_subtitle_size));
                            detailstv.setGravity(Gravity.CENTER);
                            linearLayoutV.addView(detailstv, eleCount);
                            eleCount++;
                        }

                    } else if (AppConstants.operatorName.equalsIgnoreCase("chaupal") || AppConstants.operatorName.equalsIgnoreCase("starhub")) {
                        if (element.getElementSubtype().equalsIgnoreCase("trailer")) {
                            detailsWatchTrailer.setVisibility(View.VISIBLE);
                            detailsBlurView.setVisibility(View.VISIBLE);

                            detailsWatchTrailer.setText(element.getData());
                            // Each trailer element replaces the previous listener and text, so the
                            // last trailer in the data is the one the button plays.
                            detailsWatchTrailer.setOnClickListener(v -> {
                                handleTrailerClick(element, v);
                            });
                        }
                    }
                }
                // Rows are inserted at index j, so they keep data order after the title at index
                // 0.
                detailInfoRelativeLayout.addView(linearLayoutV, j);
            }
        }
    }

    /**
     * Builds the "initiate" request for the in.juspay.hyperpay service. Every call gets a fresh
     * random requestId.
     */
    private JSONObject createInitiatePayload() {
        JSONObject initiateObj = new JSONObject();
        JSONObject payload = new JSONObject();
        try {
            payload.put("action", "initiate");
            payload.put("merchantId", AppConfig.merchantId);
            payload.put("clientId", AppConfig.clientId);
            payload.put("environment", "production");
            initiateObj.put("requestId", "" + UUID.randomUUID());
            initiateObj.put("service", "in.juspay.hyperpay");
            initiateObj.put("payload", payload);
        }catch(Exception error){}
        return initiateObj;
    }

    /**
     * These static helpers expose private members and methods to code outside the class that holds
     * a MainActivity reference.
     */
    static ViewPagerClickListener getClickListener(MainActivity activity) {
        return activity.clickListener;
    }
    public static void exitPlayer()
    {
        new PlayerFragment().stopPlaybackTracking();
    }
    static void invokeGoToDialScreen(MainActivity activity) {
        activity.goToDialScreen();
    }

    private void expandToolbar(boolean expand, boolean animate) {
        appBarLayout.r(expand, false);
    }

    static DownloadTracker getDownloadTracker(MainActivity activity) {
        return activity.downloadTracker;
    }

    static int getDimen110dp(MainActivity activity) {
        return activity.dimen_110dp;
    }

    static boolean invokeHandleHamBurgerMenu(MainActivity activity, boolean inward) {
        return activity.handleHamBurgerMenu(inward);
    }

    static boolean invokeIsDetailsPageAdded(MainActivity activity) {
        return activity.isDetailsPageAdded();
    }


    static LinearLayout getIconLayout(MainActivity activity) {
        return activity.icon_layout;
    }

    static void invokeLaunchAccountPage(MainActivity activity) {
        activity.launchAccountPage();
    }

    /**
     * The progress bar is shown only when a user manager exists, and it is hidden on both success
     * and failure. The offer dialog opens only for a non-null response.
     */
    private void fetchUserSubscriptionOffer() {
        SdkProvider.SdkAccessor accessor = SdkProvider.accessor;
        if (accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager() != null) {
            showProgressBar();
            accessor.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().getUserSubscriptionOffer(new UserManager.UserCallback<UserSubscriptionOffer>() {
                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    hideProgressBar();
                }

                @Override
                public void onSuccess(UserSubscriptionOffer response) {
                    hideProgressBar();
                    if (response != null) {
                        showSubscriptionOfferDialog(MainActivity.this, response);
                    }
                }
            });
        }
    }

    /**
     * eleType and isPreviewStream are static, so every MainActivity instance and any other reader
     * shares one value.
     */
    public static int getEleType() {
        return eleType;
    }

    public static boolean getPreviewStream() {
        return isPreviewStream;
    }

    /**
     * Shows up to two initials taken from space-separated words. For example, "Ab Cd Ef" gives
     * "AC" and "Ab" gives "A". Empty parts from repeated or leading spaces are skipped, so "  Ab"
     * gives "A". A null or blank name clears the text.
     */
    private void generateProfileTV(String userName) {

        StringBuilder shortName = new StringBuilder();
        if (userName == null || userName.trim().length() < 1) {
            tv_profile.setText("");
        } else {
            if (userName.contains(" ")) {
                String[] splitName = userName.split(" ");
                if (splitName.length > 0) {
                    for (int i = 0; i < splitName.length; i++) {
                        if (splitName[i].length() > 0) {
                            shortName.append(splitName[i].charAt(0));
                        }
                        // Stop once two initials are collected; any further words are ignored.
                        if (shortName.length() == 2) {
                            break;
                        }
                    }
                }
                tv_profile.setText(shortName.toString());
            } else {
                tv_profile.setText(userName.charAt(0) + "");
            }
        }
    }

    /**
     * The title text is copied from toolbar_title when this runs, so the toolbar title must
     * already be set. Later toolbar changes do not update it.
     */
    private TextView getDetailsTitleLayout(boolean isMovie) {
        TextView textView = new TextView(this);
        textView.setText(toolbar_title.getText());
        textView.setGravity(Gravity.CENTER);
        if (isMovie) {
            textView.setTextColor(ContextCompat.getColor(this, R.color.details_header_othertext_color));
        } else {
            textView.setTextColor(ContextCompat.getColor(this, R.color.details_header_othertext_color));
        }
        textView.setTypeface(ResourcesCompat.getFont(this, R.font.poppins_regular));
        textView.setTextSize(DownloadUtils.dimenToDp(getResources(), R.dimen.text_size_20));
        return textView;
    }

    /**
     * Success and failure take the same path. The activity is restarted and background actions are
     * allowed again either way, unless the activity is finishing.
     */
    private void getConfigurationData() {
        SdkProvider.accessor.initAppManager(OTTApplication.getCurrentContext()).getConfigurationData(null, new AppManager.AppManagerCallback<JSONObject>() {
            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                if (MainActivity.this != null && !MainActivity.this.isFinishing()) {
                    restartActivity();
                    restrictBackgroundActions(false);
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                if (MainActivity.this != null && !MainActivity.this.isFinishing()) {
                    restartActivity();
                    restrictBackgroundActions(false);
                }

            }
        });
    }

    private void getPreferenceManager() {
        preferenceManager = SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext());
    }

    /**
     * The server time is stored in TimeProvider only while the activity is alive. On failure,
     * nothing is stored and any earlier value stays.
     */
    private void getLocalCurrentTime() {
        SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getDateTime(new MediaCatalogManager.MediaCatalogCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (MainActivity.this != null && !MainActivity.this.isFinishing()) {
                    TimeProvider.getInstance().setDateTime(response);
                }
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {

            }
        });
    }

    /**
     * Returns currentTabPos - 1 if a "search" menu appears before that position, otherwise 0. For
     * example, with [home, search, movies] and 2 the result is 1, and with [home, movies] and 2 it
     * is 0. currentTabPos must not exceed mMenuList.size().
     */
    private int getMenuTabPosition(int currentTabPos) {
        int position = 0;
        for (int i = 0; i < currentTabPos ; i++) {
            if (mMenuList.get(i).getCode().equalsIgnoreCase("search")){
                position = currentTabPos -1;
                break;
            }
        }
        return position;
    }
}
