package com.evberen.ott.identity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.evberen.ott.Launcher;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.model.User;
import com.evberen.ott.R;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The identity tests' user: the app started from the launcher against the stub backend, the sign-in screen opened as
 * the onboarding screen's "Sign in" does, text typed into fields and visible texts tapped.
 */
class IdentityFlow {
    final StubServer server;
    final Launcher launcher = new Launcher();
    Activity activity;

    IdentityFlow() throws Exception {
        server = StubServer.start(0);
        System.setProperty("ott.host", server.url());
        System.setProperty("launcher.quietMs", "1500");
    }

    void stop() {
        System.clearProperty("ott.host");
        server.stop();
    }

    /** Launches the app and, on the onboarding screen, opens sign-in through the router call of its "Sign in". */
    IdentityFlow openSignIn() throws Exception {
        activity = launcher.run(new ArrayList<>());
        NavigationUtils.openLoadScreenFlags((FragmentActivity) activity, ScreenType.SIGNIN, AppUtils.navFromHome, "", 33, false, false);
        return tap();
    }

    /** Signs in with e-mail and password from the sign-in screen; the profiles screen follows. */
    IdentityFlow signIn(String email, String password) throws Exception {
        return openSignIn().tap("Sign in with email")
                .type(R.id.userEmailMobileEdittext, email).type(R.id.passwordEditText, password).tap("Proceed");
    }

    /** The user the app holds as signed in, or null. */
    User signedIn() {
        return SdkProvider.accessor.initPreferenceManager(activity).getLoggedUser();
    }

    /** Types into the field of the screen on top (a screen may be added over another that has the same fields). */
    IdentityFlow type(int fieldId, String text) {
        ((TextView) top().findViewById(fieldId)).setText(text);
        return this;
    }

    /** Asserts that the views of the screen on top stand top to bottom in the given order (the order a user fills it in). */
    void assertInFillOrder(int... viewIds) {
        int top = -1;
        for (int id : viewIds) {
            int[] at = new int[2];
            top().findViewById(id).getLocationInWindow(at);
            assertTrue(activity.getResources().getResourceEntryName(id) + " out of order", at[1] > top);
            top = at[1];
        }
    }

    private View top() {
        List<Fragment> fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).isVisible() && fragments.get(i).getView() != null) return fragments.get(i).getView();
        }
        return activity.getWindow().getDecorView();
    }

    /**
     * Taps the visible texts in turn as a finger does (each scrolled into the window first), letting the app run after
     * each; with none, lets the app run.
     */
    IdentityFlow tap(String... texts) throws Exception {
        if (texts.length == 0) activity = launcher.proceed(new ArrayList<>());
        for (String text : texts) {
            View view = Launcher.find(top(), text);
            if (view == null) view = Launcher.find(activity.getWindow().getDecorView(), text);
            if (view == null) throw new AssertionError("nothing to tap reads \"" + text + "\" on " + screen());
            touch(view);
        }
        return this;
    }

    /** Taps the view with the given id (where its text is also another view's, e.g. a screen title). */
    IdentityFlow click(int viewId) throws Exception {
        View view = top().findViewById(viewId);
        return touch(view != null ? view : activity.findViewById(viewId));
    }

    /** Taps the view with the given id in the row (list item) that shows the text, e.g. a profile's avatar by its name. */
    IdentityFlow tapIn(String rowText, int viewId) throws Exception {
        View view = find(top(), rowText);
        while (view.getParent() instanceof View && view.findViewById(viewId) == null) view = (View) view.getParent();
        return touch(view.findViewById(viewId));
    }

    /** Taps the view (or the clickable container of a text) as a finger does (Launcher.touch), then lets the app run. */
    private IdentityFlow touch(View view) throws Exception {
        View c = view;
        while (!c.isClickable() && c.getParent() instanceof View) c = (View) c.getParent();
        if (c.isClickable()) view = c;
        Launcher.touch(view);
        activity = launcher.proceed(new ArrayList<>());
        return this;
    }

    /** The window of the dialog on screen (the app's dialogs are DialogFragments). */
    View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    IdentityFlow typeInDialog(int fieldId, String text) {
        ((TextView) dialog().findViewById(fieldId)).setText(text);
        return this;
    }

    /** Taps the view with the given id in the dialog on screen (the day's offer's close image). */
    IdentityFlow clickInDialog(int viewId) throws Exception {
        return touch(dialog().findViewById(viewId));
    }

    /** Taps the text in the dialog on screen. */
    IdentityFlow tapInDialog(String text) throws Exception {
        return touch(find(dialog(), text));
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The text of the last toast shown. */
    String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The last screen shown: "Activity[/Fragment...]: its visible texts". */
    String screen() {
        return launcher.screens.get(launcher.screens.size() - 1);
    }
}
