package com.evberen.ott.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evberen.ott.BuildConfig;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.database.OfflineDownloadsListEntity;
import com.evberen.ott.database.WithoutInternetOfflineDownloadsEntity;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.enums.PosterType;
import com.evberen.ott.fragments.ContentListFragment;
import com.evberen.ott.fragments.DetailsFragment;
import com.evberen.ott.interfaces.OfflineItemDeleteCallbacks;
import com.evberen.ott.models.AdsResponse;
import com.evberen.ott.models.UserWatchData;
import com.evberen.ott.player.offlinedownload.OfflineDownloadData;
import com.evberen.ott.player.offlinedownload.OfflineDownloadListFragment;
import com.evberen.ott.player.detail.MetaInfoFragment;
import com.evberen.ottsdk.enums.TenantBuildType;
import com.evberen.ottsdk.managers.Application.AppManager;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.Country;
import com.evberen.ottsdk.model.EPGProgramsData;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.stream.StreamResponse;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.model.user.ContentLanguage;
import com.evberen.ottsdk.utils.PreferencesUtils;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.callbacks.DeleteProgressListener;
import app.callbacks.DownloadStatusCallback;
import app.callbacks.ItemClickListener;
import app.download.DownloadTracker;
import app.download.OfflineDownloadsFragment;
import app.metainfo.PlayerSuggestionsFragment;

/**
 * The app's shared helpers: offline downloads and their database, countries of the sign-up
 * screens, markers and record buttons of the posters, ads switches, sharing and formatting.
 */
public abstract class DownloadUtils {

    private static final String TAG = "DownloadUtils";

    // Switches read by the screens. The ads ones come from the configs (applyAdsConfig); hasAds is
    // set once an ads response lists ad units.
    public static boolean hasAds = false, nativeAdsEnabled = false, bannerAdsEnabled = false, interstitialAdsEnabled = false,
            localAdsEnabled = false, playerAdsEnabled = false, bannerAdLoaded = false;
    public static boolean chromecastSupported = true, otpSupported = true, otpLoginEnabled = true, isTvDevice = false,
            fullscreenOnMaximize = false;
    /** Seconds before the OTP can be sent again, and the length of an OTP. */
    public static int resendOtpDelay = 30, resendOtpLimit = 6;
    /** Free previews a guest may still watch before the package screen asks to sign up. */
    public static int guestPreviewLimit = 0;
    // State one screen sets and another reads.
    public static int pageDepth = -1, signupId = -1, referenceId = -1, selectedTrackIndex = -1, selectedPosition = -1;
    /** Sent in place of "&" in a search text. */
    public static final String ampersandEncoding = "%26";

    private static final ExecutorService dbExecutor = Executors.newSingleThreadExecutor();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Set while offline downloads are being deleted; the downloads screen is not left meanwhile. */
    private static volatile boolean deleting = false;

    /** Told when a download started here is queued, running or stored. */
    public interface DownloadStatusListener extends DownloadStatusCallback {
    }

    public interface CountriesLoadedListener {
        void onCountriesLoaded();
    }

    // ---------------------------------------------------------------- network, device, build

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkConnected(context);
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** Debug builds talk to the operator's beta tenant, release builds to the live one. */
    public static TenantBuildType getTenantBuildType(Context context) {
        return BuildConfig.DEBUG ? TenantBuildType.VODAFONE_FIJI_BETA : TenantBuildType.VODAFONE_FIJI_LIVE;
    }

    /** Shown after the version number: nothing for the live tenant, else the tenant's name. */
    public static String getBuildSuffix(Context context) {
        TenantBuildType type = getTenantBuildType(context);
        return type == TenantBuildType.VODAFONE_FIJI_LIVE ? "" : " " + type.getValue();
    }

    /** The analytics id of this tenant. */
    public static String getTenantKey(Context context) {
        return getTenantBuildType(context).getValue();
    }

    /** The AppsFlyer dev key of this build. */
    public static String getAppsFlyerDevKey() {
        return BuildConfig.APPS_FLYER_DEV_KEY;
    }

    public static boolean isPushNotificationEnabled(Context context) {
        return context.getSharedPreferences(PreferencesUtils.SDK_PREFERENCE_NAME, Context.MODE_PRIVATE)
                .getBoolean("enable_push_notification", true);
    }

