/*
 * Turns the result of a media catalog request into the contents of a bottom dialog: images, text
 * rows, badges, action buttons, favourite and share controls, and rating rows. onSuccess passes
 * the result to renderTemplate. renderTemplate reads each show flag of the template, a string that
 * counts only when it equals "true" ignoring case. For each flag it fills or hides the views
 * captured at construction, stores values on the owning fragment through its static setters, and
 * attaches click listener objects that receive this callback. onFailure shows error text instead.
 * Both paths hide the progress bar, and a rendered template also gets an image resize once layout
 * has run.
 */
package com.evberen.ott.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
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

/**
 * Keeps final references to the owning fragment, the data model and every view it fills, so the
 * click listener classes built in renderTemplate can reach them through the instance they are
 * given. Only slot 0 of the catalog manager array changes after construction.
 */
class BottomTemplateCallback implements MediaCatalogManager.MediaCatalogCallback {

    /**
     * The owning dialog fragment. Template state goes through its static setters and getters. Its
     * fields for the bottom marker, the cast row, the theme preferences and the pending title are
     * written directly here.
     */
    final BottomRenderingDialogFragment fragment;
    /**
     * Supplies the fallback button labels and targets used when the template gives none. The
     * trailer section is the only one that checks it for null before use.
     */
    final BottomDataModel dataModel;

    // view references captured from outer fragment
    final ImageView showImageView, networkIconView;
    final TextView subtitleView, subtitle1View, subtitle2View, bookedView, notAvailableView, remainderView, tagView, badgeView, titleView, descriptionView, availableView, shareLabel, favouriteLabel;
    final LinearLayout actionsLayout, expiryLayout, extraLayout1, extraLayout2, extraLayout3, favouriteLayout, shareLayout;
    final AppCompatTextView errorView;
    final ProgressBar progressBar;
    final String extraText1, extraText2, extraText3;
    final View dividerView;
    final ImageView favouriteIcon, shareIcon;

    /**
     * A one-element holder shared with the caller. renderTemplate fills index 0 when it is null,
     * and because the array object is shared, the caller sees the same manager afterwards.
     */
    final MediaCatalogManager[] catalogManagers;
    /**
     * Only stores its arguments; no view is touched until a catalog result arrives. The views must
     * belong to the fragment passed in, since the listeners created later use both together.
     */
    BottomTemplateCallback(BottomRenderingDialogFragment fragment,
                                   MediaCatalogManager[] catalogManagers,
                                   ImageView showImageView,
                                   ImageView networkIconView,
                                   TextView subtitleView,
                                   TextView subtitle1View,
                                   TextView subtitle2View,
                                   TextView bookedView,
                                   TextView notAvailableView,
                                   TextView remainderView,
                                   TextView tagView,
                                   TextView badgeView,
                                   TextView titleView,
                                   TextView descriptionView,
                                   BottomDataModel dataModel,
                                   LinearLayout actionsLayout,
                                   ProgressBar progressBar,
                                   LinearLayout expiryLayout,
                                   LinearLayout extraLayout1,
                                   LinearLayout extraLayout2,
                                   LinearLayout extraLayout3,
                                   String extraText1,
                                   AppCompatTextView errorView,
                                   String extraText2,
                                   String extraText3,
                                   TextView availableView,
                                   LinearLayout favouriteLayout,
                                   ImageView favouriteIcon,
                                   TextView favouriteLabel,
                                   LinearLayout shareLayout,
                                   ImageView shareIcon,
                                   TextView shareLabel,
                                   View dividerView){
        this.fragment = fragment;
        this.catalogManagers = catalogManagers;
        this.showImageView = showImageView;
        this.networkIconView = networkIconView;
        this.subtitleView = subtitleView;
        this.subtitle1View = subtitle1View;
        this.subtitle2View = subtitle2View;
        this.bookedView = bookedView;
        this.notAvailableView = notAvailableView;
        this.remainderView = remainderView;
        this.tagView = tagView;
        this.badgeView = badgeView;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.dataModel = dataModel;
        this.actionsLayout = actionsLayout;
        this.progressBar = progressBar;
        this.expiryLayout = expiryLayout;
        this.extraLayout1 = extraLayout1;
        this.extraLayout2 = extraLayout2;
        this.extraLayout3 = extraLayout3;
        this.extraText1 = extraText1;
        this.errorView = errorView;
        this.extraText2 = extraText2;
        this.extraText3 = extraText3;
        this.availableView = availableView;
        this.favouriteLayout = favouriteLayout;
        this.favouriteIcon = favouriteIcon;
        this.favouriteLabel = favouriteLabel;
        this.shareLayout = shareLayout;
        this.shareIcon = shareIcon;
        this.shareLabel = shareLabel;
        this.dividerView = dividerView;
    }

