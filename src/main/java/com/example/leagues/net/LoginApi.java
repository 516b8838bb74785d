/*
 * Exposes a login request as an RxJava Observable by forwarding phone, SMS code, device id and
 * channel to the Retrofit service held inside.
 */
package com.example.leagues.net;

import com.example.leagues.bean.LoginsBean;

import io.reactivex.Observable;

/**
 * Wraps LoginApiService so that callers get an Observable login result.
 */
public class LoginApi {
    private static LoginApi loginApi;
    private LoginApiService loginApiService;

    public LoginApi(LoginApiService loginApiService) {
        this.loginApiService = loginApiService;
    }

    /**
     * Keeps the first wrapper created; later calls return it and ignore the service they are
     * given.
     */
    public static LoginApi getLoginApi(LoginApiService loginApiService) {
        if (loginApi == null) {
            loginApi = new LoginApi(loginApiService);
        }
        return loginApi;
    }

    public Observable<LoginsBean> getLogin(String phone, String smscode, String deviceId, String channel) {
        return loginApiService.loginservice(phone, smscode, deviceId, channel);
    }
}
