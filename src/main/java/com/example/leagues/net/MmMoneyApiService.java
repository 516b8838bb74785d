/*
 * Groups the Retrofit calls for the virtual-currency balance and records, top-up, a music list and
 * task rewards, each sending the token in the X-Access-Token header. Every argument travels as a
 * query parameter, with no request bodies. Most reads are GETs and most changes are POSTs, but
 * both charge calls under mmChargeRule/ali are GETs too.
 */
package com.example.leagues.net;

import com.example.leagues.bean.MmDetailsBean;
import com.example.leagues.bean.MmMoney;
import com.example.leagues.bean.MmMoneyRecordBean;
import com.example.leagues.bean.MusicBean;
import com.example.leagues.bean.ResignBean;
import com.example.leagues.bean.TaskListBean;
import com.example.leagues.bean.TasksListBean;
import com.example.leagues.bean.TopupBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MmMoneyApiService {
    /**
     *  获得用户金币总数
     * @param token
     * @return
     */
    @GET("mmMoneyRecord/getUserMmVirtualCurrency")
    Call<MmMoney> mmmoneylistservice(
            @Header("X-Access-Token")String token
        );
    /**
     *  音乐列表
     * @param token
     * @return
     */
    @GET("mmMusic/list")
    Call<MusicBean> musicservice(
            @Header("X-Access-Token")String token,
            @Query("pageNo")int pageNo,
            @Query("pageSize")int pageSize
    );

    /**
     *  获得用户金币类型列表
     * @param token
     * @return
     */
    @GET("mmMoneyRecord/listByType")
    Call<MmDetailsBean> mmmoneyservice(
            @Header("X-Access-Token")String token,
            @Query("pageNo")int pageNo,
            @Query("pageSize")int pageSize,
            @Query("type")String type

    );
    /**
     * Returns the charge rules as TopupBean; the next two calls charge either by a rule id or by a
     * custom amount.
     */
    @GET("mmChargeRule/openApi/listChargeRule")
    Call<TopupBean> cmoneyservice(
           @Header("X-Access-Token")String token
    );
    /**
     * Both charge calls return MmMoneyRecordBean and differ only in the input: a preset ruleId, or
     * a free mmVirtualCurrency value passed as a String.
     */
    @GET("mmChargeRule/ali/chargeByRuleId")
    Call<MmMoneyRecordBean> rulerecordservice(
            @Header("X-Access-Token")String token,
            @Query("ruleId")String ruleId
    );

    /**
     *  自定义金额充值
     * @param token
     * @return
     */
    @GET("mmChargeRule/ali/chargeByCustom")
    Call<MmMoneyRecordBean> ruleservice(
            @Header("X-Access-Token")String token,
            @Query("mmVirtualCurrency")String mmVirtualCurrency
    );
    /**
     *  获得用户经验加速
     * @param token
     * @return
     */
    @POST("convertibilityTask/accelerationValueAdd")
    Call<ResignBean> setconversionservice(
            @Header("X-Access-Token")String token
    );
    /**
     * taskListservice under convertibilityTask returns TaskListBean, while tasklistservice under
     * mmTask returns TasksListBean; the method names differ only in letter case.
     */
    @GET("convertibilityTask/openAPI/taskList")
    Call<TaskListBean> taskListservice(
            @Header("X-Access-Token")String token
    );
    /**
     * The Java parameter is ids, but a single taskId query value is sent.
     */
    @POST("convertibilityTask/conversionMoney")
    Call<ResignBean> conversionservice(
            @Header("X-Access-Token")String token,
            @Query("taskId")String ids
    );
    @GET("mmTask/list")
    Call<TasksListBean> tasklistservice(
            @Header("X-Access-Token")String token
    );
    @POST("mmTask/sign")
    Call<ResignBean> signservice(
            @Header("X-Access-Token")String token
    );
    /**
     * The Java parameter is types, but the query key sent is type.
     */
    @POST("mmTask/receiveAward")
    Call<ResignBean> service(
            @Header("X-Access-Token")String token,
            @Query("type")String types
    );
}
