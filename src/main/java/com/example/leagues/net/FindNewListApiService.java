package com.example.leagues.net;

import com.example.leagues.bean.FindBean;
import com.example.leagues.bean.JokeBean;
import com.example.leagues.bean.JokeDetailsBean;
import com.example.leagues.bean.ParentBean;
import com.example.leagues.bean.PlBean;
import com.example.leagues.bean.ResignBean;
import com.example.leagues.bean.VideoWomenBean;
import com.example.leagues.bean.WomenBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 发现页面请求
 */
public interface FindNewListApiService {
    /**
     * 发现列表
     * @param token
     * @return
     */
    @GET("discover/openApi/getDiscoverData")
    Call<FindBean> findListservice(
            @Header("X-Access-Token") String token
    );
    /**
     * 笑话列表
     * @param token
     * @return
     */
    @GET("mmJokes/openApi/list")
    Call<JokeBean> jokesListservice(
            @Header("X-Access-Token") String token,
            @Query("pageSize")int pageSize
    );
    /**
     * 图片列表
     * @param token
     * @return
     */
    @GET("mmPhoto/openApi/list")
    Call<JokeBean> photoListservice(
            @Header("X-Access-Token") String token,
            @Query("pageSize")int size
    );
    /**
     * 笑话详情
     * @param token
     * @return
     */
    @GET("mmJokes/openApi/details")
    Call<JokeDetailsBean> jokeservice(
            @Header("X-Access-Token") String token,
            @Query("id")String id,
            @Query("tableName")String tableName
    );
    /**
     * 评论列表
     * @param token
     * @return
     */
    @GET("api/MmComment/openApi/pageByBelongId")
    Call<PlBean> pingservice(
            @Header("X-Access-Token") String token,
            @Query("belongId")String belongId,
            @Query("pageNo")int pageNo,
            @Query("pageSize")int pageSize,
            @Query("tableName")String tableName
    );
    /*
    发表相应评论
     */
    @POST("api/MmComment/add")
    Call<ResignBean> addpingservice(
        @Header("X-Access-Token") String token,
            @Query("belongId")String belongId,
            @Query("comment")String comment,
            @Query("parentId")String parentId,
            @Query("tableName")String tableName
    );
    /*
    评论回复列表
     */
    @GET("api/MmComment/openApi/listSonByCommentRootId")
    Call<ParentBean> childpingservice(
        @Header("X-Access-Token") String token,
            @Query("commentRootId")String commentRootId,
            @Query("tableName")String tableName
    );
    /**
     * 视频笑话详情
     * @param token
     * @return
     */
    @GET("mm/discover/video/openApi/details")
    Call<VideoWomenBean> videoservice(
            @Header("X-Access-Token") String token,
            @Query("id")String id,
            @Query("tableName")String tableName
    );

    /**
     * 列表
     * @param category
     * @param endtime
     * @param order
     * @param pageSize
     * @param starttime
     * @return
     */
    @GET("mm/discover/video/openApi/list")
    Call<WomenBean> womenListservice(
        @Header("X-Access-Token") String token,
            @Query("categoryType")int category,
            @Query("endTime")int endtime,
            @Query("orderType")String order,
            @Query("pageSize")int pageSize,
            @Query("startTime")int starttime
    );

}
