/*
 * Read-only holder of a success flag and a list of categories, each with a name, an int type and
 * its own item list. Items carry ids, image, video URL, title, author name and avatar, view,
 * comment, like and share counts, and a duration. setLikeNum is the only setter, so the like count
 * is the one value a caller can change on an item, and it changes in place.
 */
package com.example.leagues.bean;

import java.util.List;

public class FindBean {
    private boolean success;
    private List<ResultBean> result;

    public boolean isSuccess() {
        return success;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String categoryName;
        /**
         * Stored as a plain int; nothing in this class maps it to a kind of category.
         */
        private int categoryType;
        /**
         * Each category has its own list, which may be null or empty.
         */
        private List<DiscoverItemListBean> discoverItemList;

        public String getCategoryName() {
            return categoryName;
        }

        public int getCategoryType() {
            return categoryType;
        }

        public List<DiscoverItemListBean> getDiscoverItemList() {
            return discoverItemList;
        }

        public static class DiscoverItemListBean {
            private String id;
            private String tableName;
            private String img;
            private String videoUrl;
            private String title;
            private String authorName;
            private String authorAvatar;
            /**
             * The four counts are ints and stay 0 if never set.
             */
            private int pageView;
            private int commentNum;
            private int likeNum;
            private int shareNum;
            /**
             * A plain int; this class fixes no unit for it.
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

            public void setLikeNum(int likeNum) {
                this.likeNum = likeNum;
            }

            public int getShareNum() {
                return shareNum;
            }

            public int getDuration() {
                return duration;
            }
        }
    }
}
