package com.evberen.ott.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evberen.ott.Launcher;
import com.evberen.ott.LauncherApplication;
import com.evberen.ott.epg.EPGView;
import com.evberen.ott.fragments.BottomRenderingDialogFragment;
import com.evberen.ott.fragments.FiltersFragment;
import com.evberen.ott.interfaces.FiltersSelectionListener;
import com.evberen.ott.utils.Preferences;
import com.evberen.ottsdk.model.Filter;
import com.google.gson.Gson;
import com.evberen.ott.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import app.epg.EpgFragment;

/**
 * Job 19: the TV guide tab draws the channels with their programmes; a tapped programme opens its sheet, which records it;
 * its filter button opens the filters.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = LauncherApplication.class)
public class TvGuideTest {

    private Screen screen;

    @After
    public void stop() {
        if (screen != null) screen.server.stop();
    }

    @Test
    public void theGuideShowsChannelsAndProgrammesAndATappedProgrammeOpensItsSheetToRecordIt() throws Exception {
        screen = Screen.launch();
        Launcher.signIn("asha@example.com", "coral123");
        screen.tap("TV Guide");
        EpgFragment fragment = screen.fragment(EpgFragment.class);
        assertNotNull("the guide is open", fragment);
        EPGView guide = fragment.getView().findViewById(R.id.epg);
        draws(guide, "Island Kids");
        List<String> drawn = drawn(guide);
        // Channel names and programme titles (long ones are cut to fit their cell).
        assertTrue(drawn.toString(), drawn.contains("Coral News") && drawn.contains("Island Kids"));
        String[] coralNews = {"Morning Bulletin", "Island Business", "Midday News", "Pacific Weather Watch", "World Report"};
        assertTrue(drawn.toString(), showsOneOf(drawn, coralNews));
        assertTrue(drawn.toString(), showsOneOf(drawn, "Reef Friends", "Counting Coconuts", "Story Canoe"));

        // The first channel's row, where the guide drew one of its programmes.
        float density = guide.getResources().getDisplayMetrics().density;
        float x = -1, y = 64 * density;
        for (int i = 0; i < drawn.size(); i++) {
            if (showsOneOf(List.of(drawn.get(i)), coralNews)) x = drawnX.get(i) - guide.getScrollX() + 4 * density;
        }
        assertTrue(drawn.toString(), x >= 0);
        long t = SystemClock.uptimeMillis();
        guide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        guide.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        BottomRenderingDialogFragment sheet = null;
        for (long end = System.currentTimeMillis() + 20000; sheet == null && System.currentTimeMillis() < end; ) {
            screen.run(300);
            sheet = screen.fragment(BottomRenderingDialogFragment.class);
        }
        assertNotNull("the programme's sheet is open", sheet);
        View view = sheet.getDialog().getWindow().getDecorView();
        screen.waitFor(view, "Watch now");
        // The channel's programme at the tapped time (the one on air is the channel itself).
        String title = ((TextView) view.findViewById(R.id.alert_message)).getText().toString();
        assertTrue(title, List.of("Coral News", "Morning Bulletin", "Island Business", "Midday News", "Pacific Weather Watch", "World Report").contains(title));

        // Signed in, the sheet records the programme (the channel's: the one on air): Record opens its form, whose Record sets it.
        screen.tap(view, "\u25cf Record");
        screen.tap(view, "Record");
        for (long end = System.currentTimeMillis() + 20000; screen.server.store().recordingsOf("1001").isEmpty() && System.currentTimeMillis() < end; ) {
            screen.run(300);
        }
        assertTrue("the programme is recorded", screen.server.store().recordingsOf("1001").stream().anyMatch(p -> p.startsWith("program/coral-news/")));

        sheet.dismiss();
        screen.run(500);
        // The day tabs scroll, each reading its day on one line.
        TabLayout tabs = fragment.getView().findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView day = tabs.getTabAt(i).getCustomView().findViewById(R.id.customFontTabLayout);
            assertEquals(day.getText().toString(), 1, day.getLineCount());
        }

        // The app is paused (a dialog of the system over it) and resumed.
        screen.launcher.current.pause().resume();
        screen.run(500);

        // The filters are the guide's channels' genres and languages: one genre keeps its channel, Select all brings back all.
        screen.touch(fragment.getView().findViewById(R.id.epgFiltersFab));
        List<String> row = new ArrayList<>(); // a filter row reads its value, beside its box
        Launcher.texts((View) screen.waitFor("News").getParent(), row);
        assertEquals("[News]", row.toString());
        screen.tap("News");
        screen.tap("Apply");
        String[] islandKids = {"Reef Friends", "Counting Coconuts", "Story Canoe"};
        assertTrue(drawn(guide).toString(), draws(guide, coralNews) && !showsOneOf(drawn(guide), islandKids));
        // Unticked again, News filters no more: every channel is back (and ticked once more, it filters again).
        screen.touch(fragment.getView().findViewById(R.id.epgFiltersFab));
        screen.tap("News");
        screen.tap("Apply");
        assertTrue(drawn(guide).toString(), draws(guide, islandKids));
        screen.touch(fragment.getView().findViewById(R.id.epgFiltersFab));
        screen.tap("News");
        screen.tap("Apply");
        assertTrue(drawn(guide).toString(), draws(guide, coralNews) && !showsOneOf(drawn(guide), islandKids));
        screen.touch(fragment.getView().findViewById(R.id.epgFiltersFab));
        screen.tap("Select all");
        screen.tap("Apply");
        assertTrue(drawn(guide).toString(), draws(guide, islandKids) && showsOneOf(drawn(guide), coralNews));
        // The Tomorrow tab then moves the guide on to tomorrow (as the screen's next frame draws it), with its programmes.
        int today = guide.getScrollX();
        screen.touch(tabs.getTabAt(2).view);
        View frame = (View) guide.getParent();
        frame.draw(new Canvas(Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888)));
        assertTrue(today + " -> " + guide.getScrollX(), guide.getScrollX() > today && draws(guide, coralNews));
        unTickingEverySavedValueOfAFilterSavesItAsNone();
    }

    /** Whether the guide draws one of the texts (as showsOneOf), waiting up to 20 s for it. */
    private boolean draws(EPGView guide, String... texts) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !showsOneOf(drawn(guide), texts) && System.currentTimeMillis() < end; ) {
            screen.run(300);
        }
        return showsOneOf(drawn(guide), texts);
    }

    /** Whether one of the titles is drawn, whole or cut to fit its cell ("Island Bu…"). */
    private static boolean showsOneOf(List<String> drawn, String... titles) {
        for (String text : drawn) {
            for (String title : titles) {
                if (text.equals(title) || text.endsWith("…") && text.length() > 2 && title.startsWith(text.substring(0, text.length() - 1))) return true;
            }
        }
        return false;
    }

    /** Where drawn() saw each text start (in the guide's scrolled coordinates). */
    private final List<Float> drawnX = new ArrayList<>();

    /** The texts the guide draws (it paints its cells on a canvas). */
    private List<String> drawn(EPGView guide) {
        List<String> texts = new ArrayList<>();
        drawnX.clear();
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, guide.getWidth()), Math.max(1, guide.getHeight()), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
                drawnX.add(x);
                super.drawText(text, x, y, paint);
            }
        };
        guide.draw(canvas);
        return texts;
    }

    /** A screen that opens the guide's filters dialog (the dialog reports back to it). */
    public static class Guide extends Fragment implements FiltersSelectionListener {
        @Override
        public void onSaveFilters(String filters) {
        }
    }

    /** The guide's filters dialog: a saved filter whose every value is unticked is saved as none. */
    private void unTickingEverySavedValueOfAFilterSavesItAsNone() throws Exception {
        Preferences.instance(screen.activity).setStringPreference("genre", "news");
        Guide guide = new Guide();
        screen.activity.getSupportFragmentManager().beginTransaction().add(guide, "guide").commitNow();
        FiltersFragment filters = FiltersFragment.newInstance();
        filters.setFiltersList(new ArrayList<>(List.of(new Gson().fromJson("{\"title\":\"Genre\",\"code\":\"genre\",\"filterItems\":[{\"code\":\"news\",\"title\":\"News\"}]}", Filter.class))));
        filters.setTargetFragment(guide, 333);
        filters.show(screen.activity.getSupportFragmentManager(), "filters");
        screen.tap("News");
        screen.tap("Apply");
        assertEquals("", Preferences.instance(screen.activity).getStringPreference("genre"));
    }
}
