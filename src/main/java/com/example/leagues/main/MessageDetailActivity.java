/*
 * Shows the messages of one category, picked by the "type" intent extra, in a RecyclerView, and
 * marks each unread message as read on the server. onCreate binds the views and sets the header
 * from type. It configures the list, reads the stored token, then calls initdata last, because
 * initdata needs both values. initdata asks the server for the list. On a code-200 reply it
 * switches between the list and the placeholder layout, and it sends one extra request for each
 * record whose read flag is "0". Any other reply fills the placeholder with an error image and
 * text; a network failure changes nothing.
 */
package com.example.leagues.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.leagues.R;
import com.example.leagues.adapter.MessageAdapter;
import com.example.leagues.bean.AnnounBean;
import com.example.leagues.bean.LoginBean;
import com.example.leagues.net.AnnounApiService;
import com.example.leagues.net.AnntIdApiService;
import com.example.leagues.user.Screen;
import com.example.leagues.user.SharedPreferencesUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MessageDetailActivity extends AppCompatActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.text_head)
    TextView text_head;
    @BindView(R.id.recycle)
    RecyclerView recycle;

    @BindView(R.id.mImage_new)
    ImageView mImageNew;
    /**
     * Login token from preferences, sent as the first argument of every request here; it is an
     * empty string when none was stored.
     */
    private String token;

    @BindView(R.id.mText_new)
    TextView mTextNew;
    @BindView(R.id.mLinear)
    LinearLayout mLinear;
    private  String type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        new Screen().fullScreen(MessageDetailActivity.this,true);
       type = getIntent().getStringExtra("type");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The placeholder starts in its no-data state, so an empty result only has to toggle
        // visibility; the error branch overwrites both image and text.
        Glide.with(this).load(R.drawable.nodata).into(mImageNew);
        mTextNew.setText("暂无数据");
        // Any value other than "system" or "wallet", for example "task", gets the third header.
        if (type.equals("system")){
            text_head.setText("官方助手");
        }else if (type.equals("wallet")){
            text_head.setText("钱包");
        }else {
            text_head.setText("任务大厅");
        }

        recycle.setLayoutManager(new LinearLayoutManager(MessageDetailActivity.this,LinearLayoutManager.VERTICAL,false));
        // The default "" means toString never sees null, so a logged-out user sends an empty token
        // rather than crashing.
        token = SharedPreferencesUtils.getParam(MessageDetailActivity.this,"token","").toString();
     initdata();
    }

    private void initdata() {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.app-server.example/app/")
                .build();
        AnnounApiService apiService = retrofit.create(AnnounApiService.class);
        Call<AnnounBean> call = apiService.Listbyuserservice(token,type,-1);
        // enqueue returns at once; Retrofit on Android calls back on the main thread, which is why
        // the callbacks below touch views directly.
        call.enqueue(new Callback<AnnounBean>() {
            @Override
            public void onResponse(Call<AnnounBean> call, Response<AnnounBean> response) {
                // A null body, as with a non-2xx HTTP status, and a body whose code is not 200
                // both take the error branch.
                if (response.body() != null && response.body().getCode()==200){
                    // When code is 200, result and records are assumed non-null; an empty records
                    // list shows only the placeholder.
                    if (response.body().getResult().getRecords().size()==0){
                        recycle.setVisibility(View.GONE);
                        mLinear.setVisibility(View.VISIBLE);
                    }else {
                        recycle.setVisibility(View.VISIBLE);
                        mLinear.setVisibility(View.GONE);
                        List<AnnounBean.ResultBean.RecordsBean> list = response.body().getResult().getRecords();
                        // The adapter gets the list as it arrived, so records marked read below
                        // still show the read flag they came with until the screen reloads.
                        MessageAdapter mAdapter = new MessageAdapter(MessageDetailActivity.this,list);
                        recycle.setAdapter(mAdapter);
                        // mark every unread message as read
                        for (int i =0;i<list.size();i++){
                            // Only a flag of exactly "0" triggers a request; flags "0","1","0"
                            // produce two requests, one per anntId. A null flag would throw here.
                            if (list.get(i).getReadFlag().equals("0")){
                                // A separate Retrofit instance is built for each unread record in
                                // the loop.
                                Retrofit retrofit = new Retrofit.Builder()
                                        .addConverterFactory(GsonConverterFactory.create())
                                        .baseUrl("https://www.app-server.example/app/")
                                        .build();
                                AnntIdApiService apiService = retrofit.create(AnntIdApiService.class);
                                Call<LoginBean> call1 = apiService.AnntIdservice(token,list.get(i).getAnntId());
                                // Both callbacks are empty, so the result of each mark-as-read
                                // call is ignored and the shown list is not refreshed.
                                call1.enqueue(new Callback<LoginBean>() {
                                    @Override
                                    public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {

                                    }

                                    @Override
                                    public void onFailure(Call<LoginBean> call, Throwable t) {

                                    }
                                });
                            }
                        }
                    }

                }else {
                    // Replaces the preset no-data image and text with the error ones before
                    // showing the placeholder.
                    Glide.with(MessageDetailActivity.this).load(R.drawable.systemerror).into(mImageNew);
                    mTextNew.setText("系统异常，请刷新重试");

                    recycle.setVisibility(View.GONE);
                    mLinear.setVisibility(View.VISIBLE);
                }
            }

            // No view changes on failure, so the list and placeholder keep whatever visibility the
            // layout gives them.
            @Override
            public void onFailure(Call<AnnounBean> call, Throwable t) {

            }
        });

    }
}
