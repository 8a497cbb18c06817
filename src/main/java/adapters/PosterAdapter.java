/*
 * Binds Card items into pager poster slides. Each bind resets the badges, title and subtitle,
 * reapplies them from the card's display markers, loads the poster and partner icon through Glide,
 * and configures the action button from hover elements. Clicks on the slide or on the button go to
 * the CardCallbacks listener, and the slide click first fills several EventPayload fields. Both
 * clicks read the current page of the ViewPager2 set by setPager, so setItems, setup and setPager
 * are expected before binding and clicking.
 */
package adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.callbacks.CardCallbacks;
import analytics2.EventPayload;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.ott.vodafoneplay.R;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.model.Card;

import java.util.List;

public class PosterAdapter extends RecyclerView.Adapter {


    Context context;
    List items;
    CardCallbacks clickListener;
    int spanCount = 1;
    /**
     * Section name sent as the search keyword on click. Null or blank becomes an empty string.
     */
    String section;
    ViewPager2 pager;
    /**
     * Supplied by setup and sent as the view id on click. Inside bindPoster the parameter of the
     * same name shadows it.
     */
    int position;

    /**
     * Passes the pager's current page index rather than the bound position, alongside the card
     * that the button was bound to.
     */
    private void onItemButtonClick(Card content, View v) {
        clickListener.onCardClicked(content, pager.getCurrentItem());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindPoster(PosterViewHolder holder, int position) {
        Card card = null;
        if (items != null && items.size() > 0 && items.get(position) instanceof Card) {
            card = (Card) items.get(position);
        }

        // Every badge, title and subtitle is hidden first because holders are recycled. The marker
        // loop then shows only what this card asks for, and a null card leaves them all hidden.
        holder.freeBadge.setVisibility(View.GONE);
        holder.premiumBadge.setVisibility(View.GONE);
        holder.freeEpisodeBadge.setVisibility(View.GONE);
        holder.markerBadge.setVisibility(View.GONE);
        holder.liveBadge.setVisibility(View.GONE);
        holder.title.setVisibility(View.GONE);
        holder.subtitle.setVisibility(View.GONE);
        if (card == null) {
            return;
        }

        // Markers are handled in list order, and a later badge marker can undo an earlier one.
        // With markers badge=premium then badge=free, premiumBadge ends hidden and freeBadge
        // visible.
        if (card.getDisplay().getMarkers() != null && card.getDisplay().getMarkers().size() > 0) {
            for (int j = 0; j < card.getDisplay().getMarkers().size(); j++) {
                String markerLabel = card.getDisplay().getMarkers().get(j).getMarkerType();
                String displayName = card.getDisplay().getMarkers().get(j).getValue();

                // A showtitle marker with value "true" shows the title if it is not blank. It also
                // shows the subtitle with each "|" turned into a bullet, so "Sports|Live" becomes
                // "Sports•Live".
                if (card.getDisplay().getMarkers().get(j).getMarkerType().equalsIgnoreCase("showtitle") && displayName.equalsIgnoreCase("true")) {
                    if (card.getDisplay().getTitle() != null && !card.getDisplay().getTitle().trim().isEmpty()) {
                        holder.title.setVisibility(View.VISIBLE);
                        holder.title.setText(card.getDisplay().getTitle());
                    } else {
                        holder.title.setVisibility(View.GONE);
                    }
                    if (!card.getDisplay().getSubtitle1().isEmpty()) {
                        holder.subtitle.setVisibility(View.VISIBLE);
                        String formattedPartnerName = card.getDisplay().getSubtitle1().replace("|", "\u2022");
                        holder.subtitle.setText(formattedPartnerName);
                    } else {
                        holder.subtitle.setVisibility(View.GONE);
                    }

                }

                if (markerLabel.equalsIgnoreCase("livebadge")) {
                    holder.liveBadge.setVisibility(View.VISIBLE);
                }
                // For badge markers, "free" and "premium" toggle their image badges. Any other
                // value, including "free_episode", shows the styled text markerBadge, and
                // "free_episode" additionally shows freeEpisodeBadge.
                if (card.getDisplay().getMarkers().get(j).getMarkerType().equalsIgnoreCase("badge")) {
                    if (displayName.equalsIgnoreCase("free")) {
                        holder.premiumBadge.setVisibility(View.GONE);
                        holder.freeBadge.setVisibility(View.VISIBLE);
                    } else if (displayName.equalsIgnoreCase("premium")) {
                        holder.premiumBadge.setVisibility(View.VISIBLE);
                        holder.freeBadge.setVisibility(View.GONE);
                    } else {
                        holder.markerBadge.setVisibility(View.VISIBLE);
                        DownloadUtils.styleMarkerView(card.getDisplay().getMarkers().get(j), holder.markerBadge, holder.root.getContext());
                    }
                    if (displayName.equalsIgnoreCase("free_episode")) {
                        holder.freeEpisodeBadge.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // The poster always gets a request, with a placeholder while loading, default_poster on
        // error and a cross-fade on arrival.
        RequestManager glide = Glide.with(OTTApplication.getCurrentContext());
        SdkProvider.Companion sdkAccessor = SdkProvider.accessor;
        RequestBuilder builder = glide.load(
                sdkAccessor.resolveImagePath(
                        OTTApplication.getCurrentContext(),
                        card.getDisplay().getImageUrl())).placeholder(R.drawable.default_movie_poster).error(R.drawable.default_poster);
        builder.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(holder.posterImage);

        // The partner icon is shown only for a non-empty icon path and hidden otherwise, so a
        // recycled view does not keep the previous card's icon.
        if (card.getDisplay() != null && card.getDisplay().getPartnerIcon() != null && !card.getDisplay().getPartnerIcon().equalsIgnoreCase("")) {
            holder.partnerIcon.setVisibility(View.VISIBLE);
            RequestBuilder glideRequestBuilder = Glide.with(OTTApplication.getCurrentContext()).load(
                    sdkAccessor.resolveImagePath(
                            OTTApplication.getCurrentContext(),
                            card.getDisplay().getPartnerIcon())).error(R.drawable.default_poster);
            glideRequestBuilder.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(holder.partnerIcon);
        } else {
            holder.partnerIcon.setVisibility(View.GONE);
        }

        // The click reads the pager's current page, not the bound item.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Card content = null;

                // Nothing happens unless items and pager are set and the current page's item is a
                // Card. For example, with the pager on page 2, items.get(2) is sent even if this
                // holder was bound to position 1.
                if (items != null && items.size() > 0 && pager != null) {
                    if ((items.get(pager.getCurrentItem())) instanceof Card) {
                        content = (Card) (items.get(pager.getCurrentItem()));
                        Log.d("TAG", "onClick: "+pager.getCurrentItem());
                        EventPayload.getInstance().setSearchKeyword((section != null && section.trim().length() > 0) ? section : "");
                        // position here is the bind parameter captured by the listener.
                        // PosterAdapter.this.position is the field from setup, sent as the view
                        // id.
                        EventPayload.getInstance().setItemPosition(position);
                        EventPayload.getInstance().setViewId(PosterAdapter.this.position);
                        if (items != null && items.size() > 0 && pager != null) {
                            if ((items.get(pager.getCurrentItem())) instanceof Card) {
                                if (content != null) {

                                    // Target page attributes fill category, error message, screen
                                    // name and subcategory from id, show name, genre and language.
                                    // Without attributes, those payload fields keep their earlier
                                    // values.
                                    if (content.getTarget() != null && content.getTarget().getPageAttributes() != null) {
                                        EventPayload.getInstance().setCategory(content.getTarget().getPageAttributes()
                                                .getId());
                                        EventPayload.getInstance().setErrorMessage(content.getTarget().getPageAttributes().getTvShowName());
                                        EventPayload.getInstance().setScreenName(content.getTarget().getPageAttributes().getGenre());
                                        String contentType = content.getTarget().getPageAttributes().getContentType();
                                        EventPayload.getInstance().setSubcategory(content.getTarget().getPageAttributes().getLanguage());
                                    }

                                }
                                // The button's current label, default or hover-supplied, is stored
                                // as the event duration before the callback.
                                EventPayload.getInstance().setEventDuration(holder.watchNowButton.getText().toString());
                                // Content and the position passed both come from the current page.
                                clickListener.onCardClicked(content, pager.getCurrentItem());
                            }
                        }
                    }
                }
            }
        });

        // set Button value and visibility
        holder.watchNowButton.setVisibility(View.VISIBLE);
        // Text, tag and click listener are restored to their defaults on each bind, so a recycled
        // holder does not keep the previous card's hover button.
        holder.watchNowButton.setText(holder.defaultButtonText);
        holder.watchNowButton.setTag(null);
        holder.watchNowButton.setOnClickListener(null);
        Card.Hover hover = card.getHover();
        if (hover != null && hover.getElements() != null && !hover.getElements().isEmpty()){
            List<Card.HoverElement> hoverEle = hover.getElements();
            if(hoverEle.isEmpty()){
                return;
            }
            // Every element with a key and a non-empty value sets the tag and the listener, so the
            // tag ends up holding the last such element's value. Only a "ButtonText" key changes
            // the label: elements ButtonText=Play and Url=x give label Play and tag x.
            for (int index = 0; index < hoverEle.size(); index++) {
                if(hoverEle.get(index).getKey() != null) {
                    if(!TextUtils.isEmpty(hoverEle.get(index).getValue())){
                        if (hoverEle.get(index).getKey().equalsIgnoreCase("ButtonText")) {
                            holder.watchNowButton.setVisibility(View.VISIBLE);
                            holder.watchNowButton.setText(hoverEle.get(index).getValue());
                        }
                        holder.watchNowButton.setTag(hoverEle.get(index).getValue());
                        // card is assigned twice above and so cannot be captured directly. This
                        // final copy lets the lambda use it.
                        final Card content = card;
                        holder.watchNowButton.setOnClickListener(v -> onItemButtonClick(content, v));
                    }
                }
            }
        }
    }

    @Override
    public PosterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sports_banner_poster_model, parent, false);
        return new PosterViewHolder(view);
    }

