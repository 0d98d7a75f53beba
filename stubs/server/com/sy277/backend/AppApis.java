/*
 * Part of the backend stand-in (see Backend): the start-up and content apis (init, splash,
 * version, pop-ups, activities, announcements, guides, videos, the home notice log).
 */
package com.sy277.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static com.sy277.backend.Apis.copy;
import static com.sy277.backend.Apis.m;
import static com.sy277.backend.Apis.page;

final class AppApis {

    private AppApis() {
    }

    static void register(Backend b) {
        State st = b.state;
        Map<String, Function<Backend.Req, Object>> a = b.apis;

        a.put("ad_active", r -> {
            synchronized (st) {
                st.activations++;
            }
            return null;
        });
        a.put("ad_purchase_control", r -> st.data.get("ad_purchase_control").getAsInt());
        a.put("init_v2", r -> copy(st.obj("init")));
        a.put("splash_screen", r -> copy(st.obj("splash")));
        a.put("market_init", r -> copy(st.obj("market")));
        a.put("get_version", r -> copy(st.obj("version")));
        a.put("app_pop_v2", r -> {
            // old_user is "1" once the app has shown its pop-ups a few times
            List<Object> list = new ArrayList<>();
            for (JsonElement e : st.list("pops")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("old_user").getAsInt() != r.i("old_user")) continue;
                Map<String, Object> pop = copy(o);
                pop.remove("old_user");
                list.add(pop);
            }
            return m("list", list);
        });
        a.put("userrecall_vip_mt", r -> {
            // A returning user (away for recall.days_away days) is offered the recall reward once
            State.User u = st.user(r);
            JsonObject rc = st.obj("recall");
            if (!u.recallOffer || st.claimed(u, "recall", false)) return null;
            return m("type_id", "1", "mt_record_id", "R" + u.uid, "title", Pages.text(rc, "title"),
                    "pic", Pages.text(rc, "pic"), "content", Pages.text(rc, "content"));
        });
        a.put("userrecall_receive", r -> {
            State.User u = st.user(r);
            if (!u.recallOffer || !r.s("mt_record_id").equals("R" + u.uid)) throw new Backend.Fail("err", "活动已结束");
            st.claim(u, "recall", false, "已领取");
            st.addPtb(u, st.obj("recall").get("ptb").getAsDouble(), "回归奖励");
            return null;
        });
        a.put("new_reg_pop", r -> {
            // The new-user coupons given at registration, shown once in the user's first week
            State.User u = st.user(r);
            List<Object> list = new ArrayList<>();
            if (State.now() - u.regTime >= 7 * 86400 || u.newUserPopShown) return list;
            u.newUserPopShown = true;
            synchronized (u.coupons) {
                for (long[] c : u.coupons) {
                    JsonObject o = st.find("coupons", "coupon_id", String.valueOf(c[0]));
                    if (!Pages.text(o, "kind").equals("new_user")) continue;
                    list.add(m("coupon_id", (int) c[0], "coupon_name", Pages.text(o, "coupon_name"),
                            "amount", Pages.text(o, "amount"), "cdt", Pages.text(o, "cdt")));
                }
            }
            return list;
        });
        a.put("game_icon_best", r -> {
            List<JsonObject> hot = GameApis.released(st, "hot");
            return hot.isEmpty() ? null : GameApis.game(st, hot.get(0), st.userOpt(r));
        });
        a.put("huodong_piclist", r -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : st.list("activities")) {
                JsonObject o = e.getAsJsonObject();
                if (r.i("type") > 0 && o.get("type").getAsInt() != r.i("type")) continue;
                list.add(article(o, "act"));
            }
            return page(list, r, 12);
        });
        a.put("stop_service_list", r -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : st.list("stop_service")) list.add(0, article(e.getAsJsonObject(), "stop"));
            return list;
        });
        a.put("strategy_list", r -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : st.list("strategies")) list.add(news(e.getAsJsonObject()));
            return page(list, r, 12);
        });
        a.put("strategy_info", r -> {
            JsonObject o = st.find("strategies", "id", r.s("newsid"));
            if (o == null) throw new Backend.Fail("err", "攻略不存在");
            return news(o);
        });
        a.put("video_list", r -> {
            List<Object> list = new ArrayList<>();
            for (JsonObject g : GameApis.released(st, "hot")) {
                if (Pages.text(g, "video_url").isEmpty()) continue;
                list.add(m("gameid", g.get("gameid").getAsInt(), "game_type", g.get("game_type").getAsInt(),
                        "gamename", Pages.text(g, "gamename"), "gameicon", Pages.text(g, "gameicon"),
                        "video_url", Pages.text(g, "video_url"), "video_pic", Pages.text(g, "video_pic")));
            }
            return page(list, r, 12);
        });
        a.put("newYear2026/noticeLog", r -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : st.list("notices")) list.add(copy(e.getAsJsonObject()));
            return m("status", list.isEmpty() ? 0 : 1, "list", list);
        });
    }

    /** An activity or announcement as ActivityInfoListVo.DataBean reads it (times in Unix seconds). */
    private static Map<String, Object> article(JsonObject o, String kind) {
        long day = State.dayStart(0);
        return m("id", Pages.text(o, "id"), "title", Pages.text(o, "title"), "pic", Pages.text(o, "pic"),
                "url", "{base}page/" + kind + "/" + Pages.text(o, "id") + ".html",
                "fabutime", String.valueOf(day - o.get("days_ago").getAsLong() * 86400 + 36000),
                "endtime", String.valueOf(day + o.get("days_left").getAsLong() * 86400));
    }

    /** A guide as GameInfoVo.NewslistBean reads it. */
    private static Map<String, Object> news(JsonObject o) {
        return m("id", Pages.text(o, "id"), "typeid", o.get("typeid").getAsInt(), "title", Pages.text(o, "title"),
                "title2", Pages.text(o, "title2"), "url", "{base}page/news/" + Pages.text(o, "id") + ".html",
                "is_newest", o.get("is_newest").getAsInt());
    }
}
