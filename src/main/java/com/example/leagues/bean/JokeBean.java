/*
 * Read-only holder of a success flag and a flat list of items, with no paging total, unlike
 * DynamelistBean. Each item has ids, image, title, author name and avatar, and view, comment, like
 * and share counts. setLikeNum is the only setter, so the like count is the one value a caller can
 * change on an item.
 */
package com.example.leagues.bean;

import java.util.List;

public class JokeBean {
    private boolean success;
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
        private String title;
        private String authorName;
        private String authorAvatar;
        /**
         * The four counts are plain ints and stay 0 if never set.
         */
        private int pageView;
        private int commentNum;
        private int likeNum;
        private int shareNum;

        public String getId() {
            return id;
        }

        public String getTableName() {
            return tableName;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getAuthorAvatar() {
            return authorAvatar;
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

        /**
         * Changes only this object's count; other copies of the same item are not touched.
         */
        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public int getShareNum() {
            return shareNum;
        }
    }
}
