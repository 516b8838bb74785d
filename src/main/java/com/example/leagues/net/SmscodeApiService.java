/*
 * Declares the SMS code endpoint as a form-encoded POST whose mobile and smsmode become form
 * fields, with the int smsmode sent as its decimal text.
 */
package com.example.leagues.net;

import com.example.leagues.bean.YzmBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Because this returns an Observable rather than a Call, the Retrofit instance behind it needs an
 * RxJava call adapter.
 */
public interface SmscodeApiService {
    //    短信验证码接口
    @POST("api/v1/sys/sms")
    @FormUrlEncoded
    Observable<YzmBean> smscodeservice(@Field("mobile") String mobile,
                                       @Field("smsmode") int smsmode


    );
}
