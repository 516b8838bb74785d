/*
 * Declares the reset-password request as a form-encoded POST with phone, password and smscode
 * fields. It returns an RxJava Observable, so nothing is sent until the Observable is subscribed
 * to.
 */
package com.example.leagues.net;

import com.example.leagues.bean.ForgetBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ForgetApiService {
    /**
     * 忘记密码
     * @param phone
     * @param password
     * @param smscode
     * @return
     */
    @FormUrlEncoded
    @POST("api/v1/sys/resetPassword")
    Observable<ForgetBean> forgetservice(
            @Field("phone") String phone,
            @Field("password") String password,
            @Field("smscode") String smscode
    );
}
