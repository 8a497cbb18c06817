/*
 * Shows one poster card in an Epoxy list from a Card: the poster image, optional parent and
 * partner icons, a title and subtitle, and markers such as a now-playing label, badge, progress
 * bar, time left and a record control. bind first hides every marker view and restores the
 * footer's original background, then turns views back on from the card's markers, so a recycled
 * holder never keeps the previous card's state. A card click records position, carousel and title
 * details in the recommendation and analytics singletons before passing the card to the adapter
 * callbacks. A tap on the record marker goes to a separate action callback.
 */
package com.evberen.ott.viewmodels;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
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
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ottsdk.model.Card;

@EpoxyModelClass(layout = R.layout.content_poster)
public class ContentPosterModel extends EpoxyModelWithHolder<ContentPosterModel.ContentPosterHolder> {
    @ColorInt
    @EpoxyAttribute
    public int position;
    @EpoxyAttribute
    public Card data;
    @EpoxyAttribute
    public AdapterCallbacks callBacks;
    @EpoxyAttribute
    public int carouselPosition;
    @EpoxyAttribute
    public String carouselTitle;
    /**
     * Compared in any case with the CONTENT_POSTER value to decide whether subtitle1 is shown. A
     * null value falls through to the parent name.
     */
    public String posterType;
    /**
     * Passed to each new holder and checked again on every bind to choose the card width, so it
     * must be set before the first holder is made.
     */
    public int parentViewType;

