/*
 * Holds a titled list of content-language entries that Gson maps from JSON through the field
 * annotations. Each entry carries a code, a title and two image strings from the payload, plus a
 * local selection flag that has no JSON annotations.
 */
package com.evberen.ott.fragments.onboarding;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContentLanguageData
{
    @Expose
    @SerializedName("items")
    private List<ContentLanguageItem> items;
    @Expose
    @SerializedName("title")
    private String title;

    public List<ContentLanguageItem> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public void setItems(List<ContentLanguageItem> items) {
        this.items = items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * This is a non-static inner class, so each entry instance is tied to an enclosing
     * ContentLanguageData instance.
     */
    public class ContentLanguageItem
    {
        @Expose
        @SerializedName("actorImage")
        private String actorImage;

        @Expose
        @SerializedName("code")
        private String code;

        @Expose
        @SerializedName("langImage")
        private String langImage;

        @Expose
        @SerializedName("title")
        private String title;

        private boolean isSelected = false;

        public String getActorImage()
        {
            return actorImage;
        }

        public String getCode() {
            return code;
        }

        public boolean getIsSelected()
        {
            return isSelected;
        }

        public String getLangImage() {
            return langImage;
        }

        public String getTitle() {
            return title;
        }


        public void setActorImage(String actorImage) {
            this.actorImage = actorImage;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setIsSelected(boolean selected)
        {
            isSelected = selected;
        }

        public void setLangImage(String langImage) {
            this.langImage = langImage;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
