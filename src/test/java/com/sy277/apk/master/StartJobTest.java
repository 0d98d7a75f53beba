/*
 * Tests the app's launch path under Robolectric against a backend started once for the class. Some
 * tests edit the backend's state in place and restore it in finally blocks. Each test builds
 * activities itself: launch waits for the API client and marks a normal start before building
 * MainActivity. await and awaitDialog spin the main looper with short real sleeps, because network
 * replies arrive on other threads. awaitDialog finds a dialog by a view id it contains, so dialogs
 * are told apart by their layouts.
 */
package com.sy277.apk.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.test.core.app.ApplicationProvider;
import com.google.gson.JsonObject;
import com.sy277.app.AppBuildConfig;
import com.sy277.app.LoggedInJobTest;
import com.sy277.app.R;
import com.sy277.app.base.BaseSplashActivity;
import com.sy277.app.config.AppStatusManager;
import com.sy277.app.core.dialog.UpdateHelper;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.login.LoginFragment;
import com.sy277.app.core.view.main.MainActivity;
import com.sy277.app1.view.GameDetailFragment;
import com.sy277.backend.Backend;
import com.tencent.mmkv.MMKV;
import java.io.File;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The start: MasterApp, the splash and its countdown, the main screen, its bottom bar and its launch dialogs. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    /**
     * Static and shared by every test in the class, so state edits made by one test are visible to
     * the others until restored.
     */
    private static final Backend BACKEND = Backend.forApp();

    @Test
    public void splashCountsDownThenOpensMainWithItsBottomBar() {
        // No @Config names an application class, so the manifest's application is the one created.
        assertTrue(ApplicationProvider.getApplicationContext() instanceof MasterApp);
        // a tap on the server's picture opens the main screen with the picture's page
        SplashActivity tapped = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The click runs inside the await condition, so it is repeated on every pass until the
        // splash is finishing.
        LoggedInJobTest.await(() -> {
            tapped.getFlSplash().performClick();
            return tapped.isFinishing();
        });
        // The splash_jump extra carries the picture's page to the main screen.
        assertNotNull(shadowOf(tapped).getNextStartedActivity().getStringExtra("splash_jump"));

        // the countdown leaves without it, once the picture has come too
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits until the splash_screen answer has filled splashJump, so the countdown check below
        // runs with the picture already loaded.
        LoggedInJobTest.await(() -> splashJump(splash) != null);
        // One second short of the countdown the splash must still be open. With a three-second
        // countdown, it is open after 2 seconds and finishing after the third.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(BaseSplashActivity.COUNT_DOWN_SECONDS - 1));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The countdown path opens the main screen without the picture's page, even though it is
        // known.
        assertNull(next.getStringExtra("splash_jump"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.findViewById(com.sy277.app.R.id.bnl).isShown());
    }

    @Test
    public void screenRestoredAfterTheProcessWasKilledRestartsFromTheSplashAndSetsNothingUp() {
        // no entry screen has marked a normal start, as when the system restores a killed app
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.STATUS_FORCE_KILLED);
        // Only create() is run: a restored screen finishes in onCreate, so later lifecycle steps
        // are not needed.
        MainActivity restored = Robolectric.buildActivity(MainActivity.class).create().get();
        assertTrue(restored.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(restored).getNextStartedActivity().getComponent().getClassName());
        // No view was set up, which shows that onCreate stopped before building the screen.
        assertNull(restored.getView());
    }

    @Test
    public void rechargeTabAsksForLoginWhenLoggedOut() {
        MainActivity main = launch();
        // Clearing the recorded intents ensures the next one read is the one the tab opened.
        shadowOf(main).clearNextStartedActivities();
        // Tab 3 is the recharge tab (find, cloud, recharge, me are tabs 1 to 4).
        main.selectTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(FragmentHolderActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(LoginFragment.class, login.getSerializableExtra(FragmentHolderActivity.FRAGMENTCLASS));
    }

    /** A newer version is downloaded and offered; "later" postpones it for the day, a forced one is not postponed. */
    @Test
    public void updateOfferedThenPostponedForTheDayUnlessForced() throws Exception {
        // state() gives the object the server answers from, so edits change its replies; the
        // finally block puts back vercode and isforce.
        JsonObject version = BACKEND.state().obj("version");
        int current = version.get("vercode").getAsInt();
        // Removing the stored postponement makes the first launch offer the update whatever an
        // earlier run recorded.
        MMKV.defaultMMKV().remove(UpdateHelper.DATE_VERSION);
        // One above the build's version code, so the server's version counts as newer.
        version.addProperty("vercode", AppBuildConfig.INSTANCE.getVERSION_CODE() + 1);
        try {
            launch();
            // tvNext only exists in the update dialog; awaitDialog waits until it is showing.
            Dialog offer = awaitDialog(R.id.tvNext);
            assertEquals(version.get("vername").getAsString(), ((TextView) offer.findViewById(R.id.tvVersion)).getText().toString());
            offer.findViewById(R.id.tvNext).performClick();
            assertFalse(offer.isShowing());

            // The downloaded update goes to this file; deleting it lets the next step check
            // whether a second download happens.
            File apk = new File(ApplicationProvider.getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app_update.apk");
            apk.delete();
            launch();
            // One second of virtual time, 2 seconds of real time for other threads, then a final
            // drain. This gives a download time to run, if one were started.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(2000);
            shadowOf(Looper.getMainLooper()).idle();
            // After "later", the same day's launch neither downloads nor shows the offer.
            assertFalse(apk.exists());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());

            // A forced update is offered again despite the postponement, with "later" invisible:
            // still laid out, but not visible or tappable.
            version.addProperty("isforce", 1);
            launch();
            Dialog forced = awaitDialog(R.id.tvNext);
            assertEquals(View.INVISIBLE, forced.findViewById(R.id.tvNext).getVisibility());
        } finally {
            version.addProperty("vercode", current);
            version.addProperty("isforce", 0);
        }
    }

    /** An update whose file the server does not have is not saved as the app and not offered. */
    @Test
    public void updateWhoseFileIsMissingIsNotOffered() throws Exception {
        JsonObject version = BACKEND.state().obj("version");
        int current = version.get("vercode").getAsInt();
        String appdir = version.get("appdir").getAsString();
        MMKV.defaultMMKV().remove(UpdateHelper.DATE_VERSION);
        version.addProperty("vercode", AppBuildConfig.INSTANCE.getVERSION_CODE() + 1);
        // Points the update at a file name the server has no file for.
        version.addProperty("appdir", "{base}download/none.apk");
        File apk = new File(ApplicationProvider.getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app_update.apk");
        apk.delete();
        try {
            launch();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(2000);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(apk.exists());
            // Passes only if no shown dialog is both showing and an update dialog.
            for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d.isShowing() && d.findViewById(R.id.tvNext) != null);
        } finally {
            version.addProperty("vercode", current);
            version.addProperty("appdir", appdir);
        }
    }

    /**
     * A logged-out user first gets the new-user dialog (until "don't show" is ticked), then the
     * pop-up ad; after three launches the pop-up asks for the returning users' entries.
     */
    @Test
    public void newUserDialogThenPopUpAdForNewThenOldUsers() {
        // Clears both stored flags so the run starts as a first-time user, whatever earlier tests
        // left behind.
        MMKV.defaultMMKV().encode("NOT_SHOW_NEW_USER_DIALOG", false);
        MMKV.defaultMMKV().encode("POP_COUNT", 0);
        MainActivity main = launch();
        // cbNoShow only exists in the new-user dialog; ticking it before closing is what keeps it
        // from coming back on later launches.
        Dialog newUser = awaitDialog(R.id.cbNoShow);
        ((CheckBox) newUser.findViewById(R.id.cbNoShow)).setChecked(true);
        newUser.findViewById(R.id.iBtnClose).performClick();
        // For a new user the pop-up's first page opens a game's detail screen.
        assertEquals(GameDetailFragment.class.getName(), tapPopUp(main));

        // Two more launches, each tapping the pop-up; with the first, POP_COUNT must then be 3.
        for (int i = 0; i < 2; i++) tapPopUp(launch());
        assertEquals(3, MMKV.defaultMMKV().decodeInt("POP_COUNT", 0));
        // the returning users' entry is the VIP centre, which asks a logged-out user to log in
        assertEquals(LoginFragment.class.getName(), tapPopUp(launch()));
    }

    /** The main screen as the splash opens it (the splash marks the app as started normally). */
    private static MainActivity launch() {
        // Waits for BaseApp's start-up worker, so requests made by MainActivity have a key and
        // client.
        LoggedInJobTest.apiReady();
        // Without a normal status MainActivity finishes and restarts from the splash, as the
        // restored-screen test shows.
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.STATUS_NORMAL);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the pop-up ad's first page and names the fragment of the screen it opens. */
    private static String tapPopUp(MainActivity main) {
        Dialog pop = awaitDialog(R.id.vp);
        ViewPager2 pages = pop.findViewById(R.id.vp);
        // Lets the pager lay out its pages before one is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(main).clearNextStartedActivities();
        ((RecyclerView) pages.getChildAt(0)).getChildAt(0).performClick();
        assertFalse(pop.isShowing());
        Intent opened = shadowOf(main).getNextStartedActivity();
        // The screen is a FragmentHolderActivity, and its class extra names the fragment shown.
        return ((Class<?>) opened.getSerializableExtra(FragmentHolderActivity.FRAGMENTCLASS)).getName();
    }

    /** The page of the server's splash picture, once splash_screen has answered. */
    private static String splashJump(BaseSplashActivity splash) {
        try {
            // splashJump is private and read by name; renaming it makes every caller fail with an
            // AssertionError.
            java.lang.reflect.Field f = BaseSplashActivity.class.getDeclaredField("splashJump");
            f.setAccessible(true);
            return (String) f.get(splash);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Polls every 20 ms for up to 15 seconds of wall-clock time, draining the looper before each
     * check. Only the newest dialog is examined, so an older matching dialog behind a newer one is
     * not found.
     */
    private static Dialog awaitDialog(int viewId) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing() && d.findViewById(viewId) != null) return d;
            if (System.currentTimeMillis() > end) throw new AssertionError("no dialog");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
