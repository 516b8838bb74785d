/*
 * Read-only holder of a success flag, a code and a message; fields never set stay false, 0 and
 * null.
 */
package com.example.leagues.bean;

public class LoginBean {
    private boolean success;
    private int code;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
