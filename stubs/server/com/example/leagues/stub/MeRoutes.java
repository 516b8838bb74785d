package com.example.leagues.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The me tab: my posts, likes and footprints (paged, with totals), the authors I follow, my notices by category
 * and marking them read, the invite share info.
 */
public final class MeRoutes {
    /** account id -> ids of the notices it has read */
    private static final Map<String, Set<String>> READ = new HashMap<>();

    private MeRoutes() {}

    /** whether the account has read that notice */
    public static synchronized boolean read(Store.Account a, String anntId) {
        return READ.getOrDefault(a.id, Collections.emptySet()).contains(anntId);
    }

    static void register(Map<String, StubServer.Route> r) {
        // type 0: the items I posted, 1: the items I liked, 2: the items I viewed; newest first
        r.put("personalDetails/getDynamicStateAndLikeAndTrack", req -> {
            Store.Account me = req.login();
            List<JsonObject> all = new ArrayList<>();
            String type = req.need("type");
            if (type.equals("0")) {
                for (Map<String, JsonObject> table : req.store().items.values()) {
                    for (JsonObject o : table.values()) {
                        if (o.has("authorId") && me.id.equals(o.get("authorId").getAsString())) all.add(o);
                    }
                }
                all.sort(Comparator.comparing(o -> text(o, "createTime", "")));
            } else {
                for (String key : type.equals("1") ? me.likes : me.track) {
                    int colon = key.indexOf(':');
                    // liked comments are not works
                    if (key.substring(0, colon).equals(CommentRoutes.COMMENT)) continue;
                    Map<String, JsonObject> table = req.store().items.get(key.substring(0, colon));
                    JsonObject o = table == null ? null : table.get(key.substring(colon + 1));
                    if (o != null) all.add(o);
                }
            }
            Collections.reverse(all);
            int size = req.num("pageSize", 10), from = (req.num("pageNo", 1) - 1) * size;
            JsonArray records = new JsonArray();
            for (JsonObject o : all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))) {
                JsonObject rec = new JsonObject();
                rec.addProperty("id", o.get("id").getAsString());
                rec.addProperty("tableName", o.get("tableName").getAsString());
                rec.addProperty("videoUrl", text(o, "videoImgUrl", text(o, "img", text(o, "videoUrl", ""))));
                rec.addProperty("formatType", o.has("formatType") ? o.get("formatType").getAsInt() : 0);
                records.add(rec);
            }
            JsonObject page = new JsonObject();
            page.addProperty("total", all.size());
            page.add("records", records);
            return page;
        });
        r.put("personalDetails/getFocusOnList", req -> {
            JsonArray list = new JsonArray();
            for (String id : req.login().follows) {
                Store.Account author = req.store().accounts.get(id);
                if (author == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("authorId", author.id);
                o.addProperty("authorName", author.nickname);
                o.addProperty("avatar", author.avatar);
                list.add(o);
            }
            return list;
        });
        // notices of one category (system, wallet, task …), newest first, with this account's read flag
        r.put("api/v1/notice/muAnnouncementSend/getMyAnnouncementSend", req -> {
            Store.Account me = req.login();
            String category = req.need("msgCategory");
            List<JsonObject> notices = req.store().table("notice");
            Collections.reverse(notices);
            JsonArray records = new JsonArray();
            for (JsonObject n : notices) {
                if (!category.equals(n.get("msgCategory").getAsString())) continue;
                JsonObject o = n.deepCopy();
                o.addProperty("anntId", n.get("id").getAsString());
                o.addProperty("readFlag", read(me, n.get("id").getAsString()) ? "1" : "0");
                records.add(o);
            }
            JsonObject page = new JsonObject();
            page.addProperty("total", records.size());
            page.add("records", records);
            return page;
        });
        r.put("api/v1/notice/muAnnouncementSend/editByAnntIdAndUserId", req -> {
            Store.Account me = req.login();
            String id = req.store().item("notice", req.need("anntId")).get("id").getAsString();
            synchronized (MeRoutes.class) {
                READ.computeIfAbsent(me.id, k -> new HashSet<>()).add(id);
            }
            return "操作成功";
        });
        // the invite share: title, text and picture from the seed, the link carries the inviter's id
        r.put("api/v3/weChat/share/youshi/invitation", req -> {
            Store.Account me = req.login();
            JsonObject share = req.store().seed.getAsJsonObject("invitation").deepCopy();
            share.addProperty("url", share.get("url").getAsString() + me.id);
            return share;
        });
    }

    private static String text(JsonObject o, String key, String fallback) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsString();
    }
}
