package com.example.leagues.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The find tab: the discover data (the seed's "categories", each with its first items), a category's videos, the
 * jokes and pictures lists, joke and picture details (each opening counts a view; the item like is DetailRoutes').
 * The lists take no page number: each call gives the caller the next batch, from the start again after the last
 * item. Jokes are table "mm_jokes", pictures "mm_photo", category videos "mm_discover_video" (with their
 * "categoryType").
 */
final class FindRoutes {
    static final String JOKES = "mm_jokes";
    static final String PHOTOS = "mm_photo";
    static final String VIDEOS = "mm_discover_video";
    /** how many items a category shows on the discover page */
    static final int SHOWN = 4;
    /** where each caller's next batch of a list starts, by list and token */
    private static final Map<String, Integer> cursors = new HashMap<>();

    private FindRoutes() {}

    static void register(Map<String, StubServer.Route> r) {
        r.put("discover/openApi/getDiscoverData", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : req.store().array("categories")) {
                JsonObject c = e.getAsJsonObject();
                List<JsonObject> all = items(req, c.get("table").getAsString(), c.get("categoryType").getAsInt());
                JsonArray shown = new JsonArray();
                for (int i = 0; i < Math.min(SHOWN, all.size()); i++) shown.add(shown(req, all.get(i)));
                JsonObject o = new JsonObject();
                o.addProperty("categoryName", c.get("categoryName").getAsString());
                o.addProperty("categoryType", c.get("categoryType").getAsInt());
                o.add("discoverItemList", shown);
                out.add(o);
            }
            return out;
        });
        r.put("mm/discover/video/openApi/list", req -> {
            int type = Integer.parseInt(req.need("categoryType"));
            return batch(req, "videos" + type, items(req, VIDEOS, type));
        });
        r.put("mmJokes/openApi/list", req -> batch(req, JOKES, req.store().table(JOKES)));
        r.put("mmPhoto/openApi/list", req -> batch(req, PHOTOS, req.store().table(PHOTOS)));
        r.put("mmJokes/openApi/details", FindRoutes::details);
        r.put("mmPhoto/openApi/details", FindRoutes::details);
    }

    /** the items of a table; for category videos only those of the category type */
    private static List<JsonObject> items(Req req, String table, int categoryType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : req.store().table(table)) {
            if (!table.equals(VIDEOS) || VideoRoutes.str(o, "categoryType").equals(String.valueOf(categoryType))) out.add(o);
        }
        return out;
    }

    /** the caller's next pageSize items of the list, then the cursor moves past them */
    private static List<JsonObject> batch(Req req, String list, List<JsonObject> all) {
        int size = Math.min(req.num("pageSize", 10), all.size());
        String key = list + "|" + req.token;
        int from = cursors.getOrDefault(key, 0) % Math.max(1, all.size());
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < size; i++) out.add(shown(req, all.get((from + i) % all.size())));
        cursors.put(key, from + size);
        return out;
    }

    /** an item as the lists send it: with its author and counts */
    static JsonObject shown(Req req, JsonObject item) {
        Store.Account author = req.store().accounts.get(item.get("authorId").getAsString());
        JsonObject o = item.deepCopy();
        o.addProperty("authorName", author.nickname);
        o.addProperty("authorAvatar", VideoRoutes.media(author.avatar));
        o.addProperty("commentNum", CommentRoutes.count(req.store(), item.get("tableName").getAsString(), item.get("id").getAsString()));
        return o;
    }

    /** a joke or picture opened: one view more; with the caller's like and follow state */
    private static Object details(Req req) throws StubServer.Refused {
        JsonObject item = req.store().item(req.need("tableName"), req.need("id"));
        item.addProperty("pageView", item.get("pageView").getAsInt() + 1);
        Store.Account me = req.user();
        JsonObject o = shown(req, item);
        o.addProperty("userLikeFlag", me != null && me.likes.contains(req.get("tableName") + ":" + req.get("id")) ? "1" : "0");
        o.addProperty("userAttentionAuthorFlag", me != null && me.follows.contains(item.get("authorId").getAsString()) ? "1" : "0");
        return o;
    }
}
