/*
 * Holds a reply of an int code plus a list of results, each describing one video item: ids, author
 * name and avatar, title, video and cover image URLs, an int star and comment count, and two
 * string flags.
 */
package com.example.leagues.bean;

import java.util.List;

public class VideosBean {
    private int code;
    /**
     * A list, unlike the single result of VideoWomenBean.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String id;
        private String tableName;
        private String authorId;
        private String authorName;
        private String avatar;
        private String title;
        private String videoUrl;
        private String videoImgUrl;
        /**
         * Called star here, where VideoWomenBean has likeNum; each bean keeps its own field names.
         */
        private int star;
        private int commentNum;
        /**
         * likeType and attentionType are strings, null when absent, standing where other beans
         * have Flag fields.
         */
        private String likeType;
        private String attentionType;

        public String getId() {
            return id;
        }

        public String getTableName() {
            return tableName;
        }

        public String getAuthorId() {
            return authorId;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getTitle() {
            return title;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getVideoImgUrl() {
            return videoImgUrl;
        }

        public int getStar() {
            return star;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public String getLikeType() {
            return likeType;
        }

        public String getAttentionType() {
            return attentionType;
        }
    }
}
