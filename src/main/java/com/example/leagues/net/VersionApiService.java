/*
 * Declares a single GET that sends the token header and a type query value and returns a Call for
 * the VersionBean reply.
 */
package com.example.leagues.net;

import com.example.leagues.bean.VersionBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface VersionApiService {
    //    版本更新接口
    @GET("api/v2/config/maxVersion")
    Call<VersionBean> versionservice(@Header("X-Access-Token") String token,
                                   @Query("type") String type
    );
}
