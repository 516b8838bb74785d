/*
 * Declares the statistics endpoints. POST methods report timestamps, device ids, page names,
 * channels, versions or durations, and GET methods send device identifiers for per-channel
 * comparison lookups. Every method returns a Call<ResignBean>, so the caller decides when each
 * request runs and reads only that common reply shape. The three comparison lookups that take only
 * device identifiers, plus ua or type, send no token header. The POST methods carry all their data
 * as query parameters rather than in a body.
 */
package com.example.leagues.net;

import com.example.leagues.bean.ResignBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The time endpoint takes the duration as an int, which Retrofit writes as its decimal string, so
 * 90 becomes time=90. Any String argument passed as null is left out of the query.
 */
public interface StatisticsApiService {
    //    统计接口
    @POST("mm/statistics/android/add")
    Call<ResignBean> Tzservice(@Header("X-Access-Token") String token,
                               @Query("createTime") String createTime,
                               @Query("deviceId") String deviceId,
                               @Query("identification") String identification,
                               @Query("pageName") String pageName
    );
    //    juliubao 渠道统计接口
    @GET("juliubaoTable/openApi/juliubaoComparison")
    Call<ResignBean> startsservice(@Header("X-Access-Token") String token,
                                   @Query("oaidMd5") String oaidMd5,
                                   @Query("imeiMd5") String imeiMd5,
                                   @Query("IP") String IP,
                                   @Query("event_type") String event_type
    );
    //    Mbt 渠道统计接口
    @GET("mmChannelMbt/openApi/mbtComparison")
    Call<ResignBean> xstartsservice(@Query("oaid") String oaid,
                                    @Query("imeiMd5") String imeiMd5,
                                    @Query("type") String type,
                                    @Query("ua") String ua
    );

    //    UC 统计接口
    @GET("mmChannelUc/openApi/comparison")
    Call<ResignBean> ustartsservice(@Query("oaidMd5") String oaidMd5,
                                    @Query("imeiMd5") String imeiMd5
    );
    //    趣头条 统计接口
    @GET("qutoutiaoTable/openApi/comparison")
    Call<ResignBean> qttstartservice(@Query("oaid") String oaid,
                                     @Query("imeiMd5") String imeiMd5
    );
    //    首装统计接口
    @POST("mm/statistics/android/openApi/first/add")
    Call<ResignBean> startservice(@Header("X-Access-Token") String token,
                                  @Query("createTime") String createTime,
                                  @Query("deviceId") String deviceId,
                                  @Query("channel") String channel,
                                  @Query("versions") String versions
    );


    //    时长统计接口
    @POST("mm/statistics/android/openApi/time/add")
    Call<ResignBean> timeservice(@Header("X-Access-Token") String token,
                                 @Query("createTime") String createTime,
                                 @Query("deviceId") String deviceId,
                                 @Query("identification") String identification,
                                 @Query("time") int time
    );
}
