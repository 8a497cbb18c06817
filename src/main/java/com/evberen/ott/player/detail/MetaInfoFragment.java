/*
 * Shows the information panel under the player: title, subtitle, badges, cast rows, expiry text,
 * ads, and the sign-in, subscribe, rent, favourite, share and offline-download controls.
 * Everything is filled from the object passed to updateItem, which is either an online ContentPage
 * or a stored OfflineDownloadData. onCreateView must run first, because many of the view fields it
 * binds are later used without null checks. A single click listener routes taps to the download,
 * favourite, feedback, share and payment flows. Download state lives in flags, a path list and a
 * cached download list; updateOfflineList and updateOfflineIcon keep them in step with a progress
 * poll every 1500 ms. Dialogs are coordinated through the activity's signinPopupVisible flag, so
 * only one sign-in or rent/subscribe popup is open at a time.
 */
package com.evberen.ott.player.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.evberen.ott.ClientConfiguration;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.analytics.AnalyticsV2;
import com.evberen.ott.controllers.RowController;
import com.evberen.ott.enums.AdsType;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.fragments.CustomDialogFragment;
import com.evberen.ott.fragments.HomeFragment;
import com.evberen.ott.interfaces.AdapterCallbacks;
import app.callbacks.ItemClickListener;
import com.evberen.ott.player.ExoPlayerFragment;
import app.download.DownloadTracker;
import com.evberen.ott.player.offlinedownload.OfflineDownloadData;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.Configurations;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.widget.HeaderItemWithControls;
import models.SectionRow;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Content;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.Downloadable;
import com.evberen.ottsdk.model.PageData;
import com.evberen.ottsdk.model.PageInfo;
import com.evberen.ottsdk.model.Section;
import com.evberen.ottsdk.model.ShareInfo;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.ads.AdUrlResponse;
import com.evberen.ottsdk.model.ads.AdUrlType;
import com.evberen.ottsdk.model.payments.packagefeature.PackageGeneric;
import com.evberen.ottsdk.model.user.Configs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Implements AdapterCallbacks so the fragment can be handed to the RowController that draws the
 * cast rows. Every callback of that interface is empty here, so tapping a cast card does nothing
 * on this screen. The host activity is cast to MainActivity in many places, so the fragment only
 * works inside that activity.
 */
public class MetaInfoFragment extends Fragment implements AdapterCallbacks {
    private RowController rowController;
    /**
     * True while the more-info section (description, cast and channel) is open. The more button is
     * the main toggle; the feedback flow and offline items set it back to false. The flag decides
     * which arrow drawable is shown and which layouts are visible on the next tap.
     */
    private boolean isExpanded = false;
    RelativeLayout mMetaInfoLayout;
    ProgressBar mProgressBar;
    /**
     * updateItem sets both values to the same page path for online pages, and both to the download
     * path for offline items. path is the key for the download list, mPathList and feedback
     * submission. pagePath is passed to the sign-in, sign-up and payment screens so they know
     * which content to return to.
     */
    private String path ="", pagePath="";
    private TextView mTitleView, mSubTitleView, mFeedbackTitle, moreInfoText, moreInfoHeaderText,mSubTitleDurationView, subLayoutTitle;
    private String mTitle="", mSubTitle="", siteUrl="";
    /**
     * Access case picked while scanning the content rows in updateItem. -1 means none found, 0
     * sign-in or sign-up, 1 subscribe, 2 description, 3 button-row description, 4 feedback, 5
     * rent, and 6 means both the rent and subscribe buttons ended up visible. Only cases 0, 1, 2,
     * 5 and 6 have branches in the switch that follows the scan.
     */
    private int elementType = -1;
    private LinearLayout watchlist_layout, LlCast,share_layout, llImdb;
    private TextView watchlist_text, meta_info_more_text, metaExpiryInfoText, premium_badge, badge_4k, dolby_badge, pg_rating, advisory_text,imdbRatingTxt,ageRatingTxt,availableInTv;
    private AppCompatButton subscribeButton,signUpButton,rentButton;
    private RelativeLayout bannerAdsLayout, menu_layout, nativeAdsLayout,subValLayout, meta_info_relativeLayout;
    private LinearLayout loginLayout,more_arrow_layout,metaDataImageLayout,premium_4kdolby_layout,meta_info_more_layout,subscribeRentLayout;
    public LinearLayoutManager layoutManager;
    private AppCompatButton feedbackButton, subscribeLyaout,signInButton;
    private AppCompatButton takeTestButton;
    private RecyclerView verticalRecyclerView;
    private List<SectionRow> listRows = new ArrayList<>();
    AppCompatImageButton moreButton;
    private AdManagerAdView mBannerAdView;
    private RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
    private ImageView mFavouriteImage, mMetaDataImage,mShareButton;
    /**
     * Start and end times in milliseconds used by enableTestButton. testStartTime is copied from
     * programEndTime when the object is built, so both start at 0. With both at 0, the check in
     * enableTestButton always hides subValLayout, because the current time is never at or before
     * second 0.
     */
    private Long programEndTime = 0L;
    private Long testStartTime = programEndTime;
    private boolean isTransactionalPack;
    /**
     * The object currently shown, either a ContentPage or an OfflineDownloadData. Only updateItem
     * assigns it, and it ignores null, so a previous item stays in place when null is passed. The
     * click handlers, popups and payment callback all read the page details from this field.
     */
    private Object  item;
    private ContentPage contentPage;
    /**
     * isDownloadingProgress is true while the current path is being downloaded; updateOfflineIcon,
     * the download callback and updateOfflineList all write it. isOfflineContent is true when a
     * stored download is shown, and then the more button always keeps the extra details collapsed.
     */
    private boolean isDownloadingProgress = false,isOfflineContent =false;
    private LinearLayout offline_download_layout;
    private ImageView mOfflineDownloadImage;
    /**
     * Paths for which this fragment has started a download request. offlineDownloadData refuses to
     * start a second request for a path already in the list. The path is removed when the request
     * finishes, fails or is found to be no longer downloading.
     */
    private ArrayList<String> mPathList = new ArrayList<>();
    /**
     * isDownloadItem means the current path is fully downloaded. isDownloadPlayAble means the
     * server allows downloading this item. exploreTVGuideButton makes the feedback button open the
     * TV guide instead of the rating dialog; it is set by a tvguide element and cleared only when
     * a feedback element is seen.
     */
    private boolean isDownloadItem = false, isLive = false, isDownloadPlayAble = false,exploreTVGuideButton = false;
    private String downloadPlayAbleMessage = "", tvGuideTargetPath;
    private TextView download_text;
    private boolean isWifiEnabled;
    private boolean checkWifiConnection;
    private String bannerAdUnit = "";
    private String targetPath;
    /**
     * Last download list passed to updateOfflineList. getOfflineDownloadData searches it by path
     * for progress values, and its size is compared with Configurations.offlineDownloadMaxLimit
     * before a new download starts.
     */
    private ArrayList<OfflineDownloadData> offlineDownloadDataList = new ArrayList<>();
    private RelativeLayout vodChannelLayout;
    private TextView vodChannelTitle;
    private ImageView vodChannelImage;
    private View ratingDivider;
    private DownloadTracker downloadTracker;
    private String mBackGroundImageURl;
    /**
     * ContentPage fetched from the network for an offline item. The favourite handlers use it in
     * place of item, because an OfflineDownloadData carries no page buttons. It stays null until
     * that fetch succeeds.
     */
    private Object offlineContentItem;
    /**
     * Set by prepareShareData. When the favourite button is shown, updateItem and the offline
     * fetch read this flag to decide whether the divider between the favourite and share icons is
     * visible.
     */
    private boolean isShareOptionAvailable = false;;
    private View metadata_icon_divider1, metadata_icon_divider2;
    ProgressBar download_progress;
    TemplateView nativeTemplateSmall, nativeTemplateMidium;
    private AdUrlResponse adUrlResponse;
    private String shareUrl, display_language = "";
    private ShareInfo shareInfo;


    /**
     * One listener shared by every tappable view; it dispatches on the view id. All branches
     * assume the host is MainActivity, because the cast is made before the switch.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        public void onClick(View view) {

            MainActivity activity = (MainActivity) getActivity();
            // The activity's isClicked check acts as a gate: while it returns true, every tap on
            // this panel is ignored.
            if (activity.isClicked() ) return;

            switch (view.getId()) {
                case R.id.offline_download_layout:
                    // The spinner is visible only while a download is running. When it is hidden,
                    // a tap starts the download flow; when it is visible, a tap offers to cancel
                    // the download that is already running.
                    if(download_progress.getVisibility() == View.GONE) {
                        AnalyticsManager.getInstance().generateUserDataMap(null).putAll(AnalyticsManager.getInstance().generateContenMapData());
                        offlineDownloadData(activity);
                        String value = null;
                        // The content type is sent with the click event when it can be read from
                        // the page; for offline items or pages without attributes, null is sent.
                        if (item != null && item instanceof ContentPage) {
                            ContentPage page = (ContentPage) item;
                            PageInfo pageInfo = page.getPageInfo();
                            if (page.getPageInfo() != null && page.getPageInfo().getAttributes() != null && page.getPageInfo().getAttributes().getContentType() != null) {
                                value = pageInfo.getAttributes().getContentType();
                            }
                        }
                        AnalyticsUtils.getInstance().trackEventForCleverTap("click_event", AnalyticsManager.getInstance().generateClickEventMap("Download", value));
                    }else{
                        cancelDownloadPopup(activity);
                    }
                    break;

                case R.id.more_button:
                    // For online items the tap flips between the collapsed and expanded states.
                    // For offline items the else branch always hides the extra details, so they
                    // cannot be opened.
                    if (!isOfflineContent) {
                        if (isExpanded) {
                            moreInfoText.setVisibility(View.GONE);
                            moreInfoHeaderText.setVisibility(View.GONE);
                            LlCast.setVisibility(View.GONE);
                            meta_info_more_layout.setVisibility(View.GONE);
                            vodChannelLayout.setVisibility(View.GONE);
                            if (getActivity() != null)
                                moreButton.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.more_info_arw_vd));
                            isExpanded = false;
                        } else {
                            moreInfoText.setVisibility(View.VISIBLE);
                            moreInfoHeaderText.setVisibility(View.GONE);
                            meta_info_more_layout.setVisibility(View.VISIBLE);
                            // The channel row is shown only if updateItem made its image or title
                            // visible. Otherwise an empty row would appear when the section
                            // expands.
                            if (vodChannelImage.getVisibility() == View.VISIBLE || vodChannelTitle.getVisibility() == View.VISIBLE) {
                                vodChannelLayout.setVisibility(View.VISIBLE);
                            }
                            LlCast.setVisibility(View.VISIBLE);
                            if (getActivity() != null)
                                moreButton.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_more_info_collapse));
                            isExpanded = true;
                        }
                    }
                    else {
                        moreInfoText.setVisibility(View.GONE);
                        moreInfoHeaderText.setVisibility(View.GONE);
                        LlCast.setVisibility(View.GONE);
                        vodChannelLayout.setVisibility(View.GONE);
                        meta_info_more_layout.setVisibility(View.GONE);
                    }
                    break;

                case R.id.feedback_button:
                    // The same button does two jobs. If updateItem found a tvguide element, the
                    // tap shrinks the player, hides the bottom bar and toolbar, and opens the
                    // guide at tvGuideTargetPath. Otherwise it opens the feedback flow.
                    if(exploreTVGuideButton){
                        ((MainActivity) getActivity()).minimizeEPGGuidePlayer();
                        ((MainActivity) getActivity()).showBottomBar(false);
                        ((MainActivity)getActivity()).expandToolBar(false);
                        NavigationUtils.showTransitionFragment((MainActivity) getActivity(),getContext().getResources().getString(R.string.tv_guide),tvGuideTargetPath,0,"");
                    }else {
                        if (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser() == null) {
                            // you need to sign in to proceed
                            Toast.makeText(getActivity(), getResources().getString(R.string.feedback_text), Toast.LENGTH_LONG).show();
                        } else {
                            // Playback is paused before the rating dialog opens. The dialog
                            // callback resumes it whatever the user chose.
                            if (getActivity() instanceof MainActivity) {
                                ((MainActivity) getActivity()).togglePlaystate(false);
                            }

                            NavigationUtils.showDialog(getActivity(), DialogType.FEEDBACK_RATING_DIALOG, new HashMap(), new ItemClickListener() {
                                @Override
                                public void itemClicked(boolean isClicked, int action, HashMap hashMap) {
                                    if (getActivity() instanceof MainActivity) {
                                        ((MainActivity) getActivity()).togglePlaystate(true);
                                    }
                                    if (getActivity() != null)
                                        moreButton.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.more_info_arw_vd));
                                    // isClicked is false when the dialog was dismissed without submitting.
                                    // Nothing is sent in that case.
                                    if (!isClicked) return;

                                    // The rating is read as text and then parsed. A missing key
                                    // becomes the text "null", which fails to parse, so nothing is
                                    // sent. A value such as 4.5 is cut to 4 by the int cast at the
                                    // submit call.
                                    double rating;
                                    try {
                                        rating = Double.parseDouble(String.valueOf(hashMap.get("rating")));
                                    } catch (Exception e) {
                                        return;
                                    }

                                    String feedbackIssue = String.valueOf(hashMap.get("description"));
                                    mProgressBar.setVisibility(View.VISIBLE);
                                    // Feedback is keyed by path, the content path of the current
                                    // item. The spinner stays visible until either callback hides
                                    // it.
                                    ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager().submitUserFeedback(path, (int) rating, feedbackIssue,
                                            new UserManager.UserCallback<String>() {
                                                @Override
                                                public void onSuccess(String s) {
                                                    Toast.makeText(getActivity(), s, Toast.LENGTH_LONG).show();
                                                    mProgressBar.setVisibility(View.GONE);
                                                }

                                                @Override
                                                public void onFailure(com.evberen.ottsdk.model.Error error) {
                                                    mProgressBar.setVisibility(View.GONE);
                                                    Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                                                }
                                            });
                                }

                                @Override
                                public void itemClicked(boolean isClicked, int action, int which) {
                                }
                            });
                            // These steps run as soon as the dialog is opened, not when it closes:
                            // the details collapse and the arrow turns back.
                            meta_info_more_layout.setVisibility(View.GONE);
                            isExpanded = false;
                            DownloadUtils.rotateAnticlockwise(getActivity(), moreButton);
                        }
                    }
                    break;

                case R.id.subscribe:
                ((MainActivity)getContext()).selectHomeOnPopFromWebView = true;
                AnalyticsManager.getInstance().setNavFrom("player");
                ((MainActivity) getContext()).launchWebviewPlansPage(false, null);
                break;

                case R.id.signup:
                    // The sign-up and sign-in screens receive pagePath and the player nav source,
                    // so the user can be returned to this content afterwards.
                    NavigationUtils.openLoadScreenWithSubtitle(getActivity(), ScreenType.SIGNUP2, NavigationConstants.NAV_FROM_PLAYER, pagePath,9);
                    break;

                case R.id.signin:
                    NavigationUtils.openLoadScreenWithSubtitle(getActivity(), ScreenType.SIGNIN, NavigationConstants.NAV_FROM_PLAYER, pagePath,9);
                    break;


                case R.id.rent:
                    // Fetches the packages for this content; the result goes to callBack, which
                    // opens the payment screen. showRentSubscribePopup makes the same request when
                    // its first button is chosen.
                    ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getPaymentManager().
                            getPackagesForContentV2(pagePath, 2, callBack);
                    break;

                case R.id.watchlist_layout:
                    ContentPage page;
                    // For an offline item the page fetched in updateItem is used, because only it
                    // holds the favourite state. If that fetch has not finished, or the item is of
                    // another type, the tap does nothing.
                    if (MetaInfoFragment.this.item instanceof OfflineDownloadData && offlineContentItem != null && offlineContentItem instanceof ContentPage) {
                        page = (ContentPage) offlineContentItem;
                    } else if (MetaInfoFragment.this.item instanceof ContentPage) {
                        page = (ContentPage) MetaInfoFragment.this.item;
                    } else {
                        break;
                    }
                    boolean isFavourite = page.getPageButtons().getIsFavourite();
                    String value =null;
                    PageInfo pageInfo= page.getPageInfo();
                    if(page.getPageInfo()!=null && page.getPageInfo().getAttributes()!=null && page.getPageInfo().getAttributes().getContentType() !=null){
                        value = pageInfo.getAttributes().getContentType();
                    }
                    // The event name reflects the action the tap will take. If the item is already
                    // a favourite, it is "watchlist_removed"; otherwise it is "watchlist_added".
                    // It is logged before the login and network checks, so it is sent even when
                    // nothing changes.
                    if(isFavourite){
                        AnalyticsUtils.getInstance().trackEventForCleverTap("click_event", AnalyticsManager.getInstance().generateClickEventMap("watchlist_removed", value));
                    }else{
                        AnalyticsUtils.getInstance().trackEventForCleverTap("click_event", AnalyticsManager.getInstance().generateClickEventMap("watchlist_added", value));
                    }
                    if (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser() == null && (getActivity() != null || !getActivity().isFinishing())) {
                        MetaInfoFragment.this.showSigninSignupPopup(true);
                        return;
                    }
                    // Logged-out users get the sign-in popup in watchlist mode instead. With no
                    // network a toast is shown; otherwise updateFavourites toggles the state on
                    // the server.
                    if (!DownloadUtils.isNetworkAvailable(getActivity())) {
                        Toast.makeText(activity, getResources().getString(R.string.unable_to_connect_to_internet), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        updateFavourites();
                        return;
                    }

                case R.id.share_layout:
                    String value1 =null;
                    if(item!=null && item instanceof ContentPage){
                        ContentPage page1 = (ContentPage) item;
                        PageInfo pageInfo1= page1.getPageInfo();
                        if(page1.getPageInfo()!=null && page1.getPageInfo().getAttributes()!=null && page1.getPageInfo().getAttributes().getContentType() !=null){
                            value1 = pageInfo1.getAttributes().getContentType();
                        }
                    }
                    AnalyticsUtils.getInstance().trackEventForCleverTap("click_event", AnalyticsManager.getInstance().generateClickEventMap("share", value1));
                    // The share intent is sent only when a network is available. The click event
                    // is logged either way.
                    if (DownloadUtils.isNetworkAvailable(getActivity()))
                        share();
                    else
                        Toast.makeText(activity, getResources().getString(R.string.unable_to_connect_to_internet), Toast.LENGTH_SHORT).show();
                    break;

                case R.id.download_progress:
                    cancelDownloadPopup(activity);
                    break;
            }
        }
    };


    /**
     * Downloads are paused while the confirmation dialog is open, but only when the current entry
     * reports a percentage other than "0". Both dialog outcomes resume downloads first. When
     * confirmed (action 1), the cancel runs 100 ms later, and it looks the entry up again at that
     * moment, so the download list may have changed in between.
     */
    private void cancelDownloadPopup(MainActivity activity) {
        OfflineDownloadData offlineDownloadData = getOfflineDownloadData();
        if(offlineDownloadData != null && offlineDownloadData.getDownloadedPercentage()!= null && !offlineDownloadData.getDownloadedPercentage().equalsIgnoreCase("0")) {
            downloadTracker.pauseDownloads(OTTApplication.context);
        }
        HashMap<String, Object> objectMap = new HashMap<>();
        objectMap.put("msg1", getActivity().getResources().getString(
                R.string.cancel_download_confirmation));
        NavigationUtils.showDialog(getActivity(), DialogType.CANCEL_DOWNLOAD_DIALOG, objectMap, new ItemClickListener() {
            @Override
            public void itemClicked(boolean isClicked, int action, HashMap object) {
                if (action == 1) {
                    downloadTracker.resumeDownloads(OTTApplication.context);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            activity.cancelOfflineDownload(getOfflineDownloadData());
                            Toast.makeText(getActivity(), "Downloading is canceled", Toast.LENGTH_LONG).show();
                        }
                    }, 100);
                } else {
                    downloadTracker.resumeDownloads(OTTApplication.context);
                }
            }

