/*
 * Exercises the home tab, search, new-game booking, discount tags and the back-to-exit path under
 * Robolectric, against one Backend shared for the whole JVM. Its public static helpers (backend,
 * await, awaitFragment, idle, gameNames, login) are also used by FindCloudJobTest, so both classes
 * work on the same Backend state. login signs a user in by posting straight through
 * JPApiHelper.do277Post and then hands the decoded user to UserInfoModel. The other tests build
 * activities or view models and poll fragments, lists or screen texts with await, which advances
 * the main looper in 20 ms steps while network calls finish on their own threads.
 */
package com.sy277.v21;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;
import com.google.gson.JsonElement;
import com.sy277.app.R;
import com.sy277.app.ScreenHelper;
import com.sy277.app.config.AppStatusManager;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app1.core.view.me.MeFragment;
import com.sy277.app2.utils.I18nHelper;
import com.sy277.v21.ui.NewDiscountFragment;
import com.sy277.v26.widget.BottomNavigationLayout;
import com.sy277.app.base.BaseListFragment;
import com.sy277.app.base.BaseRecyclerAdapter;
import com.sy277.app.core.data.model.InitDataVo;
import com.sy277.app.core.data.model.game.GameInfoVo;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.data.repository.splash.SplashRepository;
import com.sy277.app.core.view.main.MainActivity;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app.network.ZhGsonHelper;
import com.sy277.app1.AppModel;
import com.sy277.app1.core.view.main.RecommendPageFragment;
import com.sy277.app2.jp.home.xinyou.JPXyFragment;
import com.sy277.app.LoggedInJobTest;
import com.sy277.backend.Backend;
import com.sy277.backend.State;
import com.sy277.gsonextra.GsonFactory;
import com.sy277.jp.api.JPApiHelper;
import com.sy277.v21.ui.MainFragment;
import com.sy277.v26.vm.NewGameViewModel;
import com.sy277.v26.widget.HeaderNavigationLayout;
import com.sy277.v27.JPSearchActivity;
import com.sy277.v27.search.SearchEditor;
import com.sy277.v27.search.SearchVM;
import com.tencent.mmkv.MMKV;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home tab, search and new-game booking, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

    /**
     * Created lazily by backend() and kept for the JVM, so the two test classes that call
     * backend() see one State.
     */
    private static Backend backend;

    /** One stand-in for the JVM, its address set before the application starts. */
    public static synchronized Backend backend() {
        // synchronized together with the null check means at most one Backend is created,
        // whichever class asks first.
        if (backend == null) {
            backend = Backend.forApp();
        }
        return backend;
    }

    static {
        // Running at class load creates the Backend before the first test here builds any
        // activity.
        backend();
    }

    @Test
    public void homeTabShowsTheBackendsGamesAndHeaderTabsSwitchPages() {
        LoggedInJobTest.apiReady();
        // Fetches the start-up data that fills AppModel's extend menu; the wait asks for more than
        // one entry because tabs 0 and 1 are both used.
        new SplashRepository().getNetWorkData();
        // The list is read once, so the wait below can only succeed if the fetch adds to this same
        // list.
        List<InitDataVo.MenuItem> menus = AppModel.INSTANCE.getExtendMenu();
        await("the server's menu", () -> menus.size() > 1);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFragment home = awaitFragment(a.getSupportFragmentManager(), MainFragment.class);
        HeaderNavigationLayout hnl = home.requireView().findViewById(R.id.hnl);

        // Calls the header's callback directly instead of tapping a tab, with the menu item that
        // tab would pass.
        hnl.getCb().onPageChange(0, menus.get(0));
        RecommendPageFragment rec = awaitFragment(home.getChildFragmentManager(), RecommendPageFragment.class);
        List<String> known = new ArrayList<>();
        // Names from the Backend's "games" list; the wait passes once any recommended game matches
        // one of them.
        for (JsonElement g : backend().state().list("games")) known.add(g.getAsJsonObject().get("gamename").getAsString());
        await("recommended games", () -> gameNames(rec).stream().anyMatch(known::contains));

        hnl.getCb().onPageChange(1, menus.get(1));
        JPXyFragment xy = awaitFragment(home.getChildFragmentManager(), JPXyFragment.class);
        // Lets the hide and show transaction run before the visibility checks.
        idle();
        assertTrue(rec.isHidden());
        assertFalse(xy.isHidden());
    }

    @Test
    public void searchReturnsMatchesAndKeepsHistory() {
        SearchVM vm = openSearch();
        // History is cleared first so that, after one search, the stored history is exactly that
        // query.
        vm.clearHistory();
        search("星海");
        await("results", () -> !vm.getResults1().isEmpty());
        assertTrue(vm.getResults1().get(0).getGamename().contains("星海"));
        // After a single search for "星海" the stored SEARCH_HISTORY value is just "星海".
        assertEquals("星海", MMKV.defaultMMKV().decodeString("SEARCH_HISTORY", ""));

        // A new view model reads the history back through initData, showing that it persists
        // beyond the first instance.
        SearchVM next = new SearchVM();
        next.initData();
        assertEquals(List.of("星海"), new ArrayList<>(next.getHistory()));
    }

    @Test
    public void emptySearchLooksForTheHintAndLeavesHistoryAlone() {
        // An empty query falls back to this hint; the history is removed first so the emptiness
        // check below means something.
        AppModel.INSTANCE.setSearchText("剑影");
        MMKV.defaultMMKV().remove("SEARCH_HISTORY");
        SearchVM vm = openSearch();
        search("");
        await("results", () -> !vm.getResults1().isEmpty());
        assertTrue(vm.getResults1().get(0).getGamename().contains("剑影"));
        // Searching with an empty field adds nothing to the history.
        assertTrue(vm.getHistory().isEmpty());
    }

    @Test
    public void bookingANewGameIsRecordedByTheBackend() throws Exception {
        UserInfoVo.DataBean user = login("13800001601");
        NewGameViewModel vm = new NewGameViewModel();
        vm.getXinYouYuYueList();
        await("bookable games", () -> !vm.getYyList().isEmpty());
        // Starts at the first row and moves to the first game with status 0, which the test treats
        // as not yet booked; it relies on the list holding at least one such row.
        int at = 0;
        while (vm.getYyList().get(at).getItem().getStatus() != 0) at++;
        // The item's game id is a string and is parsed to compare with the Backend's bookings.
        int gameid = Integer.parseInt(vm.getYyList().get(at).getItem().getGameid());
        vm.bookGame(at);
        // Copied into a final local so the lambda below can use it.
        int row = at;
        await("booked", () -> vm.getYyList().get(row).getItem().getStatus() == 1);
        // userOf reads the Backend's record directly, so this checks the server side and not only
        // the list's status.
        assertTrue(userOf(user.getMobile()).bookings.contains(gameid));
    }

    /** A discounted game shows its discount on the search and discount pages; an undiscounted one shows no tag. */
    @Test
    public void discountTagsShowOnlyForDiscountedGames() {
        // The text that a new GameInfoVo's shouldShowDiscount2 returns; the search list must not
        // show it for 萌宠物语 and must show it for 剑影江湖.
        String unit = new GameInfoVo().shouldShowDiscount2();
        JPSearchActivity a = openSearchActivity();
        search("萌宠");
        await("萌宠物语", () -> ScreenHelper.texts(a).contains("萌宠物语"));
        assertFalse(ScreenHelper.texts(a).contains(unit));
        search("剑影");
        await("剑影江湖", () -> ScreenHelper.texts(a).contains("剑影江湖"));
        assertTrue(ScreenHelper.texts(a).contains(unit));

        AppStatusManager.getInstance().setAppStatus(AppStatusManager.STATUS_NORMAL);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FragmentHolderActivity.class);
        intent.putExtra(FragmentHolderActivity.FRAGMENTCLASS, NewDiscountFragment.class);
        FragmentHolderActivity page = Robolectric.buildActivity(FragmentHolderActivity.class, intent).setup().get();
        // The tag depends on the locale, with one worked pair: 3.8 followed by the zhe string
        // means paying 38 percent, and the non-Chinese text expresses the same discount as 62%off.
        String tag = I18nHelper.isZh() ? "3.8" + I18nHelper.getStr(R.string.zhe) : "62%off";
        await("三国霸业's " + tag, () -> ScreenHelper.texts(page).contains(tag));
    }

    /** After Back twice exits, the next start opens on the home tab and the Me tab opens on its first tap. */
    @Test
    public void afterAnExitTheNextStartOpensHomeWithEveryTabTappable() {
        LoggedInJobTest.apiReady();
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.STATUS_NORMAL);
        // The Me tab's label, found by text on each screen.
        String me = I18nHelper.getStr(R.string.code_68a82372);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ScreenHelper.click(a, me);
        awaitFragment(a.getSupportFragmentManager(), MeFragment.class);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Two back presses in a row finish the activity, which the assertion below requires.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(a.isFinishing());

        // A second MainActivity in the same process; the index LiveData must read 0 even though Me
        // was the last tab shown.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0, (int) BottomNavigationLayout.Companion.getIndex().getValue());
        // A single click must open Me, with nothing left over from the earlier exit blocking it.
        ScreenHelper.click(next, me);
        awaitFragment(next.getSupportFragmentManager(), MeFragment.class);
    }

    // ---- helpers ----

    /** Opens the search screen and returns its view model, started as its content starts it. */
    private static SearchVM openSearch() {
        // ViewModelProvider on the activity returns the activity's own SearchVM, so results show
        // in the same instance the screen uses.
        SearchVM vm = new ViewModelProvider(openSearchActivity()).get(SearchVM.class);
        vm.initData();
        return vm;
    }

    private static JPSearchActivity openSearchActivity() {
        // Reset so that the wait below sees the new activity's field rather than one left over
        // from an earlier test.
        SearchEditor.INSTANCE.setEdit(null);
        JPSearchActivity a = Robolectric.buildActivity(JPSearchActivity.class).setup().get();
        await("search field", () -> SearchEditor.INSTANCE.getEdit() != null);
        return a;
    }

    private static void search(String text) {
        EditText edit = SearchEditor.INSTANCE.getEdit();
        edit.setText(text);
        // The IME search action runs the screen's search handler on whatever text was just set.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @SuppressWarnings("rawtypes")
    public static List<String> gameNames(BaseListFragment<?> page) {
        List<String> names = new ArrayList<>();
        try {
            Field f = BaseListFragment.class.getDeclaredField("mDelegateAdapter");
            f.setAccessible(true);
            BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) f.get(page);
            if (adapter == null) return names;
            for (Object o : adapter.getData()) if (o instanceof GameInfoVo) names.add(((GameInfoVo) o).getGamename());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return names;
    }

    static State.User userOf(String mobile) throws Exception {
        // Calls State's private byMobile to fetch the record for a number.
        Method m = State.class.getDeclaredMethod("byMobile", String.class);
        m.setAccessible(true);
        return (State.User) m.invoke(backend().state(), mobile);
    }

    /** Signs in through the stand-in's SMS login and hands the user to UserInfoModel. */
    public static UserInfoVo.DataBean login(String mobile) throws Exception {
        LoggedInJobTest.apiReady();
        // The pairs are key then value, so "api" names the call; get_code has the Backend record a
        // code that lastCode returns.
        post("api", "get_code", "mobile", mobile);
        String json = post("api", "mobile_code_auto_login", "mobile", mobile,
                "code", backend().lastCode(mobile), "reg_type", "2");
        // Parsed with the app's Gson so the bean matches what the app itself would decode.
        UserInfoVo.DataBean user = GsonFactory.getSingletonGson().fromJson(json, UserInfoVo.class).getData();
        UserInfoModel.Companion.getInstance().login(user);
        // Handing the bean over completes on the main thread, so the helper waits until the stored
        // uid matches.
        await("signed in", () -> {
            UserInfoVo.DataBean u = UserInfoModel.Companion.getInstance().getUserInfo();
            return u != null && u.getUid() == user.getUid();
        });
        return user;
    }

    @SuppressWarnings("unchecked")
    private static String post(String... kv) throws Exception {
        // kv alternates key and value; for example ("api","get_code","mobile","1") becomes
        // {api=get_code, mobile=1}, and an odd count throws on the missing value.
        TreeMap<String, String> m = new TreeMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        // runBlocking lets Java call the suspending do277Post, passing the coroutine's
        // continuation as its last argument.
        ResponseBody body = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> JPApiHelper.INSTANCE.do277Post(m, (Continuation<? super ResponseBody>) cont));
        // The body string is passed through ZhGsonHelper.converts before being returned for
        // parsing.
        return ZhGsonHelper.converts(body.string());
    }

    public static <T extends Fragment> T awaitFragment(FragmentManager fm, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Each pass scans all current fragments; found can collect across passes, but only its
        // first match is returned.
        await(type.getSimpleName(), () -> {
            for (Fragment f : fm.getFragments()) if (type.isInstance(f)) found.add(type.cast(f));
            return !found.isEmpty();
        });
        return found.get(0);
    }

    public static void idle() {
        // Advances the main looper by 20 ms of virtual time, running any tasks that fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Runs the main looper until ok holds (network calls run on real threads), failing after 15 s. */
    public static void await(String what, BooleanSupplier ok) {
        // The 15 s deadline is measured with nanoTime, so changes to the wall clock do not affect
        // it.
        long end = System.nanoTime() + 15_000_000_000L;
        while (true) {
            // The looper is idled before each check, so even a condition that already holds gets
            // one pass of pending tasks.
            idle();
            if (ok.getAsBoolean()) return;
            if (System.nanoTime() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
