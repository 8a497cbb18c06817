/*
 * Renders one poster card in an Epoxy list, showing the card's image, title, subtitle, marker
 * overlays, progress bar and partner or badge icon according to the card's display data. The
 * holder looks up the child views once, and `bind` works out every visibility again from `data` on
 * each bind so that a recycled view keeps nothing from an earlier card. A click on the poster or
 * title first records the item's and carousel's position and title in `MyRecoManager`, then sends
 * a CleverTap event, then forwards to `callBacks`. `parentViewType` travels from the model into
 * the holder at creation and sets the card's width in `bindView`.
 */
package com.evberen.ott.viewmodels;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import com.evberen.ott.interfaces.AdapterCallbacks;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ottsdk.model.Card;

@EpoxyModelClass(layout = R.layout.overlay_poster)
public class OverlayPosterModel extends EpoxyModelWithHolder<OverlayPosterModel.OverlayPosterHolder> {

  /**
   * Receives the click; it must be set before the card is tapped, since the listener calls it
   * without a null check.
   */
  @EpoxyAttribute public AdapterCallbacks callBacks;
  /**
   * Source card; `bind` and the click listener read `data.getDisplay()` without null checks, so it
   * must be non-null with a non-null display.
   */
  @EpoxyAttribute public Card data;
  @EpoxyAttribute public int carouselPosition;
  /**
   * Item index within its carousel; passed to `MyRecoManager` and to `onItemClicked`.
   */
  @ColorInt @EpoxyAttribute public int position;

  /**
   * Copied into the holder at creation, so a holder keeps the value it was created with, even when
   * this model later changes.
   */
  @EpoxyAttribute public int parentViewType;
  @EpoxyAttribute public String carouselTitle;

  @Override
  protected OverlayPosterHolder createNewHolder(@NonNull ViewParent parent) {
    // The holder needs `parentViewType` before `bindView` runs, because `bindView` sizes the card
    // from it.
    return new OverlayPosterHolder(parentViewType);
  }

