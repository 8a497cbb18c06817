/*
 * Binds an Epoxy row with a title, an optional icon and a scrollable tab strip, one tab per
 * sub-section of headerItem, above an ExploreRVPager. setData supplies the header, cards and
 * shared view pool before bind. bindCarousel configures the views, registers a tab listener and
 * then builds the tabs, so selecting a tab loads that sub-section into the pager, or shows the
 * error text if loading fails. Tab positions index both the sub-section list and cards, and a card
 * found at a tab's position goes to the loader and to analytics. Every selection after the first
 * one in a bind fills the shared EventPayload through trackCarouselClick.
 */
package app.poster;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.CardCallbacks;

import analytics2.EventPayload;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.ott.vodafoneplay.R;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.enums.PageType;
import com.evberen.ott.fragments.DetailsFragment;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.SpacingItemDecoration;
import com.evberen.ott.views.ExploreRVPager;
import com.evberen.ott.widget.HeaderItemWithControls;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.Section;

import java.util.ArrayList;
import java.util.List;

public class ExploreTrendingRowModel extends EpoxyModelWithHolder {
    public String sectionLabel;
    public CardCallbacks callbacks;
    /**
     * Indexed by tab position; only Card entries are used.
     */
    List cards;
    HeaderItemWithControls headerItem;
    /**
     * Copy of the header's sub-sections, refilled by each populateTabs call.
     */
    List tabSections;
    /**
     * Index of the last tab whose content loaded; the view-all click passes it to the detail page.
     */
    int selectedTabIndex;
    RecyclerView.RecycledViewPool recycledViewPool;
    int contentPosition;
    int parentPosition;
    /**
     * Stays false until the first tab selection after a bind, and that selection is skipped for
     * tracking.
     */
    boolean tabSelectedOnce = false;
    public String carouselTitle;
    public int carouselPosition;

    @Override
    protected int getDefaultLayout() {
        return R.layout.explore_trending_row_item;
    }

    @Override
    protected ExploreRowHolder createNewHolder(ViewParent parent) {
        return new ExploreRowHolder();
    }

    /**
     * Returning true makes Epoxy save and restore this row's view state when the view is recycled.
     */
    @Override
    public boolean shouldSaveViewState() {
        return true;
    }

    @Override
    public void unbind(EpoxyHolder holder) {
        ExploreRowHolder modelHolder = (ExploreRowHolder) holder;
        unbind(modelHolder);
    }

    @Override
    public void unbind(Object holder) {
        ExploreRowHolder modelHolder = (ExploreRowHolder) holder;
        unbind(modelHolder);
    }

    @Override
    public void bind(Object holder) {
        ExploreRowHolder modelHolder = (ExploreRowHolder) holder;
        bindCarousel(modelHolder);
    }

    /**
     * Both holder unbind paths (unbind(EpoxyHolder) and unbind(Object)) end here. Resetting
     * tabSelectedOnce means the first tab selection after the next bind is again left untracked.
     */
    public void unbind(ExploreRowHolder holder) {
        if (holder.recyclerView != null) {
            // Removes the single decoration that bindCarousel adds, so spacing does not grow with
            // each rebind.
            holder.recyclerView.removeAllViews();
            holder.recyclerView.removeItemDecorationAt(0);
        }
        if (holder.tabLayout != null) {
            // Listeners from the previous bind are dropped, because bindCarousel adds a new one
            // every time.
            holder.tabLayout.clearOnTabSelectedListeners();
        }
        tabSelectedOnce = false;
    }

    protected class ExploreRowHolder extends EpoxyHolder {
        TextView titleText;
        ImageView titleIcon;
        TextView errorMessage;
        ExploreRVPager recyclerView;
        TabLayout tabLayout;
        RelativeLayout categoriesLayout;
        RelativeLayout headerLayout;
        ImageView moreArrow;

