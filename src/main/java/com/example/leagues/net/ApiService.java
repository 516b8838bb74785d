/*
 * Uploads a file as a multipart POST whose full address is passed on each call through @Url, so
 * the Retrofit base URL is not used. The request carries a biz text part, the file part and the
 * token header.
 */
package com.example.leagues.net;

import com.example.leagues.bean.LoginBean;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface ApiService {
    /**
     * 上传图片
     * @param token
     * @param file 请求体
     * @return
     */
    @Multipart
    @POST
    Call<LoginBean> upLoadImage(
            @Url String urL,
            @Header("X-Access-Token")String token,
            @Part("biz") RequestBody biz,
            @Part MultipartBody.Part file

    );
}
