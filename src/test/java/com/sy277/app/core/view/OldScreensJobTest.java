/*
 * Robolectric tests of older fragment screens, each hosted in FragmentHolderActivity through
 * intent extras giving the fragment class and its arguments. open builds the host and drains the
 * main looper. Because Robolectric only records started activities, awaitStarted waits for the
 * next recorded intent and checks its fragment class, and the test then opens that intent itself.
 * Each test reads the current user from UserInfoModel and that user's record from the backend
 * state by uid. Outcomes are checked both on screen and in backend state, such as exchange logs,
 * bookings, password hashes and transfers, using the await inherited from LoggedInJobTest.
 */
package com.sy277.app.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import com.google.gson.JsonElement;
import com.sy277.app.LoggedInJobTest;
import com.sy277.app.R;
import com.sy277.app.ScreenHelper;
import com.sy277.app.core.view.game.GameAppointmentListFragment;
import com.sy277.app.core.view.game.MyGameAppointmentListFragment;
import com.sy277.app.core.view.login.LoginActivity;
import com.sy277.app.core.view.me.ExchangeRecordFragment;
import com.sy277.app.core.view.transfer.TransferMainFragment;
import com.sy277.app.core.view.user.MobileModifyPasswordFragment;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app1.core.view.game.GameBookFragment;
import com.sy277.app1.core.view.me.MeFragment;
import com.sy277.app2.utils.I18nHelper;
import com.sy277.backend.State;
import com.sy277.v27.JPAccountActivity;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The older screens the app still opens (exchange records, bookings, password change). */
@RunWith(RobolectricTestRunner.class)
public class OldScreensJobTest extends LoggedInJobTest {

    @Test
    public void meTabOpensTheExchangeRecordsTheBackendKeeps() {
        // MeFragment is hosted with null arguments; intentFor puts the null bundle in as an extra.
        Activity me = open(intentFor(MeFragment.class, null));
        TextView records = me.findViewById(R.id.tvExchangeRecord);
        records.performClick();
        String none = I18nHelper.getStr(R.string.exchange_no_record);
        // With no exchange records yet, the tap must show only the exchange_no_record toast.
        await(() -> none.equals(ShadowToast.getTextOfLatestToast()));
        // assertNull confirms that the empty case opened no screen alongside the toast.
        assertNull(shadowOf(me).getNextStartedActivity());

        ((EditText) me.findViewById(R.id.etExchange)).setText("WELCOME2026");
        me.findViewById(R.id.tvExchange).performClick();
        // The wait is on the backend's exchange log rather than the UI, so the second tap on
        // records happens only once a record exists to list.
        await(() -> !backend.state().users.get(uid()).exchangeLog.isEmpty());
        records.performClick();
        Activity page = open(awaitStarted(me, ExchangeRecordFragment.class));
        assertTrue(texts(page.getWindow().getDecorView()).contains("兑换获得10平台币"));
    }

    @Test
    public void bookedGameShowsInMyAppointments() {
        // The fragment's own arguments for index 0 are passed through the holder, so it builds as
        // newInstance(0) would.
        Activity book = open(intentFor(GameBookFragment.class, GameBookFragment.Companion.newInstance(0).getArguments()));
        String bookLabel = I18nHelper.getStr(R.string.yuyue);
        // A one-slot array is used because the lambda cannot assign a local. Each round overwrites
        // it, so the parent of the last bookButton in view order showing the book label is the row
        // chosen.
        View[] bookable = new View[1];
        await(() -> {
            for (View v : views(book.getWindow().getDecorView(), R.id.bookButton)) {
                if (bookLabel.contentEquals(((TextView) v).getText())) bookable[0] = (View) v.getParent();
            }
            return bookable[0] != null;
        });
        View row = bookable[0];
        String name = ((TextView) row.findViewById(R.id.gameName)).getText().toString();
        // The row's shown name is mapped back to the backend's gameid, so the booking can be
        // checked in backend state.
        int gameid = gameidOf(name);
        row.findViewById(R.id.bookButton).performClick();
        await(() -> backend.state().users.get(uid()).bookings.contains(gameid));

        book.findViewById(R.id.b).performClick();
        Activity mine = open(awaitStarted(book, MyGameAppointmentListFragment.class));
        // The appointment list fills asynchronously, so the test polls until the booked game's
        // name shows.
        await(() -> texts(mine.getWindow().getDecorView()).contains(name));
    }

