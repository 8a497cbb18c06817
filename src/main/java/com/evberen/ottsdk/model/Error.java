package com.evberen.ottsdk.model;

import com.evberen.ottsdk.model.stream.StreamResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An API failure as the SDK hands it to callbacks: the code and message of the response's "error" object,
 * its optional "details" and, for playback errors, the page attributes sent beside it.
 */
public class Error {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("details")
    @Expose
    private ErrorDetails details;
    @SerializedName("pageAttributes")
    @Expose
    private StreamResponse.PageAttributes pageAttributes;

    public Error() {
    }

    public Error(Integer code, String message) {
        this.code = code;
        this.message = message;
    }

    public Error(Integer code, String message, ErrorDetails details) {
        this(code, message);
        this.details = details;
    }

    public Error(Integer code, String message, ErrorDetails details, StreamResponse.PageAttributes pageAttributes) {
        this(code, message, details);
        this.pageAttributes = pageAttributes;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ErrorDetails getDetails() {
        return details;
    }

    public StreamResponse.PageAttributes getPageAttributes() {
        return pageAttributes;
    }
}
