/*
 * Read-only holder of a success flag and a page result with a total and a records list. Each
 * record has ids, image, title, author name and avatar, and three counters. setLikeNum is the only
 * setter; it changes a record in place, so every holder of that same record object sees the new
 * count.
 */
package com.example.leagues.bean;

import java.util.List;

public class DynamelistBean {
    private boolean success;
    private ResultBean result;

    public boolean isSuccess() {
        return success;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Stored apart from records.size(); nothing here checks that the two agree.
         */
        private int total;
        private List<RecordsBean> records;

        public int getTotal() {
            return total;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            private String id;
            private String tableName;
            private String img;
            private String title;
            private String authorName;
            private String authorAvatar;
            /**
             * The three counters are plain ints and stay 0 if never set.
             */
            private int likeNum;
            private int commentNum;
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

            public int getLikeNum() {
                return likeNum;
            }

            public void setLikeNum(int likeNum) {
                this.likeNum = likeNum;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public int getShareNum() {
                return shareNum;
            }
        }
    }
}
