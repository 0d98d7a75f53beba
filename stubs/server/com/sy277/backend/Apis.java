/*
 * Part of the backend stand-in (see Backend): the api names the app sends, each answering the
 * data its model reads. This file registers every area (AppApis, GameApis, WelfareApis, PayApis),
 * holds the account apis and the WebSocket messages, and the helpers they share.
 */
package com.sy277.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import okhttp3.WebSocket;

final class Apis {

    private Apis() {
    }

    static void register(Backend b) {
        State st = b.state;
        Map<String, Function<Backend.Req, Object>> a = b.apis;

        // Accounts
        a.put("get_code", r -> {
            String mobile = r.s("mobile");
            if (!mobile.matches("\\d{6,15}")) throw new Backend.Fail("err", "请输入正确的手机号");
            State.User owner = st.byMobile(mobile);
            // 1 binds a new number, 2 checks the bound one, 3 (and the others) logs in
            if (r.i("is_check") == 1 && owner != null) throw new Backend.Fail("err", "该手机号已绑定其他账号");
            if (r.i("is_check") == 2 && owner == null) throw new Backend.Fail("err", "该手机号未绑定账号");
            st.newCode(mobile);
            return null;
        });
        a.put("mobile_code_auto_login", r -> {
            st.useCode(r.s("mobile"), r.s("code"));
            State.User u;
            synchronized (st) {
                boolean isNew = st.byMobile(r.s("mobile")) == null;
                u = st.userByMobile(r.s("mobile"));
                if (isNew) {
                    for (JsonElement e : st.list("coupons")) {
                        if (Pages.text(e.getAsJsonObject(), "kind").equals("new_user")) st.giveCoupon(u, e.getAsJsonObject());
                    }
                }
            }
            if (u.token == null) st.newToken(u);
            return user(st, u);
        });
        a.put("auto_login", r -> user(st, st.user(r)));
        a.put("get_userinfo", r -> user(st, st.user(r)));
        a.put("user_nick_apply", r -> {
            State.User u = st.user(r);
            String nick = (r.s("user_nickname").isEmpty() ? r.s("nickname") : r.s("user_nickname")).trim();
            if (nick.isEmpty()) throw new Backend.Fail("err", "nickname is empty");
            if (nick.codePointCount(0, nick.length()) > 16) throw new Backend.Fail("err", "昵称不能超过16个字");
            for (State.User o : st.users.values()) {
                if (o != u && nick.equals(o.nickname)) throw new Backend.Fail("err", "该昵称已被使用");
            }
            u.nickname = nick;
            return null;
        });
        a.put("user_shield", r -> {
            State.User u = st.user(r);
            st.users.remove(u.uid);
            return null;
        });
        a.put("sdkapi/change_token", r -> {
            State.User u = st.users.get(r.i("uid"));
            if (u == null || !r.s("app_token").equals(u.token)) throw new Backend.Fail("err", "not logged in");
            u.sdkToken = st.randomHex();
            return m("uid", u.uid, "token", u.sdkToken);
        });
        a.put("modify_password", r -> {
            State.User u = st.byMobile(r.s("mobile"));
            if (u == null) throw new Backend.Fail("err", "该手机号未绑定账号");
            if (r.p.containsKey("uid") && r.i("uid") != u.uid) throw new Backend.Fail("err", "手机号与账号不符");
            checkPassword(r.s("password"));
            st.useCode(r.s("mobile"), r.s("code"));
            u.passwordHash = State.hash(r.s("password"));
            return user(st, u);
        });
        a.put("modify_password_by_old", r -> {
            State.User u = st.user(r);
            if (u.passwordHash != null && !u.passwordHash.equals(State.hash(r.s("old_password")))) {
                throw new Backend.Fail("err", "原密码错误");
            }
            checkPassword(r.s("password"));
            u.passwordHash = State.hash(r.s("password"));
            return null;
        });
        a.put("bind_mobile", r -> {
            State.User u = st.user(r);
            String mobile = r.s("mobile");
            if (!mobile.matches("\\d{6,15}")) throw new Backend.Fail("err", "请输入正确的手机号");
            if (u.mobile != null) throw new Backend.Fail("err", "请先解绑当前手机号");
            State.User owner = st.byMobile(mobile);
            if (owner != null && owner != u) throw new Backend.Fail("err", "该手机号已绑定其他账号");
            st.useCode(mobile, r.s("code"));
            u.mobile = mobile;
            return null;
        });
        a.put("unbind_mobile", r -> {
            State.User u = st.user(r);
            if (u.mobile == null || !u.mobile.equals(r.s("mobile"))) throw new Backend.Fail("err", "该手机号不是当前绑定的手机号");
            st.useCode(r.s("mobile"), r.s("code"));
            u.mobile = null;
            return null;
        });
        a.put("real_name_auth", r -> {
            State.User u = st.user(r);
            if (u.idcard != null) throw new Backend.Fail("err", "已完成实名认证");
            String name = r.s("real_name").trim();
            String idcard = r.s("idcard").trim().toUpperCase();
            if (!name.matches("[\\p{IsHan}·]{2,20}")) throw new Backend.Fail("err", "请输入正确的姓名");
            if (!validIdcard(idcard)) throw new Backend.Fail("err", "请输入正确的身份证号");
            u.realName = name;
            u.idcard = idcard;
            return null;
        });
        a.put("user_icon_upload", r -> {
            State.User u = st.user(r);
            byte[] img = r.files.get("user_icon");
            if (img == null || img.length == 0) throw new Backend.Fail("err", "请选择头像图片");
            boolean jpeg = img.length > 2 && (img[0] & 0xff) == 0xff && (img[1] & 0xff) == 0xd8;
            boolean png = img.length > 4 && (img[0] & 0xff) == 0x89 && img[1] == 'P' && img[2] == 'N' && img[3] == 'G';
            if (!jpeg && !png) throw new Backend.Fail("err", "头像须为 JPEG 或 PNG 图片");
            if (img.length > 5 * 1024 * 1024) throw new Backend.Fail("err", "图片不能超过5M");
            b.putFile("icon/" + u.uid, img);
            u.icon = "{base}icon/" + u.uid + ".jpg?v=" + st.nextId();
            return m("user_icon", u.icon);
        });
        a.put("bind_email", r -> {
            State.User u = st.user(r);
            if (!r.s("email").matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}")) throw new Backend.Fail("err", "请输入正确的邮箱");
            u.email = r.s("email");
            return null;
        });
        a.put("feedback", r -> {
            State.User u = st.userOpt(r);
            String content = r.s("content").trim();
            if (content.length() < 5) throw new Backend.Fail("err", "反馈内容不能少于5个字");
            st.feedback.add(m("uid", u == null ? 0 : u.uid, "content", content, "contact", r.s("contact"), "addtime", State.now()));
            System.out.println("[backend] feedback: " + content);
            return null;
        });
        a.put("exchange_code", r -> {
            State.User u = st.user(r);
            JsonObject c = st.find("exchange_codes", "code", r.s("code").trim());
            if (c == null) throw new Backend.Fail("err", "兑换码不存在");
            synchronized (st) {
                int max = c.get("max_uses").getAsInt();
                if (st.exchangeUses.getOrDefault(c.get("code").getAsString(), 0) >= max) throw new Backend.Fail("err", "兑换码已被使用");
                st.claim(u, "exchange:" + c.get("code").getAsString(), false, "您已使用过该兑换码");
                st.exchangeUses.merge(c.get("code").getAsString(), 1, Integer::sum);
            }
            if (c.has("ptb")) st.addPtb(u, c.get("ptb").getAsDouble(), "兑换码 " + c.get("code").getAsString());
            if (c.has("integral")) st.addIntegral(u, c.get("integral").getAsInt(), "兑换码 " + c.get("code").getAsString());
            if (c.has("coupon_id")) st.giveCoupon(u, st.find("coupons", "coupon_id", c.get("coupon_id").getAsString()));
            u.exchangeLog.add(0, m("addtime", State.now(), "remarks", Pages.text(c, "desc")));
            return Collections.singletonList(m("code_type", Pages.text(c, "code_type"), "desc", Pages.text(c, "desc")));
        });
        a.put("exchange_record", r -> new ArrayList<>(st.user(r).exchangeLog));
        a.put("ptb_record", r -> page(new ArrayList<>(st.user(r).ptbLog), r, 100));
        a.put("msg_kefumsg", r -> {
            State.User u = st.userOpt(r);
            int after = r.i("id");
            List<Object> out = new ArrayList<>();
            for (JsonElement e : st.list("messages")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("id").getAsInt() <= after) continue;
                Map<String, Object> msg = copy(o);
                msg.remove("days_ago");
                msg.put("addtime", st.startTime - o.get("days_ago").getAsLong() * 86400);
                out.add(msg);
            }
            if (u != null) {
                synchronized (u.messages) {
                    for (Map<String, Object> msg : u.messages) if ((Integer) msg.get("id") > after) out.add(msg);
                }
            }
            return out;
        });
        a.put("user_extends", r -> m("user_banner", banners(st, "user")));
        a.put("invite_data", r -> invite(st, st.user(r)));
        a.put("user_invite_page", r -> invite(st, st.user(r)));
        a.put("invite_share", r -> {
            State.User u = st.user(r);
            u.shareCount++;
            u.claims.put("shared", State.today());
            return null;
        });

