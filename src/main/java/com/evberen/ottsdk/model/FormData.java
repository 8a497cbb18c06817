package com.evberen.ottsdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FormData {

    @SerializedName("elements")
    @Expose
    private List<FormElement> elements;

    public List<FormElement> getElements() {
        return elements;
    }

    public static class FormElement {

        @SerializedName("fieldType")
        @Expose
        private String fieldType;
        @SerializedName("elementCode")
        @Expose
        private String elementCode;
        @SerializedName("formCode")
        @Expose
        private String formCode;
        @SerializedName("data")
        @Expose
        private String data;
        @SerializedName("value")
        @Expose
        private String value;

        public String getFieldType() {
            return fieldType;
        }

        public String getElementCode() {
            return elementCode;
        }

        public String getFormCode() {
            return formCode;
        }

        public String getData() {
            return data;
        }

        public String getValue() {
            return value;
        }
    }
}
