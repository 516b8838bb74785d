/*
 * Read-only holder of a code, a message and a result carrying one token String. getResult may
 * return null, so check it before reading the token.
 */
package com.example.leagues.bean;

public class LoginsBean {
    private int code;
    private String message;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