    public void setItems(List items) {
        this.items = items;
    }

    public void setup(Context context, CardCallbacks clicklistener, int position, String section) {
        this.context = context;
        this.clickListener = clicklistener;
        this.position = position;
        this.section = section;
    }

    public void setPager(ViewPager2 pager) {
        this.pager = pager;
    }

    public class PosterViewHolder extends RecyclerView.ViewHolder {
        public ImageView posterImage;
        public ImageView freeBadge;
        public ImageView freeEpisodeBadge;
        public TextView markerBadge;
        public ImageView liveBadge;
        public ImageView partnerIcon;
        public ImageView premiumBadge;
        public View root;
        public TextView title,subtitle;
        public AppCompatButton watchNowButton;
        /**
         * Label read from the layout at creation and used to reset the button on every bind.
         */
        private CharSequence defaultButtonText;

        public PosterViewHolder(View view) {
            super(view);
            posterImage = view.findViewById(R.id.poster_image);
            liveBadge = view.findViewById(R.id.live_badge);
            freeBadge = view.findViewById(R.id.iv_free_badge);
            freeEpisodeBadge = view.findViewById(R.id.iv_free_episode_badge);
            partnerIcon = view.findViewById(R.id.partnerIcon);
            premiumBadge = view.findViewById(R.id.iv_premium_badge);
            root = view.findViewById(R.id.poster_root);
            title = view.findViewById(com.appsflyer.R.id.title);
            markerBadge = view.findViewById(R.id.marker_badge);
            subtitle = view.findViewById(R.id.sub_title);
            watchNowButton = view.findViewById(R.id.watchNowButton);
            defaultButtonText = watchNowButton.getText();

            // play icon on the left of the button, sized to 22sdp
            Drawable drawable = ContextCompat.getDrawable(watchNowButton.getContext(),R.drawable.ic_player_play);

            // Bounds are set explicitly because setCompoundDrawables, unlike its
            // WithIntrinsicBounds variant, draws with the drawable's existing bounds.
            drawable.setBounds(0, 0, (int)watchNowButton.getContext().
                            getResources().getDimension(R.dimen._22sdp),
                    (int)watchNowButton.getContext().
                            getResources().getDimension(R.dimen._22sdp));
            watchNowButton.setCompoundDrawables(drawable, null, null, null);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPoster((PosterViewHolder) holder, position);
    }
}
