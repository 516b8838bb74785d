/*
 * Declares endpoints for liking videos and comments, following authors and loading video lists.
 * Like and follow requests return Call<ResignBean>. List requests return VideosBean for the
 * followed feed and the paged feed, or VideoBean for one author's paged list. Every method sends
 * the token header, and the caller must execute or enqueue the Call.
 */
package com.example.leagues.net;

import com.example.leagues.bean.ResignBean;
import com.example.leagues.bean.VideoBean;
import com.example.leagues.bean.VideosBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The paged methods take pageNo and pageSize as ints, so pageNo 2 with pageSize 10 sends
 * pageNo=2&pageSize=10, and page numbering is decided by the server. The follow method is a POST
 * whose authorId and type travel in the query, not a body.
 */
public interface VideoApiService {
    //   单条视频点赞  首页关注 页点赞 点踩统一点赞接口
    @GET("videoPlayRules/like")
    Call<ResignBean> vdservice(@Header("X-Access-Token") String token,
                               @Query("id") String id,
                               @Query("tableName") String tableName,
                               @Query("userLikeFlag") String userLikeFlag
    );

    //    评论点赞
    @GET("api/MmComment/like")
    Call<ResignBean> likeservice(@Header("X-Access-Token") String token,
                                 @Query("commentId") String commentId,
                                 @Query("tableName") String tableName,
                                 @Query("userLikeFlag") String userLikeFlag
    );

    //    添加关注
    @POST("videoPlayRules/setAttention")
    Call<ResignBean> attentionservice(@Header("X-Access-Token") String token,
                                 @Query("authorId") String authorId,
                                 @Query("type") String type
    );

    //    关注页面视频接口
    @GET("videoPlayRules/getHomeAttention")
    Call<VideosBean> videservice(@Header("X-Access-Token") String token
    );

    //    视频首页接口
    @GET("videoPlayRules/openApi/videoPlayList")
    Call<VideosBean> videoservice(@Header("X-Access-Token") String token,
                                  @Query("pageNo") int pageNo,
                                  @Query("pageSize") int pageSize
    );
    //    作者视频列表接口
    @GET("api/v1/videoInformation/list")
    Call<VideoBean> videoervice(@Header("X-Access-Token") String token,
                                @Query("videoAuthorId") String videoAuthorId,
                                @Query("pageNo") int pageNo,
                                @Query("pageSize") int pageSize
    );
}
