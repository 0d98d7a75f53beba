/*
 * Opens the welfare pages of JPActivity and drives the daily sign-in through FuliViewModel, with
 * the user that UserInfoModel holds under the LoggedInJobTest base class. One test opens every
 * page number in a range and checks that each stays open with content, and that a missing page
 * number closes the activity. Another taps a hub entry and checks the started intent. The sign-in
 * test signs once, then re-reads the user from the backend through CommonHelper.freshUserInfo. It
 * then signs again on the same day, so its steps must run in this order.
 */
package com.sy277.app2.jp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import androidx.test.core.app.ApplicationProvider;
import com.sy277.app.BaseApp;
import com.sy277.app.LoggedInJobTest;
import com.sy277.app.R;
import com.sy277.app.core.tool.ToastT;
import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.inner.OnBaseCallback;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app2.model.CommonHelper;
import com.sy277.app2.utils.I18nHelper;
import com.sy277.backend.Backend;
import com.sy277.jp.page.fuli.FuliViewModel;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import com.sy277.app.ScreenHelper;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.tryplay.TryGameDetailFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Welfare jobs: the JPActivity pages open, and the daily sign-in credits points once a day. */
@RunWith(RobolectricTestRunner.class)
public class WelfareJobTest extends LoggedInJobTest {

    @Test
    public void everyRouteOpensAndNoneCloses() {
        // Every integer from VIP_FULICARD up to GAME_FANLI is opened as a page number.
        for (int page = PageRoutes.VIP_FULICARD; page <= PageRoutes.GAME_FANLI; page++) {
            Intent intent = new Intent(ApplicationProvider.getApplicationContext(), JPActivity.class).putExtra("page", page);
            ActivityController<JPActivity> c = Robolectric.buildActivity(JPActivity.class, intent).setup();
            // Idling the main looper runs posted work, so a page that finishes itself after setup
            // is still caught by isFinishing.
            shadowOf(Looper.getMainLooper()).idle();
            ViewGroup content = c.get().findViewById(android.R.id.content);
            assertFalse("page " + page, c.get().isFinishing());
            assertTrue("page " + page, content.getChildCount() > 0);
            // Each activity is torn down before the next one is built.
            c.pause().stop().destroy();
        }
        // With no "page" extra, JPActivity is expected to finish during create.
        Intent none = new Intent(ApplicationProvider.getApplicationContext(), JPActivity.class);
        assertTrue(Robolectric.buildActivity(JPActivity.class, none).create().get().isFinishing());
    }

    @Test
    public void welfareHubTrialEntryOpensItsTrial() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), JPActivity.class).putExtra("page", PageRoutes.WELFARE);
        JPActivity hub = Robolectric.buildActivity(JPActivity.class, intent).setup().get();
        // The entry starts another activity rather than changing the hub, so the check reads the
        // started intent's fragment class.
        ScreenHelper.click(hub, "试玩赚积分");
        Intent opened = shadowOf(hub).getNextStartedActivity();
        assertEquals(TryGameDetailFragment.class, opened.getSerializableExtra(FragmentHolderActivity.FRAGMENTCLASS));
    }

    @Test
    public void signInCreditsPointsOncePerDay() {
        // The points before signing are the baseline for both later point checks.
        UserInfoVo.DataBean me = UserInfoModel.getInstance().getUserInfo();
        int before = me.getIntegral();
        FuliViewModel vm = new FuliViewModel();
        vm.init();
        // Waiting for all seven days of the sign list means the sign state has loaded before it is
        // read.
        await(() -> vm.getSignList().size() == 7);
        assertFalse(vm.getSign().getValue().isTodaySign());

        vm.actionSign();
        await(() -> vm.getSign().getValue().isTodaySign());
        assertEquals(1, vm.getSign().getValue().getTotalDays());
        // After the first sign-in, the fourth of the seven entries is the one marked signed.
        assertTrue(vm.getSignList().get(3).getSign());

        // the backend holds the points and today's mark
        AtomicReference<UserInfoVo.DataBean> fresh = new AtomicReference<>();
        // The user is read back from the backend rather than from the local model, so the count
        // shows that the server credited the points. The callback returns null because its result
        // is unused.
        CommonHelper.INSTANCE.freshUserInfo(me.getUid(), me.getUsername(), me.getToken(), u -> {
            fresh.set(u);
            return null;
        });
        await(() -> fresh.get() != null);
        // One sign-in adds 10 points: with 120 before, 130 is expected.
        assertEquals(before + 10, fresh.get().getIntegral());
        // A fresh view model loads the sign state again, so today's mark must come from the
        // backend.
        FuliViewModel again = new FuliViewModel();
        again.init();
        await(() -> again.getSign().getValue().isTodaySign());

        // a second sign the same day is refused by the backend and counts nothing
        again.actionSign();
        // The refusal is shown as a toast with this string.
        String refused = I18nHelper.getStr(R.string.code_68a82269);
        await(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        fresh.set(null);
        CommonHelper.INSTANCE.freshUserInfo(me.getUid(), me.getUsername(), me.getToken(), u -> {
            fresh.set(u);
            return null;
        });
        await(() -> fresh.get() != null);
        // The points remain at before + 10 and the total days at 1, so the refused second sign-in
        // counted nothing.
        assertEquals(before + 10, fresh.get().getIntegral());
        assertEquals(1, again.getSign().getValue().getTotalDays());
    }
}
