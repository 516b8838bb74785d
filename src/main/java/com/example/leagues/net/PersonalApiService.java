/*
 * Fetches another user's home page, and their paged dynamic and like lists, by authorId, with the
 * token in the header.
 */
package com.example.leagues.net;

import com.example.leagues.bean.PersonalBean;
import com.example.leagues.bean.TrackBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 个人主页
 */
public interface PersonalApiService {
    @GET("videoPlayRules/openApi/personalHomepage")
    Call<PersonalBean> personalservice(
            @Header("X-Access-Token")String token,
            @Query("authorId")String authorId
            );
    /**
     * Although this call reads data, it is a POST, and all six inputs go as query parameters.
     * pageNo and pageSize are primitives and are always sent, while a null String such as username
     * is left out of the URL.
     */
    @POST("videoPlayRules/openApi/getDynamicStateAndLike")
    Call<TrackBean> trackservice(
            @Header("X-Access-Token")String token,
            @Query("authorId")String authorId,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("type") String type,
            @Query("username")String username
    );
}
