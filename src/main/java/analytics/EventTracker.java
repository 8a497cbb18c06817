package analytics;

import analytics2.AnalyticsTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Named screen and funnel events (sign-in, sign-up, packages, picture-in-picture), sent to the
 * providers switched on in AnalyticsTracker.
 */
public class EventTracker {

    public static final String SIGN_IN_EVENT = "Signin", SIGN_UP_EVENT = "Signup", SIGN_IN_PROMPT = "Signin Prompt", OTP_PROMPT = "OTP Prompt",
            SIGNIN_FROM_PLAYER = "Player>Signin", SIGNIN_FROM_MENU = "Hamburger>Signin", SIGNUP_FROM_PLAYER = "Player>Register",
            SIGNUP_FROM_MENU = "Hamburger>Register", PACKAGES_FROM_PLAYER = "Player>Pay", pipPlayEvent = "pip_play",
            pipPauseEvent = "pip_pause", signUpSuccessEvent = "Signup>Success", signUpFailedEvent = "Signup>Failed";
    public static final String successSuffix = ">Success", failedSuffix = ">Failed", privacyPolicySuffix = ">PrivacyPolicy", statusKey = "Status";

    private static EventTracker instance;

    public static EventTracker getInstance() {
        if (instance == null) {
            instance = new EventTracker();
        }
        return instance;
    }

    public void trackEvent(String eventName, Map attributes) {
        AnalyticsTracker.getInstance().logEventToProviders(eventName, attributes == null ? new HashMap() : attributes);
    }

    public void trackEventWithAttributes(String eventName, Map attributes) {
        trackEvent(eventName, attributes);
    }

    public void trackEvent(String eventName) {
        trackEvent(eventName, null);
    }

    public void track(String eventName) {
        trackEvent(eventName, null);
    }

    public void trackScreen(String screenName) {
        trackEvent(screenName, null);
    }
}