        @Override
        protected void bindView(View holderView) {
            titleText = (TextView) holderView.findViewById(R.id.text_title_explore);
            titleIcon = (ImageView) holderView.findViewById(R.id.titleIcon);
            tabLayout = (TabLayout) holderView.findViewById(R.id.explore_row_tabs);
            categoriesLayout = (RelativeLayout) holderView.findViewById(R.id.catgoriesLayout);
            headerLayout = (RelativeLayout) holderView.findViewById(R.id.headerRl);
            moreArrow = (ImageView) holderView.findViewById(R.id.header_layout_more_arrow);
            errorMessage = (TextView) holderView.findViewById(R.id.text_error_message);
            recyclerView = (ExploreRVPager) holderView.findViewById(R.id.explore_row_recycler_view);
        }
    }

    /**
     * Reports the listener itself and contentPosition to the card callbacks.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            callbacks.onCardClicked(this, contentPosition);
        }
    };

    public void bindCarousel(ExploreRowHolder holder) {
        // A shared pool lets rows reuse each other's card views; without one the pager keeps its
        // own pool.
        if (recycledViewPool != null) {
            holder.recyclerView.setRecycledViewPool(recycledViewPool);
        }
        holder.recyclerView.addItemDecoration(new SpacingItemDecoration(0, 0, holder.recyclerView.getResources().getDimensionPixelSize(R.dimen._2sdp), 0, true));
        holder.categoriesLayout.setBackgroundColor(holder.categoriesLayout.getContext().getResources().getColor(R.color.home_bg_color));
        holder.tabLayout.setBackgroundColor(holder.categoriesLayout.getContext().getResources().getColor(R.color.transparent));
        holder.recyclerView.setBackgroundColor(holder.categoriesLayout.getContext().getResources().getColor(R.color.home_bg_color));

        holder.titleText.setText(carouselTitle);
        String iconUrl = headerItem.getIconUrl();
        // The icon shows only when the URL is non-empty. It is resolved through SdkProvider and
        // loaded by Glide with a cross-fade, and a failed load shows the default square poster.
        if (!TextUtils.isEmpty(iconUrl)) {
            holder.titleIcon.setVisibility(View.VISIBLE);
            Glide.with(OTTApplication.getCurrentContext()).load(SdkProvider.Companion.resolveImagePath(OTTApplication.getCurrentContext(), iconUrl)).error(R.drawable.default_square_poster).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(holder.titleIcon);
        } else {
            holder.titleIcon.setVisibility(View.GONE);
        }
        holder.recyclerView.setCallbacks(callbacks);
        holder.recyclerView.setContentPosition(contentPosition);
        holder.recyclerView.setCarouselPosition(carouselPosition);
        holder.recyclerView.setCarosuelTitle(carouselTitle);
        // The header starts hidden and unclickable on every bind so a reused holder carries
        // nothing over; populateTabs shows it again once at least one tab exists.
        holder.headerLayout.setVisibility(View.GONE);
        holder.headerLayout.setOnClickListener(null);
        holder.headerLayout.setClickable(false);
        holder.moreArrow.setVisibility(View.GONE);
        // The view-all arrow and click handler are turned on only when the header's controls allow
        // view-all.
        if (holder.headerLayout != null && headerItem.getControls().getShowViewAll()) {
            holder.moreArrow.setVisibility(View.VISIBLE);
            holder.headerLayout.setOnClickListener(view -> onShowAllClick(holder, view));
        }
        // The listener is added before populateTabs because TabLayout selects the first tab added
        // to an empty strip, so the first sub-section loads during bind.
        holder.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Card card = null;
                // The card is looked up only when a Card sits at the tab's position. Otherwise null
                // is passed to the loader and to tracking.
                if (cards != null && cards.size() > tab.getPosition() && cards.get(tab.getPosition()) instanceof Card) {
                    card = (Card) cards.get(tab.getPosition());
                }
                try {
                    // Load the selected tab's sub-section
                    List<Section.SubSectionInfo> subSections = headerItem.getSubSectionInfo();
                    // The header code is the default section id, and a non-empty section
                    // presentation of the chosen sub-section replaces it. Without sub-sections,
                    // head and the category code stay empty.
                    String cSectionId = headerItem.getCode();
                    String head = "";
                    String selectedTabCategoryitem = "";
                    if (subSections != null) {
                        // The value from tab.getPosition() indexes both subSections and cards.
                        head = subSections.get(tab.getPosition()).getCardsRepresentation();
                        selectedTabCategoryitem = subSections.get(tab.getPosition()).getCode();
                        if (!TextUtils.isEmpty(subSections.get(tab.getPosition()).getSectionPresentation())) {
                            cSectionId = subSections.get(tab.getPosition()).getSectionPresentation();
                        }
                    }
                    // The custom tab's indicator is shown here and hidden again in
                    // onTabUnselected.
                    if (tab.getCustomView() != null) {
                        View view = (tab.getCustomView().findViewById(R.id.selected_tab_indicator));
                        view.setVisibility(View.VISIBLE);
                    }

                    // The result arrives through the listener: on success the tab becomes
                    // selectedTabIndex and the pager is shown, and on error the pager is hidden
                    // and the message shown.
                    holder.recyclerView.loadSection(cSectionId, head, false, holder.recyclerView, new ExploreRowModel.ContentStateListener() {
                        @Override
                        public void onContentLoaded() {
                            selectedTabIndex = tab.getPosition();
                            holder.recyclerView.setVisibility(View.VISIBLE);
                            holder.errorMessage.setVisibility(View.GONE);
                        }

                        @Override
                        public void onContentError() {
                            holder.recyclerView.setVisibility(View.GONE);
                            holder.errorMessage.setVisibility(View.VISIBLE);
                        }
                    }, selectedTabCategoryitem, card, false);
                } catch (Exception e) {
                }

                // Any exception from the lookup or the load is ignored, so tracking and the flag
                // update still run. Tracking skips only the first selection after bind, which is
                // the automatic one from populateTabs: for example, bind selects tab 0 untracked,
                // and a later tap on tab 2 is tracked.
                if (tabSelectedOnce) {
                    trackSelection(ExploreTrendingRowModel.this, holder.recyclerView.getContext(), card, headerItem.getTrackingId());
                }
                tabSelectedOnce = true;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    View view = (tab.getCustomView().findViewById(R.id.selected_tab_indicator));
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }


        });
        // Tabs are built last, after the listener exists.
        populateTabs(holder, headerItem.getSubSectionInfo());
    }

    /**
     * Must be called before bind, because bindCarousel reads headerItem directly.
     */
    public void setData(RecyclerView.RecycledViewPool recycledViewPool, HeaderItemWithControls headerItem, List cards, int parentPosition) {
        this.recycledViewPool = recycledViewPool;
        this.headerItem = headerItem;
        this.cards = cards;
        this.parentPosition = parentPosition;
    }

