/*
 * Shows a paged list of records fetched from MmMoneyApiService, ten per page, in a RecyclerView
 * inside a scroll view with pull-to-refresh. initDetail requests the current pageNo, appends the
 * results to tempList (which holds every page loaded so far), then binds a new adapter over it.
 * Reaching the bottom of the scroll view moves to the next page while the server total exceeds
 * what is loaded. Pulling to refresh clears the list and restarts at page one, and the loading
 * flag set around each request stops bottom scrolls from stacking requests.
 */
package com.example.leagues.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.leagues.R;
import com.example.leagues.adapter.MmListAdapter;
import com.example.leagues.bean.MmDetailsBean;
import com.example.leagues.net.MmMoneyApiService;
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

public class Detail2Fragment extends Fragment {
    @BindView(R.id.mRecyc_detail)
    RecyclerView mRecycDetail;
    @BindView(R.id.scroll)
    ScrollBottomScrollView scroll;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private String token;
    /**
     * Holds every record loaded so far, across all pages, and is the list the adapter displays.
     */
    private List<MmDetailsBean.ResultBean.RecordsBean> tempList;
    /**
     * One-based page index sent to the server. It advances on bottom scroll and rolls back when a
     * request fails.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Server-reported total record count. It is 0 until the first 200 reply, so bottom scrolls
     * request nothing before that.
     */
    private int toal;
    /**
     * True from the moment initDetail starts until its reply or failure arrives.
     */
    private boolean loading;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.detail_frag, container, false);
        ButterKnife.bind(this, rootView);
        token = SharedPreferencesUtils.getParam(getContext(), "token", "").toString();
        tempList = new ArrayList<>();
        mRecycDetail.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        // load the next page when scrolled to the bottom, no page request is pending and more records remain
        scroll.registerOnScrollViewScrollToBottom(new ScrollBottomScrollView.OnScrollBottomListener() {
            @Override
            public void srollToBottom() {
                // For example, with toal 25 and pages 1 and 2 loaded, the list has 20 items, so
                // page 3 is requested; after it arrives the list has 25 items and further scrolls
                // do nothing.
                if (!loading && toal > tempList.size()) {
                    pageNo++;
                    initDetail();
                }
            }
        });

        refreshLayout.setNestedScrollingEnabled(true);
        refreshLayout.setRefreshHeader(new WaterDropHeader(getActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing before resetting the page means the page-1 reply rebuilds the list from
                // scratch rather than appending duplicates.
                tempList.clear();
                pageNo = 1;
                initDetail();
                // Closes the refresh header after a fixed 1500 ms delay, whether or not the
                // request has finished.
                refreshLayout.finishRefresh(1500);
            }
        });

        initDetail();
        return rootView;
    }

    public void initDetail() {
        // Set before the call is queued so a bottom scroll during the request cannot advance
        // pageNo again.
        loading = true;
        Retrofit retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl("https://www.leagues-api.example/youshi/").build();
        MmMoneyApiService apiService = retrofit.create(MmMoneyApiService.class);
        Call<MmDetailsBean> call = apiService.mmmoneyservice(token, pageNo, pageSize,"1");
        call.enqueue(new Callback<MmDetailsBean>() {
            @Override
            public void onResponse(Call<MmDetailsBean> call, Response<MmDetailsBean> response) {
                loading = false;
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        // Refreshed on each successful page, so a change in the server total is
                        // seen on the next scroll check.
                        toal = response.body().getResult().getTotal();
                        List<MmDetailsBean.ResultBean.RecordsBean> records = response.body().getResult().getRecords();
                        tempList.addAll(records);
                        if (getActivity() != null) {
                            // A fresh adapter is bound over the whole accumulated list on each
                            // page. The getActivity check skips this when the fragment is no
                            // longer attached.
                            MmListAdapter mmListAdapter = new MmListAdapter(getActivity(), tempList);
                            mRecycDetail.setAdapter(mmListAdapter);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MmDetailsBean> call, Throwable t) {
                loading = false;
                // Undoes the increment from the scroll listener so the next bottom scroll asks for
                // the same page again; for example, a failed page 3 leaves pageNo at 2, and the
                // next scroll retries 3.
                pageNo--;
                if (getActivity() != null) {
                    TToast.show(getActivity(), "网络未连接");
                }
            }
        });
    }
}
