/*
 * Sends a form-encoded POST carrying one anntId field and the token header to the edit-by-anntId
 * path; the reply is read as a LoginBean.
 */
package com.example.leagues.net;

import com.example.leagues.bean.LoginBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 公告消息详情
 */
public interface AnntIdApiService {
    @FormUrlEncoded
    @POST("api/v1/notice/muAnnouncementSend/editByAnntIdAndUserId")
    Call<LoginBean> AnntIdservice(
            @Header("X-Access-Token") String token,
            @Field("anntId") String ids
    );
}
