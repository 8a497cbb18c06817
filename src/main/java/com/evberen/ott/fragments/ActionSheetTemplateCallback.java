/*
 * Fills an action bottom sheet from a media catalog template response. This class is the callback
 * for a MediaCatalogManager request. On success it reads string flags from the returned template,
 * shows or hides the sheet's images, titles, descriptions, markers, rating rows, favourite row and
 * share row, and builds one themed button for each enabled action in a fixed order. Every view it
 * touches is either passed in or reached through the owning ActionBottomSheetDialogFragment, and
 * several values it reads are written back onto that fragment. Each button gets a listener built
 * with this callback, so the listeners reach the same views and fragment. A failure, or a success
 * that carries template data, ends by hiding the progress bar through the fragment.
 */
package com.evberen.ott.fragments;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.enums.ThemeEnum;
import com.evberen.ott.models.BottomDataModel;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.BottomTemplateInfo;
import com.evberen.ottsdk.utils.OttLog;

import org.json.JSONException;

/**
 * Holds only final references captured at construction and keeps no other state of its own, so
 * everything it changes lives in the views and the fragment it was given.
 */
class ActionSheetTemplateCallback implements MediaCatalogManager.MediaCatalogCallback<BottomTemplateInfo> {
    final TextView alertSubTitle;
    final TextView alertSubTitle1;
    final TextView alertSubTitle2;
    final TextView alertMessage;
    final TextView alertSubMessage;
    /**
     * Supplies the localized button labels and targets. The template's flags decide whether an
     * action is shown, and most label text comes from this model, with a string resource as the
     * fallback when the model returns null or empty.
     */
    final BottomDataModel finalBottomDataModel;
    final LinearLayout buttonsHorizontalLayout;
    final ProgressBar progressBar;
    final LinearLayout buttonsHorizontalSubLayout;
    final LinearLayout upgradeVerticalLayout;
    final LinearLayout radioGroupVerticalLayout;
    final LinearLayout bottomHorizontalLayout;
    final String finalTargetPath;
    final String finalKeyCode;
    final String finalNavigationFragment;
    final TextView alertMinsDesc;
    final LinearLayout addToFavLayout;
    final ImageView addToFavIv;
    final TextView addToFavTv;
    final LinearLayout shareVideoLayout;
    final ImageView shareVideoIv;
    final TextView shareVideoTv;
    final View favShareDivider;
    /**
     * A one-element array shared with whoever built this callback. onSuccess fills index 0 when it
     * is null, and because the array object is shared, the caller sees the manager that onSuccess
     * creates.
     */
    final MediaCatalogManager[] mediaManager;
    final ImageView imageIcon;
    final ImageView partnerIcon;
    final AppCompatTextView errorTitle;
    /**
     * The owning sheet. onSuccess reads its views and helpers, and writes parsed values such as
     * isSdk, assetId, networkName, show_name and isfavorite onto it.
     */
    final ActionBottomSheetDialogFragment fragment;

    /**
     * Only stores its arguments and checks nothing, so any null view reaches onSuccess unchanged.
     * Only the views that onSuccess tests for null, such as addToFavLayout, shareVideoLayout and
     * favShareDivider, are skipped when null.
     */
    ActionSheetTemplateCallback(
            ActionBottomSheetDialogFragment fragment,
            MediaCatalogManager[] mediaManager,
            ImageView imageIcon,
            ImageView partnerIcon,
            TextView alertSubTitle,
            TextView alertSubTitle1,
            TextView alertSubTitle2,
            TextView alertMessage,
            TextView alertSubMessage,
            BottomDataModel finalBottomDataModel,
            LinearLayout buttonsHorizontalLayout,
            ProgressBar progressBar,
            LinearLayout buttonsHorizontalSubLayout,
            LinearLayout upgradeVerticalLayout,
            LinearLayout radioGroupVerticalLayout,
            LinearLayout bottomHorizontalLayout,
            String finalTargetPath,
            AppCompatTextView errorTitle,
            String finalKeyCode,
            String finalNavigationFragment,
            TextView alertMinsDesc,
            LinearLayout addToFavLayout,
            ImageView addToFavIv,
            TextView addToFavTv,
            LinearLayout shareVideoLayout,
            ImageView shareVideoIv,
            TextView shareVideoTv,
            View favShareDivider) {
        // Storing the fragment and views here lets each listener built in onSuccess reach them
        // through this callback after onSuccess has returned.
        this.fragment = fragment;
        this.mediaManager = mediaManager;
        this.imageIcon = imageIcon;
        this.partnerIcon = partnerIcon;
        this.alertSubTitle = alertSubTitle;
        this.alertSubTitle1 = alertSubTitle1;
        this.alertSubTitle2 = alertSubTitle2;
        this.alertMessage = alertMessage;
        this.alertSubMessage = alertSubMessage;
        this.finalBottomDataModel = finalBottomDataModel;
        this.buttonsHorizontalLayout = buttonsHorizontalLayout;
        this.progressBar = progressBar;
        this.buttonsHorizontalSubLayout = buttonsHorizontalSubLayout;
        this.upgradeVerticalLayout = upgradeVerticalLayout;
        this.radioGroupVerticalLayout = radioGroupVerticalLayout;
        this.bottomHorizontalLayout = bottomHorizontalLayout;
        this.finalTargetPath = finalTargetPath;
        this.errorTitle = errorTitle;
        this.finalKeyCode = finalKeyCode;
        this.finalNavigationFragment = finalNavigationFragment;
        this.alertMinsDesc = alertMinsDesc;
        this.addToFavLayout = addToFavLayout;
        this.addToFavIv = addToFavIv;
        this.addToFavTv = addToFavTv;
        this.shareVideoLayout = shareVideoLayout;
        this.shareVideoIv = shareVideoIv;
        this.shareVideoTv = shareVideoTv;
        this.favShareDivider = favShareDivider;
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        // The error title is made visible even when there is no message, and in that case it keeps
        // whatever text it already had.
        errorTitle.setVisibility(View.VISIBLE);
        if (error != null && error.getMessage() != null) {
            errorTitle.setText(error.getMessage());
        }
        // Hiding the progress bar here matches the end of onSuccess, so a failed request does not
        // leave the spinner showing.
        fragment.hidShowProgress(false, progressBar);
    }

