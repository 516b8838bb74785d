package com.example.leagues.net;

import com.example.leagues.bean.ResignBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Registration by phone number; it sends no token header.
 */
public interface ResignApiService {
    /**
     * 手机注册
     * @param phone 手机号码
     * @param password 密码
     * @param smscode 验证码
     * @param email 邮箱
     * @param invitationCode 邀请码
     * @return
     */
    @FormUrlEncoded
    @POST("api/v1/sys/register")
    Observable<ResignBean> resignservice(
            @Field("phone") String phone,
            @Field("password") String password,
            @Field("smscode") String smscode,
            @Field("email") String email,
            @Field("invitationCode") String invitationCode
    );
}
