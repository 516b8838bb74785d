/*
 * Drives a rewards screen. On creation it reports a visit, then fetches the user's balances and
 * two lists over separate Retrofit calls keyed by the stored token, and fills the text views and
 * two RecyclerViews from the responses. Tapping an exchange item posts a conversion and shows a
 * success or failure popup. Tapping a task opens another screen, signs in or claims its reward,
 * then reloads the list. A rewarded video, created by load() before any button can trigger it,
 * plays as soon as it loads; its reward credits the user on the server and clears advertising.
 * Closing the video starts a one-second Timer that counts the shared time field down through
 * handler, which greys and disables the go button until the count ends and advertising is set
 * again.
 */
package com.example.leagues.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.leagues.MainActivity;
import com.example.leagues.R;
import com.example.leagues.adapter.TaskListAdapter;
import com.example.leagues.adapter.TasksListAdapter;
import com.example.leagues.bean.MmMoney;
import com.example.leagues.bean.ResignBean;
import com.example.leagues.bean.TaskListBean;
import com.example.leagues.bean.TasksListBean;
import com.example.leagues.main.BjActivity;
import com.example.leagues.main.DetailsActivity;
import com.example.leagues.main.WithdrawActivity;
import com.example.leagues.net.MmMoneyApiService;
import com.example.leagues.net.StatisticsApiService;
import com.example.leagues.user.ClickHelper;
import com.example.leagues.user.OnItemClickListener;
import com.example.leagues.user.ScrollBottomScrollView;
import com.example.leagues.user.SharedPreferencesUtils;
import com.example.leagues.user.TToast;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAdListener;
import com.qq.e.comm.util.AdError;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CardFragment extends Fragment {
    @BindView(R.id.mText_detail)
    TextView mTextDetail;
    @BindView(R.id.mText_go)
    TextView mTextGo;
    @BindView(R.id.mText_money)
    TextView mTextMoney;
    @BindView(R.id.mRecyc_task)
    RecyclerView mRecycTask;
    @BindView(R.id.mRecyc_tasks)
    RecyclerView mRecycTasks;
    @BindView(R.id.text_acceleration)
    TextView textAcceleration;
    @BindView(R.id.text_mm)
    TextView textMm;

    @BindView(R.id.linear_a)
    LinearLayout linearA;
    @BindView(R.id.scroll)
    ScrollBottomScrollView scroll;
    @BindView(R.id.mBtn_go)
    RelativeLayout mBtnGo;
    @BindView(R.id.mBtn_top)
    Button mBtnTop;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Read once in onCreateView from shared preferences with an empty-string default. Every
     * request in this class sends token, and device is sent only with the visit report.
     */
    private String token;
    private String device;

    /**
     * Recreated by each load() call. The go button's listener reads this field at click time, so
     * after showno runs it loads the newer instance.
     */
    private ExpressRewardVideoAD rewardVideoAD;
    private boolean adLoaded;
    private boolean videoCached;

    /**
     * True when the failure popup may request a new reward video. A credited reward clears it and
     * the handler sets it again when the cooldown reaches zero; it starts true so the first video
     * needs no wait.
     */
    private boolean advertising = true;
    private Timer timer;
    private static final String TAG = "CardFragment";

    //获取视频广告
    private void load() {
        // The listener chains the whole ad cycle: a loadAD() call leads to onAdLoaded, which shows
        // the video at once; onReward then credits the reward on the server, and onClose starts
        // the cooldown.
        rewardVideoAD = new ExpressRewardVideoAD(
                getActivity(), "YOUR_POS_ID", new ExpressRewardVideoAdListener() {
            @Override
            public void onAdLoaded() {
                adLoaded = true;
                // Showing here means every loadAD() call ends with the video being played, with no
                // separate show step anywhere else.
                rewardVideoAD.showAD(getActivity());
            }

            @Override
            public void onVideoCached() {
                videoCached = true;
            }

            @Override
            public void onShow() {

            }

            @Override
            public void onExpose() {

            }

            @Override
            public void onReward(Map<String, Object> map) {
                map.get("transId");
                // Credits the reward through initset, which refreshes balances and stops the
                // failure popup from starting another video until the cooldown ends.
                initset();
            }

            @Override
            public void onClick() {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onClose() {
                // A new Timer starts on every close, and one still counting from an earlier close is
                // cancelled first. The countdown state lives in the shared field time, not in the timer.
                if (timer != null) timer.cancel();
                timer = new Timer();
                // counts the cooldown down once per second
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // With time at 60, the first tick after one second makes it 59 and sends a
                        // message. The tick that makes it 0 still sends one, so the handler sees 0
                        // and re-enables the button. The next tick makes it -1, resets it to 60
                        // for the next cooldown and stops the timer: 60 messages, about one
                        // minute.
                        time--;
                        if (time <0) {
                            time=60;
                            timer.cancel();
                        } else {
                            // The tick runs on the Timer's own thread, so the view changes are
                            // handed to handler on its looper rather than made here.
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);
                        }
                    }
                }, 1000, 1000);

            }


            @Override
            public void onError(AdError error) {
                Log.i(TAG, "onError: code = " + error.getErrorCode() + " msg = " + error.getErrorMsg());
            }
        });
        // Sound is turned on before the video is ever loaded.
        rewardVideoAD.setVolumeOn(true);
    }

    /**
     * Only the detail text is wired through ButterKnife; the other buttons get listeners by hand
     * in onCreateView.
     */
    @OnClick({R.id.mText_detail})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.mText_detail:
                startActivity(new Intent(getActivity(), DetailsActivity.class));
                break;
        }
    }

    /**
     * Seconds left in the ad cooldown. The timer thread writes it and handler reads it when
     * painting the countdown; it is restored to 60 once a countdown runs past zero.
     */
    private int time=60;
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the fragment. Message code 1 is the only one it acts on.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Every tick repaints the button as a disabled grey countdown, the final tick
                // included, so the block below must come after this to undo it at zero.
                mTextGo.setText("前往(" + String.valueOf(time) + ")");
                mTextGo.setTextColor(getActivity().getResources().getColor(R.color.gray));
                mBtnGo.setBackground(getActivity().getResources().getDrawable(R.drawable.gift_btn_border3));
                mBtnGo.setEnabled(false);
                // On the tick where time is 0, the button is restored to white, enabled and given
                // its plain label. advertising is also set, so the failure popup may load a video
                // again.
                if (time <= 0) {
                    advertising=true;
                    mBtnGo.setEnabled(true);
                    mTextGo.setText("前往");
                    mTextGo.setTextColor(getActivity().getResources().getColor(R.color.white));
                    mBtnGo.setBackground(getActivity().getResources().getDrawable(R.drawable.gift_btn_border));
                }

            }
        }
    };


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.card, container, false);

        // Binding must happen before anything touches the view fields, since the network callbacks
        // started below write to them later.
        ButterKnife.bind(this, root);
        token = SharedPreferencesUtils.getParam(getActivity(), "token", "").toString();
        device = SharedPreferencesUtils.getParam(getActivity(), "deviceId", "").toString();
        String identification = SharedPreferencesUtils.getParam(getActivity(), "identification", "").toString();
        Date dt = new Date();
        // The visit time is the device's local clock, formatted in the default locale and time
        // zone with the pattern yyyy-MM-dd HH:mm:ss.
        SimpleDateFormat matter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dttime = matter1.format(dt);
        initStart(dttime, identification);
        // mRecycTask is the vertical task list filled by initTask, while mRecycTasks is a
        // three-column grid filled by inittask with exchange items; the two names differ only by
        // case.
        mRecycTask.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecycTasks.setLayoutManager(new GridLayoutManager(getActivity(), 3, LinearLayoutManager.VERTICAL, false));
        // The three loads are asynchronous and independent, so their responses may arrive in any
        // order.
        initMoney();
        inittask();
        initTask();


        refreshLayout.setNestedScrollingEnabled(true);
        refreshLayout.setRefreshHeader(new WaterDropHeader(getActivity()));
        // Pull-to-refresh reloads balances and the task list but not the exchange grid. The header
        // closes after a fixed 1.5 seconds whether or not the responses have arrived.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initMoney();
                initTask();
                refreshLayout.finishRefresh(1500);
            }
        });
        mBtnTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WithdrawActivity.class);
                // cash is the last balance set by initMoney, or 0.0 if no successful response has
                // arrived yet.
                intent.putExtra("money",cash);
                startActivity(intent);
            }
        });
        // The ad object must exist before the go button can be tapped, because the button's
        // listener calls loadAD on it.
        load();
        mBtnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeat videos from here are held back only because handler disables the button
                // during the cooldown; advertising is not checked on this path.
                rewardVideoAD.loadAD();
            }
        });
        return root;
    }

    /**
     * Reports the visit with the fixed source value 9. The response changes no state, and failures
     * are ignored.
     */
    private void initStart(String dttime, String identification) {
        // Each request method builds its own Retrofit with a Gson converter and the same base
        // address, so a change of host must be made in every method.
        Retrofit rs = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.server.example/youshi/")
                .build();

        StatisticsApiService statisticsApiService = rs.create(StatisticsApiService.class);
        Call<ResignBean> call = statisticsApiService.Tzservice(token, dttime, device, identification, "9");

        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    ResignBean resignBean = response.body();

                }

            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {
            }
        });

    }

    /**
     * Fetches the three balances. Only a response with a body and a code of 200 updates cash and
     * the text views, and Retrofit on Android runs the callback on the main thread, so the views
     * are set directly.
     */
    private void initMoney() {
        Retrofit rs = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.server.example/youshi/")
                .build();

        MmMoneyApiService mmMoneyApiService = rs.create(MmMoneyApiService.class);
        Call<MmMoney> call = mmMoneyApiService.mmmoneylistservice(token);
        call.enqueue(new Callback<MmMoney>() {
            @Override
            public void onResponse(Call<MmMoney> call, Response<MmMoney> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    cash = response.body().getResult().getCash();
                    //现金余额
                    mTextMoney.setText("现金收益：" + response.body().getResult().getCash() + "元");
                    textAcceleration.setText("金币：" + response.body().getResult().getAccelerationValue());
                    textMm.setText("MM币收益：" + response.body().getResult().getMmVirtualCurrency());
                }
            }

            @Override
            public void onFailure(Call<MmMoney> call, Throwable t) {

            }
        });

    }

    private double cash;

    /**
     * Loads the exchange items into the grid; tapping one sends its id to initexchange.
     */
    private void inittask() {
        Retrofit rs = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.server.example/youshi/")
                .build();

        MmMoneyApiService mmMoneyApiService = rs.create(MmMoneyApiService.class);

        Call<TaskListBean> call = mmMoneyApiService.taskListservice(token);

        call.enqueue(new Callback<TaskListBean>() {
            @Override
            public void onResponse(Call<TaskListBean> call, Response<TaskListBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    List<TaskListBean.ResultBean> list = response.body().getResult();

                    TaskListAdapter adapter = new TaskListAdapter(getActivity(), list);
                    mRecycTasks.setAdapter(adapter);
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // When ClickHelper reports a fast double click, the tap is ignored and
                            // no conversion is posted.
                            if (ClickHelper.isFastDoubleClick()) {
                                return;
                            }
                            //款转换

                            String id = list.get(position).getId();
                            initexchange(id);
                        }
                    });


                }

            }

            @Override
            public void onFailure(Call<TaskListBean> call, Throwable t) {

            }
        });

    }

    /**
     * A response with no body, or with a code other than 200, shows the failure popup, which
     * offers a reward video. A success shows the confirmation popup and reloads balances, and a
     * network failure shows nothing.
     */
    private void initexchange(String id) {
        Retrofit rs = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.server.example/youshi/")
                .build();

        MmMoneyApiService mmMoneyApiService = rs.create(MmMoneyApiService.class);
        Call<ResignBean> call = mmMoneyApiService.conversionservice(token, id);
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    showyes();
                    initMoney();
                } else {
                    showno();
                }

            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {

            }
        });

    }

    /**
     * Called from the ad's onReward. On a 200 response it reloads balances and clears advertising,
     * so the failure popup refuses another video until the cooldown finishes.
     */
    private void initset() {
        Retrofit rs = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.server.example/youshi/")
                .build();

        MmMoneyApiService mmMoneyApiService = rs.create(MmMoneyApiService.class);
        Call<ResignBean> call = mmMoneyApiService.setconversionservice(token);
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    initMoney();
                    advertising=false;
                }

            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {

            }
        });

    }

    /**
     * mmCurrency is only shown in the reward popup; the sign-in request itself sends just the
     * token.
     */
    private void initSign(String mmCurrency) {

        Retrofit rs = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.server.example/youshi/")
                .build();

        MmMoneyApiService mmMoneyApiService = rs.create(MmMoneyApiService.class);
        Call<ResignBean> call = mmMoneyApiService.signservice(token);
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    TToast.show(getActivity(), "签到成功！");
                    initMoney();
                    initTask();
                    // The popup follows the toast and both refreshes, and the refreshes finish in
                    // the background.
                    showSignInRewardPopup(getActivity(), mmCurrency);
                }

            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {

            }
        });


    }

    /**
     * Static, so it needs only a Context. The popup fills the screen, is focusable and unclipped,
     * closes through its back image, and shows the amount followed by the MM currency suffix.
     */
    public static void showSignInRewardPopup(Context context, String mmCurrency) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_card, null);
        PopupWindow mPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setContentView(contentView);
        mPopupWindow.setClippingEnabled(false);

        ImageView back = contentView.findViewById(R.id.back);
        TextView text_gold = contentView.findViewById(R.id.text_gold);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        text_gold.setText(mmCurrency + "MM币");
        // A new activity_main view is inflated only to serve as the parent passed to
        // showAtLocation; the popup is centred with no offset.
        View rootview = LayoutInflater.from(context).inflate(R.layout.activity_main, null);
        mPopupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        mPopupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }

    private void showno() {
        // load() runs first, so the popup's button loads a freshly created ad. The button goes
        // ahead only while advertising is true; otherwise a cooldown toast is shown and the popup
        // stays open.
        load();
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_no_exchange, null);
        PopupWindow mPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setContentView(contentView);
        mPopupWindow.setClippingEnabled(false);
        ImageView back = contentView.findViewById(R.id.back);
        Button btn_exchanges = contentView.findViewById(R.id.btn_exchanges);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        btn_exchanges.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (advertising) {
                    mPopupWindow.dismiss();
                    rewardVideoAD.loadAD();
                } else {
                    TToast.show(getActivity(), "广告还在冷却！");
                }

            }
        });
        View rootview = LayoutInflater.from(getActivity()).inflate(R.layout.activity_main, null);
        mPopupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        mPopupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }

    /**
     * Confirmation popup for a successful exchange; its only control is the close image.
     */
    private void showyes() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_yes_exchange, null);
        PopupWindow mPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setContentView(contentView);
        mPopupWindow.setClippingEnabled(false);
        ImageView back = contentView.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        View rootview = LayoutInflater.from(getActivity()).inflate(R.layout.activity_main, null);
        mPopupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        mPopupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }

    /**
     * Loads the task list into the vertical RecyclerView and routes taps by each item's type
     * string and finish state. Each type must be non-null, since equals is called on it.
     */
    private void initTask() {
        Retrofit rs = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.server.example/youshi/")
                .build();

        MmMoneyApiService mmMoneyApiService = rs.create(MmMoneyApiService.class);
        Call<TasksListBean> call = mmMoneyApiService.tasklistservice(token);
        call.enqueue(new Callback<TasksListBean>() {
            @Override
            public void onResponse(Call<TasksListBean> call, Response<TasksListBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    List<TasksListBean.ResultBean> list = response.body().getResult();
                    // Logs every item's type, one entry per item.
                    for (int i = 0; i < list.size(); i++) {
                        Log.i("card数据", list.get(i).getType() + "" + "\n");
                    }

                    TasksListAdapter adapter = new TasksListAdapter(getActivity(), list);
                    mRecycTask.setAdapter(adapter);
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Sign-in acts only on finish state 0. It passes the item's MM
                            // currency, turned into a string, for the reward popup.
                            if (list.get(position).getType().equals("qian_dao")) {
                                if (list.get(position).getFinishState() == 0) {
                                    initSign(list.get(position).getMmVirtualCurrency() + "");
                                }
                            } else if (list.get(position).getType().equals("wan_shan")) {
                                if (list.get(position).getFinishState() == 0) {
                                    Intent intent = new Intent(getActivity(), BjActivity.class);
                                    startActivity(intent);
                                } else if (list.get(position).getFinishState() == 1) {
                                    initClick(list.get(position).getType());
                                }
                            } else if (list.get(position).getType().equals("guan_zhu")) {
                                if (list.get(position).getFinishState() == 0) {
                                    MainActivity.aActivity.setTab();
                                } else if (list.get(position).getFinishState() == 1) {
                                    initClick(list.get(position).getType());
                                }
                            } else if (list.get(position).getType().equals("dian_zan")) {
                                if (list.get(position).getFinishState() == 0) {
                                    MainActivity.aActivity.setTab();
                                } else if (list.get(position).getFinishState() == 1) {
                                    initClick(list.get(position).getType());
                                }
                            } else if (list.get(position).getType().equals("guang_gao")) {
                                if (list.get(position).getFinishState() == 0) {
                                    MainActivity.aActivity.setTab();
                                } else if (list.get(position).getFinishState() == 1) {
                                    initClick(list.get(position).getType());
                                }
                            } else if (list.get(position).getType().equals("song_li")) {
                                if (list.get(position).getFinishState() == 0) {
                                    MainActivity.aActivity.setTab();
                                } else if (list.get(position).getFinishState() == 1) {
                                    initClick(list.get(position).getType());
                                }
                            } else if (list.get(position).getType().equals("fen_xiang_hao_you")) {
                                if (list.get(position).getFinishState() == 0) {
                                    MainActivity.aActivity.setTab();
                                } else if (list.get(position).getFinishState() == 1) {
                                    initClick(list.get(position).getType());
                                }
                            } else if (list.get(position).getType().equals("fen_xiang_peng_you_quan")) {
                                if (list.get(position).getFinishState() == 0) {
                                    MainActivity.aActivity.setTab();
                                } else if (list.get(position).getFinishState() == 1) {
                                    initClick(list.get(position).getType());
                                }
                            } else {
                                if (list.get(position).getFinishState() == 0) {
                                    MainActivity.aActivity.setTab();
                                } else if (list.get(position).getFinishState() == 1) {
                                    initClick(list.get(position).getType());
                                }
                            }
                        }
                    });
                }

            }

            @Override
            public void onFailure(Call<TasksListBean> call, Throwable t) {
            }
        });

    }

    /**
     * Claims a finished task by its type. Success is judged by isSuccess() rather than the code;
     * the server's message is then toasted and the list is reloaded so the item's new state shows.
     */
    private void initClick(String type) {
        Retrofit rs = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.server.example/youshi/")
                .build();

        MmMoneyApiService mmMoneyApiService = rs.create(MmMoneyApiService.class);
        Call<ResignBean> call = mmMoneyApiService.service(token, type);
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    ResignBean resignBean = response.body();
                    TToast.show(getActivity(), resignBean.getMessage());
                    initTask();
                }

            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {

            }
        });
    }


    /**
     * Runs on both hiding and showing, so the task list is reloaded each time the fragment's
     * visibility changes.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        initTask();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown ticks on its own thread and its handler reads the activity, so both stop here.
        if (timer != null) timer.cancel();
        handler.removeCallbacksAndMessages(null);
    }

}
