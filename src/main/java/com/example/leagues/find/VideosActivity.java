/*
 * Plays one video fetched from the server and shows its author, view count, like count, follow
 * state and a paged comment list, and lets a logged-in user comment, reply, like, follow, share,
 * send gifts and top up virtual currency through the Alipay SDK. onCreate reads the stored token
 * and the intent's id and tableName, then fires independent Retrofit calls whose callbacks fill
 * the bound views; every network helper builds its own Retrofit instance against the same base
 * URL. The comment, gift, top-up and share popups are inflated on demand and assign view fields
 * that later callbacks write into, so each popup must assign them before its requests go out.
 * Payment runs on a plain thread and reports back through mHandler, while the share image is
 * downloaded on a plain thread that calls WXShare directly.
 */
package com.example.leagues.find;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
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
import com.example.leagues.bean.GiftBean;
import com.example.leagues.bean.GiftRewardBean;
import com.example.leagues.bean.MmMoney;
import com.example.leagues.bean.MmMoneyRecordBean;
import com.example.leagues.bean.PlBean;
import com.example.leagues.bean.ResignBean;
import com.example.leagues.bean.ShareBean;
import com.example.leagues.bean.TopupBean;
import com.example.leagues.bean.VideoWomenBean;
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
import com.example.leagues.user.MyVideoPlayer;
import com.example.leagues.user.OnItemClickListener;
import com.example.leagues.user.OnResponseListener;
import com.example.leagues.user.PayResult;
import com.example.leagues.user.ScrollBottomScrollView;
import com.example.leagues.user.SharedPreferencesUtils;
import com.example.leagues.user.TToast;
import com.example.leagues.user.WXShare;
import com.example.leagues.util.ToolsUtil;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.yczbj.ycvideoplayerlib.controller.VideoPlayerController;
import org.yczbj.ycvideoplayerlib.inter.listener.OnVideoBackListener;
import org.yczbj.ycvideoplayerlib.player.VideoPlayer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit delivers callbacks on the Android main thread by default, which is why every onResponse
 * below can set text, adapters and visibility on views directly.
 */
public class VideosActivity extends AppCompatActivity {

    @BindView(R.id.img_start)
    ImageView imgStart;
    @BindView(R.id.mImage_head)
    ImageView mImageHead;
    @BindView(R.id.mText_name)
    TextView mTextName;
    @BindView(R.id.mText_time)
    TextView mTextTime;
    @BindView(R.id.mText_num)
    TextView mTextNum;
    @BindView(R.id.btn_attention)
    Button btnAttention;
    /**
     * Configured and started by findvideo's callback; onPause pauses it, and the avatar click
     * pauses it before opening the author's page.
     */
    @BindView(R.id.video)
    VideoPlayer video;
    @BindView(R.id.mText_title)
    TextView mTextTitle;
    @BindView(R.id.mText_ping)
    TextView mTextPing;
    @BindView(R.id.share)
    RelativeLayout share;
    /**
     * The bound comment bar is only a TextView here; typing happens in the EditText with the same
     * id inside the pop_ping popup, opened from mRelaPing.
     */
    @BindView(R.id.mEdit_commet)
    TextView mEditCommet;
    @BindView(R.id.mRela_ping)
    RelativeLayout mRelaPing;
    @BindView(R.id.mImage_like)
    ImageView mImageLike;
    @BindView(R.id.mText_likenum)
    TextView mTextLikenum;
    @BindView(R.id.mImage_gift)
    ImageView mImageGift;
    /**
     * Holds the comments; init_comment replaces its adapter with a new PlAdapter over the whole of
     * tempList each time a page arrives.
     */
    @BindView(R.id.mRecyc_attention)
    RecyclerView mRecycAttention;
    /**
     * Empty-state view made visible when the comment total reported by the server is zero.
     */
    @BindView(R.id.mNote_login)
    LinearLayout mNoteLogin;
    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.view)
    View view;
    /**
     * Its scroll-to-bottom callback is what drives comment paging through pageNo and pages.
     */
    @BindView(R.id.scroll)
    ScrollBottomScrollView scroll;
    /**
     * Only the share popup is kept in this field; the gift, top-up and comment popups use final
     * locals so their listeners close their own window.
     */
    private PopupWindow popupWindow;
    /**
     * Gift grid and reward list inside the gift popup; reassigned each time showGiftPopup inflates
     * it and written by the initGift and initGiftReward callbacks.
     */
    RecyclerView mRecyc_gift,mRecyc_gift_list;
    /**
     * token is the stored login token, and an empty value is treated everywhere as logged out; id
     * comes from the intent and names the video on every request; device is only sent with the
     * statistics call.
     */
    private String token, id, device;
    /**
     * Current like count of the video, changed locally by one after each accepted like or unlike
     * rather than refetched.
     */
    private int like_num;
    /**
     * Selected gift id; initGift presets it to the first gift, and it is null until that reply
     * arrives, so initgive sends whatever is current at tap time.
     */
    private String giftId;
    /**
     * userLikeFlag is the viewer's like state of the video and usersLikeFlag that of the last
     * tapped comment; both use "0" for not liked and "1" for liked.
     */
    private String userLikeFlag, usersLikeFlag;
    /**
     * Accumulates comment records across pages; cleared and refilled from page 1 after posting a
     * comment or liking one.
     */
    private List<PlBean.ResultBean.RecordsBean> tempList;
    /**
     * Number of characters inserted by the last edit in the comment box, as reported by
     * onTextChanged.
     */
    private int counts = 0;
    /**
     * Comment page to request next, 1-based; the scroll listener raises it only while it is below
     * pages.
     */
    private  int pageNo = 1;
    private  int pageSize =10;
    private LinearLayout mNote_logins;
    /**
     * types mirrors the follow state, "0" not following and "1" following; authorId is null until
     * findvideo's reply sets it, and the follow, gift and profile actions all send it.
     */
    private String types,authorId;
    /**
     * Total comment pages last reported by the server; it is 0 before the first reply, so pageNo 1
     * < 0 fails and no paging happens until then.
     */
    private int pages;
    private LoadingDialog mLoadingDialog;
    /**
     * Read from the intent and sent beside id on every resource call; onCreate calls toString on
     * it, so starting this screen without that extra throws a NullPointerException.
     */
    private String tableName;
    /**
     * Share payload written by the share API callback and read by urlToBitMap on the download
     * thread.
     */
    private String image,msg,url,title;
    /**
     * Replaced with a new WXShare after every successful image download.
     */
    private WXShare wxShare;
    /**
     * Streams of the current share-image download, held as fields and closed inside urlToBitMap on
     * success.
     */
    private InputStream inputStream;
    private BufferedInputStream bufferedInputStream;
