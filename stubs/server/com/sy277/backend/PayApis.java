/*
 * Part of the backend stand-in (see Backend): recharges, memberships and everything bought. Every
 * *_order call only creates an unpaid order and answers what the app's pay flow reads (an order
 * string, a pay page address); nothing here pays it. Backend.markPaid, which only tests call,
 * runs onPaid, which gives what the order bought. Daily rewards of memberships are checked
 * against the membership the user really holds.
 */
package com.sy277.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import static com.sy277.backend.Apis.copy;
import static com.sy277.backend.Apis.m;
import static com.sy277.backend.Apis.num;
import static com.sy277.backend.Apis.page;

final class PayApis {

    private PayApis() {
    }

    static void register(Backend b) {
        State st = b.state;
        Map<String, Function<Backend.Req, Object>> a = b.apis;

        // Platform coins
        a.put("pay_gold_page", r -> {
            State.User u = st.user(r);
            Map<String, Object> page = copy(st.obj("pay_page"));
            List<Object> recent = new ArrayList<>();
            Set<String> seen = new HashSet<>();
            List<Map<String, String>> paid = st.paidOrders(u, "gold");
            for (int i = paid.size() - 1; i >= 0; i--) {
                Map<String, String> o = paid.get(i);
                if (!o.get("paytype").matches("\\d+")) continue;
                if (!seen.add(o.get("paytype") + "/" + o.get("paytype_child_id"))) continue;
                recent.add(m("currency_code", o.get("currency_code"), "paytype", Integer.parseInt(o.get("paytype")), "is_success_pay", 1,
                        "paytype_child_id", o.get("paytype_child_id").matches("\\d+") ? Integer.parseInt(o.get("paytype_child_id")) : 0,
                        "paytype_child_str", o.get("paytype_child_id")));
            }
            page.put("pay_recommend_arr", recent);
            page.put("payment_days_ptb_mount", payDay(st) ? payDayBonus(st, u) : -1);
            page.put("glodrapay_payment_day", payDay(st) ? 1 : 0);
            page.put("open_glodrapay", 1);
            return page;
        });
        a.put("pay_gold", r -> {
            State.User u = st.user(r);
            String currency = r.s("currency_code").isEmpty() ? "CNY" : r.s("currency_code");
            double amount;
            try {
                amount = Double.parseDouble(r.s("amount"));
            } catch (NumberFormatException e) {
                throw new Backend.Fail("err", "充值金额错误");
            }
            double cny = toCny(st, amount, currency);
            if (amount <= 0 || cny < 0) throw new Backend.Fail("err", "充值金额错误");
            if (currency.equals("CNY") && (amount < 10 || amount > 50000)) throw new Backend.Fail("err", "单笔充值金额须在10-50000元之间");
            Map<String, String> o = new LinkedHashMap<>();
            o.put("wx_pay_type", r.s("wx_pay_type"));
            o.put("ali_pay_type", r.s("ali_pay_type"));
            o.put("child_paytype", r.s("child_paytype"));
            return order(st, u, r, "gold", num(amount) + "平台币", amount, currency, cny, o);
        });
        a.put("get_payment_days_ptb", r -> {
            State.User u = st.user(r);
            if (!payDay(st)) throw new Backend.Fail("err", "今天不是充值日");
            double bonus = payDayBonus(st, u);
            if (bonus <= 0) throw new Backend.Fail("err", "今日充值满" + firstPayDayMin(st) + "元后可领取");
            st.claim(u, "payday", true, "今日已领取");
            st.addPtb(u, bonus, "充值日返利");
            return new Backend.Msg("领取成功，获得" + num(bonus) + "平台币", null);
        });
        a.put("union_pay_send_code", r -> {
            // a bank-card recharge: an unpaid recharge order, and the bank's SMS code to the card's mobile
            State.User u = st.user(r);
            double amount;
            try {
                amount = Double.parseDouble(r.s("amount"));
            } catch (NumberFormatException e) {
                throw new Backend.Fail("err", "充值金额错误");
            }
            if (amount < 10 || amount > 50000) throw new Backend.Fail("err", "单笔充值金额须在10-50000元之间");
            if (!r.s("bank_no").trim().matches("\\d{12,19}")) throw new Backend.Fail("err", "请输入正确的银行卡号");
            if (!r.s("real_name").trim().matches("[\\p{IsHan}·]{2,20}")) throw new Backend.Fail("err", "请输入正确的姓名");
            if (!Apis.validIdcard(r.s("idcard").trim().toUpperCase())) throw new Backend.Fail("err", "请输入正确的身份证号");
            String mobile = r.s("mobile").trim();
            if (!mobile.matches("\\d{6,15}")) throw new Backend.Fail("err", "请输入正确的手机号");
            String bankNo = r.s("bank_no").trim();
            String id = st.newOrder(u, m2("kind", "gold", "title", num(amount) + "平台币", "amount", num(amount), "cny", num(amount),
                    "currency_code", "CNY", "pay_amount", num(amount), "paytype", "union", "paytype_child_id", "",
                    "bank_no", "****" + bankNo.substring(bankNo.length() - 4), "mobile", mobile));
            st.newCode(mobile);
            return new Backend.Msg("验证码已发送", m("orderid", id, "out_trade_no", id));
        });
        a.put("union_pay_confirm", r -> {
            // paying needs the bank, which is not here: the order stays unpaid
            State.User u = st.user(r);
            Map<String, String> o = st.orders.get(r.s("orderid"));
            if (o == null || !o.get("uid").equals(String.valueOf(u.uid)) || !"union".equals(o.get("paytype"))) {
                throw new Backend.Fail("err", "订单不存在");
            }
            if (st.paid.contains(o.get("orderid"))) throw new Backend.Fail("err", "订单已支付");
            if (!r.s("code").equals(st.codes.get(o.get("mobile")))) throw new Backend.Fail("err", "验证码错误");
            throw new Backend.Fail("err", "支付服务不可用");
        });

        // Monthly VIP card (vip_card_center)
        a.put("vip_card_center", r -> {
            State.User u = st.user(r);
            int count = 0;
            for (State.User o : st.users.values()) if (o.vipCardEnd > State.now()) count++;
            return m("is_vip_card", u.vipCardEnd > State.now() ? 1 : 0, "get_reward", st.claimed(u, "vipdaily", true) ? 1 : 0,
                    "vip_card_info", m("vip_level", u.vipCardEnd > State.now() ? u.vipCardLevel : 0, "endtime", u.vipCardEnd,
                            "tester_do", 0, "uid", u.uid, "endtime_vip", 0),
                    "vip_count", count, "pay_sort", copyList(st, "pay_sort"), "rate_arr", copy(st.obj("rate_arr")),
                    "amount_arr", copyList(st, "vip_cards"));
        });
        a.put("get_vip_card_daily_reward", r -> {
            State.User u = st.user(r);
            if (u.vipCardEnd <= State.now()) throw new Backend.Fail("err", "vip_err");
            st.claim(u, "vipdaily", true, "今日已领取");
            JsonObject coupon = null;
            for (JsonElement e : st.list("coupons")) if (Pages.text(e.getAsJsonObject(), "kind").equals("vip_daily")) coupon = e.getAsJsonObject();
            st.giveCoupon(u, coupon);
            return m("coupon_name", Pages.text(coupon, "coupon_name"), "amount", Pages.text(coupon, "amount"));
        });
        a.put("vip_card_pay_order", r -> {
            State.User u = st.user(r);
            JsonObject card = null;
            for (JsonElement e : st.list("vip_cards")) if (Pages.text(e.getAsJsonObject(), "vip_level").equals(r.s("vip_level"))) card = e.getAsJsonObject();
            if (card == null) throw new Backend.Fail("err", "请选择月卡类型");
            return order(st, u, r, "vip_card", Pages.text(card, "title"), card.get("total").getAsDouble(),
                    r.s("currency_code"), card.get("total").getAsDouble(), m2("level", Pages.text(card, "vip_level"), "days", Pages.text(card, "expiry_time")));
        });
        a.put("vip_card_record", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, String> o : st.paidOrders(st.user(r), "vip_card")) {
                list.add(0, m("addtime", Long.parseLong(o.get("addtime")), "typeid", 1, "m_level", Integer.parseInt(o.get("level")),
                        "remarks", o.get("title"), "expiry_time", Apis.date(Long.parseLong(o.get("end")))));
            }
            return list;
        });

        // PLUS membership
        a.put("user_vip_center_v2", r -> {
            State.User u = st.user(r);
            int count = 0;
            for (State.User o : st.users.values()) if (st.plusActive(o)) count++;
            JsonObject plus = st.obj("plus");
            return m("user_vip", m("vip_level", st.plusActive(u) ? 1 : 0, "endtime", u.plusEnd, "endtime_vip", 0),
                    "vip_count", count, "amount_arr", copyList(st, "plus_cards"), "rate_arr", copy(st.obj("rate_arr")),
                    "pay_sort", copyList(st, "pay_sort"), "get_ptb", st.claimed(u, "plusptb", true) ? 1 : 0,
                    "get_day_gift", st.claimed(u, "plusptb", true) ? Integer.parseInt(u.claims.getOrDefault("plusptb_type", "0")) : 0,
                    "benefits_multiplier", plus.get("benefits_multiplier").getAsDouble());
        });
        a.put("user_vip_pay_order_v2", r -> {
            // the card is told by vip_level alone (combo_type is the same for every card)
            State.User u = st.user(r);
            JsonObject card = null;
            for (JsonElement e : st.list("plus_cards")) if (Pages.text(e.getAsJsonObject(), "vip_level").equals(r.s("vip_level"))) card = e.getAsJsonObject();
            if (card == null) throw new Backend.Fail("err", "请选择PLUS会员类型");
            return order(st, u, r, "plus", Pages.text(card, "title"), card.get("total").getAsDouble(), r.s("currency_code"),
                    card.get("total").getAsDouble(), m2("level", Pages.text(card, "vip_level"), "days", Pages.text(card, "expiry_time")));
        });
        a.put("user_vip_record", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, String> o : st.paidOrders(st.user(r), "plus")) {
                list.add(0, m("title", o.get("title"), "amount", o.get("amount"), "addtime", Long.parseLong(o.get("addtime")),
                        "endtime", Long.parseLong(o.get("end"))));
            }
            return list;
        });
        a.put("user_vip_tester", r -> {
            State.User u = st.user(r);
            if (st.plusActive(u)) throw new Backend.Fail("err", "您已是PLUS会员");
            st.claim(u, "plus_trial", false, "您已体验过PLUS会员");
            u.plusEnd = State.now() + st.obj("plus").get("trial_days").getAsLong() * 86400;
            return vipInfo(st, u);
        });
        a.put("get_vip_ptb", r -> {
            // types 1 and 2 of plus.daily_ptb, for a PLUS member or a VIP of the VIP centre
            State.User u = st.user(r);
            if (!st.plusActive(u) && !st.vipActive(u)) throw new Backend.Fail("err", "请先开通PLUS会员");
            JsonObject daily = st.obj("plus").getAsJsonObject("daily_ptb");
            if (!daily.has(r.s("typeid"))) throw new Backend.Fail("err", "领取类型错误");
            st.claim(u, "plusptb", true, "今日已领取");
            u.claims.put("plusptb_type", r.s("typeid"));
            st.addPtb(u, daily.get(r.s("typeid")).getAsDouble(), "PLUS每日福利");
            return null;
        });
        a.put("VipActivity/init", r -> {
            State.User u = st.user(r);
            boolean day = vipDay(st);
            double total = st.plusActive(u) && day && !st.claimed(u, "vipday", true) ? vipDayPtb(st) : 0;
            return m("vip_day", day ? 1 : 0, "is_vip", st.plusActive(u) ? 1 : 0, "total", String.format("%.2f", total));
        });
        a.put("VipActivity/getPtb", r -> {
            State.User u = st.user(r);
            if (!vipDay(st)) throw new Backend.Fail("err", "今天不是会员日");
            if (!st.plusActive(u)) throw new Backend.Fail("err", "请先开通PLUS会员");
            st.claim(u, "vipday", true, "今日已领取");
            st.addPtb(u, vipDayPtb(st), "会员日福利");
            return null;
        });

        // VIP centre (user_vip_center): its first tier is the PLUS trial or card (endtime), the
        // bought VIP is endtime_vip; amount_arr is vip_center_cards (the trial first, then those sold)
        a.put("user_vip_center", r -> {
            State.User u = st.user(r);
            int count = 0;
            for (State.User o : st.users.values()) if (st.vipActive(o)) count++;
            return m("user_vip", vipInfo(st, u), "amount_arr", copyList(st, "vip_center_cards"),
                    "pay_sort", copyList(st, "pay_sort"), "rate_arr", copy(st.obj("rate_arr")), "vip_count", count,
                    "get_ptb", st.claimed(u, "plusptb", true) ? 1 : 0);
        });
        a.put("user_vip_pay_order", r -> {
            State.User u = st.user(r);
            JsonObject card = null;
            for (JsonElement e : st.list("vip_center_cards")) if (Pages.text(e.getAsJsonObject(), "vip_level").equals(r.s("vip_level"))) card = e.getAsJsonObject();
            if (card == null || card.get("total").getAsDouble() <= 0) throw new Backend.Fail("err", "请选择VIP类型");
            return order(st, u, r, "vip", Pages.text(card, "title"), card.get("total").getAsDouble(), r.s("currency_code"),
                    card.get("total").getAsDouble(), m2("level", Pages.text(card, "vip_level"), "days", Pages.text(card, "expiry_time")));
        });
        a.put("user_vip_card_record", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, String> o : st.paidOrders(st.user(r), "vip")) {
                list.add(0, m("addtime", Long.parseLong(o.get("addtime")), "typeid", 1, "vip_level", Integer.parseInt(o.get("level")),
                        "remarks", o.get("title"), "expiry_time", Apis.date(Long.parseLong(o.get("end")))));
            }
            return list;
        });

        // 88 year card
        a.put("yearvip_vip_card_center", r -> {
            State.User u = st.user(r);
            JsonObject yv = st.obj("year_vip");
            int buyers = 0;
            for (State.User o : st.users.values()) if (o.yearVipEnd > 0) buyers++;
            JsonObject types = st.obj("pay_page").getAsJsonObject("all_pay_type");
            return m("pay_sort", copyList(st, "pay_sort"), "rate_arr", copy(st.obj("rate_arr")),
                    "available_reward", yearRewardDue(st, u) ? 1 : 0, "is_bought", u.yearVipEnd > 0, "is_valid", u.yearVipEnd > State.now(),
                    "endtime", u.yearVipEnd > 0 ? Apis.date(u.yearVipEnd) : "", "total_count", String.valueOf(buyers),
                    "info_url", Pages.text(yv, "info_url"),
                    "yearvipdata", m("title", Pages.text(yv, "title"), "price", yv.get("price").getAsInt(),
                            "no1", copy(yv.getAsJsonObject("no1")), "no2", copy(yv.getAsJsonObject("no2"))),
                    "payment_config", m("recommend", Backend.GSON.fromJson(types.get("recommend"), List.class),
                            "other", Backend.GSON.fromJson(types.get("other"), List.class)));
        });
        a.put("yearvip_vip_card_pay_order", r -> {
            State.User u = st.user(r);
            JsonObject yv = st.obj("year_vip");
            return order(st, u, r, "year_vip", Pages.text(yv, "title"), yv.get("price").getAsDouble(), r.s("currency_code"),
                    yv.get("price").getAsDouble(), m2("days", Pages.text(yv, "days")));
        });
        a.put("yearvip_get_first_recharge_reward", r -> {
            State.User u = st.user(r);
            if (u.yearVipEnd <= State.now()) throw new Backend.Fail("err", "请先开通88VIP年卡");
            if (u.yearVipRewardTaken) throw new Backend.Fail("err", "奖励已领取");
            if (!yearRewardDue(st, u)) throw new Backend.Fail("err", "开通年卡后首次充值平台币即可领取");
            u.yearVipRewardTaken = true;
            double reward = st.obj("year_vip").get("first_recharge_reward").getAsDouble();
            st.addPtb(u, reward, "年卡首充奖励");
            return new Backend.Msg("领取成功，获得" + num(reward) + "平台币", null);
        });

        // Welfare cards (starcoin)
        a.put("starcoin_vip_card_center", r -> {
            State.User u = st.user(r);
            JsonObject flk = st.obj("flk");
            List<Object> info = new ArrayList<>();
            List<Object> status = new ArrayList<>();
            List<Object> amounts = new ArrayList<>();
            for (JsonElement e : flk.getAsJsonArray("types")) {
                JsonObject t = e.getAsJsonObject();
                int type = t.get("type").getAsInt();
                long end = u.flkEnd.getOrDefault(type, 0L);
                info.add(m("type", type, "endtime", end > State.now() ? Apis.date(end) : ""));
                status.add(st.claimed(u, "flk:" + type, true) ? "1" : "0");
                amounts.add(m("title", Pages.text(t, "title"), "list", Backend.GSON.fromJson(t.get("goods"), List.class)));
            }
            return m("card_info", info, "status_arr", status, "amount_arr", amounts, "desc", Backend.GSON.fromJson(flk.get("desc"), List.class));
        });
        a.put("starcoin_vip_card_pay_order", r -> {
            State.User u = st.user(r);
            JsonObject[] tg = flkGoods(st, r.s("goods_id"));
            return order(st, u, r, "flk", Pages.text(tg[0], "title") + " " + Pages.text(tg[1], "title"), tg[1].get("price").getAsDouble(),
                    r.s("currency_code"), tg[1].get("price").getAsDouble(), m2("type", Pages.text(tg[0], "type"), "days", Pages.text(tg[1], "days")));
        });
        a.put("starcoin_vip_card_record", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, String> o : st.paidOrders(st.user(r), "flk")) {
                list.add(0, m("title", o.get("title"), "amount", o.get("amount"), "addtime", Long.parseLong(o.get("addtime"))));
            }
            return page(list, r, 8);
        });
        a.put("starcoin_get_vip_card_daily_reward", r -> {
            State.User u = st.user(r);
            JsonObject type = flkGoods(st, r.s("goods_id"))[0];
            int t = type.get("type").getAsInt();
            if (u.flkEnd.getOrDefault(t, 0L) <= State.now()) throw new Backend.Fail("err", "请先开通" + Pages.text(type, "title"));
            st.claim(u, "flk:" + t, true, "今日已领取");
            int daily = type.get("daily").getAsInt();
            st.addFlb(u, daily, Pages.text(type, "title") + "每日福利");
            return new Backend.Msg("领取成功，获得" + daily + "福利币", null);
        });

        // Other goods
        a.put("coupon_pay_order", r -> {
            State.User u = st.user(r);
            JsonObject pack = st.find("coupon_packs", "goods_id", r.s("goods_id"));
            if (pack == null) throw new Backend.Fail("err", "券包不存在");
            return order(st, u, r, "coupon_pack", Pages.text(pack, "title"), pack.get("price").getAsDouble(), r.s("currency_code"),
                    pack.get("price").getAsDouble(), m2("goods_id", r.s("goods_id")));
        });
        a.put("trade_goods_order", r -> {
            State.User u = st.user(r);
            Map<String, Object> goods = tradeGoods(st, r.s("gid"));
            if (goods == null) throw new Backend.Fail("err", "商品不存在");
            if (st.soldGoods.contains(r.s("gid"))) throw new Backend.Fail("err", "商品已售出");
            if (((Number) goods.get("seller_uid")).intValue() == u.uid) throw new Backend.Fail("err", "不能购买自己出售的商品");
            double price = ((Number) goods.get("price")).doubleValue();
            return order(st, u, r, "trade", String.valueOf(goods.get("title")), price, r.s("currency_code"), price, m2("gid", r.s("gid")));
        });
        a.put("trade_goods_list", r -> {
            State.User u = st.userOpt(r);
            List<Object> list = new ArrayList<>();
            synchronized (st.tradeGoods) {
                for (Map<String, Object> g : st.tradeGoods) {
                    if (st.soldGoods.contains(String.valueOf(g.get("gid")))) continue;
                    if (!r.s("gameid").isEmpty() && !r.s("gameid").equals(num(((Number) g.get("gameid")).doubleValue()))) continue;
                    list.add(0, goods(st, g, u));
                }
            }
            return list;
        });
        a.put("trade_goods_add", r -> {
            State.User u = st.user(r);
            JsonObject game = null;
            for (JsonElement e : st.list("games")) if (Pages.text(e.getAsJsonObject(), "gamename").equals(r.s("gamename").trim())) game = e.getAsJsonObject();
            if (game == null) throw new Backend.Fail("err", "请选择平台上的游戏");
            if (r.s("title").trim().isEmpty()) throw new Backend.Fail("err", "请填写商品标题");
            int price;
            try {
                price = Integer.parseInt(r.s("price").trim());
            } catch (NumberFormatException e) {
                throw new Backend.Fail("err", "请填写正确的价格");
            }
            if (price < 6 || price > 100000) throw new Backend.Fail("err", "价格须在6-100000元之间");
            st.tradeGoods.add(Apis.m("gid", "T" + (10000 + st.nextId()), "gameid", game.get("gameid").getAsInt(), "title", r.s("title").trim(),
                    "price", price, "content", r.s("content"), "seller_uid", u.uid, "addtime", State.now()));
            return null;
        });
        a.put("trade_goods_record", r -> {
            // the user's own goods on sale or sold, and the goods the user bought
            State.User u = st.user(r);
            Set<String> bought = new HashSet<>();
            for (Map<String, String> o : st.paidOrders(u, "trade")) bought.add(o.get("gid"));
            List<Object> list = new ArrayList<>();
            synchronized (st.tradeGoods) {
                for (Map<String, Object> g : st.tradeGoods) {
                    boolean mine = ((Number) g.get("seller_uid")).intValue() == u.uid;
                    if (mine || bought.contains(String.valueOf(g.get("gid")))) list.add(0, goods(st, g, u));
                }
            }
            return list;
        });

        // Platform coins between users
        a.put("ptb_transfer", r -> {
            State.User u = st.user(r);
            String account = r.s("username").trim();
            State.User to = null;
            for (State.User o : st.users.values()) if (account.equals(o.username) || account.equals(o.mobile)) to = o;
            if (to == null) throw new Backend.Fail("err", "账号不存在");
            if (to == u) throw new Backend.Fail("err", "不能转给自己");
            int amount = r.i("amount");
            if (amount <= 0) throw new Backend.Fail("err", "请输入正确的数量");
            synchronized (st) {
                if (u.pingtaibi < amount) throw new Backend.Fail("err", "平台币余额不足");
                st.addPtb(u, -amount, "转给 " + to.username);
                st.addPtb(to, amount, "收到 " + u.username + " 的转账");
            }
            u.transferLog.add(0, Apis.m("title", "转给 " + to.username, "amount", "-" + amount, "addtime", State.now()));
            to.transferLog.add(0, Apis.m("title", "收到 " + u.username, "amount", "+" + amount, "addtime", State.now()));
            return null;
        });
        a.put("ptb_transfer_record", r -> new ArrayList<>(st.user(r).transferLog));

        // Points lottery
        a.put("community_lottery_page", r -> {
            State.User u = st.user(r);
            List<Object> records = new ArrayList<>();
            synchronized (st.lotteryDraws) {
                for (Map<String, Object> d : st.lotteryDraws) if (records.size() < 10) records.add(d);
            }
            return m("user_blance", m("is_special", 0, "integral", u.integral), "lottery_pic", Pages.text(st.obj("lottery"), "pic"),
                    "record_list", records);
        });
        a.put("community_lottery_do", r -> {
            State.User u = st.user(r);
            JsonObject lottery = st.obj("lottery");
            int cost = lottery.get("cost").getAsInt();
            st.addIntegral(u, -cost, "积分抽奖");
            int total = 0;
            for (JsonElement e : lottery.getAsJsonArray("rewards")) total += e.getAsJsonObject().get("weight").getAsInt();
            int pick = st.random(total);
            JsonObject won = null;
            for (JsonElement e : lottery.getAsJsonArray("rewards")) {
                won = e.getAsJsonObject();
                pick -= won.get("weight").getAsInt();
                if (pick < 0) break;
            }
            String type = Pages.text(won, "type");
            int amount = won.get("amount").getAsInt();
            if (type.equals("integral")) st.addIntegral(u, amount, "抽奖获得");
            if (type.equals("ptb")) st.addPtb(u, amount, "抽奖获得");
            u.lotteryLog.add(0, m("id", st.nextId(), "uid", u.uid, "addtime", State.now(), "integral", cost,
                    "remarks", Pages.text(won, "remarks"), "reward_type", won.get("reward_id").getAsInt()));
            if (!type.equals("none")) st.lotteryDraws.add(0, m("user_nickname", u.nickname, "remarks", Pages.text(won, "remarks")));
            return m("reward_id", won.get("reward_id").getAsInt(), "type", type, "amount", amount);
        });
        a.put("community_lottery_record", r -> new ArrayList<>(st.user(r).lotteryLog));
    }

    /**
     * Creates an unpaid order of kind for what costs cny (amount in currency) and answers the pay
     * data the app's pay flows read: an Alipay or WeChat order string for their app pay, else the
     * address of the order's pay page.
     */
    private static Object order(State st, State.User u, Backend.Req r, String kind, String title, double amount,
                                String currency, double cny, Map<String, String> extra) {
        String paytype = r.s("paytype").isEmpty() ? r.s("pay_type") : r.s("paytype");
        if (!payTypes(st).contains(paytype)) throw new Backend.Fail("err", "支付方式不可用");
        if ((paytype.equals("2") || paytype.equals("3") || paytype.equals("8")) && u.idcard == null) {
            throw new Backend.Fail("empty_idcard", "请先完成实名认证");
        }
        if (currency == null || currency.isEmpty() || !kind.equals("gold") && !currency.equals("CNY")
                && !st.obj("pay_page").getAsJsonObject("rate_arr").has(currency + "_CNY")) currency = "CNY";
        Map<String, String> o = new LinkedHashMap<>(extra);
        o.put("kind", kind);
        o.put("title", title);
        o.put("amount", num(amount));
        o.put("cny", num(cny));
        o.put("currency_code", currency);
        // what is paid in the order's currency (a recharge's amount is in it already)
        JsonObject rates = st.obj("pay_page").getAsJsonObject("rate_arr");
        o.put("pay_amount", kind.equals("gold") || !rates.has(currency + "_CNY") ? num(amount)
                : num(Math.ceil(cny / rates.get(currency + "_CNY").getAsDouble())));
        o.put("paytype", paytype);
        o.put("paytype_child_id", r.s("paytype_child_id").isEmpty() ? r.s("paytype_code_id") : r.s("paytype_child_id"));
        String id = st.newOrder(u, o);
        String payUrl = "{base}pay/" + id;
        boolean aliApp = paytype.equals("2") && (o.get("ali_pay_type") == null || o.get("ali_pay_type").isEmpty() || o.get("ali_pay_type").equals("app"));
        boolean wxApp = paytype.equals("3") && (o.get("wx_pay_type") == null || o.get("wx_pay_type").isEmpty() || o.get("wx_pay_type").equals("app"));
        String payStr = aliApp ? "out_trade_no=" + id + "&total_amount=" + num(amount) + "&subject=" + title
                : wxApp ? Backend.GSON.toJson(m("prepayid", id, "noncestr", st.randomHex(), "timestamp", String.valueOf(State.now())))
                : "";
        return m("orderid", id, "out_trade_no", id, "pay_str", payStr, "pay_url", aliApp || wxApp ? "" : payUrl,
                "normal_url", paytype.equals("59") ? payUrl : "", "version", "v1", "wx_url", "", "package_name", "",
                "wx_plug_url", "", "wx_plug_name", "", "wx_plug_icon", "", "NeedPwd", 0, "needPwd", 0, "versionCode", 0);
    }

    /** Gives what a paid order bought; called by Backend.markPaid only. */
    static void onPaid(Backend b, Map<String, String> o) {
        State st = b.state;
        State.User u = st.users.get(Integer.parseInt(o.get("uid")));
        if (u == null) return;
        long now = State.now();
        double cny = Double.parseDouble(o.get("cny"));
        int days = o.containsKey("days") ? Integer.parseInt(o.get("days")) : 0;
        o.put("paidtime", String.valueOf(now));
        synchronized (u) {
            switch (o.get("kind")) {
                case "gold":
                    u.chongzhi += cny;
                    break;
                case "vip_card":
                    u.vipCardLevel = Integer.parseInt(o.get("level"));
                    u.vipCardEnd = Math.max(now, u.vipCardEnd) + days * 86400L;
                    o.put("end", String.valueOf(u.vipCardEnd));
                    break;
                case "vip":
                    u.vipLevel = Integer.parseInt(o.get("level"));
                    u.vipEnd = Math.max(now, u.vipEnd) + days * 86400L;
                    o.put("end", String.valueOf(u.vipEnd));
                    break;
                case "plus":
                    u.plusEnd = Math.max(now, u.plusEnd) + days * 86400L;
                    o.put("end", String.valueOf(u.plusEnd));
                    break;
                case "year_vip":
                    if (u.yearVipEnd <= now) {
                        u.yearVipStart = now;
                        u.yearVipRewardTaken = false;
                    }
                    u.yearVipEnd = Math.max(now, u.yearVipEnd) + days * 86400L;
                    break;
                case "flk": {
                    int type = Integer.parseInt(o.get("type"));
                    u.flkEnd.put(type, Math.max(now, u.flkEnd.getOrDefault(type, 0L)) + days * 86400L);
                    break;
                }
                case "coupon_pack":
                    for (JsonElement e : st.find("coupon_packs", "goods_id", o.get("goods_id")).getAsJsonArray("coupons")) {
                        st.giveCoupon(u, st.find("coupons", "coupon_id", e.getAsString()));
                    }
                    break;
                case "trade":
                    st.soldGoods.add(o.get("gid"));
                    break;
                default:
                    break;
            }
        }
        if (o.get("kind").equals("gold")) st.addPtb(u, cny, "充值");
        u.messages.add(m("id", 1000 + st.nextId(), "type", 1, "title", "支付成功", "content", "订单 " + o.get("orderid") + "（"
                + o.get("title") + "）已支付。", "action", "", "action_text", "", "addtime", now));
        if (b.sendTo(u.uid, Apis.messageNotice(u))) u.messagesNoticed = Apis.lastMessage(st, u);
        if (o.get("kind").equals("gold")) b.pushTo(u.uid, "message_ptb", "充值" + num(cny) + "平台币已到账", cny);
        System.out.println("[backend] order " + o.get("orderid") + " paid");
    }

    /** The user's memberships as VipInfo (and PlusInfo) read them. */
    private static Map<String, Object> vipInfo(State st, State.User u) {
        return m("vip_level", st.vipActive(u) ? u.vipLevel : st.plusActive(u) ? 1 : 0, "endtime", u.plusEnd,
                "tester_do", st.claimed(u, "plus_trial", false) ? 1 : 0, "uid", u.uid, "endtime_vip", u.vipEnd);
    }

    private static Set<String> payTypes(State st) {
        Set<String> out = new HashSet<>();
        JsonObject all = st.obj("pay_page").getAsJsonObject("all_pay_type");
        for (String group : new String[]{"recommend", "other"}) {
            for (JsonElement e : all.getAsJsonArray(group)) {
                out.add(Pages.text(e.getAsJsonObject(), "payment_type_id"));
            }
        }
        return out;
    }

    /** amount in currency as CNY, by pay_page.rate_arr (CUR_CNY); -1 for a currency without a rate. */
    private static double toCny(State st, double amount, String currency) {
        if (currency.equals("CNY")) return amount;
        JsonObject rates = st.obj("pay_page").getAsJsonObject("rate_arr");
        String key = currency + "_CNY";
        return rates.has(key) ? Math.floor(amount * rates.get(key).getAsDouble() * 100) / 100 : -1;
    }

    private static boolean payDay(State st) {
        return LocalDate.now(State.ZONE).getDayOfWeek().getValue() == st.data.get("pay_day_weekday").getAsInt();
    }

    /** Today's pay-day bonus: the tier rate of pay_page.pay_day_rate times the CNY recharged today; 0 once taken. */
    private static double payDayBonus(State st, State.User u) {
        if (st.claimed(u, "payday", true)) return 0;
        double sum = 0;
        for (Map<String, String> o : st.paidOrders(u, "gold")) {
            if (Long.parseLong(o.get("paidtime")) >= State.dayStart(0)) sum += Double.parseDouble(o.get("cny"));
        }
        double rate = 0;
        for (JsonElement e : st.obj("pay_page").getAsJsonArray("pay_day_rate")) {
            JsonObject t = e.getAsJsonObject();
            int max = t.get("max").getAsInt();
            if (sum >= t.get("min").getAsInt() && (max <= 0 || sum < max)) rate = t.get("rate").getAsDouble();
        }
        return Math.floor(sum * rate * 100) / 100;
    }

    private static int firstPayDayMin(State st) {
        return st.obj("pay_page").getAsJsonArray("pay_day_rate").get(0).getAsJsonObject().get("min").getAsInt();
    }

    private static boolean vipDay(State st) {
        int today = LocalDate.now(State.ZONE).getDayOfWeek().getValue();
        for (JsonElement e : st.obj("plus").getAsJsonArray("vip_day_weekdays")) if (e.getAsInt() == today) return true;
        return false;
    }

    private static double vipDayPtb(State st) {
        return st.obj("plus").get("vip_day_ptb").getAsDouble();
    }

    /** The year card's first-recharge reward is due after a paid recharge made while the card is valid. */
    private static boolean yearRewardDue(State st, State.User u) {
        if (u.yearVipEnd <= State.now() || u.yearVipRewardTaken) return false;
        for (Map<String, String> o : st.paidOrders(u, "gold")) if (Long.parseLong(o.get("paidtime")) >= u.yearVipStart) return true;
        return false;
    }

    private static Map<String, Object> tradeGoods(State st, String gid) {
        synchronized (st.tradeGoods) {
            for (Map<String, Object> g : st.tradeGoods) if (String.valueOf(g.get("gid")).equals(gid)) return g;
        }
        return null;
    }

    /** Account-trade goods as TradeGoodsVo reads them. */
    private static Map<String, Object> goods(State st, Map<String, Object> g, State.User u) {
        JsonObject game = st.game(((Number) g.get("gameid")).intValue());
        String gid = String.valueOf(g.get("gid"));
        String status = !st.soldGoods.contains(gid) ? "出售中"
                : u != null && ((Number) g.get("seller_uid")).intValue() == u.uid ? "已售出" : "已购买";
        return Apis.m("gid", gid, "title", g.get("title"), "pic", Pages.text(game, "gameicon"), "gameid", Pages.text(game, "gameid"),
                "gamename", Pages.text(game, "gamename"), "game_type", Pages.text(game, "game_type"),
                "price", num(((Number) g.get("price")).doubleValue()), "addtime", g.containsKey("addtime") ? g.get("addtime") : st.startTime,
                "status_str", status);
    }

    /** The welfare card type and goods of a goods id. */
    private static JsonObject[] flkGoods(State st, String goodsId) {
        for (JsonElement e : st.obj("flk").getAsJsonArray("types")) {
            for (JsonElement g : e.getAsJsonObject().getAsJsonArray("goods")) {
                if (Pages.text(g.getAsJsonObject(), "id").equals(goodsId)) return new JsonObject[]{e.getAsJsonObject(), g.getAsJsonObject()};
            }
        }
        throw new Backend.Fail("err", "请选择福利卡");
    }

    private static List<?> copyList(State st, String name) {
        return Backend.GSON.fromJson(st.list(name), List.class);
    }

    private static Map<String, String> m2(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }
}