        AppApis.register(b);
        GameApis.register(b);
        WelfareApis.register(b);
        PayApis.register(b);
    }

    static Map<String, Object> user(State st, State.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        long now = State.now();
        m.put("uid", u.uid);
        m.put("username", u.username);
        m.put("token", u.token);
        m.put("auth", u.token);
        m.put("mobile", u.mobile == null ? "" : u.mobile);
        m.put("email", u.email == null ? "" : u.email);
        m.put("user_nickname", u.nickname);
        m.put("user_icon", u.icon == null ? "" : u.icon);
        m.put("password", "");
        m.put("tgid", "");
        m.put("real_name", u.realName == null ? "" : u.realName);
        m.put("idcard", u.idcard == null ? "" : u.idcard.substring(0, 4) + "**********" + u.idcard.substring(14));
        m.put("idcard_mobile", "");
        m.put("action_type", "");
        m.put("vip_level", u.plusEnd > now ? 1 : 0);
        m.put("user_level", u.chongzhi >= 1000 ? 3 : u.chongzhi >= 100 ? 2 : 1);
        m.put("is_new_user", now - u.regTime < 7 * 86400 ? 1 : 0);
        m.put("is_special", 0);
        m.put("is_set_password", u.passwordHash == null ? 0 : 1);
        m.put("is_uc", 0);
        m.put("is_child", u.idcard != null && age(u.idcard) < 18 ? 1 : 0);
        m.put("invite_type", 0);
        m.put("integral", u.integral);
        m.put("act_num", 0);
        m.put("star_coin_status", flkActive(u) ? 1 : 0);
        m.put("year_vip_card", u.yearVipEnd > now ? 1 : 0);
        m.put("pingtaibi", u.pingtaibi);
        m.put("chongzhi", u.chongzhi);
        m.put("benefits_coin", u.benefitsCoin);
        m.put("popup", new ArrayList<>());
        return m;
    }

    static boolean flkActive(State.User u) {
        for (long end : u.flkEnd.values()) if (end > State.now()) return true;
        return false;
    }

    private static Map<String, Object> invite(State st, State.User u) {
        JsonObject inv = st.obj("invite");
        int invited = 0;
        return m("share_url", "{base}invite/" + u.uid, "share_intro", Pages.text(inv, "intro"),
                "share_title", Pages.text(inv, "title"), "share_pic", Pages.text(inv, "pic"),
                "invite_info", m("invite_count", String.valueOf(invited), "pay_count_50", "0"));
    }

    private static void checkPassword(String password) {
        if (password.length() < 6 || password.length() > 20) throw new Backend.Fail("err", "密码须为6-20位");
    }

    /** An 18-character mainland id number with a valid birth date and check digit. */
    static boolean validIdcard(String id) {
        if (!id.matches("\\d{17}[0-9X]")) return false;
        try {
            LocalDate.parse(id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14));
        } catch (Exception e) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    private static int age(String idcard) {
        LocalDate birth = LocalDate.parse(idcard.substring(6, 10) + "-" + idcard.substring(10, 12) + "-" + idcard.substring(12, 14));
        return Period.between(birth, LocalDate.now(State.ZONE)).getYears();
    }

    /** Records a game as played by the user (downloaded or started), most recent last. */
    static void played(State.User u, int gameid) {
        synchronized (u.played) {
            u.played.remove(gameid);
            u.played.add(gameid);
        }
    }

    /** The banners of data.json for one place, as BannerVo reads them. */
    static List<Object> banners(State st, String place) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : st.list("banners")) {
            JsonObject o = e.getAsJsonObject();
            if (!Pages.text(o, "place").equals(place)) continue;
            Map<String, Object> m = copy(o);
            m.remove("place");
            out.add(m);
        }
        return out;
    }

    /** An ordered map of key, value pairs. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A catalogue object as a map (copied, so a reply may change it). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> copy(JsonObject o) {
        return Backend.GSON.fromJson(o, LinkedHashMap.class);
    }

    /** The page the request names (page from 1, pagecount, default def) of all. */
    static <T> List<T> page(List<T> all, Backend.Req r, int def) {
        int page = Math.max(1, r.i("page"));
        int count = r.i("pagecount") > 0 ? r.i("pagecount") : def;
        int from = (page - 1) * count;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + count)));
    }

    /** Unix seconds as the app's date, yyyy-MM-dd. */
    static String date(long seconds) {
        return java.time.Instant.ofEpochSecond(seconds).atZone(State.ZONE).toLocalDate().toString();
    }

    /** A number as plain text without trailing zeros: 10, 10.5. */
    static String num(double d) {
        return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
    }

    /** The highest id of the messages the catalogue and the user hold. */
    static int lastMessage(State st, State.User u) {
        int last = 0;
        for (JsonElement e : st.list("messages")) last = Math.max(last, e.getAsJsonObject().get("id").getAsInt());
        synchronized (u.messages) {
            for (Map<String, Object> msg : u.messages) last = Math.max(last, (Integer) msg.get("id"));
        }
        return last;
    }

    /** The socket's notice that new messages are waiting. */
    static Map<String, Object> messageNotice(State.User u) {
        return m("type", "message_notice", "data", m("user_id", String.valueOf(u.uid)));
    }

    /** The welfare coins of the user's running welfare cards whose daily reward is not claimed today. */
    static double unclaimedWelfare(State st, State.User u) {
        double sum = 0;
        for (JsonElement e : st.obj("flk").getAsJsonArray("types")) {
            JsonObject type = e.getAsJsonObject();
            int t = type.get("type").getAsInt();
            if (u.flkEnd.getOrDefault(t, 0L) > State.now() && !st.claimed(u, "flk:" + t, true)) sum += type.get("daily").getAsInt();
        }
        return sum;
    }

    /**
     * The app's WebSocket messages: init binds the socket to its user (and sends message_notice for
     * messages not noticed yet, message_unclaim for welfare coins waiting to be claimed and the
     * coin messages still unacknowledged, as history); ping is answered with pong; notify (or
     * resolve) acknowledges a log id; close unbinds the user; pong needs no answer.
     */
    static List<Map<String, Object>> onSocketMessage(Backend b, WebSocket ws, String text) {
        List<Map<String, Object>> replies = new ArrayList<>();
        JsonObject msg;
        try {
            msg = Backend.GSON.fromJson(text, JsonObject.class);
        } catch (Exception e) {
            return replies;
        }
        if (msg == null) return replies;
        String type = msg.has("type") ? msg.get("type").getAsString() : "";
        JsonObject data = msg.has("data") && msg.get("data").isJsonObject() ? msg.getAsJsonObject("data") : new JsonObject();
        switch (type) {
            case "ping":
                replies.add(m("type", "pong"));
                break;
            case "init": {
                int uid = data.has("uid") ? data.get("uid").getAsInt() : 0;
                String clientId = Pages.text(data, "client_id");
                if (b.state.users.containsKey(uid) && clientId.equals(b.clientIds.get(ws))) {
                    b.socketUids.put(ws, uid);
                    State.User u = b.state.users.get(uid);
                    int last = lastMessage(b.state, u);
                    if (last > u.messagesNoticed) {
                        u.messagesNoticed = last;
                        replies.add(messageNotice(u));
                    }
                    double unclaimed = unclaimedWelfare(b.state, u);
                    if (unclaimed > 0) {
                        replies.add(m("type", "message_unclaim", "data", m("user_id", String.valueOf(uid), "client_id", clientId,
                                "message", num(unclaimed) + "福利币待领取", "value", unclaimed, "count", unclaimed)));
                    }
                    Map<String, Map<String, Object>> pending = b.unacked.get(uid);
                    if (pending != null) {
                        for (Map<String, Object> p : pending.values()) {
                            Map<String, Object> again = new LinkedHashMap<>(p);
                            again.put("type", p.get("type") + "_history");
                            @SuppressWarnings("unchecked")
                            Map<String, Object> d = new LinkedHashMap<>((Map<String, Object>) p.get("data"));
                            d.put("client_id", clientId);
                            again.put("data", d);
                            replies.add(again);
                        }
                    }
                }
                break;
            }
            case "notify":
            case "resolve": {
                Integer uid = b.socketUids.get(ws);
                if (uid != null && b.unacked.containsKey(uid)) b.unacked.get(uid).remove(Pages.text(data, "log_id"));
                break;
            }
            case "close":
                b.socketUids.remove(ws);
                break;
            default:
                break;
        }
        return replies;
    }
}
