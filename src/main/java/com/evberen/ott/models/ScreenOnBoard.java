/*
 * Gson model for onboarding screen data: a single button title plus an ordered list of intro
 * pages, each with its own text and image URLs. Gson fills the fields from JSON by their
 * serialized names. The getters and setters only read and replace the stored values, so callers
 * see whatever list the JSON held, including null when the key was absent.
 */
package com.evberen.ott.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScreenOnBoard {

    @SerializedName("buttonTitle")
    @Expose
    private String buttonTitle;
    /**
     * The JSON key "introPageMeta" fills this field, and callers reach it through getOnBoardItems
     * and setOnBoardItems.
     */
    @SerializedName("introPageMeta")
    @Expose
    private List<IntroPageMeta> items;

    public String getButtonTitle() {
        return buttonTitle;
    }

    public List<IntroPageMeta> getOnBoardItems() {
        return items;
    }
    public void setButtonTitle(String mButtonTitle) {
        this.buttonTitle = mButtonTitle;
    }

    public void setOnBoardItems(List<IntroPageMeta> onBoardItems) {
        this.items = onBoardItems;
    }

    /**
     * One onboarding page as it appears in the introPageMeta array; every field is a plain string
     * copied from the JSON with no checking.
     */
    public class IntroPageMeta {

        @SerializedName("imageUrl")
        @Expose
        private String imageUrl;
        @SerializedName("subTitle")
        @Expose
        private String subTitle;
        @SerializedName("tabImageUrl")
        @Expose
        private String tabImageUrl;
        @SerializedName("title")
        @Expose
        private String title;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTabImageUrl() {
            return tabImageUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTabImageUrl(String tabImageUrl) {
            this.tabImageUrl = tabImageUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }
}
