/*
 * Shows one picture post full screen: a rotating image banner, the author header, the title, like
 * and view counts, background audio and a paged comment list. A signed-in user can follow the
 * author, like the post or single comments, comment and reply, share through WXShare, send gifts
 * and buy virtual currency through Alipay. onCreate reads the login token from preferences and the
 * post id and table name from the intent, then starts initpicture, init_comment and initTrack.
 * Every request builds its own Retrofit client against the same base URL and handles the reply in
 * an enqueued callback. Those callbacks fill shared fields such as authorId, username, types,
 * userLikeFlag, giftId, tempList and pages, which later click handlers read, so most actions
 * depend on initpicture having answered first. Payments run on worker threads and report back
 * through mHandler, which refreshes the balance shown in the gift popup.
 */
package com.example.leagues.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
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
import androidx.lifecycle.Lifecycle;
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
import com.example.leagues.bean.MirrpicBean;
import com.example.leagues.bean.MmMoney;
import com.example.leagues.bean.MmMoneyRecordBean;
import com.example.leagues.bean.PlBean;
import com.example.leagues.bean.ResignBean;
import com.example.leagues.bean.ShareBean;
import com.example.leagues.bean.TopupBean;
import com.example.leagues.dialog.LoadingDialog;
import com.example.leagues.find.PersonalActivity;
import com.example.leagues.fragment.VideoFragment;
import com.example.leagues.net.FindNewListApiService;
import com.example.leagues.net.GiftApiService;
import com.example.leagues.net.MainApiService;
import com.example.leagues.net.MmMoneyApiService;
import com.example.leagues.net.ShareApiService;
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
import java.io.IOException;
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

