/*
 * Plays a single video, chosen by the "id" and "tableName" intent extras, and hangs the like,
 * follow, share, gift, comment and top-up actions off that video. Each network action builds its
 * own Retrofit client and enqueues an asynchronous call, and the callbacks update views on the
 * main thread. onCreate reads the token and extras. findvideo then fills in authorId, like_num and
 * userLikeFlag, which later calls reuse, and attaches most of the click listeners, so those
 * buttons do nothing until the details arrive. Comment paging is shared through pageNo, pages and
 * tempList, and the gift and top-up popups store their views in fields that the response callbacks
 * fill. Payments run PayTask on a worker thread and hand the result map back to mHandler.
 */
package com.example.leagues.main;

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
import com.example.leagues.find.PersonalActivity;
import com.example.leagues.fragment.VideoFragment;
import com.example.leagues.net.FindNewListApiService;
import com.example.leagues.net.GiftApiService;
import com.example.leagues.net.MmMoneyApiService;
import com.example.leagues.net.ShareApiService;
import com.example.leagues.net.VideoAllApiService;
import com.example.leagues.net.VideoApiService;
import com.example.leagues.user.MyVideoPlayer;
import com.example.leagues.user.OnItemClickListener;
import com.example.leagues.user.OnResponseListener;
import com.example.leagues.user.PayResult;
import com.example.leagues.user.ScrollBottomScrollView;
import com.example.leagues.user.SharedPreferencesUtils;
import com.example.leagues.user.TToast;
import com.example.leagues.user.WXShare;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Screen for one video. Its fields are shared by many overlapping popups and async callbacks, so
 * each callback writes to whichever views were assigned most recently.
 */
public class VideActivity extends AppCompatActivity {


    @BindView(R.id.backs)
    RelativeLayout back;
    @BindView(R.id.mp_video)
    MyVideoPlayer mpVideo;
    @BindView(R.id.mImage_heart)
    ImageView mImageHeart;
    @BindView(R.id.like_text)
    TextView likeText;
    @BindView(R.id.mImage_ping)
    ImageView mImagePing;
    @BindView(R.id.ping_text)
    TextView pingText;
    @BindView(R.id.mImage_share)
    ImageView mImageShare;
    @BindView(R.id.mImage_gift)
    ImageView mImageGift;
    @BindView(R.id.mImage_guan)
    ImageView mImageGuan;
    @BindView(R.id.mImage_head)
    ImageView mImageHead;
    @BindView(R.id.mText_title)
    TextView mTextTitle;
    @BindView(R.id.mText_Author)
    TextView mTextAuthor;
    /**
     * Holds "0" when the current user has not liked the video and "1" once a like succeeds.
     * findvideo sets it from the server, and only a successful init_like changes it afterwards.
     */
    private String userLikeFlag;
    private String id;
    private String tableName;
    private String token;
    private String authorId;
    private LinearLayout mNote_login;
    /**
     * Set by the comment box's text watcher to the number of characters inserted by the latest
     * edit.
     */
    private int counts = 0;
    /**
     * This field and the two below point into the popup that was inflated most recently. They are
     * reassigned each time the gift or comment popup opens, and the response callbacks write into
     * them.
     */
    RecyclerView mRecyc_gift_list;
    RecyclerView mRecyc_gift;
    private RecyclerView mRecyc_photo;

