// Stand-in for the claw-machine game's server (see the class comment below).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the claw-machine game's server (the real one commands physical machines and can't be had here).
 * It serves every endpoint the app's Retrofit services call (com.teldatra.api.service.*) over HTTP on
 * 127.0.0.1:18080, the two websockets (app-wide catch notices and room messages) on 127.0.0.1:18081, and the two
 * WeChat OAuth calls (sns/oauth2/access_token, sns/userinfo) over HTTPS on 127.0.0.1:443 as api.weixin.qq.com,
 * reached by run-time settings only: -Djdk.net.hosts.file=stubs/server/hosts -Djavax.net.ssl.trustStore=stubs/server/wx.jks
 * -Djavax.net.ssl.trustStorePassword=wxstub (wx.jks: a self-signed certificate for api.weixin.qq.com).
 * Its state is seeded from stubs/server/data.json (one user) and kept in memory as the app changes it.
 * Replies carry the ResponseBean envelope {state, message, data} (state 0 = ok) except where the app reads a
 * bare body (grab/start, user/get_onlookers, user/billboard, the avatar upload, the WeChat calls).
 * Payments are recorded unpaid; the payment stand-ins' notice of a paid answer (pay/notify) makes one paid.
 *
 * CATCH RULE: grab/start puts the claw at (0, 0). Each grab/move with claw 0 adds its timeX and timeY to the claw's
 * position (each axis kept within +-clawRange). A grab/move with claw 1 drops the claw: the catch succeeds when the
 * claw's final position lies within `window` of the machine's target (x, y) on both axes (data.json "machines"),
 * i.e. |posX - x| <= window and |posY - y| <= window. The result (type 0: status 1 won / 0 missed, dollList holding
 * the won doll) goes to the player's room socket dropMillis after the drop, then the room is told the machine is
 * idle (type 1); a won doll is also announced on the app-wide socket (type 3). After comfortAfter misses in a row
 * a miss carries comfort 1.
 */
public final class GameServer {
    public static final int HTTP_PORT = Integer.getInteger("server.httpPort", 18080);
    public static final int SOCKET_PORT = Integer.getInteger("server.socketPort", 18081);
    public static final int HTTPS_PORT = Integer.getInteger("server.httpsPort", 443);
    static final String DATA = System.getProperty("server.data", "stubs/server/data.json");
    static final String KEYSTORE = System.getProperty("server.keystore", "stubs/server/wx.jks");
    static final String KEYSTORE_PASSWORD = "wxstub";
    /** Where the payment stand-ins tell of a payment made (the merchant's notify URL). */
    static final String NOTIFY_URL = "http://127.0.0.1:" + HTTP_PORT + "/pay/notify";
    /** The user levels, lowest first; a level reached is kept. */
    private static final List<String> LEVELS = java.util.Arrays.asList("REGISTER_USER", "MIDDLE_USER", "HIGH_USER");
    private static GameServer running;

    /** Starts the server once and returns the running instance (the same one on later calls). */
    public static synchronized GameServer start() {
        if (running != null) return running;
        try {
            GameServer server = new GameServer();
            server.open();
            running = server;
            return server;
        } catch (Exception e) {
            throw new IllegalStateException("server stand-in could not start: " + e, e);
        }
    }

    /** Stops the running instance, if any. */
    public static synchronized void stop() {
        if (running == null) return;
        running.close();
        running = null;
    }

