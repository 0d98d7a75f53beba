/*
 * Drives the app's start as a single Robolectric run whose output is files rather than assertions.
 * Each step moves the paused main-looper clock forward with idle. write then captures the
 * activity's decor view and any dialogs that are new since the previous write, saving each as a
 * PNG plus a text tree of its views and Compose semantics nodes. The shown counter is the only
 * state kept between writes. idle moves virtual time only, while write also sleeps in real time so
 * that work on other threads can post back to the main looper.
 */
package com.sy277.apk.master;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.test.core.app.ApplicationProvider;
import com.sy277.app.ScreenHelper;
import com.sy277.app.base.BaseSplashActivity;
import com.sy277.app.core.view.main.MainActivity;
import com.sy277.backend.Backend;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.time.Duration;
import java.util.Map;
import kotlin.Function;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (README: bash build/start.sh), not a test: starts the backend stand-in, launches the
 * app under Robolectric from the launcher activity the manifest names (after the manifest's content
 * providers, as Android does), lets the splash run its
 * course and the main screen show, then opens each tab of the bottom bar. Each screen (and each
 * dialog on it) is written under target/start/ as a PNG and its view and semantics tree as text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class StartApp {

    /**
     * Static, so the server is created once with the class; start shuts it down at the end.
     */
    private static final Backend BACKEND = Backend.forApp();

    /**
     * The path is relative to the working directory; files from an earlier run with the same names
     * are overwritten.
     */
    private final File dir = new File("target/start");
    /**
     * The number of entries in ShadowDialog's shown list that earlier writes have already handled.
     */
    private int shown;

    @Test
    public void start() throws Exception {
        dir.mkdirs();
        Context app = ApplicationProvider.getApplicationContext();
        // The content providers are created before the launcher activity, in the order Android
        // uses.
        ScreenHelper.createProviders(app);
        // The activity class is loaded by the name in the launch intent, so the run follows
        // whichever launcher activity the manifest declares.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        idle(1);
        write("1-splash", splash);
        // After the full countdown the splash has asked for the next activity. Robolectric records
        // that request instead of launching it, so MainActivity is built by hand from the recorded
        // intent.
        idle(BaseSplashActivity.COUNT_DOWN_SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle(3);
        write("2-main", main);
        // Tabs are selected as i + 1, so "find" is tab 1. Files are numbered from 3, after
        // 1-splash and 2-main: for example 3-tab-find and 6-tab-me.
        String[] tabs = {"find", "cloud", "recharge", "me"};
        for (int i = 0; i < tabs.length; i++) {
            main.selectTab(i + 1);
            idle(3);
            // getNextStartedActivity removes the intent it returns. If the tab started an activity
            // (such as login), that screen is built and written; otherwise the main activity
            // itself is written.
            Intent opened = shadowOf(main).getNextStartedActivity();
            Activity screen = opened == null ? main : Robolectric.buildActivity(
                    Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened).setup().get();
            idle(2);
            write((i + 3) + "-tab-" + tabs[i], screen);
        }
        BACKEND.shutdown();
        System.out.println("The screens are in " + dir.getAbsolutePath());
    }

    /**
     * Runs every main-looper task that falls due within that many seconds of virtual time.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Writes the activity's window and each dialog shown since the last call. */
    private void write(String name, Activity activity) throws Exception {
        // pictures load on Glide's threads: let them arrive without moving the clock on
        for (int i = 0; i < 40; i++) {
            // 40 rounds of 50 ms give about 2 seconds of real time, with the looper drained
            // between sleeps so that image callbacks run.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        write(name, activity.getWindow().getDecorView());
        int k = 0;
        // The sublist covers only dialogs shown since the last write; a dialog already dismissed
        // is skipped but still counted. k numbers the written dialogs from 1.
        for (Dialog dialog : ShadowDialog.getShownDialogs().subList(shown, ShadowDialog.getShownDialogs().size())) {
            if (dialog.isShowing()) write(name + "-dialog-" + ++k, dialog.getWindow().getDecorView());
        }
        shown = ShadowDialog.getShownDialogs().size();
    }

    private void write(String name, View root) throws IOException {
        // createBitmap rejects a zero width or height, so a view that has not been laid out gives
        // a 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filling with white first keeps areas the view leaves undrawn from coming out transparent
        // in the PNG.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter out = new PrintWriter(new File(dir, name + ".txt"), "UTF-8")) {
            tree(out, root, "");
        }
        System.out.println("wrote " + name);
    }

    private static void tree(PrintWriter out, View view, String indent) {
        // Invisible and gone views are left out together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // getResourceEntryName throws Resources.NotFoundException, a RuntimeException, for an id
        // that is not in the resources.
        if (view.getId() != View.NO_ID && view.getResources() != null) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made in code has no name
            }
        }
        // Left and top are relative to the parent; a line reads, for example, TextView #title
        // [0,48 360x56] "Home".
        line.append(" [").append(view.getLeft()).append(',').append(view.getTop()).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getContentDescription() != null) line.append(" desc=\"").append(view.getContentDescription()).append('"');
        out.println(line);
        // Compose hosts expose their semantics tree, which is printed unmerged, so every node
        // appears one indent below the host view.
        if (view instanceof RootForTest) {
            semantics(out, ((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), indent + "  ");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) tree(out, group.getChildAt(i), indent + "  ");
        }
    }

    private static void semantics(PrintWriter out, SemanticsNode node, String indent) {
        // Bounds are in pixels relative to the Compose root.
        StringBuilder line = new StringBuilder(indent).append("* ").append(node.getBoundsInRoot());
        for (Map.Entry<? extends SemanticsPropertyKey<?>, ?> e : node.getConfig()) {
            // the actions and lambdas say nothing a reader can see
            if (e.getValue() instanceof AccessibilityAction || e.getValue() instanceof Function) continue;
            line.append(' ').append(e.getKey().getName()).append('=').append(e.getValue());
        }
        out.println(line);
        // Children are indented two more spaces per level, the same step the view tree uses.
        for (SemanticsNode child : node.getChildren()) semantics(out, child, indent + "  ");
    }
}
