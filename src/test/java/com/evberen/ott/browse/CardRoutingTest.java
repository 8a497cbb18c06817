package com.evberen.ott.browse;

import static org.junit.Assert.assertNotNull;

import com.evberen.ott.LauncherApplication;
import com.evberen.ott.fragments.BottomRenderingDialogFragment;
import com.evberen.ott.fragments.DetailsFragment;
import com.evberen.ott.fragments.HomeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 14: a tapped card with a template opens its quick-action sheet (on home and on the Series page); a tapped banner opens its target's page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = LauncherApplication.class)
public class CardRoutingTest {

    private Screen screen;

    @After
    public void stop() {
        if (screen != null) screen.server.stop();
    }

    @Test
    public void aCardOpensItsSheetAndABannerItsDetailsPage() throws Exception {
        screen = Screen.launch();
        screen.tapCard(screen.fragment(HomeFragment.class).getView(), "Village Doctors");
        BottomRenderingDialogFragment sheet = screen.fragment(BottomRenderingDialogFragment.class);
        assertNotNull("the card's sheet is open", sheet);
        screen.waitFor(sheet.getDialog().getWindow().getDecorView(), "Two young doctors run the only clinic on a remote island.");
        screen.waitFor(sheet.getDialog().getWindow().getDecorView(), "Episodes");
        sheet.dismiss();
        screen.run(500);

        screen.tapBanner(1);
        DetailsFragment details = screen.fragment(DetailsFragment.class);
        assertNotNull("the banner opened the details page", details);
        screen.waitFor(details.getView(), "Two young doctors run the only clinic on a remote island.");

        screen.activity.onBackPressed();
        screen.run(1000);
        screen.tap(screen.activity.findViewById(com.evberen.ott.R.id.tabRecyclerView), "Series");
        HomeFragment series = (HomeFragment) screen.activity.getSupportFragmentManager().findFragmentById(com.evberen.ott.R.id.contentframe);
        screen.tapCard(series.getView(), "Village Doctors");
        assertNotNull("the Series card opened its sheet; the app shows " + screen.texts(), screen.fragment(BottomRenderingDialogFragment.class));
    }
}