    /**
     * Resizes the banner image for the device shape. Tablets in landscape get a full-height image
     * keeping the drawable's own aspect ratio; every other case gets a full-width 16:9 frame. It
     * reads measured sizes, so it only gives useful numbers after layout, which is why
     * renderTemplate posts it to the view.
     */
    private static void adjustImageSize(ImageView showImageView) {
        Context context = showImageView.getContext();
        // The cast requires the image's parent to be a FrameLayout; any other parent type makes
        // this line throw ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) showImageView.getLayoutParams();

        boolean isTabletMode =  BottomRenderingDialogFragment.isTablet(context);
        boolean isLandscapeMode =  BottomRenderingDialogFragment.isLandscape(context);

        // Both checks come from the fragment's static helpers. A phone in landscape takes the 16:9
        // branch, the same as any portrait device.
        if (isTabletMode && isLandscapeMode) {
            // Tablet Landscape → Match parent height, maintain image's natural aspect ratio
            Drawable drawable = showImageView.getDrawable();
            // Uses whatever drawable the view holds at that moment, which may still be the
            // placeholder if the image load has not finished. With no drawable, or with a
            // non-positive intrinsic size, the layout params are left unchanged and
            // setLayoutParams is skipped.
            if (drawable == null) {
                return;
            }

            int imageWidth = drawable.getIntrinsicWidth();
            int imageHeight = drawable.getIntrinsicHeight();
            if (imageWidth <= 0 || imageHeight <= 0) {
                return;
            }

            // Width follows from the parent's measured height. Example: a 1280 by 720 drawable
            // gives a ratio of about 1.778, so a parent 800 px tall yields a width of (int)(800 ×
            // 1.778) = 1422 px and a height of 800 px, centred in the frame.
            int parentHeight = ((View) showImageView.getParent()).getHeight();
            float aspectRatio = (float) imageWidth / imageHeight;

            params.width = (int) (parentHeight * aspectRatio);
            params.height = parentHeight;
            params.gravity = Gravity.CENTER;
        } else {
            // Phone or Tablet Portrait → Maintain 16:9 ratio and fill width
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Integer arithmetic gives a 16:9 height from the measured width. Example: width 1080
            // gives 1080 × 9 = 9720, and 9720 / 16 = 607 px after truncation. Before layout the
            // width is 0, so the height would also be 0.
            params.height = showImageView.getWidth() * 9 / 16;

            // Turning off adjustViewBounds and cropping from the centre makes the drawable fill
            // the fixed 16:9 box instead of resizing the view to the image.
            showImageView.setAdjustViewBounds(false);
            showImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        showImageView.setLayoutParams(params);
    }

    /**
     * Builds the whole dialog from one template response, in a fixed order: images and network
     * data, then response JSON flags, then text rows and title, then the description, bottom
     * marker and action buttons, then availability notes, favourite, share, rating, language and
     * age rows. A null template skips all of that but still hides the progress bar and schedules
     * the image resize. The order matters because later steps overwrite the same views, for
     * example the subtitle and bottom marker.
     */
    public void renderTemplate(BottomTemplateInfo bottomTemplateInfo) {
        OttLog.error("bottomTemplateInfo", "+++++++++++++++++" + bottomTemplateInfo.getData());
        BottomTemplateInfo.TemplateInfo templateInfo = bottomTemplateInfo.getData();
        // Stores the template on the fragment before the null check, so a null template is stored
        // too.
        BottomRenderingDialogFragment.setTemplateInfo(fragment, templateInfo);
        // Resources come from the host activity, so string and dimension values follow the
        // activity's configuration.
        Resources resources = BottomRenderingDialogFragment.getHostActivity(fragment).getResources();
        resources.getDimension(R.dimen.action_width);
        resources.getDimension(R.dimen.margin_default_90);
        resources.getDimension(R.dimen.margin_default_90);
        // A dimension converted to whole pixels. It is used later as the fixed height of the
        // standard action button and of the pause/play divider params.
        int additionalLeftSideButton = (int) resources.getDimension(R.dimen.margin_default_40);
        resources.getDimension(R.dimen.action_button_height);
        // Running insertion index into actionsLayout. Each button that is shown increments it just
        // before being added, so the first button goes to index 0 and later ones follow in the
        // order of the checks below. The value stays -1 when no button is shown, and the check
        // near the end uses that to decide whether the actions row becomes visible.
        int leftSideId = -1;
        if (templateInfo != null) {
            // Creates the catalog manager once, using the application's current context; later
            // renders reuse it through the shared array.
            if (catalogManagers[0] == null)
                catalogManagers[0] = SdkProvider.Companion.initMediaCatalogManager(OTTApplication.getCurrentContext());
            // Loads the banner only when the show flag is "true" and the activity still exists and
            // is not finishing. The path goes through the catalog manager, and the default banner
            // drawable is used both while loading and on error.
            if (templateInfo.getShowImage() != null && templateInfo.getShowImage().equalsIgnoreCase("true")) {
                if (null != fragment.getActivity() && !fragment.getActivity().isFinishing()) {
                    RequestBuilder<Drawable> requestBuilder = Glide.with(BottomRenderingDialogFragment.getHostActivity(fragment)).load(catalogManagers[0].getImageAbsolutePath(templateInfo.getImage()));
                    requestBuilder = requestBuilder.placeholder(R.drawable.ic_banner_default);
                    requestBuilder = requestBuilder.error(R.drawable.ic_banner_default);
                    requestBuilder.into(showImageView);
                }
            }
            // The network icon view is made visible before the load starts. When the activity is
            // gone or finishing, its visibility is left untouched.
            if (templateInfo.getShow_networkIcon() != null && templateInfo.getShow_networkIcon().equalsIgnoreCase("true")) {
                if (null != fragment.getActivity() && !fragment.getActivity().isFinishing()) {
                    networkIconView.setVisibility(View.VISIBLE);
                    RequestBuilder<Drawable> requestBuilder = Glide.with(BottomRenderingDialogFragment.getHostActivity(fragment)).load(catalogManagers[0].getImageAbsolutePath(templateInfo.getNetworkIcon()));
                    requestBuilder = requestBuilder.placeholder(R.drawable.ic_banner_default);
                    requestBuilder = requestBuilder.error(R.drawable.ic_banner_default);
                    requestBuilder.into(networkIconView);
                }
            }
            // Network name and icon are recorded on the fragment whenever present, whatever their
            // show flags. The dialog params can replace the name again further down.
            if (templateInfo.getNetworkName() != null) {
                BottomRenderingDialogFragment.setNetworkName(fragment, templateInfo.getNetworkName());
            }
            if (templateInfo.getNetworkIcon() != null) {
                BottomRenderingDialogFragment.setNetworkIcon(fragment, templateInfo.getNetworkIcon());
            }
            try {
                // Reads flags from the raw response JSON. isSdk is set explicitly to true or false
                // on every call that has JSON. Asset and trailer ids are only set when the key
                // exists with a non-empty value, so an earlier value is kept otherwise.
                if (bottomTemplateInfo.getTemplateResponseJson() != null) {
                    if (bottomTemplateInfo.getTemplateResponseJson().has("isSdk") && bottomTemplateInfo.getTemplateResponseJson().getString("isSdk").equalsIgnoreCase("true")) {
                        BottomRenderingDialogFragment.setIsSdk(fragment, true);
                    } else {
                        BottomRenderingDialogFragment.setIsSdk(fragment, false);
                    }
                    if (bottomTemplateInfo.getTemplateResponseJson().has("assetId") && !bottomTemplateInfo.getTemplateResponseJson().getString("assetId").isEmpty()) {
                        BottomRenderingDialogFragment.setAssetId(fragment, bottomTemplateInfo.getTemplateResponseJson().getString("assetId"));
                    }
                    if (bottomTemplateInfo.getTemplateResponseJson().has("trailerAssetId") && !bottomTemplateInfo.getTemplateResponseJson().getString("trailerAssetId").isEmpty()) {
                        BottomRenderingDialogFragment.setTrailerAssetId(fragment, bottomTemplateInfo.getTemplateResponseJson().getString("trailerAssetId"));
                    }
                }
            } catch (JSONException e) {
                // A malformed JSON value stops the render here by rethrowing as an unchecked
                // exception. No later view work in this method runs, and the progress bar stays
                // up.
                throw new RuntimeException(e);
            }
            // Any exception in this block is swallowed and ends it at that point.
            try {
                // An empty or null subtitle hides the view. A non-empty subtitle whose show flag
                // is not "true" leaves the view's visibility and text as they already were, rather
                // than hiding it. The same rule applies to subtitle 1 and subtitle 2.
                String subtitles = templateInfo.getSubtitle();
                if (subtitles == null || subtitles.equalsIgnoreCase("")) {
                    subtitleView.setVisibility(View.GONE);
                } else {
                    if (templateInfo.getShowSubtitle() != null && templateInfo.getShowSubtitle().equalsIgnoreCase("true")) {
                        subtitleView.setText(subtitles);
                        subtitleView.setVisibility(View.VISIBLE);
                    }
                }

                String subtitleslayout = templateInfo.getSubtitle1();
                if (subtitleslayout == null || subtitleslayout.equalsIgnoreCase("")) {
                    subtitle1View.setVisibility(View.GONE);
                } else {
                    if (templateInfo.getShowSubtitle1() != null && templateInfo.getShowSubtitle1().equalsIgnoreCase("true")) {
                        subtitle1View.setText(subtitleslayout);
                        subtitle1View.setVisibility(View.VISIBLE);
                    }
                }

                String subtitles2 = templateInfo.getSubtitle2();
                // Subtitle 2 is cleared first because subtitle 3 is appended to its current text.
                // Example: subtitle 2 "S1" and subtitle 3 " Drama" with both flags "true" give "S1
                // Drama" in the same view.
                subtitle2View.setText("");
                if (subtitles2 == null || subtitles2.equalsIgnoreCase("")) {
                    subtitle2View.setVisibility(View.GONE);
                } else {
                    if ((templateInfo.getShowSubtitle2() != null && templateInfo.getShowSubtitle2().equalsIgnoreCase("true"))) {
                        subtitle2View.setText(subtitles2);
                        subtitle2View.setVisibility(View.VISIBLE);
                    }
                }

                String subtitles3 = templateInfo.getSubtitle3();
                if ((subtitles3 != null) && (!subtitles3.equalsIgnoreCase(""))) {
                    if (templateInfo.getShowSubtitle3() != null && templateInfo.getShowSubtitle3().equalsIgnoreCase("true")) {
                        subtitle2View.setText(subtitle2View.getText() + subtitles3);
                        subtitle2View.setVisibility(View.VISIBLE);
                    }
                }
                // A final blank check hides the shared view when neither part added visible text,
                // including text that is only spaces.
                if (subtitle2View.getText() != null && subtitle2View.getText().toString().trim().length() == 0)
                    subtitle2View.setVisibility(View.GONE);


                String booked = templateInfo.getBooked();
                if ((booked != null) && (!booked.equalsIgnoreCase(""))) {
                    if (templateInfo.getShow_booked() != null && templateInfo.getShow_booked().equalsIgnoreCase("true")) {
                        // Set the text
                        String currentText = bookedView.getText().toString();
                        String updatedText = currentText + booked;
                        bookedView.setText(updatedText);
                        // Set text size to 10sp
                        bookedView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        // Set the booked text color
                        bookedView.setTextColor(fragment.getResources().getColor(R.color.booked_text_color));
                        // Add the tick icon to the left
                        Drawable tickIcon = ContextCompat.getDrawable(bookedView.getContext(), R.drawable.booked_tick);
                        if (tickIcon != null) {
                            // Set the size (12dp)
                            int tickSize = (int) (12 * bookedView.getContext().getResources().getDisplayMetrics().density);
                            tickIcon.setBounds(0, 0, tickSize, tickSize);
                            // Set the drawable to the TextView
                            bookedView.setCompoundDrawables(tickIcon, null, null, null);
                            // Add padding between the icon and text (e.g., 3dp)
                            int padding = (int) (3 * bookedView.getContext().getResources().getDisplayMetrics().density);
                            bookedView.setCompoundDrawablePadding(padding);
                            bookedView.setGravity(Gravity.CENTER_VERTICAL);
                        }

                        // Make the TextView visible
                        bookedView.setVisibility(View.VISIBLE);
                    }
                }
                // Hides the row whenever its text ends up blank, even if the view started out
                // visible. The same check follows every badge-style row below.
                if (bookedView.getText() != null && bookedView.getText().toString().trim().length() == 0)
                    bookedView.setVisibility(View.GONE);

                String not_available = templateInfo.getNot_available();
                if ((not_available != null) && (!not_available.equalsIgnoreCase(""))) {
                    if (templateInfo.getShow_not_available() != null && templateInfo.getShow_not_available().equalsIgnoreCase("true")) {
                        // Set the text
                        String currentText = notAvailableView.getText().toString();
                        String updatedText = currentText + not_available;
                        notAvailableView.setText(updatedText);
                        // Set text size to 12sp
                        notAvailableView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        // Create the background drawable (outline with red border and black fill)
                        GradientDrawable background = new GradientDrawable();
                        background.setColor(Color.BLACK); // black background color
                        background.setStroke((int) (1 * notAvailableView.getContext().getResources().getDisplayMetrics().density), Color.RED); // Red border
                        background.setCornerRadius(5 * notAvailableView.getContext().getResources().getDisplayMetrics().density); // Rounded corners
                        // Set the background to the TextView
                        notAvailableView.setBackground(background);
                        // Add the info icon to the left
                        Drawable tickIcon = ContextCompat.getDrawable(notAvailableView.getContext(), R.drawable.info_red);
                        if (tickIcon != null) {
                            // Set the size (12dp)
                            int tickSize = (int) (12 * notAvailableView.getContext().getResources().getDisplayMetrics().density);
                            tickIcon.setBounds(0, 0, tickSize, tickSize);
                            // Set the drawable to the TextView
                            notAvailableView.setCompoundDrawables(tickIcon, null, null, null);
                            // Add padding between the icon and text (e.g., 3dp)
                            int padding = (int) (3 * notAvailableView.getContext().getResources().getDisplayMetrics().density);
                            notAvailableView.setCompoundDrawablePadding(padding);
                            notAvailableView.setGravity(Gravity.CENTER_VERTICAL);
                        }
                        // Inner padding around the text and icon: 8 dp horizontal and 6 dp
                        // vertical. At density 2.0 that is 16 px by 12 px.
                        int verticalPadding = (int) (6 * notAvailableView.getContext().getResources().getDisplayMetrics().density);
                        int horizontalPadding = (int) (8 * notAvailableView.getContext().getResources().getDisplayMetrics().density);
                        notAvailableView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                        // Make the TextView visible
                        notAvailableView.setVisibility(View.VISIBLE);
                    }
                }
                if (notAvailableView.getText() != null && notAvailableView.getText().toString().trim().length() == 0)
                    notAvailableView.setVisibility(View.GONE);


                String remainder = templateInfo.getRemainder();
                if ((remainder != null) && (!remainder.equalsIgnoreCase(""))) {
                    if (templateInfo.getShow_remainder() != null && templateInfo.getShow_remainder().equalsIgnoreCase("true")) {
                        // When a badge is also shown, the remainder's start margin is set to 0 dp,
                        // which is 0 px at any density, so it sits directly against the badge.
                        // Without a badge the layout's own margin stays. The cast needs
                        // margin-capable layout params.
                        if ((templateInfo.getBadge() != null) && (!templateInfo.getBadge().equalsIgnoreCase(""))) {
                            if (templateInfo.getShow_badge() != null && templateInfo.getShow_badge().equalsIgnoreCase("true")) {
                                // Get the LayoutParams of the remainderView
                                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) remainderView.getLayoutParams();
                                // Set the new margin (left margin in pixels)
                                int marginLeftInDp = 0;
                                int marginLeftInPx = (int) (marginLeftInDp * remainderView.getContext().getResources().getDisplayMetrics().density);   // Update the margin
                                layoutParams.setMarginStart(marginLeftInPx);
                                // Apply the updated layout params
                                remainderView.setLayoutParams(layoutParams);
                            }
                        }
                        // Set the text
                        String currentText = remainderView.getText().toString();
                        String updatedText = currentText + remainder;
                        remainderView.setText(updatedText);
                        remainderView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        // Set the remainder text color
                        remainderView.setTextColor(fragment.getResources().getColor(R.color.remainder_text_color));
                        // Add the stopwatch icon to the left
                        Drawable tickIcon = ContextCompat.getDrawable(remainderView.getContext(), R.drawable.live_event_stopwatch);
                        if (tickIcon != null) {
                            // Set the size (12dp)
                            int tickSize = (int) (12 * remainderView.getContext().getResources().getDisplayMetrics().density);
                            tickIcon.setBounds(0, 0, tickSize, tickSize);
                            // Set the drawable to the TextView
                            remainderView.setCompoundDrawables(tickIcon, null, null, null);
                            // Add padding between the icon and text (e.g., 3dp)
                            int padding = (int) (3 * remainderView.getContext().getResources().getDisplayMetrics().density);
                            remainderView.setCompoundDrawablePadding(padding);
                            remainderView.setGravity(Gravity.CENTER_VERTICAL);
                        }
                        // Make the TextView visible
                        remainderView.setVisibility(View.VISIBLE);
                    }
                }
                if (remainderView.getText() != null && remainderView.getText().toString().trim().length() == 0)
                    remainderView.setVisibility(View.GONE);

                // The tag is drawn as white 9 sp text on a rounded rectangle in the event tag
                // colour. It has 2 dp corners and 3 dp padding on all sides; at density 2.0 that
                // is 4 px corners and 6 px padding.
                String tag = templateInfo.getTag();
                if ((tag != null) && (!tag.equalsIgnoreCase(""))) {
                    if (templateInfo.getShow_tag() != null && templateInfo.getShow_tag().equalsIgnoreCase("true")) {
                        // Set the text
                        String currentText = tagView.getText().toString();
                        String updatedText = currentText + tag;
                        tagView.setText(updatedText);
                        // Set text size to 9sp
                        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                        // Set text color to white
                        tagView.setTextColor(fragment.getResources().getColor(R.color.white));
                        // Rounded background
                        GradientDrawable background = new GradientDrawable();
                        background.setShape(GradientDrawable.RECTANGLE);
                        background.setColor(ContextCompat.getColor(tagView.getContext(), R.color.event_tag_bg_color)); // Background color
                        background.setCornerRadius(2 * tagView.getResources().getDisplayMetrics().density); // Rounded corners

                        // Set the padding
                        int paddingPx = (int) (3 * tagView.getResources().getDisplayMetrics().density); // Convert dp to pixels
                        tagView.setPadding(paddingPx, paddingPx, paddingPx, paddingPx); // Set padding for all sides

                        // Apply the background to the TextView
                        tagView.setBackground(background);
                        // Make the TextView visible
                        tagView.setVisibility(View.VISIBLE);
                    }
                }
                if ((tagView.getText() != null) && (tagView.getText().toString().trim().length() == 0))
                    tagView.setVisibility(View.GONE);

                // The badge uses black text on the remainder colour, so it pairs visually with the
                // remainder row that moves next to it.
                String badge = templateInfo.getBadge();
                if ((badge != null) && (!badge.equalsIgnoreCase(""))) {
                    if (templateInfo.getShow_badge() != null && templateInfo.getShow_badge().equalsIgnoreCase("true")) {
                        // Set the text
                        String currentText = badgeView.getText().toString();
                        String updatedText = currentText + badge;
                        badgeView.setText(updatedText);
                        // Set text size to 10sp
                        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        // Set text color to black
                        badgeView.setTextColor(fragment.getResources().getColor(R.color.black));
                        // Rounded background
                        GradientDrawable background = new GradientDrawable();
                        background.setShape(GradientDrawable.RECTANGLE);
                        background.setColor(ContextCompat.getColor(badgeView.getContext(), R.color.remainder_text_color)); // Background color
                        background.setCornerRadius(2 * badgeView.getResources().getDisplayMetrics().density); // Rounded corners

                        // Set the padding
                        int paddingPx = (int) (3 * badgeView.getResources().getDisplayMetrics().density); // Convert dp to pixels
                        badgeView.setPadding(paddingPx, paddingPx, paddingPx, paddingPx); // Set padding for all sides

                        // Apply the background to the TextView
                        badgeView.setBackground(background);
                        // Make the TextView visible
                        badgeView.setVisibility(View.VISIBLE);
                    }
                }
                if ((badgeView.getText() != null) && (badgeView.getText().toString().trim().length() == 0))
                    badgeView.setVisibility(View.GONE);



                // The template name is kept on the fragment, set as the title and passed to
                // analytics as the content name. Only when the name is empty does the title come
                // from the dialog params entry.
                fragment.pendingValue = templateInfo.getName();
                if (fragment.pendingValue != null && !fragment.pendingValue.equalsIgnoreCase("")) {
                    titleView.setText(fragment.pendingValue);
                    AnalyticsHelper.getInstance().setContentName(fragment.pendingValue);
                } else if (BottomRenderingDialogFragment.getDialogParams().containsKey("dialog_key_message_title")) {
                    titleView.setText((CharSequence) BottomRenderingDialogFragment.getDialogParams().get("dialog_key_message_title"));
                }
                // Always stores the dialog params title, not the template name. String.valueOf
                // turns a missing entry into the text "null".
                BottomRenderingDialogFragment.setMessageTitle(fragment, String.valueOf(BottomRenderingDialogFragment.getDialogParams().get("dialog_key_message_title")));
            } catch (Exception e) {
            }
            // Copies network and content fields from the dialog params onto the fragment. This
            // overrides the template's network name set earlier. A value of another type fails the
            // String cast and, being inside this try, silently ends the copying at that entry.
            try {
                if (BottomRenderingDialogFragment.getDialogParams().containsKey("network_name"))
                    BottomRenderingDialogFragment.setNetworkName(fragment, (String) BottomRenderingDialogFragment.getDialogParams().get("network_name"));
                if (BottomRenderingDialogFragment.getDialogParams().containsKey("network_code"))
                    BottomRenderingDialogFragment.setNetworkCode(fragment, (String) BottomRenderingDialogFragment.getDialogParams().get("network_code"));
                if (BottomRenderingDialogFragment.getDialogParams().containsKey("content_type"))
                    BottomRenderingDialogFragment.setContentType(fragment, (String) BottomRenderingDialogFragment.getDialogParams().get("content_type"));
                if (BottomRenderingDialogFragment.getDialogParams().containsKey("content_type_info"))
                    BottomRenderingDialogFragment.setContentTypeInfo(fragment, (String) BottomRenderingDialogFragment.getDialogParams().get("content_type_info"));
            } catch (Exception e) {
            }
            // Runs after the subtitle block, so a shown duration replaces the subtitle text in the
            // same view and forces it visible.
            String showDuraion = templateInfo.getShowDuration();
            if (showDuraion != null && !showDuraion.equalsIgnoreCase("") && showDuraion.equalsIgnoreCase("true")) {
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setText(templateInfo.getDuration());
            }
            // Description priority: the template description wins when its flag is "true".
            // Otherwise the upgrade text fills the view, and the subscribe text is used only if
            // the view is still not visible. Example: with the description flag false and both
            // upgrade and subscribe flags true, the upgrade value is shown.
            if (templateInfo.getShowDescription() != null && templateInfo.getShowDescription().equalsIgnoreCase("true")) {
                descriptionView.setText(templateInfo.getDescription());
                descriptionView.setVisibility(View.VISIBLE);
            } else {
                descriptionView.setVisibility(View.GONE);
            }
            if (templateInfo.getShow_description_upgrade() != null && templateInfo.getShow_description_upgrade().equalsIgnoreCase("true")) {
                if (descriptionView.getVisibility() != View.VISIBLE) {
                    String description = dataModel.getShowDescriptionUpgradeValue();
                    descriptionView.setText(description);
                    descriptionView.setVisibility(View.VISIBLE);
                }
            }
            if (templateInfo.getShow_description_subscribe() != null && templateInfo.getShow_description_subscribe().equalsIgnoreCase("true")) {
                if (descriptionView.getVisibility() != View.VISIBLE) {
                    String description = dataModel.getShowDescriptionSubscribeValue();
                    descriptionView.setText(description);
                    descriptionView.setVisibility(View.VISIBLE);
                }
            }

            // Standard button params: full width within a weighted row (weight 1), a fixed height
            // from the dimension read above, and a 10 px end margin. The partial and form-cancel
            // params instead wrap their height and use a 20 px end margin.
            LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, additionalLeftSideButton, (float) 1);
            buttonLayoutParams.setMargins(0, 0, 10, 0);

            LinearLayout.LayoutParams buttonLayoutParamsPartial = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 1);
            buttonLayoutParamsPartial.setMargins(0, 0, 20, 0);
            LinearLayout.LayoutParams buttonFormCancelLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 1);
            buttonFormCancelLayoutParams.setMargins(0, 0, 20, 0);
            // Every action button is inflated with this themed context, so the action button style
            // applies to each of them.
            ContextThemeWrapper buttonContext = new ContextThemeWrapper(BottomRenderingDialogFragment.getHostActivity(fragment), R.style.style_action_button);

            // These two param sets are not applied here; they are handed to the record, favourite,
            // expiry and delete listeners for use when those listeners act.
            LinearLayout.LayoutParams buttonLayoutParamsPausePlayButton = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            buttonLayoutParamsPausePlayButton.setMargins(0, 5, 20, 5);

            LinearLayout.LayoutParams buttonLayoutParamsPausePlayDivider = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, additionalLeftSideButton);
            buttonLayoutParamsPausePlayDivider.setMargins(20, 0, 25, 20);

            // All three markers write the same view, so when several flags are "true" the last one
            // wins: available soon beats expires today, which beats the plain expiry text. No
            // branch hides the marker, so it keeps whatever visibility it had when all are off.
            String showExpires = templateInfo.getShowExpires();
            OttLog.error("showExpires", "+++++++++++" + showExpires);
            if (showExpires != null && showExpires.equalsIgnoreCase("true")) {
                fragment.bottomMarkerTv.setBackground(resources.getDrawable(R.drawable.bottom_rendering_button_error_bg));
                fragment.bottomMarkerTv.setText(templateInfo.getExpires());
                fragment.bottomMarkerTv.setVisibility(View.VISIBLE);
            }

            // Expires today badge
            String showExpiresToday = templateInfo.getShow_expires_today();
            if (showExpiresToday != null && showExpiresToday.equalsIgnoreCase("true")) {
                fragment.bottomMarkerTv.setBackground(resources.getDrawable(R.drawable.bottom_rendering_button_error_bg));
                fragment.bottomMarkerTv.setText(dataModel.getExpires_todayValue());
                fragment.bottomMarkerTv.setVisibility(View.VISIBLE);
            }

            // Available soon badge
            String showFutureProgramme = templateInfo.getShow_available_soon_label();
            OttLog.error("setShow_available_soon_label", "+++++++++++" + showFutureProgramme);
            if (showFutureProgramme != null && showFutureProgramme.equalsIgnoreCase("true")) {
                fragment.bottomMarkerTv.setBackground(resources.getDrawable(R.drawable.alert_availablesoon_bg));
                fragment.bottomMarkerTv.setText(dataModel.getAvailable_soon_label());
                fragment.bottomMarkerTv.setVisibility(View.VISIBLE);
            }
            // Bottom padding of 30 raw pixels under the button row, independent of density.
            actionsLayout.setPadding(0,0,0,30);
            if (templateInfo.getNetworkIcon() != null) {
                BottomRenderingDialogFragment.setNetworkIcon(fragment, templateInfo.getNetworkIcon());
            }
            // Label resolution order: data model value, then resolveTemplateKeyFor on it, then the
            // string resource if the result is null or empty. Most buttons below follow this
            // order.
            String showWatchnow = templateInfo.getShowWatchnow();
            if (showWatchnow != null && showWatchnow.equalsIgnoreCase("true")) {
                String watchNow = dataModel.getWatchNowValue();

                watchNow = BottomRenderingDialogFragment.resolveTemplateKeyFor(fragment, bottomTemplateInfo, watchNow);
                if (watchNow == null || watchNow.equalsIgnoreCase("")) {
                    watchNow = resources.getString(R.string.watch_now);
                }
                leftSideId++;
                // Passes a literal 0 as the index; this equals leftSideId because watch now is the
                // first button that can be added.
                AppCompatButton watchNowButton = (AppCompatButton) BottomRenderingDialogFragment.createActionButtonFor(fragment, watchNow, templateInfo.getTargetWatchnow(), 0, buttonLayoutParams, R.drawable.bg_tv_action_button_background, buttonContext);
                final String finalWatchNow = watchNow;
                watchNowButton.setOnClickListener(new WatchNowClickListener(this, finalWatchNow, bottomTemplateInfo, templateInfo, watchNowButton));
                actionsLayout.addView(watchNowButton, leftSideId);
            }

            // Rent increments the index before reading its label, unlike watch now. The position
            // is the same either way, since each shown button adds exactly one to the index.
            String show_rent = templateInfo.getShow_rent();
            if (show_rent != null && show_rent.equalsIgnoreCase("true")) {
                leftSideId++;
                String rent = dataModel.getRentValue();

                rent = BottomRenderingDialogFragment.resolveTemplateKeyFor(fragment, bottomTemplateInfo, rent);
                if (rent == null || rent.equalsIgnoreCase("")) {
                    rent = resources.getString(R.string.rent);
                }
                AppCompatButton rentButton = (AppCompatButton) BottomRenderingDialogFragment.createActionButtonFor(fragment, rent, templateInfo.getTarget_rent(), leftSideId, buttonLayoutParams, R.drawable.bg_tv_action_button_background, buttonContext);
                final String finalRent = rent;
                rentButton.setOnClickListener(new RentClickListener(this, finalRent));
                actionsLayout.addView(rentButton, leftSideId);
            }
            String showWatchlive = templateInfo.getShowWatchlive();
            if (showWatchlive != null && showWatchlive.equalsIgnoreCase("true")) {
                leftSideId++;

                String watchLive_ = dataModel.getWatchLiveValue();

                watchLive_ = BottomRenderingDialogFragment.resolveTemplateKeyFor(fragment, bottomTemplateInfo, watchLive_);
                // A non-empty watch-live label in the template overrides the resolved data model
                // label. The resource string is used only when both are empty.
                if (!TextUtils.isEmpty(templateInfo.getWatchlive())) {
                    watchLive_ = templateInfo.getWatchlive();
                } else if (watchLive_ == null || watchLive_.equalsIgnoreCase("")) {
                    watchLive_ = resources.getString(R.string.watch_live);
                }
                AppCompatButton watchLiveButton = (AppCompatButton) BottomRenderingDialogFragment.createActionButtonFor(fragment, watchLive_, templateInfo.getTargetWatchlive(), leftSideId, buttonLayoutParams, R.drawable.bg_tv_action_button_background, buttonContext);
                final String finalWatchLive = watchLive_;
                Logger2.debug(fragment.logTag, "packageName: "+BottomRenderingDialogFragment.getNetworkName(fragment));
                Logger2.debug(fragment.logTag, "channelName: "+BottomRenderingDialogFragment.getMessageTitle(fragment));
                Logger2.debug(fragment.logTag, "contentType: "+BottomRenderingDialogFragment.getContentTypeInfo(fragment));
                watchLiveButton.setOnClickListener(new WatchLiveButtonClickListener(this,
                        finalWatchLive, bottomTemplateInfo, templateInfo, watchLiveButton));

                actionsLayout.addView(watchLiveButton, leftSideId);
            }
            String showStartover = templateInfo.getShowStartover();
            if (showStartover != null && showStartover.equalsIgnoreCase("true")) {
                // Start over always uses the resource string; no data model value or template key
                // is consulted.
                String startOver = resources.getString(R.string.start_over);
                leftSideId++;
                AppCompatButton startOverButton = (AppCompatButton) BottomRenderingDialogFragment.createActionButtonFor(fragment, startOver, templateInfo.getTargetStartover(), leftSideId, buttonLayoutParams, R.drawable.bg_tv_action_button_background, buttonContext);
                startOverButton.setOnClickListener(new StartOverClickListener(this, resources, bottomTemplateInfo, templateInfo, startOverButton));
                actionsLayout.addView(startOverButton, leftSideId);
            }

            String showResume = templateInfo.getShowResume();
            if (showResume != null && showResume.equalsIgnoreCase("true")) {
                String resume = dataModel.getResumeValue();

                resume = BottomRenderingDialogFragment.resolveTemplateKeyFor(fragment, bottomTemplateInfo, resume);
                if (resume == null || resume.equalsIgnoreCase("")) {
                    resume = resources.getString(R.string.resume);
                }

                leftSideId++;
                // Resume adds a whole layout rather than a bare button. The fragment builds it
                // with the watched position, and the listener is attached to the button found
                // inside by id. The resume target is also stored as that button's tag.
                View resumeButtonLayout = BottomRenderingDialogFragment.createResumeButtonLayoutFor(fragment, resume, templateInfo.getTarget_resume(), templateInfo.getWatchedPosition(), leftSideId, buttonLayoutParams, buttonContext);
                View comps = resumeButtonLayout;
                AppCompatButton startReusmeButton = comps.findViewById(R.id.resumeButton);
                startReusmeButton.setTag(templateInfo.getTarget_resume());
                startReusmeButton.setOnClickListener(new ResumeClickListener(this, resume, bottomTemplateInfo, templateInfo, startReusmeButton));
                actionsLayout.addView(resumeButtonLayout, leftSideId);
            }

            // The past and live start-over variants take their labels straight from the data
            // model, without template key resolution, and fall back to the same start-over string.
            String show_startover_past = templateInfo.getShow_startover_past();
            if (show_startover_past != null && show_startover_past.equalsIgnoreCase("true")) {
                String startover_past = dataModel.getStartOverPastValue();
                if (startover_past == null || startover_past.equalsIgnoreCase("")) {
                    startover_past = resources.getString(R.string.start_over);
                }
                leftSideId++;

                AppCompatButton startOverButton = (AppCompatButton) BottomRenderingDialogFragment.createActionButtonFor(fragment, startover_past, templateInfo.getTarget_startover_past(), leftSideId, buttonLayoutParams, R.drawable.bg_tv_action_button_background, buttonContext);
                final String finalStartover_past = startover_past;
                startOverButton.setOnClickListener(new StartOverPastClickListener(this, finalStartover_past, bottomTemplateInfo, templateInfo, startOverButton));
                actionsLayout.addView(startOverButton, leftSideId);
            }

            // Start over Live catchup
            String show_startover_live = templateInfo.getShow_startover_live();
            if (show_startover_live != null && show_startover_live.equalsIgnoreCase("true")) {
                String startover_live = dataModel.getStartOverLiveValue();
                if (startover_live == null || startover_live.equalsIgnoreCase("")) {
                    startover_live = resources.getString(R.string.start_over);
                }
                leftSideId++;
                AppCompatButton startOverButton = (AppCompatButton) BottomRenderingDialogFragment.createActionButtonFor(fragment, startover_live, templateInfo.getTarget_startover_live(), leftSideId, buttonLayoutParams, R.drawable.bg_tv_action_button_background, buttonContext);
                final String finalStartoverlive = startover_live;
                startOverButton.setOnClickListener(new StartOverLiveClickListener(this, finalStartoverlive, bottomTemplateInfo, templateInfo, startOverButton));
                actionsLayout.addView(startOverButton, leftSideId);
            }

            // The trailer is skipped entirely when the data model is null. Its target comes from
            // resolving the data model's trailer element code; a null or blank path becomes an
            // empty string before the button is created.
            String show_trailer = templateInfo.getShow_trailer();
            if (show_trailer != null && show_trailer.equalsIgnoreCase("true")) {
                if (dataModel != null) {
                    leftSideId++;
                    String trailer = dataModel.getTrailerValue();
                    trailer = BottomRenderingDialogFragment.resolveTemplateKeyFor(fragment, bottomTemplateInfo, trailer);
                    if (trailer == null || trailer.equalsIgnoreCase("")) {
                        trailer = resources.getString(R.string.trailer_label);
                    }
                    String targetTrailer = BottomRenderingDialogFragment.resolveTargetPathFor(fragment, bottomTemplateInfo, dataModel.getTrailerElementCode());
                    if (targetTrailer == null) {
                        targetTrailer = "";
                    } else if (targetTrailer.trim().length() <= 0) {
                        targetTrailer = "";
                    }
                    AppCompatButton trailerButton = (AppCompatButton) BottomRenderingDialogFragment.createActionButtonFor(fragment, trailer, targetTrailer, leftSideId, buttonLayoutParams, R.drawable.bg_tv_action_button_background, buttonContext);
                    final String finalTrailer = trailer;
                    trailerButton.setOnClickListener(new TrailerClickListener(this, finalTrailer, bottomTemplateInfo, trailerButton));
                    actionsLayout.addView(trailerButton, leftSideId);
                }
            }

            // Favourite action button is disabled
            String showFavourite = "false";
            OttLog.error("showFavourite", "++======++" + templateInfo.getShow_favourite());
            if (showFavourite != null && showFavourite.equalsIgnoreCase("true")) {
                leftSideId++;
                String addFavourite = dataModel.getAddFavouriteValue();
                if (addFavourite == null || addFavourite.equalsIgnoreCase("")) {
                    addFavourite = resources.getString(R.string.favourite);
                }

                AppCompatButton addFavouriteButton = (AppCompatButton) BottomRenderingDialogFragment.createActionButtonFor(fragment, addFavourite, dataModel.getAddFavouriteTarget(), leftSideId, buttonLayoutParams, R.drawable.bg_tv_action_button_background, buttonContext);
                if (addFavourite != null) {
                    addFavouriteButton.setText(Html.fromHtml(addFavourite));
                }
                addFavouriteButton.setOnClickListener(new WatchlistClickListener(this,
                        addFavouriteButton, resources, buttonLayoutParams, buttonContext, buttonLayoutParamsPausePlayButton, buttonLayoutParamsPausePlayDivider));
                actionsLayout.addView(addFavouriteButton, leftSideId);
            }

            // The remove-favourite label is parsed as HTML after creation, so markup in the data
            // model value renders as formatting on the button.
            String showRemoveFavourite = templateInfo.getShow_remove_favourite();
            OttLog.error("showRemoveFavourite", "++======++" + showRemoveFavourite);
            if (showRemoveFavourite != null && showRemoveFavourite.equalsIgnoreCase("true")) {
                leftSideId++;

                String removeFavourite_ = dataModel.getRemoveFavouriteValue();
                if (removeFavourite_ == null || removeFavourite_.equalsIgnoreCase("")) {
                    removeFavourite_ = resources.getString(R.string.favourited);
                }
                AppCompatButton removeFavouriteButton = (AppCompatButton) BottomRenderingDialogFragment.createActionButtonFor(fragment, removeFavourite_, dataModel.getRemoveFavouriteTarget(), leftSideId, buttonLayoutParams, R.drawable.bg_tv_action_button_background, buttonContext);
                removeFavouriteButton.setText(Html.fromHtml(removeFavourite_));
                removeFavouriteButton.setOnClickListener(new WatchlistToggleClickListener(this,
                        removeFavouriteButton, resources, buttonLayoutParams, buttonContext, buttonLayoutParamsPausePlayButton, buttonLayoutParamsPausePlayDivider));
                actionsLayout.addView(removeFavouriteButton, leftSideId);
            }

            String showRecord = templateInfo.getShowRecord();
            OttLog.error("showRecord", "++======++" + showRecord);
            if (showRecord != null && showRecord.equalsIgnoreCase("true")) {
                leftSideId++;

                // The record label is wrapped in HTML font markup: a leading glyph in one colour,
                // then the label text in white. Html.fromHtml then renders it as two colours on
                // the button.
                String formCancel_ = dataModel.getShowRecordValue();
                if (formCancel_ == null || formCancel_.equalsIgnoreCase("")) {
                    formCancel_ = "<font color=#e01d29>\u25cf </font> <font color=#ffffffff>" + resources.getString(R.string.record) + "</font>";
                } else {
                    formCancel_ = "<font color=#e01d29>\u25cf </font> <font color=#ffffffff>" + formCancel_ + "</font>";
                }

                AppCompatButton recordButton = (AppCompatButton) BottomRenderingDialogFragment.createActionButtonFor(fragment, formCancel_, dataModel.getShowRecordTarget(), leftSideId, buttonLayoutParams, R.drawable.bg_tv_action_button_background, buttonContext);
                recordButton.setText(Html.fromHtml(formCancel_));
                recordButton.setOnClickListener(new ActionButtonClickListener(this,
                        recordButton, resources, buttonLayoutParams, buttonContext, buttonLayoutParamsPausePlayButton, buttonLayoutParamsPausePlayDivider));
                actionsLayout.addView(recordButton, leftSideId);
            }

            // Stop record, upgrade record and delete record each take their label and target from
            // the data model, with a resource string as fallback. Each gets its own listener class
            // together with the spare layout params.
            String show_stop_record = templateInfo.getShow_stop_record();
            if (show_stop_record != null && show_stop_record.equalsIgnoreCase("true")) {
                String stop_record = dataModel.getStopRecordValue();
                if (stop_record == null || stop_record.equalsIgnoreCase("")) {
                    stop_record = resources.getString(R.string.stop_record);
                }
                leftSideId++;
                AppCompatButton stop_recordButton = (AppCompatButton) BottomRenderingDialogFragment.createActionButtonFor(fragment, stop_record, dataModel.getStopRecordTarget(), leftSideId, buttonLayoutParams, R.drawable.bg_tv_action_button_background, buttonContext);
                stop_recordButton.setOnClickListener(new ActionButtonRetryClickListener(this,
                        stop_recordButton, resources, buttonLayoutParams, buttonContext, buttonLayoutParamsPausePlayButton, buttonLayoutParamsPausePlayDivider));
                actionsLayout.addView(stop_recordButton, leftSideId);
            }

            // Upgrade record button
            String show_record_upgrade = templateInfo.getShow_record_upgrade();
            if (show_record_upgrade != null && show_record_upgrade.equalsIgnoreCase("true")) {
                String upgrade_record = dataModel.getUpgradeRecordValue();
                if (upgrade_record == null || upgrade_record.equalsIgnoreCase("")) {
                    upgrade_record = resources.getString(R.string.record);
                }
                leftSideId++;
                AppCompatButton upgrade_recordButton = (AppCompatButton) BottomRenderingDialogFragment.createActionButtonFor(fragment, upgrade_record, dataModel.getUpgradeRecordTarget(), leftSideId, buttonLayoutParams, R.drawable.bg_tv_action_button_background, buttonContext);
                upgrade_recordButton.setOnClickListener(new ActionFirstUpdateClickListener(this,
                        upgrade_recordButton, resources, buttonLayoutParams, buttonContext, buttonLayoutParamsPausePlayButton, buttonLayoutParamsPausePlayDivider));
                actionsLayout.addView(upgrade_recordButton, leftSideId);
            }

            // Watch latest episode
            String showWatchLatestEpisode = templateInfo.getShow_watch_latest_episode();
            // Latest-episode and browse-episodes labels go through template key resolution. The
            // single-episode button does not, and falls back to the watch-episode string.
            if (showWatchLatestEpisode != null && showWatchLatestEpisode.equalsIgnoreCase("true")) {
                String watch_episode = dataModel.getWatchLatestEpisodeValue();
                watch_episode = BottomRenderingDialogFragment.resolveTemplateKeyFor(fragment, bottomTemplateInfo, watch_episode);
                if (watch_episode == null || watch_episode.equalsIgnoreCase("")) {
                    watch_episode = resources.getString(R.string.watch_latest_episode);
                }

                leftSideId++;
                AppCompatButton watchLatestEpisodeButton =
                        (AppCompatButton) BottomRenderingDialogFragment.createActionButtonFor(fragment, watch_episode, templateInfo.getTarget_watch_latest_episode(),
                                leftSideId, buttonLayoutParams,
                                R.drawable.bg_tv_action_button_background, buttonContext);
                final String finalWatchEpisode = watch_episode;
                watchLatestEpisodeButton.setOnClickListener(new WatchLatestEpisodeClickListener(this, finalWatchEpisode, bottomTemplateInfo, templateInfo, watchLatestEpisodeButton));
                actionsLayout.addView(watchLatestEpisodeButton, leftSideId);
            }

            // Browse episodes
            String showBrowseEpisodes = templateInfo.getShow_browse_episodes();
            if (showBrowseEpisodes != null && showBrowseEpisodes.equalsIgnoreCase("true")) {
                String browse_episode = dataModel.getBrowseEpisodesValue();
                browse_episode = BottomRenderingDialogFragment.resolveTemplateKeyFor(fragment, bottomTemplateInfo, browse_episode);
                if (browse_episode == null || browse_episode.equalsIgnoreCase("")) {
                    browse_episode = resources.getString(R.string.browse_episode);
                }
                leftSideId++;
                AppCompatButton browseEpisodesButton = (AppCompatButton) BottomRenderingDialogFragment.createActionButtonFor(fragment, browse_episode, templateInfo.getTarget_browse_episodes(), leftSideId, buttonLayoutParams, R.drawable.bg_tv_action_button_background, buttonContext);
                final String finalBrowse_episode = browse_episode;
                browseEpisodesButton.setOnClickListener(new BrowseEpisodesClickListener(this, finalBrowse_episode, bottomTemplateInfo, templateInfo, browseEpisodesButton));
                actionsLayout.addView(browseEpisodesButton, leftSideId);
            }

            // Browse single episode
            String showBrowseEpisode = templateInfo.getShow_browse_episode();
            if (showBrowseEpisode != null && showBrowseEpisode.equalsIgnoreCase("true")) {
                String browse_episode = dataModel.getBrowseEpisodeValue();
                if (browse_episode == null || browse_episode.equalsIgnoreCase("")) {
                    browse_episode = resources.getString(R.string.watch_episode);
                }
                leftSideId++;
                AppCompatButton browseEpisodeButton = (AppCompatButton) BottomRenderingDialogFragment.createActionButtonFor(fragment, browse_episode, templateInfo.getTarget_browse_episode(), leftSideId, buttonLayoutParams, R.drawable.bg_tv_action_button_background, buttonContext);

                final String finalEpisode = browse_episode;
                browseEpisodeButton.setOnClickListener(new BrowseSingleEpisodeClickListener(this, finalEpisode, bottomTemplateInfo, templateInfo, browseEpisodeButton));
                actionsLayout.addView(browseEpisodeButton, leftSideId);
            }


            String show_signin = templateInfo.getShow_signin();
            if (show_signin != null && show_signin.equalsIgnoreCase("true")) {
                String sign_in = dataModel.getSignInValue();
                sign_in = BottomRenderingDialogFragment.resolveTemplateKeyFor(fragment, bottomTemplateInfo, sign_in);
                if (sign_in == null || sign_in.equalsIgnoreCase("")) {
                    sign_in = resources.getString(R.string.sign_in);
                }
                leftSideId++;
                // Sign in is created with a null target; its listener receives only this callback
                // and the button.
                AppCompatButton signInButton = (AppCompatButton) BottomRenderingDialogFragment.createActionButtonFor(fragment, sign_in, null, leftSideId, buttonLayoutParams, R.drawable.bg_tv_action_button_background, buttonContext);
                signInButton.setOnClickListener(new SignInClickListener(this, signInButton));
                actionsLayout.addView(signInButton, leftSideId);
            }

            //Delete action button
            String show_delete_record = templateInfo.getShow_delete_record();
            if (show_delete_record != null && show_delete_record.equalsIgnoreCase("true")) {
                String delete_record = dataModel.getDeleteRecordValue();
                if (delete_record == null || delete_record.equalsIgnoreCase("")) {
                    delete_record = resources.getString(R.string.delete_record);
                }
                leftSideId++;
                AppCompatButton delete_recordButton = (AppCompatButton) BottomRenderingDialogFragment.createActionButtonFor(fragment, delete_record, dataModel.getDeleteRecordTarget(), leftSideId, buttonLayoutParams, R.drawable.bg_tv_action_button_background, buttonContext);
                delete_recordButton.setOnClickListener(new ActionFirstUpdateDialogClickListener(this,
                        delete_recordButton, resources, buttonLayoutParams, buttonContext, buttonLayoutParamsPausePlayButton, buttonLayoutParamsPausePlayDivider));
                actionsLayout.addView(delete_recordButton, leftSideId);
            }

            // The cast row is hidden first on every render, so a previous render's cast never
            // stays. It reappears only when the flag is "true" and the cast text is non-blank,
            // formatted as the localized label, " : ", then the cast. The title view stays hidden.
            String show_cast = templateInfo.getShow_cast();
            fragment.castLayout.setVisibility(View.GONE);
            fragment.castTitleTv.setVisibility(View.GONE);
            fragment.castTv.setVisibility(View.GONE);
            if (show_cast != null && show_cast.equalsIgnoreCase("true")) {
                String cast = templateInfo.getCast();
                if (cast != null && cast.trim().length() > 0) {
                    fragment.castTv.setText(OTTApplication.appContext.getResources().getString(R.string.cast_n_crew) + " : " + cast);
                    fragment.castLayout.setVisibility(View.VISIBLE);
                    fragment.castTv.setVisibility(View.VISIBLE);
                    fragment.castTitleTv.setVisibility(View.GONE);
                }

            }

            // Extend expiry button
            String showExpiry = templateInfo.getShowExpiry();
            // Extend expiry goes to index 0 of the separate expiry layout. It reuses the current
            // index value without incrementing it, so it neither shifts the main row nor counts
            // toward showing it.
            if (showExpiry != null && showExpiry.equalsIgnoreCase("true")) {
                String extend_expiry = dataModel.getExtendExpiryValue();
                if (extend_expiry == null || extend_expiry.equalsIgnoreCase("")) {
                    extend_expiry = resources.getString(R.string.extend_expiry);
                }

                AppCompatButton extendExpiryButton = (AppCompatButton) BottomRenderingDialogFragment.createActionButtonFor(fragment, extend_expiry, dataModel.getExtendExpiryTarget(), leftSideId, buttonLayoutParams, R.drawable.bg_tv_action_button_background, buttonContext);
                extendExpiryButton.setOnClickListener(new ActionPartialClickListener(this, extendExpiryButton, resources, buttonLayoutParams, buttonContext, buttonLayoutParamsPausePlayButton, buttonLayoutParamsPausePlayDivider));
                expiryLayout.addView(extendExpiryButton, 0);
                expiryLayout.setVisibility(View.VISIBLE);
            }

            // Subscribe, upgrade and form cancel are mutually exclusive: only the first flag that
            // is "true", in that order, adds a button. Subscribe and upgrade pass an empty target.
            String showSubscribe = templateInfo.getShow_subscribe();
            String showUpgrade = templateInfo.getShow_upgrade();
            String showFormCancel = templateInfo.getShow_form_cancel();
            if (showSubscribe != null && showSubscribe.equalsIgnoreCase("true")) {
                leftSideId++;
                String subscribe = dataModel.getSubscribeValue();
                subscribe = BottomRenderingDialogFragment.resolveTemplateKeyFor(fragment, bottomTemplateInfo, subscribe);
                if (subscribe == null || subscribe.equalsIgnoreCase("")) {
                    subscribe = resources.getString(R.string.subscribe);
                }
                AppCompatButton subscribeButton = (AppCompatButton) BottomRenderingDialogFragment.createActionButtonFor(fragment, subscribe, "", leftSideId, buttonLayoutParams, R.drawable.bg_tv_action_button_background, buttonContext);

                subscribeButton.setOnClickListener(new SubscribeClickListener(this, subscribe, subscribeButton));
                actionsLayout.addView(subscribeButton, leftSideId);
            }
            else if (showUpgrade != null && showUpgrade.equalsIgnoreCase("true")) {
                leftSideId++;

                String showUpgradeValue = dataModel.getShowUpgradeValue();
                if (showUpgradeValue == null || showUpgradeValue.equalsIgnoreCase("")) {
                    showUpgradeValue = resources.getString(R.string.upgrade);
                }
                // Upgrade uses the partial params, so it wraps its height instead of using the
                // fixed button height.
                AppCompatButton subscribeButton = (AppCompatButton) BottomRenderingDialogFragment.createActionButtonFor(fragment, showUpgradeValue, "", leftSideId, buttonLayoutParamsPartial, R.drawable.bg_tv_action_button_background, buttonContext);
                subscribeButton.setOnClickListener(new UpgradeClickListener(this, subscribeButton));
                actionsLayout.addView(subscribeButton, leftSideId);

            }
            else if (showFormCancel != null && showFormCancel.equalsIgnoreCase("true")) {
                leftSideId++;

                String formCancel_ = dataModel.getShowFormCancelValue();
                if (formCancel_ == null || formCancel_.equalsIgnoreCase("")) {
                    formCancel_ = resources.getString(R.string.action_cancel);
                }
                // Form cancel only dismisses through its listener. It is kept as a plain View
                // because no button-specific call is made on it.
                View formCancelButton = BottomRenderingDialogFragment.createActionButtonFor(fragment, formCancel_, "", leftSideId, buttonFormCancelLayoutParams, R.drawable.bg_tv_action_button_background, buttonContext);
                formCancelButton.setOnClickListener(new DismissClickListener(this));
                actionsLayout.addView(formCancelButton, leftSideId);
            }

            String show_available_soon_record = templateInfo.getShow_available_soon_record();
            OttLog.error("showAvailableSoonRecord", "+++++++"+show_available_soon_record);
            // The three availability notes share one view. Each prefers the fragment's
            // availability layout and only shows the bare text view when that layout is null. Each
            // then sets the text from the data model, so when several flags are on, the
            // stream-not-available text, which runs last, wins.
            if (show_available_soon_record != null && show_available_soon_record.equalsIgnoreCase("true")) {
                OttLog.error("getAvailableValue", "+++++++" + dataModel.getAvailable_recordValue());
                if (BottomRenderingDialogFragment.getAvailableSoonLayout(fragment) != null)
                    BottomRenderingDialogFragment.getAvailableSoonLayout(fragment).setVisibility(View.VISIBLE);
                else  if (BottomRenderingDialogFragment.getAvailableSoonTv(fragment) != null) {
                    BottomRenderingDialogFragment.getAvailableSoonTv(fragment).setVisibility(View.VISIBLE);
                }
                availableView.setText(dataModel.getAvailable_recordValue());

            }

            String showAvailableSoon = templateInfo.getShowAvailableSoon();
            OttLog.error("showAvailableSoon", "+++++++++++" + showAvailableSoon);
            if (showAvailableSoon != null && showAvailableSoon.equalsIgnoreCase("true")) {
                OttLog.error("getAvailableValue", "+++++++" + dataModel.getAvailableValue());
                if (BottomRenderingDialogFragment.getAvailableSoonLayout(fragment) != null)
                    BottomRenderingDialogFragment.getAvailableSoonLayout(fragment).setVisibility(View.VISIBLE);
                else if (BottomRenderingDialogFragment.getAvailableSoonTv(fragment) != null)
                    BottomRenderingDialogFragment.getAvailableSoonTv(fragment).setVisibility(View.VISIBLE);

                availableView.setText(dataModel.getAvailableValue());
            }

            String show_stream_not_available = templateInfo.getShow_stream_not_available();
            if (show_stream_not_available != null && show_stream_not_available.equalsIgnoreCase("true")) {
                if (BottomRenderingDialogFragment.getAvailableSoonLayout(fragment) != null)
                    BottomRenderingDialogFragment.getAvailableSoonLayout(fragment).setVisibility(View.VISIBLE);
                else if (BottomRenderingDialogFragment.getAvailableSoonTv(fragment) != null)
                    BottomRenderingDialogFragment.getAvailableSoonTv(fragment).setVisibility(View.VISIBLE);

                availableView.setText(dataModel.getStreamnotavailableValue());
            }
            OttLog.error("leftSideId", "+++++++++" + (-1));
            // The actions row is made visible only when at least one button went into it. It is
            // never hidden here, so it keeps its earlier visibility when no button is added.
            if (leftSideId > -1) {
                actionsLayout.setVisibility(View.VISIBLE);
            }

            // The favourite control is separate from the action buttons. It shows only with an
            // application context, a layout and a "true" flag. The selected state picks the filled
            // heart and the favourited label; otherwise the outline heart and the favourite label
            // are used.
            if (OTTApplication.appContext != null && favouriteLayout != null && templateInfo.getShow_favourite() != null && templateInfo.getShow_favourite().equalsIgnoreCase("true")) {
                favouriteLayout.setVisibility(View.VISIBLE);

                if (templateInfo.getIsFavourite() != null && templateInfo.getIsFavourite().trim().length() > 0 &&
                        templateInfo.getIsFavourite().equalsIgnoreCase("true")) {
                    BottomRenderingDialogFragment.setFavouriteState(fragment, true);
                    favouriteIcon.setImageDrawable(OTTApplication.appContext.getResources().getDrawable(R.drawable.heart_selected));
                    favouriteLabel.setText(OTTApplication.appContext.getResources().getString(R.string.favourited));
                    // With the fragment language "BEN", the label is replaced by a fixed string
                    // instead of the resource text. The same applies in the unselected branch
                    // below.
                    if (BottomRenderingDialogFragment.getLanguage(fragment) != null && BottomRenderingDialogFragment.getLanguage(fragment).trim().length() > 0 &&
                            BottomRenderingDialogFragment.getLanguage(fragment).equalsIgnoreCase("BEN")) {
                        favouriteLabel.setText("\u09aa\u099b\u09a8\u09cd\u09a6\u09c7\u09b0");
                    }
                } else {
                    BottomRenderingDialogFragment.setFavouriteState(fragment, false);
                    favouriteIcon.setImageDrawable(OTTApplication.appContext.getResources().getDrawable(R.drawable.heart));
                    favouriteLabel.setText(OTTApplication.appContext.getResources().getString(R.string.favourite));

                    if (BottomRenderingDialogFragment.getLanguage(fragment) != null && BottomRenderingDialogFragment.getLanguage(fragment).trim().length() > 0 &&
                            BottomRenderingDialogFragment.getLanguage(fragment).equalsIgnoreCase("BEN")) {
                        favouriteLabel.setText("\u09ab\u09c7\u09ad\u09be\u09b0\u09bf\u099f");
                    }
                    // The unselected heart is tinted by theme only when theming is enabled and the
                    // web URL theme flag is off. The system default theme follows the fragment's
                    // recorded night mode; light and dark map to their own colours. Any other case
                    // uses the plain heart colour. The selected heart gets no tint here.
                    if (fragment.themePrefs != null && fragment.themePrefs.getStringPref("isThemeEnable") != null && fragment.themePrefs.getStringPref("isThemeEnable").equalsIgnoreCase("true")
                            && !fragment.themePrefs.getBoolPrefOrFalse("weburl_theme_key")) {
                        Logger2.info("myfav_else", "WhiteTheme");
                        if (fragment.currentTheme == ThemeEnum.SYSTEM_DEFAULT_THEME.getValue()) {
                            if (fragment.defaultTheme == Configuration.UI_MODE_NIGHT_YES) {
                                favouriteIcon.setColorFilter(OTTApplication.appContext.getResources().getColor(R.color.favourite_icon_color_black));
                            } else {
                                favouriteIcon.setColorFilter(OTTApplication.appContext.getResources().getColor(R.color.favourite_icon_color_white));
                            }
                        } else if (fragment.currentTheme == ThemeEnum.LIGHT_THEME.getValue()) {
                            favouriteIcon.setColorFilter(OTTApplication.appContext.getResources().getColor(R.color.favourite_icon_color_white));
                        } else if (fragment.currentTheme == ThemeEnum.DARK_THEME.getValue()) {
                            favouriteIcon.setColorFilter(OTTApplication.appContext.getResources().getColor(R.color.favourite_icon_color_black));
                        }
                    } else {
                        Logger2.info("myfav_else", "darkTheme");
                        favouriteIcon.setColorFilter(OTTApplication.appContext.getResources().getColor(R.color.heart_icon_color));
                    }

                }
                // The listener gets the template so it can read and flip the favourite state when
                // tapped.
                favouriteLayout.setOnClickListener(new FavouriteToggleClickListener(this, templateInfo));
            } else {
                if (favouriteLayout != null && favouriteLayout.getVisibility() == View.VISIBLE) {
                    favouriteLayout.setVisibility(View.GONE);
                }
            }
            // Share appears only with a "true" flag. Its label is replaced when the template
            // supplies non-empty share text; otherwise the layout's existing label stays.
            if (shareLayout != null && templateInfo.getShow_share() != null && templateInfo.getShow_share().equalsIgnoreCase("true")) {
                shareLayout.setVisibility(View.VISIBLE);
                if(shareLabel!=null && templateInfo.getShare() != null && !templateInfo.getShare().equalsIgnoreCase("") && templateInfo.getShare().length()>0){
                    shareLabel.setText(templateInfo.getShare());
                }
                shareLayout.setOnClickListener(new ShareClickListener(this, templateInfo));
            }else {
                if (shareLayout != null && shareLayout.getVisibility() == View.VISIBLE) {
                    shareLayout.setVisibility(View.GONE);
                }
            }
            // The divider between favourite and share is hidden when either flag is present and
            // not "true". When both flags are null, the divider keeps its current visibility.
            if((templateInfo.getShow_share() != null && !templateInfo.getShow_share().equalsIgnoreCase("true")) || (templateInfo.getShow_favourite() != null && !templateInfo.getShow_favourite().equalsIgnoreCase("true"))){
                if(dividerView != null){
                    dividerView.setVisibility(View.GONE);
                }
            }



            // The rating row needs the text view and a non-blank value. Its enclosing layout is
            // shown only then, and is hidden in the else branch if it was visible.
            if (OTTApplication.appContext != null && templateInfo.getShow_imdb() != null && templateInfo.getShow_imdb().trim().length() > 0 && templateInfo.getShow_imdb().trim().equalsIgnoreCase("true")) {
                if (BottomRenderingDialogFragment.getImdbRatingTv(fragment) != null && templateInfo.getImdb() != null && templateInfo.getImdb().trim().length() > 0) {
                    if (BottomRenderingDialogFragment.getImdbLayout(fragment) != null)
                        BottomRenderingDialogFragment.getImdbLayout(fragment).setVisibility(View.VISIBLE);
                    BottomRenderingDialogFragment.getImdbRatingTv(fragment).setVisibility(View.VISIBLE);
                    BottomRenderingDialogFragment.getImdbRatingTv(fragment).setText(templateInfo.getImdb());
                }
            } else {
                if (BottomRenderingDialogFragment.getImdbLayout(fragment) != null && BottomRenderingDialogFragment.getImdbLayout(fragment).getVisibility() == View.VISIBLE) {
                    BottomRenderingDialogFragment.getImdbLayout(fragment).setVisibility(View.GONE);
                }
            }


            // The language row is shown when the flag is "true" and display text exists. It is
            // never hidden here, so it keeps any earlier visibility otherwise.
            if (templateInfo.getShow_languageDisplayText() != null && templateInfo.getShow_languageDisplayText().equalsIgnoreCase("true") && templateInfo.getLanguageDisplayText() != null) {
                BottomRenderingDialogFragment.getLanguageLayout(fragment).setVisibility(View.VISIBLE);
                BottomRenderingDialogFragment.getLanguageTv(fragment).setText(templateInfo.getLanguageDisplayText());
                BottomRenderingDialogFragment.getLanguageTv(fragment).setVisibility(View.VISIBLE);
            }

            // The age rating layout is shown on the flag alone, while its text view needs a
            // non-blank rating. With the flag on but no value, the layout can be visible with the
            // text view unchanged.
            if (OTTApplication.appContext != null && templateInfo.getShow_pgrating() != null && templateInfo.getShow_pgrating().trim().length() > 0 && templateInfo.getShow_pgrating().trim().equalsIgnoreCase("true")) {
                if (BottomRenderingDialogFragment.getAgeRatingsLayout(fragment) != null) {
                    BottomRenderingDialogFragment.getAgeRatingsLayout(fragment).setVisibility(View.VISIBLE);
                }
                if (BottomRenderingDialogFragment.getAgeRatingsTv(fragment) != null && templateInfo.getPgrating() != null && templateInfo.getPgrating().trim().length() > 0) {
                    BottomRenderingDialogFragment.getAgeRatingsTv(fragment).setVisibility(View.VISIBLE);
                    BottomRenderingDialogFragment.getAgeRatingsTv(fragment).setText(templateInfo.getPgrating());
                }
            } else {
                if (BottomRenderingDialogFragment.getAgeRatingsLayout(fragment) != null && BottomRenderingDialogFragment.getAgeRatingsLayout(fragment).getVisibility() == View.VISIBLE) {
                    BottomRenderingDialogFragment.getAgeRatingsLayout(fragment).setVisibility(View.GONE);
                }
            }
        }
        // Hides the progress bar whether or not the template was null. The following post runs the
        // image resize after the view has been laid out, when its width and its parent's height
        // have been measured.
        BottomRenderingDialogFragment.setProgressVisibleFor(fragment, false, progressBar);

        // To Adjust Image according the device type, Tablet Landscape, Tablet portrait, Phone
        showImageView.post(() -> adjustImageSize(showImageView));
    }

    /**
     * Shows the error view on any failure and fills it only when a message exists, so a null error
     * leaves whatever text the view already had. The progress bar is hidden as on success.
     */
    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        errorView.setVisibility(View.VISIBLE);
        if (error != null && error.getMessage() != null)
            errorView.setText(error.getMessage());
        BottomRenderingDialogFragment.setProgressVisibleFor(fragment, false, progressBar);
    }

    /**
     * Assumes the catalog result is a BottomTemplateInfo; any other type throws ClassCastException
     * before anything is rendered.
     */
    @Override
    public void onSuccess(Object o) {
        renderTemplate((BottomTemplateInfo) o);
    }
}
