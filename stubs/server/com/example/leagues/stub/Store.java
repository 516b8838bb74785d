package com.example.leagues.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * The stand-in's in-memory data: accounts and their tokens, the content items (videos, posts, jokes, pictures …)
 * by table and id, uploaded files, and the statistics calls it recorded. Seeded from a JSON data file; numbered
 * items are made by a loop from the file's "generated" templates.
 */
public final class Store {
    public final JsonObject seed;
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    /** items by table name, then by id, in seed order */
    public final Map<String, Map<String, JsonObject>> items = new LinkedHashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();
    /** path and parameters of every statistics call */
    public final List<String> calls = new ArrayList<>();
    /** the last SMS code sent, by "phone:smsmode" */
    public final Map<String, String> smsCodes = new HashMap<>();
    private int nextId = 1000;

    /** A user or an author. */
    public static final class Account {
        public String id;
        public String phone;
        public String password;
        public String nickname;
        public String avatar;
        public String sex = "1";
        public String briefIntroduction = "";
        public int coins;
        public String token;
        /** ids of the authors this account follows */
        public final Set<String> follows = new LinkedHashSet<>();
        /** "table:id" of the items it liked */
        public final Set<String> likes = new LinkedHashSet<>();
        /** "table:id" of the items it viewed, newest last */
        public final Set<String> track = new LinkedHashSet<>();
    }

    Store(String seedFile) throws IOException {
        seed = StubServer.GSON.fromJson(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8), JsonObject.class);
        for (JsonElement e : array("authors")) {
            JsonObject o = e.getAsJsonObject();
            Account a = new Account();
            a.id = o.get("id").getAsString();
            a.nickname = o.get("nickname").getAsString();
            a.avatar = o.get("avatar").getAsString();
            a.briefIntroduction = o.get("briefIntroduction").getAsString();
            accounts.put(a.id, a);
        }
        JsonObject seeded = seed.getAsJsonObject("items");
        for (String table : seeded.keySet()) {
            for (JsonElement e : seeded.getAsJsonArray(table)) add(table, e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : array("generated")) {
            JsonObject g = e.getAsJsonObject();
            String table = g.get("table").getAsString();
            int authors = array("authors").size();
            for (int n = 1; n <= g.get("count").getAsInt(); n++) {
                String text = g.get("template").toString().replace("{n}", String.valueOf(n))
                        .replace("{author}", array("authors").get(n % authors).getAsJsonObject().get("id").getAsString());
                add(table, StubServer.GSON.fromJson(text, JsonObject.class));
            }
        }
    }

    public JsonArray array(String key) {
        return seed.has(key) ? seed.getAsJsonArray(key) : new JsonArray();
    }

    public String newId() {
        return String.valueOf(++nextId);
    }

    /** stores an item under its table; gives it an id and tableName when it has none */
    public JsonObject add(String table, JsonObject item) {
        if (!item.has("id")) item.addProperty("id", newId());
        item.addProperty("tableName", table);
        items.computeIfAbsent(table, t -> new LinkedHashMap<>()).put(item.get("id").getAsString(), item);
        return item;
    }

    public List<JsonObject> table(String table) {
        return new ArrayList<>(items.getOrDefault(table, new LinkedHashMap<>()).values());
    }

    /** the item of that table and id; refused when there is none */
    public JsonObject item(String table, String id) throws StubServer.Refused {
        JsonObject o = items.getOrDefault(table, new LinkedHashMap<>()).get(id);
        if (o == null) throw new StubServer.Refused("未找到对应数据");
        return o;
    }

    public Account byPhone(String phone) {
        for (Account a : accounts.values()) if (phone.equals(a.phone)) return a;
        return null;
    }

    /** the last SMS code sent to the phone in that smsmode, or null */
    public synchronized String smsCode(String phone, int smsmode) {
        return smsCodes.get(phone + ":" + smsmode);
    }

    public Account byToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : accounts.get(id);
    }

    public Account register(String phone, String password) {
        Account a = new Account();
        a.id = newId();
        a.phone = phone;
        a.password = password;
        a.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        a.avatar = "";
        accounts.put(a.id, a);
        return a;
    }

    /** a new token for the account (the old one stays valid until it logs in again) */
    public String login(Account a) {
        if (a.token != null) tokens.remove(a.token);
        a.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(a.token, a.id);
        return a.token;
    }

    public synchronized int callCount(String prefix) {
        int n = 0;
        for (String c : calls) if (c.startsWith(prefix)) n++;
        return n;
    }

    /** an uploaded file, or a plain solid placeholder image for any image name */
    public byte[] file(String name) throws IOException {
        byte[] f = files.get(name);
        if (f != null || !name.matches("(?i).*\\.(png|jpe?g|gif|webp)$")) return f;
        int rgb = 0x404040 | (name.hashCode() & 0x7f7f7f);
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.matches(".*\\.(png|jpe?g|gif|webp)$")) return "image/png";
        if (p.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }
}
