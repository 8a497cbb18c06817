/*
 * Binds one ranked poster in a horizontal carousel. Binding loads the poster and an optional
 * partner icon with Glide, picks a rank badge from the zero-based position, and shows a coloured
 * text badge taken from the card's markers. Tapping the poster first writes the analytics context
 * into the MyRecoManager singleton: source, positions, title, ids, live or media type, pay model
 * and free/paid tag. It then passes the card and position to the AdapterCallbacks. The holder
 * looks up its views once in bindView, and bind resets the badge views each time because holders
 * are recycled across models.
 */
package com.evberen.ott.viewmodels;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.evberen.ott.MainActivity;
import com.evberen.ott.R;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.analytics.MyRecoManager;
import com.evberen.ott.fragments.DetailsFragment;
import com.evberen.ott.interfaces.AdapterCallbacks;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.Constants;
import com.evberen.ottsdk.model.Card;

@EpoxyModelClass(layout = R.layout.top10_poster_item)
public class Top10Postermodel extends EpoxyModelWithHolder<Top10Postermodel.RollerPosterHolder> {

    /**
     * Card being shown; bind calls data.getDisplay() without a null check, so this must be set and
     * carry a display before binding.
     */
    @EpoxyAttribute
    public Card data;

    /**
     * Handed to each new holder in createNewHolder, which stores it.
     */
    @EpoxyAttribute
    public int parentViewType;

    /**
     * Zero-based rank in the carousel; it selects the rank badge (0 gives badge_1, 9 gives
     * badge_10), builds the transition name, and is reported to analytics and to the click
     * callback.
     */
    @EpoxyAttribute
    public int position;
    @EpoxyAttribute
    public int carouselPosition;
    /**
     * Recorded as the source detail and, for non-episode content, as the carousel title in
     * analytics; also goes into the banner click event map.
     */
    @EpoxyAttribute
    public String carouselTitle;

    /**
     * Receives onItemClicked from both click handlers, so it must be set before any tap.
     */
    @EpoxyAttribute
    public AdapterCallbacks callBacks;

    @Override
    protected Top10Postermodel.RollerPosterHolder createNewHolder(@NonNull ViewParent parent) {
        return new Top10Postermodel.RollerPosterHolder(parentViewType);
    }

    @Override
    public void unbind(Top10Postermodel.RollerPosterHolder holder) {
        // Removes the lambdas on recycle so a reused view no longer holds or reports this model's
        // card.
        holder.cardView.setOnClickListener(null);
        holder.mImageViewMovies.setOnClickListener(null);
    }

