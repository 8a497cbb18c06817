/*
 * Turns content cards and purchase items into Epoxy view models for carousels, list rows and
 * payment screens. The two getViewModels overloads walk a list of objects in order and, for each
 * index, ask getListViewModel, getNativeADViewModel or getSingleViewModel for one model.
 * getSingleViewModel picks the model class from the card's poster type and, for some types, also
 * from the parent view type. getModels does the same job for purchase items. Every builder uses
 * the item's index as both the Epoxy id and the position, so ids in one returned list run 0 to
 * size minus 1. Callers reach the builders through the lazily created shared instance, and the
 * class keeps no state between calls.
 */
package com.evberen.ott.utils;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.evberen.ott.controllers.ListController;
import com.evberen.ott.enums.PosterType;
import com.evberen.ott.fragments.PaymentsFragment;
import com.evberen.ott.interfaces.AdapterCallbacks;
import com.evberen.ott.viewmodels.AutoplayPosterModel_;
import com.evberen.ott.viewmodels.BandPosterModel_;
import com.evberen.ott.viewmodels.ButtonPosterModel_;
import com.evberen.ott.viewmodels.CirclePosterModel_;
import com.evberen.ott.viewmodels.ContentPosterModel_;
import com.evberen.ott.viewmodels.EdgePosterModel_;
import com.evberen.ott.viewmodels.HorizontalPosterModel2_;
import com.evberen.ott.viewmodels.IconPosterCircleModel_;
import com.evberen.ott.viewmodels.IconPosterModel_;
import com.evberen.ott.viewmodels.InfoPosterModel_;
import com.evberen.ott.viewmodels.ListPosterModel2_;
import com.evberen.ott.viewmodels.ListPosterModel_;
import com.evberen.ott.viewmodels.NativeAdModel;
import com.evberen.ott.viewmodels.NetworkPosterModel_;
import com.evberen.ott.viewmodels.OverlayPosterModel_;
import com.evberen.ott.viewmodels.PinupPosterModel_;
import com.evberen.ott.viewmodels.PromoPosterModel_;
import com.evberen.ott.viewmodels.PromotionalPosterModel_;
import com.evberen.ott.viewmodels.PurchaseItemModel_;
import com.evberen.ott.viewmodels.RelativeVideoPosterModel;
import com.evberen.ott.viewmodels.RollerPosterModel_;
import com.evberen.ott.viewmodels.SearchPosterModel_;
import com.evberen.ott.viewmodels.SheetPosterModel_;
import com.evberen.ott.viewmodels.ShortsRollerPosterModel_;
import com.evberen.ott.viewmodels.SquarePosterModel_;
import com.evberen.ott.viewmodels.StaticBannerModel_;
import com.evberen.ott.viewmodels.TagPosterModel_;
import com.evberen.ott.viewmodels.Top10Postermodel_;
import com.evberen.ott.viewmodels.Top10SheetPosterModel_;
import com.evberen.ottsdk.model.Card;

import java.util.ArrayList;
import java.util.List;

/**
 * Factory with no instance fields, so the shared instance behaves the same for every caller and
 * each call depends only on its arguments.
 */
public class ModelUtils {
    /**
     * Holds the instance built by getInstance. It stays null until the first call.
     */
    private static ModelUtils mInstance;

    /**
     * The first call creates the instance and every later call returns that same object. Nothing
     * else assigns the field.
     */
    public static ModelUtils getInstance() {
        if (mInstance == null) {
            mInstance = new ModelUtils();
        }
        return mInstance;
    }

