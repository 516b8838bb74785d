/*
 * Shows photo entries in a two-column grid, with pull-to-refresh and loading more when the scroll
 * view reaches its bottom. onCreate binds the views, reads the saved token, wires the listeners
 * and makes the first request, and every later request also goes through initPhoto. Results
 * accumulate in tempList: a refresh empties it first, a bottom scroll does not, and each
 * successful reply rebuilds the adapter over the whole list.
 */
package com.example.leagues.find;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.example.leagues.R;
import com.example.leagues.adapter.RvPhotoAdapter;
import com.example.leagues.bean.JokeBean;
import com.example.leagues.dialog.LoadingDialog;
import com.example.leagues.net.FindNewListApiService;
import com.example.leagues.user.Screen;
import com.example.leagues.user.ScrollBottomScrollView;
import com.example.leagues.user.SharedPreferencesUtils;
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

/**
 * 更多写真：图片列表
 */
public class PhotopActivity extends AppCompatActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.mRecyc_photo)
    RecyclerView mRecycPhoto;
    @BindView(R.id.scroll)
    ScrollBottomScrollView scroll;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Read once in onCreate and sent as-is with each request; it is an empty string when no token
     * is saved.
     */
    private String token;
    private List<JokeBean.ResultBean> tempList;
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photop);
        new Screen().fullScreen(PhotopActivity.this, true);
        // Binding must follow setContentView, because the lookup searches the layout just
        // inflated, and every listener set below uses the bound fields.
        ButterKnife.bind(this);
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setMessage("请稍后");
        mLoadingDialog.show();
        token = SharedPreferencesUtils.getParam(PhotopActivity.this, "token", "").toString();
        tempList = new ArrayList<>();
        // With nested scrolling off, the grid scrolls with the enclosing ScrollBottomScrollView,
        // whose bottom event triggers the next load.
        mRecycPhoto.setNestedScrollingEnabled(false);
        mRecycPhoto.setLayoutManager(new GridLayoutManager(PhotopActivity.this, 2, GridLayoutManager.VERTICAL, false));
        refreshLayout.setRefreshHeader(new WaterDropHeader(PhotopActivity.this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Emptying the list first means the refreshed results replace the old rows instead
                // of being appended after them.
                tempList.clear();
                initPhoto();
                // Closes the refresh header after a fixed 1500 ms delay, whether or not the
                // request has returned.
                refreshLayout.finishRefresh(1500);
            }
        });
        scroll.registerOnScrollViewScrollToBottom(new ScrollBottomScrollView.OnScrollBottomListener() {
            @Override
            public void srollToBottom() {
                initPhoto();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initPhoto();
    }

    private void initPhoto() {
        Retrofit retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl("https://api.example/youshi/").build();
        FindNewListApiService findNewListApiService = retrofit.create(FindNewListApiService.class);
        // The arguments are the same on every call, including calls from the bottom-scroll
        // listener.
        Call<JokeBean> call = findNewListApiService.photoListservice(token, 10);
        call.enqueue(new Callback<JokeBean>() {
            @Override
            public void onResponse(Call<JokeBean> call, Response<JokeBean> response) {
                // Any other reply is ignored, and so is every failure reported to onFailure.
                if (response.body() != null && response.body().isSuccess()) {
                    mLoadingDialog.dismiss();
                    tempList.addAll(response.body().getResult());
                    // A new adapter over the full list replaces the old one, so two replies of 10
                    // items each leave 20 cells in the grid.
                    mRecycPhoto.setAdapter(new RvPhotoAdapter(PhotopActivity.this, tempList));
                }
            }

            @Override
            public void onFailure(Call<JokeBean> call, Throwable t) {
            }
        });
    }
}
