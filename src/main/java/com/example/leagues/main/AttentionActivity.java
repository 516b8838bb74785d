/*
 * Lists the authors the user follows and lets them unfollow one or open that author's page.
 * onCreate sets up a vertical list and calls initGuan, which fetches the authors with the stored
 * token and, on code 200, builds the adapter and attaches two row callbacks. The unfollow callback
 * runs initattention, which sends the author id with the flag "0" and, on success, removes that
 * row from the same list the adapter shows. list and rvGuanAdapter are set only after the first
 * successful fetch.
 */
package com.example.leagues.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.leagues.R;
import com.example.leagues.adapter.RvGuanAdapter;
import com.example.leagues.bean.AuthorGuanBean;
import com.example.leagues.bean.ResignBean;
import com.example.leagues.find.PersonalActivity;
import com.example.leagues.net.AuthorGuanApiService;
import com.example.leagues.net.VideoApiService;
import com.example.leagues.user.OnItemClickListener;
import com.example.leagues.user.Screen;
import com.example.leagues.user.SharedPreferencesUtils;
import com.example.leagues.user.TToast;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 我的关注：关注的作者列表，点按钮取消关注，点条目进入作者主页
 */
public class AttentionActivity extends AppCompatActivity {
    private RelativeLayout back;
    private RecyclerView mRecyc;
    private String token;
    /**
     * Shared by the adapter and both callbacks, so positions reported by the adapter index into it
     * directly.
     */
    private List<AuthorGuanBean.ResultBean> list;
    private RvGuanAdapter rvGuanAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention);
        new Screen().fullScreen(this, true);
        back = findViewById(R.id.back);
        mRecyc = findViewById(R.id.mRecyc);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // An empty string when no token is saved; it is used for both requests.
        token = SharedPreferencesUtils.getParam(this, "token", "").toString();
        mRecyc.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        initGuan();
    }

    private void initGuan() {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.app-server.example/app/")
                .build();
        retrofit.create(AuthorGuanApiService.class).AuthoeGuanservice(token).enqueue(new Callback<AuthorGuanBean>() {
            @Override
            public void onResponse(Call<AuthorGuanBean> call, Response<AuthorGuanBean> response) {
                // Only a reply with a body and code 200 builds the list, and any other reply
                // leaves the screen without an adapter.
                if (response.body() != null && response.body().getCode() == 200) {
                    list = response.body().getResult();
                    rvGuanAdapter = new RvGuanAdapter(AttentionActivity.this, list);
                    mRecyc.setAdapter(rvGuanAdapter);
                    //取消关注
                    rvGuanAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            initattention(position);
                        }
                    });
                    //作者主页
                    rvGuanAdapter.setOnItemClickListeners(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            Intent intent = new Intent(AttentionActivity.this, PersonalActivity.class);
                            // The author id is read at click time, so after a removal it comes
                            // from the shifted list.
                            intent.putExtra("authorId", list.get(position).getAuthorId());
                            startActivity(intent);
                        }
                    });
                }
            }

            // Failures are ignored: the screen stays empty and no message is shown.
            @Override
            public void onFailure(Call<AuthorGuanBean> call, Throwable t) {

            }
        });
    }

    private void initattention(final int position) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.app-server.example/app/")
                .build();
        // The author at the clicked position is looked up before the request is sent, and that
        // same position is removed after the request succeeds.
        retrofit.create(VideoApiService.class).attentionservice(token, list.get(position).getAuthorId(), "0").enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    TToast.show(AttentionActivity.this, "取消关注");
                    // Removing by index shifts later rows up, and notifyDataSetChanged redraws the
                    // whole list so the adapter positions match again.
                    list.remove(position);
                    rvGuanAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {

            }
        });
    }
}
