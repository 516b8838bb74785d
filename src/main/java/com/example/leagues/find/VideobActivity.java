/*
 * Shows one video item, picked by the "id" and "tableName" Intent extras, together with its
 * author, likes, follow state, paged comments, gifting, balance top-ups and sharing. onCreate
 * reads the token and device id from shared preferences, sends a statistics request and a
 * view-tracking request, and then calls findvideo. findvideo loads the item, starts the
 * VideoPlayer and, for items whose tableName is not "mm_video", plays a separate audio track
 * through a MediaPlayer that follows the video controls. Every server call builds its own Retrofit
 * client on the same base URL, and its callbacks update fields and views on the main thread.
 * Popups for comments, gifts, top-ups and sharing are built when tapped; payment runs PayTask on a
 * worker thread and reports back through mHandler.
 */
package com.example.leagues.find;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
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
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.yczbj.ycvideoplayerlib.controller.VideoPlayerController;
import org.yczbj.ycvideoplayerlib.inter.listener.OnCompletedListener;
import org.yczbj.ycvideoplayerlib.inter.listener.OnPlayOrPauseListener;
import org.yczbj.ycvideoplayerlib.inter.listener.OnVideoBackListener;
import org.yczbj.ycvideoplayerlib.inter.listener.OnVideoControlListener;
import org.yczbj.ycvideoplayerlib.player.VideoPlayer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class VideobActivity extends AppCompatActivity {


    @BindView(R.id.video)
    VideoPlayer video;
    @BindView(R.id.img_start)
    ImageView imgStart;
    @BindView(R.id.btn_attention)
    Button btnAttention;
    @BindView(R.id.mText_name)
    TextView mTextName;
    @BindView(R.id.mText_time)
    TextView mTextTime;
    @BindView(R.id.mText_num)
    TextView mTextNum;
    @BindView(R.id.mText_title)
    TextView mTextTitle;
    @BindView(R.id.mRecyc_attention)
    RecyclerView mRecycAttention;
    /**
     * Every comment record loaded so far, across all fetched pages. init_comment appends each page
     * to it and builds a new adapter over the whole list. It is cleared whenever the comments are
     * reloaded from page 1.
     */
    private List<PlBean.ResultBean.RecordsBean> tempList;
    @BindView(R.id.mEdit_commet)
    TextView mEditCommet;
    @BindView(R.id.mImage_gift)
    ImageView mImageGift;
    /**
     * Both come from the launching Intent and are sent, in various combinations, with most
     * requests in this class. They identify the item on the server.
     */
    private String tableName;
    private String id;
    /**
     * Assigned in showGiftPopup and filled later by the initGift and initGiftReward callbacks.
     */
    RecyclerView mRecyc_gift,mRecyc_gift_list;
    /**
     * Like count shown next to the heart. findvideo sets it from the server, and init_like then
     * changes it locally by one per successful toggle.
     */
    private int like_num;
    @BindView(R.id.mText_likenum)
    TextView mTextLikenum;
    @BindView(R.id.mText_ping)
    TextView mTextPing;
    @BindView(R.id.mImage_head)
    ImageView mImageHead;
    @BindView(R.id.mImage_like)
    ImageView mImageLike;
    /**
     * Author of the current item. It stays null until findvideo succeeds, but the avatar click,
     * initattention and initgive all send it.
     */
    private String authorId;
    /**
     * Holds the last insert count reported by the comment box's TextWatcher.
     */
    private int counts=0;
    @BindView(R.id.relative)
    RelativeLayout relative;
    /**
     * Like state of the item: "0" means not liked and any other value means liked. The like button
     * reads it to choose whether the next request likes or unlikes.
     */
    private String userLikeFlag;
    /**
     * Price and title views of the top-up popup, plus mtext_mm, the balance view of the gift
     * popup. initTop and initMoney write them from network callbacks.
     */
    TextView mText_money,mText_money2,mText_money3,mText_money4,mText_money5,mtext_mm,text_mm,
            text_mm2,text_mm3,text_mm4,text_mm5;
    private PopupWindow popupWindow;
    /**
     * The what value that pay threads use when they post the payment result to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1001;
    /**
     * Trade number taken from the most recent order response of initTopup or initTopuprule.
     */
    private String tradeNo;
    @BindView(R.id.mNote_login)
    LinearLayout mNoteLogin;
    @BindView(R.id.mRela_ping)
    RelativeLayout mRelaPing;
    @BindView(R.id.share)
    RelativeLayout share;
    /**
     * Follow state: "0" means not following. It is first set from findvideo and then toggled by
     * successful initattention calls.
     */
    private String types;
    private String token;
    /**
     * These stream fields are held by urlToBitMap while it downloads the share image on a worker
     * thread.
     */
    private InputStream inputStream;
    private BufferedInputStream bufferedInputStream;
    private WXShare wxShare;
    /**
     * Share text, title, link and image URL returned by Share. urlToBitMap reads them on its
     * worker thread.
     */
    private String msg;
    /**
     * Like flag of the comment tapped most recently. It is read again from tempList on every tap.
     */
    private String usersLikeFlag;
    @BindView(R.id.scroll)
    ScrollBottomScrollView scroll;
    @BindView(R.id.view)
    View view;
    /**
     * pageNo counts from 1 and pageSize is fixed at 10. pages stays 0 until the first comment page
     * arrives.
     */
    private int pageNo=1;
    private int pageSize=10;
    private int pages;
    /**
     * Shown in onCreate and dismissed by both callbacks of findvideo, whether the request succeeds
     * or fails.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Gift to send. It defaults to the first gift returned by initGift and changes when the user
     * taps a gift. It is null before initGift responds.
     */
    private String giftId;
    private String device;
    /**
     * Created with the activity and used only for the separate audio track of items that are not
     * "mm_video". onDestroy releases it.
     */
    private MediaPlayer mediaPlayer=new MediaPlayer();
    /**
     * Empty-list note in the gift popup, shown when the reward list has no entries.
     */
    private LinearLayout mNote_logins;
    private String title;
    private String url;
    private String image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On Lollipop and later, the content is laid out behind a transparent status bar. The
        // stable flag keeps insets the same when system bars change.
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // The layout must be set before ButterKnife.bind, because binding looks up the @BindView
        // ids in it.
        setContentView(R.layout.activity_videob);
        ButterKnife.bind(this);
        // The dialog stays up until findvideo gets a response or fails.
        mLoadingDialog=new LoadingDialog(this);
        mLoadingDialog.setMessage("请稍后");
        mLoadingDialog.show();

        // An empty token means the user is not logged in. Every tap handler below checks for it
        // before acting, and it must be read before any request because every request sends it.
        token = SharedPreferencesUtils.getParam(this,"token","").toString();
        device = SharedPreferencesUtils.getParam(this,"deviceId","").toString();
        String identification = SharedPreferencesUtils.getParam(this,"identification","").toString();
        Date date = new Date();
        // Formats the current local time with a 24-hour pattern (year-month-day
        // hours:minutes:seconds). initStart sends it as the event time.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = format.format(date);
        initStart(time,identification);
        id = getIntent().getStringExtra("id");
        // Calling toString on the extra throws NullPointerException if "tableName" is missing, so
        // the starting Intent must supply it.
        tableName = getIntent().getStringExtra("tableName").toString();
        // The requests below are all asynchronous, so their callbacks may arrive in any order.
        findvideo();
        // Callbacks run later on the main thread, so this list exists before the first comment
        // page is appended to it.
        tempList = new ArrayList<>();
        init_comment();
        initTrack(id,tableName);


        mRecycAttention.setLayoutManager(new LinearLayoutManager(VideobActivity.this,RecyclerView.VERTICAL,false));


        // Opening the comment box with an empty id_pl posts a top-level comment rather than a
        // reply.
        mRelaPing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (token.equals("")){
                    ToolsUtil.showLoginPopup(VideobActivity.this);
                }else {
                    // ClickHelper drops a second tap that comes too soon after the first, so a
                    // double tap does not open two popups.
                    if (ClickHelper.isFastDoubleClick()) {
                        return;
                    }
                    showPingPopup(VideobActivity.this, "");
                }
            }
        });

        mImageGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (token.equals("")){
                    ToolsUtil.showLoginPopup(VideobActivity.this);
                }else {
                    if (ClickHelper.isFastDoubleClick()) {
                        return;
                    }
                    // The gift popup itself starts the balance, gift list and reward list
                    // requests.
                    showGiftPopup(VideobActivity.this);
                }
            }
        });

        mImageHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (token.equals("")){
                    ToolsUtil.showLoginPopup(VideobActivity.this);
                }else {
                    if (ClickHelper.isFastDoubleClick()) {
                        return;
                    }
                    // Pauses playback before opening the author's profile. authorId is still null
                    // if findvideo has not succeeded yet.
                    video.pause();
                    Intent intent = new Intent(VideobActivity.this,PersonalActivity.class);
                    intent.putExtra("authorId",authorId);
                    startActivity(intent);
                }
            }
        });

        scroll.registerOnScrollViewScrollToBottom(new ScrollBottomScrollView.OnScrollBottomListener() {
            @Override
            public void srollToBottom() {
                // Example: with pages = 3, reaching the bottom at pageNo 1 loads page 2 and then
                // page 3; at pageNo 3 nothing happens. Because pages is 0 until the first
                // response, hitting the bottom before then does nothing.
                if (pageNo>=pages) {
                    return;
                }else {
                    pageNo++;
                    init_comment();
                }

            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (token.equals("")){
                    ToolsUtil.showLoginPopup(VideobActivity.this);
                }else {
                    if (ClickHelper.isFastDoubleClick()) {
                        return;
                    }
                    LayoutInflater inflaters = LayoutInflater.from(VideobActivity.this);
                    View views = inflaters.inflate(R.layout.pop_share, null);
                    // A focusable, full-screen PopupWindow stored in the popupWindow field. The
                    // three listeners dismiss it through that field, while the other popups in
                    // this class use local variables.
                    popupWindow= new PopupWindow(views, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true);
                    popupWindow.setContentView(views);
                    // Turning clipping off lets the full-screen popup extend over the status bar
                    // area.
                    popupWindow.setClippingEnabled(false);
                    LinearLayout layout_dismiss = views.findViewById(R.id.dismiss);
                    LinearLayout share_wx = views.findViewById(R.id.share_wx);
                    LinearLayout share_friends = views.findViewById(R.id.share_friends);

                    //点击取消
                    layout_dismiss.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                        }
                    });

                    //分享到微信好友
                    share_wx.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The choice is stored in VideoFragment's static flag. urlToBitMap
                            // reads it later on its worker thread: 0 selects WXShare.share and any
                            // other value selects WXShare.shares.
                            VideoFragment.flag=0;
                            Share(id);
                            popupWindow.dismiss();
                        }
                    });

                    //分享到朋友圈
                    share_friends.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VideoFragment.flag=1;
                            Share(id);
                            popupWindow.dismiss();
                        }
                    });
                    // This freshly inflated layout is used only as the anchor view passed to
                    // showAtLocation.
                    View views2 = LayoutInflater.from(VideobActivity.this).inflate(R.layout.activity_main, null);
                    popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
                    popupWindow.showAtLocation(views2,
                            Gravity.CENTER, 0, 0);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the audio MediaPlayer and every video held by MyVideoPlayer when the activity
        // ends.
        mediaPlayer.release();
        MyVideoPlayer.releaseAllVideos();
    }

    /**
     * Sends a statistics event with the token, the formatted time, the device id, the stored
     * identification and the fixed type "6". The response is not used.
     */
    private void initStart(String time,String identification) {
        Retrofit build = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.backend.example/youshi/")
                .build();

        StatisticsApiService service = build.create(StatisticsApiService.class);
        Call<ResignBean> call = service.Tzservice(token,time,device,identification,"6");
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                if (response.body()!=null && response.body().isSuccess()){

                }
            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {

            }
        });
    }

    /**
     * Asks the server for the share payload of this item and stores msg, title, url and image. The
     * image is then downloaded on a new thread, because HttpURLConnection may not run on the main
     * thread.
     */
    private void Share(String id) {
        Retrofit build = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.backend.example/youshi/")
                .build();

        ShareApiService service = build.create(ShareApiService.class);
        Call<ShareBean> call = service.shaService(token,id,tableName);
        call.enqueue(new Callback<ShareBean>() {
            @Override
            public void onResponse(Call<ShareBean> call, Response<ShareBean> response) {
                // If the body is missing or not successful, nothing is shared and the user sees no
                // message.
                if (response.body()!=null){
                    if (response.body().isSuccess()){
                        msg = response.body().getResult().getMsg();
                        title = response.body().getResult().getTitle();
                        url = response.body().getResult().getUrl();
                        image = response.body().getResult().getImg();
                        Thread thread = new Thread(new Runnable(){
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
     * Runs on the worker thread started by Share. It downloads the image, decodes it into a Bitmap
     * and hands title, msg, url and the bitmap to WXShare.
     */
    private void urlToBitMap(String images) {
        URL url2;
        try {
            url2 = new URL(images);
            HttpURLConnection conn = (HttpURLConnection) url2.openConnection() ;
            conn.connect();
            inputStream = conn.getInputStream();
            bufferedInputStream = new BufferedInputStream(inputStream);
            // decodeStream returns null when the bytes are not a decodable image. In that case the
            // block below is skipped and nothing is shared.
            Bitmap bitmap = BitmapFactory.decodeStream(bufferedInputStream);
            // The streams are closed only when decoding finishes without an exception. Any failure
            // jumps to the catch block, which logs it.
            bufferedInputStream.close();
            inputStream.close();

            if (bitmap != null) {
                wxShare = new WXShare(this);
                if (VideoFragment.flag==0){
                    wxShare.share(title, msg, url, bitmap);
                }else {
                    wxShare.shares(title, msg, url, bitmap);
                }

                // The listener is attached after share or shares has already been called. All
                // three of its callbacks are empty.
                wxShare.setListener(new OnResponseListener() {
                    @Override
                    public void onCancel() {
                    }
                    @Override
                    public void onFail(String msg) {
                    }
                    @Override
                    public void onSuccess() {
                    }
                });
            }
        } catch(Exception e) {
            Log.e("保存失败:",e.toString());
            e.printStackTrace();
        }

    }
    /**
     * Sends the token to sharefriendService; the result is checked but not acted on.
     */
    private void initfriend() {
        Retrofit build = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.backend.example/youshi/")
                .build();

        ShareApiService service = build.create(ShareApiService.class);
        Call<ResignBean> call = service.sharefriendService(token);
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                if (response.body()!=null){
                    if (response.body().isSuccess()){
                    }
                }
            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {

            }
        });
    }

    /**
     * Sends the token to sharecircleService; the result is checked but not acted on.
     */
    private void initcircle() {

        Retrofit build = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.backend.example/youshi/")
                .build();

        ShareApiService service = build.create(ShareApiService.class);
        Call<ResignBean> call = service.sharecircleService(token);
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                if (response.body()!=null){
                    if (response.body().isSuccess()){

                    }
                }
            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {

            }
        });
    }

    /**
     * Reports a view of this item with the token, id and tableName. A response code of 200 is
     * checked, but nothing follows from it.
     */
    public void initTrack(String id,String tableName){
        Retrofit build = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.backend.example/youshi/")
                .build();

        MainApiService service = build.create(MainApiService.class);
        Call<ResignBean> call = service.mainservice(token,id,tableName);
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                if (response.body()!=null){
                    if (response.body().getCode()==200){

                    }
                }
            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {

            }
        });
    }

    /**
     * Builds the gift popup and stores its list, balance and note views in fields. It then starts
     * initMoney, initGift and initGiftReward, whose callbacks fill those views. The views must
     * therefore be assigned before the requests are sent.
     */
    private void showGiftPopup(Context context) {
        final View contentView = LayoutInflater.from(context).inflate(R.layout.pop_gift, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true);
        popupWindow.setContentView(contentView);
        RelativeLayout rela_layout = contentView.findViewById(R.id.mRela_layout);
        LinearLayout mLinear_topup = contentView.findViewById(R.id.mLinear_topup);
        LinearLayout mLinear = contentView.findViewById(R.id.mLinear);
        mRecyc_gift = contentView.findViewById(R.id.mRecyc_gift);
        mRecyc_gift_list = contentView.findViewById(R.id.mRecyc_gift_list);
        mtext_mm = contentView.findViewById(R.id.mtext_mm);
        mNote_logins = contentView.findViewById(R.id.mNote_login);

        Button gift_btn = contentView.findViewById(R.id.gift_btn);



        // Tapping the outer layout closes the popup.
        rela_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // An empty click listener makes mLinear consume its taps, so they are not passed on to an
        // enclosing clickable view.
        mLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        gift_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the gift chosen in the grid. giftId is still null if the gift list has not
                // loaded.
                initgive();
            }
        });

        mLinear_topup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The gift popup closes before the top-up popup opens. Closing the top-up popup
                // opens a new gift popup.
                popupWindow.dismiss();
                topup();
            }
        });


        // The three requests run at the same time, and their callbacks may fill the popup in any
        // order.
        initMoney();
        initGift();
        initGiftReward();
        View view = LayoutInflater.from(context).inflate(R.layout.activity_videos, null);
        popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        popupWindow.showAtLocation(view,
                Gravity.CENTER, 0, 0);

    }

    /**
     * Builds the top-up popup with six options. The first five call initTopup with a fixed package
     * code each, and the sixth opens pop_top for a custom amount. The price and title texts are
     * filled by initTop.
     */
    private void topup() {

        final View contentView = LayoutInflater.from(this).inflate(R.layout.pop_top_uo, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true);
        popupWindow.setContentView(contentView);
        RelativeLayout rela_layout = contentView.findViewById(R.id.mRela_layout);

        LinearLayout mLinear = contentView.findViewById(R.id.mLinear);
        RelativeLayout mRela1 = contentView.findViewById(R.id.mRela1);
        RelativeLayout mRela2 = contentView.findViewById(R.id.mRela2);
        RelativeLayout mRela3 = contentView.findViewById(R.id.mRela3);
        RelativeLayout mRela4 = contentView.findViewById(R.id.mRela4);
        RelativeLayout mRela5 = contentView.findViewById(R.id.mRela5);
        RelativeLayout mRela6 = contentView.findViewById(R.id.mRela6);

        text_mm = contentView.findViewById(R.id.text_mm);
        text_mm2 = contentView.findViewById(R.id.text_mm2);
        text_mm3 = contentView.findViewById(R.id.text_mm3);
        text_mm4 = contentView.findViewById(R.id.text_mm4);
        text_mm5 = contentView.findViewById(R.id.text_mm5);
        mText_money = contentView.findViewById(R.id.mText_money);
        mText_money2 = contentView.findViewById(R.id.mText_money2);
        mText_money3 = contentView.findViewById(R.id.mText_money3);
        mText_money4 = contentView.findViewById(R.id.mText_money4);
        mText_money5 = contentView.findViewById(R.id.mText_money5);
        mLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // 点击该布局关闭
        rela_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing this popup opens a new gift popup first and then dismisses this one,
                // which returns the user to gifting.
                showGiftPopup(VideobActivity.this);
                popupWindow.dismiss();
            }
        });

        mRela1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each option sends a fixed code string to initTopup, which creates the order for
                // that package.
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

        // The price views are assigned above, before this request, because its callback writes to
        // them.
        initTop();
        View view = LayoutInflater.from(this).inflate(R.layout.activity_videos, null);
        popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        popupWindow.showAtLocation(view,
                Gravity.CENTER, 0, 0);
    }

    /**
     * Creates an order for a custom amount typed by the user and then launches payment. The flow
     * matches initTopup, except that the amount text goes to ruleservice.
     */
    private void initTopuprule(String data) {
        Retrofit build = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.backend.example/youshi/")
                .build();

        MmMoneyApiService service = build.create(MmMoneyApiService.class);
        Call<MmMoneyRecordBean> call = service.ruleservice(token,data);
        call.enqueue(new Callback<MmMoneyRecordBean>() {
            @Override
            public void onResponse(final Call<MmMoneyRecordBean> call, final Response<MmMoneyRecordBean> response) {
                // tradeNo is stored only for a successful body. Any other response returns on the
                // next check and starts no payment.
                if (response.body()!=null && response.body().isSuccess()){
                    if (response.body()!=null){
                        tradeNo = response.body().getResult().getPayPayInfo().getTradeNo();
                    }
                }
                if (response.body()==null || !response.body().isSuccess()) {
                    return;
                }
                // PayTask.payV2 blocks until the payment flow ends, so it runs on its own thread.
                // Its result map is posted to mHandler with what set to SDK_PAY_FLAG, and
                // handleMessage runs on the main thread.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(VideobActivity.this);
                        Map<String, String> result = alipay.payV2(response.body().getResult().getAliPayUrl(), true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

            @Override
            public void onFailure(Call<MmMoneyRecordBean> call, Throwable t) {

            }
        });
    }

    /**
     * Asks for a custom top-up amount. The only check is that the field is not empty; the raw text
     * is passed to initTopuprule.
     */
    private void pop_top() {
        final View contentView = LayoutInflater.from(this).inflate(R.layout.pop_rule, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true);
        popupWindow.setContentView(contentView);
        final EditText edit_summary = contentView.findViewById(R.id.edit_summary);

        Button topup_btn = contentView.findViewById(R.id.topup_btn);
        topup_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edit_summary.getText().length()==0){
                    TToast.show(VideobActivity.this,"请先输入");
                }else {
                    popupWindow.dismiss();
                    initTopuprule(edit_summary.getText().toString());
                }
            }

        });
        View view = LayoutInflater.from(this).inflate(R.layout.activity_top_up, null);
        popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        popupWindow.showAtLocation(view,
                Gravity.CENTER, 0, 0);
    }

    /**
     * Fills the five price rows and their titles from the server list, with index 0 to row 1 up to
     * index 4 to row 5. A list with fewer than five entries throws IndexOutOfBoundsException
     * inside this callback.
     */
    private void initTop() {
        Retrofit build = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.backend.example/youshi/")
                .build();
        MmMoneyApiService service = build.create(MmMoneyApiService.class);
        Call<TopupBean> call = service.cmoneyservice(token);
        call.enqueue(new Callback<TopupBean>() {
            @Override
            public void onResponse(Call<TopupBean> call, Response<TopupBean> response) {
                if (response.body()!=null){
                    if (response.body().getCode()==200){
                        // Each price is prefixed with the currency sign. Concatenating with a
                        // string shows a null value as the text "null".
                        mText_money.setText("￥"+response.body().getResult().get(0).getMoney());
                        mText_money2.setText("￥"+response.body().getResult().get(1).getMoney());
                        mText_money3.setText("￥"+response.body().getResult().get(2).getMoney());
                        mText_money4.setText("￥"+response.body().getResult().get(3).getMoney());
                        mText_money5.setText("￥"+response.body().getResult().get(4).getMoney());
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

    /**
     * Creates an order for the chosen fixed package, keeps its trade number and launches payment
     * on a worker thread. The result goes back through mHandler, which refreshes the balance when
     * payment succeeds.
     */
    private void initTopup(String data) {
        Retrofit build = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.backend.example/youshi/")
                .build();

        MmMoneyApiService service = build.create(MmMoneyApiService.class);
        Call<MmMoneyRecordBean> call = service.rulerecordservice(token,data);
        call.enqueue(new Callback<MmMoneyRecordBean>() {
            @Override
            public void onResponse(final Call<MmMoneyRecordBean> call, final Response<MmMoneyRecordBean> response) {
                if (response.body()!=null && response.body().isSuccess()){
                    if (response.body()!=null){
                        tradeNo = response.body().getResult().getPayPayInfo().getTradeNo();
                    }
                }
                if (response.body()==null || !response.body().isSuccess()) {
                    return;
                }
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(VideobActivity.this);
                        Map<String, String> result = alipay.payV2(response.body().getResult().getAliPayUrl(), true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

            @Override
            public void onFailure(Call<MmMoneyRecordBean> call, Throwable t) {

            }
        });
    }


    /**
     * Fetches the user's virtual-currency balance into mtext_mm, the gift popup's balance view. It
     * runs when the gift popup opens, after a gift is sent and after a successful payment.
     */
    private void initMoney() {
        Retrofit build = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.backend.example/youshi/")
                .build();
        MmMoneyApiService service = build.create(MmMoneyApiService.class);
        Call<MmMoney> call = service.mmmoneylistservice(token);
        call.enqueue(new Callback<MmMoney>() {
            @Override
            public void onResponse(Call<MmMoney> call, Response<MmMoney> response) {
                if (response.body()!=null){
                    if (response.body().getCode()==200){
                        // mtext_mm is assigned only in showGiftPopup, so this callback depends on
                        // that popup having been built.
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
     * Sends a follow request with type "1" or an unfollow request with type "0" for authorId. Only
     * a response code of 200 changes the button and types. Any other reply leaves both as they
     * were, so the next tap repeats the same request.
     */
    private void initattention(final String type) {
        Retrofit build = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.backend.example/youshi/")
                .build();
        VideoApiService service = build.create(VideoApiService.class);
        Call<ResignBean> call = service.attentionservice(token,authorId,type);
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                if (response.body()!=null){
                    if (response.body().getCode()==200){
                        if (type.equals("1")){
                            TToast.show(VideobActivity.this,"关注成功");
                            btnAttention.setText("已关注");
                            btnAttention.setBackground(getResources().getDrawable(R.drawable.attentioned_border));
                            btnAttention.setTextColor(getResources().getColor(R.color.bluee));
                            types="1";
                        }else {
                            TToast.show(VideobActivity.this,"取消关注");
                            btnAttention.setText("关注");
                            btnAttention.setBackground(getResources().getDrawable(R.drawable.attention_border));
                            btnAttention.setTextColor(getResources().getColor(R.color.white));
                            types="0";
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
     * Sends the selected gift for this item to its author. If the server returns code 200, it
     * refreshes the balance and the reward list. Any other code shows the server's message, and
     * network failures show nothing.
     */
    private void initgive() {
        Retrofit build = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.backend.example/youshi/")
                .build();

        GiftApiService service = build.create(GiftApiService.class);
        Call<ResignBean> call = service.GiveGiftservice(token,authorId,giftId,id,tableName);
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                if (response.body()!=null && response.body().getCode()==200){
                    TToast.show(VideobActivity.this,"赠送成功");
                    initMoney();
                    initGiftReward();
                }else if (response.body()!=null){
                    TToast.show(VideobActivity.this,response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {

            }
        });
    }

    /**
     * Shows the gifts in a four-column grid and preselects the first one as giftId, so the server
     * list must contain at least one gift. A tap marks that position in the adapter, redraws the
     * grid and replaces giftId.
     */
    private void initGift() {
        Retrofit build = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.backend.example/youshi/")
                .build();
        GiftApiService service = build.create(GiftApiService.class);
        Call<GiftBean> call = service.Giftservice(token);
        call.enqueue(new Callback<GiftBean>() {
            @Override
            public void onResponse(Call<GiftBean> call, Response<GiftBean> response) {
                if (response.body()!=null){
                    if (response.body().getCode()==200){
                        giftId = response.body().getResult().get(0).getId();
                        mRecyc_gift.setLayoutManager(new GridLayoutManager(VideobActivity.this,4,RecyclerView.VERTICAL,false));
                        final List<GiftBean.ResultBean> list = response.body().getResult();
                        final GiftAdapter giftAdapter = new GiftAdapter(VideobActivity.this,list);
                        mRecyc_gift.setAdapter(giftAdapter);
                        giftAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // notifyDataSetChanged redraws every cell, so the highlight moves
                                // from the old position to the new one.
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

    /**
     * Loads the rewards already given to this item, passing the fixed number 10. An empty result
     * shows the empty note instead of a list.
     */
    private void initGiftReward() {
        Retrofit build = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.backend.example/youshi/")
                .build();
        GiftApiService service = build.create(GiftApiService.class);
        Call<GiftRewardBean> call = service.GiftRewardservice(token,id,10,tableName);
        call.enqueue(new Callback<GiftRewardBean>() {
            @Override
            public void onResponse(Call<GiftRewardBean> call, Response<GiftRewardBean> response) {
                if (response.body()!=null){
                    if (response.body().getCode()==200){
                        if (response.body().getResult().size()==0){
                            mNote_logins.setVisibility(View.VISIBLE);
                        }else {
                            mNote_logins.setVisibility(View.GONE);
                        }
                        mRecyc_gift_list.setLayoutManager(new LinearLayoutManager(VideobActivity.this,RecyclerView.VERTICAL,false));
                        final List<GiftRewardBean.ResultBean> list = response.body().getResult();
                        GiftRewardAdapter giftRewardAdapter = new GiftRewardAdapter(VideobActivity.this,list);
                        mRecyc_gift_list.setAdapter(giftRewardAdapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<GiftRewardBean> call, Throwable t) {

            }
        });
    }



    /**
     * Loads the item, configures the player and fills in the author, follow, like and comment
     * views. The follow and like buttons get their listeners only here, so they do nothing until
     * this request succeeds.
     */
    private void findvideo(){
        Retrofit build = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.backend.example/youshi/")
                .build();
        FindNewListApiService service = build.create(FindNewListApiService.class);
        Call<VideoWomenBean> call = service.videoservice(token,id,tableName);
        call.enqueue(new Callback<VideoWomenBean>() {
            @Override
            public void onResponse(final Call<VideoWomenBean> call, final Response<VideoWomenBean> response) {
                // The loading dialog closes on every response, including an empty or failed body.
                mLoadingDialog.dismiss();
                if (response.body()!=null){
                    if (response.body().isSuccess()){
                        authorId = response.body().getResult().getAuthorId();

                        video.setPlayerType(222);
                        // These request headers are sent with the video stream and reused for the
                        // separate audio source.
                        Map<String,String> hashMap=new HashMap<>();
                        hashMap.put("Referer","https://www.bilibili.com/");
                        hashMap.put("User-Agent","Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/87.0.4280.66 Safari/537.36");
                        video.setUp(response.body().getResult().getVideoUrl(),hashMap);
                        // Items not in "mm_video" have their audio at a separate URL, played by
                        // mediaPlayer. If setDataSource throws, the player stays idle and later
                        // calls on it throw IllegalStateException, which the code below catches.
                        if (!response.body().getResult().getTableName().equals("mm_video")){
                            try {
                                Uri audioUri = Uri.parse(response.body().getResult().getAudioUrl());
                                mediaPlayer.setDataSource(VideobActivity.this,audioUri,hashMap);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        video.setSpeed(1);

                        VideoPlayerController controller = new VideoPlayerController(VideobActivity.this);
                        // The controller gets a hide delay of 5000, which is milliseconds if the
                        // library follows the usual convention.
                        controller.setHideTime(5000);
                        controller.setTitle("");
                        controller.setLoadingType(2);
                        // Back releases the audio player for items that are not "mm_video" and
                        // then finishes the activity.
                        controller.setOnVideoBackListener(new OnVideoBackListener() {
                            @Override
                            public void onBackClick() {
                                if (response.body().getResult().getTableName().equals("mm_video")){

                                }else {
                                    mediaPlayer.release();
                                }
                                finish();
                            }
                        });
                        controller.setOnVideoControlListener(new OnVideoControlListener() {
                            @Override
                            public void onVideoControlClick(int progress) {
                                if (response.body().getResult().getTableName().equals("mm_video")){

                                }
                            }
                        });

                        // Keeps the audio in step with the video: it stops when the video
                        // completes, pauses when the play/pause flag is true and starts otherwise.
                        // Calling start before the player is prepared throws
                        // IllegalStateException, which is caught.
                        if (!response.body().getResult().getTableName().equals("mm_video")){
                            controller.setOnCompletedListener(new OnCompletedListener() {
                                @Override
                                public void onCompleted() {
                                    mediaPlayer.stop();
                                }
                            });

                            controller.setOnPlayOrPauseListener(new OnPlayOrPauseListener() {
                                @Override
                                public void onPlayOrPauseClick(boolean isPlaying) {
                                    if (isPlaying){
                                        mediaPlayer.pause();
                                    }else {
                                        try {
                                            mediaPlayer.start();
                                        } catch (IllegalStateException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                        }

                        video.setController(controller);


                        // The video starts first. The audio starts only when asynchronous
                        // preparation finishes, in onPrepared, so it begins after the video by
                        // however long preparation takes.
                        video.start();
                        if (!response.body().getResult().getTableName().equals("mm_video")){
                            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    mp.start();
                                }
                            });
                            try {
                                // prepareAsync throws IllegalStateException when the data source
                                // was never set, for example after an IOException above.
                                mediaPlayer.prepareAsync();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            }
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {

                                }
                            });
                        }


                        RequestOptions ropts = new RequestOptions();
                        ropts.placeholder(R.drawable.ic_launcher_background);
                        RequestOptions.circleCropTransform() ;
                        // Applies a centre crop and then rounds the corners with a radius of 500,
                        // so the avatar appears round.
                        ropts.transforms(new CenterCrop(),new RoundedCorners(500));
                        if (response.body().getResult().getAuthorAvatar()!=null){
                            // Avatars that start with "http" load as given. Any other value is
                            // treated as a path under the server's static folder.
                            if (response.body().getResult().getAuthorAvatar().startsWith("http")){
                                Glide.with(VideobActivity.this)
                                        .load(response.body().getResult().getAuthorAvatar())
                                        .apply(ropts)
                                        .into(mImageHead);
                            }else {
                                Glide.with(VideobActivity.this)
                                        .load("http://www.backend.example/youshi/sys/common/static/"+response.body().getResult().getAuthorAvatar())
                                        .apply(ropts)
                                        .into(mImageHead);
                            }
                        }

                        // Any flag other than "0" counts as followed. The flag must not be null,
                        // because equals is called on it.
                        if (response.body().getResult().getUserAttentionAuthorFlag().equals("0")){
                            btnAttention.setText("关注");
                            btnAttention.setBackground(getResources().getDrawable(R.drawable.attention_border));
                            btnAttention.setTextColor(getResources().getColor(R.color.white));
                        }else {
                            btnAttention.setText("已关注");
                            btnAttention.setBackground(getResources().getDrawable(R.drawable.attentioned_border));
                            btnAttention.setTextColor(getResources().getColor(R.color.bluee));
                        }

                        // This becomes the starting follow state that the follow button's handler
                        // toggles.
                        types = response.body().getResult().getUserAttentionAuthorFlag();

                        btnAttention.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (token.equals("")){
                                    ToolsUtil.showLoginPopup(VideobActivity.this);
                                }else {
                                    if (ClickHelper.isFastDoubleClick()) {
                                        return;
                                    }
                                    // Example: types "0" sends "1" (follow); after a 200 reply
                                    // types becomes "1", so the next tap sends "0" (unfollow).
                                    if (types.equals("0")){
                                        initattention("1");
                                    }else {
                                        initattention("0");
                                    }
                                }
                            }
                        });
                        // Concatenating with "" turns a null value into the text "null" instead of
                        // throwing.
                        mTextName.setText(""+response.body().getResult().getAuthorName());
                        mTextTime.setText(""+response.body().getResult().getCreateTime());
                        mTextNum.setText(""+response.body().getResult().getPageView());
                        mTextTitle.setText(response.body().getResult().getTitle());
                        // The comment total is refreshed again by every page that init_comment
                        // loads.
                        mTextPing.setText("评论（"+response.body().getResult().getCommentNum()+"）");

                        like_num = response.body().getResult().getLikeNum();
                        mTextLikenum.setText(""+like_num);
                        userLikeFlag = response.body().getResult().getUserLikeFlag();
                        if (userLikeFlag.equals("0")){
                            Glide.with(VideobActivity.this).load(R.drawable.ping_unlike).into(mImageLike);
                        }else {
                            Glide.with(VideobActivity.this).load(R.drawable.ping_like).into(mImageLike);
                        }
                        mImageLike.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (token.equals("")){
                                    ToolsUtil.showLoginPopup(VideobActivity.this);
                                }else {
                                    if (ClickHelper.isFastDoubleClick()) {
                                        return;
                                    }
                                    // Example: with like_num 12 and userLikeFlag "0", a tap sends
                                    // "1". On success the count becomes 13 and the flag becomes
                                    // "1".
                                    if (userLikeFlag.equals("0")){
                                        init_like("1");
                                    }else {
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
                // A network failure also closes the loading dialog and shows a toast, so the
                // screen is never left behind the dialog.
                mLoadingDialog.dismiss();
                TToast.show(VideobActivity.this, "网络未连接");
            }
        });

    }

    @SuppressLint("WrongConstant")
    private void showPingPopup(Context context, final String id_pl) {
        final View contentView = LayoutInflater.from(context).inflate(R.layout.pop_ping, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true);
        popupWindow.setContentView(contentView);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        EditText mEdit_text = contentView.findViewById(R.id.mEdit_commet);
        ImageView mImage_send = contentView.findViewById(R.id.mImage_send);
        RelativeLayout rela_layout = contentView.findViewById(R.id.mRela_layout);
        // The field must be focusable and focused before showSoftInput, or the keyboard request
        // has no target.
        mEdit_text.setFocusable(true);
        mEdit_text.setFocusableInTouchMode(true);
        mEdit_text.requestFocus();
        mEdit_text.findFocus();
        InputMethodManager inputManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(mEdit_text, InputMethodManager.SHOW_FORCED);
        // The forced toggle is used alongside showSoftInput to raise the keyboard while the popup
        // opens.
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

        // 点击该布局关闭
        rela_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                hideSoftKeyBoard();
            }
        });


        mEdit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // i2 is the number of characters just inserted. Typing one letter gives 1 and
                // switches the send icon; a deletion gives 0 and leaves the icon as it is.
                counts = i2;
                if (counts>0){
                    Glide.with(contentView).load(R.drawable.send_lun).into(mImage_send);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mImage_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check uses the trimmed text, so input made only of spaces is rejected. The
                // untrimmed text is what gets sent.
                if (mEdit_text.getText().toString().trim().length() > 0) {
                    init_video(mEdit_text.getText().toString(),id_pl);
                    popupWindow.dismiss();
                    hideSoftKeyBoard();
                }else {
                    TToast.show(VideobActivity.this, "请先输入");
                }
            }
        });

        View view = LayoutInflater.from(context).inflate(R.layout.activity_videos, null);
        popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        popupWindow.showAtLocation(view,
                Gravity.CENTER, 0, 0);
    }
    private void hideSoftKeyBoard() {
        // Sets the activity window's soft-input mode to always hidden, so the keyboard stays down
        // after the popup closes.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Posts a comment, or a reply when id_pl is not empty. On success it resets to page 1, clears
     * the loaded list and fetches again, so only the first page is shown afterwards.
     */
    private void init_video(String data, String id_pl) {
        Retrofit build = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.backend.example/youshi/")
                .build();
        FindNewListApiService service = build.create(FindNewListApiService.class);
        Call<ResignBean> call = service.addpingservice(token,id,data,id_pl,tableName);
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                if (response.body()!=null && response.body().isSuccess()){
                    TToast.show(VideobActivity.this, "评论成功");
                    pageNo = 1;
                    tempList.clear();
                    init_comment();
                }else {
                    TToast.show(VideobActivity.this, "评论失败");
                }
            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {

            }
        });
    }

    /**
     * Likes the item when number is "1" and unlikes it otherwise. The count and icon change
     * locally only after a successful reply, never in advance.
     */
    private void init_like(String number){
        Retrofit build = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.backend.example/youshi/")
                .build();
        VideoAllApiService service = build.create(VideoAllApiService.class);
        Call<ResignBean> call = service.likeservice(token,id,tableName,number);
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                if (response.body()!=null && response.body().isSuccess()){
                    if (number.equals("1")){
                        like_num = like_num+1;
                        userLikeFlag = "1";
                        mTextLikenum.setText(""+like_num);
                        Glide.with(VideobActivity.this).load(R.drawable.ping_like).into(mImageLike);
                    }else {
                        like_num = like_num-1;
                        userLikeFlag = "0";
                        mTextLikenum.setText(""+like_num);
                        Glide.with(VideobActivity.this).load(R.drawable.ping_unlike).into(mImageLike);
                    }

                    // On success the server's own message is shown. A failed body shows a fixed
                    // failure toast, while a network failure shows nothing.
                    TToast.show(VideobActivity.this,response.body().getMessage());
                }else {
                    TToast.show(VideobActivity.this, "点赞失败");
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
        // The video always pauses. mediaPlayer.pause throws IllegalStateException if the audio
        // player is idle, not prepared yet or released, for example after Back has released it, so
        // the exception is caught.
        video.pause();
        try {
            mediaPlayer.pause();
        }catch (IllegalStateException e){
            e.getStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Fetches comment page pageNo and appends its records to tempList. It then sets a new
     * PlAdapter over the whole list with three tap handlers: reply to a comment, toggle a comment
     * like, and reply to a nested reply.
     */
    private void init_comment() {
        Retrofit build = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.backend.example/youshi/")
                .build();
        FindNewListApiService service = build.create(FindNewListApiService.class);
        Call<PlBean> call = service.pingservice(token,id,pageNo,pageSize,tableName);
        call.enqueue(new Callback<PlBean>() {
            @Override
            public void onResponse(Call<PlBean> call, Response<PlBean> response) {
                if (response.body()!=null){
                    if (response.body().isSuccess()){
                        // A total of 0 shows the empty-comments note; any other total hides it.
                        if (response.body().getResult().getTotal()==0){
                            mNoteLogin.setVisibility(View.VISIBLE);
                        }else {
                            mNoteLogin.setVisibility(View.GONE);
                        }
                        // Stores the page count so the scroll-to-bottom listener knows when to
                        // stop asking for more.
                        pages = response.body().getResult().getPages();
                        mTextPing.setText("评论（"+response.body().getResult().getTotal()+"）");
                        List<PlBean.ResultBean.RecordsBean> list = response.body().getResult().getRecords();
                        tempList.addAll(list);

                        // A new adapter is created for each page over the accumulated tempList, so
                        // earlier pages stay visible after a new page loads.
                        final PlAdapter plAdapter = new PlAdapter(VideobActivity.this,tempList);
                        mRecycAttention.setAdapter(plAdapter);
                        plAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // Replying to a top-level comment passes that comment's id as
                                // id_pl.
                                showPingPopup(VideobActivity.this,tempList.get(position).getId());
                            }
                        });
                        plAdapter.setOnItemClickListeners(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // The comment's current like flag decides the request: "0" sends
                                // "1" (like) and anything else sends "0" (unlike). The comment's
                                // id goes to VideoApiService.likeservice with the item's
                                // tableName.
                                usersLikeFlag = tempList.get(position).getUserLikeFlag();
                                Retrofit build = new Retrofit.Builder()
                                        .addConverterFactory(GsonConverterFactory.create())
                                        .baseUrl("https://www.backend.example/youshi/")
                                        .build();
                                VideoApiService service = build.create(VideoApiService.class);
                                if (usersLikeFlag.equals("0")){
                                    Call<ResignBean> call = service.likeservice(token,tempList.get(position).getId(),tableName,"1");
                                    call.enqueue(new Callback<ResignBean>() {
                                        @Override
                                        public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                                            if (response.body()!=null && response.body().getCode()==200){
                                                usersLikeFlag = "1";
                                                // After a 200 reply, the whole list reloads from
                                                // page 1 to show the new like state. Pages loaded
                                                // beyond the first drop out until the user scrolls
                                                // again.
                                                pageNo = 1;
                                                tempList.clear();
                                                init_comment();
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<ResignBean> call, Throwable t) {

                                        }
                                    });
                                }else {
                                    Call<ResignBean> call = service.likeservice(token,tempList.get(position).getId(),tableName,"0");
                                    call.enqueue(new Callback<ResignBean>() {
                                        @Override
                                        public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                                            if (response.body()!=null && response.body().getCode()==200){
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
                        plAdapter.setOnItem(new PlAdapter.OnItemClickListeners() {
                            @Override
                            public void onItemClick(int position, int groupPosition) {
                                // groupPosition picks the top-level comment in tempList, and
                                // position picks the reply in that comment's child list. The
                                // reply's id becomes id_pl.
                                showPingPopup(VideobActivity.this,tempList.get(groupPosition).getMmCommentSonVOList().get(position).getId());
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
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * even though the pay threads post from the background.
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
                    // 判断resultStatus 为9000则代表支付成功
                    Log.i("Pay",  "Pay:"+resultInfo+"resultStatus ="+resultStatus);
                    // A successful payment refreshes the balance in the gift popup through
                    // initMoney. Any other status only shows a failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        TToast.show(VideobActivity.this,"充值成功");
                        initMoney();
                    } else {
                        TToast.show(VideobActivity.this, "充值失败");
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };

}
