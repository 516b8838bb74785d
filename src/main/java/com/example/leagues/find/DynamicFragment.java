/*
 * Shows a paged feed of records inside a fragment and lets a signed-in user like an entry.
 * onCreateView binds the views, reads the stored token, sets up pull-to-refresh and
 * scroll-to-bottom loading, then calls init_dyname for the first page. init_dyname appends each
 * returned page to tempList and sets a new adapter built over that list. initLike sends a like for
 * one tempList entry and raises its count in place. pageNo, toal and tempList are shared by these
 * callbacks, and click positions from the adapter index straight into tempList.
 */
package com.example.leagues.find;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.leagues.R;
import com.example.leagues.adapter.RvDynameAdapter;
import com.example.leagues.bean.DynamelistBean;
import com.example.leagues.bean.ResignBean;
import com.example.leagues.dialog.LoadingDialog;
import com.example.leagues.net.MainApiService;
import com.example.leagues.net.VideoAllApiService;
import com.example.leagues.user.ClickHelper;
import com.example.leagues.user.OnItemClickListener;
import com.example.leagues.user.ScrollBottomScrollView;
import com.example.leagues.user.SharedPreferencesUtils;
import com.example.leagues.user.TToast;
import com.example.leagues.util.ToolsUtil;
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

public class DynamicFragment extends Fragment {
    @BindView(R.id.mRecyc_dynameic)
    RecyclerView mRecycDynameic;
    @BindView(R.id.scroll)
    ScrollBottomScrollView scroll;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mImage_new)
    ImageView mImageNew;
    @BindView(R.id.mText_new)
    TextView mTextNew;
    @BindView(R.id.mText_refresh)
    TextView mTextRefresh;
    @BindView(R.id.mLinear)
    LinearLayout mLinear;
    private String token;
    /**
     * Page to request next. It starts at 1, grows by one on each scroll-to-bottom load, and is
     * reset to 1 on refresh.
     */
    private int pageNo=1;
    private int pageSize=10;
    /**
     * Total record count from the last successful response. It is compared with tempList's size to
     * decide whether another page exists, and is 0 until the first success.
     */
    private int toal;
    /**
     * Every record loaded so far across pages. The adapter is built over this same list, so it
     * must match what is on screen for click positions to pick the right record.
     */
    private List<DynamelistBean.ResultBean.RecordsBean> tempList;
    private LoadingDialog mLoadingDialog;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.dynameic_frag,container,false);
        ButterKnife.bind(this,view);
        mLoadingDialog = new LoadingDialog(getContext());
        mLoadingDialog.setMessage("请稍后");
        tempList=new ArrayList<>();
        // An empty token marks a signed-out user; item clicks check for it before sending a like.
        token = SharedPreferencesUtils.getParam(getActivity(), "token", "").toString();
        // Nested scrolling is off so the outer ScrollBottomScrollView does the scrolling and can
        // report reaching the bottom.
        mRecycDynameic.setNestedScrollingEnabled(false);
        mRecycDynameic.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false);
        mRecycDynameic.setLayoutManager(linearLayoutManager);
        scroll.registerOnScrollViewScrollToBottom(new ScrollBottomScrollView.OnScrollBottomListener() {
            @Override
            public void srollToBottom() {
                // Loads another page only while fewer records are held than the total. With a
                // total of 25, the list holds 20 after two pages, 20 < 25, so page 3 is requested;
                // at 25 nothing more is asked for. Before any success toal is 0, so no extra page
                // loads.
                if(toal>tempList.size()){
                    pageNo++;
                    init_dyname();
                }
            }
        });
        refreshLayout.setNestedScrollingEnabled(true);
        refreshLayout.setRefreshHeader(new WaterDropHeader(getActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page and list are reset before the request so the first page replaces the old
                // rows instead of following them.
                pageNo = 1;
                tempList.clear();
                init_dyname();
                // Ends the refresh animation after 1500 ms whether or not the request has
                // returned.
                refreshLayout.finishRefresh(1500);
            }
        });
        init_dyname();
        return view;
    }

    private void init_dyname() {
        // A new Retrofit client is built on every call. token, pageNo and pageSize are read when
        // the call is created, so pageNo must be set before calling.
        Retrofit retrofit=new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl("https://api.example/youshi/").build();
        MainApiService mainApiService = retrofit.create(MainApiService.class);
        Call<DynamelistBean> call=mainApiService.dynameservice(token,pageNo,pageSize);
        call.enqueue(new Callback<DynamelistBean>() {
            @Override
            public void onResponse(Call<DynamelistBean> call, Response<DynamelistBean> response) {
                if(response.body() != null && response.body().isSuccess()){
                    // The total is refreshed on every successful page, so the load-more check
                    // always uses the latest server count.
                    toal=response.body().getResult().getTotal();
                    List<DynamelistBean.ResultBean.RecordsBean> records = response.body().getResult().getRecords();
                    // The page is appended to the whole list, then a fresh adapter over that list
                    // is set so the new rows show.
                    tempList.addAll(records);
                    RvDynameAdapter rvDynameAdapter=new RvDynameAdapter(getActivity(),tempList);
                    mRecycDynameic.setAdapter(rvDynameAdapter);
                    rvDynameAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Signed-out users get the login popup instead of a like request.
                            if (token.equals("")) {
                                ToolsUtil.showLoginPopup(getActivity());
                            } else {
                                // Rapid repeat taps are dropped so that one tap sends one like.
                                if (ClickHelper.isFastDoubleClick()) {
                                    return;
                                }
                                initLike(rvDynameAdapter, position);
                            }
                        }
                    });
                }else {
                    // A missing body or a false success flag shows the error image and retry text;
                    // tempList and toal stay as they were.
                    Glide.with(getActivity()).load(R.drawable.systemerror).into(mImageNew);
                    mTextNew.setText("请刷新重试");
                }
            }

            @Override
            public void onFailure(Call<DynamelistBean> call, Throwable t) {

            }
        });
    }

    //点赞
    private void initLike(RvDynameAdapter adapter, int position) {
        Retrofit retrofit=new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl("https://api.example/youshi/").build();
        VideoAllApiService videoAllApiService = retrofit.create(VideoAllApiService.class);
        // The record at the clicked position supplies its id and table name, with a fixed "1" as
        // the last argument.
        Call<ResignBean> call=videoAllApiService.likeservice(token,tempList.get(position).getId(),tempList.get(position).getTableName(),"1");
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                // Without a body there is no message to show, so the count and toast are skipped.
                if(response.body() == null){
                    return;
                }
                if(response.body().isSuccess()){
                    // On success the local count grows by one, e.g. 4 becomes 5, and only that row
                    // is redrawn. The server's message is shown whether or not the like succeeded.
                    tempList.get(position).setLikeNum(tempList.get(position).getLikeNum()+1);
                    adapter.notifyItemChanged(position);
                }
                TToast.show(getActivity(),response.body().getMessage());
            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {

            }
        });
    }
}
