package com.example.leagues.find;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.leagues.R;
import com.example.leagues.bean.PersonalBean;
import com.example.leagues.bean.ResignBean;
import com.example.leagues.net.PersonalApiService;
import com.example.leagues.net.VideoApiService;
import com.example.leagues.user.ClickHelper;
import com.example.leagues.user.SharedPreferencesUtils;
import com.example.leagues.user.TToast;
import com.example.leagues.util.ToolsUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * An author's home page, started with the extra "authorId": the author's profile, follow / unfollow.
 */
public class PersonalActivity extends AppCompatActivity {
    private RelativeLayout back;
    private ImageView mImageHead;
    private TextView mUserName;
    private TextView mUserPerson;
    private TextView textAll;
    private TextView textSuccess;
    private TextView textBi;
    private Button btnAttention;
    private String token;
    private String authorId;
    private String types;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        back = findViewById(R.id.back);
        mImageHead = findViewById(R.id.mImage_head);
        mUserName = findViewById(R.id.mUser_name);
        mUserPerson = findViewById(R.id.mUser_person);
        textAll = findViewById(R.id.text_all);
        textSuccess = findViewById(R.id.text_success);
        textBi = findViewById(R.id.text_bi);
        btnAttention = findViewById(R.id.btn_attention);
        token = SharedPreferencesUtils.getParam(this, "token", "").toString();
        authorId = getIntent().getStringExtra("authorId");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initdata();
    }

    //作者主页
    private void initdata() {
        Retrofit retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl("http://www.server.example/app/").build();
        PersonalApiService apiService = retrofit.create(PersonalApiService.class);
        Call<PersonalBean> call = apiService.personalservice(token, authorId);
        call.enqueue(new Callback<PersonalBean>() {
            @Override
            public void onResponse(Call<PersonalBean> call, Response<PersonalBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    RequestOptions options = new RequestOptions();
                    options.placeholder(R.drawable.ic_launcher_background);
                    options.transforms(new CenterCrop(), new RoundedCorners(500));
                    Glide.with(PersonalActivity.this).load(response.body().getResult().getAvatar()).apply(options).into(mImageHead);
                    mUserName.setText("" + response.body().getResult().getAuthorName());
                    mUserPerson.setText("" + response.body().getResult().getBriefIntroduction());
                    textAll.setText("" + response.body().getResult().getGiveLikeNum());
                    textSuccess.setText("" + response.body().getResult().getAttention());
                    textBi.setText("" + response.body().getResult().getFollowers());
                    types = response.body().getResult().getUserAttentionAuthorFlag();
                    setAttention();
                    btnAttention.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (token.equals("")) {
                                ToolsUtil.showLoginPopup(PersonalActivity.this);
                            } else {
                                if (ClickHelper.isFastDoubleClick()) {
                                    return;
                                }
                                if (types.equals("0")) {
                                    initattention("1");
                                } else {
                                    initattention("0");
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<PersonalBean> call, Throwable t) {

            }
        });
    }

    //关注
    private void initattention(String type) {
        Retrofit retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl("http://www.server.example/app/").build();
        VideoApiService apiService = retrofit.create(VideoApiService.class);
        Call<ResignBean> call = apiService.attentionservice(token, authorId, type);
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                if (response.body() != null) {
                    TToast.show(PersonalActivity.this, response.body().getMessage());
                    if (response.body().getCode() == 200) {
                        initdata();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {

            }
        });
    }

    private void setAttention() {
        if (types.equals("0")) {
            btnAttention.setText("关注");
            btnAttention.setBackground(getResources().getDrawable(R.drawable.attention_border));
            btnAttention.setTextColor(getResources().getColor(R.color.white));
        } else {
            btnAttention.setText("已关注");
            btnAttention.setBackground(getResources().getDrawable(R.drawable.attentioned_border));
            btnAttention.setTextColor(getResources().getColor(R.color.bluee));
        }
    }
}
