/*
 * Fills a content detail bottom sheet from the result of a media catalog request, or shows the
 * request's error message. On success it stores the template and its JSON metadata on the
 * fragment, loads images with Glide, and sets subtitles, title, description and status markers. It
 * then builds the action buttons, adding each one at the next index of the actions layout, and
 * sets up the favourite, share, IMDb, language and age rating panels. Each nested listener keeps a
 * reference to this callback so it can reach the fragment, the data model and the captured views.
 * Most listeners log an analytics event, then try a deeplink target resolved from an element code;
 * if none resolves, they fall back to the fragment's generic button handler with a ButtonType.
 */
package com.evberen.ott.fragments;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.ott.vodafoneplay.R;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.enums.ThemeEnum;
import com.evberen.ott.models.BottomDataModel;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.BottomTemplateInfo;
import com.evberen.ottsdk.utils.OttLog;

import analytics2.AnalyticsHelper;

import org.json.JSONException;
import com.evberen.ott.enums.ButtonType;
import analytics2.AnalyticsTracker;
import com.evberen.ott.AppConfig;
import com.evberen.ottsdk.model.user.Configs;
import analytics2.AnalyticsKeys;

/**
 * Holds the dialog's views and inputs, set once in the constructor, so that onSuccess, onFailure
 * and every nested listener work on the same widgets and the same BottomRenderingDialogFragment.
 */
class BottomTemplateCallback2 implements MediaCatalogManager.MediaCatalogCallback {
    final BottomRenderingDialogFragment fragment;
    /**
     * One-element array used as a shared, mutable slot. onSuccess fills index 0 with a new catalog
     * manager when it is null, so any other code holding the same array reuses that instance.
     */
    final MediaCatalogManager[] catalogManagers;
    final ImageView finalIvBanner;
    final ImageView finalImg_NetworkIcon;
    final TextView finalTvSubtitle;
    final TextView finalTvSubtitle1;
    final TextView finalTvSubtitle2;
    final TextView finalTvName;
    final TextView finalTvDesc;
    final BottomDataModel finalDataModel;
    final LinearLayout finalActionsLayout;
    final ProgressBar finalProgressBar;
    final LinearLayout finalMyExpiryLlayout;
    final LinearLayout finalListLayout;
    final LinearLayout finalWatchlistRefreshLayout;
    final LinearLayout finalMyAccountButtonLayout;
    /**
     * Path segment that ShareClickListener appends to the site URL to build the shared link.
     */
    final String finalPackageName;
    final AppCompatTextView finalTvErrorText;
    final String finalIsSDK;
    final String finalAssetId;
    final TextView finalAvailableTv;
    final LinearLayout finalFavouriteLayout;
    final ImageView finalFavouriteBtn;
    /**
     * Receives the favouriteTv constructor argument and shows the favourite or favourited label
     * next to the heart icon.
     */
    final TextView finalTvSubtitle4;
    final LinearLayout finalShareLayout;
    final ImageView finalImg_primeLogo;
    final TextView finalShareTextView;
    final View finalLineView;

    /**
     * Only stores references; no view is touched until onSuccess or onFailure runs.
     */
    BottomTemplateCallback2(BottomRenderingDialogFragment fragment, MediaCatalogManager[] catalogManagers, ImageView iv_banner, ImageView img_networkIcon, TextView tv_subtext, TextView tv_subtext1, TextView tv_subtext2, TextView tv_name, TextView tv_desc, BottomDataModel dataModel, LinearLayout linearLayout_actionButtons, ProgressBar progressBar, LinearLayout myExpiryLlayout, LinearLayout listLayout, LinearLayout watchlistRefreshLayout, LinearLayout myAccountButtonLayout, String packageName, AppCompatTextView tvErrorText, String isSDK, String assetId, TextView availableTv, LinearLayout favouriteLayout, ImageView favouriteBtn, TextView favouriteTv, LinearLayout shareLayout, ImageView img_primeLogo, TextView shareTextView, View lineView) {
        this.fragment = fragment;
        this.catalogManagers = catalogManagers;
        this.finalIvBanner = iv_banner;
        this.finalImg_NetworkIcon = img_networkIcon;
        this.finalTvSubtitle = tv_subtext;
        this.finalTvSubtitle1 = tv_subtext1;
        this.finalTvSubtitle2 = tv_subtext2;
        this.finalTvName = tv_name;
        this.finalTvDesc = tv_desc;
        this.finalDataModel = dataModel;
        this.finalActionsLayout = linearLayout_actionButtons;
        this.finalProgressBar = progressBar;
        this.finalMyExpiryLlayout = myExpiryLlayout;
        this.finalListLayout = listLayout;
        this.finalWatchlistRefreshLayout = watchlistRefreshLayout;
        this.finalMyAccountButtonLayout = myAccountButtonLayout;
        this.finalPackageName = packageName;
        this.finalTvErrorText = tvErrorText;
        this.finalIsSDK = isSDK;
        this.finalAssetId = assetId;
        this.finalAvailableTv = availableTv;
        this.finalFavouriteLayout = favouriteLayout;
        this.finalFavouriteBtn = favouriteBtn;
        this.finalTvSubtitle4 = favouriteTv;
        this.finalShareLayout = shareLayout;
        this.finalImg_primeLogo = img_primeLogo;
        this.finalShareTextView = shareTextView;
        this.finalLineView = lineView;
    }

