/*
 * Shows one picture post, chosen by the "id" and "tableName" intent extras, and lets the user like
 * it, follow its author, comment, reply, share, send gifts and top up a balance. Each network
 * action builds its own Retrofit client and enqueues an async call; Retrofit delivers the callback
 * on the main thread, so callbacks write straight to views and fields. The fields hold shared
 * state: token (empty means logged out, and every interactive handler checks it first), authorId
 * (set only after initpicture's response), pageNo, pages and tempList for comment paging, and
 * giftId for the chosen gift. Payments run PayTask on a worker thread and report back through
 * mHandler.
 */
package com.example.leagues.find;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.leagues.R;
import com.example.leagues.adapter.GiftAdapter;
import com.example.leagues.adapter.GiftRewardAdapter;
import com.example.leagues.adapter.PlAdapter;
import com.example.leagues.bean.GiftBean;
import com.example.leagues.bean.GiftRewardBean;
import com.example.leagues.bean.MirrorBean;
import com.example.leagues.bean.MmMoney;
import com.example.leagues.bean.MmMoneyRecordBean;
import com.example.leagues.bean.PlBean;
import com.example.leagues.bean.ResignBean;
import com.example.leagues.bean.ShareBean;
import com.example.leagues.bean.TopupBean;
import com.example.leagues.dialog.LoadingDialog;
import com.example.leagues.fragment.VideoFragment;
import com.example.leagues.net.FindNewListApiService;
import com.example.leagues.net.GiftApiService;
import com.example.leagues.net.MainApiService;
import com.example.leagues.net.MmMoneyApiService;
import com.example.leagues.net.ShareApiService;
import com.example.leagues.net.StatisticsApiService;
import com.example.leagues.net.VideoAllApiService;
import com.example.leagues.net.VideoApiService;
import com.example.leagues.user.ClickHelper;
import com.example.leagues.user.OnItemClickListener;
import com.example.leagues.user.OnResponseListener;
import com.example.leagues.user.PayResult;
import com.example.leagues.user.Screen;
import com.example.leagues.user.ScrollBottomScrollView;
import com.example.leagues.user.SharedPreferencesUtils;
import com.example.leagues.user.TToast;
import com.example.leagues.user.WXShare;
import com.example.leagues.util.ToolsUtil;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

/**
 * The activity owns all state for the screen. Popups are rebuilt on each open, and their views are
 * copied into fields so that later async callbacks can fill them.
 */
public class PictureDetailsActivity extends AppCompatActivity {

