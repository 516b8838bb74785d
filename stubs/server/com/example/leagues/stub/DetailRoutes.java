package com.example.leagues.stub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The detail screens: an item (video, or any table) by id and table, a post (its pictures and background music) by
 * id, each with its author, counts and the caller's like / follow state, its page views counted; the detail
 * screens' like; an author's home page and the pages of the author's works and likes.
 */
final class DetailRoutes {
    private DetailRoutes() {}

    static void register(Map<String, StubServer.Route> r) {
        r.put("mm/discover/video/openApi/details", req -> detail(req, req.store().item(req.need("tableName"), req.need("id"))));
        r.put("dynamicTable/openApi/queryById", req -> detail(req, req.store().item(ProfileRoutes.POSTS, req.need("id"))));
        // the feed's like (videoPlayRules/like, counted in "star"); posts keep their count as likeNum as well
        r.put("mm/discover/video/like", req -> {
            JsonObject item = req.store().item(req.need("tableName"), req.need("id"));
            if (!item.has("star")) item.addProperty("star", likes(item));
            // a card has no like state: a second like of the same item is refused rather than counted again
            if ("1".equals(req.get("userLikeFlag")) && req.login().likes.contains(req.get("tableName") + ":" + req.get("id"))) {
                throw new StubServer.Refused("已经点过赞了");
            }
            Object reply = r.get("videoPlayRules/like").handle(req);
            if (item.has("likeNum")) item.addProperty("likeNum", item.get("star").getAsInt());
            return reply;
        });
        r.put("videoPlayRules/openApi/personalHomepage", req -> {
            Store.Account author = author(req);
            Store.Account me = req.user();
            JsonObject o = ProfileRoutes.profile(author, req.store());
            int likes = 0;
            for (JsonObject item : works(req.store(), author.id)) likes += likes(item);
            o.addProperty("giveLikeNum", likes);
            o.addProperty("avatar", VideoRoutes.media(author.avatar));
            o.addProperty("username", username(author));
            o.addProperty("userAttentionAuthorFlag", me != null && me.follows.contains(author.id) ? "1" : "0");
            return o;
        });
        // type 0: the author's works, 1: the works the author liked; newest first, as the work grids show them
        r.put("videoPlayRules/openApi/getDynamicStateAndLike", req -> {
            Store.Account author = author(req);
            List<JsonObject> all = new ArrayList<>();
            if (req.need("type").equals("0")) {
                all.addAll(works(req.store(), author.id));
            } else {
                for (String key : author.likes) {
                    String table = key.substring(0, key.indexOf(':'));
                    JsonObject o = req.store().items.getOrDefault(table, Collections.emptyMap()).get(key.substring(key.indexOf(':') + 1));
                    if (o != null && !table.equals(CommentRoutes.COMMENT)) all.add(o);
                }
            }
            Collections.reverse(all);
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject o : all) {
                JsonObject rec = new JsonObject();
                rec.addProperty("id", o.get("id").getAsString());
                rec.addProperty("tableName", o.get("tableName").getAsString());
                // the cover: a video's picture, a post's pictures (comma list)
                rec.addProperty("videoUrl", o.has("videoImgUrl") ? VideoRoutes.str(o, "videoImgUrl")
                        : o.has("img") ? VideoRoutes.str(o, "img") : VideoRoutes.str(o, "videoUrl"));
                rec.addProperty("formatType", o.has("formatType") ? o.get("formatType").getAsInt() : 0);
                records.add(rec);
            }
            return ProfileRoutes.page(records, req);
        });
    }

    /** an item as the detail screens read it; each call counts a page view */
    private static JsonObject detail(Req req, JsonObject item) {
        Store.Account me = req.user();
        Store.Account author = req.store().accounts.get(VideoRoutes.str(item, "authorId"));
        String table = item.get("tableName").getAsString(), id = item.get("id").getAsString();
        item.addProperty("pageView", (item.has("pageView") ? item.get("pageView").getAsInt() : 0) + 1);
        JsonObject o = item.deepCopy();
        o.addProperty("authorName", author.nickname);
        o.addProperty("authorUsername", username(author));
        // none when the author has no avatar (the screens test for null)
        o.remove("authorAvatar");
        if (!author.avatar.isEmpty()) o.addProperty("authorAvatar", VideoRoutes.media(author.avatar));
        o.addProperty("commentNum", CommentRoutes.count(req.store(), table, id));
        o.addProperty("likeNum", likes(item));
        o.addProperty("userLikeFlag", me != null && me.likes.contains(table + ":" + id) ? "1" : "0");
        o.addProperty("userAttentionAuthorFlag", me != null && me.follows.contains(author.id) ? "1" : "0");
        if (!o.has("createTime")) o.addProperty("createTime", "");
        return o;
    }

    private static Store.Account author(Req req) throws StubServer.Refused {
        Store.Account author = req.store().accounts.get(req.need("authorId"));
        if (author == null) throw new StubServer.Refused("作者不存在");
        return author;
    }

    /** the items the account published, in store order */
    static List<JsonObject> works(Store store, String authorId) {
        List<JsonObject> out = new ArrayList<>();
        for (Map<String, JsonObject> table : store.items.values()) {
            for (JsonObject o : table.values()) if (authorId.equals(VideoRoutes.str(o, "authorId"))) out.add(o);
        }
        return out;
    }

    /** an item's like count: the feed's "star", or a post's likeNum */
    private static int likes(JsonObject item) {
        return item.has("star") ? item.get("star").getAsInt() : item.has("likeNum") ? item.get("likeNum").getAsInt() : 0;
    }

    /** the login name the screens compare with their own "username": the phone, or the id of a seeded author */
    private static String username(Store.Account a) {
        return a.phone != null ? a.phone : a.id;
    }
}
