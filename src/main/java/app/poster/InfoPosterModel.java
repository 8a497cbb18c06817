/*
 * Epoxy model for a poster card built from a Card: image, title, two optional subtitles, a
 * duration marker and a time-left marker. Every bind entry point ends in bindPoster, which resets
 * marker views, the gradient and subtitles before setting them, so recycled holders show only the
 * new card. A click on the root view fills the EventPayload and AnalyticsHelper singletons from
 * the card's target page attributes, using AppConfig.DEFAULT_VALUE for missing values. It then
 * logs the click to three trackers and finally calls callbacks.onCardClicked. The holder gets the
 * model's viewType, which in bindView decides whether the card width is overridden.
 */
package app.poster;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callbacks.CardCallbacks;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsKeys;
import analytics2.AnalyticsTracker;
import analytics2.EventPayload;

import com.ott.vodafoneplay.R;
import com.evberen.ott.AppConfig;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ottsdk.model.Card;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public abstract class InfoPosterModel extends com.airbnb.epoxy.EpoxyModelWithHolder {
  /**
   * position is sent both as the analytics item position and to onCardClicked; parentViewType
   * becomes the analytics view id.
   */
  public int position, parentViewType;
  /**
   * Sent as the app identifier and used to build card attributes; null or blank becomes "".
   */
  public String carouselTitle;
  public Card data;
  public CardCallbacks callbacks;
  public int viewType;
  View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        EventPayload.getInstance().setItemPosition(position);
        EventPayload.getInstance().setViewId(parentViewType);
        // These three setters run only when both target and page attributes exist; unlike the
        // fields in the else branch below, they get no default otherwise.
        if(data.getTarget() != null && data.getTarget().getPageAttributes() != null){
            AnalyticsHelper.getInstance().setProducer(data.getTarget().getPageAttributes().getProducer() != null ?data.getTarget().getPageAttributes().getProducer():  AppConfig.DEFAULT_VALUE);
            AnalyticsHelper.getInstance().setStudios(data.getTarget().getPageAttributes().getStudios() != null ? data.getTarget().getPageAttributes().getStudios():  AppConfig.DEFAULT_VALUE);
            AnalyticsHelper.getInstance().setFeaturing(data.getTarget().getPageAttributes().getFeaturing() != null ? data.getTarget().getPageAttributes().getFeaturing():  AppConfig.DEFAULT_VALUE);
        }
        // Any exception inside this block is caught and dropped, so the media id, the three
        // tracking calls and the click callback below still run.
        try {
            if (data.getTarget() != null && data.getTarget().getPageAttributes() != null) {

                        // When target is null, neither branch runs and none of the values below
                        // are set on this click.
                        AnalyticsHelper.getInstance().setContentTitle(data.getDisplay().getTitle());
            }
            if (data.getTarget() != null) {
                if (data.getTarget().getPageAttributes() != null) {
                    AnalyticsHelper.getInstance().setEpisodeNumber(data.getTarget().getPageAttributes().getEpisodeSeqNo() != null ? data.getTarget().getPageAttributes().getEpisodeSeqNo() : AppConfig.DEFAULT_VALUE);
                    AnalyticsHelper.getInstance().setSeasonNumber(data.getTarget().getPageAttributes().getSeasonSeqNo() != null ? data.getTarget().getPageAttributes().getSeasonSeqNo() : AppConfig.DEFAULT_VALUE);
                    AnalyticsHelper.getInstance().setGenre(data.getTarget().getPageAttributes().getGenre() != null ? data.getTarget().getPageAttributes().getGenre() : AppConfig.DEFAULT_VALUE);
                    AnalyticsHelper.getInstance().setContentDuration(data.getTarget().getPageAttributes().getContentDuration() != null ? data.getTarget().getPageAttributes().getContentDuration() : AppConfig.DEFAULT_VALUE);
                    AnalyticsHelper.getInstance().setShowName(data.getTarget().getPageAttributes().getTvShowName() != null ? data.getTarget().getPageAttributes().getTvShowName() : AppConfig.DEFAULT_VALUE);
                    AnalyticsHelper.getInstance().setContentId(data.getTarget().getPageAttributes().getContentID() != null ? data.getTarget().getPageAttributes().getContentID() : AppConfig.DEFAULT_VALUE);
                } else {
                    AnalyticsHelper.getInstance().setEpisodeNumber(AppConfig.DEFAULT_VALUE);
                    AnalyticsHelper.getInstance().setSeasonNumber(AppConfig.DEFAULT_VALUE);
                    AnalyticsHelper.getInstance().setContentDuration(AppConfig.DEFAULT_VALUE);
                    AnalyticsHelper.getInstance().setShowName(AppConfig.DEFAULT_VALUE);
                    AnalyticsHelper.getInstance().setGenre(AppConfig.DEFAULT_VALUE);
                    AnalyticsHelper.getInstance().setContentId(AppConfig.DEFAULT_VALUE);
                    AnalyticsHelper.getInstance().setContentTitle(AppConfig.DEFAULT_VALUE);
                }
            }
        } catch (Exception e) {
        }
        // This line is outside the try, so data.getDisplay() must be non-null here. Example: a
        // title of "  " trims to length 0, so "" is sent.
        EventPayload.getInstance().setMediaId(data.getDisplay().getTitle() != null && data.getDisplay().getTitle().trim().length() > 0 ? data.getDisplay().getTitle() : "");
        EventPayload.getInstance().setAppIdentifier(carouselTitle != null && carouselTitle.trim().length() > 0 ? carouselTitle : "");
        // buildCardAttributes is called once for each of the two trackers, after all the setters
        // above have run.
        AnalyticsTracker.getInstance().logEventToProviders("rail_banner_clicked", AnalyticsHelper.getInstance().buildCardAttributes(carouselTitle,data));
        AnalyticsTracker.getInstance().trackAppsFlyerEvent(AnalyticsHelper.railBannerAppsFlyerEvent, AnalyticsHelper.getInstance().buildCardAttributes(carouselTitle,data));
        AnalyticsTracker.getInstance().trackAdjustEvent(AnalyticsKeys.contentClickedEvent, AnalyticsHelper.getInstance().getAdjustParams());
      // The click callback runs last, after every analytics call.
      callbacks.onCardClicked(data,position);
    }
  };

  @Override
  public void bind(com.airbnb.epoxy.EpoxyHolder holder, com.airbnb.epoxy.EpoxyModel previousModel)
  {
    // Both holder and previousModel overloads go through bindPosterChecked.
    bindPosterChecked((InfoPosterHolder) holder,previousModel);
  }

  /**
   * leftOverTime and markerDuration are hidden first so a reused holder never keeps a previous
   * card's marker. Each reappears only if its marker exists. data, its display and its marker list must be
   * non-null.
   */
  public void bindPoster(final InfoPosterHolder holder) {
    holder.leftOverTime.setVisibility(View.GONE);
    holder.markerDuration.setVisibility(View.GONE);
    // The gradient is cleared here and set again only for a leftOverTime marker that has a value.
    holder.footerTag.setBackground(null);
    // Each case-insensitive "duration" marker is styled into the same view in list order, so with
    // several, the last one is applied last.
    for (int j = 0; j < data.getDisplay().getMarkers().size(); j++) {
      if(data.getDisplay().getMarkers().get(j).getMarkerType().equalsIgnoreCase("duration"))
      DownloadUtils.styleMarkerView(data.getDisplay().getMarkers().get(j), holder.markerDuration, holder.rootView.getContext());
    }
      // This is set on every bind; unbindHolder removes it.
      holder.rootView.setOnClickListener(clickListener);
      // default_img serves as both placeholder and error image. A 10% size thumbnail loads first,
      // and the full image cross-fades in.
      com.bumptech.glide.Glide.with(OTTApplication.getCurrentContext())
              .load(data.getDisplay().getImageUrl())
              .placeholder(R.drawable.default_img)
              .error(R.drawable.default_img)
              .transition(DrawableTransitionOptions.withCrossFade())
              .thumbnail(0.1f)
              .into(holder.posterImage);
    // Subtitles are hidden when null or empty, so a reused holder never shows the previous card's
    // text.
    if (data != null && data.getDisplay() != null && data.getDisplay().getSubtitle1() != null && !data.getDisplay().getSubtitle1().isEmpty()) {
      holder.subtitle.setVisibility(View.VISIBLE);
      holder.subtitle.setText(data.getDisplay().getSubtitle1());
    } else {
      holder.subtitle.setVisibility(View.GONE);
    }
      if (data != null && data.getDisplay() != null && data.getDisplay().getSubtitle2() != null && !data.getDisplay().getSubtitle2().isEmpty()) {
          holder.subtitle2.setVisibility(View.VISIBLE);
          holder.subtitle2.setText(data.getDisplay().getSubtitle2());
      } else {
          holder.subtitle2.setVisibility(View.GONE);
      }
      // A matching marker makes the view visible even when its value is null. The text and
      // gradient are applied only when the value is non-null.
      for (int j = 0; j < data.getDisplay().getMarkers().size(); j++) {
        if (data.getDisplay().getMarkers().get(j).getMarkerType().equalsIgnoreCase("leftOverTime")) {
          holder.leftOverTime.setVisibility(View.VISIBLE);
          if (data.getDisplay().getMarkers().get(j).getValue() != null) {
            holder.leftOverTime.setText(data.getDisplay().getMarkers().get(j).getValue());
            holder.footerTag.setBackgroundResource(R.drawable.details_bg_bottom_top_gradient);
          }
        }
      }
    holder.title.setText(data.getDisplay().getTitle());
  }

  public void bindPosterChecked(final InfoPosterHolder newHolder, com.airbnb.epoxy.EpoxyModel previousModel) {
    // The cast needs previousModel to be an InfoPosterModel or null, or it throws. The binding
    // itself is the same as bindPoster either way.
    InfoPosterModel oldModel = ((InfoPosterModel) previousModel);
    bindPoster(newHolder);
  }

  @Override
  protected InfoPosterHolder createNewHolder(ViewParent parent) {
    // The holder's viewType comes from the model and is read in bindView.
    return new InfoPosterHolder(viewType);
  }

    /**
     * Removes the root click listener that bindPoster sets.
     */
    public void unbindHolder(InfoPosterModel.InfoPosterHolder holder) {
      holder.rootView.setOnClickListener(null);
    }

  @Override
  public void bind(Object o) {
    bindPoster((InfoPosterHolder) o);
  }
  @Override
  public void bind(Object o, com.airbnb.epoxy.EpoxyModel previousModel)
  {
    bindPosterChecked((InfoPosterHolder) o,previousModel);
  }
  @Override
  protected int getDefaultLayout() {
    return R.layout.info_poster;
  }

  /**
   * As a non-static inner class, each holder keeps a reference to the model instance that created
   * it.
   */
  public class InfoPosterHolder extends com.airbnb.epoxy.EpoxyHolder {
    int viewType;

    public InfoPosterHolder(int viewType) {
      this.viewType=viewType;
    }

    View rootView;
    ImageView posterImage;
    TextView title,subtitle,subtitle2;
    TextView markerDuration;
    TextView leftOverTime;
    RelativeLayout footerTag;
    @Override
    protected void bindView(View itemView) {
      rootView=itemView.findViewById(R.id.poster_root);
      posterImage = itemView.findViewById(R.id.poster_image);
      title = itemView.findViewById(com.appsflyer.R.id.title);
        subtitle = itemView.findViewById(R.id.subtitle);
        subtitle2 = itemView.findViewById(R.id.subtitle2);
        markerDuration = itemView.findViewById(R.id.marker_duration);
      leftOverTime = itemView.findViewById(R.id.leftOverTime);
      footerTag = itemView.findViewById(R.id.footer_tag);
      Typeface boldTypeface =
              androidx.core.content.res.ResourcesCompat.getFont(itemView.getContext(), R.font.poppins_regular);
      // Style 0 is normal. The title and first subtitle use poppins_regular, while subtitle2 keeps
      // its layout font.
      title.setTypeface(boldTypeface,0);
      Typeface italic =
              androidx.core.content.res.ResourcesCompat.getFont(itemView.getContext(), R.font.poppins_italic);
      title.setTypeface(boldTypeface,0);
      subtitle.setTypeface(boldTypeface,0);
      // Only POSTER_TYPE_NONE cards get the sp_card_width pixel width; other types keep the width
      // from the layout.
      if(viewType== AppUtils.POSTER_TYPE_NONE)
      {
        rootView.getLayoutParams().width = itemView.getResources().getDimensionPixelSize(R.dimen.sp_card_width);
      }
    }
  }
}