    /**
     * Price and title labels of the five fixed top-up tiles. topup assigns them before it calls
     * initTop, which fills them by index 0 to 4.
     */
    TextView mText_money, mText_money2, mText_money3, mText_money4, mText_money5;
    TextView mtext_mm;
    TextView text_mm, text_mm2, text_mm3, text_mm4, text_mm5;
    /**
     * Gift chosen for initgive. initGift sets it to the first gift in the list, and a tap on a
     * grid item replaces it.
     */
    private String giftId;
    /**
     * Only the share popup is stored here; the other popups keep their own local PopupWindow.
     */
    private PopupWindow popupWindow;
    /**
     * Share payload fields. Share writes them on the main thread, and urlToBitMap reads them later
     * on a worker thread.
     */
    private String title;
    private String msg;
    private String url;
    private WXShare wxShare;
    private String image;
    /**
     * Streams for the share image download, reused by each call of urlToBitMap.
     */
    private InputStream inputStream;
    private BufferedInputStream bufferedInputStream;
    /**
     * Message code used to route payment results into mHandler.
     */
    private static final int SDK_PAY_FLAG = 1001;
    /**
     * Trade number copied from the order response by both top-up paths.
     */
    private String tradeNo;
    /**
     * Comment paging state. pageNo is 1-based, pageSize is the fixed page length sent to the
     * server, and pages is the page count from the last response.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private int pages;
    /**
     * Local like count, adjusted by plus or minus one after each successful toggle so the count
     * can be redrawn without fetching the video again.
     */
    private int like_num;
    /**
     * Comments collected across pages. It is created fresh each time the comment popup opens, and
     * it must be cleared before page 1 is reloaded because init_comment only appends to it.
     */
    private List<PlBean.ResultBean.RecordsBean> tempList;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread. Payment threads therefore post here, and the toasts run on the UI thread.
     */
    private Handler mHandler=new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case SDK_PAY_FLAG:
                    // msg.obj is always the map returned by PayTask.payV2 in this class, so the
                    // unchecked cast holds.
                    PayResult payResult=new PayResult((Map<String, String>) msg.obj);
                    final String result = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    Log.i("Pay", "Pay:" + result + "resultStatus ="
                            + resultStatus);

