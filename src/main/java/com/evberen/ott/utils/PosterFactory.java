/*
 * Turns lists of content cards, purchase items and ad controllers into Epoxy models for carousels
 * and lists. createPosterModel is the core: it maps a card's type through PosterType to one model
 * class and copies the same inputs into that class's own field names. Those inputs are view type,
 * card, callbacks, index, source path, rail position, title and highlight flag, and the view type
 * sometimes picks a different class. createPosterModels and createMixedModels loop over a list and
 * use each element's index as both the Epoxy id and the position. createMixedModels sends view
 * types TWO and THREE through createFreedomOrDefaultPoster and createControllerItem instead.
 * getInstance hands out one shared factory.
 */
package com.evberen.ott.utils;

import com.airbnb.epoxy.EpoxyModel;
import com.evberen.ott.controllers.ListController;
import com.evberen.ott.enums.PosterType;
import com.evberen.ott.fragments.PaymentsFragment;
import com.evberen.ottsdk.model.Card;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.CardCallbacks;
import app.poster.AutoPlayPosterModel2;
import app.poster.BandPosterModel2;
import app.poster.ButtonPosterModel2;
import app.poster.CirclePosterModel2;
import app.poster.ContentPosterModelBuilder;
import app.poster.EdgePosterModel;
import app.poster.EventContentPosterModel2;
import app.poster.EventPosterModel;
import app.poster.EventSheetPosterModel2;
import app.poster.ExclusiveRailModel;
import app.poster.HorizontalPosterModel2;
import app.poster.IconPosterCircleModel2;
import app.poster.IconPosterModel2;
import app.poster.InfoPosterModel2;
import app.poster.ListPosterModel3;
import app.poster.ListPosterModel4;
import app.poster.NativeAdModel;
import app.poster.NetworkPosterModel;
import app.poster.OverlayPosterModel;
import app.poster.PinupPosterModel2;
import app.poster.PromoPosterModel2;
import app.poster.PromotionalPosterModelImpl;
import app.poster.PurchaseItemModel;
import app.poster.RelativeVideoPosterModel;
import app.poster.RollerPosterModel2;
import app.poster.SearchPosterModel;
import app.poster.SheetPosterModel2;
import app.poster.ShortsRollerPosterModel;
import app.poster.SmallShortsPosterModel;
import app.poster.SquarePoster2ModelImpl;
import app.poster.SquarePosterModel3;
import app.poster.StaticBannerModel2;
import app.poster.TagPosterModelBuilder;
import app.poster.Top10LandscapePosterModelBig;
import app.poster.Top10PortraitPosterModelBig;
import app.poster.Top10PosterModel2;
import app.poster.Top10SheetPosterModel;

/**
 * Holds no state besides the singleton reference. Every create method allocates new models and
 * changes nothing on the factory.
 */
public class PosterFactory {

    /**
     * Null until the first getInstance call fills it; nothing in this class resets it afterwards.
     */
    private static PosterFactory instance = null;

    /**
     * Lazy creation: the first call allocates the factory and later calls return that same object.
     */
    public static PosterFactory getInstance() {
        if (instance == null) {
            instance = new PosterFactory();
        }
        return instance;
    }

    /**
     * ListPosterModel3 is chosen only when the card's target page attributes carry a network name
     * equal to the literal below, ignoring case. Each link of that chain is null-checked, so a
     * card with no target, no attributes or no network name gets ListPosterModel4. Both models
     * receive the same fields.
     */
    public EpoxyModel<?> createFreedomOrDefaultPoster(final int viewType, final CardCallbacks callBacks, final Card card, final int position, final String sourcePath) {
        if (card.getTarget() != null && card.getTarget().getPageAttributes() != null && card.getTarget().getPageAttributes().getNetworkName() != null &&
                card.getTarget().getPageAttributes().getNetworkName().equalsIgnoreCase("Freedom TV")) {
            ListPosterModel3 model = new ListPosterModel3();
            // The list index doubles as the Epoxy model id, so ids are unique within one built
            // list but the same ids recur in every other list this factory builds.
            model.id(position);
            model.viewType = viewType;
            model.card = card;
            model.callBacks = callBacks;
            model.position = position;
            model.targetPath = sourcePath;
            return model;
        }
        // ListPosterModel4 stores the view type in favouriteState, the callbacks in cardCallbacks
        // and the source path in currentPath. These are the same inputs ListPosterModel3 keeps
        // under viewType, callBacks and targetPath.
        ListPosterModel4 model = new ListPosterModel4();
        model.id(position);
        model.favouriteState = viewType;
        model.card = card;
        model.cardCallbacks = callBacks;
        model.position = position;
        model.currentPath = sourcePath;
        return model;
    }

