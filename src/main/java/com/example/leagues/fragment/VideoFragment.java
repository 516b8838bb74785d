/*
 * Shows a vertical feed of server videos that snaps one page at a time, with native ad pages mixed
 * in, and runs the comment, gift, top-up payment and share popups opened from a video page.
 * initvideo wraps the fetched videos in Items and builds ItemAdapter. Ads then arrive through
 * onADLoaded, and AdHandler splices them into the list. A scroll listener starts whichever page
 * snaps into place, reports it through initTrack, and asks for more ads or videos at fixed
 * positions. Popups keep their views and paging state in fragment fields, and later network
 * callbacks read those fields.
 */
package com.example.leagues.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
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
import com.example.leagues.bean.VideosBean;
import com.example.leagues.find.PersonalActivity;
import com.example.leagues.net.FindNewListApiService;
import com.example.leagues.net.GiftApiService;
import com.example.leagues.net.MainApiService;
import com.example.leagues.net.MmMoneyApiService;
import com.example.leagues.net.ShareApiService;
import com.example.leagues.net.StatisticsApiService;
import com.example.leagues.net.VideoApiService;
import com.example.leagues.user.ClickHelper;
import com.example.leagues.user.MyVideoPlay;
import com.example.leagues.user.MyVideoPlayers;
import com.example.leagues.user.OnItemClickListener;
import com.example.leagues.user.OnResponseListener;
import com.example.leagues.user.PayResult;
import com.example.leagues.user.ScrollBottomScrollView;
import com.example.leagues.user.SharedPreferencesUtils;
import com.example.leagues.user.TToast;
import com.example.leagues.user.WXShare;
import com.example.leagues.util.JZMediaExo;
import com.example.leagues.util.ToolsUtil;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Registered as the ad manager's listener in onCreateView, so the ad SDK reports results through
 * onADLoaded and onNoAD below.
 */
public class VideoFragment extends Fragment implements NativeADUnifiedListener {

