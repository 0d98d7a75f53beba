package com.sy277.app1.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;
import cn.cj.dl.model.DlProgress;
import cn.cj.dl.task.DlManager;
import com.sy277.app.LoggedInJobTest;
import com.sy277.app.R;
import com.sy277.app.ScreenHelper;
import com.sy277.app.config.AppStatusManager;
import com.sy277.app2.jp.JPActivity;
import com.sy277.app2.utils.I18nHelper;
import com.sy277.app.core.data.model.game.GameInfoVo;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app2.jp.pages.game.BaseJPGameVM;
import com.sy277.app2.model.CommonHelper;
import com.sy277.backend.Backend;
import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Game detail, gift cards and downloads against the backend stand-in: the detail page
 * shows the game of data.json, a card claim gives a code and gives the same one again, a game's
 * APK downloads through the cn.cj.dl downloader onto disk.
 */
@RunWith(RobolectricTestRunner.class)
public class GameJobTest {

    private static final int GAME = 1001; // 星海征途 in stubs/server/data.json
    private static Backend backend;
    private static boolean loggedIn;

    @BeforeClass
    public static void startBackend() throws Exception {
        // One backend for the run while it is the one the app is pointed at: the app's user
        // model and HTTP clients outlive a test class.
        Object running = System.getProperties().get("sy277.backend");
        if (running instanceof Backend && ((Backend) running).url().equals(System.getProperty("sy277.api"))) {
            backend = (Backend) running;
            return;
        }
        backend = Backend.start(0);
        System.getProperties().put("sy277.backend", backend);
        System.setProperty("sy277.api", backend.url());
    }

