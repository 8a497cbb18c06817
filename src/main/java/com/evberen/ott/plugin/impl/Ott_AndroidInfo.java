/*
 * A read-only view of device build details plus a player label.
 * Ott_AndroidHelper.extractHardwareInfo supplies an implementation backed by android.os.Build
 * fields.
 */
package com.evberen.ott.plugin.impl;

public interface Ott_AndroidInfo {

    String getBoard();

    String getBootloader();

    String getBrand();

    String getBuildTags();

    String getBuildType();

    String getBuildUser();

    String getDevice();

    String getFingerPrint();

    String getHardware();

    String getHost();

    String getId();

    String getManufacturer();

    String getModel();

    String getProduct();

    String getSerial();

    String getPlayer();

}
