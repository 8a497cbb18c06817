package com.evberen.ott.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evberen.ott.Launcher;
import com.evberen.ott.LauncherApplication;
import com.evberen.ott.fragments.CustomFilterDialogFragment;
import com.evberen.ott.fragments.HomeFragment;
import com.evberen.ott.R;
import com.evberen.ott.views.RVPager;
import com.evberen.ottsdk.model.Filter;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Map;

/** Job 13: the home page and a tab page, built from the backend's page content as rails and grids; continue watching's edit. */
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
        // The four banners at its top move on by themselves every 6 s: three times in 19.5 s.
        ((RecyclerView) screen.activity.findViewById(R.id.fragment_recycler_view)).scrollToPosition(0);
        screen.run(500);
        RVPager pager = Screen.pager(home.getView());
        int moves = 0, shown = ((LinearLayoutManager) pager.getLayoutManager()).findLastVisibleItemPosition();
        for (int t = 0; t < 19500; t += 250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            int now = ((LinearLayoutManager) pager.getLayoutManager()).findLastVisibleItemPosition();
            if (now != shown) moves++;
            shown = now;
        }
        assertTrue(moves + " banner moves", moves >= 3);

        screen.tap(screen.activity.findViewById(R.id.oldTabLayout), "Movies"); // the tab, not home's Movies rail
        HomeFragment movies = screen.fragment(HomeFragment.class);
        // Each card of the grid stays in its column, its title in line with its row's (a premium badge lies over the poster).
        ViewGroup grid = (ViewGroup) Launcher.item(screen.waitFor(movies.getView(), "Harbour Lights")).getParent();
        for (int i = 1; i < grid.getChildCount(); i++) {
            View left = grid.getChildAt(i - 1), right = grid.getChildAt(i);
            if (left.getTop() != right.getTop()) continue;
            assertTrue(left.getRight() + " > " + right.getLeft(), left.getRight() <= right.getLeft());
            assertEquals(left.findViewById(R.id.roller_poster_title).getTop(), right.findViewById(R.id.roller_poster_title).getTop());
        }
        screen.waitFor(movies.getView(), "Deep Current");
        screen.waitFor(movies.getView(), "Cane Fields");
        assertFalse("the movies page shows no channels", Screen.has(movies.getView(), "Coral News"));
        assertFalse("home's sub-menu strip stays with home", screen.activity.findViewById(R.id.tabRecyclerView).isShown());
        // Its filters list the values of its titles: choosing a genre leaves that genre's titles only.
        screen.tap("Genre");
        screen.tap("Romance");
        screen.tap("Save");
        screen.waitFor(movies.getView(), "Harbour Lights");
        assertFalse("only romance is left", screen.shows("The Reef Keeper"));

        // Signed in with a title part-watched, home shows it under Continue Watching; its close button removes it.
        Launcher.signIn("6797001001", "coral123");
        Map<String, Integer> watching = screen.server.store().watchingOf("1001");
        watching.put("movie/the-reef-keeper", 600);
        screen.tap("Home");
        View row = Launcher.item(screen.waitFor(screen.fragment(HomeFragment.class).getView(), "Continue Watching"));
        screen.touch(row.findViewById(R.id.close_record));
        screen.tap("Yes");
        assertTrue(watching.isEmpty());
        assertFalse(Screen.has(screen.fragment(HomeFragment.class).getView(), "Continue Watching"));

        // Home's sub-menus, in the strip above it, open their pages over home; back returns to home and its tabs.
        screen.tap(screen.activity.findViewById(R.id.tabRecyclerView), "Series");
        HomeFragment series = (HomeFragment) screen.activity.getSupportFragmentManager().findFragmentById(R.id.contentframe);
        screen.waitFor(series.getView(), "Village Doctors");
        screen.activity.onBackPressed();
        screen.run(1000);
        screen.tap(screen.activity.findViewById(R.id.tabRecyclerView), "Channels");
        HomeFragment channels = (HomeFragment) screen.activity.getSupportFragmentManager().findFragmentById(R.id.contentframe);
        screen.waitFor(channels.getView(), "Island Kids");
        assertFalse(Screen.has(channels.getView(), "Village Doctors"));
        screen.activity.onBackPressed();
        screen.run(1000);
        assertTrue(screen.activity.findViewById(R.id.oldTabLayout).isShown() && screen.activity.findViewById(R.id.tabRecyclerView).isShown());
        aFilterDialogsClearUnticksItsValues();
    }

    /** A section's filter dialog (as a grid opens it): its Clear unticks the chosen values. */
    private void aFilterDialogsClearUnticksItsValues() throws Exception {
        Filter genre = new Gson().fromJson("{\"code\":\"genre\",\"multiSelectable\":true,\"filterItems\":[{\"code\":\"romance\",\"title\":\"Romance\",\"isSelected\":true}]}", Filter.class);
        CustomFilterDialogFragment.newInstance("genre", genre, true).show(screen.activity.getSupportFragmentManager(), "filters");
        screen.tap("Clear");
        assertFalse("Clear unticks the chosen genre", genre.getFilterItems().get(0).getIsSelected());
    }
}
