/*
 * Binds a square carousel poster: the card image with rounded corners, an optional title, a live
 * badge and a border overlay image driven by markers. When the holder is created, it records the
 * layout's default width, background and background tint. bind restores these each time, so a
 * recycled view does not keep the previous card's styling. bind requires card and its display to
 * be non-null. A click fills EventPayload with carousel position, title and page attributes, then
 * calls CardCallbacks.
 */
package app.poster;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import analytics2.EventPayload;

import app.callbacks.CardCallbacks;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.ott.vodafoneplay.R;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ottsdk.model.Card;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

@EpoxyModelClass
public abstract class SquarePosterModel extends EpoxyModelWithHolder<SquarePosterModel.SquarePosterHolder> {

    @EpoxyAttribute
    public Card card;
    @EpoxyAttribute
    public int position;
    @EpoxyAttribute
    public int carouselPosition;
    @EpoxyAttribute
    public String carouselTitle;
    @EpoxyAttribute
    public CardCallbacks clickCallbacks;
    /**
     * This value drives both the per-bind width in bind and the holder's own stored viewType.
     */
    @EpoxyAttribute
    public int viewType;
    /**
     * When this is false, the title stays hidden because of the reset in bind.
     */
    @EpoxyAttribute
    public boolean showTitle;



    /**
     * An inner class rather than a nested one, so each holder keeps a reference to the model that
     * created it.
     */
    public class SquarePosterHolder extends EpoxyHolder {
        View posterRoot;
        ShapeableImageView posterImage;
        ImageView liveBadge;
        ImageView border;
        TextView title;
        CardView thumbnailContainer;
        int viewType;
        int defaultWidth;
        Drawable defaultBackground;
        ColorStateList defaultBackgroundTint;

        public SquarePosterHolder(int viewType) {
            super();
            this.viewType = viewType;
        }

        @Override
        protected void bindView(@NonNull View itemView) {
            posterRoot = itemView.findViewById(R.id.poster_root);
            posterImage = itemView.findViewById(R.id.poster_image);
            liveBadge = itemView.findViewById(R.id.live_badge);
            border = itemView.findViewById(R.id.border);
            thumbnailContainer = itemView.findViewById(R.id.thumbnail_container);
            title = itemView.findViewById(com.appsflyer.R.id.title);
            // The layout defaults are saved here so bind can restore them after another card
            // narrowed the poster or changed its tint.
            defaultWidth = posterRoot.getLayoutParams().width;
            defaultBackground = thumbnailContainer.getBackground();
            defaultBackgroundTint = thumbnailContainer.getBackgroundTintList();
        }
    }



    @Override
    public void bind(@NonNull SquarePosterHolder holder) {
        // The model's viewType, not the holder's, decides the width: the _60sdp dimension for
        // POSTER_TYPE_NONE, and the layout's saved width otherwise.
        if(viewType==AppUtils.POSTER_TYPE_NONE) {
            holder.posterRoot.getLayoutParams().width = holder.posterRoot.getResources().getDimensionPixelSize(R.dimen._60sdp);
        } else {
            holder.posterRoot.getLayoutParams().width = holder.defaultWidth;
        }
        // Glide uses the application's current context, and the square placeholder shows until the
        // image arrives.
        Glide.with(OTTApplication.getCurrentContext())
                .load(SdkProvider.Companion.resolveImagePath(OTTApplication.getCurrentContext(), card.getDisplay().getImageUrl()))
                .placeholder(R.drawable.default_square_poster)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.posterImage);
        // The corner radius is reapplied on every bind.
        applyCornerRadius(holder.posterImage);
        holder.posterRoot.setOnClickListener(cardClickListener);
        // The title, badge, border and container styling are reset before the markers run, so only
        // the markers of this card take effect.
        holder.title.setVisibility(View.GONE);
        holder.liveBadge.setVisibility(View.GONE);
        holder.border.setVisibility(View.GONE);
        holder.thumbnailContainer.setBackground(holder.defaultBackground);
        holder.thumbnailContainer.setBackgroundTintList(holder.defaultBackgroundTint);
        if (showTitle) {
            if (card.getDisplay().getTitle() != null && !card.getDisplay().getTitle().trim().isEmpty()) {
                holder.title.setText(card.getDisplay().getTitle());
                holder.title.setVisibility(View.VISIBLE);
            } else {
                holder.title.setVisibility(View.GONE);
            }
        }

