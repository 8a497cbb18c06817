package com.evberen.ott;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.rest.network.RestAdapter;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's host: launches the app from the manifest's launcher activity as Android would, starts each
 * activity that the app itself asks for, and prints every screen reached with its visible texts and a PNG of it.
 * Where the flow waits for the user, the taps given as arguments (the visible text of what to tap) are made in turn.
 * Not a test of the suite (its name doesn't match surefire's includes); run through build/start.sh.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = LauncherApplication.class)
public class Launcher {

    public static void main(String[] args) {
        System.setProperty("launcher.taps", String.join("\n", args));
        org.junit.runner.Result result = JUnitCore.runClasses(Launcher.class);
        // A crash of the app ends the run: its trace is printed.
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The screens reached, in order: "ActivityName[/FragmentName...]: texts". */
    public final List<String> screens = new ArrayList<>();
    private int shot;

    @Test
    public void launch() throws Exception {
        String taps = System.getProperty("launcher.taps", "");
        run(taps.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(taps.split("\n"))));
    }

    /** The controller of the activity the launcher started last: its lifecycle, as Android drives it. */
    public ActivityController<?> current;

    /** Runs the app from its launcher, making the given taps where the flow waits; returns the last activity. */
    public Activity run(List<String> taps) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        return go(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), taps);
    }

    /** Goes on from where the app stands (an activity it has just started, else the last one), making the given taps. */
    public Activity proceed(List<String> taps) throws Exception {
        return go(settle(RuntimeEnvironment.getApplication()), taps);
    }

    private Activity go(Intent intent, List<String> taps) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        while (true) {
            if (intent != null) {
                Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                if (current != null && current.get().isFinishing()) current.pause().stop().destroy();
                current = Robolectric.buildActivity(cls, intent).setup();
            }
            Activity activity = current.get();
            intent = settle(app);
            show(activity);
            if (intent != null) continue;
            if (taps.isEmpty()) return activity;
            String text = taps.remove(0);
            if (text.equals("--relaunch")) {
                System.out.println("relaunch from the launcher");
                intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
                current.pause().stop().destroy();
                current = null;
                continue;
            }
            // The text is looked for in the activity's dialogs on top first, then in the activity's window.
            View target = null;
            List<android.app.Dialog> dialogs = org.robolectric.shadows.ShadowDialog.getShownDialogs();
            for (int i = dialogs.size() - 1; i >= 0 && target == null; i--) {
                android.app.Dialog d = dialogs.get(i);
                if (d.isShowing() && d.getWindow() != null && activity(d.getContext()) == activity) target = find(d.getWindow().getDecorView(), text);
            }
            if (target == null) target = find(activity.getWindow().getDecorView(), text);
            if (target == null) throw new AssertionError("nothing to tap reads \"" + text + "\" on " + activity.getClass().getSimpleName());
            // The tap goes to the text's clickable container, where it has one.
            View c = target;
            while (!c.isClickable() && c.getParent() instanceof View) c = (View) c.getParent();
            if (c.isClickable()) target = c;
            System.out.println("tap: " + text);
            touch(target);
            intent = settle(app);
        }
    }

    /** Lets the app run (main looper, its timers, background requests) until it starts an activity or goes quiet. */
    private Intent settle(Context app) throws InterruptedException {
        long quietSince = System.currentTimeMillis(), quietClock = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i < 600; i++) {
            // Busy while the main looper has work or a backend request is in flight (its answer comes back to it).
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle() || backendBusy();
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) return next;
            if (busy) {
                quietSince = System.currentTimeMillis();
                quietClock = android.os.SystemClock.uptimeMillis();
            }
            // Quiet in real time (background requests) and for 1.5 s of the app's clock (its one-second tap debounce).
            if (System.currentTimeMillis() - quietSince > Long.getLong("launcher.quietMs", 4000)
                    && android.os.SystemClock.uptimeMillis() - quietClock > 1500) break;
            Thread.sleep(20);
        }
        return null;
    }

    private void show(Activity activity) throws Exception {
        StringBuilder name = new StringBuilder(activity.getClass().getSimpleName());
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f.isVisible() && f.getView().isShown()) name.append('/').append(f.getClass().getSimpleName());
            }
        }
        List<String> texts = new ArrayList<>();
        View root = activity.getWindow().getDecorView();
        texts(root, texts);
        // A dialog has a window of its own: its texts follow the activity's, after "dialog:".
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null) {
                texts.add("dialog:");
                texts(d.getWindow().getDecorView(), texts);
            }
        }
        String line = name + ": " + String.join(" | ", texts).replace('\n', ' ');
        screens.add(line);
        System.out.println("screen: " + line);
        File dir = new File(System.getProperty("launcher.out", "target/launch"));
        dir.mkdirs();
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bmp = drawn(root);
            File png = new File(dir, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getPath());
        }
    }

    /** The item of a RecyclerView (a card, a row) that holds the view. */
    public static View item(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The view drawn into a bitmap of its size, as the screen shows it. */
    public static Bitmap drawn(View v) {
        Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bmp));
        return bmp;
    }

    /**
     * Forgets the SDK objects the app keeps in static fields, as a new app process would (Robolectric keeps one class
     * loader for the tests of a run): the SDK instance, its accessors, its HTTP adapter and the app's preferences.
     */
    public static void newProcess() throws ReflectiveOperationException {
        SdkProvider.Companion.clearAll();
        OttSDK.releaseInstance();
        java.lang.reflect.Field adapter = RestAdapter.class.getDeclaredField("mInstance");
        adapter.setAccessible(true);
        adapter.set(null, null);
        java.lang.reflect.Field preferences = com.evberen.ott.utils.AppPreferences.class.getDeclaredField("instance");
        preferences.setAccessible(true);
        preferences.set(null, null);
        com.evberen.ott.utils.AppPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Signs the user in through the SDK call that the sign-in screen makes, running the app until the answer comes (at
     * most 30 s); fails unless the answer is the user.
     */
    public static void signIn(String id, String password) throws InterruptedException {
        Object[] result = new Object[1];
        SdkProvider.accessor.initOttSdk(RuntimeEnvironment.getApplication()).getUserManager().login(id, password, new UserManager.UserCallback<User>() {
            @Override
            public void onSuccess(User user) {
                result[0] = user;
            }

            @Override
            public void onFailure(Error error) {
                result[0] = error;
            }
        });
        for (long end = System.currentTimeMillis() + 30000; result[0] == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        if (!(result[0] instanceof User)) throw new AssertionError("sign-in failed: " + result[0]);
    }

    /** Whether a backend request of the app's SDK is in flight (its answer comes back to the main looper). */
    public static boolean backendBusy() {
        return RestAdapter.getInstance(RuntimeEnvironment.getApplication()).getHttpClient().dispatcher().runningCallsCount() > 0;
    }

    /**
     * Taps v as a finger does: its lists and pages are scrolled so that it lies in the window (as a user's swipe
     * would), then a touch down and up at its centre is dispatched to its window (the activity's or a dialog's), so
     * whatever the window shows at that point takes it. Fails where v has no size or its centre lies outside the window.
     */
    public static void touch(View v) {
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        // The centre of v where the window draws it: through each view's offset, scroll and transform (a docked
        // player is drawn scaled down).
        float[] at = {v.getWidth() / 2f, v.getHeight() / 2f};
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c != v) {
                at[0] -= c.getScrollX();
                at[1] -= c.getScrollY();
            }
            c.getMatrix().mapPoints(at);
            at[0] += c.getLeft();
            at[1] += c.getTop();
        }
        View window = v.getRootView();
        float x = at[0], y = at[1];
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0 || x >= window.getWidth() || y >= window.getHeight() || x < 0 || y < 0) {
            throw new AssertionError("a finger can't tap " + name(v) + ": " + v.getWidth() + "x" + v.getHeight() + " at " + x + "," + y
                    + " in a window of " + window.getWidth() + "x" + window.getHeight() + (v.isShown() ? "" : ", not shown"));
        }
        // A modal dialog of the same activity shown after v's window (the activity's, or an earlier dialog's) lies over
        // it and takes the touch.
        List<android.app.Dialog> dialogs = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            android.app.Dialog d = dialogs.get(i);
            if (d.getWindow() == null) continue;
            if (d.getWindow().getDecorView() == window) break;
            if (d.isShowing() && activity(d.getContext()) == activity(v.getContext())
                    && (d.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) == 0) {
                List<String> texts = new ArrayList<>();
                texts(d.getWindow().getDecorView(), texts);
                throw new AssertionError("a finger can't tap " + name(v) + ": a dialog lies over it: " + texts);
            }
        }
        long now = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent down = android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        android.view.MotionEvent up = android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0);
        window.dispatchTouchEvent(down);
        window.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity activity(Context c) {
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    private static String name(View v) {
        try {
            return v.getId() == View.NO_ID ? v.getClass().getSimpleName() : v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return v.getClass().getSimpleName();
        }
    }

    /** Adds the texts that the visible text views under v show, trimmed, in layout order. */
    public static void texts(View v, List<String> out) {
        if (v == null || !onScreen(v)) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), out);
        }
    }

    /** Whether v is visible and, once laid out, has a size to be seen. */
    static boolean onScreen(View v) {
        return v.getVisibility() == View.VISIBLE && !(v.isLaidOut() && (v.getWidth() == 0 || v.getHeight() == 0));
    }

    /** The first visible text view under v that reads the text (case aside), or null. */
    public static View find(View v, String text) {
        if (!onScreen(v)) return null;
        if (v instanceof TextView && text.equalsIgnoreCase(String.valueOf(((TextView) v).getText()).trim())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
