/*
 * Builds an Android LocaleList from a Locale array, keeping its preference order.
 */
package com.evberen.ott.utils;

import android.os.LocaleList;

import java.util.Locale;

public abstract class LocaleListUtils {
    public static LocaleList toLocaleList(Locale[] locales){
        return new LocaleList(locales);
    }

}
