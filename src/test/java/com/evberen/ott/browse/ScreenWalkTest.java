package com.evberen.ott.browse;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evberen.ott.LauncherApplication;
import com.evberen.ott.R;
import com.evberen.ott.fragments.BottomRenderingDialogFragment;
import com.evberen.ott.fragments.DetailsFragment;
import com.evberen.ott.fragments.HomeFragment;
import com.evberen.ott.fragments.SearchFragment;

import app.epg.EpgFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens within three touches of the start on a phone of 360x740 dp, drawn for real: each way in is taken by a
 * finger's touch (which fails on a control with no size, outside the window or under a dialog), each touch reaches
 * what it aims at (the page it opens shows), and every control the code listens on and every text shown has a size and
 * lies in the window.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi", application = LauncherApplication.class)
public class ScreenWalkTest {

    private Screen screen;

    @After
    public void stop() {
        if (screen != null) screen.server.stop();
    }

    @Test
    public void theScreensNearTheStartCanBeUsedByTouch() throws Exception {
        screen = Screen.launch();
        View tabs = screen.activity.findViewById(R.id.oldTabLayout);
        checkControls(screen.activity);

        screen.tap(tabs, "Movies");
        screen.waitFor(screen.fragment(HomeFragment.class).getView(), "Harbour Lights");
        checkControls(screen.activity);
        screen.tap(tabs, "TV Guide");
        assertTrue("the guide is open", screen.fragment(EpgFragment.class) != null && screen.fragment(EpgFragment.class).isVisible());
        checkControls(screen.activity);
        screen.tap(tabs, "Search");
        assertNotNull("the search page is open", screen.fragment(SearchFragment.class));
        checkControls(screen.activity);

        // A home card opens its sheet, a banner the details page.
        screen.tap(tabs, "Home");
        screen.tapCard(screen.fragment(HomeFragment.class).getView(), "Village Doctors");
        assertNotNull("the card's sheet is open", screen.fragment(BottomRenderingDialogFragment.class));
        checkControls(screen.activity);
        screen.fragment(BottomRenderingDialogFragment.class).dismiss();
        screen.run(500);
        screen.tapBanner(1);
        assertNotNull("the banner opened the details page", screen.fragment(DetailsFragment.class));
        checkControls(screen.activity);

        // The account tab's Sign in opens the sign-in page, a screen of its own.
        screen.activity.onBackPressed();
        screen.run(1000);
        screen.tap(tabs, "Account");
        checkControls(screen.activity);
        screen.tap("Sign in");
        Activity signIn = screen.launcher.proceed(new ArrayList<>());
        assertTrue("the sign-in page shows: " + screen.launcher.screens, screen.launcher.screens.get(screen.launcher.screens.size() - 1).contains("Proceed"));
        checkControls(signIn);
    }

    /**
     * Fails where a shown view that code listens on, or a text, has no size (an empty container aside: it holds nothing
     * to tap), or lies outside the window with no list or scroll to bring it in.
     */
    private static void checkControls(Activity activity) {
        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null) roots.add(d.getWindow().getDecorView());
        }
        List<String> faults = new ArrayList<>();
        for (View root : roots) controls(root, root, faults);
        assertTrue(activity.getClass().getSimpleName() + ": " + faults, faults.isEmpty());
    }

    private static void controls(View v, View root, List<String> faults) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.hasOnClickListeners() || v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0) {
            Rect at = rect(v);
            boolean scrolls = false;
            Rect clip = new Rect(0, 0, root.getWidth(), root.getHeight());
            for (View p = v; p.getParent() instanceof View; ) {
                p = (View) p.getParent();
                scrolls |= p instanceof RecyclerView || p instanceof ScrollView || p instanceof NestedScrollView
                        || p instanceof HorizontalScrollView || p instanceof ViewPager || p instanceof AbsListView;
                if (!scrolls && !clip.intersect(rect(p))) clip.setEmpty();
            }
            boolean empty = v instanceof ViewGroup && ((ViewGroup) v).getChildCount() == 0;
            if ((v.getWidth() == 0 || v.getHeight() == 0) && !empty) {
                faults.add(name(v) + " is " + v.getWidth() + "x" + v.getHeight() + " px");
            } else if (!scrolls && !clip.contains(at.centerX(), at.centerY())) {
                faults.add(name(v) + " at " + at.toShortString() + " lies outside " + clip.toShortString());
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) controls(((ViewGroup) v).getChildAt(i), root, faults);
        }
    }

    private static Rect rect(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    private static String name(View v) {
        return v.getId() == View.NO_ID ? v.getClass().getSimpleName() : v.getResources().getResourceEntryName(v.getId());
    }
}
