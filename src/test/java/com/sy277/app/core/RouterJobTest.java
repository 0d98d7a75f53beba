/*
 * Robolectric tests that drive the app's jump router, its in-app browser with the JS bridge, and
 * the update check on the main screen against an in-process Backend. One Backend is shared across
 * test classes through a system property, and before each test the app status is set to normal.
 * Each test builds activities with Robolectric and then checks either the intents recorded on the
 * shadow activity or, for answers that arrive asynchronously, the result of await. await polls the
 * main looper until a condition holds. Login goes through LoggedInJobTest.logIn using this class's
 * backend.
 */
package com.sy277.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.sy277.app.LoggedInJobTest;
import com.sy277.app.R;
import com.sy277.app.config.AppStatusManager;
import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.browser.BrowserActivity;
import com.sy277.app.core.view.browser.Sy277JSI;
import com.sy277.app.core.view.main.MainActivity;
import com.sy277.app1.view.GameDetailFragment;
import com.sy277.backend.Backend;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The jump router, the in-app browser's JS bridge and the update offer against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterJobTest {

    /**
     * Set once per class by startBackend and read by every test and helper here.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // One backend for the run while it is the one the app is pointed at: the app's user
        // model and HTTP clients outlive a test class.
        Object running = System.getProperties().get("sy277.backend");
        // Reuse needs both checks: the stored object must be a Backend, and its url must equal the
        // sy277.api property. A Backend left from a run aimed at another address is therefore
        // replaced.
        if (running instanceof Backend && ((Backend) running).url().equals(System.getProperty("sy277.api"))) {
            backend = (Backend) running;
            return;
        }
        // Otherwise a new backend is made and stored under the property, where the next class's
        // startBackend finds it.
        backend = Backend.forApp();
        System.getProperties().put("sy277.backend", backend);
    }

    @Before
    public void normalStart() {
        // The splash screen marks a normal start; screens opened without it close at once.
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.STATUS_NORMAL);
    }

    /**
     * Two jumps are tested. A "gameinfo" jump with gameid 1001 must start FragmentHolderActivity
     * carrying GameDetailFragment and a bundle holding 1001. A "url" jump must start
     * BrowserActivity with the target address passed through unchanged.
     */
    @Test
    public void pageTypeJumpsOpenTheScreensTheyName() {
        Activity from = Robolectric.buildActivity(FragmentHolderActivity.class).setup().get();
        AppBaseJumpInfoBean.ParamBean game = new AppBaseJumpInfoBean.ParamBean();
        game.setGameid(1001);
        new AppJumpAction(from).jumpAction(new AppBaseJumpInfoBean("gameinfo", game));
        // getNextStartedActivity removes the intent it returns, so the later call reads only the
        // url jump's intent.
        Intent opened = shadowOf(from).getNextStartedActivity();
        assertEquals(FragmentHolderActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(GameDetailFragment.class, opened.getSerializableExtra(FragmentHolderActivity.FRAGMENTCLASS));
        assertEquals(1001, opened.getBundleExtra(FragmentHolderActivity.FRAGMENTEXTRA).getInt("gameid"));

        AppBaseJumpInfoBean.ParamBean page = new AppBaseJumpInfoBean.ParamBean();
        page.setTarget_url(backend.url() + "page/privacy.html");
        new AppJumpAction(from).jumpAction(new AppBaseJumpInfoBean("url", page));
        opened = shadowOf(from).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(backend.url() + "page/privacy.html", opened.getStringExtra("url"));

    }

    /**
     * After logging in, the browser page must register a Sy277JSI under the name "sdkcall", and
     * its getUserToken must return the token that login produced.
     */
    @Test
    public void browserJsBridgeAnswersWithTheUsersToken() {
        UserInfoVo.DataBean user = logIn("13900000021");
        BrowserActivity browser = openBrowser(backend.url() + "page/privacy.html");
        WebView web = findWebView(browser.getWindow().getDecorView());
        // The shadow returns whatever the activity registered under this name. A missing bridge
        // gives null and fails assertNotNull.
        Sy277JSI bridge = (Sy277JSI) shadowOf(web).getJavascriptInterface("sdkcall");
        assertNotNull(bridge);
        assertEquals(user.getToken(), bridge.getUserToken());
    }

    /** A page whose address has a query keeps it, the user's parameters follow; the bridge opens a game without a tab. */
    @Test
    public void browserAddsTheUserToAPageQueryAndItsBridgeOpensAGame() {
        UserInfoVo.DataBean user = logIn("13900000022");
        BrowserActivity browser = openBrowser(backend.url() + "page/privacy.html?from=a");
        WebView web = findWebView(browser.getWindow().getDecorView());
        // The page's own "?from=a" must come first and the uid must follow it. The trailing "&"
        // checks that more of the user's parameters come after the uid.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("?from=a&uid=" + user.getUid() + "&"));

        ((Sy277JSI) shadowOf(web).getJavascriptInterface("sdkcall")).goGameDetail("1001", "");
        // goGameDetail was called with an empty second argument, and the bridge must still start
        // the game screen with gameid 1001, read from the browser's shadow.
        Intent opened = shadowOf(browser).getNextStartedActivity();
        assertEquals(1001, opened.getBundleExtra(FragmentHolderActivity.FRAGMENTEXTRA).getInt("gameid"));
    }

    /**
     * The backend's version entry is raised to vercode 99999 with isforce 1 before MainActivity
     * starts, so its check sees a newer version. The wait then polls until a showing dialog
     * contains tvVersion.
     */
    @Test
    public void offeredUpdateShowsTheUpdateDialog() {
        JsonObject version = backend.state().obj("version");
        version.addProperty("vercode", 99999);
        version.addProperty("vername", "9.9.9");
        version.addProperty("isforce", 1);
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvVersion) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("9.9.9", ((TextView) dialog.findViewById(R.id.tvVersion)).getText().toString());
        assertEquals("修复已知问题", ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
    }

    /**
     * setup() runs create, start and resume, so the WebView has already been given the url extra
     * when this returns.
     */
    private static BrowserActivity openBrowser(String url) {
        Intent intent = new Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), BrowserActivity.class);
        intent.putExtra("url", url);
        return Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
    }

    /**
     * Depth-first search in child order: it returns the first WebView found, or null when the tree
     * has none.
     */
    private static WebView findWebView(android.view.View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = findWebView(g.getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /** Logs the mobile in with the SMS code the backend sent, as the login page does. */
    private static UserInfoVo.DataBean logIn(String mobile) {
        // Delegates to the shared login helper, passing this class's backend.
        return LoggedInJobTest.logIn(backend, mobile, 3);
    }

    /**
     * Each round moves the main looper's clock forward 20 ms and runs what falls due, then checks
     * done. It sleeps 10 ms of real time so background HTTP threads can progress. After 15 s of
     * wall time it fails with "timed out". The looper is idled at least once even when done
     * already holds.
     */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
