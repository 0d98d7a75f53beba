package com.sy277.app.core.data.repository.vip;

import com.google.gson.reflect.TypeToken;
import com.sy277.app.core.inner.OnCallback;
import com.sy277.app.core.listener.PayCallback;
import com.sy277.app.core.view.vip.LotteryDoVo;
import com.sy277.app.core.view.vip.LotteryHistoryVo;
import com.sy277.app.core.view.vip.LotteryPageVo;
import com.sy277.app.core.view.vip.VipPageVo;
import com.sy277.app.core.view.vip.VipRecordVo;
import com.sy277.app.core.view.vip.VipVo;
import com.sy277.app1.core.view.plus.PlusRepository;

import java.util.TreeMap;

/**
 * Requests of the VIP centre (VipFragment and the app1 VIP pages): the VIP page, the purchase
 * records, the VIP trial, the lottery and the VIP card orders. The lottery and the order reply are
 * PlusRepository's: an order reply goes to exactly one payment method of PayCallback, by the way
 * the chosen pay type is paid.
 */
public class VipRepository extends PlusRepository {

    /** The VIP page: the user's VIP, the cards for sale (amount_arr), pay types and rates. */
    public void loadVipPage(OnCallback<VipPageVo> cb) {
        post(newMap("user_vip_center"), new TypeToken<VipPageVo>() {
        }.getType(), cb);
    }

    /** The user's VIP purchases. */
    public void loadVipRecords(OnCallback<VipRecordVo> cb) {
        post(newMap("user_vip_card_record"), new TypeToken<VipRecordVo>() {
        }.getType(), cb);
    }

    /** Starts the VIP trial; the reply holds the user's VIP after it. */
    public void loadVipInfo(OnCallback<VipVo> cb) {
        post(newMap("user_vip_tester"), new TypeToken<VipVo>() {
        }.getType(), cb);
    }

    public void loadLotteryDo(OnCallback<LotteryDoVo> cb) {
        communityLotteryDo(cb);
    }

    public void loadLotteryPage(OnCallback<LotteryPageVo> cb) {
        communityLotteryPage(cb);
    }

    public void loadLotteryHistory(OnCallback<LotteryHistoryVo> cb) {
        lotteryRecord(cb);
    }

    /**
     * Orders the VIP card of level vipLevel, paid by pay type payType in currency (the same order
     * as createVipOrder).
     */
    public void payVip(int vipLevel, int payType, String currency, PayCallback cb) {
        createVipOrder(vipLevel, payType, currency, cb);
    }

    /** Orders the VIP card of level vipLevel, paid by pay type payType in currency. Nothing here pays the order. */
    public void createVipOrder(int vipLevel, int payType, String currency, PayCallback cb) {
        TreeMap<String, String> map = newMap("user_vip_pay_order");
        map.put("vip_level", String.valueOf(vipLevel));
        payOrder(map, payType, currency, cb);
    }
}
