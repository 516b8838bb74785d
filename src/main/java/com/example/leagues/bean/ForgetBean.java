/*
 * Holds a code and a message; after creation only the message can be replaced, through setMessage.
 */
package com.example.leagues.bean;

public class ForgetBean {
    private int code;
    private String message;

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