public class DyDetailActivity extends AppCompatActivity {
    @BindView(R.id.banner_normal)
    MZBannerView bannerNormal;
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
    @BindView(R.id.img_num)
    TextView imgNum;
    @BindView(R.id.mText_title)
    TextView mTextTitle;
    @BindView(R.id.mText_ping)
    TextView mTextPing;
    @BindView(R.id.mImage_like)
    ImageView mImageLike;
    @BindView(R.id.mText_likenum)
    TextView mTextLikenum;
    @BindView(R.id.mRecyc_photo)
    RecyclerView mRecycPhoto;
    @BindView(R.id.mEdit_commet)
    TextView mEditCommet;
    @BindView(R.id.mImage_gift)
    ImageView mImageGift;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mRela_ping)
    RelativeLayout mRelaPing;
    @BindView(R.id.share)
    RelativeLayout share;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.mNote_login)
    LinearLayout mNoteLogin;
    @BindView(R.id.scroll)
    ScrollBottomScrollView scroll;
    /**
     * Author id copied from initpicture's reply; follow and gift requests send it, so it stays
     * null until that reply has arrived.
     */
    private String authorId;
    /**
     * Login token read from SharedPreferences in onCreate; an empty string means signed out, and
     * each protected click then shows the login popup instead of acting.
     */
    private String token;
    /**
     * The signed-in user's name, read from the "username" preference; it is compared with the
     * author's username to tell whether the post is the user's own.
     */
    private String phone;
    /**
     * The author's username from initpicture's reply; the attention button handler compares it
     * with phone and needs it to be set.
     */
    private String username;
    /**
     * Post id from the intent; sent with every post-level request (detail, comments, likes, gifts,
     * share, view tracking).
     */
    private String id;
    /**
     * Streams opened by urlToBitMap on its worker thread and closed there once the image is
     * decoded.
     */
    private BufferedInputStream bufferedInputStream;
    private InputStream inputStream;
    /**
     * Only the share popup is kept in this field; the gift, top-up, amount and comment popups use
     * local variables.
     */
    private PopupWindow popupWindow;
    /**
     * Price and title views of the top-up popup, assigned in topup before initTop runs, because
     * initTop's callback writes into them; mtext_mm is the balance view of the gift popup.
     */
    private TextView text_mm, text_mm2, text_mm3, text_mm4, text_mm5, mText_money, mText_money2, mText_money3, mText_money4, mText_money5, mtext_mm;
    /**
     * Gift grid and reward list of the gift popup, assigned in showGiftPopup before initGift and
     * initGiftReward are called.
     */
    private RecyclerView mRecyc_gift, mRecyc_gift_list;
    /**
     * Total comment pages reported by the last comment response; scroll-to-bottom loading stops
     * once pageNo reaches it.
     */
    private int pages;
    /**
     * Number of comments requested per page in init_comment.
     */
    private int pageSize = 10;
    /**
     * Number of characters inserted by the most recent edit in the comment box, as reported by
     * onTextChanged.
     */
    private int counts = 0;
    /**
     * The user's like state of the post, "0" for not liked and anything else for liked; set from
     * initpicture and flipped by init_like on success.
     */
    private String userLikeFlag;
    /**
     * Like state of the comment most recently tapped for liking, read from tempList and then
     * overwritten when the toggle succeeds.
     */
    private String usersLikeFlag;
    /**
     * Empty-state view of the gift popup, shown when the reward list comes back empty.
     */
    private LinearLayout mNote_logins;
    /**
     * All comments loaded so far, in page order; each init_comment reply appends to it, and every
     * reload from page 1 clears it first.
     */
    private List<PlBean.ResultBean.RecordsBean> tempList;
    /**
     * Post like count, taken from initpicture and then kept locally: init_like adds or subtracts
     * one instead of refetching it.
     */
    private int like_num;
    /**
     * Created with the activity, given its data source and prepared in initpicture, paused in
     * onPause and released in onDestroy.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Follow state of the author, "0" when not followed; the attention click sends the opposite
     * value and initattention updates it on success.
     */
    private String types;
    /**
     * Gift to send with initgive; initGift presets it to the first gift and a tap in the gift grid
     * replaces it.
     */
    private String giftId;
    /**
     * Shown in onCreate and dismissed by either initpicture callback, so it covers only the first
     * detail load.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Table name from the intent, sent with id in most requests.
     */
    private String tableName;
    /**
     * msg, title, url and image are filled by Share's callback on the main thread and then read by
     * urlToBitMap on its worker thread.
     */
    private String msg;
    private String title;
    private String url;
    private String image;
    private WXShare wxShare;
    /**
     * Chosen share target: 0 calls wxShare.share and any other value calls wxShare.shares.
     */
    private int flag;
    /**
     * Message code that the pay worker threads use when posting their result to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1001;
    /**
     * Trade number of the last top-up order; stored here but not read elsewhere in this class.
     */
    private String tradeNo;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Log.i("Pay", "Pay:" + resultInfo + "resultStatus =" + resultStatus);
                    // TextUtils.equals also accepts a null status and then reports failure instead
                    // of throwing.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        TToast.show(DyDetailActivity.this, "充值成功");
                        // The refreshed balance goes to mtext_mm in the gift popup; top-up is only
                        // reachable from that popup, so the field is set by then.
                        initMoney();
                    } else {
                        TToast.show(DyDetailActivity.this, "充值失败");
                    }
                    break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it.
        setContentView(R.layout.activity_dy_detail);
        new Screen().fullScreen(this, true);
        ButterKnife.bind(this);
        // The dialog stays up until initpicture's callback dismisses it on success or failure.
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setMessage("请稍后");
        mLoadingDialog.show();

        bannerNormal.setDelayedTime(3000);// 自动轮播
        bannerNormal.setDuration(3000); // 翻页时间
        bannerNormal.setIndicatorVisible(true);
        mRecycPhoto.setNestedScrollingEnabled(false);//禁止滑动
        mRecycPhoto.setHasFixedSize(true);//使RecyclerView保持固定的大小

        // getParam returns an Object, so toString gives the stored string; the "" default is what
        // marks a signed-out user.
        token = SharedPreferencesUtils.getParam(this, "token", "").toString();
        phone = SharedPreferencesUtils.getParam(this, "username", "").toString();
        // No fallback if the extras are missing: a null id or tableName is sent to the server as
        // it is.
        id = getIntent().getStringExtra("id");
        tableName = getIntent().getStringExtra("tableName");
        refreshLayout.setNestedScrollingEnabled(true);
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        // Pull-to-refresh restarts paging: page 1, an empty tempList and a fresh request.
        // finishRefresh(1500) closes the header after 1.5 s whatever the network does.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                tempList.clear();
                init_comment();
                refreshLayout.finishRefresh(1500);
            }
        });
        //上拉加载
        scroll.registerOnScrollViewScrollToBottom(new ScrollBottomScrollView.OnScrollBottomListener() {
            @Override
            public void srollToBottom() {
                // Loads the next page only while pages remain. Example: with pages = 3, reaching
                // the bottom moves pageNo from 1 to 2, then to 3, and later scrolls do nothing.
                if (pageNo < pages) {
                    pageNo++;
                    init_comment();
                }
            }
        });
        // Checks run in this order: login, fast double tap, own post, then the follow toggle. The
        // handler reads username and types, which are only filled once initpicture has answered.
        btnAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (token.equals("")) {
                    ToolsUtil.showLoginPopup(DyDetailActivity.this);
                } else {
                    if (ClickHelper.isFastDoubleClick()) {
                        return;
                    }
                    // Following one's own post is refused; the button is also hidden for that case
                    // once the detail arrives.
                    if (username.equals(phone)) {
                        TToast.show(DyDetailActivity.this, "不可给自己关注");
                    } else {
                        // types "0" (not following) sends "1" to follow; any other value sends "0"
                        // to unfollow.
                        if (types.equals("0")) {
                            initattention("1");
                        } else {
                            initattention("0");
                        }
                    }
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // initpicture fills the header and banner; tempList must exist before init_comment because
        // its callback appends to it; initTrack reports the view.
        initpicture();
        tempList = new ArrayList<>();
        init_comment();
        initTrack(id, tableName);
        // Setting the layout manager after init_comment is started still precedes its reply, since
        // Retrofit delivers enqueued callbacks on the main thread after onCreate returns.
        mRecycPhoto.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        //评论
        mRelaPing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (token.equals("")) {
                    ToolsUtil.showLoginPopup(DyDetailActivity.this);
                } else {
                    // An empty parentId makes the comment a top-level one; replies pass the parent
                    // comment's id instead.
                    showPingPopup(DyDetailActivity.this, "");
                }
            }
        });

        //分享
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (token.equals("")) {
                    ToolsUtil.showLoginPopup(DyDetailActivity.this);
                } else {
                    if (ClickHelper.isFastDoubleClick()) {
                        return;
                    }
                    View contentView = LayoutInflater.from(DyDetailActivity.this).inflate(R.layout.pop_share, null);
                    // A full-screen, focusable popup; setClippingEnabled(false) lets it extend
                    // past the screen bounds instead of being clipped.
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
                            // flag is set before Share so urlToBitMap later picks the matching
                            // WXShare method; VideoFragment.flag receives the same value.
                            flag = 0;
                            VideoFragment.flag = 0;
                            Share(id);
                            popupWindow.dismiss();
                        }
                    });

                    share_friends.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            flag = 1;
                            VideoFragment.flag = 1;
                            Share(id);
                            popupWindow.dismiss();
                        }
                    });

                    View root = LayoutInflater.from(DyDetailActivity.this).inflate(R.layout.activity_main, null);
                    popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
                    popupWindow.showAtLocation(root, Gravity.CENTER, 0, 0);

                }
            }
        });
    }

    //分享
    private void Share(String id) {
        // Asks the share endpoint for the text, title, link and image of this post; on success it
        // stores them and fetches the image, while a failed call or unsuccessful reply shares
        // nothing and shows nothing.
        Retrofit build = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl("https://www.app-server.example/api/").build();
        ShareApiService shareApiService = build.create(ShareApiService.class);
        Call<ShareBean> call = shareApiService.shaService(token, id, tableName);
        call.enqueue(new Callback<ShareBean>() {
            @Override
            public void onResponse(Call<ShareBean> call, Response<ShareBean> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    msg = response.body().getResult().getMsg();
                    title = response.body().getResult().getTitle();
                    url = response.body().getResult().getUrl();
                    image = response.body().getResult().getImg();
                    // The image download runs on a new thread because Android forbids network
                    // access on the main thread.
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
     * Downloads the share image, decodes it and passes it with title, msg and url to WXShare; it
     * runs on the thread started in Share.
     */
    private void urlToBitMap(String imageUrl) {
        try {
            URL u = new URL(imageUrl);
            URLConnection connection = u.openConnection();
            // The content length becomes the buffer size; a missing length gives -1, which
            // BufferedInputStream rejects for any size of zero or less, and the exception ends up
            // in the catch below.
            int length = ((HttpURLConnection) connection).getContentLength();
            connection.connect(); // 开启连接
            inputStream = connection.getInputStream(); // 获取图片流数据
            // 初始化 Buffered
            bufferedInputStream = new BufferedInputStream(inputStream, length);
            // 初始化位图
            Bitmap bitmap = BitmapFactory.decodeStream(bufferedInputStream);// 从Stream创建 网络图片
            // Both streams can be closed here because the bitmap has already been fully decoded
            // from them.
            bufferedInputStream.close();
            inputStream.close();
            // decodeStream returns null for data it cannot decode, and then nothing is shared.
            if (bitmap != null) {
                //微信分享
                wxShare = new WXShare(this);
                if (flag == 0) {
                    wxShare.share(title, msg, url, bitmap);
                } else {
                    wxShare.shares(title, msg, url, bitmap);
                }
                // All three callbacks are empty, so the share outcome is ignored.
                wxShare.setListener(new OnResponseListener() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onFail(String error) {

                    }
                });
            }
        } catch (Exception e) {
            // Any failure, from a bad URL to a network or decode error, is only logged; the user
            // sees no message.
            Log.e("保存失败:", e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Sends the token to the friend-share endpoint; the reply body is read into a local and
     * nothing else is done with it.
     */
    private void initfriend() {
        Retrofit build = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl("https://www.app-server.example/api/").build();
        ShareApiService shareApiService = build.create(ShareApiService.class);
        Call<ResignBean> call = shareApiService.sharefriendService(token);
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    ResignBean body = response.body();
                }
            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {

            }
        });
    }

    /**
     * Same as initfriend but against the circle-share endpoint.
     */
    private void initcircle() {
        Retrofit build = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl("https://www.app-server.example/api/").build();
        ShareApiService shareApiService = build.create(ShareApiService.class);
        Call<ResignBean> call = shareApiService.sharecircleService(token);
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    ResignBean body = response.body();
                }
            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {

            }
        });
    }

    //关注
    private void initattention(String type) {
        // Sends "1" to follow or "0" to unfollow the author in authorId.
        Retrofit build = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl("https://www.app-server.example/api/").build();
        VideoApiService videoApiService = build.create(VideoApiService.class);
        Call<ResignBean> call = videoApiService.attentionservice(token, authorId, type);
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                // Only code 200 changes the button; other codes, a null body or a network failure
                // leave the button and types as they were.
                if (response.body() != null && response.body().getCode() == 200) {
                    if (type.equals("1")) {
                        TToast.show(DyDetailActivity.this, "关注成功");
                        btnAttention.setText("已关注");
                        btnAttention.setBackground(getResources().getDrawable(R.drawable.attentioned_border));
                        btnAttention.setTextColor(getResources().getColor(R.color.bluee));
                        // Updating types makes the next tap send the opposite request.
                        types = "1";
                    } else {
                        TToast.show(DyDetailActivity.this, "取消关注");
                        btnAttention.setText("关注");
                        btnAttention.setBackground(getResources().getDrawable(R.drawable.attention_border));
                        btnAttention.setTextColor(getResources().getColor(R.color.white));
                        types = "0";
                    }
                }
            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {

            }
        });
    }

    //礼物
    private void showGiftPopup(Context context) {
        // Builds the gift popup: balance, gift grid, reward list, a give button and a top-up
        // entry.
        View root = LayoutInflater.from(context).inflate(R.layout.pop_gift, null);
        PopupWindow popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setContentView(root);
        RelativeLayout mRela_layout = root.findViewById(R.id.mRela_layout);
        LinearLayout mLinear_topup = root.findViewById(R.id.mLinear_topup);
        LinearLayout mLinear = root.findViewById(R.id.mLinear);
        // These views are stored in fields before initMoney, initGift and initGiftReward run,
        // because their callbacks write into them.
        mRecyc_gift = root.findViewById(R.id.mRecyc_gift);
        mRecyc_gift_list = root.findViewById(R.id.mRecyc_gift_list);
        mtext_mm = root.findViewById(R.id.mtext_mm);
        mNote_logins = root.findViewById(R.id.mNote_login);
        Button gift_btn = root.findViewById(R.id.gift_btn);
        // Tapping the background closes the popup.
        mRela_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

            }
        });

        // The empty listener makes mLinear clickable, so taps on it are consumed there and do
        // nothing.
        mLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        gift_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whichever gift giftId currently holds.
                initgive();
            }
        });
        mLinear_topup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gift popup closes before the top-up popup opens; the top-up background tap
                // brings a new gift popup back.
                popupWindow.dismiss();
                topup();
            }
        });
        // The three requests run in parallel and may answer in any order; each fills only its own
        // views.
        initMoney();
        initGift();
        initGiftReward();
        View rootview = LayoutInflater.from(context).inflate(R.layout.activity_videos, null);
        popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }

    //充值
    private void topup() {
        // Builds the top-up popup with five fixed price tiers and an entry for a custom amount.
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
        RelativeLayout mRela6 = contentView.findViewById(R.id.mRela6);//其他面值
        // Assigned before initTop because its callback writes prices and titles into these views.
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

        // Tapping outside reopens a fresh gift popup, which refetches balance, gifts and rewards,
        // then closes this one.
        mRela_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGiftPopup(DyDetailActivity.this);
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
                // Each tier sends its fixed rule id string to initTopup, which starts an order and
                // payment for that tier.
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
        mRela6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens pop_top for a typed amount.
                pop_top();
            }
        });
        View root = LayoutInflater.from(this).inflate(R.layout.activity_videos, null);
        popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        popupWindow.showAtLocation(root, Gravity.CENTER, 0, 0);
    }

    //自由面值充值
    private void initTopuprule(String nun) {
        // Orders a top-up for the amount typed in pop_top (nun) and, if the order succeeds, pays
        // it in the same way as initTopup.
        Retrofit build = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl("https://www.app-server.example/api/").build();
        MmMoneyApiService mmMoneyApiService = build.create(MmMoneyApiService.class);
        Call<MmMoneyRecordBean> call = mmMoneyApiService.ruleservice(token, nun);
        call.enqueue(new Callback<MmMoneyRecordBean>() {
            @Override
            public void onResponse(Call<MmMoneyRecordBean> call, final Response<MmMoneyRecordBean> response) {
                if (response.body() != null && response.body().isSuccess()) {

                    // Stores the order's trade number.
                    tradeNo = response.body().getResult().getPayPayInfo().getTradeNo();
                }
                // A null body or an unsuccessful reply stops here, so the runnable below only runs
                // with a body it can read.
                if (response.body() == null || !response.body().isSuccess()) {
                    return;
                }
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(DyDetailActivity.this);
                        // payV2 receives the order string from the reply and returns the payment
                        // result map once the payment screen finishes.
                        Map<String, String> result = alipay.payV2(response.body().getResult().getAliPayUrl(), true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        // The result goes to mHandler so the toast and balance refresh happen on
                        // the main thread.
                        mHandler.sendMessage(msg);
                    }
                };

                // 在子线程中发起支付
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

            @Override
            public void onFailure(Call<MmMoneyRecordBean> call, Throwable t) {

            }
        });
    }

    private void pop_top() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_rule, null);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setContentView(contentView);
        EditText edit_summary = contentView.findViewById(R.id.edit_summary);
        Button topup_btn = contentView.findViewById(R.id.topup_btn);
        topup_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only empty input is refused; anything else, spaces included, is sent unchanged
                // and left to the server to check.
                if (edit_summary.getText().length() == 0) {
                    TToast.show(DyDetailActivity.this, "请先输入");
                } else {
                    popupWindow.dismiss();
                    //自由面值充值
                    initTopuprule(edit_summary.getText().toString());
                }
            }
        });
        View root = LayoutInflater.from(this).inflate(R.layout.activity_top_up, null);
        popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        popupWindow.showAtLocation(root, Gravity.CENTER, 0, 0);
    }

    //充值面值
    private void initTop() {
        // Fills the five tiers of the top-up popup; the reply must hold at least five entries,
        // since items 0 to 4 map to tiers 1 to 5.
        Retrofit build = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl("https://www.app-server.example/api/").build();
        MmMoneyApiService mmMoneyApiService = build.create(MmMoneyApiService.class);
        Call<TopupBean> call = mmMoneyApiService.cmoneyservice(token);
        call.enqueue(new Callback<TopupBean>() {
            @Override
            public void onResponse(Call<TopupBean> call, Response<TopupBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    // Prices get a "￥" prefix; a null title shows as "null" because of the string
                    // concatenation.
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

            @Override
            public void onFailure(Call<TopupBean> call, Throwable t) {

            }
        });

    }

    //热币余额
    private void initMoney() {
        // Fetches the virtual currency balance and shows it in the gift popup's mtext_mm.
        Retrofit build = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl("https://www.app-server.example/api/").build();
        MmMoneyApiService mmMoneyApiService = build.create(MmMoneyApiService.class);
        Call<MmMoney> call = mmMoneyApiService.mmmoneylistservice(token);
        call.enqueue(new Callback<MmMoney>() {
            @Override
            public void onResponse(Call<MmMoney> call, Response<MmMoney> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    // Appending "" turns the value into a String, so setText shows it as text; a
                    // bare int would be taken as a resource id.
                    mtext_mm.setText(response.body().getResult().getMmVirtualCurrency() + "");
                }
            }

            @Override
            public void onFailure(Call<MmMoney> call, Throwable t) {

            }
        });
    }

    //打赏
    private void initgive() {
        // Gives the selected gift to authorId for this post; giftId comes from initGift and
        // authorId from initpicture.
        Retrofit build = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl("https://www.app-server.example/api/").build();
        GiftApiService giftApiService = build.create(GiftApiService.class);
        Call<ResignBean> call = giftApiService.GiveGiftservice(token, authorId, giftId, id, tableName);
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                // On 200 the server message is shown, then the balance and reward list are
                // refreshed; any other code shows the server message, and a network failure shows
                // nothing.
                if (response.body() != null && response.body().getCode() == 200) {
                    TToast.show(DyDetailActivity.this, response.body().getMessage());
                    initMoney();
                    initGiftReward();
                } else if (response.body() != null) {
                    TToast.show(DyDetailActivity.this, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {

            }
        });
    }

    //充值
    private void initTopup(String ruleId) {
        // Orders the fixed tier ruleId and, if the order succeeds, pays it on a worker thread with
        // the result posted to mHandler.
        Retrofit build = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl("https://www.app-server.example/api/").build();
        MmMoneyApiService mmMoneyApiService = build.create(MmMoneyApiService.class);
        Call<MmMoneyRecordBean> call = mmMoneyApiService.rulerecordservice(token, ruleId);
        call.enqueue(new Callback<MmMoneyRecordBean>() {
            @Override
            public void onResponse(Call<MmMoneyRecordBean> call, final Response<MmMoneyRecordBean> response) {
                // The trade number is stored; the payment string for PayTask comes from the same
                // reply.
                if (response.body() != null && response.body().isSuccess()) {
                    tradeNo = response.body().getResult().getPayPayInfo().getTradeNo();
                }
                if (response.body() == null || !response.body().isSuccess()) {
                    return;
                }
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(DyDetailActivity.this);
                        Map<String, String> result = alipay.payV2(response.body().getResult().getAliPayUrl(), true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                // 在子线程中发起支付
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

            @Override
            public void onFailure(Call<MmMoneyRecordBean> call, Throwable t) {

            }
        });
    }

    //礼物列表
    private void initGift() {
        // Loads the gift catalogue into a four-column grid and keeps giftId in step with the
        // selection.
        Retrofit build = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl("https://www.app-server.example/api/").build();
        GiftApiService giftApiService = build.create(GiftApiService.class);
        Call<GiftBean> call = giftApiService.Giftservice(token);
        call.enqueue(new Callback<GiftBean>() {
            @Override
            public void onResponse(Call<GiftBean> call, Response<GiftBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    // Presets giftId to the first gift so give works without a tap; this assumes
                    // the list is not empty.
                    giftId = response.body().getResult().get(0).getId();
                    mRecyc_gift.setLayoutManager(new GridLayoutManager(DyDetailActivity.this, 4, RecyclerView.VERTICAL, false));
                    List<GiftBean.ResultBean> result = response.body().getResult();
                    GiftAdapter giftAdapter = new GiftAdapter(DyDetailActivity.this, result);
                    mRecyc_gift.setAdapter(giftAdapter);
                    giftAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // setThisPosition marks the tapped item and notifyDataSetChanged
                            // redraws the grid so the mark moves; giftId follows the tap.
                            giftAdapter.setThisPosition(position);
                            giftAdapter.notifyDataSetChanged();
                            giftId = result.get(position).getId();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<GiftBean> call, Throwable t) {

            }
        });
    }

    //打赏列表
    private void initGiftReward() {
        // Loads the reward list for this post into the gift popup, showing the empty-state view
        // when no reward is returned.
        Retrofit build = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl("https://www.app-server.example/api/").build();
        GiftApiService giftApiService = build.create(GiftApiService.class);
        Call<GiftRewardBean> call = giftApiService.GiftRewardservice(token, id, 10, tableName);
        call.enqueue(new Callback<GiftRewardBean>() {
            @Override
            public void onResponse(Call<GiftRewardBean> call, Response<GiftRewardBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    if (response.body().getResult().size() == 0) {
                        mNote_logins.setVisibility(View.VISIBLE);
                    } else {
                        mNote_logins.setVisibility(View.GONE);
                    }
                    // Each call builds a new layout manager and adapter, so a refresh after giving
                    // replaces the whole list.
                    mRecyc_gift_list.setLayoutManager(new LinearLayoutManager(DyDetailActivity.this, LinearLayoutManager.VERTICAL, false));
                    List<GiftRewardBean.ResultBean> result = response.body().getResult();
                    GiftRewardAdapter giftReward = new GiftRewardAdapter(DyDetailActivity.this, result);
                    mRecyc_gift_list.setAdapter(giftReward);
                }
            }

            @Override
            public void onFailure(Call<GiftRewardBean> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here is what the prepared listener in initpicture relies on to keep audio quiet
        // off screen.
        mediaPlayer.pause();
    }

    /**
     * Loads the post detail and fills the header, audio, banner, like and follow state, and wires
     * the clicks that need those values.
     */
    private void initpicture() {
        Retrofit build = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl("https://www.app-server.example/api/").build();
        VideoAllApiService videoAllApiService = build.create(VideoAllApiService.class);
        Call<MirrpicBean> call = videoAllApiService.picservice(token, id);
        call.enqueue(new Callback<MirrpicBean>() {
            @Override
            public void onResponse(Call<MirrpicBean> call, Response<MirrpicBean> response) {
                // The dialog is dismissed before checking the reply, so it closes whatever the
                // outcome.
                mLoadingDialog.dismiss();
                if (response.body() != null && response.body().isSuccess()) {
                    // authorId is stored first; the follow and gift requests read it later.
                    authorId = response.body().getResult().getAuthorId();
                    try {
                        // An IOException from setDataSource is only printed, and the rest of the
                        // screen is still filled.
                        mediaPlayer.setDataSource(response.body().getResult().getAudioUrl());
                        // a network URL buffers off the main thread; the music starts once it is ready,
                        // unless the screen has been left meanwhile (onPause pauses it)
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                                    mp.start();
                                }
                            }
                        });
                        mediaPlayer.prepareAsync();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Stored for the attention click, which compares it with phone.
                    username = response.body().getResult().getAuthorUsername();
                    RequestOptions options = new RequestOptions();
                    options.placeholder(R.drawable.ic_launcher_background);
                    RequestOptions.circleCropTransform();
                    // The avatar is cropped to fill the view and given a 500-pixel corner radius.
                    options.transforms(new CenterCrop(), new RoundedCorners(500));
                    Glide.with(DyDetailActivity.this)
                            .load(response.body().getResult().getAuthorAvatar())
                            .apply(options)
                            .into(imageHead);

                    mTextAuthor.setText(response.body().getResult().getAuthorName());
                    mTextSee.setText(response.body().getResult().getPageView() + "");
                    //详情图片
                    String img = response.body().getResult().getImg();
                    // img is a comma-separated URL list. Example: "a.jpg,b.jpg,c.jpg" gives three
                    // pages and the counter "1/3".
                    String[] imageUrls = img.split(",");
                    mTextTime.setText(response.body().getResult().getCreateTime() + "");
                    imgNum.setText("1" + "/" + imageUrls.length);
                    // The array is copied into a List because setPages takes a List.
                    final List<String> list = new ArrayList<>();
                    for (int i = 0; i < imageUrls.length; i++) {
                        list.add(imageUrls[i]);
                    }
                    mTextTitle.setText(response.body().getResult().getTitle());
                    // This count is replaced by the total from init_comment when its reply
                    // arrives.
                    mTextPing.setText(response.body().getResult().getCommentNum() + "条评论");
                    like_num = response.body().getResult().getLikeNum();
                    mTextLikenum.setText(like_num + "");

                    // Tapping the avatar opens the author's profile for another user's post and
                    // does nothing for one's own.
                    imageHead.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (token.equals("")) {
                                ToolsUtil.showLoginPopup(DyDetailActivity.this);
                            } else {
                                if (!response.body().getResult().getAuthorUsername().equals(phone)) {
                                    Intent intent = new Intent(DyDetailActivity.this, PersonalActivity.class);
                                    intent.putExtra("authorId", authorId);
                                    startActivity(intent);
                                }
                            }
                        }
                    });

                    //礼物
                    mImageGift.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (token.equals("")) {
                                ToolsUtil.showLoginPopup(DyDetailActivity.this);
                            } else {
                                // Gifts to one's own post are refused; otherwise the gift popup
                                // opens.
                                if (response.body().getResult().getAuthorUsername().equals(phone)) {
                                    TToast.show(DyDetailActivity.this, "不可给自己送礼物");
                                } else {
                                    showGiftPopup(DyDetailActivity.this);
                                }
                            }
                        }
                    });
                    // "0" shows the unliked icon; any other value shows the liked one.
                    userLikeFlag = response.body().getResult().getUserLikeFlag();
                    if (userLikeFlag.equals("0")) {
                        Glide.with(DyDetailActivity.this)
                                .load(R.drawable.ping_unlike)
                                .into(mImageLike);
                    } else {
                        Glide.with(DyDetailActivity.this)
                                .load(R.drawable.ping_like)
                                .into(mImageLike);
                    }

                    // Sends the opposite of the current userLikeFlag, which init_like updates on
                    // success.
                    mImageLike.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (token.equals("")) {
                                ToolsUtil.showLoginPopup(DyDetailActivity.this);
                            } else {
                                if (userLikeFlag.equals("0")) {
                                    init_like("1");
                                } else {
                                    init_like("0");
                                }
                            }
                        }
                    });

                    if (username.equals(phone)) {//自己发布自己看
                        btnAttention.setVisibility(View.GONE);
                    } else {//不是自己发布自己看
                        btnAttention.setVisibility(View.VISIBLE);
                        // "0" gives the unfollowed style and anything else the followed style,
                        // matching what initattention sets later.
                        if (response.body().getResult().getUserAttentionAuthorFlag().equals("0")) {
                            btnAttention.setText("关注");
                            btnAttention.setBackground(getResources().getDrawable(R.drawable.attention_border));
                            btnAttention.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            btnAttention.setText("已关注");
                            btnAttention.setBackground(getResources().getDrawable(R.drawable.attentioned_border));
                            btnAttention.setTextColor(getResources().getColor(R.color.bluee));
                        }
                    }
                    // types is set in both branches, including one's own post where the button is
                    // hidden.
                    types = response.body().getResult().getUserAttentionAuthorFlag();
                    // The creator hands back this one holder instance whenever MZBanner asks for a
                    // holder.
                    final BannerViewHolder bannerViewHolder = new BannerViewHolder();
                    bannerNormal.setPages(list, new MZHolderCreator<BannerViewHolder>() {
                        @Override
                        public BannerViewHolder createViewHolder() {

                            return bannerViewHolder;
                        }
                    });
                    // Starts auto-play with the delay and duration set in onCreate.
                    bannerNormal.start();

                    bannerNormal.addPageChangeLisnter(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Positions are zero-based; the int sum is computed before the string
                            // append. Example: position 2 of three images gives "3/3".
                            imgNum.setText(position + 1 + "" + "/" + imageUrls.length);
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                }

            }

            @Override
            public void onFailure(Call<MirrpicBean> call, Throwable t) {
                // A network failure closes the dialog and shows a toast; nothing is retried.
                mLoadingDialog.dismiss();
                TToast.show(DyDetailActivity.this, "网络未连接");
            }
        });
    }

    /**
     * Opens a comment box with the keyboard up; parentId "" posts a top-level comment, a comment
     * id posts a reply to it.
     */
    @SuppressLint("WrongConstant")
    //评论
    private void showPingPopup(Context context, String parentId) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_ping, null);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setContentView(contentView);
        // The second setSoftInputMode call replaces this value, so SOFT_INPUT_ADJUST_RESIZE is the
        // mode in effect.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        //解决弹出窗口内容被输入法遮挡问题
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        EditText mEdit_text = contentView.findViewById(R.id.mEdit_commet);
        ImageView mImage_send = contentView.findViewById(R.id.mImage_send);
        RelativeLayout mRela_layout = contentView.findViewById(R.id.mRela_layout);
        mEdit_text.setFocusable(true);
        mEdit_text.setFocusableInTouchMode(true);
        // Focus is requested and the keyboard is forced open so the user can type at once.
        mEdit_text.requestFocus();
        mEdit_text.findFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEdit_text, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        mRela_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A background tap closes the box without sending and hides the keyboard.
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
                // count is the number of characters just inserted, not the total length. Example:
                // pasting "hello" gives 5, while deleting gives 0.
                counts = count;
                // The send icon only switches to send_lun; deleting the text does not switch it
                // back.
                if (count > 0) {
                    Glide.with(contentView)
                            .load(R.drawable.send_lun)
                            .into(mImage_send);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mImage_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed text must be non-empty, so "   " is refused, but the untrimmed text is
                // what is sent.
                if (mEdit_text.getText().toString().trim().length() > 0) {
                    init_video(mEdit_text.getText().toString(), parentId);
                    popupWindow.dismiss();
                    hideSoftKeyBoard();
                } else {
                    TToast.show(DyDetailActivity.this, "请先输入");
                }
            }
        });
        View rootview = LayoutInflater.from(context).inflate(R.layout.activity_videos, null);
        popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }

    private void hideSoftKeyBoard() {
        // Sets the activity window's soft input mode to always hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    //评论提交
    private void init_video(String content, String parentId) {
        // Posts the comment or reply for this post; on success the comment list reloads from page
        // 1 so the new entry appears.
        Retrofit build = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl("https://www.app-server.example/api/").build();
        FindNewListApiService findNewListApiService = build.create(FindNewListApiService.class);
        Call<ResignBean> call = findNewListApiService.addpingservice(token, id, content, parentId, tableName);
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    TToast.show(DyDetailActivity.this, "评论成功");
                    // Earlier pages are dropped; only page 1 is loaded again.
                    pageNo = 1;
                    tempList.clear();
                    init_comment();
                } else {
                    // A null body or unsuccessful reply shows the failure toast; a network failure
                    // shows nothing.
                    TToast.show(DyDetailActivity.this, "评论失败");
                }
            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {

            }
        });
    }

    //点赞
    private void init_like(String userLikeFlags) {
        // Sends "1" to like or "0" to unlike the post and updates the icon and count locally on
        // success.
        Retrofit build = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl("https://www.app-server.example/api/").build();
        VideoAllApiService videoAllApiService = build.create(VideoAllApiService.class);
        Call<ResignBean> call = videoAllApiService.likeservice(token, id, tableName, userLikeFlags);
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    if (userLikeFlags.equals("1")) {
                        // Example: like_num 5 and userLikeFlag "0" send "1"; on success the count
                        // shows 6 and the flag becomes "1".
                        like_num++;
                        userLikeFlag = "1";
                        mTextLikenum.setText(like_num + "");
                        Glide.with(DyDetailActivity.this)
                                .load(R.drawable.ping_like)
                                .into(mImageLike);
                    } else {
                        like_num--;
                        userLikeFlag = "0";
                        mTextLikenum.setText(like_num + "");
                        Glide.with(DyDetailActivity.this)
                                .load(R.drawable.ping_unlike)
                                .into(mImageLike);
                    }
                    // The server's message is shown after either change; an unsuccessful reply
                    // shows the failure toast instead.
                    TToast.show(DyDetailActivity.this, response.body().getMessage());

                } else {
                    TToast.show(DyDetailActivity.this, "点赞失败");
                }
            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {

            }
        });
    }

    //浏览量
    public void initTrack(String id, String tableName) {
        // Reports a view of this post; the reply is checked but not otherwise used.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.app-server.example/api/")
                .build();
        MainApiService mainApiService = retrofit.create(MainApiService.class);
        Call<ResignBean> call = mainApiService.mainservice(token, id, tableName);

        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    ResignBean body = response.body();
                }
            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {

            }
        });
    }

    /**
     * Current comment page, starting at 1; scroll-to-bottom advances it, and refresh, a new
     * comment or a comment like reset it to 1.
     */
    private int pageNo = 1;

    //评论列表
    private void init_comment() {
        // Fetches page pageNo of comments, appends it to tempList and rebinds the list with a new
        // adapter and its three click handlers.
        Retrofit build = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl("https://www.app-server.example/api/").build();
        FindNewListApiService findNewListApiService = build.create(FindNewListApiService.class);
        Call<PlBean> call = findNewListApiService.pingservice(token, id, pageNo, pageSize, tableName);
        call.enqueue(new Callback<PlBean>() {
            @Override
            public void onResponse(Call<PlBean> call, Response<PlBean> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    // A total of zero shows the empty placeholder under the post.
                    if (response.body().getResult().getTotal() == 0) {
                        mNoteLogin.setVisibility(View.VISIBLE);
                    } else {
                        mNoteLogin.setVisibility(View.GONE);
                    }
                    // pages bounds scroll loading; the total also replaces the comment count shown
                    // in the header.
                    pages = response.body().getResult().getPages();
                    mTextPing.setText(response.body().getResult().getTotal() + "条评论");

                    List<PlBean.ResultBean.RecordsBean> records = response.body().getResult().getRecords();
                    // Pages accumulate: after pages 1 and 2 of 10 each, tempList holds 20
                    // comments, and the new PlAdapter covers all of them.
                    tempList.addAll(records);
                    PlAdapter plAdapter = new PlAdapter(DyDetailActivity.this, tempList);
                    mRecycPhoto.setAdapter(plAdapter);
                    // Tapping a comment opens the reply box with that comment as parent.
                    plAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            showPingPopup(DyDetailActivity.this, tempList.get(position).getId());
                        }
                    });
                    // The comment like toggle reads the tapped comment's own flag, so each comment
                    // keeps its own state.
                    plAdapter.setOnItemClickListeners(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            usersLikeFlag = tempList.get(position).getUserLikeFlag();
                            Retrofit build = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl("https://www.app-server.example/api/").build();
                            VideoApiService videoApiService = build.create(VideoApiService.class);
                            // "0" sends "1" to like and anything else sends "0" to unlike; only a
                            // 200 reply changes anything.
                            if (usersLikeFlag.equals("0")) {
                                Call<ResignBean> call = videoApiService.likeservice(token, tempList.get(position).getId(), tableName, "1");
                                call.enqueue(new Callback<ResignBean>() {
                                    @Override
                                    public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                                        if (response.body() != null && response.body().getCode() == 200) {
                                            usersLikeFlag = "1";
                                            // After the toggle, the list reloads from page 1 to
                                            // show the new state, so pages loaded further down are
                                            // dropped.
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
                    plAdapter.setOnItem(new PlAdapter.OnItemClickListeners() {
                        @Override
                        public void onItemClick(int position, int position1) {
                            //回复
                            showPingPopup(DyDetailActivity.this, tempList.get(position1).getMmCommentSonVOList().get(position).getId());
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<PlBean> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The banner is paused and the player stopped and released; mediaPlayer cannot be used
        // after release.
        bannerNormal.pause();
        mediaPlayer.stop();
        mediaPlayer.release();
    }

    /**
     * Banner page holder: createView inflates one page and onBind loads the image URL for it.
     */
    public static class BannerViewHolder implements MZViewHolder<String> {
        private ImageView mImageView;
        private RelativeLayout rela;
        private TextView tv;
        private OnItemClickListener onItemClickListener;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            // The image, text and container views are kept in fields for onBind.
            mImageView = view.findViewById(R.id.banner_image);
            tv = view.findViewById(R.id.tv);
            rela = view.findViewById(R.id.rela);
            return view;
        }

        /**
         * Stores the listener that the container click forwards to.
         */
        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        @Override
        public void onBind(Context context, int i, String data) {
            // 数据绑定

            RequestOptions options = new RequestOptions();
            //设置占位图
            options.placeholder(R.drawable.ic_launcher_background);
            RequestOptions.circleCropTransform();
            // Each banner image is cropped to fill and given 20-pixel rounded corners, with a
            // placeholder while it loads.
            options.transforms(new CenterCrop(), new RoundedCorners(20));
            Glide.with(context)
                    .load(data)
                    .apply(options)
                    .into(mImageView);
            rela.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap is forwarded with the page index i only when a listener has been
                    // set; otherwise it is ignored.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(i);
                    }
                }
            });
        }
    }
}
