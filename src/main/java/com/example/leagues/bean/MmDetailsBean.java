/*
 * Holds a reply of an int code plus a result that pairs a total count with a list of records, each
 * giving a title, transactionName, createTime and an int pay, all reachable only through getters.
 */
package com.example.leagues.bean;

import java.util.List;

public class MmDetailsBean {
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int total;
        private List<RecordsBean> records;

        public int getTotal() {
            return total;
        }

        /**
         * Hands back the stored list itself, not a copy, or null if none was set.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            private String title;
            private String transactionName;
            private String createTime;
            private int pay;

            public String getTitle() {
                return title;
            }

            public String getTransactionName() {
                return transactionName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getPay() {
                return pay;
            }
        }
    }
}
