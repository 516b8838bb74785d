package com.example.leagues.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** One request to the stand-in: the routed path, query and form fields, the JSON or raw body, the caller's token. */
public final class Req {
    public final String method;
    public final String host;
    /** the path without its leading prefix segment (app, api, youshi) */
    public final String path;
    public final Map<String, String> params = new HashMap<>();
    public final byte[] body;
    public final String contentType;
    public final String token;
    private final Store store;

    Req(HttpExchange ex, Store store) throws IOException {
        this.store = store;
        method = ex.getRequestMethod();
        host = ex.getRequestHeaders().getFirst("Host");
        token = ex.getRequestHeaders().getFirst("X-Access-Token");
        String raw = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
        String p = raw.startsWith("/") ? raw.substring(1) : raw;
        int slash = p.indexOf('/');
        path = URLDecoder.decode(slash < 0 ? p : p.substring(slash + 1), "UTF-8");
        parse(ex.getRequestURI().getRawQuery());
        body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        contentType = type == null ? "" : type;
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void parse(String query) throws IOException {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** a query or form field, or null */
    public String get(String key) {
        return params.get(key);
    }

    /** a required field: refused when missing or blank */
    public String need(String key) throws StubServer.Refused {
        String v = params.get(key);
        if (v == null || v.trim().isEmpty()) throw new StubServer.Refused(key + "不能为空");
        return v;
    }

    public int num(String key, int fallback) {
        String v = params.get(key);
        return v == null || v.isEmpty() ? fallback : Integer.parseInt(v);
    }

    /** the body as a JSON object (a @Body request) */
    public JsonObject json() {
        JsonElement e = StubServer.GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonElement.class);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    public Store store() {
        return store;
    }

    /** records a statistics call in the store */
    public void storeCall(String call) {
        store.calls.add(call);
    }

    /** the account of the X-Access-Token, or null */
    public Store.Account user() {
        return store.byToken(token);
    }

    /** the account of the X-Access-Token; refused without a valid one */
    public Store.Account login() throws StubServer.Refused {
        Store.Account a = user();
        if (a == null) throw new StubServer.Refused("Token失效，请重新登录");
        return a;
    }
}