    @Override
    public void onSuccess(Object bottomTemplateInfoObj) {
        // A result of any other type fails this cast with ClassCastException; a null result passes
        // the cast and then fails on getData in the log line below.
        BottomTemplateInfo bottomTemplateInfo = (BottomTemplateInfo)bottomTemplateInfoObj;
        OttLog.error("bottomTemplateInfo", "+++++++++++++++++" + bottomTemplateInfo.getData());

        BottomTemplateInfo.TemplateInfo data = bottomTemplateInfo.getData();
        // The template is stored on the fragment before the null check, so a null data object also
        // replaces any template stored earlier.
        BottomRenderingDialogFragment.setTemplateInfo(this.fragment, data);

        // These resources supply the dimensions, strings and drawables for every button and marker
        // built below.
        Resources res = BottomRenderingDialogFragment.getHostActivity(this.fragment).getResources();
        LinearLayout.LayoutParams buttonDefaultLayoutParams;
        LinearLayout.LayoutParams buttonBtn1LayoutParams;
        LinearLayout.LayoutParams watchlistRefreshLayoutButtonDefaultParams;
        ContextThemeWrapper themeWrapperContext;

        // Weight passed into buttonDefaultLayoutParams, which most action buttons receive.
        float defButtonWeightRatio = 1f;

        res.getDimension(R.dimen.action_width);
        res.getDimension(R.dimen.margin_default_90);
        res.getDimension(R.dimen.margin_default_90);
        // Height in pixels used for btn1LayoutParams, which is handed only to the click listeners.
        int buttonHeight_layout = (int) res.getDimension(R.dimen.margin_default_40);
        res.getDimension(R.dimen.action_button_height);

        // Everything that follows runs only for non-null data, except hiding the progress bar at
        // the very end.
        if (data != null) {
            // Created lazily on first use, because the image paths below need the manager to turn
            // relative image names into absolute URLs.
            if (catalogManagers[0] == null) {
                catalogManagers[0] = SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext());
            }

            // Every show flag in this method counts as on only when it equals "true", ignoring
            // case; null or any other value counts as off.
            if (data.getShowImage() != null && data.getShowImage().equalsIgnoreCase("true")) {
                // Glide refuses to start a load for a destroyed activity, so both image loads are
                // skipped when the fragment has no activity or its activity is finishing.
                if (fragment.getActivity() != null) {
                    if (!fragment.getActivity().isFinishing()) {
                        Glide.with(BottomRenderingDialogFragment.getHostActivity(fragment))
                                .load(catalogManagers[0].getImageAbsolutePath(data.getImage()))
                                .placeholder(R.drawable.ic_banner_default) // Default Image
                                .error(R.drawable.ic_banner_default) // Default Image if loading fails
                                .into(finalIvBanner);
                    }
                }
            }
            // The network icon view is made visible only on this path; when the flag is off, its
            // visibility is left as it already was.
            if (data.getShow_networkIcon() != null && data.getShow_networkIcon().equalsIgnoreCase("true")) {
                if (fragment.getActivity() != null) {
                    if (!fragment.getActivity().isFinishing()) {
                        finalImg_NetworkIcon.setVisibility(View.VISIBLE);
                        Glide.with(BottomRenderingDialogFragment.getHostActivity(fragment))
                                .load(catalogManagers[0].getImageAbsolutePath(data.getNetworkIcon()))
                                .placeholder(R.drawable.ic_banner_default) // Default Image
                                .error(R.drawable.ic_banner_default) // Default Image if loading fails
                                .into(finalImg_NetworkIcon);
                    }
                }
            }
            // Network name and icon are copied to the fragment for later button handling. The
            // dialog params block further down can overwrite the name.
            if (data.getNetworkName() != null) {
                BottomRenderingDialogFragment.setNetworkName(fragment, data.getNetworkName());
            }

            if (data.getNetworkIcon() != null) {
                BottomRenderingDialogFragment.setNetworkIcon(fragment, data.getNetworkIcon());
            }

            // isSdk becomes true only when the key exists and its value is "true"; a missing key
            // or any other value stores false. assetId and trailerAssetId are stored only when
            // present and non-empty, so an asset id set earlier survives an empty one.
            try {
                if (bottomTemplateInfo.getTemplateResponseJson() != null) {
                    if (bottomTemplateInfo.getTemplateResponseJson().has("isSdk")
                            && bottomTemplateInfo.getTemplateResponseJson().getString("isSdk").equalsIgnoreCase("true")) {
                        BottomRenderingDialogFragment.setIsSdk(fragment, true);
                    } else {
                        BottomRenderingDialogFragment.setIsSdk(fragment, false);
                    }

                    if (bottomTemplateInfo.getTemplateResponseJson().has("assetId")
                            && !bottomTemplateInfo.getTemplateResponseJson().getString("assetId").isEmpty()) {
                        BottomRenderingDialogFragment.setAssetId(fragment, bottomTemplateInfo.getTemplateResponseJson().getString("assetId"));
                    }
                    if (bottomTemplateInfo.getTemplateResponseJson().has("trailerAssetId")
                            && !bottomTemplateInfo.getTemplateResponseJson().getString("trailerAssetId").isEmpty()) {
                        BottomRenderingDialogFragment.setTrailerAssetId(fragment, bottomTemplateInfo.getTemplateResponseJson().getString("trailerAssetId"));
                    }
                }
            } catch (JSONException e) {
                // The JSON error is rethrown unchecked. It leaves onSuccess at once, skipping the
                // rest of the rendering and the progress bar reset at the end.
                throw new RuntimeException(e);
            }

            // Any exception in this block silently skips the rest of it. The blocks after the catch
            // still run.
            try {
                String strSubtext = data.getSubtitle();

                // A null or empty subtitle leaves the view unchanged. A present subtitle is shown
                // only if its flag is on and hidden otherwise.
                if (strSubtext != null && !strSubtext.equalsIgnoreCase("")) {
                    if (data.getShowSubtitle() != null && data.getShowSubtitle().equalsIgnoreCase("true")) {
                        finalTvSubtitle.setText(strSubtext);
                        finalTvSubtitle.setVisibility(View.VISIBLE);
                    } else {
                        finalTvSubtitle.setVisibility(View.GONE);
                    }
                }

                String strSubtext1 = data.getSubtitle1();
                // Unlike the first subtitle, an empty value hides this view, while a present value
                // with its flag off leaves the visibility unchanged.
                if (strSubtext1 != null && !strSubtext1.equalsIgnoreCase("")) {
                    if (data.getShowSubtitle1() != null && data.getShowSubtitle1().equalsIgnoreCase("true")) {
                        finalTvSubtitle1.setText(strSubtext1);
                        finalTvSubtitle1.setVisibility(View.VISIBLE);
                    }

                } else {
                    finalTvSubtitle1.setVisibility(View.GONE);
                }

                String strSubtext2 = data.getSubtitle2();
                // Cleared first so that subtitle3, which is appended below, never stacks onto text
                // from an earlier render, and so the blank check after it sees only this render's
                // text.
                finalTvSubtitle2.setText("");
                if (strSubtext2 != null && !strSubtext2.equalsIgnoreCase("")) {
                    if (data.getShowSubtitle2() != null && data.getShowSubtitle2().equalsIgnoreCase("true")) {
                        finalTvSubtitle2.setText(strSubtext2);
                        finalTvSubtitle2.setVisibility(View.VISIBLE);
                    }

                } else {
                    finalTvSubtitle2.setVisibility(View.GONE);
                }

                // Subtitle3 is appended to the subtitle2 view
                String strSubtext4 = data.getSubtitle3();
                // Appended with no separator. For example, subtitle2 "Drama" and subtitle3 " |
                // HD", both flagged on, give "Drama | HD".
                if (strSubtext4 != null && !strSubtext4.equalsIgnoreCase("")) {
                    if (data.getShowSubtitle3() != null && data.getShowSubtitle3().equalsIgnoreCase("true")) {
                        finalTvSubtitle2.setText(finalTvSubtitle2.getText() + strSubtext4);
                        finalTvSubtitle2.setVisibility(View.VISIBLE);
                    }
                }

                // Hides the view when both parts were absent or switched off, leaving only
                // whitespace. For example, subtitle2 flagged off and subtitle3 absent leave "" and
                // the view is hidden.
                if (finalTvSubtitle2.getText() != null && finalTvSubtitle2.getText().toString().trim().length() == 0) {
                    finalTvSubtitle2.setVisibility(View.GONE);
                }

                // Kept on the fragment because WatchlistClickListener later sends it in the
                // favourites event, using "-1" when it is null.
                fragment.pendingValue = data.getName();
                String pendingValue = fragment.pendingValue;
                if (pendingValue != null && !pendingValue.equalsIgnoreCase("")) {
                    finalTvName.setText(fragment.pendingValue);
                    AnalyticsHelper.getInstance().setScreenName(fragment.pendingValue);

                } else if (BottomRenderingDialogFragment.getDialogParams().containsKey("dialog_key_message_title")) {
                    finalTvName.setText((CharSequence) BottomRenderingDialogFragment.getDialogParams().get("dialog_key_message_title"));
                }
                // Always taken from the dialog params, never from data.getName(). When the key is
                // missing, String.valueOf turns the null into the text "null".
                BottomRenderingDialogFragment.setMessageTitle(fragment, String.valueOf(BottomRenderingDialogFragment.getDialogParams().get("dialog_key_message_title")));

            } catch (Exception ignored) {
            }

            // Each value is cast to String. A value of another type throws ClassCastException,
            // which the empty catch swallows, so the keys after it are not copied.
            try {
                if (BottomRenderingDialogFragment.getDialogParams().containsKey("network_name")) {
                    BottomRenderingDialogFragment.setNetworkName(fragment, (String) BottomRenderingDialogFragment.getDialogParams().get("network_name"));
                }
                if (BottomRenderingDialogFragment.getDialogParams().containsKey("network_code")) {
                    BottomRenderingDialogFragment.setNetworkCode(fragment, (String) BottomRenderingDialogFragment.getDialogParams().get("network_code"));
                }
                if (BottomRenderingDialogFragment.getDialogParams().containsKey("content_type")) {
                    BottomRenderingDialogFragment.setContentType(fragment, (String) BottomRenderingDialogFragment.getDialogParams().get("content_type"));
                }
                if (BottomRenderingDialogFragment.getDialogParams().containsKey("content_type_info")) {
                    BottomRenderingDialogFragment.setContentTypeInfo(fragment, (String) BottomRenderingDialogFragment.getDialogParams().get("content_type_info"));
                }
            } catch (Exception ignored) {
            }

            // Uses the same view as the subtitle and runs after it, so an enabled duration
            // replaces any subtitle text and shows the view even if the subtitle flag hid it.
            String strSubDuration = data.getShowDuration();
            if (strSubDuration != null && !strSubDuration.equalsIgnoreCase("")) {
                if (strSubDuration.equalsIgnoreCase("true")) {
                    finalTvSubtitle.setVisibility(View.VISIBLE);
                    finalTvSubtitle.setText(data.getDuration());
                }
            }

            // Description text takes precedence. The upgrade text and then the subscribe text are
            // used only while the description view is still not visible, so at most the first
            // applicable one is shown.
            if (data.getShowDescription() != null && data.getShowDescription().equalsIgnoreCase("true")) {
                finalTvDesc.setText(data.getDescription());
                finalTvDesc.setVisibility(View.VISIBLE);
            }

            if (data.getShow_description_upgrade() != null && data.getShow_description_upgrade().equalsIgnoreCase("true") && finalTvDesc.getVisibility() != View.VISIBLE) {
                // The upgrade and subscribe texts come from the local data model, not from the
                // template response.
                String helpshiftText = finalDataModel.getShowDescriptionUpgradeValue();
                finalTvDesc.setText(helpshiftText);
                finalTvDesc.setVisibility(View.VISIBLE);
            }

            if (data.getShow_description_subscribe() != null && data.getShow_description_subscribe().equalsIgnoreCase("true") && finalTvDesc.getVisibility() != View.VISIBLE) {
                String helpshiftText = finalDataModel.getShowDescriptionSubscribeValue();
                finalTvDesc.setText(helpshiftText);
                finalTvDesc.setVisibility(View.VISIBLE);
            }


            // The same instance is passed to almost every createActionButtonFor call below. The
            // default height is the same 40-margin dimension as buttonHeight_layout.
            buttonDefaultLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int)res.getDimension(R.dimen.margin_default_40),
                    defButtonWeightRatio);

            // Margins are in pixels: 10 on the right to space each button from the next.
            buttonDefaultLayoutParams.setMargins(0, 0, 10, 0);

            // Wrap-content height variant, used only for the upgrade and cancel buttons.
            buttonBtn1LayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    (float) 1.0);

            buttonBtn1LayoutParams.setMargins(0, 0, 20, 0);

            watchlistRefreshLayoutButtonDefaultParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    (float) 1.0);
            watchlistRefreshLayoutButtonDefaultParams.setMargins(0, 0, 20, 0);

            // Buttons created through this wrapper pick up style_action_button as their theme.
            themeWrapperContext = new ContextThemeWrapper(BottomRenderingDialogFragment.getHostActivity(fragment),
                    R.style.style_action_button);


            // buttonParams and btn1LayoutParams are not used for layout here; they are only handed
            // to the refresh-style click listeners.
            int button_margin_bottom = 20;
            int verticalPadding = 30;
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            buttonParams.setMargins(0, 10, 20, verticalPadding);
            LinearLayout.LayoutParams btn1LayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, buttonHeight_layout);
            btn1LayoutParams.setMargins(20, 0, 25, button_margin_bottom);

            // Index of the last action button added; -1 while there is none
            int leftSideId = -1;


            String exipiry = data.getShowExpires();
            OttLog.error("showExpires", "+++++++++++" + exipiry);

            // The expiry, expires-today and available-soon markers all write to the same
            // bottomMarkerTv, so when several flags are on, the one that runs last sets the
            // background and text.
            if (exipiry != null && exipiry.equalsIgnoreCase("true")) {
                fragment.bottomMarkerTv.setBackground(res.getDrawable(R.drawable.bottom_rendering_button_error_bg));
                fragment.bottomMarkerTv.setText(data.getExpires());
                fragment.bottomMarkerTv.setVisibility(View.VISIBLE);
            }
            String exipiry_today = data.getShow_expires_today();
            if (exipiry_today != null && exipiry_today.equalsIgnoreCase("true")) {
                fragment.bottomMarkerTv.setBackground(res.getDrawable(R.drawable.bottom_rendering_button_error_bg));
                fragment.bottomMarkerTv.setText(finalDataModel.getExpires_todayValue());
                fragment.bottomMarkerTv.setVisibility(View.VISIBLE);
            }

            String available_soon_label = data.getShow_available_soon_label();
            OttLog.error("setShow_available_soon_label", "+++++++++++" + available_soon_label);
            if (available_soon_label != null && available_soon_label.equalsIgnoreCase("true")) {
                fragment.bottomMarkerTv.setBackground(res.getDrawable(R.drawable.alert_availablesoon_bg));
                fragment.bottomMarkerTv.setText(finalDataModel.getAvailable_soon_label());
                fragment.bottomMarkerTv.setVisibility(View.VISIBLE);
            }


            // Gives the actions row a bottom padding of 30 pixels.
            finalActionsLayout.setPadding(0, 0, 0, 30);

            if (data.getNetworkIcon() != null) {
                BottomRenderingDialogFragment.setNetworkIcon(fragment, data.getNetworkIcon());
            }

            // Each shown button increments leftSideId and is inserted at that index, so buttons
            // appear in the order of these blocks. For example, watch now, resume and trailer get
            // indices 0, 1 and 2. Watch now is inserted at 0, which equals leftSideId because it
            // is the first block.
            String watchnow = data.getShowWatchnow();
            if (watchnow != null && watchnow.equalsIgnoreCase("true")) {
                leftSideId++;
                String btnTitle = finalDataModel.getWatchNowValue();

                // The template may substitute a different title for the model's value. A null or
                // empty result falls back to the localized string resource.
                btnTitle = BottomRenderingDialogFragment.resolveTemplateKeyFor(fragment, bottomTemplateInfo, btnTitle);
                if (btnTitle == null || btnTitle.equalsIgnoreCase("")) {
                    btnTitle = res.getString(R.string.watch_now);
                }


                AppCompatButton btn_watchnow = BottomRenderingDialogFragment.createActionButtonFor(fragment, btnTitle, data.getTargetWatchnow(), leftSideId, buttonDefaultLayoutParams, R.drawable.bg_tv_action_button_background, themeWrapperContext);
                // The listener holds the button's own title as the analytics label and the
                // template data for the deeplink target.
                btn_watchnow.setOnClickListener(new WatchNowClickListener(this, btnTitle, bottomTemplateInfo, data, btn_watchnow));
                finalActionsLayout.addView(btn_watchnow, 0);
            }

            String watchlive = data.getShowWatchlive();
            if (watchlive != null && watchlive.equalsIgnoreCase("true")) {
                leftSideId++;
                String btnTitle_WatchLive = finalDataModel.getWatchLiveValue();

                btnTitle_WatchLive = BottomRenderingDialogFragment.resolveTemplateKeyFor(fragment, bottomTemplateInfo, btnTitle_WatchLive);
                if (btnTitle_WatchLive == null || btnTitle_WatchLive.equalsIgnoreCase("")) {
                    btnTitle_WatchLive = res.getString(R.string.watch_live);
                }

                String btn_WatchLiveTarget = data.getTargetWatchlive();
                // Unlike the other action buttons, this one receives a colour resource instead of
                // the action button background drawable.
                AppCompatButton btnWatchlive = BottomRenderingDialogFragment.createActionButtonFor(fragment, btnTitle_WatchLive, btn_WatchLiveTarget, leftSideId, buttonDefaultLayoutParams, R.color.rm_theme_color, themeWrapperContext);

                // These debug logs print the fragment's network name under the packageName label
                // and the message title under the channelName label.
                Logger2.debug(this.fragment.logTag, "packageName: " + BottomRenderingDialogFragment.getNetworkName(fragment));
                Logger2.debug(this.fragment.logTag, "channelName: " + BottomRenderingDialogFragment.getMessageTitle(fragment));
                Logger2.debug(this.fragment.logTag, "contentType: " + BottomRenderingDialogFragment.getContentTypeInfo(fragment));


                btnWatchlive.setOnClickListener(new WatchLiveClickListener(this, btnTitle_WatchLive, bottomTemplateInfo, data, btnWatchlive));
                finalActionsLayout.addView(btnWatchlive, leftSideId);
            }

            String startover = data.getShowStartover();
            if (startover != null && startover.equalsIgnoreCase("true")) {
                leftSideId++;

                String target_startover = data.getTargetStartover();
                // The start over title always comes from the string resource; no model value or
                // template substitution is used.
                String btnTitle_startOver = res.getString(R.string.start_over);


                AppCompatButton btn_startOver = BottomRenderingDialogFragment.createActionButtonFor(fragment, btnTitle_startOver, target_startover, leftSideId, buttonDefaultLayoutParams, R.drawable.bg_tv_action_button_background, themeWrapperContext);
                btn_startOver.setOnClickListener(new StartOverClickListener(this, res, bottomTemplateInfo, data, btn_startOver));
                finalActionsLayout.addView(btn_startOver, leftSideId);
            }

            // The resume model value goes through template substitution. It falls back to the
            // resume string only when the result is null or empty.
            String resume = data.getShowResume();
            if (resume != null && resume.equalsIgnoreCase("true")) {
                leftSideId++;
                String btnTitle = finalDataModel.getResumeValue();

                btnTitle = BottomRenderingDialogFragment.resolveTemplateKeyFor(fragment, bottomTemplateInfo, btnTitle);
                if (btnTitle == null || btnTitle.equalsIgnoreCase("")) {
                    btnTitle = res.getString(R.string.resume);
                } else {
                    btnTitle.contains(":");
                }

                String target_resume = data.getTarget_resume();
                String resumeTimeStr = data.getWatchedPosition();
                // Resume builds a container that also shows the watched position. The layout must
                // contain R.id.resumeButton, because findViewById returns null otherwise and the
                // next calls would fail.
                View btn_layout = BottomRenderingDialogFragment.createResumeButtonLayoutFor(fragment, btnTitle, target_resume, resumeTimeStr, leftSideId, buttonDefaultLayoutParams, themeWrapperContext);
                AppCompatButton btn_resume = (AppCompatButton) btn_layout.findViewById(R.id.resumeButton);
                // The resume target is set as the button's tag, and the container, not the inner
                // button, is added to the actions row.
                btn_resume.setTag(data.getTarget_resume());
                btn_resume.setOnClickListener(new ResumeClickListener(this, btnTitle, bottomTemplateInfo, data, btn_resume));
                finalActionsLayout.addView(btn_layout, leftSideId);


            }

            String startover_past = data.getShow_startover_past();
            if (startover_past != null && startover_past.equalsIgnoreCase("true")) {
                leftSideId++;
                String btnTitle_Remaining = finalDataModel.getStartOverPastValue();
                // The past and live start-over titles use the model value directly, without
                // template substitution.
                if (btnTitle_Remaining == null || btnTitle_Remaining.equalsIgnoreCase("")) {
                    btnTitle_Remaining = res.getString(R.string.start_over);
                }

                String target_startover_past = data.getTarget_startover_past();

                AppCompatButton btn_startOver_Remaining = BottomRenderingDialogFragment.createActionButtonFor(fragment, btnTitle_Remaining, target_startover_past, leftSideId, buttonDefaultLayoutParams, R.drawable.bg_tv_action_button_background, themeWrapperContext);
                btn_startOver_Remaining.setOnClickListener(new StartOverPastClickListener(this, btnTitle_Remaining, bottomTemplateInfo, data, btn_startOver_Remaining));
                finalActionsLayout.addView(btn_startOver_Remaining, leftSideId);
            }

            String startover_live = data.getShow_startover_live();
            if (startover_live != null && startover_live.equalsIgnoreCase("true")) {
                leftSideId++;
                String btnTitle_startOver_live = finalDataModel.getStartOverLiveValue();
                if (btnTitle_startOver_live == null || btnTitle_startOver_live.equalsIgnoreCase("")) {
                    btnTitle_startOver_live = res.getString(R.string.start_over);
                }

                String target_startover_live = data.getTarget_startover_live();

                AppCompatButton btn_startOver_live = BottomRenderingDialogFragment.createActionButtonFor(fragment, btnTitle_startOver_live, target_startover_live, leftSideId, buttonDefaultLayoutParams, R.drawable.bg_tv_action_button_background, themeWrapperContext);
                btn_startOver_live.setOnClickListener(new StartOverLiveClickListener(this, btnTitle_startOver_live, bottomTemplateInfo, data, btn_startOver_live));
                finalActionsLayout.addView(btn_startOver_live, leftSideId);
            }

            String show_trailer = data.getShow_trailer();
            if (show_trailer != null && show_trailer.equalsIgnoreCase("true")) {
                // This is the only button block that checks finalDataModel for null; with a null
                // model the trailer flag is ignored and leftSideId does not advance.
                if (finalDataModel != null) {
                    leftSideId++;
                    String btnTitle_trailer = finalDataModel.getTrailerValue();
                    btnTitle_trailer = BottomRenderingDialogFragment.resolveTemplateKeyFor(fragment, bottomTemplateInfo, btnTitle_trailer);
                    if (btnTitle_trailer == null || btnTitle_trailer.equalsIgnoreCase("")) {
                        btnTitle_trailer = res.getString(R.string.trailer_label);
                    }


                    String trailerCode = finalDataModel.getTrailerElementCode();
                    // The trailer target comes from the template path for the trailer element
                    // code. A null or blank path becomes an empty string.
                    String targetValue = BottomRenderingDialogFragment.resolveTargetPathFor(fragment, bottomTemplateInfo, trailerCode);

                    String btnTrailerTarget = "";
                    if (targetValue != null && targetValue.trim().length() > 0) {
                        btnTrailerTarget = targetValue;
                    }

                    AppCompatButton btn_trailerButton = BottomRenderingDialogFragment.createActionButtonFor(fragment, btnTitle_trailer, btnTrailerTarget, leftSideId, buttonDefaultLayoutParams, R.drawable.bg_tv_action_button_background, themeWrapperContext);
                    btn_trailerButton.setOnClickListener(new TrailerClickListener(this, btnTitle_trailer, bottomTemplateInfo, btn_trailerButton));
                    finalActionsLayout.addView(btn_trailerButton, leftSideId);
                }
            }

            String show_addlist = "false";

            // show_favourite is only logged here; the favourite panel is driven by the same flag
            // further down.
            String show_favourite = data.getShow_favourite();
            OttLog.error("showFavourite", "++======++" + show_favourite);
            if (show_addlist.equalsIgnoreCase("true")) {
                leftSideId++;

                String btnTitle_Record_fav = finalDataModel.getAddFavouriteValue();
                if (btnTitle_Record_fav == null || btnTitle_Record_fav.equalsIgnoreCase("")) {
                    btnTitle_Record_fav = res.getString(R.string.favourite);
                }

                String add_favourite_target_AddList = finalDataModel.getAddFavouriteTarget();

                AppCompatButton btn_favourite = BottomRenderingDialogFragment.createActionButtonFor(fragment, btnTitle_Record_fav, add_favourite_target_AddList, leftSideId, buttonDefaultLayoutParams, R.drawable.bg_tv_action_button_background, themeWrapperContext);
                if (btnTitle_Record_fav != null) {
                    btn_favourite.setText(Html.fromHtml(btnTitle_Record_fav));
                }
                btn_favourite.setOnClickListener(new WatchlistRefreshClickListener(this, btn_favourite,
                        res, buttonDefaultLayoutParams, themeWrapperContext,
                        buttonParams, btn1LayoutParams));
                finalActionsLayout.addView(btn_favourite, leftSideId);
            }


            String add_favourite = data.getShow_remove_favourite();

            OttLog.error("showRemoveFavourite", "++======++" + add_favourite);
            // The remove-favourite label is rendered through Html.fromHtml after creation, so
            // markup in the configured value is shown formatted rather than as raw tags.
            if (add_favourite != null && add_favourite.equalsIgnoreCase("true")) {
                leftSideId++;

                String mWatchlistAddToRemoveValue = finalDataModel.getRemoveFavouriteValue();
                if (mWatchlistAddToRemoveValue == null || mWatchlistAddToRemoveValue.equalsIgnoreCase("")) {
                    mWatchlistAddToRemoveValue = res.getString(R.string.favourited);
                }
                String add_favourite_target_RemoveList = finalDataModel.getRemoveFavouriteTarget();
                AppCompatButton btn_Remove = BottomRenderingDialogFragment.createActionButtonFor(fragment, mWatchlistAddToRemoveValue, add_favourite_target_RemoveList, leftSideId, buttonDefaultLayoutParams, R.drawable.bg_tv_action_button_background, themeWrapperContext);
                btn_Remove.setText(Html.fromHtml(mWatchlistAddToRemoveValue));
                btn_Remove.setOnClickListener(new WatchlistRefreshClickListener(this, btn_Remove,
                        res, buttonDefaultLayoutParams,
                        themeWrapperContext, buttonParams, btn1LayoutParams));
                finalActionsLayout.addView(btn_Remove, leftSideId);
            }

            String showRecord = data.getShowRecord();
            OttLog.error("showRecord", "++======++" + showRecord);
            if (showRecord != null && showRecord.equalsIgnoreCase("true")) {
                leftSideId++;
                String btn_title_record;
                String btnTitle_Record = finalDataModel.getShowRecordValue();
                if (btnTitle_Record != null && !btnTitle_Record.equalsIgnoreCase("")) {
                    // The title is wrapped in font tags: a marker glyph in one colour, then the
                    // title in another. The same markup is built whether the title comes from the
                    // model or the record string resource.
                    btn_title_record = "<font color=#e01d29>" + "\u25CF" + " " + "</font>" + " <font color=#ffffffff>" + btnTitle_Record + "</font>";

                } else {
                    btnTitle_Record = res.getString(R.string.record);
                    btn_title_record = "<font color=#e01d29>" + "\u25CF" + " " + "</font>" + " <font color=#ffffffff>" + btnTitle_Record + "</font>";
                }

                String target_record = finalDataModel.getShowRecordTarget();

                AppCompatButton btn_Record = BottomRenderingDialogFragment.createActionButtonFor(fragment, btn_title_record, target_record, leftSideId, buttonDefaultLayoutParams, R.drawable.bg_tv_action_button_background, themeWrapperContext);
                // createActionButtonFor receives the raw markup, so the text is replaced here with
                // its parsed HTML form.
                btn_Record.setText(Html.fromHtml(btn_title_record));
                btn_Record.setOnClickListener(new DefaultActionClickListener(this, btn_Record,
                        res, buttonDefaultLayoutParams,
                        themeWrapperContext, buttonParams, btn1LayoutParams));
                finalActionsLayout.addView(btn_Record, leftSideId);

            }

            if (data.getShow_stop_record() != null && data.getShow_stop_record().equalsIgnoreCase("true")) {
                leftSideId++;
                String myAccountRecordkey = finalDataModel.getStopRecordValue();
                if (myAccountRecordkey == null || myAccountRecordkey.equalsIgnoreCase("")) {
                    myAccountRecordkey = res.getString(R.string.stop_record);
                }

                String target_record_stop = finalDataModel.getStopRecordTarget();

                // Stop record uses SecondaryActionClickListener, while record uses
                // DefaultActionClickListener; both get the same layout parameters and theme
                // wrapper.
                AppCompatButton btn_StopRecord = BottomRenderingDialogFragment.createActionButtonFor(fragment, myAccountRecordkey, target_record_stop, leftSideId, buttonDefaultLayoutParams, R.drawable.bg_tv_action_button_background, themeWrapperContext);
                btn_StopRecord.setOnClickListener(new SecondaryActionClickListener(this, btn_StopRecord,
                        res, buttonDefaultLayoutParams,
                        themeWrapperContext, buttonParams, btn1LayoutParams));

                finalActionsLayout.addView(btn_StopRecord, leftSideId);
            }

            if (data.getShow_record_upgrade() != null && data.getShow_record_upgrade().equalsIgnoreCase("true")) {
                leftSideId++;
                String myAccountRecordkey = finalDataModel.getUpgradeRecordValue();
                if (myAccountRecordkey == null || myAccountRecordkey.equalsIgnoreCase("")) {
                    myAccountRecordkey = res.getString(R.string.record);
                }

                String target_record = finalDataModel.getUpgradeRecordTarget();


                AppCompatButton btn_Upgrade = BottomRenderingDialogFragment.createActionButtonFor(fragment, myAccountRecordkey, target_record, leftSideId, buttonDefaultLayoutParams, R.drawable.bg_tv_action_button_background, themeWrapperContext);

                // The record-upgrade button shares the record string fallback but uses
                // ReorderedActionClickListener.
                btn_Upgrade.setOnClickListener(new ReorderedActionClickListener(this, btn_Upgrade,
                        res, buttonDefaultLayoutParams, themeWrapperContext,
                        buttonParams, btn1LayoutParams));
                finalActionsLayout.addView(btn_Upgrade, leftSideId);
            }


            String watch_latest_episode = data.getShow_watch_latest_episode();
            if (watch_latest_episode != null && watch_latest_episode.equalsIgnoreCase("true")) {
                leftSideId++;
                String btnTitle_watchLatestEpisode = finalDataModel.getWatchLatestEpisodeValue();

                // Watch latest episode and browse episodes titles go through template
                // substitution, while the single browse-episode card title below does not.
                btnTitle_watchLatestEpisode = BottomRenderingDialogFragment.resolveTemplateKeyFor(fragment, bottomTemplateInfo, btnTitle_watchLatestEpisode);
                if (btnTitle_watchLatestEpisode == null || btnTitle_watchLatestEpisode.equalsIgnoreCase("")) {
                    btnTitle_watchLatestEpisode = res.getString(R.string.watch_latest_episode);
                }

                String target_watchLatestEpisode = data.getTarget_watch_latest_episode();

                AppCompatButton btn_watchLatestEpisode = BottomRenderingDialogFragment.createActionButtonFor(fragment, btnTitle_watchLatestEpisode, target_watchLatestEpisode, leftSideId, buttonDefaultLayoutParams, R.drawable.bg_tv_action_button_background, themeWrapperContext);
                btn_watchLatestEpisode.setOnClickListener(new WatchLatestEpisodeClickListener(this, btnTitle_watchLatestEpisode, bottomTemplateInfo, data, btn_watchLatestEpisode));

                finalActionsLayout.addView(btn_watchLatestEpisode, leftSideId);
            }

            String browse_episode = data.getShow_browse_episodes();
            if (browse_episode != null && browse_episode.equalsIgnoreCase("true")) {
                leftSideId++;
                String btnTitle_browseEpisodes = finalDataModel.getBrowseEpisodesValue();

                btnTitle_browseEpisodes = BottomRenderingDialogFragment.resolveTemplateKeyFor(fragment, bottomTemplateInfo, btnTitle_browseEpisodes);
                if (btnTitle_browseEpisodes == null || btnTitle_browseEpisodes.equalsIgnoreCase("")) {
                    btnTitle_browseEpisodes = res.getString(R.string.browse_episode);
                }

                String target_browseEpisodes = data.getTarget_browse_episodes();

                AppCompatButton btn_browseEpisode = BottomRenderingDialogFragment.createActionButtonFor(fragment, btnTitle_browseEpisodes, target_browseEpisodes, leftSideId, buttonDefaultLayoutParams, R.drawable.bg_tv_action_button_background, themeWrapperContext);
                btn_browseEpisode.setOnClickListener(new BrowseEpisodesClickListener(this, btnTitle_browseEpisodes, bottomTemplateInfo, data, btn_browseEpisode));

                finalActionsLayout.addView(btn_browseEpisode, leftSideId);
            }

            // A separate flag from show_browse_episodes above, with its own title, target and
            // listener, so both buttons can appear together.
            String browse_episode_card = data.getShow_browse_episode();
            if (browse_episode_card != null && browse_episode_card.equalsIgnoreCase("true")) {
                leftSideId++;
                String btnTitle_browseEpisode = finalDataModel.getBrowseEpisodeValue();

                if (btnTitle_browseEpisode == null || btnTitle_browseEpisode.equalsIgnoreCase("")) {
                    btnTitle_browseEpisode = res.getString(R.string.watch_episode);
                }

                String target_browseEpisode = data.getTarget_browse_episode();

                AppCompatButton btn_browseEpisode = BottomRenderingDialogFragment.createActionButtonFor(fragment, btnTitle_browseEpisode, target_browseEpisode, leftSideId, buttonDefaultLayoutParams, R.drawable.bg_tv_action_button_background, themeWrapperContext);
                btn_browseEpisode.setOnClickListener(new BrowseEpisodeClickListener(this, btnTitle_browseEpisode, bottomTemplateInfo, data, btn_browseEpisode));

                finalActionsLayout.addView(btn_browseEpisode, leftSideId);
            }


            String show_signin = data.getShow_signin();
            if (show_signin != null && show_signin.equalsIgnoreCase("true")) {
                leftSideId++;
                String subscribekey = finalDataModel.getSignInValue();

                subscribekey = BottomRenderingDialogFragment.resolveTemplateKeyFor(fragment, bottomTemplateInfo, subscribekey);
                if (subscribekey == null || subscribekey.equalsIgnoreCase("")) {
                    subscribekey = res.getString(R.string.sign_in);
                }

                // Sign-in gets a null target, and its listener passes an empty one.
                AppCompatButton btnSubscribe = BottomRenderingDialogFragment.createActionButtonFor(fragment, subscribekey, null, leftSideId, buttonDefaultLayoutParams, R.drawable.bg_tv_action_button_background, themeWrapperContext);
                btnSubscribe.setOnClickListener(new SignInClickListener(this, btnSubscribe));
                finalActionsLayout.addView(btnSubscribe, leftSideId);
            }

            String delete_record = data.getShow_delete_record();
            if (delete_record != null && delete_record.equalsIgnoreCase("true")) {
                leftSideId++;
                String myAccountRecordkey = finalDataModel.getDeleteRecordValue();
                if (myAccountRecordkey == null || myAccountRecordkey.equalsIgnoreCase("")) {
                    myAccountRecordkey = res.getString(R.string.delete_record);
                }

                String target_delete_record = finalDataModel.getDeleteRecordTarget();
                AppCompatButton btn_DeleteRecord = BottomRenderingDialogFragment.createActionButtonFor(fragment, myAccountRecordkey, target_delete_record, leftSideId, buttonDefaultLayoutParams, R.drawable.bg_tv_action_button_background, themeWrapperContext);
                // Delete record is wired to FavouriteRefreshClickListener.
                btn_DeleteRecord.setOnClickListener(new FavouriteRefreshClickListener(this, btn_DeleteRecord,
                        res, buttonDefaultLayoutParams,
                        themeWrapperContext, buttonParams, btn1LayoutParams));

                finalActionsLayout.addView(btn_DeleteRecord, leftSideId);
            }

            String show_cast = data.getShow_cast();
            // All three cast views are hidden first so that a previous render's cast line does not
            // linger. The title view stays hidden on every path, and the label plus " : " plus the
            // cast text goes into castTv alone.
            fragment.castLayout.setVisibility(View.GONE);
            fragment.castTitleTv.setVisibility(View.GONE);
            fragment.castTv.setVisibility(View.GONE);
            if (show_cast != null && show_cast.equalsIgnoreCase("true")) {
                String castDetail = data.getCast();
                if (castDetail != null && castDetail.trim().length() > 0) {
                    fragment.castTv.setText(OTTApplication.appContext.getResources().getString(R.string.cast_n_crew) + " " + ":" + " " + castDetail);
                    fragment.castLayout.setVisibility(View.VISIBLE);
                    fragment.castTv.setVisibility(View.VISIBLE);
                    fragment.castTitleTv.setVisibility(View.GONE);

                }
            }


            String myExpiry = data.getShowExpiry();
            if (myExpiry != null && myExpiry.equalsIgnoreCase("true")) {
                String myExpiryKey = finalDataModel.getExtendExpiryValue();

                if (myExpiryKey == null || myExpiryKey.equalsIgnoreCase("")) {
                    myExpiryKey = res.getString(R.string.extend_expiry);
                }

                String target_myExpiry = finalDataModel.getExtendExpiryTarget();

                // The expiry button goes into its own layout at index 0 and does not advance
                // leftSideId. It receives the current leftSideId and does not count toward showing
                // the actions row.
                AppCompatButton btnMyexpiry = BottomRenderingDialogFragment.createActionButtonFor(fragment, myExpiryKey, target_myExpiry, leftSideId, buttonDefaultLayoutParams, R.drawable.bg_tv_action_button_background, themeWrapperContext);
                btnMyexpiry.setOnClickListener(new RadioRefreshClickListener(this, btnMyexpiry,
                        res, buttonDefaultLayoutParams, themeWrapperContext,
                        buttonParams, btn1LayoutParams));

                finalMyExpiryLlayout.addView(btnMyexpiry, 0);
                finalMyExpiryLlayout.setVisibility(View.VISIBLE);
            }

            String show_subscribe = data.getShow_subscribe();
            String show_upgrade = data.getShow_upgrade();
            String show_form_cancel = data.getShow_form_cancel();
            // Subscribe, upgrade and cancel are exclusive: subscribe wins, then upgrade, then
            // cancel, so at most one of them is added.
            if (show_subscribe != null && show_subscribe.equalsIgnoreCase("true")) {
                leftSideId++;
                String subscribekey = finalDataModel.getSubscribeValue();

                subscribekey = BottomRenderingDialogFragment.resolveTemplateKeyFor(fragment, bottomTemplateInfo, subscribekey);
                if (subscribekey == null || subscribekey.equalsIgnoreCase("")) {
                    subscribekey = res.getString(R.string.subscribe);
                }

                // Subscribe and upgrade pass an empty target; their listeners call the fragment's
                // handler with null.
                String btn_target = "";
                AppCompatButton btnSubscribe = BottomRenderingDialogFragment.createActionButtonFor(fragment, subscribekey, btn_target, leftSideId, buttonDefaultLayoutParams, R.drawable.bg_tv_action_button_background, themeWrapperContext);
                btnSubscribe.setOnClickListener(new SubscribeClickListener(this, subscribekey, btnSubscribe));

                finalActionsLayout.addView(btnSubscribe, leftSideId);
            } else if (show_upgrade != null && show_upgrade.equalsIgnoreCase("true")) {
                leftSideId++;
                String subscribekey = finalDataModel.getShowUpgradeValue();

                if (subscribekey == null || subscribekey.equalsIgnoreCase("")) {
                    subscribekey = res.getString(R.string.upgrade);
                }

                String btn_target = "";
                // Upgrade and cancel use the wrap-content params instead of the fixed-height
                // default.
                AppCompatButton btnUpgrade = BottomRenderingDialogFragment.createActionButtonFor(fragment, subscribekey, btn_target, leftSideId, buttonBtn1LayoutParams, R.drawable.bg_tv_action_button_background, themeWrapperContext);
                btnUpgrade.setOnClickListener(new UpgradeClickListener(this, btnUpgrade));
                finalActionsLayout.addView(btnUpgrade, leftSideId);
            } else if(show_form_cancel != null && show_form_cancel.equalsIgnoreCase("true")){
                leftSideId++;
                String mBtn_title = finalDataModel.getShowFormCancelValue();
                if (mBtn_title == null || mBtn_title.equalsIgnoreCase("")) {
                    mBtn_title = res.getString(R.string.action_cancel);
                }
                View mbtn1 = BottomRenderingDialogFragment.createActionButtonFor(fragment, mBtn_title, "", leftSideId, buttonBtn1LayoutParams, R.drawable.bg_tv_action_button_background, themeWrapperContext);

                // Cancel only dismisses the dialog, with no analytics event.
                mbtn1.setOnClickListener(new DismissClickListener(this));
                finalActionsLayout.addView(mbtn1, leftSideId);
            }

            String availableTime_record = data.getShow_available_soon_record();
            OttLog.error("showAvailableSoonRecord", "+++++++" + availableTime_record);
            // The available-soon record, available-soon and stream-not-available blocks all write
            // finalAvailableTv, so the last enabled one sets the text. Each shows the
            // available-soon layout if it exists and otherwise its text view.
            if (availableTime_record != null && availableTime_record.equalsIgnoreCase("true")) {
                OttLog.error("getAvailableValue", "+++++++" + finalDataModel.getAvailable_recordValue());

                if (BottomRenderingDialogFragment.getAvailableSoonLayout(fragment) != null) {
                    BottomRenderingDialogFragment.getAvailableSoonLayout(fragment).setVisibility(View.VISIBLE);
                } else if (BottomRenderingDialogFragment.getAvailableSoonTv(fragment) != null) {
                    BottomRenderingDialogFragment.getAvailableSoonTv(fragment).setVisibility(View.VISIBLE);
                }
                finalAvailableTv.setText(finalDataModel.getAvailable_recordValue());
            }

            String availableSoon = data.getShowAvailableSoon();
            OttLog.error("showAvailableSoon", "+++++++++++" + availableSoon);
            if (availableSoon != null && availableSoon.equalsIgnoreCase("true")) {
                OttLog.error("getAvailableValue", "+++++++" + finalDataModel.getAvailableValue());

                if (BottomRenderingDialogFragment.getAvailableSoonLayout(fragment) != null) {
                    BottomRenderingDialogFragment.getAvailableSoonLayout(fragment).setVisibility(View.VISIBLE);
                } else if (BottomRenderingDialogFragment.getAvailableSoonTv(fragment) != null) {
                    BottomRenderingDialogFragment.getAvailableSoonTv(fragment).setVisibility(View.VISIBLE);
                }
                finalAvailableTv.setText(finalDataModel.getAvailableValue());
            }

            String stream_not_available = data.getShow_stream_not_available();
            if (stream_not_available != null && stream_not_available.equalsIgnoreCase("true")) {
                if (BottomRenderingDialogFragment.getAvailableSoonLayout(fragment) != null) {
                    BottomRenderingDialogFragment.getAvailableSoonLayout(fragment).setVisibility(View.VISIBLE);
                } else if (BottomRenderingDialogFragment.getAvailableSoonTv(fragment) != null) {
                    BottomRenderingDialogFragment.getAvailableSoonTv(fragment).setVisibility(View.VISIBLE);
                }
                finalAvailableTv.setText(finalDataModel.getStreamnotavailableValue());
            }

            OttLog.error("leftSideId", "+++++++++" + -1);
            // leftSideId is still -1 only when no action button was added. The row is shown when
            // at least one was, but it is never hidden here, so an already visible row stays
            // visible.
            if (leftSideId > -1) {
                finalActionsLayout.setVisibility(View.VISIBLE);
            }

            // The favourite panel needs the application context, the layout and the flag. Its
            // state is stored on the fragment because WatchlistClickListener reads it to choose
            // messages and to toggle.
            if ((OTTApplication.appContext != null) && (finalFavouriteLayout != null)
                    && (data.getShow_favourite() != null) && (data.getShow_favourite().equalsIgnoreCase("true"))) {
                finalFavouriteLayout.setVisibility(View.VISIBLE);
                if ((data.getIsFavourite() != null) && (data.getIsFavourite().trim().length() > 0) && (data.getIsFavourite().equalsIgnoreCase("true"))) {

                    BottomRenderingDialogFragment.setFavouriteState(fragment, true);
                    finalFavouriteBtn.setImageDrawable(OTTApplication.appContext.getResources().getDrawable(R.drawable.heart_selected));
                    finalTvSubtitle4.setText(OTTApplication.appContext.getResources().getString(R.string.favourited));
                    // For the BEN language, the resource label is replaced with a fixed string.
                    if ((BottomRenderingDialogFragment.getLanguage(fragment) != null) && (BottomRenderingDialogFragment.getLanguage(fragment).trim().length() > 0)
                            && (BottomRenderingDialogFragment.getLanguage(fragment).equalsIgnoreCase("BEN"))) {
                        finalTvSubtitle4.setText("পছন্দের");
                    }
                } else {

                    BottomRenderingDialogFragment.setFavouriteState(fragment, false);
                    finalFavouriteBtn.setImageDrawable(OTTApplication.appContext.getResources().getDrawable(R.drawable.heart));
                    finalTvSubtitle4.setText(OTTApplication.appContext.getResources().getString(R.string.favourite));
                    if ((BottomRenderingDialogFragment.getLanguage(fragment) != null) && (BottomRenderingDialogFragment.getLanguage(fragment).trim().length() > 0)
                            && (BottomRenderingDialogFragment.getLanguage(fragment).equalsIgnoreCase("BEN"))) {
                        finalTvSubtitle4.setText("ফেভারিট");
                    }
                    // Heart icon tint follows the selected app theme
                    if (fragment.themePrefs != null && fragment.themePrefs.getStringPref("isThemeEnable") != null
                            && fragment.themePrefs.getStringPref("isThemeEnable").equalsIgnoreCase("true")
                            && !fragment.themePrefs.getBoolPrefOrFalse("weburl_theme_key")) {
                        Logger2.info("myfav_else", "WhiteTheme");
                        // With the system default theme, the fragment's night mode value picks the
                        // tint; the light and dark themes pick their own colours directly. Any
                        // other theme value leaves the tint unchanged.
                        if (fragment.currentTheme == (ThemeEnum.SYSTEM_DEFAULT_THEME.getValue())) {
                            if (fragment.defaultTheme == Configuration.UI_MODE_NIGHT_YES) {
                                //dark
                                finalFavouriteBtn.setColorFilter(OTTApplication.appContext.getResources().getColor(R.color.favourite_icon_color_black));
                            } else {
                                finalFavouriteBtn.setColorFilter(OTTApplication.appContext.getResources().getColor(R.color.favourite_icon_color_white));
                            }

                        } else if (fragment.currentTheme == (ThemeEnum.LIGHT_THEME.getValue())) {
                            finalFavouriteBtn.setColorFilter(OTTApplication.appContext.getResources().getColor(R.color.favourite_icon_color_white));

                        } else if (fragment.currentTheme == (ThemeEnum.DARK_THEME.getValue())) {
                            finalFavouriteBtn.setColorFilter(OTTApplication.appContext.getResources().getColor(R.color.favourite_icon_color_black));
                        }

                    } else {
                        // Used when theming is off, the preference is missing, or the weburl theme
                        // key is set.
                        Logger2.info("myfav_else", "darkTheme");
                        finalFavouriteBtn.setColorFilter(OTTApplication.appContext.getResources().getColor(R.color.heart_icon_color));
                    }
                }
                // The click listener is attached only when the panel is shown. Otherwise the panel
                // is hidden only if it is currently visible.
                finalFavouriteLayout.setOnClickListener(new WatchlistClickListener(this, data));
            } else if ((finalFavouriteLayout != null) && (finalFavouriteLayout.getVisibility() == View.VISIBLE)) {
                finalFavouriteLayout.setVisibility(View.GONE);
            }

            // The share text is replaced only when the data carries a non-empty value; otherwise
            // the view keeps its current text.
            if ((finalShareLayout != null) && (data.getShow_share() != null && data.getShow_share().equalsIgnoreCase("true"))) {
                finalShareLayout.setVisibility(View.VISIBLE);
                if (finalShareTextView != null && data.getShare() != null && !data.getShare().equalsIgnoreCase("") && data.getShare().length() > 0) {
                    finalShareTextView.setText(data.getShare());
                }
                finalShareLayout.setOnClickListener(new ShareClickListener(this, data));
            } else if ((finalShareLayout != null) && (finalShareLayout.getVisibility() == View.VISIBLE)) {
                finalShareLayout.setVisibility(View.GONE);

            }


            // By Java precedence, the divider is hidden when the share flag is non-null and not
            // "true", or when the favourite flag is non-null and not "true". For example, share
            // "false" with favourite "true" hides it, while both flags null leave it unchanged.
            if (data.getShow_share() != null && !data.getShow_share().equalsIgnoreCase("true") || data.getShow_favourite() != null && !data.getShow_favourite().equalsIgnoreCase("true")) {

                if (finalLineView != null) {
                    finalLineView.setVisibility(View.GONE);
                }
            }


            // With the flag on, the IMDb layout and text are shown only when the rating view
            // exists and the rating is non-blank. With the flag off, the layout is hidden only if
            // it is visible.
            if ((OTTApplication.appContext != null) && (data.getShow_imdb() != null) && (data.getShow_imdb().trim().length() > 0) && (data.getShow_imdb().trim().equalsIgnoreCase("true"))) {


                if (BottomRenderingDialogFragment.getImdbRatingTv(fragment) != null && data.getImdb() != null && data.getImdb().trim().length() > 0) {
                    if (BottomRenderingDialogFragment.getImdbLayout(fragment) != null) {
                        BottomRenderingDialogFragment.getImdbLayout(fragment).setVisibility(View.VISIBLE);
                    }
                    BottomRenderingDialogFragment.getImdbRatingTv(fragment).setVisibility(View.VISIBLE);
                    BottomRenderingDialogFragment.getImdbRatingTv(fragment).setText(data.getImdb());
                }

            } else if ((BottomRenderingDialogFragment.getImdbLayout(fragment) != null) && (BottomRenderingDialogFragment.getImdbLayout(fragment).getVisibility() == View.VISIBLE)) {
                BottomRenderingDialogFragment.getImdbLayout(fragment).setVisibility(View.GONE);
            }
            if ((data.getShow_languageDisplayText() != null) && (data.getShow_languageDisplayText().equalsIgnoreCase("true")) && (data.getLanguageDisplayText() != null)) {

                // Unlike the IMDb and age rating panels, the language layout and text view are
                // used without a null check, so both getters must return views here.
                BottomRenderingDialogFragment.getLanguageLayout(fragment).setVisibility(View.VISIBLE);
                BottomRenderingDialogFragment.getLanguageTv(fragment).setText(data.getLanguageDisplayText());
                BottomRenderingDialogFragment.getLanguageTv(fragment).setVisibility(View.VISIBLE);
            }
            if ((OTTApplication.appContext != null) && (data.getShow_pgrating() != null) && (data.getShow_pgrating().trim().length() > 0) && (data.getShow_pgrating().trim().equalsIgnoreCase("true"))) {


                // With the flag on, the age rating layout is shown even when the rating is blank.
                // Its text view is filled only for a non-blank rating.
                if (BottomRenderingDialogFragment.getAgeRatingsLayout(fragment) != null) {
                    BottomRenderingDialogFragment.getAgeRatingsLayout(fragment).setVisibility(View.VISIBLE);
                }
                if (BottomRenderingDialogFragment.getAgeRatingsTv(fragment) != null && data.getPgrating() != null && data.getPgrating().trim().length() > 0) {
                    BottomRenderingDialogFragment.getAgeRatingsTv(fragment).setVisibility(View.VISIBLE);
                    BottomRenderingDialogFragment.getAgeRatingsTv(fragment).setText(data.getPgrating());
                }

            } else if ((BottomRenderingDialogFragment.getAgeRatingsLayout(fragment) != null) && (BottomRenderingDialogFragment.getAgeRatingsLayout(fragment).getVisibility() == View.VISIBLE)) {
                BottomRenderingDialogFragment.getAgeRatingsLayout(fragment).setVisibility(View.GONE);
            }
        }
        // Reached for both null and non-null data; only an exception escaping onSuccess skips it.
        BottomRenderingDialogFragment.setProgressVisibleFor(fragment, false, finalProgressBar);
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        // The error view is always shown. The message replaces its text only when the error and
        // its message are non-null; otherwise the view keeps its current text.
        finalTvErrorText.setVisibility(View.VISIBLE);
        if (error != null && error.getMessage() != null) {
            finalTvErrorText.setText(error.getMessage());
        }
        BottomRenderingDialogFragment.setProgressVisibleFor(fragment, false, finalProgressBar);
    }

    /**
     * Like the other deeplink buttons, it first tries a path resolved from the model's element
     * code. A non-null path goes to fetchDeepLinkInfo with the template target; otherwise the
     * fragment's generic handler runs with this button type.
     */
    static class BrowseEpisodesClickListener implements View.OnClickListener{

        final BottomTemplateCallback2 callback;
        final String eventName;
        final BottomTemplateInfo bottomInfo;
        final BottomTemplateInfo.TemplateInfo templateItem;
        final AppCompatButton button;

        BrowseEpisodesClickListener(BottomTemplateCallback2 callback, String eventName, BottomTemplateInfo bottomInfo, BottomTemplateInfo.TemplateInfo templateItem, AppCompatButton button) {
            this.callback = callback;
            this.eventName = eventName;
            this.bottomInfo = bottomInfo;
            this.templateItem = templateItem;
            this.button = button;
        }

        @Override
        public void onClick(View v) {
            // Logged through getClickEventParams; most other buttons build their event with
            // buildAttributes.
            AnalyticsTracker.getInstance().logEventToProviders("click_event", AnalyticsHelper.getInstance().getClickEventParams(eventName, null));
            Logger2.debug("SSA>>33", "showBrowseEpisodesButton::true");
            String browseEpisdoesPath = BottomRenderingDialogFragment.resolveDeeplinkTargetFor(callback.fragment, bottomInfo, callback.finalDataModel.getBrowseEpisodesElementCode());
            if (browseEpisdoesPath != null) {
                callback.fragment.fetchDeepLinkInfo(browseEpisdoesPath, templateItem.getTarget_browse_episodes());
            } else {
                BottomRenderingDialogFragment.handleButtonClickFor(callback.fragment, button, templateItem.getTarget_browse_episodes(), ButtonType.BROWSE_EPISODES, true);
            }
        }
    }

    static class DismissClickListener implements View.OnClickListener {
        final BottomTemplateCallback2 callback;
        DismissClickListener(BottomTemplateCallback2 callback) {
            this.callback = callback;
        }
        @Override
        public void onClick(View view) {
            callback.fragment.dismiss();
        }
    }

    /**
     * Falls back to the generic handler with a null target. The resume target is only supplied on
     * the deeplink path, from the template data.
     */
    static class ResumeClickListener implements View.OnClickListener {
        final BottomTemplateCallback2 callback;
        final String source;
        final BottomTemplateInfo info;
        final BottomTemplateInfo.TemplateInfo templateInfo;
        final AppCompatButton button;
        ResumeClickListener(BottomTemplateCallback2 callback, String source, BottomTemplateInfo info,
                BottomTemplateInfo.TemplateInfo templateInfo, AppCompatButton button) {
            this.callback = callback;
            this.source = source;
            this.info = info;
            this.templateInfo = templateInfo;
            this.button = button;
        }
        @Override
        public void onClick(View view) {
            AnalyticsTracker.getInstance().logEventToProviders("click_event", AnalyticsHelper.getInstance().buildAttributes(source, null));
            String  target = BottomRenderingDialogFragment.resolveDeeplinkTargetFor(callback.fragment, info, callback.finalDataModel.getResumeElementCode());
            if (target != null) {
                callback.fragment.fetchDeepLinkInfo(target, templateInfo.getTarget_resume());
            } else {
                BottomRenderingDialogFragment.handleButtonClickFor(callback.fragment, button, null, ButtonType.RESUME, true);
            }
        }
    }

    /**
     * Shares the content's image and text, with a link built from the site URL and
     * callback.finalPackageName (the target path).
     */
    static class ShareClickListener implements View.OnClickListener {
        final BottomTemplateCallback2 callback;
        final BottomTemplateInfo.TemplateInfo templateInfo;
        ShareClickListener(BottomTemplateCallback2 callback, BottomTemplateInfo.TemplateInfo templateInfo) {
            this.callback = callback;
            this.templateInfo = templateInfo;
        }
        @Override
        public void onClick(View view) {
            // Network name and content type are set on the analytics helper before the share
            // events are sent, so those events carry them.
            if (templateInfo != null) {
                if (templateInfo.getNetworkName() != null) {
                    AnalyticsHelper.getInstance().setNetworkName(templateInfo.getNetworkName());
                }
                if (templateInfo.getMediaContentType() != null) {
                    // A blank content type is sent as "-1". For example, "movie" is kept and "  "
                    // becomes "-1".
                    AnalyticsHelper.getInstance().setMediaContentType(templateInfo.getMediaContentType() != null && templateInfo.getMediaContentType().trim().length() > 0 ? templateInfo.getMediaContentType() : "-1");
                }
            }
            AnalyticsTracker.getInstance().logEventToProviders("click_event", AnalyticsHelper.getInstance().buildAttributes("Share", null));
            // The title view's current text is the content name in both share events, with the
            // bottom sheet as the screen and the configured source.
            AnalyticsTracker.getInstance().trackAppsFlyerEvent(AnalyticsHelper.shareEventName, AnalyticsHelper.getInstance().buildShareEventParams(callback.finalTvName.getText().toString(), "Bottom Sheet", AppConfig.bottomSheetSource));
            AnalyticsTracker.getInstance().trackAdjustEvent(AnalyticsKeys.shareLabel, AnalyticsHelper.getInstance().buildShareCompletedParams(callback.finalTvName.getText().toString(), "Bottom Sheet", AppConfig.bottomSheetSource, "false"));
            String targetPathShareUrl = "";
            String targetPathShareUrlPath = "";
            Configs config = OTTApplication.getLanguageConfig();
            // Falls back to the stored configs when the cached config has no site URL
            if (AppConfig.useCachedConfigs && OTTApplication.multilingualConfigList != null && config != null && config.getSiteURL() != null) {
                targetPathShareUrlPath = config.getSiteURL();
            } else {
                Configs config2 = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext());
                if (config2 != null && config2.getSiteURL() != null) {
                    targetPathShareUrlPath = config2.getSiteURL();
                }
            }
            if (targetPathShareUrlPath != null) {
                // A slash is added only when the base lacks one. For example, base "abc" and path
                // "x" give "abc/x", and base "abc/" gives the same. A base of one character or
                // less leaves the link empty, but sharing still proceeds.
                String lastChar = targetPathShareUrlPath.endsWith("/") ? "" : "/";
                if (targetPathShareUrlPath.length() > 1)
                    targetPathShareUrl = targetPathShareUrlPath + lastChar + callback.finalPackageName;
                Logger2.logInfo("targetPathShareUrl", targetPathShareUrlPath);
                // The shared text is the share name, two blank lines, then the share description.
                // The log above prints the base URL, not the full link.
                BottomRenderingDialogFragment.shareImageWithTextFor(callback.fragment, view.getContext(), templateInfo.getShareImageUrl(), templateInfo.getShareName() + " \n \n " + templateInfo.getShareDescription(), targetPathShareUrl);
            }
        }
    }

    static class SignInClickListener implements View.OnClickListener {
        final BottomTemplateCallback2 callback;
        final AppCompatButton button;
        SignInClickListener(BottomTemplateCallback2 callback, AppCompatButton button) {
            this.callback = callback;
            this.button = button;
        }
        @Override
        public void onClick(View view) {
            // Sets the analytics source before delegating, with an empty target, to the sign-in
            // handler.
            AnalyticsHelper.getInstance().setSource("bottom_overlay");
            BottomRenderingDialogFragment.handleButtonClickFor(callback.fragment, button, "", ButtonType.SIGNIN, true);
        }
    }

    static class StartOverClickListener implements View.OnClickListener {
        final BottomTemplateCallback2 callback;
        final Resources resources;
        final BottomTemplateInfo info;
        final BottomTemplateInfo.TemplateInfo templateInfo;
        final AppCompatButton button;
        StartOverClickListener(BottomTemplateCallback2 callback, Resources resources, BottomTemplateInfo info,
                BottomTemplateInfo.TemplateInfo templateInfo, AppCompatButton button) {
            this.callback = callback;
            this.resources = resources;
            this.info = info;
            this.templateInfo = templateInfo;
            this.button = button;
        }
        @Override
        public void onClick(View view) {
            // The event label is the start over string resource, which matches this button's
            // title, because that title is never customized.
            AnalyticsTracker.getInstance().logEventToProviders("click_event", AnalyticsHelper.getInstance().buildAttributes(resources.getString(R.string.start_over), null));
            String  target = BottomRenderingDialogFragment.resolveDeeplinkTargetFor(callback.fragment, info, callback.finalDataModel.getStartoverElementCode());
            if (target != null) {
                callback.fragment.fetchDeepLinkInfo(target, templateInfo.getTargetStartover());
            } else {
                BottomRenderingDialogFragment.handleButtonClickFor(callback.fragment, button, null, ButtonType.START_OVER, true);
            }
        }
    }

    static class StartOverLiveClickListener implements View.OnClickListener {
        final BottomTemplateCallback2 callback;
        final String source;
        final BottomTemplateInfo info;
        final BottomTemplateInfo.TemplateInfo templateInfo;
        final AppCompatButton button;
        StartOverLiveClickListener(BottomTemplateCallback2 callback, String source, BottomTemplateInfo info,
                BottomTemplateInfo.TemplateInfo templateInfo, AppCompatButton button) {
            this.callback = callback;
            this.source = source;
            this.info = info;
            this.templateInfo = templateInfo;
            this.button = button;
        }
        @Override
        public void onClick(View view) {
            // Past and live start-over both fall back to ButtonType.START_OVER and differ only in
            // the element code and target they use.
            AnalyticsTracker.getInstance().logEventToProviders("click_event", AnalyticsHelper.getInstance().buildAttributes(source, null));
            String  target = BottomRenderingDialogFragment.resolveDeeplinkTargetFor(callback.fragment, info, callback.finalDataModel.getStartoverLiveElementCode());
            if (target != null) {
                callback.fragment.fetchDeepLinkInfo(target, templateInfo.getTarget_startover_live());
            } else {
                BottomRenderingDialogFragment.handleButtonClickFor(callback.fragment, button, null, ButtonType.START_OVER, true);
            }
        }
    }

    static class StartOverPastClickListener implements View.OnClickListener {
        final BottomTemplateCallback2 callback;
        final String source;
        final BottomTemplateInfo info;
        final BottomTemplateInfo.TemplateInfo templateInfo;
        final AppCompatButton button;
        StartOverPastClickListener(BottomTemplateCallback2 callback, String source, BottomTemplateInfo info,
                BottomTemplateInfo.TemplateInfo templateInfo, AppCompatButton button) {
            this.callback = callback;
            this.source = source;
            this.info = info;
            this.templateInfo = templateInfo;
            this.button = button;
        }
        @Override
        public void onClick(View view) {
            AnalyticsTracker.getInstance().logEventToProviders("click_event", AnalyticsHelper.getInstance().buildAttributes(source, null));
            String  target = BottomRenderingDialogFragment.resolveDeeplinkTargetFor(callback.fragment, info, callback.finalDataModel.getStartoverPastElementCode());
            if (target != null) {
                callback.fragment.fetchDeepLinkInfo(target, templateInfo.getTarget_startover_past());
            } else {
                BottomRenderingDialogFragment.handleButtonClickFor(callback.fragment, button, null, ButtonType.START_OVER, true);
            }
        }
    }

    static class SubscribeClickListener implements View.OnClickListener {
        final BottomTemplateCallback2 callback;
        final String source;
        final AppCompatButton button;
        SubscribeClickListener(BottomTemplateCallback2 callback, String source, AppCompatButton button) {
            this.callback = callback;
            this.source = source;
            this.button = button;
        }
        @Override
        public void onClick(View view) {
            // Subscribe never tries a deeplink; it always logs and then calls the generic handler.
            AnalyticsTracker.getInstance().logEventToProviders("click_event", AnalyticsHelper.getInstance().buildAttributes(source, null));
            BottomRenderingDialogFragment.handleButtonClickFor(callback.fragment, button, null, ButtonType.SUBSCRIBE, true);
        }
    }

    static class TrailerClickListener implements View.OnClickListener {
        final BottomTemplateCallback2 callback;
        final String source;
        final BottomTemplateInfo info;
        final AppCompatButton button;
        TrailerClickListener(BottomTemplateCallback2 callback, String source, BottomTemplateInfo info, AppCompatButton button) {
            this.callback = callback;
            this.source = source;
            this.info = info;
            this.button = button;
        }
        @Override
        public void onClick(View view) {
            AnalyticsTracker.getInstance().logEventToProviders("click_event", AnalyticsHelper.getInstance().buildAttributes(source, null));
            String  target = BottomRenderingDialogFragment.resolveDeeplinkTargetFor(callback.fragment, info, callback.finalDataModel.getTrailerElementCode());
            if (target != null) {
                // Unlike the other deeplink listeners, the second argument is the trailer element
                // code itself, not a template target field.
                callback.fragment.fetchDeepLinkInfo(target, callback.finalDataModel.getTrailerElementCode());
            } else {
                BottomRenderingDialogFragment.handleButtonClickFor(callback.fragment, button, null, ButtonType.TRAILER, true);
            }
        }
    }

    static class UpgradeClickListener implements View.OnClickListener {
        final BottomTemplateCallback2 callback;
        final AppCompatButton button;
        UpgradeClickListener(BottomTemplateCallback2 callback, AppCompatButton button) {
            this.callback = callback;
            this.button = button;
        }
        @Override
        public void onClick(View view) {
            // Upgrade logs no analytics event before delegating.
            BottomRenderingDialogFragment.handleButtonClickFor(callback.fragment, button, null, ButtonType.UPGRADE, true);
        }
    }

    static class WatchLatestEpisodeClickListener implements View.OnClickListener{

        final BottomTemplateCallback2 callback;
        final String eventName;
        final BottomTemplateInfo bottomInfo;
        final BottomTemplateInfo.TemplateInfo templateItem;
        final AppCompatButton button;

        WatchLatestEpisodeClickListener(BottomTemplateCallback2 callback, String eventName, BottomTemplateInfo bottomInfo, BottomTemplateInfo.TemplateInfo templateItem, AppCompatButton button) {
            this.callback = callback;
            this.eventName = eventName;
            this.bottomInfo = bottomInfo;
            this.templateItem = templateItem;
            this.button = button;
        }

        @Override
        public void onClick(View v) {
            AnalyticsTracker.getInstance().logEventToProviders("click_event", AnalyticsHelper.getInstance().getClickEventParams(eventName, null));
            Logger2.debug("SSA>>33", "watchLatestEpisodesBtn::true");
            // Resolves the watch-now path only for this log line; the actual path below uses the
            // latest-episode element code.
            Logger2.debug("SSA>>33", "DeeplinkPathNew::" + BottomRenderingDialogFragment.resolveDeeplinkTargetFor(callback.fragment, bottomInfo, callback.finalDataModel.getWatchnowElementCode()));
            String watchnowPath = BottomRenderingDialogFragment.resolveDeeplinkTargetFor(callback.fragment, bottomInfo, callback.finalDataModel.getWatchLatestEpisodeElementCode());
            if (watchnowPath != null) {
                // The target holds dash-separated parts; the second one is handed to the fragment
                if (templateItem.getTarget_watch_latest_episode() != null && templateItem.getTarget_watch_latest_episode().contains("-")) {
                    // For example, a target "series-123-x" splits into "series", "123" and "x",
                    // and "123" becomes the asset id. A target without a dash leaves the stored
                    // asset id unchanged.
                    String[] arrayString = templateItem.getTarget_watch_latest_episode().split("-");
                    if (arrayString.length > 1) {
                        BottomRenderingDialogFragment.setAssetId(callback.fragment, arrayString[1]);
                    }
                }
                callback.fragment.fetchDeepLinkInfo(watchnowPath, templateItem.getTarget_watch_latest_episode());
            } else {
                BottomRenderingDialogFragment.handleButtonClickFor(callback.fragment, button, null, ButtonType.WATCH_EPISODE, true);
            }
        }
    }

    static class WatchNowClickListener implements View.OnClickListener {
        final BottomTemplateCallback2 callback;
        final String source;
        final BottomTemplateInfo info;
        final BottomTemplateInfo.TemplateInfo templateInfo;
        final AppCompatButton button;
        WatchNowClickListener(BottomTemplateCallback2 callback, String source, BottomTemplateInfo info,
                BottomTemplateInfo.TemplateInfo templateInfo, AppCompatButton button) {
            this.callback = callback;
            this.source = source;
            this.info = info;
            this.templateInfo = templateInfo;
            this.button = button;
        }
        @Override
        public void onClick(View view) {
            AnalyticsTracker.getInstance().logEventToProviders("click_event", AnalyticsHelper.getInstance().buildAttributes(source, null));
            Logger2.logDebug("SSA>>33", "watchNowButton::" + true);
            // The target is resolved twice, once for the log and once for use; both calls get the
            // same inputs.
            Logger2.logDebug("SSA>>33", "DeeplinkPath::" + BottomRenderingDialogFragment.resolveDeeplinkTargetFor(callback.fragment, info, callback.finalDataModel.getWatchnowElementCode()));
            String  target = BottomRenderingDialogFragment.resolveDeeplinkTargetFor(callback.fragment, info, callback.finalDataModel.getWatchnowElementCode());
            if (target != null) {
                callback.fragment.fetchDeepLinkInfo(target, templateInfo.getTargetWatchnow());
            } else {
                BottomRenderingDialogFragment.handleButtonClickFor(callback.fragment, button, null, ButtonType.WATCH_NOW, true);
            }
        }
    }

    static class WatchlistClickListener implements View.OnClickListener {
        final BottomTemplateCallback2 callback;
        final BottomTemplateInfo.TemplateInfo templateInfo;
        WatchlistClickListener(BottomTemplateCallback2 callback, BottomTemplateInfo.TemplateInfo templateInfo) {
            this.callback = callback;
            this.templateInfo = templateInfo;
        }
        @Override
        public void onClick(View view) {
            if (templateInfo != null) {
                if (templateInfo.getNetworkName() != null) {
                    AnalyticsHelper.getInstance().setNetworkName(templateInfo.getNetworkName());
                }
                if (templateInfo.getMediaContentType() != null) {
                    AnalyticsHelper.getInstance().setMediaContentType(templateInfo.getMediaContentType() != null && templateInfo.getMediaContentType().trim().length() > 0 ? templateInfo.getMediaContentType() : "-1");
                }
            }
            // Both the event label and the toast use the state before toggling: a current
            // favourite logs a removal and shows the removed toast, anything else logs an
            // addition.
            if (BottomRenderingDialogFragment.isFavourite(callback.fragment)) {
                AnalyticsTracker.getInstance().logEventToProviders("click_event", AnalyticsHelper.getInstance().buildAttributes("Watchlist_removed", null));
            } else {
                AnalyticsTracker.getInstance().logEventToProviders("click_event", AnalyticsHelper.getInstance().buildAttributes("Watchlist_added", null));
            }

            if (!BottomRenderingDialogFragment.isFavourite(callback.fragment)) {
                // getActivity() is dereferenced directly, so the fragment must still be attached
                // when the panel is clicked.
                AnalyticsHelper.getInstance().showToast(callback.fragment.getActivity().getResources().getString(R.string.favourite_add_success));
            } else {
                AnalyticsHelper.getInstance().showToast(callback.fragment.getActivity().getResources().getString(R.string.favourite_removed_success));
            }
            AnalyticsTracker.getInstance().trackMixpanelEvent("Favourites_CTA", AnalyticsHelper.getInstance().buildFavouriteParams(AnalyticsHelper.getInstance().getScreenName(),AnalyticsHelper.getInstance().getPageName(),callback.fragment.pendingValue == null ? "-1": callback.fragment.pendingValue,AnalyticsHelper.getInstance().getSectionName(),AnalyticsHelper.getInstance().getUserId()));
            // Runs last so the messages above reflect the pre-toggle state. Every captured view is
            // passed along so the fragment can re-render the sheet, together with the current
            // favourite state and the template's favourite target.
            BottomRenderingDialogFragment.toggleFavouriteFor(callback.fragment, callback.finalTvName, callback.finalTvDesc,
                    callback.finalAvailableTv, callback.finalIvBanner, callback.finalImg_NetworkIcon, callback.finalActionsLayout,
                    callback.finalMyExpiryLlayout, callback.finalListLayout, callback.finalWatchlistRefreshLayout, callback.finalMyAccountButtonLayout,
                    callback.finalProgressBar, callback.finalTvSubtitle, callback.finalTvSubtitle1, callback.finalTvSubtitle2,
                    callback.finalTvErrorText, callback.finalFavouriteLayout, callback.finalShareLayout,
                    callback.finalFavouriteBtn, callback.finalImg_primeLogo, callback.finalTvSubtitle4, callback.finalShareTextView,
                    callback.finalLineView, BottomRenderingDialogFragment.isFavourite(callback.fragment), templateInfo.getTarget_favourite()
            );
        }
    }
}