            @Override
            public void itemClicked(boolean isClicked, int action, int which) {

            }
        });
    }

    /**
     * Receives the package list for the rent flow. It fills a property map from the first package
     * response and its first package, then opens the payment screen. The spinner is hidden on
     * every outcome.
     */
    PaymentManager.PaymentCallback<PackageGeneric> callBack = new PaymentManager.PaymentCallback<PackageGeneric>() {
        @Override
        public void onSuccess(PackageGeneric packageGeneric) {
            showProgressBar(false);
            if (packageGeneric != null && packageGeneric.getPackageResponse().size() >= 1) {
                HashMap<String, Object> paymentPropMap = new HashMap<>();

                String masterName = "";
                String packageName = "";
                int id = 0;
                int packageMasterId = 0;
                String gatewayCode = "";
                double catalogPackageId = 0;
                long expiryDate = 0;

                // If the first response has no package info or an empty package list, the callback
                // returns and no screen opens. The gateway is taken from the first supported
                // gateway without a size check.
                if (packageGeneric.getPackageResponse().get(0).getPackageInfo() == null || packageGeneric.getPackageResponse().get(0).getPackageInfo().getPackages() == null || packageGeneric.getPackageResponse().get(0).getPackageInfo().getPackages().size() < 1) {
                    return;
                }
                masterName = packageGeneric.getPackageResponse().get(0).getPackageInfo().getMaster().getName();
                packageName = packageGeneric.getPackageResponse().get(0).getPackageInfo().getPackages().get(0).getName();
                id = packageGeneric.getPackageResponse().get(0).getPackageInfo().getPackages().get(0).getId();
                packageMasterId = packageGeneric.getPackageResponse().get(0).getPackageInfo().getPackages().get(0).getPackageMasterId();
                gatewayCode = packageGeneric.getPackageResponse().get(0).getSupportedGateway().get(0).getCode();
                // The sale price is stored in catalogPackageId and passed on as PURCHASE_VALUE.
                // The expiry date is passed on unchanged.
                catalogPackageId = packageGeneric.getPackageResponse().get(0).getPackageInfo().getPackages().get(0).getSalePrice();
                expiryDate = packageGeneric.getPackageResponse().get(0).getPackageInfo().getPackages().get(0).getExpiryDate();

                paymentPropMap.put(NavigationConstants.TITLE, masterName);
                paymentPropMap.put(NavigationConstants.INPUT_STRING, packageName);
                paymentPropMap.put(NavigationConstants.PURCHASE_VALUE, catalogPackageId);
                paymentPropMap.put(NavigationConstants.PURCHASE_GATEWAY, gatewayCode);
                paymentPropMap.put(NavigationConstants.PACK_ID, id);
                paymentPropMap.put(NavigationConstants.MASTER_PACK_ID, packageMasterId);
                paymentPropMap.put(NavigationConstants.EXPIRY_DATE, expiryDate);
                if(item!=null && item instanceof ContentPage) {
                    ContentPage page = (ContentPage) item;
                    PageInfo pageInfo = page.getPageInfo();
                    // The background image of the first content pane becomes the WEB_URL entry,
                    // turned into an absolute path by the media catalog manager. If the page has
                    // no content pane, the key is left out.
                    for (int i = 0; i < page.getPageData().size(); i++) {
                        if (page.getPageData().get(i).getPaneType().equalsIgnoreCase("content")) {
                            String img = ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getImageAbsolutePath(page.getPageData().get(i).getContent().getBackgroundImage());
                            paymentPropMap.put(NavigationConstants.WEB_URL, img);
                            break;
                        }
                    }

                    String contentType = "";
                    if (pageInfo != null && pageInfo.getAttributes() != null && pageInfo.getAttributes().getContentType() != null) {
                        contentType = pageInfo.getAttributes().getContentType();
                    }
                    // The transactional check runs only while the flag is false and the content
                    // type is movie. Once it becomes true, this callback never sets it back, so
                    // later rent taps keep passing true. Navigation happens only when item is a
                    // ContentPage.
                    if (!isTransactionalPack && contentType != null && contentType.equalsIgnoreCase("movie") && page.getPageInfo() != null && page.getPageInfo().getAttributes() != null && page.getPageInfo().getAttributes().getIsTransactional() != null) {
                        if(page.getPageInfo().getAttributes().getIsTransactional().equalsIgnoreCase("true")){
                            // it's transactional pack
                            isTransactionalPack = true;
                        }else{
                            isTransactionalPack = false;
                        }
                    }

                    NavigationUtils.openLoadScreenMap(getActivity(), ScreenType.PAYMENTS, NavigationConstants.NAV_FROM_PLAYER, pagePath, 10, false, isTransactionalPack,paymentPropMap);
                }
            }
        }

        @Override
        public void onFailure(com.evberen.ottsdk.model.Error error) {
            showProgressBar(false);
            if (getActivity() == null)
                return;
            Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
        }

    };

    /**
     * progressRunnable reloads the stored download list for the current path and then pushes the
     * latest percentage to the progress bar. updateOfflineIcon and updateOfflineList post it 1500
     * ms ahead while a download is running, and always cancel any pending copy first.
     */
    private Handler progressHandler = new Handler();
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            new DownloadUtils.OfflineDownloadLoadTask(MetaInfoFragment.this,path,false, getActivity()).execute();
            updateOfflineDownloadProgress();
        }
    };

    /**
     * Compares whole seconds. Example: start 1,000,000 ms and end 2,000,000 ms give 1000 s and
     * 2000 s. The layout shows from 1060 s, one minute after the start, up to and including 2000
     * s, and is hidden outside that range.
     */
    private void enableTestButton() {
        long timeInSeconds = System.currentTimeMillis() / 1000;
        long startTimeInSeconds = testStartTime / 1000;
        long epgEndTimeInSeconds = programEndTime / 1000;
        // visible from one minute after the start until the program ends
        if (timeInSeconds - 60 >= startTimeInSeconds && timeInSeconds <= epgEndTimeInSeconds) {
            subValLayout.setVisibility(View.VISIBLE);
        } else {
            subValLayout.setVisibility(View.GONE);
        }
    }

    private Handler testCheckHandler = new Handler();
    /**
     * Re-checks the time window every 10 seconds. Pending copies are removed before each post, so
     * at most one check is queued at a time.
     */
    private Runnable testCheckRunnable = new Runnable() {
        public void run() {
            enableTestButton();
            if (null == testCheckHandler) return;
            testCheckHandler.removeCallbacks(testCheckRunnable);
            testCheckHandler.postDelayed(testCheckRunnable, 10000);
        }
    };

    /**
     * flagValue 0 records a removal, and any other value records an addition. A
     * NullPointerException thrown by the analytics call is swallowed, so a tracking failure never
     * breaks the favourite flow.
     */
    private void trackEvents(String event, int flagValue, ContentPage contentPage) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put(AnalyticsUtils.ATTRIBUTE_ACTIONS, ((flagValue == 0) ? AnalyticsUtils.ATTRIBUTE_VALUE_ACTION_REMOVED : AnalyticsUtils.ATTRIBUTE_VALUE_ACTION_ADDED));
            CustomLog.e("TAG", "#ATTRIBUTE_ACTIONS : " + flagValue);

            AnalyticsUtils.getInstance().trackAnalyticsEvent(ScreenType.PLAYER, null, contentPage, null, event, AnalyticsUtils.ATTRIBUTE_VALUE_SOURCE_PLAYER_PAGE, map);
        } catch (NullPointerException e) {
        }
    }

    private void trackEvent(String event) {
        try {
            AnalyticsV2.getInstance().trackEvent(event);
        } catch (NullPointerException e) {
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Binds every view, attaches the shared click listener and sets up the cast list. Nothing
        // is filled with content here; that waits for updateItem.
        View root = layoutInflater.inflate(R.layout.meta_info_fragment, viewGroup, false);

        bannerAdsLayout = root.findViewById(R.id.bannerAdsLayout);
        nativeAdsLayout = root.findViewById(R.id.nativeAdsLayout);
        nativeTemplateMidium = root.findViewById(R.id.nativeTemplateViewMedium);
        nativeTemplateSmall = root.findViewById(R.id.nativeTemplateViewSmall);
        mMetaInfoLayout = root.findViewById(R.id.metainfo_layout);
        mMetaDataImage = root.findViewById(R.id.metadata_image);
        watchlist_layout = root.findViewById(R.id.watchlist_layout);
        mFavouriteImage = root.findViewById(R.id.fav_button);
        watchlist_text = root.findViewById(R.id.watchlist_text);
        metadata_icon_divider1 = root.findViewById(R.id.metadata_icon_divider1);
        metadata_icon_divider2 = root.findViewById(R.id.metadata_icon_divider2);
        menu_layout = root.findViewById(R.id.menu_layout);
        offline_download_layout = root.findViewById(R.id.offline_download_layout);
        // Downloads are hidden when the build-time switch is off, and again on API level 16 or
        // lower further down. updateItem can show the layout again for online pages only if the
        // same switch and the server config both allow it.
        if (!Configurations.enableOfflineDownloads)
            offline_download_layout.setVisibility(View.GONE);
        mOfflineDownloadImage = root.findViewById(R.id.offline_download_button);
        download_progress = root.findViewById(R.id.download_progress);
        download_text = root.findViewById(R.id.download_text);
        isDownloadItem = false;
        isDownloadingProgress = false;
        isDownloadPlayAble = false;
        downloadPlayAbleMessage = "";
        vodChannelLayout = root.findViewById(R.id.vod_content_layout);
        vodChannelTitle = root.findViewById(R.id.vod_content_title);
        vodChannelImage = root.findViewById(R.id.vod_content_image);
        premium_4kdolby_layout = root.findViewById(R.id.premium_4kdolby_layout);
        advisory_text = root.findViewById(R.id.advisory_text_meta);
        meta_info_relativeLayout = root.findViewById(R.id.meta_info_relativeLayout);
        moreButton = root.findViewById(R.id.more_button);
        mTitleView = root.findViewById(R.id.metadata_title);
        mSubTitleView = root.findViewById(R.id.metadata_subtitle);
        mFeedbackTitle = root.findViewById(R.id.feedback_title);
        feedbackButton = root.findViewById(R.id.feedback_button);
        moreInfoText = root.findViewById(R.id.meta_info_more);
        moreInfoHeaderText = root.findViewById(R.id.meta_info_more_headertext);
        meta_info_more_text = root.findViewById(R.id.meta_info_more_text);
        subValLayout = root.findViewById(R.id.subvalidationlayout);

        loginLayout = root.findViewById(R.id.loginlayout);
        subscribeRentLayout = root.findViewById(R.id.subscribeRentLayout);
        meta_info_more_layout = root.findViewById(R.id.meta_info_more_layout);
        more_arrow_layout = root.findViewById(R.id.more_arrow_layout);
        metaDataImageLayout = root.findViewById(R.id.metadata_image_layout);
        subscribeButton = root.findViewById(R.id.subscribe);
        // subscribeLyaout and subscribeButton are both looked up with R.id.subscribe, so both
        // refer to the same button. Hiding or showing either one changes that one view.
        subscribeLyaout = root.findViewById(R.id.subscribe);
        signInButton = root.findViewById(R.id.signin);
        signUpButton = root.findViewById(R.id.signup);
        rentButton = root.findViewById(R.id.rent);
        subLayoutTitle = root.findViewById(R.id.sublayouttitle);

        verticalRecyclerView = root.findViewById(R.id.rvCast);
        mSubTitleDurationView = root.findViewById(R.id.metadata_subtitle_duration);
        mProgressBar = root.findViewById(R.id.progressBar);
        LlCast = root.findViewById(R.id.LlCast);
        signInButton.setOnClickListener(onClickListener);
        subscribeLyaout.setOnClickListener(onClickListener);
        subscribeButton.setOnClickListener(onClickListener);
        rentButton.setOnClickListener(onClickListener);
        moreButton.setOnClickListener(onClickListener);
        watchlist_layout.setOnClickListener(onClickListener);
        feedbackButton.setOnClickListener(onClickListener);
        meta_info_relativeLayout.setOnClickListener(onClickListener);
        metaExpiryInfoText = root.findViewById(R.id.metadata_expiryinfo);
        share_layout = root.findViewById(R.id.share_layout);
        mShareButton = root.findViewById(R.id.player_share_icon);
        share_layout.setOnClickListener(onClickListener);

        // The cast list shares recycledViewPool with the RowController. Nested scrolling is off,
        // so the list scrolls with the page around it instead of on its own.
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        verticalRecyclerView.setLayoutManager(layoutManager);
        verticalRecyclerView.setHasFixedSize(true);
        verticalRecyclerView.setRecycledViewPool(recycledViewPool);
        verticalRecyclerView.setNestedScrollingEnabled(false);

        int itemLayoutResId = NavigationConstants.ROW_ITEM;
        String viewType = "other";
        int gridItemColumnCount = -1;
        int headerLayoutResId = -1;
        // The controller uses the standard row item layout, the "other" view type, no header
        // layout (-1) and no grid column count (-1). With duplicate filtering on, repeated cards
        // in a cast section are shown once.
        rowController = new RowController(this, recycledViewPool, itemLayoutResId, viewType, headerLayoutResId, gridItemColumnCount);
        rowController.setFilterDuplicates(true);

        llImdb = (LinearLayout) root.findViewById(R.id.llImdb);
        imdbRatingTxt = (TextView) root.findViewById(R.id.alert_rating);
        ageRatingTxt = (TextView) root.findViewById(R.id.ageRating);
        availableInTv =(TextView) root.findViewById(R.id.availableLabel_tv);
        ratingDivider = root.findViewById(R.id.rating_divider);

        if (ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext()).getShowSignup() != null && ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext()).getShowSignup().equalsIgnoreCase("true")) {
            signUpButton.setVisibility(View.VISIBLE);
            signUpButton.setOnClickListener(onClickListener);
        } else {
            signUpButton.setVisibility(View.VISIBLE);
            signUpButton.setOnClickListener(onClickListener);
        }

        if (Build.VERSION.SDK_INT <= 16)
            offline_download_layout.setVisibility(View.GONE);

        offline_download_layout.setOnClickListener(onClickListener);
        download_progress.setOnClickListener(onClickListener);
        // The download tracker comes from the application object. cancelDownloadPopup uses it to
        // pause and resume downloads around its dialog.
        downloadTracker = ((OTTApplication) OTTApplication.context).getDownloadTracker();
        // With multiple display languages enabled, the stored language is kept in upper case, for
        // example "en" becomes "EN". If no language is stored, the empty default stays.
        if(ClientConfiguration.isSupportMultipleDisplayLanguages) {
            String language = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getDisplayLanguage();
            if (language != null)
                display_language = language.toUpperCase();
        }
        return root;
    }

    @Override
    public void onItemClicked(Object item, int position) {
    }

    @Override
    public void onItemClicked(Object item, int position, ImageView imageView) {
    }

    @Override
    public void onActionItemClicked(Object item, int position, View v, int actionViewId) {
    }

    @Override
    public void onHeaderClicked(Object headerItem) {
    }

    public void updateSubscriptionLayout(Object object) {
    }

    /**
     * Hides the panel, the access prompts and the channel row. Each view is null-checked because
     * this may be called before onCreateView has bound them.
     */
    public void clearData() {
        if (meta_info_relativeLayout != null) {
            meta_info_relativeLayout.setVisibility(View.GONE);
        }
        if (subValLayout != null) {
            subValLayout.setVisibility(View.GONE);
        }
        if (subscribeButton != null) {
            subscribeButton.setVisibility(View.GONE);
        }

        if (loginLayout != null) {
            loginLayout.setVisibility(View.GONE);
        }
        if (meta_info_more_layout != null) {
            meta_info_more_layout.setVisibility(View.GONE);
        }
        if (mMetaInfoLayout != null) {
            mMetaInfoLayout.setVisibility(View.GONE);
        }
        if (subscribeRentLayout != null) {
            subscribeRentLayout.setVisibility(View.GONE);
        }
        if (rentButton != null) {
            rentButton.setVisibility(View.GONE);
        }
        if (vodChannelImage != null) {
            vodChannelImage.setVisibility(View.GONE);
        }
        if (vodChannelTitle != null) {
            vodChannelTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a native ad loader for the given unit and asks for one ad. Style "R", in any letter
     * case, selects the small template; any other value selects the medium one. A failure hides
     * the native area and logs the domain, code and message.
     */
    private void nativeAdsBuilder(String nativeAdUnit, String topAdStyle) {
        if (getActivity() == null)
            return;
        AdLoader.Builder builder = new AdLoader.Builder(getActivity(), nativeAdUnit);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            private ColorDrawable background;

            @Override
            public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                nativeAdsLayout.setVisibility(View.VISIBLE);
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(background).build();
                // Only one template is visible at a time, so an ad loaded after a style change
                // replaces the other template on screen.
                if (topAdStyle.equalsIgnoreCase("R")) {
                    nativeTemplateSmall.setVisibility(View.VISIBLE);
                    nativeTemplateMidium.setVisibility(View.GONE);
                    nativeTemplateSmall.setStyles(styles);
                    nativeTemplateSmall.setNativeAd(nativeAd);
                } else {
                    nativeTemplateMidium.setVisibility(View.VISIBLE);
                    nativeTemplateSmall.setVisibility(View.GONE);
                    nativeTemplateMidium.setStyles(styles);
                    nativeTemplateMidium.setNativeAd(nativeAd);
                }
                // Show the ad.
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Handle the failure by logging, altering the UI, and so on.
                nativeAdsLayout.setVisibility(View.GONE);

                String error = String.format(
                        Locale.getDefault(),
                        "domain: %s, code: %d, message: %s",
                        adError.getDomain(),
                        adError.getCode(),
                        adError.getMessage());
                CustomLog.d("DFP ADS", "error" + error.toString());
            }
        }).build();

        adLoader.loadAds(new AdRequest.Builder().build(), 1);
    }

    /**
     * Creates and adds a new banner view each time it is called, in place of the previous one. The
     * unit id comes from the app configs.
     */
    public void loadBannerAd() {
        // A missing unit id becomes an empty string. The trimmed length check then skips loading
        // for an empty id and for a one-character id.
        String bannerAdUnit = ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext()).getBannerAdUnitIdPlayerAndroid() != null ? ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext()).getBannerAdUnitIdPlayerAndroid() : "";
        this.bannerAdUnit = bannerAdUnit;
        if (bannerAdUnit.trim().length() <= 1)
            return;
        // The old banner is taken out of the layout and destroyed before the new one is added, so
        // repeated calls never stack banners.
        if (mBannerAdView != null) {
            bannerAdsLayout.removeView(mBannerAdView);
            mBannerAdView.destroy();
        }
        mBannerAdView = new AdManagerAdView(getActivity());
        mBannerAdView.setAdUnitId(bannerAdUnit);
        // Several sizes are offered, so the ad server can fill the slot with a medium rectangle, a
        // full banner or a standard banner.
        mBannerAdView.setAdSizes(AdSize.MEDIUM_RECTANGLE, AdSize.FULL_BANNER, AdSize.BANNER);
        bannerAdsLayout.addView(mBannerAdView);
        if (mBannerAdView != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            if (mBannerAdView.getAdSize() != null && mBannerAdView.getAdUnitId() != null) {
                mBannerAdView.loadAd(adRequest);
                mBannerAdView.setVisibility(View.VISIBLE);
                // The layout's visibility follows the result: it is shown on load and hidden on
                // failure. Until then only the banner view itself is marked visible.
                mBannerAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        bannerAdsLayout.setVisibility(View.GONE);
                        CustomLog.d("DEBUG", "onAdFailedToLoad " + loadAdError.toString());
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        bannerAdsLayout.setVisibility(View.VISIBLE);
                        CustomLog.d("DEBUG", "onAdLoaded");
                    }
                });

            }
        }
    }

    /**
     * Requires the global ad and native-ad switches, a non-empty ad slot and a top value equal to
     * "true" in any letter case. Example: top "TRUE", style "R" and slot "s1" load a
     * small-template ad. Top "false" loads nothing.
     */
    private void loadNativeAds(AdUrlType.Position nativeAdPositionObject, String nativeAdUnitId) {
        if (!DownloadUtils.hasAds || !DownloadUtils.nativeAdsEnabled)
            return;
        String isTopAdsShow = "";
        String topAdStyle = "";
        if (nativeAdPositionObject.getTop() != null && !nativeAdPositionObject.getTop().equalsIgnoreCase("")) {
            isTopAdsShow = nativeAdPositionObject.getTop();
        }
        if (nativeAdPositionObject.getTopAdStlye() != null && !nativeAdPositionObject.getTopAdStlye().equalsIgnoreCase("")) {
            topAdStyle = nativeAdPositionObject.getTopAdStlye();
        }
        if (nativeAdPositionObject.getAdSlot() == null || nativeAdPositionObject.getAdSlot().equalsIgnoreCase("") || !isTopAdsShow.equalsIgnoreCase("true"))
            return;
        nativeAdsBuilder(nativeAdUnitId, topAdStyle);
    }

    /**
     * Calls loadBannerAd once for each Banner entry while banner ads are enabled. Each call
     * replaces the previous banner, so with several entries the last one remains. A null response
     * only hides the banner area.
     */
    private void prepareAds() {
        if (!DownloadUtils.hasAds)
            return;

        if (adUrlResponse != null) {
            List<AdUrlType> adUrlTypeList = adUrlResponse.getAdUrlTypes();
            if (adUrlTypeList != null && adUrlTypeList.size() > 0) {
                DownloadUtils.hasAds = true;
                for (int i = 0; i < adUrlTypeList.size(); i++) {
                    if (adUrlTypeList.get(i).getUrlType().equalsIgnoreCase(AdsType.Banner.toString()) && DownloadUtils.bannerAdsEnabled) {
                        if (getActivity() != null) {
                            loadBannerAd();
                            CustomLog.d("DFP ADS", "banner ad available");
                        }
                    }
                }
            }
        } else {
            CustomLog.d("DFP ADS", "banner ad not available");
            if (bannerAdsLayout != null)
                bannerAdsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each Native entry posts a load 200 ms later. If an entry lacks a position or unit id, the
     * values from the last valid earlier entry are posted again; with none yet, the posted
     * runnable does nothing. An empty or null type list hides the native area.
     */
    private void prepareNativeAds(AdUrlResponse adUrlResponse) {
        if (!DownloadUtils.hasAds)
            return;
        if (adUrlResponse.getAdUrlTypes() != null && adUrlResponse.getAdUrlTypes().size() > 0) {
            List<AdUrlType> adUrlTypeList = adUrlResponse.getAdUrlTypes();
            if (adUrlTypeList != null && adUrlTypeList.size() > 0) {
                DownloadUtils.hasAds = true;
                AdUrlType.Position nativeAdPositionObject = null;
                String nativeAdUnitId = "";
                for (int i = 0; i < adUrlTypeList.size(); i++) {
                    if (adUrlTypeList.get(i).getUrlType().equalsIgnoreCase(AdsType.Native.toString()) && DownloadUtils.nativeAdsEnabled) {
                        if (adUrlTypeList.get(i).getPosition() != null && adUrlTypeList.get(i).getAdUnitId() != null && !adUrlTypeList.get(i).getAdUnitId().equalsIgnoreCase("")) {
                            nativeAdPositionObject = adUrlTypeList.get(i).getPosition();
                            nativeAdUnitId = adUrlTypeList.get(i).getAdUnitId();
                        }
                        AdUrlType.Position finalNativeAdPositionObject = nativeAdPositionObject;
                        String finalAdUnitId = nativeAdUnitId;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (finalNativeAdPositionObject != null && finalAdUnitId != null && !finalAdUnitId.equalsIgnoreCase("")) {
                                    loadNativeAds(finalNativeAdPositionObject, finalAdUnitId);
                                }
                            }
                        }, 200);
                    }
                }
            }
        } else {
            if (nativeAdsLayout != null)
                nativeAdsLayout.setVisibility(View.GONE);
        }
    }

    public void showProgressBar(boolean status) {
        if (mProgressBar != null)
            mProgressBar.setVisibility(status == true ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the flag that decides, at the end of the ContentPage branch of updateItem, whether the
     * age rating stays visible. That branch clears it after reading it, and a pgrating element
     * also sets it.
     */
    public void isLive(boolean isLive) {
        this.isLive = isLive;
    }

    /**
     * Bottom sheet whose download button closes the sheet and then runs the full download checks
     * in offlineDownloadData.
     */
    private void showNetworkDialog(MainActivity activity) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.BottomSheetDialog);
        dialog.setContentView(R.layout.layout_network_dialog);
        dialog.show();
        ((Button) dialog.findViewById(R.id.btn_download)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                offlineDownloadData(activity);
            }
        });
    }

    /**
     * Checks, in this order, whether a download may start: login, stream access, already
     * downloaded, download allowed, count limit, stale state and network. Each failing check shows
     * a toast or dialog and stops. On success the path is added to mPathList and the activity's
     * download callback updates the icon and flags.
     */
    public void offlineDownloadData(MainActivity activity) {
        download_progress.setProgress(0);
        User user = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser();
        // A logged-out user sees the sign-in dialog only for downloadable content. For other
        // content the next check shows the not-available toast instead.
        if (user == null && isDownloadPlayAble) {
            // you need to logged in to download this content
            HashMap<String, Object> objectMap = new HashMap<>();
            objectMap.put("msg1", getResources().getString(R.string.app_name));
            objectMap.put("msg2", getResources().getString(R.string.signin_to_download));
            NavigationUtils.showDialog(getActivity(), DialogType.SIGNIN_SIGNUP_INFO_DIALOG, objectMap, new ItemClickListener() {
                @Override
                public void itemClicked(boolean isClicked, int action, HashMap object) {
                    ((MainActivity) getActivity()).signinPopupVisible = false;
                    if (action == 0) {
                        ((MainActivity) getActivity()).togglePlaystate(true);
                        return;
                    }
                    Configurations.redirectingFromSignInOrSignUp = true;
                    if (action == 1) {
                        AnalyticsManager.getInstance().setSignInScreenCTA("player");
                        NavigationUtils.openLoadScreenWithSubtitle(getActivity(), ScreenType.SIGNIN, NavigationConstants.NAV_FROM_PLAYER, pagePath, 9);
                    } else if (action == 2) {
                        NavigationUtils.openLoadScreenWithSubtitle(getActivity(), ScreenType.SIGNUP2, NavigationConstants.NAV_FROM_PLAYER, pagePath, 9);
                    }
                }

                @Override
                public void itemClicked(boolean isClicked, int action, int which) {
                    ((MainActivity) getActivity()).signinPopupVisible = false;
                }
            });
            return;
        }
        if (user == null) {
            Toast.makeText(activity, getActivity().getResources().getString(R.string.content_download_not_available), Toast.LENGTH_LONG).show();
            return;
        }

        if (item != null && item instanceof ContentPage && ((ContentPage) item).getStreamStatus() != null) {
            if (!((ContentPage) item).getStreamStatus().getHasAccess()) {
                Toast.makeText(activity, getActivity().getResources().getString(R.string.content_download_not_available), Toast.LENGTH_LONG).show();
                return;
            }
        }

        if (isDownloadItem) {
            Toast.makeText(activity, getActivity().getResources().getString(R.string.video_already_downloaded), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!isDownloadPlayAble) {
            Toast.makeText(activity, getActivity().getResources().getString(R.string.content_download_not_available), Toast.LENGTH_SHORT).show();
            return;
        }

        // The limit counts every entry in the last download list. Example: with a limit of 5 and 5
        // entries cached, the toast is shown and no download starts.
        int currentDownloadCountLimit = offlineDownloadDataList.size();
        if (Configurations.enableOfflineDownloads && currentDownloadCountLimit >= Configurations.offlineDownloadMaxLimit) {
            // max limit already reached
            Toast.makeText(activity, getResources().getString(R.string.download_limit_reached), Toast.LENGTH_SHORT).show();
            return;
        }

        // If the label still reads the plain download text, no download for this path is running.
        // Any leftover in-progress flag and path entry are cleared so a new request is not
        // blocked.
        if (download_text.getText().toString().equalsIgnoreCase(getActivity().getResources().getString(R.string.download))) {
            isDownloadingProgress = false;
            if (mPathList.contains(path)) {
                mPathList.remove(path);
            }
        }
        CustomLog.d("Offline_Download>>1", "isDownloadingProgres::" + isDownloadingProgress + " mpath>>" + mPathList + " path>>" + path);
        if (!isDownloadingProgress && !mPathList.contains(path)) {
            if (DownloadUtils.isNetworkAvailable(activity)) {
                // A message starting with "You need subscription" blocks the download and shows
                // the subscription toast, even though the item is marked downloadable.
                if (isDownloadPlayAble && downloadPlayAbleMessage != null && downloadPlayAbleMessage.startsWith("You need subscription")) {
                    if (downloadPlayAbleMessage != null && !downloadPlayAbleMessage.equalsIgnoreCase("")) {
                        Toast.makeText(activity, getResources().getString(R.string.need_subscription_to_download_video), Toast.LENGTH_LONG).show();
                    }
                } else {
                    CustomLog.d("Offline>>", "isDownloadItem:: " + isDownloadItem);
                    if (!isDownloadItem) {
                        if (isDownloadPlayAble) {
                            isDownloadingProgress = true;
                            mPathList.add(path);
                            // The lambda's path parameter is the path of the download that
                            // reported back. It hides the field of the same name, which is why the
                            // field is reached as MetaInfoFragment.this.path.
                            activity.offlineDownload("" + user.getUserId(), mTitle, mSubTitle, siteUrl, mBackGroundImageURl, (status, downloadInProgress, path) -> {
                                try {
                                    if (status) {
                                        if (CustomDialogFragment.mCustomDialogFragment != null) {
                                            CustomDialogFragment.mCustomDialogFragment.dialogDismiss(true);
                                        }
                                        CustomDialogFragment.mCustomDialogFragment = null;
                                        CustomLog.d("Offline_Download>>", "isSuccess : " + status);
                                        // Only a report for the path on screen changes the icon to
                                        // downloaded. A report for another path just clears the
                                        // flags.
                                        if (path.equalsIgnoreCase(MetaInfoFragment.this.path)) {
                                            isDownloadItem = true;
                                            download_progress.setVisibility(View.GONE);
                                            mOfflineDownloadImage.setImageResource(R.drawable.ic_downloded);
                                            download_text.setText(getActivity().getResources().getString(R.string.downloaded));
                                        } else {
                                            isDownloadItem = false;
                                            isDownloadingProgress = false;
                                        }
                                        // The finished path is reported to the server. A failure
                                        // there clears isDownloadItem again, but the icon set
                                        // above stays as it is.
                                        JSONObject offlineDownloadContent = new JSONObject();
                                        offlineDownloadContent.put("path", path);
                                        ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).updateOfflineDownload(offlineDownloadContent, new MediaCatalogManager.MediaCatalogCallback<String>() {
                                            @Override
                                            public void onFailure(com.evberen.ottsdk.model.Error error) {
                                                isDownloadingProgress = false;
                                                isDownloadItem = false;
                                            }

                                            @Override
                                            public void onSuccess(String successfullyUpdate) {
                                                isDownloadingProgress = false;
                                            }
                                        });
                                        mPathList.remove(path);
                                    } else {
                                        // A not-finished report either means still running, which
                                        // shows progress, or failed, which clears the flags and
                                        // the path so the user can try again.
                                        if (downloadInProgress) {
                                            isDownloadingProgress = true;
                                            updateOfflineIcon(false, true, isDownloadPlayAble);
                                        } else {
                                            isDownloadItem = false;
                                            isDownloadingProgress = false;
                                            mPathList.remove(path);
                                        }
                                    }
                                } catch (Exception e) {
                                    isDownloadingProgress = false;
                                    isDownloadItem = false;
                                }
                            });
                        } else {
                            Toast.makeText(activity, getActivity().getResources().getString(R.string.content_download_not_available), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(activity, getActivity().getResources().getString(R.string.video_already_downloaded), Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Toast.makeText(activity, getResources().getString(R.string.unable_to_connect_to_internet), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, getActivity().getResources().getString(R.string.video_download_is_progress), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills the panel from the given item; null is ignored. A ContentPage drives every section
     * from its data rows. An OfflineDownloadData shows stored titles and then fetches the page
     * online to learn the favourite and subscription state. After either branch, a sign-in or
     * rent/subscribe popup opens if the matching controls ended up visible.
     */
    public void updateItem(Object object) {
        if (object == null)
            return;
        this.item = object;
        if (meta_info_relativeLayout != null)
            meta_info_relativeLayout.setVisibility(View.VISIBLE);
        Configurations.redirectingFromSignInOrSignUp = false;
        Configs config = OTTApplication.getLanguageConfig();
        Configs configs = ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext());
        // The language-specific site URL is used only when multiple display languages are
        // supported, the language list is loaded and that config has a URL. Otherwise the app
        // config URL is used; if neither has one, the previous siteUrl stays.
        if(ClientConfiguration.isSupportMultipleDisplayLanguages &&  OTTApplication.multilingualConfigList != null && config!= null && config.getSiteURL() != null){
            siteUrl = config.getSiteURL();
        }else if (configs != null && configs.getSiteURL() != null) {
            siteUrl = configs.getSiteURL();
        }
        if (metaExpiryInfoText != null) metaExpiryInfoText.setVisibility(View.GONE);
        if (mMetaInfoLayout != null) {
            mMetaInfoLayout.setVisibility(View.VISIBLE);
        }
        if (this.watchlist_layout != null) {
            watchlist_layout.setVisibility(View.VISIBLE);
            metadata_icon_divider1.setVisibility(View.VISIBLE);
        }
        if (this.item instanceof ContentPage) {
            if(menu_layout != null)
            menu_layout.setVisibility(View.VISIBLE);
            // A new banner is requested for every online page. Download flags are reset here so
            // that state from the previous item cannot carry over.
            loadBannerAd();
            if (meta_info_more_layout != null) meta_info_more_layout.setVisibility(View.GONE);
            isDownloadingProgress = false;
            isOfflineContent = false;
            isDownloadItem = false;
            pagePath = ((ContentPage) this.item).getPageInfo().getPath();
            ContentPage contentPage = ((ContentPage) this.item);
            List<PageData> pageData = contentPage.getPageData();
            // prepareShareData has to run before the favourite section further down, because that
            // section reads isShareOptionAvailable to decide the divider visibility.
            prepareShareData(contentPage);
            path = contentPage.getPageInfo().getPath();

            // Download controls need both the build-time switch and a server config value of
            // "true". Without them, downloading is marked unavailable and the control and its
            // divider are hidden.
            if (Configurations.enableOfflineDownloads && configs != null && configs.getEnableOfflineDownloads() != null && configs.getEnableOfflineDownloads().equalsIgnoreCase("true")) {
                // check data exits in local db
                try {
                    User loggedUser = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser();
                    String userIdStr = "";
                    if (loggedUser != null) {
                        userIdStr = "" + loggedUser.getUserId();
                    }
                    Downloadable downloadable = contentPage.getPageButtons().getDownloadable();
                    // A missing downloadable block or missing show-download value counts as not
                    // downloadable.
                    isDownloadPlayAble = downloadable != null && downloadable.getShowDownload() != null ? downloadable.getShowDownload() : false;
                    CustomLog.e("TAG","download_icon : "+isDownloadPlayAble);
                    downloadPlayAbleMessage = downloadable != null ? downloadable.getMessage() : "";
                    offline_download_layout.setVisibility(View.VISIBLE);
                    metadata_icon_divider1.setVisibility(View.VISIBLE);
                    // For a logged-in user the stored download list is reloaded in the background.
                    // For a guest, or when anything throws, the icon is drawn from
                    // isDownloadPlayAble alone.
                    if (!userIdStr.equalsIgnoreCase("")) {
                        new DownloadUtils.OfflineDownloadLoadTask(MetaInfoFragment.this, "",false, getActivity()).execute();
                    } else {
                        updateOfflineIcon(false, false, isDownloadPlayAble);
                    }
                } catch (Exception e) {
                    updateOfflineIcon(false, false, isDownloadPlayAble);
                }
            } else {
                isDownloadPlayAble = false;
                if (offline_download_layout != null) {
                    offline_download_layout.setVisibility(View.GONE);
                    metadata_icon_divider1.setVisibility(View.GONE);
                }
            }

            // Starts from an empty Content, so a page without a content pane still runs through
            // the code below with no data rows. Only the first content pane is used.
            Content content = new Content();
            for (int i = 0; i < pageData.size(); i++) {
                if (pageData.get(i).getPaneType().equalsIgnoreCase("content")) {
                    content = pageData.get(i).getContent();
                    break;
                }
            }

            listRows.clear();
            String code;
            for (int i = 0; i < contentPage.getPageData().size(); i++) {
                if (pageData.get(i).getPaneType().equalsIgnoreCase("section")) {
                    Section.SectionInfo sectionInfo = contentPage.getPageData().get(i).getSection().getSectionInfo();
                    code = sectionInfo.getCode();
                    // A section becomes a cast row only when its code is one of the listed actor
                    // codes and it has at least one card. The row keeps the pane index as its
                    // header id.
                    if ((code.equalsIgnoreCase("Cast & Crew") || code.equalsIgnoreCase("grouplist_content_actors") || code.equalsIgnoreCase("playlist_content_actors") || code.equalsIgnoreCase("content_actors") || code.equalsIgnoreCase("movie_actors")) && contentPage.getPageData().get(i).getSection().getSectionData().getCards().size() > 0) {
                        HeaderItemWithControls headerItem1 = new HeaderItemWithControls(i, sectionInfo.getName(), "", sectionInfo.getDataType(), contentPage.getPageData().get(i).getSection().getSectionControls(),
                                sectionInfo.getIconUrl(), "", sectionInfo.getParams() != null && sectionInfo.getParams().getMultiSectionRows() != null ? sectionInfo.getParams().getMultiSectionRows() : "");
                        SectionRow listRowWithControls;
                        listRowWithControls = new SectionRow(contentPage.getPageData().get(i).getPaneType(), headerItem1, contentPage.getPageData().get(i).getSection().getSectionData().getCards());
                        listRows.add(listRowWithControls);
                    }
                }
            }
            if (rowController != null && !listRows.isEmpty()) {
                rowController.setData(listRows, false);
                if (verticalRecyclerView != null) {
                    verticalRecyclerView.setVisibility(View.VISIBLE);
                    verticalRecyclerView.setAdapter(rowController.getAdapter());
                    LlCast.setVisibility(View.VISIBLE);
                }
            } else {
                // The empty list is still passed to the controller, which clears any cast rows
                // left from the previous item.
                rowController.setData(listRows, false);
                verticalRecyclerView.setVisibility(View.GONE);
                LlCast.setVisibility(View.GONE);
            }

            if (meta_info_more_text != null) meta_info_more_text.setVisibility(View.GONE);
            if (moreButton != null) moreButton.setVisibility(View.GONE);
            if (moreInfoText != null) moreInfoText.setVisibility(View.GONE);

            if (content != null) {
                mTitleView.setText(content.getTitle());
                mTitle = content.getTitle();
                mBackGroundImageURl = content.getBackgroundImage();
                // When the content has no background image, the share image is used. This value is
                // later passed to the download request.
                if ((mBackGroundImageURl == null || mBackGroundImageURl.equalsIgnoreCase("")) && contentPage.getShareInfo() != null && contentPage.getShareInfo().getImageUrl() != null) {
                    mBackGroundImageURl = contentPage.getShareInfo().getImageUrl();
                }
                mSubTitleView.setText("");
                mSubTitleDurationView.setVisibility(View.INVISIBLE);
                mMetaDataImage.setVisibility(View.GONE);
                metaDataImageLayout.setVisibility(View.GONE);
                feedbackButton.setVisibility(View.GONE);
                mFeedbackTitle.setVisibility(View.GONE);
                llImdb.setVisibility(View.GONE);
                ratingDivider.setVisibility(View.GONE);
                if (this.item instanceof ContentPage) {
                    if (((ContentPage) this.item).getPageButtons() != null) {
                        watchlist_layout.setVisibility(View.GONE);
                        // The favourite control is hidden first and shown again only when the page
                        // allows it. The heart icon and label follow getIsFavourite.
                        if (((ContentPage) this.item).getPageButtons().getShowFavouriteButton()) {
                            mFavouriteImage.setImageResource(((ContentPage) this.item).getPageButtons().getIsFavourite() ? R.drawable.heart_selected : R.drawable.heart);
                            if (getActivity() != null && getActivity().getResources() != null)
                                watchlist_text.setText(((ContentPage) this.item).getPageButtons().getIsFavourite() ? getActivity().getResources().getString(R.string.favourited) : getActivity().getResources().getString(R.string.favourite));
                            this.watchlist_layout.setVisibility(View.VISIBLE);
                            if (isShareOptionAvailable)
                                metadata_icon_divider2.setVisibility(View.VISIBLE);
                            else
                                metadata_icon_divider2.setVisibility(View.GONE);
                        }
                    }
                }

                rentButton.setVisibility(View.GONE);
                subscribeButton.setVisibility(View.GONE);
                subscribeLyaout.setVisibility(View.GONE);
                // Access state is reset before the scan, so buttons and codes from the previous
                // item are not reused.
                elementType = -1;
                mSubTitle = "";

                String title = "";
                String subTitle = "";
                String duration = "";
                String expiryInfo = "";
                boolean languageTextShown = false;
                String subscribeButtonText = "";
                subscribeButtonText = getActivity() != null && getActivity().getResources() != null ? getActivity().getResources().getString(R.string.subscribenow) : "";
                String rentButtonText = getActivity() != null && getActivity().getResources() != null ? getActivity().getResources().getString(R.string.rent) : "";
                if (premium_4kdolby_layout != null)
                    premium_4kdolby_layout.removeAllViews();
                if (content.getDataRows() != null) {
                    for (int i = 0; i < content.getDataRows().size(); i++) {
                        if (content.getDataRows().get(i).getElements() != null) {
                            for (int j = 0; j < content.getDataRows().get(i).getElements().size(); j++) {
                                // In a button row, a later element can overwrite elementType.
                                // Example: a row holding rent then subscribe ends at 1, but both
                                // buttons are visible, so the check after the loop turns it into
                                // 6. Sign-in, description and feedback elements stop the scan of
                                // their row.
                                if (content.getDataRows().get(i).getRowDataType().equalsIgnoreCase("button")) {
                                    if (content.getDataRows().get(i).getElements().get(j).getElementSubtype().equalsIgnoreCase("signin") || content.getDataRows().get(i).getElements().get(j).getElementSubtype().equalsIgnoreCase("signup")) {
                                        this.elementType = 0;
                                        break;
                                    } else if (content.getDataRows().get(i).getElements().get(j).getElementSubtype().equalsIgnoreCase("rent")) {
                                        if (content.getDataRows().get(i).getElements().get(j).getData() != null && content.getDataRows().get(i).getElements().get(j).getData().trim().length() > 0) {
                                            rentButtonText = content.getDataRows().get(i).getElements().get(j).getData().trim();
                                        }
                                        this.rentButton.setVisibility(View.VISIBLE);
                                        this.elementType = 5;
                                    } else if (content.getDataRows().get(i).getElements().get(j).getElementSubtype().equalsIgnoreCase("subscribe")) {
                                        if (content.getDataRows().get(i).getElements().get(j).getData() != null && content.getDataRows().get(i).getElements().get(j).getData().trim().length() > 0) {
                                            subscribeButtonText = content.getDataRows().get(i).getElements().get(j).getData().trim();
                                        }
                                        this.elementType = 1;
                                        this.subscribeButton.setVisibility(View.VISIBLE);
                                    }
                                    // The last element with a target wins. targetPath holds the
                                    // target of the final such element across all button rows.
                                    if (content.getDataRows().get(i).getElements().get(j).getTarget() != null) {
                                        targetPath = content.getDataRows().get(i).getElements().get(j).getTarget();
                                    }
                                    if (content.getDataRows().get(i).getElements().get(j).getElementSubtype().equalsIgnoreCase("description")) {
                                        subLayoutTitle.setText(content.getDataRows().get(i).getElements().get(j).getData());
                                        subLayoutTitle.setVisibility(View.VISIBLE);
                                        this.elementType = 3;
                                        break;
                                    } else if (content.getDataRows().get(i).getElements().get(j).getElementSubtype().equalsIgnoreCase("feedback")) {
                                        // A feedback element turns the TV-guide mode off and shows
                                        // the feedback button in its plain role, with the access
                                        // prompts hidden.
                                        exploreTVGuideButton = false;
                                        this.feedbackButton.setVisibility(View.VISIBLE);
                                        this.mFeedbackTitle.setVisibility(View.VISIBLE);
                                        this.subValLayout.setVisibility(View.GONE);
                                        this.subscribeLyaout.setVisibility(View.GONE);
                                        this.loginLayout.setVisibility(View.GONE);
                                        subLayoutTitle.setText("");
                                        this.elementType = 4;
                                        break;
                                    }
                                } else if (content.getDataRows().get(i).getRowDataType().equalsIgnoreCase("content")) {
                                    // The text is resized after a 10 ms delay.
                                    // makeTextViewResizable itself waits for the next layout pass,
                                    // so line counts are known before any cutting.
                                    if (content.getDataRows().get(i).getElements().get(j).getElementType().equalsIgnoreCase("description")) {
                                        if (!content.getDataRows().get(i).getElements().get(j).getData().isEmpty() && content.getDataRows().get(i).getElements().get(j).getData().trim().length() > 0) {
                                            this.elementType = 2;
                                            this.moreInfoText.setText(content.getDataRows().get(i).getElements().get(j).getData());
                                            CustomLog.e("metaInfo", content.getDataRows().get(i).getElements().get(j).getData());
                                            new Handler().postDelayed(new Runnable() {
                                                public void run() {
                                                    if (getActivity() != null && getActivity().getResources() != null) {
                                                        makeTextViewResizable(getActivity(), moreInfoText, 3, getActivity().getResources().getString(R.string.txt_expand), true);
                                                    }
                                                }
                                            }, 10L);
                                            meta_info_more_text.setVisibility(View.VISIBLE);
                                            this.moreInfoText.setVisibility(View.VISIBLE);
                                        } else {
                                            this.moreButton.setVisibility(View.GONE);
                                            this.meta_info_more_text.setVisibility(View.GONE);
                                            this.meta_info_more_layout.setVisibility(View.GONE);
                                        }
                                    }

                                    // The channel icon and title fill the channel row shown by the
                                    // more button. An element with empty data hides that part
                                    // again.
                                    if ( requireActivity() != null && content.getDataRows().get(i).getElements().get(j).getElementSubtype().equalsIgnoreCase("vodChannelIcon") &&  (content.getDataRows().get(i).getElements().get(j).getElementType().equalsIgnoreCase("image"))) {

                                        if( content.getDataRows().get(i).getElements().get(j).getData()!=null && content.getDataRows().get(i).getElements().get(j).getData().trim().length() > 0) {
                                            Glide.with(getActivity())
                                                    .load(ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getImageAbsolutePath(content.getDataRows().get(i).getElements().get(j).getData())  )
                                                    .error(R.drawable.default_circular) .fitCenter()
                                                    .into(vodChannelImage);
                                            vodChannelImage.setVisibility(View.VISIBLE);
                                        }else{
                                            vodChannelImage.setVisibility(View.GONE);
                                        }
                                    }
                                    else if( requireActivity() != null && content.getDataRows().get(i).getElements().get(j).getElementSubtype().equalsIgnoreCase("vodChanneltitle")){
                                        if (content.getDataRows().get(i).getElements().get(j).getData()!= null && content.getDataRows().get(i).getElements().get(j).getData().trim().length() > 0) {
                                            vodChannelTitle.setVisibility(View.VISIBLE);
                                            vodChannelTitle.setText(content.getDataRows().get(i).getElements().get(j).getData());
                                        }else{
                                            vodChannelTitle.setVisibility(View.GONE);
                                        }
                                    }

                                    // Images and text in row 1 are the header. An image fills the
                                    // metadata image; text elements are joined to the title.
                                    if (requireActivity() != null && content.getDataRows().get(i).getRowNumber() == 1 && content.getDataRows().get(i).getElements().get(j).getElementType().equalsIgnoreCase("image")) {
                                        if (content.getDataRows().get(i).getElements().get(j).getData() != null && content.getDataRows().get(i).getElements().get(j).getData().trim().length() > 0) {
                                            Glide.with(getActivity())
                                                    .load(ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getImageAbsolutePath(content.getDataRows().get(i).getElements().get(j).getData()))
                                                    .fitCenter()
                                                    .into(mMetaDataImage);
                                            mMetaDataImage.setVisibility(View.VISIBLE);
                                            metaDataImageLayout.setVisibility(View.VISIBLE);
                                        } else {
                                            mMetaDataImage.setVisibility(View.GONE);
                                            metaDataImageLayout.setVisibility(View.GONE);
                                        }
                                    }

                                    if (content.getDataRows().get(i).getRowNumber() == 1 && content.getDataRows().get(i).getElements().get(j).getElementType().equalsIgnoreCase("text")) {
                                        // Each text piece is followed by a space. Example: "Ep 3"
                                        // and "Pilot" give "Ep 3 Pilot ", which replaces the
                                        // content title because its length is over 1.
                                        title += content.getDataRows().get(i).getElements().get(j).getData() + " ";
                                    }

                                    if (content.getDataRows().get(i).getElements().get(j).getElementSubtype().equalsIgnoreCase("subtitle") && content.getDataRows().get(i).getElements().get(j).getElementType().equalsIgnoreCase("text")) {
                                        subTitle += content.getDataRows().get(i).getElements().get(j).getData() + " ";
                                    }

                                    // A pgrating element shows the age rating and sets isLive, so
                                    // the check at the end of the branch keeps the rating visible.
                                    if (content.getDataRows().get(i).getElements().get(j).getElementSubtype().equalsIgnoreCase("pgrating") && content.getDataRows().get(i).getElements().get(j).getElementType().equalsIgnoreCase("text")) {
                                        ageRatingTxt.setVisibility(View.VISIBLE);
                                        ageRatingTxt.setText(content.getDataRows().get(i).getElements().get(j).getData());
                                        isLive = true;
                                    }

                                    // Once a language text is shown, later elements no longer hide
                                    // it. Before one is found, each other element hides the label
                                    // again.
                                    if (content.getDataRows().get(i).getElements().get(j).getElementSubtype().equalsIgnoreCase("languageDisplayText") && content.getDataRows().get(i).getElements().get(j).getElementType().equalsIgnoreCase("text")) {
                                        availableInTv.setVisibility(View.VISIBLE);
                                        availableInTv.setText(getContext().getResources().getString(R.string.available_in) + " : " +content.getDataRows().get(i).getElements().get(j).getData());
                                        languageTextShown = true;
                                    } else if (!languageTextShown) {
                                        availableInTv.setVisibility(View.GONE);
                                    }

                                    // These locals hide fields of the same name: elementType here
                                    // is the element's type string, not the int field, and item is
                                    // the badge view, not the shown item. That is why the int
                                    // field is written as this.elementType in this method.
                                    String elementType = content.getDataRows().get(i).getElements().get(j).getElementType();
                                    String elementSubType = content.getDataRows().get(i).getElements().get(j).getElementSubtype();
                                    String value = content.getDataRows().get(i).getElements().get(j).getData();
                                    RelativeLayout item = null;
                                    // Audio quality gets the dolby icon, stream quality no icon
                                    // (0), and premium the tick icon. pgrating and other subtypes
                                    // add no badge. Badges from the previous item were removed
                                    // before the loop.
                                    if (elementType.equalsIgnoreCase("text")) {
                                        if (elementSubType.equalsIgnoreCase("audioQuality")) {
                                            item = DownloadUtils.setPremiumDolby4kLayout(value, (R.drawable.dolby), "", requireActivity());
                                        } else {
                                            if (elementSubType.equalsIgnoreCase("streamQuality")) {
                                                item = DownloadUtils.setPremiumDolby4kLayout(value, 0, "", requireActivity());
                                            } else {
                                                if (elementSubType.equalsIgnoreCase("pgrating")) {
                                                    // no badge for the pg rating
                                                } else {
                                                    if (elementSubType.equalsIgnoreCase("premium")) {
                                                        item = DownloadUtils.setPremiumDolby4kLayout(value, (R.drawable.aha_tick), "", requireActivity());
                                                    }
                                                }
                                            }
                                        }

                                        if (item != null) {
                                            premium_4kdolby_layout.addView(item);
                                            premium_4kdolby_layout.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    if (elementType.equalsIgnoreCase("text") && elementSubType.equalsIgnoreCase("advisory")) {
                                        advisory_text.setText(value);
                                        advisory_text.setVisibility(View.VISIBLE);
                                    }

                                    if (content.getDataRows().get(i).getElements().get(j).getElementSubtype().equalsIgnoreCase("imdb") && content.getDataRows().get(i).getElements().get(j).getElementType().equalsIgnoreCase("text")) {
                                        llImdb.setVisibility(View.VISIBLE);
                                        imdbRatingTxt.setText(content.getDataRows().get(i).getElements().get(j).getData());
                                        ratingDivider.setVisibility(View.VISIBLE);
                                    }
                                    if (content.getDataRows().get(i).getElements().get(j).getElementSubtype().equalsIgnoreCase("expiryInfo")) {
                                        // Each expiry piece is followed by a space, so the total
                                        // length tells whether any real text arrived.
                                        expiryInfo += content.getDataRows().get(i).getElements().get(j).getData() + " ";
                                    }
                                    if (content.getDataRows().get(i).getElements().get(j).getElementType().equalsIgnoreCase("marker") && content.getDataRows().get(i).getElements().get(j).getElementSubtype().equalsIgnoreCase("duration")) {
                                        duration = content.getDataRows().get(i).getElements().get(j).getData();
                                    }
                                    // tv guide element
                                    if(content.getDataRows().get(i).getElements().get(j).getElementType().equalsIgnoreCase("tvguide") && content.getDataRows().get(i).getElements().get(j).getElementSubtype().equalsIgnoreCase("tvguide")){
                                        if(content.getDataRows().get(i).getElements().get(j).getData() != null && !content.getDataRows().get(i).getElements().get(j).getData().equalsIgnoreCase("")){
                                            exploreTVGuideButton = true;
                                            String exploreTVButtonText = content.getDataRows().get(i).getElements().get(j).getData();
                                            tvGuideTargetPath = content.getDataRows().get(i).getElements().get(j).getTarget();
                                            this.feedbackButton.setVisibility(View.VISIBLE);
                                            this.feedbackButton.setText(exploreTVButtonText);
                                            if(OTTApplication.context != null && OTTApplication.context.getResources() != null)
                                                feedbackButton.setCompoundDrawablesWithIntrinsicBounds(OTTApplication.context.getResources().getDrawable( R.drawable.ic_calender), null, null, null);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (rentButton.getVisibility() == View.VISIBLE && subscribeButton.getVisibility() == View.VISIBLE) {
                // both subscribe and rent button shows
                    elementType = 6;
                }
                // The joined header text replaces the content title only when it is longer than
                // one character.
                if (title.length() > 1)
                    mTitleView.setText(title);

                if (subTitle != null && subTitle.trim().length() > 0) {
                    mSubTitle = subTitle;
                    SpannableStringBuilder stringBuilder = null;
                    if (duration != null && duration.length() > 0) {
                        stringBuilder = new SpannableStringBuilder();
                        stringBuilder.append(subTitle).append("  ");
                        // The clock image replaces the last of the two spaces added after the
                        // subtitle, and the duration follows after two more spaces. Example:
                        // "Drama " becomes "Drama " plus a space, the clock, two spaces and "1h
                        // 30m".
                        stringBuilder.setSpan(new ImageSpan(getActivity(), R.drawable.clock), stringBuilder.length() - 1, stringBuilder.length(), 0);
                        stringBuilder.append("  " + duration);
                        mSubTitleView.setText(stringBuilder);
                        mSubTitleView.setVisibility(View.VISIBLE);
                    } else {
                        mSubTitleView.setText(subTitle);
                        mSubTitleView.setVisibility(View.VISIBLE);
                    }
                } else if (duration != null && duration.length() > 0) {
                    mSubTitleView.setText(duration);
                    mSubTitleView.setVisibility(View.VISIBLE);
                } else {
                    mSubTitleView.setVisibility(View.GONE);
                }
                // Text before "@" is shown in red and the rest in white. Example: "Ends soon@Rent
                // again " shows "Ends soon" in red. Without exactly one "@", the whole text is
                // red.
                if (expiryInfo.length() > 1) {
                    metaExpiryInfoText.setVisibility(View.VISIBLE);
                    // text before '@' is shown in red, the rest in white
                    String[] expiryParts = expiryInfo.split("@");
                    if (expiryParts.length == 2) {
                        metaExpiryInfoText.setText(Html.fromHtml("<font color=red>" + expiryParts[0] + "</font> <font color=white>" + expiryParts[1] + "</font>"));
                    } else {
                        metaExpiryInfoText.setText(expiryInfo);
                        metaExpiryInfoText.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
                    }
                }
                // The separate duration view receives the text but stays hidden; the duration is
                // already part of the subtitle.
                if (duration != null && duration.length() > 0) {
                    mSubTitleDurationView.setText("  " + duration);
                    mSubTitleDurationView.setVisibility(View.GONE);
                }
                switch (this.elementType) {
                    case 0:
                        // Case 0 shows the login buttons with the page's sign-in message or the
                        // default one. The rent and subscribe buttons are hidden.
                        subValLayout.setVisibility(View.GONE);
                        this.subscribeButton.setVisibility(View.GONE);
                        this.loginLayout.setVisibility(View.VISIBLE);
                        if (this.item instanceof ContentPage && ((ContentPage) this.item).getPageInfo() != null && ((ContentPage) this.item).getPageInfo().getAttributes() != null && ((ContentPage) this.item).getPageInfo().getAttributes().getSignAndSignupErrorMessage() != null && !((ContentPage) this.item).getPageInfo().getAttributes().getSignAndSignupErrorMessage().isEmpty()) {
                            subLayoutTitle.setText(((ContentPage) this.item).getPageInfo().getAttributes().getSignAndSignupErrorMessage());
                        } else {
                            subLayoutTitle.setText(getActivity().getResources().getString(R.string.player_signin_message));
                        }
                        subscribeRentLayout.setVisibility(View.GONE);
                        this.rentButton.setVisibility(View.GONE);
                        break;

                    case 1:
                        // Subscribe is offered only when the stream reports no access with error
                        // code 402 or -4. In every other situation, case 1 hides all access
                        // controls.
                        if (this.item instanceof ContentPage && ((ContentPage) this.item).getStreamStatus() != null) {
                            if (!((ContentPage) this.item).getStreamStatus().getHasAccess()) {
                                Integer errorStatus = ((ContentPage) this.item).getStreamStatus().getErrorCode();
                                if (errorStatus !=null && (errorStatus == 402 || errorStatus == -4)) {
                                    if (subscribeButtonText.trim().length() > 0) {
                                        this.subscribeButton.setText(subscribeButtonText.trim());
                                    }
                                    subValLayout.setVisibility(View.VISIBLE);
                                    this.subscribeButton.setVisibility(View.VISIBLE);
                                    this.loginLayout.setVisibility(View.GONE);
                                    subscribeRentLayout.setVisibility(View.VISIBLE);
                                    this.rentButton.setVisibility(View.GONE);
                                    // A page-specific subscribe message is also shown as an error
                                    // on the player fragment, when one exists. Without such a
                                    // message, only the default text is set.
                                    if (this.item instanceof ContentPage && ((ContentPage) this.item).getPageInfo() != null && ((ContentPage) this.item).getPageInfo().getAttributes() != null && ((ContentPage) this.item).getPageInfo().getAttributes().getSubscribeErrorMessage() != null && !((ContentPage) this.item).getPageInfo().getAttributes().getSubscribeErrorMessage().isEmpty()) {
                                        subLayoutTitle.setText(((ContentPage) this.item).getPageInfo().getAttributes().getSubscribeErrorMessage());
                                        MainActivity mainActivity = (MainActivity) getActivity();
                                        if (mainActivity != null && mainActivity.mPlayerFragment != null) {
                                            ((ExoPlayerFragment) ((MainActivity) getActivity()).mPlayerFragment).showError(true, ((ContentPage) this.item).getPageInfo().getAttributes().getSubscribeErrorMessage());
                                        }
                                    } else {
                                        subLayoutTitle.setText(getActivity().getResources().getString(R.string.player_subscribe_message));
                                    }
                                } else {
                                    subValLayout.setVisibility(View.GONE);
                                    this.subscribeButton.setVisibility(View.GONE);
                                    this.loginLayout.setVisibility(View.GONE);
                                    subscribeRentLayout.setVisibility(View.GONE);
                                    this.rentButton.setVisibility(View.GONE);
                                }
                            } else {
                                subValLayout.setVisibility(View.GONE);
                                this.subscribeButton.setVisibility(View.GONE);
                                this.loginLayout.setVisibility(View.GONE);
                                subscribeRentLayout.setVisibility(View.GONE);
                                this.rentButton.setVisibility(View.GONE);
                            }
                        } else {
                            subValLayout.setVisibility(View.GONE);
                            this.subscribeButton.setVisibility(View.GONE);
                            this.loginLayout.setVisibility(View.GONE);
                            subscribeRentLayout.setVisibility(View.GONE);
                            this.rentButton.setVisibility(View.GONE);
                        }
                        break;

                    case 2:
                        this.meta_info_more_text.setVisibility(View.VISIBLE);
                        this.meta_info_more_layout.setVisibility(View.VISIBLE);
                        this.moreInfoHeaderText.setVisibility(View.GONE);
                        subValLayout.setVisibility(View.GONE);
                        this.subscribeButton.setVisibility(View.GONE);
                        this.loginLayout.setVisibility(View.GONE);
                        subscribeRentLayout.setVisibility(View.GONE);
                        this.rentButton.setVisibility(View.GONE);
                        break;

                    case 5:
                        // Case 5 shows only the rent button, with the server's label when given,
                        // and styles it as the focused action.
                        if (rentButtonText.trim().length() > 0) {
                            this.rentButton.setText(rentButtonText.trim());
                        }
                        subValLayout.setVisibility(View.VISIBLE);
                        this.loginLayout.setVisibility(View.GONE);
                        if (this.item instanceof ContentPage && ((ContentPage) this.item).getPageInfo() != null && ((ContentPage) this.item).getPageInfo().getAttributes() != null && ((ContentPage) this.item).getPageInfo().getAttributes().getRentErrorMessage() != null && !((ContentPage) this.item).getPageInfo().getAttributes().getRentErrorMessage().isEmpty()) {
                            subLayoutTitle.setText(((ContentPage) this.item).getPageInfo().getAttributes().getRentErrorMessage());
                            ((ExoPlayerFragment) ((MainActivity) getActivity()).mPlayerFragment).showError(true, ((ContentPage) this.item).getPageInfo().getAttributes().getRentErrorMessage());
                        } else {
                            subLayoutTitle.setText(getActivity().getResources().getString(R.string.player_rent_message));
                        }
                        subscribeRentLayout.setVisibility(View.VISIBLE);
                        this.subscribeButton.setVisibility(View.GONE);
                        this.rentButton.setVisibility(View.VISIBLE);
                        this.rentButton.setBackground(getResources().getDrawable(R.drawable.us_action_background_onfocus));
                        this.rentButton.setTextColor(getResources().getColor(R.color.white));
                        break;

                    case 6:
                        // Case 6 shows both buttons with the server labels when given, and the
                        // combined message from the page or the default one.
                        subValLayout.setVisibility(View.VISIBLE);
                        this.loginLayout.setVisibility(View.GONE);
                        if(rentButtonText.trim().length() > 0){
                            this.rentButton.setText(rentButtonText.trim());
                        }
                        if(subscribeButtonText.trim().length() > 0){
                            this.subscribeButton.setText(subscribeButtonText.trim());
                        }
                        if (this.item instanceof ContentPage && ((ContentPage) this.item).getPageInfo() != null && ((ContentPage) this.item).getPageInfo().getAttributes() != null && ((ContentPage) this.item).getPageInfo().getAttributes().getRentAndSubscribeErrorMessag() != null && !((ContentPage) this.item).getPageInfo().getAttributes().getRentAndSubscribeErrorMessag().isEmpty()) {
                            subLayoutTitle.setText(((ContentPage) this.item).getPageInfo().getAttributes().getRentAndSubscribeErrorMessag());
                            ((ExoPlayerFragment) ((MainActivity) getActivity()).mPlayerFragment).showError(true, ((ContentPage) this.item).getPageInfo().getAttributes().getRentAndSubscribeErrorMessag());
                        } else {
                            subLayoutTitle.setText(getActivity().getResources().getString(R.string.player_subscribe_rent_message));
                        }
                        subscribeRentLayout.setVisibility(View.VISIBLE);
                        this.subscribeButton.setVisibility(View.VISIBLE);
                        this.rentButton.setVisibility(View.VISIBLE);
                        break;
                }
            }
            // isLive is read once and cleared, so the age rating shows only for a page whose rows
            // carry pgrating, or after isLive(true) was called.
            if (isLive) {
                ageRatingTxt.setVisibility(View.VISIBLE);
                isLive = false;
            } else {
                ageRatingTxt.setVisibility(View.GONE);
            }
        } else {
           // Offline items hide the action menu and the extra details, and mark downloading as
           // allowed. The local store is then asked whether this path is downloaded for the
           // current user.
           if (this.item instanceof OfflineDownloadData) {
               menu_layout.setVisibility(View.GONE);
                isDownloadingProgress = false;
                isOfflineContent = true;
                OfflineDownloadData downloadData = (OfflineDownloadData) this.item;
                isExpanded = false;
                path = downloadData.getPath();
                pagePath = path;
                moreButton.setVisibility(View.GONE);
                llImdb.setVisibility(View.GONE);
                LlCast.setVisibility(View.GONE);
                ageRatingTxt.setVisibility(View.GONE);
                ratingDivider.setVisibility(View.GONE);
                meta_info_more_layout.setVisibility(View.GONE);
                moreInfoText.setVisibility(View.GONE);
                try {
                    // check  data exits in local db

                    String userIdStr = "";
                    User loggedUser = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser();
                    if (loggedUser != null) {
                        userIdStr = loggedUser.getUserId() + "";
                    }
                    isDownloadPlayAble = true;
                    if (!userIdStr.equalsIgnoreCase("")) {
                        isDownloadItem = DownloadUtils.isOfflineDownloaded(getActivity(), path, userIdStr);
                        updateOfflineIcon(isDownloadItem, false, isDownloadPlayAble);
                    } else {
                        updateOfflineIcon(false, false, isDownloadPlayAble);
                    }
                } catch (Exception e) {
                }

                mTitleView.setText(downloadData.getTitle());
                mTitle = downloadData.getTitle();
                mSubTitle = downloadData.getSubTitle();
                mBackGroundImageURl = downloadData.getImageUrl();
                mSubTitleView.setText(mSubTitle);
                mSubTitleDurationView.setVisibility(View.GONE);
                mMetaDataImage.setVisibility(View.GONE);
                metaDataImageLayout.setVisibility(View.GONE);
                mMetaDataImage.setVisibility(View.GONE);
                metaDataImageLayout.setVisibility(View.GONE);

                // fire API

                if (DownloadUtils.isNetworkAvailable(getActivity())) {
                    // The online page is fetched only when connected. Its result feeds the
                    // favourite controls and the subscription prompt; with no network the offline
                    // item shows only the stored titles.
                    ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getPageContent(downloadData.getPath(), new MediaCatalogManager.MediaCatalogCallback<ContentPage>() {
                        @Override
                        public void onSuccess(ContentPage contentPage) {
                            // The page is stored before the activity check, so the favourite
                            // handlers can use it even if the UI is no longer shown.
                            offlineContentItem = contentPage;
                            if (getActivity() == null)
                                return;
                            List<PageData> pageData = contentPage.getPageData();
                            Content content = null;
                            for (int i = 0; i < pageData.size(); i++) {
                                if (pageData.get(i).getPaneType().equalsIgnoreCase("content")) {
                                    content = pageData.get(i).getContent();
                                    break;
                                }
                            }

                            if (contentPage.getPageButtons() != null) {
                                watchlist_layout.setVisibility(View.GONE);
                                if (contentPage.getPageButtons().getShowFavouriteButton()) {
                                    mFavouriteImage.setImageResource(contentPage.getPageButtons().getIsFavourite() ? R.drawable.heart_selected : R.drawable.heart);
                                    watchlist_text.setText(contentPage.getPageButtons().getIsFavourite() ? getActivity().getResources().getString(R.string.favourited) : getActivity().getResources().getString(R.string.favourite));
                                    watchlist_layout.setVisibility(View.VISIBLE);
                                    if (isShareOptionAvailable)
                                        metadata_icon_divider2.setVisibility(View.VISIBLE);
                                    else
                                        metadata_icon_divider2.setVisibility(View.GONE);
                                }
                            }

                            // check and show subscription pop-up if required
                            boolean isSubscriptionRequired = false;

                            if(content !=null && content.getDataRows() != null){
                                for (int i = 0; i < content.getDataRows().size(); i++) {
                                    if (content.getDataRows().get(i).getElements() != null) {
                                        for (int j = 0; j < content.getDataRows().get(i).getElements().size(); j++) {
                                            // isSubscriptionRequired means a subscribe button
                                            // element was found, whether or not access is missing.
                                            // Finding one skips the download-message check below.
                                            // break only ends the scan of the current row.
                                            if (content.getDataRows().get(i).getRowDataType().equalsIgnoreCase("button") && content.getDataRows().get(i).getElements().get(j).getElementSubtype().equalsIgnoreCase("subscribe")) {
                                                FragmentActivity  activity = getActivity();
                                                Integer errorStatus = contentPage.getStreamStatus() != null ? contentPage.getStreamStatus().getErrorCode() : null;
                                                // Without access and with error code 402 or -4, the
                                                // activity is told that a subscription is needed and
                                                // the subscribe prompt is shown. Otherwise the
                                                // prompt is hidden.
                                                if (contentPage.getStreamStatus() != null && !contentPage.getStreamStatus().getHasAccess() && errorStatus != null && (errorStatus == 402 || errorStatus == -4)) {
                                                    if (activity != null) {
                                                        ((MainActivity)activity).offlineSubscriptionRequired(getActivity().getResources().getString(R.string.player_subscribe_message));
                                                    }
                                                    MetaInfoFragment.this.subValLayout.setVisibility(View.VISIBLE);
                                                    MetaInfoFragment.this.subscribeLyaout.setVisibility(View.VISIBLE);
                                                    MetaInfoFragment.this.loginLayout.setVisibility(View.GONE);
                                                    MetaInfoFragment.this.subLayoutTitle.setText(getActivity().getResources().getString(R.string.player_subscribe_message));
                                                } else {
                                                    MetaInfoFragment.this.subValLayout.setVisibility(View.GONE);
                                                    MetaInfoFragment.this.subscribeLyaout.setVisibility(View.GONE);
                                                    MetaInfoFragment.this.loginLayout.setVisibility(View.GONE);
                                                }
                                                isSubscriptionRequired = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                           if(!isSubscriptionRequired){
                               Downloadable downloadable = contentPage.getPageButtons() != null ? contentPage.getPageButtons().getDownloadable() : null;
                               if(downloadable != null){
                                 downloadPlayAbleMessage= downloadable.getMessage();
                               }
                               // With no subscribe button, a download message starting with "You
                               // need subscription" shows the same prompt, using that message for
                               // the activity.
                               if(downloadPlayAbleMessage != null && !downloadPlayAbleMessage.equalsIgnoreCase("") && downloadPlayAbleMessage.startsWith("You need subscription")) {
                                   FragmentActivity activity = getActivity();
                                   if(activity != null)
                                   ((MainActivity)activity).offlineSubscriptionRequired(downloadPlayAbleMessage);
                                   MetaInfoFragment.this.subValLayout.setVisibility(View.VISIBLE);
                                   MetaInfoFragment.this.subscribeLyaout.setVisibility(View.VISIBLE);
                                   MetaInfoFragment.this.loginLayout.setVisibility(View.GONE);
                                   MetaInfoFragment.this.subLayoutTitle.setText(getActivity().getResources().getString(R.string.player_subscribe_message));
                               }
                           }
                        }

                        @Override
                        public void onFailure(com.evberen.ottsdk.model.Error error) {
                            CustomLog.e("TAG", "error: " + error.getMessage());
                        }
                    });
                }
            }
        }

        // These checks run right after the branch above, before any offline fetch returns. For
        // offline items they see only the state left by earlier calls. The login popup has
        // priority: the rent/subscribe popup returns while it is open or when no user is logged
        // in.
        if (loginLayout != null && loginLayout.getVisibility() == View.VISIBLE) {
            showSigninSignupPopup(false);
        }
        if (rentButton != null && rentButton.getVisibility() == View.VISIBLE && subscribeButton != null && subscribeButton.getVisibility() == View.VISIBLE) {
            showRentSubscribePopup(true, true);
        } else if (subscribeButton != null && subscribeButton.getVisibility() == View.VISIBLE) {
            showRentSubscribePopup(false, true);
        } else if (rentButton != null && rentButton.getVisibility() == View.VISIBLE) {
            showRentSubscribePopup(true, false);
        }
    }

    /**
     * Shown only to guests while the activity is alive, and never while another such popup is
     * marked open. The flag is set before the dialog opens and cleared by both callbacks.
     */
    public void showSigninSignupPopup(boolean fromWatchlist) {
        if (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser() == null && getActivity() != null && !getActivity().isFinishing()) {
            if (((MainActivity) getActivity()).signinPopupVisible) {
                return;
            }
            HashMap<String, Object> objectMap = new HashMap<>();
            String title ="";
            String msg2= "";
            // The watchlist mode uses the app name and the watchlist message. The player mode
            // starts from fixed English text and replaces each part with the page's access or
            // sign-in message when present.
            if(fromWatchlist){
                title = getString(R.string.app_name);
                msg2 = getResources().getString(R.string.player_signin_popup_title_watchlist);
            }else {
                title = "To get access to watch the content";
                msg2 = "Sign in or Join " + getString(R.string.app_name) + " to enjoy uninterrupted services";
                if (this.item != null && this.item instanceof ContentPage  && ((ContentPage) this.item).getPageInfo() != null && ((ContentPage) this.item).getPageInfo().getAttributes() != null && ((ContentPage) this.item).getPageInfo().getAttributes().getContentAccessErrorMessage() != null && !((ContentPage) this.item).getPageInfo().getAttributes().getContentAccessErrorMessage().isEmpty()) {
                    title = ((ContentPage) this.item).getPageInfo().getAttributes().getContentAccessErrorMessage();
                }
                if (this.item != null && this.item instanceof ContentPage  && ((ContentPage) this.item).getPageInfo() != null && ((ContentPage) this.item).getPageInfo().getAttributes() != null && ((ContentPage) this.item).getPageInfo().getAttributes().getSignAndSignupErrorMessage() != null && !((ContentPage) this.item).getPageInfo().getAttributes().getSignAndSignupErrorMessage().isEmpty()) {
                    msg2 = ((ContentPage) this.item).getPageInfo().getAttributes().getSignAndSignupErrorMessage();
                }
            }
            objectMap.put("msg1", title);
            objectMap.put("msg2", msg2);
            ((MainActivity) getActivity()).signinPopupVisible = true;
            NavigationUtils.showDialog(getActivity(), DialogType.SIGNIN_SIGNUP_INFO_DIALOG, objectMap, new ItemClickListener() {
                @Override
                public void itemClicked(boolean isClicked, int action, HashMap object) {
                    ((MainActivity) getActivity()).signinPopupVisible = false;
                    // Action 0 resumes playback. Any other action marks a sign-in redirect; 1
                    // opens sign-in and 2 opens sign-up, both returning to pagePath.
                    if (action == 0) {
                        ((MainActivity) getActivity()).togglePlaystate(true);
                        return;
                    }
                    Configurations.redirectingFromSignInOrSignUp = true;
                    if (action == 1) {
                        AnalyticsManager.getInstance().setSignInScreenCTA("player");
                        NavigationUtils.openLoadScreenWithSubtitle(getActivity(), ScreenType.SIGNIN, NavigationConstants.NAV_FROM_PLAYER, pagePath,9);
                    } else if (action == 2) {
                        NavigationUtils.openLoadScreenWithSubtitle(getActivity(), ScreenType.SIGNUP2, NavigationConstants.NAV_FROM_PLAYER, pagePath,9);
                    }
                }

                @Override
                public void itemClicked(boolean isClicked, int action, int which) {
                    ((MainActivity) getActivity()).signinPopupVisible = false;
                }
            });
        }
    }

    /**
     * Only for logged-in users. The dialog's first button is rent and its second is subscribe; the
     * booleans say which of them to show.
     */
    public void showRentSubscribePopup(boolean isRentVisible, boolean isSusbcribeVisible) {
        if (ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getLoggedUser() == null || (getActivity() == null|| getActivity().isFinishing()))
            return;
        if (((MainActivity) getActivity()).signinPopupVisible) return;
        HashMap<String, Object> objectMap = new HashMap<>();
        if (this.item != null && this.item instanceof ContentPage  && ((ContentPage) this.item).getPageInfo() != null && ((ContentPage) this.item).getPageInfo().getAttributes() != null && ((ContentPage) this.item).getPageInfo().getAttributes().getContentAccessErrorMessage() != null && !((ContentPage) this.item).getPageInfo().getAttributes().getContentAccessErrorMessage().isEmpty()) {
            objectMap.put("msg1", ((ContentPage) this.item).getPageInfo().getAttributes().getContentAccessErrorMessage());
        }else{
            objectMap.put("msg1", getContext().getResources().getString(R.string.player_signin_popup_title));
        }
        // The dialog body repeats the prompt text that updateItem put on screen, and the button
        // labels copy the on-screen button texts.
        if(subLayoutTitle.getText() != null) {
            objectMap.put("msg2", subLayoutTitle.getText().toString());
        }else{
            objectMap.put("msg2", getResources().getString(R.string.player_subscribe_rent_message));
        }
        objectMap.put("button1", rentButton.getText().toString());
        objectMap.put("button2", subscribeButton.getText().toString());
        objectMap.put("isButton1Show", isRentVisible);
        objectMap.put("isButton2Show", isSusbcribeVisible);
        ((MainActivity) getActivity()).signinPopupVisible = true;
        NavigationUtils.showDialog(getActivity(), DialogType.SUBSCRIBE_RENT_INFO_DIALOG, objectMap, new ItemClickListener() {
            @Override
            public void itemClicked(boolean isClicked, int action, HashMap object) {
                ((MainActivity) getActivity()).signinPopupVisible = false;
                if (action == 0) {
                    return;
                }
                // Action 1 starts the rent package request; action 2 opens the plans page the same
                // way as the subscribe button.
                if (action == 1) {
                    ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getPaymentManager().
                            getPackagesForContentV2(pagePath, 2, callBack);
                } else if (action == 2) {
                    ((MainActivity)getContext()).selectHomeOnPopFromWebView = true;
                    AnalyticsManager.getInstance().setNavFrom("player");
                    ((MainActivity) getContext()).launchWebviewPlansPage(false, null);
                }
            }
            @Override
            public void itemClicked(boolean isClicked, int action, int which) {
                ((MainActivity) getActivity()).signinPopupVisible = false;
            }
        });
    }

    /**
     * Redraws the heart and label from the page's stored favourite flag. For offline items the
     * fetched page is used.
     */
    public void updateFavouritesIcon() {
        if (this.item != null && (this.item instanceof ContentPage || this.item instanceof OfflineDownloadData)) {
            ContentPage contentPage;
            if (MetaInfoFragment.this.item instanceof OfflineDownloadData && offlineContentItem != null && offlineContentItem instanceof ContentPage) {
                contentPage = (ContentPage) offlineContentItem;
            } else {
                contentPage = (ContentPage) MetaInfoFragment.this.item;
            }
            if (contentPage != null && contentPage.getPageButtons() != null && contentPage.getPageButtons().getIsFavourite()) {
                mFavouriteImage.setImageResource(R.drawable.heart_selected);
                watchlist_text.setText(getActivity().getResources().getString(R.string.favourited));
            } else {
                mFavouriteImage.setImageResource(R.drawable.heart);
                watchlist_text.setText(getActivity().getResources().getString(R.string.favourite));
            }
        }
    }

    /**
     * Sends add or remove according to the current flag, and disables the control until the answer
     * arrives so repeated taps cannot send overlapping requests. On success the local flag is
     * flipped and the icon redrawn; on failure the control is only re-enabled.
     */
    public void updateFavourites() {
        if (this.item != null && (this.item instanceof ContentPage  || this.item instanceof OfflineDownloadData)) {
            this.watchlist_layout.setEnabled(false);
            ContentPage page;
            if (MetaInfoFragment.this.item instanceof OfflineDownloadData && offlineContentItem != null && offlineContentItem instanceof ContentPage) {
                page = (ContentPage) offlineContentItem;
            } else {
                page = (ContentPage) MetaInfoFragment.this.item;
            }
            if (page != null && page.getPageButtons() != null) {
                final ContentPage contentPageItem = page;
                boolean isfavourite = contentPageItem.getPageButtons().getIsFavourite();
                if (isfavourite) {
                    ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager().removeUserFavourite(contentPageItem.getPageInfo().getPath(), new UserManager.UserCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            if (getActivity() == null)
                                return;
                            watchlist_layout.setEnabled(true);
                            contentPageItem.getPageButtons().setIsFavourite(!isfavourite);
                            updateFavouritesIcon();
                            trackEvents(AnalyticsUtils.EVENT_FAVOURITES, 0, contentPageItem);
                            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.favourite_removed_success), Toast.LENGTH_LONG).show();
                            // A home screen in the main content frame reloads, so its watchlist
                            // row reflects the change.
                            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.contentframe);

                            // refresh home fragment
                            if (fragment instanceof HomeFragment) {
                                ((HomeFragment)fragment).reloadContent(true);
                            }
                        }

                        @Override
                        public void onFailure(com.evberen.ottsdk.model.Error error) {
                            if (getActivity() == null)
                                return;
                            watchlist_layout.setEnabled(true);
                            Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager().addUserFavourite(contentPageItem.getPageInfo().getPath(), new UserManager.UserCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            if (getActivity() == null)
                                return;
                            watchlist_layout.setEnabled(true);
                            contentPageItem.getPageButtons().setIsFavourite(!isfavourite);
                            updateFavouritesIcon();
                            trackEvents(AnalyticsUtils.EVENT_FAVOURITES, 1, contentPageItem);
                            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.favourite_add_success), Toast.LENGTH_LONG).show();
                            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.contentframe);
                            // refresh home fragment
                            if (fragment instanceof HomeFragment) {
                                ((HomeFragment)fragment).reloadContent(true);
                            }
                        }
                        @Override
                        public void onFailure(com.evberen.ottsdk.model.Error error) {
                            if (getActivity() == null)
                                return;
                            watchlist_layout.setEnabled(true);
                            CustomLog.e("Content not available", error.getMessage());
                            Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }
    }

    /**
     * Tells the player fragment to stop its refresh before the share chooser covers the screen.
     * The shared text is shareUrl as built by prepareShareData.
     */
    private void share() {
        MainActivity mainActivity = (MainActivity) getActivity();
        if(mainActivity != null){
            if(mainActivity.mPlayerFragment != null) {
                ((ExoPlayerFragment) mainActivity.mPlayerFragment).stopPlayerRefresh=true;
            }
        }
        this.trackEvent(AnalyticsV2.EVENT_PLAYER_SHARE);
        Intent share = new Intent();
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, shareUrl);
        share.setAction(Intent.ACTION_SEND);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, getString(R.string.share_to)));
    }

    /**
     * The change runs on the UI thread because callers may report from background work. The
     * spinner and any pending progress poll are cleared first. Then one of four states is drawn:
     * not supported, downloaded, downloading (spinner plus a poll in 1500 ms) or ready to
     * download. The parameter isDownloadingProgress hides the field, so the field is written
     * through MetaInfoFragment.this.
     */
    public void updateOfflineIcon(boolean downloadStatus, boolean isDownloadingProgress, boolean showDownload) {
        if (getActivity() == null ) return;

        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                download_progress.setVisibility(View.GONE);
                if (progressHandler != null)
                    progressHandler.removeCallbacks(progressRunnable);
                if (showDownload) {
                    if (downloadStatus) {
                        MetaInfoFragment.this.isDownloadingProgress = false;
                        isDownloadItem = true;
                        mOfflineDownloadImage.setImageResource(R.drawable.ic_downloded);
                        download_text.setText(getActivity().getResources().getString(R.string.downloaded));
                    } else if (isDownloadingProgress) {
                        MetaInfoFragment.this.isDownloadingProgress = true;
                        isDownloadItem = false;
                        mOfflineDownloadImage.setImageResource(R.drawable.download_icon);
                        download_progress.setVisibility(View.VISIBLE);
                        if (progressHandler != null) {
                            progressHandler.postDelayed(progressRunnable, 1500);
                        }
                        download_text.setText(getActivity().getResources().getString(R.string.downloading));
                    } else {
                        MetaInfoFragment.this.isDownloadingProgress = false;
                        isDownloadItem = false;
                        mOfflineDownloadImage.setImageResource(R.drawable.ic_offline_donwload);
                        download_text.setText(getActivity().getResources().getString(R.string.download));
                    }
                } else {
                    MetaInfoFragment.this.isDownloadingProgress = false;
                    isDownloadItem = false;
                    mOfflineDownloadImage.setImageResource(R.drawable.ic_offline_not_support);
                    download_text.setText(getActivity().getResources().getString(R.string.download_not_support));
                }
            }
        });
    }



    /**
     * Returns the cached entry whose path matches the current path, ignoring letter case, or null
     * if the list is empty or has no match.
     */
    private OfflineDownloadData getOfflineDownloadData(){
        OfflineDownloadData downloadData = null;
        int size = offlineDownloadDataList != null && !offlineDownloadDataList.isEmpty() ? offlineDownloadDataList.size() : 0;
        for (int i = 0; i < size; i++) {
            if (offlineDownloadDataList.get(i).getPath().equalsIgnoreCase(path)) {
                downloadData = offlineDownloadDataList.get(i);
                break;
            }
        }
        return downloadData;
    }

    /**
     * Runs only while a download is marked in progress. The stored percentage text is parsed and
     * cut to an int, for example "42.7" gives 42.
     */
    public void updateOfflineDownloadProgress(){
        if(getActivity() == null ||  !isDownloadingProgress) return;

        OfflineDownloadData offlineDownloadData = getOfflineDownloadData();
        if (offlineDownloadData != null && offlineDownloadData.getDownloadedPercentage() != null) {
            if (download_progress != null) {
                download_progress.setProgress((int) Double.parseDouble(offlineDownloadData.getDownloadedPercentage()));
            }
        }
    }

    /**
     * Replaces the cached list and redraws the control from the entry for the current path. A
     * running entry updates the bar and restarts the 1500 ms poll; a finished one shows
     * downloaded. No entry, or no in-progress value, means not downloaded, and the path is dropped
     * from mPathList.
     */
    public void updateOfflineList(List<OfflineDownloadData> downloadDataList) {
        offlineDownloadDataList.clear();
        offlineDownloadDataList.addAll(downloadDataList);
        OfflineDownloadData offlineDownloadData = getOfflineDownloadData();
        if(offlineDownloadData != null && offlineDownloadData.getDownloadInProgress()!= null) {
               if(offlineDownloadData.getDownloadInProgress()) {
                   if (offlineDownloadData.getDownloadedPercentage() != null) {
                       if (download_progress != null) {
                           download_progress.setProgress((int) Double.parseDouble(offlineDownloadData.getDownloadedPercentage()));
                       }
                   }
                   isDownloadItem =false;
                   updateOfflineIcon(false, true, isDownloadPlayAble);
                   if (progressHandler != null) {
                       progressHandler.removeCallbacks(progressRunnable);
                       progressHandler.postDelayed(progressRunnable, 1500);
                   }
               }
               else{
                   isDownloadItem =true;
                   updateOfflineIcon(true, false, isDownloadPlayAble);
                   if (!isDownloadItem) {
                       mPathList.remove(path);
                   }
               }
        }else{
            isDownloadItem =false;
            updateOfflineIcon(false, false, isDownloadPlayAble);
            mPathList.remove(path);
        }
    }

    public boolean isDownloadable() {
        return isDownloadPlayAble;
    }

    /**
     * Saves the full text in the view's tag and waits for the next layout pass, then runs the cut
     * on the view's queue so line counts are ready. The listener removes itself, so each call cuts
     * the text once.
     */
    public void makeTextViewResizable(final Context context, final TextView descriptionTextView, final int maxLine, final String expandText, final boolean viewMore) {
        descriptionTextView.setTag(descriptionTextView.getText());
        descriptionTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                descriptionTextView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                descriptionTextView.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomLog.e("getLineCount", "" + descriptionTextView.getLineCount());
                        makeTextViewResizable(descriptionTextView, maxLine, expandText, viewMore);
                    }
                });
            }
        });
    }

    private void makeTextViewResizable(final TextView descriptionTextView, final int maxLine, final String expandText, final boolean viewMore) {
        // Text of three lines or fewer is left as is, whatever maxLine asks.
        if (descriptionTextView.getLineCount() <= 3) {
            return;
        }
        // Cuts before the end of the last kept line, leaving room for the link text plus seven
        // characters. Example: a line end at 150 with a 9-character link text gives index 134. If
        // that would be zero or less, the whole text is kept.
        if (maxLine == 0) {
            final int lineEndIndex = descriptionTextView.getLayout().getLineEnd(0);
            final int index = (lineEndIndex - (expandText.length() + 1 + 6) > 0) && (lineEndIndex - (expandText.length() + 1 + 6) <= descriptionTextView.getText().length()) ? (lineEndIndex - (expandText.length() + 1 + 6)) : descriptionTextView.getText().length();
            descriptionTextView.setText(descriptionTextView.getText().subSequence(0, index) + "... " + expandText);
            descriptionTextView.setMovementMethod(LinkMovementMethod.getInstance());
            descriptionTextView.setText(addClickablePartTextViewResizable(OTTApplication.context, Html.fromHtml(descriptionTextView.getText().toString()), descriptionTextView, maxLine, expandText, viewMore), TextView.BufferType.SPANNABLE);
        } else if (maxLine > 0 && descriptionTextView.getLineCount() >= maxLine) {
            final int lineEndIndex = descriptionTextView.getLayout().getLineEnd(maxLine - 1);
            final int index = (lineEndIndex - (expandText.length() + 1 + 6) > 0) && (lineEndIndex - (expandText.length() + 1 + 6) <= descriptionTextView.getText().length()) ? (lineEndIndex - (expandText.length() + 1 + 6)) : descriptionTextView.getText().length();
            descriptionTextView.setText(descriptionTextView.getText().subSequence(0, index) + "...  " + expandText);
            descriptionTextView.setMovementMethod(LinkMovementMethod.getInstance());
            descriptionTextView.setText(addClickablePartTextViewResizable(OTTApplication.context, Html.fromHtml(descriptionTextView.getText().toString()), descriptionTextView, maxLine, expandText, viewMore), TextView.BufferType.SPANNABLE);
        } else {
            // A negative maxLine is the expanded state: the full text keeps every line and the
            // link text is added at the end.
            final int lineEndIndex = descriptionTextView.getLayout().getLineEnd(descriptionTextView.getLayout().getLineCount() - 1);
            final int index = lineEndIndex > 0 && lineEndIndex <= descriptionTextView.getText().length() ? lineEndIndex : descriptionTextView.getText().length();
            descriptionTextView.setText(descriptionTextView.getText().subSequence(0, index) + " " + expandText);
            descriptionTextView.setMovementMethod(LinkMovementMethod.getInstance());
            // In this branch the line-end index, not a line count, is passed on; the clickable
            // part ignores that value.
            descriptionTextView.setText(addClickablePartTextViewResizable(OTTApplication.context, Html.fromHtml(descriptionTextView.getText().toString()), descriptionTextView, lineEndIndex, expandText, viewMore), TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * Makes the first occurrence of the link text clickable. Tapping it restores the full text
     * from the tag and runs the resize again, alternating between three lines with the expand text
     * and the full text with the collapse text.
     */
    public SpannableStringBuilder addClickablePartTextViewResizable(final Context context, final Spanned spanText, final TextView descriptionTextView, final int maxLine, final String spanableText, final boolean viewMore) {
        String str = spanText.toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(spanText);

        if (str.contains(spanableText)) {
            ssb.setSpan(new MySpannable(false) {
                @Override
                public void onClick(View widget) {
                    if (viewMore) {
                        descriptionTextView.setLayoutParams(descriptionTextView.getLayoutParams());
                        descriptionTextView.setText(descriptionTextView.getTag().toString(), TextView.BufferType.SPANNABLE);
                        descriptionTextView.invalidate();
                        makeTextViewResizable(context, descriptionTextView, -1, context.getResources().getString(R.string.txt_collapse), false);
                    } else {
                        descriptionTextView.setLayoutParams(descriptionTextView.getLayoutParams());
                        descriptionTextView.setText(descriptionTextView.getTag().toString(), TextView.BufferType.SPANNABLE);
                        descriptionTextView.invalidate();
                        makeTextViewResizable(context, descriptionTextView, 3, context.getResources().getString(R.string.txt_expand), true);
                    }
                }
            }, str.indexOf(spanableText), str.indexOf(spanableText) + spanableText.length(), 0);
        }

        return ssb;
    }

    /**
     * With sharing allowed, the share control and divider are shown and shareUrl becomes the
     * description, a space, then the site URL and the page path joined by "/". Example:
     * description D, site U and path P give "D U/P". A site URL of one character or less gives
     * just "D ".
     */
    private void prepareShareData(ContentPage contentPage) {
        if(contentPage.getShareInfo() != null && contentPage.getShareInfo().getIsSharingAllowed()){
            if(share_layout != null)
                share_layout.setVisibility(View.VISIBLE);
            if(metadata_icon_divider2 != null)
                metadata_icon_divider2.setVisibility(View.VISIBLE);
            isShareOptionAvailable = true;
            String siteUrl ="";
            Configs config = OTTApplication.getLanguageConfig();
            Configs configs = ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext());
            if(ClientConfiguration.isSupportMultipleDisplayLanguages &&  OTTApplication.multilingualConfigList != null && config!= null && config.getSiteURL() != null){
                siteUrl = config.getSiteURL();
            }else if (configs != null && configs.getSiteURL() != null) {
                siteUrl = configs.getSiteURL();
            }
            if(siteUrl != null) {
                shareUrl = contentPage.getShareInfo().getDescription() + " " + (siteUrl.length() > 1 ? siteUrl + "/" + contentPage.getPageInfo().getPath() : "");
            }
        }else{
            if(share_layout != null)
                share_layout.setVisibility(View.GONE);
            metadata_icon_divider2.setVisibility(View.GONE);
            isShareOptionAvailable =false;
        }
    }

    /**
     * Clickable span whose text colour comes from the read-more colour resource, with underline on
     * or off as chosen at creation. Its own onClick does nothing, so users override it, as the
     * resize code does.
     */
    public class MySpannable extends ClickableSpan {
        private boolean isUnderline = true;

        public MySpannable(boolean isUnderline) {
            this.isUnderline = isUnderline;
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            textPaint.setUnderlineText(this.isUnderline);
            textPaint.setColor(getActivity().getResources().getColor(R.color.read_more_less_color));
        }

        @Override
        public void onClick(View widget) {
        }
    }
}
