// Stand-in for the app's server: a small HTTP server on 127.0.0.1 (JDK HttpServer) that answers the app's
// apps/... endpoints from an in-memory store loaded from stubs/backend/data.json. Endpoints are in Endpoints.
package stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** 服务端替身: 启动, 路由, 仓库工具 */
public class Backend {
    /** 数据文件, 相对于工程目录 */
    public static final String DATA = System.getProperty("backend.data", "stubs/backend/data.json");
    public static final String OK = "40000", FAIL = "40001", NO_LOGIN = "40004";
    public static final int PAGE_SIZE = 10;
    /** 每个手机号最近一次下发的验证码 */
    private static final Map<String, String> SMS = new ConcurrentHashMap<>();

    /** 一个接口: 读请求, 改仓库, 返回回复里的 list (null 则不带) */
    public interface Handler {
        Object handle(Req r);
    }

    /** 拒绝请求: 回复 code 与 hint */
    public static class Fail extends RuntimeException {
        final String code;

        public Fail(String code, String hint) {
            super(hint);
            this.code = code;
        }
    }

    /** 仓库: data.json 解析后的对象, 接口直接读改 */
    public final JSONObject db;
    /** token -> uid */
    final Map<String, String> tokens = new HashMap<>();
    /** 上传的图片: 路径 -> 内容 */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer server;

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String text = new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8);
        db = JSON.parseObject(text.replace("{host}", url()), Feature.OrderedField);
        Endpoints.register(this);
        server.createContext("/", this::serve);
        server.start();
    }

    /** 在 port 上启动 (0 = 任一空闲端口) */
    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** 基地址, 供 app.host 使用 */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** 最近发给该手机号的验证码, 没有则 null */
    public static String lastSms(String phone) {
        return SMS.get(phone);
    }

    /** 注册一个接口, path 如 "apps/login/login" */
    public void route(String path, Handler h) {
        routes.put(path, h);
    }

    public static void main(String[] args) throws IOException {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in at " + b.url());
    }

    /** 下发验证码: 写到标准输出, 像短信网关那样 */
    String sendSms(String phone) {
        String code = String.valueOf(100000 + (int) (Math.random() * 900000));
        SMS.put(phone, code);
        System.out.println("[SMS] " + phone + ": 您的验证码是 " + code + "，请勿泄露。");
        return code;
    }

    String newToken(String uid) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, uid);
        return t;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            Handler h = routes.get(path);
            if (h == null) {
                byte[] body = "GET".equals(ex.getRequestMethod()) ? image(path) : null;
                if (body == null) {
                    reply(ex, 404, "application/json", json(FAIL, "接口不存在: " + path, null));
                } else {
                    reply(ex, 200, "image/" + (path.endsWith(".jpg") ? "jpeg" : path.substring(path.lastIndexOf('.') + 1)), body);
                }
                return;
            }
            Req r = new Req(this, ex);
            byte[] out;
            try {
                Object list;
                synchronized (db) {
                    list = h.handle(r);
                }
                out = json(OK, r.hint, list);
            } catch (Fail f) {
                out = json(f.code, f.getMessage(), null);
            }
            reply(ex, 200, "application/json", out);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, "application/json", json(FAIL, "服务器错误", null));
        }
    }

    private static byte[] json(String code, String hint, Object list) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("hint", hint);
        if (list != null) o.put("list", list);
        return JSON.toJSONString(o, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type + (type.endsWith("json") ? "; charset=utf-8" : ""));
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** 上传过的图片, 或按名字生成的单色占位图 (img/*.png) */
    private byte[] image(String path) throws IOException {
        byte[] b = files.get(path);
        if (b != null || !path.startsWith("img/")) return b;
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 255) / 255f, 0.45f, 0.9f));
        g.fillRect(0, 0, 120, 120);
        g.dispose();
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        ImageIO.write(img, "png", os);
        return os.toByteArray();
    }

    // ---- 仓库工具 ----

    public JSONArray arr(String name) {
        JSONArray a = db.getJSONArray(name);
        if (a == null) db.put(name, a = new JSONArray());
        return a;
    }

    /** name 数组里 key 等于 value 的第一项, 没有则 null */
    public JSONObject find(String name, String key, String value) {
        for (Object o : arr(name)) {
            if (((JSONObject) o).getString(key) != null && ((JSONObject) o).getString(key).equals(value)) return (JSONObject) o;
        }
        return null;
    }

    /** 同 find, 没有则拒绝 */
    public JSONObject need(String name, String key, String value, String hint) {
        JSONObject o = find(name, key, value);
        if (o == null) throw new Fail(FAIL, hint);
        return o;
    }

    /** name 数组里 key 的下一个编号 */
    public String nextId(String name, String key) {
        int max = 0;
        for (Object o : arr(name)) max = Math.max(max, num(((JSONObject) o).getString(key)).intValue());
        return String.valueOf(max + 1);
    }

    /** 第 page 页 (从 1 起) */
    public static <T> List<T> page(List<T> list, int page) {
        int from = Math.min(list.size(), (Math.max(page, 1) - 1) * PAGE_SIZE);
        return list.subList(from, Math.min(list.size(), from + PAGE_SIZE));
    }

    public static Double num(String s) {
        try {
            return Double.valueOf(s.trim());
        } catch (RuntimeException e) {
            return 0d;
        }
    }

    public static String money(double d) {
        return String.format("%.2f", d);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** 一次请求: 参数 (GET 的 query 与 POST 的表单合在一起) 与回复的 hint */
    public static class Req {
        public final Backend b;
        public final Map<String, String> params = new HashMap<>();
        /** 成功时回复的 hint */
        public String hint = "请求成功";

        Req(Backend b, HttpExchange ex) throws IOException {
            this.b = b;
            parse(ex.getRequestURI().getRawQuery());
            parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        }

        private void parse(String s) {
            if (s == null) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (kv.isEmpty()) continue;
                String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
                params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        /** 参数值, 没有则 "" */
        public String p(String name) {
            return params.getOrDefault(name, "").trim();
        }

        /** 必填参数, 空则拒绝 */
        public String must(String name, String hint) {
            if (p(name).isEmpty()) throw new Fail(FAIL, hint);
            return p(name);
        }

        public int page() {
            return Math.max(1, num(p("page")).intValue());
        }

        /** token 对应的用户, 没有或无效时 null */
        public JSONObject userOrNull() {
            String uid = b.tokens.get(p("token"));
            return uid == null ? null : b.find("users", "uid", uid);
        }

        /** token 对应的用户, 无效则以 40004 拒绝 */
        public JSONObject user() {
            JSONObject u = userOrNull();
            if (u == null) throw new Fail(NO_LOGIN, "登录已失效，请重新登录");
            return u;
        }
    }
}
