/*
 * Holds a reply of an int code plus a list of results, each with a string id, a money amount kept
 * as a string and an int accelerationValue.
 */
package com.example.leagues.bean;

import java.util.List;

public class TaskListBean {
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
        private String money;
        private int accelerationValue;

        public String getId() {
            return id;
        }

        public String getMoney() {
            return money;
        }

        public int getAccelerationValue() {
            return accelerationValue;
        }
    }
}
