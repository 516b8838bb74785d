/*
 * Wraps a ResignApiService and forwards getResign's five registration fields to its form POST,
 * returning the RxJava Observable as it is. getResignApi stores the first instance in a static
 * field and returns it afterwards, so a different service passed later is ignored.
 */
package com.example.leagues.net;

import com.example.leagues.bean.ResignBean;

import io.reactivex.Observable;

public class ResignApi {
    private static ResignApi resignApi;
    private ResignApiService resignApiService;

    public ResignApi(ResignApiService resignApiService) {
        this.resignApiService = resignApiService;
    }
    /**
     * 通过单例模式构建当前的类 ResignApi
     * @param resignApiService ResignApiService
     * @return ResignApi
     */
    public static ResignApi getResignApi(ResignApiService resignApiService) {
        if (resignApi == null) {
            resignApi = new ResignApi(resignApiService);
        }
        return resignApi;
    }
    /**
     * Arguments pass through in the same order as the service's form fields.
     */
    public Observable<ResignBean> getResign(String phone,String password,String smscode,String email,String invitationCode){
        return resignApiService.resignservice(phone,password,smscode,email,invitationCode);
    }
}