    /** Reads the ads, cast and OTP switches of the configs; a switch the configs omit keeps its value. */
    public static void applyAdsConfig() {
        Configs configs = SdkProvider.initConfigs(OTTApplication.getCurrentContext());
        if (configs == null)
            return;
        if (configs.getSupportNativeAds() != null)
            nativeAdsEnabled = configs.getSupportNativeAds().trim().equalsIgnoreCase("true");
        if (configs.getIsInterstitialAdEnabled() != null)
            interstitialAdsEnabled = configs.getIsInterstitialAdEnabled().trim().equalsIgnoreCase("true");
        if (configs.getSupportLocalAds() != null)
            localAdsEnabled = configs.getSupportLocalAds().trim().equalsIgnoreCase("true");
        bannerAdsEnabled = !TextUtils.isEmpty(configs.getBannerAdUnitIdAndroid());
        playerAdsEnabled = !TextUtils.isEmpty(configs.getAdVmapId());
        if (configs.getSupportChromecast() != null)
            chromecastSupported = configs.getSupportChromecast().trim().equalsIgnoreCase("true");
        if (configs.getIsOTPSupported() != null)
            otpSupported = configs.getIsOTPSupported().trim().equalsIgnoreCase("true");
        try {
            if (configs.getEnableOtpResendBtnIn() != null)
                resendOtpDelay = Integer.parseInt(configs.getEnableOtpResendBtnIn().trim());
            if (configs.getMaxOTPLength() != null)
                resendOtpLimit = Integer.parseInt(configs.getMaxOTPLength().trim());
        } catch (NumberFormatException ignored) {
        }
    }

    public static AdsResponse parseAdsResponse(String json) {
        return new Gson().fromJson(json, AdsResponse.class);
    }

    // ---------------------------------------------------------------- formatting

    /** A dimension resource in dp, as setTextSize takes it. */
    public static int dimenToDp(Resources resources, int dimenId) {
        return (int) (resources.getDimension(dimenId) / resources.getDisplayMetrics().density);
    }

    public static String formatFileSize(long bytes) {
        if (bytes < 1024)
            return bytes + " B";
        if (bytes < 1024 * 1024)
            return String.format(Locale.US, "%.1f KB", bytes / 1024f);
        if (bytes < 1024L * 1024 * 1024)
            return String.format(Locale.US, "%.1f MB", bytes / (1024f * 1024));
        return String.format(Locale.US, "%.2f GB", bytes / (1024f * 1024 * 1024));
    }

    public static String formatDoubleTwoDecimals(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    public static String formatFloatOneDecimal(float value) {
        return String.format(Locale.US, "%.1f", value);
    }

    /** An epoch date as dd-MM-yyyy, with the time when asked; "NA" without a date. */
    public static String formatDateTime(Long millis, boolean withTime) {
        if (millis == null || millis <= 0)
            return "NA";
        return new SimpleDateFormat(withTime ? "dd-MM-yyyy HH:mm:ss" : "dd-MM-yyyy", Locale.US).format(new Date(millis));
    }

    /** A date as CleverTap takes it in a profile: "$D_" and the epoch seconds. */
    public static String getEpochDateFormat(Long millis) {
        return "$D_" + (millis / 1000);
    }

    public static String getCurrentDateString() {
        return new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.US).format(new Date());
    }

    /** Whole days left until the date, 0 once it passed. */
    public static long daysUntil(Long millis) {
        long left = millis - System.currentTimeMillis();
        return left <= 0 ? 0 : (left + AppConstants.oneDayMillis - 1) / AppConstants.oneDayMillis;
    }

    public static int getPlayerPercentage(long position, long duration) {
        return duration > 0 ? (int) (position * 100 / duration) : 0;
    }

    public static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    public static UUID getDrmUuid(String drmScheme) throws ParserException {
        UUID uuid = Util.getDrmUuid(drmScheme);
        if (uuid == null)
            throw ParserException.createForMalformedDataOfUnknownType("Unsupported drm type: " + drmScheme, null);
        return uuid;
    }

    /** The card brand of a card number, as the payment gateway names it. */
    public static String getCardBrand(String cardNumber) {
        String number = cardNumber == null ? "" : cardNumber.replaceAll("\\D", "");
        if (number.startsWith("4"))
            return "visa";
        if (number.matches("^(5[1-5]|2[2-7]).*"))
            return "mastercard";
        if (number.matches("^3[47].*"))
            return "amex";
        if (number.matches("^(6011|65).*"))
            return "discover";
        return "unknown";
    }

    /** The names of the content languages whose codes the comma list holds. */
    public static String getContentLanguageName(String codes) {
        AppManager appManager = SdkProvider.initAppManager(OTTApplication.getCurrentContext());
        List<ContentLanguage> languages = appManager != null ? appManager.getContentLanguages() : null;
        StringBuilder names = new StringBuilder();
        for (String code : codes.split(",")) {
            String name = code.trim();
            if (languages != null) {
                for (ContentLanguage language : languages) {
                    if (language.getCode().equalsIgnoreCase(code.trim()))
                        name = language.getName();
                }
            }
            if (name.length() > 0)
                names.append(names.length() > 0 ? ", " : "").append(name);
        }
        return names.toString();
    }

    public static long getProgramStartTime(EPGProgramsData.Program program) {
        return Long.parseLong(program.getTarget().getPageAttributes().getStartTime());
    }

    public static long getProgramEndTime(EPGProgramsData.Program program) {
        return Long.parseLong(program.getTarget().getPageAttributes().getEndTime());
    }

