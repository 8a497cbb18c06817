/*
 * Package-private static helpers that turn Android platform values into strings for analytics.
 * extractHardwareInfo wraps android.os.Build fields behind the Ott_AndroidInfo interface.
 * extractAndriodVersion maps the running SDK level to a short code, and extractPhoneType maps a
 * TelephonyManager phone type to a lowercase name. The private constructor blocks instantiation.
 */
package com.evberen.ott.plugin.impl;

import android.os.Build;
import android.telephony.TelephonyManager;

final class Ott_AndroidHelper {

    private Ott_AndroidHelper() {

    }

    /**
     * Returns a new anonymous implementation on each call. Its getters read Build static fields
     * when they are called and copy nothing, so each getter returns the same value for the
     * lifetime of the process.
     */
    public static Ott_AndroidInfo extractHardwareInfo() {
        return new Ott_AndroidInfo() {
            @Override
            public String getBoard() {
                return Build.BOARD;
            }

            @Override
            public String getBootloader() {
                return Build.BOOTLOADER;
            }

            @Override
            public String getBrand() {
                return Build.BRAND;
            }

            @Override
            public String getBuildTags() {
                return Build.TAGS;
            }

            @Override
            public String getBuildType() {
                return Build.TYPE;
            }

            @Override
            public String getBuildUser() {
                return Build.USER;
            }

            @Override
            public String getDevice() {
                return Build.DEVICE;
            }

            @Override
            public String getFingerPrint() {
                return Build.FINGERPRINT;
            }

            @Override
            public String getHardware() {
                return Build.HARDWARE;
            }

            @Override
            public String getHost() {
                return Build.HOST;
            }

            @Override
            public String getId() {
                return Build.ID;
            }

            @Override
            public String getManufacturer() {
                return Build.MANUFACTURER;
            }

            @Override
            public String getModel() {
                return Build.MODEL;
            }

            @Override
            public String getProduct() {
                return Build.PRODUCT;
            }

            @Override
            public String getSerial() {
                return Build.SERIAL;
            }

            // This is a fixed label and does not come from Build, so it is the same on every
            // device.
            @Override
            public String getPlayer() {
                return "Android";
            }
        };
    }

    /**
     * Uses a switch on Build.VERSION.SDK_INT. Levels 1 to 21 and 10000 each get a short lowercase
     * code. For example, 19 gives "kk" and 21 gives "llp". Any other level falls through to its
     * decimal text, so 23 gives "23". Codes therefore stay distinct from the numeric fallbacks.
     */
    public static String extractAndriodVersion() {
        final int sdkVersion = Build.VERSION.SDK_INT;
        final String codeName;
        switch (sdkVersion) {
            case 1:
                codeName = "b";//"Base";
                break;
            case 2:
                codeName = "b_1_1";//"Base";
                break;
            case 3:
                codeName = "c";//"Cupcake";
                break;
            case 4:
                codeName = "dn";//"Donut";
                break;
            case 5:
                codeName = "ec";//"Eclair";
                break;
            case 6:
                codeName = "ec_0_1";//"Eclair";
                break;
            case 7:
                codeName = "ec_mr1";//"Eclair";
                break;
            case 8:
                codeName = "fy";//"Froyo";
                break;
            case 9:
                codeName = "gb";//"Gingerbread";
                break;
            case 10:
                codeName = "gbs_mr1";//"Gingerbread";
                break;
            case 11:
                codeName = "hc";//"Honeycomb";
                break;
            case 12:
                codeName = "hc_mr1";//"Honeycomb";
                break;
            case 13:
                codeName = "hc_mr2";//"Honeycomb";
                break;
            case 14:
                codeName = "ics";//"IceCream Sandwich";
                break;
            case 15:
                codeName = "ics_mr1";//"IceCream Sandwich";
                break;
            case 16:
                codeName = "jb";//"JellyBean";
                break;
            case 17:
                codeName = "jb_mr1";//"JellyBean";
                break;
            case 18:
                codeName = "jb_mr2";//"JellyBean";
                break;
            case 19:
                codeName = "kk";//"KitKat";
                break;
            case 20:
                codeName = "kkw";//"KitKat";
                break;
            case 21:
                codeName = "llp";//"Lollipop";
                break;
            // 10000 gets its own code, separate from the numeric fallback.
            case 10000:
                codeName = "cd";
                break;
            default:
                codeName = String.valueOf(sdkVersion);//If API is not listed above, then return the API Level
        }
        return codeName;
    }

    /**
     * Maps the four TelephonyManager phone-type constants to "cdma", "gsm", "none" or "sip". Any
     * other int, such as a type added in a later platform level, returns an empty string rather
     * than throwing.
     */
    public static String extractPhoneType(final int phoneType) {
        switch (phoneType) {
            case TelephonyManager.PHONE_TYPE_CDMA:
                return "cdma";
            case TelephonyManager.PHONE_TYPE_GSM:
                return "gsm";
            case TelephonyManager.PHONE_TYPE_NONE:
                return "none";
            case TelephonyManager.PHONE_TYPE_SIP:
                return "sip";
            default:
                return "";

        }
    }


}