    /**
     * Builds one PurchaseItemModel per element, in list order; an empty list yields an empty
     * result. Each element must be a PaymentsFragment.PurchaseItem, because the raw list is cast
     * without a check and any other type throws ClassCastException. The highlight flag, view type,
     * callbacks and carousel position are shared by every model, while id and position are the
     * element's index.
     */
    public List createPurchaseItems(final List list, final int carouselPosition, final int viewType, final boolean hightlighted, final CardCallbacks callBacks) {
        List<EpoxyModel<?>> models = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            PurchaseItemModel model = new PurchaseItemModel();
            model.purchaseItem = (PaymentsFragment.PurchaseItem) list.get(i);
            model.carouselPosition = carouselPosition;
            model.id(i);
            model.parentViewType = viewType;
            model.callbacks = callBacks;
            model.position = i;
            // The purchased flag comes from the item's subscribed field, read through a second
            // cast of the same element.
            model.purchased = ((PaymentsFragment.PurchaseItem) list.get(i)).subscribed;
            model.highlighted = hightlighted;
            models.add(model);
        }

        return models;
    }

    /**
     * Wraps an ad controller in a NativeAdModel, taking the payload from getmObject and the layout
     * variant from getAdType. Unlike the NATIVE_AD_POSTER branch of createPosterModel, it sets no
     * row position or carousel title, so those keep the model's defaults.
     */
    public EpoxyModel<?> createControllerItem(CardCallbacks callBacks, ListController item, int position, int viewType) {
        NativeAdModel model = new NativeAdModel();
        model.id(position);
        model.data = item.getmObject();
        model.layoutVariant = item.getAdType();
        model.callbacks = callBacks;
        model.position = position;
        model.viewType = viewType;
        return model;
    }

    /**
     * Each branch returns at once, so the grouped labels are the only sharing between cases. The
     * same argument lands in differently named fields per class: the view type becomes layoutId,
     * layoutType, sizeType, favouriteState or a section index depending on the branch. Read a
     * branch's assignments before assuming which field carries what. The card must be non-null,
     * since getCardType is called on it.
     */
    public EpoxyModel<?> createPosterModel(final List list,
                                           final int viewType, final CardCallbacks callBacks, Card card, final int position,
                                           final String sourcePath, final int carouselPosition, final String carouselTitle, final boolean highlighted) {

        // The switch runs on the enum this returns. If it were ever null, the switch would throw
        // NullPointerException before reaching default.
        PosterType posterType = PosterType.getPosterType(card.getCardType());
        switch (posterType) {
            case PINUP_POSTER: {
                // The view type goes into layoutId here; the source path and highlight flag are
                // not passed on.
                PinupPosterModel2 model = new PinupPosterModel2();
                model.id(position);
                model.data = card;
                model.layoutId = viewType;
                model.callback = callBacks;
                model.position = position;
                model.carouselPosition = carouselPosition;
                model.carouselTitle = carouselTitle;
                return model;
            }
            case ROLLER_POSTER:
            case ROLLER_POSTER_BIG:
            case ROLLER_POSTER_SMALL: {
                // All three roller sizes build the same model with the same fields. The highlight
                // flag is stored as clickable, which the default branch leaves unset.
                RollerPosterModel2 model = new RollerPosterModel2();
                model.id(position);
                model.parentViewType = viewType;
                model.data = card;
                model.callBacks = callBacks;
                model.position = position;
                model.carouselPosition = carouselPosition;
                model.carouselTitle = carouselTitle;
                model.clickable = highlighted;
                return model;
            }
            case EVENT_POSTER: {
                // The carousel position is stored as railPosition and the carousel title as
                // railName, while highlighted passes through under its own name.
                EventPosterModel model = new EventPosterModel();
                model.id(position);
                model.viewType = viewType;
                model.card = card;
                model.actionHandler = callBacks;
                model.position = position;
                model.railPosition = carouselPosition;
                model.railName = carouselTitle;
                model.highlighted = highlighted;
                return model;
            }
            case EVENT_SHEET_POSTER: {
                // In this model the carousel position lands in gridSpan and the carousel title in
                // source. Code reading those fields gets the rail's index and title, not a span or
                // a path.
                EventSheetPosterModel2 model = new EventSheetPosterModel2();
                model.id(position);
                model.viewType = viewType;
                model.card = card;
                model.actionListener = callBacks;
                model.position = position;
                model.gridSpan = carouselPosition;
                model.source = carouselTitle;
                model.highlighted = highlighted;
                return model;
            }
            case EVENT_CONTENT_POSTER: {
                // The view type is stored as railType, the carousel position as index and the
                // highlight flag as selected.
                EventContentPosterModel2 model = new EventContentPosterModel2();
                model.id(position);
                model.railType = viewType;
                model.card = card;
                model.listener = callBacks;
                model.position = position;
                model.index = carouselPosition;
                model.source = carouselTitle;
                model.selected = highlighted;
                return model;
            }
            case BAND_POSTER: {
                // Band posters receive no source path and no highlight flag.
                BandPosterModel2 model = new BandPosterModel2();
                model.id(position);
                model.viewType = viewType;
                model.card = card;
                model.cardActions = callBacks;
                model.position = position;
                model.rowIndex = carouselPosition;
                model.sourcePage = carouselTitle;
                return model;
            }
            case SHEET_POSTER:
            case SHEET_POSTER_BIG:
            case SHEET_POSTER_SMALL: {
                // View type THREE swaps the sheet layout for RelativeVideoPosterModel. That model
                // uses the field names parentViewType and callBacks and takes no sourcePath or
                // highlighted value. The same swap appears under CONTENT_POSTER, SQUARE_POSTER and
                // OVERLAY_POSTER, so a change to one branch should be weighed against the other
                // three.
                if (viewType == AppUtils.POSTER_TYPE_THREE) {
                    RelativeVideoPosterModel model = new RelativeVideoPosterModel();
                    model.id(position);
                    model.data = card;
                    model.parentViewType = viewType;
                    model.callBacks = callBacks;
                    model.position = position;
                    model.carouselPosition = carouselPosition;
                    model.carouselTitle = carouselTitle;
                    return model;
                }
                // The sheet model keeps the card index in itemPosition, the source path in
                // sourceKey and the highlight flag in selected.
                SheetPosterModel2 model = new SheetPosterModel2();
                model.id(position);
                model.layoutType = viewType;
                model.card = card;
                model.actionHandler = callBacks;
                model.itemPosition = position;
                model.sourceKey = sourcePath;
                model.railPosition = carouselPosition;
                model.railTitle = carouselTitle;
                model.selected = highlighted;
                return model;
            }
            // BOX_POSTER reuses the sheet model but never sets sourcePath or highlighted, so those
            // fields keep the defaults SheetPosterModel2 declares.
            case BOX_POSTER: {
                SheetPosterModel2 model = new SheetPosterModel2();
                model.id(position);
                model.layoutType = viewType;
                model.card = card;
                model.actionHandler = callBacks;
                model.itemPosition = position;
                model.railPosition = carouselPosition;
                model.railTitle = carouselTitle;
                return model;
            }
            case EXCLUSIVE_POSTER: {
                // Exclusive rails take only the common inputs: view type, card, callbacks, index,
                // carousel position and title.
                ExclusiveRailModel model = new ExclusiveRailModel();
                model.id(position);
                model.viewType = viewType;
                model.card = card;
                model.callbacks = callBacks;
                model.position = position;
                model.carouselPosition = carouselPosition;
                model.carouselTitle = carouselTitle;
                return model;
            }
            case ICON_POSTER:
            case CHANNEL_POSTER: {
                // The display and its layout are dereferenced without null checks, so an icon or
                // channel card needs a non-null display layout. The match ignores case, so Circle
                // or CIRCLE also picks the circle model. The circle model keeps the card in data,
                // the other model in card.
                if (card.getDisplay().getLayout().equalsIgnoreCase("circle")) {
                    IconPosterCircleModel2 model = new IconPosterCircleModel2();
                    model.id(position);
                    model.parentViewType = viewType;
                    model.data = card;
                    model.callbacks = callBacks;
                    model.position = position;
                    model.carouselPosition = carouselPosition;
                    model.carouselTitle = carouselTitle;
                    return model;
                }
                IconPosterModel2 model = new IconPosterModel2();
                model.id(position);
                model.parentViewType = viewType;
                model.card = card;
                model.callBacks = callBacks;
                model.position = position;
                model.carouselPosition = carouselPosition;
                model.carouselTitle = carouselTitle;
                return model;
            }
            case CONTENT_POSTER: {
                if (viewType == AppUtils.POSTER_TYPE_THREE) {
                    RelativeVideoPosterModel model = new RelativeVideoPosterModel();
                    model.id(position);
                    model.data = card;
                    model.parentViewType = viewType;
                    model.callBacks = callBacks;
                    model.position = position;
                    model.carouselPosition = carouselPosition;
                    model.carouselTitle = carouselTitle;
                    return model;
                }
                // Content and live posters share ContentPosterModelBuilder and are told apart only
                // by the posterType value taken from the enum. Here the card index goes into
                // itemIndex, while position receives the carousel position.
                ContentPosterModelBuilder model = new ContentPosterModelBuilder();
                model.id(position);
                model.sizeType = viewType;
                model.card = card;
                model.itemListener = callBacks;
                model.itemIndex = position;
                model.posterType = PosterType.CONTENT_POSTER.getValue();
                model.position = carouselPosition;
                model.railName = carouselTitle;
                return model;
            }
            case LIVE_POSTER: {
                // Same builder as CONTENT_POSTER but with the live enum value, and without the
                // view-type THREE swap to the relative video model.
                ContentPosterModelBuilder model = new ContentPosterModelBuilder();
                model.id(position);
                model.sizeType = viewType;
                model.card = card;
                model.itemListener = callBacks;
                model.itemIndex = position;
                model.posterType = PosterType.LIVE_POSTER.getValue();
                model.position = carouselPosition;
                model.railName = carouselTitle;
                return model;
            }
            case INFO_POSTER: {
                // The carousel position is stored in a field named parentViewType, while the view
                // type goes into viewType.
                InfoPosterModel2 model = new InfoPosterModel2();
                model.id(position);
                model.viewType = viewType;
                model.data = card;
                model.callbacks = callBacks;
                model.position = position;
                model.parentViewType = carouselPosition;
                model.carouselTitle = carouselTitle;
                return model;
            }
            case COMMON_POSTER: {
                // One of the few branches that keeps the source path, under sourcePath; the
                // carousel position becomes sectionIndex.
                SearchPosterModel model = new SearchPosterModel();
                model.id(position);
                model.card = card;
                model.layoutType = viewType;
                model.actionHandler = callBacks;
                model.cardPosition = position;
                model.sourcePath = sourcePath;
                model.sectionIndex = carouselPosition;
                model.railTitle = carouselTitle;
                return model;
            }
            case PROMO_POSTER: {
                // The view type is stored as favouriteState and the card index as cardPosition.
                // position therefore holds the rail's index here, not the card's.
                PromoPosterModel2 model = new PromoPosterModel2();
                model.id(position);
                model.favouriteState = viewType;
                model.card = card;
                model.cardActions = callBacks;
                model.cardPosition = position;
                model.sourcePage = sourcePath;
                model.position = carouselPosition;
                model.sectionName = carouselTitle;
                return model;
            }
            case PROMOTIONAL_POSTER: {
                // The view type is kept in favourite, the source path in pageKey and the carousel
                // position in sectionId.
                PromotionalPosterModelImpl model = new PromotionalPosterModelImpl();
                model.id(position);
                model.favourite = viewType;
                model.posterCard = card;
                model.clickCallbacks = callBacks;
                model.position = position;
                model.pageKey = sourcePath;
                model.sectionId = carouselPosition;
                model.sectionTitle = carouselTitle;
                return model;
            }
            case NATIVE_AD_POSTER: {
                // The payload is the card's ad object, not the card itself, and the layout variant
                // is a fixed literal. createControllerItem takes its variant from the controller
                // instead.
                NativeAdModel model = new NativeAdModel();
                model.id(position);
                model.viewType = viewType;
                model.data = card.getAdObject();
                model.layoutVariant = "R";
                model.callbacks = callBacks;
                model.position = position;
                model.rowPosition = carouselPosition;
                model.carouselTitle = carouselTitle;
                return model;
            }
            case BUTTON_POSTER: {
                // Button, circle, network and static banner models take the same inputs, with the
                // view type as parentViewType. The card field is spelled data or card, and the
                // callback field callbacks or callBacks, depending on the class.
                ButtonPosterModel2 model = new ButtonPosterModel2();
                model.id(position);
                model.parentViewType = viewType;
                model.data = card;
                model.callbacks = callBacks;
                model.position = position;
                model.carouselPosition = carouselPosition;
                model.carouselTitle = carouselTitle;
                return model;
            }
            case CIRCLE_POSTER: {
                CirclePosterModel2 model = new CirclePosterModel2();
                model.id(position);
                model.parentViewType = viewType;
                model.card = card;
                model.callBacks = callBacks;
                model.position = position;
                model.carouselPosition = carouselPosition;
                model.carouselTitle = carouselTitle;
                return model;
            }
            case SQUARE_POSTER: {
                if (viewType == AppUtils.POSTER_TYPE_THREE) {
                    RelativeVideoPosterModel model = new RelativeVideoPosterModel();
                    model.id(position);
                    model.data = card;
                    model.parentViewType = viewType;
                    model.callBacks = callBacks;
                    model.position = position;
                    model.carouselPosition = carouselPosition;
                    model.carouselTitle = carouselTitle;
                    return model;
                }
                // Outside view type THREE, square posters use SquarePosterModel3, which gets no
                // source path.
                SquarePosterModel3 model = new SquarePosterModel3();
                model.id(position);
                model.parentViewType = viewType;
                model.card = card;
                model.callbacks = callBacks;
                model.position = position;
                model.carouselPosition = carouselPosition;
                model.carouselTitle = carouselTitle;
                return model;
            }
            case EDGE_POSTER: {
                // Edge posters keep the source path, stored as targetPath.
                EdgePosterModel model = new EdgePosterModel();
                model.id(position);
                model.parentViewType = viewType;
                model.card = card;
                model.callBacks = callBacks;
                model.position = position;
                model.targetPath = sourcePath;
                model.carouselPosition = carouselPosition;
                model.carouselTitle = carouselTitle;
                return model;
            }
            // Only view type FOUR gets the horizontal model. Every other view type builds the same
            // EdgePosterModel that EDGE_POSTER builds, sourcePath included.
            case HORIZONTAL_POSTER: {
                if (viewType == AppUtils.POSTER_TYPE_FOUR) {
                    HorizontalPosterModel2 model = new HorizontalPosterModel2();
                    model.id(position);
                    model.viewType = viewType;
                    model.card = card;
                    model.callBacks = callBacks;
                    model.position = position;
                    model.carouselPosition = carouselPosition;
                    model.carouselTitle = carouselTitle;
                    return model;
                }
                EdgePosterModel model = new EdgePosterModel();
                model.id(position);
                model.parentViewType = viewType;
                model.card = card;
                model.callBacks = callBacks;
                model.position = position;
                model.targetPath = sourcePath;
                model.carouselPosition = carouselPosition;
                model.carouselTitle = carouselTitle;
                return model;
            }
            // Routing here has three tiers. View types NONE and ONE keep the overlay layout, and
            // THREE switches to the relative video poster. Every other value becomes
            // ListPosterModel3, including TWO, FOUR, FIVE and any unlisted number. Unlike
            // createFreedomOrDefaultPoster, this branch picks ListPosterModel3 without looking at
            // the card's network name.
            case OVERLAY_POSTER: {
                if (viewType != AppUtils.POSTER_TYPE_NONE &&
                        viewType != AppUtils.POSTER_TYPE_ONE) {
                    if (viewType == AppUtils.POSTER_TYPE_THREE) {
                        RelativeVideoPosterModel model = new RelativeVideoPosterModel();
                        model.id(position);
                        model.data = card;
                        model.parentViewType = viewType;
                        model.callBacks = callBacks;
                        model.position = position;
                        model.carouselPosition = carouselPosition;
                        model.carouselTitle = carouselTitle;
                        return model;
                    }
                    ListPosterModel3 model = new ListPosterModel3();
                    model.id(position);
                    model.viewType = viewType;
                    model.card = card;
                    model.callBacks = callBacks;
                    model.position = position;
                    model.targetPath = sourcePath;
                    // In this list-model branch the carousel position is stored as index and the
                    // title as railName.
                    model.index = carouselPosition;
                    model.railName = carouselTitle;
                    return model;
                }
                // View types NONE and ONE end here with the overlay model, which gets no source
                // path.
                OverlayPosterModel model = new OverlayPosterModel();
                model.id(position);
                model.parentViewType = viewType;
                model.card = card;
                model.callBacks = callBacks;
                model.position = position;
                model.carouselPosition = carouselPosition;
                model.carouselTitle = carouselTitle;
                return model;
            }
            case SQUARE_POSTER2: {
                SquarePoster2ModelImpl model = new SquarePoster2ModelImpl();
                model.id(position);
                model.viewType = viewType;
                model.card = card;
                model.clickCallbacks = callBacks;
                model.position = position;
                model.carouselPosition = carouselPosition;
                model.carouselTitle = carouselTitle;
                return model;
            }
            case NETWORK_POSTER: {
                NetworkPosterModel model = new NetworkPosterModel();
                model.id(position);
                model.parentViewType = viewType;
                model.data = card;
                model.callBacks = callBacks;
                model.position = position;
                model.carouselPosition = carouselPosition;
                model.carouselTitle = carouselTitle;
                return model;
            }
            case AUTOPLAY_POSTER: {
                // The view type goes into layoutRes, the callbacks into carouselController and the
                // carousel title into sectionId, so sectionId here holds the title string.
                AutoPlayPosterModel2 model = new AutoPlayPosterModel2();
                model.id(position);
                model.layoutRes = viewType;
                model.card = card;
                model.carouselController = callBacks;
                model.position = position;
                model.railPosition = carouselPosition;
                model.sectionId = carouselTitle;
                return model;
            }
            case TOP10_MOBILE_POSTER: {
                // The card index is kept as itemPosition and the carousel position as rowPosition.
                Top10SheetPosterModel model = new Top10SheetPosterModel();
                model.id(position);
                model.layoutRes = viewType;
                model.card = card;
                model.actionListener = callBacks;
                model.itemPosition = position;
                model.rowPosition = carouselPosition;
                model.carouselTitle = carouselTitle;
                return model;
            }
            case TOP10_POSTER: {
                // rank is the card's index as passed in, which is zero-based when built by
                // createPosterModels or createMixedModels. For example, the third card gets rank
                // 2.
                Top10PosterModel2 model = new Top10PosterModel2();
                model.id(position);
                model.viewType = viewType;
                model.card = card;
                model.railClickHandler = callBacks;
                model.rank = position;
                model.carouselPosition = carouselPosition;
                model.railTitle = carouselTitle;
                return model;
            }
            case TOP10_POSTER_BIG: {
                // The big top-10 models are set up through setters. The view type goes to
                // setSectionIndex, the card index to setRank and the carousel position to
                // setColumnIndex.
                Top10PortraitPosterModelBig model = new Top10PortraitPosterModelBig();
                model.id(position);
                model.setSectionIndex(viewType);
                model.setCard(card);
                model.setClickListener(callBacks);
                model.setRank(position);
                model.setColumnIndex(carouselPosition);
                model.setSectionName(carouselTitle);
                return model;
            }
            case TOP10_LANDSCAPE_POSTER_BIG: {
                // Same setter mapping as TOP10_POSTER_BIG; only the model class differs.
                Top10LandscapePosterModelBig model = new Top10LandscapePosterModelBig();
                model.id(position);
                model.setSectionIndex(viewType);
                model.setCard(card);
                model.setClickListener(callBacks);
                model.setRank(position);
                model.setColumnIndex(carouselPosition);
                model.setSectionName(carouselTitle);
                return model;
            }
            case STATIC_BANNER: {
                StaticBannerModel2 model = new StaticBannerModel2();
                model.id(position);
                model.parentViewType = viewType;
                model.data = card;
                model.callBacks = callBacks;
                model.position = position;
                model.carouselPosition = carouselPosition;
                model.carouselTitle = carouselTitle;
                return model;
            }
            case SHORTS_ROLLER_POSTER: {
                // The view type is passed through setPosterType and the carousel position through
                // setViewId.
                ShortsRollerPosterModel model = new ShortsRollerPosterModel();
                model.id(position);
                model.setPosterType(viewType);
                model.data = card;
                model.callback = callBacks;
                model.setPosition(position);
                model.setViewId(carouselPosition);
                model.carouselTitle = carouselTitle;
                return model;
            }
            case SMALL_SHORTS_POSTER: {
                // The view type is set as a field, while the index and carousel position go
                // through setters.
                SmallShortsPosterModel model = new SmallShortsPosterModel();
                model.id(position);
                model.viewType = viewType;
                model.data = card;
                model.callback = callBacks;
                model.setPosition(position);
                model.setCarouselPosition(carouselPosition);
                model.carouselTitle = carouselTitle;
                return model;
            }
            case TAG_POSTER: {
                // Tag posters are set up wholly through setters, with the view type passed as the
                // view mode.
                TagPosterModelBuilder model = new TagPosterModelBuilder();
                model.id(position);
                model.setViewMode(viewType);
                model.setCard(card);
                model.setCallback(callBacks);
                model.setPosition(position);
                model.setSectionIndex(carouselPosition);
                model.setSectionName(carouselTitle);
                return model;
            }
            default: {
                // Unknown card types fall back to the roller poster
                RollerPosterModel2 model = new RollerPosterModel2();
                model.id(position);
                model.parentViewType = viewType;
                model.data = card;
                model.callBacks = callBacks;
                model.position = position;
                model.carouselPosition = carouselPosition;
                model.carouselTitle = carouselTitle;
                return model;
            }
        }
    }

    /**
     * Builds one poster model per element, in list order, with the element index as id and
     * position. Every element must be a Card, since each is cast without a check; lists that mix
     * in ad controllers are handled by createMixedModels. The source path passed down is always
     * the empty literal, so branches that store it, such as EDGE_POSTER or COMMON_POSTER, receive
     * it empty.
     */
    public List createPosterModels(final List list,
                                   final int viewType, final CardCallbacks callBacks, final int carouselPosition,
                                   final String carouselTitle, final boolean highlighted) {

        List<EpoxyModel<?>> models = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            EpoxyModel<?> epoxyModel = createPosterModel(list, viewType, callBacks, (Card) list.get(i), i, "", carouselPosition, carouselTitle, highlighted);

            models.add(epoxyModel);
        }

        return models;
    }

    /**
     * For view types TWO and THREE each element is type-checked. A Card goes to
     * createFreedomOrDefaultPoster, and anything else becomes an ad model, so the list may mix
     * both; these two view types ignore the carousel position and title. Any other view type sends
     * every element to createPosterModel with highlighted fixed at false, so every element must
     * then be a Card.
     */
    public List createMixedModels(final List list,
                                  final int viewType,
                                  final String sourcePath,
                                  final CardCallbacks callBacks,
                                  final int carouselPosition,
                                  final String carouselTitle) {

        List<EpoxyModel<?>> models = new ArrayList<>();
        EpoxyModel<?> epoxyModel;
        for (int i = 0; i < list.size(); i++) {
            // List view types two and three may mix cards with ad controllers
            if (viewType == AppUtils.POSTER_TYPE_TWO || viewType == AppUtils.POSTER_TYPE_THREE) {
                if (list.get(i) instanceof Card) {
                    epoxyModel = createFreedomOrDefaultPoster(viewType, callBacks, (Card) list.get(i), i, sourcePath);

                    models.add(epoxyModel);
                } else {
                    // Non-Card elements are cast to ListController without a check, so any other
                    // type throws ClassCastException.
                    epoxyModel = createControllerItem(callBacks, (ListController) list.get(i), i, viewType);

                    models.add(epoxyModel);
                }
            } else {
                epoxyModel = createPosterModel(list, viewType, callBacks, (Card) list.get(i), i, sourcePath, carouselPosition, carouselTitle, false);

                models.add(epoxyModel);
            }
        }

        return models;
    }

}
