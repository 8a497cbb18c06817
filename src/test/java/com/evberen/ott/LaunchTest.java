package com.evberen.ott;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evberen.ott.fragments.OverlayFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app's start as a user meets it, from the manifest's launcher, against the stub backend. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = LauncherApplication.class)
public class LaunchTest {
    private StubServer server;

    @After
    public void tearDown() {
        System.clearProperty("ott.host");
        if (server != null) server.stop();
    }

    @Test
    public void firstRunGoesThroughOnboardingToHomeAndALaterRunStraightToHome() throws Exception {
        server = StubServer.start(0);
        System.setProperty("ott.host", server.url());
        // The intro's page dots stand in a row (a first look at the intro, left as it stands).
        LinearLayout dots = new Launcher().run(new ArrayList<>()).findViewById(R.id.recycler_indicator);
        assertTrue(dots.getChildCount() > 1 && dots.getChildAt(1).getTop() == dots.getChildAt(0).getTop());
        Launcher launcher = new Launcher();
        Activity home = launcher.run(new ArrayList<>(Arrays.asList("Get started", "--relaunch")));

        assertTrue(launcher.screens.toString(), launcher.screens.get(0).startsWith("SplashScreenActivity"));
        assertTrue(launcher.screens.toString(), launcher.screens.get(1).startsWith("OnBoardActivity"));
        String first = launcher.screens.get(2);
        assertTrue(first, first.startsWith("MainActivity/OverlayFragment"));
        for (String tab : new String[]{"Home", "Movies", "Shows", "TV Guide"}) {
            assertTrue(tab + " tab in " + first, first.contains("| " + tab + " |"));
        }
        // The later run: splash, then home again, with no onboarding between.
        assertEquals(5, launcher.screens.size());
        assertTrue(launcher.screens.get(4), launcher.screens.get(4).startsWith("MainActivity/OverlayFragment"));
        assertTrue("home rows from the stub's page", homeRows(home) > 1);
        assertTrue("home's first section and its cards shown", launcher.screens.get(4).contains("Live TV | Coral News"));
    }

    @Test
    public void anUnreachableBackendShowsTheAppsOwnError() throws Exception {
        server = StubServer.start(0);
        System.setProperty("ott.host", server.url());
        server.stop();
        server = null;
        Launcher launcher = new Launcher();
        launcher.run(new ArrayList<>());
        assertEquals(launcher.screens.toString(), 1, launcher.screens.size());
        assertTrue(launcher.screens.get(0), launcher.screens.get(0).startsWith("SplashScreenActivity: dialog: | Error |"));
    }

    private static int homeRows(Activity activity) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof OverlayFragment && f.getView() != null) return rows(f.getView());
        }
        return 0;
    }

    private static int rows(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) return ((RecyclerView) v).getAdapter().getItemCount();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                int n = rows(((ViewGroup) v).getChildAt(i));
                if (n > 0) return n;
            }
        }
        return 0;
    }
}
