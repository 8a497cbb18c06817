package com.evberen.ott.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.evberen.ott.Launcher;
import com.evberen.ott.LauncherApplication;
import com.evberen.ott.fragments.DetailsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Set;

/** Job 15: the content details page: the show's texts and episodes, favourite for a signed-in user only, and share. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = LauncherApplication.class)
public class DetailsPageTest {

    private Screen screen;

    @After
    public void stop() {
        if (screen != null) screen.server.stop();
    }

    @Test
    public void detailsShowTheShowWithItsEpisodesAndToggleItsFavourite() throws Exception {
        screen = Screen.launch();
        View details = openVillageDoctors();
        screen.waitFor(details, "Arrival");
        screen.waitFor(details, "Low Tide");
        // A swipe up scrolls the page on, the show still there.
        View scroll = details.findViewById(com.evberen.ott.R.id.main_content);
        long t = SystemClock.uptimeMillis();
        float x = scroll.getWidth() / 2f, y = scroll.getHeight() - 10;
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, 10, 0));
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, 10, 0));
        screen.run(500);
        assertTrue("the page scrolls", scroll.getScrollY() > 0);
        screen.waitFor(details, "Low Tide");
        assertFalse("a guest gets no favourite button", Screen.has(details, "Favourite"));
        // Its header (BACK, the title) stands above the page, at the top; home's strip stays off it.
        View header = screen.activity.findViewById(com.evberen.ott.R.id.details_header);
        for (View v : new View[]{header.findViewById(com.evberen.ott.R.id.imgBack), screen.waitFor(header, "Village Doctors")}) {
            int[] at = new int[2], page = new int[2];
            v.getLocationInWindow(at);
            details.getLocationInWindow(page);
            assertTrue(v.isShown() && at[1] + v.getHeight() <= page[1]);
        }
        assertFalse(screen.activity.findViewById(com.evberen.ott.R.id.tabRecyclerView).isShown());

        Launcher.signIn("6797001001", "coral123");
        screen.activity.onBackPressed();
        screen.run(1000);
        details = openVillageDoctors();
        Set<String> favourites = screen.server.store().favouritesOf("1001");
        // The signed-in user is asked for consent over the page first.
        screen.tap("Start");
        screen.tap(details, "Favourite");
        screen.waitFor(details, "Favourited");
        assertEquals(Set.of("tvshow/village-doctors"), favourites);

        screen.tap(details, "Favourited");
        screen.waitFor(details, "Favourite");
        assertTrue(favourites.isEmpty());

        // Share hands the page's link to the system's share sheet.
        screen.tap(details, "Share");
        String text = screen.sharedText();
        assertTrue(text, text != null && text.endsWith(screen.server.url() + "/web/tvshow/village-doctors"));
    }

    private View openVillageDoctors() throws InterruptedException {
        screen.tapBanner(1);
        DetailsFragment details = screen.fragment(DetailsFragment.class);
        if (details == null) throw new AssertionError("the banner opened no details page; the app shows " + screen.texts());
        screen.waitFor(details.getView(), "Two young doctors run the only clinic on a remote island.");
        return details.getView();
    }
}