    /**
     * Builds the row model used for list and related layouts from one card. A card whose target's
     * page attributes carry one particular network name goes to ListPosterModel2_; every other
     * card goes to ListPosterModel_. Both models receive the same parent view type, callbacks,
     * index and target path. Unlike getSingleViewModel, this path sets no carousel position or
     * carousel title.
     */
    public EpoxyModelWithHolder getListViewModel(int parentViewType, AdapterCallbacks callbacks, Card checkHubObject, int i, String targetType) {
        EpoxyModelWithHolder epoxyModelWithHolder = null;
        // Each link of the chain is null-checked before the next call, so a card missing its
        // target, page attributes or network name falls through to ListPosterModel_ instead of
        // failing. Because the comparison ignores case, a name that differs only in letter case
        // still selects ListPosterModel2_.
        if (checkHubObject.getTarget()!=null && checkHubObject.getTarget().getPageAttributes()!=null && checkHubObject.getTarget().getPageAttributes().getNetworkName()!=null && checkHubObject.getTarget().getPageAttributes().getNetworkName().equalsIgnoreCase("Freedom TV"))
        {
            ListPosterModel2_ listPosterModel2_ = new ListPosterModel2_();
            // The item index serves as the Epoxy model id, and position holds the same index. For
            // example, the third card in the list gets id 2 and position 2.
            listPosterModel2_.id(i);
            listPosterModel2_.parentViewType = parentViewType;
            listPosterModel2_.data = checkHubObject;
            listPosterModel2_.callBacks = callbacks;
            listPosterModel2_.position = i;
            listPosterModel2_.targetPath = targetType;
            epoxyModelWithHolder = listPosterModel2_;
        }
        else {
           ListPosterModel_ listPosterModel = new ListPosterModel_();
            listPosterModel.id(i);
            listPosterModel.parentViewType = parentViewType;
            listPosterModel.data = checkHubObject;
            listPosterModel.callBacks = callbacks;
            listPosterModel.position = i;
            listPosterModel.targetPath = targetType;
            epoxyModelWithHolder = listPosterModel;
        }
       return epoxyModelWithHolder;
    }
    /**
     * Wraps each purchase item in a PurchaseItemModel_ and keeps the input order. The pack
     * position, view type, callback and plan-exists flag are copied unchanged into every model.
     * The data, id, position and isSubscribed values come from the item at each index. An empty
     * purchase list yields an empty result.
     */
    public List getModels(List<PaymentsFragment.PurchaseItem> purchaseModels,
                                                               int packPosition,
                                                               int view,
                                                               boolean isSubscribedPlanExist,
                                                               AdapterCallbacks callback) {
        // The result is a raw list, and this method adds only PurchaseItemModel_ objects to it.
        List mModels = new ArrayList<>();
        for (int i = 0; i < purchaseModels.size(); i++) {
            PurchaseItemModel_ purchaseItemModel = new PurchaseItemModel_();
            purchaseItemModel.data = purchaseModels.get(i);
            // Every item in one call carries the same pack position. With packPosition 2 and three
            // items, you get three models whose cardPosition is 2 and whose ids and positions are
            // 0, 1 and 2.
            purchaseItemModel.cardPosition = packPosition;
            purchaseItemModel.id(i);
            purchaseItemModel.parentViewType = view;
            purchaseItemModel.callBacks = callback;
            purchaseItemModel.position = i;
            // This flag is read from each purchase item. isPackSubscribed below instead copies the
            // caller's single flag for the whole set.
            purchaseItemModel.isSubscribed = purchaseModels.get(i).subscribed;
            purchaseItemModel.isPackSubscribed = isSubscribedPlanExist;
            mModels.add(purchaseItemModel);
        }

        return mModels;
    }


    /**
     * Builds a native ad row from a ListController entry that sits among cards in a list or
     * related layout. The ad data and ad type come straight from the controller's getters. The
     * index supplies both the id and the position. As in getListViewModel, no carousel position or
     * title is set.
     */
    public EpoxyModelWithHolder getNativeADViewModel(AdapterCallbacks callbacks, ListController listController, int i, int parentViewType) {
       NativeAdModel nativeAdModel = new NativeAdModel();
        nativeAdModel.id(i);
        nativeAdModel.data = listController.getmObject();
        nativeAdModel.adType= listController.getAdType();
        nativeAdModel.callBacks = callbacks;
        nativeAdModel.position = i;
        nativeAdModel.parentViewType = parentViewType;
        return nativeAdModel;
    }

