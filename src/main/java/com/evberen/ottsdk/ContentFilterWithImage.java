package com.evberen.ottsdk;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContentFilterWithImage {

    public static class Data {

        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("imageUrl")
        @Expose
        public String imageUrl;
        @SerializedName("defaultSelection")
        @Expose
        public boolean defaultSelection;
        @SerializedName("selected")
        @Expose
        private boolean selected;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public static class SubscribedPartner {

        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("imageUrl")
        @Expose
        public String imageUrl;
        @SerializedName("defaultSelection")
        @Expose
        public boolean defaultSelection;
        @SerializedName("selected")
        @Expose
        private boolean selected;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public static class OtherPartner {

        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("imageUrl")
        @Expose
        public String imageUrl;
        @SerializedName("defaultSelection")
        @Expose
        public boolean defaultSelection;
        @SerializedName("selected")
        @Expose
        private boolean selected;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
