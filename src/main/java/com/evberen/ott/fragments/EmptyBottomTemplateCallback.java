/*
 * Receives a media catalog response for bottom template info and discards it, since both the
 * failure and success callbacks do nothing.
 */
package com.evberen.ott.fragments;

import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.BottomTemplateInfo;

class EmptyBottomTemplateCallback implements MediaCatalogManager.MediaCatalogCallback<BottomTemplateInfo> {

        EmptyBottomTemplateCallback() {
        }

        public void onFailure(com.evberen.ottsdk.model.Error error) {
        }

        public void onSuccess(BottomTemplateInfo bottomTemplateInfo) {
        }
    }
