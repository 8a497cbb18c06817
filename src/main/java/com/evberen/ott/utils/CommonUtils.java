/*
 * Static helpers used across the app: a Cast availability check, parsing of tracking or screen
 * names into numeric option ids, a string-reversing key builder, a short tap lock for views,
 * main-thread dispatch, a subscription-expiry test and an upload of the stored installation id.
 * The methods are independent static calls. Apart from buildKeyedValue using reverseString and
 * disableViewBriefly using enableView, none calls another. The public bottomTemplates map is the
 * only state they share, and any caller can change its entries.
 */
package com.evberen.ott.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.evberen.ott.models.BottomDataModel;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.User;

import org.json.JSONObject;

import java.util.HashMap;

public abstract class CommonUtils {

    /** The bottom-sheet templates by template code, as NavigationUtils.loadBottomTemplates loads them. */
    public static HashMap<String, BottomDataModel> bottomTemplates = new HashMap<>();


    /**
     * Returns true only when Play Services reports SUCCESS and the shared CastContext can be
     * obtained. Any exception from getSharedInstance yields false, whatever the Play Services
     * status was.
     */
    public static boolean isCastAvailable(Activity activity) {
        final GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int statusCode = googleApiAvailability.isGooglePlayServicesAvailable(activity);
        boolean playServicesAvailable = statusCode == ConnectionResult.SUCCESS;

        try {
            // Called for its side effect of obtaining the shared Cast context; the returned
            // instance is discarded.
            CastContext.getSharedInstance(activity);
            return playServicesAvailable;
        } catch (Exception e) {
            return false;
        }
    }


