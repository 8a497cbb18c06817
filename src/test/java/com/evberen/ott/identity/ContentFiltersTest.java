package com.evberen.ott.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evberen.ott.enums.PageType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.utils.AppPreferences;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.Launcher;
import com.evberen.ott.LauncherApplication;
import com.evberen.ott.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 11: the content partner filter keeps at least one partner and saves the choice, which the pages and the reopened screen follow. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = LauncherApplication.class)
public class ContentFiltersTest {
    private IdentityFlow user;

    @Before
    public void setUp() throws Exception {
        user = new IdentityFlow();
    }

    @After
    public void tearDown() {
        user.stop();
    }

    @Test
    public void thePartnerChoiceIsSaved() throws Exception {
        user.activity = user.launcher.run(new ArrayList<>(Arrays.asList("Get started", "Start")));
        Launcher.signIn("6797001001", "coral123");
        moviesToTheEnd();
        assertTrue(user.screen(), user.screen().contains("Coral Kings"));
        // The account page's "content filter" item opens the screen through this router call.
        Bundle args = new Bundle();
        args.putString(AppUtils.screenTitle, "Content Filter");
        args.putString(AppUtils.pageType, PageType.Content.getValue());
        args.putString(AppUtils.screenType, ScreenType.CONTENT_FILTER.getValue());
        NavigationUtils.showScreenFragment((FragmentActivity) user.activity, ScreenType.CONTENT_FILTER, args);
        user.tap();
        assertTrue(user.screen(), user.screen().startsWith("MainActivity/ContentPartnerFragment: TideWave |"));

        user.tap("TideWave", "SunReel", "Save");
        assertEquals("Select at least one partner", user.toast());

        user.tap("TideWave", "Save");
        assertEquals(" Preferences updated", user.toast());
        assertTrue(user.screen(), user.screen().startsWith("MainActivity/OverlayFragment"));
        assertEquals("tidewave", AppPreferences.getInstance(user.activity).getStringPref("SUBSCRIBED_CONTENT_PARTNERS"));
        // The pages now leave out the other partner's title (once the day's offer, shown over home, is closed).
        user.clickInDialog(R.id.closeDialogIv);
        moviesToTheEnd();
        assertTrue(user.screen(), user.screen().contains("Deep Current") && !user.screen().contains("Coral Kings"));

        // Reopened, the screen ticks the saved partners only.
        NavigationUtils.showScreenFragment((FragmentActivity) user.activity, ScreenType.CONTENT_FILTER, args);
        user.tap();
        assertEquals(Arrays.asList("TideWave"), ticked());
        user.tap("SunReel", "TideWave", "Save");
        NavigationUtils.showScreenFragment((FragmentActivity) user.activity, ScreenType.CONTENT_FILTER, args);
        user.tap();
        assertEquals(Arrays.asList("SunReel"), ticked());
    }

    /** Opens the Movies tab and scrolls its grid to the last title (two columns leave the later rows below the window). */
    private void moviesToTheEnd() throws Exception {
        user.tap("Movies");
        RecyclerView grid = (RecyclerView) Launcher.item(Launcher.find(user.activity.getWindow().getDecorView(), "The Reef Keeper")).getParent();
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        user.tap();
    }

    /** The partners that the content filter screen shows ticked. */
    private List<String> ticked() {
        ViewGroup list = user.activity.findViewById(R.id.viewContentPartners);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((CompoundButton) row.findViewById(R.id.language_checkBox)).isChecked()) out.add(((TextView) row.findViewById(R.id.languageTV)).getText().toString());
        }
        return out;
    }
}