//支付宝
    private static final int SDK_PAY_FLAG = 1001;
    /**
     * Trade number taken from the last successful order reply of initTopup or initTopuprule.
     */
    private String tradeNo;

    /**
     * Setup order matters: views are bound before use, the loading dialog and tempList exist
     * before the requests whose callbacks touch them, and the video, statistics, comment and
     * history calls then run in parallel, so whichever of findvideo and init_comment answers last
     * sets the comment count in mTextPing.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout-fullscreen plus layout-stable lets content draw under the status bar, and
        // setStatusBarColor only exists from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_videos);
        // Must follow setContentView so the @BindView lookups can find their views in the inflated
        // layout.
        ButterKnife.bind(this);
        //加载弹框
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setMessage("请稍后");
        // Shown before findvideo starts because that call's callbacks dismiss it on both success
        // and failure.
        mLoadingDialog.show();
        // An empty token marks a logged-out user; each click handler below shows the login popup
        // instead of acting when it is empty.
        token = SharedPreferencesUtils.getParam(this, "token", "").toString();
        device = SharedPreferencesUtils.getParam(this, "deviceId", "").toString();
        final String identification = SharedPreferencesUtils.getParam(this, "identification", "").toString();
        //获取当前时间
        Date date = new Date();
        // The formatted local time, such as 14:05:09 for five past two in the afternoon, is sent
        // with the statistics call.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String times = simpleDateFormat.format(date);
        id = getIntent().getStringExtra("id");
        tableName = getIntent().getStringExtra("tableName").toString();
        // 获取视频资源
        findvideo();
        //统计
        initStart(times, identification);
        //评论列表
        tempList = new ArrayList<>();
        // tempList must exist before init_comment, whose callback appends each page to it.
        init_comment();
        //足迹
        initTrack(id, tableName);

        // The vertical layout manager is set once here; init_comment only swaps adapters on this
        // list.
        mRecycAttention.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        //评论
        mRelaPing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-out users get the login popup; otherwise ClickHelper drops a rapid second
                // tap, and an empty parentId opens the box for a top-level comment.
                if (token.equals("")) {
                    ToolsUtil.showLoginPopup(VideosActivity.this);
                } else {
                    if (ClickHelper.isFastDoubleClick()) {
                        return;
                    }
                    showPingPopup(VideosActivity.this, "");
                }

            }
        });
        //送礼物
        mImageGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same login and double-tap guards as the comment bar, then the gift popup, which
                // loads balance, gift list and reward list.
                if (token.equals("")) {
                    ToolsUtil.showLoginPopup(VideosActivity.this);
                } else {
                    if (ClickHelper.isFastDoubleClick()) {
                        return;
                    }
                    showGiftPopup(VideosActivity.this);
                }

            }
        });
        //个人详情
        mImageHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (token.equals("")) {
                    ToolsUtil.showLoginPopup(VideosActivity.this);
                } else {
                    if (ClickHelper.isFastDoubleClick()) {
                        return;
                    }
                    // Pauses playback before leaving for the author's page; authorId is still null
                    // if findvideo has not answered yet.
                    video.pause();
                    Intent intent = new Intent(VideosActivity.this, PersonalActivity.class);
                    intent.putExtra("authorId",authorId);
                    startActivity(intent);
                }

            }
        });
        //监听滚动到底部
        scroll.registerOnScrollViewScrollToBottom(new ScrollBottomScrollView.OnScrollBottomListener() {
            @Override
            public void srollToBottom() {
                // Loads the next page only while pages remain: with pages 3, bottom hits move
                // pageNo 1 to 2 to 3 and further hits do nothing.
                if (pageNo<pages){
                    pageNo++;
                    init_comment();
                }
            }
        });
//        分享
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (token.equals("")) {
                    ToolsUtil.showLoginPopup(VideosActivity.this);
                } else {
                    if (ClickHelper.isFastDoubleClick()) {
                        return;
                    }
                    //利用layoutInflater获得View
                    View inflate = LayoutInflater.from(VideosActivity.this).inflate(R.layout.pop_share, null);
                    // Full-screen focusable popup; disabling clipping lets it extend past the
                    // screen bounds under the translucent status bar set in onCreate.
                    popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                    popupWindow.setContentView(inflate);
                    popupWindow.setClippingEnabled(false);
                    LinearLayout dismiss = inflate.findViewById(R.id.dismiss);
                    LinearLayout share_wx = inflate.findViewById(R.id.share_wx);
                    LinearLayout share_friends = inflate.findViewById(R.id.share_friends);
                    dismiss.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            popupWindow.dismiss();
                        }
                    });
                    share_wx.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The static VideoFragment.flag tells urlToBitMap which WXShare call
                            // to make, 0 here and 1 for the other target; it is read later on the
                            // download thread, so it must be set before Share starts.
                            VideoFragment.flag = 0;
                            Share(id);
                            popupWindow.dismiss();
                        }
                    });
                    share_friends.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Flag 1 selects the shares call in urlToBitMap.
                            VideoFragment.flag = 1;
                            Share(id);
                            popupWindow.dismiss();
                        }
                    });
                    // This freshly inflated layout is used only as the parent argument for
                    // showAtLocation.
                    @SuppressLint("InflateParams") View view1 = LayoutInflater.from(VideosActivity.this).inflate(R.layout.activity_main, null);
                    popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
                    //居中显示
                    popupWindow.showAtLocation(view1,
                            Gravity.CENTER, 0, 0);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
            // Releases the players tracked by MyVideoPlayer when this screen is destroyed.
            MyVideoPlayer.releaseAllVideos();
    }
    /**
     * Sends a statistics event with token, time, device, identification and the fixed value "6";
     * the reply is read but changes nothing on screen, and failures are ignored.
     */
    private void initStart(String time, String identification) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.example/app/")
                .build();
        StatisticsApiService statisticsApiService = retrofit.create(StatisticsApiService.class);
        Call<ResignBean> call = statisticsApiService.Tzservice(token, time, device, identification, "6");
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
    //分享接口
    private void Share(String ids) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.example/app/")
                .build();
        ShareApiService shareApiService = retrofit.create(ShareApiService.class);
        // Asks the server for the share title, message, link and image of this resource; on
        // success the image is fetched on a new thread because urlToBitMap does blocking network
        // I/O, which Android forbids on the main thread.
        Call<ShareBean> call = shareApiService.shaService(token, ids, tableName);
        call.enqueue(new Callback<ShareBean>() {
            @Override
            public void onResponse(Call<ShareBean> call, Response<ShareBean> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    if (response.body() != null) {
                        msg = response.body().getResult().getMsg();
                        title = response.body().getResult().getTitle();
                        url = response.body().getResult().getUrl();
                        image = response.body().getResult().getImg();
                        Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                urlToBitMap(image);
                            }

                        });
                        thread.start();
                    }

                }
            }

            @Override
            public void onFailure(Call<ShareBean> call, Throwable t) {

            }
        });

    }
    /**
     * Runs on the worker thread: downloads and decodes the share image, then hands it with title,
     * msg and url to WXShare; any exception, such as a malformed URL or failed connection, is
     * logged and no share happens.
     */
    private void urlToBitMap(String Url) {

        Bitmap bitmap;

        try {
            URL imageUrl = new URL(Url);
            URLConnection urlConnection = imageUrl.openConnection();
            // getContentLength connects implicitly and returns -1 when the length is unknown; a
            // value of 0 or less makes the BufferedInputStream constructor throw
            // IllegalArgumentException, which the catch logs, so that download ends without
            // sharing.
            int length = ((HttpURLConnection)urlConnection).getContentLength();
            urlConnection.connect();
            inputStream = urlConnection.getInputStream();
            bufferedInputStream = new BufferedInputStream(inputStream ,length);
            // decodeStream returns null for data it cannot decode, and then nothing is shared.
            bitmap = BitmapFactory.decodeStream(bufferedInputStream);
            bufferedInputStream.close();
            inputStream.close();
            if (bitmap != null) {
                wxShare = new WXShare(this);
                // Flag 0 calls share and any other value calls shares.
                if (VideoFragment.flag == 0) {
                    wxShare.share(title , msg , url , bitmap);
                } else {
                    wxShare.shares(title , msg , url , bitmap);
                }
                // All three outcome callbacks are empty, so the result of sharing is never shown
                // to the user.
                wxShare.setListener(new OnResponseListener() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFail(String errorMsg) {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        } catch (Exception e) {
            Log.e("保存失败:" , e.toString());
            e.printStackTrace();
        }
    }
    //足迹
    public void initTrack(String ids, String tableNames) {

        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.example/app/")
                .build();
        MainApiService mainApiService = retrofit.create(MainApiService.class);
        // Sends token, id and tableName to the history endpoint; a code of 200 is checked but
        // leads to no visible change, and failures are ignored.
        Call<ResignBean> call = mainApiService.mainservice(token, ids, tableNames);
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {

                if (response.body() != null && response.body().getCode() == 200) {
                    ResignBean resignBean = response.body();
                }
            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {
            }
        });
    }

    //gift
    private void showGiftPopup(Context mContext) {

        //利用layoutInflater获得View
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.pop_gift, null);
        // Focusable full-screen window so back presses and outside taps go to it; it is a local so
        // the listeners below close this very instance.
        final PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setContentView(inflate);
        RelativeLayout mRela_layout = inflate.findViewById(R.id.mRela_layout);
        LinearLayout mLinear_topup = inflate.findViewById(R.id.mLinear_topup);
        LinearLayout mLinear = inflate.findViewById(R.id.mLinear);
        mRecyc_gift = inflate.findViewById(R.id.mRecyc_gift);
        mRecyc_gift_list = inflate.findViewById(R.id.mRecyc_gift_list);
        // These fields are reassigned for every new popup, so the callbacks of initMoney, initGift
        // and initGiftReward write into whichever gift popup was opened last.
        mtext_mm = inflate.findViewById(R.id.mtext_mm);
        mNote_logins = inflate.findViewById(R.id.mNote_login);
        Button gift_btn = inflate.findViewById(R.id.gift_btn);
        // Tapping the dimmed backdrop closes the popup.
        mRela_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The empty listener makes the inner panel clickable, so taps inside it are consumed there
        // instead of reaching the backdrop and closing the popup.
        mLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        //点击赠送
        gift_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the current giftId, which stays null until initGift has answered.
                initgive();
            }
        });
        //充值
        mLinear_topup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gift popup closes before the top-up popup opens; the top-up backdrop later
                // rebuilds a fresh gift popup.
                popupWindow.dismiss();
                topup();
            }
        });
        // Must run after the lookups above, since these callbacks set text and adapters on
        // mtext_mm, mRecyc_gift, mRecyc_gift_list and mNote_logins.
        initMoney();
        initGift();
        initGiftReward();
        @SuppressLint("InflateParams") View view = LayoutInflater.from(mContext).inflate(R.layout.activity_videos, null);
        popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        //居中显示
        popupWindow.showAtLocation(view,
                Gravity.CENTER, 0, 0);
    }

    //充值
    private void topup() {
        //利用layoutInflater获得View
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_top_uo, null);
        final PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setContentView(inflate);
        RelativeLayout mRela_layout = inflate.findViewById(R.id.mRela_layout);
        LinearLayout mLinear = inflate.findViewById(R.id.mLinear);
        RelativeLayout top1 = inflate.findViewById(R.id.mRela1);
        RelativeLayout top2 = inflate.findViewById(R.id.mRela2);
        RelativeLayout top3 = inflate.findViewById(R.id.mRela3);
        RelativeLayout top4 = inflate.findViewById(R.id.mRela4);
        RelativeLayout top5 = inflate.findViewById(R.id.mRela5);
        RelativeLayout top6 = inflate.findViewById(R.id.mRela6);
        // The five title and five price labels are assigned before initTop, whose callback fills
        // them.
        text_mm = inflate.findViewById(R.id.text_mm);
        text_mm2 = inflate.findViewById(R.id.text_mm2);
        text_mm3 = inflate.findViewById(R.id.text_mm3);
        text_mm4 = inflate.findViewById(R.id.text_mm4);
        text_mm5 = inflate.findViewById(R.id.text_mm5);
        mText_money = inflate.findViewById(R.id.mText_money);
        mText_money2 = inflate.findViewById(R.id.mText_money2);
        mText_money3 = inflate.findViewById(R.id.mText_money3);
        mText_money4 = inflate.findViewById(R.id.mText_money4);
        mText_money5 = inflate.findViewById(R.id.mText_money5);
        initTop();
        mRela_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Backdrop tap returns to a newly built gift popup, which reloads balance, gifts
                // and rewards.
                showGiftPopup(VideosActivity.this);
                popupWindow.dismiss();
            }
        });
        mLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        top1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each preset row sends its own fixed option string to initTopup; the sixth row
                // opens the custom-amount input instead.
                initTopup("11111");
            }
        });
        top2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initTopup("22222");
            }
        });
        top3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initTopup("33333");
            }
        });
        top4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initTopup("44444");
            }
        });
        top5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initTopup("55555");

            }
        });
        top6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop_top();
            }
        });
        @SuppressLint("InflateParams") View view = LayoutInflater.from(this).inflate(R.layout.activity_videos, null);
        popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        //居中显示
        popupWindow.showAtLocation(view,
                Gravity.CENTER, 0, 0);
    }

    //自定义金额充值
    private void initTopuprule(final String txt) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.example/app/")
                .build();
        MmMoneyApiService mmMoneyApiService = retrofit.create(MmMoneyApiService.class);
        // Creates a payment order for the amount typed in pop_top; on success the trade number is
        // stored and the Alipay flow starts.
        Call<MmMoneyRecordBean> call = mmMoneyApiService.ruleservice(token,txt);
        call.enqueue(new Callback<MmMoneyRecordBean>() {
            @Override
            public void onResponse(Call<MmMoneyRecordBean> call, final Response<MmMoneyRecordBean> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    if (response.body() != null) {
                        tradeNo = response.body().getResult().getPayPayInfo().getTradeNo();
                    }
                }
                // Stops when the body is missing or unsuccessful, so the payment thread only
                // starts with a valid order.
                if (response.body() == null || !response.body().isSuccess()) {
                    return;
                }
                // PayTask.payV2 blocks until the Alipay screen finishes, so it runs on a new
                // thread and the result map is posted to mHandler for handling on the main thread.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(VideosActivity.this);
                        // The order string comes from getAliPayUrl; the second argument asks the
                        // SDK to show its loading indicator.
                        Map<String,String> result = alipay.payV2(response.body().getResult().getAliPayUrl(),true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                Thread thread = new Thread(payRunnable);
                thread.start();
            }

            @Override
            public void onFailure(Call<MmMoneyRecordBean> call, Throwable t) {
            }
        });
    }
    private void pop_top() {
        //利用layoutInflater获得View
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_rule, null);
        final PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setContentView(inflate);
        final EditText edit_summary = inflate.findViewById(R.id.edit_summary);
        Button topup_btn = inflate.findViewById(R.id.topup_btn);
        topup_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is rejected; spaces or non-numeric text are passed to
                // initTopuprule unchanged.
                if (edit_summary.getText().length()==0){
                    TToast.show(VideosActivity.this,"请先输入");
                }else {
                    popupWindow.dismiss();
                    initTopuprule(edit_summary.getText().toString());
                }
            }
        });
        @SuppressLint("InflateParams") View view = LayoutInflater.from(this).inflate(R.layout.activity_top_up, null);
        popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        //居中显示
        popupWindow.showAtLocation(view,
                Gravity.CENTER, 0, 0);
    }
    private void initTop() {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.example/app/")
                .build();
        MmMoneyApiService mmMoneyApiService = retrofit.create(MmMoneyApiService.class);
        // Fetches the preset top-up options; the callback reads indexes 0 through 4, so the reply
        // must hold at least five entries, and any beyond the fifth are not shown.
        Call<TopupBean> call = mmMoneyApiService.cmoneyservice(token);
        call.enqueue(new Callback<TopupBean>() {
            @Override
            public void onResponse(Call<TopupBean> call, Response<TopupBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    if (response.body() != null) {
                        // Prices get a ￥ prefix; titles are joined to an empty string, so a null
                        // title prints as the text null rather than throwing.
                        mText_money.setText("￥" + response.body().getResult().get(0).getMoney());
                        mText_money2.setText("￥" + response.body().getResult().get(1).getMoney());
                        mText_money3.setText("￥" + response.body().getResult().get(2).getMoney());
                        mText_money4.setText("￥" + response.body().getResult().get(3).getMoney());
                        mText_money5.setText("￥" + response.body().getResult().get(4).getMoney());
                        text_mm.setText("" + response.body().getResult().get(0).getTitle());
                        text_mm2.setText("" + response.body().getResult().get(1).getTitle());
                        text_mm3.setText("" + response.body().getResult().get(2).getTitle());
                        text_mm4.setText("" + response.body().getResult().get(3).getTitle());
                        text_mm5.setText("" + response.body().getResult().get(4).getTitle());
                    }
                }
            }
            @Override
            public void onFailure(Call<TopupBean> call, Throwable t) {
            }
        });
    }
    //充值
    private void initTopup(final String txt) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.example/app/")
                .build();
        MmMoneyApiService mmMoneyApiService = retrofit.create(MmMoneyApiService.class);
        // Same order-then-pay flow as initTopuprule, but for a preset option sent through
        // rulerecordservice.
        Call<MmMoneyRecordBean> call = mmMoneyApiService.rulerecordservice(token,txt);
        call.enqueue(new Callback<MmMoneyRecordBean>() {
            @Override
            public void onResponse(Call<MmMoneyRecordBean> call, final Response<MmMoneyRecordBean> response) {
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
                        PayTask alipay = new PayTask(VideosActivity.this);
                        Map<String,String> result = alipay.payV2(response.body().getResult().getAliPayUrl(),true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                Thread thread = new Thread(payRunnable);
                thread.start();
            }
            @Override
            public void onFailure(Call<MmMoneyRecordBean> call, Throwable t) {
            }
        });
    }
    /**
     * Labels inside the top-up popup; null until topup runs and replaced each time it opens.
     */
    TextView text_mm,text_mm2,text_mm3,text_mm4,text_mm5;
    TextView mText_money,mText_money2,mText_money3,mText_money4,mText_money5;
    //金币
    TextView mtext_mm;

    private void initMoney() {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.example/app/")
                .build();
        MmMoneyApiService mmMoneyApiService = retrofit.create(MmMoneyApiService.class);
        // Fetches the virtual-currency balance into mtext_mm; called when the gift popup opens,
        // after a gift is sent and after a payment succeeds.
        Call<MmMoney> call = mmMoneyApiService.mmmoneylistservice(token);
        call.enqueue(new Callback<MmMoney>() {
            @Override
            public void onResponse(Call<MmMoney> call, Response<MmMoney> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    if (response.body() != null) {

                        mtext_mm.setText("" + response.body().getResult().getMmVirtualCurrency());
                    }
                }
            }

            @Override
            public void onFailure(Call<MmMoney> call, Throwable t) {
            }
        });
    }

    //关注
    private void initattention(final String type) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.example/app/")
                .build();
        VideoApiService videoApiService = retrofit.create(VideoApiService.class);
        // type "1" follows authorId and "0" unfollows; on a 200 reply the button style and types
        // switch to match, so the next tap sends the opposite.
        Call<ResignBean> call = videoApiService.attentionservice(token, authorId, type);
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    if (response.body() != null) {
                        if (type.equals("1")) {
                            TToast.show(VideosActivity.this, "关注成功");
                            btnAttention.setText("已关注");
                            btnAttention.setBackground(getResources().getDrawable(R.drawable.attentioned_border));
                            btnAttention.setTextColor(getResources().getColor(R.color.bluee));
                            types = "1";
                        } else {
                            TToast.show(VideosActivity.this, "取消关注");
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
    //送礼物
    private void initgive() {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.example/app/")
                .build();
        GiftApiService giftApiService = retrofit.create(GiftApiService.class);
        // Sends the selected gift to the author for this resource; a 200 reply refreshes balance
        // and reward list, any other body shows the server's message, and network failures are
        // silent.
        Call<ResignBean> call = giftApiService.GiveGiftservice(token, authorId, giftId,id,tableName);
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    if (response.body() != null) {
                        TToast.show(VideosActivity.this, "赠送成功");
                        initMoney();
                        initGiftReward();
                    }
                }else if (response.body() != null) {
                    TToast.show(VideosActivity.this, response.body().getMessage());

                }
            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {
            }
        });
    }
    //获取礼物
    private void initGift() {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.example/app/")
                .build();
        GiftApiService giftApiService = retrofit.create(GiftApiService.class);
        Call<GiftBean> call = giftApiService.Giftservice(token);
        call.enqueue(new Callback<GiftBean>() {
            @Override
            public void onResponse(Call<GiftBean> call, Response<GiftBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    if (response.body() != null) {
                        // Preselects the first gift so a send without tapping uses it; an empty
                        // result list makes get(0) throw inside the callback.
                        giftId = response.body().getResult().get(0).getId();
                        // Four-column vertical grid of gifts.
                        mRecyc_gift.setLayoutManager(new GridLayoutManager(VideosActivity.this, 4, RecyclerView.VERTICAL,false));
                        final List<GiftBean.ResultBean> list = response.body().getResult();

                        final GiftAdapter giftAdapter = new GiftAdapter(VideosActivity.this, list);
                        mRecyc_gift.setAdapter(giftAdapter);
                        giftAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // Marks the tapped cell as selected and redraws the whole grid so
                                // the highlight moves; the chosen id becomes giftId.
                                giftAdapter.setThisPosition(position);
                                giftAdapter.notifyDataSetChanged();
                                giftId = list.get(position).getId();
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<GiftBean> call, Throwable t) {
            }
        });
    }
    //礼物列表
    private void initGiftReward() {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.example/app/")
                .build();
        GiftApiService giftApiService = retrofit.create(GiftApiService.class);
        // Loads the list of gifts given to this resource; an empty result shows the note in the
        // popup and a non-empty one hides it.
        Call<GiftRewardBean> call = giftApiService.GiftRewardservice(token, id,10,tableName);
        call.enqueue(new Callback<GiftRewardBean>() {
            @Override
            public void onResponse(Call<GiftRewardBean> call, Response<GiftRewardBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    if (response.body() != null) {
                        if (response.body().getResult().size() == 0) {
                            mNote_logins.setVisibility(View.VISIBLE);
                        } else {
                            mNote_logins.setVisibility(View.GONE);
                        }
                        mRecyc_gift_list.setLayoutManager(new LinearLayoutManager(VideosActivity.this, RecyclerView.VERTICAL, false));
                        final List<GiftRewardBean.ResultBean> list = response.body().getResult();
                        GiftRewardAdapter giftRewardAdapter = new GiftRewardAdapter(VideosActivity.this, list);
                        mRecyc_gift_list.setAdapter(giftRewardAdapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<GiftRewardBean> call, Throwable t) {
            }
        });
    }
    //资源
    private void findvideo() {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.example/app/")
                .build();
        FindNewListApiService findNewListApiService = retrofit.create(FindNewListApiService.class);
        Call<VideoWomenBean> call = findNewListApiService.videoservice(token, id, tableName);
        call.enqueue(new Callback<VideoWomenBean>() {
            @SuppressLint("CheckResult")
            @Override
            public void onResponse(Call<VideoWomenBean> call, Response<VideoWomenBean> response) {
                // Dismissed first on both outcomes so the dialog never outlives the reply.
                mLoadingDialog.dismiss();
                if (response.body() != null && response.body().isSuccess()) {
                    if (response.body() != null) {
                        // authorId is set before anything else because the follow, gift and
                        // profile actions send it.
                        authorId = response.body().getResult().getAuthorId();
                        video.setPlayerType(222);
                        // The video URL is loaded with a Referer and a desktop browser User-Agent
                        // header.
                        Map<String,String> headerMap = new HashMap<>();
                        headerMap.put("Referer","https://www.bilibili.com/");
                        headerMap.put("User-Agent","Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/87.0.4280.66 Safari/537.36");

                        video.setUp(response.body().getResult().getVideoUrl(), headerMap);
                        video.setSpeed(1);
                        video.start();
                        // The controller hides its overlay after 5000 ms without interaction, and
                        // its back button finishes this screen.
                        VideoPlayerController controller = new VideoPlayerController(VideosActivity.this);
                        controller.setHideTime(5000);
                        controller.setTitle("");
                        controller.setLoadingType(2);
                        controller.setOnVideoBackListener(new OnVideoBackListener() {
                            @Override
                            public void onBackClick() {
                                VideosActivity.this.finish();
                            }
                        });

                        video.setController(controller);
                        RequestOptions options = new RequestOptions();
                        options.placeholder(R.drawable.ic_launcher_background);
                        RequestOptions.circleCropTransform();
                        options.transforms(new CenterCrop(), new RoundedCorners(500));
                        if (response.body().getResult().getAuthorAvatar() != null) {
                            if (!isDestroy(VideosActivity.this)){
                                // isDestroy skips the load when the reply arrives after the screen
                                // is closing, since Glide.with rejects a destroyed activity;
                                // values starting with http load as is and any other value is
                                // prefixed with the server's static-file path.
                                if (response.body().getResult().getAuthorAvatar().startsWith("http")){
                                    Glide.with(VideosActivity.this).load(response.body().getResult().getAuthorAvatar()).apply(options).into(mImageHead);
                                }else {
                                    Glide.with(VideosActivity.this).load("http://api.example/app/sys/common/static/"+response.body().getResult().getAuthorAvatar()).apply(options).into(mImageHead);
                                }
                            }

                        }

                        // Any flag other than "0" is shown as already following.
                        if (response.body().getResult().getUserAttentionAuthorFlag().equals("0")) {
                            btnAttention.setText("关注");
                            btnAttention.setBackground(getResources().getDrawable(R.drawable.attention_border));
                            btnAttention.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            btnAttention.setText("已关注");
                            btnAttention.setBackground(getResources().getDrawable(R.drawable.attentioned_border));
                            btnAttention.setTextColor(getResources().getColor(R.color.bluee));
                        }
                        // types starts from the server flag; the listener below sends the opposite
                        // of it on each tap.
                        types = response.body().getResult().getUserAttentionAuthorFlag();
                        //关注
                        btnAttention.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (token.equals("")) {
                                    ToolsUtil.showLoginPopup(VideosActivity.this);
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
                        mTextName.setText("" + response.body().getResult().getAuthorName());
                        mTextTime.setText("" + response.body().getResult().getCreateTime());
                        mTextNum.setText("" + response.body().getResult().getPageView());
                        mTextTitle.setText(response.body().getResult().getTitle());
                        // Seeds the count from the detail; init_comment overwrites it with the
                        // comment total when its reply arrives.
                        mTextPing.setText("评论（" + response.body().getResult().getCommentNum() + "）");
                        // like_num and userLikeFlag seed the local state that init_like updates
                        // after each accepted tap.
                        like_num = response.body().getResult().getLikeNum();
                        mTextLikenum.setText("" + like_num);
                        userLikeFlag = response.body().getResult().getUserLikeFlag();
                        if (userLikeFlag.equals("0")) {
                            if (!isDestroy(VideosActivity.this)){
                                Glide.with(VideosActivity.this).load(R.drawable.ping_unlike).into(mImageLike);
                            }
                        } else {
                            if (!isDestroy(VideosActivity.this)){
                                Glide.with(VideosActivity.this).load(R.drawable.ping_like).into(mImageLike);
                            }
                        }
                        //点赞
                        mImageLike.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View view) {
                                if (token.equals("")) {
                                    ToolsUtil.showLoginPopup(VideosActivity.this);
                                } else {
                                    if (ClickHelper.isFastDoubleClick()) {
                                        return;
                                    }
                                    // Sends the opposite of the current state: with flag "0" and
                                    // like_num 7, a tap sends "1" and on success shows 8 and the
                                    // liked icon.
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
            public void onFailure(Call<VideoWomenBean> call, Throwable t) {
                mLoadingDialog.dismiss();
                TToast.show(VideosActivity.this, "网络未连接");
            }
        });
    }

    //评论
    @SuppressLint("WrongConstant")
    private void showPingPopup(Context mContext, final String parentId) {

        //利用layoutInflater获得View
        final View inflate = LayoutInflater.from(mContext).inflate(R.layout.pop_ping, null);
        // parentId is empty for a new comment or a comment id when replying, and is forwarded to
        // init_video with the text.
        final PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setContentView(inflate);
        // The second setSoftInputMode replaces the first, so the popup ends with adjust-resize and
        // shrinks to keep the input above the keyboard.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        final EditText mEdit_text = inflate.findViewById(R.id.mEdit_commet);
        final ImageView mImage_send = inflate.findViewById(R.id.mImage_send);
        RelativeLayout mRela_layout = inflate.findViewById(R.id.mRela_layout);
        //使其聚焦
        mEdit_text.setFocusable(true);
        mEdit_text.setFocusableInTouchMode(true);
        mEdit_text.requestFocus();
        mEdit_text.findFocus();
        //打开软键盘
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);

        // Focus is requested first so the keyboard has a focused target; toggleSoftInput then
        // forces it open.
        inputMethodManager.showSoftInput(mEdit_text, InputMethodManager.SHOW_FORCED);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
        mRela_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                //隐藏软键盘
                hideSoftKeyBoard();
            }
        });
        mEdit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // i2 is the number of characters just inserted; any insertion switches the send
                // icon to its active image, and deleting text does not switch it back.
                counts = i2;
                if (i2 > 0) {
                    Glide.with(inflate).load(R.drawable.send_lun).into(mImage_send);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //发表评论
        mImage_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text that trims to nothing is rejected, but the untrimmed text is what gets
                // posted.
                if (mEdit_text.getText().toString().trim().length() > 0) {
                    init_video(mEdit_text.getText().toString(), parentId);
                    popupWindow.dismiss();
                    //隐藏软键盘
                    hideSoftKeyBoard();
                } else {
                    TToast.show(VideosActivity.this, "请先输入");
                }

            }
        });
        @SuppressLint("InflateParams") View view = LayoutInflater.from(mContext).inflate(R.layout.activity_videos, null);
        popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        //居中显示
        popupWindow.showAtLocation(view,
                Gravity.CENTER, 0, 0);
    }

    private void hideSoftKeyBoard() {
        // Acts on the activity window's soft-input mode, and is called after each comment popup is
        // closed.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    //发表评论
    private void init_video(String comment_message, String comments_id) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.example/app/")
                .build();
        FindNewListApiService findNewListApiService = retrofit.create(FindNewListApiService.class);
        // Posts the comment or reply; any body that is missing or unsuccessful shows a failure
        // toast, while network failures are silent.
        Call<ResignBean> call = findNewListApiService.addpingservice(token, id, comment_message, comments_id,tableName);
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    if (response.body() != null) {
                        TToast.show(VideosActivity.this, "评论成功");
                        pageNo = 1;
                        // Clearing before reloading page 1 stops the fresh page from being
                        // appended to old entries; pages already loaded beyond 1 drop out until
                        // scrolled to again.
                        tempList.clear();
                        init_comment();

                    }
                } else {
                    TToast.show(VideosActivity.this, "评论失败");

                }
            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {
            }
        });
    }

    //点赞
    private void init_like(final String userLikeFlags) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.example/app/")
                .build();
        VideoAllApiService videoAllApiService = retrofit.create(VideoAllApiService.class);
        // Likes with "1" or unlikes with "0"; count and icon change locally only after the server
        // accepts, and the server's message is shown.
        Call<ResignBean> call = videoAllApiService.likeservice(token, id,tableName, userLikeFlags);
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    if (response.body() != null) {
                        if (userLikeFlags.equals("1")) {
                            like_num = like_num + 1;
                            userLikeFlag = "1";
                            mTextLikenum.setText("" + like_num);
                            Glide.with(VideosActivity.this).load(R.drawable.ping_like).into(mImageLike);
                        } else {
                            like_num = like_num - 1;
                            userLikeFlag = "0";
                            mTextLikenum.setText("" + like_num);
                            Glide.with(VideosActivity.this).load(R.drawable.ping_unlike).into(mImageLike);
                        }
                        TToast.show(VideosActivity.this, response.body().getMessage());
                    }
                } else {
                    TToast.show(VideosActivity.this, "点赞失败");

                }
            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here stops playback whenever another screen covers this one.
        video.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void init_comment() {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.example/app/")
                .build();
        FindNewListApiService findNewListApiService = retrofit.create(FindNewListApiService.class);
        // Fetches comment page pageNo and appends it to tempList, then binds a new PlAdapter over
        // the whole list with its three click listeners.
        Call<PlBean> call = findNewListApiService.pingservice(token, id,pageNo,pageSize,tableName);
        call.enqueue(new Callback<PlBean>() {
            @Override
            public void onResponse(Call<PlBean> call, Response<PlBean> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    if (response.body() != null) {
                        // getTotal counts comments across all pages, so the empty note shows only
                        // when there are none at all.
                        if (response.body().getResult().getTotal() == 0) {
                            mNoteLogin.setVisibility(View.VISIBLE);
                        } else {
                            mNoteLogin.setVisibility(View.GONE);
                        }
                        // Paging stops once pageNo reaches this value.
                        pages = response.body().getResult().getPages();
                        mTextPing.setText("评论（" + response.body().getResult().getTotal() + "）");
                        final List<PlBean.ResultBean.RecordsBean> records = response.body().getResult().getRecords();
                        tempList.addAll(records);
                        final PlAdapter plAdapter = new PlAdapter(VideosActivity.this, tempList);
                        mRecycAttention.setAdapter(plAdapter);
                        //回复评论
                        plAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // Reply to a top-level comment: its id becomes the parentId of the
                                // new post.
                                showPingPopup(VideosActivity.this, tempList.get(position).getId());
                            }
                        });
                        //点赞
                        plAdapter.setOnItemClickListeners(new OnItemClickListener() {
                            @Override
                            public void onItemClick(final int position) {
                                // The row's flag is read at tap time and the request sends the
                                // opposite; on a 200 code the list reloads from page 1 to show the
                                // new state.
                                usersLikeFlag = tempList.get(position).getUserLikeFlag();
                                Retrofit retrofit = new Retrofit.Builder()
                                        .addConverterFactory(GsonConverterFactory.create())
                                        .baseUrl("https://api.example/app/")
                                        .build();
                                VideoApiService videoApiService = retrofit.create(VideoApiService.class);
                                if (usersLikeFlag.equals("0")) {
                                    Call<ResignBean> call = videoApiService.likeservice(token, tempList.get(position).getId(), tableName,"1");
                                    call.enqueue(new Callback<ResignBean>() {
                                        @Override
                                        public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                                            if (response.body() != null && response.body().getCode() == 200) {
                                                usersLikeFlag = "1";
                                                pageNo = 1;
                                                // Same clear-then-reload as after posting, so
                                                // earlier pages collapse back to page 1.
                                                tempList.clear();
                                                init_comment();
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<ResignBean> call, Throwable t) {
                                        }
                                    });
                                } else {
                                    Call<ResignBean> call = videoApiService.likeservice(token, tempList.get(position).getId(), tableName,"0");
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
                        //评论
                        plAdapter.setOnItem(new PlAdapter.OnItemClickListeners() {
                            @Override
                            public void onItemClick(int childPosition, int position) {
                                // Reply to a nested reply: childPosition picks an entry from the
                                // parent's getMmCommentSonVOList, and that child's id becomes
                                // parentId.
                                showPingPopup(VideosActivity.this, tempList.get(position).getMmCommentSonVOList().get(childPosition).getId());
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

    /**
     * True when host is null, finishing, or already destroyed; isDestroyed exists only from API
     * 17, so older devices rely on the first two checks.
     */
    public static boolean isDestroy(Activity host) {
        return null == host || host.isFinishing()
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && host.isDestroyed());
    }

    //支付宝
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        // Created with the no-argument constructor while the activity is built on the main thread,
        // so messages run on the main looper and can touch views; msg.obj is the raw result map
        // from payV2.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SDK_PAY_FLAG) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String result = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                Log.i("Pay", "Pay:" + result + "resultStatus =" + resultStatus);
                //判断resultStatus为9000表示支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    TToast.show(VideosActivity.this, "充值成功");
                    // A successful payment refreshes the balance label; any other status shows the
                    // failure toast.
                    initMoney();
                }else {
                    TToast.show(VideosActivity.this, "充值失败");
                }
            }
        }
    };
}