    public static void main(String[] args) throws Exception {
        GameServer server = start();
        System.out.println("server stand-in: http://127.0.0.1:" + HTTP_PORT + "/  ws://127.0.0.1:" + SOCKET_PORT
                + "/  https://api.weixin.qq.com:" + HTTPS_PORT + (server.https == null ? " (not bound)" : ""));
        Runtime.getRuntime().addShutdownHook(new Thread(GameServer::stop));
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- state

    private interface Handler {
        JsonElement handle(Req r) throws IOException;
    }

    /** One game on one machine. */
    private static final class Game {
        final String session;
        final JsonObject goods;
        int x;
        int y;
        boolean dropped;

        Game(String session, JsonObject goods) {
            this.session = session;
            this.goods = goods;
        }
    }

    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<Integer, Game> games = new HashMap<>();
    private final Map<Integer, byte[]> pictures = new HashMap<>();
    private final Set<String> inviteDevices = new HashSet<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(GameServer::daemon);
    private JsonObject data;
    private int nextId = 100000;
    private int missesInARow;
    private HttpServer http;
    private HttpsServer https;
    private Sockets sockets;

    private GameServer() throws IOException {
        reset();
        routes();
    }

    /** Reloads the seed data (drops sessions, games and everything the app changed). */
    public synchronized void reset() throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8);
        data = new JsonParser().parse(text.replace("{host}", "http://127.0.0.1:" + HTTP_PORT)).getAsJsonObject();
        sessions.clear();
        games.clear();
        pictures.clear();
        inviteDevices.clear();
        missesInARow = 0;
        if (!data.has("payments")) data.add("payments", new JsonArray());
    }

    // what tests may check: copies of what the server holds
    public synchronized JsonObject user() { return me().deepCopy(); }
    public synchronized JsonArray addresses() { return addressList(); }
    public synchronized JsonArray orders() { return data.getAsJsonArray("orders").deepCopy(); }
    public synchronized JsonArray dolls() { return data.getAsJsonArray("dolls").deepCopy(); }
    public synchronized JsonArray bills() { return data.getAsJsonArray("bills").deepCopy(); }
    public synchronized JsonArray feedback() { return data.getAsJsonArray("feedback").deepCopy(); }
    public synchronized JsonArray payments() { return data.getAsJsonArray("payments").deepCopy(); }
    /** Sets one field of a seeded object ("user", "account"), as if it had changed elsewhere. */
    public synchronized void set(String object, String field, Object value) {
        data.getAsJsonObject(object).add(field, value instanceof Number ? new JsonPrimitive((Number) value) : new JsonPrimitive(value.toString()));
    }

    private void open() throws Exception {
        http = bind();
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(GameServer::daemon));
        http.start();
        sockets = new Sockets(this, SOCKET_PORT);
        sockets.startAndWait();
        try {
            KeyStore keys = KeyStore.getInstance("JKS");
            try (InputStream in = new FileInputStream(KEYSTORE)) {
                keys.load(in, KEYSTORE_PASSWORD.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, KEYSTORE_PASSWORD.toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            https = HttpsServer.create(new InetSocketAddress("127.0.0.1", HTTPS_PORT), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.createContext("/", this::serve);
            https.setExecutor(Executors.newCachedThreadPool(GameServer::daemon));
            https.start();
        } catch (Exception e) {
            https = null;
            System.err.println("server stand-in: WeChat OAuth on 127.0.0.1:" + HTTPS_PORT + " not served: " + e);
        }
    }

    /**
     * Binds the HTTP port. A server left running in this JVM by another class loader (another Robolectric
     * sandbox) holds it: it is asked to stop (POST /__stop) and the bind is tried again.
     */
    private static HttpServer bind() throws IOException {
        for (int attempt = 0; ; attempt++) {
            try {
                return HttpServer.create(new InetSocketAddress("127.0.0.1", HTTP_PORT), 0);
            } catch (java.net.BindException e) {
                if (attempt == 20) throw e;
                if (attempt == 0) {
                    try {
                        java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                                new java.net.URL("http://127.0.0.1:" + HTTP_PORT + "/__stop").openConnection();
                        c.setRequestMethod("POST");
                        c.getResponseCode();
                        c.disconnect();
                    } catch (IOException ignored) {
                        // not a server stand-in: the next attempts fail the same way
                    }
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ie) {
                    throw e;
                }
            }
        }
    }

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "server-stand-in");
        t.setDaemon(true);
        return t;
    }

    /** The HTTP port goes last: once it is free the others are too (bind() relies on it). */
    private void close() {
        timer.shutdownNow();
        if (https != null) https.stop(0);
        try {
            sockets.stop(1000);
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
        }
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex);
            String path = r.path.replaceAll("^/+", "");
            if (path.startsWith("img/")) {
                r.send(200, "image/png", image(path));
                return;
            }
            if (path.startsWith("files/") || path.startsWith("page/")) {
                byte[] file;
                synchronized (this) {
                    file = path.startsWith("files/") ? pictures.get(number(path.substring(6)))
                            : data.getAsJsonObject("pages").has(path.substring(5))
                            ? data.getAsJsonObject("pages").get(path.substring(5)).getAsString().getBytes(StandardCharsets.UTF_8) : null;
                }
                if (file == null) r.send(404, "text/plain", new byte[0]);
                else r.send(200, path.startsWith("page/") ? "text/html;charset=UTF-8" : "image/jpeg", file);
                return;
            }
            if (path.equals("__stop")) {
                // another class loader's start() wants the ports (see bind())
                r.sendJson(ok(null));
                new Thread(() -> {
                    synchronized (GameServer.class) {
                        if (running == this) stop();
                        else close();
                    }
                }).start();
                return;
            }
            Handler h = routes.get(path);
            if (h == null && path.indexOf('/') > 0) h = routes.get(path.substring(path.indexOf('/') + 1)); // a base-URL prefix
            if (h == null) {
                r.send(404, "application/json;charset=UTF-8", fail("no such endpoint: " + r.path).toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonElement reply;
            synchronized (this) {
                reply = h.handle(r);
            }
            r.sendJson(reply);
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    // ---------------------------------------------------------------- endpoints

    private void routes() {
        // AddressService
        addressRoutes();
        // LoginService
        routes.put("account/loginTest", r -> signIn(r, "test"));
        routes.put("account/wx_login", r -> signIn(r, r.param("code")));
        routes.put("account/qq_login", r -> signIn(r, r.param("code")));
        routes.put("account/get", r -> ok(login()));
        routes.put("account/logout", r -> {
            sessions.remove(r.session());
            r.ex.getResponseHeaders().add("Set-Cookie", "SESSION=; Path=/; Max-Age=0");
            return ok(null);
        });
        routes.put("sns/oauth2/access_token", this::wxToken);
        routes.put("sns/userinfo", this::wxUserInfo);
        // AppService
        routes.put("user/sign_in", r -> dailySignIn());
        routes.put("upload", r -> {
            JsonObject picture = storePicture(r);
            return picture == null ? fail("请选择图片") : ok(picture);
        });
        routes.put("account/version", r -> ok(data.get("update")));
        routes.put("user/feedback", this::feedback);
        // ClipDollService
        routes.put("goods/get_goods", this::room);
        routes.put("grab/talk", this::talk);
        routes.put("goods/goods_list", r -> ok(listModel(goodsWhere(r.intParam("id", 0), null))));
        routes.put("goods/category_list", r -> ok(listModel(data.getAsJsonArray("categories"))));
        routes.put("socket/joinRoom", this::joinRoom);
        routes.put("socket/exitRoom", this::exitRoom);
        routes.put("address/selector", r -> ok(data.getAsJsonArray("provinces")));
        routes.put("carousel/list", r -> ok(data.getAsJsonArray("banners")));
        // ConvertService
        routes.put("user/changeDollList", r -> ok(data.getAsJsonArray("convertDolls")));
        routes.put("user/generateChange", this::convert);
        // DollService
        routes.put("grab/start", this::startGame);
        routes.put("grab/move", this::move);
        routes.put("grab/endPlay", r -> {
            int machine = r.intParam("machine_id", 0);
            Game game = games.get(machine);
            if (game != null && !game.dropped && same(game.session, r.session())) endGame(machine);
            return ok(null);
        });
        routes.put("user/get_onlookers", r -> listModel(data.getAsJsonArray("onlookers")));
        // OrderService
        routes.put("user/getOrderTransport3", r -> {
            List<JsonObject> dolls = shippable(r.json);
            JsonObject postage = new JsonObject();
            postage.addProperty("postage", dolls == null ? 0 : postage(dolls.size()));
            postage.addProperty("status", dolls == null ? 0 : postage(dolls.size()) == 0 ? 1 : 2);
            return ok(postage);
        });
        routes.put("user/generateOrder3", this::order);
        // RechargeSeivice
        routes.put("recharge/list", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("recharge")) {
                JsonObject item = e.getAsJsonObject();
                if (!item.has("newUserOnly") || r.intParam("newUser", 0) == 1) list.add(item);
            }
            return ok(list);
        });
        routes.put("pay/wx_pay4", r -> pay(r, "WX", r.param("price")));
        routes.put("pay/ali_pay4", r -> pay(r, "ALI", r.param("price")));
        routes.put("pay/wxPayOrder2", r -> payOrder(r, "WX"));
        routes.put("pay/aliPayOrder2", r -> payOrder(r, "ALI"));
        routes.put("pay/notify", this::payNotice);
        routes.put("user/newUserGift", r -> ok(new JsonPrimitive(account().get("newUser").getAsBoolean())));
        // UserService
        routes.put("user/checkDolls", r -> ok(data.getAsJsonArray("dolls")));
        routes.put("user/checkOrders", r -> ok(data.getAsJsonArray("orders")));
        routes.put("user/checkGrabRecords", r -> ok(data.getAsJsonArray("gameRecords")));
        routes.put("user/checkBills", r -> ok(data.getAsJsonArray("bills")));
        routes.put("user/updateInfo", this::updateInfo);
        routes.put("user/uploadAvatar", r -> {
            JsonObject picture = storePicture(r);
            if (picture != null) me().add("avatar_picture", url(picture.get("url").getAsString()));
            return picture == null ? new JsonObject() : picture;
        });
        routes.put("user/billboard", r -> rank(String.valueOf(r.param("billboard"))));
        routes.put("user/getVipCard", r -> ok(account().get("vipCard")));
        routes.put("user/receive", r -> vipReceive());
        routes.put("user/active_invitation_code", this::invite);
        routes.put("goods/search_goods", r -> ok(listModel(goodsWhere(0, r.param("doll_name")))));
        routes.put("user/userLevel", r -> {
            JsonObject level = new JsonObject();
            level.add("userLevel", account().get("level"));
            level.add("userTransport", account().get("transport"));
            return ok(level);
        });
        routes.put("user/userLevelPresent", r -> ok(data.get("levelPresent")));
        routes.put("user/userWealList", r -> ok(data.getAsJsonArray("newUserGifts")));
        routes.put("user/receiveUserWeal", this::receiveGift);
    }

    private JsonElement signIn(Req r, String code) {
        if (code == null || code.trim().isEmpty()) return fail("登录失败");
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, me().get("id").getAsInt());
        r.ex.getResponseHeaders().add("Set-Cookie", "SESSION=" + token + "; Path=/; HttpOnly");
        return ok(login());
    }

    private JsonElement wxToken(Req r) {
        JsonObject wx = data.getAsJsonObject("wechat");
        // Any non-blank code and appid pass, and the secret is never read, whereas WeChat checks
        // appid, secret and code together and answers errcode 40029 for a code it does not accept;
        // the same seeded token, refresh token and openid come back on every call, where WeChat
        // issues a new token each time.
        if (!"authorization_code".equals(r.param("grant_type")) || blank(r.param("code")) || blank(r.param("appid"))) {
            return wxError(40029, "invalid code");
        }
        JsonObject token = new JsonObject();
        token.add("access_token", wx.get("access_token"));
        token.addProperty("expires_in", 7200);
        token.add("refresh_token", wx.get("refresh_token"));
        token.add("openid", wx.get("openid"));
        token.addProperty("scope", "snsapi_userinfo");
        return token;
    }

    private JsonElement wxUserInfo(Req r) {
        JsonObject wx = data.getAsJsonObject("wechat");
        // Only the one seeded token and openid are accepted, and that token never lapses here,
        // while a WeChat access token stops working once its expires_in seconds have passed; a
        // lang parameter is not read.
        if (!wx.get("access_token").getAsString().equals(r.param("access_token"))
                || !wx.get("openid").getAsString().equals(r.param("openid"))) {
            return wxError(40001, "invalid credential, access_token is invalid or not latest");
        }
        JsonObject info = new JsonObject();
        for (String key : new String[]{"openid", "nickname", "sex", "province", "city", "country", "headimgurl"}) {
            info.add(key, wx.get(key));
        }
        info.add("privilege", new JsonArray());
        return info;
    }

    private JsonElement dailySignIn() {
        JsonObject user = me();
        long now = System.currentTimeMillis();
        long last = user.get("last_sign_in_time").getAsLong();
        if (day(last).equals(day(now))) return fail("今天已经签到过了");
        int days = day(last).plusDays(1).equals(day(now)) ? user.get("sign_in_days").getAsInt() % 7 + 1 : 1;
        int coins = data.getAsJsonArray("signInCoins").get(days - 1).getAsInt();
        user.addProperty("sign_in_days", days);
        user.addProperty("last_sign_in_time", now);
        addCoins(coins, "SIGN_IN_REWARD", null);
        return okMessage("签到成功", null);
    }

    private JsonElement vipReceive() {
        JsonObject user = me();
        String card = account().get("vipCard").getAsString();
        if (card.isEmpty()) return fail("您还没有购买周卡或月卡");
        JsonObject status = new JsonObject();
        long now = System.currentTimeMillis();
        if (day(user.get("vip_receive").getAsLong()).equals(day(now))) {
            status.addProperty("status", 2);
            return okMessage("今天已经领取过了", status);
        }
        user.addProperty("vip_receive", now);
        addCoins(data.getAsJsonObject("vipCoins").get(card).getAsInt(), card + "_VIP_REWARD", null);
        status.addProperty("status", 1);
        return ok(status);
    }

    private JsonElement feedback(Req r) {
        if (blank(r.param("message"))) return fail("请输入反馈内容");
        JsonObject item = new JsonObject();
        item.addProperty("message", r.param("message"));
        item.addProperty("phone", r.param("phone"));
        item.addProperty("createTime", System.currentTimeMillis());
        prepend("feedback", item);
        return ok("反馈成功");
    }

    private JsonElement invite(Req r) {
        String code = r.param("code");
        JsonObject codes = data.getAsJsonObject("inviteCodes");
        if (blank(code)) return fail("邀请码不能为空");
        if (account().get("inviteUsed").getAsBoolean()) return fail("您已经输入过邀请码");
        if (code.equalsIgnoreCase(me().get("inviteCode").getAsString())) return fail("不能输入自己的邀请码");
        if (!codes.has(code)) return fail("邀请码不存在");
        if (!blank(r.param("device_info")) && !inviteDevices.add(r.param("device_info"))) return fail("该设备已经使用过邀请码");
        account().addProperty("inviteUsed", true);
        addCoins(codes.get(code).getAsInt(), "INVITATION_REWARD", null);
        return okMessage("输入成功", null);
    }

    private JsonElement updateInfo(Req r) {
        String nickname = r.param("nickname");
        if (blank(nickname)) return fail("昵称不能为空");
        if (nickname.length() > 12) return fail("昵称不能超过12个字");
        if (r.param("picture_id") != null) {
            int id = r.intParam("picture_id", -1);
            if (!pictures.containsKey(id)) return fail("图片不存在");
            me().add("avatar_picture", url(pictureUrl(id)));
        }
        me().addProperty("nickname", nickname);
        return ok(login());
    }

    private JsonObject storePicture(Req r) {
        if (r.files.isEmpty()) return null;
        int id = ++nextId;
        pictures.put(id, r.files.values().iterator().next());
        JsonObject picture = new JsonObject();
        picture.addProperty("id", id);
        picture.addProperty("url", pictureUrl(id));
        return picture;
    }

    private JsonElement receiveGift(Req r) {
        if (!account().get("newUser").getAsBoolean()) return fail("您已经领取过新人福利");
        JsonObject gift = byId(data.getAsJsonArray("newUserGifts"), r.intParam("goodsId", -1));
        if (gift == null) return fail("礼品不存在");
        account().addProperty("newUser", false);
        prepend("dolls", newDoll(gift));
        return ok("领取成功");
    }

    private JsonElement convert(Req r) {
        JsonObject target = byId(data.getAsJsonArray("convertDolls"), r.intParam("goodsId", -1));
        if (target == null) return fail("兑换的娃娃不存在");
        int need = target.get("change_number").getAsInt();
        List<JsonObject> given = new ArrayList<>();
        for (JsonElement id : ids(r.json)) {
            JsonObject doll = byId(data.getAsJsonArray("dolls"), id.getAsInt());
            if (doll != null && !flag(doll, "inOrder") && !flag(doll, "in_invalid")
                    && doll.getAsJsonObject("goods").get("price").getAsInt() >= 190) given.add(doll);
        }
        // shown to the user as it is; an empty answer means the conversion was made
        if (given.size() < need) return ok("需要" + need + "个可兑换的娃娃才能兑换" + target.get("doll_name").getAsString());
        for (JsonObject doll : given.subList(0, need)) doll.addProperty("in_invalid", true);
        JsonObject goods = target.deepCopy();
        goods.addProperty("price", 0);
        prepend("dolls", newDoll(goods));
        return ok("");
    }

    private JsonElement order(Req r) {
        JsonObject address = byId(data.getAsJsonArray("addresses"), r.intParam("addressId", -1));
        if (address == null) return fail("请选择收货地址");
        List<JsonObject> dolls = shippable(r.json);
        if (dolls == null) return fail("所选娃娃不能申领");
        int postage = postage(dolls.size());
        if (me().get("balance").getAsInt() < postage) return fail("需要购买12元");
        if (postage > 0) addCoins(-postage, "POSTAGE", null);
        ship(address, dolls);
        return ok("申领成功");
    }

    /** Makes the order for the dolls to the address; the dolls are in an order from then on. */
    private void ship(JsonObject address, List<JsonObject> dolls) {
        JsonObject order = new JsonObject();
        order.addProperty("id", ++nextId);
        order.addProperty("create_time", System.currentTimeMillis());
        order.addProperty("tracking_no", "");
        order.addProperty("addressId", address.get("id").getAsInt());
        JsonArray shipped = new JsonArray();
        for (JsonObject doll : dolls) {
            doll.addProperty("inOrder", true);
            shipped.add(doll.deepCopy());
        }
        order.add("dolls", shipped);
        prepend("orders", order);
    }

    private JsonElement pay(Req r, String channel, String price) {
        if (blank(price) || option(Long.parseLong(price.trim())) == null) return fail("请选择充值金额");
        return payment(channel, Long.parseLong(price.trim()), String.valueOf(r.param("billType")), null, 0);
    }

    private JsonElement payOrder(Req r, String channel) {
        if (byId(data.getAsJsonArray("addresses"), r.intParam("addressId", -1)) == null) return fail("请选择收货地址");
        if (shippable(r.json) == null) return fail("所选娃娃不能申领");
        return payment(channel, 1200, "POSTAGE", ids(r.json), r.intParam("addressId", -1));
    }

    /**
     * Records a payment the billing stand-ins will answer (unpaid unless a test says otherwise) and returns what the
     * SDK needs; a paid answer is told to pay/notify first (payNotice).
     */
    private JsonElement payment(String channel, long price, String billType, JsonArray dolls, int addressId) {
        int id = ++nextId;
        JsonObject payment = new JsonObject();
        payment.addProperty("id", id);
        payment.addProperty("channel", channel);
        payment.addProperty("price", price);
        payment.addProperty("billType", billType);
        if (dolls != null) {
            payment.add("ids", dolls);
            payment.addProperty("addressId", addressId);
        }
        payment.addProperty("paid", false);
        prepend("payments", payment);
        if (channel.equals("ALI")) {
            // Unlike a real Alipay app-pay order string, this one has no biz_content, sign_type,
            // timestamp or version, and its sign field is fixed text rather than an RSA signature.
            // total_amount is in yuan and comes from the price in fen, so a price of 1200 gives
            // 12.0.
            return ok("app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + id
                    + "&notify_url=" + java.net.URLEncoder.encode(NOTIFY_URL, StandardCharsets.UTF_8)
                    + "&total_amount=" + price / 100.0 + "&subject=" + billType + "&sign=stand-in");
        }
        JsonObject wx = new JsonObject();
        wx.addProperty("partnerid", "1900000109");
        wx.addProperty("prepayid", "wx" + id);
        wx.addProperty("package", "Sign=WXPay");
        wx.addProperty("noncestr", Integer.toHexString(id * 31 + 7));
        wx.addProperty("timestamp", System.currentTimeMillis() / 1000);
        // This is fixed text rather than the signature WeChat Pay computes over the other fields
        // with the merchant key; noncestr comes from the id, not at random, so one payment always
        // gets the same value.
        wx.addProperty("sign", "stand-in-" + id);
        return ok(wx);
    }

    /**
     * The payment provider's notice that a payment was made (out_trade_no=<id> from Alipay, prepay_id=wx<id> from
     * WeChat). The first notice marks it paid and applies it: a coin option adds its coins with its recharge bill, a
     * week/month card also sets the account's card, and the level follows the paid total as levelPresent states;
     * a POSTAGE payment ships its dolls to its address. A later notice for the same payment changes nothing.
     */
    private JsonElement payNotice(Req r) {
        // A WeChat Pay notice names the merchant's out_trade_no, not the prepay id, and both
        // providers sign their notices and report a trade status; here no signature or status is
        // read, so any request naming a recorded id is taken as a payment made.
        String id = r.param("out_trade_no") != null ? r.param("out_trade_no") : String.valueOf(r.param("prepay_id")).replaceFirst("^wx", "");
        JsonObject payment = byId(data.getAsJsonArray("payments"), number(id));
        if (payment == null) return fail("支付订单不存在");
        if (payment.get("paid").getAsBoolean()) return ok("success");
        payment.addProperty("paid", true);
        String billType = payment.get("billType").getAsString();
        long price = payment.get("price").getAsLong();
        if (billType.equals("POSTAGE")) {
            JsonObject address = byId(data.getAsJsonArray("addresses"), payment.get("addressId").getAsInt());
            List<JsonObject> dolls = shippable(payment);
            if (address != null && dolls != null) ship(address, dolls);
            bill("POSTAGE", (int) price, null);
            return ok("success");
        }
        if (billType.endsWith("_VIP")) account().addProperty("vipCard", billType.split("_")[1]);
        addCoins(option(price).get("coins").getAsInt(), !billType.isEmpty() ? billType
                : payment.get("channel").getAsString().equals("WX") ? "RECHARGE" : "RECHARGE_ALI", null);
        long total = 0;
        for (JsonElement e : data.getAsJsonArray("payments")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("paid").getAsBoolean() && !p.get("billType").getAsString().equals("POSTAGE")) total += p.get("price").getAsLong();
        }
        String level = total >= data.get("highUserTotal").getAsLong() ? "HIGH_USER" : "MIDDLE_USER";
        if (LEVELS.indexOf(level) > LEVELS.indexOf(account().get("level").getAsString())) account().addProperty("level", level);
        return ok("success");
    }

    /** The recharge option of that price (data.json "recharge"), or null. */
    private JsonObject option(long price) {
        for (JsonElement e : data.getAsJsonArray("recharge")) {
            if (e.getAsJsonObject().get("price").getAsLong() == price) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonElement rank(String board) {
        JsonArray seeded = data.getAsJsonObject("ranks").getAsJsonArray(board);
        List<JsonObject> list = new ArrayList<>();
        if (seeded != null) for (JsonElement e : seeded) list.add(e.getAsJsonObject().deepCopy());
        long since = board.endsWith("_DAY") ? day(System.currentTimeMillis()).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
                : board.endsWith("_WEEK") ? System.currentTimeMillis() - 7L * 24 * 3600 * 1000 : 0;
        long param = 0;
        if (board.startsWith("GRAB_")) {
            for (JsonElement e : data.getAsJsonArray("gameRecords")) {
                JsonObject g = e.getAsJsonObject();
                if (g.get("status").getAsInt() > 0 && g.get("create_time").getAsLong() >= since) param++;
            }
        } else {
            for (JsonElement e : data.getAsJsonArray("payments")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("paid").getAsBoolean()) param += p.get("price").getAsLong();
            }
        }
        JsonObject me = new JsonObject();
        me.addProperty("nickname", me().get("nickname").getAsString());
        me.addProperty("icon", me().getAsJsonObject("avatar_picture").get("url").getAsString());
        me.addProperty("param", String.valueOf(param));
        if (param > 0) list.add(me);
        list.sort((a, b) -> Long.compare(b.get("param").getAsLong(), a.get("param").getAsLong()));
        me.addProperty("rank", param > 0 ? list.indexOf(me) + 1 : 0);
        JsonObject reply = new JsonObject();
        JsonArray out = new JsonArray();
        for (JsonObject o : list) {
            JsonObject item = o.deepCopy();
            item.remove("rank");
            out.add(item);
        }
        reply.add("list", out);
        reply.add("user", me);
        return reply;
    }

    // ---------------------------------------------------------------- rooms and games

    private JsonElement room(Req r) {
        JsonObject goods = byId(data.getAsJsonArray("goods"), r.intParam("id", -1));
        if (goods == null) return fail("商品不存在");
        int machine = machineOf(goods);
        JsonObject room = new JsonObject();
        room.add("price", goods.get("price"));
        room.add("doll_name", goods.get("doll_name"));
        room.add("gif", goods.has("gif") ? goods.get("gif") : JsonNull.INSTANCE);
        room.add("player", games.containsKey(machine) ? me() : JsonNull.INSTANCE);
        JsonArray records = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("records")) {
            JsonObject record = e.getAsJsonObject();
            if (record.get("goods_id").getAsInt() == goods.get("id").getAsInt()) records.add(record);
        }
        room.add("records", records);
        return ok(room);
    }

    private JsonElement joinRoom(Req r) {
        int machine = r.intParam("room", -1);
        if (goodsOfMachine(machine) == null) return fail("房间不存在");
        JsonObject come = message(4, machine);
        come.add("user", me());
        String level = account().get("level").getAsString();
        come.addProperty("show", level.equals("HIGH_USER") ? 3 : level.equals("MIDDLE_USER") ? 2 : 1);
        sockets.toRoom(machine, come);
        return ok(null);
    }

    private JsonElement exitRoom(Req r) {
        int machine = r.intParam("room", -1);
        Game game = games.get(machine);
        // leaving the room ends a game not yet dropped, as endPlay would
        if (game != null && !game.dropped && same(game.session, r.session())) endGame(machine);
        return ok(null);
    }

    private JsonElement talk(Req r) {
        int machine = r.intParam("machine_id", -1);
        if (goodsOfMachine(machine) == null) return fail("房间不存在");
        if (blank(r.param("content"))) return fail("内容不能为空");
        JsonObject danmaku = message(2, machine);
        danmaku.add("user", me());
        danmaku.addProperty("content", r.param("content"));
        sockets.toRoom(machine, danmaku);
        return ok("");
    }

    private JsonElement startGame(Req r) {
        int machine = r.intParam("machine_id", -1);
        JsonObject goods = byId(data.getAsJsonArray("goods"), r.intParam("goods_id", -1));
        JsonObject reply = new JsonObject();
        if (goods == null || machineOf(goods) != machine) return startReply(reply, "1", false, "娃娃机不存在");
        Game game = games.get(machine);
        if (game != null && !same(game.session, r.session())) return startReply(reply, "0", false, "娃娃机正在被使用");
        if (game != null && game.dropped) return startReply(reply, "0", false, "上一局还没有结束");
        int price = goods.get("price").getAsInt();
        if (me().get("balance").getAsInt() < price) return startReply(reply, "30004", false, "金币不足,请充值");
        addCoins(-price, "GRAB_DOLL", goods);
        games.put(machine, new Game(r.session(), goods));
        sockets.toRoom(machine, playerState(machine));
        return startReply(reply, "0", true, "开始游戏");
    }

    private JsonElement move(Req r) {
        int machine = r.intParam("machine_id", -1);
        Game game = games.get(machine);
        if (game == null || !same(game.session, r.session())) return fail("您不在游戏中");
        if (game.dropped) return fail("已经下抓了");
        if (intOf(r.json, "claw") == 1) {
            game.dropped = true;
            timer.schedule(() -> finish(machine, game), data.get("dropMillis").getAsLong(), TimeUnit.MILLISECONDS);
        } else {
            int range = data.get("clawRange").getAsInt();
            game.x = Math.max(-range, Math.min(range, game.x + intOf(r.json, "timeX")));
            game.y = Math.max(-range, Math.min(range, game.y + intOf(r.json, "timeY")));
        }
        return ok(null);
    }

    /** The drop's outcome by the CATCH RULE at the top of this file. */
    private synchronized void finish(int machine, Game game) {
        if (games.get(machine) != game) return;
        JsonObject target = byId(data.getAsJsonArray("machines"), machine);
        int window = target.get("window").getAsInt();
        boolean won = Math.abs(game.x - target.get("x").getAsInt()) <= window
                && Math.abs(game.y - target.get("y").getAsInt()) <= window;
        long now = System.currentTimeMillis();
        JsonObject user = me();
        JsonObject result = message(0, machine);
        result.addProperty("machineId", machine);
        result.addProperty("status", won ? 1 : 0);
        JsonArray dollList = new JsonArray();
        JsonObject record = new JsonObject();
        record.add("goods", sku(game.goods));
        record.addProperty("status", won ? 1 : 0);
        record.addProperty("create_time", now);
        prepend("gameRecords", record);
        if (won) {
            JsonObject doll = newDoll(game.goods);
            prepend("dolls", doll);
            dollList.add(doll);
            user.addProperty("success_counter", user.get("success_counter").getAsInt() + 1);
            JsonObject recent = new JsonObject();
            recent.addProperty("goods_id", game.goods.get("id").getAsInt());
            recent.add("user", user.deepCopy());
            recent.addProperty("create_time", now);
            prepend("records", recent);
            missesInARow = 0;
        } else {
            missesInARow++;
        }
        boolean comfort = !won && missesInARow >= data.get("comfortAfter").getAsInt();
        if (comfort) missesInARow = 0;
        result.add("dollList", dollList);
        result.addProperty("comfort", comfort ? 1 : 0);
        sockets.toPlayer(machine, game.session, result);
        endGame(machine);
        if (won) {
            JsonObject notice = message(3, machine);
            notice.add("user", user.deepCopy());
            notice.add("doll", dollList.get(0));
            sockets.toAll(notice);
        }
    }

    private void endGame(int machine) {
        games.remove(machine);
        sockets.toRoom(machine, playerState(machine));
    }

    /** Type 1: who plays on the machine now (status from data.json's statusPlaying / statusIdle). */
    synchronized JsonObject playerState(int machine) {
        JsonObject state = message(1, machine);
        boolean playing = games.containsKey(machine);
        state.add("status", data.get(playing ? "statusPlaying" : "statusIdle"));
        state.add("player", playing ? me() : JsonNull.INSTANCE);
        return state;
    }

    synchronized boolean isSession(String token) {
        return token != null && sessions.containsKey(token);
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject me() {
        return data.getAsJsonObject("user");
    }

    private JsonObject account() {
        return data.getAsJsonObject("account");
    }

    private JsonObject login() {
        JsonObject login = new JsonObject();
        login.add("user", me().deepCopy());
        login.addProperty("cur_time", System.currentTimeMillis());
        login.add("newUser", account().get("newUser"));
        return login;
    }

    private void addCoins(int money, String billType, JsonObject goods) {
        me().addProperty("balance", me().get("balance").getAsInt() + money);
        bill(billType, money, goods);
    }

    private void bill(String billType, int money, JsonObject goods) {
        JsonObject bill = new JsonObject();
        bill.addProperty("billType", billType);
        if (goods != null) {
            bill.add("goods", sku(goods));
            JsonObject device = new JsonObject();
            device.add("dollName", goods.get("doll_name"));
            bill.add("deviceEntity", device);
        }
        bill.addProperty("createTime", System.currentTimeMillis());
        bill.addProperty("money", money);
        prepend("bills", bill);
    }

    private JsonObject newDoll(JsonObject goods) {
        JsonObject doll = new JsonObject();
        doll.addProperty("id", ++nextId);
        doll.add("name", goods.get("doll_name"));
        doll.add("doll_name", goods.get("doll_name"));
        doll.addProperty("createTime", System.currentTimeMillis());
        doll.add("picture", goods.get("picture"));
        doll.addProperty("change_number", 0);
        doll.add("goods", sku(goods));
        doll.addProperty("inOrder", false);
        doll.addProperty("in_invalid", false);
        return doll;
    }

    /** A goods entry as SkuEntity without the machine. */
    private static JsonObject sku(JsonObject goods) {
        JsonObject sku = new JsonObject();
        for (String key : new String[]{"id", "doll_name", "price", "picture", "category"}) {
            if (goods.has(key)) sku.add(key, goods.get(key).deepCopy());
        }
        return sku;
    }

    /** The user's own dolls named in {ids} that can still be shipped, or null if any can't (or none named). */
    private List<JsonObject> shippable(JsonObject body) {
        List<JsonObject> dolls = new ArrayList<>();
        for (JsonElement id : ids(body)) {
            JsonObject doll = byId(data.getAsJsonArray("dolls"), id.getAsInt());
            if (doll == null || flag(doll, "inOrder") || flag(doll, "in_invalid") || dolls.contains(doll)) return null;
            dolls.add(doll);
        }
        return dolls.isEmpty() ? null : dolls;
    }

    private int postage(int dolls) {
        return dolls >= data.get("freePostageCount").getAsInt() ? 0 : data.get("postage").getAsInt();
    }

    private JsonArray goodsWhere(int category, String name) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if ((category == 0 || g.getAsJsonObject("category").get("id").getAsInt() == category)
                    && (name == null || g.get("doll_name").getAsString().contains(name.trim()))) out.add(g);
        }
        return out;
    }

    private JsonObject goodsOfMachine(int machine) {
        for (JsonElement e : data.getAsJsonArray("goods")) {
            if (machineOf(e.getAsJsonObject()) == machine) return e.getAsJsonObject();
        }
        return null;
    }

    private static int machineOf(JsonObject goods) {
        return goods.getAsJsonObject("grab_doll_machine").get("id").getAsInt();
    }

    private JsonArray addressList() {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("addresses")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "name", "phone", "detailAddress"}) item.add(key, a.get(key));
            item.add("county", county(a.get("countyId").getAsString()));
            out.add(item);
        }
        return out;
    }

    /** The county with its city and province, as AddressEntity.county, or null if unknown. */
    private JsonObject county(String countyId) {
        for (JsonElement p : data.getAsJsonArray("provinces")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cities")) {
                for (JsonElement k : c.getAsJsonObject().getAsJsonArray("counties")) {
                    if (k.getAsJsonObject().get("id").getAsString().equals(countyId)) {
                        JsonObject province = new JsonObject();
                        province.add("id", p.getAsJsonObject().get("id"));
                        province.add("name", p.getAsJsonObject().get("name"));
                        JsonObject city = new JsonObject();
                        city.add("id", c.getAsJsonObject().get("id"));
                        city.add("name", c.getAsJsonObject().get("name"));
                        city.add("province", province);
                        JsonObject county = new JsonObject();
                        county.add("id", k.getAsJsonObject().get("id"));
                        county.add("name", k.getAsJsonObject().get("name"));
                        county.add("city", city);
                        return county;
                    }
                }
            }
        }
        return null;
    }

    private void addressRoutes() {
        routes.put("address/list", r -> ok(addressList()));
        routes.put("address/remove", r -> {
            JsonArray list = data.getAsJsonArray("addresses");
            JsonObject a = byId(list, r.intParam("id", -1));
            if (a == null) return fail("地址不存在");
            list.remove(a);
            return ok("删除成功");
        });
        routes.put("address/saveOrUpdate", r -> {
            JsonObject in = r.json;
            for (String key : new String[]{"name", "phone", "countyId", "detailAddress"}) {
                if (!in.has(key) || in.get(key).isJsonNull() || blank(in.get(key).getAsString())) return fail("请填写完整的收货信息");
            }
            if (county(in.get("countyId").getAsString()) == null) return fail("所选地区不存在");
            JsonObject a = in.has("id") && !in.get("id").isJsonNull() ? byId(data.getAsJsonArray("addresses"), in.get("id").getAsInt()) : null;
            if (a == null) {
                a = new JsonObject();
                a.addProperty("id", ++nextId);
                data.getAsJsonArray("addresses").add(a);
            }
            for (String key : new String[]{"name", "phone", "countyId", "detailAddress"}) a.addProperty(key, in.get(key).getAsString().trim());
            return ok("保存成功");
        });
        routes.put("address/sort", r -> {
            // the ids in the order given go first (the first one is the default), the others keep their order after them
            JsonArray list = data.getAsJsonArray("addresses");
            JsonArray sorted = new JsonArray();
            for (JsonElement id : ids(r.json)) {
                JsonObject a = byId(list, id.getAsInt());
                if (a != null && !sorted.contains(a)) sorted.add(a);
            }
            for (JsonElement a : list) if (!sorted.contains(a)) sorted.add(a);
            data.add("addresses", sorted);
            return ok(null);
        });
    }

    /** Lists the app shows are kept newest first. */
    private void prepend(String list, JsonElement item) {
        JsonArray out = new JsonArray();
        out.add(item);
        out.addAll(data.getAsJsonArray(list));
        data.add(list, out);
    }

    private static JsonArray ids(JsonObject body) {
        return body.has("ids") && body.get("ids").isJsonArray() ? body.getAsJsonArray("ids") : new JsonArray();
    }

    private static JsonObject byId(JsonArray list, int id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private static boolean flag(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    private static int intOf(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    private static JsonObject message(int type, int machine) {
        JsonObject m = new JsonObject();
        m.addProperty("type", type);
        m.addProperty("machine_id", machine);
        return m;
    }

    private static JsonObject listModel(JsonArray items) {
        JsonObject model = new JsonObject();
        model.add("data", items);
        return model;
    }

    private static JsonObject startReply(JsonObject reply, String state, boolean ready, String msg) {
        reply.addProperty("state", state);
        reply.addProperty("ready", ready);
        reply.addProperty("msg", msg);
        return reply;
    }

    private static JsonObject url(String url) {
        JsonObject picture = new JsonObject();
        picture.addProperty("url", url);
        return picture;
    }

    private static String pictureUrl(int id) {
        return "http://127.0.0.1:" + HTTP_PORT + "/files/" + id;
    }

    private static JsonObject ok(Object data) {
        return okMessage("", data);
    }

    private static JsonObject okMessage(String message, Object data) {
        JsonObject bean = new JsonObject();
        bean.addProperty("state", 0);
        bean.addProperty("message", message);
        bean.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? ((JsonElement) data).deepCopy() : new JsonPrimitive(data.toString()));
        return bean;
    }

    private static JsonObject fail(String message) {
        JsonObject bean = new JsonObject();
        bean.addProperty("state", 1);
        bean.addProperty("message", message);
        bean.add("data", JsonNull.INSTANCE);
        return bean;
    }

    private static JsonObject wxError(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("errcode", code);
        error.addProperty("errmsg", message);
        return error;
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** A plain 96x96 picture whose colour comes from its name, for every image URL in data.json. */
    private static byte[] image(String name) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
        for (int x = 0; x < 96; x++) for (int y = 0; y < 96; y++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
