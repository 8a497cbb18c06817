/*
 * Renders one explore row as an Epoxy model: a scrollable TabLayout with one tab per card, and a
 * carousel pager below it that loads the content of the selected tab. Data must come in through
 * setData before Epoxy binds the model. bindRow registers the tab listener before populateTabs
 * adds any tabs, so the first selection that adding tabs triggers already loads that tab's
 * section. Each selection defers the section load through a Handler and reports the result via
 * ContentStateListener. The carousel, error text and "View all" link are switched between visible
 * and gone to match. Analytics go through the EventPayload singleton, either when a later tab is
 * selected or when "View all" is tapped.
 */
package app.poster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.android.material.tabs.TabLayout;
import com.ott.vodafoneplay.R;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.fragments.DetailsFragment;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.views.ExploreRVPager;
import com.evberen.ott.widget.HeaderItemWithControls;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.Section;
import app.callbacks.CardCallbacks;
import analytics2.EventPayload;

import java.util.ArrayList;
import java.util.List;

/**
 * Epoxy model whose fields are filled by setData and by callers of the public fields, then read
 * each time the row is bound.
 */
public class ExploreRowModel extends com.airbnb.epoxy.EpoxyModelWithHolder {
    List cards;

    ArrayList tabs;
    HeaderItemWithControls header;
    public CardCallbacks callbacks;
    int contentPosition;
    public int carouselPosition;
    private Context context;
    public String carouselTitle;
    public String sectionPresentation;
    RecyclerView.RecycledViewPool recycledViewPool;
    int rowPosition;
    /**
     * False until the first onTabSelected after each bind; clearHolder resets it so the next
     * bind's automatic first selection is again left out of analytics.
     */
    boolean initialTabSelected = false;
    /**
     * Returning true asks Epoxy to save and restore this row's view state when the view is
     * recycled and bound again.
     */
    @Override
    public boolean shouldSaveViewState() {
        return true;
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            callbacks.onCardClicked(this, contentPosition);
        }
    };

    @Override
    public void unbind(Object holder) {
        clearHolder((ExploreRowHolder)holder);
    }

    /**
     * Both unbind(Object) and unbind(EpoxyHolder) call this, so the carousel views and tabs are emptied whichever of them runs.
     */
    public void clearHolder(ExploreRowHolder holder){
        if (holder.carouselView != null) {
            holder.carouselView.removeAllViews();
        }
        if (holder.tabLayout !=null){
            holder.tabLayout.clearOnTabSelectedListeners();
        }
        // Without this reset, the first selection made by populateTabs on the next bind would be
        // tracked as if the user had chosen it.
        initialTabSelected = false;
    }

    @Override
    public void unbind(com.airbnb.epoxy.EpoxyHolder holder) {
        clearHolder((ExploreRowHolder)holder);
    }

    /**
     * Caches the row's child views, found once per inflated view in bindView.
     */
    protected class ExploreRowHolder extends com.airbnb.epoxy.EpoxyHolder {

        RelativeLayout categoriesLayout;

        TabLayout tabLayout;
        TextView titleView;
        TextView viewAllView;
        ExploreRVPager carouselView;
        TextView errorView;


        @Override
        protected void bindView(View itemView) {
            viewAllView = itemView.findViewById(R.id.viewAllTextView);
            titleView = itemView.findViewById(R.id.text_title_explore);
            tabLayout = itemView.findViewById(R.id.explore_row_tabs);
            categoriesLayout = itemView.findViewById(R.id.catgoriesLayout);
            carouselView = itemView.findViewById(R.id.explore_row_recycler_view);
            errorView = itemView.findViewById(R.id.text_error_message);
        }
    }



    /**
     * Binds in a fixed order: shared pool, colours, title, and carousel settings first, then the
     * tab listener, and only then the tabs themselves, so that adding the first tab selects it and
     * loads its section.
     */
    public void bindRow(ExploreRowHolder holder) {
        // A pool passed to setData lets carousels in different rows share recycled item views;
        // without one, the pager keeps its own.
        if (recycledViewPool != null) {
            holder.carouselView.setRecycledViewPool(recycledViewPool);
        }

        holder.categoriesLayout.setBackgroundColor(holder.categoriesLayout.getContext().getResources().getColor(R.color.explore_bg_color));
        holder.tabLayout.setBackgroundColor(holder.categoriesLayout.getContext().getResources().getColor(R.color.transparent));

        holder.carouselView.setBackgroundColor(holder.categoriesLayout.getContext().getResources().getColor(R.color.explore_bg_color));
        holder.titleView.setText(carouselTitle);

        holder.carouselView.setCallbacks(callbacks);
        holder.carouselView.setContentPosition(contentPosition);
        holder.carouselView.setCarouselPosition(carouselPosition);
        holder.carouselView.setCarosuelTitle(carouselTitle);
        // Stored for sendCarouselAnalytics, which casts it to MainActivity.
        context = holder.carouselView.getContext();
        holder.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The load runs on a later pass of the current thread's message loop, so the
                // indicator styling and tracking below finish first. When populateTabs triggers
                // the selection, the load also waits until every tab has been added.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Any failure below, such as tab.getPosition() falling outside cards or the
                        // sub-section list, shows the error text in place of the carousel.
                        try {
                            List<Section.SubSectionInfo> subSectionInfos = null;
                            // The tab position indexes both cards and the header's sub-section
                            // list. For example, tab 2 loads cards.get(2) together with
                            // subSectionInfos.get(2).
                            Card firstCard = (Card) cards.get((tab.getPosition()));
                            String presentation = "";
                            if (header != null) {
                                subSectionInfos = header.getSubSectionInfo();
                                presentation = header.getSectionPresentation();
                            }
                            String cardsRep = "";
                            String sectionCode = "";
                            if (subSectionInfos != null) {
                                cardsRep = subSectionInfos.get(tab.getPosition()).getCardsRepresentation();
                                sectionCode = subSectionInfos.get(tab.getPosition()).getCode();
                                // A non-empty sub-section presentation overrides the header's
                                // value. With a header value of "carousel", a sub-section "grid"
                                // gives "grid", and an empty one keeps "carousel".
                                presentation = TextUtils.isEmpty(subSectionInfos.get(tab.getPosition()).getSectionPresentation()) ? presentation : subSectionInfos.get(tab.getPosition()).getSectionPresentation();
                            }
                            // Set again on every selection so that "View all" always opens the
                            // card of the tab that is currently selected.
                            holder.viewAllView.setOnClickListener(v -> openCard(firstCard, tab, v));

                            // The anonymous listener below needs an effectively final copy,
                            // because presentation is reassigned above.
                            final String sp = presentation;

                            // Clears the previous tab's items before the new section is loaded
                            // into the same pager.
                            if (holder.carouselView != null)
                                holder.carouselView.removeAllViews();
                            if (holder.carouselView != null)
                                holder.carouselView.loadSection(presentation, cardsRep, false, holder.carouselView, new ContentStateListener() {
                                    @Override
                                    public void onContentLoaded() {
                                        // "View all" is only offered for grid sections
                                        if (!TextUtils.isEmpty(sp) && sp.equalsIgnoreCase("grid")) {
                                            holder.viewAllView.setVisibility(View.VISIBLE);
                                        } else {
                                            holder.viewAllView.setVisibility(View.GONE);
                                        }
                                        holder.carouselView.setVisibility(View.VISIBLE);
                                        holder.errorView.setVisibility(View.GONE);

                                    }

                                    @Override
                                    public void onContentError() {
                                        holder.carouselView.setVisibility(View.GONE);
                                        holder.errorView.setVisibility(View.VISIBLE);
                                        holder.viewAllView.setVisibility(View.GONE);
                                    }
                                }, sectionCode, firstCard, true);



                        } catch (Exception e) {
                            holder.carouselView.setVisibility(View.GONE);
                            holder.errorView.setVisibility(View.VISIBLE);
                            holder.viewAllView.setVisibility(View.GONE);

                        }
                    }

                    private void openCard(Card firstCard, TabLayout.Tab tab, View v) {
                        openCardFromTab(ExploreRowModel.this, v.getContext(), firstCard, tab.getPosition());
                    }
                });

                // Selected-tab styling, reversed in onTabUnselected: the indicator is shown, the
                // icon is fully opaque, and the circle background is set.
                if (tab.getCustomView() != null)
                    tab.getCustomView().findViewById(R.id.selected_tab_indicator).setVisibility(View.VISIBLE);

                if (tab.getCustomView() != null) {
                    Context context = tab.getCustomView().getContext();
                    tab.getCustomView().findViewById(R.id.selected_tab_indicator).setVisibility(View.VISIBLE);
                    if (context != null && context.getResources() != null) {
                        tab.getCustomView().findViewById(R.id.tab_icon).setAlpha(1f);
                        tab.getCustomView().findViewById(R.id.circleRL).setBackground(context.getResources().getDrawable(R.drawable.ic_explore_apps));
                    }
                }


                // The type is checked only on the first element; the card is then read at the
                // tab's position. With an empty or null list, firstCard stays null, and
                // sendCarouselAnalytics then sends the tab view without any card fields.
                Card firstCard = null;
                if(cards != null && cards.size()>0 && cards.get(0) instanceof Card) {
                    firstCard = (Card) cards.get((tab.getPosition()));
                }
                // The selection made while the tabs are being added is not tracked
                if (initialTabSelected) {
                    trackCardView(ExploreRowModel.this,firstCard, header != null ? header.getName() : "");
                }
                // Set after the check, so every selection after the first one in this bind is
                // tracked.
                initialTabSelected = true;
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Dims the icon to half opacity and removes the circle and indicator that
                // onTabSelected added.
                if (tab.getCustomView() != null) {
                    tab.getCustomView().findViewById(R.id.tab_icon).setAlpha(0.5f);
                    tab.getCustomView().findViewById(R.id.circleRL).setBackground(null);
                    tab.getCustomView().findViewById(R.id.selected_tab_indicator).setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        populateTabs(holder,cards);

    }



