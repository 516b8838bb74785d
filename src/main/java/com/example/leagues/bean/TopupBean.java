/*
 * Holds a reply of an int code plus a list of results, each pairing a money amount and a title,
 * both kept as strings.
 */
package com.example.leagues.bean;

import java.util.List;

public class TopupBean {
    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String money;
        private String title;

        public String getMoney() {
            return money;
        }

        public String getTitle() {
            return title;
        }
    }
}
