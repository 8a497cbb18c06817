/*
 * Gson model for a titled group of selectable entries. Each entry carries a code, a title and two
 * image strings that map from JSON keys, plus a selected flag that has no JSON mapping and is
 * changed through setSelected.
 */
package com.evberen.ott.fragments.onboarding;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemGroup {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("items")
    @Expose
    private List<Item> items = null;

    /**
     * The list is returned as a raw List, so callers must cast elements to Item. The list itself
     * is returned, not a copy, and is null when the JSON has no items.
     */
    public List getItems() {
        return this.items;
    }

    public class Item {

        @SerializedName("actorImage")
        @Expose
        private String actorImage;

        @SerializedName("code")
        @Expose
        private String code;

        public boolean isSelected() {
            return this.selected;
        }

        /**
         * Unlike the fields around it, selected has no annotations. It defaults to false and
         * changes only through setSelected.
         */
        private boolean selected;

        @SerializedName("langImage")
        @Expose
        private String langImage;

        @SerializedName("title")
        @Expose
        private String title;

        public String getActorImage() {
            return actorImage;
        }

        public String getCode() {
            return code;
        }

        public String getLangImage() {
            return langImage;
        }

        public String getTitle() {
            return title;
        }

        public void setSelected(boolean isSelected) {

            selected = isSelected;
        }
    }
}
