/*
 * Part of the backend stand-in (see Backend): the welfare apis. Gift cards (a code per user and
 * card), coupons (taken within their limits, mall coupons paid with points), points and the daily
 * sign-in, tasks, try-play rewards, rebates, the game sign-in (Activitysigngift) and the first-play
 * tasks of the activity service (preTasks).
 */
package com.sy277.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import static com.sy277.backend.Apis.banners;
import static com.sy277.backend.Apis.copy;
import static com.sy277.backend.Apis.m;
import static com.sy277.backend.Apis.page;

final class WelfareApis {

    private WelfareApis() {
    }

    static void register(Backend b) {
        State st = b.state;
        Map<String, Function<Backend.Req, Object>> a = b.apis;

        // Gift cards
        a.put("getcard", r -> {
            State.User u = st.user(r);
            JsonObject c = st.find("cards", "cardid", r.s("cardid"));
            if (c == null) throw new Backend.Fail("err", "礼包不存在");
            int id = c.get("cardid").getAsInt();
            JsonObject g = GameApis.gameOf(st, c.get("gameid").getAsInt());
            synchronized (st) {
                String[] got = u.claimedCards.get(id);
                if (got != null) return m("card", got[0]);
                if (GameApis.days(g) > 0 && !u.bookings.contains(g.get("gameid").getAsInt())) {
                    throw new Backend.Fail("err", "预约游戏后可领取");
                }
                if (GameApis.flag(c, "need_play") && !u.played.contains(g.get("gameid").getAsInt())) {
                    throw new Backend.Fail("err", "请先登陆游戏体验后再领取");
                }
                if (c.has("need_pay_total") && u.chongzhi < c.get("need_pay_total").getAsDouble()) {
                    throw new Backend.Fail("err", "累计充值满" + c.get("need_pay_total").getAsInt() + "元可领取");
                }
                if (st.cardTaken.getOrDefault(id, 0) >= c.get("stock").getAsInt()) throw new Backend.Fail("err", "礼包已领完");
                String code = st.giftCode();
                u.claimedCards.put(id, new String[]{code, String.valueOf(State.now())});
                st.cardTaken.merge(id, 1, Integer::sum);
                return m("card", code);
            }
        });
        a.put("gettaocard", r -> {
            // A sold-out card's code, picked from those already given out
            State.User u = st.user(r);
            JsonObject c = st.find("cards", "cardid", r.s("cardid"));
            if (c == null) throw new Backend.Fail("err", "礼包不存在");
            int id = c.get("cardid").getAsInt();
            if (st.cardTaken.getOrDefault(id, 0) < c.get("stock").getAsInt()) throw new Backend.Fail("err", "礼包还有库存，请直接领取");
            List<String> codes = new ArrayList<>();
            for (State.User o : st.users.values()) {
                String[] got = o.claimedCards.get(id);
                if (got != null && o != u) codes.add(got[0]);
            }
            if (codes.isEmpty()) throw new Backend.Fail("err", "暂无可淘的礼包码");
            return m("card", codes.get(st.random(codes.size())));
        });
        a.put("game2026/search_card", r -> {
            State.User u = st.user(r);
            List<Object> list = new ArrayList<>();
            for (JsonObject c : GameApis.cardsOf(st, GameApis.gameOf(st, r.i("gameid")))) list.add(GameApis.card(st, c, u));
            return list;
        });
        a.put("user_card_list", r -> {
            State.User u = st.user(r);
            List<Object> list = new ArrayList<>();
            synchronized (u.claimedCards) {
                for (Map.Entry<Integer, String[]> e : u.claimedCards.entrySet()) {
                    JsonObject c = st.find("cards", "cardid", String.valueOf(e.getKey()));
                    if (c == null) c = st.find("sign_cards", "cardid", String.valueOf(e.getKey()));
                    JsonObject g = st.game(c.get("gameid").getAsInt());
                    list.add(0, m("cardid", e.getKey(), "cardname", Pages.text(c, "cardname"), "cardcontent", Pages.text(c, "cardcontent"),
                            "card", e.getValue()[0], "addtime", e.getValue()[1], "gameid", g.get("gameid").getAsInt(),
                            "game_type", g.get("game_type").getAsInt(), "gamename", Pages.text(g, "gamename"), "gameicon", Pages.text(g, "gameicon")));
                }
            }
            return page(list, r, 12);
        });

        // Coupons
        a.put("get_coupon", r -> {
            State.User u = st.user(r);
            JsonObject c = st.find("coupons", "coupon_id", r.s("coupon_id"));
            if (c == null) throw new Backend.Fail("err", "代金券不存在");
            String kind = Pages.text(c, "kind");
            if (kind.equals("vip") && !st.plusActive(u) && !st.vipActive(u)) throw new Backend.Fail("err", "开通会员后可领取");
            if (kind.equals("vip_m") && u.vipCardEnd <= State.now()) throw new Backend.Fail("err", "开通月卡后可领取");
            if (!kind.equals("game") && !kind.equals("center") && !kind.equals("mall") && !kind.equals("vip") && !kind.equals("vip_m")) {
                throw new Backend.Fail("err", "该券不可直接领取");
            }
            int id = c.get("coupon_id").getAsInt();
            synchronized (st) {
                if (st.heldCount(u, id) >= c.get("user_limit_count").getAsInt()) throw new Backend.Fail("err", "您已领取过该券");
                if (st.couponTaken.getOrDefault(id, 0) >= c.get("total_count").getAsInt()) throw new Backend.Fail("err", "代金券已领完");
                if (kind.equals("mall")) st.addIntegral(u, -c.get("integral").getAsInt(), "兑换" + Pages.text(c, "coupon_name"));
                st.giveCoupon(u, c);
            }
            return new Backend.Msg("领取成功", null);
        });
        a.put("coupon_center", r -> {
            State.User u = st.userOpt(r);
            List<Object> list = new ArrayList<>();
            for (JsonElement e : st.list("coupons")) {
                JsonObject c = e.getAsJsonObject();
                String kind = Pages.text(c, "kind");
                if (kind.equals("center") || (kind.equals("game") && GameApis.days(st.game(c.get("gameid").getAsInt())) <= 0)) {
                    list.add(GameApis.coupon(st, c, u));
                }
            }
            return list;
        });
        a.put("vip_coupon_center", r -> {
            // the coupons members take (kind vip: PLUS or the VIP centre's VIP; vip_m: the monthly card)
            State.User u = st.userOpt(r);
            List<Object> vip = new ArrayList<>();
            List<Object> vipM = new ArrayList<>();
            for (JsonElement e : st.list("coupons")) {
                JsonObject c = e.getAsJsonObject();
                String kind = Pages.text(c, "kind");
                if (kind.equals("vip")) vip.add(GameApis.coupon(st, c, u));
                if (kind.equals("vip_m")) vipM.add(GameApis.coupon(st, c, u));
            }
            return m("coupon_list_vip", vip, "coupon_list_vip_m", vipM, "banner_list", m("list", banners(st, "vip_coupon")));
        });
        a.put("coupon_count", r -> m("count_v", String.valueOf(validCoupons(st.user(r)).size())));
        a.put("user_coupon_list", r -> {
            State.User u = st.user(r);
            List<Object> list = new ArrayList<>();
            for (long[] held : validCoupons(u)) {
                Map<String, Object> c = GameApis.coupon(st, st.find("coupons", "coupon_id", String.valueOf(held[0])), u);
                c.put("begintime", held[1]);
                c.put("endtime", held[2]);
                c.put("status", 10);
                list.add(0, c);
            }
            return list;
        });

        // Points
        a.put("community_integral_mall", r -> {
            State.User u = st.userOpt(r);
            List<Object> list = new ArrayList<>();
            for (JsonElement e : st.list("coupons")) {
                if (Pages.text(e.getAsJsonObject(), "kind").equals("mall")) list.add(GameApis.coupon(st, e.getAsJsonObject(), u));
            }
            return m("coupon_list", list, "integral", u == null ? 0 : u.integral);
        });
        a.put("get_user_integral", r -> m("integral", st.user(r).integral));
        a.put("flb_record", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> e : new ArrayList<>(st.user(r).flbLog)) {
                list.add(m("id", e.get("id"), "title", e.get("title"), "value", e.get("amount"), "addtime", e.get("addtime")));
            }
            return page(list, r, 12);
        });
        a.put("integral_detail", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> e : new ArrayList<>(st.user(r).integralLog)) {
                list.add(m("id", e.get("id"), "title", e.get("title"), "integral", e.get("amount"), "addtime", e.get("addtime")));
            }
            return page(list, r, 12);
        });
        a.put("community_sign_page", r -> {
            State.User u = st.userOpt(r);
            int per = st.obj("sign").get("integral").getAsInt();
            LocalDate today = LocalDate.now(State.ZONE);
            List<Object> days = new ArrayList<>();
            for (int i = -3; i <= 3; i++) {
                LocalDate d = today.plusDays(i);
                days.add(m("day_time", String.format("%02d-%02d", d.getMonthValue(), d.getDayOfMonth()),
                        "is_sign", u != null && u.signDays.contains(d.toString()) ? 1 : 0, "integral", per, "is_today", i == 0 ? 1 : 0));
            }
            int signedToday = 0;
            for (State.User o : st.users.values()) if (o.signDays.contains(today.toString())) signedToday++;
            List<Object> menu = new ArrayList<>();
            for (JsonElement e : st.list("fuli_menu")) menu.add(copy(e.getAsJsonObject()));
            return m("banner", m("list", banners(st, "fuli")), "menu_btn", m("list", menu),
                    "today_sign_total", signedToday, "signed_days", u == null ? 0 : u.signDays.size(),
                    "continued_days", u == null ? 0 : streak(u.signDays), "integral", u == null ? 0 : u.integral,
                    "sign_list", days);
        });
        a.put("community_sign", r -> {
            State.User u = st.user(r);
            if (!u.signDays.add(State.today())) throw new Backend.Fail("err", "今日已签到");
            st.addIntegral(u, st.obj("sign").get("integral").getAsInt(), "每日签到");
            return null;
        });

        // Tasks and try-play
        a.put("task_list", r -> {
            State.User u = st.user(r);
            List<Object> list = new ArrayList<>();
            for (JsonElement e : st.list("tasks")) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("type").getAsInt() != r.i("type")) continue;
                list.add(m("id", Pages.text(t, "id"), "title", Pages.text(t, "title"), "description", Pages.text(t, "description"),
                        "reward", "+" + t.get("reward").getAsInt() + "积分", "status", taskStatus(st, u, t),
                        "page_type", Pages.text(t, "page_type"), "param", copy(t.getAsJsonObject("param"))));
            }
            return list;
        });
        a.put("task_reward", r -> {
            State.User u = st.user(r);
            JsonObject t = st.find("tasks", "id", r.s("task_id"));
            if (t == null) throw new Backend.Fail("err", "任务不存在");
            int status = taskStatus(st, u, t);
            if (status == 0) throw new Backend.Fail("err", "任务未完成");
            st.claim(u, "task:" + Pages.text(t, "id"), t.get("type").getAsInt() == 1, "奖励已领取");
            st.addIntegral(u, t.get("reward").getAsInt(), "任务：" + Pages.text(t, "title"));
            return new Backend.Msg("领取成功，获得" + t.get("reward").getAsInt() + "积分", null);
        });
        a.put("trial_list", r -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : st.list("trials")) list.add(trial(st, e.getAsJsonObject()));
            return page(list, r, 12);
        });
        a.put("trial_info", r -> {
            JsonObject t = st.find("trials", "tid", r.s("tid"));
            if (t == null) throw new Backend.Fail("err", "试玩活动不存在");
            Map<String, Object> m = trial(st, t);
            m.put("description", Pages.text(t, "description"));
            State.User u = st.userOpt(r);
            m.put("status", u == null ? 0 : st.claimed(u, "trial:" + r.s("tid"), false) ? 2 : u.played.contains(t.get("gameid").getAsInt()) ? 1 : 0);
            return m;
        });
        a.put("trial_reward", r -> {
            State.User u = st.user(r);
            JsonObject t = st.find("trials", "tid", r.s("tid"));
            if (t == null) throw new Backend.Fail("err", "试玩活动不存在");
            if (!u.played.contains(t.get("gameid").getAsInt())) throw new Backend.Fail("err", "请先下载并登录游戏后再领取");
            st.claim(u, "trial:" + r.s("tid"), false, "您已领取过该奖励");
            st.addIntegral(u, t.get("total").getAsInt(), "试玩奖励");
            return new Backend.Msg("领取成功，获得" + t.get("total").getAsInt() + "积分", null);
        });
        a.put("rebate_list", r -> page(new ArrayList<>(st.user(r).rebates), r, 12));

        // Game sign-in (Activitysigngift)
        a.put("Activitysigngift/init", r -> {
            State.User u = st.user(r);
            JsonObject g = GameApis.gameOf(st, r.i("game_id"));
            List<JsonObject> cards = signCards(st, g);
            if (cards.isEmpty()) throw new Backend.Fail("err", "该游戏暂无签到活动");
            Set<String> days = u.gameSignDays.getOrDefault(g.get("gameid").getAsInt(), Collections.emptySet());
            long begin = signBegin(g);
            long end = begin + st.data.get("sign_activity_days").getAsLong() * 86400;
            List<Object> list = new ArrayList<>();
            for (JsonObject c : cards) {
                int id = c.get("cardid").getAsInt();
                String[] got = u.claimedCards.get(id);
                Map<String, Object> m = copy(c);
                m.put("gamename", Pages.text(g, "gamename"));
                m.put("gameicon", Pages.text(g, "gameicon"));
                m.put("card_type", 1);
                m.put("received", got != null ? 1 : 0);
                m.put("card_data", got != null ? got[0] : "");
                m.put("begintime", begin);
                m.put("endtime", end);
                m.put("diff_day", Math.max(0, c.get("sign_day").getAsInt() - days.size()));
                list.add(m);
            }
            return m("signed_today", days.contains(State.today()) ? 1 : 0, "received_count", days.size(), "card_list", list);
        });
        a.put("Activitysigngift/onSign", r -> {
            State.User u = st.user(r);
            JsonObject g = GameApis.gameOf(st, r.i("game_id"));
            List<JsonObject> cards = signCards(st, g);
            if (cards.isEmpty()) throw new Backend.Fail("err", "该游戏暂无签到活动");
            long begin = signBegin(g);
            if (State.now() < begin || State.now() >= begin + st.data.get("sign_activity_days").getAsLong() * 86400) {
                throw new Backend.Fail("err", "签到活动未开始或已结束");
            }
            Set<String> days = u.gameSignDays.computeIfAbsent(g.get("gameid").getAsInt(), k -> ConcurrentHashMap.newKeySet());
            if (!days.add(State.today())) throw new Backend.Fail("err", "今日已签到");
            String code = "";
            for (JsonObject c : cards) {
                if (c.get("sign_day").getAsInt() != days.size()) continue;
                code = st.giftCode();
                u.claimedCards.put(c.get("cardid").getAsInt(), new String[]{code, String.valueOf(State.now())});
            }
            return m("card", code);
        });

        // First-play tasks (preTasks): the activity service names the user by uid alone
        a.put("preTasks/byGameId", r -> {
            State.User u = byUid(st, r.i("uid"));
            JsonObject g = GameApis.gameOf(st, r.i("game_id"));
            List<Object> list = new ArrayList<>();
            for (JsonObject act : GameApis.byGame(st, "pre_tasks", g)) {
                long begin = signBegin(g);
                long end = begin + act.get("days").getAsLong() * 86400;
                Map<String, List<Object>> groups = new LinkedHashMap<>();
                Map<String, Integer> groupType = new LinkedHashMap<>();
                for (JsonElement e : act.getAsJsonArray("tasks")) {
                    JsonObject t = e.getAsJsonObject();
                    String group = Pages.text(t, "group");
                    groupType.putIfAbsent(group, t.get("type").getAsInt());
                    groups.computeIfAbsent(group, k -> new ArrayList<>()).add(m("id", t.get("id").getAsInt(),
                            "task_id", act.get("id").getAsInt(), "gameid", g.get("gameid").getAsInt(), "type", t.get("type").getAsInt(),
                            "title", Pages.text(t, "title"), "content", Pages.text(t, "content"), "content0", Pages.text(t, "content0"),
                            "challenge_type", Pages.text(t, "challenge_type"), "standard", t.has("standard") ? t.get("standard").getAsInt() : 0,
                            "user_bonus_money", t.get("bonus").getAsInt(), "user_bonus_unit", 1,
                            "complete", preTaskComplete(st, u, g, t, begin), "status", 1,
                            "open_url", Pages.text(t, "open_url"), "copy_of", Pages.text(t, "copy_of"),
                            "start_time", Apis.date(begin), "end_time", Apis.date(end)));
                }
                List<Object> taskList = new ArrayList<>();
                groups.forEach((title, items) -> taskList.add(m("type", groupType.get(title), "title", title, "list", items)));
                List<Object> log = new ArrayList<>();
                synchronized (st.preTaskLog) {
                    for (Map<String, Object> l : st.preTaskLog) if (l.get("task_id").equals(act.get("id").getAsInt())) log.add(l);
                }
                list.add(m("id", act.get("id").getAsInt(), "task_id", act.get("id").getAsInt(), "gameid", g.get("gameid").getAsInt(),
                        "title", Pages.text(act, "title"), "surplus_days", Math.max(0, (end - State.now() + 86399) / 86400),
                        "start_time", Apis.date(begin), "end_time", Apis.date(end), "task_list", taskList, "reward_log", log));
            }
            String role = u.roles.get(g.get("gameid").getAsInt());
            return m("role_info", role == null ? m()
                    : m("roleid", String.valueOf(u.uid), "zonename", "1服", "rolename", role, "rolelevel", "1", "rolepower", "0"), "list", list);
        });
        a.put("preTasks/getReward", r -> {
            State.User u = byUid(st, r.i("uid"));
            for (JsonElement e : st.list("pre_tasks")) {
                JsonObject act = e.getAsJsonObject();
                for (JsonElement te : act.getAsJsonArray("tasks")) {
                    JsonObject t = te.getAsJsonObject();
                    if (!Pages.text(t, "id").equals(r.s("task_id"))) continue;
                    JsonObject g = st.game(act.get("gameid").getAsInt());
                    int complete = preTaskComplete(st, u, g, t, signBegin(g));
                    if (complete == 2) throw new Backend.Fail("err", "奖励已领取");
                    if (complete == 0) throw new Backend.Fail("err", "任务未完成");
                    st.claim(u, "pretask:" + Pages.text(t, "id"), false, "奖励已领取");
                    st.addFlb(u, t.get("bonus").getAsInt(), "首发任务：" + Pages.text(t, "title"));
                    st.preTaskLog.add(0, m("id", st.nextId(), "task_id", act.get("id").getAsInt(), "user_id", u.uid,
                            "username", mask(u.nickname), "user_icon", u.icon == null ? "" : u.icon, "head_img_url", "",
                            "value", Pages.text(t, "title"), "game_bonus_money", t.get("bonus").getAsInt(), "add_time", String.valueOf(State.now())));
                    return new Backend.Msg("领取成功", null);
                }
            }
            throw new Backend.Fail("err", "任务不存在");
        });
        a.put("preTasks/submitReg", r -> {
            State.User u = byUid(st, r.i("uid"));
            JsonObject g = GameApis.gameOf(st, r.i("game_id"));
            String name = r.s("role_name").trim();
            if (name.isEmpty() || name.length() > 20) throw new Backend.Fail("err", "请输入正确的角色名");
            u.roles.put(g.get("gameid").getAsInt(), name);
            return new Backend.Msg("提交成功", null);
        });
    }

    private static State.User byUid(State st, int uid) {
        State.User u = st.users.get(uid);
        if (u == null) throw new Backend.Fail("err", "用户不存在");
        return u;
    }

    /** Held coupons not yet expired, oldest first. */
    static List<long[]> validCoupons(State.User u) {
        List<long[]> out = new ArrayList<>();
        synchronized (u.coupons) {
            for (long[] c : u.coupons) if (c[2] > State.now()) out.add(c);
        }
        return out;
    }

    /** Days signed in a row up to today (or up to yesterday when today is not signed yet). */
    private static int streak(Set<String> days) {
        LocalDate d = LocalDate.now(State.ZONE);
        if (!days.contains(d.toString())) d = d.minusDays(1);
        int n = 0;
        while (days.contains(d.toString())) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    /** 0 not done, 1 done and not claimed, 2 claimed (daily tasks: today). */
    private static int taskStatus(State st, State.User u, JsonObject t) {
        boolean daily = t.get("type").getAsInt() == 1;
        if (st.claimed(u, "task:" + Pages.text(t, "id"), daily)) return 2;
        boolean done;
        switch (Pages.text(t, "cond")) {
            case "sign_today":
                done = u.signDays.contains(State.today());
                break;
            case "share_today":
                done = State.today().equals(u.claims.get("shared"));
                break;
            case "nickname":
                done = !u.nickname.equals("user" + u.uid);
                break;
            case "real_name":
                done = u.idcard != null;
                break;
            case "claim_card":
                done = !u.claimedCards.isEmpty();
                break;
            case "reserve_game":
                done = !u.bookings.isEmpty();
                break;
            default:
                done = false;
        }
        return done ? 1 : 0;
    }

    private static Map<String, Object> trial(State st, JsonObject t) {
        JsonObject g = st.game(t.get("gameid").getAsInt());
        return m("tid", t.get("tid").getAsInt(), "gameid", g.get("gameid").getAsInt(), "game_type", g.get("game_type").getAsInt(),
                "gamename", Pages.text(g, "gamename"), "gameicon", Pages.text(g, "gameicon"), "total", t.get("total").getAsInt());
    }

    private static List<JsonObject> signCards(State st, JsonObject g) {
        List<JsonObject> cards = GameApis.byGame(st, "sign_cards", g);
        cards.sort(Comparator.comparingInt(c -> c.get("sign_day").getAsInt()));
        return cards;
    }

    /** Game activities start on the game's release day. */
    private static long signBegin(JsonObject g) {
        return State.dayStart(GameApis.days(g));
    }

    /** 0 not done, 1 done, 2 claimed. */
    private static int preTaskComplete(State st, State.User u, JsonObject g, JsonObject t, long begin) {
        if (st.claimed(u, "pretask:" + Pages.text(t, "id"), false)) return 2;
        int gameid = g.get("gameid").getAsInt();
        int standard = t.has("standard") ? t.get("standard").getAsInt() : 0;
        boolean done;
        switch (Pages.text(t, "challenge_type")) {
            case "1":
            case "2":
                // following a link or copying a text is done on the phone alone
                done = true;
                break;
            case "3":
            case "8":
                done = u.roles.containsKey(gameid);
                break;
            case "4":
            case "9": {
                long from = Pages.text(t, "challenge_type").equals("4") ? State.dayStart(0) : begin;
                double sum = 0;
                for (Map<String, String> o : st.paidOrders(u, "gold")) {
                    if (Long.parseLong(o.get("paidtime")) >= from) sum += Double.parseDouble(o.get("cny"));
                }
                done = sum >= standard;
                break;
            }
            case "5":
                done = u.shareCount > 0;
                break;
            case "6":
                done = u.played.contains(gameid);
                break;
            case "7":
                done = u.gameSignDays.getOrDefault(gameid, Collections.emptySet()).size() >= standard;
                break;
            default:
                done = false;
        }
        return done ? 1 : 0;
    }

    /** A nickname shown to others: its first character and stars. */
    private static String mask(String s) {
        return s.isEmpty() ? "" : s.charAt(0) + "***";
    }
}
