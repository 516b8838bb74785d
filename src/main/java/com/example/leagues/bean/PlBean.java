/*
 * Holds a paged reply: a success flag plus a result with total and pages counts and a list of
 * records, each a comment entry with author details, a star count, a like flag and a list of
 * nested child entries that carry only id, nickname and comment.
 */
package com.example.leagues.bean;

import java.util.List;

public class PlBean {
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
         * Both counts are plain ints kept apart from records, so records may hold only one page of
         * the total.
         */
        private int total;
        private int pages;
        private List<RecordsBean> records;

        public int getTotal() {
            return total;
        }

        public int getPages() {
            return pages;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            private String id;
            private String avatar;
            private String nickname;
            private String comment;
            private int starNum;
            private String createTime;
            private String userLikeFlag;
            /**
             * May be null when the reply has no child entries; the getter returns it as is, not an
             * empty list.
             */
            private List<MmCommentSonVOListBean> mmCommentSonVOList;

            public String getId() {
                return id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public String getComment() {
                return comment;
            }

            public int getStarNum() {
                return starNum;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getUserLikeFlag() {
                return userLikeFlag;
            }

            public List<MmCommentSonVOListBean> getMmCommentSonVOList() {
                return mmCommentSonVOList;
            }

            /**
             * Child entries have no star count, time or nested list of their own, so nesting stops
             * at one level.
             */
            public static class MmCommentSonVOListBean {
                private String id;
                private String nickname;
                private String comment;

                public String getId() {
                    return id;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getComment() {
                    return comment;
                }
            }
        }
    }
}
