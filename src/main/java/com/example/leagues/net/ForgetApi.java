/*
 * Wraps a ForgetApiService and exposes its reset-password call as getForget, returning the RxJava
 * Observable unchanged. getForgetApi keeps one instance in a static field: the service passed on
 * the first call is kept, and later arguments are ignored.
 */
package com.example.leagues.net;

import com.example.leagues.bean.ForgetBean;

import io.reactivex.Observable;

public class ForgetApi {
    private static ForgetApi forgetApi;
    private ForgetApiService forgetApiService;

    /**
     * The public constructor still allows instances apart from the one getForgetApi stores.
     */
    public ForgetApi(ForgetApiService forgetApiService) {
        this.forgetApiService = forgetApiService;
    }
    /**
     * 通过单例模式构建当前的类 ForgetApi
     * @param forgetApiService ForgetApiService
     * @return ForgetApi
     */
    public static ForgetApi getForgetApi(ForgetApiService forgetApiService) {
        if (forgetApi == null) {
            forgetApi = new ForgetApi(forgetApiService);
        }
        return forgetApi;
    }
    public Observable<ForgetBean> getForget(String phone,String password,String smscode){
        return forgetApiService.forgetservice(phone,password,smscode);
    }
}
