/*
 * Drives the SDK entry activities under Robolectric against one Backend and checks what each one
 * hands back to the calling game or which page it starts. The login tests either put a Backend
 * user into UserInfoModel or log out, build YqSDKAuthActivity from authRequest(), then read the
 * result code and extras. The page tests build TssSdkProxyActivity from extras or
 * TssSdkSchemaActivity from a tsssdk: URI, and read the FragmentHolderActivity intent through
 * openedPage. backendUser gives a user a login token through State's private methods. The local
 * await turns the main looper until a condition holds, because logins and requests finish on other
 * threads.
 */
package com.sy277.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import com.sy277.app.LoggedInJobTest;
import com.sy277.app.R;
import com.sy277.app.ScreenHelper;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app1.view.GameDetailFragment;
import com.sy277.app2.utils.I18nHelper;
import com.sy277.backend.Backend;
import com.sy277.backend.State;
import com.sy277.sdk.auth.YqSDKAuthActivity;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The SDK entry: a game app's login request to YqSDKAuthActivity and its page requests
 * to TssSdkProxyActivity (extras) and TssSdkSchemaActivity (tsssdk: URI).
 */
@RunWith(RobolectricTestRunner.class)
public class SdkEntryJobTest {

    /**
     * One Backend is made when the class is initialised and shared by every test here; backendUser
     * reads and changes its State, so a user's token set in one test remains in it.
     */
    private static final Backend BACKEND = Backend.forApp();

    /**
     * The game id sent in every request; the page tests expect it back as "gameid" in the opened
     * page's arguments.
     */
    private static final int GAME = 1001;

    /** Each test has a new BaseApp, which makes the request key and client on its start-up thread. */
    @Before
    public void apiReady() {
        LoggedInJobTest.apiReady();
    }

    @Test
    public void loginRequestReturnsUidAndTokenOfLoggedInUser() {
        // The user comes from the Backend with a fresh token, so the bean built below matches a
        // record the server knows.
        State.User u = backendUser("13800000001");
        UserInfoVo.DataBean bean = new UserInfoVo.DataBean();
        bean.setUid(u.uid);
        bean.setToken(u.token);
        bean.setUsername(u.username);
        bean.setChongzhi(java.math.BigDecimal.ZERO); // as get_userinfo always sends it
        UserInfoModel.Companion.getInstance().login(bean);
        // The login is handed to UserInfoModel and finishes on the main thread, so the test waits
        // for it before building the entry; otherwise the panel would find no user.
        awaitLoggedIn(u);

        // setup() takes the activity through create, start and resume, so the panel loads as it
        // would on a real launch.
        YqSDKAuthActivity auth = Robolectric.buildActivity(YqSDKAuthActivity.class, authRequest()).setup().get();
        // the account panel shows the game and the account; its green button confirms
        await(() -> ScreenHelper.texts(auth).contains(u.username));
        // The texts are joined with "|" so that "Game" is found even when it is only part of a
        // longer label.
        assertTrue(String.join("|", ScreenHelper.texts(auth)).contains("Game"));
        // Clicks the view whose text equals this string resource, which is the panel's confirm
        // button.
        ScreenHelper.click(auth, I18nHelper.getStr(R.string.code_68a822d4));
        // The finish comes from the click's work on the looper, so it is awaited rather than
        // asserted at once.
        await(auth::isFinishing);

        // The same result code 0xABCD is expected on both paths; the "state" extra is what
        // separates success from refusal.
        assertEquals(0xABCD, shadowOf(auth).getResultCode());
        Intent result = shadowOf(auth).getResultIntent();
        assertTrue(result.getBooleanExtra("state", false));
        assertEquals(u.uid, result.getIntExtra("uid", 0));
        // The token handed to the game is the user's sdkToken, not the login token that was set on
        // the bean.
        assertEquals(u.sdkToken, result.getStringExtra("token"));
    }

