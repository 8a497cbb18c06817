/*
 * Shows Card items as poster pages in a ViewPager2 or any RecyclerView. On each bind, the card's
 * display markers decide which title, subtitle and badge views are visible, Glide loads the poster
 * and partner images, and the card's hover elements set up a subscribe button. setup supplies the
 * inflation context, the click callback and the selected position, and setItems supplies the list;
 * both must run before the adapter is asked for a count or views. getHolderAt and
 * dispatchSelection reach into the ViewPager2's inner RecyclerView to pass the live PosterHolder
 * at a position to a BannerListener.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import analytics2.EventPayload;
import app.callbacks.BannerListener;
import app.callbacks.CardCallbacks;
import com.bumptech.glide.Glide;
import com.ott.vodafoneplay.R;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.views.GenericExoplayerContainerView;
import com.evberen.ottsdk.model.Card;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

public class PosterAdapter2 extends RecyclerView.Adapter<PosterAdapter2.PosterHolder> {
    private Context context;
    /**
     * Raw list; bindPoster reads only entries that are Card instances. It must be non-null before
     * getItemCount runs, because that method calls size() on it directly.
     */
    private List items;
    private BannerListener selectionListener;
    private CardCallbacks clickListener;
    /**
     * Holds the card most recently bound and is shared across every bind, which is why the
     * subscribe click handler captures a local copy instead of reading this field later.
     */
    private Card card = null;
    /**
     * These flags are only ever set to true, in bindPoster, and nothing in this class clears them,
     * so they record whether any card bound so far carried the matching marker.
     */
    public boolean hasPremiumBadge = false;
    public boolean hasOtherBadge = false;
    public boolean hasFreeEpisode = false;
    /**
     * Only hasLiveBadge has an explicit initializer, but all three start false because boolean
     * fields default to false.
     */
    public boolean hasFreeBadge, hasPartnerIcon, hasLiveBadge = false;
    /**
     * Set by setup and read only when the subscribe button is tapped.
     */
    int selectedPosition;

    @Override
    public int getItemCount() {
        return items.size();
    }

    public RecyclerView.ViewHolder getHolderAt(int pos, ViewPager2 viewPager2) {
        if (viewPager2 != null) {
            // ViewPager2's first child is its internal RecyclerView. The lookup returns null when
            // no holder is laid out at pos, for example a page far off screen.
            return ((RecyclerView) viewPager2.getChildAt(0)).findViewHolderForAdapterPosition(pos);
        }

        return null;
    }

    /**
     * Uses the listener passed in, not the one stored by setSelectionListener. The holder passed
     * on may be null when getHolderAt finds none.
     */
    public void dispatchSelection(int pos, ViewPager2 viewPager2, BannerListener selectionListener) {
        if (selectionListener != null) {
            selectionListener.onPosterSelected((PosterHolder) getHolderAt(pos, viewPager2));
        }
    }

    public void setItems(List list) {
        items = list;
    }

    /**
     * Must run before onCreateViewHolder, which inflates with this context. The stored
     * selectedPosition is what the subscribe button reports to EventPayload.
     */
    public void setup(Context context, CardCallbacks clickListener, int _selectedPosition) {
        this.context = context;
        this.clickListener = clickListener;
        selectedPosition = _selectedPosition;
    }

    public void setSelectionListener(BannerListener selectionListener) {
        this.selectionListener = selectionListener;
    }


    public void bindPoster(PosterHolder holder, final int position) {

        // If the entry at position is not a Card, card keeps the previously bound one.
        if (items != null && items.size() > 0) {
            if (items.get(position) instanceof Card) {
                this.card = (Card) items.get(position);
            }
        }

        // Holders are recycled, so each optional view is hidden first, and the marker loop below
        // then shows only what this card asks for.
        holder.liveBadge.setVisibility(View.GONE);
        holder.freeBadge.setVisibility(View.GONE);
        holder.freeEpisodeBadge.setVisibility(View.GONE);
        holder.premiumBadge.setVisibility(View.GONE);
        holder.partnerIconView.setVisibility(View.GONE);
        holder.titleView.setVisibility(View.GONE);
        holder.subtitleView.setVisibility(View.GONE);
        holder.markerBadge.setVisibility(View.GONE);

        // The poster URL goes through the SDK path resolver, with default_poster as both the
        // placeholder and the error image, and the image cross-fades in.
        Glide.with(OTTApplication.getCurrentContext()).load(SdkProvider.accessor.resolveImagePath(OTTApplication.getCurrentContext(), card.getDisplay().getImageUrl())).placeholder(R.drawable.default_poster).error(R.drawable.default_poster).transition(DrawableTransitionOptions.withCrossFade()).into(holder.posterImage);


        // Markers are read in order, and each branch only turns views on or swaps free for
        // premium. With two badge markers, the later one decides which of those two badges stays
        // visible.
        if (card.getDisplay().getMarkers() != null && card.getDisplay().getMarkers().size() > 0) {
            for (int i = 0; i < card.getDisplay().getMarkers().size(); i++) {
                String markerType = card.getDisplay().getMarkers().get(i).getMarkerType();
                String value = card.getDisplay().getMarkers().get(i).getValue();

                // Type and value are compared case-insensitively, and a showtitle marker must
                // carry the value true. The title is shown only if it has non-whitespace text.
                if (markerType.equalsIgnoreCase("showtitle") && value.equalsIgnoreCase("true")) {
                    if (card.getDisplay().getTitle() != null && card.getDisplay().getTitle().trim().length() > 0) {
                        holder.titleView.setVisibility(View.VISIBLE);
                        holder.titleView.setText(card.getDisplay().getTitle());
                    } else {
                        holder.titleView.setVisibility(View.GONE);

                    }
                    if (!card.getDisplay().getSubtitle1().isEmpty()) {
                        holder.subtitleView.setVisibility(View.VISIBLE);
                        // Pipes become bullets, so Drama|Hindi is displayed as Drama•Hindi.
                        holder.subtitleView.setText(card.getDisplay().getSubtitle1().replace("|", "\u2022"));
                    } else {
                        holder.subtitleView.setVisibility(View.GONE);
                    }
                }
                if (markerType.equalsIgnoreCase("livebadge")) {
                    holder.liveBadge.setVisibility(View.VISIBLE);
                    hasLiveBadge = true;
                }
                // Any badge value other than free or premium shows markerBadge, styled by
                // DownloadUtils from that marker.
                if (card.getDisplay().getMarkers().get(i).getMarkerType().equalsIgnoreCase("badge")) {
                    if (value.equalsIgnoreCase("free")) {
                        holder.premiumBadge.setVisibility(View.GONE);
                        holder.freeBadge.setVisibility(View.VISIBLE);
                        hasFreeBadge = true;
                    } else if (value.equalsIgnoreCase("premium")) {
                        holder.premiumBadge.setVisibility(View.VISIBLE);
                        holder.freeBadge.setVisibility(View.GONE);
                        hasPremiumBadge = true;
                    } else {
                        hasOtherBadge = true;
                        holder.markerBadge.setVisibility(View.VISIBLE);
                        DownloadUtils.styleMarkerView(card.getDisplay().getMarkers().get(i), holder.markerBadge, holder.posterRoot.getContext());
                    }

                    // Trace for the value free_episode: it matches neither free nor premium, so
                    // the else branch above has already set hasOtherBadge and shown markerBadge,
                    // and this check then also shows freeEpisodeBadge.
                    if (value.equalsIgnoreCase("free_episode")) {
                        hasFreeEpisode = true;
                        holder.freeEpisodeBadge.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // The partner icon needs a non-empty string. Unlike the poster it has no placeholder, only
        // default_poster on error.
        if (card != null && card.getDisplay() != null && card.getDisplay().getPartnerIcon() != null && !card.getDisplay().getPartnerIcon().equalsIgnoreCase("")) {
            holder.partnerIconView.setVisibility(View.VISIBLE);
            hasPartnerIcon = true;
            Glide.with(OTTApplication.getCurrentContext()).load(SdkProvider.accessor.resolveImagePath(OTTApplication.getCurrentContext(), card.getDisplay().getPartnerIcon())).error(R.drawable.default_poster).transition(DrawableTransitionOptions.withCrossFade()).into(holder.partnerIconView);

        } else {
            holder.partnerIconView.setVisibility(View.GONE);
        }


        Card.Hover hover = card.getHover();
        // Hover elements configure the subscribe button. Only elements with a key and a non-empty
        // value are read, and keys are compared case-insensitively.
        if (hover != null && hover.getElements() != null && !hover.getElements().isEmpty()) {
            final List<Card.HoverElement> elementsList = hover.getElements();

            if (!elementsList.isEmpty()) {
                for (int i = 0; i < elementsList.size(); i++) {
                    if (elementsList.get(i).getKey() != null && !TextUtils.isEmpty(elementsList.get(i).getValue())) {
                        if (elementsList.get(i).getKey().equalsIgnoreCase("showButton") && elementsList.get(i).getValue().equalsIgnoreCase("true")) {
                            holder.subscribeButton.setVisibility(View.VISIBLE);
                        }
                        if (elementsList.get(i).getKey().equalsIgnoreCase("ButtonText")) {
                            holder.subscribeButton.setText(elementsList.get(i).getValue());
                        }
                        // The ButtonTarget value is stored on the button as its tag. A tap reports
                        // selectedPosition to EventPayload, then forwards the card and position.
                        if (elementsList.get(i).getKey().equalsIgnoreCase("ButtonTarget")) {
                            holder.subscribeButton.setTag(elementsList.get(i).getValue());
                            // Captured now because card is a field that the next bind overwrites.
                            // position is likewise fixed at its value for this bind.
                            final Card boundCard = card;
                            holder.subscribeButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    EventPayload.getInstance().setViewId(selectedPosition);
                                    clickListener.onCardClicked(boundCard, position);
                                }
                            });
                        }
                    }
                }
            }
        }


    }

    @NonNull
    @Override
    public PosterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.seak_peak_poster_adapter_item, parent, false);
        return new PosterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PosterHolder holder, final int position) {
        bindPoster(holder, position);
    }

    public class PosterHolder extends RecyclerView.ViewHolder {

        public View posterRoot;
        public ImageView posterImage;
        public ImageView partnerIconView;
        public ProgressBar progressBar;
        public ImageView premiumBadge, liveBadge;
        public ImageView freeBadge;
        public ImageView freeEpisodeBadge;
        public TextView markerBadge;
        public ImageView muteButton;
        public GenericExoplayerContainerView playerView;
        public TextView titleView, subtitleView;

        AppCompatButton subscribeButton;

        public PosterHolder(View view) {
            // After the base constructor, the view's context is cast to Activity so
            // FLAG_KEEP_SCREEN_ON can be set on its window. This runs for every holder created,
            // and if the context given to setup is not an Activity, the cast throws.
            super(view);
            ((Activity) view.getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            playerView = view.findViewById(R.id.exoplayer_container_view);
            posterImage = view.findViewById(R.id.poster_image);
            progressBar = view.findViewById(R.id.progressBar);
            muteButton = view.findViewById(R.id.muteButton);
            liveBadge = view.findViewById(R.id.live_marker_badge);
            freeBadge = view.findViewById(R.id.iv_free_badge);
            freeEpisodeBadge = view.findViewById(R.id.iv_free_episode_badge);
            partnerIconView = view.findViewById(R.id.partnerIcon);
            premiumBadge = view.findViewById(R.id.iv_premium_badge);
            markerBadge = view.findViewById(R.id.marker_badge);
            posterRoot = view.findViewById(R.id.poster_root);
            titleView = view.findViewById(com.appsflyer.R.id.title);
            subtitleView = view.findViewById(R.id.sub_title);
            subscribeButton = view.findViewById(R.id.subscribe_btn);

        }
    }
}
