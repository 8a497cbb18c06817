package com.evberen.ott.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evberen.ott.Launcher;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Drives the app for the account-area tests: launches it from the launcher (Launcher), signs a user in with the SDK the
 * app itself set up, follows the activities the app starts, and reads what the user sees.
 */
class AppDriver {
    final Launcher launcher = new Launcher();
    Activity current;

    /** Launches the app and makes the taps; returns the activity the flow rests on. */
    Activity launch(String... taps) throws Exception {
        current = launcher.run(new ArrayList<>(Arrays.asList(taps)));
        return current;
    }

    /**
     * Signs the user in through the app's SDK instance (as the sign-in screen does), opens the app again and picks the
     * profile on "Who's watching" (by its picture, as a user does), closes the day's offer; returns the home screen.
     */
    Activity launchSignedIn(String id, String password, String profile) throws Exception {
        launch();
        Launcher.signIn(id, password);
        // The user opens the app again, now signed in.
        current = launcher.run(new ArrayList<>());
        tapIn(profile, "profile_icon");
        follow();
        // The day's subscription offer, shown over home, is closed as a user would.
        clickInDialog("closeDialogIv");
        return current;
    }

    /** Runs the main looper and lets background requests answer, until nothing happens for a while. */
    static void settle() throws InterruptedException {
        // Quiet for 1.5 s of real time and of the app's clock (its one-second tap debounce).
        long quietSince = System.currentTimeMillis(), quietClock = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i < 300; i++) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle()
                    || Launcher.backendBusy();
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            if (busy) {
                quietSince = System.currentTimeMillis();
                quietClock = android.os.SystemClock.uptimeMillis();
            }
            if (System.currentTimeMillis() - quietSince > 1500 && android.os.SystemClock.uptimeMillis() - quietClock > 1500) return;
            Thread.sleep(20);
        }
    }

    static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        Thread.sleep(20);
    }

    /** Starts the app with the intent (a link, a notification's tap) and follows the activities it starts. */
    Activity open(Intent intent) throws Exception {
        Intent next = intent;
        while (next != null) {
            current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            settle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() == null) next = null;
        }
        return current;
    }

    /** Starts the activity the app asked for last, if any, and makes it the current one. */
    Activity follow() throws InterruptedException {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            try {
                current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            settle();
        }
        return current;
    }

    /** Taps the visible view that reads the text (or its clickable parent), then lets the app run. */
    void tap(String text) throws InterruptedException {
        View v = Launcher.find(current.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("nothing reads \"" + text + "\" on " + screen());
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        touch(v);
    }

    /** Taps the view that reads the text where the screen shows it (some of it inside the window), as a finger does. */
    void tapOnScreen(String text) throws InterruptedException {
        View v = Launcher.find(current.getWindow().getDecorView(), text);
        android.graphics.Rect shown = new android.graphics.Rect();
        if (v == null || !v.getGlobalVisibleRect(shown) || shown.isEmpty()) throw new AssertionError("the screen doesn't show \"" + text + "\": " + screen());
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        touch(v);
    }

    /** Taps the view with the id name in the list row (or other group) that shows the text. */
    void tapIn(String text, String idName) throws InterruptedException {
        View label = Launcher.find(current.getWindow().getDecorView(), text);
        if (label == null) throw new AssertionError("nothing reads \"" + text + "\" on " + screen());
        int id = current.getResources().getIdentifier(idName, "id", current.getPackageName());
        for (View v = label; v.getParent() instanceof View; v = (View) v.getParent()) {
            View target = v.findViewById(id);
            if (target != null) {
                touch(target);
                return;
            }
        }
        throw new AssertionError("no " + idName + " beside \"" + text + "\" on " + screen());
    }

    /** Taps the list row that reads the text, scrolling the screen's lists to it first. */
    void tapRow(String text) throws InterruptedException {
        tapRow(text, null);
    }

    /** Taps, in the list row that reads the text, the view with the id name (a card's picture); the row itself when null. */
    void tapRow(String text, String idName) throws InterruptedException {
        for (RecyclerView list : lists(current.getWindow().getDecorView(), new ArrayList<>())) {
            RecyclerView.Adapter<?> adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                list.scrollToPosition(i);
                // A list squeezed by its screen still lays its rows out as on a tall screen.
                int height = Math.max(list.getHeight(), 4000);
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getTop() + height);
                View row = target(list, text, idName);
                if (row != null) {
                    // Found: the list goes back to its own size, and the row is scrolled into it and touched there.
                    int position = list.getChildAdapterPosition(list.findContainingItemView(row));
                    list.requestLayout();
                    idle();
                    list.scrollToPosition(position);
                    idle();
                    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
                    row = holder == null ? null : target(holder.itemView, text, idName);
                    if (row == null) throw new AssertionError("the row reading \"" + text + "\" is not shown after scrolling to it: " + screen());
                    touch(row);
                    return;
                }
            }
        }
        throw new AssertionError("no row reads \"" + text + "\" on " + screen());
    }

    /** In the row (or group) under scope that shows the text: the view with the id name (the label itself when null), or its clickable container. */
    private View target(View scope, String text, String idName) {
        View row = Launcher.find(scope, text);
        if (row != null && idName != null) {
            int id = current.getResources().getIdentifier(idName, "id", current.getPackageName());
            View label = row;
            row = null;
            for (View v = label; row == null && v != scope && v.getParent() instanceof View; v = (View) v.getParent()) row = v.findViewById(id);
        }
        while (row != null && !row.isClickable() && row != scope && row.getParent() instanceof View) row = (View) row.getParent();
        return row;
    }

    /** Taps v as a finger does (Launcher.touch), then lets the app run. */
    static void touch(View v) throws InterruptedException {
        Launcher.touch(v);
        settle();
    }

    private static List<RecyclerView> lists(View v, List<RecyclerView> out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof RecyclerView) out.add((RecyclerView) v);
        else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** Taps the view with the resource id name (a check box, an icon with no text). */
    void click(String idName) throws InterruptedException {
        touch(view(idName));
    }

    /** The view with the id name that the screen shows (a hidden page's view of that id aside), else the first one. */
    View view(String idName) {
        int id = current.getResources().getIdentifier(idName, "id", current.getPackageName());
        View v = shown(current.getWindow().getDecorView(), id);
        if (v == null) v = current.findViewById(id);
        if (v == null) throw new AssertionError("no " + idName + " on " + screen());
        return v;
    }

    private static View shown(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    String fieldText(String idName) {
        return String.valueOf(((TextView) view(idName)).getText());
    }

    /** Types into the visible text field with the resource id name. */
    void type(String idName, String text) {
        int id = current.getResources().getIdentifier(idName, "id", current.getPackageName());
        EditText field = current.findViewById(id);
        if (field == null) throw new AssertionError("no field " + idName + " on " + screen());
        field.setText(text);
    }

    /** The page (menu code or path) that the content frame shows. */
    String page() {
        Fragment page = ((FragmentActivity) current).getSupportFragmentManager().findFragmentById(com.evberen.ott.R.id.contentframe);
        return page instanceof com.evberen.ott.fragments.HomeFragment ? ((com.evberen.ott.fragments.HomeFragment) page).currentPage : null;
    }

    /** The texts of the dialogs on screen. */
    List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null) Launcher.texts(d.getWindow().getDecorView(), out);
        }
        return out;
    }

    /** Taps the text in the dialog on screen. */
    void tapDialog(String text) throws InterruptedException {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            View v = d.isShowing() && d.getWindow() != null ? Launcher.find(d.getWindow().getDecorView(), text) : null;
            if (v != null) {
                while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                touch(v);
                return;
            }
        }
        throw new AssertionError("no dialog reads \"" + text + "\": " + dialogTexts());
    }

    /** Taps the view with the id name in the dialog on screen that has one. */
    void clickInDialog(String idName) throws InterruptedException {
        int id = current.getResources().getIdentifier(idName, "id", current.getPackageName());
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            View v = d.isShowing() && d.getWindow() != null ? d.getWindow().getDecorView().findViewById(id) : null;
            if (v != null) {
                touch(v);
                return;
            }
        }
        throw new AssertionError("no dialog has " + idName + ": " + dialogTexts());
    }

    /** The visible texts of the current screen. */
    List<String> texts() {
        List<String> out = new ArrayList<>();
        Launcher.texts(current.getWindow().getDecorView(), out);
        return out;
    }

    /** The activity and its visible fragments, and its visible texts. */
    String screen() {
        StringBuilder name = new StringBuilder(current.getClass().getSimpleName());
        if (current instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) current).getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) name.append('/').append(f.getClass().getSimpleName());
            }
        }
        return name + ": " + String.join(" | ", texts());
    }

    /** The view tree under v: class, id name, visibility and text, one view a line (for finding one's way). */
    static String dump(View v) {
        StringBuilder sb = new StringBuilder();
        dump(v, 0, sb);
        return sb.toString();
    }

    private static void dump(View v, int depth, StringBuilder sb) {
        String id = "";
        try {
            if (v.getId() != View.NO_ID) id = v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException ignored) {
        }
        sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName()).append(' ').append(id)
                .append(v.getVisibility() == View.VISIBLE ? "" : v.getVisibility() == View.GONE ? " GONE" : " INVISIBLE")
                .append(' ').append(v.getWidth()).append('x').append(v.getHeight());
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        sb.append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), depth + 1, sb);
        }
    }
}