    private void populateTabs(ExploreRowHolder holder, List<Section.SubSectionInfo> subSections) {
        // Old entries and tabs are cleared first so that a rebind does not append duplicates; the
        // list is created on first use.
        if (tabSections != null) {
            tabSections.clear();
        }
        if (holder.tabLayout != null) {
            holder.tabLayout.removeAllTabs();
        }
        if (tabSections == null) {
            tabSections = new ArrayList();
        }
        tabSections.addAll(subSections);
        if (holder.tabLayout != null) {
            holder.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        for (int tabPos = 0; tabPos < subSections.size(); tabPos++) {
            // Each tab uses a custom view inflated without a parent, whose text is the sub-section
            // name in a bold asset font.
            final View tabView = (LinearLayout) LayoutInflater.from(holder.tabLayout.getContext()).inflate(R.layout.explore_trending_custom_tab, null);
            TextView textView = tabView.findViewById(R.id.tabContent);
            textView.setVisibility(View.VISIBLE);
            textView.setText(subSections.get(tabPos).getName());

            // The header becomes visible as soon as any tab exists.
            holder.headerLayout.setVisibility(View.VISIBLE);
            textView.setTypeface(Typeface.createFromAsset(holder.tabLayout.getContext().getAssets(), "fonts/FontStyle-Regular.ttf"), Typeface.BOLD);
            holder.tabLayout.getLayoutParams().height = (int) (holder.tabLayout.getContext().getResources().getDimension(R.dimen._20sdp));
            // Adding the first tab to an empty strip selects it, which fires the listener
            // registered in bindCarousel.
            holder.tabLayout.addTab(holder.tabLayout.newTab().setTag("").setCustomView(tabView));
            holder.tabLayout.setVisibility(View.VISIBLE);
            // After the last tab is added, the strip scrolls back to its start.
            if (tabPos == subSections.size() - 1) {
                holder.tabLayout.smoothScrollTo(0, 0);
            }
        }
    }


    private void onShowAllClick(ExploreRowHolder holder, View v) {
        // Opens the content detail page for this header with the index of the last tab that
        // loaded, which is 0 until a load succeeds on this model.
        NavigationUtils.showDetailFragment((FragmentActivity) holder.headerLayout.getContext(), PageType.Content, headerItem, selectedTabIndex);
    }


    /**
     * Static entry point that lets the tab listener reach the private trackCarouselClick.
     */
    static void trackSelection(ExploreTrendingRowModel model, Context context, Object data, String value) {
        model.trackCarouselClick(context, data, value);
    }

    private void trackCarouselClick(Context ctx, Object data, String value) {
        // ctx must be a MainActivity, because it is cast directly.
        Fragment currentFragment = ((MainActivity) ctx).getCurrentFragment();
        // Every value goes into the shared EventPayload singleton, so values left by earlier
        // events stay unless they are overwritten here.
        EventPayload.getInstance().setReferrer("Carousel");
        EventPayload.getInstance().setSearchKeyword(carouselTitle);
        if (currentFragment instanceof DetailsFragment) {
            String sourceScreen = ((DetailsFragment) currentFragment).getSavedSourceDetails();
            EventPayload.getInstance().setSourceScreen(sourceScreen);
        } else {
            // Screens other than DetailsFragment get an empty source screen.
            EventPayload.getInstance().setSourceScreen("");
        }
        EventPayload.getInstance().setItemPosition(contentPosition);
        EventPayload.getInstance().setViewId(carouselPosition);
        // A null or blank title gives an empty identifier.
        EventPayload.getInstance().setAppIdentifier(carouselTitle != null && carouselTitle.trim().length() > 0 ? carouselTitle : "");

        if (data != null && data instanceof Card) {
            Card card = (Card) data;
            // Card fields are written only when the card has a target with page attributes.
            if (card.getTarget() != null && card.getTarget().getPageAttributes() != null) {
                if (!TextUtils.isEmpty(card.getDisplay().getTitle()))
                    EventPayload.getInstance().setMediaId(card.getDisplay().getTitle());
                EventPayload.getInstance().setExtra(card.getTarget().getPageAttributes().getNetworkName());
                EventPayload.getInstance().setSubcategory(card.getTarget().getPageAttributes().getLanguage());
                EventPayload.getInstance().setScreenName(card.getTarget().getPageAttributes().getGenre());
                EventPayload.getInstance().setCategory(card.getTarget().getPageAttributes().getId());
                EventPayload.getInstance().setErrorMessage(card.getTarget().getPageAttributes().getTvShowName());
                String contentType = card.getTarget().getPageAttributes().getContentType();
                // Live, live TV, EPG and channel types all map to the single live action label;
                // any other content type uses the media content type as the action.
                if (contentType != null && (contentType.equalsIgnoreCase(AppConstants.liveTypeLabel) ||
                        contentType.equalsIgnoreCase(AppConstants.liveTvLabel) || contentType.equalsIgnoreCase(AppConstants.epgLabel) || contentType.equalsIgnoreCase(AppConstants.channelLabel))) {
                    EventPayload.getInstance().setAction(AppConstants.liveTypeLabel);
                } else {
                    EventPayload.getInstance().setAction(card.getTarget().getPageAttributes().getMediaContentType());
                }
            }
        }

        EventPayload.getInstance().getItemPosition();
        EventPayload.getInstance().getViewId();
        EventPayload.getInstance().getAppIdentifier();
        if (!TextUtils.isEmpty(value)) {
            value.equalsIgnoreCase("na");
        }
        EventPayload.getInstance().getMediaId();
        EventPayload.getInstance().getScreenName();
        EventPayload.getInstance().getSubcategory();
        EventPayload.getInstance().getExtra();
        EventPayload.getInstance().getAction();
        EventPayload.getInstance().getValue();
        EventPayload.getInstance().getLabel();
        EventPayload.getInstance().getCategory();
        EventPayload.getInstance().getSearchKeyword();
        EventPayload.getInstance().getSourceScreen();
    }


}
