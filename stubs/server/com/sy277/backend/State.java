/*
 * Part of the backend stand-in (see Backend): the server's memory. Users, codes, tokens and what
 * they did change with each call; the catalogue (games, cards, coupons, banners) is data.json.
 */
package com.sy277.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class State {

    /** The app's clock: days and dates are those of Beijing time. */
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    /** A registered user. */
    public static final class User {
        public int uid;
        public String username;
        public String mobile;
        public String email;
        /** SHA-256 of the password; null until one is set. */
        public String passwordHash;
        public String token;
        /** The token handed to game SDKs by sdkapi/change_token. */
        public String sdkToken;
        public String nickname;
        public String icon;
        public String realName;
        public String idcard;
        public long regTime;
        public double pingtaibi;
        /** Real money recharged as platform coins (CNY). */
        public double chongzhi;
        /** Welfare coins (福利币). */
        public double benefitsCoin;
        public int integral;
        /** PLUS membership end (Unix seconds). */
        public long plusEnd;
        /** The monthly VIP card (vip_card_center). */
        public int vipCardLevel;
        public long vipCardEnd;
        /** The VIP of the VIP centre (user_vip_center), bought by user_vip_pay_order. */
        public int vipLevel;
        public long vipEnd;
        /** The 88 year card. */
        public long yearVipStart;
        public long yearVipEnd;
        public boolean yearVipRewardTaken;
        /** Welfare card (starcoin) ends per card type 1..3. */
        public final Map<Integer, Long> flkEnd = new ConcurrentHashMap<>();
        public boolean newUserPopShown;
        /** The highest message id the user's app was sent a message_notice for. */
        public int messagesNoticed;
        /** Last request made signed in; a user back after recall.days_away days is offered the recall reward. */
        public long lastSeen;
        public boolean recallOffer;
        public int shareCount;
        public final Set<Integer> favourites = ConcurrentHashMap.newKeySet();
        public final Set<Integer> bookings = ConcurrentHashMap.newKeySet();
        /** Card id to its code and when it was taken. */
        public final Map<Integer, String[]> claimedCards = Collections.synchronizedMap(new LinkedHashMap<>());
        /** Held coupons: coupon id, taken at, ends at (Unix seconds). */
        public final List<long[]> coupons = Collections.synchronizedList(new ArrayList<>());
        /** Community sign-in days (yyyy-MM-dd). */
        public final Set<String> signDays = ConcurrentHashMap.newKeySet();
        /** Game sign-in (Activitysigngift): game id to the days signed. */
        public final Map<Integer, Set<String>> gameSignDays = new ConcurrentHashMap<>();
        /** Games downloaded or started, most recent last. */
        public final Set<Integer> played = Collections.synchronizedSet(new LinkedHashSet<>());
        /** Once-a-day and once-only claims: key to the day (or "once") it was claimed. */
        public final Map<String, String> claims = new ConcurrentHashMap<>();
        /** Pre-task roles registered per game (preTasks/submitReg). */
        public final Map<Integer, String> roles = new ConcurrentHashMap<>();
        /** Records shown back to the user: each a map of its own fields. */
        public final List<Map<String, Object>> ptbLog = Collections.synchronizedList(new ArrayList<>());
        public final List<Map<String, Object>> integralLog = Collections.synchronizedList(new ArrayList<>());
        public final List<Map<String, Object>> exchangeLog = Collections.synchronizedList(new ArrayList<>());
        public final List<Map<String, Object>> lotteryLog = Collections.synchronizedList(new ArrayList<>());
        public final List<Map<String, Object>> messages = Collections.synchronizedList(new ArrayList<>());
        public final List<Map<String, Object>> rebates = Collections.synchronizedList(new ArrayList<>());
        public final List<Map<String, Object>> flbLog = Collections.synchronizedList(new ArrayList<>());
        public final List<Map<String, Object>> transferLog = Collections.synchronizedList(new ArrayList<>());
    }

    final JsonObject data;
    final long startTime = System.currentTimeMillis() / 1000;
    final Map<String, String> codes = new ConcurrentHashMap<>();
    /** When each mobile's code was sent (Unix seconds). */
    final Map<String, Long> codeSent = new ConcurrentHashMap<>();
    static final long CODE_SECONDS = 600;
    public final Map<Integer, User> users = new ConcurrentHashMap<>();
    final Map<String, Map<String, String>> orders = Collections.synchronizedMap(new LinkedHashMap<>());
    final Set<String> paid = ConcurrentHashMap.newKeySet();
    /** How often each keyword was searched. */
    final Map<String, Integer> searches = new ConcurrentHashMap<>();
    /** Card and coupon takes over all users. */
    final Map<Integer, Integer> cardTaken = new ConcurrentHashMap<>();
    final Map<Integer, Integer> couponTaken = new ConcurrentHashMap<>();
    final Map<String, Integer> exchangeUses = new ConcurrentHashMap<>();
    final Set<String> soldGoods = ConcurrentHashMap.newKeySet();
    /** Account-trade goods on offer: data.json's and those users put up (trade_goods_add). */
    final List<Map<String, Object>> tradeGoods = Collections.synchronizedList(new ArrayList<>());
    final List<Map<String, Object>> comments = Collections.synchronizedList(new ArrayList<>());
    final List<Map<String, Object>> feedback = Collections.synchronizedList(new ArrayList<>());
    /** Rewards taken from first-play tasks, newest first (shown to everyone). */
    final List<Map<String, Object>> preTaskLog = Collections.synchronizedList(new ArrayList<>());
    final List<Map<String, Object>> lotteryDraws = Collections.synchronizedList(new ArrayList<>());
    int activations;
    private final SecureRandom random = new SecureRandom();
    private int nextUid = 10001;
    private int nextOrder = 1;
    private int nextId = 1;

    State(JsonObject data) {
        this.data = data;
        for (JsonElement e : list("trade_goods")) tradeGoods.add(Apis.copy(e.getAsJsonObject()));
    }

    public JsonArray list(String name) {
        JsonElement e = data.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    public JsonObject obj(String name) {
        JsonElement e = data.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** The entry of list name whose key equals id, or null. */
    public JsonObject find(String name, String key, String id) {
        for (JsonElement e : list(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(id)) return o;
        }
        return null;
    }

    public JsonObject game(int gameid) {
        JsonObject g = find("games", "gameid", String.valueOf(gameid));
        if (g == null) throw new Backend.Fail("err", "no game " + gameid);
        return g;
    }

    /** Today in the app's zone, as yyyy-MM-dd. */
    static String today() {
        return LocalDate.now(ZONE).toString();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Unix seconds of the start of today plus days. */
    static long dayStart(int days) {
        return LocalDate.now(ZONE).plusDays(days).atStartOfDay(ZONE).toEpochSecond();
    }

    synchronized int nextId() {
        return nextId++;
    }

    synchronized String newCode(String mobile) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(mobile, code);
        codeSent.put(mobile, now());
        System.out.println("[backend] SMS code for " + mobile + ": " + code);
        return code;
    }

    /**
     * Checks the code last sent to mobile. It stays good for CODE_SECONDS from its sending, for
     * several uses (an SMS login, then setting a password with the same code).
     */
    synchronized void useCode(String mobile, String code) {
        String sent = codes.get(mobile);
        if (sent == null || !sent.equals(code) || now() - codeSent.get(mobile) > CODE_SECONDS) throw new Backend.Fail("err", "验证码错误");
    }

    synchronized User byMobile(String mobile) {
        for (User u : users.values()) if (mobile.equals(u.mobile)) return u;
        return null;
    }

    synchronized User userByMobile(String mobile) {
        User u = byMobile(mobile);
        if (u != null) return u;
        u = new User();
        u.uid = nextUid++;
        u.username = "m" + mobile;
        u.mobile = mobile;
        u.nickname = "user" + u.uid;
        u.regTime = now();
        u.lastSeen = u.regTime;
        users.put(u.uid, u);
        return u;
    }

    synchronized String newToken(User u) {
        u.token = randomHex();
        return u.token;
    }

    String randomHex() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    /** A gift code: 12 letters and digits. */
    String giftCode() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 12; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
        return sb.toString();
    }

    int random(int bound) {
        return random.nextInt(bound);
    }

    static String hash(String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user that uid and token (or auth) name; fails with state "no_login" otherwise. */
    User user(Backend.Req r) {
        User u = users.get(r.i("uid"));
        String token = r.p.containsKey("token") ? r.s("token") : r.s("auth");
        if (u == null || u.token == null || !u.token.equals(token)) throw new Backend.Fail("no_login", "not logged in");
        seen(u);
        return u;
    }

    private void seen(User u) {
        long now = now();
        JsonObject rc = obj("recall");
        long away = (rc.has("days_away") ? rc.get("days_away").getAsLong() : 7) * 86400;
        if (u.lastSeen > 0 && now - u.lastSeen >= away) u.recallOffer = true;
        u.lastSeen = now;
    }

    /** The signed-in user of a public page, or null when none (or a stale one) is named. */
    User userOpt(Backend.Req r) {
        User u = users.get(r.i("uid"));
        String token = r.p.containsKey("token") ? r.s("token") : r.s("auth");
        return u != null && u.token != null && u.token.equals(token) ? u : null;
    }

    synchronized String newOrder(User u, Map<String, String> what) {
        String id = "SO" + System.currentTimeMillis() + (nextOrder++);
        Map<String, String> o = new LinkedHashMap<>(what);
        o.put("uid", String.valueOf(u.uid));
        o.put("orderid", id);
        o.put("addtime", String.valueOf(now()));
        orders.put(id, o);
        System.out.println("[backend] order " + id + " (unpaid): " + o);
        return id;
    }

    /** The user's orders of one kind that are paid, oldest first. */
    List<Map<String, String>> paidOrders(User u, String kind) {
        List<Map<String, String>> out = new ArrayList<>();
        synchronized (orders) {
            for (Map<String, String> o : orders.values()) {
                if (paid.contains(o.get("orderid")) && o.get("uid").equals(String.valueOf(u.uid))
                        && (kind == null || kind.equals(o.get("kind")))) out.add(o);
            }
        }
        return out;
    }

    /** Adds a signed record to a user's log (ptb, integral ...), newest first. */
    void log(List<Map<String, Object>> log, String title, String amount) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", nextId());
        m.put("title", title);
        m.put("amount", amount);
        m.put("addtime", now());
        log.add(0, m);
    }

    void addPtb(User u, double amount, String title) {
        synchronized (u) {
            u.pingtaibi = BigDecimal.valueOf(u.pingtaibi).add(BigDecimal.valueOf(amount)).doubleValue();
        }
        log(u.ptbLog, title, (amount >= 0 ? "+" : "") + Apis.num(amount));
    }

    /** Welfare coins (福利币) in or out, with a record. */
    void addFlb(User u, double amount, String title) {
        synchronized (u) {
            u.benefitsCoin = BigDecimal.valueOf(u.benefitsCoin).add(BigDecimal.valueOf(amount)).doubleValue();
        }
        log(u.flbLog, title, (amount >= 0 ? "+" : "") + Apis.num(amount));
    }

    void addIntegral(User u, int amount, String title) {
        synchronized (u) {
            if (u.integral + amount < 0) throw new Backend.Fail("err", "积分不足");
            u.integral += amount;
        }
        log(u.integralLog, title, (amount >= 0 ? "+" : "") + amount);
    }

    /** Gives a coupon of the catalogue to a user, valid for its expiry_days. */
    void giveCoupon(User u, JsonObject coupon) {
        int id = coupon.get("coupon_id").getAsInt();
        int days = coupon.has("expiry_days") ? coupon.get("expiry_days").getAsInt() : 30;
        u.coupons.add(new long[]{id, now(), dayStart(days + 1) - 1});
        couponTaken.merge(id, 1, Integer::sum);
    }

    int heldCount(User u, int couponId) {
        int n = 0;
        synchronized (u.coupons) {
            for (long[] c : u.coupons) if (c[0] == couponId) n++;
        }
        return n;
    }

    /** Claims key for today (or once when daily is false); fails when it was claimed already. */
    void claim(User u, String key, boolean daily, String failMsg) {
        String mark = daily ? today() : "once";
        String was = u.claims.putIfAbsent(key, mark);
        if (was != null) {
            if (!daily || was.equals(mark)) throw new Backend.Fail("err", failMsg);
            u.claims.put(key, mark);
        }
    }

    boolean claimed(User u, String key, boolean daily) {
        String was = u.claims.get(key);
        return was != null && (!daily || was.equals(today()));
    }

    boolean plusActive(User u) {
        return u.plusEnd > now();
    }

    boolean vipActive(User u) {
        return u.vipEnd > now();
    }
}
