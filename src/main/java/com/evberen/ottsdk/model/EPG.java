package com.evberen.ottsdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EPG {

    public static class EPGProgram {

        @SerializedName("display")
        @Expose
        private Card.PosterDisplay display;

        public Card.PosterDisplay getDisplay() {
            return display;
        }
    }
}
