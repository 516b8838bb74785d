package com.example.leagues.stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend (every placeholder host of the app, mapped here by stubs/hosts): http on 80 and
 * https on 443 of {@code stub.bind} (127.0.0.1). One router for every host: the first path segment (app, api,
 * youshi) is dropped and the rest is looked up in {@link #ROUTES}. Every reply is HTTP 200 with
 * {success, code, message, result}; a refused request is success:false, code 500 and a message. Files under
 * sys/common/static/ and the web {@link #PAGES} are served as they are.
 * The work is done on an in-memory {@link Store} seeded from stubs/server/seed.json.
 * Runs outside Robolectric's sandbox (StubServerListener, RunApp); tests reach it through a runner that keeps this
 * package out of the sandbox's class loader.
 */
public final class StubServer {
    static final Gson GSON = new Gson();
    static final Map<String, Route> ROUTES = new HashMap<>();
    /**
     * The plain HTML pages the app's web views load, by full path: the invite page (its link is the one
     * InviteActivity takes for its share popup), the privacy policy and the user agreement.
     */
    static final Map<String, String> PAGES = Map.of(
            "/app/api/v2/invitation/app/inviteModel",
            page("邀请好友", "<a href=\"http://www.api-server.example/\">邀请好友一起看短视频，注册即领金币</a>"),
            "/privacy/", page("隐私政策", "我们只收集提供服务所需的信息，不会出售给任何第三方。"),
            "/userpolicy/app/", page("用户协议", "使用本应用即表示您同意遵守本协议和相关法律法规。"));
    private static HttpServer http;
    private static HttpsServer https;
    private static ExecutorService pool;
    private static Store store;
    /**
     * Tests' switch for a failing backend: 0 answers as above; an HTTP status (e.g. 500) answers every request with
     * it and no body; -1 drops every connection unanswered (a network failure). AppTestRunner resets it to 0.
     */
    public static volatile int failing;
    /** the paths of requests that carried a login token over plain http (AppTestRunner fails a test that sends one) */
    public static final Set<String> CLEARTEXT_TOKENS = ConcurrentHashMap.newKeySet();

    /** One endpoint: returns the reply's result, or throws {@link Refused}. */
    public interface Route {
        Object handle(Req req) throws Exception;
    }

    /** A refused request: success:false, code 500 and this message. */
    public static class Refused extends Exception {
        public Refused(String message) {
            super(message);
        }
    }

    private StubServer() {}

    private static String page(String title, String line) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + line + "</p></body></html>";
    }

    public static synchronized Store store() {
        return store;
    }

    public static synchronized void startOnce() throws Exception {
        if (http != null) return;
        store = new Store(System.getProperty("stub.seed", "stubs/server/seed.json"));
        ROUTES.clear();
        CoreRoutes.register(ROUTES);
        DetailRoutes.register(ROUTES);
        AccountRoutes.register(ROUTES);
        MeRoutes.register(ROUTES);
        VideoRoutes.register(ROUTES);
        CommentRoutes.register(ROUTES);
        MoneyRoutes.register(ROUTES);
        ProfileRoutes.register(ROUTES);
        FindRoutes.register(ROUTES);
        StartRoutes.register(ROUTES);
        InetAddress lo = InetAddress.getByName(System.getProperty("stub.bind", "127.0.0.1"));
        int httpPort = Integer.getInteger("stub.http.port", 80), httpsPort = Integer.getInteger("stub.https.port", 443);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; });
        http = HttpServer.create(new InetSocketAddress(lo, httpPort), 50);
        http.createContext("/", StubServer::handle);
        http.setExecutor(pool);
        // the build's self-signed certificate (keytool, generate-test-resources), also the app JVM's trust store
        String ks = System.getProperty("stub.keystore", System.getProperty("javax.net.ssl.trustStore"));
        char[] pw = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        KeyStore keys = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(ks)) { keys.load(in, pw); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(keys, pw);
        // SunJSSE pinned and set up now, before Robolectric puts Conscrypt first among the providers
        SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        ssl.init(kmf.getKeyManagers(), null, null);
        ssl.createSSLEngine();
        https = HttpsServer.create(new InetSocketAddress(lo, httpsPort), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", StubServer::handle);
        https.setExecutor(pool);
        http.start();
        https.start();
        System.out.println("[stub] listening on " + lo.getHostAddress() + ":" + httpPort + " and :" + httpsPort);
    }

    public static synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        https.stop(0);
        pool.shutdownNow();
        http = null;
        https = null;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try (ex) {
            if (failing < 0) return;
            if (failing > 0) {
                ex.sendResponseHeaders(failing, -1);
                return;
            }
            Req req = new Req(ex, store);
            if (req.token != null && !req.token.isEmpty() && !(ex instanceof HttpsExchange)) CLEARTEXT_TOKENS.add(req.path);
            byte[] body;
            String type = "application/json; charset=utf-8";
            byte[] file = req.path.startsWith("sys/common/static/") ? store.file(req.path.substring(18)) : null;
            String page = PAGES.get(ex.getRequestURI().getPath());
            if (file != null) {
                body = file;
                type = Store.contentType(req.path);
            } else if (page != null) {
                body = page.getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                JsonObject o = new JsonObject();
                Route route = ROUTES.get(req.path);
                try {
                    if (route == null) throw new Refused("no such endpoint: " + req.path);
                    Object result;
                    synchronized (store) {
                        result = route.handle(req);
                    }
                    o.addProperty("success", true);
                    o.addProperty("code", 200);
                    o.addProperty("message", result instanceof String ? (String) result : "操作成功");
                    o.add("result", GSON.toJsonTree(result));
                } catch (Refused r) {
                    o.addProperty("success", false);
                    o.addProperty("code", 500);
                    o.addProperty("message", r.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    o.addProperty("success", false);
                    o.addProperty("code", 500);
                    o.addProperty("message", String.valueOf(e));
                }
                body = GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
            }
            System.out.println("[stub] " + ex.getRequestMethod() + " " + req.host + ex.getRequestURI() + " -> " + body.length + " bytes");
            ex.getResponseHeaders().set("Content-Type", type);
            boolean head = "HEAD".equals(ex.getRequestMethod());
            ex.sendResponseHeaders(200, head ? -1 : body.length);
            if (!head) try (OutputStream out = ex.getResponseBody()) { out.write(body); }
        }
    }
}