    /** Grid columns for the card's poster shape; 0 when the shape has no grid. */
    public static int getColumnCountForCard(Object item, Context context) {
        if (!(item instanceof Card) || ((Card) item).getCardType() == null)
            return 0;
        String type = ((Card) item).getCardType();
        int columns;
        if (type.startsWith(PosterType.SHEET_POSTER.getValue()))
            columns = 1;
        else if (type.equalsIgnoreCase(PosterType.TITLED_PORTRAIT.getValue())
                || type.startsWith(PosterType.SQUARE_POSTER.getValue()) || type.equalsIgnoreCase(PosterType.CIRCLE_POSTER.getValue())
                || type.equalsIgnoreCase(PosterType.ICON_POSTER.getValue()) || type.equalsIgnoreCase(PosterType.NETWORK_POSTER.getValue()))
            columns = 3;
        else if (type.startsWith(PosterType.ROLLER_POSTER.getValue()) || type.equalsIgnoreCase(PosterType.CONTENT_POSTER.getValue())
                || type.equalsIgnoreCase(PosterType.OVERLAY_POSTER.getValue()) || type.equalsIgnoreCase(PosterType.EDGE_POSTER.getValue())
                || type.equalsIgnoreCase(PosterType.LIVE_POSTER.getValue()) || type.equalsIgnoreCase(PosterType.CHANNEL_POSTER.getValue()))
            columns = 2;
        else
            return 0;
        return OTTApplication.isPortraitOnly ? columns : columns * 2;
    }

    // ---------------------------------------------------------------- views

    /** Shows the view with the marker's value, in the marker's text and background colours. */
    public static void styleMarkerView(Card.PosterDisplay.Marker marker, View view, Context context) {
        view.setVisibility(View.VISIBLE);
        if (view instanceof TextView && marker.getValue() != null)
            ((TextView) view).setText(marker.getValue());
        try {
            if (view instanceof TextView && !TextUtils.isEmpty(marker.getTextColor()))
                ((TextView) view).setTextColor(parseColor(marker.getTextColor()));
            if (!TextUtils.isEmpty(marker.getBgColor())) {
                GradientDrawable background = new GradientDrawable();
                background.setCornerRadius(4 * context.getResources().getDisplayMetrics().density);
                background.setColor(parseColor(marker.getBgColor()));
                view.setBackground(background);
            }
        } catch (IllegalArgumentException ignored) {
            // A colour that cannot be parsed leaves the view's own colour.
        }
    }

    private static int parseColor(String color) {
        return Color.parseColor(color.startsWith("#") ? color : "#" + color);
    }

    /**
     * The record button of a programme: "record" or "stop recording" as the marker says, unless a
     * recording of the path was started (0) or stopped (1) since the page loaded.
     */
    public static void styleRecordMarker(Card.PosterDisplay.Marker marker, TextView view, String path, Context context) {
        view.setVisibility(View.VISIBLE);
        boolean recording = marker.getMarkerType().equalsIgnoreCase("stoprecord");
        HashMap cacheMap = OTTApplication.getInstance().getCacheMap();
        if (cacheMap != null && path != null && cacheMap.get(path) != null)
            recording = (int) cacheMap.get(path) == 0;
        view.setText(getRecordButtonText(recording ? NavigationConstants.BUTTON_STOPRECORD : NavigationConstants.BUTTON_RECORD));
        styleMarkerView(marker, view, context);
        view.setText(getRecordButtonText(recording ? NavigationConstants.BUTTON_STOPRECORD : NavigationConstants.BUTTON_RECORD));
    }

    /** A "showtitle" marker: "true" shows the title and subtitle that are not empty. */
    public static void bindMarkerTexts(Card.PosterDisplay.Marker marker, TextView titleView, String title, TextView subtitleView, String subtitle) {
        boolean show = "true".equalsIgnoreCase(marker.getValue());
        titleView.setText(title);
        titleView.setVisibility(show && !TextUtils.isEmpty(title) ? View.VISIBLE : View.GONE);
        subtitleView.setText(subtitle);
        subtitleView.setVisibility(show && !TextUtils.isEmpty(subtitle) ? View.VISIBLE : View.GONE);
    }

    public static String getRecordButtonText(int buttonType) {
        return OTTApplication.getAppContext().getString(buttonType == NavigationConstants.BUTTON_STOPRECORD ? R.string.stop_record : R.string.record);
    }

    /**
     * The label of one recording option of a record dialog. The option is the request the server
     * gave for it; its type tells episode, series, channel or time slot.
     */
    public static String getRecordOptionLabel(String option, String dateText, int action) {
        String verb = OTTApplication.getAppContext().getString(action == 1 ? R.string.record : R.string.stop_record);
        String lower = option.toLowerCase(Locale.US);
        if (lower.contains("series"))
            return verb + " series";
        if (lower.contains("channel"))
            return verb + " channel";
        if (lower.contains("timeslot") || lower.contains("time_slot"))
            return verb + " time slot" + (TextUtils.isEmpty(dateText) ? "" : " (" + dateText + ")");
        return verb + " episode" + (TextUtils.isEmpty(dateText) ? "" : " (" + dateText + ")");
    }

