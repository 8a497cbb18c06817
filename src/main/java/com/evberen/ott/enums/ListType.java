package com.evberen.ott.enums;

/**
 * The lists the account/settings list screens show.
 */
public enum ListType {
    MAIN_MENU("main_menu"),
    INFO_MENU("info_menu"),
    ACCOUNT_MENU("account_menu"),
    PROFILE_MENU("profile_menu"),
    SETTINGS_MENU("settings_menu"),
    HELP_OPTIONS("help_options"),
    LINKED_DEVICES("linked_devices"),
    ACTIVE_SCREEN("active_screen");

    private final String value;

    ListType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