    /** Each test has a new BaseApp, which makes the request key and client on its start-up thread. */
    @Before
    public void apiReady() {
        LoggedInJobTest.apiReady();
        // The splash marks a normal start; a screen opened without it starts the app again.
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.STATUS_NORMAL);
    }

    @Test
    public void detailPageShowsTheGamesName() {
        FragmentHolderActivity activity = openDetail(GAME);
        await(() -> detail(activity) != null && detail(activity).getMGameVo() != null);
        await(() -> ScreenHelper.texts(activity).contains("星海征途"));
    }

    /** The welfare rows of the detail open the game's sign-in (signing works there) and its rebate activities. */
    @Test
    public void detailWelfareOpensGameSignInAndRebates() {
        logIn();
        FragmentHolderActivity activity = openDetail(GAME);
        ScreenHelper.click(activity, I18nHelper.getStr(R.string.meiriqiandao));
        JPActivity sign = (JPActivity) Robolectric.buildActivity(JPActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        await(() -> String.join("|", ScreenHelper.texts(sign)).contains(I18nHelper.getStr(R.string.zhi)));
        ScreenHelper.click(sign, I18nHelper.getStr(R.string.code_68a82266));
        await(() -> ScreenHelper.texts(sign).contains(I18nHelper.getStr(R.string.code_68a82265)));

        FragmentHolderActivity other = openDetail(1004);
        ScreenHelper.click(other, I18nHelper.getStr(R.string.fanli));
        Intent rebates = shadowOf(other).getNextStartedActivity();
        assertEquals(8, rebates.getIntExtra("page", 0));
        JPActivity page = Robolectric.buildActivity(JPActivity.class, rebates).setup().get();
        await(() -> ScreenHelper.texts(page).contains("三国霸业阵容推荐"));
    }

    /**
     * The detail's comment button opens the editor; back on the comments, the posted comment shows
     * under their header rows (the empty picture and end of the first visit are gone).
     */
    @Test
    public void postedCommentShowsInTheDetailsComments() {
        logIn();
        FragmentHolderActivity activity = openDetail(GAME);
        await(() -> detail(activity) != null && detail(activity).getMGameVo() != null);
        activity.findViewById(R.id.tabCommunity).performClick();
        await(() -> ScreenHelper.texts(activity).contains(I18nHelper.getStr(R.string.gd_comment_title)));
        withText(activity.getWindow().getDecorView(), I18nHelper.getStr(R.string.gd_write_comment)).performClick();
        await(() -> activity.findViewById(R.id.et_comment) != null && activity.findViewById(R.id.et_comment).isShown());
        ((EditText) activity.findViewById(R.id.et_comment)).setText("舰队战很好玩");
        activity.findViewById(R.id.tv_submit).performClick();
        await(() -> activity.findViewById(R.id.et_comment) == null);
        await(() -> ScreenHelper.texts(activity).contains("舰队战很好玩"));
    }

    /** The detail's more menu copies the address of the game's page. */
    @Test
    public void moreMenuCopiesTheGamesPage() {
        FragmentHolderActivity activity = openDetail(GAME);
        await(() -> detail(activity) != null && detail(activity).getMGameVo() != null);
        activity.findViewById(R.id.ivSetting).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), I18nHelper.getStr(R.string.gd_copy_link)).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(backend.url() + "page/game/" + GAME + ".html", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    static FragmentHolderActivity openDetail(int game) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FragmentHolderActivity.class);
        intent.putExtra(FragmentHolderActivity.FRAGMENTCLASS, GameDetailFragment.class);
        intent.putExtra(FragmentHolderActivity.FRAGMENTEXTRA, GameDetailFragment.Companion.newInstance(game, 1).getArguments());
        return Robolectric.buildActivity(FragmentHolderActivity.class, intent).setup().get();
    }

    @Test
    public void claimedCardGivesItsCodeAndTheSameCodeAgain() {
        logIn();
        String first = claim("501");
        assertFalse(first.isEmpty());
        assertEquals(first, claim("501"));
    }

    @Test
    public void cardThatNeedsPlayAsksToPlayFirst() {
        logIn();
        boolean[] okFlag = {true};
        String[] got = new String[1];
        run(c -> CommonHelper.INSTANCE.getCard(false, "503", (ok, card) -> {
            okFlag[0] = ok;
            got[0] = card;
            return Unit.INSTANCE;
        }, c));
        assertFalse(okFlag[0]);
        assertEquals("", got[0]);

    }

    @Test
    public void gameApkDownloadsToDisk() throws Exception {
        // BaseApp's start-up worker sets the downloader up (for Wi-Fi only) right after ToastT: let
        // it finish, then allow downloads here.
        Thread.sleep(500);
        DlManager.INSTANCE.init(ApplicationProvider.getApplicationContext(), true);
        GameInfoVo game = (GameInfoVo) run(c -> CommonHelper.INSTANCE.getGameInfo(String.valueOf(GAME), c));
        assertTrue(game.getGame_download_url().startsWith(backend.url() + "download/" + GAME + ".apk"));
        BaseJPGameVM.Companion.setGg(game);
        BaseJPGameVM vm = new BaseJPGameVM();
        vm.handleDownloadAction();
        await(() -> DlProgress.get(GAME) != null && DlProgress.get(GAME).getStatus() == DlProgress.STATUS_FINISH);
        File file = DlManager.INSTANCE.getDlFile(GAME);
        assertTrue(file.isFile());
        assertEquals(DlProgress.get(GAME).getSize(), file.length());
        assertTrue(file.length() > 0);
        // the listener hears of the finish after the status is set
        String done = ApplicationProvider.getApplicationContext().getString(R.string.yiwancheng);
        await(() -> done.equals(vm.getDlTxt().getValue()));
    }

    /** The shown view under v whose text is text (the word a user taps). */
    private static View withText(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static GameDetailFragment detail(FragmentHolderActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof GameDetailFragment) return (GameDetailFragment) f;
        }
        return null;
    }

    private static String claim(String cardId) {
        String[] got = new String[1];
        run(c -> CommonHelper.INSTANCE.getCard(false, cardId, (ok, card) -> {
            assertTrue(ok);
            got[0] = card;
            return Unit.INSTANCE;
        }, c));
        assertNotNull(got[0]);
        return got[0];
    }

    /**
     * Logs a user in with the SMS code this class's backend sent, as the login page does; once,
     * as the user model is one for the whole run.
     */
    static void logIn() {
        if (loggedIn) return;
        loggedIn = true;
        LoggedInJobTest.logIn(backend, "13900000011", 3);
    }

    private interface Suspended {
        Object call(kotlin.coroutines.Continuation<Object> c);
    }

    /** Runs a suspend call on a worker thread (the call may switch to the main thread). */
    @SuppressWarnings("unchecked")
    private static Object run(Suspended s) {
        Object[] result = new Object[1];
        Throwable[] failed = new Throwable[1];
        boolean[] done = new boolean[1];
        new Thread(() -> {
            try {
                result[0] = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (scope, c) -> s.call((kotlin.coroutines.Continuation<Object>) c));
            } catch (Throwable t) {
                failed[0] = t;
            }
            done[0] = true;
        }).start();
        await(() -> done[0]);
        if (failed[0] != null) throw new AssertionError(failed[0]);
        return result[0];
    }

    static void await(BooleanSupplier done) {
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
