/*
 * Binds a card to a static banner item. The holder finds the image views. bindViews loads the
 * banner and partner icon with Glide, shows free, premium and live badges from the card's markers,
 * and attaches the click listener. The listener fills the shared EventPayload with the banner
 * kind, source screen, position and fields from the card's page attributes, then passes the card
 * and position to the callbacks. The generic bind overloads cast the holder and lead to bindViews.
 */
package app.poster;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import analytics2.EventPayload;

import app.callbacks.CardCallbacks;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.bumptech.glide.Glide;
import com.ott.vodafoneplay.R;
import com.evberen.ott.MainActivity;
import com.evberen.ott.fragments.DetailsFragment;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.model.Card;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public abstract class StaticBannerModel extends EpoxyModelWithHolder {

    public Card data;
    public int parentViewType;
    public int position;
    public int carouselPosition;
    public String carouselTitle;
    public CardCallbacks callBacks;
    View.OnClickListener clickListener;

    /**
     * An inner class, so each holder is tied to the model instance that created it in
     * createNewHolder.
     */
    public class StaticBannerHolder extends EpoxyHolder {
        View root;
        ImageView posterImage;
        ImageView premiumBadge;
        ImageView freeBadge;
        ImageView partnerIcon;
        ImageView liveBadge;
        int viewType;

        public StaticBannerHolder(int viewType) {
            this.viewType = viewType;
        }

        @Override
        protected void bindView(View itemView) {
            root = itemView.findViewById(R.id.poster_root);
            posterImage = itemView.findViewById(R.id.poster_image);
            premiumBadge = itemView.findViewById(R.id.iv_premium_badge);
            freeBadge = itemView.findViewById(R.id.iv_free_badge);
            partnerIcon = itemView.findViewById(R.id.partnerIcon);
            liveBadge = itemView.findViewById(R.id.live_badge);
        }
    }

    {
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Set to the carousel title first, then overwritten whenever data is non-null. A
                // target path such as "home/plans/list" gives "subscription banner", and any other
                // path, or none, gives "content banner".
                EventPayload.getInstance().setSearchKeyword(carouselTitle);

                if (data != null) {
                    String posterPath = data.getTarget() != null ? data.getTarget().getPath() : null;
                    if (!TextUtils.isEmpty(posterPath) && posterPath.contains("plans/list")) {
                        EventPayload.getInstance().setSearchKeyword("subscription banner");
                    } else {
                        EventPayload.getInstance().setSearchKeyword("content banner");
                    }
                }

                // The view's context must be a MainActivity, or this cast throws
                // ClassCastException.
                Fragment fragment = ((MainActivity) v.getContext()).getCurrentFragment();
                // Outside the details screen the source screen is set to an empty string, so a
                // value from an earlier click does not carry over.
                if (fragment instanceof DetailsFragment) {
                    String sourceScreen = ((DetailsFragment) fragment).getSavedSourceDetails();
                    EventPayload.getInstance().setSourceScreen(sourceScreen);
                } else {
                    EventPayload.getInstance().setSourceScreen("");
                }

                EventPayload.getInstance().setItemPosition(position);
                EventPayload.getInstance().setViewId(carouselPosition);
                EventPayload.getInstance().setAppIdentifier((carouselTitle != null && carouselTitle.trim().length() > 0) ? carouselTitle : "");

                // Page attributes go into the payload's generic slots: content ID into category,
                // show name into errorMessage, genre into screenName and network name into extra.
                // Without page attributes, none of these are updated, and neither are action,
                // value, subcategory or label.
                if (data != null && data.getTarget() != null && data.getTarget().getPageAttributes() != null) {
                    Card card = data;
                    EventPayload.getInstance().setCategory(card.getTarget().getPageAttributes().getContentID());
                    EventPayload.getInstance().setErrorMessage(card.getTarget().getPageAttributes().getTvShowName());
                    EventPayload.getInstance().setScreenName(card.getTarget().getPageAttributes().getGenre());
                    EventPayload.getInstance().setExtra(card.getTarget().getPageAttributes().getNetworkName());

                    String contentType = card.getTarget().getPageAttributes().getContentType();
                    // Any of the four live content types is reported as liveTypeLabel; other types
                    // report the media content type.
                    if (contentType != null && (contentType.equalsIgnoreCase(AppConstants.liveTypeLabel) || contentType.equalsIgnoreCase(AppConstants.liveTvLabel) || contentType.equalsIgnoreCase(AppConstants.epgLabel) || contentType.equalsIgnoreCase(AppConstants.channelLabel))) {
                        EventPayload.getInstance().setAction(AppConstants.liveTypeLabel);
                    } else {
                        EventPayload.getInstance().setAction(card.getTarget().getPageAttributes().getMediaContentType());
                    }

                    String paidType = "";

                    // PayType "P" with isTransactional "true" gives tvodLabel, and "P" with
                    // anything else gives svodLabel. A null or other payType gives avodLabel. Both
                    // comparisons ignore case.
                    if (card.getTarget().getPageAttributes().getPayType() != null && card.getTarget().getPageAttributes().getPayType().equalsIgnoreCase("P")) {
                        if (card.getTarget().getPageAttributes().getIsTransactional() != null && card.getTarget().getPageAttributes().getIsTransactional().equalsIgnoreCase("true")) {
                            paidType = AppConstants.tvodLabel;
                        } else {
                            paidType = AppConstants.svodLabel;
                        }
                    } else {
                        paidType = AppConstants.avodLabel;
                    }

                    EventPayload.getInstance().setValue(paidType);
                    EventPayload.getInstance().setSubcategory(card.getTarget().getPageAttributes().getLanguage());

                    String paidFree = "";
                    // Uses the same payType test as above: "P" or "p" is "paid", and anything else
                    // is "free".
                    if (card.getTarget().getPageAttributes().getPayType() != null && card.getTarget().getPageAttributes().getPayType().equalsIgnoreCase("P")) {
                        paidFree = "paid";
                    } else {
                        paidFree = "free";
                    }
                    EventPayload.getInstance().setLabel(paidFree);
                }

                // Called even when data is null, after all payload steps.
                callBacks.onCardClicked(data, position);
            }
        };

    }

    @Override
    public void bind(EpoxyHolder holder, EpoxyModel previousModel) {
        bindViewsWithPayloads((StaticBannerHolder) holder, previousModel);
    }

    public void unbind(StaticBannerHolder holder) {
        // Clears only the root listener set in bindViews.
        holder.root.setOnClickListener(null);
    }

    public void bindViews(StaticBannerHolder holder) {
        // Every badge and the partner icon start hidden, so a reused view shows only what this
        // card's markers ask for.
        holder.freeBadge.setVisibility(View.GONE);
        holder.premiumBadge.setVisibility(View.GONE);
        holder.partnerIcon.setVisibility(View.GONE);
        holder.liveBadge.setVisibility(View.GONE);

        // data is dereferenced without a null check here, so a model must hold a card before it is
        // bound.
        if (data.getDisplay() != null) {
            // Loaded through the application context with a cross-fade. There is no placeholder,
            // only the default poster on error.
            Glide.with(holder.root.getContext().getApplicationContext())
                    .load(SdkProvider.Companion.resolveImagePath(holder.root.getContext(), data.getDisplay().getImageUrl()))
                    .error(R.drawable.default_poster)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.posterImage);
        } else {
            holder.posterImage.setImageResource(R.drawable.default_poster);
        }

        holder.root.setOnClickListener(clickListener);

        if (data.getDisplay() != null && data.getDisplay().getMarkers() != null && data.getDisplay().getMarkers().size() > 0) {
            for (int i = 0; i < data.getDisplay().getMarkers().size(); i++) {
                String getValue = data.getDisplay().getMarkers().get(i).getValue();
                String markerType = data.getDisplay().getMarkers().get(i).getMarkerType();

                // Free and premium badges exclude each other, and the last badge marker in the
                // list wins: markers free then premium leave only premiumBadge visible. Badge
                // values other than these two change nothing.
                if (!TextUtils.isEmpty(markerType) && markerType.equalsIgnoreCase("badge") && getValue != null) {
                    if (getValue.equalsIgnoreCase("free")) {
                        holder.freeBadge.setVisibility(View.VISIBLE);
                        holder.premiumBadge.setVisibility(View.GONE);
                    } else if (getValue.equalsIgnoreCase("premium")) {
                        holder.premiumBadge.setVisibility(View.VISIBLE);
                        holder.freeBadge.setVisibility(View.GONE);
                    }
                }

                // A livebadge marker only shows the live badge; nothing later in the loop hides it
                // again.
                if (!TextUtils.isEmpty(markerType) && markerType.equalsIgnoreCase("livebadge")) {
                    holder.liveBadge.setVisibility(View.VISIBLE);
                }
            }
        }

        if (data != null && data.getDisplay() != null) {
            // The partner icon appears only for a non-null, non-empty path; otherwise it stays
            // hidden from the reset above.
            if (data.getDisplay().getPartnerIcon() != null && !data.getDisplay().getPartnerIcon().equalsIgnoreCase("")) {
                holder.partnerIcon.setVisibility(View.VISIBLE);
                Glide.with(holder.root.getContext().getApplicationContext())
                        .load(SdkProvider.Companion.resolveImagePath(holder.root.getContext(), data.getDisplay().getPartnerIcon()))
                        .error(R.drawable.default_poster)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(holder.partnerIcon);
            }
        }
    }

    public void bindViewsWithPayloads(StaticBannerHolder holder, EpoxyModel previousModel) {
        // previousModel is ignored, so every bind is a full rebind.
        bindViews(holder);
    }

    @Override
    protected StaticBannerHolder createNewHolder(ViewParent parent) {
        // The holder keeps this model's parentViewType from creation time.
        return new StaticBannerHolder(parentViewType);
    }

    @Override
    public void bind(Object holder) {
        bindViews((StaticBannerHolder) holder);
    }

    @Override
    public void bind(Object holder, EpoxyModel previousModel) {
        bindViewsWithPayloads((StaticBannerHolder) holder, previousModel);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.static_banner;
    }

}
