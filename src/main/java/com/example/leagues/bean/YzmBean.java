/*
 * Holds a status reply of a success flag, an int code and a message; message alone also has a
 * setter, so callers can overwrite it after reading.
 */
package com.example.leagues.bean;

public class YzmBean {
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

    public void setMessage(String message) {
        this.message = message;
    }
}
