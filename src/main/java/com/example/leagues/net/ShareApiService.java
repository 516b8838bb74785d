/*
 * Declares Retrofit endpoints for share callbacks, share and invitation info, and the share and
 * ad-watching tasks. Each method returns a Call, so no request is sent until the caller runs
 * execute or enqueue. The token always goes in the X-Access-Token header, and any other argument
 * goes in as a query parameter.
 */
package com.example.leagues.net;

import com.example.leagues.bean.ResignBean;
import com.example.leagues.bean.ShareBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The three GET methods yield ShareBean and the three POST methods yield ResignBean. The POST
 * methods send no body, only the header and, for the ad task, a channel query value.
 */
public interface ShareApiService {
    //    分享成功回调接口
    @GET("api/v3/weChat/share/youshi/share")
    Call<ShareBean> shaService(@Header("X-Access-Token") String token,
                               @Query("id") String id,
                               @Query("tableName") String tableName
    );

    //    视频分享信息接口
    @GET("api/v3/weChat/share/youshi/videoShare")
    Call<ShareBean> shareService(@Header("X-Access-Token") String token,
                                 @Query("id") String id,
                                 @Query("tableName") String tableName
    );

    //    分享邀请信息接口
    @GET("api/v3/weChat/share/youshi/invitation")
    Call<ShareBean> sharService(@Header("X-Access-Token") String token
    );

    //    分享给好友任务接口
    @POST("mmTask/share/friend")
    Call<ResignBean> sharefriendService(@Header("X-Access-Token") String token
    );

    //    分享到朋友圈任务接口
    @POST("mmTask/share/circle")
    Call<ResignBean> sharecircleService(@Header("X-Access-Token") String token
    );

    //    看广告任务接口
    @POST("mmTask/openApi/seeAdvertisementV2")
    Call<ResignBean> guangService(@Header("X-Access-Token") String token,
                                  @Query("channel") String channel
    );
}
