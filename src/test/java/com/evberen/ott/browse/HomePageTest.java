package com.evberen.ott.browse;

import static org.junit.Assert.assertFalse;

import com.evberen.ott.LauncherApplication;
import com.evberen.ott.fragments.HomeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 13: the home page and a tab page, built from the backend's page content as rails and grids. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = LauncherApplication.class)
public class HomePageTest {

    private Screen screen;

    @After
    public void stop() {
        if (screen != null) screen.server.stop();
    }

    @Test
    public void homeShowsItsRailsAndATabShowsItsOwnPage() throws Exception {
        screen = Screen.launch();
        HomeFragment home = screen.fragment(HomeFragment.class);
        screen.waitFor(home.getView(), "Live TV");
        screen.waitFor(home.getView(), "Coral News");
        screen.waitFor(home.getView(), "Shows");
        screen.waitFor(home.getView(), "Village Doctors");

        screen.tap("Movies");
        HomeFragment movies = screen.fragment(HomeFragment.class);
        screen.waitFor(movies.getView(), "Deep Current");
        screen.waitFor(movies.getView(), "Cane Fields");
        assertFalse("the movies page shows no channels", Screen.has(movies.getView(), "Coral News"));
    }
}
