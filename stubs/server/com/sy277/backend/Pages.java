/*
 * Part of the backend stand-in (see Backend): the files the replies point at. Downloads
 * (/download/<gameid>.apk, /download/app.apk: a small zip made here), images (/img/<name>.png: a
 * plain picture drawn here), uploaded avatars (/icon/<uid>.jpg), article pages (/page/news|act|stop/
 * <id>.html and /page/<name>.html from data.json), game pages (/page/game/<gameid>.html), pay pages
 * (/pay/<orderid>, which only show the order and never pay it) and invite pages (/invite/<uid>).
 */
package com.sy277.backend;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

final class Pages {

    private static final Map<String, byte[]> CACHE = new ConcurrentHashMap<>();

    private Pages() {
    }

    /** The response for a file address, or null when path is no file address. */
    static MockResponse serve(Backend b, RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        String[] p = path.substring(1).split("/");
        if (p.length < 2) return null;
        String name = p[p.length - 1];
        switch (p[0]) {
            case "download":
                return download(b, name, request.getRequestUrl().queryParameter("uid"));
            case "img":
                return bytes("image/png", CACHE.computeIfAbsent(name, Pages::picture));
            case "icon": {
                byte[] icon = b.file("icon/" + name.replaceAll("\\..*", ""));
                return icon == null ? notFound() : bytes("image/jpeg", icon);
            }
            case "page":
                return page(b, p);
            case "pay":
                return payPage(b, name);
            case "invite":
                return invitePage(b, name);
            default:
                return null;
        }
    }

    private static MockResponse download(Backend b, String name, String uid) {
        if (!name.endsWith(".apk")) return notFound();
        String id = name.substring(0, name.length() - 4);
        JsonObject game = id.equals("app") ? null : b.state.find("games", "gameid", id);
        if (!id.equals("app") && game == null) return notFound();
        if (game != null && uid != null && uid.matches("\\d+")) downloaded(b.state, game.get("gameid").getAsInt(), Integer.parseInt(uid));
        return bytes("application/vnd.android.package-archive", CACHE.computeIfAbsent("apk:" + id, k -> zip(id)));
    }

    /** Marks the game played (downloaded) for the user named in a download address (?uid=). */
    static void downloaded(State st, int gameid, int uid) {
        State.User u = st.users.get(uid);
        if (u != null) Apis.played(u, gameid);
    }

    private static byte[] zip(String id) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(out)) {
                z.putNextEntry(new ZipEntry("assets/about.txt"));
                z.write(("Download of " + id + " from the backend stand-in.\n").getBytes(StandardCharsets.UTF_8));
                z.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A 96x96 picture in a colour taken from the name. */
    private static byte[] picture(String name) {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.9f);
        for (int x = 0; x < 96; x++) {
            for (int y = 0; y < 96; y++) img.setRGB(x, y, (x / 12 + y / 12) % 2 == 0 ? c.getRGB() : c.darker().getRGB());
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static MockResponse page(Backend b, String[] p) {
        String id = p[p.length - 1].replace(".html", "");
        JsonObject o;
        if (p.length == 3 && p[1].equals("game")) {
            o = b.state.find("games", "gameid", id);
            return o == null ? notFound() : html(text(o, "gamename"), "<p>" + esc(text(o, "game_description")) + "</p>");
        }
        if (p.length == 3) {
            String list = p[1].equals("news") ? "strategies" : p[1].equals("act") ? "activities" : p[1].equals("stop") ? "stop_service" : "";
            o = b.state.find(list, "id", id);
        } else {
            o = b.state.obj("pages").has(id) ? b.state.obj("pages").getAsJsonObject(id) : null;
        }
        if (o == null) return notFound();
        return html(text(o, "title"), "<p>" + esc(text(o, "content")) + "</p>");
    }

    private static MockResponse payPage(Backend b, String orderId) {
        Map<String, String> o = b.state.orders.get(orderId);
        if (o == null) return notFound();
        boolean paid = b.state.paid.contains(orderId);
        return html("订单 " + orderId,
                "<p>" + esc(o.getOrDefault("title", "")) + "</p><p>金额：" + esc(o.getOrDefault("pay_amount", "")) + " "
                        + esc(o.getOrDefault("currency_code", "CNY")) + "</p><p>状态：" + (paid ? "已支付" : "未支付") + "</p>");
    }

    private static MockResponse invitePage(Backend b, String uid) {
        State.User u;
        try {
            u = b.state.users.get(Integer.parseInt(uid));
        } catch (NumberFormatException e) {
            u = null;
        }
        if (u == null) return notFound();
        JsonObject inv = b.state.obj("invite");
        return html(text(inv, "title"), "<p>" + esc(u.nickname) + " 邀请你一起来玩。" + esc(text(inv, "intro"))
                + "</p><p><a href=\"" + b.url() + "download/app.apk\">下载</a></p>");
    }

    static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static MockResponse html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>";
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(page);
    }

    private static MockResponse bytes(String type, byte[] data) {
        return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(data));
    }

    private static MockResponse notFound() {
        return new MockResponse().setResponseCode(404).setBody("not found");
    }
}
