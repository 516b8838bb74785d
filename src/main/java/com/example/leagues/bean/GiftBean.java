/*
 * Read-only holder of a code and a list of gifts; GiftAdapter shows each entry's img, giftName and
 * mmVirtualCurrency.
 */
package com.example.leagues.bean;

import java.util.List;

public class GiftBean {
    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String id;
        private String giftName;
        /**
         * GiftAdapter uses a value starting with "http" as it is and prefixes any other value with
         * a base URL; it must be non-null there.
         */
        private String img;
        /**
         * Whole units as an int; GiftAdapter shows it followed by a currency suffix.
         */
        private int mmVirtualCurrency;

        public String getId() {
            return id;
        }

        public String getGiftName() {
            return giftName;
        }

        public String getImg() {
            return img;
        }

        public int getMmVirtualCurrency() {
            return mmVirtualCurrency;
        }
    }
}
