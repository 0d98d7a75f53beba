/*
 * Part of the backend stand-in (see Backend): the game apis (detail, lists, search, home pages,
 * new games and bookings, rankings, servers, cloud games, comments, the game banner and the games
 * a user played). Games are those of data.json; what a user did (bookings, claims, downloads) is
 * folded into each game as GameInfoVo reads it.
 */
package com.sy277.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

import static com.sy277.backend.Apis.banners;
import static com.sy277.backend.Apis.copy;
import static com.sy277.backend.Apis.m;
import static com.sy277.backend.Apis.page;

final class GameApis {

    private GameApis() {
    }

    static void register(Backend b) {
        State st = b.state;
        Map<String, Function<Backend.Req, Object>> a = b.apis;

        a.put("gameinfo", r -> game(st, gameOf(st, r.i("gameid")), st.userOpt(r)));
        a.put("gameinfo_recommend", r -> {
            JsonObject g = gameOf(st, r.i("gameid"));
            List<JsonObject> like = new ArrayList<>();
            List<JsonObject> rest = new ArrayList<>();
            for (JsonObject o : released(st, "hot")) {
                if (o == g) continue;
                (shareGenre(g, o) ? like : rest).add(o);
            }
            like.addAll(rest);
            return m("like_game_list_v2", games(st, like.subList(0, Math.min(6, like.size())), st.userOpt(r)));
        });
        a.put("game_genre_list", r -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : st.list("genres")) {
                JsonObject o = e.getAsJsonObject();
                list.add(m("genre_id", o.get("genre_id").getAsInt(), "genre_name", Pages.text(o, "genre_name"), "type", 1));
            }
            return list;
        });
        a.put("gamelist", r -> {
            String kw = r.s("kw").trim();
            List<JsonObject> list = filter(released(st, r.s("order")), g ->
                    (r.i("game_type") <= 0 || g.get("game_type").getAsInt() == r.i("game_type"))
                            && (r.i("genre_id") <= 0 || hasGenre(g, r.i("genre_id")))
                            && (kw.isEmpty() || matches(g, kw)));
            return games(st, page(list, r, 12), st.userOpt(r));
        });
        a.put("search_all", r -> {
            String kw = r.s("kw").trim();
            if (kw.isEmpty()) return new ArrayList<>();
            if (r.i("page") <= 1) st.searches.merge(kw, 1, Integer::sum);
            String type = r.s("search_type").isEmpty() ? "game" : r.s("search_type");
            List<JsonObject> list = filter(all(st, "hot"), g -> {
                if (r.i("is_benefits_game") == 1 && !flag(g, "use_bfc_ptb")) return false;
                switch (type) {
                    case "card":
                        return !cardsOf(st, g).isEmpty() && (matches(g, kw) || anyText(cardsOf(st, g), kw, "cardname", "cardcontent"));
                    case "activity":
                        return !newsOf(st, g).isEmpty() && (matches(g, kw) || anyText(newsOf(st, g), kw, "title", "title2"));
                    case "server":
                        return g.getAsJsonArray("_servers").size() > 0 && matches(g, kw);
                    default:
                        return matches(g, kw);
                }
            });
            return games(st, page(list, r, 12), st.userOpt(r));
        });
        a.put("search_tj_v2", r -> {
            Map<String, Integer> hot = new LinkedHashMap<>();
            int base = st.list("search_hot").size();
            for (JsonElement e : st.list("search_hot")) hot.put(e.getAsString(), base--);
            st.searches.forEach((k, v) -> hot.merge(k, v * 10, Integer::sum));
            List<Object> words = new ArrayList<>();
            hot.entrySet().stream().sorted((x, y) -> y.getValue() - x.getValue()).limit(10)
                    .forEach(e -> words.add(m("title", e.getKey(), "hot", e.getValue())));
            State.User u = st.userOpt(r);
            List<JsonObject> byHot = released(st, "hot");
            List<JsonObject> searched = filter(byHot, g -> st.searches.keySet().stream().anyMatch(k -> matches(g, k)));
            return m("s_best_title", words.isEmpty() ? "" : ((Map<?, ?>) words.get(0)).get("title"),
                    "s_reci", m("title", "热门搜索", "list", words),
                    "s_xiangsou", m("title", "大家都在搜", "list", games(st, searched.isEmpty() ? byHot.subList(0, Math.min(4, byHot.size())) : searched, u)),
                    "s_game", m("title", "新游推荐", "list", games(st, byHot.isEmpty() ? byHot : filter(released(st, "new"), g -> days(g) > -7), u)),
                    "s_best_1", m("title", "热门游戏", "list", games(st, byHot.subList(0, Math.min(4, byHot.size())), u)));
        });
        a.put("game_collection", r -> {
            JsonObject c = st.find("collections", "id", r.s("game_list_id"));
            if (c == null) throw new Backend.Fail("err", "合集不存在");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : c.getAsJsonArray("gameids")) list.add(st.game(e.getAsInt()));
            return m("title", Pages.text(c, "title"), "pic", Pages.text(c, "pic"), "list", games(st, page(list, r, 12), st.userOpt(r)));
        });
        a.put("active_648", r -> games(st, page(filter(released(st, "hot"), g ->
                cardsOf(st, g).stream().anyMatch(c -> flag(c, "is_648")) || couponsOf(st, g).stream().anyMatch(c -> Pages.text(c, "amount").equals("648"))),
                r, 12), st.userOpt(r)));
        a.put("flb_game_list", r -> games(st, page(filter(released(st, "hot"), g -> flag(g, "use_bfc_ptb")), r, 12), st.userOpt(r)));
        a.put("wxgame_list", r -> games(st, page(filter(released(st, "hot"), g -> flag(g, "_wx")), r, 12), st.userOpt(r)));
        a.put("index_page_v3", r -> {
            State.User u = st.userOpt(r);
            List<Object> sections = new ArrayList<>();
            for (JsonElement e : st.list("home_sections")) {
                JsonObject s = e.getAsJsonObject();
                List<JsonObject> list = sectionGames(st, s);
                Map<String, Object> sec = m("style_id", Pages.text(s, "style_id"), "title", Pages.text(s, "title"),
                        "list", games(st, list, u), "param", copy(s.getAsJsonObject("param")));
                if (s.has("days")) sec.put("endtime", State.dayStart(s.get("days").getAsInt()));
                sections.add(sec);
            }
            List<Object> tj = new ArrayList<>();
            for (JsonElement e : st.list("index_tj")) tj.add(copy(e.getAsJsonObject()));
            List<Object> menu = new ArrayList<>();
            for (JsonElement e : st.list("icon_menu")) menu.add(copy(e.getAsJsonObject()));
            List<Object> guides = new ArrayList<>();
            for (JsonElement e : st.list("strategies")) if (guides.size() < 3) guides.add(news(e.getAsJsonObject()));
            return m("sliderList1", banners(st, "home"), "iconMenuList", m("list", menu), "index_page_tj", m("list", tj),
                    "game_manage_1234", sections, "indexNewHotTp01", m("pos2", new ArrayList<>()),
                    "strategy_list", guides, "recommend_genre", m("title", "热门分类", "list", genres(st)));
        });
        a.put("index_page", r -> {
            // the old home page: the same sections as index_page_v3, genre sections as content_48..51,
            // the others as content_35, 36, 37 and 52; content_32 is the hottest game
            State.User u = st.userOpt(r);
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("slider_list", banners(st, "home"));
            List<Object> menu = new ArrayList<>();
            for (JsonElement e : st.list("icon_menu")) menu.add(copy(e.getAsJsonObject()));
            page.put("icon_menu_list", m("list", menu));
            List<JsonObject> hot = released(st, "hot");
            page.put("content_32", games(st, hot.subList(0, Math.min(1, hot.size())), u));
            String[] plain = {"content_35", "content_36", "content_37", "content_52"};
            String[] genre = {"content_48", "content_49", "content_50", "content_51"};
            int p = 0;
            int g = 0;
            for (JsonElement e : st.list("home_sections")) {
                JsonObject s = e.getAsJsonObject();
                List<Object> list = games(st, sectionGames(st, s), u);
                if (s.has("genre_id") && g < genre.length) page.put(genre[g++], m("title", Pages.text(s, "title"), "list", list));
                else if (!s.has("genre_id") && p < plain.length) page.put(plain[p++], m("title", Pages.text(s, "title"), "line_num", 3, "list", list));
            }
            page.put("recommend_genre", m("title", "热门分类", "list", genres(st)));
            return page;
        });
        a.put("index_new_game", r -> {
            State.User u = st.userOpt(r);
            List<JsonObject> fresh = filter(released(st, "new"), g -> days(g) > -7);
            List<JsonObject> hot = released(st, "hot");
            return m("sliderList1", banners(st, "xinyou"),
                    "xinYou", m("title", "新游推荐", "list", games(st, fresh, u)),
                    "cp", m("pos1", banners(st, "xinyou_cp")),
                    "reYou", m("title", "热游推荐", "list", games(st, hot, u)),
                    "indexPageHot", m("title", "热门新游", "list", games(st, filter(hot, g -> days(g) > -30), u)));
        });
        a.put("gamelist_first", r -> {
            State.User u = st.userOpt(r);
            Map<String, List<Object>> groups = new LinkedHashMap<>();
            for (JsonObject g : page(released(st, "new"), r, 12)) {
                groups.computeIfAbsent(LocalDate.now(State.ZONE).plusDays(days(g)).toString(), k -> new ArrayList<>()).add(game(st, g, u));
            }
            List<Object> out = new ArrayList<>();
            groups.forEach((day, list) -> out.add(m("time_lable", day, "list", list)));
            return out;
        });
        a.put("gamelist_reserve", r -> {
            State.User u = st.userOpt(r);
            Map<String, List<Object>> groups = new LinkedHashMap<>();
            List<JsonObject> coming = filter(all(st, "hot"), g -> days(g) > 0);
            coming.sort(Comparator.comparingInt(GameApis::days));
            for (JsonObject g : coming) {
                groups.computeIfAbsent(LocalDate.now(State.ZONE).plusDays(days(g)).toString(), k -> new ArrayList<>()).add(
                        m("gameid", Pages.text(g, "gameid"), "game_type", Pages.text(g, "game_type"), "gameicon", Pages.text(g, "gameicon"),
                                "gamename_a", Pages.text(g, "gamename_a"), "gamename_b", Pages.text(g, "gamename_b"),
                                "genre_str", Pages.text(g, "genre_str"), "reserve_count", reserveCount(st, g),
                                "status", u != null && u.bookings.contains(g.get("gameid").getAsInt()) ? 1 : 0));
            }
            List<Object> out = new ArrayList<>();
            groups.forEach((day, list) -> out.add(m("time_lable", day, "list", list)));
            return out;
        });
        a.put("game_reserve", r -> {
            State.User u = st.user(r);
            JsonObject g = gameOf(st, r.i("gameid"));
            int id = g.get("gameid").getAsInt();
            if (days(g) <= 0) throw new Backend.Fail("err", "游戏已上线，无需预约");
            if (u.bookings.remove(id)) return m("op", "cancel", "coupon_info", null);
            u.bookings.add(id);
            Map<String, Object> coupon = null;
            for (JsonObject c : couponsOf(st, g)) {
                if (!Pages.text(c, "kind").equals("reserve") || st.heldCount(u, c.get("coupon_id").getAsInt()) > 0) continue;
                st.giveCoupon(u, c);
                coupon = m("coupon_name", Pages.text(c, "coupon_name"));
            }
            return m("op", "reserve", "coupon_info", coupon);
        });
        a.put("gamelist_discout01", r -> {
            String kw = r.s("kw").trim();
            List<JsonObject> list = filter(released(st, r.s("order")), g -> discount(g) < 10
                    && (kw.isEmpty() || matches(g, kw)) && (r.i("use_bfc_ptb") != 1 || flag(g, "use_bfc_ptb")));
            return m("list", games(st, page(list, r, 12), st.userOpt(r)));
        });
        a.put("new_game_coupon", r -> games(st, page(filter(released(st, "new"),
                g -> days(g) > -30 && !couponsOf(st, g).isEmpty()), r, 12), st.userOpt(r)));
        a.put("rank_list", r -> {
            State.User u = st.userOpt(r);
            List<JsonObject> byWelfare = released(st, "hot");
            byWelfare.sort(Comparator.comparingInt((JsonObject g) -> cardsOf(st, g).size() + couponsOf(st, g).size()).reversed());
            return m("news", m("title", "新游榜", "list", games(st, released(st, "new"), u)),
                    "benifets", m("title", "福利榜", "list", games(st, byWelfare, u)));
        });
        a.put("server_list", r -> {
            List<JsonObject> list = filter(released(st, "hot"), g -> nextServer(g) != null);
            list.sort(Comparator.comparingLong(g -> nextServer(g)[0]));
            return games(st, page(list, r, 12), st.userOpt(r));
        });
        a.put("cloud_game_index", r -> {
            State.User u = st.userOpt(r);
            List<JsonObject> cloud = filter(released(st, "hot"), g -> flag(g, "cloud_game"));
            List<JsonObject> fresh = filter(released(st, "new"), g -> flag(g, "cloud_game"));
            return m("sliderList", banners(st, "cloud"),
                    "newGameHot", m("title", "热门云游戏", "line_num", 1, "list", games(st, cloud, u)),
                    "newGameBk", m("title", "最新云游戏", "line_num", 1, "list", games(st, fresh, u)),
                    "yunTablePlaque", m("pos_0", null, "pos_1", null),
                    "selectGameList", games(st, cloud, u));
        });
        a.put("cloud_game_list", r -> games(st, page(filter(released(st, "hot"), g -> flag(g, "cloud_game")), r, 24), st.userOpt(r)));
        a.put("cloud_game_detail", r -> {
            String id = r.s("cloud_game_id");
            for (JsonObject g : released(st, "hot")) {
                if (!flag(g, "cloud_game") || !(id.equals(Pages.text(g, "game_cloud_code_4")) || id.equals(Pages.text(g, "gameid")))) continue;
                State.User u = st.userOpt(r);
                if (u != null) Apis.played(u, g.get("gameid").getAsInt());
                return m("Result", m("game_info", m("gameid", g.get("gameid").getAsInt(), "gamename", Pages.text(g, "gamename"),
                        "gameicon", Pages.text(g, "gameicon"), "game_cloud_code_4", Pages.text(g, "game_cloud_code_4"))));
            }
            throw new Backend.Fail("err", "云游戏不存在");
        });
        a.put("comment_add", r -> {
            State.User u = st.user(r);
            JsonObject g = gameOf(st, r.i("gameid"));
            String content = r.s("content").trim();
            if (content.length() < 5) throw new Backend.Fail("err", "评论内容不能少于5个字");
            if (content.length() > 500) throw new Backend.Fail("err", "评论内容不能超过500个字");
            st.comments.add(m("cid", st.nextId(), "gameid", g.get("gameid").getAsInt(), "uid", u.uid, "content", content, "addtime", State.now(),
                    "replies", java.util.Collections.synchronizedList(new ArrayList<Map<String, Object>>()),
                    "likes", java.util.concurrent.ConcurrentHashMap.<Integer>newKeySet()));
            return null;
        });
        a.put("comment_list", r -> {
            State.User u = st.userOpt(r);
            JsonObject g = gameOf(st, r.i("gameid"));
            List<Object> list = new ArrayList<>();
            synchronized (st.comments) {
                for (Map<String, Object> c : st.comments) {
                    if (((Number) c.get("gameid")).intValue() == g.get("gameid").getAsInt()) list.add(0, comment(st, c, g, u));
                }
            }
            return page(list, r, 12);
        });
        a.put("comment_reply", r -> {
            State.User u = st.user(r);
            Map<String, Object> c = commentOf(st, r.i("cid"));
            String content = r.s("content").trim();
            if (content.length() < 2) throw new Backend.Fail("err", "回复内容不能少于2个字");
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> replies = (List<Map<String, Object>>) c.get("replies");
            if (!r.s("rid").isEmpty() && replies.stream().noneMatch(x -> String.valueOf(x.get("cid")).equals(r.s("rid")))) {
                throw new Backend.Fail("err", "回复不存在");
            }
            replies.add(m("cid", st.nextId(), "uid", u.uid, "content", content, "add_time", State.now(), "rid", r.s("rid")));
            return null;
        });
        a.put("comment_like", r -> {
            State.User u = st.user(r);
            @SuppressWarnings("unchecked")
            Set<Integer> likes = (Set<Integer>) commentOf(st, r.i("cid")).get("likes");
            if (!likes.add(u.uid)) throw new Backend.Fail("err", "您已点过赞");
            return null;
        });
        a.put("game_favorite", r -> {
            State.User u = st.user(r);
            u.favourites.add(gameOf(st, r.i("gameid")).get("gameid").getAsInt());
            return null;
        });
        a.put("game_unfavorite", r -> {
            State.User u = st.user(r);
            if (!u.favourites.remove(gameOf(st, r.i("gameid")).get("gameid").getAsInt())) throw new Backend.Fail("err", "未收藏该游戏");
            return null;
        });
        a.put("game_reserve_list", r -> {
            // mine=1: the user's bookings, a plain list; else every game still to come, by date
            State.User u = r.i("mine") == 1 ? st.user(r) : st.userOpt(r);
            List<JsonObject> coming = filter(all(st, "hot"), g -> days(g) > 0
                    && (r.i("mine") != 1 || u.bookings.contains(g.get("gameid").getAsInt())));
            coming.sort(Comparator.comparingInt(GameApis::days));
            Map<String, List<Object>> groups = new LinkedHashMap<>();
            for (JsonObject g : page(coming, r, 12)) {
                List<Object> pics = new ArrayList<>();
                if (g.has("screenshot")) for (JsonElement e : g.getAsJsonArray("screenshot")) pics.add(e.getAsString());
                groups.computeIfAbsent(LocalDate.now(State.ZONE).plusDays(days(g)).toString(), k -> new ArrayList<>()).add(
                        m("gameid", g.get("gameid").getAsInt(), "game_type", g.get("game_type").getAsInt(), "gamename", Pages.text(g, "gamename"),
                                "gameicon", Pages.text(g, "gameicon"), "genre_str", Pages.text(g, "genre_str"),
                                "online_time", String.valueOf(State.dayStart(days(g)) + 36000), "pic_arr", pics,
                                "reserve_count", reserveCount(st, g), "status", u != null && u.bookings.contains(g.get("gameid").getAsInt()) ? 1 : 0));
            }
            List<Object> out = new ArrayList<>();
            if (r.i("mine") == 1) groups.values().forEach(out::addAll);
            else groups.forEach((day, list) -> out.add(m("time_lable", day, "list", list)));
            return out;
        });
        a.put("limit_discount", r -> {
            JsonObject d = r.s("type").isEmpty() ? (st.list("limit_discounts").size() > 0 ? st.list("limit_discounts").get(0).getAsJsonObject() : null)
                    : st.find("limit_discounts", "id", r.s("type"));
            if (d == null) throw new Backend.Fail("err", "活动不存在");
            long end = State.dayStart(0) + d.get("hours").getAsLong() * 3600;
            List<Object> list = new ArrayList<>();
            for (JsonElement e : d.getAsJsonArray("gameids")) {
                JsonObject g = st.game(e.getAsInt());
                Map<String, Object> m = new LinkedHashMap<>();
                for (String k : new String[]{"client_package_name", "client_size", "client_type", "client_version_code", "client_version_name",
                        "game_summary", "game_type", "gameicon", "gameid", "gamename", "gamename_a", "gamename_b", "gameshort", "genre_str", "video_pic", "video_url"}) {
                    m.put(k, Pages.text(g, k));
                }
                m.put("discount", Apis.num(discount(g)));
                m.put("flash_discount", Apis.num(d.get("flash_discount").getAsDouble()));
                m.put("flash_discount_endtime", String.valueOf(end));
                m.put("flash_type", "1");
                m.put("is_flash", end > State.now() ? 1 : 0);
                m.put("game_labels", g.has("game_labels") ? Backend.GSON.fromJson(g.get("game_labels"), List.class) : new ArrayList<>());
                m.put("has_coupon", couponsOf(st, g).isEmpty() ? "0" : "1");
                m.put("hide_discount_label", "0");
                m.put("offline", "0");
                m.put("online_time", String.valueOf(State.dayStart(days(g)) + 36000));
                m.put("payrate", "");
                list.add(m);
            }
            return m("banner_pic", Pages.text(d, "banner_pic"), "description", Pages.text(d, "description"), "game_type", Pages.text(d, "game_type"),
                    "title", Pages.text(d, "title"), "labels", Pages.text(d, "labels"), "pic", Pages.text(d, "pic"), "list", list);
        });
        a.put("Banner/game_banner", r -> {
            List<Object> list = banners(st, "game:" + r.s("gameid"));
            return list.isEmpty() ? null : list.get(0);
        });
        a.put("recently_played", r -> {
            State.User u = st.user(r);
            List<Object> list = new ArrayList<>();
            synchronized (u.played) {
                for (int id : u.played) {
                    JsonObject g = st.game(id);
                    list.add(0, m("gameid", String.valueOf(id), "game_type", Pages.text(g, "game_type"),
                            "gamename", Pages.text(g, "gamename"), "gamename_a", Pages.text(g, "gamename_a"), "gameicon", Pages.text(g, "gameicon")));
                }
            }
            return list;
        });
    }

    private static Map<String, Object> commentOf(State st, int cid) {
        synchronized (st.comments) {
            for (Map<String, Object> c : st.comments) if (((Number) c.get("cid")).intValue() == cid) return c;
        }
        throw new Backend.Fail("err", "评论不存在");
    }

    private static Map<String, Object> author(State st, int uid) {
        State.User a = st.users.get(uid);
        return m("user_id", uid, "user_nickname", a == null ? "" : a.nickname, "user_icon", a == null || a.icon == null ? "" : a.icon);
    }

    /** A comment as CommentInfoVo.DataBean reads it. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> comment(State st, Map<String, Object> c, JsonObject g, State.User u) {
        Set<Integer> likes = (Set<Integer>) c.get("likes");
        List<Object> replies = new ArrayList<>();
        List<Map<String, Object>> stored = (List<Map<String, Object>>) c.get("replies");
        synchronized (stored) {
            for (Map<String, Object> x : stored) {
                replies.add(m("cid", x.get("cid"), "uid", x.get("uid"), "content", x.get("content"),
                        "community_info", author(st, ((Number) x.get("uid")).intValue()), "add_time", x.get("add_time")));
            }
        }
        int uid = ((Number) c.get("uid")).intValue();
        return m("cid", c.get("cid"), "gameid", c.get("gameid"), "gamename", Pages.text(g, "gamename"), "uid", uid,
                "content", c.get("content"), "community_info", author(st, uid), "add_time", c.get("addtime"),
                "like_count", likes.size(), "me_like", u != null && likes.contains(u.uid) ? 1 : 0,
                "reply_count", replies.size(), "reply_list", replies);
    }

    static JsonObject gameOf(State st, int gameid) {
        JsonObject g = st.find("games", "gameid", String.valueOf(gameid));
        if (g == null) throw new Backend.Fail("err", "游戏不存在");
        return g;
    }

    /** Release day relative to today (> 0: still to come). */
    static int days(JsonObject g) {
        return g.get("_online_days").getAsInt();
    }

    static double discount(JsonObject g) {
        return g.has("discount") ? g.get("discount").getAsDouble() : 10;
    }

    static boolean flag(JsonObject g, String key) {
        if (!g.has(key)) return false;
        JsonElement e = g.get(key);
        return e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : e.getAsInt() == 1;
    }

    static boolean hasGenre(JsonObject g, int genre) {
        for (JsonElement e : g.getAsJsonArray("_genres")) if (e.getAsInt() == genre) return true;
        return false;
    }

    private static boolean shareGenre(JsonObject a, JsonObject b) {
        for (JsonElement e : a.getAsJsonArray("_genres")) if (hasGenre(b, e.getAsInt())) return true;
        return false;
    }

    static boolean matches(JsonObject g, String kw) {
        String k = kw.toLowerCase();
        for (String key : new String[]{"gamename", "gameshort", "genre_str"}) {
            if (Pages.text(g, key).toLowerCase().contains(k)) return true;
        }
        return false;
    }

    private static boolean anyText(List<JsonObject> list, String kw, String... keys) {
        for (JsonObject o : list) for (String k : keys) if (Pages.text(o, k).contains(kw)) return true;
        return false;
    }

    static List<JsonObject> filter(List<JsonObject> list, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : list) if (p.test(g)) out.add(g);
        return out;
    }

    /** Every game, in the order given: "new" newest first, "discount" lowest first, else hottest first. */
    static List<JsonObject> all(State st, String order) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : st.list("games")) list.add(e.getAsJsonObject());
        if (order.equals("new") || order.equals("newest")) list.sort(Comparator.comparingInt(GameApis::days).reversed());
        else if (order.equals("discount")) list.sort(Comparator.comparingDouble(GameApis::discount));
        else list.sort(Comparator.comparingInt((JsonObject g) -> g.get("_hot").getAsInt()).reversed());
        return list;
    }

    /** The games already released, in the order given (see all). */
    /** The games of a home_sections entry: by its order, genre and discount, at most its count. */
    private static List<JsonObject> sectionGames(State st, JsonObject s) {
        List<JsonObject> list = released(st, s.has("order") ? s.get("order").getAsString() : "hot");
        if (s.has("genre_id")) list = filter(list, g -> hasGenre(g, s.get("genre_id").getAsInt()));
        if (Pages.text(s, "order").equals("discount")) list = filter(list, g -> discount(g) < 10);
        return list.subList(0, Math.min(s.get("count").getAsInt(), list.size()));
    }

    static List<JsonObject> released(State st, String order) {
        return filter(all(st, order), g -> days(g) <= 0);
    }

    static List<JsonObject> cardsOf(State st, JsonObject g) {
        return byGame(st, "cards", g);
    }

    static List<JsonObject> couponsOf(State st, JsonObject g) {
        return byGame(st, "coupons", g);
    }

    static List<JsonObject> newsOf(State st, JsonObject g) {
        return byGame(st, "strategies", g);
    }

    static List<JsonObject> byGame(State st, String name, JsonObject g) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("gameid") && o.get("gameid").getAsInt() == g.get("gameid").getAsInt()) out.add(o);
        }
        return out;
    }

    private static int reserveCount(State st, JsonObject g) {
        int n = g.has("_reserve_base") ? g.get("_reserve_base").getAsInt() : 0;
        for (State.User u : st.users.values()) if (u.bookings.contains(g.get("gameid").getAsInt())) n++;
        return n;
    }

    /** The servers of a game as {begintime (Unix seconds), index}; hours count from 10:00 today. */
    private static List<long[]> servers(JsonObject g) {
        List<long[]> out = new ArrayList<>();
        int i = 0;
        for (JsonElement e : g.getAsJsonArray("_servers")) {
            out.add(new long[]{State.dayStart(0) + 36000 + e.getAsJsonObject().get("hours").getAsLong() * 3600, i++});
        }
        return out;
    }

    /** The next server to open (or the one opened within the last day), or null. */
    private static long[] nextServer(JsonObject g) {
        long[] best = null;
        for (long[] s : servers(g)) {
            if (s[0] >= State.now() - 86400 && (best == null || s[0] < best[0])) best = s;
        }
        return best;
    }

    static List<Object> genres(State st) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : st.list("genres")) list.add(copy(e.getAsJsonObject()));
        return list;
    }

    static Map<String, Object> news(JsonObject o) {
        return m("id", Pages.text(o, "id"), "typeid", o.get("typeid").getAsInt(), "title", Pages.text(o, "title"),
                "title2", Pages.text(o, "title2"), "url", "{base}page/news/" + Pages.text(o, "id") + ".html",
                "is_newest", o.get("is_newest").getAsInt());
    }

    static List<Object> games(State st, List<JsonObject> list, State.User u) {
        List<Object> out = new ArrayList<>();
        for (JsonObject g : list) out.add(game(st, g, u));
        return out;
    }

    /** A card of the catalogue as GameInfoVo.CardlistBean reads it, for user u (or nobody). */
    static Map<String, Object> card(State st, JsonObject c, State.User u) {
        int id = c.get("cardid").getAsInt();
        int left = Math.max(0, c.get("stock").getAsInt() - st.cardTaken.getOrDefault(id, 0));
        String[] got = u == null ? null : u.claimedCards.get(id);
        Map<String, Object> m = copy(c);
        m.remove("stock");
        m.remove("need_play");
        m.put("cardkucun", left);
        m.put("libaokucun", String.valueOf(left));
        m.put("is_get", got != null ? 1 : 0);
        m.put("is_648", c.has("is_648") ? c.get("is_648").getAsInt() : 0);
        m.put("need_pay_type", c.has("need_pay_total") ? 1 : 0);
        m.put("need_pay_total", c.has("need_pay_total") ? c.get("need_pay_total").getAsInt() : 0);
        m.put("sort", String.valueOf(id));
        m.put("libaoma", got != null ? got[0] : "");
        return m;
    }

    /** A coupon of the catalogue as CouponInfoVo reads it; status 1 can be taken, 10 was taken, 0 cannot. */
    static Map<String, Object> coupon(State st, JsonObject c, State.User u) {
        int id = c.get("coupon_id").getAsInt();
        int taken = st.couponTaken.getOrDefault(id, 0);
        int total = c.get("total_count").getAsInt();
        String kind = Pages.text(c, "kind");
        int held = u == null ? 0 : st.heldCount(u, id);
        boolean byClaim = kind.equals("game") || kind.equals("center") || kind.equals("mall") || kind.equals("vip") || kind.equals("vip_m");
        int status;
        if (held >= c.get("user_limit_count").getAsInt() || (!byClaim && held > 0)) status = 10;
        else if (!byClaim || taken >= total) status = 0;
        else status = 1;
        Map<String, Object> m = copy(c);
        m.remove("kind");
        m.remove("expiry_days");
        m.put("get_count", taken);
        m.put("user_limit_count", String.valueOf(c.get("user_limit_count").getAsInt()));
        m.put("integral", c.has("integral") ? String.valueOf(c.get("integral").getAsInt()) : "0");
        m.put("use_cdt_2", "");
        m.put("expiry", "领取后" + (c.has("expiry_days") ? c.get("expiry_days").getAsInt() : 30) + "天内有效");
        m.put("begintime", State.dayStart(0));
        m.put("endtime", State.dayStart(31) - 1);
        m.put("goods_type", kind.equals("mall") ? 1 : 0);
        m.put("status", status);
        return m;
    }

    /** A game as GameInfoVo reads it, with what user u (or nobody) did folded in. */
    static Map<String, Object> game(State st, JsonObject g, State.User u) {
        int id = g.get("gameid").getAsInt();
        Map<String, Object> m = copy(g);
        m.keySet().removeIf(k -> k.startsWith("_"));
        boolean out = days(g) <= 0;
        long online = State.dayStart(days(g)) + 36000;
        m.put("online_time", String.valueOf(online));
        m.put("if_newest", out && days(g) > -7 ? 1 : 0);
        m.put("offline", 0);
        m.put("discount", discount(g));
        m.put("flash_discount", discount(g));
        m.put("hide_discount_label", discount(g) < 10 ? 0 : 1);
        m.put("gameinfo_page", "{base}page/game/" + id + ".html");
        int players = 0;
        for (State.User o : st.users.values()) if (o.played.contains(id)) players++;
        m.put("play_count", players);
        m.put("hot_num", g.get("_hot").getAsInt() + players);
        m.put("is_favorite", u != null && u.favourites.contains(id) ? 1 : 0);
        m.put("reserve_status", u != null && u.bookings.contains(id) ? 1 : 0);
        m.put("game_reserve", out ? 0 : 1);
        m.put("game_download_url", out && g.get("client_type").getAsInt() != 3
                ? "{base}download/" + id + ".apk" + (u != null ? "?uid=" + u.uid : "") : "");
        m.put("game_download_error", out ? "" : "游戏尚未上线");
        List<Object> labels = new ArrayList<>();
        if (g.has("game_labels")) for (JsonElement e : g.getAsJsonArray("game_labels")) labels.add(copy(e.getAsJsonObject()));
        m.put("first_label", labels.isEmpty() ? null : labels.get(0));
        List<Object> cards = new ArrayList<>();
        for (JsonObject c : cardsOf(st, g)) cards.add(card(st, c, u));
        m.put("cardlist", cards);
        m.put("card_num", String.valueOf(cards.size()));
        List<Object> coupons = new ArrayList<>();
        double amount = 0;
        for (JsonObject c : couponsOf(st, g)) {
            coupons.add(coupon(st, c, u));
            amount += Double.parseDouble(Pages.text(c, "amount"));
        }
        m.put("coupon_list", coupons);
        m.put("coupon_num", String.valueOf(coupons.size()));
        m.put("coupon_amount", Apis.num(amount));
        m.put("has_coupon", coupons.isEmpty() ? 0 : 1);
        List<Object> servers = new ArrayList<>();
        for (long[] s : servers(g)) {
            servers.add(m("serverid", String.valueOf(id * 100 + s[1]), "servername",
                    g.getAsJsonArray("_servers").get((int) s[1]).getAsJsonObject().get("servername").getAsString(),
                    "begintime", String.valueOf(s[0])));
        }
        m.put("serverlist", servers);
        long[] next = nextServer(g);
        m.put("servername", next == null ? "" : g.getAsJsonArray("_servers").get((int) next[1]).getAsJsonObject().get("servername").getAsString());
        m.put("server_begintime", next == null ? "" : String.valueOf(next[0]));
        List<Object> activity = new ArrayList<>();
        for (JsonObject n : newsOf(st, g)) activity.add(news(n));
        m.put("activity", activity);
        int comments = 0;
        synchronized (st.comments) {
            for (Map<String, Object> c : st.comments) if (((Number) c.get("gameid")).intValue() == id) comments++;
        }
        m.put("comment_count", comments);
        m.put("sign_task_count", byGame(st, "sign_cards", g).size());
        m.put("pre_task_count", byGame(st, "pre_tasks", g).size());
        return m;
    }
}
