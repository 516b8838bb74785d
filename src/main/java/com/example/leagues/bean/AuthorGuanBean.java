/*
 * Read-only holder of a code and a list of entries, each with an id, a name and an avatar string.
 * getResult returns the stored list itself, which may be null.
 */
package com.example.leagues.bean;

import java.util.List;

public class AuthorGuanBean {
    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String authorId;
        private String authorName;
        private String avatar;

        public String getAuthorId() {
            return authorId;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
