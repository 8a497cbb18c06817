/*
 * Loads one explore section's cards into this RecyclerView, first from an application-wide cache
 * keyed by section name and otherwise from the media catalog manager. It then installs either a
 * two-column staggered grid or a horizontal list, together with an ExploreCardAdapter. The section
 * name comes from the card target's sub-section for card rows, or from the given source otherwise.
 * Callbacks, title and positions must be set before loadSection, because the adapter copies them
 * when it is built. The listener gets onContentLoaded when cards are shown, and onContentError
 * when the fetch fails, yields no cards, or no catalog manager is available.
 */
package com.evberen.ott.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.Section;
import com.evberen.ottsdk.model.user.Configs;

import app.callbacks.CardCallbacks;
import app.poster.ExploreRowModel;

import java.util.ArrayList;
import java.util.List;

public class ExploreRVPager extends RecyclerView {
    private Context context;
    String carouselTitle = "";
    private CardCallbacks callbacks;
    int carouselPosition;
    int contentPosition;

    public ExploreRVPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setHasFixedSize(true);
        setNestedScrollingEnabled(false);
    }

    public void loadSection(String layout, String sectionTitle, boolean isCards, ExploreRVPager pager, ExploreRowModel.ContentStateListener listener, String source , Card model, boolean supporting){
        // The cast requires the context to be MainActivity; its selected bottom tab becomes the
        // category passed to the fetch.
        String category = ((MainActivity) context).bottomTabSelected;
        String sectionName = "";
        if (isCards) {
            if (model != null && model.getTarget()!= null && model.getTarget().getPageAttributes()!= null && !TextUtils.isEmpty(model.getTarget().getPageAttributes().getSubSection())) {
                sectionName = model.getTarget().getPageAttributes().getSubSection();
            }
        } else {
            sectionName = source;
        }

        List<Card> cards = new ArrayList<>();
        // The cache is read only when it has entries; if the lookup gives null or an empty list,
        // the code falls through to a fetch.
        if (OTTApplication.getInstance().attributes != null && !OTTApplication.getInstance().attributes.isEmpty()) {
            cards = (List<Card>) OTTApplication.getInstance().attributes.get(sectionName);
        }

        if (cards != null && cards.size() >0) {
            listener.onContentLoaded();
            // When supporting is true, the cards go in a two-column vertical staggered grid;
            // otherwise they go in a single horizontal row.
            if (supporting) {
                setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            } else {
                setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            }
            ExploreCardAdapter adapter = new ExploreCardAdapter(callbacks, context, (ArrayList<Card>) cards, model, carouselPosition, contentPosition, carouselTitle, supporting, layout, sectionTitle);
            pager.setAdapter(adapter);
        } else {
            // Page size for the fetch is 6 by default, 7 for grid layouts, and for tabbed_display
            // the configured section page count when configs provide one.
            int pageCount = 6;
            if (layout.equalsIgnoreCase("grid")) {
                pageCount = 7;
            } else if (layout.equalsIgnoreCase("tabbed_display")){
                Configs configs = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext());
                if (configs != null && configs.getSectionPageCount() != null) {
                    pageCount = configs.getSectionPageCount();
                }
            }
            // With no catalog manager nothing is fetched and the listener gets onContentError.
            if(SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext())!=null) {
                // Copied into a variable that is never reassigned so the anonymous callback can
                // capture it; sectionName itself is reassigned above.
                String SectionName = sectionName;
                SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getPageSectionContent(category, sectionName, -1, pageCount, null, null,
                        new MediaCatalogManager.MediaCatalogCallback() {

                            @Override
                            public void onSuccess(Object result) {
                                onSectionsLoaded((List<Section.SectionData>) result);

                            }

                            /**
                             * Shows the cards of the first returned section.
                             */
                            public void onSectionsLoaded(List<Section.SectionData> sections) {
                                List<Card> cardList = null;
                                // A null or empty result becomes an empty list and ends in
                                // onContentError; a null first section leaves cardList null, with
                                // the same outcome.
                                if (sections == null || sections.isEmpty()) {
                                    cardList = new ArrayList<>();
                                } else if(sections.get(0)!=null) {
                                    cardList = sections.get(0).getCards();
                                }
                                if (cardList != null && !cardList.isEmpty()) {
                                    // Fetched cards are cached under the section name, so the next
                                    // loadSection for that section skips the fetch.
                                    OTTApplication.getInstance().attributes.put(SectionName, cardList);
                                    listener.onContentLoaded();
                                    if (supporting) {
                                        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                                        pager.setLayoutManager(layoutManager);
                                    } else {
                                        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                                        pager.setLayoutManager(layoutManager);
                                    }
                                    ExploreCardAdapter adapter = new ExploreCardAdapter(callbacks, context, (ArrayList<Card>) cardList, model, carouselPosition, contentPosition, carouselTitle, supporting, layout, sectionTitle);
                                    pager.setAdapter(adapter);

                                } else {
                                    listener.onContentError();
                                }
                            }

                            @Override
                            public void onFailure(com.evberen.ottsdk.model.Error error) {
                                // An SDK failure is reported to the listener the same way as an
                                // empty result.
                                listener.onContentError();
                            }
                        });
            } else {
                listener.onContentError();
            }
        }
    }

    public void setCallbacks(CardCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void setCarosuelTitle(String carouselTitle) {
        this.carouselTitle = carouselTitle;
    }

    public void setCarouselPosition(int carouselPosition) {
        this.carouselPosition = carouselPosition;
    }

    public void setContentPosition(int contentPosition) {
        this.contentPosition = contentPosition;
    }
}
