package com.evberen.ottsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Section implements Parcelable {

    @SerializedName("sectionInfo")
    @Expose
    private SectionInfo sectionInfo;
    @SerializedName("sectionData")
    @Expose
    private SectionData sectionData;
    @SerializedName("sectionControls")
    @Expose
    private SectionControls sectionControls;
    @SerializedName("subSectionInfo")
    @Expose
    private List<SubSectionInfo> subSectionInfo;

    public Section() {
    }

    public SectionInfo getSectionInfo() {
        return sectionInfo;
    }

    public SectionData getSectionData() {
        return sectionData;
    }

    public void setSectionData(SectionData sectionData) {
        this.sectionData = sectionData;
    }

    public SectionControls getSectionControls() {
        return sectionControls;
    }

    public List<SubSectionInfo> getSubSectionInfo() {
        return subSectionInfo;
    }

    protected Section(Parcel in) {
        this.sectionInfo = in.readParcelable(SectionInfo.class.getClassLoader());
        this.sectionData = in.readParcelable(SectionData.class.getClassLoader());
        this.sectionControls = in.readParcelable(SectionControls.class.getClassLoader());
        this.subSectionInfo = in.createTypedArrayList(SubSectionInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.sectionInfo, flags);
        dest.writeParcelable(this.sectionData, flags);
        dest.writeParcelable(this.sectionControls, flags);
        dest.writeTypedList(this.subSectionInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Section> CREATOR = new Creator<Section>() {
        @Override
        public Section createFromParcel(Parcel source) {
            return new Section(source);
        }

        @Override
        public Section[] newArray(int size) {
            return new Section[size];
        }
    };

    public static class SectionInfo implements Parcelable {

        @SerializedName("code")
        @Expose
        private String code;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("dataType")
        @Expose
        private String dataType;
        @SerializedName("dataSubType")
        @Expose
        private String dataSubType;
        @SerializedName("iconUrl")
        @Expose
        private String iconUrl;
        @SerializedName("bannerImage")
        @Expose
        private String bannerImage;
        @SerializedName("sectionPresentation")
        @Expose
        private String sectionPresentation;
        @SerializedName("viewAllTargetPath")
        @Expose
        private String viewAllTargetPath;
        @SerializedName("params")
        @Expose
        private Params params;

        public SectionInfo() {
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDataType() {
            return dataType;
        }

        public String getDataSubType() {
            return dataSubType;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getBannerImage() {
            return bannerImage;
        }

        public String getSectionPresentation() {
            return sectionPresentation;
        }

        public String getViewAllTargetPath() {
            return viewAllTargetPath;
        }

        public Params getParams() {
            return params;
        }

        protected SectionInfo(Parcel in) {
            this.code = in.readString();
            this.name = in.readString();
            this.dataType = in.readString();
            this.dataSubType = in.readString();
            this.iconUrl = in.readString();
            this.bannerImage = in.readString();
            this.sectionPresentation = in.readString();
            this.viewAllTargetPath = in.readString();
            this.params = in.readParcelable(Params.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.code);
            dest.writeString(this.name);
            dest.writeString(this.dataType);
            dest.writeString(this.dataSubType);
            dest.writeString(this.iconUrl);
            dest.writeString(this.bannerImage);
            dest.writeString(this.sectionPresentation);
            dest.writeString(this.viewAllTargetPath);
            dest.writeParcelable(this.params, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<SectionInfo> CREATOR = new Creator<SectionInfo>() {
            @Override
            public SectionInfo createFromParcel(Parcel source) {
                return new SectionInfo(source);
            }

            @Override
            public SectionInfo[] newArray(int size) {
                return new SectionInfo[size];
            }
        };
    }

    public static class SectionData implements Parcelable {

        @SerializedName("section")
        @Expose
        private String section;
        @SerializedName("cards")
        @Expose
        private List<Card> cards;
        @SerializedName("hasMoreData")
        @Expose
        private Boolean hasMoreData;
        @SerializedName("lastIndex")
        @Expose
        private int lastIndex;
        @SerializedName("dataRequestDelay")
        @Expose
        private long dataRequestDelay;
        @SerializedName("myRecoTrackingId")
        @Expose
        private String myRecoTrackingId;
        @SerializedName("params")
        @Expose
        private Params params;

        public SectionData() {
        }

        public String getSection() {
            return section;
        }

        public List<Card> getCards() {
            return cards;
        }

        public Boolean getHasMoreData() {
            return hasMoreData;
        }

        public int getLastIndex() {
            return lastIndex;
        }

        public long getDataRequestDelay() {
            return dataRequestDelay;
        }

        public String getMyRecoTrackingId() {
            return myRecoTrackingId;
        }

        public Params getParams() {
            return params;
        }

        protected SectionData(Parcel in) {
            this.section = in.readString();
            this.cards = in.createTypedArrayList(Card.CREATOR);
            this.hasMoreData = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.lastIndex = in.readInt();
            this.dataRequestDelay = in.readLong();
            this.myRecoTrackingId = in.readString();
            this.params = in.readParcelable(Params.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.section);
            dest.writeTypedList(this.cards);
            dest.writeValue(this.hasMoreData);
            dest.writeInt(this.lastIndex);
            dest.writeLong(this.dataRequestDelay);
            dest.writeString(this.myRecoTrackingId);
            dest.writeParcelable(this.params, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<SectionData> CREATOR = new Creator<SectionData>() {
            @Override
            public SectionData createFromParcel(Parcel source) {
                return new SectionData(source);
            }

            @Override
            public SectionData[] newArray(int size) {
                return new SectionData[size];
            }
        };
    }

    public static class SectionControls implements Parcelable {

        @SerializedName("showViewAll")
        @Expose
        private boolean showViewAll;

        @SerializedName("viewAllTargetPath")
        @Expose
        private String viewAllTargetPath;

        public SectionControls() {
        }

        public boolean getShowViewAll() {
            return showViewAll;
        }

        public String getViewAllTargetPath() {
            return viewAllTargetPath;
        }

        protected SectionControls(Parcel in) {
            this.showViewAll = in.readByte() != 0;
            this.viewAllTargetPath = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte(this.showViewAll ? (byte) 1 : (byte) 0);
            dest.writeString(this.viewAllTargetPath);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<SectionControls> CREATOR = new Creator<SectionControls>() {
            @Override
            public SectionControls createFromParcel(Parcel source) {
                return new SectionControls(source);
            }

            @Override
            public SectionControls[] newArray(int size) {
                return new SectionControls[size];
            }
        };
    }

    public static class SubSectionInfo implements Parcelable {

        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("code")
        @Expose
        private String code;

        @SerializedName("sectionPresentation")
        @Expose
        private String sectionPresentation;

        @SerializedName("cardsRepresentation")
        @Expose
        private String cardsRepresentation;

        public SubSectionInfo() {
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getSectionPresentation() {
            return sectionPresentation;
        }

        public String getCardsRepresentation() {
            return cardsRepresentation;
        }

        protected SubSectionInfo(Parcel in) {
            this.name = in.readString();
            this.code = in.readString();
            this.sectionPresentation = in.readString();
            this.cardsRepresentation = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.code);
            dest.writeString(this.sectionPresentation);
            dest.writeString(this.cardsRepresentation);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<SubSectionInfo> CREATOR = new Creator<SubSectionInfo>() {
            @Override
            public SubSectionInfo createFromParcel(Parcel source) {
                return new SubSectionInfo(source);
            }

            @Override
            public SubSectionInfo[] newArray(int size) {
                return new SubSectionInfo[size];
            }
        };
    }
}