/**
 * Rebuilds the tabs from scratch on each bind. The tabs field and the TabLayout are both emptied
 * first, so no tabs from an earlier bind remain.
 */
private void populateTabs(ExploreRowHolder holder, List tabCards) {
        if (tabs != null)
        {
            tabs.clear();
        }
        if (holder.tabLayout != null) {
            holder.tabLayout.removeAllTabs();
        }
        if (tabs == null){
            tabs = new ArrayList();
        }
        tabs.addAll(tabCards);
        if (holder.tabLayout != null)
            holder.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // Each card gets its own inflated custom tab view holding a title, a round icon and a
        // selection indicator.
        for (int i = 0; i < tabCards.size(); i++) {

            TabLayout.Tab it = null;
            LinearLayout view = (LinearLayout) LayoutInflater.from(holder.tabLayout.getContext()).
                    inflate(R.layout.explore_custom_tab, null);
            TextView tabname = view.findViewById(R.id.tabContent);
            ImageView img = view.findViewById(R.id.tab_icon);
            ImageView tabImage = view.findViewById(R.id.selected_tab_indicator);
                        tabImage.setBackground(tabImage.getContext().getResources().getDrawable(R.drawable.explore_apps_tab_indicator));
                Card c = (Card)tabCards.get(i);
            // Only a "showtitle" marker with value "true" changes the strip height: _80sdp with
            // the name hidden when the title is null or blank, _98sdp with the name shown
            // otherwise. Without that marker, both the height and the name visibility stay as
            // inflated. The marker values are compared ignoring case.
            if (c.getDisplay().getMarkers() != null && c.getDisplay().getMarkers().size() > 0) {
                for (int j=0; j<c.getDisplay().getMarkers().size();j++) {
                    String markerText = c.getDisplay().getMarkers().get(j).getMarkerType();
                    String markerValue = c.getDisplay().getMarkers().get(j).getValue();
                    if (markerText.equalsIgnoreCase("showtitle") && markerValue.equalsIgnoreCase("true")){

                        if (c.getDisplay().getTitle() == null || c.getDisplay().getTitle().trim().length() <= 0) {
                            holder.tabLayout.getLayoutParams().height = (int) holder.tabLayout.getContext().getResources().getDimension(R.dimen._80sdp);
                            tabname.setVisibility(View.GONE);
                        } else {
                            holder.tabLayout.getLayoutParams().height = (int) holder.tabLayout.getContext().getResources().getDimension(R.dimen._98sdp);
                            tabname.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }

                    // The title text is set even when the marker logic above has hidden the name
                    // view.
                    tabname.setText(((Card) tabCards.get(i)).getDisplay().getTitle());

                    // The image path is resolved through the SDK accessor and decoded as a bitmap.
                    // A successful load is wrapped in a circular drawable; a failed load shows the
                    // circle placeholder.
                    Glide.with(OTTApplication.getCurrentContext()).asBitmap().
                            load(SdkProvider.accessor.resolveImagePath(OTTApplication.getCurrentContext(), ((Card) tabCards.get(i)).getDisplay().getImageUrl())).
                            into(new BitmapImageViewTarget(img) {
                                @Override

                                protected void setResource(Bitmap resource) {
                                    RoundedBitmapDrawable circularBitmapDrawable =
                                            RoundedBitmapDrawableFactory.create(holder.tabLayout.getContext().getResources(), resource);
                                    circularBitmapDrawable.setCircular(true);
                                    img.setImageDrawable(circularBitmapDrawable);
                                }

                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    img.setImageDrawable(holder.tabLayout.getContext().getResources().getDrawable(R.drawable.circle_placeholder));

                                }
                            });

            // Padding in pixels: the first tab gets 30 on the left and the last gets 30 on the
            // right. Because of the else-if, a single tab gets only the left padding.
            if (i == 0) {
                view.setPadding(30, 0, 0, 0);
            } else if (i == (tabCards.size()-1)){
                view.setPadding(0, 0, 30, 0);
            }

            // The custom view replaces the default tab content; the empty tag is attached to each
            // tab.
            it = holder.tabLayout.newTab().setTag("").setCustomView(view);
            if (holder.tabLayout != null) {
                // Adding the first tab to the empty layout makes TabLayout select it, which fires
                // the listener registered in bindRow.
                holder.tabLayout.addTab(it);

                    holder.tabLayout.setVisibility(View.VISIBLE);
                    // Once the last tab has been added, the strip scrolls back to its start.
                    if (i == tabCards.size()-1){
                        holder.tabLayout.smoothScrollTo(0,0);

                    }
            }


        }
    }



    /**
     * Layout that Epoxy inflates for this model; bindView looks up its child views by id.
     */
    @Override
    protected int getDefaultLayout() {
        return R.layout.explore_row_item;
    }

    @Override
    public void bind(Object holder) {
        bindRow((ExploreRowHolder)holder);
    }


    /**
     * Must be called before the row is bound, because bindRow and populateTabs read cards, header
     * and the pool. The list is stored as given, and pos is kept in rowPosition.
     */
    public void setData(RecyclerView.RecycledViewPool recycledViewPool, HeaderItemWithControls header, List listCards, int pos) {
        this.recycledViewPool = recycledViewPool;
        this.header = header;
        cards = listCards;
        rowPosition = pos;

    }

    @Override
    protected ExploreRowHolder createNewHolder(ViewParent parent) {
        return new ExploreRowHolder();
    }

    /**
     * Passed to the carousel's loadSection, which reports whether the section loaded or failed;
     * the row then shows either the carousel or the error text.
     */
    public interface ContentStateListener {
        void onContentLoaded();

        void onContentError();
    }




    /**
     * Static bridge from the tab listener to the instance's carousel analytics; card may be null.
     */
    private static void trackCardView(ExploreRowModel exploreRowModel, Object card, String title) {
        exploreRowModel.sendCarouselAnalytics(card, title);
    }
    /**
     * Static bridge used by the "View all" click; it records analytics and then forwards the click
     * through callbacks.
     */
    private static void openCardFromTab(ExploreRowModel exploreRowModel, Context context, Card card, int position) {
        exploreRowModel.sendCardClickAnalytics(context, card, position);
    }



    /**
     * Fills the shared EventPayload and then sends a tab view event. The card fields are set only
     * when the card has a target with page attributes; otherwise only the carousel title and
     * positions are set before sending.
     */
    private void sendCarouselAnalytics(Object card, String headerTitle) {
        ((MainActivity) context).getCurrentFragment();
        EventPayload.getInstance().setReferrer("Carousel");
        EventPayload.getInstance().setSearchKeyword(carouselTitle);
        EventPayload.getInstance().setItemPosition(contentPosition);
        EventPayload.getInstance().setViewId(carouselPosition);
        EventPayload.getInstance().setAppIdentifier((carouselTitle != null && carouselTitle.trim().length()>0) ? carouselTitle : "");

        if (card!=null && card instanceof Card &&((Card) card).getTarget() != null && ((Card) card).getTarget().getPageAttributes() != null) {
            // Media id priority: the display title first; if that is empty, the network name,
            // language or genre, picked by whether the target path contains "partner", "language"
            // or "genre". For example, with an empty title, a path containing "genre" and a
            // non-empty genre, the genre becomes the media id.
            if (!TextUtils.isEmpty(((Card)card).getDisplay().getTitle()))
                EventPayload.getInstance().setMediaId( ((Card)card).getDisplay().getTitle());
            else   if (((Card) card).getTarget().getPath().contains("partner") && !TextUtils.isEmpty(((Card) card).getTarget().getPageAttributes().getNetworkName()))
                EventPayload.getInstance().setMediaId(((Card) card).getTarget().getPageAttributes().getNetworkName());
            else if (((Card) card).getTarget().getPath().contains("language") && !TextUtils.isEmpty(((Card) card).getTarget().getPageAttributes().getLanguage()))
                EventPayload.getInstance().setMediaId(((Card) card).getTarget().getPageAttributes().getLanguage());
            else if (((Card) card).getTarget().getPath().contains("genre") && !TextUtils.isEmpty(((Card) card).getTarget().getPageAttributes().getGenre()))
                EventPayload.getInstance().setMediaId(((Card) card).getTarget().getPageAttributes().getGenre());
            // All three fields are reset first, so only the one matching the path is set below.
            // Because "partner" is checked first, a path containing both "partner" and "genre"
            // fills only extra. Each field falls back to the display title when its attribute is
            // empty.
            EventPayload.getInstance().setExtra("");
            EventPayload.getInstance().setSubcategory("");
            EventPayload.getInstance().setScreenName("");
            if (((Card) card).getTarget().getPath().contains("partner")) {
                if (!TextUtils.isEmpty(((Card) card).getTarget().getPageAttributes().getNetworkName()))
                    EventPayload.getInstance().setExtra(((Card) card).getTarget().getPageAttributes().getNetworkName());
                else
                    EventPayload.getInstance().setExtra( ((Card)card).getDisplay().getTitle());
            } else  if (((Card) card).getTarget().getPath().contains("language")) {
                if (!TextUtils.isEmpty(((Card) card).getTarget().getPageAttributes().getLanguage()))
                    EventPayload.getInstance().setSubcategory(((Card) card).getTarget().getPageAttributes().getLanguage());
                else
                    EventPayload.getInstance().setSubcategory( ((Card)card).getDisplay().getTitle());
            } else  if (((Card) card).getTarget().getPath().contains("genre")) {
                if (!TextUtils.isEmpty(((Card) card).getTarget().getPageAttributes().getGenre()))
                    EventPayload.getInstance().setScreenName(((Card) card).getTarget().getPageAttributes().getGenre());
                else
                    EventPayload.getInstance().setScreenName( ((Card)card).getDisplay().getTitle());
            }
            EventPayload.getInstance().setCategory(((Card) card).getTarget().getPageAttributes().getId());
            EventPayload.getInstance().setErrorMessage(((Card) card).getTarget().getPageAttributes().getTvShowName());

            // Content types that match any of the four live, TV, EPG or channel labels, ignoring
            // case, are all reported as the live label. Any other type reports the attribute's
            // media content type instead.
            String mediaContentType = ((Card) card).getTarget().getPageAttributes().getContentType();
            if (mediaContentType != null && (mediaContentType.equalsIgnoreCase(AppConstants.liveTypeLabel) || mediaContentType.equalsIgnoreCase(AppConstants.liveTvLabel) || mediaContentType.equalsIgnoreCase(AppConstants.epgLabel) || mediaContentType.equalsIgnoreCase(AppConstants.channelLabel)))
                EventPayload.getInstance().setAction(AppConstants.liveTypeLabel);
            else
                EventPayload.getInstance().setAction(((Card) card).getTarget().getPageAttributes().getMediaContentType());

        }
        // Sent in every case, including when the card block above was skipped.
        EventPayload.getInstance().sendTabView();
    }

    /**
     * Records analytics for a card opened from the row and then passes the click on. context must
     * be a MainActivity because of the cast.
     */
    private void sendCardClickAnalytics(Context context, com.evberen.ottsdk.model.Card card, int position) {
        Fragment currentFragment = ((MainActivity) context).getCurrentFragment();
        EventPayload.getInstance().setSearchKeyword(carouselTitle);

        // The source screen is taken from a DetailsFragment's saved source when that fragment is
        // current; otherwise it is cleared to "".
        if (currentFragment instanceof DetailsFragment) {
            String source = ((DetailsFragment) currentFragment).getSavedSourceDetails();
            EventPayload.getInstance().setSourceScreen(source);
        } else {
            EventPayload.getInstance().setSourceScreen("");
        }


        EventPayload.getInstance().setItemPosition(position);
        EventPayload.getInstance().setViewId(carouselPosition);
        EventPayload.getInstance().setAppIdentifier((carouselTitle != null && carouselTitle.trim().length()>0) ? carouselTitle : "");

        // Unlike the carousel event, these fields come straight from the page attributes, with no
        // fallback to the display title and no choice based on the target path.
        if (card!=null &&card.getTarget() != null && card.getTarget().getPageAttributes() != null) {

            EventPayload.getInstance().setCategory(card.getTarget().getPageAttributes().getId());
            EventPayload.getInstance().setErrorMessage(card.getTarget().getPageAttributes().getTvShowName());

            EventPayload.getInstance().setScreenName(card.getTarget().getPageAttributes().getGenre());
            EventPayload.getInstance().setExtra(card.getTarget().getPageAttributes().getNetworkName());

            String mediaContentType = card.getTarget().getPageAttributes().getContentType();
            if (mediaContentType != null && (mediaContentType.equalsIgnoreCase(AppConstants.liveTypeLabel) || mediaContentType.equalsIgnoreCase(AppConstants.liveTvLabel) || mediaContentType.equalsIgnoreCase(AppConstants.epgLabel) || mediaContentType.equalsIgnoreCase(AppConstants.channelLabel)))
                EventPayload.getInstance().setAction(AppConstants.liveTypeLabel);
            else
                EventPayload.getInstance().setAction(card.getTarget().getPageAttributes().getMediaContentType());

        }
        // Runs after the payload fields are set, even when card is null or lacks a target.
        callbacks.onCardClicked(card, position);

    }
}
