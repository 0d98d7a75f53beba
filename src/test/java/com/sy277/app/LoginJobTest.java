package com.sy277.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import com.sy277.app.config.AppStatusManager;
import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.data.repository.splash.SplashRepository;
import com.sy277.app.core.inner.OnBaseCallback;
import com.sy277.app.core.view.login.LoginActivity;
import com.sy277.app.model.UserInfoModel;
import com.sy277.backend.Backend;
import com.tencent.mmkv.MMKV;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Login with phone number and SMS code through LoginActivity / MobileLoginFragment against the
 * backend stand-in, the session kept across a restart (MMKV last-login keys read by
 * SplashRepository's auto login), logout, and the rules and refusals of the SMS login.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    private static Backend backend;
    /** The decrypted parameters of every get_code request the backend received. */
    private static final List<Map<String, String>> codeRequests = new CopyOnWriteArrayList<>();

    @BeforeClass
    @SuppressWarnings("unchecked")
    public static void startBackend() throws Exception {
        backend = Backend.forApp();
        Field f = Backend.class.getDeclaredField("apis");
        f.setAccessible(true);
        Map<String, Function<Backend.Req, Object>> apis = (Map<String, Function<Backend.Req, Object>>) f.get(backend);
        Function<Backend.Req, Object> getCode = apis.get("get_code");
        apis.put("get_code", r -> {
            codeRequests.add(r.p);
            return getCode.apply(r);
        });
    }

    /** BaseApp makes its AES key on a start-up thread of its own: wait for it. */
    @Before
    public void awaitAppStart() {
        LoggedInJobTest.apiReady();
        // The splash screen marks a normal start; screens opened without it close at once.
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.STATUS_NORMAL);
    }

    @Test
    public void logsInWithSmsCodeKeepsSessionAcrossRestartAndLogsOut() {
        String mobile = "13800000001";
        Activity login = smsLogin(mobile);
        // A new user has no password yet: the set-password sheet; skipping it stores the user.
        dialogWith(R.id.et1).findViewById(R.id.btnCancel).performClick();
        UserInfoModel model = UserInfoModel.getInstance();
        await(() -> model.getUserInfo() != null);
        UserInfoVo.DataBean user = model.getUserInfo();
        assertEquals(mobile, user.getMobile());
        assertTrue(user.getUid() > 0);
        assertTrue(login.isFinishing());
        await(() -> MMKV.defaultMMKV().decodeInt(UserInfoModel.KEY_USER_INFO_MODEL_LAST_LOGIN_UID, 0) == user.getUid());

        // Restart: the in-memory session is gone, the start-up requests log the user in again.
        model.getUserInfoLiveData().setValue(null);
        new SplashRepository().getNetWorkData();
        await(() -> model.getUserInfo() != null);
        assertEquals(user.getUid(), model.getUserInfo().getUid());

        model.logout();
        await(() -> model.getUserInfo() == null);
        assertEquals(0, MMKV.defaultMMKV().decodeInt(UserInfoModel.KEY_USER_INFO_MODEL_LAST_LOGIN_UID, 0));
        assertEquals("", MMKV.defaultMMKV().decodeString(UserInfoModel.KEY_USER_INFO_MODEL_LAST_LOGIN_AUTH, ""));
        assertEquals("", MMKV.defaultMMKV().decodeString(UserInfoModel.KEY_USER_INFO_MODEL_LAST_LOGIN_TOKEN, ""));
    }

    /**
     * Logs a new user in on the login screen with the SMS code the backend sent, agreeing to the
     * protocol sheet, up to the set-password sheet that follows.
     */
    private static Activity smsLogin(String mobile) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        requestCode(login, mobile);
        await(() -> backend.lastCode(mobile) != null);
        ((EditText) login.findViewById(R.id.etCode)).setText(backend.lastCode(mobile));
        login.findViewById(R.id.btnLogin).performClick();
        dialogWith(R.id.tvContent).findViewById(R.id.btnAgree).performClick(); // the protocol sheet
        await(() -> dialogWith(R.id.et1) != null);
        return login;
    }

    /** A new user sets a password on the sheet after SMS login, with the code just used to log in. */
    @Test
    public void setsPasswordAfterSmsLogin() {
        Activity login = smsLogin("13800000005");
        Dialog sheet = dialogWith(R.id.et1);
        ((EditText) sheet.findViewById(R.id.et1)).setText("secret123");
        ((EditText) sheet.findViewById(R.id.et2)).setText("secret123");
        sheet.findViewById(R.id.btnAgree).performClick();
        await(login::isFinishing);
        assertEquals("设置密码成功。", ShadowToast.getTextOfLatestToast());
        await(() -> UserInfoModel.getInstance().getUserInfo() != null); // the user is stored
        UserInfoModel.getInstance().logout(); // the user model outlives the test
        await(() -> UserInfoModel.getInstance().getUserInfo() == null);
    }

    @Test
    public void codeTypeFourGoesOutAsLoginCheckWithRegion() {
        String mobile = "13800000002";
        BaseVo[] reply = new BaseVo[1];
        new BaseRepository().getCode(mobile, 4, new OnBaseCallback<BaseVo>() {
            @Override
            public void onSuccess(BaseVo data) {
                reply[0] = data;
            }
        });
        await(() -> reply[0] != null);
        assertTrue(reply[0].isStateOK());
        Map<String, String> sent = codeRequests.get(codeRequests.size() - 1);
        assertEquals(mobile, sent.get("mobile"));
        assertEquals("3", sent.get("is_check"));
        assertEquals("2", sent.get("region_id"));
        assertNotNull(backend.lastCode(mobile));
    }

    @Test
    public void emptyPhoneAndWrongCodeAreRefused() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        int before = codeRequests.size();
        requestCode(login, "");
        assertEquals(login.getString(R.string.code_68a8234b), ShadowToast.getTextOfLatestToast());
        assertEquals(before, codeRequests.size());

        String mobile = "13800000003";
        requestCode(login, mobile);
        await(() -> backend.lastCode(mobile) != null);
        String code = backend.lastCode(mobile);
        String wrong = code.equals("111111") ? "222222" : "111111";
        ((EditText) login.findViewById(R.id.etCode)).setText(wrong);
        login.findViewById(R.id.btnLogin).performClick();
        dialogWith(R.id.tvContent).findViewById(R.id.btnAgree).performClick();
        await(() -> "验证码错误".contentEquals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(UserInfoModel.getInstance().getUserInfo());
        assertFalse(login.isFinishing());
        assertEquals(code, backend.lastCode(mobile)); // the sent code stays unused
    }

    private static void requestCode(Activity login, String mobile) {
        ((EditText) login.findViewById(R.id.etUsername)).setText(mobile);
        login.findViewById(R.id.tvGetCode).performClick();
        idle();
    }

    /** The showing dialog that holds a view with this id, newest first; null if none. */
    private static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; network calls answer on other threads. */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
