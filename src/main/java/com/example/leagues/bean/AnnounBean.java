/*
 * Read-only holder of a code and a result whose records list holds notice entries. Each entry has
 * an id, titile, content, send time and read flag, all as Strings, and no field has a setter.
 */
package com.example.leagues.bean;

import java.util.List;

public class AnnounBean {
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Returned as stored, without a copy; it may be null or empty, so check it before
         * iterating.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            private String anntId;
            private String titile;
            private String msgContent;
            /**
             * Kept as a String; it is not parsed into a time here.
             */
            private String sendTime;
            /**
             * Kept as a String; this class does not interpret its values.
             */
            private String readFlag;

            public String getAnntId() {
                return anntId;
            }

            public String getTitile() {
                return titile;
            }

            public String getMsgContent() {
                return msgContent;
            }

            public String getSendTime() {
                return sendTime;
            }

            public String getReadFlag() {
                return readFlag;
            }
        }
    }
}
