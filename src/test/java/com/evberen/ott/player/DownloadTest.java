package com.evberen.ott.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evberen.ott.Launcher;
import com.evberen.ott.LauncherApplication;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.database.OfflineDownloadsListEntity;
import com.evberen.ott.enums.PageType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.player.offlinedownload.OfflineDownloadData;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.NavigationUtils;
import com.google.android.exoplayer2.Player;
import com.evberen.ott.R;

import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.payments.OrderIdResponse;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import app.download.OfflineDownloadsFragment;

/** Job 26: a title downloaded from the player, kept for offline viewing, listed and played back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = LauncherApplication.class)
public class DownloadTest extends PlayerTestSupport {

    @Test
    public void aDownloadIsStoredListedAndPlaysBackFromTheDownloads() throws Exception {
        launchHome();
        Launcher.signIn("asha@example.com", "coral123");
        main.goToDetail("movie/the-reef-keeper");
        awaitPlaybackState(Player.STATE_READY);
        // The title plays to its end (the stub's stream lasts a minute; the seek bar dragged there), then downloads.
        player().player.seekTo(player().player.getDuration() - 1000);
        awaitTrue("played to its end", () -> player().player == null);

        View meta = metaInfo().getView();
        Launcher.touch(meta.findViewById(R.id.offline_download_layout));
        awaitTrue("track dialog", () -> dialogWith(R.id.track_selection_dialog_ok_button) != null);
        Dialog tracks = dialogWith(R.id.track_selection_dialog_ok_button);
        assertEquals("Download", text(tracks.getWindow().getDecorView(), R.id.tv_title));
        // Beside "Auto" it offers "None", which downloads no track of the page's type.
        assertTrue(dialogTexts().toString(), dialogTexts().containsAll(List.of("Auto", "None")));
        Launcher.touch(tracks.getWindow().getDecorView().findViewById(R.id.track_selection_dialog_ok_button));

        awaitTrue("downloaded", () -> "Downloaded".equals(text(meta, R.id.download_text)));
        assertTrue(server.store().downloadsOf("1001").contains("movie/the-reef-keeper"));
        List<OfflineDownloadsListEntity> rows = storedDownloads();
        assertEquals(1, rows.size());
        assertEquals("The Reef Keeper", rows.get(0).getTitle());
        assertEquals("1001", rows.get(0).getUserId());
        assertFalse(rows.get(0).getDownloadInProgress());

        // A second tap on a downloaded title downloads nothing more.
        Launcher.touch(meta.findViewById(R.id.offline_download_layout));
        assertEquals("Video already downloaded", ShadowToast.getTextOfLatestToast());

        // The player dragged down docks; the drawer's "My Downloads" lists the title. Playing a download needs a
        // subscription.
        main.mWatchWhileLayout.minimize(true);
        run(1000);
        RecyclerView list = openDownloads();
        Launcher.touch(list.getChildAt(0).findViewById(R.id.poster_root));
        assertEquals("You do not have a subscription", ShadowToast.getTextOfLatestToast());
        assertFalse(player().getCurrentPlayingItem() instanceof OfflineDownloadData);

        subscribe("11");
        list = openDownloads();
        Launcher.touch(list.getChildAt(0).findViewById(R.id.poster_root));
        awaitTrue("offline playback", () -> player().player != null && player().getCurrentPlayingItem() instanceof OfflineDownloadData
                && playbackState() == Player.STATE_READY);
        assertEquals(rows.get(0).getTargetPath(), player().player.getCurrentMediaItem().localConfiguration.uri.toString());

        // Back docks the player and its close stops the title; then the title is selected with its row's check box
        // and deleted with the trash icon.
        main.onBackPressed();
        run(1000);
        Launcher.touch(player().getView().findViewById(R.id.close_button));
        run(1000);
        View downloads = main.getSupportFragmentManager().findFragmentById(R.id.contentframe).getView();
        Launcher.touch(list.getChildAt(0).findViewById(R.id.item_checkbox));
        Launcher.touch(downloads.findViewById(R.id.delete_lay));
        awaitTrue("delete asked", () -> dialogWith(R.id.active_button) != null);
        // The confirmation is its layout's width (300dp), not its buttons': its question reads whole.
        View confirmation = (View) dialogWith(R.id.active_button).findViewById(R.id.active_button).getParent();
        assertTrue(confirmation.getWidth() + "px", confirmation.getWidth() >= 300 * confirmation.getResources().getDisplayMetrics().density);
        Launcher.touch(dialogWith(R.id.active_button).getWindow().getDecorView().findViewById(R.id.active_button));
        awaitTrue("deleted", () -> storedDownloads().isEmpty());

        // The toolbar's back image goes back (to the list opened before this one).
        awaitTrue("deleting notice closed", () -> dialogTexts().isEmpty());
        assertNotNull(((ImageView) downloads.findViewById(R.id.toolbar_logo)).getDrawable());
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.contentframe);
        Launcher.touch(downloads.findViewById(R.id.toolbar_logo));
        awaitTrue("back", () -> main.getSupportFragmentManager().findFragmentById(R.id.contentframe) != shown);
    }

    private static List<OfflineDownloadsListEntity> storedDownloads() {
        try {
            return Executors.newSingleThreadExecutor().submit(() -> OTTApplication.getInstance().getOfflineDao().getAllDownloads()).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The downloads screen, as the drawer's "My Downloads" opens it, once it lists a title. */
    private RecyclerView openDownloads() throws Exception {
        Bundle downloads = new Bundle();
        downloads.putString(AppUtils.screenTitle, "My Downloads");
        downloads.putString(AppUtils.pageType, PageType.List.getValue());
        downloads.putString(AppUtils.navFrom, ScreenType.OFFLINE_VIDEO.getValue());
        Fragment before = main.getSupportFragmentManager().findFragmentById(R.id.contentframe);
        NavigationUtils.showScreenFragment(main, ScreenType.OFFLINE_VIDEO, downloads);
        awaitTrue("downloads listed", () -> {
            Fragment list = main.getSupportFragmentManager().findFragmentById(R.id.contentframe);
            if (list == before) return false;
            List<String> texts = new ArrayList<>();
            if (list instanceof OfflineDownloadsFragment && list.getView() != null) Launcher.texts(list.getView(), texts);
            return texts.contains("The Reef Keeper");
        });
        return main.getSupportFragmentManager().findFragmentById(R.id.contentframe).getView().findViewById(R.id.fragment_recycler_view);
    }

    /** An order for the package, paid (as the stub's payment stand-in lets a test do), and the user's details fetched again. */
    private void subscribe(String packageId) throws Exception {
        final Object[] order = new Object[1];
        JSONObject params = new JSONObject();
        params.put("packages", packageId);
        params.put("gateway", "card");
        SdkProvider.accessor.initOttSdk(OTTApplication.getAppContext()).getPaymentManager().getOrderId(params, new PaymentManager.PaymentCallback<OrderIdResponse>() {
            @Override
            public void onSuccess(OrderIdResponse response) {
                order[0] = response;
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                order[0] = error;
            }
        });
        awaitTrue("order", () -> order[0] != null);
        assertTrue(server.markOrderPaid(((OrderIdResponse) order[0]).getOrderId()));
        final Object[] user = new Object[1];
        SdkProvider.accessor.initOttSdk(OTTApplication.getAppContext()).getUserManager().getUserInfo(new UserManager.UserCallback<User>() {
            @Override
            public void onSuccess(User u) {
                user[0] = u;
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                user[0] = error;
            }
        });
        awaitTrue("user details", () -> user[0] != null);
        assertFalse(((User) user[0]).getPackages().isEmpty());
    }
}
