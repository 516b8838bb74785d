package com.example.leagues.net;

import com.example.leagues.bean.LoginsBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * SMS login that returns an Observable and sends no token header.
 */
public interface LoginApiService {
    /**
     * 手机登录
     * @param phone 手机号码
     * @param smscode 验证码
     * @param deviceId 备注id
     * @param channel 签名/包名
     * @return
     */
    @FormUrlEncoded
    @POST("api/v1/sys/smsLogin")
    Observable<LoginsBean> loginservice(
            @Field("phone") String phone,
            @Field("smscode") String smscode,
            @Field("deviceId") String deviceId,
            @Field("channel") String channel
    );
}
