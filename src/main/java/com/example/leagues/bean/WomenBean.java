/*
 * Holds a reply of a success flag plus a list of results, each an item with id, tableName, img and
 * videoUrl, title, authorName and three ints: pageView, commentNum and duration.
 */
package com.example.leagues.bean;

import java.util.List;

public class WomenBean {
    private boolean success;
    /**
     * Null, not an empty list, when the reply has no result.
     */
    private List<ResultBean> result;

    public boolean isSuccess() {
        return success;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String id;
        private String tableName;
        private String img;
        private String videoUrl;
        private String title;
        private String authorName;
        private int pageView;
        private int commentNum;
        /**
         * An int whose unit this code does not set; it stays 0 when absent.
         */
        private int duration;

        public String getId() {
            return id;
        }

        public String getTableName() {
            return tableName;
        }

        public String getImg() {
            return img;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthorName() {
            return authorName;
        }

        public int getPageView() {
            return pageView;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public int getDuration() {
            return duration;
        }
    }
}
