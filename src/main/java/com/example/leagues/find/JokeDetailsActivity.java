/*
 * Shows the detail page of one post, chosen by the "id" and "tableName" intent extras. It loads
 * the author, text, a video, single image or image grid, the like and follow state, and a paged
 * comment list. The same page handles sharing, posting comments and replies, sending gifts paid
 * with virtual currency, and topping up that currency through a payment task. Each backend call
 * builds its own Retrofit client with a Gson converter and is enqueued asynchronously. The
 * callbacks update views and shared fields such as authorId, giftId, types, userLikeFlag,
 * like_num, pageNo, pages and tempList. Payment results travel from a worker thread back to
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
import android.view.ViewGroup;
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
import com.example.leagues.adapter.RvCrosstalkImageAdapter;
import com.example.leagues.bean.GiftBean;
import com.example.leagues.bean.GiftRewardBean;
import com.example.leagues.bean.JokeDetailsBean;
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

import org.yczbj.ycvideoplayerlib.controller.VideoPlayerController;
import org.yczbj.ycvideoplayerlib.player.VideoPlayer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Screen-level controller whose fields are the state shared by all the network callbacks below;
 * most behaviour is wired up in onCreate and in the initJoke and init_comment callbacks.
 */
public class JokeDetailsActivity extends AppCompatActivity {