    //Maps a tracking event string or view controller name to its option id
    @SuppressWarnings("all")
    public static int parseOptionId(String pageViewStr) {
        // id stays 0 when nothing matches, which is also the result for a null string.
        int id = 0;
        //page view tracking event
        if (null != pageViewStr && pageViewStr.contains(AppConstants.viewControllerTag)) {
            // Returns at once with the number that follows the first occurrence of the tag, up to
            // any second occurrence, so the name switch below is never reached on this path.
            // String.split treats the tag as a regular expression. A tag at the very end leaves
            // one piece, because split drops trailing empty strings, so the result is 0.
            // Integer.parseInt throws NumberFormatException if that piece is not a whole number.
            return pageViewStr.split(AppConstants.viewControllerTag) != null && pageViewStr.split(AppConstants.viewControllerTag).length > 1 && pageViewStr.split(AppConstants.viewControllerTag)[1] != null ? Integer.parseInt(pageViewStr.split(AppConstants.viewControllerTag)[1]) : 0;
        }
        //Promotion Tracking Event
        else if (null != pageViewStr && (pageViewStr.contains(AppConstants.promotionTrackingEvent) || pageViewStr.contains(AppConstants.metaDdlTrackingEvent))) {
            // If the string carries only the meta tag, this split finds no match and returns one
            // piece, so id is 0 here.
            id = pageViewStr != null && pageViewStr.split(AppConstants.promotionTrackingEvent) != null && pageViewStr.split(AppConstants.promotionTrackingEvent).length > 1 && pageViewStr.split(AppConstants.promotionTrackingEvent)[1] != null ? Integer.parseInt(pageViewStr.split(AppConstants.promotionTrackingEvent)[1]) : 0;
            // When the meta tag splits the string, its second piece replaces the promotion number;
            // otherwise the value from the line above is kept.
            id = pageViewStr != null && pageViewStr.split(AppConstants.metaDdlTrackingEvent) != null && pageViewStr.split(AppConstants.metaDdlTrackingEvent).length > 1 && pageViewStr.split(AppConstants.metaDdlTrackingEvent)[1] != null ? Integer.parseInt(pageViewStr.split(AppConstants.metaDdlTrackingEvent)[1]) : id;

            // Folds promotion ids into groups: 16–19 become 6, 20–23 become 2 and 24–25 become 5.
            // For example, an event whose number is 21 yields 2. Other numbers pass through
            // unchanged.
            if (id == 16 || id == 17 || id == 18 || id == 19) {
                id = 6;//Six
            } else if (id == 20 || id == 21 || id == 22 || id == 23) {
                id = 2;//Second
            } else if (id == 24 || id == 25) {
                id = 5; //Fifth
            }
        }

        // Reached for promotion events and plain names. Null is switched as "" because a String
        // switch on null throws NullPointerException. Only exact names match, so an event string
        // equal to none of them keeps the id computed above.
        switch (pageViewStr == null ? "" : pageViewStr) {
            case "WTFiveOptionOutViewController":
                id = 5;
                break;
            case "WTSixOptionOutViewController":
                id = 6;
                break;
            case "WTOptionOutViewController":
                id = 1;
                break;
            case "WTSevenOptionOutViewController":
                id = 7;
                break;
            case "WTEightOptionOutViewController":
                id = 8;
                break;
            case "WTNineteenOptionOutViewController":
                id = 19;
                break;
            case "WTTwentyOptionOutViewController":
                id = 20;
                break;
            case "WTTwentyoneOptionOutViewController":
                id = 21;
                break;
            case "WTSixteenOptionOutViewController":
                id = 16;
                break;
            case "WTNineOptionOutViewController":
                id = 9;
                break;
            case "WTTenOptionOutViewController":
                id = 10;
                break;
            case "WTEighteenOptionOutViewController":
                id = 18;
                break;
            case "WTThirteenOptionOutViewController":
                id = 13;
                break;
            case "WTTwelveOptionOutViewController":
                id = 12;
                break;
            case "WTFifteenOptionOutViewController":
                id = 15;
                break;
            case "WTTwentysevenOptionOutViewController":
                id = 27;
                break;
            case "WTFiftyOptionOutViewController":
                id = 50;
                break;
            case "WTFourOptionOutViewController":
                id = 4;
                break;
            case "WTThirdOptionOutViewController":
                id = 3;
                break;
            case "WTSecOptionOutViewController":
                id = 2;
                break;
            case "WTTwentyfourOptionOutViewController":
                id = 24;
                break;
            case "WTTwentyfiveOptionOutViewController":
                id = 25;
                break;
            case "WTTwentysixOptionOutViewController":
                id = 26;
                break;
            case "WTFourteenOptionOutViewController":
                id = 14;
                break;
            case "WTElevenOptionOutViewController":
                id = 11;
                break;
            case "WTTwentyeightOptionOutViewController":
                id = 28;
                break;
            case "WTSeventeenOptionOutViewController":
                id = 17;
                break;
            case "WTFourtyOptionOutViewController":
                id = 40;
                break;
            case "WTFourtyoneOptionOutViewController":
                id = 41;
                break;
            case "WTFourtytwoOptionOutViewController":
                id = 42;
                break;
            case "WTFourtythreeOptionOutViewController":
                id = 43;
                break;
            case "WTFourtyfourOptionOutViewController":
                id = 44;
                break;
            case "WTFourtyfiveOptionOutViewController":
                id = 45;
                break;
            case "WTFourtysixOptionOutViewController":
                id = 46;
                break;
            case "WTFourtynineOptionOutViewController":
                id = 49;
                break;
            case "WTFourtyeightOptionOutViewController":
                id = 48;
                break;
            case "WTFourtysevenOptionOutViewController":
                id = 47;
                break;
            case "WTTwentythreeOptionOutViewController":
                id = 23;
                break;
            case "WTTwentytwoOptionOutViewController":
                id = 22;
                break;
            case "WTTwentynineOptionOutViewController":
                id = 29;
                break;
            case "WTThirtyfiveOptionOutViewController":
                id = 35;
                break;
            case "WTThirtythreeOptionOutViewController":
                id = 33;
                break;
            case "WTThirtysixOptionOutViewController":
                id = 36;
                break;
            case "WTThirtyOptionOutViewController":
                id = 30;
                break;
            case "WTThirtyoneOptionOutViewController":
                id = 31;
                break;
            case "WTThirtytwoOptionOutViewController":
                id = 32;
                break;
            case "WTThirtysevenOptionOutViewController":
                id = 37;
                break;
            case "WTThirtyeightOptionOutViewController":
                id = 38;
                break;
            case "WTThirtynineOptionOutViewController":
                id = 39;
                break;
            case "WTThirtyfourOptionOutViewController":
                id = 34;
                break;
            default:
                break;
        }

        return id;
    }


