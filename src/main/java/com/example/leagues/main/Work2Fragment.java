/*
 * Fragment that shows track records in a three-column grid, loaded page by page from the server.
 * Pages are appended to tempList. Reaching the bottom of the scroll view asks for the next page
 * while fewer records are held than the server total and no request is pending. Pull-to-refresh
 * clears the list and reloads page 1. initTrack sets and clears the loading flag and steps pageNo
 * back when a request fails, and each successful page rebuilds the adapter over the whole list.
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

public class Work2Fragment extends Fragment {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.scroll)
    ScrollBottomScrollView scroll;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private String token;
    /**
     * One-based page number of the last page requested.
     */
    private int pageNo=1;
    private int pageSize=10;
    private WorkAdapter workAdapter;
    /**
     * Every record loaded so far, in page order; its size is compared with the server total to
     * decide whether more pages remain.
     */
    private List<TrackBean.ResultBean.RecordsBean> tempList;
    /**
     * Server total from the last reply with code 200; it stays 0 until then, so bottom scrolls
     * load nothing before the first page arrives.
     */
    private int toal;
    /**
     * True while a page request is in flight; it blocks further bottom-scroll loads.
     */
    private boolean loading;
    @BindView(R.id.mNote_login)
    LinearLayout mNoteLogin;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.frag_work, container, false);
        ButterKnife.bind(this,rootview);
        token = SharedPreferencesUtils.getParam(getContext(), "token", "").toString();
        tempList = new ArrayList<>();
        // Nested scrolling is off so the outer scroll view does the scrolling and reports reaching
        // the bottom.
        recyclerview.setNestedScrollingEnabled(false);//内部的recyclerview
        recyclerview.setHasFixedSize(true);
        // Three columns, filled row by row from top to bottom.
        GridLayoutManager layoutManager=new GridLayoutManager(getContext(),3,GridLayoutManager.VERTICAL,false);
        recyclerview.setLayoutManager(layoutManager);
        scroll.registerOnScrollViewScrollToBottom(new ScrollBottomScrollView.OnScrollBottomListener() {
            @Override
            public void srollToBottom() {
                // The next page is asked for only while fewer records are held than the server
                // total, e.g. 10 of 25 loads page 2, and no page request is still in flight.
                if (toal>tempList.size()&&!loading){
                    pageNo+=1;
                    initTrack();
                }
            }
        });
        refreshLayout.setNestedScrollingEnabled(true);
        refreshLayout.setRefreshHeader(new WaterDropHeader(getActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing first keeps page 1 from being appended after the old records.
                tempList.clear();
                pageNo=1;
                initTrack();
                // The refresh header is closed after 1.5 s, whether or not the reply has arrived.
                refreshLayout.finishRefresh(1500);
            }
        });
        // The first page is requested as soon as the view is built.
        initTrack();
        return rootview;
    }

    public void initTrack(){
        Retrofit mRetrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.app.example/api/")
                .build();
        MainApiService mService = mRetrofit.create(MainApiService.class);
        Call<TrackBean> call=mService.trackservice(token,pageNo,pageSize,"1");
        // Set before enqueueing, so a bottom scroll during the request cannot start a second one.
        loading=true;
        call.enqueue(new Callback<TrackBean>() {
            @Override
            public void onResponse(Call<TrackBean> call, Response<TrackBean> response) {
                loading=false;
                if (response.body()!=null && response.body().getCode()==200){
                    toal = response.body().getResult().getTotal();
                    // A total of 0 shows the empty notice and leaves the list and adapter as they
                    // were.
                    if (response.body().getResult().getTotal()==0){
                        mNoteLogin.setVisibility(View.VISIBLE);
                    }else {
                        mNoteLogin.setVisibility(View.GONE);
                        List<TrackBean.ResultBean.RecordsBean> records = response.body().getResult().getRecords();
                        tempList.addAll(records);
                        // A new adapter over the full accumulated list replaces the previous one
                        // on every page.
                        workAdapter = new WorkAdapter(getContext(),tempList);
                        recyclerview.setAdapter(workAdapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<TrackBean> call, Throwable t) {
                loading=false;
                // Undoes the increment made before the request; for example, a failed page 3 sets
                // pageNo back to 2, so the next bottom scroll asks for page 3 again.
                pageNo-=1;
                TToast.show(getActivity(), "网络未连接");
            }
        });
    }
}