    @Override
    public void onSuccess(BottomTemplateInfo result) {
        BottomTemplateInfo.TemplateInfo bottomTemplateInfo;
        AppCompatButton button;
        String buttonText;
        String buttonTarget;
        // A one-element array holds the running index in a final local. It is set to -1 below, and
        // each shown action on the main row increments it before adding, so its value is the index
        // the new button is inserted at.
        final int buttonCount[] = new int[1];
        OttLog.error("bottomTemplateInfo", "+++++++++++++++++" + result.getData());
        // getData may return null. In that case the whole body below is skipped, but the null is
        // still stored on the fragment.
        bottomTemplateInfo = result.getData();
        // Stored before any checks, so the fragment holds the same template object the views are
        // built from, or null.
        fragment.bottomDataModel = bottomTemplateInfo;
        // Resources come from the fragment's mActivity field, so that field must be set before the
        // response arrives.
        final Resources r = fragment.mActivity.getResources();
        int width = (int) r.getDimension(R.dimen.action_width);
        int buttonMargin = (int) r.getDimension(R.dimen.margin_default_90);
        int marginSmall = (int) r.getDimension(R.dimen.margin_default_90);
        int actionbuttonheight = (int) r.getDimension(R.dimen.margin_default_40);
        int actionBtnheight = (int) r.getDimension(R.dimen.action_button_height);
        // Everything that renders, including the final progress hide, runs only when the response
        // carried template data.
        if (bottomTemplateInfo != null) {
            // Created lazily, so a caller that passed an empty array still gets image paths
            // resolved, and later users of the same array reuse this manager.
            if (mediaManager[0] == null) {
                mediaManager[0] = ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext());
            }
            // Template flags are strings. Only a case-insensitive "true" turns an item on, and
            // null or any other text leaves it off. Most flags below follow the same rule; the
            // IMDb and age-rating flags are trimmed first.
            if (bottomTemplateInfo.getShowImage() != null && bottomTemplateInfo.getShowImage().equalsIgnoreCase("true")) {
                // Glide is started only while the activity exists and is not finishing; otherwise
                // the image view keeps its current content. The default banner drawable is shown
                // while loading and also if loading fails.
                if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                    Glide.with(fragment.mActivity)
                            .load(mediaManager[0].getImageAbsolutePath(bottomTemplateInfo.getImage()))
                            .placeholder(R.drawable.ic_banner_default)
                            .error(R.drawable.ic_banner_default)
                            .into(imageIcon);
                }
            }
            // Unlike the main image, the partner icon view is made visible here, so it appears
            // only when the flag is on and the activity is alive.
            if (bottomTemplateInfo.getShow_networkIcon() != null && bottomTemplateInfo.getShow_networkIcon().equalsIgnoreCase("true")) {
                if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                    partnerIcon.setVisibility(View.VISIBLE);
                    Glide.with(fragment.mActivity)
                            .load(mediaManager[0].getImageAbsolutePath(bottomTemplateInfo.getNetworkIcon()))
                            .placeholder(R.drawable.ic_banner_default)
                            .error(R.drawable.ic_banner_default)
                            .into(partnerIcon);
                }
            }
            // These overwrite the fragment's values only when the template has them. networkName
            // can be overwritten again below from the input map, which is applied later and so
            // takes precedence.
            if (bottomTemplateInfo.getNetworkName() != null) {
                fragment.networkName = bottomTemplateInfo.getNetworkName();
            }
            if (bottomTemplateInfo.getNetworkIcon() != null) {
                fragment.networkIcon = bottomTemplateInfo.getNetworkIcon();
            }
            try {
                // The raw JSON is read separately because isSdk, assetId and trailerAssetId are
                // taken from it rather than from the parsed model.
                if (result.getTemplateResponseJson() != null) {
                    // isSdk is reset on every response. It is true only when the key exists and
                    // its text equals "true", and false otherwise, including when the key is
                    // absent.
                    if (result.getTemplateResponseJson().has("isSdk") && result.getTemplateResponseJson().getString("isSdk").equalsIgnoreCase("true")) {
                        fragment.isSdk = true;
                    } else {
                        fragment.isSdk = false;
                    }
                    // assetId and trailerAssetId change only when the key exists with non-empty
                    // text, so a response without them keeps whatever the fragment already held.
                    if (result.getTemplateResponseJson().has("assetId") && !result.getTemplateResponseJson().getString("assetId").isEmpty()) {
                        fragment.assetId = result.getTemplateResponseJson().getString("assetId");
                    }
                    if (result.getTemplateResponseJson().has("trailerAssetId") && !result.getTemplateResponseJson().getString("trailerAssetId").isEmpty()) {
                        fragment.trailerAssetId = result.getTemplateResponseJson().getString("trailerAssetId");
                    }
                }
            } catch (JSONException e) {
                // A JSONException is rethrown unchecked, which ends onSuccess at this point: none
                // of the views below are filled and the progress bar is not hidden.
                throw new RuntimeException(e);
            }
            // Any exception in this block is discarded. The remaining subtitle and title steps of
            // this block are then skipped, while later blocks still run.
            try {
                String strsubtitle = bottomTemplateInfo.getSubtitle();
                // A null or empty subtitle leaves the view untouched. Otherwise the show flag
                // decides between showing the text and hiding the view. The duration step further
                // down can replace this text.
                if (strsubtitle == null || strsubtitle.equalsIgnoreCase("")) {
                } else if (bottomTemplateInfo.getShowSubtitle() != null && bottomTemplateInfo.getShowSubtitle().equalsIgnoreCase("true")) {
                    alertSubTitle.setText(strsubtitle);
                    alertSubTitle.setVisibility(View.VISIBLE);
                } else {
                    alertSubTitle.setVisibility(View.GONE);
                }
                String strSubtitle1 = bottomTemplateInfo.getSubtitle1();
                // For subtitle1, an empty value hides the view, but a non-empty value with the
                // flag off leaves its visibility as it was.
                if (strSubtitle1 == null || strSubtitle1.equalsIgnoreCase("")) {
                    alertSubTitle1.setVisibility(View.GONE);
                } else if (bottomTemplateInfo.getShowSubtitle1() != null && bottomTemplateInfo.getShowSubtitle1().equalsIgnoreCase("true")) {
                    alertSubTitle1.setText(strSubtitle1);
                    alertSubTitle1.setVisibility(View.VISIBLE);
                }
                String strSubtitle2 = bottomTemplateInfo.getSubtitle2();
                // Clearing the text first lets subtitle3 be appended to either subtitle2 or
                // nothing. Example: subtitle2 "S2 " and subtitle3 "E5" with both flags on give "S2
                // E5"; with only the subtitle3 flag on, the text is "E5".
                alertSubTitle2.setText("");
                if (strSubtitle2 == null || strSubtitle2.equalsIgnoreCase("")) {
                    alertSubTitle2.setVisibility(View.GONE);
                } else if (bottomTemplateInfo.getShowSubtitle2() != null && bottomTemplateInfo.getShowSubtitle2().equalsIgnoreCase("true")) {
                    alertSubTitle2.setText(strSubtitle2);
                    alertSubTitle2.setVisibility(View.VISIBLE);
                }
                String strSubtitle3 = bottomTemplateInfo.getSubtitle3();
                if (strSubtitle3 != null && !strSubtitle3.equalsIgnoreCase("")) {
                    if (bottomTemplateInfo.getShowSubtitle3() != null && bottomTemplateInfo.getShowSubtitle3().equalsIgnoreCase("true")) {
                        alertSubTitle2.setText(alertSubTitle2.getText() + strSubtitle3);
                        alertSubTitle2.setVisibility(View.VISIBLE);
                    }
                }
                // Hides the view when neither piece was written or both were blank. For example,
                // subtitle2 present with its flag off and subtitle3 absent leave "", and the view
                // is hidden.
                if (alertSubTitle2.getText() != null && alertSubTitle2.getText().toString().trim().length() == 0) {
                    alertSubTitle2.setVisibility(View.GONE);
                }
                // The template name wins as the main title and is also sent to analytics. Only
                // when it is null or empty does the caller's "dialog_key_message_title" input fill
                // the title instead.
                fragment.show_name = bottomTemplateInfo.getName();
                if (fragment.show_name != null && !fragment.show_name.equalsIgnoreCase("")) {
                    alertMessage.setText(fragment.show_name);
                    AnalyticsManager.getInstance().setAssetTitle(fragment.show_name);
                } else {
                    if (ActionBottomSheetDialogFragment.inputHashMap.containsKey("dialog_key_message_title")) {
                        alertMessage.setText((CharSequence) ActionBottomSheetDialogFragment.inputHashMap.get("dialog_key_message_title"));
                    }
                }
                // channelName comes from the input map, not the template. If the lookup yields
                // null, String.valueOf gives the text "null".
                fragment.channelName = String.valueOf((Object) ActionBottomSheetDialogFragment.inputHashMap.get("dialog_key_message_title"));
            } catch (Exception e) {
            }
            // Values passed in by the caller override what the template set. A value that is not a
            // String throws ClassCastException, which is discarded here and skips the keys after
            // it in this block.
            try {
                if (ActionBottomSheetDialogFragment.inputHashMap.containsKey("network_name")) {
                    fragment.networkName = (String) ActionBottomSheetDialogFragment.inputHashMap.get("network_name");
                }
                if (ActionBottomSheetDialogFragment.inputHashMap.containsKey("network_code")) {
                    fragment.networkCode = (String) ActionBottomSheetDialogFragment.inputHashMap.get("network_code");
                }
                if (ActionBottomSheetDialogFragment.inputHashMap.containsKey("content_type")) {
                    fragment.partnerContentType = (String) ActionBottomSheetDialogFragment.inputHashMap.get("content_type");
                }
                if (ActionBottomSheetDialogFragment.inputHashMap.containsKey("content_type_info")) {
                    fragment.contentType = (String) ActionBottomSheetDialogFragment.inputHashMap.get("content_type_info");
                }
            } catch (Exception e) {
            }
            // Runs after the subtitle step, so a shown duration replaces the subtitle text in the
            // same view and forces it visible.
            String str = bottomTemplateInfo.getShowDuration();
            if (str != null && !str.equalsIgnoreCase("")) {
                if (str.equalsIgnoreCase("true")) {
                    alertSubTitle.setVisibility(View.VISIBLE);
                    alertSubTitle.setText(bottomTemplateInfo.getDuration());
                }
            }
            // Three sources compete for alertSubMessage, in this order: the description, then the
            // upgrade text, then the subscribe text. The later two fill it only when it is not yet
            // visible, so the first one applied wins.
            if (bottomTemplateInfo.getShowDescription() != null && bottomTemplateInfo.getShowDescription().equalsIgnoreCase("true")) {
                alertSubMessage.setText(bottomTemplateInfo.getDescription());
                alertSubMessage.setVisibility(View.VISIBLE);
            }
            if (bottomTemplateInfo.getShow_description_upgrade() != null && bottomTemplateInfo.getShow_description_upgrade().equalsIgnoreCase("true")) {
                if (alertSubMessage.getVisibility() != View.VISIBLE) {
                    // The upgrade and subscribe texts come from the data model, not the template;
                    // the template only says whether to show them.
                    String value = finalBottomDataModel.getShowDescriptionUpgradeValue();
                    alertSubMessage.setText(value);
                    alertSubMessage.setVisibility(View.VISIBLE);
                }
            }
            if (bottomTemplateInfo.getShow_description_subscribe() != null && bottomTemplateInfo.getShow_description_subscribe().equalsIgnoreCase("true")) {
                if (alertSubMessage.getVisibility() != View.VISIBLE) {
                    String value = finalBottomDataModel.getShowDescriptionSubscribeValue();
                    alertSubMessage.setText(value);
                    alertSubMessage.setVisibility(View.VISIBLE);
                }
            }

            // Shared layout for most action buttons: full width, fixed height from
            // margin_default_40, and equal weight so the buttons in the row split the width, with
            // a 10 px right margin between them.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) r.getDimension(R.dimen.margin_default_40),
                    1.0f);
            lp.setMargins(0, 0, 10, 0);

            // Wrap-content height, weight 1 and a 20 px right margin. The upgrade and cancel
            // buttons use it, so their height follows their text.
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    1.0f);
            lp1.setMargins(0, 0, 20, 0);

            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    1.0f);
            lp2.setMargins(0, 0, 20, 0);

            // Every button is built in this themed context so it picks up the style_action_button
            // attributes.
            ContextThemeWrapper cw3 = new
                    ContextThemeWrapper(fragment.mActivity,
                    R.style.style_action_button);

            // resLp and resLp1 are not used for buttons in this method. They are passed, together
            // with lp and cw3, to the record, favourite, delete and extend expiry listeners.
            LinearLayout.LayoutParams resLp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            resLp.setMargins(0, 10, 20, 30);

            // Full width with the same fixed height as lp, and margins of 20, 0, 25 and 20 px for
            // left, top, right and bottom.
            LinearLayout.LayoutParams resLp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, actionbuttonheight);
            resLp1.setMargins(20, 0, 25, 20);

            String showExpires = bottomTemplateInfo.getShowExpires();
            OttLog.error("showExpires", "+++++++++++" + showExpires);
            // The three marker checks reuse the same alert_marker view, in order: expires, expires
            // today, then available soon. When several flags are on, the last one applied sets the
            // final background and text.
            if (showExpires != null && showExpires.equalsIgnoreCase("true")) {
                fragment.alert_marker.setBackground(r.getDrawable(R.drawable.bottom_rendering_button_error_bg));
                fragment.alert_marker.setText(bottomTemplateInfo.getExpires());
                fragment.alert_marker.setVisibility(View.VISIBLE);
            }
            String show_expires_today = bottomTemplateInfo.getShow_expires_today();
            if (show_expires_today != null && show_expires_today.equalsIgnoreCase("true")) {
                fragment.alert_marker.setBackground(r.getDrawable(R.drawable.bottom_rendering_button_error_bg));
                // Only the plain expiry text comes from the template; the "today" and "available
                // soon" texts come from the data model.
                fragment.alert_marker.setText(finalBottomDataModel.getExpires_todayValue());
                fragment.alert_marker.setVisibility(View.VISIBLE);
            }
            String setShow_available_soon_label = bottomTemplateInfo.getShow_available_soon_label();
            OttLog.error("setShow_available_soon_label", "+++++++++++" + setShow_available_soon_label);
            if (setShow_available_soon_label != null && setShow_available_soon_label.equalsIgnoreCase("true")) {
                fragment.alert_marker.setBackground(r.getDrawable(R.drawable.alert_availablesoon_bg));
                fragment.alert_marker.setText(finalBottomDataModel.getAvailable_soon_label());
                fragment.alert_marker.setVisibility(View.VISIBLE);
            }
            // Gives the main row 30 px of bottom padding before its buttons are added.
            buttonsHorizontalLayout.setPadding(0, 0, 0, 30);
            if (bottomTemplateInfo.getNetworkIcon() != null) {
                fragment.networkIcon = bottomTemplateInfo.getNetworkIcon();
            }
            String showWatchNow = bottomTemplateInfo.getShowWatchnow();
            // Starts at -1 so the first shown action is inserted at index 0. Example: with watch
            // now and resume on and the rest off, watch now goes to index 0, resume to index 1,
            // and the count ends at 1.
            buttonCount[0] = -1;
            // Button order in the row is fixed by the order of these blocks, not by the template.
            // Each block increments the index, resolves a label, builds the button with its target
            // and attaches an action-specific listener.
            if (showWatchNow != null && showWatchNow.equalsIgnoreCase("true")) {
                buttonCount[0]++;
                String watchNowValue = finalBottomDataModel.getWatchNowValue();
                // getButtonText picks the label from the response using the model value. A null or
                // empty result falls back to the bundled string resource.
                String strWatchnow = fragment.getButtonText(result, watchNowValue);
                if (strWatchnow == null || strWatchnow.equalsIgnoreCase("")) {
                    strWatchnow = r.getString(R.string.watch_now);
                }
                button = fragment.getAppCompatButton(strWatchnow, bottomTemplateInfo.getTargetWatchnow(), buttonCount[0], lp, R.drawable.bg_tv_action_button_background, cw3);
                button.setOnClickListener(new ActionSheetWatchNowListener(this, strWatchnow, result, bottomTemplateInfo, button));
                buttonsHorizontalLayout.addView(button, buttonCount[0]);
            }
            String showWatchLive = bottomTemplateInfo.getShowWatchlive();
            if (showWatchLive != null && showWatchLive.equalsIgnoreCase("true")) {
                buttonCount[0]++;
                String watchLiveValue = finalBottomDataModel.getWatchLiveValue();
                String strWatchLive = fragment.getButtonText(result, watchLiveValue);
                if (strWatchLive == null || strWatchLive.equalsIgnoreCase("")) {
                    strWatchLive = r.getString(R.string.watch_live);
                }
                // Watch live passes a color resource as the background, where the other buttons
                // pass the action button drawable.
                button = fragment.getAppCompatButton(strWatchLive, bottomTemplateInfo.getTargetWatchlive(), buttonCount[0], lp, R.color.rm_theme_color, cw3);

                // These logs show the fragment fields that the input-map block above set.
                CustomLog.e(fragment.TAG, "packageName: " + fragment.networkName);
                CustomLog.e(fragment.TAG, "channelName: " + fragment.channelName);
                CustomLog.e(fragment.TAG, "contentType: " + fragment.contentType);

                button.setOnClickListener(new ActionSheetWatchLiveListener(this, strWatchLive, result, bottomTemplateInfo, button));
                buttonsHorizontalLayout.addView(button, buttonCount[0]);
            }
            String showStartOver = bottomTemplateInfo.getShowStartover();
            if (showStartOver != null && showStartOver.equalsIgnoreCase("true")) {
                buttonCount[0]++;
                // Start over always uses the bundled string; it is the only action here whose
                // label is never taken from the model.
                String strStartOver = r.getString(R.string.start_over);
                button = fragment.getAppCompatButton(strStartOver, bottomTemplateInfo.getTargetStartover(), buttonCount[0], lp, R.drawable.bg_tv_action_button_background, cw3);
                button.setOnClickListener(new ActionSheetStartOverListener(this, r, result, bottomTemplateInfo, button));
                buttonsHorizontalLayout.addView(button, buttonCount[0]);
            }
            String showResume = bottomTemplateInfo.getShowResume();
            if (showResume != null && showResume.equalsIgnoreCase("true")) {
                buttonCount[0]++;
                String resumeValue = finalBottomDataModel.getResumeValue();
                String strResume = fragment.getButtonText(result, resumeValue);
                if (strResume == null || strResume.equalsIgnoreCase("")) {
                    strResume = r.getString(R.string.resume);
                }
                // Resume is built as a container that holds the button and the watched position.
                // The container is what goes into the row, while the tag and click listener go on
                // the inner resumeButton found by id.
                RelativeLayout resumeLayout = fragment.getResumeProgressButton(strResume, bottomTemplateInfo.getTarget_resume(), bottomTemplateInfo.getWatchedPosition(), buttonCount[0], lp, cw3);
                button = resumeLayout.findViewById(R.id.resumeButton);
                button.setTag(bottomTemplateInfo.getTarget_resume());
                button.setOnClickListener(new ActionSheetResumeListener(this, strResume, result, bottomTemplateInfo, button));
                buttonsHorizontalLayout.addView(resumeLayout, buttonCount[0]);
            }
            String show_startover_past = bottomTemplateInfo.getShow_startover_past();
            if (show_startover_past != null && show_startover_past.equalsIgnoreCase("true")) {
                buttonCount[0]++;
                String startOverPastValue = finalBottomDataModel.getStartOverPastValue();
                // Start over past and start over live take their labels straight from the model,
                // without getButtonText, and both fall back to the same start_over string.
                String strStartOver = startOverPastValue;
                if (strStartOver == null || strStartOver.equalsIgnoreCase("")) {
                    strStartOver = r.getString(R.string.start_over);
                }
                button = fragment.getAppCompatButton(strStartOver, bottomTemplateInfo.getTarget_startover_past(), buttonCount[0], lp, R.drawable.bg_tv_action_button_background, cw3);
                button.setOnClickListener(new ActionSheetStartOverPastListener(this, strStartOver, result, bottomTemplateInfo, button));
                buttonsHorizontalLayout.addView(button, buttonCount[0]);
            }
            String show_startover_live = bottomTemplateInfo.getShow_startover_live();
            if (show_startover_live != null && show_startover_live.equalsIgnoreCase("true")) {
                buttonCount[0]++;
                String startOverLiveValue = finalBottomDataModel.getStartOverLiveValue();
                String strStartOverLive = startOverLiveValue;
                if (strStartOverLive == null || strStartOverLive.equalsIgnoreCase("")) {
                    strStartOverLive = r.getString(R.string.start_over);
                }
                button = fragment.getAppCompatButton(strStartOverLive, bottomTemplateInfo.getTarget_startover_live(), buttonCount[0], lp, R.drawable.bg_tv_action_button_background, cw3);
                button.setOnClickListener(new ActionSheetStartOverLiveListener(this, strStartOverLive, result, bottomTemplateInfo, button));
                buttonsHorizontalLayout.addView(button, buttonCount[0]);
            }
            String show_trailer = bottomTemplateInfo.getShow_trailer();
            if (show_trailer != null && show_trailer.equalsIgnoreCase("true")) {
                // The trailer button is built only when the data model exists, and its index is
                // taken inside that check, so a missing model leaves no gap in the row.
                if (finalBottomDataModel != null) {
                    buttonCount[0]++;
                    String trailerValue = finalBottomDataModel.getTrailerValue();
                    String strTrailerText = fragment.getButtonText(result, trailerValue);
                    if (strTrailerText == null || strTrailerText.equalsIgnoreCase("")) {
                        strTrailerText = r.getString(R.string.trailer_label);
                    }
                    String trailerElementCode = finalBottomDataModel.getTrailerElementCode();
                    // The trailer target is looked up from the response by element code rather
                    // than read from the template. A null or blank result becomes an empty target.
                    String strTargetPath = fragment.getButtonTargetPath(result, trailerElementCode);
                    if (strTargetPath == null || strTargetPath.trim().length() <= 0) {
                        strTargetPath = "";
                    }
                    button = fragment.getAppCompatButton(strTrailerText, strTargetPath, buttonCount[0], lp, R.drawable.bg_tv_action_button_background, cw3);
                    // The trailer listener receives no template object, unlike the other playback
                    // listeners.
                    button.setOnClickListener(new ActionSheetTrailerListener(this, strTrailerText, result, button));
                    buttonsHorizontalLayout.addView(button, buttonCount[0]);
                }
            }
            String showFav = bottomTemplateInfo.getShow_favourite();
            OttLog.error("showFavourite", "++======++" + showFav);
            // The favourite action button is disabled; favourites are handled by addToFavLayout below
            if ("false".equalsIgnoreCase("true")) {
                buttonCount[0]++;
                String strFavText = finalBottomDataModel.getAddFavouriteValue();
                if (strFavText == null || strFavText.equalsIgnoreCase("")) {
                    strFavText = r.getString(R.string.favourite);
                }
                String buttonTarget1 = finalBottomDataModel.getAddFavouriteTarget();
                button = fragment.getAppCompatButton(strFavText, buttonTarget1, buttonCount[0], lp, R.drawable.bg_tv_action_button_background, cw3);
                if (strFavText != null) {
                    button.setText(Html.fromHtml(strFavText));
                }
                button.setOnClickListener(new ActionSheetAddFavouriteListener(this, button, r, lp, cw3, resLp, resLp1));
                buttonsHorizontalLayout.addView(button, buttonCount[0]);
            }
            // The remove-favourite label is passed through Html.fromHtml, so any markup in the
            // model text is rendered rather than shown raw.
            String show_remove_favourite = bottomTemplateInfo.getShow_remove_favourite();
            OttLog.error("showRemoveFavourite", "++======++" + show_remove_favourite);
            if (show_remove_favourite != null && show_remove_favourite.equalsIgnoreCase("true")) {
                buttonCount[0]++;
                String strFavText = finalBottomDataModel.getRemoveFavouriteValue();
                if (strFavText == null || strFavText.equalsIgnoreCase("")) {
                    strFavText = r.getString(R.string.favourited);
                }
                String buttonTarget1 = finalBottomDataModel.getRemoveFavouriteTarget();
                button = fragment.getAppCompatButton(strFavText, buttonTarget1, buttonCount[0], lp, R.drawable.bg_tv_action_button_background, cw3);
                button.setText(Html.fromHtml(strFavText));
                button.setOnClickListener(new ActionSheetRemoveFavouriteListener(this, button, r, lp, cw3, resLp, resLp1));
                buttonsHorizontalLayout.addView(button, buttonCount[0]);
            }
            String showRecord = bottomTemplateInfo.getShowRecord();
            OttLog.error("showRecord", "++======++" + showRecord);
            if (showRecord != null && showRecord.equalsIgnoreCase("true")) {
                buttonCount[0]++;
                String showRecordValue = finalBottomDataModel.getShowRecordValue();
                String value = "";
                if (showRecordValue != null && !showRecordValue.equalsIgnoreCase("")) {
                    // The record label is HTML: a marker character in one color followed by the
                    // label in another. setText below renders it through Html.fromHtml.
                    value = "<font color=#e01d29>\u25CF </font> <font color=#ffffffff>" + showRecordValue + "</font>";
                } else {
                    value = "<font color=#e01d29>\u25CF </font> <font color=#ffffffff>" + r.getString(R.string.record) + "</font>";
                }
                String strRecordText = value;
                String recordTarget = finalBottomDataModel.getShowRecordTarget();
                button = fragment.getAppCompatButton(strRecordText, recordTarget, buttonCount[0], lp, R.drawable.bg_tv_action_button_background, cw3);
                button.setText(Html.fromHtml(strRecordText));
                button.setOnClickListener(new ActionSheetRecordListener(this, button, r, lp, cw3, resLp, resLp1));
                buttonsHorizontalLayout.addView(button, buttonCount[0]);
            }
            String showStopRecord = bottomTemplateInfo.getShow_stop_record();
            if (showStopRecord != null && showStopRecord.equalsIgnoreCase("true")) {
                buttonCount[0]++;
                String stopRecordValue = finalBottomDataModel.getStopRecordValue();
                String strStopRecordText = stopRecordValue;
                if (strStopRecordText == null || strStopRecordText.equalsIgnoreCase("")) {
                    strStopRecordText = r.getString(R.string.stop_record);
                }
                String recordTarget = finalBottomDataModel.getStopRecordTarget();
                button = fragment.getAppCompatButton(strStopRecordText, recordTarget, buttonCount[0], lp, R.drawable.bg_tv_action_button_background, cw3);
                button.setOnClickListener(new ActionSheetStopRecordListener(this, button, r, lp, cw3, resLp, resLp1));
                buttonsHorizontalLayout.addView(button, buttonCount[0]);
            }

            String showUpgradeRecord = bottomTemplateInfo.getShow_record_upgrade();
            if (showUpgradeRecord != null && showUpgradeRecord.equalsIgnoreCase("true")) {
                buttonCount[0]++;
                // The record upgrade button shares the record string resource as its fallback
                // label.
                String upgradRecordValue = finalBottomDataModel.getUpgradeRecordValue();
                String strUpgradeRecordText = upgradRecordValue;
                if (strUpgradeRecordText == null || strUpgradeRecordText.equalsIgnoreCase("")) {
                    strUpgradeRecordText = r.getString(R.string.record);
                }

                String upgradRecordTarget = finalBottomDataModel.getUpgradeRecordTarget();
                button = fragment.getAppCompatButton(strUpgradeRecordText, upgradRecordTarget, buttonCount[0], lp, R.drawable.bg_tv_action_button_background, cw3);
                button.setOnClickListener(new ActionSheetRecordUpgradeListener(this, button, r, lp, cw3, resLp, resLp1));
                buttonsHorizontalLayout.addView(button, buttonCount[0]);
            }

            String showWatchLatestEpisode = bottomTemplateInfo.getShow_watch_latest_episode();
            if (showWatchLatestEpisode != null && showWatchLatestEpisode.equalsIgnoreCase("true")) {
                buttonCount[0]++;
                String watchLatestEpisodeValue = finalBottomDataModel.getWatchLatestEpisodeValue();
                String strWatchLatestEpisode = fragment.getButtonText(result, watchLatestEpisodeValue);
                if (strWatchLatestEpisode == null || strWatchLatestEpisode.equalsIgnoreCase("")) {
                    strWatchLatestEpisode = r.getString(R.string.watch_latest_episode);
                }
                String strWatchLatestEpisodeTarget = bottomTemplateInfo.getTarget_watch_latest_episode();
                button = fragment.getAppCompatButton(strWatchLatestEpisode, strWatchLatestEpisodeTarget, buttonCount[0], lp, R.drawable.bg_tv_action_button_background, cw3);
                button.setOnClickListener(new ActionSheetWatchLatestEpisodeListener(this, strWatchLatestEpisode, result, bottomTemplateInfo, button));
                buttonsHorizontalLayout.addView(button, buttonCount[0]);
            }

            String showBrowseEpisodes = bottomTemplateInfo.getShow_browse_episodes();
            if (showBrowseEpisodes != null && showBrowseEpisodes.equalsIgnoreCase("true")) {
                buttonCount[0]++;
                String browseEpisodesValue = finalBottomDataModel.getBrowseEpisodesValue();
                String strBrowseEpisodes = fragment.getButtonText(result, browseEpisodesValue);
                if (strBrowseEpisodes == null || strBrowseEpisodes.equalsIgnoreCase("")) {
                    strBrowseEpisodes = r.getString(R.string.browse_episode);
                }
                String browseEpisodesTarget = bottomTemplateInfo.getTarget_browse_episodes();
                button = fragment.getAppCompatButton(strBrowseEpisodes, browseEpisodesTarget, buttonCount[0], lp, R.drawable.bg_tv_action_button_background, cw3);
                button.setOnClickListener(new ActionSheetBrowseEpisodesListener(this, strBrowseEpisodes, result, bottomTemplateInfo, button));
                buttonsHorizontalLayout.addView(button, buttonCount[0]);
            }

            String showBrowseEpisode = bottomTemplateInfo.getShow_browse_episode();
            if (showBrowseEpisode != null && showBrowseEpisode.equalsIgnoreCase("true")) {
                buttonCount[0]++;
                String browseEpisodeValue = finalBottomDataModel.getBrowseEpisodeValue();
                String strbrowseEpisode = browseEpisodeValue;
                if (strbrowseEpisode == null || strbrowseEpisode.equalsIgnoreCase("")) {
                    strbrowseEpisode = r.getString(R.string.watch_episode);
                }
                String browseEpisodeTarget = bottomTemplateInfo.getTarget_browse_episode();
                button = fragment.getAppCompatButton(strbrowseEpisode, browseEpisodeTarget, buttonCount[0], lp, R.drawable.bg_tv_action_button_background, cw3);
                button.setOnClickListener(new ActionSheetBrowseEpisodeListener(this, strbrowseEpisode, result, bottomTemplateInfo, button));
                buttonsHorizontalLayout.addView(button, buttonCount[0]);
            }

            String showBrowseSignIn = bottomTemplateInfo.getShow_signin();
            if (showBrowseSignIn != null && showBrowseSignIn.equalsIgnoreCase("true")) {
                buttonCount[0]++;
                String watchsignInValue = finalBottomDataModel.getSignInValue();
                String strBrowseSignIn = fragment.getButtonText(result, watchsignInValue);
                if (strBrowseSignIn == null || strBrowseSignIn.equalsIgnoreCase("")) {
                    strBrowseSignIn = r.getString(R.string.sign_in);
                }
                // Sign in is built with a null target.
                String strBrowseSignInTarget = null;
                button = fragment.getAppCompatButton(strBrowseSignIn, strBrowseSignInTarget, buttonCount[0], lp, R.drawable.bg_tv_action_button_background, cw3);
                button.setOnClickListener(new ActionSheetSignInListener(this, button));
                buttonsHorizontalLayout.addView(button, buttonCount[0]);
            }
            String showDeleteRecord = bottomTemplateInfo.getShow_delete_record();
            if (showDeleteRecord != null && showDeleteRecord.equalsIgnoreCase("true")) {
                buttonCount[0]++;
                String showDeleteRecordValue = finalBottomDataModel.getDeleteRecordValue();
                String strDeleteRecord = showDeleteRecordValue;
                if (strDeleteRecord == null || strDeleteRecord.equalsIgnoreCase("")) {
                    strDeleteRecord = r.getString(R.string.delete_record);
                }
                String strDeleteRecordTarget = finalBottomDataModel.getDeleteRecordTarget();
                button = fragment.getAppCompatButton(strDeleteRecord, strDeleteRecordTarget, buttonCount[0], lp, R.drawable.bg_tv_action_button_background, cw3);
                button.setOnClickListener(new ActionSheetDeleteRecordListener(this, button, r, lp, cw3, resLp, resLp1));
                buttonsHorizontalLayout.addView(button, buttonCount[0]);
            }

            String showCast = bottomTemplateInfo.getShow_cast();
            // The cast views are hidden first on every response, so they stay visible only when
            // this response enables cast with non-blank text. The shown text is the cast_n_crew
            // resource, then " : ", then the cast list.
            fragment.mCastLayout.setVisibility(View.GONE);
            fragment.alert_cast_title.setVisibility(View.GONE);
            fragment.mCastCrewTextView.setVisibility(View.GONE);
            if (showCast != null && showCast.equalsIgnoreCase("true")) {
                String cast = bottomTemplateInfo.getCast();
                if (cast != null && cast.trim().length() > 0) {
                    fragment.mCastCrewTextView.setText(OTTApplication.context.getResources().getString(R.string.cast_n_crew) + " : " + cast);
                    fragment.mCastLayout.setVisibility(View.VISIBLE);
                    fragment.mCastCrewTextView.setVisibility(View.VISIBLE);
                    fragment.alert_cast_title.setVisibility(View.GONE);
                }
            }
            // The extend expiry button goes into the secondary row at index 0 and does not
            // increment the count, so on its own it does not make the main row visible. The
            // current count is only passed as an argument to getAppCompatButton.
            String showExpiry = bottomTemplateInfo.getShowExpiry();
            if (showExpiry != null && showExpiry.equalsIgnoreCase("true")) {
                String showExpiryValue = finalBottomDataModel.getExtendExpiryValue();
                String strShowExpiry = showExpiryValue;
                if (showExpiryValue == null || showExpiryValue.equalsIgnoreCase("")) {
                    strShowExpiry = r.getString(R.string.extend_expiry);
                }
                String showExpiryTarget = finalBottomDataModel.getExtendExpiryTarget();
                button = fragment.getAppCompatButton(strShowExpiry, showExpiryTarget, buttonCount[0], lp, R.drawable.bg_tv_action_button_background, cw3);
                button.setOnClickListener(new ActionSheetExtendExpiryListener(this, button, r, lp, cw3, resLp, resLp1));
                buttonsHorizontalSubLayout.addView(button, 0);
                buttonsHorizontalSubLayout.setVisibility(View.VISIBLE);
            }
            String showSubscribe = bottomTemplateInfo.getShow_subscribe();
            String showUpgrade = bottomTemplateInfo.getShow_upgrade();
            String showFormCancel = bottomTemplateInfo.getShow_form_cancel();
            // Subscribe, upgrade and form cancel exclude each other: the first enabled one in that
            // order is added, and the others are ignored even if flagged.
            if (showSubscribe != null && showSubscribe.equalsIgnoreCase("true")) {
                buttonCount[0]++;
                String showSubscribeValue = finalBottomDataModel.getSubscribeValue();
                String strShowSubscribe = fragment.getButtonText(result, showSubscribeValue);
                if (strShowSubscribe == null || strShowSubscribe.equalsIgnoreCase("")) {
                    strShowSubscribe = r.getString(R.string.subscribe);
                }
                buttonText = strShowSubscribe;
                buttonTarget = "";
                button = fragment.getAppCompatButton(strShowSubscribe, buttonTarget, buttonCount[0], lp, R.drawable.bg_tv_action_button_background, cw3);
                // Subscribe and upgrade both use an empty target. Subscribe is sized with lp and
                // its listener receives the label, while upgrade and cancel are sized with lp1.
                button.setOnClickListener(new ActionSheetSubscribeListener(this, strShowSubscribe, button));
                buttonsHorizontalLayout.addView(button, buttonCount[0]);
            } else if (showUpgrade != null && showUpgrade.equalsIgnoreCase("true")) {
                buttonCount[0]++;
                String showUpgradeValue = finalBottomDataModel.getShowUpgradeValue();
                String strShowUpgrade = showUpgradeValue;
                if (showUpgradeValue == null || showUpgradeValue.equalsIgnoreCase("")) {
                    strShowUpgrade = r.getString(R.string.upgrade);
                }
                buttonText = strShowUpgrade;
                buttonTarget = "";
                button = fragment.getAppCompatButton(buttonText, buttonTarget, buttonCount[0], lp1, R.drawable.bg_tv_action_button_background, cw3);
                button.setOnClickListener(new ActionSheetUpgradeListener(this, button));
                buttonsHorizontalLayout.addView(button, buttonCount[0]);
            } else if (showFormCancel != null && showFormCancel.equalsIgnoreCase("true")) {
                buttonCount[0]++;
                String strFormCancelText = finalBottomDataModel.getShowFormCancelValue();
                if (strFormCancelText == null || strFormCancelText.equalsIgnoreCase("")) {
                    strFormCancelText = r.getString(R.string.action_cancel);
                }
                String formCancelTarget = "";
                Button cancelButton = fragment.getAppCompatButton(strFormCancelText, formCancelTarget, buttonCount[0], lp1, R.drawable.bg_tv_action_button_background, cw3);
                cancelButton.setOnClickListener(new ActionSheetCancelListener(this));
                buttonsHorizontalLayout.addView(cancelButton, buttonCount[0]);
            }

            String availabelSoonRecord = bottomTemplateInfo.getShow_available_soon_record();
            OttLog.error("showAvailableSoonRecord", "+++++++" + availabelSoonRecord);
            // The three availability messages share alertMinsDesc and run in order, so with
            // several flags on, the stream-not-available text wins. The wrapping layout is
            // preferred, and the single description view is shown only when that layout is null.
            if (availabelSoonRecord != null && availabelSoonRecord.equalsIgnoreCase("true")) {
                String availableRecordValue = finalBottomDataModel.getAvailable_recordValue();
                OttLog.error("getAvailableValue", "+++++++" + availableRecordValue);
                if (fragment.alert_availablesoon_desc_layout != null) {
                    fragment.alert_availablesoon_desc_layout.setVisibility(View.VISIBLE);
                } else if (fragment.alert_availablesoon_desc != null) {
                    fragment.alert_availablesoon_desc.setVisibility(View.VISIBLE);
                }
                alertMinsDesc.setText(finalBottomDataModel.getAvailable_recordValue());
            }
            String availabelSoon = bottomTemplateInfo.getShowAvailableSoon();
            OttLog.error("showAvailableSoon", "+++++++++++" + availabelSoon);
            if (availabelSoon != null && availabelSoon.equalsIgnoreCase("true")) {
                String availableValue = finalBottomDataModel.getAvailableValue();
                OttLog.error("getAvailableValue", "+++++++" + availableValue);
                if (fragment.alert_availablesoon_desc_layout != null) {
                    fragment.alert_availablesoon_desc_layout.setVisibility(View.VISIBLE);
                } else if (fragment.alert_availablesoon_desc != null) {
                    fragment.alert_availablesoon_desc.setVisibility(View.VISIBLE);
                }
                alertMinsDesc.setText(finalBottomDataModel.getAvailableValue());
            }

            String showStreamNotAvailable = bottomTemplateInfo.getShow_stream_not_available();
            if (showStreamNotAvailable != null && showStreamNotAvailable.equalsIgnoreCase("true")) {
                if (fragment.alert_availablesoon_desc_layout != null) {
                    fragment.alert_availablesoon_desc_layout.setVisibility(View.VISIBLE);
                } else if (fragment.alert_availablesoon_desc != null) {
                    fragment.alert_availablesoon_desc.setVisibility(View.VISIBLE);
                }
                alertMinsDesc.setText(finalBottomDataModel.getStreamnotavailableValue());
            }
            OttLog.error("leftSideId", "+++++++++" + -1);
            // The main row is made visible only if at least one action incremented the count;
            // otherwise it keeps its current visibility.
            if (buttonCount[0] > -1) {
                buttonsHorizontalLayout.setVisibility(View.VISIBLE);
            }

            // The favourite row is separate from the action buttons and is driven by
            // show_favourite. It also needs the application context for resources. When the flag
            // is off or absent, the row is hidden as long as it exists.
            if (OTTApplication.context != null && addToFavLayout != null && bottomTemplateInfo.getShow_favourite() != null && bottomTemplateInfo.getShow_favourite().equalsIgnoreCase("true")) {
                addToFavLayout.setVisibility(View.VISIBLE);
                // isfavorite on the fragment is set from the template's isFavourite, true only for
                // a non-blank "true". The icon and label switch between the selected heart and the
                // plain heart to match.
                if (bottomTemplateInfo.getIsFavourite() != null && bottomTemplateInfo.getIsFavourite().trim().length() > 0 && bottomTemplateInfo.getIsFavourite().equalsIgnoreCase("true")) {
                    fragment.isfavorite = true;
                    addToFavIv.setImageDrawable(OTTApplication.context.getResources().getDrawable(R.drawable.heart_selected));
                    addToFavTv.setText(OTTApplication.context.getResources().getString(R.string.favourited));
                    // When display_language is "BEN", the label is replaced with a fixed literal
                    // instead of the string resource.
                    if (fragment.display_language != null && fragment.display_language.trim().length() > 0 && fragment.display_language.equalsIgnoreCase("BEN")) {
                        addToFavTv.setText("পছন্দের");
                    }
                } else {
                    fragment.isfavorite = false;
                    addToFavIv.setImageDrawable(OTTApplication.context.getResources().getDrawable(R.drawable.heart));
                    addToFavTv.setText(OTTApplication.context.getResources().getString(R.string.favourite));
                    if (fragment.display_language != null && fragment.display_language.trim().length() > 0 && fragment.display_language.equalsIgnoreCase("BEN")) {
                        addToFavTv.setText("ফেভারিট");
                    }
                    // Only the plain heart is tinted. With the theme preference enabled and
                    // weburl_theme_key false, the tint follows appTheme: system default picks the
                    // black or white resource by the current night mode, light picks white, dark
                    // picks black, and any other value sets no tint. Otherwise heart_icon_color is
                    // used.
                    if (fragment.preferences != null && fragment.preferences.getStringPreference("isThemeEnable") != null && fragment.preferences.getStringPreference("isThemeEnable").equalsIgnoreCase("true") && !fragment.preferences.getBooleanPreference("weburl_theme_key")) {
                        CustomLog.d("myfav_else", "WhiteTheme");
                        if (fragment.appTheme == ThemeEnum.SYSTEM_DEFAULT_THEME.getValue()) {
                            if (fragment.currentTheme == Configuration.UI_MODE_NIGHT_YES) { //dark mode
                                addToFavIv.setColorFilter(OTTApplication.context.getResources().getColor(R.color.favourite_icon_color_black));
                            } else {
                                addToFavIv.setColorFilter(OTTApplication.context.getResources().getColor(R.color.favourite_icon_color_white));
                            }
                        } else if (fragment.appTheme == ThemeEnum.LIGHT_THEME.getValue()) {
                            addToFavIv.setColorFilter(OTTApplication.context.getResources().getColor(R.color.favourite_icon_color_white));
                        } else if (fragment.appTheme == ThemeEnum.DARK_THEME.getValue()) {
                            addToFavIv.setColorFilter(OTTApplication.context.getResources().getColor(R.color.favourite_icon_color_black));
                        }
                    } else {
                        CustomLog.d("myfav_else", "darkTheme");
                        addToFavIv.setColorFilter(OTTApplication.context.getResources().getColor(R.color.heart_icon_color));
                    }
                }
                // The toggle listener is attached only while the row is shown, and it receives the
                // template.
                addToFavLayout.setOnClickListener(new ActionSheetFavouriteToggleListener(this, bottomTemplateInfo));
            } else if (addToFavLayout != null) {
                addToFavLayout.setVisibility(View.GONE);
            }

            // The share label is replaced only by non-empty template text; otherwise the view
            // keeps its existing label.
            if (shareVideoLayout != null && bottomTemplateInfo.getShow_share() != null && bottomTemplateInfo.getShow_share().equalsIgnoreCase("true")) {
                shareVideoLayout.setVisibility(View.VISIBLE);
                if (shareVideoTv != null && bottomTemplateInfo.getShare() != null && !bottomTemplateInfo.getShare().equalsIgnoreCase("") && bottomTemplateInfo.getShare().length() > 0) {
                    shareVideoTv.setText(bottomTemplateInfo.getShare());
                }
                shareVideoLayout.setOnClickListener(new ActionSheetShareListener(this, bottomTemplateInfo));
            } else if (shareVideoLayout != null) {
                shareVideoLayout.setVisibility(View.GONE);
            }

            // The divider is hidden when either flag is present and not "true". Example: share
            // "false" with favourite "true" hides it, while both flags null leave it unchanged.
            if ((bottomTemplateInfo.getShow_share() != null && !bottomTemplateInfo.getShow_share().equalsIgnoreCase("true")) ||
                    (bottomTemplateInfo.getShow_favourite() != null && !bottomTemplateInfo.getShow_favourite().equalsIgnoreCase("true"))) {
                if (favShareDivider != null) {
                    favShareDivider.setVisibility(View.GONE);
                }
            }

            // The IMDb text shows only when the flag is on and the rating is non-blank. The layout
            // is hidden only when the flag is off and the layout is currently visible, so an
            // enabled flag with a blank rating changes nothing.
            if (OTTApplication.context != null && bottomTemplateInfo.getShow_imdb() != null && bottomTemplateInfo.getShow_imdb().trim().length() > 0 && bottomTemplateInfo.getShow_imdb().trim().equalsIgnoreCase("true")) {
                if (fragment.imdbRatingsText != null && bottomTemplateInfo.getImdb() != null && bottomTemplateInfo.getImdb().trim().length() > 0) {
                    if (fragment.imdbRatingsLayout != null) {
                        fragment.imdbRatingsLayout.setVisibility(View.VISIBLE);
                    }
                    fragment.imdbRatingsText.setVisibility(View.VISIBLE);
                    fragment.imdbRatingsText.setText(bottomTemplateInfo.getImdb());
                }
            } else {
                if (fragment.imdbRatingsLayout != null && fragment.imdbRatingsLayout.getVisibility() == View.VISIBLE) {
                    fragment.imdbRatingsLayout.setVisibility(View.GONE);
                }
            }

            // The language text must be non-null but may be empty; the label and the value view
            // are shown together.
            if (bottomTemplateInfo.getShow_languageDisplayText() != null && bottomTemplateInfo.getShow_languageDisplayText().equalsIgnoreCase("true")) {
                if (bottomTemplateInfo.getLanguageDisplayText() != null) {
                    fragment.availableLableTv.setVisibility(View.VISIBLE);
                    fragment.availableTv.setText(bottomTemplateInfo.getLanguageDisplayText());
                    fragment.availableTv.setVisibility(View.VISIBLE);
                }
            }

            // Unlike IMDb, the age-rating layout is shown as soon as the flag is on, and the text
            // view appears only when the rating itself is non-blank.
            if (OTTApplication.context != null && bottomTemplateInfo.getShow_pgrating() != null && bottomTemplateInfo.getShow_pgrating().trim().length() > 0 && bottomTemplateInfo.getShow_pgrating().trim().equalsIgnoreCase("true")) {
                if (fragment.ageRatingsLayout != null) {
                    fragment.ageRatingsLayout.setVisibility(View.VISIBLE);
                }
                if (fragment.ageRatingsText != null && bottomTemplateInfo.getPgrating() != null && bottomTemplateInfo.getPgrating().trim().length() > 0) {
                    fragment.ageRatingsText.setVisibility(View.VISIBLE);
                    fragment.ageRatingsText.setText(bottomTemplateInfo.getPgrating());

                }
            } else {
                if (fragment.ageRatingsLayout != null && fragment.ageRatingsLayout.getVisibility() == View.VISIBLE) {
                    fragment.ageRatingsLayout.setVisibility(View.GONE);
                }
            }
            // Last step of a successful render. It is reached only when template data was present
            // and no JSON error was thrown above.
            fragment.hidShowProgress(false, progressBar);

        }
    }
}
