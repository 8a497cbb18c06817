/*
 * Renders one content card in an Epoxy list: the poster image, title, subtitle and marker overlays
 * come from a Card's display data, and clicks go to AdapterCallbacks. createNewHolder hands
 * parentViewType to the holder, whose bindView looks up the views once, saves the footer
 * background and sets the base row width. bind then resets the recycled views, resizes row cards
 * by card type, walks the marker list to choose overlays, and loads images with Glide through the
 * media catalog manager. A card click records position and titles in MyRecoManager and logs an
 * analytics event before calling onItemClicked; unbind removes that listener.
 */
package com.evberen.ott.viewmodels;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.analytics.MyRecoManager;
import com.evberen.ott.enums.PosterType;
import com.evberen.ott.interfaces.AdapterCallbacks;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.Constants;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ottsdk.model.Card;

@EpoxyModelClass(layout = R.layout.sheet_poster)
public class SheetPosterModel extends EpoxyModelWithHolder<SheetPosterModel.SheetPosterHolder> {

    /**
     * Card whose display data drives every view. bind reads data.getDisplay() without a null check
     * in most places, so the model needs a card with display data.
     */
    @EpoxyAttribute
    public Card data;
    /**
     * Index of this card, reported to MyRecoManager as the content position and passed to every
     * callback.
     */
    @ColorInt
    @EpoxyAttribute
    public int position;

    @EpoxyAttribute
    public int carouselPosition;

    @EpoxyAttribute
    public AdapterCallbacks callBacks;

    @EpoxyAttribute
    public String carouselTitle;

    @EpoxyAttribute
    public String targetPath;

    /**
     * Chooses the layout variant. NavigationConstants.ROW_ITEM changes widths in both the holder
     * and bind, and the value 1 pre-checks the favourites checkbox.
     */
    @EpoxyAttribute
    public int parentViewType;

