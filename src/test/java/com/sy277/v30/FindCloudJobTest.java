package com.sy277.v30;

import static com.sy277.v21.HomeJobTest.await;
import static com.sy277.v21.HomeJobTest.awaitFragment;
import static com.sy277.v21.HomeJobTest.gameNames;
import static com.sy277.v21.HomeJobTest.idle;
import static com.sy277.v21.HomeJobTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.test.core.app.ApplicationProvider;
import com.sy277.app.R;
import com.sy277.app.core.data.model.game.GameInfoVo;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.view.main.MainActivity;
import com.sy277.app.core.view.server.ServerFragment;
import com.sy277.app.db.table.hisotry.HistoryDbHelper;
import com.sy277.app.db.table.hisotry.HistoryVo;
import com.sy277.app1.model.main.recommend.CloudGameHistoryVo;
import com.sy277.app.LoggedInJobTest;
import com.sy277.v21.HomeJobTest;
import com.sy277.v21.event.FindEvent;
import com.sy277.v21.ui.NewFindFragment;
import com.sy277.v21.ui.NewFindGameCenterFragment;
import com.sy277.v26.widget.BottomNavigationLayout;
import com.sy277.v28.ui.CloudGamePortraitActivity;
import com.sy277.v28.ui.HSCloudGameActivity;
import com.sy277.v30.cloud.CloudGameFragment;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Issue 17: the find tab and the cloud-game tab with cloud play, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FindCloudJobTest {

    static {
        HomeJobTest.backend();
    }

    @Test
    public void findTabListsTheBackendsGamesAndAFindEventSelectsItsPage() {
        LoggedInJobTest.apiReady();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        EventBus.getDefault().post(FindEvent.Companion.game());
        NewFindFragment find = awaitFragment(a.getSupportFragmentManager(), NewFindFragment.class);
        NewFindGameCenterFragment games = awaitFragment(find.getChildFragmentManager(), NewFindGameCenterFragment.class);
        await("listed games", () -> gameNames(games).contains("星海征途"));

        EventBus.getDefault().post(FindEvent.Companion.server());
        ServerFragment servers = awaitFragment(find.getChildFragmentManager(), ServerFragment.class);
        idle();
        assertTrue(games.isHidden());
        assertFalse(servers.isHidden());
        assertEquals(1, NewFindFragment.Companion.getIndex());
    }

    @Test
    public void cloudPlayKeepsTheHistoryAndEndsInTheNoStreamHandling() throws Exception {
        UserInfoVo.DataBean user = login("13800001701");
        HSCloudGameActivity play = Robolectric.buildActivity(CloudGamePortraitActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), CloudGamePortraitActivity.class)
                        .putExtra(HSCloudGameActivity.EXTRA_GAME_ID, 1003)).setup().get();
        await("play ended", play::isFinishing);
        assertEquals("no cloud-game stream is available", ShadowToast.getTextOfLatestToast());
        List<HistoryVo> history = new HistoryDbHelper().query(user.getUid());
        assertEquals(1003, history.get(0).getGameid());

        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationLayout) a.findViewById(R.id.bnl)).getCb().onPageChange(2);
        CloudGameFragment cloud = awaitFragment(a.getSupportFragmentManager(), CloudGameFragment.class);
        await("cloud games and history", () -> cloud.mAdapter.getData().stream().anyMatch(o ->
                o instanceof GameInfoVo && "萌宠物语".equals(((GameInfoVo) o).getGamename()))
                && cloud.mAdapter.getData().stream().anyMatch(o -> o instanceof CloudGameHistoryVo
                && ((CloudGameHistoryVo) o).getList().get(0).getGameid() == 1003));
    }
}
