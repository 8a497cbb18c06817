/*
 * Epoxy model for one poster in an exclusive rail. bindPoster loads the card image with Glide,
 * fills the title and subtitle, rounds the top image corners and wires the root click to
 * handleClick, which may tag the analytics section before passing the card and position to
 * callbacks. Every bind overload ends in bindPoster, so the card is rebound in full even when a
 * previous model is given. The holder is built with the model's viewType and looks up its views
 * when Epoxy attaches the layout, and card and callbacks must be set before binding.
 */
package app.poster;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import analytics2.EventPayload;

import app.callbacks.CardCallbacks;

import com.google.android.material.imageview.ShapeableImageView;
import com.ott.vodafoneplay.R;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.model.Card;

public abstract class ExclusiveRailPosterModel extends com.airbnb.epoxy.EpoxyModelWithHolder {
    public Card card;
    public int viewType;
    public int position;
    public int carouselPosition;
    public String carouselTitle;
    public CardCallbacks callbacks;
    public boolean hasClickListener;

    /**
     * Forwards a click straight to callbacks with the current card and position, with no analytics
     * step; callbacks must be non-null when it fires.
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            callbacks.onCardClicked(card, position);
        }
    };

    @Override
    protected int getDefaultLayout() {
        return R.layout.exclusive_rail;
    }


    /**
     * The section name goes to the shared EventPayload only when the card's target has a content
     * type without "episode": "movie" sets it, while "tv_episode" leaves the earlier value in
     * place. A null or blank carousel title is stored as "". The click callback runs in every
     * case.
     */
    private void handleClick(View view) {

        if (card != null && card.getTarget() != null && card.getTarget().getPageAttributes() != null && card.getTarget().getPageAttributes().getContentType() != null
                && !card.getTarget().getPageAttributes().getContentType().contains("episode")) {
            EventPayload.getInstance().setSectionName(carouselTitle != null && carouselTitle.trim().length() > 0 ? carouselTitle : "");
        }
        callbacks.onCardClicked(card, position);

    }

    public void bindPoster(ExclusiveRailHolder holder) {
        // A card without display info loads a null model, which ends on the default poster because
        // both the placeholder and the error drawable point to it.
        com.bumptech.glide.Glide.with(OTTApplication.getCurrentContext())
                .load(card.getDisplay() != null
                        ? SdkProvider.accessor.resolveImagePath(holder.imageView.getContext(), card.getDisplay().getImageUrl())
                        : null)
                .placeholder(R.drawable.default_poster)
                .error(R.drawable.default_poster)
                .into(holder.imageView);
        super.bind(holder);

        holder.rootView.setOnClickListener(view -> {
            handleClick(view);
        });

        // Both texts are hidden first because holders are recycled; each one is shown again only
        // when this card has that text, so a previous card's visibility does not carry over.
        holder.titleView.setVisibility(View.GONE);
        holder.descriptionView.setVisibility(View.GONE);

        if (card.getDisplay() != null) {
            if (!TextUtils.isEmpty(card.getDisplay().getTitle())) {
                holder.titleView.setText(card.getDisplay().getTitle());
                if (!TextUtils.isEmpty(card.getDisplay().getSubtitle1())) {
                    // A "$" in the subtitle is shown as a bullet, so "Drama $ 2h" becomes "Drama •
                    // 2h".
                    if (card.getDisplay().getSubtitle1() != null && card.getDisplay().getSubtitle1().contains("$")) {
                        holder.descriptionView.setText(card.getDisplay().getSubtitle1().replace("$", "\u2022"));
                    } else {
                        holder.descriptionView.setText(card.getDisplay().getSubtitle1());
                    }
                }
                holder.titleView.setVisibility(View.VISIBLE);
            }
            // The description is set and shown whenever the subtitle is non-empty, also when the
            // title is empty and the block above was skipped.
            if (!TextUtils.isEmpty(card.getDisplay().getSubtitle1())) {
                if (card.getDisplay().getSubtitle1() != null && card.getDisplay().getSubtitle1().contains("$")) {
                    holder.descriptionView.setText(card.getDisplay().getSubtitle1().replace("$", "\u2022"));
                } else {
                    holder.descriptionView.setText(card.getDisplay().getSubtitle1());
                }
                holder.descriptionView.setVisibility(View.VISIBLE);
            }
        }
        applyRoundedCorners(holder.imageView);
    }

    public void bindWithPrevious(ExclusiveRailHolder holder, com.airbnb.epoxy.EpoxyModel model) {
        // The previous model is not used for any diffing; the card is rebound in full.
        ExclusiveRailPosterModel railHora6Model = (ExclusiveRailPosterModel) model;
        bindPoster(holder);
    }


    public void unbindPoster(ExclusiveRailHolder holder) {
        // Only the root click listener is removed, so a recycled view stops calling into this
        // model; image and text are left for the next bind to overwrite.
        holder.rootView.setOnClickListener(null);
    }


    /**
     * Only the two top corners get the 6sdp size; the bottom corners keep whatever the image
     * view's current shape model has.
     */
    private void applyRoundedCorners(ShapeableImageView imageView) {
        imageView.setShapeAppearanceModel(imageView.getShapeAppearanceModel()
                .toBuilder()
                .setTopLeftCornerSize(imageView.getResources().getDimensionPixelSize(R.dimen._6sdp))
                .setTopRightCornerSize(imageView.getResources().getDimensionPixelSize(R.dimen._6sdp))
                .build());
    }

    @Override
    protected ExclusiveRailHolder createNewHolder(ViewParent parent) {
        // The parent is not used; the holder keeps the viewType this model had when the holder was
        // created.
        return new ExclusiveRailHolder(viewType);
    }

    public class ExclusiveRailHolder extends com.airbnb.epoxy.EpoxyHolder {

        View rootView;
        int viewType;
        ShapeableImageView imageView;
        TextView titleView,descriptionView;

        public ExclusiveRailHolder(
                int viewType
        ) {
            this.viewType = viewType;
        }

        @Override
        protected void bindView(View root) {
            // Each lookup returns null if the layout lacks that id, and bindPoster would then fail
            // on first use of that view.
            rootView = root.findViewById(R.id.exclusive_rail_root);
            imageView = root.findViewById(R.id.image_view_exclusive_rail);
            titleView = root.findViewById(R.id.title_exclusive_rail);
            descriptionView = root.findViewById(R.id.description_exclusive_rail);
        }
    }

    @Override
    public void bind(com.airbnb.epoxy.EpoxyHolder holder, com.airbnb.epoxy.EpoxyModel model) {
        this.bindWithPrevious((ExclusiveRailHolder) holder, model);
    }

    @Override
    public void bind(Object holder) {
        bindPoster((ExclusiveRailHolder) holder);
    }

    @Override
    public void bind(Object holder, com.airbnb.epoxy.EpoxyModel model) {
        bindWithPrevious((ExclusiveRailHolder) holder, model);
    }
}
