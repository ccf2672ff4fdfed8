// Stand-in for the app's back end (the server behind NetApi and its WebSocket), used by the tests and the start harness.
package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's server: an HTTP server (every NetApi path, answered in the {code, status, msg,
 * data, timer} envelope from the in-memory {@link State}), picture and agreement-page answers, uploads,
 * and a WebSocket server sending the init / order_new_order / order_rob_result frames. Test hooks are
 * the plain public methods below.
 */
public final class StandInServer {

    /** One request the app made: path, query (plus multipart text parts and form fields) and login token. */
    public static final class Call {
        public final String path;
        public final Map<String, String> query;
        public final String token;
        byte[] file;
        String fileName;
        JsonObject user;
        JsonObject company;
        int lid;
        String okMsg = "操作成功";

        Call(String path, Map<String, String> query, String token) {
            this.path = path;
            this.query = query;
            this.token = token;
        }

        /** A parameter, "" when absent. */
        public String p(String key) {
            String v = query.get(key);
            return v == null ? "" : v;
        }

        int i(String key) {
            try {
                return (int) Double.parseDouble(p(key).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        String need(String key, String msg) throws Fail {
            String v = p(key).trim();
            if (v.isEmpty() || v.equals("null")) throw new Fail(msg);
            return v;
        }

        void say(String msg) {
            okMsg = msg;
        }

        @Override
        public String toString() {
            return path + " " + query;
        }
    }

    /** A request the server refuses: answered with status false and this message. */
    static final class Fail extends Exception {
        Fail(String msg) {
            super(msg);
        }
    }

    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("/api/applogin/get_verify_code",
            "/api/applogin/login_post", "/logistics/app/get_global_data",
            "/api/aliyun/get_mobile"));

    private final HttpServer http;
    private final Ws ws;
    private final State state;
    private final String httpUrl;
    private final List<Call> calls = new ArrayList<>();
    private final Map<String, String> failNext = new HashMap<>();
    private final Set<String> cutNext = new HashSet<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    private StandInServer() throws IOException, InterruptedException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        httpUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        state = new State(httpUrl);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        ws = new Ws();
    }

