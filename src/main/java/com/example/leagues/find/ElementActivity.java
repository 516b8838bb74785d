/*
 * Lists the entries of one category named by the launching Intent, with pull-to-refresh and
 * scroll-to-bottom loading. onCreate shows a loading dialog and reads the token, device id and
 * identification from preferences. It reports the screen opening with a timestamp through
 * initStart, then calls initFind. initFind appends the response to tempList and sets a new adapter
 * over the whole list. Its first response or failure dismisses the dialog. The two requests run on
 * their own, and neither waits for the other.
 */
package com.example.leagues.find;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.leagues.R;
import com.example.leagues.adapter.RvWomenAdapter;
import com.example.leagues.bean.ResignBean;
import com.example.leagues.bean.WomenBean;
import com.example.leagues.dialog.LoadingDialog;
import com.example.leagues.net.FindNewListApiService;
import com.example.leagues.net.StatisticsApiService;
import com.example.leagues.user.Screen;
import com.example.leagues.user.ScrollBottomScrollView;
import com.example.leagues.user.SharedPreferencesUtils;
import com.example.leagues.user.TToast;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ElementActivity extends AppCompatActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.mText_tiyle)
    TextView mTextTiyle;
    @BindView(R.id.mRela_order)
    RelativeLayout mRelaOrder;
    @BindView(R.id.mRela_times)
    RelativeLayout mRelaTimes;
    @BindView(R.id.mRecyc_joke)
    RecyclerView mRecycJoke;
    @BindView(R.id.scroll)
    ScrollBottomScrollView scroll;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private String token;
    /**
     * endtime and starttime are sent with every list request and are not changed in this class, so
     * each call carries 0 for both.
     */
    private int endtime = 0;
    private int starttime = 0;
    /**
     * orderType is never assigned here, so every list request passes it as null.
     */
    private String orderType;
    /**
     * Category from the Intent extra, or -1 when the extra is absent.
     */
    private int categoryType;
    /**
     * Every entry loaded so far; each new adapter is built over this list.
     */
    private List<WomenBean.ResultBean> tempList;
    private LoadingDialog mLoadingDialog;
    private String device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_element);
        // Must follow setContentView, since the bound views are looked up in the window's content.
        ButterKnife.bind(ElementActivity.this);
        new Screen().fullScreen(ElementActivity.this, true);
        mLoadingDialog = new LoadingDialog(ElementActivity.this);
        mLoadingDialog.setMessage("请稍后");
        // The dialog stays up until initFind's first callback dismisses it.
        mLoadingDialog.show();
        token = SharedPreferencesUtils.getParam(ElementActivity.this, "token", "").toString();
        device = SharedPreferencesUtils.getParam(ElementActivity.this, "deviceId", "").toString();
        String identification = SharedPreferencesUtils.getParam(ElementActivity.this, "identification", "").toString();
        Date date = new Date();
        // Formats the current local time with a 24-hour clock and zero-padded fields for the open
        // report.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        initStart(sdf.format(date), identification);
        Intent intent = getIntent();
        categoryType = intent.getIntExtra("categoryType", -1);
        String categoryName = intent.getStringExtra("categoryName");
        mTextTiyle.setText(categoryName);
        tempList = new ArrayList<>();
        mRecycJoke.setNestedScrollingEnabled(false);
        mRecycJoke.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManage = new LinearLayoutManager(ElementActivity.this, RecyclerView.VERTICAL, false);
        mRecycJoke.setLayoutManager(linearLayoutManage);
        refreshLayout.setNestedScrollingEnabled(true);
        refreshLayout.setRefreshHeader(new WaterDropHeader(ElementActivity.this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Only the list is cleared. The request reuses the same parameters as the first
                // load, so its result becomes the new rows.
                tempList.clear();
                initFind();
                // Ends the refresh animation after 1500 ms whether or not the request has
                // returned.
                refreshLayout.finishRefresh(1500);
            }
        });
        // Each bottom reach requests again with the same fixed parameters and appends what comes
        // back to the existing rows.
        scroll.registerOnScrollViewScrollToBottom(new ScrollBottomScrollView.OnScrollBottomListener() {
            @Override
            public void srollToBottom() {
                initFind();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initFind();
    }

    private void initStart(String format, String identification) {
        Retrofit retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl("https://api.example/youshi/").build();
        StatisticsApiService statisticsApiService = retrofit.create(StatisticsApiService.class);
        // Sends the token, formatted time, device id, identification and a fixed "5".
        Call<ResignBean> call = statisticsApiService.Tzservice(token, format, device, identification, "5");
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    ResignBean result = response.body();
                }
            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {

            }
        });
    }

    private void initFind() {
        Retrofit retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl("https://api.example/youshi/").build();
        FindNewListApiService findNewListApiService = retrofit.create(FindNewListApiService.class);
        // Asks for 10 entries of categoryType, with the fixed time bounds and order.
        Call<WomenBean> call = findNewListApiService.womenListservice(token, categoryType, endtime, orderType, 10, starttime);
        call.enqueue(new Callback<WomenBean>() {
            @Override
            public void onResponse(Call<WomenBean> call, Response<WomenBean> response) {
                // Dismissed before the body is checked, so the dialog closes on any response,
                // failed or not.
                mLoadingDialog.dismiss();
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        List<WomenBean.ResultBean> result = response.body().getResult();
                        // Appends the entries, then replaces the adapter with one over the whole
                        // list so the new rows appear.
                        tempList.addAll(result);
                        RvWomenAdapter rvWomenAdapter = new RvWomenAdapter(ElementActivity.this, tempList);
                        mRecycJoke.setAdapter(rvWomenAdapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<WomenBean> call, Throwable t) {
                // A failure closes the dialog and shows the no-network toast; tempList is left as
                // it was.
                mLoadingDialog.dismiss();
                TToast.show(ElementActivity.this, "网络未连接");
            }
        });
    }
}