    @Test
    public void loginRequestWithNoUserIsRefused() {
        UserInfoModel.Companion.getInstance().logout();
        // Waiting until the user info is null makes sure the entry starts with no user.
        await(() -> UserInfoModel.Companion.getInstance().getUserInfo() == null);

        YqSDKAuthActivity auth = Robolectric.buildActivity(YqSDKAuthActivity.class, authRequest()).setup().get();
        // the error dialog shows why; back is swallowed, its button leaves with the refusal
        await(() -> ScreenHelper.texts(auth).contains(I18nHelper.getStr(R.string.code_68a822da)));
        // onKeyDown returning true means back was consumed, and the next line shows that the
        // activity stays open.
        assertTrue(auth.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null));
        assertFalse(auth.isFinishing());
        // The dialog's button is the only way out, and it finishes the activity with the refusal.
        ScreenHelper.click(auth, I18nHelper.getStr(R.string.code_68a822d8));
        await(auth::isFinishing);
        assertEquals(0xABCD, shadowOf(auth).getResultCode());
        Intent result = shadowOf(auth).getResultIntent();
        // The default is true, so a missing "state" extra fails this check.
        assertFalse(result.getBooleanExtra("state", true));
        // The error extra carries the same message that the dialog showed.
        assertEquals(I18nHelper.getStr(R.string.code_68a822da), result.getStringExtra("error"));
    }

    /** A game's second login request reaches the entry that is still open, which asks again for that game. */
    @Test
    public void secondLoginRequestToTheOpenEntryOpensTheAuthAgain() {
        Intent login = new Intent(ApplicationProvider.getApplicationContext(), TssSdkProxyActivity.class)
                .putExtra("type", "login").putExtra("gameid", GAME).putExtra("gamename", "Game");
        // The controller is kept so that a second intent can be delivered to this same instance.
        ActivityController<TssSdkProxyActivity> entry = Robolectric.buildActivity(TssSdkProxyActivity.class, login).setup();
        // getNextStartedActivity takes the first started intent off the queue, so the next read
        // sees only what happens after it.
        assertEquals(YqSDKAuthActivity.class.getName(), shadowOf(entry.get()).getNextStartedActivity().getComponent().getClassName());

        // A copy of the first request with only the game name changed, delivered through
        // onNewIntent.
        entry.newIntent(new Intent(login).putExtra("gamename", "Second"));
        Intent again = shadowOf(entry.get()).getNextStartedActivity();
        assertEquals(YqSDKAuthActivity.class.getName(), again.getComponent().getClassName());
        // The entry's "gamename" extra reaches the auth screen as "game_name", the key authRequest
        // uses.
        assertEquals("Second", again.getStringExtra("game_name"));
    }

    @Test
    public void pageRequestByExtrasOpensGameDetail() {
        State.User u = backendUser("13800000002");
        // The user goes along as JSON; the entry logs that user in as well as opening the page.
        Intent request = new Intent(ApplicationProvider.getApplicationContext(), TssSdkProxyActivity.class)
                .putExtra("type", "detail").putExtra("gameid", GAME).putExtra("pkg", "com.example.game")
                .putExtra("from", "sdk").putExtra("user", userJson(u));
        Bundle page = openedPage(Robolectric.buildActivity(TssSdkProxyActivity.class, request).setup().get());
        assertEquals(GAME, page.getInt("gameid"));
        // A "detail" request opens the game page without asking for a download.
        assertFalse(page.getBoolean("needDownload"));
        awaitLoggedIn(u);
    }

    @Test
    public void pageRequestByUriOpensGameDetailToDownload() {
        State.User u = backendUser("13800000003");
        // Uri.encode escapes the JSON's braces and quotes so it survives as a single query value.
        Intent request = new Intent(Intent.ACTION_VIEW, Uri.parse("tsssdk://page?type=download&gameid=" + GAME
                + "&pkg=com.example.game&from=sdk&user=" + Uri.encode(userJson(u))));
        // The class is set so that Robolectric builds the schema activity directly, without
        // resolving the URI.
        request.setClass(ApplicationProvider.getApplicationContext(), TssSdkSchemaActivity.class);
        Bundle page = openedPage(Robolectric.buildActivity(TssSdkSchemaActivity.class, request).setup().get());
        assertEquals(GAME, page.getInt("gameid"));
        // A "download" request opens the same page but with needDownload set.
        assertTrue(page.getBoolean("needDownload"));
        awaitLoggedIn(u);
    }

    @Test
    public void pageRequestWithoutUserOrTypeOpensNothing() {
        Intent noUser = new Intent(ApplicationProvider.getApplicationContext(), TssSdkProxyActivity.class)
                .putExtra("type", "detail").putExtra("gameid", GAME);
        Activity a = Robolectric.buildActivity(TssSdkProxyActivity.class, noUser).setup().get();
        // Without a user the entry still finishes, possibly after queued work, so it is awaited;
        // it starts nothing.
        await(a::isFinishing);
        assertNull(shadowOf(a).getNextStartedActivity());

        Intent noType = new Intent(ApplicationProvider.getApplicationContext(), TssSdkProxyActivity.class);
        Activity b = Robolectric.buildActivity(TssSdkProxyActivity.class, noType).setup().get();
        // Without a type the entry is already finishing when setup returns, so no wait is needed.
        assertTrue(b.isFinishing());
        assertNull(shadowOf(b).getNextStartedActivity());
    }

    private static Intent authRequest() {
        // The auth screen's keys are "game_id" and "game_name", unlike the proxy's "gameid" and
        // "gamename".
        return new Intent(ApplicationProvider.getApplicationContext(), YqSDKAuthActivity.class)
                .putExtra("game_id", GAME).putExtra("game_name", "Game");
    }

    private static Bundle openedPage(Activity sdk) {
        // Waits for the SDK activity to finish, then checks that the intent it started is the
        // holder activity for GameDetailFragment, and returns that fragment's argument bundle.
        await(sdk::isFinishing);
        Intent page = shadowOf(sdk).getNextStartedActivity();
        assertEquals(FragmentHolderActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(GameDetailFragment.class, page.getSerializableExtra(FragmentHolderActivity.FRAGMENTCLASS));
        return page.getBundleExtra(FragmentHolderActivity.FRAGMENTEXTRA);
    }

    /** The page request logs the game's user in too; its login ends on the main thread. */
    private static void awaitLoggedIn(State.User u) {
        // The null check comes first because getUserInfo is null before the login lands; comparing
        // the uid keeps another logged-in user from passing.
        await(() -> UserInfoModel.Companion.getInstance().getUserInfo() != null
                && UserInfoModel.Companion.getInstance().getUserInfo().getUid() == u.uid);
    }

    private static String userJson(State.User u) {
        // Built by concatenation with the token left unescaped; for example uid 7 and token "ab"
        // give {"uid":7,"token":"ab"}.
        return "{\"uid\":" + u.uid + ",\"token\":\"" + u.token + "\"}";
    }

    /** A user of the stand-in with a login token, as its SMS login would leave one. */
    private static State.User backendUser(String mobile) {
        try {
            State st = BACKEND.state();
            // userByMobile and newToken are private to State, hence the reflection and
            // setAccessible.
            Method byMobile = State.class.getDeclaredMethod("userByMobile", String.class);
            Method newToken = State.class.getDeclaredMethod("newToken", State.User.class);
            byMobile.setAccessible(true);
            newToken.setAccessible(true);
            State.User u = (State.User) byMobile.invoke(st, mobile);
            // newToken stores the token on u, which is where userJson and the login bean read it.
            newToken.invoke(st, u);
            return u;
        } catch (ReflectiveOperationException e) {
            // Any reflection failure is turned into a test failure.
            throw new AssertionError(e);
        }
    }

    private static void await(BooleanSupplier done) {
        // The deadline is 10 seconds of wall time, because the work runs on real threads.
        long end = System.currentTimeMillis() + 10_000;
        // The condition is checked before any idling, so a condition that already holds returns at
        // once.
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            // Runs all tasks queued on the main looper; the sleep that follows lets background
            // threads post more.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
