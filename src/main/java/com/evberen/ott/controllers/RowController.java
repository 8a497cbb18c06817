/*
 * Builds the Epoxy models for a RecyclerView from a list of section rows: one model per row, plus
 * an optional loader at the end. buildModels walks the rows in order and picks a model class
 * through a fixed chain of tests: row kind, header code, first card type, header section
 * presentation, then row type. The first test that matches wins. The small card-type helpers feed
 * that chain, and the constructor's tab values are copied into the models that show them. The only
 * state carried from row to row within one build is the exclusive_tab flag.
 */
package com.evberen.ott.controllers;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.Typed2EpoxyController;
import com.evberen.ott.AppConfig;
import com.evberen.ott.enums.PosterType;
import com.evberen.ott.utils.AppLogger;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.PosterFactory;
import com.evberen.ottsdk.model.Card;

import app.callbacks.CardCallbacks;

import app.poster.AutoScrollCarouselModel;
import app.poster.BannerCarouselModel;
import app.poster.BannerRowModel;
import app.poster.ContentPaneModel2;
import app.poster.ExploreRowModel;
import app.poster.ExploreTrendingRowModel;
import app.poster.LoaderModel;
import app.poster.NativeAdModel;
import app.poster.PosterRailModel;
import app.poster.RowModel;
import app.poster.SneakPeakBannerModel;
import app.poster.TopBannerCarouselModel;
import app.poster.TopBannerModel;
import app.poster.TopPartnerBannerRow;

import java.util.List;

import models.SectionRow;

/**
 * The first type parameter is the row list and the second is the loader switch;
 * Typed2EpoxyController passes both values given to setData straight into buildModels.
 */
public class RowController extends Typed2EpoxyController<List<SectionRow>, Boolean> {
    /**
     * One callbacks object serves every model built here, assigned under whichever field name each
     * model uses for it.
     */
    private final CardCallbacks callbacks;
    /**
     * Shared with every model that hosts a nested list (banner row, both explore rows, poster
     * rail, plain row) so their inner RecyclerViews reuse one pool of views.
     */
    private final RecyclerView.RecycledViewPool recycledViewPool;
    /**
     * Passed to the nested-list models as their item layout; in the plain section branch, a value
     * of AppUtils.POSTER_TYPE_ONE also forces the full-width layout.
     */
    private int itemsType;
    private String tab;
    private int tabPosition = 0;
    private boolean exclusive_tab = false;
    private int subTabPosition;
    private String cardType;
    /**
     * Assigned only when a loader is added, so after a build without a loader it still points at
     * the model from an earlier build.
     */
    public LoaderModel headerlModel;

    public RowController(CardCallbacks callbacks, RecyclerView.RecycledViewPool recycledViewPool, int itemsType, String tab, int tabPosition, int subTabPosition) {
        this.callbacks = callbacks;
        this.recycledViewPool = recycledViewPool;
        this.itemsType = itemsType;
        this.tab = tab;
        this.tabPosition = tabPosition;
        this.subTabPosition = subTabPosition;
        // Turns off Epoxy's per-build diff logging for this controller.
        setDebugLoggingEnabled(false);
    }

    /**
     * Unlike isCardType, this scans every card, not just the first. For example, [portrait,
     * horizontal] gives true; a null or empty list gives false.
     */
    private boolean doubleCardSection(List<Card> cards){
        boolean hasHorizontalPoster = false;

        if (cards!=null && cards.size() > 0){
            for (int k = 0; k < cards.size(); k++){
                if (cards.get(k).getCardType().equalsIgnoreCase(PosterType.HORIZONTAL_POSTER.getValue())) {
                    hasHorizontalPoster = true;
                    break;
                }
            }
        }
        return hasHorizontalPoster;
    }

    /**
     * Looks only at the first card and compares case-insensitively; an empty list gives false, and
     * the list itself must not be null.
     */
    private boolean isCardType(List<Card> cards, String type){
        return !cards.isEmpty() && cards.get(0).getCardType().equalsIgnoreCase(type);
    }

    /**
     * Either of the two partner banner types on the first card qualifies.
     */
    private boolean isPartnerBanner(List<Card> cards){
        return isCardType(cards, PosterType.PARTNER_BANNER.getValue()) || isCardType(cards, PosterType.PARTNER_BANNER2.getValue());
    }

    private boolean isSneakPeakBannerPoster(List<Card> cards){
        return isCardType(cards, PosterType.SNEAK_PEAK_POSTER.getValue());
    }

    private boolean isSportsBannerPoster(List<Card> cards){
        return isCardType(cards, PosterType.SPORTS_BANNER_POSTER.getValue());
    }

    private boolean isTitledPoster(List<Card> cards){
        return isCardType(cards, PosterType.TITLED_PORTRAIT.getValue());
    }

