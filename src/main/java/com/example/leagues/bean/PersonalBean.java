/*
 * Holds an author profile reply: an int code plus a result with avatar, names, a brief
 * introduction, three int counts and a follow flag, read only through getters.
 */
package com.example.leagues.bean;

public class PersonalBean {
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String avatar;
        private String authorName;
        /**
         * PersonalActivity passes this as the "username" argument to both tabs, while authorName
         * is what it shows as the name.
         */
        private String username;
        private String briefIntroduction;
        private int giveLikeNum;
        private int attention;
        private int followers;
        /**
         * Kept as a string; PersonalActivity compares it to "0" to show the follow button and
         * treats any other value as already followed.
         */
        private String userAttentionAuthorFlag;

        public String getAvatar() {
            return avatar;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getUsername() {
            return username;
        }

        public String getBriefIntroduction() {
            return briefIntroduction;
        }

        public int getGiveLikeNum() {
            return giveLikeNum;
        }

        public int getAttention() {
            return attention;
        }

        public int getFollowers() {
            return followers;
        }

        public String getUserAttentionAuthorFlag() {
            return userAttentionAuthorFlag;
        }
    }
}
