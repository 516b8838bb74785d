/*
 * One Retrofit GET that returns the focus-on list for the user named by the X-Access-Token header.
 */
package com.example.leagues.net;

import com.example.leagues.bean.AuthorGuanBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface AuthorGuanApiService {
    @GET("personalDetails/getFocusOnList")
    Call<AuthorGuanBean> AuthoeGuanservice(
            @Header("X-Access-Token")String token
    );
}