    /**
     * Maps one card to the Epoxy model for its poster type, which PosterType.getPosterType derives
     * from the card's card type. Several types branch further on parentViewType, and related-item
     * parents usually get RelativeVideoPosterModel. Every branch sets the index as id and
     * position, along with the parent view type, callbacks, carousel position and carousel title.
     * Every branch except the native ad one stores the card itself as data. Only some branches
     * also take targetPath. Types without a case of their own fall to the default roller model.
     */
    public EpoxyModelWithHolder getSingleViewModel(List<Card> list, int parentViewType, AdapterCallbacks callbacks, Card object, int i, String targetPath, int cardPosition, String cardTitle) {
        switch (PosterType.getPosterType(object.getCardType())) {
            case ICON_POSTER:
            case CHANNEL_POSTER:
                // ICON_POSTER and CHANNEL_POSTER share this path. A layout of "circle" in any
                // letter case picks the circular icon model, and any other layout picks the plain
                // one. The display and its layout are dereferenced without checks, so cards of
                // these types need both set.
                if(object.getDisplay().getLayout().equalsIgnoreCase("circle")) {
                    IconPosterCircleModel_ iconPosterModel = new IconPosterCircleModel_();
                    iconPosterModel.id(i);
                    iconPosterModel.parentViewType = parentViewType;
                    iconPosterModel.data = object;
                    iconPosterModel.callBacks = callbacks;
                    iconPosterModel.position = i;
                    iconPosterModel.carouselPosition = cardPosition;
                    iconPosterModel.carouselTitle = cardTitle;
                    return iconPosterModel;
                }else{
                    IconPosterModel_ iconPosterModel = new IconPosterModel_();
                    iconPosterModel.id(i);
                    iconPosterModel.parentViewType = parentViewType;
                    iconPosterModel.data = object;
                    iconPosterModel.callBacks = callbacks;
                    iconPosterModel.position = i;
                    iconPosterModel.carouselPosition = cardPosition;
                    iconPosterModel.carouselTitle = cardTitle;
                    return iconPosterModel;
                }
            // Both sheet types go to RelativeVideoPosterModel under a related-item parent, and
            // that model gets no target path. Under any other parent they go to SheetPosterModel_,
            // which keeps the caller's target path.
            case SHEET_POSTER2:
            case SHEET_POSTER:
                if (parentViewType == NavigationConstants.RELATIVE_ITEM) {
                    RelativeVideoPosterModel carouselImagePostermodel = new RelativeVideoPosterModel();
                    carouselImagePostermodel.id(i);
                    carouselImagePostermodel.data = object;
                    carouselImagePostermodel.parentViewType = parentViewType;
                    carouselImagePostermodel.callBacks = callbacks;
                    carouselImagePostermodel.position = i;
                    carouselImagePostermodel.carouselPosition = cardPosition;
                    carouselImagePostermodel.carouselTitle = cardTitle;
                    return carouselImagePostermodel;
                } else {
                    SheetPosterModel_ channelSheetPostermodel = new SheetPosterModel_();
                    channelSheetPostermodel.id(i);
                    channelSheetPostermodel.parentViewType = parentViewType;
                    channelSheetPostermodel.data = object;
                    channelSheetPostermodel.callBacks = callbacks;
                    channelSheetPostermodel.position = i;
                    channelSheetPostermodel.targetPath = targetPath;
                    channelSheetPostermodel.carouselPosition = cardPosition;
                    channelSheetPostermodel.carouselTitle = cardTitle;
                    return channelSheetPostermodel;
                }
            // Pinup cards always map to PinupPosterModel_, whatever the parent view type, and take
            // no target path.
            case PINUP_POSTER:
                PinupPosterModel_ channelPostermodel = new PinupPosterModel_();
                channelPostermodel.id(i);
                channelPostermodel.data = object;
                channelPostermodel.parentViewType = parentViewType;
                channelPostermodel.callBacks = callbacks;
                channelPostermodel.position = i;
                channelPostermodel.carouselPosition = cardPosition;
                channelPostermodel.carouselTitle = cardTitle;
                return channelPostermodel;
            // Both roller types share RollerPosterModel_, which is also the model the default
            // branch builds for unlisted types.
            case ROLLER_POSTER:
            case ROLLER_POSTER2:
                RollerPosterModel_ contentPostermodel = new RollerPosterModel_();
                contentPostermodel.id(i);
                contentPostermodel.parentViewType = parentViewType;
                contentPostermodel.data = object;
                contentPostermodel.callBacks = callbacks;
                contentPostermodel.position = i;
                contentPostermodel.carouselPosition = cardPosition;
                contentPostermodel.carouselTitle = cardTitle;
                return contentPostermodel;
            // Band and info cards each have a single model with no parent-type split and no target
            // path.
            case BAND_POSTER:
                BandPosterModel_ bandPosterModel = new BandPosterModel_();
                bandPosterModel.id(i);
                bandPosterModel.parentViewType = parentViewType;
                bandPosterModel.data = object;
                bandPosterModel.callBacks = callbacks;
                bandPosterModel.position = i;
                bandPosterModel.carouselPosition = cardPosition;
                bandPosterModel.carouselTitle = cardTitle;
                return bandPosterModel;
            case INFO_POSTER:
                InfoPosterModel_ infoPosterModelOld = new InfoPosterModel_();
                infoPosterModelOld.id(i);
                infoPosterModelOld.parentViewType = parentViewType;
                infoPosterModelOld.data = object;
                infoPosterModelOld.callBacks = callbacks;
                infoPosterModelOld.position = i;
                infoPosterModelOld.carouselPosition = cardPosition;
                infoPosterModelOld.carouselTitle = cardTitle;
                return infoPosterModelOld;

            // Box cards reuse SheetPosterModel_, like sheet cards outside related layouts, but
            // they do not receive the target path. The model's targetPath is therefore left at
            // whatever default the class gives it.
            case BOX_POSTER:
                SheetPosterModel_ channelSheetPostermodel = new SheetPosterModel_();
                channelSheetPostermodel.id(i);
                channelSheetPostermodel.parentViewType = parentViewType;
                channelSheetPostermodel.data = object;
                channelSheetPostermodel.callBacks = callbacks;
                channelSheetPostermodel.position = i;
                channelSheetPostermodel.carouselPosition = cardPosition;
                channelSheetPostermodel.carouselTitle = cardTitle;
                return channelSheetPostermodel;
            // Content cards follow the sheet pattern: related-item parents get
            // RelativeVideoPosterModel, and every other parent gets ContentPosterModel_.
            case CONTENT_POSTER:
                if (parentViewType == NavigationConstants.RELATIVE_ITEM) {
                    RelativeVideoPosterModel carouselImagePostermodel = new RelativeVideoPosterModel();
                    carouselImagePostermodel.id(i);
                    carouselImagePostermodel.data = object;
                    carouselImagePostermodel.parentViewType = parentViewType;
                    carouselImagePostermodel.callBacks = callbacks;
                    carouselImagePostermodel.position = i;
                    carouselImagePostermodel.carouselPosition = cardPosition;
                    carouselImagePostermodel.carouselTitle = cardTitle;
                    return carouselImagePostermodel;
                } else {
                    ContentPosterModel_ contentPostermodel1 = new ContentPosterModel_();
                    contentPostermodel1.id(i);
                    contentPostermodel1.parentViewType = parentViewType;
                    contentPostermodel1.data = object;
                    contentPostermodel1.callBacks = callbacks;
                    contentPostermodel1.position = i;
                    // ContentPosterModel_ serves both content and live cards, so this posterType
                    // value is the only thing that tells the two apart. The live branch below sets
                    // LIVE_POSTER's value on the same class.
                    contentPostermodel1.posterType = PosterType.CONTENT_POSTER.getValue();
                    contentPostermodel1.carouselPosition = cardPosition;
                    contentPostermodel1.carouselTitle = cardTitle;
                    return contentPostermodel1;
                }
            // Live cards have no related-item split, so they get ContentPosterModel_ even under a
            // related-item parent.
            case LIVE_POSTER:
                ContentPosterModel_ livePostermodel = new ContentPosterModel_();
                livePostermodel.id(i);
                livePostermodel.parentViewType = parentViewType;
                livePostermodel.data = object;
                livePostermodel.callBacks = callbacks;
                livePostermodel.position = i;
                livePostermodel.posterType = PosterType.LIVE_POSTER.getValue();
                livePostermodel.carouselPosition = cardPosition;
                livePostermodel.carouselTitle = cardTitle;
                return livePostermodel;

            // Common cards render with SearchPosterModel_ and keep the target path.
            case COMMON_POSTER:
                SearchPosterModel_ searchPosterModel = new SearchPosterModel_();
                searchPosterModel.id(i);
                searchPosterModel.data = object;
                searchPosterModel.parentViewType = parentViewType;
                searchPosterModel.callBacks = callbacks;
                searchPosterModel.position = i;
                searchPosterModel.targetPath = targetPath;
                searchPosterModel.carouselPosition = cardPosition;
                searchPosterModel.carouselTitle = cardTitle;
                return searchPosterModel;
            // Promo and promotional cards use separate model classes, but both keep the target
            // path along with the usual fields.
            case PROMO_POSTER:
                PromoPosterModel_ promoPostermodel = new PromoPosterModel_();
                promoPostermodel.id(i);
                promoPostermodel.parentViewType = parentViewType;
                promoPostermodel.data = object;
                promoPostermodel.callBacks = callbacks;
                promoPostermodel.position = i;
                promoPostermodel.targetPath = targetPath;
                promoPostermodel.carouselPosition = cardPosition;
                promoPostermodel.carouselTitle = cardTitle;
                return promoPostermodel;

            case PROMOTIONAL_POSTER:
                PromotionalPosterModel_ promotionalPosterModel = new PromotionalPosterModel_();
                promotionalPosterModel.id(i);
                promotionalPosterModel.parentViewType = parentViewType;
                promotionalPosterModel.data = object;
                promotionalPosterModel.callBacks = callbacks;
                promotionalPosterModel.position = i;
                promotionalPosterModel.targetPath = targetPath;
                promotionalPosterModel.carouselPosition = cardPosition;
                promotionalPosterModel.carouselTitle = cardTitle;
                return promotionalPosterModel;
            // Native ad cards carry their payload in the card's ad object, and that object becomes
            // the model's data instead of the card itself.
            case NATIVE_AD_POSTER:
                NativeAdModel nativeAdModel = new NativeAdModel();
                nativeAdModel.id(i);
                nativeAdModel.parentViewType = parentViewType;
                nativeAdModel.data = object.getAdObject();
                // This branch always sets the ad type to the fixed "R". Ads built by
                // getNativeADViewModel take theirs from the list controller instead.
                nativeAdModel.adType= "R";
                nativeAdModel.callBacks = callbacks;
                nativeAdModel.position = i;
                nativeAdModel.carouselPosition = cardPosition;
                nativeAdModel.carouselTitle = cardTitle;
                return nativeAdModel;

            // Button and circle cards each map to one model regardless of parent view type.
            case BUTTON_POSTER:
                ButtonPosterModel_ buttonPosterModel = new ButtonPosterModel_();
                buttonPosterModel.id(i);
                buttonPosterModel.parentViewType = parentViewType;
                buttonPosterModel.data = object;
                buttonPosterModel.callBacks = callbacks;
                buttonPosterModel.position = i;
                buttonPosterModel.carouselPosition = cardPosition;
                buttonPosterModel.carouselTitle = cardTitle;
                return buttonPosterModel;
            case CIRCLE_POSTER:
                CirclePosterModel_ circlePosterModel = new CirclePosterModel_();
                circlePosterModel.id(i);
                circlePosterModel.parentViewType = parentViewType;
                circlePosterModel.data = object;
                circlePosterModel.callBacks = callbacks;
                circlePosterModel.position = i;
                circlePosterModel.carouselPosition = cardPosition;
                circlePosterModel.carouselTitle = cardTitle;
                return circlePosterModel;
            // Square cards follow the same related-item split as sheet and content cards, and
            // neither resulting model takes the target path.
            case SQUARE_POSTER:
                if (parentViewType == NavigationConstants.RELATIVE_ITEM) {
                    RelativeVideoPosterModel carouselImagePostermodel = new RelativeVideoPosterModel();
                    carouselImagePostermodel.id(i);
                    carouselImagePostermodel.data = object;
                    carouselImagePostermodel.parentViewType = parentViewType;
                    carouselImagePostermodel.callBacks = callbacks;
                    carouselImagePostermodel.position = i;
                    carouselImagePostermodel.carouselPosition = cardPosition;
                    carouselImagePostermodel.carouselTitle = cardTitle;
                    return carouselImagePostermodel;
                } else {
                    SquarePosterModel_ squarePosterModel = new SquarePosterModel_();
                    squarePosterModel.id(i);
                    squarePosterModel.parentViewType = parentViewType;
                    squarePosterModel.data = object;
                    squarePosterModel.callBacks = callbacks;
                    squarePosterModel.position = i;
                    squarePosterModel.carouselPosition = cardPosition;
                    squarePosterModel.carouselTitle = cardTitle;
                    return squarePosterModel;
                }
            // Edge cards keep the target path. The horizontal branch below reuses this model class
            // for parents other than double-item.
            case EDGE_POSTER:
                EdgePosterModel_ edgePosterModel = new EdgePosterModel_();
                edgePosterModel.id(i);
                edgePosterModel.parentViewType = parentViewType;
                edgePosterModel.data = object;
                edgePosterModel.callBacks = callbacks;
                edgePosterModel.position = i;
                edgePosterModel.targetPath = targetPath;
                edgePosterModel.carouselPosition = cardPosition;
                edgePosterModel.carouselTitle = cardTitle;
                return edgePosterModel;
            // Only a double-item parent picks HorizontalPosterModel2_, which takes no target path.
            // Every other parent, including related items, gets EdgePosterModel_ with the target
            // path.
            case HORIZONTAL_POSTER:
                if (parentViewType == NavigationConstants.DOUBLE_ITEM) {
                    HorizontalPosterModel2_ horizontalPosterModel2 = new HorizontalPosterModel2_();
                    horizontalPosterModel2.id(i);
                    horizontalPosterModel2.parentViewType = parentViewType;
                    horizontalPosterModel2.data = object;
                    horizontalPosterModel2.callBacks = callbacks;
                    horizontalPosterModel2.position = i;
                    horizontalPosterModel2.carouselPosition = cardPosition;
                    horizontalPosterModel2.carouselTitle = cardTitle;
                    return horizontalPosterModel2;

                } else {
                    EdgePosterModel_ horizontalPosterModel = new EdgePosterModel_();
                    horizontalPosterModel.id(i);
                    horizontalPosterModel.parentViewType = parentViewType;
                    horizontalPosterModel.data = object;
                    horizontalPosterModel.callBacks = callbacks;
                    horizontalPosterModel.position = i;
                    horizontalPosterModel.targetPath = targetPath;
                    horizontalPosterModel.carouselPosition = cardPosition;
                    horizontalPosterModel.carouselTitle = cardTitle;
                    return horizontalPosterModel;
                }
            // Overlay cards choose among three models. Row or grid parents get
            // OverlayPosterModel_, related items get RelativeVideoPosterModel, and any other
            // parent, such as a list item, gets ListPosterModel2_ with the target path.
            case OVERLAY_POSTER:
                if (parentViewType == NavigationConstants.ROW_ITEM || parentViewType == NavigationConstants.GRID_ITEM) {
                    OverlayPosterModel_ overlayPosterModel = new OverlayPosterModel_();
                    overlayPosterModel.id(i);
                    overlayPosterModel.parentViewType = parentViewType;
                    overlayPosterModel.data = object;
                    overlayPosterModel.callBacks = callbacks;
                    overlayPosterModel.position = i;
                    overlayPosterModel.carouselPosition = cardPosition;
                    overlayPosterModel.carouselTitle = cardTitle;
                    return overlayPosterModel;
                } else if (parentViewType == NavigationConstants.RELATIVE_ITEM) {
                    RelativeVideoPosterModel carouselImagePostermodel = new RelativeVideoPosterModel();
                    carouselImagePostermodel.id(i);
                    carouselImagePostermodel.data = object;
                    carouselImagePostermodel.parentViewType = parentViewType;
                    carouselImagePostermodel.callBacks = callbacks;
                    carouselImagePostermodel.position = i;
                    carouselImagePostermodel.carouselPosition = cardPosition;
                    carouselImagePostermodel.carouselTitle = cardTitle;
                    return carouselImagePostermodel;
                } else {
                    // This is the same class getListViewModel uses for its network-matched cards.
                    // Here it also receives the carousel position and title.
                    ListPosterModel2_ listPosterModel = new ListPosterModel2_();
                    listPosterModel.id(i);
                    listPosterModel.parentViewType = parentViewType;
                    listPosterModel.data = object;
                    listPosterModel.callBacks = callbacks;
                    listPosterModel.position = i;
                    listPosterModel.targetPath = targetPath;
                    listPosterModel.carouselPosition = cardPosition;
                    listPosterModel.carouselTitle = cardTitle;
                    return listPosterModel;
                }
            // Network and autoplay cards each map to one model and take no target path.
            case NETWORK_POSTER:
                NetworkPosterModel_ networkPosterModel = new NetworkPosterModel_();
                networkPosterModel.id(i);
                networkPosterModel.parentViewType = parentViewType;
                networkPosterModel.data = object;
                networkPosterModel.callBacks = callbacks;
                networkPosterModel.position = i;
                networkPosterModel.carouselPosition = cardPosition;
                networkPosterModel.carouselTitle = cardTitle;
                return networkPosterModel;

            case AUTOPLAY_POSTER:
                AutoplayPosterModel_ autoplayPosterModel = new AutoplayPosterModel_();
                autoplayPosterModel.id(i);
                autoplayPosterModel.parentViewType = parentViewType;
                autoplayPosterModel.data = object;
                autoplayPosterModel.callBacks = callbacks;
                autoplayPosterModel.position = i;
                autoplayPosterModel.carouselPosition = cardPosition;
                autoplayPosterModel.carouselTitle = cardTitle;
                return autoplayPosterModel;
            // The two top-ten types map to different classes: the mobile type uses the sheet-style
            // top-ten model, and the other uses Top10Postermodel_.
            case TOP10_MOBILE_POSTER:
                Top10SheetPosterModel_ top10SheetPosterModel = new Top10SheetPosterModel_();
                top10SheetPosterModel.id(i);
                top10SheetPosterModel.parentViewType = parentViewType;
                top10SheetPosterModel.data = object;
                top10SheetPosterModel.callBacks = callbacks;
                top10SheetPosterModel.position = i;
                top10SheetPosterModel.carouselPosition = cardPosition;
                top10SheetPosterModel.carouselTitle = cardTitle;
                return top10SheetPosterModel;
            case TOP10_POSTER:
                Top10Postermodel_ top10Postermodel = new Top10Postermodel_();
                top10Postermodel.id(i);
                top10Postermodel.parentViewType = parentViewType;
                top10Postermodel.data = object;
                top10Postermodel.callBacks = callbacks;
                top10Postermodel.position = i;
                top10Postermodel.carouselPosition = cardPosition;
                top10Postermodel.carouselTitle = cardTitle;
                return top10Postermodel;
            // On this model the callbacks field is spelled callbacks rather than callBacks, so it
            // differs from the other poster models.
            case STATIC_BANNER:
                StaticBannerModel_ bannerModel = new StaticBannerModel_();
                bannerModel.id(i);
                bannerModel.parentViewType = parentViewType;
                bannerModel.data = object;
                bannerModel.callbacks = callbacks;
                bannerModel.position = i;
                bannerModel.carouselPosition = cardPosition;
                bannerModel.carouselTitle = cardTitle;
                return bannerModel;
            // The shorts model takes its parent view type, position and carousel position through
            // setters, while data, callback and title are public fields.
            case SHORTS_ROLLER_POSTER:
                ShortsRollerPosterModel_ shortsRollerPosterModel = new ShortsRollerPosterModel_();
                shortsRollerPosterModel.id(i);
                shortsRollerPosterModel.setParentViewType(parentViewType);
                shortsRollerPosterModel.data = object;
                shortsRollerPosterModel.callback = callbacks;
                shortsRollerPosterModel.setPosition(i);
                shortsRollerPosterModel.setCarouselPosition(cardPosition);
                shortsRollerPosterModel.carouselTitle = cardTitle;
                return shortsRollerPosterModel;
            // The tag model takes everything through setters. Its setCardPosition and setCardTitle
            // receive the carousel position and title that other models store as carouselPosition
            // and carouselTitle.
            case TAG_POSTER:
                TagPosterModel_ tagPostermodel = new TagPosterModel_();
                tagPostermodel.id(i);
                tagPostermodel.setParentViewType(parentViewType);
                tagPostermodel.setData(object);
                tagPostermodel.setCallBacks(callbacks);
                tagPostermodel.setPosition(i);
                tagPostermodel.setCardPosition(cardPosition);
                tagPostermodel.setCardTitle(cardTitle);
                return tagPostermodel;
            // Any poster type without a case above falls back to RollerPosterModel_, so such cards
            // still produce a model.
            default:
                RollerPosterModel_ contentPostermodelOld = new RollerPosterModel_();
                contentPostermodelOld.id(i);
                contentPostermodelOld.parentViewType = parentViewType;
                contentPostermodelOld.data = object;
                contentPostermodelOld.callBacks = callbacks;
                contentPostermodelOld.position = i;
                contentPostermodelOld.carouselPosition = cardPosition;
                contentPostermodelOld.carouselTitle = cardTitle;
                return contentPostermodelOld;
        }
    }

