/*
 * Holds a reply of an int code plus a result that pairs a total count with a list of records, each
 * giving an id, tableName, videoUrl and an int formatType.
 */
package com.example.leagues.bean;

import java.util.List;

public class TrackBean {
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

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            private String id;
            private String tableName;
            private String videoUrl;
            /**
             * An int with no meaning given in this code; it stays 0 when not set.
             */
            private int formatType;

            public String getId() {
                return id;
            }

            public String getTableName() {
                return tableName;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public int getFormatType() {
                return formatType;
            }
        }
    }
}
