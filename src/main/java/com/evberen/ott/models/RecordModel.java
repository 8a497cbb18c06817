package com.evberen.ott.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One element of a form (record options, bottom-sheet actions): its type ("action", "radio",
 * "heading", "message"), its title and target, and for radio options the form code, element code
 * and value that are submitted. Read with Gson from the form data, or built from a template
 * element.
 */
public class RecordModel {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("displayLanguage")
    @Expose
    private String displayLanguage;

    @SerializedName("target")
    @Expose
    private String target;

    @SerializedName("targetPath")
    @Expose
    private String targetPath;

    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("elementCode")
    @Expose
    private String elementCode;

    @SerializedName("value")
    @Expose
    private String value;

    @SerializedName("condition")
    @Expose
    private String condition;

    @SerializedName("action_name")
    @Expose
    private String action_name;

    @SerializedName("display_message")
    @Expose
    private String display_message;

    @SerializedName("disabled")
    @Expose
    private boolean disabled;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDisplayLanguage() {
        return displayLanguage;
    }

    public String getTarget() {
        return target;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getElementCode() {
        return elementCode;
    }

    public void setElementCode(String elementCode) {
        this.elementCode = elementCode;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCondition() {
        return condition;
    }

    public String getAction_name() {
        return action_name;
    }

    public String getDisplay_message() {
        return display_message;
    }

    public boolean isDisabled() {
        return disabled;
    }
}
