/*
 * Covers the find tab and the cloud-game tab under Robolectric, reusing HomeJobTest's Backend,
 * login and waiting helpers, so all three tests work on that class's single State. The find test
 * posts FindEvents on EventBus and checks which child fragment is showing. The cloud-play test
 * certifies a user, starts cloud play from GameDetailFragment and runs the started
 * HSCloudGameActivity until it finishes. It then checks the toast, the saved history row and the
 * cloud tab's list. The last test removes every "cloud" banner, then checks that the history row
 * is read again and appears once after leaving the tab and returning.
 */
package com.sy277.v30;

import static com.sy277.v21.HomeJobTest.await;
import static com.sy277.v21.HomeJobTest.awaitFragment;
import static com.sy277.v21.HomeJobTest.gameNames;
import static com.sy277.v21.HomeJobTest.idle;
import static com.sy277.v21.HomeJobTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.test.core.app.ApplicationProvider;
import com.google.gson.JsonArray;
import com.sy277.app.R;
import com.sy277.app.core.data.model.game.GameInfoVo;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.config.AppStatusManager;
import com.sy277.app.core.data.repository.splash.SplashRepository;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.main.MainActivity;
import com.sy277.app.core.view.server.ServerFragment;
import com.sy277.app.db.table.hisotry.HistoryDbHelper;
import com.sy277.app.db.table.hisotry.HistoryVo;
import com.sy277.app1.AppModel;
import com.sy277.app1.model.main.recommend.CloudGameHistoryVo;
import com.sy277.app1.view.GameDetailFragment;
import com.sy277.backend.State;
import com.sy277.app.LoggedInJobTest;
import com.sy277.v21.HomeJobTest;
import com.sy277.v21.event.FindEvent;
import com.sy277.v21.ui.NewFindFragment;
import com.sy277.v21.ui.NewFindGameCenterFragment;
import com.sy277.v26.widget.BottomNavigationLayout;
import com.sy277.v28.ui.HSCloudGameActivity;
import com.sy277.v30.cloud.CloudGameFragment;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The find tab and the cloud-game tab with cloud play, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FindCloudJobTest {

    static {
        // Creates the shared Backend at class load, before any test here starts the app.
        HomeJobTest.backend();
    }

    @Test
    public void findTabListsTheBackendsGamesAndAFindEventSelectsItsPage() {
        LoggedInJobTest.apiReady();
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.STATUS_NORMAL);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Posted before the find fragment is awaited; the game page is expected to appear as its
        // child.
        EventBus.getDefault().post(FindEvent.Companion.game());
        NewFindFragment find = awaitFragment(a.getSupportFragmentManager(), NewFindFragment.class);
        NewFindGameCenterFragment games = awaitFragment(find.getChildFragmentManager(), NewFindGameCenterFragment.class);
        await("listed games", () -> gameNames(games).contains("星海征途"));

        EventBus.getDefault().post(FindEvent.Companion.server());
        ServerFragment servers = awaitFragment(find.getChildFragmentManager(), ServerFragment.class);
        idle();
        assertTrue(games.isHidden());
        assertFalse(servers.isHidden());
        // After the server event the fragment's index reads 1, matching the page now shown.
        assertEquals(1, NewFindFragment.Companion.getIndex());
    }

    @Test
    public void cloudPlayKeepsTheHistoryAndEndsInTheNoStreamHandling() throws Exception {
        // a user with real-name certification starts cloud play from the game's detail page, once
        // the start-up requests have turned cloud play on (the splash marks a normal start)
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.STATUS_NORMAL);
        new SplashRepository().getNetWorkData();
        // Waits until the start-up data has switched cloud play on, otherwise the detail page
        // would not show the cloud-play button.
        await("cloud play on", AppModel.INSTANCE::getCloudGameControl);
        // The first login only provides the uid needed to edit the Backend's record.
        State.User certified = HomeJobTest.backend().state().users.get(login("13800001701").getUid());
        certified.realName = "张三";
        certified.idcard = "110101199003074477";
        // Logging in again after the record changes means the user the app holds is read with the
        // certification fields set.
        UserInfoVo.DataBean user = login("13800001701");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FragmentHolderActivity.class)
                .putExtra(FragmentHolderActivity.FRAGMENTCLASS, GameDetailFragment.class)
                .putExtra(FragmentHolderActivity.FRAGMENTEXTRA, GameDetailFragment.Companion.newInstance(1003, 1).getArguments());
        FragmentHolderActivity detail = Robolectric.buildActivity(FragmentHolderActivity.class, intent).setup().get();
        View cloudPlay = detail.findViewById(R.id.ccgb);
        await("cloud play shown", cloudPlay::isShown);
        cloudPlay.performClick();
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it took off the queue, since
        // getNextStartedActivity removes it.
        await("cloud play started", () -> (next[0] = shadowOf(detail).getNextStartedActivity()) != null);
        Intent started = next[0];
        HSCloudGameActivity play = (HSCloudGameActivity) Robolectric.buildActivity(
                Class.forName(started.getComponent().getClassName()).asSubclass(HSCloudGameActivity.class), started).setup().get();
        await("play ended", play::isFinishing);
        assertEquals("no cloud-game stream is available", ShadowToast.getTextOfLatestToast());
        List<HistoryVo> history = new HistoryDbHelper().query(user.getUid());
        // Game 1003 is the first history entry for this user, recorded even though play ended
        // without a stream.
        assertEquals(1003, history.get(0).getGameid());

        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationLayout) a.findViewById(R.id.bnl)).getCb().onPageChange(2);
        CloudGameFragment cloud = awaitFragment(a.getSupportFragmentManager(), CloudGameFragment.class);
        // Waits for both a cloud game named 萌宠物语 and a history row whose first entry is game 1003.
        await("cloud games and history", () -> cloud.mAdapter.getData().stream().anyMatch(o ->
                o instanceof GameInfoVo && "萌宠物语".equals(((GameInfoVo) o).getGamename()))
                && cloud.mAdapter.getData().stream().anyMatch(o -> o instanceof CloudGameHistoryVo
                && ((CloudGameHistoryVo) o).getList().get(0).getGameid() == 1003));
    }

    @Test
    public void cloudTabWithoutABannerShowsTheHistoryOnceAfterReturning() throws Exception {
        JsonArray banners = HomeJobTest.backend().state().list("banners");
        // Runs backwards so each removal leaves the indices still to be checked unchanged; for
        // example with three banners, removing index 2 leaves 0 and 1 in place.
        for (int i = banners.size() - 1; i >= 0; i--) {
            if ("cloud".equals(banners.get(i).getAsJsonObject().get("place").getAsString())) banners.remove(i);
        }
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.STATUS_NORMAL);
        UserInfoVo.DataBean user = login("13800001702");
        // Saves a history entry directly, so the tab has something to show without any cloud play.
        new HistoryDbHelper().save(user.getUid(), 1003, "萌宠物语", "");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationLayout tabs = a.findViewById(R.id.bnl);
        tabs.getCb().onPageChange(2);
        CloudGameFragment cloud = awaitFragment(a.getSupportFragmentManager(), CloudGameFragment.class);
        await("history shown", () -> cloud.mAdapter.getData().contains(cloud.getMHistoryData()));
        // Keeps the object that was shown, so the return trip can be checked to have read a new
        // one.
        Object shown = cloud.getMHistoryData();

        // Switching to tab 0 and back to 2 is the return that makes the tab read its history
        // again.
        tabs.getCb().onPageChange(0);
        idle();
        tabs.getCb().onPageChange(2);
        // A different object that is also in the adapter proves the history was read again and
        // placed in the list.
        await("history read again", () -> cloud.getMHistoryData() != shown
                && cloud.mAdapter.getData().stream().anyMatch(o -> o == cloud.getMHistoryData()));
        // Exactly one history row remains, so the return replaced the old row rather than adding a
        // second.
        assertEquals(1, cloud.mAdapter.getData().stream().filter(o -> o instanceof CloudGameHistoryVo).count());
    }
}