    /**
     * Returns the reversed key followed by the reversed value, each passed separately through
     * reverseString; null comes back unchanged. For example, "abc" contributes "2cba" after the
     * key part.
     */
    public static String buildKeyedValue(String value) {
        if (value != null) {
            String reversedAppKey = reverseString("YOUR_APP_KEY");
            String reversedValue = reverseString(value);
            return reversedAppKey.concat(reversedValue);
        } else {
            return value;
        }
    }

    /**
     * Builds the reversal by prepending each character in turn. The input must not be null.
     */
    private static String reverseString(String value) {
        String reversedValue = "";
        for (int i = 0; i < value.length(); i++) {
            reversedValue = value.charAt(i) + reversedValue;
        }
        if (reversedValue.trim().length() > 0) {
            // Output that is empty or only whitespace returns the input as is. Inputs shorter than
            // 10 characters get their length minus one as a prefix: "abc" gives "2cba". Inputs of
            // 10 or more characters get no prefix.
            if (value.length() < 10) {
                return ((value.length() - 1) + reversedValue);
            }
            return (reversedValue);
        } else {
            return value;
        }
    }

    private static void enableView(View view) {
        view.setEnabled(true);
    }

    /**
     * Disables the view now and posts its re-enabling to the view's queue 500 ms later, so taps
     * during that window are ignored.
     */
    public static void disableViewBriefly(View view) {
        view.setEnabled(false);
        view.postDelayed(() -> enableView(view), 500);
    }


    /**
     * Off the main thread the runnable is posted and runs later, so this method returns before it
     * executes. On the main thread it runs synchronously before returning.
     */
    public static void runOnMainThread(Runnable runnable) {
        Thread mainThread = Looper.getMainLooper().getThread();
        Thread currentThread = Thread.currentThread();
        if (currentThread != mainThread) {
            new Handler(Looper.getMainLooper()).post(runnable);
        } else {
            // run on same thread
            runnable.run();
        }
    }

    /** True when the user holds a package that has not expired. */
    public static boolean hasActiveSubscription(Context context, User user) {
        // A missing or empty package list means no subscription. A package with a null expiry
        // counts as active, as does any expiry later than the current epoch-millisecond time. The
        // first such package ends the search.
        if (user == null || user.getPackages() == null)
            return false;
        for (User.UserPackage userPackage : user.getPackages()) {
            if (userPackage.getExpiryDate() == null || userPackage.getExpiryDate() > System.currentTimeMillis())
                return true;
        }
        return false;
    }

    /**
     * Sends the logged-in user's Firebase installation id to the backend as a user preference.
     *
     * @param context app context
     */
    public static void syncInstallationPreference(Context context) {
        // Nothing is sent unless a logged user with an id exists. The body is {"userId": the id as
        // a string, "installationId": the stored preference}.
        User loggedUser = SdkProvider.initPreferenceManager(context).getLoggedUser();
        if (loggedUser != null && loggedUser.getUserId() != null && context != null) {
            AppPreferences mPrefs = AppPreferences.getInstance(context);
            String installationId = mPrefs.getStringPref("pref_key_firebase_installation_id");
            JSONObject jsonObject = new JSONObject();
            // A failure while filling the JSON is swallowed, and the request still goes out with
            // whatever fields were set.
            try {
                jsonObject.put("userId",String.valueOf(loggedUser.getUserId()));
                jsonObject.put("installationId", installationId);
            } catch (Exception e) {
            }
            // The update is asynchronous and both outcomes are ignored, so callers get no signal
            // and nothing here retries.
            SdkProvider.initOttSdk(context).getUserManager().updateUserPreference(jsonObject, new UserManager.UserCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    // nothing to do on success
                }

                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    // failures are ignored
                }
            });
        }
    }
}
