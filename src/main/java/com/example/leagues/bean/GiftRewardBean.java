/*
 * Read-only holder of a code and a list of givers. Each giver has an avatar, a nickname and a
 * nested list of gift name and quantity pairs. Any per-gift totals have to be summed by the caller
 * over these pairs.
 */
package com.example.leagues.bean;

import java.util.List;

public class GiftRewardBean {
    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String avatar;
        private String nickname;
        /**
         * May be null or empty for a giver.
         */
        private List<GiftListBean> giftList;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public List<GiftListBean> getGiftList() {
            return giftList;
        }

        public static class GiftListBean {
            private String giftName;
            /**
             * An int count for this one entry; it stays 0 if never set.
             */
            private int quantity;

            public String getGiftName() {
                return giftName;
            }

            public int getQuantity() {
                return quantity;
            }
        }
    }
}
