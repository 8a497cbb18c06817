package com.evberen.ott.widget;

import android.os.Parcel;
import android.os.Parcelable;

import com.evberen.ottsdk.model.Section;

import java.util.ArrayList;
import java.util.List;

/**
 * Header of a row of cards: the section's name, code, data type and presentation, its controls
 * (view all) and the values the rails show or report (icon, banner image, tracking id, rows of a
 * multi-row rail). Travels in the view-all screen's arguments, so it is Parcelable.
 */
public class HeaderItemWithControls implements Parcelable {
    private String sectionPresentation;
    private List<Section.SubSectionInfo> subSectionInfo;
    private String name;
    private String code;
    private String type;
    private Section.SectionControls controls;
    private String iconUrl;
    private String trackingId;
    private String multiSectionRows;
    private String bannerImage;
    private Section.SectionInfo sectionInfo;

    public HeaderItemWithControls(String sectionPresentation, List<Section.SubSectionInfo> subSectionInfo, long id, String name, String code, String type,
                                  Section.SectionControls controls, String iconUrl, String trackingId, String multiSectionRows,
                                  String bannerImage, Section.SectionInfo sectionInfo) {
        this.sectionPresentation = sectionPresentation;
        this.subSectionInfo = subSectionInfo;
        this.name = name;
        this.code = code;
        this.type = type;
        this.controls = controls;
        this.iconUrl = iconUrl;
        this.trackingId = trackingId;
        this.multiSectionRows = multiSectionRows;
        this.bannerImage = bannerImage;
        this.sectionInfo = sectionInfo;
    }

    public HeaderItemWithControls(long id, String name, String code, String type, Section.SectionControls controls,
                                  String iconUrl, String trackingId, String multiSectionRows) {
        this("", null, id, name, code, type, controls, iconUrl, trackingId, multiSectionRows, "", null);
    }

    protected HeaderItemWithControls(Parcel in) {
        sectionPresentation = in.readString();
        subSectionInfo = in.readArrayList(Section.SubSectionInfo.class.getClassLoader());
        name = in.readString();
        code = in.readString();
        type = in.readString();
        controls = in.readParcelable(Section.SectionControls.class.getClassLoader());
        iconUrl = in.readString();
        trackingId = in.readString();
        multiSectionRows = in.readString();
        bannerImage = in.readString();
        sectionInfo = in.readParcelable(Section.SectionInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sectionPresentation);
        dest.writeList(subSectionInfo);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(type);
        dest.writeParcelable(controls, flags);
        dest.writeString(iconUrl);
        dest.writeString(trackingId);
        dest.writeString(multiSectionRows);
        dest.writeString(bannerImage);
        dest.writeParcelable(sectionInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HeaderItemWithControls> CREATOR = new Creator<HeaderItemWithControls>() {
        @Override
        public HeaderItemWithControls createFromParcel(Parcel in) {
            return new HeaderItemWithControls(in);
        }

        @Override
        public HeaderItemWithControls[] newArray(int size) {
            return new HeaderItemWithControls[size];
        }
    };

    public String getSectionPresentation() {
        return sectionPresentation;
    }

    /**
     * The tabs of a section with sub-sections; may be null.
     */
    public List<Section.SubSectionInfo> getSubSectionInfo() {
        return subSectionInfo;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public Section.SectionControls getControls() {
        return controls;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public String getMultiSectionRows() {
        return multiSectionRows;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public Section.SectionInfo getSectionInfo() {
        return sectionInfo;
    }
}
