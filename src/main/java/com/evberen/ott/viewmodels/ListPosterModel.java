/*
 * Binds a Card into the list_poster layout for an Epoxy-driven list: createNewHolder builds a
 * holder, Epoxy calls bindView to look up its views, and bind then fills them. bind first hides
 * every marker view, walks the card's display markers to show progress, tag, badge, expiry,
 * now-playing and leftover-time indicators, loads the poster and an optional partner icon with
 * Glide, and sets the title and subtitle. It can also fire callbacks on its own: a delayed item
 * click when the card's target path matches targetPath, and a favourite action when the favourites
 * checkbox starts checked. Taps go through clickListener, which records position data in
 * MyRecoManager and logs an analytics event before calling back.
 */
package com.evberen.ott.viewmodels;

import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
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
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ottsdk.model.Card;

@EpoxyModelClass(
        layout = R.layout.list_poster
)
public class ListPosterModel extends EpoxyModelWithHolder<ListPosterModel.ListPosterHolder>  {

    /**
     * The card whose display data, markers, target and metadata drive everything shown; bind reads
     * it without a null check, so it must be set before binding.
     */
    @EpoxyAttribute
    public Card data;
    /**
     * Receives item clicks and favourite actions from bind, from the checkbox and from
     * clickListener.
     */
    @EpoxyAttribute public AdapterCallbacks callBacks;
    /**
     * Index of the item, passed back with every callback and stored as the content position on a
     * tap.
     */
    @ColorInt
    @EpoxyAttribute
    public int position;

    /**
     * Position of the enclosing carousel, recorded in MyRecoManager when the card is tapped.
     */
    @EpoxyAttribute
    public int carouselPosition;

    /**
     * Handed to the holder at creation; in bind, a value of 1 on a favourites path makes the
     * checkbox start checked and sends the favourite action at once.
     */
    @EpoxyAttribute public
    int parentViewType;
    /**
     * Compared with the card's target path to open the card automatically, and searched for
     * "favourites" to decide whether the checkbox shows; null or empty turns off the automatic
     * open.
     */
    @EpoxyAttribute
    public String targetPath;

    /**
     * Carousel title, passed into the analytics map built on a tap.
     */
    @EpoxyAttribute
    public  String carouselTitle;

    /**
     * Epoxy calls this when it needs a fresh holder; the view lookup happens afterwards in
     * bindView.
     */
    @NonNull
    @Override
    protected ListPosterHolder createNewHolder(@NonNull ViewParent parent) {
        return new ListPosterHolder(parentViewType);
    }


