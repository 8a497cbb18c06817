package com.evberen.ottsdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Banner {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("subtitle")
    @Expose
    private String subtitle;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("networkIcon")
    @Expose
    private String networkIcon;
    @SerializedName("buttonText")
    @Expose
    private String buttonText;
    @SerializedName("isDeeplinking")
    @Expose
    private String isDeeplinking;
    @SerializedName("isInternal")
    @Expose
    private boolean isInternal;
    @SerializedName("target")
    @Expose
    private Target target;
    @SerializedName("metadata")
    @Expose
    private Metadata metadata;
    @SerializedName("customAttributes")
    @Expose
    private CustomAttributes customAttributes;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getNetworkIcon() {
        return networkIcon;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getIsDeeplinking() {
        return isDeeplinking;
    }

    public boolean getIsInternal() {
        return isInternal;
    }

    public Target getTarget() {
        return target;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public CustomAttributes getCustomAttributes() {
        return customAttributes;
    }

    public static class Metadata {

        @SerializedName("gamezop")
        @Expose
        private String gamezop;
        @SerializedName("hungamaGame")
        @Expose
        private String hungamaGame;
        @SerializedName("planId")
        @Expose
        private String planId;

        public String getGamezop() {
            return gamezop;
        }

        public String getHungamaGame() {
            return hungamaGame;
        }

        public String getPlanId() {
            return planId;
        }
    }

    public static class CustomAttributes {

        @SerializedName("previewImage")
        @Expose
        private PreviewImage previewImage;

        public PreviewImage getPreviewImage() {
            return previewImage;
        }
    }

    public static class PreviewImage {

        @SerializedName("value")
        @Expose
        private String value;

        public String getValue() {
            return value;
        }
    }
}
