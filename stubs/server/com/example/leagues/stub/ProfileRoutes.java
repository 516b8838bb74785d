package com.example.leagues.stub;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * My profile (read, avatar, sex, name, brief introduction), uploads (multipart, served under sys/common/static/),
 * the music list and posts: adding one to the posts table "dynamic_table" and the posts feed that lists it.
 */
final class ProfileRoutes {
    /** the posts table: dynamicTable/add stores here, the posts feed (dynamicTable/openApi/getDynamicList) lists it */
    static final String POSTS = "dynamic_table";
    static final String MUSIC = "mm_music";

    private ProfileRoutes() {}

    static void register(Map<String, StubServer.Route> r) {
        r.put("api/v1/taskReceive/upload", ProfileRoutes::upload);
        r.put("personalDetails/getSelfIntroduction", req -> profile(req.login(), req.store()));
        r.put("personalDetails/setAvatar", req -> {
            req.login().avatar = req.need("avatar");
            return "头像修改成功";
        });
        r.put("personalDetails/setSex", req -> {
            String sex = req.need("sex");
            if (!sex.equals("0") && !sex.equals("1")) throw new StubServer.Refused("性别参数错误");
            req.login().sex = sex;
            return "性别修改成功";
        });
        r.put("personalDetails/setName", req -> {
            req.login().nickname = req.need("name");
            return "昵称修改成功";
        });
        r.put("personalDetails/setBriefIntroduction", req -> {
            req.login().briefIntroduction = req.need("briefIntroduction");
            return "简介修改成功";
        });
        r.put("mmMusic/list", req -> page(req.store().table(MUSIC), req));
        r.put("dynamicTable/add", ProfileRoutes::addPost);
        r.put("dynamicTable/openApi/getDynamicList", req -> {
            List<JsonObject> posts = new ArrayList<>();
            // with the author's name and picture and the comment count, as the feed's cards show them
            for (JsonObject post : req.store().table(POSTS)) posts.add(FindRoutes.shown(req, post));
            Collections.reverse(posts);
            return page(posts, req);
        });
    }

    static JsonObject profile(Store.Account a, Store store) {
        int likes = 0, followers = 0;
        for (Map<String, JsonObject> table : store.items.values()) {
            for (JsonObject item : table.values()) {
                if (item.has("authorId") && item.get("authorId").getAsString().equals(a.id) && item.has("likeNum")) {
                    likes += item.get("likeNum").getAsInt();
                }
            }
        }
        for (Store.Account other : store.accounts.values()) if (other.follows.contains(a.id)) followers++;
        JsonObject o = new JsonObject();
        o.addProperty("avatar", a.avatar);
        o.addProperty("authorName", a.nickname);
        o.addProperty("sex", a.sex);
        o.addProperty("briefIntroduction", a.briefIntroduction);
        o.addProperty("giveLikeNum", likes);
        o.addProperty("attention", a.follows.size());
        o.addProperty("followers", followers);
        return o;
    }

    /** {total, records} of page pageNo (from 1) of pageSize items */
    static JsonObject page(List<JsonObject> all, Req req) {
        int size = req.num("pageSize", 10), no = req.num("pageNo", 1);
        JsonObject o = new JsonObject();
        o.addProperty("total", all.size());
        o.add("records", StubServer.GSON.toJsonTree(size < 0 ? all
                : all.subList(Math.min(all.size(), (no - 1) * size), Math.min(all.size(), no * size))));
        return o;
    }

    /** stores the multipart part "file" and answers its URL (under sys/common/static/) as the message */
    private static Object upload(Req req) throws StubServer.Refused {
        req.login();
        int b = req.contentType.indexOf("boundary=");
        if (!req.contentType.startsWith("multipart/") || b < 0) throw new StubServer.Refused("请上传文件");
        String boundary = "--" + req.contentType.substring(b + 9).replace("\"", "");
        // ISO-8859-1 maps every byte to one char, so the file's bytes come back unchanged
        String body = new String(req.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) continue;
            String head = part.substring(0, end);
            int f = head.indexOf("filename=\"");
            if (!head.contains("name=\"file\"") || f < 0) continue;
            String filename = head.substring(f + 10, head.indexOf('"', f + 10)).replaceAll("[^A-Za-z0-9._-]", "_");
            String data = part.substring(end + 4, part.length() - 2);
            String name = "upload" + req.store().newId() + "_" + filename;
            req.store().files.put(name, data.getBytes(StandardCharsets.ISO_8859_1));
            return "http://" + req.host + "/app/sys/common/static/" + name;
        }
        throw new StubServer.Refused("请上传文件");
    }

    /** a post of the logged-in user from {photo, song, dynamicContent}: each is required, the song must exist */
    private static Object addPost(Req req) throws StubServer.Refused {
        Store.Account a = req.login();
        JsonObject in = req.json();
        List<String> missing = new ArrayList<>();
        for (String key : new String[] {"photo", "song", "dynamicContent"}) {
            if (!in.has(key) || in.get(key).getAsString().trim().isEmpty()) missing.add(key);
        }
        if (!missing.isEmpty()) throw new StubServer.Refused(String.join(",", missing) + "不能为空");
        JsonObject song = req.store().item(MUSIC, in.get("song").getAsString());
        String photo = in.get("photo").getAsString();
        JsonObject post = new JsonObject();
        post.addProperty("authorId", a.id);
        post.addProperty("authorUsername", a.phone);
        post.addProperty("authorName", a.nickname);
        post.addProperty("authorAvatar", a.avatar);
        post.addProperty("img", photo);
        post.addProperty("videoUrl", photo);
        post.addProperty("formatType", 4);
        post.addProperty("title", in.get("dynamicContent").getAsString());
        post.addProperty("song", song.get("id").getAsString());
        post.addProperty("audioUrl", song.get("url").getAsString());
        post.addProperty("createTime", VideoRoutes.now());
        post.addProperty("pageView", 0);
        post.addProperty("likeNum", 0);
        post.addProperty("commentNum", 0);
        post.addProperty("shareNum", 0);
        req.store().add(POSTS, post);
        return "发布成功";
    }
}
