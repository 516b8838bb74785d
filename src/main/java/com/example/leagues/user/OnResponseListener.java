/*
 * Three outcomes; only a failure carries a message text.
 */
package com.example.leagues.user;

/**
 * 分享等操作的结果回调
 */
public interface OnResponseListener {

    void onSuccess();

    void onFail(String message);

    void onCancel();
}
