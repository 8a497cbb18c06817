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

    private ActivityController<?> current;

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
            View target = find(activity.getWindow().getDecorView(), text);
            if (target == null) throw new AssertionError("nothing to tap reads \"" + text + "\" on " + activity.getClass().getSimpleName());
            System.out.println("tap: " + text);
            target.performClick();
            intent = settle(app);
        }
    }

    /** Lets the app run (main looper, its timers, background requests) until it starts an activity or goes quiet. */
    private Intent settle(Context app) throws InterruptedException {
        long quietSince = System.currentTimeMillis();
        for (int i = 0; i < 600; i++) {
            // Busy while the main looper has work or a backend request is in flight (its answer comes back to it).
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle() || RestAdapter.getInstance(app).getHttpClient().dispatcher().runningCallsCount() > 0;
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) return next;
            if (busy) quietSince = System.currentTimeMillis();
            if (System.currentTimeMillis() - quietSince > Long.getLong("launcher.quietMs", 4000)) break;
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
        String line = name + ": " + String.join(" | ", texts);
        screens.add(line);
        System.out.println("screen: " + line);
        File dir = new File(System.getProperty("launcher.out", "target/launch"));
        dir.mkdirs();
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            File png = new File(dir, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getPath());
        }
    }

    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), out);
        }
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equalsIgnoreCase(String.valueOf(((TextView) v).getText()).trim())) {
            View c = v;
            while (c != null && !c.isClickable() && c.getParent() instanceof View) c = (View) c.getParent();
            return c != null && c.isClickable() ? c : v;
        }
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