    /** Binds HTTP and WebSocket on 127.0.0.1 (free ports), seeds the data and returns the running server. */
    public static StandInServer start() {
        try {
            StandInServer s = new StandInServer();
            s.http.start();
            s.ws.start();
            if (!s.ws.started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("WebSocket did not start");
            return s;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    public String httpUrl() {
        return httpUrl;
    }

    public String wsUrl() {
        return "ws://127.0.0.1:" + ws.getPort();
    }

    // ---------------------------------------------------------------- test hooks

    /** The requests received so far, oldest first. */
    public List<Call> calls() {
        synchronized (state) {
            return new ArrayList<>(calls);
        }
    }

    /** Forgets every change and request: the seeded data again (called before each test). */
    public void reset() {
        synchronized (state) {
            state.reset();
            calls.clear();
            failNext.clear();
            cutNext.clear();
            outbox.clear();
            ws.bound.clear(); // sockets of earlier runs stay open but get no more pushes
        }
    }

    /** Releases a newer app version (the seeded one is the app's own, 1.0.8). */
    public void publishVersion(String name) {
        synchronized (state) {
            state.appVersion = name;
        }
    }

    /** Adds n red-envelope (money02) log entries of company 1001, as orders taken would. */
    public void addRedEnvelopeLogs(int n) {
        synchronized (state) {
            for (int i = 0; i < n; i++) {
                state.walletLogs.add(State.obj("log_id", state.id(), "logistics_id", State.LID, "wallet_type", "money02",
                        "number", "1.00", "log_type_msg", "接单红包", "create_date", State.now(), "create_time", State.now()));
            }
        }
    }

    /** The latest request to this path, or null. */
    public Call lastCall(String path) {
        synchronized (state) {
            for (int i = calls.size() - 1; i >= 0; i--) {
                if (calls.get(i).path.equals(path)) return calls.get(i);
            }
            return null;
        }
    }

    /** The next call to this path answers status false with this msg. */
    public void failNext(String path, String msg) {
        synchronized (state) {
            failNext.put(path, msg);
        }
    }

    /** The next call to this path (or picture) fails on the network: its reply breaks off (the app's onFailure). */
    public void cutNext(String path) {
        synchronized (state) {
            cutNext.add(path);
        }
    }

    /** The code get_verify_code last "sent" to this mobile, or null. */
    public String lastVerifyCode(String mobile) {
        synchronized (state) {
            return state.codes.get(mobile);
        }
    }

    /** Logs this mobile in (creating the user and its company if new) and returns a fresh login_token. */
    public String tokenFor(String mobile) {
        synchronized (state) {
            return state.login(mobile);
        }
    }

    /** Puts a new order in the pool (order type 1 指派 to company 1001, 2 极速 open) and pushes order_new_order. */
    public String pushNewOrder(int orderType) {
        return pushNewOrder(orderType, 1);
    }

    /** As {@link #pushNewOrder(int)} with a deliver type (1 普运, 2 快运, 3 报价). */
    public String pushNewOrder(int orderType, int deliverType) {
        JsonObject frame;
        String sn;
        synchronized (state) {
            sn = "SS" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + state.id();
            JsonObject o = state.order(sn, 1, orderType, deliverType, orderType == 1 ? State.LID : 0, 0, state.orders.size() % 4);
            o.addProperty("create_time", State.now());
            frame = State.obj("type", "order_new_order", "data", State.obj("order_info", State.row(o)));
        }
        toBound(frame.toString());
        return sn;
    }

    /** Another company (1002) grabs a pool order; the bound clients get order_rob_result naming it. */
    public void robByOther(String deliverSn) {
        synchronized (state) {
            JsonObject o = State.find(state.orders, "deliver_sn", deliverSn);
            o.addProperty("logistics_id", State.LID2);
            state.setStatus(o, 5, "订单已被深圳安达物流有限公司接单");
            robResult(o);
        }
        flush();
    }

    /** The shipper accepts the quote company 1001 gave on a 报价 order: it becomes 1001's order (rob result sent). */
    public void acceptQuote(String deliverSn) {
        synchronized (state) {
            JsonObject o = State.find(state.orders, "deliver_sn", deliverSn);
            o.addProperty("logistics_id", State.LID);
            o.addProperty("last_price", State.str(o, "quoted_price"));
            state.setStatus(o, 5, "货主已接受报价");
            robResult(o);
        }
        flush();
    }

    /** Adds n copies of this waybill under the numbers waybillSn-1 .. waybillSn-n (for lists of more than a page). */
    public void copyWaybill(String waybillSn, int n) {
        synchronized (state) {
            JsonObject w = State.find(state.waybills, "waybill_sn", waybillSn);
            for (int i = 1; i <= n; i++) {
                JsonObject copy = w.deepCopy();
                copy.addProperty("waybill_sn", waybillSn + "-" + i);
                state.waybills.add(copy);
            }
        }
    }

    public int logisticsId() {
        return State.LID;
    }

    public String seededMobile() {
        return State.MOBILE;
    }

    public String fastPoolSn() {
        return State.SN + "01";
    }

    public String quotePoolSn() {
        return State.SN + "02";
    }

    public String assignedPoolSn() {
        return State.SN + "03";
    }

    /** A seeded order of company 1001 in this status (5, 7, 9, 11, 13, 15, 99). */
    public String orderSn(int status) {
        String[] map = {"5", "05", "7", "06", "9", "07", "11", "08", "13", "09", "15", "10", "99", "11"};
        for (int i = 0; i < map.length; i += 2) {
            if (map[i].equals(String.valueOf(status))) return State.SN + map[i + 1];
        }
        throw new IllegalArgumentException("no seeded order in status " + status);
    }

    /** Status 5, unpaid (pay_method 1, one unpaid fee), with a pending cancel request from the shipper. */
    public String cancelRequestedSn() {
        return State.SN + "12";
    }

    /** Waybill of 1001 in transit (line 11, order in status 9). */
    public String waybillSn() {
        return State.WAYBILL;
    }

    /** Waybill of 1001 already arrived (line 12). */
    public String arrivedWaybillSn() {
        return State.DONE_WAYBILL;
    }

    /** Waybill of 1002 heading to 1001, not yet received. */
    public String upstreamWaybillSn() {
        return State.UP_WAYBILL;
    }

    /** Line 11 广州市→长沙市 (outlet 21); line 12 广州市→南宁市 (outlet 22). */
    public int lineId() {
        return 11;
    }

    public int outletId() {
        return 21;
    }

    public int bankId() {
        return 31;
    }

    public int departmentId() {
        return 51;
    }

    public int couponId() {
        return 61;
    }

    // ---------------------------------------------------------------- frames

    private final List<String> outbox = new ArrayList<>();

    /** Queues order_rob_result for the bound clients (sent after the state lock is released). */
    void robResult(JsonObject order) {
        outbox.add(State.obj("type", "order_rob_result", "data", State.obj("order_info", State.row(order))).toString());
    }

    private void flush() {
        List<String> out;
        synchronized (state) {
            out = new ArrayList<>(outbox);
            outbox.clear();
        }
        for (String f : out) toBound(f);
    }

    private void toBound(String frame) {
        Set<String> ids;
        synchronized (state) {
            ids = new HashSet<>(ws.bound.keySet());
        }
        for (String id : ids) {
            WebSocket c = ws.clients.get(id);
            if (c != null && c.isOpen()) c.send(frame);
        }
    }

    boolean bind(String clientId, String mobile) {
        if (!ws.clients.containsKey(clientId)) return false;
        ws.bound.put(clientId, mobile);
        return true;
    }

    /** WebSocket side: each connection gets {"type":"init","client_id":...}; bind_client_id ties it to an account. */
    private final class Ws extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);
        final Map<String, WebSocket> clients = new ConcurrentHashMap<>();
        final Map<String, String> bound = new ConcurrentHashMap<>();

        Ws() {
            super(new InetSocketAddress("127.0.0.1", 0));
            setReuseAddr(true);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            String id;
            synchronized (state) {
                id = "client" + state.id();
            }
            conn.setAttachment(id);
            clients.put(id, conn);
            conn.send(State.obj("type", "init", "client_id", id).toString());
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            String id = conn.getAttachment();
            if (id != null) {
                clients.remove(id);
                bound.remove(id);
            }
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            if (conn == null) started.countDown();
        }

        @Override
        public void onStart() {
            started.countDown();
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            String lower = path.toLowerCase();
            if (uploads.containsKey(path)) {
                send(ex, 200, lower.endsWith(".png") ? "image/png" : "application/octet-stream", uploads.get(path));
            } else if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".gif")) {
                synchronized (state) {
                    if (cutNext.remove(path)) {
                        breakOff(ex);
                        return;
                    }
                }
                send(ex, 200, "image/png", png(path));
            } else if (path.startsWith("/adminsite")) {
                send(ex, 200, "text/html; charset=utf-8", page().getBytes(StandardCharsets.UTF_8));
            } else {
                api(ex, path, body);
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void api(HttpExchange ex, String path, byte[] body) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        String token = "";
        String raw = ex.getRequestURI().getRawQuery();
        // a form body's fields (login_post) are read as the query's
        if (String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).startsWith("application/x-www-form-urlencoded")) {
            String form = new String(body, StandardCharsets.UTF_8);
            raw = raw == null ? form : raw + "&" + form;
        }
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                if (k.equals("login_token")) {
                    if (token.isEmpty()) token = v;
                } else {
                    query.put(k, v);
                }
            }
        }
        Call c = new Call(path, query, token);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) multipart(c, type, body);

        JsonObject data = null;
        String error = null;
        boolean known = true;
        synchronized (state) {
            calls.add(c);
            if (cutNext.remove(path)) {
                breakOff(ex);
                return;
            }
            try {
                String failMsg = failNext.remove(path);
                if (failMsg != null) throw new Fail(failMsg);
                String mobile = state.tokens.get(token);
                if (mobile != null && state.users.containsKey(mobile)) {
                    c.user = state.users.get(mobile);
                    c.lid = State.num(c.user, "logistics_id");
                    c.company = state.companies.get(c.lid);
                } else if (!OPEN.contains(path) && !path.startsWith("/api/appgobal/")) {
                    throw new Fail("请先登录");
                }
                data = UserApi.handle(path, c, state, this);
                if (data == null) data = OrderApi.handle(path, c, state, this);
                if (data == null) data = WaybillApi.handle(path, c, state);
                if (data == null) data = WalletApi.handle(path, c, state);
                if (data == null) data = EnterpriseApi.handle(path, c, state);
                if (data == null) data = path.equals("/api/upload/index") ? upload(c) : null;
                if (data == null) {
                    known = false;
                    throw new Fail("接口不存在");
                }
            } catch (Fail f) {
                error = f.getMessage();
            }
        }
        flush();
        JsonObject env = State.obj("code", error == null ? "200" : "400", "status", error == null,
                "msg", error == null ? c.okMsg : error, "data", data == null ? new JsonObject() : data,
                "timer", String.valueOf(State.now()));
        send(ex, known ? 200 : 404, "application/json; charset=utf-8", env.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** /api/upload/index: keeps the "file" part and answers data.src, a URL on this server serving it back. */
    private JsonObject upload(Call c) throws Fail {
        if (c.file == null || c.file.length == 0) throw new Fail("请选择上传的文件");
        String name = c.fileName == null || c.fileName.isEmpty() ? "file.png" : c.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "/upload/" + state.id() + "/" + name;
        uploads.put(path, c.file);
        c.say("上传成功");
        return State.obj("src", httpUrl + path);
    }

    private static void multipart(Call c, String type, byte[] body) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = type.substring(b + 9).replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            if (next < 0 || start >= body.length) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name");
            String file = attr(head, "filename");
            if (file != null) {
                c.file = content;
                c.fileName = file;
            } else if (name != null) {
                c.query.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) return null;
        int from = i + key.length() + 4;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** A 48x48 PNG in a colour taken from the path, with a lighter square in the middle. */
    private static byte[] png(String path) throws IOException {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.6f, 0.85f);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 48; x++) {
                boolean inner = x >= 12 && x < 36 && y >= 12 && y < 36;
                img.setRGB(x, y, inner ? c.brighter().getRGB() : c.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The agreement pages (/adminsite/#/agreement/<name>): the fragment never reaches the server, so the page names it. */
    private static String page() {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>三松物流协议</title></head><body>"
                + "<h1 id=\"t\">三松物流协议</h1><p>本页为协议正文（测试环境）。</p><script>"
                + "var n={userProtocol:'用户协议',privacyPolicy:'隐私政策',enter:'企业入驻协议',"
                + "transportation:'运输协议',logistics:'红包使用规则'}[location.hash.split('/').pop()];"
                + "if(n){document.title=n;document.getElementById('t').textContent=n;}</script></body></html>";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** A reply that promises 64 bytes and sends none: the client's read fails (cutNext). */
    private static void breakOff(HttpExchange ex) throws IOException {
        ex.sendResponseHeaders(200, 64);
        ex.close();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }
}