    @BindView(R.id.image_head)
    ImageView imageHead;
    @BindView(R.id.mText_Author)
    TextView mTextAuthor;
    @BindView(R.id.btn_attention)
    Button btnAttention;
    @BindView(R.id.mText_see)
    TextView mTextSee;
    @BindView(R.id.mText_time)
    TextView mTextTime;
    @BindView(R.id.share)
    RelativeLayout share;
    @BindView(R.id.mText_title)
    TextView mTextTitle;
    @BindView(R.id.video)
    VideoPlayer video;
    @BindView(R.id.mImage_video)
    ImageView mImageVideo;
    @BindView(R.id.mRecyc_attention)
    RecyclerView mRecycAttention;
    @BindView(R.id.mImage_like)
    ImageView mImageLike;
    @BindView(R.id.mText_likenum)
    TextView mTextLikenum;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.mText_ping)
    TextView mTextPing;
    @BindView(R.id.mRecyc_photo)
    RecyclerView mRecycPhoto;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.scroll)
    ScrollBottomScrollView scroll;
    @BindView(R.id.mNote_login)
    LinearLayout mNoteLogin;
    @BindView(R.id.mRela_ping)
    RelativeLayout mRelaPing;
    @BindView(R.id.mImage_gift)
    ImageView mImageGift;
    @BindView(R.id.mEdit_commet)
    TextView mEditCommet;


    /**
     * These two lists are not bound from the activity layout; showGiftPopup points them at the
     * views of the most recently opened gift popup, and the initGift and initGiftReward callbacks
     * fill whatever they point to at that moment.
     */
    RecyclerView mRecyc_gift_list;
    RecyclerView mRecyc_gift;
    /**
     * Held as fields only while urlToBitMap reads the share image; both streams are closed there
     * after decoding.
     */
    private  InputStream inputStream;
    /**
     * Set from the post detail response and then reused by the follow call, the gift call and the
     * profile intent; it stays null until initJoke succeeds.
     */
    private String authorId;
    /**
     * Follow state of the author as "0" or "1"; seeded from the detail response and flipped after
     * each successful follow request, so the button always asks for the opposite state.
     */
    private String types;
    /**
     * Like flag of the comment tapped most recently, read from that comment's record to decide
     * between liking and unliking it.
     */
    private String usersLikeFlag;
    /**
     * Like flag of the post itself; "0" means not liked, and the like button sends the opposite
     * state.
     */
    private String userLikeFlag;
    private WXShare wxShare;
    private  BufferedInputStream bufferedInputStream;
    /**
     * Message code that the payment worker thread sets on its Message and that mHandler matches to
     * handle the result.
     */
    private static final int SDK_PAY_FLAG = 1001;
    /**
     * Empty-state view inside the gift popup, shown when the reward list comes back empty.
     */
    private LinearLayout mNote_logins;
    private LoadingDialog mLoadingDialog;
    /**
     * Length of the comment input text, updated on every text change.
     */
    private int counts = 0;
    /**
     * Page numbers start at 1; each reset (refresh, new comment, comment like) sets this back to 1
     * and clears tempList before reloading.
     */
    private int pageNo = 1; //请求数据的页面
    private int pageSize = 10;  //每页请求10行数据
    /**
     * Total page count reported by the last comment response; it stays 0 until the first response
     * arrives, so the scroll-to-bottom handler does nothing before that.
     */
    private int pages;
    /**
     * Accumulates comment records across pages; the adapter is rebuilt over this whole list after
     * every page, so it must be cleared before reloading page 1 or records would appear twice.
     */
    private List<PlBean.ResultBean.RecordsBean> tempList;
    /**
     * Both come from the launching intent and are sent with almost every request to identify the
     * post.
     */
    private String tableName;
    private String id;
    /**
     * Gift that initgive sends; defaults to the first gift of the list and changes when the user
     * taps another one.
     */
    private String giftId;
    /**
     * Only the share popup is kept in a field, so its option clicks can dismiss it; the other
     * popups use locals.
     */
    private PopupWindow popupWindow;
    private String token;
    private String device;
    /**
     * url, image, msg and title are filled by the Share response and then read by urlToBitMap on a
     * background thread.
     */
    private String url;
    private String image;
    private String msg;
    private String title;
    /**
     * Trade number of the latest top-up order, stored from the order response.
     */
    private String tradeNo;
    /**
     * Like count kept locally: after a successful like or unlike it is adjusted by one instead of
     * being fetched again, e.g. 12 becomes 13 after a like.
     */
    private int like_num;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joke_details);
        // Full-screen mode is applied after the layout is set.
        new Screen().fullScreen(this, true);
        // Must run before any bound view is used; every later line in onCreate depends on it.
        ButterKnife.bind(this);
        mLoadingDialog = new LoadingDialog(JokeDetailsActivity.this);
        mLoadingDialog.setMessage("请稍后");
        // The dialog stays up until the initJoke callback dismisses it, whether the request
        // succeeds or fails.
        mLoadingDialog.show();
        // The token is read once here; an empty string means no login, and every guarded click
        // checks token.equals("") and shows the login popup instead of acting.
        token = SharedPreferencesUtils.getParam(JokeDetailsActivity.this, "token", "").toString();
        device = SharedPreferencesUtils.getParam(JokeDetailsActivity.this, "deviceId", "").toString();
        String identification = SharedPreferencesUtils.getParam(JokeDetailsActivity.this, "identification", "").toString();
        Date date = new Date();
        //分别为年月日 时分秒
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = dateFormat.format(date);
        // initStart runs before id and tableName are read, which is fine because it does not use
        // them.
        initStart(time, identification);
        id = getIntent().getStringExtra("id");
        tableName = getIntent().getStringExtra("tableName");
        refreshLayout.setNestedScrollingEnabled(true);
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        // Pull-to-refresh resets to page 1 and clears tempList before reloading, so pages are not
        // appended twice; finishRefresh(1500) closes the header after a fixed delay, whether or
        // not the request has returned.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {//刷新监听
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageNo = 1;
                tempList.clear();
                init_comment();
                refreshlayout.finishRefresh(1500);
            }
        });
        scroll.registerOnScrollViewScrollToBottom(new ScrollBottomScrollView.OnScrollBottomListener() {
            @Override
            public void srollToBottom() {
                //滑动到底部
                if (pageNo < pages) {
                    pageNo++;
                    init_comment();
                }
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (token.equals("")) {
                    //显示登录框填写
                    ToolsUtil.showLoginPopup(JokeDetailsActivity.this);
                } else {
                    // The double-tap guard keeps two share popups from opening on top of each
                    // other.
                    if (ClickHelper.isFastDoubleClick()) {
                        return;
                    }
                    View contentView = LayoutInflater.from(JokeDetailsActivity.this).inflate(R.layout.pop_share, null);
                    // The popup is full screen and focusable; the dismiss area inside the layout
                    // closes it.
                    popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                    popupWindow.setContentView(contentView);
                    popupWindow.setClippingEnabled(false);
                    LinearLayout dismiss = contentView.findViewById(R.id.dismiss);
                    LinearLayout share_wx = contentView.findViewById(R.id.share_wx);
                    LinearLayout share_friends = contentView.findViewById(R.id.share_friends);
                    dismiss.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                        }
                    });
                    share_wx.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // VideoFragment.flag is a static shared with other screens; it is set
                            // before Share because urlToBitMap reads it later on another thread to
                            // choose the share target: 0 here, 1 for share_friends.
                            VideoFragment.flag = 0;
                            Share(id);
                            popupWindow.dismiss();
                        }
                    });
                    share_friends.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VideoFragment.flag = 1;
                            Share(id);
                            popupWindow.dismiss();
                        }
                    });
                    // The freshly inflated layout is only passed as the parent view for
                    // showAtLocation with centered gravity.
                    View rootview = LayoutInflater.from(JokeDetailsActivity.this).inflate(R.layout.activity_main, null);
                    popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
                    popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The order matters: tempList must exist before init_comment's callback appends to it and
        // before a refresh clears it.
        initJoke();
        tempList = new ArrayList<>();
        init_comment();
        // Reports the view of this post to the backend; the result does not change the UI.
        initTrack(id,tableName);
        // The layout manager is set once here; init_comment sets a new adapter on every response.
        mRecycPhoto.setLayoutManager(new LinearLayoutManager(JokeDetailsActivity.this, LinearLayoutManager.VERTICAL, false));
        mRelaPing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (token.equals("")) {
                    //显示登录框填写
                    ToolsUtil.showLoginPopup(JokeDetailsActivity.this);
                } else {
                    if (ClickHelper.isFastDoubleClick()) {
                        return;
                    }
                    // An empty parentId makes the comment top level; replies pass the id of the
                    // comment being answered.
                    showPingPopup(JokeDetailsActivity.this, "");
                }

            }
        });
        mImageGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (token.equals("")) {
                    //显示登录框填写
                    ToolsUtil.showLoginPopup(JokeDetailsActivity.this);
                } else {
                    if (ClickHelper.isFastDoubleClick()) {
                        return;
                    }
                    // The gift popup loads the balance, the gift list and the reward list each
                    // time it opens.
                    showGiftPopup(JokeDetailsActivity.this);
                }
            }
        });
    }


    //开始浏览,点赞，评论，关注，
    private void initStart(String times,String identification) {
        // Sends a statistics event with the timestamp, the device id, the stored identification
        // and the fixed code "6". A successful body is not used, and failures are dropped without
        // a message.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.backend.example/app/")
                .build();
        StatisticsApiService statisticsApiService = retrofit.create(StatisticsApiService.class);
        Call<ResignBean> call = statisticsApiService.Tzservice(token, times, device, identification, "6");
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    response.body();
                }
            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {
            }
        });

    }


    //分享
    private void Share(String id) {
        // Asks the backend for the share payload of this post. On success it stores the text,
        // title, link and image URL in fields, then downloads the image on a new thread, because
        // Android does not allow network access on the main thread. A failed or unsuccessful
        // response ends the flow with nothing shown.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.backend.example/app/")
                .build();
        ShareApiService shareApiService = retrofit.create(ShareApiService.class);
        Call<ShareBean> call = shareApiService.shaService(token, id, tableName);
        call.enqueue(new Callback<ShareBean>() {
            @Override
            public void onResponse(Call<ShareBean> call, Response<ShareBean> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    // The inner null check repeats the outer one and always passes here.
                    if (response.body() != null) {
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

            }

            @Override
            public void onFailure(Call<ShareBean> call, Throwable t) {
            }
        });
    }

    /**
     * Runs on the worker thread started by Share. It opens the URL, uses the reported content
     * length as the buffer size, decodes the stream into a Bitmap and then hands it to WXShare. If
     * the length is -1 or 0, the BufferedInputStream constructor throws; the catch logs it and no
     * share happens.
     */
    private void urlToBitMap(String imageUrl) {
        try {
            URL myFileUrl = new URL(imageUrl);
            URLConnection conn = myFileUrl.openConnection();
            HttpURLConnection httpConn = (HttpURLConnection) conn;
            int length = httpConn.getContentLength();
            // The connection is opened after the length is read, because getContentLength already
            // triggers the request on its own.
            conn.connect();
            inputStream = conn.getInputStream();
            bufferedInputStream = new BufferedInputStream(inputStream, length);
            Bitmap bitmap = BitmapFactory.decodeStream(bufferedInputStream);
            bufferedInputStream.close();
            inputStream.close();
            // Sharing happens only if decoding produced a bitmap; an unreadable image ends the
            // flow without a message.
            if (bitmap != null) {
                wxShare = new WXShare(JokeDetailsActivity.this);
                // flag 0 (set by share_wx) calls share, while any other value (1 from
                // share_friends) calls shares, with the same title, text, link and thumbnail.
                if (VideoFragment.flag == 0) {
                    wxShare.share(title, msg, url, bitmap);
                } else {
                    wxShare.shares(title, msg, url, bitmap);
                }
                // The listener is attached after the share call has been made; only failures are
                // logged, and cancel and success do nothing.
                wxShare.setListener(new OnResponseListener() {
                    @Override
                    public void onFail(String error) {
                        Log.e("失败:", error);
                    }

                    @Override
                    public void onCancel() {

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
    private void initattention(String state) {
        // Sends follow ("1") or unfollow ("0") for authorId. Only a code-200 response updates the
        // button text, colours and types, so a failure leaves the button as it was and the next
        // tap sends the same request again.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.backend.example/app/")
                .build();
        VideoApiService videoApiService = retrofit.create(VideoApiService.class);
        Call<ResignBean> call = videoApiService.attentionservice(token, authorId, state);
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    if (response.body() != null) {
                        if (state.equals("1")) {
                            TToast.show(JokeDetailsActivity.this, "关注成功");
                            btnAttention.setText("已关注");
                            btnAttention.setBackground(getResources().getDrawable(R.drawable.attentioned_border));
                            btnAttention.setTextColor(getResources().getColor(R.color.bluee));
                            types = "1";
                        } else {
                            TToast.show(JokeDetailsActivity.this, "取消关注");
                            btnAttention.setText("关注");
                            btnAttention.setBackground(getResources().getDrawable(R.drawable.attention_border));
                            btnAttention.setTextColor(getResources().getColor(R.color.white));
                            types = "0";
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {

            }
        });
    }


    /**
     * Price and title labels of the five top-up tiles are assigned in topup() before initTop runs,
     * so its callback can fill them; mtext_mm shows the currency balance in the gift popup.
     */
    TextView mText_money;
    TextView mText_money2;
    TextView mText_money3;
    TextView mText_money4;
    TextView mText_money5;
    TextView  text_mm,text_mm2,text_mm3,text_mm4,text_mm5;
    TextView mtext_mm;

    //福利彈窗
    private void showGiftPopup(Context mContext) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_gift, null);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setContentView(contentView);
        RelativeLayout mRela_layout = contentView.findViewById(R.id.mRela_layout);
        LinearLayout mLinear_topup = contentView.findViewById(R.id.mLinear_topup);
        LinearLayout mLinear = contentView.findViewById(R.id.mLinear);
        mRecyc_gift = contentView.findViewById(R.id.mRecyc_gift);
        mRecyc_gift_list = contentView.findViewById(R.id.mRecyc_gift_list);
        mtext_mm=contentView.findViewById(R.id.mtext_mm);
        mNote_logins=contentView.findViewById(R.id.mNote_login);
        Button gift_btn=contentView.findViewById(R.id.gift_btn);
        // Tapping the dimmed outer area closes the popup.
        mRela_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The empty listener makes the inner panel clickable, so taps on it are consumed and do
        // not reach the outer area that would close the popup.
        mLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        gift_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the currently selected gift; giftId stays null until initGift has
                // returned.
                initgive();
            }
        });
        mLinear_topup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gift popup is dismissed before the top-up popup opens, so only one is on
                // screen.
                popupWindow.dismiss();
                topup();
            }
        });
        initMoney();
        initGift();
        initGiftReward();
        View rootview = LayoutInflater.from(mContext).inflate(R.layout.activity_videos, null);
        popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }

    //充值對話框
    private void topup( ) {
        View contentView = LayoutInflater.from(JokeDetailsActivity.this).inflate(R.layout.pop_top_uo, null);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setContentView(contentView);
        RelativeLayout mRela_layout = contentView.findViewById(R.id.mRela_layout);
        LinearLayout mLinear = contentView.findViewById(R.id.mLinear);
        RelativeLayout mRela1 = contentView.findViewById(R.id.mRela1);
        RelativeLayout mRela2 = contentView.findViewById(R.id.mRela2);
        RelativeLayout mRela3 = contentView.findViewById(R.id.mRela3);
        RelativeLayout mRela4 = contentView.findViewById(R.id.mRela4);
        RelativeLayout mRela5 = contentView.findViewById(R.id.mRela5);
        RelativeLayout mRela6 = contentView.findViewById(R.id.mRela6);
         text_mm=contentView.findViewById(R.id.text_mm);
        text_mm2=contentView.findViewById(R.id.text_mm2);
         text_mm3=contentView.findViewById(R.id.text_mm3);
        text_mm4=contentView.findViewById(R.id.text_mm4);
        text_mm5=contentView.findViewById(R.id.text_mm5);
        mText_money = contentView.findViewById(R.id.mText_money);
        mText_money2 = contentView.findViewById(R.id.mText_money2);
        mText_money3 = contentView.findViewById(R.id.mText_money3);
        mText_money4 = contentView.findViewById(R.id.mText_money4);
        mText_money5 = contentView.findViewById(R.id.mText_money5);
        initTop();
        mRela_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping outside reopens the gift popup and closes this one, which returns the
                // user to gifting.
                showGiftPopup(JokeDetailsActivity.this);
                popupWindow.dismiss();
            }
        });
        mLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mRela1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the five package tiles passes its own fixed code string to initTopup as
                // the order parameter.
                initTopup("11111" );
            }
        });
        mRela2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initTopup("22222" );
            }
        });
        mRela3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initTopup("33333" );
            }
        });
        mRela4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initTopup("44444" );
            }
        });
        mRela5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initTopup("55555" );
            }
        });
        mRela6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sixth tile opens the custom-amount input instead of ordering directly.
                pop_top( );
            }
        });
        View rootview = LayoutInflater.from(JokeDetailsActivity.this).inflate(R.layout.activity_videos, null);
        popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }
    //自定义充值
    private void initTopuprule(String info) {
        // Creates an order for a custom amount. On success it stores tradeNo, then runs the
        // payment on a new thread with the order string from getAliPayUrl. The result map is
        // posted to mHandler as SDK_PAY_FLAG, so the main thread can show the outcome.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.backend.example/app/")
                .build();
        MmMoneyApiService mmMoneyApiService = retrofit.create(MmMoneyApiService.class);
        Call<MmMoneyRecordBean> call = mmMoneyApiService.ruleservice(token, info);
        call.enqueue(new Callback<MmMoneyRecordBean>() {
            @Override
            public void onResponse(Call<MmMoneyRecordBean> call, Response<MmMoneyRecordBean> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    if (response.body() != null) {
                        tradeNo = response.body().getResult().getPayPayInfo().getTradeNo();
                    }
                }
                // Returns early on a null body or a failed response, so no payment starts for a
                // rejected order.
                if (response.body() == null || !response.body().isSuccess()) {
                    return;
                }
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(JokeDetailsActivity.this);
                        // payV2 waits for the payment flow to finish, so it runs off the main
                        // thread; the response captured by the callback is read again on the
                        // worker thread to get the order string.
                        Map<String, String> result = alipay.payV2(response.body().getResult().getAliPayUrl(), true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        // Posting through mHandler moves result handling back to the thread the
                        // Handler belongs to.
                        mHandler.sendMessage(msg);
                    }
                };
                new Thread(payRunnable).start();
            }

            @Override
            public void onFailure(Call<MmMoneyRecordBean> call, Throwable t) {
            }
        });

    }
    //自定义充值
    private void pop_top() {
        View contentView = LayoutInflater.from(JokeDetailsActivity.this).inflate(R.layout.pop_rule, null);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setContentView(contentView);
        EditText edit_summary = contentView.findViewById(R.id.edit_summary);
        Button topup_btn = contentView.findViewById(R.id.topup_btn);
        topup_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edit_summary.getText().length() == 0) {
                    TToast.show(JokeDetailsActivity.this, "请先输入");
                } else {
                    popupWindow.dismiss();
                    initTopuprule(edit_summary.getText().toString());
                }
            }
        });
        View rootview = LayoutInflater.from(JokeDetailsActivity.this).inflate(R.layout.activity_top_up, null);
        popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }

    //充值 列表
    private void initTop() {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.backend.example/app/")
                .build();
        MmMoneyApiService mmMoneyApiService = retrofit.create(MmMoneyApiService.class);
        Call<TopupBean> call = mmMoneyApiService.cmoneyservice(token);
        call.enqueue(new Callback<TopupBean>() {
            @Override
            public void onResponse(Call<TopupBean> call, Response<TopupBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    if (response.body() != null) {
                        mText_money.setText("￥" + response.body().getResult().get(0).getMoney());
                        mText_money2.setText("￥" + response.body().getResult().get(1).getMoney());
                        mText_money3.setText("￥" + response.body().getResult().get(2).getMoney());
                        mText_money4.setText("￥" + response.body().getResult().get(3).getMoney());
                        mText_money5.setText("￥" + response.body().getResult().get(4).getMoney());
                        text_mm.setText(""+response.body().getResult().get(0).getTitle());
                        text_mm2.setText(""+response.body().getResult().get(1).getTitle());
                        text_mm3.setText(""+response.body().getResult().get(2).getTitle());
                        text_mm4.setText(""+response.body().getResult().get(3).getTitle());
                        text_mm5.setText(""+response.body().getResult().get(4).getTitle());
                    }
                }
            }

            @Override
            public void onFailure(Call<TopupBean> call, Throwable t) {
            }
        });
    }

    //充值
    private void initTopup(String info) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.backend.example/app/")
                .build();
        MmMoneyApiService mmMoneyApiService = retrofit.create(MmMoneyApiService.class);
        Call<MmMoneyRecordBean> call = mmMoneyApiService.rulerecordservice(token, info);
        call.enqueue(new Callback<MmMoneyRecordBean>() {
            @Override
            public void onResponse(Call<MmMoneyRecordBean> call, Response<MmMoneyRecordBean> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    if (response.body() != null) {
                        tradeNo = response.body().getResult().getPayPayInfo().getTradeNo();
                    }
                }
                // A null or failed body stops here, so the payment thread is started only for a
                // successful order.
                if (response.body() == null || !response.body().isSuccess()) {
                    return;
                }
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(JokeDetailsActivity.this);
                        Map<String, String> result = alipay.payV2(response.body().getResult().getAliPayUrl(), true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                new Thread(payRunnable).start();
            }

            @Override
            public void onFailure(Call<MmMoneyRecordBean> call, Throwable t) {
            }
        });
    }
    //我的充值信息
    private void initMoney() {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.backend.example/app/")
                .build();
        MmMoneyApiService mmMoneyApiService = retrofit.create(MmMoneyApiService.class);
        Call<MmMoney> call = mmMoneyApiService.mmmoneylistservice(token);
        call.enqueue(new Callback<MmMoney>() {
            @Override
            public void onResponse(Call<MmMoney> call, Response<MmMoney> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    if (response.body() != null) {
                        mtext_mm.setText(""+response.body().getResult().getMmVirtualCurrency());
                    }
                }
            }

            @Override
            public void onFailure(Call<MmMoney> call, Throwable t) {
            }
        });
    }
    /**
     * Sends giftId from the user to authorId for this post. On code 200 it shows the server
     * message and reloads the balance and the reward list; any other code shows the server
     * message; a network failure is silent.
     */
    private void initgive() {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.backend.example/app/")
                .build();
        GiftApiService giftApiService = retrofit.create(GiftApiService.class);
        Call<ResignBean> call = giftApiService.GiveGiftservice(token, authorId, giftId, id, tableName);
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                  TToast.show(JokeDetailsActivity.this,response.body().getMessage());
                  initMoney();
                  initGiftReward();
                }else if (response.body() != null) {
                    TToast.show(JokeDetailsActivity.this,response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {
            }
        });
    }

    /**
     * Loads the available gifts into a four-column grid. The first entry becomes the default
     * choice, so Send works without a tap, but an empty list throws at get(0).
     */
    private void initGift() {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.backend.example/app/")
                .build();
        GiftApiService giftApiService = retrofit.create(GiftApiService.class);
        Call<GiftBean> call = giftApiService.Giftservice(token);
        call.enqueue(new Callback<GiftBean>() {
            @Override
            public void onResponse(Call<GiftBean> call, Response<GiftBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    giftId = response.body().getResult().get(0).getId();
                    mRecyc_gift.setLayoutManager(new GridLayoutManager(JokeDetailsActivity.this, 4, GridLayoutManager.VERTICAL, false));
                    List<GiftBean.ResultBean> list = response.body().getResult();
                    GiftAdapter giftAdapter = new GiftAdapter(JokeDetailsActivity.this, list);
                    mRecyc_gift.setAdapter(giftAdapter);
                    //监听是否点击图标
                    giftAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Tapping a gift moves the highlight to it, redraws the grid and makes
                            // it the gift initgive will send.
                            giftAdapter.setThisPosition(position);
                            giftAdapter.notifyDataSetChanged();
                            giftId = list.get(position).getId();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<GiftBean> call, Throwable t) {
            }
        });
    }

    /**
     * Loads the gift records for this post (id, the fixed value 10 and tableName) into the popup's
     * list, and shows the empty-state view when the list is empty.
     */
    private void initGiftReward() {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.backend.example/app/")
                .build();
        GiftApiService giftApiService = retrofit.create(GiftApiService.class);
        Call<GiftRewardBean> call = giftApiService.GiftRewardservice(token, id,10, tableName);
        call.enqueue(new Callback<GiftRewardBean>() {
            @Override
            public void onResponse(Call<GiftRewardBean> call, Response<GiftRewardBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    if (response.body().getResult().size() == 0) {
                        mNote_logins.setVisibility(View.VISIBLE);
                    } else {
                        mNote_logins.setVisibility(View.GONE);
                    }
                    mRecyc_gift_list.setLayoutManager(new LinearLayoutManager(JokeDetailsActivity.this, LinearLayoutManager.VERTICAL, false));
                    List<GiftRewardBean.ResultBean> list = response.body().getResult();
                    GiftRewardAdapter giftAdapter = new GiftRewardAdapter(JokeDetailsActivity.this, list);
                    mRecyc_gift_list.setAdapter(giftAdapter);

                }
            }
            @Override
            public void onFailure(Call<GiftRewardBean> call, Throwable t) {
            }
        });
    }


    //评论
    @SuppressLint("WrongConstant")
    private void showPingPopup(Context mContext, String parentId) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_ping, null);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setContentView(contentView);
        //        输入框监听
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // setSoftInputMode replaces the whole mode, so this call overrides the one before it and
        // the window resizes around the keyboard.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        EditText mEdit_text = contentView.findViewById(R.id.mEdit_commet);
        ImageView mImage_send = contentView.findViewById(R.id.mImage_send);
        RelativeLayout mRela_layout = contentView.findViewById(R.id.mRela_layout);
        mEdit_text.setFocusable(true);
        mEdit_text.setFocusableInTouchMode(true);
        mEdit_text.requestFocus();
        mEdit_text.findFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The show and toggle calls together make sure the keyboard opens for the field that just
        // got focus.
        inputMethodManager.showSoftInput(mEdit_text, InputMethodManager.SHOW_FORCED);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        mRela_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                hideSoftKeyBoard();
            }
        });
        mEdit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // counts follows the full text length, but the icon switches only when characters
                // were added (count > 0), so deleting text never switches it back.
                counts = s.length();
                if (count > 0) {
                    Glide.with(contentView).load(R.drawable.send_lun).into(mImage_send);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mImage_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trim check rejects input made only of spaces, but the untrimmed text is what
                // gets sent.
                if (mEdit_text.getText().toString().trim().length() > 0) {
                    init_video(mEdit_text.getText().toString(), parentId);
                    popupWindow.dismiss();
                    hideSoftKeyBoard();
                } else {
                    TToast.show(JokeDetailsActivity.this, "请先输入");

                }
            }
        });
        View rootview = LayoutInflater.from(mContext).inflate(R.layout.activity_videos, null);
        popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }

    /*** 隐藏软键盘  */
    private void hideSoftKeyBoard() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    //    发表评论
    private void init_video(String info, String parentId) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.backend.example/app/")
                .build();
        FindNewListApiService findNewListApiService = retrofit.create(FindNewListApiService.class);
        Call<ResignBean> call = findNewListApiService.addpingservice(token, id, info, parentId, tableName);
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    if (response.body() != null) {
                        TToast.show(JokeDetailsActivity.this, "评论成功");
                        pageNo = 1;
                        tempList.clear();
                        init_comment();
                    }
                } else {
                    TToast.show(JokeDetailsActivity.this, "评论失败");
                }
            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {
                TToast.show(JokeDetailsActivity.this, "网络未连接");
            }
        });
    }


    //点赞
    private void init_like(String state) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.backend.example/app/")
                .build();
        VideoAllApiService videoAllApiService = retrofit.create(VideoAllApiService.class);
        Call<ResignBean> call = videoAllApiService.likeservice(token, id, tableName, state);
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    if (state.equals("1")) {
                        like_num = like_num + 1;
                        userLikeFlag = "1";
                        mTextLikenum.setText("" + like_num);
                        Glide.with(JokeDetailsActivity.this).load(R.drawable.ping_like).into(mImageLike);
                    } else {
                        like_num = like_num - 1;
                        userLikeFlag = "0";
                        mTextLikenum.setText("" + like_num);
                        Glide.with(JokeDetailsActivity.this).load(R.drawable.ping_unlike).into(mImageLike);
                    }
                    TToast.show(JokeDetailsActivity.this, response.body().getMessage());
                } else {
                    TToast.show(JokeDetailsActivity.this, "点赞失败");

                }
            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {
            }
        });
    }
   /**
    * Reports that this post (ids, table) was viewed; the response is checked but not used.
    */
   public void initTrack(String ids,String table) {
       Retrofit retrofit = new Retrofit.Builder()
               .addConverterFactory(GsonConverterFactory.create())
               .baseUrl("https://api.backend.example/app/")
               .build();
       MainApiService mainApiService = retrofit.create(MainApiService.class);
       Call<ResignBean> call = mainApiService.mainservice(token,ids,table);
       call.enqueue(new Callback<ResignBean>() {
           @Override
           public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
               if (response.body() != null && response.body().getCode() == 200) {
                   response.body();
               }
           }

           @Override
           public void onFailure(Call<ResignBean> call, Throwable t) {
           }
       });
   }

    //查询本条笑话详情评论展示
    private void init_comment() {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.backend.example/app/")
                .build();
        FindNewListApiService findNewListApiService = retrofit.create(FindNewListApiService.class);
        Call<PlBean> call = findNewListApiService.pingservice(token, id, pageNo, pageSize, tableName);
        call.enqueue(new Callback<PlBean>() {
            @Override
            public void onResponse(Call<PlBean> call, Response<PlBean> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    if (response.body() != null) {
                        // A total of 0 shows the empty-comment view.
                        if (response.body().getResult().getTotal() == 0) {
                            mNoteLogin.setVisibility(View.VISIBLE);
                        } else {
                            mNoteLogin.setVisibility(View.GONE);
                        }
                        // pages controls the scroll-to-bottom loader; the header count shows the
                        // server total, not the number of loaded records.
                        pages = response.body().getResult().getPages();
                        mTextPing.setText("评论（" + response.body().getResult().getTotal() + "）");
                        List<PlBean.ResultBean.RecordsBean> list = response.body().getResult().getRecords();

                        tempList.addAll(list);
                        PlAdapter adapter = new PlAdapter(JokeDetailsActivity.this, tempList);
                        mRecycPhoto.setAdapter(adapter);
                        //监听是否点击图标
                        adapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // Tapping a comment opens the input as a reply to that comment's
                                // id.
                                showPingPopup(JokeDetailsActivity.this, tempList.get(position).getId());
                            }
                        });
                        adapter.setOnItemClickListeners(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // The tapped comment's own flag decides the request: "0" sends a
                                // like, anything else sends an unlike.
                                usersLikeFlag = tempList.get(position).getUserLikeFlag();
                                Retrofit retrofit = new Retrofit.Builder()
                                        .addConverterFactory(GsonConverterFactory.create())
                                        .baseUrl("https://api.backend.example/app/")
                                        .build();
                                VideoApiService videoApiService = retrofit.create(VideoApiService.class);
                                if (usersLikeFlag.equals("0")) {
                                    Call<ResignBean> call = videoApiService.likeservice(token, tempList.get(position).getId(), tableName, "1");
                                    call.enqueue(new Callback<ResignBean>() {
                                        @Override
                                        public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                                            if (response.body() != null && response.body().getCode() == 200) {
                                                usersLikeFlag = "1";
                                                // After a successful comment like, the list is
                                                // reloaded from page 1 so flags and counts come from
                                                // the server; it is cleared first to avoid
                                                // duplicates.
                                                pageNo = 1;
                                                tempList.clear();
                                                init_comment();
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<ResignBean> call, Throwable t) {
                                        }
                                    });
                                } else {
                                    Call<ResignBean> call = videoApiService.likeservice(token, tempList.get(position).getId(), tableName, "0");
                                    call.enqueue(new Callback<ResignBean>() {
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
                                        public void onFailure(Call<ResignBean> call, Throwable t) {
                                        }
                                    });
                                }
                            }
                        });
                        adapter.setOnItem(new PlAdapter.OnItemClickListeners() {
                            @Override
                            public void onItemClick(int position, int groupPosition) {
                                // groupPosition picks the top-level comment and position picks the
                                // reply inside its child list; the reply is sent with that child's
                                // id as parentId.
                                showPingPopup(JokeDetailsActivity.this, tempList.get(groupPosition).getMmCommentSonVOList().get(position).getId());
                            }
                        });

                    }
                }
            }

            @Override
            public void onFailure(Call<PlBean> call, Throwable t) {
            }
        });
    }

    //笑话详情
    private void initJoke() {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.backend.example/app/")
                .build();
        FindNewListApiService findNewListApiService = retrofit.create(FindNewListApiService.class);
        Call<JokeDetailsBean> call = findNewListApiService.jokeservice(token, id, tableName);
        call.enqueue(new Callback<JokeDetailsBean>() {
            @Override
            public void onResponse(Call<JokeDetailsBean> call, Response<JokeDetailsBean> response) {
                mLoadingDialog.dismiss();
                if (response.body() != null && response.body().isSuccess()) {
                    if (response.body() != null) {
                        // Stored for the follow, gift and profile actions.
                        authorId = response.body().getResult().getAuthorId();
                        // The avatar uses a corner radius of 500, which rounds it into a circle;
                        // content images use a radius of 10.
                        RequestOptions options = new RequestOptions();
                        options.placeholder(R.drawable.ic_launcher_background);
                        RequestOptions.circleCropTransform();
                        options.transforms(new CenterCrop(), new RoundedCorners(500));
                        RequestOptions options4 = new RequestOptions();
                        options4.placeholder(R.drawable.ic_launcher_background);
                        RequestOptions.circleCropTransform();
                        options4.transforms(new CenterCrop(), new RoundedCorners(10));
                        video.setPlayerType(222);
                        Glide.with(JokeDetailsActivity.this).load(response.body().getResult().getAuthorAvatar()).apply(options).into(imageHead);
                        mTextAuthor.setText("" + response.body().getResult().getAuthorName());
                        mTextSee.setText("" + response.body().getResult().getPageView());
                        // a text-only joke has no picture: its img is empty or missing
                        String img = response.body().getResult().getImg() == null ? "" : response.body().getResult().getImg();
                        // Comma-separated URLs become one entry each: "a.jpg,b.jpg" gives 2; an
                        // empty string gives one empty entry, so it takes the single-image branch.
                        String[] imgUrls = img.split(",");
                        mTextTime.setText("" + response.body().getResult().getCreateTime());
                        mTextTitle.setText(response.body().getResult().getTitle());
                        mTextPing.setText("评论（" + response.body().getResult().getCommentNum() + "）");
                        imageHead.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opening the author's profile needs a login, like the other
                                // actions.
                                if (token.equals("")) {
                                    //显示登录框填写
                                    ToolsUtil.showLoginPopup(JokeDetailsActivity.this);
                                } else {
                                    if (ClickHelper.isFastDoubleClick()) {
                                        return;
                                    }
                                    String img = response.body().getResult().getImg() == null ? "" : response.body().getResult().getImg();
                                    // The last three characters mark a video: "clip.mp4" gives
                                    // "mp4"; strings shorter than 3 give "".
                                    String suffix = img.length() < 3 ? "" : img.substring(img.length() - 3, img.length());
                                    if (suffix.equals("mp4")) {
                                        // A video post is paused before the profile screen opens,
                                        // so playback does not continue behind it.
                                        video.pause();
                                    }
                                    Intent intent = new Intent(JokeDetailsActivity.this, PersonalActivity.class);
                                    intent.putExtra("authorId", authorId);
                                    startActivity(intent);
                                }
                            }
                        });
                        // "mp4" shows the player and hides the image views; otherwise a single URL
                        // goes to one ImageView and several URLs go to a three-column grid.
                        String suffix = img.length() < 3 ? "" : img.substring(img.length() - 3, img.length());
                        if (suffix.equals("mp4")) {
                            mImageVideo.setVisibility(View.GONE);
                            mRecycAttention.setVisibility(View.GONE);
                            video.setUp(response.body().getResult().getImg(), null);
                            // Playback resumes from the last saved position at normal speed, and
                            // the controller hides itself after 5000 ms.
                            video.continueFromLastPosition(true);
                            video.setSpeed(1.0f);
                            VideoPlayerController controller = new VideoPlayerController(JokeDetailsActivity.this);
                            controller.setHideTime(5000);
                            controller.setTitle("");
                            controller.setLoadingType(2);
                            video.setController(controller);
                            video.start();
                        } else {
                            // Image posts hide the player, and the lifecycle methods below check
                            // that visibility before pausing or releasing it.
                            video.setVisibility(View.GONE);
                            if (imgUrls.length == 1) {
                                mImageVideo.setVisibility(View.VISIBLE);
                                mRecycAttention.setVisibility(View.GONE);
                                // With a single entry, the whole img string is that one URL, so it
                                // is loaded directly.
                                Glide.with(JokeDetailsActivity.this).load(response.body().getResult().getImg()).apply(options4).into(mImageVideo);
                            } else {
                                List<String> list = new ArrayList<>();
                                for (int i = 0; i < imgUrls.length; i++) {
                                    list.add(imgUrls[i]);
                                }
                                mRecycAttention.setVisibility(View.VISIBLE);
                                mImageVideo.setVisibility(View.GONE);
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(JokeDetailsActivity.this, 3, GridLayoutManager.VERTICAL, false);
                                mRecycAttention.setLayoutManager(gridLayoutManager);
                                mRecycAttention.setAdapter(new RvCrosstalkImageAdapter(JokeDetailsActivity.this, list));
                            }
                        }
                        // Seeds the local count that init_like later adjusts by one.
                        like_num = response.body().getResult().getLikeNum();
                        mTextLikenum.setText("" + like_num);
                        userLikeFlag = response.body().getResult().getUserLikeFlag();
                        // "0" shows the unliked icon; any other value shows the liked icon.
                        if (userLikeFlag.equals("0")) {
                            Glide.with(JokeDetailsActivity.this).load(R.drawable.ping_unlike).into(mImageLike);
                        } else {
                            Glide.with(JokeDetailsActivity.this).load(R.drawable.ping_like).into(mImageLike);
                        }
                        // "0" means the author is not followed yet; any other value shows the
                        // followed style.
                        if (response.body().getResult().getUserAttentionAuthorFlag().equals("0")) {
                            btnAttention.setText("关注");
                            btnAttention.setBackground(getResources().getDrawable(R.drawable.attention_border));
                            btnAttention.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            btnAttention.setText("已关注");
                            btnAttention.setBackground(getResources().getDrawable(R.drawable.attentioned_border));
                            btnAttention.setTextColor(getResources().getColor(R.color.bluee));
                        }
                        // types is seeded before the button listener is attached, so the first tap
                        // already sends the opposite of the server state.
                        types = response.body().getResult().getUserAttentionAuthorFlag();
                        btnAttention.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (token.equals("")) {
                                    //显示登录框填写
                                    ToolsUtil.showLoginPopup(JokeDetailsActivity.this);
                                } else {
                                    if (ClickHelper.isFastDoubleClick()) {
                                        return;
                                    }
                                    // types "0" sends a follow request; any other value sends an
                                    // unfollow.
                                    if (types.equals("0")) {
                                        initattention("1");
                                    } else {
                                        initattention("0");
                                    }
                                }
                            }
                        });
                        mImageLike.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (token.equals("")) {
                                    //显示登录框填写
                                    ToolsUtil.showLoginPopup(JokeDetailsActivity.this);
                                } else {
                                    if (ClickHelper.isFastDoubleClick()) {
                                        return;
                                    }
                                    // userLikeFlag "0" sends a like; any other value sends an
                                    // unlike.
                                    if (userLikeFlag.equals("0")) {
                                        init_like("1");
                                    } else {
                                        init_like("0");
                                    }
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<JokeDetailsBean> call, Throwable t) {
                // On a network failure the loading dialog still closes and a toast reports the
                // lost connection.
                mLoadingDialog.dismiss();
                TToast.show(JokeDetailsActivity.this, "网络未连接");
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a video post leaves the player visible, so image posts skip the pause.
        if (video.getVisibility() == View.VISIBLE) {
            video.pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The player is released when the screen stops; onDestroy repeats the release under the
        // same visibility check.
        if (video.getVisibility() == View.VISIBLE) {
            video.release();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (video.getVisibility() == View.VISIBLE) {
            video.release();
        }
    }

    /**
     * A Handler built with the no-argument constructor uses the Looper of the thread that creates
     * it, here the main thread, so handleMessage can update views and start requests.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Log.i("Pay", "Pay:" + resultInfo + "resultStatus =" + resultStatus);
                    // Only status "9000" shows the success toast and reloads the balance; any
                    // other status shows the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        TToast.show(JokeDetailsActivity.this, "充值成功");
                        initMoney();
                    } else {
                        TToast.show(JokeDetailsActivity.this, "充值失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
