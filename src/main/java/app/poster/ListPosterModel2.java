/*
 * Binds one Card to a list-style poster row through Epoxy. bindCard first hides the marker views,
 * then walks the card's display markers to show seek progress, tag or badge, expiry text,
 * now-playing and left-over-time markers, loads the poster and an optional parent icon with Glide,
 * and sets the titles. When targetPath matches the card's target path it posts one delayed click,
 * remembered in a static field shared by all instances. Row clicks go through clickListener, which
 * fills the analytics singletons and logs events before calling CardCallbacks.onCardClicked; the
 * favourites checkbox and download bar report through onCardAction.
 */
package app.poster;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsKeys;
import analytics2.AnalyticsTracker;
import analytics2.EventPayload;
import app.callbacks.CardCallbacks;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.ott.vodafoneplay.R;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.AppConfig;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.model.Card;

import java.util.ArrayList;

/**
 * Callers set the public fields before Epoxy binds the model; card must be non-null for bind, and
 * callBacks must be non-null before any click, favourite action or posted target click.
 */
public abstract class ListPosterModel2 extends EpoxyModelWithHolder<ListPosterModel2.ListPosterHolder> {

    /**
     * Tag for the download-progress log line in bindCard.
     */
    public static String logTag = "ListPosterModel2";
    //this is targetPath of a selected card
    public String targetPath;
    /**
     * Passed with the card to the analytics click params in clickListener.
     */
    public String railName;
    /**
     * Index handed to every CardCallbacks call and stored as the item position for analytics.
     */
    public int position;
    /**
     * Stored as the view id in EventPayload on click.
     */
    public int index;
    public Card card;
    public CardCallbacks callBacks;
    /**
     * Passed to the holder constructor; in a favourites list the value 1 marks the row as checked.
     */
    public int viewType;
    /**
     * Set on each bind from the poster view's context; the cast throws ClassCastException if that
     * context is not an Activity.
     */
    Activity activity;
    private static ArrayList cardList = new ArrayList<>();

    /**
     * The card whose target-path click was last performed. Rebinds, and models rebuilt for the
     * same card, do not perform it again.
     */
    private static Card targetClickedCard;


    @Override
    public void bind(ListPosterHolder holder) {
        // Epoxy's bind entry point; all the work is in bindCard.
        bindCard(holder);
    }