    /**
     * Log tag used by the ad callbacks and ad-splicing code.
     */
    private final static String TAG = VideoFragment.class.getSimpleName();
    /**
     * Number of ads asked for by each mAdManager.loadData call, which bounds how many ads one
     * AdHandler batch can splice in.
     */
    private static final int AD_COUNT = 2;
    /**
     * Share target chosen in the share popup: the first button sets 0 and the second sets 1.
     * urlToBitMap reads it after its download finishes on a worker thread, picks share or shares
     * from it, and its success callback calls shareCircle only when it is 1.
     */
    public static int flag;
    /**
     * This field and msg, url and title below hold the share payload. Share's response fills them
     * and urlToBitMap reads them on its worker thread, so a newer share overwrites the previous
     * payload.
     */
    private String image;
    private String msg, url, title;
    /**
     * Recreated in urlToBitMap for each downloaded share image.
     */
    private WXShare wxShare;
    private InputStream inputStream;
    private BufferedInputStream bufferedInputStream;
    /**
     * Stays null until an initvideo response reaches the size threshold, and is replaced by a new
     * adapter on each later such response. Ads are requested only after it is set, either right
     * after creation or from the scroll listener.
     */
    private ItemAdapter mAdapter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Kept in a field because the scroll listener passes it to snapHelper.findSnapView to find the
     * settled page.
     */
    LinearLayoutManager layoutManager;
    /**
     * Adapter position of the page last started by the scroll listener. It starts at 0 because
     * onBindViewHolder starts position 0 itself, so the listener skips that page until another one
     * snaps in.
     */
    private int currentPosition = 0;
    /**
     * Holds only the share popup, so its button listeners can dismiss it. The comment, gift and
     * top-up popups use local variables with the same name.
     */
    private PopupWindow popupWindow;
    /**
     * Total comment pages reported by the latest init_comment response. The bottom-scroll listener
     * fetches another page only while pageNo is below it.
     */
    private int pages;
    /**
     * Position of the last ad inserted by AdHandler; each new batch is placed after it. With two
     * ads per batch, the first batch lands at 3 and 7 (count becomes 7), and the next at 10 and 14
     * (count becomes 14).
     */
    private int count = 0;
    /**
     * urlList index at which initvideo starts numbering its Items. It is set to the last index
     * used and reset to 0 on pull-to-refresh.
     */
    private int baseIndex = 0;
    /**
     * Video pages kept between consecutive ads. The AdHandler formula advances 4 positions per ad:
     * these 3 videos plus the ad itself.
     */
    private static final int ITEM_COUNT = 3;
    /**
     * Values of Item.type. getItemViewType returns them, and each selects a layout in
     * onCreateViewHolder and a branch in onBindViewHolder.
     */
    private static final int TYPE_DATA = 0, TYPE_AD = 1;
    /**
     * Every ad delivered by onADLoaded is appended here. The list is created in onCreateView, and
     * onADLoaded checks it for null before using it.
     */
    private List<NativeUnifiedADData> mAds;
    /**
     * Created with the fragment object, so it handles messages on the main thread. onADLoaded
     * routes ad lists through it so the adapter is changed on that thread.
     */
    private Handler mHandler = new AdHandler();
    /**
     * Created only when onCreateView finds a network. Ads are requested through it after each full
     * video load and at every sixth snapped page.
     */
    private NativeUnifiedAD mAdManager;
    /**
     * Login token read once in onCreateView and sent with every request. An empty string makes
     * each action button show the login popup instead of acting.
     */
    private String token;
    /**
     * Device id from shared preferences, sent with the startup statistics call in initStart.
     */
    private String device;
    /**
     * 1-based comment page. It is reset to 1 when a comment popup opens and before every reload
     * after posting or liking.
     */
    private int pageNo = 1;
    /**
     * Comments requested per page by init_comment.
     */
    private int pageSize = 10;
    /**
     * Scratch copy of the like state of the page last bound or tapped. Readers overwrite it before
     * use, and the like callbacks copy the new value back into Item.likeFlag.
     */
    private String userLikeFlag;
    /**
     * Scratch like state of the comment last tapped in the comment list.
     */
    private String usersLikeFlag;
    /**
     * Comment records gathered across pages for the open comment popup. It is replaced when a
     * popup opens and cleared before each reload from page 1.
     */
    private List<PlBean.ResultBean.RecordsBean> tempList;
    /**
     * This field and mNote_login hold views from the most recently opened comment popup, which
     * init_comment's callback fills.
     */
    private RecyclerView mRecyc_photo;
    private LinearLayout mNote_login;
    /**
     * Empty-state view of the most recently opened gift popup, shown by initGiftReward when there
     * are no reward records.
     */
    private LinearLayout mNote_logins;
    /**
     * Gift grid and reward-record list of the latest gift popup, filled by initGift and
     * initGiftReward.
     */
    private RecyclerView mRecyc_gift;
    private RecyclerView mRecyc_gift_list;
    /**
     * Gift sent by initgive. initGift sets it to the first gift of the list and a tap in the grid
     * changes it, so it stays null until a gift list has loaded.
     */
    private String giftId;
    /**
     * Balance label of the latest gift popup, rewritten by initMoney after the popup opens, after
     * a gift is sent and after a successful payment.
     */
    private TextView mtext_mm;
    /**
     * These labels and the mText_money fields below belong to the latest top-up popup. initTop
     * fills them from the first five options of its response.
     */
    private TextView text_mm,   text_mm3, text_mm2,text_mm4, text_mm5;
    private TextView mText_money, mText_money2, mText_money3,mText_money4,mText_money5;
    /**
     * Like count of the tapped page. It is parsed from Item.likenum when the heart is tapped, and
     * the success callback moves it by one.
     */
    private int likeCount;
    /**
     * Every video received since the last refresh, in arrival order. Item(int) reads it by index,
     * and AdHandler inserts an ad only at a position below its size.
     */
    private List<VideosBean.ResultBean> urlList;
    /**
     * Latest batch returned by initvideo's request; it replaces the previous batch each time.
     */
    private List<VideosBean.ResultBean> lis;
    /**
     * Stops each fling on a single page. The scroll listener asks it which view has settled.
     */
    private PagerSnapHelper snapHelper;
    /**
     * Number of characters inserted by the latest edit in the comment box, written by
     * onTextChanged.
     */
    private int counts=0;
    /**
     * Message code onADLoaded uses to hand a batch of ads to AdHandler.
     */
    private static final int MSG_REFRESH_LIST = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.video_frag, container, false);
        // Binds recyclerView and refreshLayout; this must happen before either is used below.
        ButterKnife.bind(this, view);
        // Both reads pass an empty-string default, which the click handlers compare against to
        // decide whether the user is logged in.
        token = SharedPreferencesUtils.getParam(view.getContext(), "token", "").toString();
        device=SharedPreferencesUtils.getParam(view.getContext(),"deviceId","").toString();
        urlList = new ArrayList<VideosBean.ResultBean>();
        lis = new ArrayList<VideosBean.ResultBean>();
        mAds = new ArrayList<>();
        // The current time in milliseconds serves as this session's identification. It is stored
        // in preferences and sent to initStart as tid.
        Date date=new  Date();
        String identification=String.valueOf(date.getTime());
        SharedPreferencesUtils.setParam(view.getContext(),"identification",identification);
        // The same instant is formatted in the device's default time zone with 24-hour clock and
        // second precision, and sent as useTime.
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = simpleDateFormat.format(date);
        // Server and ad setup happens only with an available network. Without one the list stays
        // empty and only a toast appears, though pull-to-refresh is still wired below and can load
        // the feed later.
        if (isNetworkConnected(getActivity())) {
            // Passing this fragment as the listener routes ad results to onADLoaded and onNoAD.
            mAdManager = new NativeUnifiedAD(getActivity(), "YOUR_AD_POSITION_ID", this);

            // Duration limits and play policy come from extras on the host activity's intent. The
            // durations default to 0 when the extras are absent.
            mAdManager.setMinVideoDuration(getMinVideoDuration());
            mAdManager.setMaxVideoDuration(getMaxVideoDuration());
            mAdManager.setVideoPlayPolicy(getVideoPlayPolicy(getActivity().getIntent(), getActivity()));
            // Passes 1 to the ad manager's video container render setting.
            mAdManager.setVideoADContainerRender(1);
            // The snap helper and layout manager must exist before initvideo's callback sets an
            // adapter and before the scroll listener calls findSnapView.
            snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(recyclerView);
            layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            // Loads videos asynchronously. The adapter and the first ad request follow in its
            // callback, not here.
            initvideo();
            // Attaches the scroll listener that starts the snapped video and triggers further
            // loads.
            addListener();
            // Sends the startup statistics record with the time string and identification built
            // above.
            initStart(time, identification);

        } else {
            TToast.show(getActivity(), "网络未连接");
        }
        // Lets the list's nested scrolling reach the refresh layout, so pulling down at the top of
        // the feed shows the header.
        refreshLayout.setNestedScrollingEnabled(true);
        refreshLayout.setRefreshHeader(new WaterDropHeader(getActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing urlList and baseIndex makes the new batch's Item indices start at 0
                // again. initvideo then builds a new adapter instead of appending to the old one.
                if (isNetworkConnected(getActivity())) {
                    urlList.clear();
                    baseIndex = 0;
                    initvideo();
                } else {
                    TToast.show(getActivity(), "网络未连接");
                }
                // Closes the header after 1500 ms regardless of whether the request has finished
                // or succeeded.
                refreshLayout.finishRefresh(1500);
            }
        });

        return view;
    }

    /**
     * Reads the host activity's intent with a default of 0, so it needs the fragment to be
     * attached.
     */
    private int getMinVideoDuration() {
        return getActivity().getIntent().getIntExtra("minVideoDuration", 0);
    }

    private int getMaxVideoDuration() {
        return getActivity().getIntent().getIntExtra("maxVideoDuration", 0);
    }

    /**
     * Handles MSG_REFRESH_LIST on the main thread by splicing a batch of ads between video pages
     * and rebinding the whole list.
     */
    private class AdHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH_LIST:
                    // msg.obj is the list onADLoaded received from the ad SDK.
                    List<NativeUnifiedADData> data = (List<NativeUnifiedADData>) msg.obj;
                    if (data.size() != 0) {
                        for (int i = 0; i < data.size(); i++) {
                            mAdapter.addItem(new Item(i));
                        }
                    }
                    if (data != null && data.size() > 0 && mAdapter != null) {
                        for (int i = 0; i < data.size(); i++) {
                            // Each ad goes four slots after the previous one: count + 3 + 4*i.
                            // With count 0 and two ads, i=0 gives 3 and i=1 gives 7. After the
                            // insert at 3 shifts later items down, slot 7 still leaves three
                            // videos between the ads.
                            int position = count + ITEM_COUNT + ITEM_COUNT * i + i;
                            // The last ad's slot becomes count, so the next batch is placed after
                            // this one even when a slot was skipped.
                            if (i == data.size() - 1) {
                                count = position;
                            }
                            // An ad whose slot lies beyond the videos received is dropped, while
                            // count has still advanced.
                            if (position < urlList.size()) {
                                // addItemToPosition also ignores slots outside mData, so a slot
                                // equal to the list size is not appended.
                                mAdapter.addItemToPosition(new Item(data.get(i)), position);
                                Log.d(TAG, i + ": eCPMLevel = " + data.get(i).getECPMLevel() + " , videoDuration = " + data.get(i).getVideoDuration() + "M" + position);
                            }

                        }
                    }
                    // Items were inserted at several positions, so the whole list is rebound
                    // rather than notified item by item.
                    mAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The ad SDK calls this with a loaded batch. The list goes to AdHandler in a message so that
     * the adapter changes on AdHandler's thread.
     */
    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        if (this.mAds != null) {
            mAds.addAll(list);
            Message msg = mHandler.obtainMessage(MSG_REFRESH_LIST, list);
            mHandler.sendMessage(msg);
        }
    }

    @Override
    public void onNoAD(AdError error) {
        Log.d(TAG, String.format("onNoAd error code: %d, error msg: %s", error.getErrorCode(),
                error.getErrorMsg()));

    }

    /**
     * item参数
     */
    private class Item {
        public int position;
        public String title;
        public String pingnum;
        public String id;
        public String tablename;
        public int type;
        public String videoUri;
        public String imageUri;
        public String likenum;
        public String author;
        public String videoimg;
        public String authorId;
        public String userLikeFlag;
        public String likeFlag;
        public String attentionType;
        public NativeUnifiedADData ad;


        /**
         * 视频item
         *
         * @param i
         */
        public Item(int i) {
            type = TYPE_DATA;
            title = urlList.get(i).getTitle() + "";
            videoUri = urlList.get(i).getVideoUrl();
            imageUri = urlList.get(i).getAvatar();
            likenum = urlList.get(i).getStar() + "";
            pingnum = urlList.get(i).getCommentNum() + "";
            author = urlList.get(i).getAuthorName();
            id = urlList.get(i).getId();
            videoimg = urlList.get(i).getVideoImgUrl() + "";
            authorId = urlList.get(i).getAuthorId();
            tablename = urlList.get(i).getTableName();
            userLikeFlag = urlList.get(i).getLikeType();
            // likeFlag starts equal to userLikeFlag. The like callbacks later update only
            // likeFlag, and the heart listener reads both.
            likeFlag = userLikeFlag;
            attentionType = urlList.get(i).getAttentionType();
        }

        /**
         * Sets only type and ad; every video field stays null, so an ad Item must be bound through
         * the TYPE_AD branch.
         */
        public Item(NativeUnifiedADData ad) {
            type = TYPE_AD;
            this.ad = ad;
        }
    }

    /**
     * adapter
     */
    class ItemAdapter extends RecyclerView.Adapter<ItemHolder> {

        /**
         * Message code used by the payment threads when they post a result to mHandler.
         */
        private static final int SDK_PAY_FLAG = 1001;

        // 处理支付结果
        private Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == SDK_PAY_FLAG) {
                    // msg.obj is the result map returned by PayTask.payV2 on the payment thread.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Log.i("Pay", "Pay:" + resultInfo + "resultStatus =" + resultStatus);
                    // Only status "9000" is treated as success. In that case the balance is
                    // reloaded into the gift popup's label; any other status shows the failure
                    // toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        TToast.show(getActivity(), "充值成功");
                        initMoney();
                    } else {
                        TToast.show(getActivity(), "充值失败");
                    }
                }
            }
        };
        /**
         * The list passed to the constructor is used directly. Inserts through addItem and
         * addItemToPosition change the caller's list too.
         */
        private List<Item> mData;
        private Context mContext;


        /**
         * The raw List parameter accepts any element type, so callers must fill it with Item
         * objects only; initvideo passes a List<Object> of Items.
         */
        public ItemAdapter(Context context, List data) {
            this.mContext = context;
            this.mData = data;
        }

        /**
         * The scroll listener uses this to look up the id and table name of the snapped page for
         * initTrack.
         */
        public Item getItem(int pos) {
            return mData.get(pos);
        }

        /**
         * Appends without notifying; AdHandler calls notifyDataSetChanged afterwards.
         */
        public void addItem(Item item) {
            mData.add(item);
        }

        /**
         * Accepts 0 up to size-1 and ignores anything else, including pos == size. An insert can
         * therefore never append at the end, and it also does not notify.
         */
        public void addItemToPosition(Item item, int pos) {
            if (pos >= 0 && pos < mData.size()) {
                mData.add(pos, item);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The Item's own type decides the view type, so ad and video pages get their own
            // layouts.
            return mData.get(position).type;
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            switch (viewType) {
                case TYPE_DATA:
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_page2, parent, false);
                    break;
                case TYPE_AD:
                    view = LayoutInflater.from(mContext).inflate(R.layout.activity_native_unified_ad_full_screen, parent, false);
                    break;
                default:
                    break;
            }
            return new ItemHolder(view, viewType);
        }

        /**
         * 绑定数据，设置监听
         *
         * @param holder
         * @param position
         */
        @Override
        public void onBindViewHolder(ItemHolder holder, final int position) {
            int itemViewType = getItemViewType(position);
            switch (itemViewType) {
                case TYPE_DATA:

                    // Items from the mm_video table are played through the JZMediaExo engine
                    // class; all others use the player's default setup.
                    if (mData.get(position).tablename.equals("mm_video")) {
                        // The thumbnail is loaded into the player's own thumbImageView before
                        // setUp.
                        Glide.with(getActivity()).load(mData.get(position).videoimg).into(holder.mp_video.thumbImageView); //设置自定义缩略图ImageView
                        holder.mp_video.setUp(mData.get(position).videoUri, "ss", 0, JZMediaExo.class);
                    } else {
                        Glide.with(getActivity()).load(mData.get(position).videoimg).into(holder.mp_video.thumbImageView); //设置自定义缩略图ImageView
                        holder.mp_video.setUp(mData.get(position).videoUri, "", 0);
                    }

                    // Placeholder avatar while loading. Center-crop followed by 500 px rounded
                    // corners gives a round avatar wherever 500 is at least half the image's side.
                    RequestOptions option = new RequestOptions();
                    option.placeholder(R.drawable.ic_launcher_background);
                    RequestOptions.circleCropTransform();
                    option.transforms(new CenterCrop(), new RoundedCorners(500));
                    Glide.with(mContext).load(mData.get(position).imageUri).apply(option).into(holder.mImage_head);
                    holder.like_text.setText(mData.get(position).likenum);
                    holder.ping_text.setText(mData.get(position).pingnum);
                    holder.mText_title.setText(mData.get(position).title);
                    // Author name is shown with an "@" prefix.
                    holder.mText_Author.setText("@" + mData.get(position).author);
                    // Copies this page's like state into the shared scratch field before the heart
                    // icon is chosen from it.
                    userLikeFlag = mData.get(position).likeFlag;
                    // attentionType "0" shows the follow button; any other value hides it.
                    if (mData.get(position).attentionType.equals("0")) {
                        holder.mImage_guan.setVisibility(View.VISIBLE);
                    } else {
                        holder.mImage_guan.setVisibility(View.GONE);
                    }

                    // likeFlag "0" shows the empty heart; any other value shows the selected
                    // heart.
                    if (userLikeFlag.equals("0")) {
                        Glide.with(getActivity()).load(R.drawable.video_like_un).into(holder.mImage_heart);

                    } else {
                        Glide.with(getActivity()).load(R.drawable.video_like_select).into(holder.mImage_heart);

                    }
                    // Position 0 is started here because the scroll listener starts a page only
                    // when the snapped position differs from currentPosition, which begins at 0.
                    if (position == 0) {
                        holder.mp_video.startVideo();//自动播放第一个
                        initTrack(mData.get(0).id, mData.get(0).tablename);
                    }


                    // Logged-in users open PersonalActivity for this page's author. The feed's
                    // playback is paused first.
                    holder.mImage_head.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (token.equals("")){
                                ToolsUtil.showLoginPopup(getContext());
                            }else {
                                // Repeated taps within ClickHelper's double-click window are
                                // ignored. The same guard protects every action button below.
                                if (ClickHelper.isFastDoubleClick()) {
                                    return;
                                }
                                MyVideoPlayers.goOnPlayOnPause();//进入个人界面自动暂停上个界面视频
                                Intent intent=new Intent(getContext(), PersonalActivity.class);
                                intent.putExtra("authorId",mData.get(position).authorId);
                                startActivity(intent);
                            }


                        }
                    });
                    // Sends a follow request for this page's author and hides the button at once,
                    // without waiting for the response.
                    holder.mImage_guan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (token.equals("")){
                                ToolsUtil.showLoginPopup(getContext());
                            }else {
                                if (ClickHelper.isFastDoubleClick()) {
                                    return;
                                }
                                initattention(mData.get(position).authorId);
                                holder.mImage_guan.setVisibility(View.GONE);
                            }


                        }
                    });
                    // Opens the comment list popup for this video. It needs no login to view;
                    // writing a comment does.
                    holder.mImage_ping.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.pop_pinglun, null);
                            // Passing focusable true lets the popup take key events, including
                            // back presses, and give focus to its views.
                            PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

                            popupWindow.setContentView(inflate);
                            // Pans the popup when the keyboard opens instead of resizing it.
                            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                            // Each comment popup starts a fresh record list at page 1, so comments
                            // of a previously opened video do not carry over.
                            tempList = new ArrayList<>();
                            pageNo = 1;
                            RelativeLayout mRela_layout = inflate.findViewById(R.id.mRela_layout);
                            LinearLayout mLinear = inflate.findViewById(R.id.mLinear);
                            ScrollBottomScrollView scroll = inflate.findViewById(R.id.scroll);
                            RelativeLayout mRela_ping = inflate.findViewById(R.id.mRela_ping);
                            // Writes a top-level comment: the parentId passed to showPingPopup is
                            // the empty string.
                            mRela_ping.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (token.equals("")){
                                        ToolsUtil.showLoginPopup(getContext());
                                    }else {
                                        if (ClickHelper.isFastDoubleClick()) {
                                            return;
                                        }
                                        showPingPopup(getActivity(), mData.get(position).id, mData.get(position).tablename, "", position);
                                    }

                                }
                            });

                            // Tapping the dimmed backdrop closes the popup.
                            mRela_layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    popupWindow.dismiss();
                                }
                            });


                            // An empty click listener makes the panel consume its own taps, so
                            // they do not reach the backdrop and close the popup. The gift and
                            // top-up popups do the same.
                            mLinear.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                            // Stores this popup's list and empty-state views in fragment fields,
                            // where init_comment's callback finds them.
                            mRecyc_photo = inflate.findViewById(R.id.mRecyc_photo);
                            mNote_login = inflate.findViewById(R.id.mNote_login);
                            // At the bottom of the scroll view, fetch the next page while one
                            // remains, for example pages 2 and 3 when pages is 3. The results are
                            // appended to tempList.
                            scroll.registerOnScrollViewScrollToBottom(new ScrollBottomScrollView.OnScrollBottomListener() {
                                @Override
                                public void srollToBottom() {
                                    if (pageNo < pages) {
                                        pageNo++;
                                        init_comment(mData.get(position).id, mData.get(position).tablename, position);
                                    } else {
                                        return;
                                    }
                                }
                            });
                            // Loads page 1. Its callback runs after this click handler returns, so
                            // the layout manager set on the next line is already in place.
                            init_comment(mData.get(position).id, mData.get(position).tablename, position);
                            mRecyc_photo.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

                            View rootview = LayoutInflater.from(getContext()).inflate(R.layout.activity_videos, null);
                            popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
                            // Shown full screen and centred, using the shared slide animation
                            // style.
                            popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
                        }
                    });

                    /**
                     * 点赞
                     */
                    holder.mImage_heart.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (token.equals("")){
                                ToolsUtil.showLoginPopup(getContext());
                            }else {
                                if (ClickHelper.isFastDoubleClick()) {
                                    return;
                                }
                                // likenum must hold a decimal integer, for example "12", for this
                                // parse to work.
                                likeCount = Integer.valueOf(mData.get(position).likenum);
                                userLikeFlag = mData.get(position).likeFlag;
                                // Both branches of this test build the same request. The action
                                // depends on likeFlag: "0" sends "1" to like, and anything else
                                // sends "0" to unlike.
                                if (mData.get(position).userLikeFlag.equals("0")) {
                                    Retrofit retrofit = new Retrofit.Builder()
                                            .addConverterFactory(GsonConverterFactory.create())//设置数据解析器
                                            .baseUrl("https://api.leagues.example/api/")
                                            .build();
                                    VideoApiService videoApiService = retrofit.create(VideoApiService.class);
                                    if (userLikeFlag.equals("0")) {

                                        Call<ResignBean> call = videoApiService.vdservice(token, mData.get(position).id, mData.get(position).tablename, "1");
                                        call.enqueue(new Callback<ResignBean>() {
                                            @Override
                                            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                                                // On success the Item and this holder's views are
                                                // updated directly, without notifying the adapter.
                                                // For example, 12 likes becomes 13 and likeFlag
                                                // becomes "1".
                                                if (response.body() != null && response.body().getCode() == 200) {
                                                    likeCount++;
                                                    userLikeFlag = "1";
                                                    mData.get(position).likeFlag = userLikeFlag;
                                                    mData.get(position).likenum = likeCount + "";

                                                    Glide.with(getContext()).load(R.drawable.video_like_select).into(holder.mImage_heart);
                                                    holder.like_text.setText(likeCount + "");
                                                }

                                            }

                                            // A failed request changes nothing, so the heart and
                                            // count stay as they were.
                                            @Override
                                            public void onFailure(Call<ResignBean> call, Throwable t) {

                                            }
                                        });
                                    } else {

                                        Call<ResignBean> call = videoApiService.vdservice(token, mData.get(position).id, mData.get(position).tablename, "0");
                                        call.enqueue(new Callback<ResignBean>() {
                                            @Override
                                            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                                                // On an unlike success the count drops by one, for
                                                // example 13 to 12, and likeFlag becomes "0".
                                                if (response.body() != null && response.body().getCode() == 200) {
                                                    likeCount--;
                                                    userLikeFlag = "0";
                                                    mData.get(position).likeFlag = userLikeFlag;
                                                    mData.get(position).likenum = likeCount + "";
                                                    Glide.with(getContext()).load(R.drawable.video_like_un).into(holder.mImage_heart);
                                                    holder.like_text.setText(likeCount + "");
                                                }


                                            }

                                            @Override
                                            public void onFailure(Call<ResignBean> call, Throwable t) {

                                            }
                                        });
                                    }


                                } else {
                                    Retrofit retrofit = new Retrofit.Builder()
                                            .addConverterFactory(GsonConverterFactory.create())//设置数据解析器
                                            .baseUrl("https://api.leagues.example/api/")
                                            .build();
                                    VideoApiService videoApiService = retrofit.create(VideoApiService.class);
                                    if (userLikeFlag.equals("0")) {

                                        Call<ResignBean> call = videoApiService.vdservice(token, mData.get(position).id, mData.get(position).tablename, "1");
                                        call.enqueue(new Callback<ResignBean>() {
                                            @Override
                                            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                                                if (response.body() != null && response.body().getCode() == 200) {
                                                    likeCount++;
                                                    userLikeFlag = "1";
                                                    mData.get(position).likeFlag = userLikeFlag;
                                                    mData.get(position).likenum = likeCount + "";
                                                    Glide.with(getContext()).load(R.drawable.video_like_select).into(holder.mImage_heart);
                                                    holder.like_text.setText(likeCount + "");
                                                }

                                            }

                                            @Override
                                            public void onFailure(Call<ResignBean> call, Throwable t) {

                                            }
                                        });
                                    } else {

                                        Call<ResignBean> call = videoApiService.vdservice(token, mData.get(position).id, mData.get(position).tablename, "0");
                                        call.enqueue(new Callback<ResignBean>() {
                                            @Override
                                            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                                                if (response.body() != null && response.body().getCode() == 200) {
                                                    likeCount--;
                                                    userLikeFlag = "0";
                                                    mData.get(position).likeFlag = userLikeFlag;
                                                    mData.get(position).likenum = likeCount + "";
                                                    Glide.with(getContext()).load(R.drawable.video_like_un).into(holder.mImage_heart);
                                                    holder.like_text.setText(likeCount + "");
                                                }

                                            }

                                            @Override
                                            public void onFailure(Call<ResignBean> call, Throwable t) {

                                            }
                                        });
                                    }

                                }

                            }

                        }
                    });
                    // Opens the gift popup for this page's author and video. A login is required.
                    holder.mImage_gift.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (token.equals("")){
                                ToolsUtil.showLoginPopup(getContext());
                            }else {
                                if (ClickHelper.isFastDoubleClick()) {
                                    return;
                                }
                                showGiftPopup(getContext(), mData.get(position).authorId, mData.get(position).id, mData.get(position).tablename);
                            }

                        }
                    });
                    // Opens the share popup. Each share button sets flag before calling Share, and
                    // urlToBitMap reads flag later to pick the share call.
                    holder.share_video.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (token.equals("")){
                                ToolsUtil.showLoginPopup(getContext());
                            }else {
                                if (ClickHelper.isFastDoubleClick()) {
                                    return;
                                }
                                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.pop_share, null);
                                // Assigned to the field so the button listeners created below can
                                // dismiss this popup.
                                popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                                popupWindow.setContentView(inflate);
                                // With clipping disabled, the popup window can extend beyond the
                                // screen bounds.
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
                                        flag = 0;
                                        Share(mData.get(position).id, mData.get(position).tablename);
                                        popupWindow.dismiss();
                                    }
                                });
                                share_friends.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        flag = 1;
                                        Share(mData.get(position).id, mData.get(position).tablename);
                                        popupWindow.dismiss();
                                    }
                                });


                                View rootview = LayoutInflater.from(getActivity()).inflate(R.layout.activity_main, null);
                                popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
                                popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
                            }

                        }
                    });
                    break;

                // Ad pages are filled by initADItemView; none of the video listeners above are
                // attached to them.
                case TYPE_AD:

                    initADItemView(position, holder);
                    break;
            }
        }

        /**
         * Sends a follow request for the author with "1" as the third argument. On a 200 response
         * the server's message is shown; a failure is silent.
         */
        private void initattention(String authorId) {
            Retrofit retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())//设置数据解析器
                    .baseUrl("https://api.leagues.example/api/")
                    .build();
            VideoApiService videoApiService = retrofit.create(VideoApiService.class);
            Call<ResignBean> call = videoApiService.attentionservice(token,authorId,"1");
            call.enqueue(new Callback<ResignBean>() {
                @Override
                public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                    if (response.body() !=null&&response.body().getCode()==200){

                        TToast.show(getActivity(),response.body().getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ResignBean> call, Throwable t) {

                }
            });
        }

        /**
         * 评论内容的列表
         *
         * @param id
         * @param tableName
         * @param position
         */

        private void init_comment(String id, String tableName, int position) {
            Retrofit retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())//设置数据解析器
                    .baseUrl("https://api.leagues.example/api/")
                    .build();
            FindNewListApiService findNewListApiService = retrofit.create(FindNewListApiService.class);
            Call<PlBean> call = findNewListApiService.pingservice(token, id, pageNo, pageSize, tableName);
            call.enqueue(new Callback<PlBean>() {


                @Override
                public void onResponse(Call<PlBean> call, Response<PlBean> response) {
                    if (response.body() != null && response.body().isSuccess()) {
                        // pages is refreshed from every response, so the bottom-scroll listener
                        // always compares against the latest total.
                        pages = response.body().getResult().getPages();
                        // A total of 0 shows the empty-state note; otherwise the note is hidden
                        // and the records are shown.
                        if (response.body().getResult().getTotal() == 0) {
                            mNote_login.setVisibility(View.VISIBLE);
                        } else {
                            mNote_login.setVisibility(View.GONE);
                            List<PlBean.ResultBean.RecordsBean> records = response.body().getResult().getRecords();
                            tempList.addAll(records);


                            // A new adapter is built over the whole accumulated list on every
                            // page.
                            PlAdapter plAdapter = new PlAdapter(getActivity(), tempList);
                            mRecyc_photo.setAdapter(plAdapter);
                            // Tapping a comment opens the writer with that comment's id as
                            // parentId, making the new comment a reply to it.
                            plAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(int pos) {


                                    showPingPopup(getActivity(), id, tableName, tempList.get(pos).getId(), position);
                                }
                            });

                            // Tapping a comment's like control sends "1" when its flag is "0", and
                            // "0" otherwise. After success it reloads from page 1 so the list
                            // shows the server's new count.
                            plAdapter.setOnItemClickListeners(new OnItemClickListener() {
                                @Override
                                public void onItemClick(int pos) {
                                    usersLikeFlag = tempList.get(pos).getUserLikeFlag();
                                    Retrofit retrofit = new Retrofit.Builder()
                                            .addConverterFactory(GsonConverterFactory.create())//设置数据解析器
                                            .baseUrl("https://api.leagues.example/api/")
                                            .build();
                                    VideoApiService videoApiService = retrofit.create(VideoApiService.class);
                                    if (usersLikeFlag.equals("0")) {

                                        Call<ResignBean> call = videoApiService.likeservice(token, tempList.get(pos).getId(), tableName, "1");
                                        call.enqueue(new Callback<ResignBean>() {
                                            @Override
                                            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                                                if (response.body() != null && response.body().getCode() == 200) {
                                                    usersLikeFlag = "1";
                                                    // tempList is cleared before the reload, because
                                                    // init_comment appends rather than replaces.
                                                    pageNo = 1;
                                                    tempList.clear();
                                                    init_comment(id, tableName, position);
                                                }

                                            }

                                            @Override
                                            public void onFailure(Call<ResignBean> call, Throwable t) {

                                            }
                                        });
                                    } else {

                                        Call<ResignBean> call = videoApiService.likeservice(token, tempList.get(pos).getId(), tableName, "0");
                                        call.enqueue(new Callback<ResignBean>() {
                                            @Override
                                            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                                                if (response.body() != null && response.body().getCode() == 200) {
                                                    usersLikeFlag = "0";
                                                    pageNo = 1;
                                                    tempList.clear();
                                                    init_comment(id, tableName, position);
                                                }


                                            }

                                            @Override
                                            public void onFailure(Call<ResignBean> call, Throwable t) {

                                            }
                                        });
                                    }


                                }
                            });
                            // For a tap on a nested reply, pos1 indexes the top-level comment in
                            // tempList and pos indexes the reply inside its child list. That
                            // reply's id becomes the parent.
                            plAdapter.setOnItem(new PlAdapter.OnItemClickListeners() {
                                @Override
                                public void onItemClick(int pos, int pos1) {

                                    //回复评论的id
                                    showPingPopup(getActivity(), id, tableName, tempList.get(pos1).getMmCommentSonVOList().get(pos).getId(), position);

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
         * 给评论的弹出界面
         *
         * @param context
         * @param id
         * @param parentId
         * @param tableName
         */

        @SuppressLint("WrongConstant")
        private void showPingPopup(Context context, String id, String tableName, String parentId, int position) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.pop_ping, null);
            PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

            popupWindow.setContentView(inflate);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            // Resizes the popup so the input row sits above the keyboard.
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            EditText mEdit_text = inflate.findViewById(R.id.mEdit_commet);
            ImageView mImage_send = inflate.findViewById(R.id.mImage_send);
            RelativeLayout relativeLayout = inflate.findViewById(R.id.mRela_layout);
            mEdit_text.setFocusable(true);
            mEdit_text.setFocusableInTouchMode(true);
            // Focuses the input and opens the keyboard, so the user can type at once.
            mEdit_text.requestFocus();
            mEdit_text.findFocus();
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

            inputManager.showSoftInput(mEdit_text, InputMethodManager.SHOW_FORCED);
            inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            // Tapping the backdrop closes the writer and requests that the keyboard be hidden.
            relativeLayout.setOnClickListener(new View.OnClickListener() {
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
                    // i2 is the number of characters just inserted. Any insertion switches the
                    // send icon to its active image.
                    counts = i2;
                    if (i2 > 0) {
                        Glide.with(inflate).load(R.drawable.send_lun).into(mImage_send);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            mImage_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Only text that is non-empty after trimming is sent, but the untrimmed text
                    // is what gets posted.
                    if (mEdit_text.getText().toString().trim().length() > 0) {
                        // The writer closes right after the request is queued. init_video shows
                        // the result as a toast and reloads the list.
                        init_video(mEdit_text.getText().toString(), id, tableName, parentId, position);
                        popupWindow.dismiss();
                        hideSoftKeyBoard();
                    } else {
                        TToast.show(getActivity(), "请先输入");
                    }


                }
            });


            View rootview = LayoutInflater.from(context).inflate(R.layout.activity_videos, null);
            popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
            popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        }

        /**
         * Sets the activity window's soft-input state to always hidden. This changes the activity
         * window, not the popup.
         */
        private void hideSoftKeyBoard() {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }

        /**
         * 礼物弹出界面
         */
        private void showGiftPopup(Context context, String authID, String id, String tableName) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.pop_gift, null);
            PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

            popupWindow.setContentView(inflate);

            RelativeLayout mRela_layout = inflate.findViewById(R.id.mRela_layout);
            LinearLayout mLinear_topup = inflate.findViewById(R.id.mLinear_topup);
            LinearLayout mLinear = inflate.findViewById(R.id.mLinear);
            mRecyc_gift = inflate.findViewById(R.id.mRecyc_gift);
            mRecyc_gift_list = inflate.findViewById(R.id.mRecyc_gift_list);
            mtext_mm = inflate.findViewById(R.id.mtext_mm);
            mNote_logins = inflate.findViewById(R.id.mNote_login);
            Button gift_btn = inflate.findViewById(R.id.gift_btn);

            mRela_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });

            mLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            // Sends the gift currently held in giftId to the author. It does nothing visible until
            // the response arrives.
            gift_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initgive(authID, id, tableName);


                }
            });

            // Closes the gift popup and opens the top-up popup. Leaving top-up reopens a fresh
            // gift popup, which reloads its data.
            mLinear_topup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    topup(authID, id, tableName);
                }
            });
            // These requests run in parallel; each callback writes only its own views.
            initMoney();
            initGift();
            initGiftReward(id, tableName);
            View rootview = LayoutInflater.from(context).inflate(R.layout.activity_videos, null);
            popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
            popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        }

        /**
         * 充值界面
         */
        private void topup(String authID, String id, String tableName) {
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.pop_top_uo, null);
            PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

            popupWindow.setContentView(inflate);
            RelativeLayout mRela_layout = inflate.findViewById(R.id.mRela_layout);
            LinearLayout mLinear = inflate.findViewById(R.id.mLinear);
            RelativeLayout mRela1 = inflate.findViewById(R.id.mRela1);
            RelativeLayout mRela2 = inflate.findViewById(R.id.mRela2);
            RelativeLayout mRela3 = inflate.findViewById(R.id.mRela3);
            RelativeLayout mRela4 = inflate.findViewById(R.id.mRela4);
            RelativeLayout mRela5 = inflate.findViewById(R.id.mRela5);
            RelativeLayout mRela6 = inflate.findViewById(R.id.mRela6);
            text_mm = inflate.findViewById(R.id.text_mm);
            text_mm2 = inflate.findViewById(R.id.text_mm2);
            text_mm3 = inflate.findViewById(R.id.text_mm3);
            text_mm4 = inflate.findViewById(R.id.text_mm4);
            text_mm5 = inflate.findViewById(R.id.text_mm5);
            mText_money = inflate.findViewById(R.id.mText_money);
            mText_money2 = inflate.findViewById(R.id.mText_money2);
            mText_money3 = inflate.findViewById(R.id.mText_money3);
            mText_money4 =  inflate.findViewById(R.id.mText_money4);
            mText_money5 =  inflate.findViewById(R.id.mText_money5);
            // Labels start empty and are filled when initTop's response arrives.
            initTop();
            // Tapping the backdrop goes back to a new gift popup before closing this one.
            mRela_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showGiftPopup(getActivity(), authID, id, tableName);
                    popupWindow.dismiss();
                }
            });

            mLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });


            // Each preset tile sends its own fixed amount string to initTopup. The label shown on
            // a tile comes from the server and is not tied to this string.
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

            // The sixth tile asks for a custom amount instead of sending one.
            mRela6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pop_top();

                }
            });

            View rootview = LayoutInflater.from(getActivity()).inflate(R.layout.activity_videos, null);
            popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
            popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        }

        /**
         * 规则弹出界面
         */
        private void pop_top() {
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.pop_rule, null);
            PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

            popupWindow.setContentView(inflate);
            RelativeLayout mRela1 = inflate.findViewById(R.id.mRela1);
            RelativeLayout mRela2 = inflate.findViewById(R.id.mRela2);
            EditText edit_summary = inflate.findViewById(R.id.edit_summary);
            Button topup_btn = inflate.findViewById(R.id.topup_btn);
            topup_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checks only for length 0, so an entry made of spaces still passes.
                    if (edit_summary.getText().length() == 0) {
                        TToast.show(getActivity(), "请先输入");
                    } else {
                        popupWindow.dismiss();
                        initTopuprule(edit_summary.getText().toString());
                    }


                }
            });
            // mRela1 closes the popup, while mRela2's empty listener consumes taps on the panel
            // itself.
            mRela1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });

            mRela2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            View rootview1 = LayoutInflater.from(getActivity()).inflate(R.layout.activity_top_up, null);
            popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
            popupWindow.showAtLocation(rootview1, Gravity.CENTER, 0, 0);
        }

        /**
         * 规则接口
         */
        private void initTopuprule(String money) {
            Retrofit retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())//设置数据解析器
                    .baseUrl("https://api.leagues.example/api/")
                    .build();
            MmMoneyApiService mmMoneyApiService = retrofit.create(MmMoneyApiService.class);
            Call<MmMoneyRecordBean> call = mmMoneyApiService.ruleservice(token, money);
            call.enqueue(new Callback<MmMoneyRecordBean>() {
                @Override
                public void onResponse(Call<MmMoneyRecordBean> call, Response<MmMoneyRecordBean> response) {
                    // A missing body or a failure flag ends the flow without any message.
                    if (response.body() == null || !response.body().isSuccess()) {
                        return;
                    }
                    // The payment call runs on its own thread because payV2 does not return until
                    // the payment flow ends. The result map is posted to mHandler for the main
                    // thread.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(getActivity());
                            // The order string is taken from the response's getAliPayUrl. The
                            // second argument, true, asks PayTask to show its loading indicator.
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
         * 充值界面接口
         */
        private void initTop() {
            Retrofit retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())//设置数据解析器
                    .baseUrl("https://api.leagues.example/api/")
                    .build();
            MmMoneyApiService mmMoneyApiService = retrofit.create(MmMoneyApiService.class);
            Call<TopupBean> call = mmMoneyApiService.cmoneyservice(token);
            call.enqueue(new Callback<TopupBean>() {
                @Override
                public void onResponse(Call<TopupBean> call, Response<TopupBean> response) {
                    if (response.body() != null && response.body().getCode() == 200) {
                        // Amounts are shown with a "￥" prefix, for example "￥6" for a money value
                        // of 6.
                        mText_money.setText("￥"+response.body().getResult().get(0).getMoney());
                        mText_money2.setText("￥"+response.body().getResult().get(1).getMoney());
                        mText_money3.setText("￥"+response.body().getResult().get(2).getMoney());
                        mText_money4.setText("￥"+response.body().getResult().get(3).getMoney());
                        mText_money5.setText("￥"+response.body().getResult().get(4).getMoney());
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
         * 打赏记录接口
         */
        private void initGiftReward(String id, String tablename) {
            Retrofit retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())//设置数据解析器
                    .baseUrl("https://api.leagues.example/api/")
                    .build();
            GiftApiService giftApiService = retrofit.create(GiftApiService.class);
            Call<GiftRewardBean> call = giftApiService.GiftRewardservice(token, id, 10, tablename);
            call.enqueue(new Callback<GiftRewardBean>() {
                @Override
                public void onResponse(Call<GiftRewardBean> call, Response<GiftRewardBean> response) {
                    if (response.body() != null && response.body().getCode() == 200) {
                        if (response.body().getResult().size() == 0) {
                            mNote_logins.setVisibility(View.VISIBLE);
                        } else {
                            mNote_logins.setVisibility(View.GONE);
                        }
                        // The layout manager is set again on every response before the new adapter
                        // is attached.
                        mRecyc_gift_list.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                        List<GiftRewardBean.ResultBean> result = response.body().getResult();
                        GiftRewardAdapter giftAdapter = new GiftRewardAdapter(getActivity(), result);
                        mRecyc_gift_list.setAdapter(giftAdapter);
                    }
                }

                @Override
                public void onFailure(Call<GiftRewardBean> call, Throwable t) {

                }
            });
        }


        /**
         * 查询余额接口
         */
        private void initMoney() {
            Retrofit retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())//设置数据解析器
                    .baseUrl("https://api.leagues.example/api/")
                    .build();
            MmMoneyApiService mmMoneyApiService = retrofit.create(MmMoneyApiService.class);
            Call<MmMoney> call = mmMoneyApiService.mmmoneylistservice(token);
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
         * 发表评论
         */
        private void init_video(String content, String id, String tableName, String parentId, int position) {
            Retrofit retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())//设置数据解析器
                    .baseUrl("https://api.leagues.example/api/")
                    .build();
            FindNewListApiService findNewListApiService = retrofit.create(FindNewListApiService.class);
            Call<ResignBean> call = findNewListApiService.addpingservice(token, id, content, parentId, tableName);
            call.enqueue(new Callback<ResignBean>() {
                @Override
                public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {


                    if (response.body() != null && response.body().isSuccess()) {
                        TToast.show(getActivity(), "评论成功");
                        pageNo = 1;
                        tempList.clear();
                        init_comment(id, tableName, position);

                    } else {
                        // A missing body or a failure flag shows the failure toast; a network
                        // failure shows nothing.
                        TToast.show(getActivity(), "评论失败");
                    }
                }

                @Override
                public void onFailure(Call<ResignBean> call, Throwable t) {

                }
            });
        }

        /**
         * 创建充值订单接口
         */
        private void initTopup(String money) {
            Retrofit retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())//设置数据解析器
                    .baseUrl("https://api.leagues.example/api/")
                    .build();
            MmMoneyApiService mmMoneyApiService = retrofit.create(MmMoneyApiService.class);
            Call<MmMoneyRecordBean> call = mmMoneyApiService.rulerecordservice(token, money);
            call.enqueue(new Callback<MmMoneyRecordBean>() {
                @Override
                public void onResponse(Call<MmMoneyRecordBean> call, Response<MmMoneyRecordBean> response) {
                    // Without a successful body no payment is started.
                    if (response.body() == null || !response.body().isSuccess()) {
                        return;
                    }
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(getActivity());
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
         * 打赏礼物
         */
        private void initgive(String authID, String id, String tableName) {
            Retrofit retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())//设置数据解析器
                    .baseUrl("https://api.leagues.example/api/")
                    .build();
            GiftApiService giftApiService = retrofit.create(GiftApiService.class);
            Call<ResignBean> call = giftApiService.GiveGiftservice(token, authID, giftId, id, tableName);
            call.enqueue(new Callback<ResignBean>() {
                @Override
                public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {

                    if (response.body() != null && response.body().getCode() == 200) {
                        TToast.show(getActivity(), response.body().getMessage());

                        initMoney();
                        initGiftReward(id, tableName);
                    } else if (response.body() != null) {
                        TToast.show(getActivity(), response.body().getMessage());
                    }

                }

                @Override
                public void onFailure(Call<ResignBean> call, Throwable t) {

                }
            });
        }


        /**
         * 礼物默认列表接口
         */
        private void initGift() {
            Retrofit retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())//设置数据解析器
                    .baseUrl("https://api.leagues.example/api/")
                    .build();
            GiftApiService giftApiService = retrofit.create(GiftApiService.class);
            Call<GiftBean> call = giftApiService.Giftservice(token);
            call.enqueue(new Callback<GiftBean>() {
                @Override
                public void onResponse(Call<GiftBean> call, Response<GiftBean> response) {
                    if (response.body() != null && response.body().getCode() == 200) {
                        giftId = response.body().getResult().get(0).getId();
                        mRecyc_gift.setLayoutManager(new GridLayoutManager(getActivity(), 4, RecyclerView.VERTICAL, false));
                        List<GiftBean.ResultBean> result = response.body().getResult();
                        GiftAdapter giftAdapter = new GiftAdapter(getActivity(), result);
                        mRecyc_gift.setAdapter(giftAdapter);

                        giftAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int pos) {
                                // Marks the tapped gift as selected and rebinds the grid so the
                                // highlight moves, then makes it the gift initgive sends.
                                giftAdapter.setThisPosition(pos);
                                giftAdapter.notifyDataSetChanged();
                                giftId = result.get(pos).getId();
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
         * Fills an ad page: icon, title, description, clickable button, media or poster, event
         * listeners and button label.
         */
        private void initADItemView(int position, ItemHolder holder) {
            final NativeUnifiedADData ad = mData.get(position).ad;
            final AQuery meiying_logoAQ = holder.meiying_logoAQ;
            // Uses the icon URL when present and falls back to the main image URL when it is
            // empty.
            meiying_logoAQ.id(R.id.img_meiying_logo)
                    .image(TextUtils.isEmpty(ad.getIconUrl()) ? ad.getImgUrl() : ad.getIconUrl(), false, true);
            holder.name.setText(ad.getTitle());
            holder.desc.setText(ad.getDesc());

            List<View> clickableViews = new ArrayList<>();
            // Only the download button is registered as clickable for the ad.
            clickableViews.add(holder.download);//注意，download这个view是你自定义的View
            // Ads with pattern type 2 show the MediaView, which setAdListener binds to playback,
            // and report through initGuang on every bind. Other ads show the poster image.
            if (ad.getAdPatternType() == 2) {
                initGuang();
                holder.poster.setVisibility(View.INVISIBLE);
                holder.mediaView.setVisibility(View.VISIBLE);
                holder.adInfoContainer.setBackgroundColor(Color.parseColor("#00000000"));
                holder.adInfoContainer.setVisibility(View.VISIBLE);
            } else {
                holder.poster.setVisibility(View.VISIBLE);
                holder.mediaView.setVisibility(View.INVISIBLE);
                holder.adInfoContainer.setBackgroundColor(Color.parseColor("#00000000"));
                holder.adInfoContainer.setVisibility(View.VISIBLE);
            }
            // Binds the ad to its container with the clickable views, so the SDK can track
            // exposure and clicks. No layout parameters are passed for the SDK's logo.
            ad.bindAdToView(getActivity(), holder.container, null, clickableViews);
            /**
             * 在ListView、RecyclerView中使用bindAdToView接口，当ad.bindAdToView在RecyclerView.create中ViewHolder中调用时，
             * 请在RecyclerView.bind中ViewHolder中调用updateAdAction。
             */
            // 加载海报图
            meiying_logoAQ.id(R.id.img_poster).image(ad.getImgUrl(), false, true, 0, 0, new BitmapAjaxCallback() {
                @SuppressLint("NewApi")
                @Override
                protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
                    // The bitmap is applied only while the poster is visible, so video ads keep
                    // their hidden poster empty.
                    if (iv.getVisibility() == View.VISIBLE) {

                        iv.setImageBitmap(bm);
                    }

                }
            });

            // The listeners are set before the button label is first computed; later status
            // changes relabel it through onADStatusChanged.
            setAdListener(holder, ad);
            updateAdAction(holder.download, ad);
        }

        private void setAdListener(final ItemHolder holder, final NativeUnifiedADData ad) {

            // Exposure, click and error events are only logged. A status change relabels the
            // button using updateAdAction.
            ad.setNativeAdEventListener(new NativeADEventListener() {
                @Override
                public void onADExposed() {
                    Log.d(TAG, "onADExposed: " + ad.getTitle());
                }

                @Override
                public void onADClicked() {
                    Log.d(TAG, "onADClicked: " + ad.getTitle());
                }

                @Override
                public void onADError(AdError error) {
                    Log.d(TAG, "onADError error code :" + error.getErrorCode() + "  error msg: " + error.getErrorMsg());

                }

                @Override
                public void onADStatusChanged() {
                    updateAdAction(holder.download, ad);
                }
            });
            // Video ads play in the holder's MediaView with options read from the host activity's
            // intent.
            if (ad.getAdPatternType() == 2) {
                VideoOption videoOption = getVideoOption(getActivity().getIntent());
                ad.bindMediaView(holder.mediaView, videoOption, new NativeADMediaListener() {

                    @Override
                    public void onVideoInit() {
                        Log.d(TAG, "onVideoInit: ");
                    }

                    @Override
                    public void onVideoLoading() {
                        Log.d(TAG, "onVideoLoading: ");
                    }

                    @Override
                    public void onVideoReady() {
                        Log.d(TAG, "onVideoReady ");
                    }

                    @Override
                    public void onVideoLoaded(int i) {
                        Log.d(TAG, "onVideoLoaded: ");
                    }

                    @Override
                    public void onVideoStart() {
                        Log.d(TAG, "onVideoStart ");
                        // Shows the ad info overlay once playback starts.
                        holder.adInfoContainer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onVideoPause() {
                        Log.d(TAG, "onVideoPause: ");
                    }

                    @Override
                    public void onVideoResume() {
                        Log.d(TAG, "onVideoResume: ");
                    }

                    @Override
                    public void onVideoCompleted() {
                        Log.d(TAG, "onVideoCompleted: ");
                    }

                    @Override
                    public void onVideoError(AdError error) {
                        Log.d(TAG, "onVideoError: ");
                    }

                    @Override
                    public void onVideoStop() {
                        Log.d(TAG, "onVideoStop");
                    }

                    @Override
                    public void onVideoClicked() {
                        Log.d(TAG, "onVideoClicked");
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }

    /**
     * One holder type serves both layouts. findViewById returns null for ids missing from the
     * inflated layout, so video fields are null in ad holders and ad fields are null in video
     * holders.
     */
    class ItemHolder extends RecyclerView.ViewHolder {

        public MyVideoPlayers mp_video;
        public ImageView mImage_head;
        public ImageView share_video;
        public TextView like_text;
        public TextView ping_text;
        public ImageView mImage_heart;
        public ImageView mImage_ping;
        public ImageView mImage_gift;
        public TextView mText_Author;
        public TextView mText_title;
        public ImageView mImage_guan;
        public ImageView ll_starts;

        //广告
        public CircleImageView meiying_logo;
        public MediaView mediaView;
        public ImageView poster;
        public TextView name;
        public TextView desc;
        public Button download;
        public NativeAdContainer container;
        public AQuery meiying_logoAQ;
        public RelativeLayout adInfoContainer;

        public ItemHolder(View itemView, int type) {
            super(itemView);
            mediaView = itemView.findViewById(R.id.gdt_media_view);
            adInfoContainer = itemView.findViewById(R.id.ad_info_container);
            meiying_logo = itemView.findViewById(R.id.img_meiying_logo);
            poster = itemView.findViewById(R.id.img_poster);
            name = itemView.findViewById(R.id.text_title);
            desc = itemView.findViewById(R.id.text_desc);
            download = itemView.findViewById(R.id.btn_download);
            container = itemView.findViewById(R.id.native_ad_container);
            // AQuery over the item view is used by initADItemView to load the logo and poster by
            // view id.
            meiying_logoAQ = new AQuery(itemView);
            mp_video = itemView.findViewById(R.id.mp_video);
            mImage_head = itemView.findViewById(R.id.mImage_head);
            share_video = itemView.findViewById(R.id.mImage_share);
            like_text = itemView.findViewById(R.id.like_text);
            ping_text = itemView.findViewById(R.id.ping_text);
            mImage_heart = itemView.findViewById(R.id.mImage_heart);
            mImage_ping = itemView.findViewById(R.id.mImage_ping);
            mImage_gift = itemView.findViewById(R.id.mImage_gift);
            mText_Author = itemView.findViewById(R.id.mText_Author);
            mText_title = itemView.findViewById(R.id.mText_title);
            ll_starts = itemView.findViewById(R.id.ll_starts);
            mImage_guan = itemView.findViewById(R.id.mImage_guan);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the feed's player when the fragment comes back to the foreground.
        MyVideoPlayers.goOnPlayOnResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the feed's player whenever the fragment leaves the foreground.
        MyVideoPlayers.goOnPlayOnPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment becomes visible, this feed's player resumes and MyVideoPlay's player
        // pauses. When it is hidden, this feed's player pauses.
        if (getUserVisibleHint()) {
            //从别的界面进入这个界面
            MyVideoPlayers.goOnPlayOnResume();
            MyVideoPlay.goOnPlayOnPause();

        } else {
            //从这个界面进入别的界面
            MyVideoPlayers.goOnPlayOnPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        MyVideoPlayers.releaseAllVideos();//离开当前界面，就销毁所有视频
        // Also releases MyVideoPlay's players, so no video keeps playing once the fragment stops.
        MyVideoPlay.releaseAllVideos();
    }


    /**
     * Fetches page 1 with up to 200 videos, using 30-second timeouts. It appends them to urlList,
     * wraps them in Items, builds a new adapter and requests ads.
     */
    private void initvideo() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)//设置连接超时时间
                .readTimeout(30, TimeUnit.SECONDS) //设置读取超时时间
                .writeTimeout(30, TimeUnit.SECONDS)//设置写入超时时间
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())//设置数据解析器
                .baseUrl("https://api.leagues.example/api/")
                .client(okHttpClient)
                .build();
        VideoApiService videoApiService = retrofit.create(VideoApiService.class);
        Call<VideosBean> call = videoApiService.videoservice(token, 1, 200);
        call.enqueue(new Callback<VideosBean>() {
            @Override
            public void onResponse(Call<VideosBean> call, Response<VideosBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    // The batch replaces lis and is appended to urlList, which Item(int) reads by
                    // index.
                    lis = response.body().getResult();
                    urlList.addAll(lis);
                    List<Object> data = new ArrayList<>();
                    for (int i = 0; i < lis.size(); i++) {
                        // Items are numbered from baseIndex; with baseIndex 0 and 200 videos they
                        // read indexes 0 to 199. The last index used, 199, is then stored in
                        // baseIndex.
                        int baseIndexs = baseIndex + i;
                        if (i == lis.size() - 1) {
                            baseIndex = baseIndexs;
                        }
                        Item dataItem = new Item(baseIndexs);
                        data.add(dataItem);
                    }

                    // The adapter is built and ads requested only when urlList holds at least 199
                    // videos. With fewer, the Items built above are not shown.
                    if (urlList.size() >= 200 - 1) {
                        // A new adapter replaces any earlier one, so AdHandler and count act on
                        // the list shown from here on.
                        mAdapter = new ItemAdapter(getActivity(), data);
                        recyclerView.setAdapter(mAdapter);
                        mAdManager.loadData(AD_COUNT);
                    }

                }

            }

            @Override
            public void onFailure(Call<VideosBean> call, Throwable t) {

            }
        });


    }

    /**
     * Sends a statistics record with the token, start time, device id, identification and "0". The
     * result is not used.
     */
    private void initStart(String useTime, String tid) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())//设置数据解析器
                .baseUrl("https://api.leagues.example/api/")
                .build();
        StatisticsApiService statisticsApiService = retrofit.create(StatisticsApiService.class);
        Call<ResignBean> call = statisticsApiService.Tzservice(token, useTime, device, tid, "0");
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

    /**
     * 判断是否有网
     *
     * @param context
     * @return
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * RecyclerView滚动监听器
     * 停止滚动后取吸附的Item位置，播放该视频
     */
    private void addListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Acts only once scrolling has settled, so a fling across pages triggers at most
                // one start.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The snapped page's view gives its adapter position.
                    View mView = snapHelper.findSnapView(layoutManager);

                    int position = recyclerView.getChildAdapterPosition(mView);

                    // At positions 6, 12, 18 and so on, two more ads are requested and spliced in
                    // by AdHandler.
                    if (position % 6 == 0 && position > 0) {
                        mAdManager.loadData(AD_COUNT);
                    }
                    // At positions 199, 398 and so on, another batch of videos is requested.
                    if (position % (200 - 1) == 0 && position > 0) {
                        initvideo();
                    }
                    // The page is started only when the snapped position changed, so settling on
                    // the same page again does not restart it.
                    if (currentPosition != position) {
                        //当不停的来回滑动RecyclerView时，有可能会有多个视频处于播放状态
                        MyVideoPlayers.releaseAllVideos();

                        RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(mView);
                        // Ad holders have no player (mp_video is null), so landing on an ad starts
                        // nothing and sends no track report.
                        if (viewHolder != null && viewHolder instanceof ItemHolder) {
                            ItemHolder pollyViewHolder = ((ItemHolder) viewHolder);
                            if (pollyViewHolder.mp_video != null) {
                                pollyViewHolder.mp_video.startVideo();
                                // Reports the view of the page that just started, the same way
                                // position 0 does in onBindViewHolder.
                                initTrack(mAdapter.getItem(position).id, mAdapter.getItem(position).tablename);
                            }
                        }

                        // Recorded even for ad pages, so moving back to the previous video counts
                        // as a change and restarts it.
                        currentPosition = position;
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int i, int i1) {

            }
        });
    }


    /**
     * 视频内容展现 share
     *
     * @param id
     * @param tableName
     */
    private void Share(String id, String tableName) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())//设置数据解析器
                .baseUrl("https://api.leagues.example/api/")
                .build();
        ShareApiService shareApiService = retrofit.create(ShareApiService.class);
        Call<ShareBean> call = shareApiService.shareService(token, id, tableName);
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
     * 看广款调用的接口
     */
    private void initGuang() {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())//设置数据解析器
                .baseUrl("https://api.leagues.example/api/")
                .build();
        ShareApiService shareApiService = retrofit.create(ShareApiService.class);
        Call<ResignBean> call = shareApiService.guangService(token, "10");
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

    /**
     * Runs on a worker thread. It downloads the share image and decodes it, then shares the saved
     * payload through WXShare: flag 0 uses share and flag 1 uses shares.
     */
    private void urlToBitMap(final String imageUrl) {
        try {
            URL url2 = new URL(imageUrl);
            URLConnection conn = url2.openConnection();
            HttpURLConnection httpConn = (HttpURLConnection) conn;
            int filesize = httpConn.getContentLength();
            conn.connect();
            inputStream = conn.getInputStream();
            // The buffer is sized from the response's Content-Length header.
            bufferedInputStream = new BufferedInputStream(inputStream, filesize);
            Bitmap bitmap = BitmapFactory.decodeStream(bufferedInputStream);
            bufferedInputStream.close();
            inputStream.close();
            // When the stream cannot be decoded into a bitmap, nothing is shared.
            if (bitmap != null) {
                wxShare = new WXShare(getActivity());
                if (flag == 0) {
                    wxShare.share(title, msg, url, bitmap);
                } else {
                    wxShare.shares(title, msg, url, bitmap);
                }


                // The listener is set after the share call returns. Only a successful share with
                // flag 1 calls shareCircle.
                wxShare.setListener(new OnResponseListener() {
                    @Override
                    public void onSuccess() {
                        if (flag == 1) {
                            shareCircle();
                        }

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onFail(String message) {

                    }
                });

            }

        } catch (Exception e) {
            // Any download, decode or share error is logged under the tag "保存失败:" ("save failed"),
            // and nothing is shared.
            Log.e("保存失败:", e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 分享到朋友圈
     */
    private void shareCircle() {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())//设置数据解析器
                .baseUrl("https://api.leagues.example/api/")
                .build();
        ShareApiService shareApiService = retrofit.create(ShareApiService.class);
        Call<ResignBean> call = shareApiService.sharecircleService(token);
        call.enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    TToast.show(getActivity(), response.body().getMessage());
                }

            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {

            }
        });
    }

    /**
     * Sets the ad button label. Non-app ads read "浏览" (browse). App ads show download, launch,
     * update, the download percentage, install, or a retry-download message for statuses 0, 1, 2,
     * 4, 8 and 16, and "浏览" for any other status.
     */
    public static void updateAdAction(Button button, NativeUnifiedADData data) {
        if (!data.isAppAd()) { //如果该广告不是app类型的广告
            button.setText("浏览");
            return;
        }
        switch (data.getAppStatus()) {
            case 0:
                button.setText("下载");
                break;
            case 1:
                button.setText("启动");
                break;
            case 2:
                button.setText("更新");
                break;
            case 4:
                // Status 4 shows the SDK's progress value with a percent sign, for example "45%".
                button.setText(data.getProgress() + "%");
                break;
            case 8:
                button.setText("安装");
                break;
            case 16:
                button.setText("下载失败，重新下载");
                break;
            default:
                button.setText("浏览");
        }
    }

    /**
     * Turns the intent's auto-play setting into the value passed to the ad manager. No option
     * gives 1 and policy 1 gives 1. Policy 0 gives 1 on Wi-Fi and 2 otherwise. Policy 2 gives 2
     * before hour 22 and 1 from then on (2 at 21:30, 1 at 22:05). Any other policy gives 0.
     */
    public static int getVideoPlayPolicy(Intent intent, Context context) {
        VideoOption videoOption = getVideoOption(intent);
        if (videoOption == null) {
            return 1;
        }

        int videoPolicy = videoOption.getAutoPlayPolicy();

        if (videoPolicy == 1) {
            return 1;
        } else if (videoPolicy == 0) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Only the Wi-Fi network's connected state is checked; other networks count as not
            // Wi-Fi.
            NetworkInfo netInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (netInfo != null && netInfo.isConnected()) {
                return 1;
            }
            return 2;
        } else if (videoPolicy == 2) {   // 22点之前返回2，之后返回1
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());
            int hourOfDay = cal.get(Calendar.HOUR_OF_DAY);
            return hourOfDay < 22 ? 2 : 1;
        } else {
            return 0;
        }
    }

    @Nullable
    public static VideoOption getVideoOption(Intent intent) {
        if (intent == null) {
            return null;
        }
        boolean skipVideoOption = intent.getBooleanExtra("none_option", false);
        VideoOption mVideoOption = null;
        if (!skipVideoOption) {
            /**
             * 通过VideoOption.Builder()构造VideoOption，
             * 配置自动播放策略、是否静音播放等参数
             */

            VideoOption.Builder builder = new VideoOption.Builder();
            //设置自动播放策略
            builder.setAutoPlayPolicy(intent.getIntExtra("network", 1));
            //设置自动播放过程中的状态（静音/非静音）
            builder.setAutoPlayMuted(intent.getBooleanExtra("mute", false));
            //详情页静音播放参数
            builder.setDetailPageMuted(intent.getBooleanExtra("detail_page_muted", false));
            //是否需要封面
            builder.setNeedCoverImage(intent.getBooleanExtra("need_cover", true));
            //是否需要视频进度条, true 需要；false 不需要，默认 true
            builder.setNeedProgressBar(intent.getBooleanExtra("need_progress", true));
            //是否开启详情页，默认开启
            builder.setEnableDetailPage(intent.getBooleanExtra("enable_detail_page", true));
            //开启用户视频控制条功能，默认不开启
            builder.setEnableUserControl(intent.getBooleanExtra("enable_user_control", false));

            mVideoOption = builder.build();
        }
        return mVideoOption;
    }

    /**
     * Reports that a video page was shown, using its id and table name. The result is not used.
     */
    public void initTrack(String id, String tableName) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())//设置数据解析器
                .baseUrl("https://api.leagues.example/api/")
                .build();
        MainApiService mainApiService = retrofit.create(MainApiService.class);
        Call<ResignBean> call = mainApiService.mainservice(token, id, tableName);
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
}
