package com.evberen.ott.enums;

/**
 * Page types of a page response (pageInfo.pageType) and of navigation targets.
 */
public enum PageType {
    List("list"),
    Content("content"),
    Details("details"),
    Player("player"),
    Error("error");

    private final String value;

    PageType(String value) {
        this.value = value;
    }

    /**
     * Matches the value ignoring case. An unknown or null type gives Error, so switches over the
     * result always get a constant.
     */
    public static PageType getType(String type) {
        for (PageType pageType : values()) {
            if (pageType.value.equalsIgnoreCase(type)) {
                return pageType;
            }
        }
        return Error;
    }

    public String getValue() {
        return value;
    }
}
