/*
 * Stand-in for the app's backend server, which cannot be had. It answers the API paths the app's requests name
 * (POST form parameters, reply {"status", "content", "data"}; status 0 done, 1 refused, 2 nothing found,
 * 3 third-party account not registered, 4 third-party account needs a password) from seed.json, keeping changes in
 * memory; it also serves generated images (GET img/<name>.png), simple pages (GET page/<id>.html) and straight-line
 * walking directions (GET maps/api/directions/json).
 */
package server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Predicate;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {
    private final HttpServer http;
    private final JsonObject seed;                                 // seed data, changed in place as requests go
    private final Map<String, String> codes = new HashMap<>();     // phone -> last sms code
    private final Map<String, String> marks = new LinkedHashMap<>(); // "praise|collect|receive|item|user" -> mark id
    private final Random random = new Random();
    private int serial;

    public StubServer(int port) throws IOException {
        try (Reader r = new InputStreamReader(StubServer.class.getResourceAsStream("/seed.json"), UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    public int getPort() { return http.getAddress().getPort(); }
    public String getUrl() { return "http://127.0.0.1:" + getPort() + "/"; }
    public void start() { http.start(); }
    public void stop() { http.stop(0); }
    public synchronized String getCode(String phone) { return codes.get(phone); }

    public static void main(String[] a) throws IOException {
        StubServer s = new StubServer(a.length > 0 ? Integer.parseInt(a[0]) : 8080);
        s.start();
        System.out.println("StubServer listening on " + s.getUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", ""), type = "application/json; charset=utf-8";
        int code = 200;
        byte[] body;
        try {
            Map<String, String> p = params(ex);
            JsonObject page;
            if (path.matches("img/[\\w.-]+\\.png")) {
                body = png(path.substring(4, path.length() - 4));
                type = "image/png";
            } else if (path.startsWith("page/") && (page = find("pages", path.substring(5).replace(".html", ""))) != null) {
                body = str(page, "html").getBytes(UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                JsonObject r;
                synchronized (this) { r = path.equals("maps/api/directions/json") ? directions(p) : api(path, p); }
                if (r == null) { code = 404; r = msg(1, "没有这个接口: " + path); }
                body = r.toString().getBytes(UTF_8);
            }
        } catch (RuntimeException e) {
            code = 500;
            body = msg(1, String.valueOf(e)).toString().getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String q = ex.getRequestURI().getRawQuery();
        for (String s : ((q == null ? "" : q) + "&" + new String(ex.getRequestBody().readAllBytes(), UTF_8)).split("&")) {
            int i = s.indexOf('=');
            if (!s.isEmpty()) p.put(URLDecoder.decode(i < 0 ? s : s.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(s.substring(i + 1), UTF_8));
        }
        return p;
    }

    private JsonObject api(String path, Map<String, String> p) {
        String u = arg(p, "userId"), id = arg(p, "id");
        JsonObject user = user(u), o;
        if (!path.startsWith("mobi/")) return null;
        switch (path.substring(5)) {
            // ---- users
            case "adminuser/login":
                o = byPhone(arg(p, "userName"));
                if (o == null || str(o, "password").isEmpty() || !str(o, "password").equals(arg(p, "password"))) return msg(1, "用户名或密码错误");
                return reply(0, "登录成功", userInfo(o));
            case "adminuser/checkThirdInfo":
                o = third(arg(p, "type"), arg(p, "userName"));
                if (o == null) return msg(3, "该账号未注册");
                if (str(o, "password").isEmpty()) return reply(4, "请设置密码", obj("id", str(o, "userId")));
                return reply(0, "登录成功", userInfo(o));
            case "adminuser/updatePwd":
                o = byPhone(arg(p, "username"));
                if (o == null || str(o, "password").isEmpty() || !str(o, "password").equals(arg(p, "oldPassword"))) return msg(1, "原密码错误");
                if (arg(p, "newPassword").isEmpty()) return msg(1, "新密码不能为空");
                o.addProperty("password", arg(p, "newPassword"));
                return msg(0, "修改密码成功");
            case "adminuser/getCode": {
                String phone = arg(p, "phone"), c = String.format("%06d", random.nextInt(1000000));
                if (!phone.matches("1\\d{10}")) return msg(1, "手机号不合法");
                if ("register".equals(arg(p, "type")) && byPhone(phone) != null) return msg(1, "该手机号已注册");
                if ("forget".equals(arg(p, "type")) && byPhone(phone) == null) return msg(1, "该手机号未注册");
                codes.put(phone, c);
                System.out.println("[sms] " + phone + " " + c);
                return msg(0, "验证码已发送");
            }
            case "adminuser/register":
            case "adminuser/resetPwd": {
                String phone = arg(p, "phone");
                boolean reg = path.endsWith("register");
                o = byPhone(phone);
                if (reg && o != null) return msg(1, "该手机号已注册");
                if (!reg && o == null) return msg(1, "该手机号未注册");
                if (!arg(p, "code").equals(codes.get(phone))) return msg(1, "验证码错误");
                if (arg(p, "password").isEmpty()) return msg(1, "密码不能为空");
                codes.remove(phone);
                if (reg) o = newUser(phone);
                o.addProperty("password", arg(p, "password"));
                return reply(0, reg ? "注册成功" : "密码已重置", userInfo(o));
            }
            case "adminuser/thirdRegister": {
                String phone = arg(p, "phone"), pwd = arg(p, "password");
                if (arg(p, "type").isEmpty() || arg(p, "userName").isEmpty()) return msg(1, "第三方账号为空");
                if (third(arg(p, "type"), arg(p, "userName")) != null) return msg(1, "该账号已绑定");
                if (phone.isEmpty() || pwd.isEmpty()) return msg(1, "手机号和密码不能为空");
                o = byPhone(phone);
                if (o != null && !str(o, "password").isEmpty() && !str(o, "password").equals(pwd)) return msg(1, "密码错误");
                if (o == null) o = newUser(phone);
                o.addProperty("password", pwd);
                seed.getAsJsonArray("thirdAccounts").add(obj("type", arg(p, "type"), "userName", arg(p, "userName"), "userId", str(o, "userId")));
                return reply(0, "绑定成功", userInfo(o));
            }
            case "adminuser/thirdSetPwd":
                if ((o = user(id)) == null) return msg(1, "用户不存在");
                if (arg(p, "password").isEmpty()) return msg(1, "密码不能为空");
                o.addProperty("password", arg(p, "password"));
                return reply(0, "设置成功", userInfo(o));
            case "adminuser/logout":
                return user == null ? msg(1, "用户不存在") : msg(0, "已退出登录");
            case "customerinfo/findByUserId":
                if (user == null) return msg(2, "用户不存在");
                return ok(copy(user, "userId nickName phone", "id", u, "userName", str(user, "phone")));
            // ---- app
            case "trendversion/getLastVersion": {
                JsonObject v = seed.getAsJsonObject("version");
                return ok(copy(v, "version description", "url", abs(str(v, "url"))));
            }
            case "trendsetting/shareByUrl": {
                String url = abs(str(seed, "shareUrl")) + (arg(p, "path").isEmpty() ? "" : "/" + arg(p, "path")) + (id.isEmpty() ? "" : "?id=" + id);
                return reply(0, url, obj("url", url));
            }
            case "systemintroduces/findByID":
                if (find("pages", id) == null) return msg(2, "没有找到页面");
                return ok(obj("url", getUrl() + "page/" + id + ".html"));
            case "bannerimage/findBanners": {
                JsonArray a = new JsonArray();
                for (JsonObject b : all("banners"))
                    a.add(copy(b, "id attrType attrDeptId attrDeptCode attrDeptName", "imagePath", img(str(b, "id"))));
                return ok(a);
            }
            // ---- divisions and shop types
            case "divisioninfo/findRecommendCounty": {
                List<JsonObject> l = filter("divisions", d -> num(d, "recommend") > 0);
                l.sort(Comparator.comparingInt(d -> num(d, "recommend")));
                JsonArray a = new JsonArray();
                for (JsonObject d : l) a.add(copy(d, "id divisionName divisionCode", "imgPath", img(str(d, "id"))));
                return ok(a);
            }
            case "divisioninfo/findByPid": {
                JsonObject parent = find("divisions", arg(p, "pid"), "divisionCode");
                JsonArray a = new JsonArray();
                for (JsonObject d : filter("divisions", d -> parent != null && str(d, "pid").equals(str(parent, "id"))))
                    a.add(copy(d, "id pid divisionName divisionCode divisionType", "areaName", str(d, "divisionName")));
                return a.size() == 0 ? msg(2, "暂无数据") : ok(obj("info", a));
            }
            case "shopstypeinfo/findTopTypes":
                return types(t -> str(t, "pid").isEmpty());
            case "shopstypeinfo/findHotTypes":
                return types(t -> t.has("hot"));
            case "shopstypeinfo/findByPid": {
                JsonObject parent = find("shopTypes", arg(p, "pid"), "shopsTypeCode");
                JsonObject r = types(t -> parent != null && str(t, "pid").equals(str(parent, "id")));
                return r.getAsJsonArray("data").size() == 0 ? msg(2, "暂无数据") : r;
            }
            // ---- shops
            case "shopsinfo/findShopsByPage": {
                String sort = arg(p, "sortType"), t = arg(p, "shopsTypeId");
                String field = sort.equals("1") || sort.equals("collectionNum") ? "collectionNum" : sort.equals("2") || sort.equals("praiseNum") ? "praiseNum" : sort.equals("3") || sort.equals("commentNum") ? "commentNum" : null;
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject s : filter("shops", s -> inArea(s, arg(p, "shopCountryCode"), arg(p, "shopCityCode"), arg(p, "shopDistrictCode")) && ofType(s, t)))
                    l.add(shop(s, p));
                if (field != null) l.sort(Comparator.comparingInt(s -> -num(s, field)));
                else l.sort(Comparator.comparingDouble(s -> Objects.requireNonNullElse(away(s, p), 0.0)));
                return ok(page(p, l));
            }
            case "shopsinfo/findById":
                return (o = find("shops", id)) == null ? msg(2, "没有找到店铺") : ok(shop(o, p));
            case "shopsinfo/givePraise":
                return mark("praise", find("shops", id), u, "praiseNum", "已经赞过", "点赞成功");
            case "shopsinfo/collect":
                return mark("collect", find("shops", id), u, "collectionNum", "已经收藏过", "收藏成功");
            case "brandinfo/findByShopsId": {
                JsonObject s = find("shops", arg(p, "shopsId"));
                if (s == null) return msg(2, "没有找到店铺");
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject b : all("brands")) {
                    JsonObject bs = find("shops", str(b, "shopId"));
                    if (bs == s || str(bs, "streetId").equals(str(s, "id"))) {
                        JsonArray pl = new JsonArray();
                        for (JsonObject pr : filter("products", pr -> str(pr, "brandId").equals(str(b, "id")))) {
                            JsonObject g = good(pr, "");
                            g.addProperty("prodectNo", str(pr, "productNo"));
                            pl.add(g);
                        }
                        l.add(obj("id", str(b, "id"), "shopsId", str(bs, "id"), "shopsImgPath", img(str(b, "id")), "attributeValue", str(b, "name"), "productList", pl));
                    }
                }
                return ok(page(p, l));
            }
            // ---- products
            case "productinfo/findById": {
                if ((o = find("products", id)) == null) return msg(2, "没有找到商品");
                JsonObject g = good(o, u);
                JsonArray imgs = new JsonArray();
                for (JsonElement e : o.getAsJsonArray("images")) imgs.add(obj("imgPath", img(e.getAsString())));
                g.add("imgList", imgs);
                return ok(g);
            }
            case "productinfo/givePraise":
                return mark("praise", find("products", id), u, "praiseNum", "已经赞过", "点赞成功");
            case "productinfo/collect":
                return mark("collect", find("products", id), u, "collectionNum", "已经收藏过", "收藏成功");
            case "productinfo/findCollected": {
                if (user == null) return msg(1, "请先登录");
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject g : marked("collect", "products", u)) l.add(good(g, u));
                return ok(page(p, l));
            }
            case "productinfo/findHotProducts": {
                JsonArray a = new JsonArray();
                for (JsonObject pr : filter("products", pr -> pr.has("hot"))) a.add(good(pr, u));
                return ok(obj("hotList", a));
            }
            case "productinfo/searchProductsByPage": {
                String key = arg(p, "productName").toLowerCase(Locale.ROOT);
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject pr : all("products")) {
                    JsonObject b = find("brands", str(pr, "brandId"));
                    if ((str(pr, "productName") + " " + str(b, "name")).toLowerCase(Locale.ROOT).contains(key) && inArea(find("shops", str(b, "shopId")), arg(p, "shopCountryCode")))
                        l.add(good(pr, u));
                }
                return reply(0, l.isEmpty() ? "没有找到相关商品" : "", page(p, l));
            }
            // ---- treasures and vip cards
            case "preciousinfo/findTopPrecious": {
                JsonArray a = new JsonArray();
                for (JsonObject t : filter("treasures", t -> t.has("top"))) a.add(treasure(t, u));
                return ok(a);
            }
            case "preciousinfo/findById":
                return (o = find("treasures", id)) == null ? msg(2, "没有找到宝藏") : ok(treasure(o, u));
            case "preciousinfo/receive":
                o = find("treasures", arg(p, "preciousId"));
                if (o != null && user != null && !marks.containsKey("receive|" + str(o, "id") + "|" + u) && num(o, "surplusNum") <= 0) return msg(1, "宝藏已经领完了");
                JsonObject r = mark("receive", o, u, null, "已经领取过", "领取成功");
                if (r.get("status").getAsInt() == 0) o.addProperty("surplusNum", num(o, "surplusNum") - 1);
                return r;
            case "membershipcard/findByPage": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject c : all("cards")) l.add(card(c));
                return ok(page(p, l));
            }
            case "membershipcard/receive":
                return mark("receive", find("cards", arg(p, "membershipCardId")), u, null, "已经领取过", "领取成功");
            case "membershipcard/findByUserId": {
                if (user == null) return msg(1, "请先登录");
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject c : marked("receive", "cards", u)) l.add(card(c));
                return ok(page(p, l));
            }
            // ---- comments (sourceType "1" product, "2" shop, "3" treasure)
            case "commentinfo/findByPage": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject c : all("comments"))
                    if (str(c, "productId").equals(arg(p, "productId")) && (arg(p, "sourceType").isEmpty() || str(c, "sourceType").equals(arg(p, "sourceType"))))
                        l.add(0, copy(c, "id userName content createTime"));
                return ok(page(p, l));
            }
            case "commentinfo/add": {
                String st = arg(p, "sourceType"), target = arg(p, "productId");
                if (user == null) return msg(1, "请先登录");
                if (arg(p, "content").isEmpty()) return msg(1, "评论内容不能为空");
                if (find(st.equals("2") ? "shops" : st.equals("3") ? "treasures" : "products", target) == null) return msg(2, "评论对象不存在");
                seed.getAsJsonArray("comments").add(obj("id", "m" + (100 + ++serial), "sourceType", st, "productId", target, "userId", u, "userName", str(user, "nickName"),
                        "content", arg(p, "content"), "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
                return msg(0, "评论成功");
            }
            default:
                return null;
        }
    }

    // ---- reply parts

    private JsonObject userInfo(JsonObject u) {
        return copy(u, "userId nickName", "id", str(u, "userId"), "ssid", UUID.randomUUID(), "userName", str(u, "phone"));
    }

    private JsonObject shop(JsonObject s, Map<String, String> p) {
        String u = arg(p, "userId");
        JsonObject t = filter("treasures", x -> str(x, "shopId").equals(str(s, "id"))).stream().findFirst().orElse(null);
        JsonObject type = find("shopTypes", str(s, "typeId"));
        Double m = away(s, p);
        return copy(s, "id shopName shopsNo shopAddress shopsLatitude shopsLongitude", "shopImgPath", img(str(s, "id")),
                "distance", m == null ? "" : m < 1000 ? Math.round(m) + "m" : String.format(Locale.US, "%.1fkm", m / 1000),
                "shopsTypeCode", str(type, "shopsTypeCode"), "shopsTypeName", str(type, "shopsTypeName"),
                "shopDistrictName", str(find("divisions", str(s, "divisionId")), "divisionName"), "shopStreetName", "购物街".equals(str(type, "shopsTypeName")) ? str(s, "shopName") : "",
                "praiseId", markId("praise", s, u), "praiseNum", num(s, "praiseNum"), "collectionId", markId("collect", s, u), "collectionNum", num(s, "collectionNum"),
                "commentNum", comments("2", str(s, "id")), "preciousId", str(t, "id"), "preciousName", str(t, "preciousName"), "preciousDescription", str(t, "preciousDescription"));
    }

    /** Metres from the request's latitude/longitude to the shop; null without a position. */
    private static Double away(JsonObject s, Map<String, String> p) {
        try {
            return meters(Double.parseDouble(arg(p, "latitude")), Double.parseDouble(arg(p, "longitude")),
                    Double.parseDouble(str(s, "shopsLatitude")), Double.parseDouble(str(s, "shopsLongitude")));
        } catch (NumberFormatException e) { return null; }
    }

    private JsonObject good(JsonObject pr, String u) {
        JsonObject b = find("brands", str(pr, "brandId")), s = find("shops", str(b, "shopId"));
        String im = img(pr.getAsJsonArray("images").get(0).getAsString());
        return copy(pr, "id productNo productName description customerPrice", "productImgPath", im, "imgPath", im,
                "shopsId", str(s, "id"), "shopsName", str(s, "shopName"), "shopsNo", str(s, "shopsNo"),
                "praiseId", markId("praise", pr, u), "praiseNum", num(pr, "praiseNum"), "collectionId", markId("collect", pr, u), "collectionNum", num(pr, "collectionNum"),
                "commentNum", comments("1", str(pr, "id")));
    }

    private JsonObject treasure(JsonObject t, String u) {
        JsonObject s = find("shops", str(t, "shopId"));
        String im = img(str(t, "id"));
        return copy(t, "id preciousCode preciousName preciousDescription preciousType issuanceNum surplusNum", "preciousImgPath", im, "imgPath", im,
                "userNum", num(t, "issuanceNum") - num(t, "surplusNum"), "shopsId", str(s, "id"), "shopsName", str(s, "shopName"), "shopsNo", str(s, "shopsNo"),
                "shopAddress", str(s, "shopAddress"), "commentNum", comments("3", str(t, "id")));
    }

    private JsonObject card(JsonObject c) {
        JsonObject s = find("shops", str(c, "shopId"));
        return copy(c, "id cardName cardDescription", "shopsId", str(s, "id"), "shopsName", str(s, "shopName"),
                "membershipCardImgPath", img(str(c, "id")));
    }

    private JsonObject types(Predicate<JsonObject> which) {
        JsonArray a = new JsonArray();
        for (JsonObject t : filter("shopTypes", which)) a.add(copy(t, "id shopsTypeCode shopsTypeName"));
        return ok(a);
    }

    /** Praise, collect or receive once per user: the count field (if any) goes up by one; a second time is refused. */
    private JsonObject mark(String kind, JsonObject item, String u, String countField, String twice, String done) {
        if (user(u) == null) return msg(1, "请先登录");
        if (item == null) return msg(2, "没有找到");
        String key = kind + "|" + str(item, "id") + "|" + u;
        if (marks.containsKey(key)) return msg(1, twice);
        marks.put(key, kind + "-" + ++serial);
        if (countField != null) item.addProperty(countField, num(item, countField) + 1);
        return msg(0, done);
    }

    /** The items of one collection that the user has marked, in the order marked. */
    private List<JsonObject> marked(String kind, String name, String u) {
        List<JsonObject> l = new ArrayList<>();
        for (String k : marks.keySet()) {
            String[] m = k.split("\\|");
            JsonObject o = find(name, m[1]);
            if (m[0].equals(kind) && m[2].equals(u) && o != null) l.add(o);
        }
        return l;
    }

    private String markId(String kind, JsonObject item, String u) {
        return marks.getOrDefault(kind + "|" + str(item, "id") + "|" + u, "");
    }

    private int comments(String sourceType, String id) {
        return filter("comments", c -> str(c, "sourceType").equals(sourceType) && str(c, "productId").equals(id)).size();
    }

    /** currentpage counted from 0 in the request, from 1 in the reply; currentnum = page size (default 10). */
    private static JsonObject page(Map<String, String> p, List<JsonObject> l) {
        int page = Math.max(0, toInt(arg(p, "currentpage"), 0)), n = toInt(arg(p, "currentnum"), 10);
        if (n <= 0) n = 10;
        JsonArray info = new JsonArray();
        for (int i = page * n; i < Math.min(l.size(), (page + 1) * n); i++) info.add(l.get(i));
        return obj("currentpage", page + 1, "info", info);
    }

    // ---- seed look-ups

    private List<JsonObject> all(String name) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(name)) l.add(e.getAsJsonObject());
        return l;
    }

    private List<JsonObject> filter(String name, Predicate<JsonObject> which) {
        List<JsonObject> l = all(name);
        l.removeIf(which.negate());
        return l;
    }

    /** The record whose id (or, if given, the other key) equals key; null when key is empty or unknown. */
    private JsonObject find(String name, String key, String... otherKey) {
        for (JsonObject o : all(name))
            if (!key.isEmpty() && (str(o, "id").equals(key) || otherKey.length > 0 && str(o, otherKey[0]).equals(key))) return o;
        return null;
    }

    private JsonObject user(String userId) { return find("users", userId, "userId"); }

    private JsonObject byPhone(String phone) { return phone.isEmpty() ? null : filter("users", x -> str(x, "phone").equals(phone)).stream().findFirst().orElse(null); }

    private JsonObject third(String type, String name) {
        for (JsonObject t : all("thirdAccounts"))
            if (str(t, "type").equals(type) && str(t, "userName").equals(name)) return user(str(t, "userId"));
        return null;
    }

    private JsonObject newUser(String phone) {
        JsonObject o = obj("userId", "u" + (all("users").size() + 1), "phone", phone, "password", "", "nickName", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        seed.getAsJsonArray("users").add(o);
        return o;
    }

    /** Each non-empty code must be the id or divisionCode of the shop's division or one of its ancestors. */
    private boolean inArea(JsonObject shop, String... codes) {
        Set<String> chain = new HashSet<>();
        for (JsonObject d = find("divisions", str(shop, "divisionId")); d != null; d = find("divisions", str(d, "pid"))) {
            chain.add(str(d, "id"));
            chain.add(str(d, "divisionCode"));
        }
        for (String c : codes) if (!c.isEmpty() && !chain.contains(c)) return false;
        return true;
    }

    /** Empty or "1" = every type; else the id or code of the shop's type or of its parent type. */
    private boolean ofType(JsonObject shop, String t) {
        if (t.isEmpty() || t.equals("1")) return true;
        for (JsonObject ty = find("shopTypes", str(shop, "typeId")); ty != null; ty = find("shopTypes", str(ty, "pid")))
            if (t.equals(str(ty, "id")) || t.equals(str(ty, "shopsTypeCode"))) return true;
        return false;
    }

    // ---- directions, distance, images

    private static JsonObject directions(Map<String, String> p) {
        // Unlike the public Google Directions API, which routes along streets, accepts addresses
        // as well as coordinates, and honours mode and key parameters, this stub reads only origin
        // and destination as lat,lng pairs. It answers with a single leg of two steps: one
        // straight great-circle line timed at 1.4 m/s, for example 1400 m gives 1000 s, about 17
        // mins, followed by a zero-length arrival step. Anything it cannot parse gives
        // INVALID_REQUEST with no routes.
        try {
            String[] a = arg(p, "origin").split(","), b = arg(p, "destination").split(",");
            double la1 = Double.parseDouble(a[0]), lo1 = Double.parseDouble(a[1]), la2 = Double.parseDouble(b[0]), lo2 = Double.parseDouble(b[1]);
            long m = Math.round(meters(la1, lo1, la2, lo2)), sec = Math.round(m / 1.4), min = Math.max(1, Math.round(sec / 60.0));
            double f1 = Math.toRadians(la1), f2 = Math.toRadians(la2), dl = Math.toRadians(lo2 - lo1);
            double bearing = Math.toDegrees(Math.atan2(Math.sin(dl) * Math.cos(f2), Math.cos(f1) * Math.sin(f2) - Math.sin(f1) * Math.cos(f2) * Math.cos(dl)));
            String dir = new String[]{"north", "northeast", "east", "southeast", "south", "southwest", "west", "northwest"}[(int) Math.round((bearing + 360) % 360 / 45) % 8];
            String dist = String.format(Locale.US, "\"distance\":{\"text\":\"%s\",\"value\":%d}", m < 1000 ? m + " m" : String.format(Locale.US, "%.1f km", m / 1000.0), m);
            String dur = String.format("\"duration\":{\"text\":\"%s\",\"value\":%d}", (min >= 60 ? min / 60 + (min / 60 == 1 ? " hour " : " hours ") : "") + min % 60 + (min % 60 == 1 ? " min" : " mins"), sec);
            String from = String.format(Locale.US, "{\"lat\":%s,\"lng\":%s}", la1, lo1), to = String.format(Locale.US, "{\"lat\":%s,\"lng\":%s}", la2, lo2);
            String ends = ",\"start_location\":" + from + ",\"end_location\":" + to;
            return JsonParser.parseString("{\"status\":\"OK\",\"routes\":[{\"legs\":[{" + dist + "," + dur + ends + ",\"steps\":[{" + dist + "," + dur + ends
                    + ",\"travel_mode\":\"WALKING\",\"html_instructions\":\"Head <b>" + dir + "</b> toward the destination\"},{\"distance\":{\"text\":\"0 m\",\"value\":0},"
                    + "\"duration\":{\"text\":\"0 mins\",\"value\":0},\"start_location\":" + to + ",\"end_location\":" + to
                    + ",\"travel_mode\":\"WALKING\",\"html_instructions\":\"Arrive at the destination\"}]}]}]}").getAsJsonObject();
        } catch (RuntimeException e) {
            return JsonParser.parseString("{\"status\":\"INVALID_REQUEST\",\"routes\":[]}").getAsJsonObject();
        }
    }

    /** Great-circle (haversine) distance in metres. */
    private static double meters(double la1, double lo1, double la2, double lo2) {
        double dLa = Math.toRadians(la2 - la1), dLo = Math.toRadians(lo2 - lo1);
        double h = Math.pow(Math.sin(dLa / 2), 2) + Math.cos(Math.toRadians(la1)) * Math.cos(Math.toRadians(la2)) * Math.pow(Math.sin(dLo / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** A small solid-colour PNG whose colour comes from the name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage im = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = (name.hashCode() & 0x7f7f7f) | 0x404040;
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) im.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(im, "png", out);
        return out.toByteArray();
    }

    private String img(String name) { return name.isEmpty() ? "" : getUrl() + "img/" + name + ".png"; }

    private String abs(String path) { return path.startsWith("http") ? path : getUrl() + path; }

    // ---- JSON helpers

    private static JsonObject ok(JsonElement data) { return reply(0, "", data); }

    private static JsonObject msg(int status, String content) { return reply(status, content, null); }

    private static JsonObject reply(int status, String content, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("content", content);
        if (data != null) o.add("data", data);
        return o;
    }

    /** An object from key/value pairs; values other than JSON are written as strings. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            if (kv[i + 1] instanceof JsonElement) o.add((String) kv[i], (JsonElement) kv[i + 1]);
            else o.addProperty((String) kv[i], String.valueOf(kv[i + 1]));
        return o;
    }

    /** An object with the keys (space-separated) copied from o as strings, plus the given key/value pairs. */
    private static JsonObject copy(JsonObject o, String keys, Object... more) {
        JsonObject r = obj(more);
        for (String k : keys.split(" ")) r.addProperty(k, str(o, k));
        return r;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String k) { return toInt(str(o, k), 0); }

    private static int toInt(String s, int dflt) {
        try { return Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return dflt; }
    }

    private static String arg(Map<String, String> p, String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
}
