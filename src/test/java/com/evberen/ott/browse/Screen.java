package com.evberen.ott.browse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evberen.ott.Launcher;
import com.evberen.ott.enums.PageType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.views.RVPager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/**
 * The app as a user sees it: started from the launcher against the stub backend, then read and tapped by the
 * texts its windows show (the activity and any open dialog or sheet), scrolling lists to reach what is off screen.
 */
final class Screen {

    final StubServer server;
    final FragmentActivity activity;
    /** Its launcher, whose controller drives the activity's lifecycle as Android does. */
    Launcher launcher;

    Screen(StubServer server, FragmentActivity activity) {
        this.server = server;
        this.activity = activity;
    }

    /** Starts the stub backend and the app, and taps through the first-run pages and the cookie notice to the main screen. */
    static Screen launch() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty("ott.host", server.url());
        Launcher launcher = new Launcher();
        Activity main = launcher.run(new ArrayList<>(Arrays.asList("Get started", "Start")));
        Screen screen = new Screen(server, (FragmentActivity) main);
        screen.launcher = launcher;
        screen.run(1000);
        return screen;
    }

    /** Opens the user's favourites as the drawer's Favourites item does, through the app's router. */
    void openFavourites() throws InterruptedException {
        Bundle args = new Bundle();
        args.putString(AppUtils.screenTitle, "Favourites");
        args.putString(AppUtils.pageType, PageType.List.getValue());
        args.putString(AppUtils.screenType, ScreenType.FAVOURITES.getValue());
        NavigationUtils.showScreenFragment(activity, ScreenType.FAVOURITES, args);
        run(1500);
    }

    /**
     * Lets the app run for about the given time: its main looper, timers and background requests; then on (up to 20 s
     * more) while a backend request is in flight, and once more for its answer.
     */
    void run(long millis) throws InterruptedException {
        // At least millis of real time (background requests) and of the app's clock (its one-second tap debounce).
        long end = System.currentTimeMillis() + millis, clock = android.os.SystemClock.uptimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end || android.os.SystemClock.uptimeMillis() < clock
                || System.currentTimeMillis() < end + 20000 && Launcher.backendBusy());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The view showing the text, waiting up to 20 s for the app to show it (scrolling lists to reach it). */
    View waitFor(String text) throws InterruptedException {
        return waitFor(null, text);
    }

    /** As waitFor(text), within the given view only (e.g. a fragment's own view), or every window when null. */
    View waitFor(View within, String text) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            View v = within == null ? seek(text) : seekIn(within, text);
            if (v != null) return v;
            run(300);
        }
        throw new AssertionError("the app never showed \"" + text + "\"; it shows: " + texts());
    }

    /** Whether some window shows the text now (scrolling lists to reach it). */
    boolean shows(String text) throws InterruptedException {
        return seek(text) != null;
    }

    /** Taps what shows the text (its nearest clickable parent), then lets the app run. */
    void tap(String text) throws InterruptedException {
        tap(null, text);
    }

    /** As tap(text), within the given view only, or every window when null. */
    void tap(View within, String text) throws InterruptedException {
        View v = waitFor(within, text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        touch(v);
    }

    /** Taps v as a finger does (Launcher.touch), then lets the app run. */
    void touch(View v) throws InterruptedException {
        Launcher.touch(v);
        run(1500);
    }

    /** Taps the card that shows the title within the view, at the card's centre: what lies there takes the tap. */
    void tapCard(View within, String title) throws InterruptedException {
        touch(Launcher.item(waitFor(within, title)));
    }

    /** Taps the home page's banner at the position (its poster takes the tap), waiting for the banners to show. */
    void tapBanner(int position) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; run(300)) {
            RecyclerView page = activity.findViewById(com.evberen.ott.R.id.fragment_recycler_view);
            if (page != null) page.scrollToPosition(0);
            run(300);
            RVPager pager = pager(activity.getWindow().getDecorView());
            if (pager == null || pager.getAdapter() == null || pager.getAdapter().getItemCount() <= position) continue;
            pager.scrollToPosition(position);
            run(300);
            // Tapped at once: the banners move on by themselves.
            RecyclerView.ViewHolder holder = pager.findViewHolderForAdapterPosition(position);
            if (holder == null || !holder.itemView.isShown()) continue;
            Launcher.touch(holder.itemView.findViewById(com.evberen.ott.R.id.poster_image));
            run(1500);
            return;
        }
        throw new AssertionError("no banner " + position + " on the home page; the app shows: " + texts());
    }

    static RVPager pager(View v) {
        if (v instanceof RVPager && v.getVisibility() == View.VISIBLE) return (RVPager) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RVPager found = pager(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Types the text into the first text field shown within the view and presses the keyboard's action key. */
    void type(View within, String text) throws InterruptedException {
        EditText field = field(within);
        if (field == null) throw new AssertionError("no text field to type in; the app shows: " + texts());
        field.requestFocus();
        field.setText(text);
        run(500);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        run(1500);
    }

    private static EditText field(View v) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText found = field(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The fragment of the given class that is on screen (in the activity or a dialog's fragments), or null. */
    <T extends Fragment> T fragment(Class<T> cls) {
        return fragment(activity.getSupportFragmentManager(), cls);
    }

    private static <T extends Fragment> T fragment(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f) && f.isAdded()) return cls.cast(f);
            T child = f.isAdded() ? fragment(f.getChildFragmentManager(), cls) : null;
            if (child != null) return child;
        }
        return null;
    }

    /** Every visible text of every window, for failure messages. */
    List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View root : roots()) Launcher.texts(root, out);
        return out;
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null) roots.add(0, d.getWindow().getDecorView());
        }
        dialogs(activity.getSupportFragmentManager(), roots);
        roots.add(activity.getWindow().getDecorView());
        return roots;
    }

    private static void dialogs(FragmentManager fm, List<View> roots) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                View decor = ((DialogFragment) f).getDialog().getWindow().getDecorView();
                if (!roots.contains(decor)) roots.add(0, decor);
            }
            if (f.isAdded()) dialogs(f.getChildFragmentManager(), roots);
        }
    }

    private View seek(String text) throws InterruptedException {
        for (View root : roots()) {
            View v = seekIn(root, text);
            if (v != null) return v;
        }
        return null;
    }

    /** Finds the text among the laid-out views, else scrolls each list under the root item by item. */
    private View seekIn(View root, String text) throws InterruptedException {
        View v = Launcher.find(root, text);
        if (v != null) return v;
        List<RecyclerView> lists = new ArrayList<>();
        lists(root, lists);
        for (RecyclerView list : lists) {
            int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            for (int i = 0; i < count; i++) {
                list.scrollToPosition(i);
                run(150);
                for (int c = 0; c < list.getChildCount(); c++) {
                    v = seekIn(list.getChildAt(c), text);
                    if (v != null) return v;
                }
            }
        }
        return null;
    }

    private static void lists(View v, List<RecyclerView> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof RecyclerView) {
            out.add((RecyclerView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The text the app last handed to the system's share sheet (the chooser it started) since the last call, or null. */
    String sharedText() {
        String text = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_CHOOSER.equals(next.getAction())) text = ((Intent) next.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        }
        return text;
    }

    /** Whether the laid-out views under the root show the text. */
    static boolean has(View root, String text) {
        return Launcher.find(root, text) != null;
    }
}
