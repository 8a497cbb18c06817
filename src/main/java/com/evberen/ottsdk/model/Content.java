package com.evberen.ottsdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Content {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("backgroundImage")
    @Expose
    private String backgroundImage;
    @SerializedName("posterImage")
    @Expose
    private String posterImage;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("dataRows")
    @Expose
    private List<DataRow> dataRows;

    public String getTitle() {
        return title;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getPosterImage() {
        return posterImage;
    }

    public String getDescription() {
        return description;
    }

    public List<DataRow> getDataRows() {
        return dataRows;
    }

    public static class DataRow {

        @SerializedName("rowDataType")
        @Expose
        private String rowDataType;
        @SerializedName("rowNumber")
        @Expose
        private int rowNumber;
        @SerializedName("elements")
        @Expose
        private List<Elements> elements;

        public String getRowDataType() {
            return rowDataType;
        }

        public int getRowNumber() {
            return rowNumber;
        }

        public List<Elements> getElements() {
            return elements;
        }
    }

    public static class Elements {

        @SerializedName("elementType")
        @Expose
        private String elementType;
        @SerializedName("elementSubtype")
        @Expose
        private String elementSubtype;
        @SerializedName("elementCode")
        @Expose
        private String elementCode;
        @SerializedName("data")
        @Expose
        private String data;
        @SerializedName("target")
        @Expose
        private String target;
        @SerializedName("isClickable")
        @Expose
        private boolean isClickable;
        @SerializedName("properties")
        @Expose
        private Properties properties;

        public String getElementType() {
            return elementType;
        }

        public String getElementSubtype() {
            return elementSubtype;
        }

        public String getElementCode() {
            return elementCode;
        }

        public String getData() {
            return data;
        }

        public String getTarget() {
            return target;
        }

        public boolean getIsClickable() {
            return isClickable;
        }

        public Properties getProperties() {
            return properties;
        }
    }

    public static class Properties {

        @SerializedName("isDeeplinking")
        @Expose
        private String isDeeplinking;

        public String getIsDeeplinking() {
            return isDeeplinking;
        }
    }
}
