/*
 * Holds a reply of an int code plus a list of results, each with a title, a type string, an int
 * finishState and an int mmVirtualCurrency, exposed only through getters.
 */
package com.example.leagues.bean;

import java.util.List;

public class TasksListBean {
    private int code;
    /**
     * A list rather than a single object, unlike the result of several other beans here.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String title;
        private String type;
        private int finishState;
        private int mmVirtualCurrency;

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public int getFinishState() {
            return finishState;
        }

        public int getMmVirtualCurrency() {
            return mmVirtualCurrency;
        }
    }
}
