package com.example.leagues.stub;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The video feeds (recommended and following), follows, likes, the viewing track, share information and the
 * share / watched-ad task reports. Each task report is kept as an item of table "mm_task_record".
 */
final class VideoRoutes {
    static final String VIDEO = "mm_video";
    static final String TASK_RECORD = "mm_task_record";
    /** where relative media paths are served */
    static final String MEDIA = "http://www.media-files.example/app/";

    private VideoRoutes() {}

    static void register(Map<String, StubServer.Route> r) {
        r.put("videoPlayRules/openApi/videoPlayList", req -> {
            List<JsonObject> all = req.store().table(VIDEO);
            int pageSize = req.num("pageSize", 10), from = (req.num("pageNo", 1) - 1) * pageSize;
            List<JsonObject> page = new ArrayList<>();
            for (int i = from; i < Math.min(all.size(), from + pageSize); i++) page.add(feedItem(req, all.get(i)));
            return page;
        });
        r.put("videoPlayRules/getHomeAttention", req -> {
            Store.Account me = req.login();
            List<JsonObject> page = new ArrayList<>();
            for (JsonObject v : req.store().table(VIDEO)) {
                if (me.follows.contains(v.get("authorId").getAsString())) page.add(feedItem(req, v));
            }
            return page;
        });
        r.put("videoPlayRules/setAttention", req -> {
            Store.Account me = req.login();
            String authorId = req.need("authorId");
            if (!req.store().accounts.containsKey(authorId)) throw new StubServer.Refused("作者不存在");
            if ("0".equals(req.get("type"))) {
                me.follows.remove(authorId);
                return "取消关注";
            }
            if (authorId.equals(me.id)) throw new StubServer.Refused("不能关注自己");
            me.follows.add(authorId);
            record(req, me, "guan_zhu");
            return "关注成功";
        });
        r.put("videoPlayRules/like", req -> {
            Store.Account me = req.login();
            JsonObject item = req.store().item(req.need("tableName"), req.need("id"));
            String key = req.get("tableName") + ":" + req.get("id");
            int star = item.has("star") ? item.get("star").getAsInt() : 0;
            if ("1".equals(req.get("userLikeFlag"))) {
                if (me.likes.add(key)) item.addProperty("star", star + 1);
                record(req, me, "dian_zan");
                return "点赞成功";
            }
            if (me.likes.remove(key)) item.addProperty("star", star - 1);
            return "取消点赞";
        });
        r.put("personalDetails/setTrack", req -> {
            Store.Account me = req.login();
            req.store().item(req.need("tableName"), req.need("id"));
            String key = req.get("tableName") + ":" + req.get("id");
            me.track.remove(key);
            me.track.add(key);
            return "操作成功";
        });
        StubServer.Route shareInfo = req -> {
            JsonObject item = req.store().item(req.need("tableName"), req.need("id"));
            Store.Account author = req.store().accounts.get(str(item, "authorId"));
            JsonObject o = new JsonObject();
            o.addProperty("title", str(item, "title"));
            o.addProperty("msg", "来自@" + (author == null ? "联盟" : author.nickname) + "的分享，快来看看");
            o.addProperty("url", "http://www.leagues.example/app/share?id=" + req.get("id") + "&tableName=" + req.get("tableName"));
            o.addProperty("img", MEDIA + "sys/common/static/share_" + req.get("id") + ".png");
            return o;
        };
        r.put("api/v3/weChat/share/youshi/videoShare", shareInfo);
        r.put("api/v3/weChat/share/youshi/share", shareInfo);
        r.put("mmTask/share/friend", req -> {
            record(req, req.login(), "fen_xiang_hao_you");
            return "分享成功";
        });
        r.put("mmTask/share/circle", req -> {
            record(req, req.login(), "fen_xiang_peng_you_quan");
            return "分享朋友圈成功";
        });
        r.put("mmTask/openApi/seeAdvertisementV2", req -> {
            record(req, req.user(), "guang_gao");
            return "操作成功";
        });
    }

    /** a video as the feeds send it: with its author, counts and the caller's like / follow state */
    static JsonObject feedItem(Req req, JsonObject v) {
        Store.Account me = req.user();
        Store.Account author = req.store().accounts.get(v.get("authorId").getAsString());
        JsonObject o = v.deepCopy();
        o.addProperty("authorName", author.nickname);
        o.addProperty("avatar", media(author.avatar));
        o.addProperty("commentNum", CommentRoutes.count(req.store(), v.get("tableName").getAsString(), v.get("id").getAsString()));
        o.addProperty("likeType", me != null && me.likes.contains(v.get("tableName").getAsString() + ":" + v.get("id").getAsString()) ? "1" : "0");
        o.addProperty("attentionType", me != null && me.follows.contains(author.id) ? "1" : "0");
        return o;
    }

    /** a stored path as a full URL under the media host ("" stays "") */
    static String media(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : MEDIA + path;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** keeps one task report (share, ad watched, follow, like, gift) of the account (or of nobody) */
    static void record(Req req, Store.Account who, String type) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", who == null ? "" : who.id);
        o.addProperty("type", type);
        o.addProperty("channel", req.get("channel") == null ? "" : req.get("channel"));
        o.addProperty("createTime", now());
        req.store().add(TASK_RECORD, o);
    }
}