    @Test
    public void accountScreenChangesThePasswordWithTheSmsCode() throws Exception {
        String mobile = UserInfoModel.getInstance().getUserInfo().getMobile();
        State.User user = backend.state().users.get(uid());
        Activity account = Robolectric.buildActivity(JPAccountActivity.class).setup().get();
        // ScreenHelper.click taps the Compose element showing this string, scrolling until it
        // appears.
        ScreenHelper.click(account, I18nHelper.getStr(R.string.code_68a823a9));
        Activity page = open(awaitStarted(account, MobileModifyPasswordFragment.class));

        // The code sent at login is kept so the wait below can tell a newly sent code apart. If
        // none was sent, loginCode is null and any new code differs from it.
        String loginCode = backend.lastCode(mobile);
        page.findViewById(R.id.tv_send_code).performClick();
        await(() -> backend.lastCode(mobile) != null && !backend.lastCode(mobile).equals(loginCode));
        ((EditText) page.findViewById(R.id.etVerification)).setText(backend.lastCode(mobile));
        ((EditText) page.findViewById(R.id.et_new_pay_password)).setText("newpass88");
        page.findViewById(R.id.btn_confirm).performClick();
        // The backend keeps passwords as lower-case SHA-256 hex, so the expected value is built
        // the same way.
        String hash = sha256("newpass88");
        await(() -> hash.equals(user.passwordHash));
        // the user signs in again with the new password
        await(() -> UserInfoModel.getInstance().getUserInfo() == null);
        // After the sign-out, the page must have started LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** A second tap on transfer while the first is on its way sends nothing more. */
    @Test
    public void transferTappedTwiceMovesTheCoinsOnce() throws Exception {
        // The backend and the local user are both set to 100 coins, so the later wait can detect
        // the change from 100.
        State.User me = backend.state().users.get(uid());
        me.pingtaibi = 100;
        UserInfoModel.getInstance().getUserInfo().setPingtaibi(new BigDecimal(100));
        // userByMobile is private on State and is reached by reflection to find the recipient with
        // this mobile.
        Method byMobile = State.class.getDeclaredMethod("userByMobile", String.class);
        byMobile.setAccessible(true);
        State.User to = (State.User) byMobile.invoke(backend.state(), "13930000001");
        Activity page = open(intentFor(TransferMainFragment.class, null));
        // Every EditText on the page is filled. The one whose hint is the account prompt gets the
        // recipient's username, and any other gets "30".
        for (View v : views(page.getWindow().getDecorView(), 0)) {
            if (!(v instanceof EditText)) continue;
            boolean account = I18nHelper.getStr(R.string.qingxuanzezhanghao).contentEquals(((EditText) v).getHint());
            ((EditText) v).setText(account ? to.username : "30");
        }
        String transfer = I18nHelper.getStr(R.string.huazhuan);
        // Both rounds click every TextView labelled with the transfer text, with no looper idle in
        // between. The second tap therefore lands while the first request is still pending.
        for (int i = 0; i < 2; i++) {
            for (View v : views(page.getWindow().getDecorView(), 0)) {
                if (v instanceof TextView && transfer.contentEquals(((TextView) v).getText())) v.performClick();
            }
        }
        // the page asks for the user's new balance once its transfer went through
        await(() -> UserInfoModel.getInstance().getUserInfo().getPingtaibi().intValue() != 100);
        // Only one transfer may be logged, and the balance is 100 − 30 = 70, compared with a delta
        // of 0.
        assertEquals(1, me.transferLog.size());
        assertEquals(70, me.pingtaibi, 0);
    }

    // ---- helpers ----

    private static int uid() {
        return UserInfoModel.getInstance().getUserInfo().getUid();
    }

    private static int gameidOf(String name) {
        // A linear search over the backend's "games" list by exact name. An unknown name fails the
        // test instead of returning a default.
        for (JsonElement g : backend.state().list("games")) {
            if (name.equals(g.getAsJsonObject().get("gamename").getAsString())) return g.getAsJsonObject().get("gameid").getAsInt();
        }
        throw new AssertionError("unknown game " + name);
    }

    /**
     * args may be null, as for MeFragment and TransferMainFragment, which take no arguments.
     */
    private static Intent intentFor(Class<?> fragment, android.os.Bundle args) {
        return new Intent(ApplicationProvider.getApplicationContext(), FragmentHolderActivity.class)
                .putExtra(FragmentHolderActivity.FRAGMENTCLASS, fragment)
                .putExtra(FragmentHolderActivity.FRAGMENTEXTRA, args);
    }

    private static Activity open(Intent intent) {
        Activity a = Robolectric.buildActivity(FragmentHolderActivity.class, intent).setup().get();
        // Draining the main looper after setup runs work posted during creation, such as fragment
        // transactions, before the test reads views.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** The FragmentHolderActivity intent that from started for the fragment class. */
    private static Intent awaitStarted(Activity from, Class<?> fragment) {
        Intent[] started = new Intent[1];
        // The assignment inside the condition keeps the polled intent. Since each poll consumes
        // one intent, the first one started must be for this fragment, or the assertions below
        // fail.
        await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(FragmentHolderActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(fragment, started[0].getSerializableExtra(FragmentHolderActivity.FRAGMENTCLASS));
        return started[0];
    }

    /** The views under root with the id (every view for 0). */
    private static List<View> views(View root, int id) {
        List<View> out = new ArrayList<>();
        // The root itself comes first, then its children in order, so the list is in pre-order.
        if (id == 0 || root.getId() == id) out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(views(((ViewGroup) root).getChildAt(i), id));
        }
        return out;
    }

    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (View v : views(root, 0)) {
            // EditText is a TextView, so shown input fields add their text too. Hidden views are
            // skipped through isShown.
            if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    private static String sha256(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        // BigInteger(1, d) reads the digest as unsigned. %064x pads to 64 hex digits so that
        // leading zero bytes are kept, for example a digest starting 0x0a gives "0a…".
        return String.format("%064x", new BigInteger(1, d));
    }
}
