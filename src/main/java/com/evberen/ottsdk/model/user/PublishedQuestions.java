package com.evberen.ottsdk.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PublishedQuestions {

    @SerializedName("chapterName")
    @Expose
    private String chapterName;
    @SerializedName("questions")
    @Expose
    private List<Questions> questions;

    public String getChapterName() {
        return chapterName;
    }

    public List<Questions> getQuestions() {
        return questions;
    }
}