    @BindView(R.id.banner_normal)
    MZBannerView bannerNormal;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.mText_Author)
    TextView mTextAuthor;
    @BindView(R.id.image_head)
    ImageView imageHead;
    @BindView(R.id.btn_attention)
    Button btnAttention;
    @BindView(R.id.mText_time)
    TextView mTextTime;
    @BindView(R.id.img_num)
    TextView imgNum;
    @BindView(R.id.mText_title)
    TextView mTextTitle;
    @BindView(R.id.mEdit_commet)
    TextView mEditCommet;
    @BindView(R.id.mImage_gift)
    ImageView mImageGift;
    @BindView(R.id.mImage_like)
    ImageView mImageLike;
    @BindView(R.id.mText_likenum)
    TextView mTextLikenum;
    @BindView(R.id.share)
    RelativeLayout share;
    @BindView(R.id.mText_see)
    TextView mTextSee;
    @BindView(R.id.mText_ping)
    TextView mTextPing;
    @BindView(R.id.mRecyc_photo)
    RecyclerView mRecycPhoto;
    @BindView(R.id.mNote_login)
    LinearLayout mNoteLogin;
    @BindView(R.id.scroll)
    ScrollBottomScrollView scroll;
    @BindView(R.id.mRela_ping)
    RelativeLayout mRelaPing;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Gift grid and gift-reward list inside the gift popup. They are reassigned every time
     * showGiftPopup inflates a new popup and are read only by the initGift and initGiftReward
     * callbacks, so those calls must start after the assignment.
     */
    RecyclerView mRecyc_gift;
    RecyclerView mRecyc_gift_list;
    /**
     * Length of the text typed in the comment popup, updated on each text change.
     */
    private int counts = 0;
    /**
     * Post id from the intent. It is sent with every post-scoped request: detail, comments, like,
     * share, gift, gift reward and visit.
     */
    private String id;
    private String tableName;
    /**
     * Login token read from SharedPreferences, with "" as the default. An empty token is the
     * logged-out signal that routes every tap to the login popup.
     */
    private String token;
    private String device;
    /**
     * Share text fields filled by Share's response and read by urlToBitMap on its worker thread.
     */
    private String msg;
    private String title;
    private String url;
    /**
     * Follow state of the author, "0" or "1". initpicture seeds it and initattention flips it, and
     * the follow button reads it to decide which request to send next.
     */
    private String types;
    /**
     * Author id taken from the post detail response. It stays null until initpicture succeeds, and
     * the follow, gift and profile actions depend on it.
     */
    private String authorId;
    private int pageSize = 10;//每页十条数据
    /**
     * One-based page index for init_comment. It is reset to 1 whenever the list is rebuilt from
     * scratch and is raised only by the scroll-to-bottom listener.
     */
    private int pageNo = 1;
    /**
     * Local like count. init_like adjusts it by ±1 on success instead of refetching the post.
     */
    private int like_num;// 记录点赞数量
    /**
     * Whether the current user liked the post, "0" or "1". The like button reads it to choose the
     * next state to send.
     */
    private String userLikeFlag;
    /**
     * Like flag of the comment that was last tapped, read from tempList before the comment like
     * request is sent.
     */
    private String usersLikeFlag;
    /**
     * Total comment page count reported by the server. It is 0 until the first comment response,
     * which blocks load-more until then.
     */
    private int pages;
    /**
     * Every comment loaded so far, across pages. init_comment appends each page to it and rebuilds
     * the adapter over the whole list.
     */
    private List<PlBean.ResultBean.RecordsBean> tempList;
    private String image;
    private WXShare wxShare;
    /**
     * Gift chosen in the gift grid. It defaults to the first gift when the list loads and changes
     * on item taps, and initgive sends it.
     */
    private String giftId;
    //获取控件
    TextView mtext_mm;
    /**
     * Five price labels in the top-up popup. They are bound in topup() and filled by initTop, and
     * positions 1 to 5 match the first five server entries.
     */
    TextView mText_money;
    TextView mText_money2;
    TextView mText_money3;
    TextView mText_money4;
    TextView mText_money5;

    /**
     * Empty-state note in the gift popup, shown by initGiftReward when no rewards exist.
     */
    private LinearLayout mNote_logins;
    /**
     * Message code that marks a payment result posted from the payment thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1001;
    /**
     * Order number taken from a successful top-up order response, whether preset or custom.
     */
    private String tradeNo;//商户订单号

    /**
     * Streams used by urlToBitMap while it downloads the share image on a worker thread.
     */
    private InputStream inputStream;
    private BufferedInputStream bufferedInputStream;

    private LoadingDialog mLoadingDialog;
    /**
     * Share popup, kept as a field so that its inner click listeners can dismiss it. The other
     * popups use locals.
     */
    private PopupWindow popupWindow;
    /**
     * Five title labels in the top-up popup, filled alongside the prices by initTop.
     */
    TextView text_mm;
    TextView text_mm2;
    TextView text_mm3;
    TextView text_mm4;
    TextView text_mm5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_details);


        //沉浸式状态栏
        new Screen().fullScreen(PictureDetailsActivity.this, true);
        // ButterKnife.bind must follow setContentView so the @BindView fields resolve. Every bound
        // view used below depends on this order.
        ButterKnife.bind(this);
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setMessage("请稍后");
        // The loading dialog stays up until initpicture's callback dismisses it, on either success
        // or failure.
        mLoadingDialog.show();
        // The banner waits 3000 ms between pages and takes 3000 ms to animate each page change.
        bannerNormal.setDelayedTime(3000);
        bannerNormal.setDuration(3000);
        bannerNormal.setIndicatorVisible(true);
        // The comment list sits inside ScrollBottomScrollView, so it does not nested-scroll by
        // itself. Load-more comes from the outer view's bottom callback.
        mRecycPhoto.setNestedScrollingEnabled(false);
        mRecycPhoto.setHasFixedSize(true);
        // getParam returns an Object, and toString turns it into the String compared against ""
        // throughout the screen.
        token = SharedPreferencesUtils.getParam(this,
                "token", "").toString();

        device = SharedPreferencesUtils.getParam(this,
                "deviceId", "").toString();
        String identification = SharedPreferencesUtils.getParam(this,
                "identification", "").toString();

        Date datas = new Date();
        // Formats the current time as "yyyy-MM-dd HH:mm:ss", in the default locale and time zone,
        // for the statistics report.
        String datess = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(datas);
        initStart(datess, identification);
        //界面跳转
        id = getIntent().getStringExtra("id");
        tableName = getIntent().getStringExtra("tableName");


        refreshLayout.setNestedScrollingEnabled(true);
        //下拉刷新
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));

        // Pull-to-refresh reloads comments from page 1. tempList is cleared first so the fresh
        // first page does not get appended after stale entries.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                tempList.clear();
                init_comment();

                // Closes the refresh header after 1.5 s, whether or not the comment request has
                // finished.
                refreshLayout.finishRefresh(1500);

            }
        });
        //上拉
        scroll.registerOnScrollViewScrollToBottom(new ScrollBottomScrollView.OnScrollBottomListener() {
            @Override
            public void srollToBottom() {

                if (pageNo < pages) {
                    pageNo = pageNo + 1;

                    init_comment();
                }

            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });
        // tempList is created before the first init_comment call, because that call's callback
        // appends to it.
        initpicture();
        tempList = new ArrayList<>();
        init_comment();
        //访问列表数据
        initTrack(id, tableName);


        // Comments are listed vertically. The adapter is attached later, by init_comment's
        // callback.
        mRecycPhoto.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        //写评论
        mRelaPing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (token.equals("")) {
                    ToolsUtil.showLoginPopup(PictureDetailsActivity.this);
                } else {
                    // isFastDoubleClick drops rapid repeat taps so that duplicate popups or
                    // requests are not created. The same guard appears on every action below.
                    if (ClickHelper.isFastDoubleClick()) {
                        return;
                    }
                    showPingPopup(PictureDetailsActivity.this, "");
                }
            }
        });
        mImageGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (token.equals("")) {
                    ToolsUtil.showLoginPopup(PictureDetailsActivity.this);
                } else {
                    if (ClickHelper.isFastDoubleClick()) {
                        return;
                    }

                    showGiftPopup(PictureDetailsActivity.this);
                }
            }
        });
        // Opens the author's profile with authorId, which is null if the post details have not
        // loaded yet.
        imageHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (token.equals("")) {
                    ToolsUtil.showLoginPopup(PictureDetailsActivity.this);
                } else {
                    if (ClickHelper.isFastDoubleClick()) {
                        return;
                    }
                    Intent intent = new Intent(PictureDetailsActivity.this, PersonalActivity.class);
                    intent.putExtra("authorId", authorId);
                    startActivity(intent);
                }
            }
        });
        //跳分享
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (token.equals("")) {
                    ToolsUtil.showLoginPopup(PictureDetailsActivity.this);
                } else {
                    if (ClickHelper.isFastDoubleClick()) {
                        return;
                    }
                    View contentView = LayoutInflater.from(PictureDetailsActivity.this).inflate(
                            R.layout.pop_share, null);
                    popupWindow = new PopupWindow(contentView, MATCH_PARENT,
                            MATCH_PARENT, true);
                    popupWindow.setContentView(contentView);
                    popupWindow.setClippingEnabled(false);

                    LinearLayout dismiss = contentView.findViewById(R.id.dismiss);
                    LinearLayout share_wx = contentView.findViewById(R.id.share_wx);
                    LinearLayout share_friends = contentView.findViewById(R.id.share_friends);
                    dismiss.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            popupWindow.dismiss();

                        }
                    });
                    share_wx.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VideoFragment.flag = 0;
                            // The actual share happens asynchronously, after the popup has already
                            // closed: Share fetches the share data, then a worker thread downloads
                            // the image.
                            Share(id);
                            popupWindow.dismiss();
                        }
                    });
                    share_friends.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VideoFragment.flag = 1;
                            Share(id);
                            popupWindow.dismiss();

                        }
                    });

                    View rootview = LayoutInflater.from(PictureDetailsActivity.this).inflate(
                            R.layout.activity_main, null);
                    // Every popup is full-screen (MATCH_PARENT in both directions), focusable, and
                    // shown centered with the same animation style.
                    popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
                    popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);


                }

            }
        });


    }

    //上报统计
    private void initStart(String time, String identification) {

        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.api-server.example/app/") // 设置 网络请求 Url
                .build();

        StatisticsApiService appApiService = retrofit.create(StatisticsApiService.class);
        //发送请求
        Call<ResignBean> call = appApiService.Tzservice(
                token, time, device, identification, "6");
        //请求回调
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    ResignBean mainBeans = response.body();


                }
            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable throwable) {

            }
        });
    }

    //分享
    private void Share(String id) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.api-server.example/app/") // 设置 网络请求 Url
                .build();
        ShareApiService appApiService = retrofit.create(ShareApiService.class);
        //发送请求
        Call<ShareBean> call = appApiService.shaService(token, id, tableName);
        //请求回调
        call.enqueue(new Callback<ShareBean>() {
            @Override
            public void onResponse(Call<ShareBean> call, Response<ShareBean> response) {
                if (response.body() != null && response.body().isSuccess()) {

                    msg = response.body().getResult().getMsg();
                    title = response.body().getResult().getTitle();
                    url = response.body().getResult().getUrl();
                    image = response.body().getResult().getImg();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            urlToBitMap(image);
                        }
                    }).start();

                }
            }

            @Override
            public void onFailure(Call<ShareBean> call, Throwable throwable) {

            }
        });

    }

    /**
     * Runs on a worker thread: downloads the share image, decodes it, and hands title, msg, url
     * and the bitmap to WXShare. flag 0 calls share and any other value calls shares.
     */
    private void urlToBitMap(String image) {

        //try方法，防止保存失败报错
        Bitmap bmtp;
        try {
            URLConnection conn = new URL(image).openConnection();
            // getContentLength makes the connection and reads the response headers, so the later
            // connect() call has nothing left to do.
            int fileLength = ((HttpURLConnection) conn).getContentLength();//根据url获取输入流，同时获取数据长度
            conn.connect();
            inputStream = conn.getInputStream();//url获取输入流
            bufferedInputStream = new BufferedInputStream(inputStream, fileLength);//获取输入流的另一种方式（用对象接收一下）
            // decodeStream returns null for data it cannot decode, and the null check below then
            // skips sharing.
            bmtp = BitmapFactory.decodeStream
                    (bufferedInputStream);//InputStream转化为bitmap类型
            bufferedInputStream.close();//读取完数据后要关闭流
            inputStream.close();
            if (bmtp != null) {
                wxShare = new WXShare(PictureDetailsActivity.this);
                if (VideoFragment.flag == 0) {
                    wxShare.share(title, msg, url, bmtp);
                } else {
                    wxShare.shares(title, msg, url, bmtp);
                }


                wxShare.setListener(new OnResponseListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onFail(String errStr) {
                    }

                    @Override
                    public void onSuccess() {
                    }
                });
            }
        } catch (Exception e) {
            Log.e("保存失败:", e.toString());
            e.printStackTrace();
        }

    }

    //关注
    private void initattention(String type) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.api-server.example/app/") // 设置 网络请求 Url
                .build();

        VideoApiService videoApiService = retrofit.create(VideoApiService.class);
        //发送请求
        Call<ResignBean> call = videoApiService.attentionservice(token, authorId, type);
        //请求回调
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    //如果点击关注，变成已关注
                    if (type.equals("1")) {
                        TToast.show(PictureDetailsActivity.this, "关注成功");
                        btnAttention.setText("已关注");
                        btnAttention.setBackground(getResources().getDrawable(R.drawable.attentioned_border));
                        btnAttention.setTextColor(getResources().getColor(R.color.bluee));
                        types = "1";

                    } else {
                        TToast.show(PictureDetailsActivity.this, "取消关注");

                        btnAttention.setText("关注");
                        btnAttention.setBackground(getResources().getDrawable(R.drawable.attention_border));
                        btnAttention.setTextColor(getResources().getColor(R.color.white));
                        types = "0";

                    }

                }
            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable throwable) {

            }
        });
    }


    //送礼
    private void showGiftPopup(Context context) {
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.pop_gift, null);
        PopupWindow popupWindow = new PopupWindow(contentView, MATCH_PARENT,
                MATCH_PARENT, true);
        popupWindow.setContentView(contentView);
        RelativeLayout rela = contentView.findViewById(R.id.mRela_layout);
        LinearLayout mLineat = contentView.findViewById(R.id.mLinear_topup);
        LinearLayout mLinear = contentView.findViewById(R.id.mLinear);
        mRecyc_gift = contentView.findViewById(R.id.mRecyc_gift);
        mRecyc_gift_list = contentView.findViewById(R.id.mRecyc_gift_list);
        mtext_mm = contentView.findViewById(R.id.mtext_mm);
        mNote_logins = contentView.findViewById(R.id.mNote_login);
        //赠送
        Button gift_btn = contentView.findViewById(R.id.gift_btn);

        // Tapping the outer area dismisses the popup.
        rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();

            }
        });
        // The empty listener makes the inner panel clickable, so taps on it are consumed and do
        // not reach the outer area that dismisses the popup.
        mLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        gift_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initgive();


            }
        });
        // The top-up link closes this popup before opening the top-up popup. Tapping outside the
        // top-up popup reopens a fresh gift popup.
        mLineat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                topup();


            }
        });

        initMoney();
        //获取数据
        initGift();
        initGiftReward();


        View rootview = LayoutInflater.from(context).inflate(
                R.layout.activity_videos, null);
        popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);


    }

    //余额充值
    private void topup() {
        View contentView = LayoutInflater.from(PictureDetailsActivity.this).inflate(
                R.layout.pop_top_uo, null);
        PopupWindow popupWindow = new PopupWindow(contentView, MATCH_PARENT,
                MATCH_PARENT, true);
        popupWindow.setContentView(contentView);
        RelativeLayout rela = contentView.findViewById(R.id.mRela_layout);
        LinearLayout mLinear = contentView.findViewById(R.id.mLinear);
        RelativeLayout mRela1 = contentView.findViewById(R.id.mRela1);
        RelativeLayout mRela2 = contentView.findViewById(R.id.mRela2);
        RelativeLayout mRela3 = contentView.findViewById(R.id.mRela3);
        RelativeLayout mRela4 = contentView.findViewById(R.id.mRela4);
        RelativeLayout mRela5 = contentView.findViewById(R.id.mRela5);
        RelativeLayout mRela6 = contentView.findViewById(R.id.mRela6);
        //mm
        text_mm = contentView.findViewById(R.id.text_mm);
        text_mm2 = contentView.findViewById(R.id.text_mm2);
        text_mm3 = contentView.findViewById(R.id.text_mm3);
        text_mm4 = contentView.findViewById(R.id.text_mm4);
        text_mm5 = contentView.findViewById(R.id.text_mm5);
        //价格
        mText_money = contentView.findViewById(R.id.mText_money);
        mText_money2 = contentView.findViewById(R.id.mText_money2);
        mText_money3 = contentView.findViewById(R.id.mText_money3);
        mText_money4 = contentView.findViewById(R.id.mText_money4);
        mText_money5 = contentView.findViewById(R.id.mText_money5);


        initTop();

        // Tapping outside returns to a newly built gift popup, which reloads balance, gifts and
        // rewards.
        rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGiftPopup(PictureDetailsActivity.this);

                popupWindow.dismiss();

            }
        });
        mLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Each preset option passes its own fixed code to initTopup, which creates the order and
        // starts payment.
        mRela1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initTopup("11111");

            }
        });
        mRela2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initTopup("22222");

            }
        });
        mRela3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initTopup("33333");

            }
        });
        mRela4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initTopup("44444");

            }
        });
        mRela5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                initTopup("55555");


            }
        });
        mRela6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop_top();


            }
        });


        View rootview = LayoutInflater.from(PictureDetailsActivity.this).inflate(
                R.layout.activity_videos, null);
        popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);

    }

    //规定自定义充值
    private void initTopuprule(String summary) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.api-server.example/app/") // 设置 网络请求 Url
                .build();

        MmMoneyApiService mmMoneyApiService = retrofit.create(MmMoneyApiService.class);
        //发送请求
        Call<MmMoneyRecordBean> call = mmMoneyApiService.ruleservice(token, summary);
        //请求回调
        call.enqueue(new Callback<MmMoneyRecordBean>() {
            @Override
            public void onResponse(Call<MmMoneyRecordBean> call, Response<MmMoneyRecordBean> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    // The inner null check repeats the outer condition. tradeNo is set only when
                    // the order succeeded.
                    if (response.body() != null) {
                        tradeNo = response.body().getResult().getPayPayInfo().getTradeNo();
                    }
                }
                // A missing or failed response returns early here, so no payment thread starts.
                if (response.body() == null || !response.body().isSuccess()) {
                    return;
                }
                // payV2 blocks until the payment UI finishes and returns a result map. The map is
                // sent to mHandler so the result is handled on the main thread.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // 构造PayTask 对象
                        PayTask alipay = new PayTask(PictureDetailsActivity.this);
                        // 调用支付接口，获取支付结果
                        Map<String, String> result = alipay.payV2(response.body().getResult().getAliPayUrl(), true);

                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                // 必须异步调用

                Thread payThread = new Thread(payRunnable);
                payThread.start();

            }

            @Override
            public void onFailure(Call<MmMoneyRecordBean> call, Throwable throwable) {

            }
        });
    }

    /**
     * Custom-amount popup. An empty field shows a prompt instead of sending; any non-empty text,
     * whitespace included, is passed to initTopuprule unchanged.
     */
    private void pop_top() {
        View contentView = LayoutInflater.from(PictureDetailsActivity.this).inflate(
                R.layout.pop_rule, null);
        PopupWindow popupWindow = new PopupWindow(contentView, MATCH_PARENT,
                MATCH_PARENT, true);
        popupWindow.setContentView(contentView);
        EditText edit_summary = contentView.findViewById(R.id.edit_summary);
        Button topups = contentView.findViewById(R.id.topup_btn);

        topups.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edit_summary.getText().length() == 0) {
                    TToast.show(PictureDetailsActivity.this, "请先输入");
                } else {
                    popupWindow.dismiss();
                    initTopuprule(edit_summary.getText().toString());
                }


            }
        });


        View rootview = LayoutInflater.from(PictureDetailsActivity.this).inflate(
                R.layout.activity_top_up, null);
        popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);


    }

    //充值价格
    private void initTop() {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.api-server.example/app/") // 设置 网络请求 Url
                .build();

        MmMoneyApiService mmMoneyApiService = retrofit.create(MmMoneyApiService.class);
        //发送请求
        Call<TopupBean> call = mmMoneyApiService.cmoneyservice(token);
        //请求回调
        call.enqueue(new Callback<TopupBean>() {
            @Override
            public void onResponse(Call<TopupBean> call, Response<TopupBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    mText_money.setText("￥" + response.body().getResult().get(0).getMoney());
                    mText_money2.setText("￥" + response.body().getResult().get(1).getMoney());
                    mText_money3.setText("￥" + response.body().getResult().get(2).getMoney());
                    mText_money4.setText("￥" + response.body().getResult().get(3).getMoney());
                    mText_money5.setText("￥" + response.body().getResult().get(4).getMoney());

                    //mm
                    text_mm.setText(response.body().getResult().get(0).getTitle() + "");
                    text_mm2.setText(response.body().getResult().get(1).getTitle() + "");
                    text_mm3.setText(response.body().getResult().get(2).getTitle() + "");
                    text_mm4.setText(response.body().getResult().get(3).getTitle() + "");
                    text_mm5.setText(response.body().getResult().get(4).getTitle() + "");

                }
            }

            @Override
            public void onFailure(Call<TopupBean> call, Throwable throwable) {

            }
        });
    }

    //账户MM
    private void initMoney() {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.api-server.example/app/") // 设置 网络请求 Url
                .build();

        MmMoneyApiService mmMoneyApiService = retrofit.create(MmMoneyApiService.class);
        //发送请求
        Call<MmMoney> call = mmMoneyApiService.mmmoneylistservice(token);
        //请求回调
        call.enqueue(new Callback<MmMoney>() {
            @Override
            public void onResponse(Call<MmMoney> call, Response<MmMoney> response) {
                if (response.body() != null && response.body().getCode() == 200) {

                    mtext_mm.setText(response.body().getResult().getMmVirtualCurrency() + "");

                }
            }

            @Override
            public void onFailure(Call<MmMoney> call, Throwable throwable) {

            }
        });
    }

    //赠送礼物
    private void initgive() {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.api-server.example/app/") // 设置 网络请求 Url
                .build();

        GiftApiService giftApiService = retrofit.create(GiftApiService.class);
        //发送请求
        Call<ResignBean> call = giftApiService.GiveGiftservice(token, authorId, giftId, id, tableName);
        //请求回调
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    TToast.show(PictureDetailsActivity.this, response.body().getMessage());
                    initMoney();
                    initGiftReward();

                } else if (response.body() != null) {
                    TToast.show(PictureDetailsActivity.this, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable throwable) {

            }
        });

    }

    //二级充值
    private void initTopup(String s) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.api-server.example/app/") // 设置 网络请求 Url
                .build();

        MmMoneyApiService mmMoneyApiService = retrofit.create(MmMoneyApiService.class);
        //发送请求
        Call<MmMoneyRecordBean> call = mmMoneyApiService.rulerecordservice(token, s);
        //请求回调
        call.enqueue(new Callback<MmMoneyRecordBean>() {
            @Override
            public void onResponse(Call<MmMoneyRecordBean> call, Response<MmMoneyRecordBean> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    if (response.body() != null) {
                        tradeNo = response.body().getResult().getPayPayInfo().getTradeNo();
                    }
                }
                if (response.body() == null || !response.body().isSuccess()) {
                    return;
                }
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // 构造PayTask 对象
                        PayTask alipay = new PayTask(PictureDetailsActivity.this);
                        // 调用支付接口，获取支付结果
                        Map<String, String> result = alipay.payV2(response.body().getResult().getAliPayUrl(), true);

                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                // 必须异步调用

                Thread payThread = new Thread(payRunnable);
                payThread.start();


            }

            @Override
            public void onFailure(Call<MmMoneyRecordBean> call, Throwable throwable) {

            }
        });

    }

    //礼物
    private void initGift() {

        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.api-server.example/app/") // 设置 网络请求 Url
                .build();

        GiftApiService giftApiService = retrofit.create(GiftApiService.class);
        //发送请求
        Call<GiftBean> call = giftApiService.Giftservice(token);
        //请求回调
        call.enqueue(new Callback<GiftBean>() {
            @Override
            public void onResponse(Call<GiftBean> call, Response<GiftBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    //第一个
                    giftId = response.body().getResult().get(0).getId();
                    GridLayoutManager gridLayoutManagers = new GridLayoutManager
                            (PictureDetailsActivity.this, 4, LinearLayoutManager.VERTICAL, false);
                    mRecyc_gift.setLayoutManager(gridLayoutManagers);
                    List<GiftBean.ResultBean> list = response.body().getResult();
                    GiftAdapter giftAdapter = new GiftAdapter(PictureDetailsActivity.this, list);
                    mRecyc_gift.setAdapter(giftAdapter);
                    // A tap moves the adapter's highlight to that position, redraws the grid, and
                    // makes that gift the one initgive will send.
                    giftAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            giftAdapter.setThisPosition(position);
                            giftAdapter.notifyDataSetChanged();
                            giftId = list.get(position).getId();

                        }
                    });

                }
            }

            @Override
            public void onFailure(Call<GiftBean> call, Throwable throwable) {

            }
        });

    }

    //礼物列表
    private void initGiftReward() {

        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.api-server.example/app/") // 设置 网络请求 Url
                .build();
        GiftApiService giftApiService = retrofit.create(GiftApiService.class);
        //发送请求
        Call<GiftRewardBean> call = giftApiService.GiftRewardservice(
                token, id, 10, tableName);
        //请求回调
        call.enqueue(new Callback<GiftRewardBean>() {
            @Override
            public void onResponse(Call<GiftRewardBean> call, Response<GiftRewardBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {

                    if (response.body().getResult().size() == 0) {
                        mNote_logins.setVisibility(View.VISIBLE);
                    } else {
                        mNote_logins.setVisibility(View.GONE);
                    }
                    mRecyc_gift_list.setLayoutManager(new LinearLayoutManager(PictureDetailsActivity.this,
                            LinearLayoutManager.VERTICAL, false));
                    List<GiftRewardBean.ResultBean> list = response.body().getResult();
                    GiftRewardAdapter giftRewardAdapter = new GiftRewardAdapter(PictureDetailsActivity.this, list);
                    mRecyc_gift_list.setAdapter(giftRewardAdapter);

                }
            }

            @Override
            public void onFailure(Call<GiftRewardBean> call, Throwable throwable) {

            }
        });
    }

    //获取主题
    private void initpicture() {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.api-server.example/app/") // 设置 网络请求 Url
                .build();
        VideoAllApiService videoAllApiService = retrofit.create(VideoAllApiService.class);
        //发送请求
        Call<MirrorBean> call = videoAllApiService.videoservice(token, id, tableName);
        //请求回调
        call.enqueue(new Callback<MirrorBean>() {
            @Override
            public void onResponse(Call<MirrorBean> call, Response<MirrorBean> response) {
                mLoadingDialog.dismiss();
                if (response.body() != null && response.body().isSuccess()) {


                    authorId = response.body().getResult().getAuthorId();

                    RequestOptions options = new RequestOptions();
                    //设置占位图
                    options.placeholder(R.drawable.ic_launcher_background);
                    // CenterCrop then RoundedCorners(500) are applied in that order. The large
                    // radius makes a square avatar look round.
                    options.circleCropTransform();
                    options.transforms(new CenterCrop(), new RoundedCorners(500));
                    Glide.with(PictureDetailsActivity.this).load(response.body().getResult().getAuthorAvatar())
                            .apply(options).into(imageHead);
                    mTextAuthor.setText(response.body().getResult().getAuthorName());
                    mTextSee.setText(response.body().getResult().getPageView() + "");
                    // getImg holds comma-separated image URLs. For example "a.jpg,b.jpg,c.jpg"
                    // gives 3 banner pages and a counter starting at "1/3".
                    String[] split = response.body().getResult().getImg().split(",");
                    List<String> list = new ArrayList<>();
                    mTextTime.setText(response.body().getResult().getCreateTime() + "");
                    imgNum.setText("1/" + split.length);

                    for (int i = 0; i < split.length; i++) {
                        list.add(split[i]);
                    }
                    mTextTitle.setText(response.body().getResult().getTitle());
                    mTextPing.setText(response.body().getResult().getCommentNum() + "条评论");

                    //点赞数量
                    like_num = response.body().getResult().getLikeNum();
                    mTextLikenum.setText(like_num + "");
                    userLikeFlag = response.body().getResult().getUserLikeFlag();
                    // userLikeFlag "0" means not liked and shows the outline icon. Any other value
                    // shows the filled icon.
                    if (userLikeFlag.equals("0")) {
                        Glide.with(PictureDetailsActivity.this).load(R.drawable.ping_unlike).
                                into(mImageLike);
                    } else {
                        Glide.with(PictureDetailsActivity.this).load(R.drawable.ping_like).
                                into(mImageLike);
                    }
                    mImageLike.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (token.equals("")) {
                                ToolsUtil.showLoginPopup(PictureDetailsActivity.this);
                            } else {
                                if (ClickHelper.isFastDoubleClick()) {
                                    return;
                                }
                                // Sends the opposite of the current like flag. init_like updates
                                // the flag only after the server confirms.
                                if (userLikeFlag.equals("0")) {
                                    init_like("1");
                                } else {
                                    init_like("0");
                                }
                            }
                        }
                    });

                    //设置关注按钮样式//是否关注该作者：0未关注  1：已关注  根据接口的返回判断关注按钮样式
                    if (response.body().getResult().getUserAttentionAuthorFlag().equals("0")) {

                        btnAttention.setText("关注");
                        btnAttention.setBackground(getResources().getDrawable(R.drawable.attention_border));
                        btnAttention.setTextColor(getResources().getColor(R.color.white));

                    } else {
                        btnAttention.setText("已关注");
                        btnAttention.setBackground(getResources().getDrawable(R.drawable.attentioned_border));
                        btnAttention.setTextColor(getResources().getColor(R.color.bluee));

                    }
                    // Seeds types from the server so the first follow tap sends the right request.
                    types = response.body().getResult().getUserAttentionAuthorFlag();
                    btnAttention.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (token.equals("")) {
                                ToolsUtil.showLoginPopup(PictureDetailsActivity.this);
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


                    // 所有页面共用同一个 ViewHolder 实例
                    BannerViewHolder bannerViewHolder = new BannerViewHolder();
                    // The banner pages are the URL strings. start() begins auto-play using the
                    // 3000 ms timing set in onCreate.
                    bannerNormal.setPages(list, new MZHolderCreator<BannerViewHolder>() {
                        @Override
                        public BannerViewHolder createViewHolder() {
                            return bannerViewHolder;
                        }
                    });
                    bannerNormal.start();
                    //轮播图选中
                    bannerNormal.addPageChangeLisnter(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int i) {
                            // Converts the zero-based page index to a one-based counter. For
                            // example, page 2 of 3 shows "3/3".
                            imgNum.setText(i + 1 + "/" + split.length);

                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });

                }
            }

            @Override
            public void onFailure(Call<MirrorBean> call, Throwable throwable) {
                // A failed detail request leaves the screen empty apart from the toast and the
                // comments.
                mLoadingDialog.dismiss();
                TToast.show(PictureDetailsActivity.this, "网络未连接");
            }
        });


    }

    //写评论
    @SuppressLint("WrongConstant")
    private void showPingPopup(Context context, String parentId) {
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.pop_ping, null);
        PopupWindow popupWindow = new PopupWindow(contentView, MATCH_PARENT,
                MATCH_PARENT, true);
        popupWindow.setContentView(contentView);
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        EditText mEdit_text = contentView.findViewById(R.id.mEdit_commet);
        ImageView mImage_send = contentView.findViewById(R.id.mImage_send);
        RelativeLayout rela = contentView.findViewById(R.id.mRela_layout);

        // Focus has to be on the EditText before showSoftInput, or the keyboard has no target.
        mEdit_text.setFocusable(true);
        mEdit_text.setFocusableInTouchMode(true);
        mEdit_text.requestFocus();
        mEdit_text.findFocus();

        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(mEdit_text, InputMethodManager.SHOW_FORCED);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        // Tapping outside closes the popup and sets the window to keep the keyboard hidden.
        rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                hideSoftKeyBoard();

            }
        });

        mEdit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                counts = s.length();

                // count is the number of characters just inserted. Any insertion switches the send
                // icon to its active image.
                if (count > 0) {

                    Glide.with(contentView).load(R.drawable.send_lun).
                            into(mImage_send);
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mImage_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trimmed text must be non-empty, but the untrimmed text is what gets sent.
                // For example, "  hi " passes and is posted as typed.
                if (mEdit_text.getText().toString().trim().length() > 0) {
                    init_video(mEdit_text.getText().toString(),
                            parentId);
                    popupWindow.dismiss();
                    hideSoftKeyBoard();
                } else {
                    TToast.show(PictureDetailsActivity.this, "请先输入");
                }


            }
        });


        View rootview = LayoutInflater.from(context).inflate(
                R.layout.activity_videos, null);
        popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);


    }

    /**
     * Sets the activity window's soft-input state to always hidden, rather than hiding a specific
     * view's keyboard.
     */
    private void hideSoftKeyBoard() {
        //解决方案：用window设置软键盘类型
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    //评论
    private void init_video(String content, String parentId) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.api-server.example/app/") // 设置 网络请求 Url
                .build();

        FindNewListApiService appApiService = retrofit.create(FindNewListApiService.class);
        //发送请求
        Call<ResignBean> call = appApiService.addpingservice(
                token, id, content, parentId, tableName);
        //请求回调
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    TToast.show(PictureDetailsActivity.this, "评论成功");
                    pageNo = 1;
                    tempList.clear();
                    init_comment();
                } else {
                    TToast.show(PictureDetailsActivity.this, "评论失败");
                }
            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable throwable) {
                TToast.show(PictureDetailsActivity.this, "网络未连接");
            }
        });
    }

    //点赞
    private void init_like(String state) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.api-server.example/app/") // 设置 网络请求 Url
                .build();
        VideoAllApiService appApiService = retrofit.create(VideoAllApiService.class);
        //发送请求
        Call<ResignBean> call = appApiService.likeservice(token, id, tableName, state);
        //请求回调
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    //点赞
                    if (state.equals("1")) {
                        like_num = like_num + 1;
                        userLikeFlag = "1";
                        mTextLikenum.setText(like_num + "");

                        Glide.with(PictureDetailsActivity.this).load(R.drawable.ping_like).
                                into(mImageLike);

                    } else {
                        like_num = like_num - 1;
                        userLikeFlag = "0";

                        mTextLikenum.setText(like_num + "");
                        Glide.with(PictureDetailsActivity.this).load(R.drawable.ping_unlike).
                                into(mImageLike);

                    }
                    TToast.show(PictureDetailsActivity.this, response.body().getMessage());


                } else {
                    TToast.show(PictureDetailsActivity.this, "点赞失败");

                }
            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable throwable) {

            }
        });
    }

    //访问
    public void initTrack(String id, String table) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.api-server.example/app/") // 设置 网络请求 Url
                .build();

        MainApiService mainApiService = retrofit.create(MainApiService.class);
        //发送请求
        Call<ResignBean> call = mainApiService.mainservice(token, id, table);
        //请求回调
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    ResignBean mainBeans = response.body();

                }
            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable throwable) {

            }
        });

    }

    //获取评论
    private void init_comment() {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.api-server.example/app/") // 设置 网络请求 Url
                .build();

        FindNewListApiService appApiService = retrofit.create(FindNewListApiService.class);
        //发送请求
        Call<PlBean> call = appApiService.pingservice(
                token, id, pageNo, pageSize, tableName);
        //请求回调
        call.enqueue(new Callback<PlBean>() {
            @Override
            public void onResponse(Call<PlBean> call, Response<PlBean> response) {
                if (response.body() != null && response.body().isSuccess()) {


                    // A total of 0 shows the empty note. The total also updates the comment count
                    // label, replacing the count from the post detail.
                    if (response.body().getResult().getTotal() == 0) {

                        mNoteLogin.setVisibility(View.VISIBLE);
                    } else {
                        mNoteLogin.setVisibility(View.GONE);
                    }

                    pages = response.body().getResult().getPages();
                    mTextPing.setText(response.body().getResult().getTotal() + "条评论");

                    List<PlBean.ResultBean.RecordsBean> list = response.body().getResult().getRecords();
                    tempList.addAll(list);


                    // A new adapter is created for every page, and the listeners below capture
                    // tempList, so positions always index the full accumulated list.
                    PlAdapter plAdapter = new PlAdapter(PictureDetailsActivity.this, tempList);
                    mRecycPhoto.setAdapter(plAdapter);
                    plAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Tapping a top-level comment opens the reply popup with that
                            // comment's id as parentId.
                            showPingPopup(PictureDetailsActivity.this, tempList.get(position).getId());
                        }
                    });

                    // Like toggle for a single comment. It reads the comment's flag from tempList,
                    // sends the opposite state, and on code 200 reloads everything from page 1 to
                    // show the new count.
                    plAdapter.setOnItemClickListeners(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            usersLikeFlag = tempList.get(position).getUserLikeFlag();
                            Retrofit retrofits = new Retrofit.Builder()
                                    .addConverterFactory(GsonConverterFactory.create())
                                    .baseUrl("https://www.api-server.example/app/") // 设置 网络请求 Url
                                    .build();
                            VideoApiService videoApiService = retrofits.create(VideoApiService.class);
                            if (usersLikeFlag.equals("0")) {
                                //发送请求
                                Call<ResignBean> calls = videoApiService.likeservice
                                        (token, tempList.get(position).getId(), tableName, "1");
                                //请求回调
                                calls.enqueue(new Callback<ResignBean>() {
                                    @Override
                                    public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                                        if (response.body() != null && response.body().getCode() == 200) {
                                            usersLikeFlag = "1";
                                            pageNo = 1;
                                            tempList.clear();
                                            init_comment();


                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<ResignBean> call, Throwable throwable) {

                                    }
                                });

                            } else {
                                //发送请求
                                Call<ResignBean> calls = videoApiService.likeservice
                                        (token, tempList.get(position).getId(), tableName, "0");
                                //请求回调
                                calls.enqueue(new Callback<ResignBean>() {
                                    @Override
                                    public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                                        if (response.body() != null && response.body().getCode() == 200) {
                                            usersLikeFlag = "0";
                                            pageNo = 1;
                                            tempList.clear();
                                            init_comment();

                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<ResignBean> call, Throwable throwable) {

                                    }
                                });

                            }
                        }
                    });
                    // Tapping a nested reply opens the reply popup aimed at that child, found by
                    // group index into tempList and child index into its getMmCommentSonVOList.
                    plAdapter.setOnItem(new PlAdapter.OnItemClickListeners() {
                        @Override
                        public void onItemClick(int childPosition, int groupPosition) {
                            showPingPopup(PictureDetailsActivity.this, tempList.get(groupPosition).getMmCommentSonVOList().get(childPosition).getId());
                        }
                    });


                }
            }

            @Override
            public void onFailure(Call<PlBean> call, Throwable throwable) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bannerNormal.pause();
    }

    /**
     * Created with no Looper argument, so it is bound to the thread that builds the activity, the
     * main thread. That lets payment results posted from worker threads update views.
     */
    private Handler mHandler = new Handler() {
        // Handles only SDK_PAY_FLAG messages, whose obj holds the result map from payV2. Other
        // message codes are ignored.
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Log.i("Pay", "Pay:" + resultInfo + "resultStatus =" + resultStatus);
                    // The code treats resultStatus "9000" as success and refreshes the balance.
                    // Any other status, null included, shows the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        TToast.show(PictureDetailsActivity.this, "充值成功");
                        initMoney();

                    } else {

                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        TToast.show(PictureDetailsActivity.this, "充值失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Banner page holder. One instance is reused for every page, so its view fields always refer
     * to the most recently created page view.
     */
    public static class BannerViewHolder implements MZViewHolder<String> {
        private ImageView mImageView;
        private TextView tv;
        private RelativeLayout rela;
        private OnItemClickListener onItemClickListener;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = view.findViewById(R.id.banner_image);
            tv = view.findViewById(R.id.tv);
            rela = view.findViewById(R.id.rela);
            return view;

        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;

        }

        @Override
        public void onBind(Context context, final int position, String data) {


            RequestOptions options = new RequestOptions();
            //设置占位图
            options.placeholder(R.drawable.ic_launcher_background);
            options.circleCropTransform();
            options.transforms(new CenterCrop(), new RoundedCorners(20));
            Glide.with(context).load(data).apply(options).into(mImageView);
            rela.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });


        }


    }

    private void showMoneyPop() {


    }
}
