/*
 * Epoxy model for one horizontal rail of posters. It holds the rail's header, item list and
 * display settings, and on bind it pushes them into an ExclusiveRailPager and the header views.
 * setData must run before binding, because bindUI reads header without a null check. The header
 * shows a title, an optional floating logo and an optional partner icon, both loaded with Glide,
 * plus a view-all arrow that is visible and clickable only when the header's controls allow it. A
 * view-all tap is gated by the hosting MainActivity's click flag and then reported to
 * actionListener.
 */
package app.poster;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.CardCallbacks;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.ott.vodafoneplay.R;
import com.evberen.ott.MainActivity;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.views.ExclusiveRailPager;
import com.evberen.ott.widget.HeaderItemWithControls;

import java.util.List;

import analytics2.EventPayload;

public class PosterRailModel extends EpoxyModelWithHolder {

    int sectionIndex;

    List items;

    HeaderItemWithControls header;

    /**
     * Zero leaves the pager's own initial prefetch count unchanged.
     */
    int prefetchCount;

    RecyclerView.RecycledViewPool recycledViewPool;

    public CardCallbacks actionListener;

    public String carouselTitle;

    public String logoUrl;

    public String partnerIconUrl;

    public int layoutRes;

    public int itemPosition;

    public int rowPosition;

    public PosterRailModel() {
        super();
    }

    /**
     * Keeps the passed references as given; section becomes the header that bindUI dereferences,
     * so it must be non-null.
     */
    public void setData(RecyclerView.RecycledViewPool viewPool, HeaderItemWithControls section, List items, int index) {
        this.recycledViewPool = viewPool;
        this.header = section;
        this.items = items;
        this.sectionIndex = index;
    }

    @Override
    protected PosterRailHolder createNewHolder(ViewParent parent) {
        return new PosterRailHolder();
    }


    public class PosterRailHolder extends EpoxyHolder {

        ExclusiveRailPager railPager;
        FrameLayout mainFrame;
        ImageView arrowImage;
        LinearLayout railRoot;
        RelativeLayout headerLayout;
        ImageView channelLogo;
        TextView titleText;
        ImageView floatingLogo;

        @Override
        protected void bindView(View view) {
            railPager = view.findViewById(R.id.row_recycler_view);
            mainFrame = view.findViewById(R.id.main_frameLayout);
            arrowImage = view.findViewById(R.id.header_layout_more_arrow);
            railRoot =  view.findViewById(R.id.Exclusive_rai_root);
            headerLayout = view.findViewById(R.id.header_layout);
            channelLogo = view.findViewById(R.id.channel_logo);
            titleText = view.findViewById(R.id.text_title);
            floatingLogo = view.findViewById(R.id.image_logo_floating);

        }
    }

    @Override
    public void bind(Object holder) {
        bindUI((PosterRailHolder) holder);
    }

    public void bindUI(PosterRailHolder holder) {

        if (prefetchCount != 0) {
            holder.railPager.setInitialPrefetchItemCount(prefetchCount);
        }

        holder.railPager.setCallbacks(this.actionListener);
        holder.railPager.setCarosuelTitle(carouselTitle);
        holder.railPager.setTrackingId(header.getTrackingId());
        holder.railPager.setCarouselPosition(rowPosition);
        holder.railPager.bindItems(holder.railPager, items);
        // Layout params are replaced on every bind with wrap-content in both directions, which
        // overrides whatever the layout file set.
        FrameLayout.LayoutParams lparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        holder.railPager.setLayoutParams(lparams);
        // Image paths are resolved through the SDK accessor with the application context before
        // Glide loads them; a null or empty logoUrl skips loading entirely.
        if(!TextUtils.isEmpty(logoUrl))
        Glide.with(holder.floatingLogo.getContext().getApplicationContext()).load(SdkProvider.accessor.resolveImagePath(holder.floatingLogo.getContext().getApplicationContext(), logoUrl)).into(holder.floatingLogo);

        holder.titleText.setText(this.header.getName());
        // With a null or empty partnerIconUrl, the icon's visibility is left as it was.
        if(!TextUtils.isEmpty(partnerIconUrl)) {
            holder.channelLogo.setVisibility(View.VISIBLE);
            Glide.with(holder.channelLogo.getContext().getApplicationContext()).load(SdkProvider.accessor.resolveImagePath(holder.channelLogo.getContext().getApplicationContext(), partnerIconUrl)).into(holder.channelLogo);
        }
        // The branch below sets the arrow's visibility in every case, so that branch decides what
        // is finally shown.
        if (this.header.getName() != null && this.header.getName().isEmpty()) {
            holder.arrowImage.setVisibility(View.INVISIBLE);
        }
        // getControls is called only when headerLayout exists, because of short-circuiting. The
        // arrow and the click listener change together: visible with a listener when view-all is
        // on, otherwise invisible with the listener cleared, so a recycled header keeps no old
        // handler.
        if (holder.headerLayout != null && this.header.getControls().getShowViewAll()) {
            holder.arrowImage.setVisibility(View.VISIBLE);
            holder.headerLayout.setOnClickListener(view -> onViewAllClicked(holder, view));
        } else {
            holder.arrowImage.setVisibility(View.INVISIBLE);
            if (holder.headerLayout != null) {
                holder.headerLayout.setOnClickListener(null);
            }
        }
    }

    @Override
    public boolean shouldSaveViewState() {
        // Asks Epoxy to save this model's view state when the view is unbound and to restore it on
        // rebind.
        return true;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.listitem_poster_recycler_view;
    }

    View.OnClickListener viewAllClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            actionListener.onCardClicked("", itemPosition);

        }

    };
    /**
     * If the rail's context is not a MainActivity, ma stays null and the tap does nothing.
     */
    private void onViewAllClicked(PosterRailHolder holder, View view ) {
        MainActivity ma = null;
        if(holder.railRoot.getContext() instanceof MainActivity) {
            ma = (MainActivity) holder.railRoot.getContext();
        }
        // Ignore repeated taps until the activity resets its click flag
        if(ma != null && !ma.isClicked()) {
            ma.setClicked(true);
            // Stores itemPosition as the view id on the shared EventPayload. The header name goes
            // in as the app identifier only if it is non-blank: "   " becomes "", while " News "
            // is kept untrimmed.
            EventPayload.getInstance().setViewId(itemPosition);
            String carouselName = header.getName()!=null && header.getName().trim().length()>0  ? header.getName() : "";
            EventPayload.getInstance().setAppIdentifier(carouselName);
            // The flag is set before this delayed post, so taps within the 1000 ms window are
            // dropped by the check above.
            ma.clickHandler.postDelayed(ma.isClickedRunnable,1000);
            // The listener is notified only after the payload fields are filled in.
            this.actionListener.onViewAllClicked(header);
        }
    }

}