    /**
     * DoNotHash leaves this listener out of Epoxy's equals/hashCode, so a new listener instance
     * does not count as a model change. The listener is attached to the card root in bind and
     * removed in unbind.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            MyRecoManager.getInstance().setContentPosition(position);
            MyRecoManager.getInstance().setCarouselPosition(carouselPosition);
            // Blank titles are stored as an empty string. For example, null or "   " gives "",
            // while " Movie " is kept unchanged, untrimmed.
            MyRecoManager.getInstance().setContentTitle(data.getDisplay().getTitle() != null && data.getDisplay().getTitle().trim().length() > 0 ? data.getDisplay().getTitle() : "");
            MyRecoManager.getInstance().setCarouselTitle(carouselTitle != null && carouselTitle.trim().length() > 0 ? carouselTitle : "");
            // The recommendation state is set before onItemClicked, so the callback can read the
            // position and titles of this click.
            callBacks.onItemClicked(data, position);

            AnalyticsUtils.getInstance().trackEventForCleverTap("rail_banner_clicked", AnalyticsManager.getInstance().generateRailBannerClickMap(carouselTitle,data));
        }
    };

    @Override
    protected SheetPosterHolder createNewHolder(@NonNull ViewParent parent) {
        // The holder gets parentViewType at creation, so the width and gravity it applies in
        // bindView stay fixed for that holder's lifetime.
        return new SheetPosterHolder(parentViewType);
    }

    @Override
    public void unbind(SheetPosterHolder holder) {
        // Only the card listener is cleared here. The close and record listeners are replaced on
        // the next bind.
        holder.cardView.setOnClickListener(null);
    }

    @Override
    public void bind(SheetPosterHolder holder, EpoxyModel<?> previouslyBoundModel) {
        // The previously bound model is ignored, so every rebind runs the full bind.
        bind(holder);
    }

    @Override
    public void bind(SheetPosterHolder holder) {
        // Reset marker and title views before binding the current data
        holder.badgeMarker.setVisibility(View.INVISIBLE);
        holder.premium_badge.setVisibility(View.GONE);
        holder.markerTag.setVisibility(View.INVISIBLE);
        holder.closeIcon.setVisibility(View.GONE);
        holder.markerSeek.setVisibility(View.GONE);
        holder.nowplayingTextview.setVisibility(View.GONE);
        holder.leftOverTime.setVisibility(View.GONE);
        holder.titleTextView.setVisibility(View.GONE);
        // Restores the background saved in bindView, because a leftOverTime marker on an earlier
        // card may have swapped in the gradient.
        holder.footerTag.setBackground(holder.footerBackground);

        // showTitle starts true and only a "showtitle" marker with value "false" turns it off.
        // badgeTxt records whether a text badge was styled, for the partner-icon step below.
        boolean showTitle = true;
        boolean badgeTxt = false;
        // Only row items are resized here, and these widths override sp_card_width from bindView:
        // SHEET_POSTER2 cards get 197sdp and all other row cards get 130sdp. Other parent types
        // keep their layout widths.
        if (parentViewType == NavigationConstants.ROW_ITEM && !TextUtils.isEmpty(data.getCardType()) && PosterType.getPosterType(data.getCardType()) == PosterType.SHEET_POSTER2) {
            holder.cardView.getLayoutParams().width = holder.cardView.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._197sdp);
            holder.titleTextView.getLayoutParams().width = holder.titleTextView.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._197sdp);
        } else if (parentViewType == NavigationConstants.ROW_ITEM) {
            holder.cardView.getLayoutParams().width = holder.cardView.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._130sdp);
            holder.titleTextView.getLayoutParams().width = holder.titleTextView.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._130sdp);
        }
        if (!this.data.getDisplay().getMarkers().isEmpty()) {
            for (int i = 0; i < data.getDisplay().getMarkers().size(); i++) {
                // A "now_playing" value shows the now-playing label and skips the type switch
                // below. The record, duration and showtitle checks still run for that marker.
                if ("now_playing".equalsIgnoreCase(data.getDisplay().getMarkers().get(i).getValue())) {
                    holder.nowplayingTextview.setVisibility(View.VISIBLE);
                } else  {
                    if (data.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("badge") ) {
                        // A "premium" badge shows the image badge. Any other badge value is styled
                        // into the text badge.
                        if(data.getDisplay().getMarkers().get(i).getValue().equalsIgnoreCase("premium")){
                            holder.premium_badge.setVisibility(View.VISIBLE);
                        }else {
                            holder.badgeMarker.setVisibility(View.VISIBLE);
                            DownloadUtils.styleMarkerView(data.getDisplay().getMarkers().get(i), holder.badgeMarker, holder.cardView.getContext());
                            badgeTxt = true;
                        }
                    }else if (data.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("tag")) {
                        holder.markerTag.setVisibility(View.VISIBLE);
                        DownloadUtils.styleMarkerView(data.getDisplay().getMarkers().get(i), holder.markerTag, holder.cardView.getContext());
                    }else if (data.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("seek")) {
                        holder.markerSeek.setVisibility(View.VISIBLE);
                        if (data.getDisplay().getMarkers().get(i).getValue() != null) {
                            // The value is treated as a fraction and scaled by 100, then truncated
                            // by the cast. For example, "0.35" gives 35 and "0.999" gives 99.
                            holder.markerSeek.setProgress((int) (Double.parseDouble(data.getDisplay().getMarkers().get(i).getValue()) * 100));
                        }
                    }else if (data.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("leftOverTime")) {
                        holder.leftOverTime.setVisibility(View.VISIBLE);
                        if (data.getDisplay().getMarkers().get(i).getValue() != null) {
                            holder.leftOverTime.setText(data.getDisplay().getMarkers().get(i).getValue());
                            // The gradient footer appears only when the leftOverTime marker has a
                            // value. The reset at the top of bind restores the original footer on
                            // the next bind.
                            holder.footerTag.setBackgroundResource(R.drawable.details_bg_bottom_top_gradient);
                        }
                    }else if (data.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("cancel")) {
                        // The close icon shows only for the value "true", ignoring case. Its click
                        // removes the card through ACTION_REMOVE.
                        if(data.getDisplay().getMarkers().get(i).getValue().equalsIgnoreCase("true")){
                            holder.closeIcon.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Record and stoprecord markers style markerRecord whatever their value, including
                // alongside now_playing. bind does not reset this view's visibility.
                if (data.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("record") || data.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("stoprecord")) {
                    DownloadUtils.styleMarkerView(data.getDisplay().getMarkers().get(i), holder.markerRecord, holder.cardView.getContext());
                }
                // A duration marker reuses badgeMarker, so when both are present the later marker
                // in the list decides the badge styling.
                if (data.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("duration")) {
                    holder.badgeMarker.setVisibility(View.VISIBLE);
                    DownloadUtils.styleMarkerView(data.getDisplay().getMarkers().get(i), holder.badgeMarker, holder.cardView.getContext());
                    if (data.getDisplay().getMarkers().get(i).getBgColor() != null) {
                        // The colour is stored without a leading '#', so it is prefixed here. For
                        // example, "FF0000" becomes "#FF0000".
                        holder.badgeMarker.setBackgroundColor(Color.parseColor("#"+data.getDisplay().getMarkers().get(i).getBgColor()));
                    }
                    badgeTxt = true;
                }
                if (data.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("showtitle")) {
                    if (data.getDisplay().getMarkers().get(i).getValue().equalsIgnoreCase("false"))
                        showTitle = false;
                }
            }

            // With markers present, title and subtitle appear only if showTitle is still true. An
            // empty string hides that text view.
            if(showTitle) {
                if (!data.getDisplay().getTitle().isEmpty()) {
                    holder.titleTextView.setVisibility(View.VISIBLE);
                    holder.titleTextView.setText(data.getDisplay().getTitle());
                }else {
                    holder.titleTextView.setVisibility(View.GONE);
                }
                if (!data.getDisplay().getSubtitle1().isEmpty()) {
                    holder.subTitleTextView.setVisibility(View.VISIBLE);
                    holder.subTitleTextView.setText(data.getDisplay().getSubtitle1());
                } else {
                    holder.subTitleTextView.setVisibility(View.GONE);
                }
            }
            else{
                holder.titleTextView.setVisibility(View.GONE);
                holder.subTitleTextView.setVisibility(View.GONE);
            }
        }
        else {
            // Without markers no showtitle override is possible, so title and subtitle depend only
            // on whether they are empty.
            if (!data.getDisplay().getTitle().isEmpty()) {
                holder.titleTextView.setVisibility(View.VISIBLE);
                holder.titleTextView.setText(data.getDisplay().getTitle());
            }else {
                holder.titleTextView.setVisibility(View.GONE);
            }
            if (!data.getDisplay().getSubtitle1().isEmpty()) {
                holder.subTitleTextView.setVisibility(View.VISIBLE);
                holder.subTitleTextView.setText(data.getDisplay().getSubtitle1());
            }else {
                holder.subTitleTextView.setVisibility(View.GONE);
            }
        }


        // A non-empty partner icon takes priority over the badge. It is shown and badgeMarker is
        // hidden, even if a marker made the badge visible above. A failed load falls back to
        // default_poster.
        if(data!=null && data.getDisplay()!=null && data.getDisplay().getPartnerIcon()!=null && !data.getDisplay().getPartnerIcon().equalsIgnoreCase("") && ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()) != null){
            holder.partnerIcon.setVisibility(View.VISIBLE);
            holder.badgeMarker.setVisibility(View.GONE);
            Glide.with(holder.cardView.getContext()).load(ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getImageAbsolutePath(data.getDisplay().getPartnerIcon())).error(R.drawable.default_poster)
                    .transition(DrawableTransitionOptions.withCrossFade()).into(holder.partnerIcon);
        }
        else{
            holder.partnerIcon.setVisibility(View.GONE);
            // With no partner icon, badgeMarker stays visible only if a badge or duration marker
            // set badgeTxt.
            if(badgeTxt){
                holder.badgeMarker.setVisibility(View.VISIBLE);
            }else {
                holder.badgeMarker.setVisibility(View.GONE);
            }
        }

        holder.closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBacks.onActionItemClicked(data, position,null, NavigationConstants.ACTION_REMOVE);
            }
        });
        holder.markerRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Action code 1 is passed along with the markerRecord view, so the callback can
                // update that view.
                callBacks.onActionItemClicked(data,position, holder.markerRecord, 1);
            }
        });
        // A null image URL gives the default poster. Otherwise Glide resolves the URL with
        // getImageAbsolutePath and shows default_poster while loading and on error. When the media
        // catalog manager is null, neither branch runs and the ImageView keeps its previous image.
        if(ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()) != null && data.getDisplay().getImageUrl() == null){
            holder.posterImageView.setImageResource(R.drawable.default_poster);
        }else if(ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()) != null && data.getDisplay().getImageUrl() != null){
            Glide.with(holder.cardView.getContext())
                    .load( ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getImageAbsolutePath(data.getDisplay().getImageUrl()))
                    .placeholder(R.drawable.default_poster)
                    .error(R.drawable.default_poster)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.posterImageView);
        }
        // Attached on every bind and removed in unbind, so a recycled holder never keeps the
        // previous model's listener.
        holder.cardView.setOnClickListener(clickListener);

        // The checkbox appears only when targetPath contains "favourites". With parentViewType 1
        // it starts checked and ACTION_FAVOURITE fires right away during bind. Otherwise it starts
        // unchecked.
        if(targetPath != null && targetPath.contains("favourites")){
            holder.checkBox.setVisibility(View.VISIBLE);
            if(parentViewType == 1){
                holder.checkBox.setChecked(true);
                callBacks.onActionItemClicked(data,position, null,  NavigationConstants.ACTION_FAVOURITE);
            }else{
                holder.checkBox.setChecked(false);
            }
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap sends the same ACTION_FAVOURITE action. The callback receives no
                    // checked state, so it must work out the toggle itself.
                    callBacks.onActionItemClicked(data,position, null,  NavigationConstants.ACTION_FAVOURITE);
                }
            });
        }
    }

    @Override
    protected int getDefaultLayout() {
        // Returns the same layout as the @EpoxyModelClass annotation.
        return R.layout.sheet_poster;
    }

    //  View Holder
    public static class SheetPosterHolder extends EpoxyHolder {
        ImageView posterImageView;
        ImageView premium_badge;
        TextView titleTextView;
        TextView subTitleTextView;
        TextView badgeMarker;
        View cardView;
        TextView markerRecord;
        TextView markerTag;
        ProgressBar markerSeek;
        TextView nowplayingTextview;
        TextView leftOverTime;
        LinearLayout footerTag;
        /**
         * The footer's original background, saved once in bindView so bind can undo the
         * leftOverTime gradient.
         */
        Drawable footerBackground;
        /**
         * Copied from the model at holder creation. It is read only in bindView.
         */
        int parentViewType;
        CheckBox checkBox;
        ImageView partnerIcon;
        ImageView closeIcon;

