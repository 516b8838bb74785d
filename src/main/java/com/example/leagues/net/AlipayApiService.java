/*
 * Declares three Retrofit calls under the mm/alipay path, each sending the token in the
 * X-Access-Token header. One GET reads the data into AliBean. Two POSTs send an AlipayBean or a
 * cash-out model as the request body, serialized by the Retrofit converter, and both answer with
 * ResignBean.
 */
package com.example.leagues.net;

import com.example.leagues.bean.AliBean;
import com.example.leagues.bean.AlipayBean;
import com.example.leagues.bean.AppletCashOutByMoneyModel;
import com.example.leagues.bean.ResignBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 支付宝信息
 */
public interface AlipayApiService {
    @GET("mm/alipay/getAliPayData")
    Call<AliBean> aliservice(
            @Header("X-Access-Token")String token
            );
    @POST("mm/alipay/editAliPayData")
    Call<ResignBean> alipayservice(
            @Header("X-Access-Token")String token,
            @Body AlipayBean AlipayBean
    );
    /**
     * The cash-out amount travels inside the body object, not as a query parameter.
     */
    @POST("mm/alipay/cashOutByMoney")
    Call<ResignBean> cashoutservice(
            @Header("X-Access-Token")String token,
            @Body AppletCashOutByMoneyModel cashOutByMoneyModel);
}
