/*
 * Declares two Retrofit calls that carry no X-Access-Token header. One is a form-encoded password
 * login posting phone and password. The other is a GET to a log/effect path that reports an advert
 * key with user agent, IP and device as query strings.
 */
package com.example.leagues.net;

import com.example.leagues.bean.LoginsBean;
import com.example.leagues.bean.TuiBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginsApiService {
    /**
     * 登录
     * @param username
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("api/v1/sys/phoneLogin")
    Call<LoginsBean> loginservice(
            @Field("phone") String username,
            @Field("password") String password
    );
    /**
     * Retrofit URL-encodes each query value and leaves out any parameter whose argument is null.
     */
    @GET("log/effect/v2")
    Call<TuiBean> tuiservice(
            @Query("advertKey") String advertKey,
            @Query("ua") String ua,
            @Query("ip") String ip,
            @Query("device") String device
    );
}
