/*
 * Handles button taps and dismissal of a secondary overlay with the same routing as the bottom
 * overlay: detail navigation, episode browsing, list refreshes, plans, upgrade and sign-in, all
 * through MainActivity. Episode pages are fetched with SecondaryPageCallback, which reads host,
 * defaultTag and pageName back from this object. Most branches cast the host to MainActivity
 * without checking, so the host must be one.
 */
package com.evberen.ott.utils;

import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentActivity;

import com.ott.vodafoneplay.R;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.enums.ButtonType;

import analytics2.AnalyticsHelper;
import app.callbacks.ActionCallback;

import java.util.Objects;

class SecondaryOverlayListener implements ActionCallback {
    /**
     * Used as the content id when the tapped button has no usable tag, and as the page requested
     * when browsing episodes.
     */
    final String defaultTag;
    final FragmentActivity host;
    /**
     * Decides the onDismiss behaviour by case-insensitive comparison and is also handed to the
     * activity as the player screen source.
     */
    final String screenName;
    final String pageName;

    SecondaryOverlayListener(String tag, FragmentActivity host, String screenName, String pageName) {
        this.defaultTag = tag;
        this.host = host;
        this.screenName = screenName;
        this.pageName = pageName;
    }

    /**
     * Callback when a button is clicked in the bottom overlay,
     * for handling its respective operation
     *
     * @param primaryButton : Button which has been clicked
     * @param updatedItem   : Item which has been updated
     * @param buttonType    : Clicked button type which is defined in {@link com.evberen.ott.enums.ButtonType}
     */
    @Override
    public void onAction(AppCompatButton primaryButton, Object updatedItem, ButtonType buttonType) {
        AnalyticsHelper.getInstance().setEventSource("Bottom Overlay");
        String metadataId;
        // A null button throws a NullPointerException and a non-String tag throws a
        // ClassCastException; both are caught and fall back to defaultTag, as a null or empty tag
        // does.
        try {
            metadataId = (String) primaryButton.getTag();
            if (metadataId == null || metadataId.equalsIgnoreCase(""))
                metadataId = defaultTag;
        } catch (Exception e) {
            metadataId = defaultTag;
        }
        // A null updatedItem sends every type other than these four to the detail page, so
        // BROWSE_EPISODES, WATCH_EPISODE and SIGNIN reach their own branches below only when an
        // item is supplied.
        if (updatedItem == null && !buttonType.equals(ButtonType.DELETE_RECORD) && !buttonType.equals(ButtonType.UPGRADE) && !buttonType.equals(ButtonType.SUBSCRIBE) && !buttonType.equals(ButtonType.DELETE_RECORD_FROM_VIEWALL)) {
            ((MainActivity) host).clearPlayerData();
            ((MainActivity) host).setButtonType(buttonType);
            ((MainActivity) host).setPlayerScreenSource(screenName);
            // The activity's player fields are reset before the network check, so they change even
            // when the navigation is replaced by the offline toast.
            if (DownloadUtils.isNetworkAvailable(host)) {
                ((MainActivity) host).goToDetail(metadataId);
            } else {
                Toast.makeText(host, host.getResources().getString(R.string.unable_to_connect_to_internet), Toast.LENGTH_SHORT).show();
            }
        } else {

            if (buttonType.equals(ButtonType.BROWSE_EPISODES)) {
                // cancelAll is called on one manager instance, and the request is made on a
                // freshly obtained one. SecondaryPageCallback receives the result and displays it
                // in this listener's host.
                SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).cancelAll();
                SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getPageContent(
                        defaultTag, new SecondaryPageCallback(this)
                );
            } else if (buttonType.equals(ButtonType.DELETE_RECORD)) {
                // Unlike the other branches, this one checks the host type, and it refreshes the
                // pager only when the activity was not reached from search.
                if (host != null && host instanceof MainActivity && !((MainActivity) host).navigationFrom.equalsIgnoreCase("search"))
                    ((MainActivity) host).refreshPager();
            } else if (buttonType.equals(ButtonType.UPGRADE)) {
                ((MainActivity) host).getActivePackage(AppUtils.paymentUpgradePlan, AppUtils.navFromHome, 29);
            } else if (buttonType.equals(ButtonType.SUBSCRIBE)) {
                ((MainActivity) host).selectHomeOnPopFromWebView = true;
                // Overrides the "Bottom Overlay" event source set at the start, so the plans page
                // is opened under this source.
                AnalyticsHelper.getInstance().setEventSource("bottom dialog");
                ((MainActivity) host).launchWebviewPlansPage(false, null);
            } else if (buttonType.equals(ButtonType.WATCH_EPISODE)) {
                ((MainActivity) host).clearPlayerData();
                ((MainActivity) host).setButtonType(buttonType);
                ((MainActivity) host).setPlayerScreenSource(screenName);
                ((MainActivity) host).goToDetail(metadataId);
            } else if (buttonType.equals(ButtonType.DELETE_RECORD_FROM_VIEWALL)) {
                ((MainActivity) host).refreshViewAllData();
            } else if (buttonType.equals(ButtonType.SIGNIN)) {
                ((MainActivity) host).launchSigninPage(false, -1);
            }
        }
    }

    /**
     * Callback for onDismiss listener which for determine
     * user has closed the popup
     */
    @Override
    public void onDismiss() {
        try {
            // A null host makes this throw, and the empty catch turns the dismissal into a no-op;
            // the returned flag is ignored.
            Objects.requireNonNull(host).isFinishing();

            //reset now playing path on Search page
            if (screenName != null && screenName.equalsIgnoreCase("Search_Page")
                    && host != null && !host.isFinishing()
                    && host instanceof MainActivity) {
                ((MainActivity) host).resetNowPlayingPath();
            }

            //refresh Favourites page
            if (screenName != null && screenName.equalsIgnoreCase("Favourites_Page")
                    && host != null && !host.isFinishing() && host instanceof MainActivity) {
                ((MainActivity) host).refreshFavourites();
            }
        } catch (Exception e) {
        }
    }
}