                    // Only the status "9000" counts as success; every other status, including a
                    // cancel, shows the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        TToast.show(VideActivity.this, "充值成功");
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        TToast.show(VideActivity.this, "充值失败");
                    }
                    break;
                    default:
                        break;
            }
        };
    };

    /**
     * Starts loading the video details, then wires the two controls that do not depend on them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vide);
        // From API 21, lets the layout draw under a transparent status bar so the video can fill
        // the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        ButterKnife.bind(this);
        // Falls back to an empty token when none has been stored, and every later request sends
        // that value.
        token = SharedPreferencesUtils.getParam(this, "token", "").toString();
        id = getIntent().getStringExtra("id");
        // The caller must supply the "tableName" extra; it is sent with every video, comment, like
        // and gift request.
        tableName = getIntent().getStringExtra("tableName").toString();
        // findvideo attaches the like, share, gift, head and comment listeners inside its success
        // callback, so those views stay inert until it answers.
        findvideo();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Follow is wired at once, but it sends authorId, which stays null until findvideo
        // succeeds.
        mImageGuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initattention();
            }
        });
    }

    /**
     * Follows the video's author by sending flag "1" with authorId. On a 200 response it shows the
     * server message and hides the follow icon. Nothing here restores the icon, so following is
     * one-way on this screen. Failures are ignored silently.
     */
    private void initattention() {
        Retrofit retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl("https://www.videoapp.example/api/").build();
        VideoApiService apiService = retrofit.create(VideoApiService.class);
        Call<ResignBean> call = apiService.attentionservice(token, authorId, "1");
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {

                if (response.body() != null && response.body().getCode() == 200) {
                    TToast.show(VideActivity.this, response.body().getMessage());
                    mImageGuan.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {

            }
        });
    }

    /**
     * Loads the video details. On success it starts playback, fills the author, title, counts and
     * like state, and attaches the remaining click listeners. Those listeners capture this
     * response and reuse its id and tableName for later requests. A null body or a failed request
     * leaves the screen empty and without listeners.
     */
    private void findvideo() {
        Retrofit retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl("https://www.videoapp.example/api/").build();
        FindNewListApiService apiService = retrofit.create(FindNewListApiService.class);
        Call<VideoWomenBean> call = apiService.videoservice(token, id, tableName);
        call.enqueue(new Callback<VideoWomenBean>() {
            @Override
            public void onResponse(Call<VideoWomenBean> call, Response<VideoWomenBean> response) {

                if (response.body() != null && response.body().isSuccess()) {
                    authorId = response.body().getResult().getAuthorId();
                    // Sets up the player with the video URL, an empty title and a screen mode of
                    // 0, then starts playing straight away.
                    mpVideo.setUp(response.body().getResult().getVideoUrl(), "", 0);
                    mpVideo.startVideo();
                    RequestOptions options = new RequestOptions();
                    options.placeholder(R.drawable.ic_launcher_background);
                    RequestOptions circleCropTransform = RequestOptions.circleCropTransform();
                    // A 500-pixel corner radius after the center crop rounds any avatar up to 1000
                    // pixels on a side into a circle.
                    options.transforms(new  CenterCrop(),new RoundedCorners(500));
                    if (response.body().getResult().getAuthorAvatar() != null) {
                        // Avatar values that start with "http" are used as they are. Any other
                        // value is treated as a path and appended to the static file base URL, and
                        // a null avatar keeps the default image.
                        if (response.body().getResult().getAuthorAvatar().startsWith("http")) {
                            // Glide.with throws for an activity that has already been destroyed,
                            // and the response can arrive after the user has left, so the load is
                            // skipped in that case.
                            if (!isDestroy(VideActivity.this)){
                                Glide.with(VideActivity.this).load(response.body().getResult().getAuthorAvatar()).apply(options).into(mImageHead);
                            }

                        } else {
                            if (!isDestroy(VideActivity.this)){
                                Glide.with(VideActivity.this).load("http://www.videoapp.example/api/sys/common/static/" + response.body().getResult().getAuthorAvatar()).apply(options).into(mImageHead);
                            }

                        }
                    }
                    // Appending "" turns the number into text. setText(int) would otherwise treat
                    // the number as a string resource id.
                    pingText.setText(response.body().getResult().getCommentNum() + "");
                    mTextTitle.setText(response.body().getResult().getTitle());
                    mTextAuthor.setText("@" + response.body().getResult().getAuthorName());
                    like_num = response.body().getResult().getLikeNum();
                    likeText.setText(response.body().getResult().getLikeNum() + "");
                    userLikeFlag = response.body().getResult().getUserLikeFlag();
                    // The initial heart icon follows the server flag, where "0" means not yet
                    // liked.
                    if (userLikeFlag.equals("0")) {
                        Glide.with(VideActivity.this).load(R.drawable.video_like_un).into(mImageHeart);
                    } else {
                        Glide.with(VideActivity.this).load(R.drawable.video_like_select).into(mImageHeart);
                    }
                    //点赞
                    mImageHeart.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Sends the opposite of the current flag: "0" becomes a like request
                            // with "1", and anything else becomes an unlike with "0". The flag is
                            // read at tap time and only changes once init_like succeeds.
                            if (userLikeFlag.equals("0")) {
                                init_like("1");
                            } else {

                                init_like("0");
                            }
                        }
                    });
                    // The follow icon is shown only when the server reports "0", meaning the user
                    // does not follow the author yet.
                    if (response.body().getResult().getUserAttentionAuthorFlag().equals("0")) {
                        mImageGuan.setVisibility(View.VISIBLE);
                    } else {
                        mImageGuan.setVisibility(View.GONE);
                    }
                    mImageGift.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showGiftPopup(VideActivity.this);
                        }
                    });
                    mImageShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each tap builds a new full-screen share popup and stores it in the
                            // popupWindow field, which the dismiss handlers then close.
                            View contentView = LayoutInflater.from(VideActivity.this).inflate(R.layout.pop_share, null);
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
                                    // The static VideoFragment.flag records the chosen target
                                    // before the async Share call. urlToBitMap reads it later to
                                    // choose between share (0) and shares (other values).
                                    VideoFragment.flag = 0;
                                    Share(response.body().getResult().getId(), response.body().getResult().getTableName());
                                    popupWindow.dismiss();
                                }
                            });
                            share_friends.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    VideoFragment.flag = 1;
                                    Share(response.body().getResult().getId(), response.body().getResult().getTableName());
                                    popupWindow.dismiss();
                                }
                            });
                            View rootview = LayoutInflater.from(VideActivity.this).inflate(R.layout.activity_main, null);
                            popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
                            popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);

                        }
                    });
                    // Pauses playback before opening the author's profile, so the video does not
                    // keep playing behind it.
                    mImageHead.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyVideoPlayer.goOnPlayOnPause();
                            Intent intent = new Intent(VideActivity.this, PersonalActivity.class);
                            intent.putExtra("authorId",response.body().getResult().getAuthorId());
                            startActivity(intent);
                        }
                    });
                    mImagePing.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the comment list popup and starts paging from scratch with an
                            // empty tempList and pageNo 1.
                            View contentView = LayoutInflater.from(VideActivity.this).inflate(R.layout.pop_pinglun, null);
                            PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                            popupWindow.setContentView(contentView);
                            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                            tempList = new ArrayList<>();
                            pageNo = 1;
                            RelativeLayout mRela_layout = contentView.findViewById(R.id.mRela_layout);
                            LinearLayout mLinear = contentView.findViewById(R.id.mLinear);
                            ScrollBottomScrollView scroll = contentView.findViewById(R.id.scroll);

                            // The bar at the bottom of the list opens the input popup for a
                            // top-level comment, using an empty parentId.
                            RelativeLayout mRela_ping = contentView.findViewById(R.id.mRela_ping);
                            mRela_ping.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showPingPopup(VideActivity.this, response.body().getResult().getId(), response.body().getResult().getTableName(), "");
                                }
                            });
                            // A tap on the dim area outside the panel closes the popup.
                            mRela_layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popupWindow.dismiss();
                                }
                            });
                            // This empty listener consumes taps inside the panel, so they do not
                            // count as taps on the outer area and close the popup.
                            mLinear.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                            mRecyc_photo = contentView.findViewById(R.id.mRecyc_photo);
                            mNote_login = contentView.findViewById(R.id.mNote_login);
                            // Loads the next page on reaching the bottom while more pages remain.
                            // For example, with pages = 3, scrolling fetches page 2 and then page
                            // 3, and later scrolls do nothing.
                            scroll.registerOnScrollViewScrollToBottom(new ScrollBottomScrollView.OnScrollBottomListener() {
                                @Override
                                public void srollToBottom() {
                                    if (pageNo < pages) {
                                        ++pageNo;
                                        init_comment(response.body().getResult().getId(), response.body().getResult().getTableName());
                                    }
                                }
                            });
                            // Requests page 1. Setting the layout manager after enqueue is fine
                            // because the response is delivered later on the main thread.
                            init_comment(response.body().getResult().getId(), response.body().getResult().getTableName());
                            mRecyc_photo.setLayoutManager(new LinearLayoutManager(VideActivity.this, LinearLayoutManager.VERTICAL, false));
                            View rootview = LayoutInflater.from(VideActivity.this).inflate(R.layout.activity_videos, null);
                            popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
                            popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<VideoWomenBean> call, Throwable t) {

            }
        });
    }
    /*
     *
     * activity是否被销毁
     * @param activity
     * @return true：已销毁
     * */
    public static boolean isDestroy(Activity activity) {
        if (activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())){
            return true;
        }else{
            return false;
        }

    }
    /**
     * Fetches the comment page numbered pageNo and appends it to tempList. It records the server's
     * page count for the scroll listener. A total of 0 shows the empty note instead of the list.
     * Each page creates a new adapter over the whole tempList, so the list is rebuilt with all
     * pages loaded so far.
     */
    private void init_comment(String id, String tableName) {
        Retrofit retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl("https://www.videoapp.example/api/").build();
        FindNewListApiService apiService = retrofit.create(FindNewListApiService.class);
        Call<PlBean> call = apiService.pingservice(token, id, pageNo, pageSize, tableName);
        call.enqueue(new Callback<PlBean>() {
            @Override
            public void onResponse(Call<PlBean> call, Response<PlBean> response) {

                if (response.body() != null && response.body().isSuccess()) {
                    pages = response.body().getResult().getPages();
                    if (response.body().getResult().getTotal() == 0) {
                        mNote_login.setVisibility(View.VISIBLE);
                    } else {
                        mNote_login.setVisibility(View.GONE);
                        List<PlBean.ResultBean.RecordsBean> records = response.body().getResult().getRecords();
                        // Only appends. Callers that restart at page 1 clear tempList first,
                        // otherwise the first page would appear twice.
                        tempList.addAll(records);
                        PlAdapter adapter = new PlAdapter(VideActivity.this, tempList);
                        mRecyc_photo.setAdapter(adapter);
                        adapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // A tap on a top-level comment opens the input popup as a reply,
                                // with that comment's id as parentId.
                                showPingPopup(VideActivity.this, id, tableName, tempList.get(position).getId());
                            }
                        });
                        adapter.setOnItemClickListeners(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Retrofit retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl("https://www.videoapp.example/api/").build();
                                // Toggles the like on a comment by sending "1" when its flag is
                                // "0" and "0" otherwise. The flag comes from the loaded record,
                                // not from local state.
                                Call<ResignBean> call = retrofit.create(VideoApiService.class).likeservice(token, tempList.get(position).getId(), tableName, tempList.get(position).getUserLikeFlag().equals("0") ? "1" : "0");
                                call.enqueue(new Callback<ResignBean>() {
                                    @Override
                                    public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                                        if (response.body() != null && response.body().getCode() == 200) {
                                            // After a successful comment like, the list reloads
                                            // from page 1 so the new counts and flags appear. Any
                                            // later pages drop out until the user scrolls again.
                                            pageNo = 1;
                                            tempList.clear();
                                            init_comment(id, tableName);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<ResignBean> call, Throwable t) {

                                    }
                                });
                            }
                        });
                        adapter.setOnItem(new PlAdapter.OnItemClickListeners() {
                            @Override
                            public void onItemClick(int position, int groupPosition) {
                                // Reply to a nested reply. groupPosition selects the top-level
                                // comment and position selects the entry in its child list, whose
                                // id becomes parentId.
                                showPingPopup(VideActivity.this, id, tableName, tempList.get(groupPosition).getMmCommentSonVOList().get(position).getId());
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
     * Shows the comment input popup and forces the keyboard open. An empty parentId posts a
     * top-level comment, and a non-empty one posts a reply to that comment. A successful send goes
     * through init_video, which reloads the comment list.
     */
    @SuppressLint("WrongConstant")
    private void showPingPopup(Context context, String id, String tableName, String parentId) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_ping, null);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setContentView(contentView);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // This call replaces the mode set on the line above, so ADJUST_RESIZE is the mode in
        // effect.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        final EditText mEdit_text = contentView.findViewById(R.id.mEdit_commet);
        ImageView mImage_send = contentView.findViewById(R.id.mImage_send);
        RelativeLayout mRela_layout = contentView.findViewById(R.id.mRela_layout);
        // The box must be focusable and hold focus before showSoftInput, otherwise the keyboard
        // has no target. The toggle call forces the keyboard open in case showSoftInput did not.
        mEdit_text.setFocusable(true);
        mEdit_text.setFocusableInTouchMode(true);
        mEdit_text.requestFocus();
        mEdit_text.findFocus();
        InputMethodManager system = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        system.showSoftInput(mEdit_text, InputMethodManager.SHOW_FORCED);
        system.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        mRela_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                hideSoftKeyBoard();
            }
        });
        /*
         *
         * 输入框监听
         * */
        mEdit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters just inserted. Any insertion switches the send
                // icon to its active image, and deleting text back to empty does not switch it
                // back.
                counts = count;
                if (count > 0) {
                    Glide.with(contentView).load(R.drawable.send_lun).into(mImage_send);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        /*
         *
         * 点击发送评论
         *
         * */
        mImage_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed length rejects text made only of spaces, but the untrimmed text is
                // what gets sent.
                if (mEdit_text.getText().toString().trim().length() > 0) {
                    init_video(mEdit_text.getText().toString(), id, tableName, parentId);
                    popupWindow.dismiss();
                    hideSoftKeyBoard();
                } else {
                    TToast.show(VideActivity.this, "请先输入");
                }
            }
        });
        View rootview = LayoutInflater.from(context).inflate(R.layout.activity_videos, null);
        popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftKeyBoard() {
        // Changes the activity window's input mode to always hidden, which hides the keyboard
        // after a popup closes.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Shows the gift panel. The recycler and balance views are stored in fields first, because the
     * three requests started below fill them from their callbacks, in whatever order the responses
     * arrive.
     */
    private void showGiftPopup(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_gift, null);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setContentView(contentView);
        RelativeLayout mRela_layout = contentView.findViewById(R.id.mRela_layout);
        LinearLayout mLinear_topup = contentView.findViewById(R.id.mLinear_topup);
        LinearLayout mLinear = contentView.findViewById(R.id.mLinear);
        mRecyc_gift = contentView.findViewById(R.id.mRecyc_gift);
        mRecyc_gift_list = contentView.findViewById(R.id.mRecyc_gift_list);
        mtext_mm = contentView.findViewById(R.id.mtext_mm);
        Button gift_btn = contentView.findViewById(R.id.gift_btn);

        mRela_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Consumes taps inside the panel, so only taps on the outer area reach the dismiss
        // listener.
        mLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Sends the gift currently held in giftId. On first open it stays null until initGift
        // answers.
        gift_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initgive();
            }
        });
        // Closes the gift panel and opens the top-up panel in its place. The top-up panel's outer
        // area reopens the gift panel.
        mLinear_topup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                topup();
            }
        });
        initMoney();
        initGift();
        initGiftReward();
        View rootview = LayoutInflater.from(context).inflate(R.layout.activity_videos, null);
        popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }

    /**
     * Shows the top-up panel. The price and title label fields are assigned before initTop runs so
     * its callback can fill them. Five tiles start a payment for a fixed rule id, and the sixth
     * opens a popup for a custom amount.
     */
    private void topup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_top_uo, null);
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
        initTop();
        // A tap outside the panel goes back to the gift panel: it opens the gift panel first, then
        // closes this one.
        mRela_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGiftPopup(VideActivity.this);
                popupWindow.dismiss();
            }
        });
        mLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Each of the five fixed tiles passes its own literal rule id string unchanged to
        // initTopup.
        mRela1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initTopup("11111");
            }
        });
        mRela2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initTopup("22222");
            }
        });
        mRela3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initTopup("33333");
            }
        });
        mRela4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initTopup("44444");
            }
        });
        mRela5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initTopup("55555");
            }
        });
        // The sixth tile has no fixed rule and asks the user for an amount in pop_top.
        mRela6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop_top();
            }
        });
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_videos, null);
        popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);

    }

    /**
     * Asks for a custom top-up amount and passes the entered text to initTopuprule.
     */
    private void pop_top() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_rule, null);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setContentView(contentView);
        EditText edit_summary = contentView.findViewById(R.id.edit_summary);
        Button topup_btn = contentView.findViewById(R.id.topup_btn);
        topup_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a completely empty box is rejected, so whitespace or any other text is sent
                // as typed.
                if (edit_summary.getText().length() == 0) {
                    TToast.show(VideActivity.this, "请先输入");
                } else {
                    popupWindow.dismiss();
                    initTopuprule(edit_summary.getText().toString());
                }
            }
        });
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_top_up, null);
        popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }

    /**
     * Creates an order for a custom amount. On success it stores the trade number and runs
     * PayTask.payV2 on a new thread, because payV2 blocks until the payment flow ends. The
     * resulting map is posted to mHandler as an SDK_PAY_FLAG message. A null body or a failure
     * does nothing.
     */
    private void initTopuprule(String nun) {
        Retrofit retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl("https://www.videoapp.example/api/").build();
        MmMoneyApiService apiService = retrofit.create(MmMoneyApiService.class);
        Call<MmMoneyRecordBean> call = apiService.ruleservice(token, nun);
        call.enqueue(new Callback<MmMoneyRecordBean>() {
            @Override
            public void onResponse(Call<MmMoneyRecordBean> call, final Response<MmMoneyRecordBean> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    tradeNo = response.body().getResult().getPayPayInfo().getTradeNo();
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(VideActivity.this);
                            // The order string comes from the captured response. The second
                            // argument asks the payment SDK to show its loading indicator.
                            Map<String, String> result = alipay.payV2(response.body().getResult().getAliPayUrl(), true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    new Thread(payRunnable).start();
                }
            }

            @Override
            public void onFailure(Call<MmMoneyRecordBean> call, Throwable t) {

            }
        });
    }

    /**
     * Fills the five top-up tiles from the price list. Entries 0 to 4 map in order to the tiles,
     * each price prefixed with a currency sign, so the list must hold at least five entries.
     */
    private void initTop() {
        Retrofit retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl("https://www.videoapp.example/api/").build();
        MmMoneyApiService apiService = retrofit.create(MmMoneyApiService.class);
        Call<TopupBean> call = apiService.cmoneyservice(token);
        call.enqueue(new Callback<TopupBean>() {
            @Override
            public void onResponse(Call<TopupBean> call, Response<TopupBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    mText_money.setText("￥" + response.body().getResult().get(0).getMoney());
                    mText_money2.setText("￥" + response.body().getResult().get(1).getMoney());
                    mText_money3.setText("￥" + response.body().getResult().get(2).getMoney());
                    mText_money4.setText("￥" + response.body().getResult().get(3).getMoney());
                    mText_money5.setText("￥" + response.body().getResult().get(4).getMoney());
                    text_mm.setText(response.body().getResult().get(0).getTitle() + "");
                    text_mm2.setText(response.body().getResult().get(1).getTitle() + "");
                    text_mm3.setText(response.body().getResult().get(2).getTitle() + "");
                    text_mm4.setText(response.body().getResult().get(3).getTitle() + "");
                    text_mm5.setText(response.body().getResult().get(4).getTitle() + "");
                }

            }

            @Override
            public void onFailure(Call<TopupBean> call, Throwable t) {

            }
        });

    }


    /**
     * Gives giftId to the video's author, tagged with this video's id and table. On a 200 response
     * it shows a toast and refreshes the balance and the reward list, so the panel reflects the
     * gift.
     */
    private void initgive() {
        Retrofit retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl("https://www.videoapp.example/api/").build();
        GiftApiService apiService = retrofit.create(GiftApiService.class);
        Call<ResignBean> call = apiService.GiveGiftservice(token, authorId, giftId, id, tableName);
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    TToast.show(VideActivity.this, "赠送成功");
                    initMoney();
                    initGiftReward();
                }

            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {

            }
        });

    }


    /**
     * Loads the gift reward list for this video into the panel's list recycler, sending the fixed
     * value 10 along with the video id and table.
     */
    private void initGiftReward() {

        Retrofit retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl("https://www.videoapp.example/api/").build();
        GiftApiService apiService = retrofit.create(GiftApiService.class);
        Call<GiftRewardBean> call = apiService.GiftRewardservice(token, id, 10, tableName);
        call.enqueue(new Callback<GiftRewardBean>() {
            @Override
            public void onResponse(Call<GiftRewardBean> call, Response<GiftRewardBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    // The layout manager is set on each response because the recycler field may
                    // point into a newly opened panel.
                    mRecyc_gift_list.setLayoutManager(new LinearLayoutManager(VideActivity.this, LinearLayoutManager.VERTICAL, false));
                    List<GiftRewardBean.ResultBean> result = response.body().getResult();
                    GiftRewardAdapter adapter = new GiftRewardAdapter(VideActivity.this, result);
                    mRecyc_gift_list.setAdapter(adapter);
                }

            }

            @Override
            public void onFailure(Call<GiftRewardBean> call, Throwable t) {

            }
        });
    }

    /**
     * Fetches the user's virtual currency balance and shows it in the gift panel's balance label.
     */
    private void initMoney() {
        Retrofit retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl("https://www.videoapp.example/api/").build();
        MmMoneyApiService apiService = retrofit.create(MmMoneyApiService.class);
        Call<MmMoney> call = apiService.mmmoneylistservice(token);
        call.enqueue(new Callback<MmMoney>() {
            @Override
            public void onResponse(Call<MmMoney> call, Response<MmMoney> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    mtext_mm.setText(response.body().getResult().getMmVirtualCurrency() + "");
                }

            }

            @Override
            public void onFailure(Call<MmMoney> call, Throwable t) {

            }
        });

    }

    /**
     * Posts a comment, or a reply when parentId is not empty. On success it restarts paging at
     * page 1. tempList already exists at this point, because this is only reached from inside the
     * comment popup, which creates it. Any other response shows the failure toast, and a request
     * failure is ignored.
     */
    private void init_video(String content, String id, String tableName, String parentId) {
        Retrofit retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl("https://www.videoapp.example/api/").build();
        FindNewListApiService apiService = retrofit.create(FindNewListApiService.class);
        Call<ResignBean> call = apiService.addpingservice(token, id, content, parentId, tableName);
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {

                if (response.body() != null && response.body().isSuccess()) {
                    TToast.show(VideActivity.this, "评论成功");
                    pageNo = 1;
                    tempList.clear();
                    init_comment(id, tableName);
                } else {
                    TToast.show(VideActivity.this, "评论失败");
                }
            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {

            }
        });
    }

    /**
     * Creates an order for a fixed rule id, with the same payment flow as initTopuprule: on
     * success a worker thread runs payV2 and posts the result map to mHandler.
     */
    private void initTopup(String ruleId) {
        Retrofit retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl("https://www.videoapp.example/api/").build();
        MmMoneyApiService apiService = retrofit.create(MmMoneyApiService.class);
        Call<MmMoneyRecordBean> call = apiService.rulerecordservice(token, ruleId);
        call.enqueue(new Callback<MmMoneyRecordBean>() {
            @Override
            public void onResponse(Call<MmMoneyRecordBean> call, final Response<MmMoneyRecordBean> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    tradeNo = response.body().getResult().getPayPayInfo().getTradeNo();
                }
                // Returns early when the body is missing or not successful, so the payment thread
                // only starts for a valid order.
                if (response.body() == null || !response.body().isSuccess()) {
                    return;
                }
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(VideActivity.this);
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
     * Loads the gift catalogue into a four-column grid and preselects the first gift, so the give
     * button works without a tap.
     */
    private void initGift() {
        Retrofit retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl("https://www.videoapp.example/api/").build();
        GiftApiService apiService = retrofit.create(GiftApiService.class);
        final Call<GiftBean> call = apiService.Giftservice(token);
        call.enqueue(new Callback<GiftBean>() {
            @Override
            public void onResponse(Call<GiftBean> call, Response<GiftBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    giftId = response.body().getResult().get(0).getId();
                    mRecyc_gift.setLayoutManager(new GridLayoutManager(VideActivity.this, 4, GridLayoutManager.VERTICAL, false));
                    List<GiftBean.ResultBean> list = response.body().getResult();
                    final GiftAdapter giftAdapter = new GiftAdapter(VideActivity.this, list);
                    mRecyc_gift.setAdapter(giftAdapter);
                    giftAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Marks the tapped item as selected and redraws the grid so only that
                            // item is highlighted, then makes it the gift that initgive sends.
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
     * Fetches the share title, message, link and image for a video into fields. It then downloads
     * the image on a worker thread, because network access on the main thread is not allowed.
     */
    private void Share(String id, String tableName) {
        Retrofit retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl("https://www.videoapp.example/api/").build();
        ShareApiService apiService = retrofit.create(ShareApiService.class);
        Call<ShareBean> call = apiService.shareService(token, id, tableName);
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
            public void onFailure(Call<ShareBean> call, Throwable t) {

            }
        });
    }

    /**
     * Runs on a worker thread. It downloads the image into a bitmap, closes both streams, and then
     * shares the title, message and link with that bitmap. Any exception, including a download
     * that fails, is logged and the share is skipped.
     */
    private void urlToBitMap(String image) {
        try {
            Bitmap bitmap = null;
            URL url = new URL(image);
            URLConnection connection = url.openConnection();
            // The reported content length is used as the buffer size, so the buffer matches the
            // size of the image being downloaded.
            int length = ((HttpURLConnection) connection).getContentLength();
            connection.connect();
            inputStream = connection.getInputStream();
            bufferedInputStream = new BufferedInputStream(inputStream, length);
            bitmap = BitmapFactory.decodeStream(bufferedInputStream);

            bufferedInputStream.close();
            inputStream.close();
            // A stream that does not decode as an image returns null, and the share is skipped.
            if (bitmap != null) {
                wxShare = new WXShare(this);
                // The local variable url shadows the field, so this.url is the share link. Flag 0
                // calls share, and any other value calls shares.
                if (VideoFragment.flag == 0) {
                    wxShare.share(title, msg, this.url, bitmap);
                } else {
                    wxShare.shares(title, msg, this.url, bitmap);
                }
                wxShare.setListener(new OnResponseListener() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFail(String message) {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        } catch (Exception e) {
            Log.e("保存失败:", e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Releases all video players when the screen is destroyed, so playback does not continue after
     * the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyVideoPlayer.releaseAllVideos();
    }

    /**
     * Sends the like toggle for this video. likeFlag "1" likes and anything else unlikes. On
     * success it changes like_num by one and updates the flag, count and icon, so with like_num =
     * 12, a "1" shows 13 and a "0" shows 11. The server message is then shown. An unsuccessful
     * body shows the like-failure toast, and a request failure is ignored.
     */
    private void init_like(final String likeFlag) {
        Retrofit retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl("https://www.videoapp.example/api/").build();
        VideoAllApiService apiService = retrofit.create(VideoAllApiService.class);
        Call<ResignBean> call = apiService.likeservice(token, id, tableName, likeFlag);
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    if (likeFlag.equals("1")) {
                        ++like_num;
                        userLikeFlag = "1";
                        likeText.setText(like_num + "");
                        Glide.with(VideActivity.this).load(R.drawable.video_like_select).into(mImageHeart);
                    } else {
                        --like_num;
                        userLikeFlag = "0";
                        likeText.setText(like_num + "");
                        Glide.with(VideActivity.this).load(R.drawable.video_like_un).into(mImageHeart);
                    }
                    TToast.show(VideActivity.this, response.body().getMessage());
                } else {
                    TToast.show(VideActivity.this, "点赞失败");
                }
            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {

            }
        });
    }
}
