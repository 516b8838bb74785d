/*
 * Shows the user's profile screen: a header with avatar, name, intro and three counters, above a
 * pager of three tabs whose labels carry totals. When the view is built, onCreateView reads the
 * token, device id and identification from shared preferences. It then sends a statistics call and
 * loads the profile. With no token it builds the tabs at once with zero counts; otherwise it
 * chains three track requests that fill toal1, toal2 and toal3 before setTabLayout runs. The
 * profile is reloaded on every resume. Every case handled in onViewClicked, like the add button,
 * shows a login popup instead of opening a screen when the token is empty.
 */
package com.example.leagues.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.leagues.R;
import com.example.leagues.bean.GetSelfBean;
import com.example.leagues.bean.ResignBean;
import com.example.leagues.bean.TrackBean;
import com.example.leagues.fuli.InviteActivity;
import com.example.leagues.net.MainApiService;
import com.example.leagues.net.StatisticsApiService;
import com.example.leagues.user.ClickHelper;
import com.example.leagues.user.SharedPreferencesUtils;
import com.example.leagues.util.ToolsUtil;
import com.flyco.tablayout.SlidingTabLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MainsFragment extends Fragment {
    @BindView(R.id.mSetting)
    RelativeLayout mSetting;
    @BindView(R.id.mService)
    RelativeLayout mService;
    @BindView(R.id.mImage_head)
    ImageView head;
    @BindView(R.id.mUser_name)
    TextView mUserName;
    @BindView(R.id.mUser_person)
    TextView mUserPerson;
    @BindView(R.id.linear_card)
    LinearLayout linearCard;
    @BindView(R.id.text_all)
    TextView textAll;
    @BindView(R.id.linear_all)
    RelativeLayout linearAll;
    @BindView(R.id.text_success)
    TextView textSuccess;
    @BindView(R.id.linear_finish)
    RelativeLayout linearFinish;
    @BindView(R.id.text_bi)
    TextView textBi;
    @BindView(R.id.linear_filed)
    RelativeLayout linearFiled;
    /**
     * Replaced by a fresh adapter on each setTabLayout call.
     */
    private MyAdapter myAdapter;
    /**
     * Tab labels and also the adapter's data, so its size of 3 sets the page count; null until the
     * first setTabLayout.
     */
    private List<String> listss;
    /**
     * Paging values sent with every track call; the shown code never changes them, so each call
     * asks for page 1 of 10 and only the returned total is used.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    @BindView(R.id.mLinear_task)
    LinearLayout mLinearTask;
    @BindView(R.id.mytab)
    SlidingTabLayout mytab;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Created once with the fragment and returned by MyAdapter.getItem, so a rebuilt adapter hands
     * out these same instances for positions 0, 1 and 2.
     */
    private WorkFragment workFragment = new WorkFragment();
    private Work2Fragment workFragment2 = new Work2Fragment();
    private Work3Fragment workFragment3 = new Work3Fragment();
    /**
     * Totals shown in the tab labels, set from track types "0", "1" and "2" in that order; they
     * start at 0 and are reset to 0 when no token is present.
     */
    private int toal1;
    private int toal2;
    private int toal3;
    @BindView(R.id.mRela_invite)
    RelativeLayout mRelaInvite;
    private String device;
    private String type;
    private String personal;
    private String nickname;
    private String imgurl;
    @BindView(R.id.add_dyname)
    ImageView addDyname;
    /**
     * Read once in onCreateView, where an empty string means no login; later requests, including
     * those from onResume, use this captured value.
     */
    private String token;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mains_frag, container, false);
        // Binding has to come before anything that touches the bound fields, including the add
        // button listener below and the network callbacks that write to views.
        ButterKnife.bind(this, view);
        // getParam gives the stored value or the "" default, and toString makes it text for the
        // empty checks later.
        token = SharedPreferencesUtils.getParam(getContext(), "token", "").toString();
        device = SharedPreferencesUtils.getParam(getContext(), "deviceId", "").toString();
        String identification = SharedPreferencesUtils.getParam(getContext(), "identification", "").toString();
        Date date = new Date();
        // HH makes the time text use a 24-hour clock, so 2:05 pm is sent as 14:05:00.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        initStart(format.format(date),identification);
        // initdata also runs from onResume, so the first display issues two profile requests.
        initdata();
        if (token.equals("")) {
            toal1 = 0;
            toal2 = 0;
            toal3 = 0;
            setTabLayout();
        } else {
            // With a token the tabs appear after the three track calls succeed in sequence, or at
            // once with the counts known so far when one of them fails on the network.
            initTrack1();
        }
        // The add button follows the same rule as the header rows: login popup without a token,
        // otherwise a guarded start of DynameActivity.
        addDyname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (token.equals("")) {
                    ToolsUtil.showLoginPopup(getContext());
                } else {
                    // When ClickHelper.isFastDoubleClick reports true the tap is dropped and no
                    // activity starts.
                    if (ClickHelper.isFastDoubleClick())
                        return;
                    startActivity(new Intent(getContext(), DynameActivity.class));
                }
            }
        });

        return view;
    }

    /**
     * Sends a statistics call with the token, the given time text, the device id, the
     * identification and the fixed argument "7"; nothing from its reply reaches the screen, so the
     * rest of onCreateView does not wait on it.
     */
    private void initStart(String format, String identification) {
        // Each request method builds its own Retrofit instance with the Gson converter, so reply
        // bodies are parsed from JSON into the bean types.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.leagues.example/app/")
                .build();
        StatisticsApiService statisticsApiService = retrofit.create(StatisticsApiService.class);
        Call<ResignBean> call = statisticsApiService.Tzservice(token, format, device, identification, "7");
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                if (response.body() != null && response.body().isSuccess()){
                    ResignBean bean = response.body();

                }
            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {

            }
        });
    }

    /**
     * Fetches the profile for the stored token and fills the header; a missing body or a code
     * other than 200 switches the header to the guest look instead.
     */
    private void initdata() {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.leagues.example/app/")
                .build();
        MainApiService mainApiService = retrofit.create(MainApiService.class);
        Call<GetSelfBean> call = mainApiService.personservice(token);
        // enqueue returns at once; on Android, Retrofit delivers onResponse and onFailure on the
        // main thread, which lets the callbacks below set views directly.
        call.enqueue(new Callback<GetSelfBean>() {
            @Override
            public void onResponse(Call<GetSelfBean> call, Response<GetSelfBean> response) {
                // the user may have left the screen before the reply came
                if (getContext() == null) {
                    return;
                }
                // A body is null for a non-2xx HTTP reply, and only a code of 200 inside the body
                // selects the profile branch.
                if (response.body() != null && response.body().getCode() == 200) {
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.placeholder(R.drawable.ic_launcher_background);
                    RequestOptions.circleCropTransform();
                    // CenterCrop fills the ImageView first, then corners of 500 pixels round the
                    // image fully whenever it is at most 1000 pixels on a side.
                    requestOptions.transforms(new CenterCrop(), new RoundedCorners(500));
                    Glide.with(getContext()).load(response.body().getResult().getAvatar()).apply(requestOptions).into(head);
                    // A null name counts as the text "null", so it takes the fallback below.
                    int length = ("" + response.body().getResult().getAuthorName()).length();
                    // Hide the middle of an 11-character name
                    if (length == 11) {
                        // Example: "13812345678" keeps characters 0 to 2 and 7 to 10, giving
                        // "138****5678", so the masked text is still 11 characters long.
                        mUserName.setText(response.body().getResult().getAuthorName().substring(0, 3) + "****" + response.body().getResult().getAuthorName().substring(7, 11));
                    } else {
                        mUserName.setText("" + response.body().getResult().getAuthorName());
                    }
                    // Concatenating with "" turns numbers into text and a null field into the text
                    // null; the three counters show likes, attention and followers in that order.
                    mUserPerson.setText("" + response.body().getResult().getBriefIntroduction());
                    textAll.setText("" + response.body().getResult().getGiveLikeNum());
                    textSuccess.setText("" + response.body().getResult().getAttention());
                    textBi.setText("" + response.body().getResult().getFollowers());
                } else {
                    // Guest header: the bundled default head image and two fixed texts replace
                    // whatever the last successful load showed.
                    Glide.with(getContext()).load(R.drawable.user_head).into(head);
                    mUserName.setText("游客登录");
                    mUserPerson.setText("谢谢您的订阅");
                }
            }

            @Override
            public void onFailure(Call<GetSelfBean> call, Throwable t) {

            }
        });
    }

    // Loads the three tab totals one after another, then builds the tabs
    public void initTrack1() {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.leagues.example/app/")
                .build();
        MainApiService mainApiService = retrofit.create(MainApiService.class);
        // Type "0" feeds the first tab; success stores its total and moves on to type "1", so the
        // totals arrive strictly in order and setTabLayout runs once at the end of the chain.
        String types = "0";
        Call<TrackBean> call = mainApiService.trackservice(token, pageNo, pageSize, types);
        call.enqueue(new Callback<TrackBean>() {
            @Override
            public void onResponse(Call<TrackBean> call, Response<TrackBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    toal1 = response.body().getResult().getTotal();
                    initTrack2();
                }
            }

            @Override
            public void onFailure(Call<TrackBean> call, Throwable t) {
                // A network failure ends the chain and builds the tabs with toal1 to toal3 as they
                // stand, all 0 on a first load.
                setTabLayout();
            }
        });
    }

    public void initTrack2() {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.leagues.example/app/")
                .build();
        MainApiService mainApiService = retrofit.create(MainApiService.class);
        String types = "1";
        Call<TrackBean> call = mainApiService.trackservice(token, pageNo, pageSize, types);
        call.enqueue(new Callback<TrackBean>() {
            @Override
            public void onResponse(Call<TrackBean> call, Response<TrackBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    toal2 = response.body().getResult().getTotal();
                    initTrack3();
                }
            }

            @Override
            public void onFailure(Call<TrackBean> call, Throwable t) {
                // Failure at this step shows the first total already stored, with toal2 and toal3
                // still at their prior values.
                setTabLayout();
            }
        });
    }

    public void initTrack3() {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.leagues.example/app/")
                .build();
        MainApiService mainApiService = retrofit.create(MainApiService.class);
        String types = "2";
        Call<TrackBean> call = mainApiService.trackservice(token, pageNo, pageSize, types);
        call.enqueue(new Callback<TrackBean>() {
            @Override
            public void onResponse(Call<TrackBean> call, Response<TrackBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    toal3 = response.body().getResult().getTotal();
                    // Last link of the chain: all three totals are set, so the tabs are built
                    // here.
                    setTabLayout();
                }
            }

            @Override
            public void onFailure(Call<TrackBean> call, Throwable t) {
                setTabLayout();
            }
        });
    }

    /**
     * Rebuilds labels and adapter from the current totals; with toal1 = 5, toal2 = 0 and toal3 =
     * 12 the labels read 动态（5）, 喜欢（0）, 足迹（12）.
     */
    private void setTabLayout() {
        // Callbacks can land after the fragment has left its host, when getChildFragmentManager
        // would throw, so the method returns without touching the pager.
        if (getContext() == null) {
            return;
        }
        listss = new ArrayList<>();
        listss.add("动态（" + toal1 + "）");
        listss.add("喜欢（" + toal2 + "）");
        listss.add("足迹（" + toal3 + "）");
        myAdapter = new MyAdapter(getChildFragmentManager());
        // A limit equal to the page count keeps all three pages alive while swiping, so their
        // fragments are not torn down and recreated.
        vp.setOffscreenPageLimit(listss.size());
        vp.setAdapter(myAdapter);
        // Must follow setAdapter, because the tab layout takes its titles from the pager's adapter
        // at this point.
        mytab.setViewPager(vp);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the header each time the fragment returns to view, such as after coming back
        // from a screen started below; the tabs are not rebuilt here.
        initdata();
    }

    /**
     * Single handler for the header rows, reached through the debounced listeners of the binding
     * class; the head image, name and intro all open BjActivity.
     */
    @OnClick({R.id.mSetting, R.id.mService, R.id.mImage_head, R.id.mUser_name, R.id.mUser_person, R.id.linear_card, R.id.linear_all, R.id.linear_finish, R.id.linear_filed, R.id.mRela_invite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mSetting:
                if (token.equals("")) {
                    ToolsUtil.showLoginPopup(getContext());
                } else {
                    if (ClickHelper.isFastDoubleClick())
                        return;
                    startActivity(new Intent(getContext(), SettingActivity.class));
                }
                break;
            case R.id.mService:
                if (token.equals("")) {
                    ToolsUtil.showLoginPopup(getContext());
                } else {
                    if (ClickHelper.isFastDoubleClick())
                        return;
                    startActivity(new Intent(getContext(), MessageActivity.class));
                }
                break;
            case R.id.mImage_head:
                if (token.equals("")) {
                    ToolsUtil.showLoginPopup(getContext());
                } else {
                    if (ClickHelper.isFastDoubleClick())
                        return;
                    startActivity(new Intent(getContext(), BjActivity.class));
                }
                break;
            case R.id.mUser_name:
                if (token.equals("")) {
                    ToolsUtil.showLoginPopup(getContext());
                } else {
                    if (ClickHelper.isFastDoubleClick())
                        return;
                    startActivity(new Intent(getContext(), BjActivity.class));
                }
                break;
            case R.id.mUser_person:
                if (token.equals("")) {
                    ToolsUtil.showLoginPopup(getContext());
                } else {
                    if (ClickHelper.isFastDoubleClick())
                        return;
                    startActivity(new Intent(getContext(), BjActivity.class));
                }
                break;
            case R.id.linear_finish:
                if (token.equals("")) {
                    ToolsUtil.showLoginPopup(getContext());
                } else {
                    if (ClickHelper.isFastDoubleClick())
                        return;
                    startActivity(new Intent(getContext(), AttentionActivity.class));
                }
                break;
            case R.id.mRela_invite:
                if (token.equals("")) {
                    ToolsUtil.showLoginPopup(getContext());
                } else {
                    if (ClickHelper.isFastDoubleClick())
                        return;
                    startActivity(new Intent(getContext(), InviteActivity.class));
                }
            default:
                break;
        }
    }

    /**
     * Serves the three fixed fragments under the labels in listss; count and titles both read that
     * list, so the adapter is only set after setTabLayout fills it.
     */
    class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return listss.get(position);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 or 1 maps to the third fragment; with three labels only
            // position 2 reaches that branch.
            if (position == 0) {
                return workFragment;
            } else if (position == 1) {
                return workFragment2;
            } else {
                return workFragment3;
            }
        }

        @Override
        public int getCount() {
            return listss.size();
        }
    }
}