    /**
     * Bind the values to the holders here.
     *
     * @param holder instance of the holder.
     */
    public void bindCard(ListPosterHolder holder) {
        activity = (Activity) holder.poster.getContext();
        // These markers start hidden so a recycled holder shows none of the previous card's
        // markers; the loop below shows only those this card carries.
        if (holder.seekBar != null)
            holder.nowPlayingMarker.setVisibility(View.GONE);
        holder.seekBar.setVisibility(View.GONE);
        holder.tagMarker.setVisibility(View.GONE);
        holder.badgeMarker.setVisibility(View.GONE);
        holder.expiryInfo.setVisibility(View.GONE);
        holder.expiryLayout.setVisibility(View.GONE);
        holder.leftOverTimeMarker.setVisibility(View.GONE);

        // The download bar is always shown and reset to 0, then set to the card's percentage when
        // that is non-zero, so a recycled holder never keeps an old value.
        holder.downloadProgress.setVisibility(View.VISIBLE);
        holder.downloadProgress.setProgress(0);
        if (card != null && card.getDownloadedPercentage() != 0) {
            Log.e(logTag, "$$$ListPosetModel bind: " + card.getDownloadedPercentage());
            holder.downloadProgress.setProgress(card.getDownloadedPercentage());
        }

        // Types are matched case-insensitively and the first matching branch wins for each marker.
        // The now_playing branch tests the marker's value, not its type, so it is reached only by
        // markers whose type matched none of the earlier branches.
        int index1 = card.getDisplay().getMarkers().size();
        for (int i = 0; i < index1; i++) {
            String type = card.getDisplay().getMarkers().get(i).getMarkerType();
            if (type.equalsIgnoreCase("seek")) {
                if (holder.seekBar != null && card.getDisplay().getMarkers().get(i).getValue() != null) {
                    // The value is a fraction scaled to percent and truncated: "0.355" gives 35.5,
                    // cast to 35; a result of 0 or below hides the bar.
                    int progress = (int) (100 * Double.parseDouble(card.getDisplay().getMarkers().get(i).getValue()));
                    if (progress > 0) {
                        holder.seekBar.setProgress(progress);
                        holder.seekBar.setVisibility(View.VISIBLE);
                    } else
                        holder.seekBar.setVisibility(View.GONE);
                }
            } else if (type.equalsIgnoreCase("tag") || type.equalsIgnoreCase("available_soon") || type.equalsIgnoreCase("expiryDays") || type.equalsIgnoreCase("exipiryDays")) {
                holder.tagMarker.setVisibility(View.VISIBLE);
                DownloadUtils.styleMarkerView(card.getDisplay().getMarkers().get(i), holder.tagMarker, holder.root.getContext());
            } else if (type.equalsIgnoreCase("badge")) {
                holder.badgeMarker.setVisibility(View.VISIBLE);
                DownloadUtils.styleMarkerView(card.getDisplay().getMarkers().get(i), holder.badgeMarker, holder.root.getContext());
            } else if (type.equalsIgnoreCase("expiryInfo")) {
                holder.expiryInfo.setVisibility(View.VISIBLE);
                holder.expiryLayout.setVisibility(View.VISIBLE);

                String expiryValue = card.getDisplay().getMarkers().get(i).getValue();
                // A value of the form "A@B" shows A in red and B in white. A null value, a value
                // without @, or one splitting into three or more parts falls to the else branch;
                // trailing empty parts are dropped, so "A@" splits to one part.
                String[] tempArray = expiryValue != null ? expiryValue.split("@") : new String[0];
                if (tempArray.length == 2) {
                    holder.expiryInfo.setText(Html.fromHtml("<font color=red>" + tempArray[0] + "</font>" + " " + "<font color=white>" + tempArray[1] + "</font>"));
                } else {
                    holder.expiryInfo.setText(card.getDisplay().getMarkers().get(i).getValue());
                    holder.expiryInfo.setTextColor(ContextCompat.getColor(holder.root.getContext(), R.color.red));
                }

            } else if ("now_playing".equalsIgnoreCase(card.getDisplay().getMarkers().get(i).getValue())) {
                holder.nowPlayingMarker.setVisibility(View.VISIBLE);
                if (card.getDisplay().getMarkers().get(i).getTextColor() != null) {
                    try {
                        // Color.parseColor rejects unknown strings with IllegalArgumentException,
                        // which falls back to the theme colour. With no text colour the view keeps
                        // whatever colour it had, which on a recycled holder may be a previous
                        // card's.
                        int color = Color.parseColor(card.getDisplay().getMarkers().get(i).getTextColor());
                        holder.nowPlayingMarker.setTextColor(color);
                    } catch (IllegalArgumentException e) {
                        holder.nowPlayingMarker.setTextColor(holder.nowPlayingMarker.getContext().getResources().getColor(R.color.rm_theme_color));
                    }
                }
            } else if (card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("leftOverTime")) {
                holder.leftOverTimeMarker.setVisibility(View.VISIBLE);
                // The shared expiry layout is shown only when a left-over-time value exists.
                if (card.getDisplay().getMarkers().get(i).getValue() != null) {
                    holder.leftOverTimeMarker.setText(card.getDisplay().getMarkers().get(i).getValue());
                    holder.expiryLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        //open the card whose path matches the selected target path
        if (targetPath != null && targetPath.length() > 0 && card.getTarget().getPath().equalsIgnoreCase(targetPath) && card != targetClickedCard) {
            // Set before posting, so a rebind within the 10 ms delay sees the match already taken.
            // Being static, it remembers only the last card clicked across all instances.
            targetClickedCard = card;
            // The 10 ms post makes the click callback run after this bind returns, not inside it.
            // Only the first bind of a matching card posts it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Reads card and position when the runnable runs, not when it was posted.
                    callBacks.onCardClicked(card, position);
                }
            }, 10);
        }
        // The image path is resolved to an absolute URL by the media catalog manager;
        // default_poster shows while loading and on error.
        RequestManager requestManager = Glide.with(holder.root.getContext());
        SdkProvider.Companion accessor = SdkProvider.Companion;
        String url = accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(card.getDisplay().getImageUrl());
        requestManager
                .load(url)
                .placeholder(R.drawable.default_poster).transition(DrawableTransitionOptions.withCrossFade())
                .error(R.drawable.default_poster)
                .into(holder.poster);

        // For content type contentchannel (trimmed, case-insensitive) the parent icon stays hidden
        // even if one is set; otherwise it is shown only for a non-empty parent icon, loaded
        // without a placeholder.
        if (card.getTarget().getPageAttributes() != null && card.getTarget().getPageAttributes().getContentType() != null && card.getTarget().getPageAttributes().getContentType().trim().equalsIgnoreCase("contentchannel")) {

            holder.channelIcon.setVisibility(View.GONE);

        } else if (card.getDisplay().getParentIcon() != null && !card.getDisplay().getParentIcon().isEmpty()) {
            holder.channelIcon.setVisibility(View.VISIBLE);
            RequestManager requestManager1 = Glide.with(holder.root.getContext());
            String urlContent = accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(card.getDisplay().getParentIcon());
            requestManager1
                    .load(urlContent)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .error(R.drawable.default_poster)
                    .into(holder.channelIcon);
        } else {
            holder.channelIcon.setVisibility(View.GONE);
        }

        // The same listener instance is reused; it reads the model's fields at click time.
        holder.root.setOnClickListener(clickListener);


        holder.titleText.setVisibility(View.VISIBLE);
        holder.titleText.setText(card.getDisplay().getTitle());
        // getSubtitle1 must be non-null here, as it is trimmed without a check.
        holder.subtitleText.setText(card.getDisplay().getSubtitle1().trim());
        // For content type network on cards other than network_poster, the metadata title and
        // content count replace the display title and subtitle, with "" for each one missing.
        if (!card.getCardType().equalsIgnoreCase("network_poster") && card.getTarget().getPageAttributes() != null && card.getTarget().getPageAttributes().getContentType() != null && card.getTarget().getPageAttributes().getContentType().trim().equalsIgnoreCase("network") && card.getMetadata() != null) {
            holder.titleText.setText(card.getMetadata().getTitle() != null ? card.getMetadata().getTitle().getValue().trim() : "");
            holder.subtitleText.setText(card.getMetadata().getContentCount() != null ? card.getMetadata().getContentCount().getValue().trim() : "");
        }

        // Any targetPath containing favourites shows the checkbox. With viewType 1 it is checked
        // and ACTION_FAVOURITE is sent to callBacks on every bind, not just the first.
        if (targetPath != null && targetPath.contains("favourites")) {
            holder.selectRadio.setVisibility(View.VISIBLE);
            if (viewType == 1) {
                holder.selectRadio.setChecked(true);
                callBacks.onCardAction(card, position, null, NavigationConstants.ACTION_FAVOURITE);
            } else
                holder.selectRadio.setChecked(false);

            // Each checkbox tap sends the same favourite action; the checked state itself is
            // toggled by the CheckBox.
            holder.selectRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBacks.onCardAction(card, position, null, NavigationConstants.ACTION_FAVOURITE);
                }
            });
        }
        // Taps on the download bar send action code 77 with a null third argument to onCardAction.
        holder.downloadProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBacks.onCardAction(card, position, null, 77);
            }
        });

    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.list_poster2;
    }

    @Override
    protected ListPosterHolder createNewHolder(ViewParent parent) {
        // The holder receives viewType and keeps it as layoutRes.
        return new ListPosterHolder(viewType);
    }

    /**
     * Fills EventPayload and AnalyticsHelper from the card, logs the click to three trackers, and
     * only then calls onCardClicked.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //analytics
            EventPayload.getInstance().setItemPosition(position);
            EventPayload.getInstance().setViewId(index);
            // Without page attributes, producer, studios and featuring are not touched and keep
            // values from an earlier click; the other fields are reset in the else below only when
            // a target exists.
            if (card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
                AnalyticsHelper.getInstance().setProducer(card.getTarget().getPageAttributes().getProducer() != null ? card.getTarget().getPageAttributes().getProducer() : AppConfig.DEFAULT_VALUE);
                AnalyticsHelper.getInstance().setStudios(card.getTarget().getPageAttributes().getStudios() != null ? card.getTarget().getPageAttributes().getStudios() : AppConfig.DEFAULT_VALUE);
                AnalyticsHelper.getInstance().setFeaturing(card.getTarget().getPageAttributes().getFeaturing() != null ? card.getTarget().getPageAttributes().getFeaturing() : AppConfig.DEFAULT_VALUE);
            }
            // Any exception from these lookups is caught and dropped, so the events and
            // onCardClicked below still run.
            try {
                if (card.getTarget() != null && card.getTarget().getPageAttributes() != null)
                    AnalyticsHelper.getInstance().setContentTitle(card.getDisplay().getTitle());
                if (card.getTarget() != null) {
                    if (card.getTarget().getPageAttributes() != null) {
                        AnalyticsHelper.getInstance().setEpisodeSeqNo(card.getTarget().getPageAttributes().getEpisodeSeqNo() != null ? card.getTarget().getPageAttributes().getEpisodeSeqNo() : AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setSeasonSeqNo(card.getTarget().getPageAttributes().getSeasonSeqNo() != null ? card.getTarget().getPageAttributes().getSeasonSeqNo() : AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setGenre(card.getTarget().getPageAttributes().getGenre() != null ? card.getTarget().getPageAttributes().getGenre() : AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setContentDuration(card.getTarget().getPageAttributes().getContentDuration() != null ? card.getTarget().getPageAttributes().getContentDuration() : AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setTvShowName(card.getTarget().getPageAttributes().getTvShowName() != null ? card.getTarget().getPageAttributes().getTvShowName() : AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setContentId(card.getTarget().getPageAttributes().getContentID() != null ? card.getTarget().getPageAttributes().getContentID() : AppConfig.DEFAULT_VALUE);
                    } else {
                        // With a target but no page attributes, these fields are reset to the
                        // default so values from a previously clicked card are not reported.
                        AnalyticsHelper.getInstance().setEpisodeSeqNo(AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setSeasonSeqNo(AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setContentDuration(AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setTvShowName(AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setGenre(AppConfig.DEFAULT_VALUE);
                        AnalyticsHelper.getInstance().setContentId(AppConfig.DEFAULT_VALUE);
                    }
                }
            } catch (Exception e) {

            }
            // Media id is the title, or "" when the title is null or only whitespace.
            EventPayload.getInstance().setMediaId(card.getDisplay().getTitle() != null && card.getDisplay().getTitle().trim().length() > 0 ? card.getDisplay().getTitle() : "");
            AnalyticsTracker.getInstance().logEventToProviders("rail_banner_clicked", AnalyticsHelper.getInstance().getCardClickParams(railName, card));
            AnalyticsTracker.getInstance().trackAppsFlyerEvent(AnalyticsHelper.cardClickEvent, AnalyticsHelper.getInstance().getCardClickParams(railName, card));
            AnalyticsTracker.getInstance().trackAdjustEvent(AnalyticsKeys.contentClickedEvent, AnalyticsHelper.getInstance().getEventParams());
            callBacks.onCardClicked(card, position);

        }


    };

    /**
     * View Holder which stores the view values.
     */
    public static class ListPosterHolder extends EpoxyHolder {
        /**
         * Views are looked up once in bindView and reused across binds.
         */
        ImageView poster, channelIcon, downloadIcon;
        View root;
        TextView titleText, subtitleText, tagMarker, badgeMarker, expiryInfo, nowPlayingMarker, leftOverTimeMarker;
        ProgressBar seekBar, downloadProgress;
        CheckBox selectRadio;
        RelativeLayout expiryLayout;
        LinearLayout offlineDownloadLayout;
        int layoutRes;

        public ListPosterHolder(int viewType) {
            this.layoutRes = viewType;

        }

        @Override
        protected void bindView(View itemView) {

            root = itemView.findViewById(R.id.poster_root);
            poster = itemView.findViewById(R.id.poster_image);
            channelIcon = itemView.findViewById(R.id.channel_image);
            nowPlayingMarker = itemView.findViewById(R.id.watch_now_marker);
            titleText = itemView.findViewById(com.appsflyer.R.id.title);
            subtitleText = itemView.findViewById(R.id.subTitle);
            seekBar = itemView.findViewById(R.id.marker_seek);
            tagMarker = itemView.findViewById(R.id.marker_tag);
            badgeMarker = itemView.findViewById(R.id.marker_badge);
            selectRadio = itemView.findViewById(R.id.select_radio_btn);

            expiryInfo = itemView.findViewById(R.id.list_poster_expiryinfo);
            expiryLayout = itemView.findViewById(R.id.list_poster_expiryinfo_layout);
            leftOverTimeMarker = itemView.findViewById(R.id.leftOverTime);
            offlineDownloadLayout = itemView.findViewById(R.id.list_poster_offline_download_layout);
            downloadIcon = itemView.findViewById(R.id.list_poster_download_icon);
            downloadProgress = itemView.findViewById(R.id.list_poster_download_progress);

        }
    }
}