        public SheetPosterHolder(int parentViewType) {
            this.parentViewType = parentViewType;
        }

        @Override
        protected void bindView(View view) {
            // Runs once per holder, before any bind, so all view lookups and per-card-independent
            // styling happen here.
            cardView = view.findViewById(R.id.poster_root);
            posterImageView = view.findViewById(R.id.poster_image);
            premium_badge = view.findViewById(R.id.premium_badge);
            titleTextView = view.findViewById(R.id.title);
            subTitleTextView = view.findViewById(R.id.sub_title);
            badgeMarker = view.findViewById(R.id.marker_badge);
            markerTag = view.findViewById(R.id.marker_tag);
            markerRecord = view.findViewById(R.id.marker_record);
            markerSeek = view.findViewById(R.id.marker_seek);
            nowplayingTextview = view.findViewById(R.id.now_playing_marker);
            leftOverTime = view.findViewById(R.id.leftOverTime);
            footerTag = view.findViewById(R.id.footer_tag);
            // Must be read right after footerTag is found and before any bind changes the
            // background. Otherwise the saved drawable would be the gradient.
            footerBackground = footerTag.getBackground();
            checkBox = view.findViewById(R.id.select_radio_btn);
            partnerIcon = view.findViewById(R.id.partnerIcon);
            closeIcon = view.findViewById(R.id.close_record);
            // Font and line limit are the same for every card, so they are set once per holder
            // instead of on each bind.
            Typeface typeFaceDesc = ResourcesCompat.getFont(view.getContext(), R.font.poppins_regular);
            titleTextView.setTypeface(typeFaceDesc, Typeface.NORMAL);
            titleTextView.setMaxLines(Constants.POSTER_MAX_LINES);
            // Row items start at sp_card_width with left-aligned titles. bind later narrows or
            // widens row cards to 130sdp or 197sdp by card type.
            if (parentViewType == NavigationConstants.ROW_ITEM) {
                cardView.getLayoutParams().width = view.getResources().getDimensionPixelSize(R.dimen.sp_card_width);
                titleTextView.getLayoutParams().width = view.getResources().getDimensionPixelSize(R.dimen.sp_card_width);
                titleTextView.setGravity(Gravity.LEFT);
            }
        }
    }
}
