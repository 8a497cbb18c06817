/*
 * Epoxy controller for a grid of posters. setData supplies an item list, a type code and a loading
 * flag. A constructor given a path renders items through the factory's mixed-model builder;
 * otherwise it uses the poster builder together with the view-all flag. The analytics label is the
 * title, or the app identifier when no title was given. While loading, a loader model with a fixed
 * id is appended.
 */
package com.evberen.ott.controllers;

import app.callbacks.CardCallbacks;

import analytics2.EventPayload;

import com.airbnb.epoxy.Typed3EpoxyController;
import com.evberen.ott.AppConfig;
import com.evberen.ott.utils.PosterFactory;

import java.util.List;

import app.poster.LoaderModel;

public class GridController extends Typed3EpoxyController<List, Integer, Boolean> {
    private String title;
    public LoaderModel loaderModel;
    private CardCallbacks mAdapterCallbacks;
    private String targetPath;
    /**
     * Read only on the poster branch of buildModels, so it must be set before the data that should
     * use it arrives.
     */
    private boolean isViewAll = false;

    public GridController(CardCallbacks mCardCallbacks) {
        this.mAdapterCallbacks = mCardCallbacks;
    }

    public void setIsViewAll(boolean isViewAll) {
        this.isViewAll = isViewAll;
    }

    @Override
    protected void buildModels(List items, Integer type, Boolean loading) {
        if (targetPath != null) {
            // targetPath comes only from the path constructor. Changing it after construction is
            // not possible, so the mode is fixed per instance.
            add(PosterFactory.getInstance().createMixedModels(items, type, targetPath, mAdapterCallbacks, EventPayload.getInstance().getViewId(), title == null ? EventPayload.getInstance().getAppIdentifier() : title));
        } else {
            add(PosterFactory.getInstance().createPosterModels(items, type, mAdapterCallbacks, EventPayload.getInstance().getViewId(), title == null ? EventPayload.getInstance().getAppIdentifier() : title, isViewAll));
        }
        // The loader is added only while loading and when enabled in AppConfig. Its constant id
        // keeps it the same model across rebuilds and distinct from ListController's -920.
        if (loading && AppConfig.loaderEnabled) {
            loaderModel = new LoaderModel();
            loaderModel.id(-921L);
            add(loaderModel);
        }
    }

    public GridController(String title, CardCallbacks mCardCallbacks) {
        this.title = title;
        this.mAdapterCallbacks = mCardCallbacks;
    }

    public GridController(CardCallbacks mCardCallbacks, String path) {
        this.mAdapterCallbacks = mCardCallbacks;
        this.targetPath = path;
    }

    /**
     * Left empty, so runtime errors Epoxy reports through this hook are ignored.
     */
    @Override
    protected void onExceptionSwallowed(RuntimeException exception) {
    }
}
