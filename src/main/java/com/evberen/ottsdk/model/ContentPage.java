package com.evberen.ottsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evberen.ottsdk.model.ads.AdUrlResponse;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page as the page-content call returns it: page info, its panes (sections or content), banners, filters,
 * buttons, events, share and stream status. A page the server could not fill carries an "error" object.
 * Screens hand a page to the next screen as a Parcelable: it travels as its own JSON.
 */
public class ContentPage implements Parcelable {

    public static final Creator<ContentPage> CREATOR = new Creator<ContentPage>() {
        @Override
        public ContentPage createFromParcel(Parcel source) {
            return new Gson().fromJson(source.readString(), ContentPage.class);
        }

        @Override
        public ContentPage[] newArray(int size) {
            return new ContentPage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    @SerializedName("pageInfo")
    @Expose
    private PageInfo pageInfo;
    @SerializedName("pageData")
    @Expose
    private List<PageData> pageData;
    @SerializedName("banners")
    @Expose
    private List<Banner> banners;
    @SerializedName("filters")
    @Expose
    private List<Filter> filters;
    @SerializedName("pageButtons")
    @Expose
    private PageButtons pageButtons;
    @SerializedName("pageEventInfo")
    @Expose
    private List<PageEventInfo> pageEventInfo;
    @SerializedName("shareInfo")
    @Expose
    private ShareInfo shareInfo;
    @SerializedName("streamStatus")
    @Expose
    private StreamStatus streamStatus;
    @SerializedName("tabsInfo")
    @Expose
    private TabsInfo tabsInfo;
    @SerializedName("adUrlResponse")
    @Expose
    private AdUrlResponse adUrlResponse;
    @SerializedName("error")
    @Expose
    private Error error;

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public List<PageData> getPageData() {
        return pageData;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    public List<Filter> getFilters() {
        return filters;
    }

    public PageButtons getPageButtons() {
        return pageButtons;
    }

    public List<PageEventInfo> getPageEventInfo() {
        return pageEventInfo;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public StreamStatus getStreamStatus() {
        return streamStatus;
    }

    public TabsInfo getTabsInfo() {
        return tabsInfo;
    }

    public AdUrlResponse getAdUrlResponse() {
        return adUrlResponse;
    }

    public Error getError() {
        return error;
    }

    public static class TabsInfo {

        @SerializedName("showTabs")
        @Expose
        private boolean showTabs;
        @SerializedName("selectedTab")
        @Expose
        private String selectedTab;

        public boolean getShowTabs() {
            return showTabs;
        }

        public String getSelectedTab() {
            return selectedTab;
        }
    }
}
