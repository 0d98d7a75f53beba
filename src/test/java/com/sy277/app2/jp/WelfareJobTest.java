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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Welfare jobs: the JPActivity pages open, and the daily sign-in credits points once a day. */
@RunWith(RobolectricTestRunner.class)
public class WelfareJobTest {

    private static Backend backend;
    private static int users;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start(0);
        System.setProperty("sy277.api", backend.url());
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.shutdown();
    }

    /** Logs a new user in the app's own way: get_code, then mobile_code_auto_login, then login(). */
    @Before
    public void logIn() {
        // BaseApp makes the request key on its start-up thread
        await(() -> BaseApp.instance().getAesToken() != null);
        // BaseApp's start-up thread dies in Utils.init (utilcode builds an Activity off the main
        // thread) before it reaches ToastT.init, so the toasts get their context here
        ToastT.init(BaseApp.instance());
        String mobile = "139" + (20000000 + ++users);
        BaseRepository repo = new BaseRepository();
        AtomicReference<Object> sent = new AtomicReference<>();
        repo.getCode(mobile, 4, new OnBaseCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                sent.set(data);
            }
        });
        await(() -> sent.get() != null);
        AtomicReference<UserInfoVo> user = new AtomicReference<>();
        repo.mobileLogin(mobile, backend.lastCode(mobile), new OnBaseCallback<UserInfoVo>() {
            @Override
            public void onSuccess(UserInfoVo data) {
                user.set(data);
            }
        });
        await(() -> user.get() != null);
        UserInfoVo.DataBean me = user.get().getData();
        UserInfoModel.getInstance().login(me);
        await(() -> UserInfoModel.getInstance().getUserInfo() != null && UserInfoModel.getInstance().getUserInfo().getUid() == me.getUid());
    }

    /** Logs out and lets the user's LiveData deliver, so no post is left pending for the next test. */
    @After
    public void logOut() {
        UserInfoModel.getInstance().login(null);
        await(() -> UserInfoModel.getInstance().getUserInfo() == null);
    }

    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void everyRouteOpensAndNoneCloses() {
        for (int page = PageRoutes.VIP_FULICARD; page <= PageRoutes.GAME_FANLI; page++) {
            Intent intent = new Intent(ApplicationProvider.getApplicationContext(), JPActivity.class).putExtra("page", page);
            ActivityController<JPActivity> c = Robolectric.buildActivity(JPActivity.class, intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
            ViewGroup content = c.get().findViewById(android.R.id.content);
            assertFalse("page " + page, c.get().isFinishing());
            assertTrue("page " + page, content.getChildCount() > 0);
            c.pause().stop().destroy();
        }
        Intent none = new Intent(ApplicationProvider.getApplicationContext(), JPActivity.class);
        assertTrue(Robolectric.buildActivity(JPActivity.class, none).create().get().isFinishing());
    }

    @Test
    public void signInCreditsPointsOncePerDay() {
        UserInfoVo.DataBean me = UserInfoModel.getInstance().getUserInfo();
        int before = me.getIntegral();
        FuliViewModel vm = new FuliViewModel();
        vm.init();
        await(() -> vm.getSignList().size() == 7);
        assertFalse(vm.getSign().getValue().isTodaySign());

        vm.actionSign();
        await(() -> vm.getSign().getValue().isTodaySign());
        assertEquals(1, vm.getSign().getValue().getTotalDays());
        assertTrue(vm.getSignList().get(3).getSign());

        // the backend holds the points and today's mark
        AtomicReference<UserInfoVo.DataBean> fresh = new AtomicReference<>();
        CommonHelper.INSTANCE.freshUserInfo(me.getUid(), me.getUsername(), me.getToken(), u -> {
            fresh.set(u);
            return null;
        });
        await(() -> fresh.get() != null);
        assertEquals(before + 10, fresh.get().getIntegral());
        FuliViewModel again = new FuliViewModel();
        again.init();
        await(() -> again.getSign().getValue().isTodaySign());

        // a second sign the same day is refused by the backend and counts nothing
        again.actionSign();
        String refused = I18nHelper.getStr(R.string.code_68a82269);
        await(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        fresh.set(null);
        CommonHelper.INSTANCE.freshUserInfo(me.getUid(), me.getUsername(), me.getToken(), u -> {
            fresh.set(u);
            return null;
        });
        await(() -> fresh.get() != null);
        assertEquals(before + 10, fresh.get().getIntegral());
        assertEquals(1, again.getSign().getValue().getTotalDays());
    }
}
