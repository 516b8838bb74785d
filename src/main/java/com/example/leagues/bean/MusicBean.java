/*
 * Holds a reply of an int code plus a result that pairs a total count with a list of records, each
 * a string id and name, exposed only through getters.
 */
package com.example.leagues.bean;

import java.util.List;

public class MusicBean {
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
         * Kept apart from records, so it need not equal records.size().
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
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
