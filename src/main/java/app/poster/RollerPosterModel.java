/*
 * Renders a content card as a poster in an Epoxy list and reports clicks on it. bind first hides
 * every optional overlay, then walks the card's markers to show expiry text, a progress bar, tags,
 * badges, a remove button or leftover time, and decides whether the title is shown. The poster and
 * partner images load through Glide, with a fallback title hidden once the poster arrives. A
 * poster click first fills the shared analytics singletons and logs events, then forwards the card
 * and position to the card callbacks.
 */
package app.poster;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.callbacks.CardCallbacks;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsKeys;
import analytics2.AnalyticsTracker;
import analytics2.EventPayload;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.ott.vodafoneplay.R;
import com.evberen.ott.AppConfig;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.enums.PosterType;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ottsdk.model.Card;

import java.util.HashMap;

/**
 * Epoxy model whose public fields are set before binding; the Object and EpoxyHolder overloads all
 * route to the typed bind(RollerPosterHolder).
 */
public abstract class RollerPosterModel extends com.airbnb.epoxy.EpoxyModelWithHolder {
  /**
   * Card being shown; bind reads data.getDisplay() and its markers without null checks, so both
   * must be non-null when binding.
   */
  public Card data;
  /**
   * Compared with POSTER_TYPE_NONE to decide whether bind resizes the poster, and passed to each
   * new holder.
   */
  public int parentViewType;
  /**
   * Index of the card, used for the image transition name, click and action callbacks, and the
   * analytics item position.
   */
  public int position;
  /**
   * Sent to analytics as the view id.
   */
  public int carouselPosition;
  /**
   * Sent to analytics as the app identifier and used to build the card event map; blank or null
   * becomes an empty string.
   */
  public String carouselTitle;
  /**
   * Receives card clicks and the remove action.
   */
  public CardCallbacks callBacks;
  public boolean clickable;
  /**
   * Analytics are sent before the click is forwarded, so the logged state belongs to this card.
   */
  View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      RollerPosterModel.reportClick(RollerPosterModel.this);
      callBacks.onCardClicked(data, position);
    }
  };

  /**
   * Static entry point that lets anonymous listeners trigger the private analytics method.
   */
  static void reportClick(RollerPosterModel holder) {
    holder.sendClickAnalytics();
  }

  /**
   * Writes card details into the EventPayload and AnalyticsHelper singletons, then logs three
   * events from them.
   */
  private void sendClickAnalytics() {
    EventPayload.getInstance().setItemPosition(position);
    EventPayload.getInstance().setViewId(carouselPosition);
    // A null or whitespace-only title is sent as an empty string.
    EventPayload.getInstance().setMediaId((data.getDisplay().getTitle() != null && data.getDisplay().getTitle().trim().length() > 0) ?  data.getDisplay().getTitle() : "");
    EventPayload.getInstance().setAppIdentifier((carouselTitle != null && carouselTitle.trim().length() > 0) ? carouselTitle : "");

    if (data.getTarget()!=null && data.getTarget().getPageAttributes()!=null) {
      // Only a preliminary value: inside the try below, a null duration is overwritten with
      // AppConfig.defaultValue, so "-1" does not survive when page attributes exist.
      AnalyticsHelper.getInstance().setContentDuration(data.getTarget().getPageAttributes().getContentDuration()!=null ? data.getTarget().getPageAttributes().getContentDuration() : "-1");
    }

    if (data.getTarget()!=null && data.getTarget().getPageAttributes()!=null) {
      EventPayload.getInstance().setAction(data.getTarget().getPageAttributes().getMediaContentType());
    }


    if (data.getTarget()!=null && data.getTarget().getPageAttributes()!=null){
      AnalyticsHelper.getInstance().setProducer(data.getTarget().getPageAttributes().getProducer()!=null ?data.getTarget().getPageAttributes().getProducer():AppConfig.defaultValue);
      AnalyticsHelper.getInstance().setStudios(data.getTarget().getPageAttributes().getStudios()!=null ? data.getTarget().getPageAttributes().getStudios():AppConfig.defaultValue);
      AnalyticsHelper.getInstance().setFeaturing(data.getTarget().getPageAttributes().getFeaturing()!=null? data.getTarget().getPageAttributes().getFeaturing():AppConfig.defaultValue);
      EventPayload.getInstance().setExtra(data.getTarget().getPageAttributes().getNetworkName());
    }

    // Any exception while reading these fields is caught and ignored, so the events below are
    // still logged.
    try {
      if (data.getTarget()!=null && data.getTarget().getPageAttributes()!=null){
        AnalyticsHelper.getInstance().setContentTitle(data.getDisplay().getTitle());
      }

      if (data.getTarget()!=null){
        if(data.getTarget().getPageAttributes()!=null){
          AnalyticsHelper.getInstance().setEpisodeSeqNo(data.getTarget().getPageAttributes().getEpisodeSeqNo()!=null ? data.getTarget().getPageAttributes().getEpisodeSeqNo() : AppConfig.defaultValue);
          AnalyticsHelper.getInstance().setSeasonSeqNo(data.getTarget().getPageAttributes().getSeasonSeqNo()!=null ? data.getTarget().getPageAttributes().getSeasonSeqNo() : AppConfig.defaultValue);
          AnalyticsHelper.getInstance().setGenre(data.getTarget().getPageAttributes().getGenre()!=null ? data.getTarget().getPageAttributes().getGenre() : AppConfig.defaultValue);
          AnalyticsHelper.getInstance().setContentDuration(data.getTarget().getPageAttributes().getContentDuration()!=null ? data.getTarget().getPageAttributes().getContentDuration() : AppConfig.defaultValue);
          AnalyticsHelper.getInstance().setTvShowName(data.getTarget().getPageAttributes().getTvShowName()!=null ?  data.getTarget().getPageAttributes().getTvShowName() : AppConfig.defaultValue);
          AnalyticsHelper.getInstance().setContentId(data.getTarget().getPageAttributes().getContentID()!=null ? data.getTarget().getPageAttributes().getContentID() : AppConfig.defaultValue);
        }else{
          AnalyticsHelper.getInstance().setEpisodeSeqNo(AppConfig.defaultValue);
          AnalyticsHelper.getInstance().setSeasonSeqNo(AppConfig.defaultValue);
          AnalyticsHelper.getInstance().setContentDuration(AppConfig.defaultValue);
          AnalyticsHelper.getInstance().setTvShowName(AppConfig.defaultValue);
          AnalyticsHelper.getInstance().setGenre(AppConfig.defaultValue);
          AnalyticsHelper.getInstance().setContentId(AppConfig.defaultValue);
        }
      }
    }catch (Exception e){}

    // The same card map is logged under two event names, then the content-click event uses the
    // accumulated content attributes; the click source is set only after logging.
    HashMap hashMap = AnalyticsHelper.getInstance().buildCardEventMap(carouselTitle, data);
    AnalyticsTracker.getInstance().logEventToProviders("rail_banner_clicked", hashMap);
    AnalyticsTracker.getInstance().logEventToProviders(AnalyticsHelper.clickEvent, hashMap);
    AnalyticsTracker.getInstance().logEventToProviders(AnalyticsKeys.contentClickedEvent, AnalyticsHelper.getInstance().getContentAttributes());
    AnalyticsHelper.getInstance().setClickSource("carousel");
  }

  /**
   * Holders are recycled, so every optional view is hidden first and only the markers of this card
   * make them visible again.
   */
  public void bind(RollerPosterHolder holder) {
    holder.seekBar.setVisibility(View.GONE);
    // Position makes the transition name unique within the list.
    holder.posterImage.setTransitionName("transition" + position);
    holder.removeRecord.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The remove button reports through onCardAction with the fixed code 45 and a null third
        // argument.
        callBacks.onCardAction(data, position, null, 45);
      }
    });
    holder.posterImage.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        reportClick(RollerPosterModel.this);
        callBacks.onCardClicked(data, position);
      }
    });
    holder.title.setVisibility(View.GONE);
    holder.subtitle.setVisibility(View.GONE);
    holder.infoLayout.setVisibility(View.GONE);
    holder.markerTag.setVisibility(View.GONE);
    holder.badge.setVisibility(View.GONE);
    holder.leftOverTime.setVisibility(View.GONE);
    holder.partnerIcon.setVisibility(View.GONE);
    holder.expiryInfo.setVisibility(View.GONE);
    holder.badge.setVisibility(View.GONE);
    holder.premiumBadge.setVisibility(View.GONE);
    holder.removeRecord.setVisibility(View.GONE);
    holder.partnerIcon.setVisibility(View.GONE);
    holder.emptyImageTitle.setVisibility(View.GONE);
    // comingSoonBadge is null when the inflated layout lacks that view, so every use of it is
    // guarded.
    if (holder.comingSoonBadge != null) {
      holder.comingSoonBadge.setVisibility(View.GONE);
    }

    // Only untyped parents get per-card sizing: a big roller card gets the margin_160 width and
    // margin_8 corner radius, any other card the rp_max_width width and default card radius,
    // overriding the width the holder set at creation.
    if (parentViewType == AppUtils.POSTER_TYPE_NONE) {
      if (data != null && data.getCardType().equalsIgnoreCase(PosterType.ROLLER_POSTER_BIG.getValue())) {
        holder.root.getLayoutParams().width = holder.root.getResources().getDimensionPixelSize(R.dimen.margin_160);
        holder.title.getLayoutParams().width = holder.title.getResources().getDimensionPixelSize(R.dimen.margin_160);
        holder.cardView.setRadius(holder.root.getResources().getDimensionPixelSize(R.dimen.margin_8));
      } else {
        holder.root.getLayoutParams().width = holder.root.getResources().getDimensionPixelSize(R.dimen.rp_max_width);
        holder.title.getLayoutParams().width = holder.title.getResources().getDimensionPixelSize(R.dimen.rp_max_width);
        holder.cardView.setRadius(holder.root.getResources().getDimensionPixelSize(R.dimen.card_corner_radius));
      }
    }
    // Tracks a non-premium badge so the partner-icon check at the end can keep or hide it.
    boolean badgePoster = false;
    boolean showTitle = true;
    // Each marker is tested against every type independently, so one marker can only match one
    // type name but several markers can each switch on different views.
    if (data.getDisplay().getMarkers() != null && !data.getDisplay().getMarkers().isEmpty()) {
      for (int i = 0; i < data.getDisplay().getMarkers().size(); i++) {
        String markerType = data.getDisplay().getMarkers().get(i).getMarkerType();
        if (data.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("expiryInfo")) {
          holder.infoLayout.setVisibility(View.VISIBLE);
          holder.expiryInfo.setVisibility(View.VISIBLE);
          // The value is split on "@": "A@B" shows A in red and B in white; a null or @-free value
          // gives one part, so the else branch shows the raw value in red.
          String[] exp = (data.getDisplay().getMarkers().get(i).getValue() != null ? data.getDisplay().getMarkers().get(i).getValue() : "").split("@");

          if (exp.length == 2) {
            holder.expiryInfo.setText(Html.fromHtml("<font color=red>" + exp[0] + "</font> <font color=white>" + exp[1] + "</font>"));

          } else {
            holder.expiryInfo.setText(data.getDisplay().getMarkers().get(i).getValue());
            holder.expiryInfo.setTextColor(androidx.core.content.ContextCompat.getColor(holder.root.getContext(), R.color.red));
          }
        }

        if (markerType.equalsIgnoreCase("showtitle")) {
          String value = data.getDisplay().getMarkers().get(i).getValue();
          // Any case of "false" hides the title; any other value leaves it shown.
          if (value.equalsIgnoreCase("false")) {
            showTitle = false;
          }
        }
        if (markerType.equalsIgnoreCase("comingsoon") && holder.comingSoonBadge != null) {
          String val = data.getDisplay().getMarkers().get(i).getValue();
          if (!TextUtils.isEmpty(val)) {
            holder.comingSoonBadge.setText(data.getDisplay().getMarkers().get(i).getValue());
            // Marker colours come without the leading hash; a value of "FF0000" becomes "#FF0000"
            // for Color.parseColor.
            holder.comingSoonBadge.setBackgroundColor(Color.parseColor("#" + data.getDisplay().getMarkers().get(i).getBgColor()));
            holder.comingSoonBadge.setTextColor(Color.parseColor("#" + data.getDisplay().getMarkers().get(i).getTextColor()));
            holder.comingSoonBadge.setVisibility(View.VISIBLE);
          }
        }
        if (data.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("seek")) {
          holder.seekBar.setVisibility(View.VISIBLE);

          if (data.getDisplay().getMarkers().get(i).getValue() != null)
            holder.seekBar.setProgress((int) (Double.parseDouble(data.getDisplay().getMarkers().get(i).getValue()) * 100));
        } else if (data.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("tag")) {
          holder.markerTag.setVisibility(View.VISIBLE);
          DownloadUtils.styleMarkerView(data.getDisplay().getMarkers().get(i), holder.markerTag, holder.root.getContext());
        } else if (data.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("remove") && data.getDisplay().getMarkers().get(i).getValue().equalsIgnoreCase("true")) {
          holder.removeRecord.setVisibility(View.VISIBLE);
        }

        if (markerType.equalsIgnoreCase("badge")) {
          // A premium badge uses the image view; any other badge value is styled into the text
          // badge and remembered in badgePoster.
          if (data.getDisplay().getMarkers().get(i).getValue().equalsIgnoreCase("premium")) {
            holder.premiumBadge.setVisibility(View.VISIBLE);
          } else {
            badgePoster = true;
            holder.badge.setVisibility(View.VISIBLE);
            DownloadUtils.styleMarkerView(data.getDisplay().getMarkers().get(i), holder.badge, holder.root.getContext());
          }
        }

        if (data.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("leftOverTime")) {
          holder.leftOverTime.setVisibility(View.VISIBLE);
          // The info row is shown only when the leftover time has a value.
          if (data.getDisplay().getMarkers().get(i).getValue() != null) {
            holder.leftOverTime.setText(data.getDisplay().getMarkers().get(i).getValue());
            holder.infoLayout.setVisibility(View.VISIBLE);
          }
        }
      }
      if (showTitle) {
        if (data.getDisplay().getTitle() != null) {
          holder.title.setText(data.getDisplay().getTitle());
          holder.title.setVisibility(View.VISIBLE);
        } else
          holder.title.setVisibility(View.GONE);
        if (!data.getDisplay().getSubtitle1().isEmpty()) {
          holder.subtitle.setText(data.getDisplay().getSubtitle1());
          holder.subtitle.setVisibility(View.VISIBLE);
        } else
          holder.subtitle.setVisibility(View.GONE);
      } else {
        holder.title.setVisibility(View.GONE);
        holder.subtitle.setVisibility(View.GONE);
      }
    } else {
      if (data.getDisplay() != null) {
        if (data.getDisplay().getTitle() != null) {
          holder.title.setText(data.getDisplay().getTitle());
          holder.title.setVisibility(View.VISIBLE);
        } else
          holder.title.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(data.getDisplay().getSubtitle1())) {
          holder.subtitle.setText(data.getDisplay().getSubtitle1());
          holder.subtitle.setVisibility(View.VISIBLE);
        } else
          holder.subtitle.setVisibility(View.GONE);
      }
      holder.infoLayout.setVisibility(View.GONE);
    }

    // The fallback title appears only when a marker hid the regular title, the title is non-empty
    // and the config flag is on.
    if (!showTitle && data.getDisplay() != null && !TextUtils.isEmpty(data.getDisplay().getTitle()) && AppConfig.showEmptyImageTitle) {
      holder.emptyImageTitle.setText(data.getDisplay().getTitle());
      holder.emptyImageTitle.setVisibility(View.VISIBLE);
    }

    // The image URL is resolved to an absolute path before loading; the same drawable serves as
    // placeholder and error image, and all disk caching is enabled.
    com.bumptech.glide.Glide.with(holder.root.getContext())
        .load(SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(data.getDisplay().getImageUrl()))
        .placeholder(R.drawable.default_movie_poster)
        .error(R.drawable.default_movie_poster)
        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
        .addListener(new com.bumptech.glide.request.RequestListener<Drawable>() {
          @Override
          public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
            // Returning false lets Glide apply the error drawable as usual; the fallback title
            // stays visible on failure.
            return false;
          }

          // Once the poster image has loaded, the fallback title is no longer needed.
          @Override
          public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            holder.emptyImageTitle.setVisibility(View.GONE);
            // Returning false lets Glide still set the image on the view.
            return false;
          }
        })
        .into(holder.posterImage);

    // A partner icon wins over a text badge: the badge is hidden whenever an icon is present, and
    // otherwise follows badgePoster.
    if (data != null && data.getDisplay() != null && data.getDisplay().getPartnerIcon() != null && !data.getDisplay().getPartnerIcon().equalsIgnoreCase("")) {
      holder.partnerIcon.setVisibility(View.VISIBLE);
      holder.badge.setVisibility(View.GONE);
      com.bumptech.glide.Glide.with(holder.root.getContext())
          .load(SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(data.getDisplay().getPartnerIcon()))
          .error(R.drawable.default_poster)
          .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
          .into(holder.partnerIcon);
    } else if (badgePoster) {
      holder.badge.setVisibility(View.VISIBLE);
    } else {
      holder.badge.setVisibility(View.GONE);
    }
  }

  /**
   * Every Epoxy bind path ends in a full bind(holder); the previously bound model is not compared.
   */
  @Override
  public void bind(com.airbnb.epoxy.EpoxyHolder holder, com.airbnb.epoxy.EpoxyModel previouslyBoundModel) {
    bind(
        (RollerPosterHolder) holder, previouslyBoundModel);
  }

  public void bind(RollerPosterHolder holder, com.airbnb.epoxy.EpoxyModel previouslyBoundModel) {
    RollerPosterModel viewCopy = (RollerPosterModel) previouslyBoundModel;

    bind(holder);
  }

  @Override
  protected RollerPosterHolder createNewHolder(ViewParent parent) {
    return new RollerPosterHolder(parentViewType);
  }

  public void unbind(RollerPosterHolder roller) {
    // Only the root click listener is cleared.
    roller.root.setOnClickListener(null);
  }

  @Override
  public void bind(Object holder) {
    bind((RollerPosterHolder) holder);
  }

  @Override
  public void bind(Object holder, com.airbnb.epoxy.EpoxyModel previouslyBoundModel) {
    bind((RollerPosterHolder) holder, previouslyBoundModel);
  }

  @Override
  protected int getDefaultLayout() {
    // Layout inflated for each holder; the ids looked up in bindView come from it.
    return R.layout.roller_poster;
  }

  /**
   * Holds view references looked up once per inflated view so bind does not search the layout
   * again.
   */
  public static class RollerPosterHolder extends com.airbnb.epoxy.EpoxyHolder {
    ImageView posterImage;
    View root;
    TextView title, subtitle, markerTag, expiryInfo, badge, leftOverTime, comingSoonBadge, emptyImageTitle;
    ProgressBar seekBar;
    RelativeLayout infoLayout;
    ImageView partnerIcon, premiumBadge, removeRecord;
    CardView cardView;
    /**
     * Parent view type given at creation; decides whether bindView applies the default width.
     */
    int posterType;

    public RollerPosterHolder(int i) {
      posterType = i;
    }

    @Override
    protected void bindView(View view) {
      root = view.findViewById(R.id.poster_root);
      cardView = (CardView) view.findViewById(R.id.card_view);
      posterImage = (ImageView) view.findViewById(R.id.poster_image);
      premiumBadge = (ImageView) view.findViewById(R.id.premium_badge);
      title = (TextView) view.findViewById(R.id.roller_poster_title);
      subtitle = (TextView) view.findViewById(R.id.roller_poster_subtitle);
      seekBar = (ProgressBar) view.findViewById(R.id.marker_seek);
      markerTag = (TextView) view.findViewById(R.id.marker_tag);
      // The font is applied here rather than in bind, so it is set once per view instead of on
      // every bind.
      Typeface typeface = androidx.core.content.res.ResourcesCompat.getFont(view.getContext(), R.font.poppins_regular);
      title.setTypeface(typeface, Typeface.NORMAL);

      infoLayout = (RelativeLayout) view.findViewById(R.id.roller_poster_info_layout);
      leftOverTime = (TextView) view.findViewById(R.id.leftOverTime);
      expiryInfo = (TextView) view.findViewById(R.id.roller_poster_expiryinfo);
      badge = (TextView) view.findViewById(R.id.marker_badge);
      partnerIcon = (ImageView) view.findViewById(R.id.partnerIcon);
      removeRecord = (ImageView) view.findViewById(R.id.remove_record);

      comingSoonBadge = (TextView) view.findViewById(R.id.comingSoonBadge);
      emptyImageTitle = (TextView) view.findViewById(R.id.emptyImageTitle);


      // The title's line limit comes from AppConstants.spanCount.
      title.setMaxLines(AppConstants.spanCount);
      title.setMaxLines(AppConstants.spanCount);

      // Untyped parents start at the default width; bind may later widen big roller cards.
      if (posterType == AppUtils.POSTER_TYPE_NONE) {
        root.getLayoutParams().width = view.getResources().getDimensionPixelSize(R.dimen.rp_max_width);
        title.getLayoutParams().width = view.getResources().getDimensionPixelSize(R.dimen.rp_max_width);
      }

    }
  }
}
