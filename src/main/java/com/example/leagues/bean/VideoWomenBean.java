/*
 * Holds a reply of a success flag plus one result describing a single item: its id, tableName and
 * author, video and audio URLs, title, createTime, three int counts and two string flags, all read
 * through getters.
 */
package com.example.leagues.bean;

public class VideoWomenBean {
    private boolean success;
    private ResultBean result;

    public boolean isSuccess() {
        return success;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * One object, not a list, unlike the result of WomenBean.
     */
    public static class ResultBean {
        private String id;
        private String tableName;
        private String authorId;
        private String videoUrl;
        private String audioUrl;
        private String authorAvatar;
        private String authorName;
        private String title;
        private String createTime;
        /**
         * The three counts pageView, commentNum and likeNum are ints that stay 0 when the reply
         * omits them.
         */
        private int pageView;
        private int commentNum;
        private int likeNum;
        /**
         * Both the like and follow flags are strings rather than booleans, so they stay null, not
         * false, when absent.
         */
        private String userLikeFlag;
        private String userAttentionAuthorFlag;

        public String getId() {
            return id;
        }

        public String getTableName() {
            return tableName;
        }

        public String getAuthorId() {
            return authorId;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public String getAuthorAvatar() {
            return authorAvatar;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getPageView() {
            return pageView;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public String getUserLikeFlag() {
            return userLikeFlag;
        }

        public String getUserAttentionAuthorFlag() {
            return userAttentionAuthorFlag;
        }
    }
}