    private boolean isTopBanner3DPoster(List<Card> cards){
        return isCardType(cards, PosterType.TOP_BANNER_3D.getValue());
    }

    private boolean isTopPagerPoster(List<Card> cards){
        return isCardType(cards, PosterType.TOP_BANNER_POSTER.getValue());
    }

    /**
     * The same full scan as doubleCardSection, but for tag posters. It is consulted after
     * doubleCardSection, so a row holding both horizontal and tag posters is laid out as
     * POSTER_TYPE_FOUR.
     */
    private boolean staggeredDoubleCardSection(List<Card> cards){
        boolean hasTagPoster = false;

        if (cards!=null && cards.size() > 0){
            for (int k = 0; k < cards.size(); k++){
                if (cards.get(k).getCardType().equalsIgnoreCase(PosterType.TAG_POSTER.getValue())) {
                    hasTagPoster = true;
                    break;
                }
            }
        }
        return hasTagPoster;
    }

    /**
     * Branch order decides the model: a row that passes several tests gets the first one. Most
     * models take id(headerCode, i), so two rows sharing a header code still get distinct ids, but
     * moving a row changes its id.
     */
    @Override
    protected void buildModels(List<SectionRow> sectionRows, Boolean showLoader) {
        exclusive_tab = false;
        // The row index i doubles as the model id part and as the position value handed to several
        // models for clicks and analytics.
        for(int i=0; i < sectionRows.size(); i++) {
            SectionRow sectionRow = sectionRows.get(i);
            // A row whose first card is a "floating_rail" sets exclusive_tab. The flag stays set
            // until a later "section" row reaches the PosterRailModel branch. If this same row is
            // a "section" row that no earlier branch claims, it becomes that rail itself. The flag
            // is reset at the start of each buildModels call, so it never carries into the next one.
            if((sectionRow != null)&&(sectionRow.getCards() != null)&&(sectionRow.getCards().size()>0)&&(sectionRow.getCards().get(0) instanceof Card) &&
                    (sectionRow.getCards().get(0).getCardType().equalsIgnoreCase("floating_rail"))){
                exclusive_tab = true;
            }
            // row kind 1 holds a native ad
            if (sectionRow.getRowKind() == 1){
                NativeAdModel ad = new NativeAdModel();
                // Native ads take an id from the index alone, with no header code, and are built
                // even when hidden but only added when visible.
                ad.id(i);
                ad.data = sectionRows.get(i).getData();
                ad.layoutVariant = sectionRows.get(i).getLayoutVariant();
                ad.position = i;
                if (sectionRow.isVisible()){
                    add(ad);
                }
            }
            else if (sectionRows.get(i).getHeader().getCode().equalsIgnoreCase(AppUtils.bannerHeaderCode)){
                BannerRowModel bannerModel = new BannerRowModel();
                bannerModel.id(sectionRows.get(i).getHeader().getCode(), i);
                bannerModel.clickCallbacks = callbacks;
                bannerModel.viewType = sectionRows.get(i).getSelectedIndex();
                bannerModel.configure(recycledViewPool, sectionRows.get(i).getHeader(), sectionRows.get(i).getCards(), itemsType);
                add(bannerModel);

            } else if(isTopPagerPoster(sectionRow.getCards())){
                TopBannerCarouselModel pagerCarouselModel = new TopBannerCarouselModel();
                pagerCarouselModel.id(sectionRows.get(i).getHeader().getCode(), i);
                pagerCarouselModel.callbacks = callbacks;
                pagerCarouselModel.carouselTitle = tab;
                pagerCarouselModel.position = i;
                pagerCarouselModel.parentViewType = sectionRows.get(i).getSelectedIndex();
                pagerCarouselModel.tab = tabPosition;
                pagerCarouselModel.sourceForAnalytics = subTabPosition;
                pagerCarouselModel.carouselPosition = sectionRows.get(i).getHeader().getName();
                pagerCarouselModel.setModels(sectionRows.get(i).getCards());
                add(pagerCarouselModel);

            } else if(isSportsBannerPoster(sectionRow.getCards())){
                BannerCarouselModel bannerCarouselModel = new BannerCarouselModel();
                bannerCarouselModel.id(sectionRows.get(i).getHeader().getCode(), i);
                bannerCarouselModel.callbacks = callbacks;
                bannerCarouselModel.bannerSubtitle = tab;
                bannerCarouselModel.bannerTab = subTabPosition;
                bannerCarouselModel.bannerWidth = sectionRows.get(i).getSelectedIndex();
                bannerCarouselModel.bannerTitle = sectionRows.get(i).getHeader().getName();
                bannerCarouselModel.setBanners(sectionRows.get(i).getCards());
                add(bannerCarouselModel);

            } else if(isSneakPeakBannerPoster(sectionRow.getCards())){
                SneakPeakBannerModel sneakPeakBannerModel = new SneakPeakBannerModel();
                sneakPeakBannerModel.id(sectionRows.get(i).getHeader().getCode(), i);
                sneakPeakBannerModel.clickListener = callbacks;
                sneakPeakBannerModel.sectionId = tab;
                sneakPeakBannerModel.tabPosition = tabPosition;
                sneakPeakBannerModel.viewPagerTab = subTabPosition;
                sneakPeakBannerModel.title = sectionRows.get(i).getHeader().getName();
                sneakPeakBannerModel.position = i;
                sneakPeakBannerModel.index = sectionRows.get(i).getSelectedIndex();
                sneakPeakBannerModel.pageId = sectionRows.get(i).getHeader().getName();
                sneakPeakBannerModel.setCards(sectionRows.get(i).getCards());
                add(sneakPeakBannerModel);
            }
            else if(!TextUtils.isEmpty(sectionRows.get(i).getHeader().getSectionPresentation()) && (sectionRows.get(i).getHeader().getSectionPresentation().equalsIgnoreCase("custom_grid") ||
                    sectionRows.get(i).getHeader().getSectionPresentation().equalsIgnoreCase("grid")) && sectionRows.get(i).getHeader().getSubSectionInfo()!=null
                    && !sectionRows.get(i).getHeader().getSubSectionInfo().isEmpty()){
                ExploreRowModel trending_model = new ExploreRowModel();
                trending_model.sectionPresentation = tab;
                trending_model.id(sectionRows.get(i).getHeader().getCode(), i);
                trending_model.callbacks = callbacks;
                trending_model.carouselPosition = i;
                trending_model.carouselTitle = sectionRows.get(i).getHeader().getName();
                trending_model.setData(recycledViewPool, sectionRows.get(i).getHeader(), sectionRows.get(i).getCards(), itemsType);
                add(trending_model);
            }

            else if(!TextUtils.isEmpty(sectionRows.get(i).getHeader().getSectionPresentation()) && sectionRows.get(i).getHeader().getSectionPresentation().equalsIgnoreCase("tabbed_display")
                    && sectionRows.get(i).getHeader().getSubSectionInfo()!=null && !sectionRows.get(i).getHeader().getSubSectionInfo().isEmpty()){
                ExploreTrendingRowModel trending_model = new ExploreTrendingRowModel();
                trending_model.sectionLabel = tab;
                trending_model.carouselPosition = i;
                trending_model.id(sectionRows.get(i).getHeader().getCode(), i);
                trending_model.callbacks = callbacks;
                trending_model.carouselTitle = sectionRows.get(i).getHeader().getName();
                trending_model.setData(recycledViewPool, sectionRows.get(i).getHeader(), sectionRows.get(i).getCards(), itemsType);
                add(trending_model);
            }

            else if(isTopBanner3DPoster(sectionRow.getCards())){
                TopBannerModel bannerCarouselModel = new TopBannerModel();
                bannerCarouselModel.id(sectionRows.get(i).getHeader().getCode(), i);
                bannerCarouselModel.callbacks = callbacks;
                bannerCarouselModel.carouselName = tab;
                bannerCarouselModel.bannerType = i;
                bannerCarouselModel.tabPosition = tabPosition;
                bannerCarouselModel.viewPagerTab = subTabPosition;
                bannerCarouselModel.viewType = sectionRows.get(i).getSelectedIndex();
                bannerCarouselModel.title = sectionRows.get(i).getHeader().getName();
                bannerCarouselModel.setBanners(sectionRows.get(i).getCards());
                add(bannerCarouselModel);

            } else if(isPartnerBanner(sectionRow.getCards())){
                TopPartnerBannerRow partnerBannerRow = new TopPartnerBannerRow();
                partnerBannerRow.id(sectionRows.get(i).getHeader().getCode(), i);
                partnerBannerRow.clickListener = callbacks;
                partnerBannerRow.pendingTitle = tab;
                partnerBannerRow.position = i;
                partnerBannerRow.tabPosition = tabPosition;
                partnerBannerRow.viewPagerTab = subTabPosition;
                partnerBannerRow.bannerTag = sectionRows.get(i).getHeader().getName();
                partnerBannerRow.pageIndex = sectionRows.get(i).getSelectedIndex();
                partnerBannerRow.title = sectionRows.get(i).getHeader().getName();
                partnerBannerRow.setItems(sectionRows.get(i).getCards());
                add(partnerBannerRow);
            }
            else if (isTitledPoster(sectionRow.getCards())){
                AutoScrollCarouselModel carouselModel = new AutoScrollCarouselModel();
                carouselModel.id(sectionRows.get(i).getHeader().getCode(), i);
                carouselModel.clickHandler = callbacks;
                carouselModel.sectionKey = tab;
                carouselModel.adapterType = i;
                carouselModel.position = sectionRows.get(i).getSelectedIndex();
                carouselModel.bottomTabPosition = tabPosition;
                carouselModel.viewPagerTab = subTabPosition;
                carouselModel.headerTitle = sectionRows.get(i).getHeader().getName();
                carouselModel.setItems(sectionRows.get(i).getCards());
                add(carouselModel);
            }
            else if(sectionRows.get(i).getRowType().equalsIgnoreCase("section") && exclusive_tab){
                // Clearing the flag here means only the first qualifying section row after a
                // floating rail becomes a poster rail; later section rows fall to the plain
                // RowModel.
                exclusive_tab = false;
                PosterRailModel railModel = new PosterRailModel();
                railModel.id(sectionRows.get(i).getHeader().getCode(), i);
                railModel.actionListener = callbacks;
                railModel.carouselTitle = sectionRows.get(i).getHeader().getName();
                railModel.layoutRes = sectionRows.get(i).getSelectedIndex();
                railModel.rowPosition = i;
                // The rail's logo comes from the header icon URL, and its partner icon comes from
                // the header banner image.
                railModel.logoUrl = sectionRows.get(i).getHeader().getIconUrl();
                railModel.partnerIconUrl = sectionRows.get(i).getHeader().getBannerImage();
                railModel.setData(recycledViewPool, sectionRows.get(i).getHeader(), sectionRows.get(i).getCards(), itemsType);
                AppLogger.log("check_image", railModel.logoUrl);
                add(railModel);
            }
            else if (sectionRows.get(i).getRowType().equalsIgnoreCase("section")) {
                RowModel rowModel = new RowModel();
                rowModel.id(sectionRows.get(i).getHeader().getCode(), i);
                rowModel.listener = callbacks;
                rowModel.scrollPosition = sectionRows.get(i).getSelectedIndex();
                rowModel.rowPosition = i;
                // The first match wins. Example: [portrait, tag] in a row that is not full width,
                // with itemsType not POSTER_TYPE_ONE, gives POSTER_TYPE_FIVE. [horizontal, tag]
                // gives POSTER_TYPE_FOUR.
                int layoutItemType;
                if(doubleCardSection(sectionRow.getCards())) {
                    layoutItemType = AppUtils.POSTER_TYPE_FOUR;
                }else if (staggeredDoubleCardSection(sectionRow.getCards())){
                    layoutItemType = AppUtils.POSTER_TYPE_FIVE;
                }
                else if (sectionRows.get(i).isFullWidth() || itemsType == AppUtils.POSTER_TYPE_ONE) {
                    layoutItemType = AppUtils.POSTER_TYPE_ONE;
                } else {
                    layoutItemType = AppUtils.POSTER_TYPE_NONE;
                }
                // PosterFactory receives the cards, the chosen layout, the callbacks, the row
                // index and the header name, with a null or blank name replaced by "". The raw
                // card list is also passed alongside the built posters.
                rowModel.setRowData(recycledViewPool, sectionRows.get(i).getHeader(),
                        PosterFactory.getInstance().createPosterModels(sectionRows.get(i).getCards(), layoutItemType,
                                callbacks,
                                i,
                                (sectionRows.get(i).getHeader().getName() != null && sectionRows.get(i).getHeader().getName().trim().length() > 0) ? sectionRows.get(i).getHeader().getName() : "",
                                false ), sectionRows.get(i).getCards(), layoutItemType);
                add(rowModel);

            } else {
                // Catch-all for rows that match no earlier test and whose row type is not
                // "section"; the model gets the raw cards and header.
                ContentPaneModel2 contentPaneModel = new ContentPaneModel2();
                contentPaneModel.id(sectionRows.get(i).getHeader().getCode(), i);
                contentPaneModel.callbacks = callbacks;
                contentPaneModel.parentViewType = sectionRows.get(i).getSelectedIndex();
                contentPaneModel.data = sectionRows.get(i).getCards();
                contentPaneModel.header = sectionRows.get(i).getHeader();
                add(contentPaneModel);
            }
        }
        // Added after the loop, so the loader always sits below every row, and only when both the
        // argument and the app-wide setting allow it.
        if(showLoader && AppConfig.loaderEnabled){
            headerlModel = new LoaderModel();
            // A fixed id keeps the loader the same item across rebuilds, so Epoxy's diff does not
            // treat it as removed and reinserted.
            headerlModel.id(921L);
            add(headerlModel);
        }
    }

    /**
     * Epoxy reports here the runtime errors it recovers from instead of throwing; the empty body
     * discards them without logging.
     */
    @Override
    protected void onExceptionSwallowed(RuntimeException exception) {
    }
}
