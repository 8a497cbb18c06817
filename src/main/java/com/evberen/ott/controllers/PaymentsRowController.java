package com.evberen.ott.controllers;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.Typed2EpoxyController;
import com.evberen.ott.AppConfig;
import com.evberen.ott.utils.PosterFactory;

import java.util.List;

import app.callbacks.CardCallbacks;
import app.poster.LoaderModel;
import app.poster.PaymentCardModel;
import models.SectionRow;

/**
 * Epoxy controller of the payments screen: one package card per section row, titled with the
 * package name and message, holding a carousel of its purchase items; a loader row follows when
 * asked for.
 */
public class PaymentsRowController extends Typed2EpoxyController<List, Boolean> {

    private final CardCallbacks callbacks;
    private final RecyclerView.RecycledViewPool recycledViewPool;
    private final int viewType;

    public PaymentsRowController(CardCallbacks callbacks, RecyclerView.RecycledViewPool recycledViewPool, int viewType) {
        this.callbacks = callbacks;
        this.recycledViewPool = recycledViewPool;
        this.viewType = viewType;
    }

    @Override
    protected void buildModels(List rows, Boolean showLoader) {
        for (int i = 0; i < rows.size(); i++) {
            SectionRow row = (SectionRow) rows.get(i);
            PaymentCardModel model = new PaymentCardModel();
            model.id(i);
            model.viewType = viewType;
            model.title = row.getTitle();
            model.subtitle = row.getMessage();
            model.subscribed = row.isSelected();
            model.itemPosition = i;
            model.position = 0;
            model.callbacks = callbacks;
            model.setData(recycledViewPool,
                    PosterFactory.getInstance().createPurchaseItems(row.getItems(), i, viewType, false, callbacks),
                    row.getItems(), viewType);
            add(model);
        }
        if (showLoader && AppConfig.loaderEnabled) {
            LoaderModel loaderModel = new LoaderModel();
            loaderModel.id(922L);
            add(loaderModel);
        }
    }
}