    @Override
    public void bind(ListPosterHolder holder) {
        // Every marker view is hidden first because holders are recycled; only the markers present
        // on this card are turned back on below, so nothing from a previously bound card stays
        // visible.
        if(holder.markerSeek!=null){
            holder.watch_now_marker.setVisibility(View.GONE);
        }
        holder.markerSeek.setVisibility(View.GONE);
        holder.markerTag.setVisibility(View.GONE);
        holder.badgeMarker.setVisibility(View.GONE);
        holder.list_poster_expiryinfo.setVisibility(View.GONE);
        holder.list_poster_expiryinfo_layout.setVisibility(View.GONE);
        holder.leftOverTime.setVisibility(View.GONE);
        // Markers are handled in list order; two markers of the same kind write to the same view,
        // so the later one wins.
        int size = data.getDisplay().getMarkers().size();
        for(int i = 0; i < size; i++){
            String markerType = data.getDisplay().getMarkers().get(i).getMarkerType();
            // A seek value is a fraction scaled to a percentage and truncated: "0.35" gives 35 and
            // shows the bar, while "0.004" gives 0 and hides it; a null value leaves the bar
            // hidden.
            if(markerType.equalsIgnoreCase("seek")){
                if(holder.markerSeek!=null && data.getDisplay().getMarkers().get(i).getValue() != null) {
                    double d = Double.parseDouble(data.getDisplay().getMarkers().get(i).getValue()) * 100;
                    int progress = (int) d;
                    if (progress > 0) {
                        holder.markerSeek.setProgress(progress);
                        holder.markerSeek.setVisibility(View.VISIBLE);
                    }else{
                        holder.markerSeek.setVisibility(View.GONE);
                    }
                }
            }else if(markerType.equalsIgnoreCase("tag")
                    || markerType.equalsIgnoreCase("available_soon")
                    || markerType.equalsIgnoreCase("expiryDays")
                    || markerType.equalsIgnoreCase("exipiryDays")){
                // These four types, matched without regard to case, share the tag view, which
                // DownloadUtils.styleMarkerView is given along with the marker to style.
                holder.markerTag.setVisibility(View.VISIBLE);
                DownloadUtils.styleMarkerView(data.getDisplay().getMarkers().get(i),holder.markerTag,holder.cardView.getContext());
            }else if(markerType.equalsIgnoreCase("badge")) {
                holder.badgeMarker.setVisibility(View.VISIBLE);
                DownloadUtils.styleMarkerView(data.getDisplay().getMarkers().get(i),holder.badgeMarker,holder.cardView.getContext());
            }else if (markerType.equalsIgnoreCase("expiryInfo")){
                holder.list_poster_expiryinfo.setVisibility(View.VISIBLE);
                holder.list_poster_expiryinfo_layout.setVisibility(View.VISIBLE);
                String s = data.getDisplay().getMarkers().get(i).getValue();
                // A value of the form "A@B" is rendered as A in red followed by B in white; a
                // value with no "@" or with two of them splits into a different count and is shown
                // whole in red, and a null value also takes that fallback.
                String array[] = s != null ? s.split("@") : new String[0];
                if (array.length == 2){
                    holder.list_poster_expiryinfo.setText(Html.fromHtml("<font color=red>"+array[0]+"</font> <font color=white>"+array[1]+"</font>"));
                }else{
                    holder.list_poster_expiryinfo.setText(data.getDisplay().getMarkers().get(i).getValue());
                    holder.list_poster_expiryinfo.setTextColor(ContextCompat.getColor(holder.cardView.getContext(), R.color.red));

                }
            }else{
                // Any other marker type: a value of "now_playing" shows the watch-now marker
                // whatever the type; otherwise only a leftOverTime type is handled, and its text
                // and the expiry container are filled only when a value is present.
                if("now_playing".equalsIgnoreCase(data.getDisplay().getMarkers().get(i).getValue())){
                    holder.watch_now_marker.setVisibility(View.VISIBLE);
                }else {
                    if (data.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("leftOverTime")) {
                        holder.leftOverTime.setVisibility(View.VISIBLE);
                        if (data.getDisplay().getMarkers().get(i).getValue() != null){
                            holder.leftOverTime.setText(data.getDisplay().getMarkers().get(i).getValue());
                            holder.list_poster_expiryinfo_layout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }

        // When the card's target path equals targetPath ignoring case, a click is posted 10 ms
        // later on a Handler tied to the calling thread's looper, so the callback runs after bind
        // has returned rather than in the middle of it.
        if(targetPath!=null && targetPath.length() > 0 && data.getTarget().getPath().equalsIgnoreCase( targetPath)){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    callBacks.onItemClicked(data, position);
                }
            }, 10);
        }

        // The poster path is resolved through the media catalog manager; default_poster shows
        // while loading and on failure, and the image cross-fades in.
        Glide.with(holder.cardView.getContext())
                .load(ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext())
                        .getImageAbsolutePath(data.getDisplay().getImageUrl()))
                .placeholder(R.drawable.default_poster)
                .transition(DrawableTransitionOptions.withCrossFade())
                .error(R.drawable.default_poster)
                .into(holder.posterImage);

        //set channel image
        if(data.getDisplay().getPartnerIcon() != null && !data.getDisplay().getPartnerIcon().isEmpty()) {
            // The icon view is shown only for a non-empty icon path and hidden otherwise, so a
            // recycled holder drops the previous card's icon.
            holder.channelImage.setVisibility(View.VISIBLE);
            Glide.with(holder.cardView.getContext())
                    .load(ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext())
                            .getImageAbsolutePath(data.getDisplay().getPartnerIcon()))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .error(R.drawable.default_poster)
                    .into(holder.channelImage);
        }
        else{
            holder.channelImage.setVisibility(View.GONE);
        }

        // The listener reads the model's fields when tapped, so it reports this card and position.
        holder.cardView.setOnClickListener(clickListener);
        holder.titleTextView.setVisibility(View.VISIBLE);
        holder.titleTextView.setText(data.getDisplay().getTitle());
        holder.subtitleTextView.setText(data.getDisplay().getSubtitle1().trim());