    /**
     * The record marker of a card was tapped: asks to confirm, then asks the server to start or
     * stop the recording and shows the new state on the marker.
     */
    public static void handleRecordClick(Object item, int position, View view, int actionId, FragmentActivity activity, Fragment host) {
        if (!(item instanceof Card) || !(view instanceof TextView) || view.getId() != R.id.marker_record || activity == null)
            return;
        Card card = (Card) item;
        int action = -1;
        String options = "";
        for (Object value : card.getDisplay().getMarkers()) {
            Card.PosterDisplay.Marker marker = (Card.PosterDisplay.Marker) value;
            if (marker.getMarkerType().equalsIgnoreCase("record") || marker.getMarkerType().equalsIgnoreCase("stoprecord")) {
                action = marker.getMarkerType().equalsIgnoreCase("record") ? 1 : 0;
                options = marker.getValue() == null ? "" : marker.getValue();
                break;
            }
        }
        if (options.contains(","))
            options = options.split(",")[0];
        String path = card.getTarget().getPath();
        HashMap cacheMap = OTTApplication.getInstance().getCacheMap();
        if (cacheMap != null && cacheMap.get(path) != null) {
            // A recording started or stopped since the page loaded turns the request around.
            action = (int) cacheMap.get(path) == 0 ? 0 : 1;
            options = action == 1 ? options.replace("action=0", "action=1") : options.replace("action=1", "action=0");
        }
        HashMap map = new HashMap();
        map.put("msg2", action == 1 ? "record" : "stoprecord");
        map.put("msg1", String.format(activity.getString(action == 1 ? R.string.record_confirmation : R.string.stoprecord_confirmation), card.getDisplay().getTitle()));
        final String request = options;
        final int recordAction = action;
        NavigationUtils.showDialog(activity, DialogType.RECORD, map, new ItemClickListener() {
            @Override
            public void itemClicked(boolean status, int id, int itemPosition) {
            }

            @Override
            public void itemClicked(boolean status, int id, HashMap result) {
                if (id == 0)
                    return;
                SdkProvider.initMediaCatalogManager(activity).updateRecording(request, new MediaCatalogManager.MediaCatalogCallback<String>() {
                    @Override
                    public void onSuccess(String message) {
                        if (!TextUtils.isEmpty(message))
                            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                        ((TextView) view).setText(getRecordButtonText(recordAction == 1 ? NavigationConstants.BUTTON_STOPRECORD : NavigationConstants.BUTTON_RECORD));
                        if (cacheMap != null)
                            cacheMap.put(path, recordAction == 1 ? 0 : 1);
                        if (activity instanceof MainActivity)
                            ((MainActivity) activity).refreshPager();
                    }

                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                        if (error != null && !TextUtils.isEmpty(error.getMessage()))
                            Toast.makeText(activity, error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    /** A short shake sideways, e.g. of the back icon while the player is locked. */
    public static void shakeView(View view, int cycles, int durationMillis, int offsetDp) {
        float offset = offsetDp * view.getResources().getDisplayMetrics().density;
        TranslateAnimation shake = new TranslateAnimation(-offset, offset, 0, 0);
        shake.setDuration(durationMillis);
        shake.setInterpolator(new CycleInterpolator(cycles));
        view.startAnimation(shake);
    }

    public static void rotateAnticlockwise(Activity activity, View view) {
        view.animate().rotation(view.getRotation() - 180).setDuration(300).start();
    }

    public static void showSnackBar(Activity activity, String message) {
        if (activity != null)
            Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Cuts the text to maxLines followed by the label; the label expands the text, and the full
     * text ends in a label that collapses it again.
     */
    public static void makeTextViewResizable(Context context, TextView textView, int maxLines, String expandText, boolean viewMore) {
        if (textView.getTag() == null)
            textView.setTag(textView.getText());
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                CharSequence full = textView.getTag().toString();
                if (viewMore && textView.getLineCount() <= maxLines)
                    return;
                String label = viewMore ? expandText : context.getString(R.string.txt_collapse);
                CharSequence shown = full;
                if (viewMore) {
                    int end = textView.getLayout().getLineEnd(maxLines - 1);
                    shown = full.subSequence(0, Math.max(0, end - label.length() - 4)) + "... ";
                }
                SpannableStringBuilder text = new SpannableStringBuilder(shown).append(viewMore ? "" : " ").append(label);
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        textView.setLayoutParams(textView.getLayoutParams());
                        textView.setText(textView.getTag().toString(), TextView.BufferType.SPANNABLE);
                        textView.invalidate();
                        makeTextViewResizable(context, textView, maxLines, expandText, !viewMore);
                    }
                }, text.length() - label.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(text, TextView.BufferType.SPANNABLE);
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        });
    }

    /** A badge of the details page: an optional icon before the text. */
    public static RelativeLayout setPremiumDolby4kLayout(String text, int iconRes, String unused, Activity activity) {
        RelativeLayout layout = new RelativeLayout(activity);
        int padding = (int) (4 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        ImageView icon = new ImageView(activity);
        icon.setId(View.generateViewId());
        if (iconRes != 0) {
            icon.setImageResource(iconRes);
            layout.addView(icon, new RelativeLayout.LayoutParams(padding * 5, padding * 5));
        }
        TextView label = new TextView(activity);
        label.setText(text);
        label.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, padding * 5);
        if (iconRes != 0)
            params.addRule(RelativeLayout.END_OF, icon.getId());
        params.setMarginStart(padding);
        layout.addView(label, params);
        return layout;
    }

    /** Shares the text, with the image when one is given, through the system chooser. */
    public static void shareContent(Context context, Bitmap image, String text) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, text);
        share.setType("text/plain");
        if (image != null) {
            String imagePath = MediaStore.Images.Media.insertImage(context.getContentResolver(), image, "share", null);
            if (imagePath != null) {
                share.putExtra(Intent.EXTRA_STREAM, Uri.parse(imagePath));
                share.setType("image/*");
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }
        Intent chooser = Intent.createChooser(share, null);
        if (!(context instanceof Activity))
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    // ---------------------------------------------------------------- countries of the mobile number fields

    /** Loads the countries into OTTApplication.pendingItems, then tells the listener. */
    public static void loadCountries(CountriesLoadedListener listener) {
        AppManager appManager = SdkProvider.initAppManager(OTTApplication.getCurrentContext());
        if (appManager == null)
            return;
        appManager.getCountriesList(new AppManager.AppManagerCallback() {
            @Override
            public void onSuccess(Object data) {
                OTTApplication.pendingItems.clear();
                if (data instanceof List)
                    OTTApplication.pendingItems.addAll((List) data);
                if (listener != null)
                    listener.onCountriesLoaded();
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                Logger2.debug(TAG, "countries not loaded: " + (error != null ? error.getMessage() : ""));
            }
        });
    }

    /**
     * Puts "+" and the ISD code of the country at the position into the field; -1 takes the first
     * country of the list when the field is still empty.
     */
    public static void setupCountryCode(Activity activity, EditText editText, int position) {
        List countries = OTTApplication.pendingItems;
        if (editText == null || countries.isEmpty())
            return;
        if (position < 0) {
            if (editText.getText().length() > 0)
                return;
            position = 0;
        }
        if (position < countries.size())
            editText.setText("+" + ((Country) countries.get(position)).getIsdCode(), TextView.BufferType.EDITABLE);
    }

    // ---------------------------------------------------------------- offline downloads

    private static <T> T onDbThread(Callable<T> work) throws Exception {
        // Room refuses the main thread, so work asked for there runs on the database thread.
        if (Looper.myLooper() == Looper.getMainLooper())
            return dbExecutor.submit(work).get();
        return work.call();
    }

    private static String loggedUserId() {
        User user = SdkProvider.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser();
        return user != null && user.getUserId() != null ? String.valueOf(user.getUserId()) : "";
    }

    private static OfflineDownloadsListEntity toEntity(OfflineDownloadData data) {
        OfflineDownloadsListEntity entity = new OfflineDownloadsListEntity();
        entity.setTargetPath(data.getTargetPath());
        entity.setUserId(data.getUserId());
        entity.setImageUrl(data.getImageUrl());
        entity.setTitle(data.getTitle());
        entity.setSubTitle(data.getSubTitle());
        entity.setPath(data.getPath());
        entity.setCode(data.getCode());
        entity.setSiteUrl(data.getSiteUrl());
        entity.setExpiryTime(data.getExpiryTime());
        entity.setContentSize(data.getContentSize());
        entity.setContentDuration(data.getContentDuration());
        entity.setDownloadedPercentage(data.getDownloadedPercentage());
        entity.setDownloadInProgress(data.getDownloadInProgress());
        entity.setLicenseUrl(data.getLicenseUrl());
        entity.setIsDrm(data.getIsDRM());
        entity.setIsPlayerInitiated(data.getIsPlayerInitiated());
        entity.setPlayerBackInitiatedTime(data.getPlayBackInitiatedTime());
        entity.setDownloadedItemId(data.getDownloadedItemId());
        entity.setCustomData(data.getCustomData());
        return entity;
    }

    private static OfflineDownloadData toData(OfflineDownloadsListEntity entity) {
        OfflineDownloadData data = new OfflineDownloadData();
        data.setTargetPath(entity.getTargetPath());
        data.setUserId(entity.getUserId());
        data.setImageUrl(entity.getImageUrl());
        data.setTitle(entity.getTitle());
        data.setSubTitle(entity.getSubTitle());
        data.setPath(entity.getPath());
        data.setCode(entity.getCode());
        data.setSiteUrl(entity.getSiteUrl());
        if (entity.getExpiryTime() != null)
            data.setExpiryTime(entity.getExpiryTime());
        data.setContentSize(entity.getContentSize());
        data.setContentDuration(entity.getContentDuration());
        data.setDownloadedPercentage(entity.getDownloadedPercentage());
        data.setDownloadInProgress(entity.getDownloadInProgress());
        data.setLicenseUrl(entity.getLicenseUrl());
        data.setIsDRM(entity.getIsDrm());
        data.setIsPlayerInitiated(entity.getIsPlayerInitiated());
        data.setPlayBackInitiatedTime(entity.getPlayerBackInitiatedTime());
        data.setDownloadedItemId(entity.getDownloadedItemId());
        data.setCustomData(entity.getCustomData());
        return data;
    }

    private static WithoutInternetOfflineDownloadsEntity toWithoutInternet(OfflineDownloadData data) {
        WithoutInternetOfflineDownloadsEntity entity = new WithoutInternetOfflineDownloadsEntity();
        entity.setTargetPath(data.getTargetPath());
        entity.setUserId(data.getUserId());
        entity.setImageUrl(data.getImageUrl());
        entity.setTitle(data.getTitle());
        entity.setSubTitle(data.getSubTitle());
        entity.setPath(data.getPath());
        entity.setCode(data.getCode());
        entity.setSiteUrl(data.getSiteUrl());
        entity.setExpiryTime(data.getExpiryTime());
        entity.setContentSize(data.getContentSize());
        entity.setContentDuration(data.getContentDuration());
        entity.setDownloadedPercentage(data.getDownloadedPercentage());
        entity.setDownloadInProgress(data.getDownloadInProgress());
        entity.setLicenseUrl(data.getLicenseUrl());
        entity.setIsDrm(data.getIsDRM());
        entity.setIsPlayerInitiated(data.getIsPlayerInitiated());
        entity.setPlayerBackInitiatedTime(data.getPlayBackInitiatedTime());
        entity.setDownloadedItemId(data.getDownloadedItemId());
        entity.setCustomData(data.getCustomData());
        return entity;
    }

    /** Stores the download, replacing the row of the same target path; false when it failed. */
    public static boolean saveOfflineDownload(OfflineDownloadData data) {
        try {
            return onDbThread(() -> {
                OfflineDownloadsListEntity entity = toEntity(data);
                boolean stored = false;
                for (OfflineDownloadsListEntity row : OTTApplication.getInstance().getOfflineDao().getDownloadsByPaths(data.getPath()))
                    stored |= row.getTargetPath().equals(entity.getTargetPath());
                if (stored)
                    OTTApplication.getInstance().getOfflineDao().updateDownload(entity);
                else
                    OTTApplication.getInstance().getOfflineDao().insertDownload(entity);
                return true;
            });
        } catch (Exception e) {
            Logger2.debug(TAG, "download not stored: " + e.getMessage());
            return false;
        }
    }

    /** Keeps the download's record for playback without internet. */
    public static void saveWithoutInternetDownload(OfflineDownloadData data) {
        if (data != null)
            saveWithoutInternetDownload(OTTApplication.getInstance(), toWithoutInternet(data));
    }

    public static void saveWithoutInternetDownload(Context context, WithoutInternetOfflineDownloadsEntity entity) {
        try {
            onDbThread(() -> {
                if (OTTApplication.getInstance().getOfflineDao().getWithoutInternetByTargetPath(entity.getTargetPath()).isEmpty())
                    OTTApplication.getInstance().getOfflineDao().insertWithoutInternet(entity);
                else
                    OTTApplication.getInstance().getOfflineDao().updateWithoutInternet(entity);
                return null;
            });
        } catch (Exception e) {
            Logger2.debug(TAG, "record not stored: " + e.getMessage());
        }
    }

    public static void deleteWithoutInternetDownload(OfflineDownloadData data) {
        try {
            onDbThread(() -> {
                for (WithoutInternetOfflineDownloadsEntity row : OTTApplication.getInstance().getOfflineDao().getWithoutInternetByTargetPath(data.getTargetPath()))
                    OTTApplication.getInstance().getOfflineDao().deleteWithoutInternet(row);
                return null;
            });
        } catch (Exception e) {
            Logger2.debug(TAG, "record not deleted: " + e.getMessage());
        }
    }

    /**
     * Deletes the stored downloads of the path and tells the listener on the calling thread;
     * position -1 marks one item of a batch, which data names.
     */
    public static void deleteOfflineDownload(OTTApplication application, String path, int position, OfflineDownloadData data, DeleteProgressListener listener) {
        boolean deleted;
        deleting = true;
        try {
            onDbThread(() -> {
                application.getOfflineDao().deleteDownloadsByPaths(new String[]{path});
                return null;
            });
            deleted = true;
        } catch (Exception e) {
            deleted = false;
        } finally {
            deleting = false;
        }
        if (listener != null)
            listener.onDeleted(path, deleted, position, data);
    }

    public static void deleteIntoOfflineDB(OTTApplication application, String path, int position, OfflineDownloadData data, OfflineItemDeleteCallbacks callbacks) {
        deleteOfflineDownload(application, path, position, data, callbacks == null ? null : (DeleteProgressListener) callbacks::OfflineItemDeleted);
    }

    /**
     * Removes the downloads of the user, or of everybody without a user, from the device and from
     * the database (sign-out, or an auth screen without a user).
     */
    public static void syncDownloads(OTTApplication application, String userId) {
        DownloadTracker tracker = application.getDownloadTracker();
        dbExecutor.execute(() -> {
            for (OfflineDownloadsListEntity row : application.getOfflineDao().getAllDownloads()) {
                if (TextUtils.isEmpty(userId) || userId.equals(row.getUserId())) {
                    OfflineDownloadData data = toData(row);
                    mainHandler.post(() -> tracker.removeDownload(data));
                    application.getOfflineDao().deleteDownloadsByPaths(new String[]{row.getPath()});
                }
            }
        });
    }

    /** Once per install: drops the user's downloads whose playback time ran out. */
    public static void getOfflineDownloads(MainActivity activity, String userId) {
        OTTApplication application = (OTTApplication) activity.getApplication();
        dbExecutor.execute(() -> {
            for (OfflineDownloadsListEntity row : application.getOfflineDao().getAllDownloads()) {
                if (userId.equals(row.getUserId()) && row.getExpiryTime() != null && row.getExpiryTime() < System.currentTimeMillis()) {
                    OfflineDownloadData data = toData(row);
                    mainHandler.post(() -> application.getDownloadTracker().removeDownload(data));
                    deleteOfflineDownload(application, row.getPath(), -1, data, null);
                }
            }
            AppPreferences.getInstance(application).setBooleanPref("greendaoDB_Version", true);
        });
    }

    public static boolean isOfflineDownloaded(Context context, String path, String userId) {
        try {
            return onDbThread(() -> {
                for (OfflineDownloadsListEntity row : OTTApplication.getInstance().getOfflineDao().getDownloadsByPaths(path))
                    if (userId.equals(row.getUserId()))
                        return true;
                return false;
            });
        } catch (Exception e) {
            return false;
        }
    }

    /** The downloads screen may be left unless a delete is still running. */
    public static boolean canNavigateBack(MainActivity activity) {
        return !deleting;
    }

    /** Downloads the card's content: asks for its download stream and hands it to the tracker. */
    public static void startOfflineDownload(Card card, FragmentActivity activity, DownloadStatusListener listener) {
        requestDownload(card.getTarget().getPath(), card.getDisplay().getTitle(), card.getDisplay().getSubtitle1(),
                card.getDisplay().getImageUrl(), activity, listener);
    }

    public static void startOfflineDownload(ContentPage contentPage, FragmentActivity activity, DownloadStatusListener listener) {
        String path = contentPage.getPageInfo().getPath();
        requestDownload(path, contentPage.getPageInfo().getCode() != null ? contentPage.getPageInfo().getCode() : path, "", "",
                activity, listener);
    }

    private static void requestDownload(String path, String title, String subtitle, String imageUrl, FragmentActivity activity, DownloadStatusCallback callback) {
        SdkProvider.initMediaCatalogManager(activity).getStreamContentForOfflineDownload(path, "download", null,
                new MediaCatalogManager.MediaCatalogCallback<StreamResponse>() {
                    @Override
                    public void onSuccess(StreamResponse response) {
                        if (response == null || response.getStreams() == null || response.getStreams().isEmpty() || activity == null)
                            return;
                        String url = response.getStreams().get(0).getUrl();
                        OfflineDownloadData data = new OfflineDownloadData();
                        data.setTitle(title != null ? title : "");
                        data.setSubTitle(subtitle);
                        data.setImageUrl(imageUrl);
                        data.setTargetPath(url);
                        data.setPath(path);
                        data.setUserId(loggedUserId());
                        data.setDownloadInProgress(true);
                        data.setExpiryTime(System.currentTimeMillis() + RemoteConfigLoader.offlineExpiryMillis);
                        if (response.getStreamStatus() != null && response.getStreamStatus().getTotalDurationInMillis() != null)
                            data.setContentDuration(DateTimeUtils.formatDuration(response.getStreamStatus().getTotalDurationInMillis()));
                        ((OTTApplication) activity.getApplication()).getDownloadTracker().toggleDownload(activity, data, Uri.parse(url), "",
                                MediaItem.fromUri(url), new DefaultRenderersFactory(activity), callback);
                        saveWithoutInternetDownload(data);
                    }

                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                        if (activity != null && error != null && !TextUtils.isEmpty(error.getMessage()))
                            Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
                        if (callback != null)
                            callback.onDownloadStatusChanged(false, false, path);
                    }
                });
    }

    /**
     * Reads the logged user's downloads, only those of the path when asked, and hands them to the
     * screen that asked: the downloads screens, the list and details pages, the player suggestions and
     * meta info.
     */
    public static class OfflineDownloadLoadTask extends AsyncTask<Void, Void, List<OfflineDownloadData>> {
        private final Fragment host;
        private final String path;
        private final boolean onlyPath;

        public OfflineDownloadLoadTask(Fragment host, String path, boolean onlyPath, Activity activity) {
            this.host = host;
            this.path = path;
            this.onlyPath = onlyPath;
        }

        @Override
        protected List<OfflineDownloadData> doInBackground(Void... params) {
            List<OfflineDownloadData> downloads = new ArrayList<>();
            String userId = loggedUserId();
            for (OfflineDownloadsListEntity row : OTTApplication.getInstance().getOfflineDao().getAllDownloads()) {
                if (userId.equals(row.getUserId()) && (!onlyPath || (path != null && path.equals(row.getPath()))))
                    downloads.add(toData(row));
            }
            return downloads;
        }

        @Override
        protected void onPostExecute(List<OfflineDownloadData> downloads) {
            if (host.getActivity() == null)
                return;
            if (host instanceof OfflineDownloadsFragment)
                ((OfflineDownloadsFragment) host).onDownloadsUpdated(downloads);
            else if (host instanceof ContentListFragment)
                ((ContentListFragment) host).onDownloadsLoaded(downloads);
            else if (host instanceof PlayerSuggestionsFragment)
                ((PlayerSuggestionsFragment) host).addSuggestions(downloads);
            else if (host instanceof DetailsFragment)
                ((DetailsFragment) host).updateOfflineList(downloads);
            else if (host instanceof OfflineDownloadListFragment)
                ((OfflineDownloadListFragment) host).updateOfflineList(downloads);
            else if (host instanceof MetaInfoFragment)
                ((MetaInfoFragment) host).updateOfflineList(downloads);
        }
    }

    /**
     * A download finished that the tracker holds no record for: the stored row of its target path
     * gets its size and progress and is marked done.
     */
    public static class DownloadStatusTask extends AsyncTask<Void, Void, Void> {
        private final String tag;
        private final Uri uri;
        private final Download download;

        public DownloadStatusTask(String tag, Uri uri, Download download) {
            this.tag = tag;
            this.uri = uri;
            this.download = download;
        }

        @Override
        protected Void doInBackground(Void... params) {
            if (uri == null)
                return null;
            for (OfflineDownloadsListEntity row : OTTApplication.getInstance().getOfflineDao().getAllDownloads()) {
                if (uri.toString().equals(row.getTargetPath())) {
                    row.setContentSize(formatFileSize(download.getBytesDownloaded()));
                    row.setDownloadedPercentage(formatFloatOneDecimal(download.getPercentDownloaded()));
                    row.setDownloadInProgress(download.state != Download.STATE_COMPLETED);
                    OTTApplication.getInstance().getOfflineDao().updateDownload(row);
                    Logger2.debug(tag, "stored state of " + uri);
                }
            }
            return null;
        }
    }

    // ---------------------------------------------------------------- account, time zone, watch history

    /**
     * A plan bought in an in-app store cannot be changed here: tells so and returns true.
     */
    public static boolean showPaymentUpgradeDialog(FragmentActivity activity, User user) {
        if (user == null || user.getPackages() == null)
            return false;
        for (User.UserPackage userPackage : user.getPackages()) {
            String gateway = userPackage.getGateway();
            if ("rokuinapp".equalsIgnoreCase(gateway) || "amazoninapp".equalsIgnoreCase(gateway)) {
                HashMap map = new HashMap();
                map.put(AppConstants.dialogTitleKey, activity.getString(R.string.gateway_blocked_upgrade_title));
                map.put(AppConstants.dialogSubtitleKey, activity.getString("rokuinapp".equalsIgnoreCase(gateway)
                        ? R.string.gateway_blocked_upgrade_subtitle_roku : R.string.gateway_blocked_upgrade_subtitle_amazon));
                NavigationUtils.showDialog(activity, DialogType.CHANGE_PLAN_DIALOG, map, new ItemClickListener() {
                    @Override
                    public void itemClicked(boolean status, int id, int position) {
                    }

                    @Override
                    public void itemClicked(boolean status, int id, HashMap result) {
                    }
                });
                return true;
            }
        }
        return false;
    }

    /** Tells the server the device's time zone when it changed since the last time. */
    public static void syncTimezone(Activity activity) {
        if (activity == null || loggedUserId().isEmpty())
            return;
        AppPreferences prefs = AppPreferences.getInstance(activity);
        String timeZone = TimeZone.getDefault().getID();
        if (timeZone.equals(prefs.getStringPref(Constants.PREF_TIME_ZONE)))
            return;
        SdkProvider.initOttSdk(activity).getUserManager().updateUserTimeZonePreference(timeZone, new UserManager.UserCallback<String>() {
            @Override
            public void onSuccess(String message) {
                prefs.setStringPref(Constants.PREF_TIME_ZONE, timeZone);
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
            }
        });
    }

    /**
     * Keeps where the user stopped watching, per list (continue_watching, last_watched), user and
     * content path; a content finished leaves the continue-watching list.
     */
    public static void saveWatchData(Context context, UserWatchData watchData, long time, String userId, String list, String path) {
        AppPreferences prefs = AppPreferences.getInstance(context);
        prefs.setStringPref(list + "_" + userId + "_" + path, new Gson().toJson(watchData, new UserWatchDataToken().getType()));
        prefs.setLongPref(list + "_" + userId + "_" + path + "_time", time);
        if (list.equals("last_watched"))
            prefs.removePref("continue_watching_" + userId + "_" + path);
    }
}
