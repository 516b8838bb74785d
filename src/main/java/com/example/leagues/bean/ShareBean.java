/*
 * Holds a reply of a success flag plus a result with four strings, msg, title, url and img,
 * exposed only through getters.
 */
package com.example.leagues.bean;

public class ShareBean {
    private boolean success;
    /**
     * Null when not set, so callers of getResult must check it before reading.
     */
    private ResultBean result;

    public boolean isSuccess() {
        return success;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String msg;
        private String title;
        private String url;
        private String img;

        public String getMsg() {
            return msg;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getImg() {
            return img;
        }
    }
}