        // A "livebadge" marker shows the badge and tints the container grey. A "borderimage" value
        // is loaded only if it contains '@'; every '@' becomes ':' first, so "a@b" loads "a:b".
        // Values without '@' are ignored.
        if (card.getDisplay().getMarkers() != null && card.getDisplay().getMarkers().size() > 0) {
            for (int i = 0; i < card.getDisplay().getMarkers().size(); i++) {
                String type = card.getDisplay().getMarkers().get(i).getMarkerType();
                String value = card.getDisplay().getMarkers().get(i).getValue();
                if (type.equalsIgnoreCase("livebadge")) {
                    holder.liveBadge.setVisibility(View.VISIBLE);
                    holder.thumbnailContainer.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#666666")));
                } else if (type.equalsIgnoreCase("borderimage") && card.getDisplay().getMarkers().get(i).getValue() != null) {
                    if (value.contains("@")) {
                        value = value.replace("@", ":");
                        Glide.with(OTTApplication.getCurrentContext())
                                .load(value)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(holder.border);
                        holder.border.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            // With no markers, the container background is removed entirely rather than restored
            // to the saved default.
            holder.thumbnailContainer.setBackgroundDrawable(null);
        }
    }

    @Override
    public void bind(@NonNull SquarePosterHolder holder, @NonNull EpoxyModel<?> previouslyBoundModel) {
        bind(holder);
    }

    @Override
    protected SquarePosterHolder createNewHolder(@NonNull ViewParent parent) {
        // The holder copies the model's viewType at creation time.
        return new SquarePosterHolder(viewType);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.square_poster2;
    }

    View.OnClickListener cardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((MainActivity) v.getContext()).getCurrentFragment();
            // The referrer is always "Carousel". The source screen and app identifier come from
            // carouselTitle, and a blank title is sent as "".
            EventPayload.getInstance().setReferrer("Carousel");

            EventPayload.getInstance().setSourceScreen(carouselTitle);
            EventPayload.getInstance().setItemPosition(position);
            EventPayload.getInstance().setViewId(carouselPosition);
            EventPayload.getInstance().setAppIdentifier(carouselTitle != null && carouselTitle.trim().length() > 0 ? carouselTitle : "");
            // Page-attribute fields are copied only when the target and its attributes exist;
            // otherwise the payload keeps the values from an earlier click.
            if (card != null && card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
                EventPayload.getInstance().setCategory(card.getTarget().getPageAttributes().getId());
                EventPayload.getInstance().setErrorMessage(card.getTarget().getPageAttributes().getTvShowName());
                EventPayload.getInstance().setScreenName(card.getTarget().getPageAttributes().getGenre());
                EventPayload.getInstance().setExtra(card.getTarget().getPageAttributes().getNetworkName());

                String type = card.getTarget().getPageAttributes().getContentType();
                // Four live-style content types all collapse to liveTypeLabel; any other type
                // sends the media content type as the action.
                if (type != null && (type.equalsIgnoreCase(AppConstants.liveTypeLabel) || type.equalsIgnoreCase(AppConstants.liveTvLabel)
                        || type.equalsIgnoreCase(AppConstants.epgLabel) || type.equalsIgnoreCase(AppConstants.channelLabel))) {
                    EventPayload.getInstance().setAction(AppConstants.liveTypeLabel);
                } else {
                    EventPayload.getInstance().setAction(card.getTarget().getPageAttributes().getMediaContentType());
                }
            }

            clickCallbacks.onCardClicked(card, position);
        }
    };

    public void unbindView(@NonNull SquarePosterHolder holder) {
        // Nothing to do
    }

    /**
     * Rebuilds the existing shape with all four corners set to the _10sdp dimension and keeps the
     * rest of its appearance settings.
     */
    private void applyCornerRadius(ShapeableImageView cardView) {
        ShapeAppearanceModel shapeAppearanceModel = cardView.getShapeAppearanceModel();
        ShapeAppearanceModel newShapeAppearanceModel = shapeAppearanceModel.toBuilder().setAllCornerSizes(cardView.getContext().getResources().getDimensionPixelSize(R.dimen._10sdp)).build();
        cardView.setShapeAppearanceModel(newShapeAppearanceModel);
    }


}
