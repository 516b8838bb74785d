/*
 * Shows a list of joke entries with pull-to-refresh, scroll-to-bottom loading and likes for
 * signed-in users. onCreate shows a loading dialog and reads the stored token, device id and
 * identification. It reports the screen opening through initStart, then calls initJoke. initJoke
 * appends the fetched entries to tempList, sets a new adapter over that list, and routes item
 * clicks to initLike. initLike likes the entry at the clicked position and raises its count. All
 * of these share tempList, which adapter positions index into.
 */
package com.example.leagues.find;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.leagues.R;
import com.example.leagues.adapter.RvJokeAdapter;
import com.example.leagues.bean.JokeBean;
import com.example.leagues.bean.ResignBean;
import com.example.leagues.dialog.LoadingDialog;
import com.example.leagues.net.FindNewListApiService;
import com.example.leagues.net.StatisticsApiService;
import com.example.leagues.net.VideoAllApiService;
import com.example.leagues.user.ClickHelper;
import com.example.leagues.user.OnItemClickListener;
import com.example.leagues.user.Screen;
import com.example.leagues.user.ScrollBottomScrollView;
import com.example.leagues.user.SharedPreferencesUtils;
import com.example.leagues.user.TToast;
import com.example.leagues.util.ToolsUtil;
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

public class JokeActivity extends AppCompatActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.mRecyc_joke)
    RecyclerView mRecycJoke;
    @BindView(R.id.scroll)
    ScrollBottomScrollView scroll;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private String token;
    /**
     * Every entry loaded so far; each new adapter is built over this list.
     */
    private List<JokeBean.ResultBean> tempList;
    private LoadingDialog mLoadingDialog;
    private String device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joke);
        new Screen().fullScreen(JokeActivity.this, true);
        ButterKnife.bind(this);
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setMessage("请稍后");
        // The dialog stays up until initJoke's first callback dismisses it.
        mLoadingDialog.show();
        // An empty token marks a signed-out user; item clicks check for it before liking.
        token = SharedPreferencesUtils.getParam(JokeActivity.this, "token", "").toString();
        device = SharedPreferencesUtils.getParam(JokeActivity.this, "deviceId", "").toString();
        String identification = SharedPreferencesUtils.getParam(JokeActivity.this, "identification", "").toString();
        Date date = new Date();
        // Formats the current local time with a 24-hour clock for the open report.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        initStart(sdf.format(date), identification);
        tempList = new ArrayList<>();
        mRecycJoke.setNestedScrollingEnabled(false);
        mRecycJoke.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManage = new LinearLayoutManager(JokeActivity.this, RecyclerView.VERTICAL, false);
        mRecycJoke.setLayoutManager(linearLayoutManage);
        refreshLayout.setNestedScrollingEnabled(true);
        refreshLayout.setRefreshHeader(new WaterDropHeader(JokeActivity.this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Only the list is cleared, so the next response becomes the whole list.
                tempList.clear();
                initJoke();
                // Ends the refresh animation after 1500 ms whether or not the request has
                // returned.
                refreshLayout.finishRefresh(1500);
            }
        });
        scroll.registerOnScrollViewScrollToBottom(new ScrollBottomScrollView.OnScrollBottomListener() {
            @Override
            public void srollToBottom() {
                // Each bottom reach fetches again with the same arguments and appends the result.
                initJoke();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initJoke();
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

    private void initJoke() {
        Retrofit retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl("https://api.example/youshi/").build();
        FindNewListApiService findNewListApiService = retrofit.create(FindNewListApiService.class);
        // Only the token and a count of 10 are sent. With no page number, each load's contents
        // depend only on what the server returns.
        Call<JokeBean> call = findNewListApiService.jokesListservice(token, 10);
        call.enqueue(new Callback<JokeBean>() {
            @Override
            public void onResponse(Call<JokeBean> call, Response<JokeBean> response) {
                // Dismissed before the body is checked, so the dialog closes on any response.
                mLoadingDialog.dismiss();
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        List<JokeBean.ResultBean> result = response.body().getResult();
                        // Appends the entries, then a fresh adapter over the whole list makes them
                        // visible.
                        tempList.addAll(result);
                        RvJokeAdapter rvJokeAdapter = new RvJokeAdapter(JokeActivity.this, tempList);
                        mRecycJoke.setAdapter(rvJokeAdapter);
                        rvJokeAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // Signed-out users get the login popup instead of a like request.
                                if (token.equals("")) {
                                    ToolsUtil.showLoginPopup(JokeActivity.this);
                                } else {
                                    // Rapid repeat taps are dropped so that one tap sends one
                                    // like.
                                    if (ClickHelper.isFastDoubleClick()) {
                                        return;
                                    }
                                    initLike(rvJokeAdapter, position);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<JokeBean> call, Throwable t) {
                // A failure closes the dialog and shows the no-network toast; tempList is left as
                // it was.
                mLoadingDialog.dismiss();
                TToast.show(JokeActivity.this, "网络未连接");
            }
        });
    }

    //点赞
    private void initLike(RvJokeAdapter adapter, int position) {
        Retrofit retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl("https://api.example/youshi/").build();
        VideoAllApiService videoAllApiService = retrofit.create(VideoAllApiService.class);
        // The entry at the clicked position supplies its id and table name, with a fixed "1" as
        // the last argument.
        Call<ResignBean> call = videoAllApiService.likeservice(token, tempList.get(position).getId(), tempList.get(position).getTableName(), "1");
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                // Without a body there is no message to show, so nothing changes.
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    // Success raises the local count by one, e.g. 7 becomes 8, and redraws only
                    // that row. The server's message is toasted whether or not the like succeeded.
                    tempList.get(position).setLikeNum(tempList.get(position).getLikeNum() + 1);
                    adapter.notifyItemChanged(position);
                }
                TToast.show(JokeActivity.this, response.body().getMessage());
            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {

            }
        });
    }
}
