/*
 * Shows a paged, three-column grid of track records from the main API, requested with the filter
 * value "2", and adds one page at a time to a shared list. onCreateView binds the views, reads the
 * saved token, sets up the grid, registers a bottom-of-scroll listener and a pull-to-refresh
 * listener, and then asks for page 1. initTrack is the only network path. It sets loading,
 * enqueues the call, and its callback appends the records, stores the server total and rebuilds
 * the adapter over the whole list. pageNo, toal, loading and tempList are shared by both listeners
 * and the callback, which use them to decide whether another page exists.
 */
package com.example.leagues.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.leagues.R;
import com.example.leagues.adapter.WorkAdapter;
import com.example.leagues.bean.TrackBean;
import com.example.leagues.net.MainApiService;
import com.example.leagues.user.ScrollBottomScrollView;
import com.example.leagues.user.SharedPreferencesUtils;
import com.example.leagues.user.TToast;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Work3Fragment extends Fragment {

    /**
     * ButterKnife.bind in onCreateView fills these view fields, so any use before that call sees
     * null.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.mNote_login)
    LinearLayout mNoteLogin;
    @BindView(R.id.scroll)
    ScrollBottomScrollView scroll;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private WorkAdapter workAdapter;
    /**
     * Holds every record loaded since the last refresh, in page order. The adapter is rebuilt over
     * this list after each page, and its size is compared with toal to decide whether more pages
     * remain.
     */
    private List<TrackBean.ResultBean.RecordsBean> tempList;
    //当前页
    private int pageNo = 1;
    //每页条数
    private int pageSize = 10;
    /**
     * Total record count from the last successful response. It stays 0 until one arrives, so no
     * further page is requested before the first page loads.
     */
    private int toal;
    /**
     * True from the moment a request is enqueued until its callback runs, so a second bottom
     * scroll cannot start an overlapping request.
     */
    private boolean loading;
    private String token;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_work, container, false);
        ButterKnife.bind(this, view);
        // The token saved under the key "token", or empty when none is stored. It is read once
        // here and sent with every request.
        token = SharedPreferencesUtils.getParam(getContext(), "token", "").toString();
        tempList = new ArrayList<>();
        // Nested scrolling is off so the enclosing scroll view does the scrolling, and its bottom
        // event drives paging.
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setHasFixedSize(true);
        GridLayoutManager layoutManager1 = new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false);//3列
        recyclerview.setLayoutManager(layoutManager1);


        //滚动到底部加载更多数据
        scroll.registerOnScrollViewScrollToBottom(new ScrollBottomScrollView.OnScrollBottomListener() {
            @Override
            public void srollToBottom() {
                // Example with pageSize 10 and a total of 25: after page 1 the list holds 10, so
                // page 2 is requested; after page 3 it holds 25, and further scrolling loads
                // nothing.
                if (toal > tempList.size() && !loading) {
                    pageNo++;
                    initTrack();
                }
            }
        });
        // The first page is requested only after tempList and the grid exist, because the callback
        // appends to the list and sets the adapter.
        initTrack();


        //下拉刷新
        refreshLayout.setNestedScrollingEnabled(true);
        refreshLayout.setRefreshHeader(new WaterDropHeader(getActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh starts over: the list is emptied and the page reset before the
                // request, so page 1 replaces what was shown instead of extending it.
                tempList.clear();
                pageNo = 1;
                initTrack();
                // Closes the refresh header after 1500 milliseconds, whether or not the request
                // has finished.
                refreshLayout.finishRefresh(1500);
            }
        });

        return view;
    }

    public void initTrack() {
        // A new Retrofit instance is built for every request, and Gson turns the response JSON
        // into TrackBean.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.server.example/app/")
                .build();
        loading = true;
        retrofit.create(MainApiService.class).trackservice(token, pageNo, pageSize, "2").enqueue(new Callback<TrackBean>() {
            @Override
            public void onResponse(Call<TrackBean> call, Response<TrackBean> response) {
                // Cleared before any check, so a null body or a non-200 code still lets the next
                // scroll try again.
                loading = false;
                if (response.body() != null && response.body().getCode() == 200) {
                    toal = response.body().getResult().getTotal();
                    // A total of 0 shows the empty-state layout and leaves the grid as it was.
                    if (response.body().getResult().getTotal() == 0) {
                        mNoteLogin.setVisibility(View.VISIBLE);
                    } else {
                        mNoteLogin.setVisibility(View.GONE);
                        List<TrackBean.ResultBean.RecordsBean> records = response.body().getResult().getRecords();
                        tempList.addAll(records);
                        // The adapter is recreated over the full list each time, so the grid shows
                        // every page loaded so far.
                        workAdapter = new WorkAdapter(getContext(), tempList);
                        recyclerview.setAdapter(workAdapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<TrackBean> call, Throwable t) {
                loading = false;
                // Steps pageNo back by one, so that after a failed next-page request the following
                // bottom scroll asks for that page again.
                pageNo--;
                TToast.show(getActivity(), "网络未连接");
            }
        });
    }
}
