package com.example.leagues.net;

import com.example.leagues.bean.GiftBean;
import com.example.leagues.bean.GiftRewardBean;
import com.example.leagues.bean.ResignBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 礼品
 */
public interface GiftApiService {
    /**
     *  视频礼物列表
     * @return
     */
    @GET("mmGiftReward/openApi/giftGiveARewardList")
    Call<GiftBean> Giftservice(
        @Header("X-Access-Token") String token
    );
    /**
     *  视频赠送礼物
     * @return
     */
    @POST("mmGiftReward/giveGifts")
    Call<ResignBean> GiveGiftservice(
        @Header("X-Access-Token") String token,
            @Query("authorId")String authorId,
            @Query("giftId")String giftId,
            @Query("id")String id,
            @Query("tableName")String tableName
    );
    /**视频打赏用户列表
     * @return
     */
    @GET("mmGiftReward/openApi/listGiftRewardRanking")
    Call<GiftRewardBean> GiftRewardservice(
        @Header("X-Access-Token") String token,
            @Query("id")String id,
            @Query("pageSize")int pageSize,
            @Query("tableName")String tableName
    );
}
