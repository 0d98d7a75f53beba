package com.sy277.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.test.core.app.ApplicationProvider;
import com.sy277.app.config.AppStatusManager;
import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.inner.OnBaseCallback;
import com.sy277.app.core.tool.ToastT;
import com.sy277.app.model.UserInfoModel;
import com.sy277.backend.Backend;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

/** The backend stand-in for a test class, and a new user logged in for each test. */
public abstract class LoggedInJobTest {

    protected static Backend backend;
    private static int users;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.forApp();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.shutdown();
    }

    @Before
    public void normalStart() {
        // The splash screen marks a normal start; screens opened without it close at once.
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.STATUS_NORMAL);
    }

    /** Logs a new user in for each test. */
    @Before
    public void logIn() {
        logIn(backend, "139" + (20000000 + ++users), 4);
    }

    /**
     * Logs mobile in the app's own way: get_code (of codeType), then mobile_code_auto_login with
     * the code backend sent, then login().
     */
    public static UserInfoVo.DataBean logIn(Backend backend, String mobile, int codeType) {
        apiReady();
        BaseRepository repo = new BaseRepository();
        AtomicReference<Object> sent = new AtomicReference<>();
        repo.getCode(mobile, codeType, new OnBaseCallback<Object>() {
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
        await(() -> UserInfoModel.getInstance().getUserInfo() != null
                && me.getToken().equals(UserInfoModel.getInstance().getUserInfo().getToken()));
        return me;
    }

    /**
     * Waits for the start-up worker of this test's BaseApp (BaseApp.doInit): it makes the request
     * key, sets up the api client and then ToastT, whose context is the last of these to be set.
     */
    public static void apiReady() {
        await(() -> {
            try {
                Field f = ToastT.class.getDeclaredField("appContext");
                f.setAccessible(true);
                return f.get(null) == ApplicationProvider.getApplicationContext();
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    /**
     * Logs out and lets the user's LiveData deliver, so no post is left pending for the next test
     * (a post dropped with the test's main looper would keep LiveData from posting again).
     */
    @After
    public void logOut() {
        LiveData<UserInfoVo.DataBean> live = UserInfoModel.getInstance().getUserInfoLiveData();
        AtomicBoolean delivered = new AtomicBoolean();
        Observer<UserInfoVo.DataBean> seen = u -> delivered.set(u == null);
        live.observeForever(seen);
        delivered.set(false);
        UserInfoModel.getInstance().login(null);
        await(delivered::get);
        live.removeObserver(seen);
    }

    public static void await(BooleanSupplier done) {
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
}
