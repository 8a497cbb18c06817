/*
 * Binds Banner objects into pager cards that show a poster, an optional preview logo and a
 * subtitle. A card click fills fields on the shared EventPayload singleton and then navigates. The
 * caller configures the adapter through setContext, setBanners and setup before RecyclerView calls
 * onCreateViewHolder and onBindViewHolder. bindBanner fills a BannerViewHolder and installs the
 * click handler for its position.
 */
package adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.CardCallbacks;
import analytics2.EventPayload;
import com.bumptech.glide.Glide;
import com.ott.vodafoneplay.R;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.fragments.DetailsFragment;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.model.Banner;

import java.util.List;

public class BannerAdapter extends RecyclerView.Adapter {

    /**
     * Used both to inflate rows and, cast to FragmentActivity, to navigate on click, so it must be
     * a FragmentActivity and must be set before the first view is created.
     */
    private Context context;
    private List banners;
    private int bannerType;
    CardCallbacks clickListener;
    /**
     * Zero marks the top carousel and any other value is treated as a content banner in click
     * analytics. The value is also sent as the view id.
     */
    int section;
    /**
     * Kept between binds and replaced only when the item at the bound position is a Banner.
     */
    private Banner currentBanner = null;

    @Override
    public int getItemCount() {
        return banners.size();
    }


    // replaces "$" separators with bullets
    public String formatSubtitle(String s) {
        // For example "A$B" becomes "A • B". A null argument would throw, so the caller checks for
        // an empty subtitle first.
        return s.replace("$", " \u2022 ");
    }

    public void bindBanner(BannerViewHolder holder, final int position) {

        // card starts hidden
        holder.card.setVisibility(View.INVISIBLE);


        if (banners != null && banners.size() > 0 && banners.get(position) instanceof Banner) {
            currentBanner = (Banner) banners.get(position);
        }
        // The card becomes visible only once a Banner is resolved, so this early return leaves it
        // invisible.
        if (currentBanner == null) {
            return;
        }
        holder.card.setVisibility(View.VISIBLE);

        //to the poster with image
        if(!TextUtils.isEmpty(currentBanner.getImageUrl())){
            // Glide loads the resolved image path, showing default_movie_poster while loading and
            // default_poster on failure. With no URL, no request is made.
            Glide.with(OTTApplication.getCurrentContext())
                    .load(SdkProvider.resolveImagePath(OTTApplication.getCurrentContext(), currentBanner.getImageUrl()))
                    .placeholder(R.drawable.default_movie_poster)
                    .error(R.drawable.default_poster).into(holder.posterImage);
        }


        // The description is written only when a subtitle exists.
        if (currentBanner != null && !TextUtils.isEmpty(currentBanner.getSubtitle())) {
                holder.description.setText(formatSubtitle(currentBanner.getSubtitle()));
        }

        // Each level of the custom-attributes chain is null-checked before the preview image value
        // is cross-faded into the logo view.
        if (currentBanner.getCustomAttributes()!= null && currentBanner.getCustomAttributes().getPreviewImage() != null) {
            if (currentBanner.getCustomAttributes().getPreviewImage().getValue() != null && !TextUtils.isEmpty(currentBanner.getCustomAttributes().getPreviewImage().getValue())) {
                Glide.with(OTTApplication.getCurrentContext()).load(SdkProvider.resolveImagePath(OTTApplication.getCurrentContext(),
                    currentBanner.getCustomAttributes().getPreviewImage().getValue()))
                        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(holder.logoImage);
            }
        }


        holder.root.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // banner at the clicked position
                Banner banner = null;
                // The banner is read again at click time through the captured position, so it
                // reflects whatever list is set then and may stay null.
                if (banners != null && !banners.isEmpty() && banners.get(position) instanceof Banner) {
                    banner = (Banner) banners.get(position);
                }

                // Section 0 tags the click as coming from the carousel, and every other section
                // tags it as a static content banner.
                if(section == 0)
                {
                    EventPayload.getInstance().setSearchKeyword("Top Banners");
                    EventPayload.getInstance().setReferrer("Carousel");
                }
                else
                {
                    EventPayload.getInstance().setReferrer("static banner");
                    EventPayload.getInstance().setSearchKeyword("content banner");

                }

                // The casts assume the view's context is MainActivity. The source screen comes
                // from whichever current fragment is a DetailsFragment, checking the first
                // one first, and otherwise is "".
                Fragment fragment = ((MainActivity)v.getContext()).getCurrentFragment();
                Fragment fragmentnew = ((MainActivity)v.getContext()).getCurrentDetailsFragment();
                if (fragment instanceof DetailsFragment) {
                    String siresp = ((DetailsFragment)fragment).getSavedSourceDetails();
                    EventPayload.getInstance().setSourceScreen(siresp);
                } else if(fragmentnew!=null && fragmentnew instanceof DetailsFragment) {
                    String siresp = ((DetailsFragment)fragmentnew).getSavedSourceDetails();
                    EventPayload.getInstance().setSourceScreen(siresp);
                } else {
                    EventPayload.getInstance().setSourceScreen("");
                }

                // Position and section are recorded whichever branch set the source screen.
                EventPayload.getInstance().setItemPosition(position);
                EventPayload.getInstance().setViewId(section);

                // The app identifier is set only when the target has a content type that does not
                // contain "episode". Otherwise the payload keeps its previous value.
                if (banner != null && banner.getTarget() != null && banner.getTarget().getPageAttributes() != null) {
                    if (banner.getTarget().getPageAttributes().getContentType() != null && !banner.getTarget().getPageAttributes().getContentType().contains("episode")) {
                        EventPayload.getInstance().setAppIdentifier(section == 0 ? "Top Banners" : "content banner");
                    }
                }

                // Navigation receives the adapter's context rather than the clicked view's, and it
                // is called even when banner is null.
                NavigationUtils.handleBannerClick((FragmentActivity) BannerAdapter.this.context, banner);

            }


        });

    }



    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates from the stored context rather than the parent's, so setContext must run first.
        View view = LayoutInflater.from(context).inflate(R.layout.top_banner_pager_item, parent, false);
        return new BannerViewHolder(view);
    }

    /**
     * Stores the section that the click handler reads for its analytics branch and view id.
     */
    public void setup(int section, CardCallbacks clicklistener) {
        this.section = section;
        this.clickListener = clicklistener;
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        CardView card;
        public ImageView posterImage;
        public ImageView logoImage;
        RelativeLayout root;
        TextView description;

        public BannerViewHolder(View view) {
            super(view);
            root = view.findViewById(R.id.poster_root);
            card = view.findViewById(R.id.card_view);
            posterImage = view.findViewById(R.id.poster_image);
            logoImage = view.findViewById(R.id.pager_poster_logo_image);
            description=view.findViewById(R.id.pager_top_banner_description);
        }
    }

    public void setBanners(List banners) {
        this.banners = banners;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setBannerType(int bannerType){
        this.bannerType = bannerType;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBanner((BannerViewHolder) holder, position);
    }
}
