/*
 * Epoxy controller for a list of cards that also reflects offline download state. setItems copies
 * a list and calls setData, which leads to buildModels and remembers the rendered list in items.
 * The update methods match cards to download records by target page id, ignoring case, then call
 * updateCardProgress. That method rebuilds the whole list with fresh Card copies for the matching
 * cards and feeds it back through setItems. The download methods therefore need items to be set
 * first.
 */
package com.evberen.ott.controllers;

import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import app.callbacks.CardCallbacks;

import com.airbnb.epoxy.Typed3EpoxyController;
import com.evberen.ott.AppConfig;
import com.evberen.ott.player.offlinedownload.OfflineDownloadData;
import com.evberen.ott.utils.PosterFactory;
import com.evberen.ottsdk.model.Card;

import java.util.ArrayList;
import java.util.List;

import app.poster.LoaderModel;

public class ListController extends Typed3EpoxyController<List, Integer, Boolean> {

    public static final String TAG = "ListController";
    /**
     * Stays null when one of the int-and-object constructors is used.
     */
    private CardCallbacks mAdapterCallbacks;
    private String targetPath;
    public LoaderModel loaderModel;
    private FragmentActivity mActivity = null;
    private boolean isads = false;
    private boolean isDownloadable = false;
    private int type = 0;
    private Object mObject;
    private String adType = "";
    /**
     * The list last given to setItems or rendered by buildModels. It is null until then, and
     * updateCardProgress iterates it without a null check.
     */
    private List<Card> items;

    public String getAdType() {
        return adType;
    }

    public ListController(int type, Object object) {
        this.mObject = object;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public Object getmObject() {
        return mObject;
    }

    public boolean isIsads() {
        return isads;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setIsads(boolean isads) {
        this.isads = isads;
    }

    /**
     * The copy keeps later replacements from changing the caller's list. Passing false as the
     * loading flag drops any loader, and a null list throws here.
     */
    public void setItems(List<Card> items) {
        Log.e(TAG, "$$$setItems: ");
        this.items=new ArrayList<>(items);
        setData(this.items, type, false);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setmObject(Object mObject) {
        this.mObject = mObject;
    }

    public ListController(int type, Object object, FragmentActivity mActivity) {
        this.mObject = object;
        this.type = type;
        this.mActivity = mActivity;
    }

    public ListController(CardCallbacks mCardCallbacks, String path) {
        this.mAdapterCallbacks = mCardCallbacks;
        this.targetPath = path;
    }

    public ListController(CardCallbacks mCardCallbacks, String path, FragmentActivity mActivity) {
        this.mAdapterCallbacks = mCardCallbacks;
        this.targetPath = path;
        this.mActivity = mActivity;
    }

    @Override
    protected void buildModels(List items, Integer type, Boolean loading) {
        // Only the first element's type is checked. An empty list or one of another type renders
        // no cards, though the loader can still be added.
        if (items != null && !items.isEmpty() && (items.get(0) instanceof Card || items.get(0) instanceof ListController)) {
            this.items=items;

            // Always passes -1 as the view id and an empty label, unlike GridController.
            add(PosterFactory.getInstance().createMixedModels(items, type, targetPath, mAdapterCallbacks, -1, ""));

        }
        if (loading && AppConfig.loaderEnabled) {
            loaderModel = new LoaderModel();
            loaderModel.id(-920L);
            add(loaderModel);
        }
    }

    /**
     * Each card with the same page id as cardNew is replaced by a new Card built from cardNew's
     * fields plus the given progress; other cards are kept as they are. Exactly 100 percent also
     * marks the copy as downloaded. For example, 40 leaves that flag as a fresh Card has it.
     */
    private void updateCardProgress(Card cardNew, int percentage, boolean inProgress) {
        Log.e("downloadProgress", "111111 updateCardProgress: progress :" + percentage);
        List<Card> cardsList = new ArrayList<>();
        for (Card card : items) {
            if (card.getTarget() != null && card.getTarget().getPageAttributes() != null && !TextUtils.isEmpty(card.getTarget().getPageAttributes().getId())

                    && cardNew.getTarget() != null && cardNew.getTarget().getPageAttributes() != null && !TextUtils.isEmpty(cardNew.getTarget().getPageAttributes().getId()) &&
                    cardNew.getTarget().getPageAttributes().getId().equalsIgnoreCase(card.getTarget().getPageAttributes().getId())) {
                Card cardNew1 = new Card();
                cardNew1.setTarget(cardNew.getTarget());
                cardNew1.setCardType(cardNew.getCardType());
                cardNew1.setAdObject(cardNew.getAdObject());
                cardNew1.setDisplay(cardNew.getDisplay());
                cardNew1.setHover(cardNew.getHover());
                cardNew1.setMetadata(cardNew.getMetadata());
                cardNew1.setTemplate(cardNew.getTemplate());
                cardNew1.setmNetworkInfo(cardNew.getmNetworkInfo());
                cardNew1.setDownloadedPercentage(percentage);
                cardNew1.setDownloadInProgress(inProgress);
                if (percentage == 100) {
                    cardNew1.setIsDownloaded("true");
                }
                cardsList.add(cardNew1);
            } else {
                cardsList.add(card);
            }
        }

        setItems(cardsList);
    }

    /**
     * Resets the matching cards to 0 percent and not in progress. The fresh copy does not carry
     * over a downloaded flag.
     */
    public void updateDownloadRemovedCard(Card cardNew) {
        boolean inProgress = false;
        int percentage = 0;
        updateCardProgress(cardNew, percentage, inProgress);
    }

    public void updateOfflineDownloadProgress(List<OfflineDownloadData> downloadingProgress) {

        // Returns early only for an empty, non-null progress list with no items. In every other
        // case without items, the next check skips all the work.
        if ((downloadingProgress != null && downloadingProgress.isEmpty()) && (items == null || items.isEmpty())) {
            return;
        }

        if (items != null && !items.isEmpty()) {
            // Each updateCardProgress call replaces items with a new list, but this loop keeps
            // walking the list it started with.
            for (Card cardNew : items) {
                int percentage = 0;
                if (downloadingProgress != null && !downloadingProgress.isEmpty()) {
                    boolean inProgress = false;
                    for (OfflineDownloadData progress : downloadingProgress) {
                        if (cardNew.getTarget() != null && cardNew.getTarget().getPageAttributes() != null && !TextUtils.isEmpty(cardNew.getTarget().getPageAttributes().getId()) &&
                                !TextUtils.isEmpty(progress.getDownloadedItemId()) && cardNew.getTarget().getPageAttributes().getId().equalsIgnoreCase(progress.getDownloadedItemId())) {
                            if (!TextUtils.isEmpty(progress.getDownloadedPercentage())) {
                                // The parsed percentage is truncated; for example, "40.7" gives
                                // 40.
                                percentage = (int) Double.parseDouble(progress.getDownloadedPercentage());
                            }
                            inProgress = progress.getDownloadInProgress();
                        }
                        // Runs once for every progress record, matching or not, using the values
                        // from the last match so far. Records [A at 40.7, B] for card A update A
                        // twice with 40.
                        updateCardProgress(cardNew, percentage, inProgress);
                    }

                } else {
                    // With no progress records, every card is reset to 0 percent and not in
                    // progress.
                    updateCardProgress(cardNew, percentage, false);
                }

            }

        }

    }

    /**
     * Left empty, as in GridController, so runtime errors Epoxy reports through this hook are
     * ignored.
     */
    @Override
    protected void onExceptionSwallowed(RuntimeException exception) {
    }

}
