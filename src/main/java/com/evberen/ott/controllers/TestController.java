package com.evberen.ott.controllers;

import com.airbnb.epoxy.Typed3EpoxyController;
import com.evberen.ott.models.MockTestList;

import java.util.List;

import app.callbacks.CardCallbacks;
import app.poster.MockTestModel;

/**
 * Epoxy controller of the mock tests screen: one tile per mock test, in list order, laid out as
 * the given poster type.
 */
public class TestController extends Typed3EpoxyController<List, Integer, Boolean> {

    private final CardCallbacks callbacks;

    public TestController(CardCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    protected void buildModels(List mockTests, Integer layoutType, Boolean loading) {
        for (int i = 0; i < mockTests.size(); i++) {
            MockTestModel model = new MockTestModel();
            model.id(i);
            model.mockTest = (MockTestList) mockTests.get(i);
            model.layoutType = layoutType;
            model.actionHandler = callbacks;
            model.position = i;
            add(model);
        }
    }
}
