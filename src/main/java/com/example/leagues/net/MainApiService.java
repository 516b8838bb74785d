/*
 * Declares the Retrofit calls for a user's own profile and dynamic posts, each carrying the token
 * in the X-Access-Token header. The setters for avatar, sex, name and brief introduction are POSTs
 * that send their single value as a URL query parameter, not a body. Only adddynameservice sends a
 * body, a DynameBean serialized by the Retrofit converter. Paged calls take pageNo and pageSize as
 * primitive ints, so both are always present in the query.
 */
package com.example.leagues.net;

import com.example.leagues.bean.DynameBean;
import com.example.leagues.bean.DynamelistBean;
import com.example.leagues.bean.GetSelfBean;
import com.example.leagues.bean.ResignBean;
import com.example.leagues.bean.TrackBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * personservice and ductionservice target the same getSelfIntroduction path but declare different
 * result types, GetSelfBean and ResignBean, so one response is parsed into whichever class the
 * caller picks. mainservice records a visit by id and tableName, while trackservice is a POST that
 * pages history filtered by type.
 */
public interface MainApiService {
    /**
     * 本人访问浏览历史
     * @param token
     * @param tableName
     * @return
     */
    @POST("personalDetails/setTrack")
    Call<ResignBean> mainservice(
            @Header("X-Access-Token") String token,
            @Query("id") String id,
            @Query("tableName") String tableName
    );

    /**
     * 动态列表
     * @param token
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("dynamicTable/openApi/getDynamicList")
    Call<DynamelistBean> dynameservice(
            @Header("X-Access-Token") String token,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize
    );
    /**
     * 发布动态
     * @param token
     * @param dynameBean
     * @return
     */
    @POST("dynamicTable/add")
    Call<ResignBean> adddynameservice(
            @Header("X-Access-Token") String token,
            @Body DynameBean dynameBean

    );
    /**
     * 设置个人头像
     * @param token
     * @param avatar
     * @return
     */
    @POST("personalDetails/setAvatar")
    Call<ResignBean> setAvatarservice(
            @Header("X-Access-Token") String token,
            @Query("avatar") String avatar
    );
    /**
     * 设置个人性别
     * @param token
     * @param sex
     * @return
     */
    @POST("personalDetails/setSex")
    Call<ResignBean> setSexservice(
            @Header("X-Access-Token") String token,
            @Query("sex") String sex
    );
    /**
     * 设置个人昵称
     * @param token
     * @param name
     * @return
     */
    @POST("personalDetails/setName")
    Call<ResignBean> setNameservice(
            @Header("X-Access-Token") String token,
            @Query("name") String name
    );
    /**
     * 获取个人简介
     * @param token
     * @return
     */
    @GET("personalDetails/getSelfIntroduction")
    Call<GetSelfBean> personservice(
            @Header("X-Access-Token") String token
    );
    /**
     * 获取个人简介
     * @param token
     * @return
     */
    @GET("personalDetails/getSelfIntroduction")
    Call<ResignBean> ductionservice(
            @Header("X-Access-Token") String token
    );
    /**
     * 设置个人简介
     * @param token
     * @return
     */
    @POST("personalDetails/setBriefIntroduction")
    Call<ResignBean> setDuctionservice(
            @Header("X-Access-Token") String token,
            @Query("briefIntroduction") String briefIntroduction
    );
    /**
     * 动态访问历史
     * @param token
     * @param type
     * @return
     */
    @POST("personalDetails/getDynamicStateAndLikeAndTrack")
    Call<TrackBean> trackservice(
            @Header("X-Access-Token") String token,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("type") String type
    );

}
