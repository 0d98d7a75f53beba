/*
 * Robolectric purchase tests for a logged-in user: a recharge order that is cancelled and later
 * paid on the backend, the PLUS and recharge centres making orders, the VIP view models loading,
 * and the Me tab's balance and code exchange. Fragments are hosted in FragmentHolderActivity
 * through host. Figures are compared with what fromBackend fetches fresh from the server. Orders
 * are counted by reading the backend state's private orders map. certify runs before any order
 * because the backend asks for it. Compose screens are read and tapped through ScreenHelper, and
 * asynchronous results are awaited with the inherited await.
 */
package com.sy277.app.core.view.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.compose.runtime.MutableState;
import androidx.test.core.app.ApplicationProvider;
import com.sy277.app.BaseApp;
import com.sy277.app.LoggedInJobTest;
import com.sy277.app.R;
import com.sy277.app.ScreenHelper;
import com.sy277.app1.core.view.plus.PlusPurchaseFragment;
import com.sy277.jp.page.plus.JPPlusActivity;
import com.sy277.v22.ui.BuyCouponFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.sy277.app.core.tool.ToastT;
import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.pay.PayH5UrlVo;
import com.sy277.app.core.data.model.pay.PayUrlVo;
import com.sy277.app.core.data.model.user.PayInfoVo;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.data.repository.user.AccountRepository;
import com.sy277.app.core.inner.OnBaseCallback;
import com.sy277.app.core.inner.OnPayCallback;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.vm.pay.RechargeViewModel;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app1.core.view.me.MeFragment;
import com.sy277.app2.model.CommonHelper;
import com.sy277.app2.utils.I18nHelper;
import com.sy277.backend.Backend;
import com.sy277.jp.page.vip88.Vip88VM;
import com.sy277.jp.vm.PlusJPVM;
import com.sy277.v31.vip.VipVM;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.math.BigDecimal;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Purchase jobs: a recharge order left unpaid, the VIP centres, the Me tab's figures and exchange code. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseJobTest extends LoggedInJobTest {

    /** The user's figures as the backend holds them now. */
    private static UserInfoVo.DataBean fromBackend() {
        // The local user's uid, username and token are sent to freshUserInfo, and the callback's
        // result is returned.
        UserInfoVo.DataBean me = UserInfoModel.getInstance().getUserInfo();
        AtomicReference<UserInfoVo.DataBean> fresh = new AtomicReference<>();
        // The callback may run off the test thread, so it fills an AtomicReference. Returning null
        // satisfies the Kotlin function's Unit result.
        CommonHelper.INSTANCE.freshUserInfo(me.getUid(), me.getUsername(), me.getToken(), u -> {
            fresh.set(u);
            return null;
        });
        await(() -> fresh.get() != null);
        return fresh.get();
    }

    private static FragmentHolderActivity host(Class<?> fragment) {
        Application app = ApplicationProvider.getApplicationContext();
        Intent intent = new Intent(app, FragmentHolderActivity.class).putExtra(FragmentHolderActivity.FRAGMENTCLASS, fragment);
        // No FRAGMENTEXTRA is put, so the fragment is created without arguments.
        FragmentHolderActivity a = Robolectric.buildActivity(FragmentHolderActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** Real-name certification, which the backend asks for before an order. */
    private static void certify() {
        AtomicReference<Object> certified = new AtomicReference<>();
        // The repository is called directly rather than through a screen. Only onSuccess is
        // overridden, so the wait below ends only when certification succeeds.
        new AccountRepository().certification("张三", "11010519491231002X", new OnBaseCallback<BaseVo>() {
            @Override
            public void onSuccess(BaseVo data) {
                certified.set(data);
            }
        });
        await(() -> certified.get() != null);
    }

    @Test
    public void rechargeOrderIsLeftUnpaidWhenAlipayCancels() throws Exception {
        certify();
        BigDecimal before = fromBackend().getPingtaibi();

        FragmentHolderActivity activity = host(RechargeFragment.class);
        RechargeFragment fragment = (RechargeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        AtomicReference<PayInfoVo> order = new AtomicReference<>();
        // The order is made through the view model with these fixed arguments, including an amount
        // of "100" in "CNY". Only onCNPay records a result, and onPayFailed fails the test with
        // the backend's message.
        new RechargeViewModel(activity.getApplication()).payDo("app", "app", 2, "0", "100", "CNY", new OnPayCallback() {
            @Override
            public void onCNPay(PayInfoVo data) {
                order.set(data);
            }

            @Override
            public void onCNH5Pay(PayH5UrlVo data) {
            }

            @Override
            public void onURLPay(PayUrlVo data) {
            }

            @Override
            public void onPayFailed(String msg) {
                throw new AssertionError(msg);
            }
        });
        await(() -> order.get() != null);
        String orderId = order.get().getData().getOut_trade_no();
        // The pay string handed to the payment SDK must carry the order number.
        assertTrue(order.get().getData().getPay_str().contains(orderId));

        // the fragment's own pay step hands the order to Alipay, which answers cancelled
        Method doPay = null;
        // The pay method is found by name prefix among the declared methods. If several match, the
        // last one listed is used.
        for (Method m : RechargeFragment.class.getDeclaredMethods()) {
            if (m.getName().startsWith("doPay")) doPay = m;
        }
        doPay.setAccessible(true);
        doPay.invoke(fragment, 2, order.get());
        String cancelled = I18nHelper.getStr(R.string.zhifuquxiao);
        // The wait ends when the zhifuquxiao toast shows, which is the fragment's answer to a
        // cancelled payment.
        await(() -> cancelled.equals(ShadowToast.getTextOfLatestToast()));

        // compareTo is used because BigDecimal.equals also compares scale: 100 and 100.00 are not
        // equal but compare as 0.
        assertEquals(0, before.compareTo(fromBackend().getPingtaibi()));
        backend.markPaid(orderId);
        // Once the order is marked paid, the balance must be the earlier figure plus the 100
        // ordered. For example, 0 becomes 100.
        assertEquals(0, before.add(new BigDecimal(100)).compareTo(fromBackend().getPingtaibi()));
    }

    /** The orders the backend holds (paid or not). */
    private static int orders() throws Exception {
        // orders is private in the backend state, so it is read by reflection. Paid and unpaid
        // orders both count.
        Field f = backend.state().getClass().getDeclaredField("orders");
        f.setAccessible(true);
        return ((Map<?, ?>) f.get(backend.state())).size();
    }

    /** Picks the first pay type of the list, then presses the buy control; an unpaid order is made. */
    private static void buyWithFirstPayType(FragmentHolderActivity a, int list, int buy) throws Exception {
        certify();
        // The count is taken before tapping, so the wait can require exactly one new order rather
        // than any number of orders.
        int before = orders();
        RecyclerView types = a.findViewById(list);
        await(() -> types.getChildCount() > 0);
        types.getChildAt(0).performClick();
        a.findViewById(buy).performClick();
        await(() -> {
            try {
                return orders() == before + 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void plusCentreShowsItsCardsAndItsBuyButtonMakesAnOrder() throws Exception {
        JPPlusActivity plus = Robolectric.buildActivity(JPPlusActivity.class).setup().get();
        // The PLUS centre is drawn with Compose, so its texts are read through the semantics tree
        // by ScreenHelper.
        await(() -> ScreenHelper.texts(plus).contains("PLUS年卡"));
        ScreenHelper.click(plus, I18nHelper.getStr(R.string.plus_now));
        // The tap only records an intent for PlusPurchaseFragment, which the next line opens as
        // its own activity.
        Intent purchase = shadowOf(plus).getNextStartedActivity();
        assertEquals(PlusPurchaseFragment.class, purchase.getSerializableExtra(FragmentHolderActivity.FRAGMENTCLASS));
        buyWithFirstPayType(Robolectric.buildActivity(FragmentHolderActivity.class, purchase).setup().get(), R.id.rlv, R.id.tvBuy);
    }

    @Test
    public void rechargeCentreRefusesNoAmountAndSellsTheCouponPack() throws Exception {
        FragmentHolderActivity activity = host(RechargeFragment.class);
        RecyclerView types = activity.findViewById(R.id.rlvAll);
        await(() -> types.getChildCount() > 0);
        types.getChildAt(0).performClick();
        // Tapping the first recharge type should bring up a dialog. The wait ends only once the
        // latest dialog holds the recharge button.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.qmuiBtnRecharge) != null);
        // a tap on the empty custom amount leaves no amount chosen
        ShadowDialog.getLatestDialog().findViewById(R.id.etCustomNum).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ShadowDialog.getLatestDialog().findViewById(R.id.qmuiBtnRecharge).performClick();
        await(() -> I18nHelper.getStr(R.string.toast_store_jine).equals(ShadowToast.getTextOfLatestToast()));
        // The dialog is closed before the coupon-pack part so that later taps reach the activity.
        ShadowDialog.getLatestDialog().dismiss();

        // the coupon-pack tile opens the pack's purchase
        RecyclerView packs = activity.findViewById(R.id.rlvActive);
        await(() -> packs.getChildCount() > 0);
        packs.getChildAt(0).findViewById(R.id.iv).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuyCouponFragment.class, opened.getSerializableExtra(FragmentHolderActivity.FRAGMENTCLASS));
        buyWithFirstPayType(Robolectric.buildActivity(FragmentHolderActivity.class, opened).setup().get(), R.id.rlv, R.id.btnBuy);
    }

    @Test
    public void vipCentresLoadFromTheBackend() throws Exception {
        PlusJPVM plus = new PlusJPVM();
        plus.plusData();
        // Vip88VM has both the property data and the fun getData(): tell them apart by return type
        Vip88VM vip88 = new Vip88VM();
        Method load = Vip88VM.class.getMethod("getData");
        for (Method m : Vip88VM.class.getMethods()) {
            if (m.getName().equals("getData") && m.getReturnType() == void.class) load = m;
        }
        load.invoke(vip88);
        Method state = null;
        for (Method m : Vip88VM.class.getMethods()) {
            if (m.getName().equals("getData") && m.getReturnType() == MutableState.class) state = m;
        }
        MutableState<?> vip88Data = (MutableState<?>) state.invoke(vip88);
        VipVM card = new VipVM();
        // initData is a suspend function, so runBlocking calls it with its continuation and blocks
        // until it returns.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> card.initData(cont));
        // All three view models fill their data asynchronously, and the wait covers all of them
        // before the asserts.
        await(() -> plus.getData().getValue() != null && vip88Data.getValue() != null && card.getMVipInfo().getValue() != null);
        assertTrue(card.getTypes().size() > 0);
        // The logged-in user's VIP level is expected to be 0.
        assertEquals(0, (int) card.getMVipInfo().getValue().getVip_level());
    }

    @Test
    public void meTabShowsBalanceAndExchangesCodes() {
        FragmentHolderActivity activity = host(MeFragment.class);
        TextView balance = activity.findViewById(R.id.tvDaibiAmount);
        EditText code = activity.findViewById(R.id.etExchange);
        TextView exchange = activity.findViewById(R.id.tvExchange);
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> balance.getText().length() > 0);
        // The shown balance must match the backend's figure by numeric value, so "0" and "0.00"
        // both match 0.
        assertEquals(0, new BigDecimal(balance.getText().toString()).compareTo(fromBackend().getPingtaibi()));

        // an empty code is refused before anything is sent
        exchange.performClick();
        // The toast is checked without waiting because the empty-code refusal happens on the tap
        // itself.
        assertEquals(I18nHelper.getStr(R.string.qingtianxiejihuoma), ShadowToast.getTextOfLatestToast());

        code.setText("WELCOME2026");
        exchange.performClick();
        // The check uses startsWith("10") so the balance may show as "10" or with decimals. The
        // backend must then hold exactly 10.
        await(() -> balance.getText().toString().startsWith("10"));
        assertEquals(0, new BigDecimal(10).compareTo(fromBackend().getPingtaibi()));
        // the platform-coin dialog, not the third-party coupon's
        ImageView picture = ShadowDialog.getLatestDialog().findViewById(R.id.iv);
        // getCreatedFromResId gives the resource the drawable was loaded from, which must be
        // plus_get_coupon.
        assertEquals(R.mipmap.plus_get_coupon, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }
}
