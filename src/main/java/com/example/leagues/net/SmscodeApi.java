/*
 * Puts SmscodeApiService behind a lazily created shared instance whose getForget hands the mobile
 * number and sms mode straight to the service.
 */
package com.example.leagues.net;

import com.example.leagues.bean.YzmBean;

import io.reactivex.Observable;

public class SmscodeApi {

    private static SmscodeApi smscodeApi=null;
    private SmscodeApiService smscodeApiService;
    public SmscodeApi(SmscodeApiService smscodeApiService) {
        this.smscodeApiService = smscodeApiService;
    }

    /**
     * The first call stores an instance built from its argument. Later calls return that same
     * instance and ignore the service they are given.
     */
    public static SmscodeApi getSmscodeApi(SmscodeApiService smscodeApiService){
        if (smscodeApi == null) {
            smscodeApi = new SmscodeApi(smscodeApiService);
        }
        return smscodeApi;
    }

    /**
     * Returns the service's Observable untouched, so nothing is sent until a presenter subscribes
     * to it.
     */
    public Observable<YzmBean> getForget(String mobile, int smsmode){
        return smscodeApiService.smscodeservice(mobile,smsmode);
    }
}
