/*
 * Loads an author's profile with one Retrofit call in initdata, fills the header texts and the
 * follow button from it, and on the first success builds the two-tab pager. The follow button
 * toggles through initattention, which sends the opposite of the current flag and, on code 200,
 * calls initdata again so header and button redraw from the server reply. types holds the last
 * flag read, and listss doubles as the marker that the tabs already exist. token is read from
 * shared preferences once in onCreate, and an empty token sends a follow tap to the login popup.
 */
package com.example.leagues.find;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.leagues.R;
import com.example.leagues.bean.PersonalBean;
import com.example.leagues.bean.ResignBean;
import com.example.leagues.main.Work4Fragment;
import com.example.leagues.main.Work5Fragment;
import com.example.leagues.net.PersonalApiService;
import com.example.leagues.net.VideoApiService;
import com.example.leagues.user.ClickHelper;
import com.example.leagues.user.SharedPreferencesUtils;
import com.example.leagues.user.TToast;
import com.example.leagues.util.ToolsUtil;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * An author's home page, started with the extra "authorId": the author's profile, follow / unfollow, and two tabs
 * with the author's works (Work4Fragment) and likes (Work5Fragment), given "authorId" and "username".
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
    private SlidingTabLayout mytab;
    private ViewPager vp;
    /**
     * Null until the first successful profile load; it also stops reloads after a follow change
     * from rebuilding the pager.
     */
    private List<String> listss;
    /**
     * Created with the activity and given arguments once in setTabLayout; the adapter hands out
     * these same two instances.
     */
    private Work4Fragment workFragment4 = new Work4Fragment();
    private Work5Fragment workFragment5 = new Work5Fragment();
    private String token;
    private String authorId;
    /**
     * Last follow flag from the server, set from the profile reply before the button gets its
     * listener.
     */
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
        mytab = findViewById(R.id.mytab);
        vp = findViewById(R.id.vp);
        // Read once and reused by both requests; an empty string means not logged in, which the
        // follow button checks.
        token = SharedPreferencesUtils.getParam(this, "token", "").toString();
        // Passed as is to the profile call, the follow call and both tab fragments.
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
        // A new Retrofit client is built on every load, including each reload after a follow
        // change.
        Retrofit retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl("https://www.server.example/app/").build();
        PersonalApiService apiService = retrofit.create(PersonalApiService.class);
        Call<PersonalBean> call = apiService.personalservice(token, authorId);
        call.enqueue(new Callback<PersonalBean>() {
            @Override
            public void onResponse(Call<PersonalBean> call, Response<PersonalBean> response) {
                // A null body, any code other than 200 or a failed call leaves the screen as it
                // was, since onFailure does nothing.
                if (response.body() != null && response.body().getCode() == 200) {
                    RequestOptions options = new RequestOptions();
                    options.placeholder(R.drawable.ic_launcher_background);
                    // Rounds the center-cropped avatar's corners by 500 px, enough to turn a
                    // square image up to 1000 px wide into a circle.
                    options.transforms(new CenterCrop(), new RoundedCorners(500));
                    Glide.with(PersonalActivity.this).load(response.body().getResult().getAvatar()).apply(options).into(mImageHead);
                    // The "" + prefix turns the ints below into text, and shows a null string as
                    // "null".
                    mUserName.setText("" + response.body().getResult().getAuthorName());
                    mUserPerson.setText("" + response.body().getResult().getBriefIntroduction());
                    textAll.setText("" + response.body().getResult().getGiveLikeNum());
                    textSuccess.setText("" + response.body().getResult().getAttention());
                    textBi.setText("" + response.body().getResult().getFollowers());
                    types = response.body().getResult().getUserAttentionAuthorFlag();
                    // Must follow the assignment above so the button redraws from the new flag.
                    setAttention();
                    // Tabs are built only on the first success; later reloads update the header
                    // but keep the existing pager.
                    if (listss == null) {
                        setTabLayout(response.body().getResult().getUsername());
                    }
                    // Replaced with a new listener on every successful load; each one reads types
                    // at tap time, so it acts on the latest flag.
                    btnAttention.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (token.equals("")) {
                                ToolsUtil.showLoginPopup(PersonalActivity.this);
                            } else {
                                // Returns early when ClickHelper.isFastDoubleClick reports true,
                                // so no request goes out for that tap.
                                if (ClickHelper.isFastDoubleClick()) {
                                    return;
                                }
                                // Sends the opposite of the current flag: "0" becomes "1", and any
                                // other value becomes "0".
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
        Retrofit retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl("https://www.server.example/app/").build();
        VideoApiService apiService = retrofit.create(VideoApiService.class);
        Call<ResignBean> call = apiService.attentionservice(token, authorId, type);
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                // The server message is shown whatever the code; only 200 triggers the reload.
                if (response.body() != null) {
                    TToast.show(PersonalActivity.this, response.body().getMessage());
                    if (response.body().getCode() == 200) {
                        // Reloads the whole profile rather than flipping types locally, so the
                        // button and the counts match the server.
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
        // Uses the same "0" test as the click listener, so the label and the next action stay in
        // step.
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

    private void setTabLayout(String username) {
        listss = new ArrayList<>();
        listss.add("作品");
        listss.add("喜欢");
        Bundle bundle = new Bundle();
        bundle.putString("authorId", authorId);
        bundle.putString("username", username);
        workFragment4.setArguments(bundle);
        // Gives the second fragment its own copy of the bundle, so changes to one fragment's
        // arguments do not reach the other.
        workFragment5.setArguments(new Bundle(bundle));
        // Arguments are set before the adapter is attached, since the pager may add the fragments
        // as soon as it has one.
        vp.setAdapter(new MyAdapter(getSupportFragmentManager()));
        // Needs the adapter already set, as SlidingTabLayout takes its tabs and titles from it.
        mytab.setViewPager(vp);
    }

    /**
     * An inner class, not static, so it reads listss and the two fragment fields of the activity
     * directly.
     */
    class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // listss holds 作品 then 喜欢, matching the 0 and 1 of getItem.
            return listss.get(position);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 returns workFragment5; with getCount at 2, only 0 and 1
            // occur.
            if (position == 0) {
                return workFragment4;
            } else {
                return workFragment5;
            }
        }

        @Override
        public int getCount() {
            // 2 in every case here, because setTabLayout is the only place listss is filled and it
            // adds two titles before the adapter exists.
            return listss.size();
        }
    }
}