  /**
   * Left out of the hash, so replacing the listener does not count as a model change.
   */
  @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
  View.OnClickListener clickListener =
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Recommendation state is written before the analytics event and the callback, so
          // anything they trigger reads this item's position and titles.
          MyRecoManager.getInstance().setContentPosition(position);
          MyRecoManager.getInstance().setCarouselPosition(carouselPosition);
          // A blank or null title is stored as an empty string; for example "  " becomes "".
          MyRecoManager.getInstance().setContentTitle(
                  (data.getDisplay().getTitle() != null && data.getDisplay().getTitle().trim().length() > 0) ? data.getDisplay().getTitle() : "");
          // A null or blank carousel title is stored as "".
          MyRecoManager.getInstance().setCarouselTitle((null != carouselTitle && carouselTitle.trim().length() > 0) ? carouselTitle : "");
          AnalyticsUtils.getInstance()
                  .trackEventForCleverTap("rail_banner_clicked",
                          AnalyticsManager.getInstance().generateRailBannerClickMap(carouselTitle, data));
          callBacks.onItemClicked(data, position);
        }
      };

  @Override
  public void unbind(OverlayPosterModel.OverlayPosterHolder holder) {
    // Only the card root's listener is cleared here.
    holder.cardView.setOnClickListener(null);
  }

  @Override
  public void bind(OverlayPosterModel.OverlayPosterHolder holder) {
    // Each optional view starts hidden; the marker loop and the title logic below turn on only the
    // views that apply to this card.
    holder.subTitleTextView.setVisibility(View.GONE);
    holder.titleTextView.setVisibility(View.GONE);
    holder.posterIcon.setVisibility(View.GONE);
    holder.markerTag.setVisibility(View.GONE);
    holder.leftOverTime.setVisibility(View.GONE);
    holder.continue_watching_progress.setVisibility(View.GONE);
    // `show_badge` is read after the loop, where the partner icon branch decides whether the badge
    // can show; `showTitle` is turned off by a "showtitle" marker with value "false".
    boolean show_badge = false;
    boolean showTitle = true;
    // With markers present, titles wait on the loop because any marker can hide them; without
    // markers the else branch shows them directly.
    if (!data.getDisplay().getMarkers().isEmpty()) {
      for (int index = 0, markersListSize = data.getDisplay().getMarkers().size();
        index < markersListSize; index++) {
        String markerName = data.getDisplay().getMarkers().get(index).getMarkerType();
        // Marker types are matched case-insensitively; a badge is styled here but its visibility
        // is decided only at the end of `bind`.
        if (markerName.equalsIgnoreCase("badge")) {
          show_badge = true;
          DownloadUtils.styleMarkerView(
              data.getDisplay().getMarkers().get(index), holder.badgeMarker, holder.cardView.getContext());
        } else if (markerName.equalsIgnoreCase("tag") || markerName.equalsIgnoreCase("available_soon")
          || markerName.equalsIgnoreCase("expiryDays") || markerName.equalsIgnoreCase("exipiryDays")) {
          // Each of these marker types is drawn in the same tag view, so when several are present
          // the last one in the list decides its final style.
          holder.markerTag.setVisibility(View.VISIBLE);
          DownloadUtils.styleMarkerView(
                  data.getDisplay().getMarkers().get(index), holder.markerTag, holder.cardView.getContext());
        } else if (data.getDisplay().getMarkers().get(index).getMarkerType().equalsIgnoreCase("seek")) {
          holder.continue_watching_progress.setVisibility(View.VISIBLE);
          // The value must parse as a float fraction, which is scaled to percent; for example
          // "0.37" becomes 37 on the progress bar, and a value that does not parse makes
          // `Float.valueOf` throw.
          holder.continue_watching_progress.setProgress(
              (int) ((Float.valueOf(data.getDisplay().getMarkers().get(index).getValue())) * 100.0f));
        } else if (data.getDisplay().getMarkers().get(index).getMarkerType().equalsIgnoreCase("leftOverTime")) {
         holder.leftOverTime.setVisibility(View.VISIBLE);
         // The label is made visible even when the value is null; in that case its text is not
         // set.
         if (data.getDisplay().getMarkers().get(index).getValue() != null)
            holder.leftOverTime.setText(data.getDisplay().getMarkers().get(index).getValue());
        }
        // This check runs for every marker, whatever branch matched above.
        if ("false".equalsIgnoreCase(data.getDisplay().getMarkers().get(index).getValue())
            && data.getDisplay().getMarkers().get(index).getMarkerType().equalsIgnoreCase("showtitle")) {
          showTitle = false;
        }
      }

      if (showTitle) {
        if (data.getDisplay().getTitle() != null) {
          holder.titleTextView.setVisibility(View.VISIBLE);
          holder.titleTextView.setText(data.getDisplay().getTitle());
        } else {
          holder.titleTextView.setVisibility(View.GONE);
        }

        // A subtitle is shown only beside a non-blank title; for example title "Movie" with
        // subtitle "2h" shows both, while title "  " hides the subtitle.
        if (!data.getDisplay().getSubtitle1().isEmpty() && data.getDisplay().getTitle() != null && data.getDisplay().getTitle().trim().length() > 0) {
          holder.subTitleTextView.setVisibility(View.VISIBLE);
          holder.subTitleTextView.setText(data.getDisplay().getSubtitle1());
        } else {
          holder.subTitleTextView.setVisibility(View.GONE);
        }
      } else {
        holder.titleTextView.setVisibility(View.GONE);
        holder.subTitleTextView.setVisibility(View.GONE);
      }
    } else {
      // Same title and subtitle rules as the marker path, with no way to hide the title.
      if (data.getDisplay().getTitle() != null) {
        holder.titleTextView.setVisibility(View.VISIBLE);
        holder.titleTextView.setText(data.getDisplay().getTitle());
      } else {
        holder.titleTextView.setVisibility(View.GONE);
      }

      if (!data.getDisplay().getSubtitle1().isEmpty() && data.getDisplay().getTitle() != null && data.getDisplay().getTitle().trim().length() > 0) {
        holder.subTitleTextView.setVisibility(View.VISIBLE);
        holder.subTitleTextView.setText(data.getDisplay().getSubtitle1());
      } else {
        holder.subTitleTextView.setVisibility(View.GONE);
      }
    }
    // Images load only when the media catalog manager exists; it turns each relative image path
    // into a full URL, and the default poster is used while loading and on error.
    if (ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()) != null) {
      Glide.with(holder.cardView.getContext())
          .load(
              ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext())
                  .getImageAbsolutePath(data.getDisplay().getImageUrl()))
          .placeholder(R.drawable.default_poster)
          .error(R.drawable.default_poster)
          .transition(DrawableTransitionOptions.withCrossFade())
          .into(holder.posterImageView);
      // The parent icon is loaded and made visible only for a non-blank path; otherwise it stays
      // hidden from the reset at the top.
      if (data.getDisplay().getParentIcon() != null && data.getDisplay().getParentIcon().trim().length() > 0) {
        Glide.with(holder.cardView.getContext())
            .load(
                ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext())
                    .getImageAbsolutePath(data.getDisplay().getParentIcon()))
            .placeholder(R.drawable.default_poster)
            .error(R.drawable.default_poster)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(holder.posterIcon);
        holder.posterIcon.setVisibility(View.VISIBLE);
      }
    }

    // Click handling is attached to the poster image and the title, not to the card root.
    holder.posterImageView.setOnClickListener(clickListener);
    holder.titleTextView.setOnClickListener(clickListener);
    // The gradient behind the text is cleared first and drawn only when the card has both a
    // non-blank image URL and a non-blank title.
    holder.meta_info_layout.setBackground(null);
    if (data.getDisplay().getImageUrl() != null && data.getDisplay().getImageUrl().trim().length() > 0) {
      if (data.getDisplay().getTitle() != null && data.getDisplay().getTitle().trim().length() > 0) {
        holder.meta_info_layout.setBackground(holder.cardView.getContext().getResources()
                .getDrawable(R.drawable.us_bottom_top_gradient));
      }
    }

    // A partner icon takes the badge's place: when it is present the badge stays hidden even if a
    // badge marker was styled above.
    if (data != null && data.getDisplay() != null
            && (data.getDisplay().getPartnerIcon() != null && !data.getDisplay().getPartnerIcon().equalsIgnoreCase(""))
            && ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()) != null) {
      holder.partnerIcon.setVisibility(View.VISIBLE);
      holder.badgeMarker.setVisibility(View.GONE);
      Glide.with(holder.cardView.getContext()).load(ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getImageAbsolutePath(data.getDisplay().getPartnerIcon()))
              .error(R.drawable.default_poster)
              .transition(DrawableTransitionOptions.withCrossFade())
              .into(holder.partnerIcon);
    } else {
      holder.partnerIcon.setVisibility(View.GONE);
      // With no partner icon, the badge shows only if the marker loop found a "badge" marker.
      if (show_badge) {
        holder.badgeMarker.setVisibility(View.VISIBLE);
      } else {
        holder.badgeMarker.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void bind(OverlayPosterModel.OverlayPosterHolder holder, EpoxyModel<?> previouslyBoundModel) {
    // The previous model is ignored, so each update rebinds the whole card.
    bind(holder);
  }

  /**
   * Holds the views found once per inflated layout, so `bind` can reach them without repeated
   * lookups.
   */
  public static class OverlayPosterHolder extends EpoxyHolder {

    TextView badgeMarker;
    TextView markerTag;
    ProgressBar continue_watching_progress;
    View cardView;
    ImageView posterImageView;
    ImageView posterIcon;
    ImageView partnerIcon;
    RelativeLayout meta_info_layout;
    TextView titleTextView;
    TextView subTitleTextView;
    TextView leftOverTime;
    int parentViewType;

    public OverlayPosterHolder(int parentViewType) {
      this.parentViewType = parentViewType;
    }

    /**
     * Epoxy calls this once per new holder, before any bind; the sizing below is therefore fixed
     * for the holder's lifetime.
     */
    @Override
    protected void bindView(View itemView) {
      cardView = itemView.findViewById(R.id.poster_root);
      posterImageView = itemView.findViewById(R.id.poster_image);
      posterIcon = itemView.findViewById(R.id.poster_icon);
      partnerIcon = itemView.findViewById(R.id.partnerIcon);
      meta_info_layout = itemView.findViewById(R.id.meta_info_layout);
      titleTextView = itemView.findViewById(R.id.title);
      subTitleTextView = itemView.findViewById(R.id.sub_title);
      badgeMarker = itemView.findViewById(R.id.marker_badge);
      markerTag = itemView.findViewById(R.id.marker_tag);
      continue_watching_progress = itemView.findViewById(R.id.continue_watching_progress);
      leftOverTime = itemView.findViewById(R.id.leftOverTime);
      // Only the title gets the regular Poppins face; other text views keep their layout fonts.
      Typeface typeface = ResourcesCompat.getFont(itemView.getContext(), R.font.poppins_regular);
      titleTextView.setTypeface(typeface, Typeface.NORMAL);
      // Row items get a fixed card and title width from `op_card_width` with left-aligned title
      // text; other parent types keep the widths set in the layout.
      if (parentViewType == NavigationConstants.ROW_ITEM){
        cardView.getLayoutParams().width = itemView.getResources().getDimensionPixelSize(R.dimen.op_card_width);
        titleTextView.getLayoutParams().width = itemView.getResources().getDimensionPixelSize(R.dimen.op_card_width);
        titleTextView.setGravity(Gravity.LEFT);
      }
    }
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.overlay_poster;
  }
}