    // List and related rows may hold ListController ad entries besides Card items
    public List getViewModels(List carouselObjects, int parentViewType, String targetPath, AdapterCallbacks callbacks, int cardPosition, String cardTitle) {
        // Builds one model per entry, in list order. Under list or related parents, each entry is
        // type-checked: cards go through getListViewModel, which ignores cardPosition and
        // cardTitle, and anything else becomes a native ad row. Under every other parent view
        // type, each entry is cast to Card and passed to getSingleViewModel, so a non-card entry
        // there throws ClassCastException.
        List models = new ArrayList();
        for (int i = 0; i < carouselObjects.size(); i++) {
            // Because related-item parents are caught here, this overload never reaches the
            // RelativeVideoPosterModel branches of getSingleViewModel. Those branches run only
            // when RELATIVE_ITEM comes through the card-only overload or a direct call.
            if (parentViewType == NavigationConstants.LIST_ITEM || parentViewType == NavigationConstants.RELATIVE_ITEM) {
                if (carouselObjects.get(i) instanceof Card) {
                    models.add(getListViewModel(parentViewType, callbacks, (Card) carouselObjects.get(i), i, targetPath));
                } else {
                    // Under list and related parents, an entry that is neither a Card nor a
                    // ListController fails this cast.
                    models.add(getNativeADViewModel(callbacks, (ListController) carouselObjects.get(i), i, parentViewType));
                }
            } else {
                // The full entry list is passed along with each card, and the index i is both the
                // card's place in the list and its model id.
                models.add(getSingleViewModel(carouselObjects, parentViewType, callbacks, (Card) carouselObjects.get(i), i, targetPath,cardPosition, cardTitle));
            }
        }
        return models;
    }
    /**
     * Runs the same loop as the overload above, but for cards only and without a caller-supplied
     * target path. Every card goes through getSingleViewModel whatever the parent view type, so
     * list and related parents get the per-poster-type models rather than getListViewModel's rows.
     * An empty input gives an empty list.
     */
    public List getViewModels(List<Card> carouselObjects, int parentViewType,  AdapterCallbacks callbacks, int cardPosition, String cardTitle) {
        List models = new ArrayList();
        // Models that take a target path, such as the sheet, search, promo, edge and overlay list
        // models, receive this empty string from this overload.
        String targetPath = "";
        for (int i = 0; i < carouselObjects.size(); i++) {

                models.add(getSingleViewModel(carouselObjects, parentViewType, callbacks, carouselObjects.get(i), i, targetPath,cardPosition, cardTitle));

        }
        return models;
    }
}