    /**
     * Not hashed, so the listener never affects diffing. The switch has only a default branch, so
     * every clicked view id takes the same path.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    View.OnClickListener clickListener =
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                switch (v.getId()) {
                  default:
                    MyRecoManager.getInstance().setContentPosition(position);
                    MyRecoManager.getInstance().setCarouselPosition(carouselPosition);
                    // A null, blank or whitespace-only title is stored as an empty string; the
                    // carousel title below gets the same treatment.
                    MyRecoManager.getInstance().setContentTitle((data.getDisplay().getTitle()!=null && data.getDisplay().getTitle().trim().length()>0)?data.getDisplay().getTitle():"");
                    MyRecoManager.getInstance().setCarouselTitle((carouselTitle!=null && carouselTitle.trim().length()>0)?carouselTitle:"");
                    AnalyticsUtils.getInstance().trackEventForCleverTap("rail_banner_clicked",
                            AnalyticsManager.getInstance().generateRailBannerClickMap(carouselTitle,data));
                    callBacks.onItemClicked(data, position);
                }
              }
            };

  @Override
  protected ContentPosterHolder createNewHolder(@NonNull ViewParent parent) {
    // Captures parentViewType at creation so bindView can size the card before any bind runs.
    return new ContentPosterHolder(parentViewType);
  }

  @Override
  public void unbind(final ContentPosterHolder holder) {
    // Only the card listener is cleared on recycle; the record marker's listener is replaced on
    // the next bind instead.
    holder.cardView.setOnClickListener(null);
  }

  @Override
  public void bind(@NonNull final ContentPosterModel.ContentPosterHolder holder, @NonNull final EpoxyModel<?> previouslyBoundModel) {
    // Ignores what changed and always rebinds fully, so every view is reset even on a partial
    // update.
    final ContentPosterModel previousModel = (ContentPosterModel) previouslyBoundModel;
    bind(holder);
  }
  @Override
  public void bind(final ContentPosterHolder holder) {
      // The loop below only turns views on, so every marker view is reset first. The seek bar
      // becomes INVISIBLE rather than GONE and keeps its space in the layout.
      holder.seekBar.setVisibility(View.INVISIBLE);
      holder.nowplayingTextview.setVisibility(View.GONE);
      holder.subtitleTextView.setVisibility(View.GONE);
      holder.leftOverTime.setVisibility(View.GONE);
      holder.markerBadge.setVisibility(View.GONE);
      holder.markerRecord.setVisibility(View.GONE);
      // Restores the background saved in bindView, undoing the gradient a leftOverTime marker may
      // have set on an earlier bind.
      holder.footerTag.setBackground(holder.footerBackground);
      // Cleared only by a showtitle marker whose value is "false" in any case.
      boolean showTitle = true;
      // getMarkers() must be non-null, and each marker needs a non-null type. A
      // "now_playing" value is checked before the type branches, so such a marker never reaches
      // them. The record and showtitle checks run for every marker.
      if (!data.getDisplay().getMarkers().isEmpty()) {
          for (int i = 0; i < data.getDisplay().getMarkers().size(); i++) {
              if ("now_playing".equalsIgnoreCase(data.getDisplay().getMarkers().get(i).getValue())) {
                  holder.nowplayingTextview.setVisibility(View.VISIBLE);
              } else if (data.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("badge")) {
                  DownloadUtils.styleMarkerView(data.getDisplay().getMarkers().get(i), holder.markerBadge, holder.cardView.getContext());
              } else if (data.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("seek_bar")) {
                  holder.seekBar.setVisibility(View.VISIBLE);
              } else if (data.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("leftOverTime")) {
                  holder.leftOverTime.setVisibility(View.VISIBLE);
                  // The time-left view becomes visible even when the value is null. Only a
                  // non-null value sets its text and swaps the footer to the gradient.
                  if (data.getDisplay().getMarkers().get(i).getValue()!=null) {
                      holder.leftOverTime.setText(data.getDisplay().getMarkers().get(i).getValue());
                      holder.footerTag.setBackgroundResource(R.drawable.details_bg_bottom_top_gradient);
                  }
              }
              // Both record and stoprecord markers style the same markerRecord view, with the
              // display's subtitle5 passed along.
              if (data.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("record")
                      || data.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("stoprecord")) {
                  DownloadUtils.styleRecordMarker(data.getDisplay().getMarkers().get(i), holder.markerRecord, data.getDisplay().getSubtitle5(), holder.cardView.getContext());
              }
              if (data.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("showtitle")) {
                 // A showtitle marker needs a non-null value, and any value other than "false"
                 // leaves the title shown.
                 if (data.getDisplay().getMarkers().get(i).getValue().equalsIgnoreCase("false"))
                    showTitle=false;
              }
          }
      }
      // A card whose size is "big" (any case) inside a ROW_ITEM parent gets the wider _241sdp
      // width. Every other case sets item_width, which also undoes a wide width left from an
      // earlier bind. Example: size "BIG" in a ROW_ITEM row matches.
      if (parentViewType==NavigationConstants.ROW_ITEM && data!=null &&  data.getMetadata()!=null && data.getMetadata().getSize()!=null
              && data.getMetadata().getSize().getValue().equalsIgnoreCase("big")) {

          holder.cardView.getLayoutParams().width = holder.cardView.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._241sdp);
      }else {
          holder.cardView.getLayoutParams().width = holder.cardView.getResources().getDimensionPixelSize(R.dimen.item_width);
      }
        // A fresh listener is set on each bind so it captures this model's data and position. The
        // trailing 1 is passed to onActionItemClicked unchanged.
        holder.markerRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBacks.onActionItemClicked(data, position, holder.markerRecord,1);

            }
        });
      holder.cardView.setOnClickListener(clickListener);
        // default_img covers both loading and failure, and a tenth-size thumbnail shows first
        // before cross-fading to the full image.
        Glide.with(holder.cardView.getContext())
                .load(ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getImageAbsolutePath(data.getDisplay().getImageUrl()))
                .placeholder(R.drawable.default_img)
                .error(R.drawable.default_img)
                .transition(DrawableTransitionOptions.withCrossFade())
                .thumbnail(0.1f)
                .into(holder.posterImage);
      // getParentIcon() must be non-null. An empty value hides the icon view so a recycled card
      // does not show an earlier icon.
      if(!data.getDisplay().getParentIcon().isEmpty()){
          Glide.with(holder.cardView.getContext())
                  .load(ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getImageAbsolutePath(data.getDisplay().getParentIcon()))
                  .error(R.drawable.default_img)
                  .transition(DrawableTransitionOptions.withCrossFade())
                  .thumbnail(0.1f)
                  .into(holder.posterIcon);
          holder.posterIcon.setVisibility(View.VISIBLE);
      }else{
          holder.posterIcon .setVisibility(View.GONE);
      }

      if (showTitle) {
          if(!TextUtils.isEmpty(data.getDisplay().getTitle())) {
              holder.titleTextView.setVisibility(View.VISIBLE);
              holder.titleTextView.setText(data.getDisplay().getTitle());
          } else{
              holder.titleTextView.setVisibility(View.GONE);
          }

          // The subtitle prefers subtitle1 for content posters, then the parent name, and
          // otherwise hides. Example: a CONTENT_POSTER with empty subtitle1 but a parent name
          // shows the parent name.
          if(posterType!=null && posterType.equalsIgnoreCase(PosterType.CONTENT_POSTER.getValue()) && !TextUtils.isEmpty(data.getDisplay().getSubtitle1())) {
              holder.subtitleTextView.setVisibility(View.VISIBLE);
              holder.subtitleTextView.setText(data.getDisplay().getSubtitle1());
          } else if(!TextUtils.isEmpty(data.getDisplay().getParentName())) {
              holder.subtitleTextView.setVisibility(View.VISIBLE);
              holder.subtitleTextView.setText(data.getDisplay().getParentName());
          } else {
              holder.subtitleTextView.setVisibility(View.GONE);
          }
      } else {
          // A showtitle "false" marker hides both text lines, whatever the card holds.
          holder.titleTextView.setVisibility(View.GONE);
          holder.subtitleTextView.setVisibility(View.GONE);
      }
      // The partner icon appears only for a non-null, non-empty path and shows default_poster if
      // loading fails; otherwise it is hidden.
      if(data != null && data.getDisplay() != null && data.getDisplay().getPartnerIcon() != null && !data.getDisplay().getPartnerIcon().equalsIgnoreCase("")){

          holder.partnerIcon.setVisibility(View.VISIBLE);
          Glide.with(holder.cardView.getContext())
                  .load(ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getImageAbsolutePath(data.getDisplay().getPartnerIcon()))
                  .error(R.drawable.default_poster)
                  .transition(DrawableTransitionOptions.withCrossFade())
                  .into(holder.partnerIcon);
      }else{
          holder.partnerIcon.setVisibility(View.GONE);
      }
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.content_poster;
  }

  /**
   * This is an inner, non-static class, so each holder keeps a reference to the model instance
   * that created it.
   */
  public class ContentPosterHolder extends EpoxyHolder {
      View cardView;
      ImageView posterImage, posterIcon, partnerIcon;
      TextView titleTextView, subtitleTextView, markerBadge, nowplayingTextview, markerRecord, leftOverTime;
      SeekBar seekBar;
      LinearLayout footerTag;
      Drawable footerBackground;
      int parentViewType;
    public ContentPosterHolder(int parentViewType){
        this.parentViewType=parentViewType;
    }
    @Override
    protected void bindView(View itemView) {
        cardView = itemView.findViewById(R.id.poster_root);
        posterImage = itemView.findViewById(R.id.poster_image);
        posterIcon = itemView.findViewById(R.id.poster_icon);
        titleTextView = itemView.findViewById(R.id.title);
        nowplayingTextview = itemView.findViewById(R.id.now_playing_marker);
        subtitleTextView = itemView.findViewById(R.id.subtitle);
        markerBadge = itemView.findViewById(R.id.marker_badge);
        partnerIcon = itemView.findViewById(R.id.partnerIcon);
        markerRecord = itemView.findViewById(R.id.marker_record);
        seekBar = itemView.findViewById(R.id.seekBar);
        leftOverTime = itemView.findViewById(R.id.leftOverTime);
        footerTag=itemView.findViewById(R.id.footer_tag);
        // The layout's original footer background is saved once here so every bind can restore it.
        footerBackground=footerTag.getBackground();

        // The title and subtitle both get poppins_medium in normal style.
        Typeface regularFont = ResourcesCompat.getFont(itemView.getContext(), R.font.poppins_medium);
        titleTextView.setTypeface(regularFont, Typeface.NORMAL);
        Typeface light = ResourcesCompat.getFont(itemView.getContext(), R.font.poppins_italic);
        titleTextView.setTypeface(regularFont, Typeface.NORMAL);
        subtitleTextView.setTypeface(regularFont, Typeface.NORMAL);

          // ROW_ITEM holders start at item_width; bind may still widen them for big cards.
          if (parentViewType==NavigationConstants.ROW_ITEM) {
              cardView.getLayoutParams().width = itemView.getResources().getDimensionPixelSize(R.dimen.item_width);
          }

    }
  }
}
