/*
 * Receives the results the WeChat SDK returns to the app after a share. onCreate and onNewIntent
 * both pass the incoming intent to the IWXAPI from WXShare, which dispatches to onResp, and the
 * activity finishes if the SDK rejects the intent. On a successful response, onResp reports the
 * share to the server, picking the friend or circle endpoint from VideoFragment.flag. It then
 * broadcasts the result and closes. The user token, read from preferences in onCreate, is sent
 * with either report.
 */
package com.example.leagues.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.leagues.bean.ResignBean;
import com.example.leagues.fragment.VideoFragment;
import com.example.leagues.net.ShareApiService;
import com.example.leagues.user.SharedPreferencesUtils;
import com.example.leagues.user.WXShare;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    private IWXAPI api;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before handleIntent so the token is already set when onResp sends a report.
        token = SharedPreferencesUtils.getParam(WXEntryActivity.this, "token", "").toString();
        WXShare wxShare = new WXShare(this);
        api = wxShare.getApi();

        try {
            //接受api传过来的intent
            if (!api.handleIntent(getIntent(), this)) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this new intent instead of the one that
        // started the activity.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }


    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only successful shares are reported to the server.
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK){
            // A flag of 0 selects the friend endpoint; any other value selects the circle
            // endpoint.
            if (VideoFragment.flag==0){
                initfriend();
            }else {
                initcircle();
            }
        }
        // Sent for every response, including failed or cancelled ones. Receivers read the wrapped
        // SDK response from the "result" extra.
        Intent intent = new Intent("action_wx_share_response");
        intent.putExtra("result",new WXShare.Response(baseResp));
        sendBroadcast(intent);
        finish();
    }
    private void initfriend() {
        Retrofit retrofit=new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.example/app/")
                .build();

        ShareApiService service=retrofit.create(ShareApiService.class);
        Call<ResignBean> call = service.sharefriendService(token);
        // enqueue returns at once, so the report can complete after this activity has finished.
        // Neither callback touches the activity.
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                if (response.body() != null && response.body().isSuccess()){
                   ResignBean resignBean=response.body();
                }
            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {
            }
        });
    }
    private void initcircle() {
        Retrofit retrofit=new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.example/app/")
                .build();

        ShareApiService service=retrofit.create(ShareApiService.class);
        Call<ResignBean> call = service.sharecircleService(token);
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                if (response.body() != null && response.body().isSuccess()){
                    ResignBean resignBean=response.body();
                }
            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {
            }
        });
    }
}