    @Override
    public void bind(Top10Postermodel.RollerPosterHolder holder) {

        Context context = holder.cardView.getContext();
        // Both badge views start hidden so a recycled holder never keeps the previous card's
        // badge; the marker loop below shows the text badge again only for a complete marker.
        holder.free_episode_badge_text.setVisibility(View.GONE);
        holder.free_episode_badge.setVisibility(View.GONE);
        // Using the application context ties the request to the app rather than an activity; the
        // same default poster serves as placeholder and error image.
        Glide.with(context.getApplicationContext())
                .load(ApiUtils.Companion.getAbsoluteImagePath(context, data.getDisplay().getImageUrl()))
                .placeholder(R.drawable.default_movie_poster)
                .error(R.drawable.default_movie_poster)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.mImageViewMovies);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Gives each poster a distinct name, for example "transition3" at position 3, which
            // shared-element transitions need; the API exists from Lollipop on.
            holder.mImageViewMovies.setTransitionName("transition" + position);
        }

        holder.mImageViewMovies.setOnClickListener(view -> {
            MyRecoManager.getInstance().setSourceForAnalytics("Carousel");
            MyRecoManager.getInstance().setSourceDetailsForAnalytics(carouselTitle);
            // Assumes the view's context is MainActivity; any other host would throw
            // ClassCastException here.
            Fragment fragment = ((MainActivity) view.getContext()).getCurrentFragment();
            String subSourceInfo = "";
            // The sub-source comes from DetailsFragment when that is the current screen; otherwise
            // an empty string is stored, so a stale value from an earlier click is always
            // overwritten.
            if (fragment instanceof DetailsFragment) {
                subSourceInfo = ((DetailsFragment) fragment).getSavedSubSourceDetails();
                MyRecoManager.getInstance().setSubSourceDetailsForAnalytics(subSourceInfo);
            } else {
                MyRecoManager.getInstance().setSubSourceDetailsForAnalytics(subSourceInfo);
            }
            MyRecoManager.getInstance().setContentPosition(position);
            MyRecoManager.getInstance().setCarouselPosition(carouselPosition);
            // Content fields are written only when target and page attributes exist; if not, the
            // singleton keeps whatever an earlier click left.
            if (data != null && data.getTarget() != null && data.getTarget().getPageAttributes() != null) {
                // A null, empty or whitespace-only title is stored as an empty string.
                if (data.getDisplay().getTitle() != null && data.getDisplay().getTitle().trim().length() > 0)
                    MyRecoManager.getInstance().setContentTitle(data.getDisplay().getTitle());
                else
                    MyRecoManager.getInstance().setContentTitle("");

                MyRecoManager.getInstance().setContentID(data.getTarget().getPageAttributes().getId());
                MyRecoManager.getInstance().setContentTvShowName(data.getTarget().getPageAttributes().getTvShowName());
                MyRecoManager.getInstance().setContentGenre(data.getTarget().getPageAttributes().getGenre());
                MyRecoManager.getInstance().setContentPartnerName(data.getTarget().getPageAttributes().getNetworkName());

                String type = data.getTarget().getPageAttributes().getContentType();
                boolean isLive = false;
                if (type != null) {
                    // Any of the four live-style types, compared ignoring case, is reported as
                    // CONTENT_TYPE_LIVE; other items report their media content type instead of
                    // the raw content type.
                    isLive = (type.equalsIgnoreCase(Constants.CONTENT_TYPE_LIVE) || type.equalsIgnoreCase(Constants.CONTENT_TYPE_LIVE_TV) || type.equalsIgnoreCase(Constants.CONTENT_TYPE_EPG) || type.equalsIgnoreCase(Constants.CONTENT_TYPE_CHANNEL));
                }
                if (isLive) {
                    MyRecoManager.getInstance().setContentType(Constants.CONTENT_TYPE_LIVE);
                } else {
                    MyRecoManager.getInstance().setContentType(data.getTarget().getPageAttributes().getMediaContentType());
                }

                String contentModel;
                // Pay type "P" (any case) with isTransactional "true" gives TVOD, "P" with
                // anything else gives SVOD, and any other or null pay type gives AVOD.
                if (data.getTarget().getPageAttributes().getPayType() != null && data.getTarget().getPageAttributes().getPayType().equalsIgnoreCase("P")) {
                    if (data.getTarget().getPageAttributes().getIsTransactional() != null && data.getTarget().getPageAttributes().getIsTransactional().equalsIgnoreCase("true")) {
                        contentModel = Constants.CONTENT_MODEL_TVOD;
                    } else {
                        contentModel = Constants.CONTENT_MODEL_SVOD;
                    }
                } else {
                    contentModel = Constants.CONTENT_MODEL_AVOD;
                }
                MyRecoManager.getInstance().setContentModel(contentModel);

                MyRecoManager.getInstance().setContentLanguage(data.getTarget().getPageAttributes().getLanguage());

                // Same "P" test as the pay model: "p" gives "paid", a null or "F" pay type stays
                // "free".
                String tag = "free";
                if (data.getTarget().getPageAttributes().getPayType() != null && data.getTarget().getPageAttributes().getPayType().equalsIgnoreCase("P")) {
                    tag = "paid";
                }
                MyRecoManager.getInstance().setContentTag(tag);
            }

            // The carousel title is set only when the content type is known and does not contain
            // the lowercase text "episode"; "tvshowepisode" is skipped, while "movie" or a null
            // title both store a value ("" for blank).
            if (data != null && data.getTarget() != null && data.getTarget().getPageAttributes() != null && data.getTarget().getPageAttributes().getContentType() != null && !data.getTarget().getPageAttributes().getContentType().contains("episode")) {
                MyRecoManager.getInstance().setCarouselTitle((carouselTitle != null && carouselTitle.trim().length() > 0) ? carouselTitle : "");
            }
            // Runs after the singleton is filled, so the receiver can read the whole analytics
            // context.
            callBacks.onItemClicked(data, position);
        });
        // Each marker that has a type, value, text colour and background colour overwrites the
        // badge text and colours, so the last complete marker wins; colours are stored without
        // '#', and Color.parseColor throws IllegalArgumentException on a malformed hex value.
        if (data.getDisplay().getMarkers() != null && (data.getDisplay().getMarkers().size() > 0)) {
            for (int i = 0; i < data.getDisplay().getMarkers().size(); i++) {
                String badgeText = data.getDisplay().getMarkers().get(i).getValue();
                if (data != null && data.getDisplay() != null && data.getDisplay().getMarkers() != null && data.getDisplay().getMarkers().get(i) != null && !TextUtils.isEmpty(data.getDisplay().getMarkers().get(i).getMarkerType()) && !TextUtils.isEmpty(badgeText) && (!TextUtils.isEmpty(data.getDisplay().getMarkers().get(i).getTextColor())) && (!TextUtils.isEmpty(data.getDisplay().getMarkers().get(i).getBgColor()))) {
                    if (holder.free_episode_badge_text != null && holder.free_episode_badge != null) {
                        holder.free_episode_badge_text.setText(badgeText);
                        holder.free_episode_badge_text.setTextColor(Color.parseColor("#" + data.getDisplay().getMarkers().get(i).getTextColor()));
                        holder.free_episode_badge_text.setBackgroundColor(Color.parseColor("#" + data.getDisplay().getMarkers().get(i).getBgColor()));
                        // Only the text view is shown; the free_episode_badge container stays
                        // hidden.
                        holder.free_episode_badge.setVisibility(View.GONE);
                        holder.free_episode_badge_text.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // Positions outside 0 to 9 match no case and leave countImageView with whatever drawable
        // it already had.
        switch (position) {
            case 0:
                holder.countImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.badge_1));
                break;
            case 1:
                holder.countImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.badge_2));
                break;
            case 2:
                holder.countImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.badge_3));
                break;
            case 3:
                holder.countImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.badge_4));
                break;
            case 4:
                holder.countImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.badge_5));
                break;
            case 5:
                holder.countImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.badge_6));
                break;
            case 6:
                holder.countImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.badge_7));
                break;
            case 7:
                holder.countImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.badge_8));
                break;
            case 8:
                holder.countImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.badge_9));
                break;
            case 9:
                holder.countImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.badge_10));
                break;
        }
        //    partner icon
        if (data != null && data.getDisplay() != null && data.getDisplay().getPartnerIcon() != null && !data.getDisplay().getPartnerIcon().equalsIgnoreCase("")) {
            holder.partnerIcon.setVisibility(View.VISIBLE);
            Glide.with(holder.cardView.getContext().getApplicationContext())
                    .load(ApiUtils.Companion.getAbsoluteImagePath(holder.cardView.getContext(), data.getDisplay().getPartnerIcon()))
                    .error(R.drawable.default_poster)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.partnerIcon);
        } else {
            holder.partnerIcon.setVisibility(View.GONE);
        }

    }

    @Override
    public void bind(Top10Postermodel.RollerPosterHolder holder, EpoxyModel<?> previouslyBoundModel) {
        // Ignores the previous model and always rebinds fully, so no diff-based partial update
        // happens.
        bind(holder);
    }

    /**
     * DoNotHash keeps this listener out of equals and hashCode, so a new listener instance does
     * not make Epoxy treat the model as changed.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tracks the rail_banner_clicked event through setRecoManagerData before the direct
            // tracking call below and the callback.
            setRecoManagerData();
            AnalyticsUtils.getInstance().trackEventForCleverTap("rail_banner_clicked", AnalyticsManager.getInstance().generateRailBannerClickMap(carouselTitle, data));
            callBacks.onItemClicked(data, position);
        }
    };

    private void setRecoManagerData() {
        // Builds the event map from the carousel title and the card and tracks it as
        // rail_banner_clicked.
        AnalyticsUtils.getInstance().trackEventForCleverTap("rail_banner_clicked", AnalyticsManager.getInstance().generateRailBannerClickMap(carouselTitle, data));
    }

    @Override
    protected int getDefaultLayout() {
        // Must match the layout in the class annotation, because Epoxy inflates this layout for
        // the holder.
        return R.layout.top10_poster_item;
    }

    /**
     * Caches the item's child views so bind does no lookups; fields stay null until bindView runs.
     */
    public static class RollerPosterHolder extends EpoxyHolder {
        View cardView;
        RelativeLayout thumbnailContainer;
        ImageView mImageViewMovies;
        ImageView countImageView;
        RelativeLayout free_episode_badge;
        TextView free_episode_badge_text;
        ImageView partnerIcon;

        int parentViewType;

        public RollerPosterHolder(int parentViewType) {
            this.parentViewType = parentViewType;
        }

        @Override
        protected void bindView(@NonNull View itemView) {
            // Called once per inflated view; findViewById returns null for an id missing from the
            // layout, and only the two badge views are null-checked in bind.
            cardView = itemView.findViewById(R.id.poster_root);
            thumbnailContainer = itemView.findViewById(R.id.thumbnail_container);
            mImageViewMovies = itemView.findViewById(R.id.imageview_thumbnail_voditem);
            countImageView = itemView.findViewById(R.id.count_img);
            free_episode_badge = itemView.findViewById(R.id.free_episode_badge);
            free_episode_badge_text = itemView.findViewById(R.id.free_episode_badge_text);
            partnerIcon = itemView.findViewById(R.id.partnerIcon);
        }
    }
}
