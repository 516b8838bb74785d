package com.example.leagues.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Comments of any item (video, post, joke, picture): pages of top-level comments, newest first, each with its
 * replies (oldest first); posting a comment or a reply (parentId); liking a comment. A comment is an item of
 * table "mm_comment" with belongId / belongTable (the item), parentId and rootId (the top-level comment it
 * answers, "" for a top-level one), userId, comment, createTime and starNum.
 */
final class CommentRoutes {
    static final String COMMENT = "mm_comment";

    private CommentRoutes() {}

    static void register(Map<String, StubServer.Route> r) {
        r.put("api/MmComment/openApi/pageByBelongId", req -> {
            Store.Account me = req.user();
            List<JsonObject> top = new ArrayList<>();
            for (JsonObject c : req.store().table(COMMENT)) {
                if (of(c, req.need("tableName"), req.need("belongId")) && VideoRoutes.str(c, "rootId").isEmpty()) top.add(c);
            }
            Collections.reverse(top);
            int pageSize = req.num("pageSize", 10), pageNo = req.num("pageNo", 1), from = (pageNo - 1) * pageSize;
            JsonArray records = new JsonArray();
            for (int i = Math.max(0, from); i < Math.min(top.size(), from + pageSize); i++) records.add(record(req.store(), me, top.get(i)));
            JsonObject page = new JsonObject();
            page.addProperty("total", top.size());
            page.addProperty("pages", (top.size() + pageSize - 1) / pageSize);
            page.addProperty("current", pageNo);
            page.add("records", records);
            return page;
        });
        r.put("api/MmComment/add", req -> {
            Store.Account me = req.login();
            String table = req.need("tableName"), belongId = req.need("belongId");
            if (req.get("comment") == null || req.get("comment").trim().isEmpty()) throw new StubServer.Refused("评论内容不能为空");
            req.store().item(table, belongId);
            String parentId = req.get("parentId") == null ? "" : req.get("parentId");
            String rootId = "";
            if (!parentId.isEmpty()) {
                JsonObject parent = req.store().item(COMMENT, parentId);
                rootId = VideoRoutes.str(parent, "rootId").isEmpty() ? parentId : VideoRoutes.str(parent, "rootId");
            }
            JsonObject c = new JsonObject();
            c.addProperty("belongId", belongId);
            c.addProperty("belongTable", table);
            c.addProperty("parentId", parentId);
            c.addProperty("rootId", rootId);
            c.addProperty("userId", me.id);
            c.addProperty("comment", req.get("comment"));
            c.addProperty("createTime", VideoRoutes.now());
            c.addProperty("starNum", 0);
            req.store().add(COMMENT, c);
            return "评论成功";
        });
        r.put("api/MmComment/like", req -> {
            Store.Account me = req.login();
            JsonObject c = req.store().item(COMMENT, req.need("commentId"));
            String key = COMMENT + ":" + c.get("id").getAsString();
            int star = c.get("starNum").getAsInt();
            if ("1".equals(req.get("userLikeFlag"))) {
                if (me.likes.add(key)) c.addProperty("starNum", star + 1);
                return "点赞成功";
            }
            if (me.likes.remove(key)) c.addProperty("starNum", star - 1);
            return "取消点赞";
        });
    }

    /** how many comments (with replies) an item has */
    static int count(Store store, String table, String id) {
        int n = 0;
        for (JsonObject c : store.table(COMMENT)) if (of(c, table, id)) n++;
        return n;
    }

    private static boolean of(JsonObject c, String table, String id) {
        return table.equals(VideoRoutes.str(c, "belongTable")) && id.equals(VideoRoutes.str(c, "belongId"));
    }

    /** a top-level comment as the lists send it: writer, like state of the caller, replies */
    private static JsonObject record(Store store, Store.Account me, JsonObject c) {
        JsonObject o = shown(store, c);
        o.addProperty("createTime", VideoRoutes.str(c, "createTime"));
        o.addProperty("starNum", c.get("starNum").getAsInt());
        o.addProperty("userLikeFlag", me != null && me.likes.contains(COMMENT + ":" + c.get("id").getAsString()) ? "1" : "0");
        JsonArray sons = new JsonArray();
        for (JsonObject s : store.table(COMMENT)) {
            if (c.get("id").getAsString().equals(VideoRoutes.str(s, "rootId"))) sons.add(shown(store, s));
        }
        o.add("mmCommentSonVOList", sons);
        return o;
    }

    private static JsonObject shown(Store store, JsonObject c) {
        Store.Account writer = store.accounts.get(VideoRoutes.str(c, "userId"));
        JsonObject o = new JsonObject();
        o.addProperty("id", c.get("id").getAsString());
        o.addProperty("nickname", writer == null ? "" : writer.nickname);
        o.addProperty("avatar", writer == null ? "" : VideoRoutes.media(writer.avatar));
        o.addProperty("comment", VideoRoutes.str(c, "comment"));
        return o;
    }
}