        // For cards whose type is not network_poster but whose target content type is "network"
        // (trimmed, any case) and which carry metadata, the display title and subtitle just set
        // are replaced by the metadata title and content count, each trimmed; a missing entry
        // yields an empty string.
        if(!data.getCardType().equalsIgnoreCase("network_poster")&&data.getTarget().getPageAttributes() != null &&  data.getTarget().getPageAttributes().getContentType() != null && data.getTarget().getPageAttributes().getContentType().trim().equalsIgnoreCase("network") && data.getMetadata() != null){
            holder.titleTextView.setText(data.getMetadata().getTitle() != null ? data.getMetadata().getTitle().getValue().trim() : "");
            holder.subtitleTextView.setText(data.getMetadata().getContentCount() != null ? data.getMetadata().getContentCount().getValue().trim() : "");
        }

        // On a favourites path the checkbox is shown. With parentViewType 1 it starts checked and
        // the favourite action is sent during bind; otherwise it starts unchecked. Each tap sends
        // the same action for this position.
        if(targetPath!=null && targetPath.contains("favourites")){
            holder.checkBox.setVisibility(View.VISIBLE);
            if (parentViewType==1) {
                holder.checkBox.setChecked(true);
                callBacks.onActionItemClicked(data, position, null,NavigationConstants.ACTION_FAVOURITE);
            }else{
                holder.checkBox.setChecked(false);
            }
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBacks.onActionItemClicked(data, position, null,NavigationConstants.ACTION_FAVOURITE);
                }
            });
        }
    }

    /**
     * DoNotHash keeps this listener out of Epoxy's model equality and hash, so a new listener
     * instance alone does not mark the model as changed.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Content position, carousel position and title (empty when blank) are stored in
            // MyRecoManager, and a "rail_banner_clicked" event is sent, before the item callback
            // fires.
            MyRecoManager.getInstance().setContentPosition(position);
            MyRecoManager.getInstance().setCarouselPosition(carouselPosition);
            MyRecoManager.getInstance().setContentTitle(data.getDisplay().getTitle() != null && data.getDisplay().getTitle().trim().length() > 0 ? data.getDisplay().getTitle() : "");
            AnalyticsUtils.getInstance().trackEventForCleverTap("rail_banner_clicked", AnalyticsManager.getInstance().generateRailBannerClickMap(carouselTitle, data));
            callBacks.onItemClicked(data, position);
        }
    };

    /**
     * Holds view references for one row; bindView fills the fields and bind reads them.
     */
    public static class ListPosterHolder extends  EpoxyHolder {
        View cardView;
        ImageView posterImage;
        ImageView channelImage;
        TextView titleTextView, watch_now_marker;
        TextView subtitleTextView;
        ProgressBar markerSeek;
        TextView markerTag;
        TextView badgeMarker;

        CheckBox checkBox;

        TextView list_poster_expiryinfo;

        RelativeLayout list_poster_expiryinfo_layout;
        TextView leftOverTime;
        int parentViewType;

        /**
         * Takes parentViewType from the model when Epoxy creates the holder.
         */
        public ListPosterHolder(int parentViewType) {
            this.parentViewType = parentViewType;

        }

        /**
         * Looks up each view by id in the inflated row; findViewById returns null for an id the
         * layout lacks.
         */
        @Override
        protected void bindView(@NonNull View itemView) {
            cardView = itemView.findViewById(R.id.poster_root);
            posterImage = itemView.findViewById(R.id.poster_image);
            channelImage = itemView.findViewById(R.id.channel_image);
            watch_now_marker = itemView.findViewById(R.id.watch_now_marker);
            titleTextView = itemView.findViewById(R.id.title);
            subtitleTextView = itemView.findViewById(R.id.subTitle);
            markerSeek = itemView.findViewById(R.id.marker_seek);
            markerTag = itemView.findViewById(R.id.marker_tag);
            badgeMarker = itemView.findViewById(R.id.marker_badge);
            checkBox = itemView.findViewById(R.id.select_radio_btn);
            list_poster_expiryinfo = itemView.findViewById(R.id.list_poster_expiryinfo);
            list_poster_expiryinfo_layout = itemView.findViewById(R.id.list_poster_expiryinfo_layout);
            leftOverTime = itemView.findViewById(R.id.leftOverTime);
        }
    }

    /**
     * Returns the same layout named in the class annotation.
     */
    @Override
    protected int getDefaultLayout() {
        return R.layout.list_poster;
    }
}
