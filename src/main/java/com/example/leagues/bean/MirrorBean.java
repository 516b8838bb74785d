/*
 * Read-only holder of a success flag and one result whose fields match JokeDetailsBean.ResultBean
 * in name and type. The two are separate types, though, so one cannot be passed where the other is
 * expected. Counts default to 0 and Strings to null if never set.
 */
package com.example.leagues.bean;

public class MirrorBean {
    private boolean success;
    private ResultBean result;

    public boolean isSuccess() {
        return success;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String authorId;
        private String authorAvatar;
        private String authorName;
        private String img;
        private String title;
        /**
         * Kept as a String and not parsed here.
         */
        private String createTime;
        private int pageView;
        private int commentNum;
        private int likeNum;
        /**
         * Both flags are Strings whose values are not interpreted in this class.
         */
        private String userLikeFlag;
        private String userAttentionAuthorFlag;

        public String getAuthorId() {
            return authorId;
        }

        public String getAuthorAvatar() {
            return authorAvatar;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getImg() {
            return img;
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
