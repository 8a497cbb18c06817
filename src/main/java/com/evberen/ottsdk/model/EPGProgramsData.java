package com.evberen.ottsdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Programs of the guide per channel. Program and its parts are inner classes: the guide builds placeholder
 * programs through an EPGProgramsData instance (data.new Program(...)).
 */
public class EPGProgramsData {

    @SerializedName("data")
    @Expose
    private List<ProgramData> data;

    public List<ProgramData> getData() {
        return data;
    }

    public static class ProgramData {

        @SerializedName("channelId")
        @Expose
        private Integer channelId;
        @SerializedName("programs")
        @Expose
        private List<Program> programs;

        public Integer getChannelId() {
            return channelId;
        }

        public List<Program> getPrograms() {
            return programs;
        }
    }

    public class Program {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("target")
        @Expose
        private Target target;
        @SerializedName("template")
        @Expose
        private String template;
        @SerializedName("metadata")
        @Expose
        private Card.Metadata metadata;
        @SerializedName("display")
        @Expose
        private ProgramDisplay display;

        public Program(String id, Target target, String template, Card.Metadata metadata, ProgramDisplay display) {
            this.id = id;
            this.target = target;
            this.template = template;
            this.metadata = metadata;
            this.display = display;
        }

        public String getId() {
            return id;
        }

        public Target getTarget() {
            return target;
        }

        public String getTemplate() {
            return template;
        }

        public ProgramDisplay getDisplay() {
            return display;
        }
    }

    public class ProgramDisplay {

        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("subtitle1")
        @Expose
        private String subtitle1;
        @SerializedName("subtitle2")
        @Expose
        private String subtitle2;
        @SerializedName("imageUrl")
        @Expose
        private String imageUrl;
        @SerializedName("markers")
        @Expose
        private ProgramMarkers markers;
        @SerializedName("partnerIcon")
        @Expose
        private String partnerIcon;

        public ProgramDisplay(String title, String subtitle1, String subtitle2, String imageUrl, ProgramMarkers markers, String partnerIcon) {
            this.title = title;
            this.subtitle1 = subtitle1;
            this.subtitle2 = subtitle2;
            this.imageUrl = imageUrl;
            this.markers = markers;
            this.partnerIcon = partnerIcon;
        }

        public String getTitle() {
            return title;
        }

        public ProgramMarkers getMarkers() {
            return markers;
        }
    }

    /**
     * The program's markers as one object keyed by marker type; startTime and endTime hold epoch millis as text.
     */
    public class ProgramMarkers {

        @SerializedName("record")
        @Expose
        private Marker record;
        @SerializedName("startTime")
        @Expose
        private StartTime startTime;
        @SerializedName("endTime")
        @Expose
        private EndTime endTime;
        @SerializedName("special")
        @Expose
        private Marker special;

        public ProgramMarkers(Marker record, StartTime startTime, EndTime endTime, Marker special) {
            this.record = record;
            this.startTime = startTime;
            this.endTime = endTime;
            this.special = special;
        }

        public StartTime getStartTime() {
            return startTime;
        }

        public EndTime getEndTime() {
            return endTime;
        }

        public Marker getSpecial() {
            return special;
        }
    }

    public class Marker {

        @SerializedName("value")
        @Expose
        private String value;

        public String getValue() {
            return value;
        }
    }

    public class StartTime {

        @SerializedName("value")
        @Expose
        private String value;

        public StartTime(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public class EndTime {

        @SerializedName("value")
        @Expose
        private String value;

        public EndTime(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
