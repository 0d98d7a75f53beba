package com.sy277.apk.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import com.sy277.app.base.BaseSplashActivity;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.login.LoginFragment;
import com.sy277.app.core.view.main.MainActivity;
import com.sy277.backend.Backend;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start (issue 18): MasterApp, the splash and its countdown, the main screen and its bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    private static final Backend BACKEND;

    static {
        try {
            BACKEND = Backend.start(0);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("sy277.api", BACKEND.url());
    }

    @Test
    public void splashCountsDownThenOpensMainWithItsBottomBar() {
        assertTrue(ApplicationProvider.getApplicationContext() instanceof MasterApp);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(BaseSplashActivity.COUNT_DOWN_SECONDS - 1));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.findViewById(com.sy277.app.R.id.bnl).isShown());
    }

    @Test
    public void rechargeTabAsksForLoginWhenLoggedOut() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clearNextStartedActivities();
        main.selectTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(FragmentHolderActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(LoginFragment.class, login.getSerializableExtra(FragmentHolderActivity.FRAGMENTCLASS));
    }
}
