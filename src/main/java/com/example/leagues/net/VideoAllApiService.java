/*
 * Declares three GET endpoints returning Calls: a like request that takes an item id, table name
 * and like flag, and two lookups by id, one yielding MirrpicBean and one yielding MirrorBean.
 */
package com.example.leagues.net;

import com.example.leagues.bean.MirrorBean;
import com.example.leagues.bean.MirrpicBean;
import com.example.leagues.bean.ResignBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * All three methods send the token header. Only the like request and the MirrorBean lookup pass a
 * tableName, so the MirrpicBean lookup selects by id alone.
 */
public interface VideoAllApiService {

    //   视频点赞接口
    @GET("mm/discover/video/like")
    Call<ResignBean> likeservice(@Header("X-Access-Token") String token,
                                 @Query("id") String id,
                                 @Query("tableName") String tableName,
                                 @Query("userLikeFlag") String userLikeFlag
    );
    //    镜子界面图片接口
    @GET("dynamicTable/openApi/queryById")
    Call<MirrpicBean> picservice(@Header("X-Access-Token") String token,
                                 @Query("id") String id
                                 );
    //    镜子界面视频接口
    @GET("mmPhoto/openApi/details")
    Call<MirrorBean> videoservice(@Header("X-Access-Token") String token,
                                  @Query("id") String id,
                                  @Query("tableName") String tableName
    );
}
