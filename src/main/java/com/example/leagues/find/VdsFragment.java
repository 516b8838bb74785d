/*
 * Shows a vertically paged feed of full-screen videos to a user with a stored token, with likes,
 * follows, comments, gifts, top-up payments and sharing on each page. The fragment fetches the
 * feed into urlList. ItemAdapter binds each entry to a player and to tap handlers that open popups
 * and send Retrofit calls. A PagerSnapHelper and an idle-scroll listener start the snapped video
 * and record a view through initTrack. Popup views are kept in fields, so asynchronous callbacks
 * write into the most recently opened popup. These callbacks cover comment paging, balance refresh
 * and the payment Handler, and comment paging relies on pageNo, pages and tempList, which opening
 * the comment popup resets.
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
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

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
import com.example.leagues.bean.VideosBean;
import com.example.leagues.fragment.VideoFragment;
import com.example.leagues.net.FindNewListApiService;
import com.example.leagues.net.GiftApiService;
import com.example.leagues.net.MainApiService;
import com.example.leagues.net.MmMoneyApiService;
import com.example.leagues.net.ShareApiService;
import com.example.leagues.net.VideoApiService;
import com.example.leagues.user.ClickHelper;
import com.example.leagues.user.MyVideoPlay;
import com.example.leagues.user.MyVideoPlayer;
import com.example.leagues.user.OnItemClickListener;
import com.example.leagues.user.OnResponseListener;
import com.example.leagues.user.PayResult;
import com.example.leagues.user.ScrollBottomScrollView;
import com.example.leagues.user.SharedPreferencesUtils;
import com.example.leagues.user.TToast;
import com.example.leagues.user.WXShare;
import com.example.leagues.util.JZMediaExo;
import com.example.leagues.util.ToolsUtil;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class VdsFragment extends Fragment {
    private RecyclerView mRecyclerView;// 视频列表
    private PagerSnapHelper snapHelper;
    /**
     * Starts at 0 and is compared with each newly snapped position, so the scroll listener acts
     * only on a real page change.
     */
    private int currentPosition;// 当前播放的位置
    private LinearLayoutManager layoutManager;
    private String token;
    private int count = 0;
    /**
     * urlList is the list that every adapter method reads by position. lis holds only the last
     * feed response, which is appended to urlList.
     */
    private List<VideosBean.ResultBean> lis,urlList;
    /**
     * userLikeFlag is recomputed on each bind and each heart tap and overwritten by like
     * callbacks, so it reflects only the latest of these. usersLikeFlag plays the same role for
     * comment likes. Both treat "0" as not liked.
     */
    private String userLikeFlag,usersLikeFlag;
    /**
     * Local overlay of like state, keyed by video id. It is written after a successful like or
     * unlike and is read before the server likeType when binding or tapping, so a recycled row
     * keeps the user's latest choice.
     */
    private Map<String, String> likeFlags = new HashMap<>();
    /**
     * Local overlay of like counts, keyed by video id, which binding prefers over the server star
     * count. Example: with star 10, a successful like stores 11, and later binds of that row show
     * 11.
     */
    private Map<String, Integer> likeNums = new HashMap<>();
    private ItemAdapter mAdapter;
    private Button btn_attention;
    private int type = 0;
    /**
     * Base for the like count. Each heart tap recomputes it from the server star value, and the
     * like callbacks then adjust it.
     */
    private int likeCount;
    /**
     * Comment records accumulated across the loaded pages of the open comment popup. It is
     * recreated when that popup opens and cleared whenever the list reloads from page 1.
     */
    private List<PlBean.ResultBean.RecordsBean> tempList;
    private BufferedInputStream bufferedInputStream;
    private InputStream inputStream;
    /**
     * Share payload set by Share's response and read later by urlToBitMap on its worker thread.
     */
    private String title,image, msg, url;
    private WXShare wxShare;
    private int c = 0;
    private List<GiftRewardBean.ResultBean> tempLists;
    /**
     * Comment paging state: pageNo is the page to request next, pageSize is the number of records
     * per page, and pages is the page count from the last comment response.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private RecyclerView mRecyc_photo;
    /**
     * counts keeps the number of characters inserted by the last edit in the comment input.
     */
    private int pages,counts=0;
    /**
     * Empty-list placeholders: mNote_login belongs to the comment popup and mNote_logins to the
     * gift popup. Each is reassigned whenever its popup opens.
     */
    private LinearLayout mNote_login;
    private LinearLayout mNote_logins;
    /**
     * Empty-state view. It is shown when the feed request returns a non-200 code or no items, and
     * hidden when items arrive.
     */
    private RelativeLayout rela1;
    private SmartRefreshLayout refreshLayout;// 刷新控件
    /**
     * Share popup, held in a field so its dismiss and share handlers close the instance shown most
     * recently.
     */
    private PopupWindow popupWindow;
    /**
     * Gift chosen in the gift grid. It defaults to the first gift returned and is the gift sent by
     * initgive.
     */
    private String giftId;
    /**
     * Trade number of the last top-up order created.
     */
    private String tradeNo;
    /**
     * Gift popup views. showGiftPopup reassigns them each time it runs, so the gift, reward and
     * balance callbacks fill the popup that is open.
     */
    RecyclerView mRecyc_gift;
    RecyclerView mRecyc_gift_list;
    TextView mtext_mm;
    /**
     * Price labels of the five preset top-up options. topup binds them and initTop fills them.
     */
    TextView mText_money,mText_money2,mText_money3,mText_money4,mText_money5;
    /**
     * Title labels of the five preset top-up options, filled in the same order as the price
     * labels.
     */
    TextView text_mm,text_mm2,text_mm3,text_mm4,text_mm5;

    private final static String TAG = "VdsFragment";
    /**
     * Inflates the layout, reads the stored token and sets up pull-to-refresh. Loading starts here
     * only when the token is non-empty. Without a token, this method attaches no layout manager,
     * snap helper or scroll listener.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vds_frag, container, false);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        btn_attention = view.findViewById(R.id.btn_attention);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        rela1 = view.findViewById(R.id.rela1);
        // The token is read once per view creation and sent with every request below. An empty
        // string means not logged in, and each tap handler then shows the login popup instead of
        // acting.
        token = SharedPreferencesUtils.getParam(view.getContext(), "token", "").toString();


        // The lists are created before initView, so the first feed response has a list to append
        // to.
        urlList = new ArrayList<>();
        lis = new ArrayList<>();
        tempLists = new ArrayList<>();
        if(!token.equals("")) {
            initView();
        }

        // Nested scrolling lets the refresh header respond to overscroll from the nested
        // RecyclerView.
        refreshLayout.setNestedScrollingEnabled(true);//是否启用嵌套滚动
        refreshLayout.setRefreshHeader(new WaterDropHeader(getActivity()));//设置 Header 为水滴
        // A refresh empties urlList before reloading, so the addAll in initvideo does not
        // duplicate items. The adapter is rebuilt only when the new response has items.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                urlList.clear();
                initvideo();
                // Ends the refresh animation after a fixed 1500 ms delay, whenever the feed
                // response arrives.
                layout.finishRefresh(1500);
            }
        });

        return view;
    }

    /**
     * Requests the video feed and installs a new ItemAdapter over urlList when the result is
     * non-empty. A network failure changes nothing, so the previous list and the empty-state
     * visibility stay as they were.
     */
    private void initvideo() {
        new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.app-host.example/app/")
                .build()
                .create(VideoApiService.class)
                .videservice(token)
                .enqueue(new Callback<VideosBean>() {
                    @Override
                    public void onResponse(Call<VideosBean> call, Response<VideosBean> response) {
                        // A null body or a code other than 200 shows the empty state. A 200 reply
                        // with an empty result does the same.
                        if (response.body() != null && response.body().getCode() == 200) {
                            if (response.body() != null) {
                                if (response.body().getResult().size() > 0){
                                    rela1.setVisibility(View.GONE);
                                    lis = response.body().getResult();
                                    // Items are appended, not assigned, so urlList stays the
                                    // single list the adapter reads. Callers clear it first when
                                    // they want a fresh feed.
                                    urlList.addAll(lis);
                                    mAdapter = new ItemAdapter();
                                    mRecyclerView.setAdapter(mAdapter);
                                }else{
                                    rela1.setVisibility(View.VISIBLE);
                                }
                            }
                        }else{
                            rela1.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onFailure(Call<VideosBean> call, Throwable t) {

                    }
                });
    }

    /**
     * Attaches a PagerSnapHelper so each fling settles on one full page, sets a vertical
     * LinearLayoutManager, then loads the feed and adds the scroll listener. The snap helper and
     * layout manager must exist before addListener, because its callback uses both.
     */
    private void initView() {
        snapHelper = new PagerSnapHelper();// 实现视频上下滑动分屏展示
        snapHelper.attachToRecyclerView(mRecyclerView);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        initvideo();
        addListener();
    }

    /**
     * Pauses the playing video when the fragment leaves the foreground, so playback does not
     * continue behind another screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        MyVideoPlay.goOnPlayOnPause();
    }


    /**
     * Acts only when scrolling goes idle. It finds the page the snap helper settled on. If that
     * position differs from currentPosition, it releases all players and starts the player on the
     * new page. If that player reports playing, it records a view for the item.
     */
    private void addListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The snap view is the child the helper aligned. Its adapter position indexes
                    // urlList for the view record below.
                    View views = snapHelper.findSnapView(layoutManager);// 找到带有snap标志的view
                    int positions = recyclerView.getChildAdapterPosition(views);
                    if (currentPosition != positions) {
                        // Releasing every player first stops the page scrolled away from before
                        // the new one starts.
                        MyVideoPlay.releaseAllVideos();// 释放全部
                        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(views);
                        if (holder != null && holder instanceof ItemAdapter.ItemHolder) {
                            ItemAdapter.ItemHolder itemHolder = (ItemAdapter.ItemHolder) holder;
                            if (itemHolder.mp_video != null) {
                                itemHolder.mp_video.startVideo();
                                // A view is recorded only when startVideo leaves the player in the
                                // playing state.
                                if (itemHolder.mp_video.isPlay()) {
                                    initTrack(urlList.get(positions).getId(),urlList.get(positions).getTableName());
                                }
                            }
                        }
                    }
                    // Updated even when the position is unchanged, so settling back on the same
                    // page does not restart it.
                    currentPosition = positions;
                }
            }
        });
    }

    /**
     * Sends a view record for one item, identified by its id and table name, together with the
     * token. The reply is used only for the code check, and failures are ignored.
     */
    public void initTrack(String videoId,String tables) {
        new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.app-host.example/app/")
                .build()
                .create(MainApiService.class)
                .mainservice(token,videoId,tables)
                .enqueue(new Callback<ResignBean>() {
                    @Override
                    public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                         if(response.body() != null && response.body().getCode() == 200){
                             response.body();
                         }
                    }

                    @Override
                    public void onFailure(Call<ResignBean> call, Throwable t) {

                    }
                });
    }


    /**
     * Binds each urlList entry to a full-screen page with a player, author avatar, counts and
     * action buttons. Its helper methods run the comment, like, gift, top-up and share requests.
     * They share the fragment's fields, which is how popups, callbacks and paging state connect.
     */
    class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemHolder> {

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_page, parent, false);
            return new ItemHolder(inflate);
        }

        @Override
        public void onBindViewHolder(final ItemHolder holder, final int position) {
            // Items whose table name is mm_video are set up with the second argument "ss", and all
            // others with an empty string. Both use the item's video URL and JZMediaExo as the
            // media engine.
            if(urlList.get(position).getTableName().equals("mm_video")){
                holder.mp_video.setUp(urlList.get(position).getVideoUrl(), "ss"
                        , 0, JZMediaExo.class);
            }else{
                holder.mp_video.setUp(urlList.get(position).getVideoUrl(), ""
                        , 0, JZMediaExo.class);
            }

            // The placeholder shows until the avatar loads. Center crop followed by a 500-pixel
            // corner radius rounds the avatar.
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.ic_launcher_background);//占位图
            RequestOptions.circleCropTransform();
            requestOptions.transforms(new CenterCrop(), new RoundedCorners(500));
            Glide.with(getActivity()).load(urlList.get(position).getAvatar()).apply(requestOptions).into(holder.mImage_head);

            // The like count prefers the local overlay over the server star value. The comment
            // count always comes from the server item.
            holder.like_text.setText((likeNums.containsKey(urlList.get(position).getId()) ? likeNums.get(urlList.get(position).getId()) : urlList.get(position).getStar())+"");
            holder.ping_text.setText(urlList.get(position).getCommentNum()+"");
            holder.mText_title.setText(urlList.get(position).getTitle()+"");
            holder.mText_Author.setText("@"+urlList.get(position).getAuthorName());
            // The heart icon follows the same overlay rule: a locally stored flag wins over the
            // server likeType, and "0" selects the unselected icon.
            userLikeFlag = likeFlags.containsKey(urlList.get(position).getId()) ? likeFlags.get(urlList.get(position).getId()) : urlList.get(position).getLikeType();
            if(userLikeFlag.equals("0")){
                Glide.with(getActivity()).load(R.drawable.video_like_un).into(holder.mImage_heart);
            }else{
                Glide.with(getActivity()).load(R.drawable.video_like_select).into(holder.mImage_heart);
            }
            // Item 0 records a view whenever it is bound, because the scroll listener reports only
            // pages reached by scrolling. Each rebind of item 0 sends another record.
            if(position == 0){
                initTrack(urlList.get(0).getId(),urlList.get(0).getTableName());
            }

            // Opens the author's profile after pausing playback. A fast repeated tap, as judged by
            // ClickHelper, returns early, so only one activity starts.
            holder.mImage_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(token.equals("")){
                        ToolsUtil.showLoginPopup(getContext());
                    }else{
                        if (ClickHelper.isFastDoubleClick()) {
                            return;
                        }

                        MyVideoPlay.goOnPlayOnPause();
                        Intent intent = new Intent(getContext(), PersonalActivity.class);
                        intent.putExtra("authorId",urlList.get(position).getAuthorId());
                        startActivity(intent);
                    }
                }
            });

            // Sends a follow request for the item's author. The button is hidden at once, before
            // and whatever the server answers.
            holder.mImage_guan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(token.equals("")){
                        ToolsUtil.showLoginPopup(getContext());
                    }else{
                        if (ClickHelper.isFastDoubleClick()) {
                            return;
                        }
                        initattention(urlList.get(position).getAuthorId());
                        holder.mImage_guan.setVisibility(View.GONE);
                    }
                }
            });



            // Opens the full-screen comment popup for this item. It resets paging to page 1 with
            // an empty tempList and points the shared mRecyc_photo and mNote_login fields at this
            // popup's views. It then loads the first page and wires bottom-scroll to load the next
            // one.
            holder.mImage_ping.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_pinglun, null);
                    // Local popup that shadows the popupWindow field, so the close handler here
                    // always closes this comment popup and never a share popup.
                    final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                    popupWindow.setContentView(contentView);
                    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                    tempList = new ArrayList<>();
                    pageNo = 1;
                    RelativeLayout mRela_layout = contentView.findViewById(R.id.mRela_layout);
                    LinearLayout mLinear = contentView.findViewById(R.id.mLinear);
                    final ScrollBottomScrollView scrollView = contentView.findViewById(R.id.scroll);
                    RelativeLayout mRela_ping = contentView.findViewById(R.id.mRela_ping);

                    // The comment bar opens the input popup with an empty parent id, which posts a
                    // top-level comment on this video.
                    mRela_ping.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(token.equals("")){
                                ToolsUtil.showLoginPopup(getContext());
                            }else{
                                if (ClickHelper.isFastDoubleClick()) {
                                    return;
                                }
                                showPingPopup(getActivity(), urlList.get(position).getId(), urlList.get(position).getTableName(), "");
                            }
                        }
                    });

                    mRela_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            popupWindow.dismiss();
                        }
                    });

                    // 拦截弹窗内容区域的点击，避免触发关闭
                    mLinear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });


                    mRecyc_photo = contentView.findViewById(R.id.mRecyc_photo);
                    mNote_login = contentView.findViewById(R.id.mNote_login);

                    // Loads the next page only while pageNo is below the page count from the last
                    // response. Example: with pages 3, successive bottom scrolls request pages 2
                    // and 3 and then do nothing.
                    scrollView.registerOnScrollViewScrollToBottom(new ScrollBottomScrollView.OnScrollBottomListener() {
                        @Override
                        public void srollToBottom() {
                            if (pageNo < pages) {
                                pageNo++;
                                init_comment(urlList.get(position).getId(), urlList.get(position).getTableName());
                            }
                        }
                    });
                    // The first page is requested before the layout manager is set. This works
                    // because the adapter is attached only in the response callback.
                    init_comment(urlList.get(position).getId(), urlList.get(position).getTableName());

                    mRecyc_photo.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                    View rootview = LayoutInflater.from(getContext()).inflate(R.layout.activity_videos, null);
                    popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
                    popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
                }
            });

            // Toggles the like on this video. likeCount starts from the server star count, and the
            // outer branch follows the server likeType, so the displayed count stays relative to
            // the server's state. Example with star 10: if the server says not liked, a like shows
            // 11 and a later unlike shows 10. If it says liked, an unlike shows 9 and a re-like
            // shows 10.
            holder.mImage_heart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(token.equals("")){
                        ToolsUtil.showLoginPopup(getContext());
                    }else{
                        if (ClickHelper.isFastDoubleClick()) {
                            return;
                        }
                        likeCount = Integer.valueOf(urlList.get(position).getStar());
                        // State as the user currently sees it: the local overlay if this video was
                        // toggled before, otherwise the server likeType.
                        userLikeFlag = likeFlags.containsKey(urlList.get(position).getId()) ? likeFlags.get(urlList.get(position).getId()) : urlList.get(position).getLikeType();

                        if(urlList.get(position).getLikeType().equals("0")){
                            VideoApiService videoApiService = new Retrofit.Builder()
                                    .addConverterFactory(GsonConverterFactory.create())
                                    .baseUrl("https://www.app-host.example/app/")
                                    .build().create(VideoApiService.class);
                            // When not liked, the request sends "1", otherwise "0". Local state
                            // changes only after a 200 reply.
                            if(userLikeFlag.equals("0")){
                                videoApiService.vdservice(token,urlList.get(position).getId(),urlList.get(position).getTableName(),"1")
                                        .enqueue(new Callback<ResignBean>() {
                                            @Override
                                            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                                                if(response.body() != null && response.body().getCode() == 200){
                                                    // The server count excluded this user's like, so a
                                                    // like adds one to it.
                                                    ++likeCount;
                                                    userLikeFlag = "1";
                                                    likeFlags.put(urlList.get(position).getId(), userLikeFlag);
                                                    likeNums.put(urlList.get(position).getId(), likeCount);
                                                    Glide.with(getContext()).load(R.drawable.video_like_select).into(holder.mImage_heart);
                                                    holder.like_text.setText(likeCount+"");
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<ResignBean> call, Throwable t) {

                                            }
                                        });
                            }else{
                                videoApiService.vdservice(token,urlList.get(position).getId(),urlList.get(position).getTableName(),"0")
                                        .enqueue(new Callback<ResignBean>() {
                                            @Override
                                            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                                                if(response.body() != null && response.body().getCode() == 200){
                                                    // Unliking returns to the unchanged server count,
                                                    // which already excluded this user.
                                                    userLikeFlag = "0";
                                                    likeFlags.put(urlList.get(position).getId(), userLikeFlag);
                                                    likeNums.put(urlList.get(position).getId(), likeCount);
                                                    Glide.with(getContext()).load(R.drawable.video_like_un).into(holder.mImage_heart);
                                                    holder.like_text.setText(likeCount+"");
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<ResignBean> call, Throwable t) {

                                            }
                                        });
                            }
                        }else{
                            VideoApiService videoApiService = new Retrofit.Builder()
                                    .addConverterFactory(GsonConverterFactory.create())
                                    .baseUrl("https://www.app-host.example/app/")
                                    .build().create(VideoApiService.class);
                            // The server count already includes this user's like, so a re-like
                            // keeps it and an unlike subtracts one.
                            if(userLikeFlag.equals("0")){
                                videoApiService.vdservice(token,urlList.get(position).getId(),urlList.get(position).getTableName(),"1")
                                        .enqueue(new Callback<ResignBean>() {
                                            @Override
                                            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                                                if(response.body() != null && response.body().getCode() == 200){
                                                    userLikeFlag = "1";
                                                    likeFlags.put(urlList.get(position).getId(), userLikeFlag);
                                                    likeNums.put(urlList.get(position).getId(), likeCount);
                                                    Glide.with(getContext()).load(R.drawable.video_like_select).into(holder.mImage_heart);
                                                    holder.like_text.setText(likeCount+"");
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<ResignBean> call, Throwable t) {

                                            }
                                        });
                            }else{
                                videoApiService.vdservice(token,urlList.get(position).getId(),urlList.get(position).getTableName(),"0")
                                        .enqueue(new Callback<ResignBean>() {
                                            @Override
                                            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                                                if(response.body() != null && response.body().getCode() == 200){
                                                    --likeCount;
                                                    userLikeFlag = "0";
                                                    likeFlags.put(urlList.get(position).getId(), userLikeFlag);
                                                    likeNums.put(urlList.get(position).getId(), likeCount);
                                                    Glide.with(getContext()).load(R.drawable.video_like_un).into(holder.mImage_heart);
                                                    holder.like_text.setText(likeCount+"");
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

            // Opens the gift popup for this item's author and video.
            holder.mImage_gift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(token.equals("")){
                        ToolsUtil.showLoginPopup(getContext());
                    }else{
                        if (ClickHelper.isFastDoubleClick()) {
                            return;
                        }
                        showGiftPopup(getContext(), urlList.get(position).getAuthorId(), urlList.get(position).getId(),urlList.get(position).getTableName());
                    }
                }
            });

            // Shows a share sheet with two targets. Each target sets the static VideoFragment.flag
            // before calling Share. urlToBitMap later reads that flag to choose which WXShare
            // method to call.
            holder.share_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(token.equals("")){
                        ToolsUtil.showLoginPopup(getContext());
                    }else{
                        if (ClickHelper.isFastDoubleClick()) {
                            return;
                        }
                        View popview = LayoutInflater.from(getActivity()).inflate(R.layout.pop_share, null);
                        popupWindow = new PopupWindow(popview, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
                        popupWindow.setContentView(popview);
                        // Disabling clipping lets the popup window extend beyond the screen
                        // bounds.
                        popupWindow.setClippingEnabled(false);

                        LinearLayout dismiss = popview.findViewById(R.id.dismiss);
                        LinearLayout share_wx = popview.findViewById(R.id.share_wx);
                        LinearLayout share_friends = popview.findViewById(R.id.share_friends);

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
                                    Share(urlList.get(position).getId(),urlList.get(position).getTableName());
                                    popupWindow.dismiss();
                            }
                        });
                        share_friends.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                VideoFragment.flag = 1;
                                Share(urlList.get(position).getId(),urlList.get(position).getTableName());
                                popupWindow.dismiss();
                            }
                        });

                        //将view显示
                        View rootview = LayoutInflater.from(getActivity()).inflate(R.layout.activity_main, null);
                        popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
                        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return urlList.size();
        }

        /**
         * Posts a follow with the value "1" for the given author. A 200 reply shows the server's
         * message. Other replies and failures show nothing.
         */
        private void initattention(String uId) {
            new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl("https://www.app-host.example/app/")
                    .build()
                    .create(VideoApiService.class)
                    .attentionservice(token,uId,"1")
                    .enqueue(new Callback<ResignBean>() {
                        @Override
                        public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                            if(response.body() != null && response.body().getCode() == 200){
                               if(response.body() != null){
                                  TToast.show(getActivity(),response.body().getMessage());
                               }
                            }
                        }

                        @Override
                        public void onFailure(Call<ResignBean> call, Throwable t) {

                        }
                    });
        }

        /**
         * Fetches page pageNo of the comments for one video and appends it to tempList. Each page
         * builds a new PlAdapter over the whole tempList and registers its three click listeners
         * again, so the handlers index into the accumulated list. A total of 0 shows the empty
         * placeholder and leaves the list as it was.
         */
        private void init_comment(String videoId, String tableName) {
            new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl("https://www.app-host.example/app/")
                    .build()
                    .create(FindNewListApiService.class)
                    .pingservice(token, videoId, pageNo, pageSize, tableName)
                    .enqueue(new Callback<PlBean>() {
                        @Override
                        public void onResponse(Call<PlBean> call, Response<PlBean> response) {
                            if (response.body() != null && response.body().isSuccess()) {
                                if (response.body() != null) {
                                    // Stored first, so the bottom-scroll listener knows whether
                                    // more pages remain.
                                    pages = response.body().getResult().getPages();

                                    if (response.body().getResult().getTotal() == 0) {
                                        mNote_login.setVisibility(View.VISIBLE);
                                    } else {
                                        mNote_login.setVisibility(View.GONE);
                                        List<PlBean.ResultBean.RecordsBean> records = response.body().getResult().getRecords();
                                        tempList.addAll(records);

                                        PlAdapter plAdapter = new PlAdapter(getActivity(), tempList);
                                        mRecyc_photo.setAdapter(plAdapter);

                                        // Tapping a comment opens the input popup with that
                                        // comment's id as parent, so the post becomes a reply.
                                        plAdapter.setOnItemClickListener(new OnItemClickListener() {
                                            @Override
                                            public void onItemClick(int position) {
                                                showPingPopup(getActivity(), videoId, tableName, tempList.get(position).getId());
                                            }
                                        });

                                        // Toggles the like on a comment, based on the flag in the
                                        // loaded record. On success the list reloads from page 1,
                                        // so the like state and count shown come from the server.
                                        // Later pages that were loaded are dropped until the user
                                        // scrolls to them again.
                                        plAdapter.setOnItemClickListeners(new OnItemClickListener() {
                                            @Override
                                            public void onItemClick(int position) {
                                                usersLikeFlag = tempList.get(position).getUserLikeFlag();
                                                VideoApiService videoApiService = new Retrofit.Builder()
                                                        .addConverterFactory(GsonConverterFactory.create())
                                                        .baseUrl("https://www.app-host.example/app/")
                                                        .build().create(VideoApiService.class);

                                                if (usersLikeFlag.equals("0")) {
                                                    videoApiService.likeservice(token, tempList.get(position).getId(), tableName, "1")
                                                            .enqueue(new Callback<ResignBean>() {
                                                                @Override
                                                                public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                                                                    if (response.body() != null && response.body().getCode() == 200) {
                                                                        usersLikeFlag = "1";
                                                                        // pageNo is reset and tempList cleared before
                                                                        // init_comment. Without this, the reload would
                                                                        // append page 1 after the existing records.
                                                                        pageNo = 1;
                                                                        tempList.clear();
                                                                        init_comment(videoId, tableName);
                                                                    }
                                                                }

                                                                @Override
                                                                public void onFailure(Call<ResignBean> call, Throwable t) {

                                                                }
                                                            });
                                                } else {
                                                    videoApiService.likeservice(token, tempList.get(position).getId(), tableName, "0")
                                                            .enqueue(new Callback<ResignBean>() {
                                                                @Override
                                                                public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                                                                    if (response.body() != null && response.body().getCode() == 200) {
                                                                        usersLikeFlag = "0";
                                                                        pageNo = 1;
                                                                        tempList.clear();
                                                                        init_comment(videoId, tableName);
                                                                    }
                                                                }

                                                                @Override
                                                                public void onFailure(Call<ResignBean> call, Throwable t) {

                                                                }
                                                            });
                                                }
                                            }
                                        });

                                        //回复
                                        plAdapter.setOnItem(new PlAdapter.OnItemClickListeners() {
                                            @Override
                                            public void onItemClick(int positions, int i) {
                                                // Replies to a nested reply: i picks the top-level
                                                // comment, positions indexes its child list, and
                                                // that child's id becomes the parent.
                                                showPingPopup(getActivity(), videoId, tableName, tempList.get(i).getMmCommentSonVOList().get(positions).getId());
                                            }
                                        });

                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<PlBean> call, Throwable t) {

                        }
                    });
        }

        /**
         * Message code used by the payment threads. The handler ignores any other what value.
         */
        private static final int SDK_PAY_FLAG = 1001;
        /**
         * Built with the no-argument constructor, so it uses the looper of the thread that creates
         * the adapter. The payment worker threads post their results here, so toasts and the
         * balance refresh do not run on the worker.
         */
        private Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // msg.obj must be the map returned by payV2, from which PayResult reads the
                    // status. Success refreshes the balance shown in the gift popup.
                    case SDK_PAY_FLAG: {
                        @SuppressWarnings("unchecked")
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                        String resultStatus = payResult.getResultStatus();
                        Log.i("Pay", "Pay:"+resultInfo+"resultStatus ="+resultStatus);
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            TToast.show(getActivity(),"充值成功");
                            initMoney();
                        } else {
                            TToast.show(getActivity(),"充值失败");
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        };

        /**
         * Holds one page's views. They are looked up once per inflated row, so binding only sets
         * values and listeners.
         */
        class ItemHolder extends RecyclerView.ViewHolder {
            public TextView name, like_text,ping_text;
            public ImageView ll_starts;
            public NativeAdContainer container;
            public MyVideoPlay mp_video;
            public ImageView mImage_head,share_video,mImage_heart,mImage_ping,mImage_gift,mImage_guan;
            public TextView mText_title,mText_Author;
            public ItemHolder(final View itemView) {
                super(itemView);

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

        /**
         * Opens a full-screen input popup and forces the keyboard up. The id is the parent comment
         * id, empty for a top-level comment, and is passed with the text to init_video. Tapping
         * outside closes the popup and sets the activity window to hide the keyboard.
         */
        @SuppressLint("WrongConstant")
        private void showPingPopup(Context context, String videoId, String tableName, String id) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.pop_ping, null);
            final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setContentView(contentView);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            final EditText mEdit_text = contentView.findViewById(R.id.mEdit_commet);
            final ImageView mImage_send = contentView.findViewById(R.id.mImage_send);
            RelativeLayout mRela_layout = contentView.findViewById(R.id.mRela_layout);

            // The field takes focus first, so the keyboard requests that follow target it.
            mEdit_text.setFocusable(true);
            mEdit_text.setFocusableInTouchMode(true);
            mEdit_text.requestFocus();
            mEdit_text.findFocus();
            // showSoftInput and a forced toggle are both issued, to bring the keyboard up while
            // the popup is opening.
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(mEdit_text, InputMethodManager.SHOW_FORCED);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                    InputMethodManager.HIDE_IMPLICIT_ONLY);

            mRela_layout.setOnClickListener(new View.OnClickListener() {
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
                    // i2 is the number of characters inserted by this change. Any insertion
                    // switches the send icon to its active image.
                    counts = i2;
                    if (i2 > 0) {
                        Glide.with(contentView).load(R.drawable.send_lun).into(mImage_send);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            mImage_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The trimmed text must be non-empty, but the untrimmed text is what gets
                    // posted. An empty or whitespace-only entry shows a prompt and leaves the
                    // popup open.
                    if (mEdit_text.getText().toString().trim().length() > 0) {
                        init_video(mEdit_text.getText().toString(), videoId, tableName, id);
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
         * Sets the activity window's soft input mode to always hidden, instead of hiding one
         * particular keyboard. The mode stays set for that window.
         */
        private void hideSoftKeyBoard() {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }

        /**
         * Opens the gift popup and starts three requests to fill it: balance, gift grid and reward
         * list. The popup's views go into fields first, because those callbacks write to the
         * fields, not to local variables.
         */
        private void showGiftPopup(Context context, String authorId, String videoId,String table) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.pop_gift, null);
            final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setContentView(contentView);

            RelativeLayout mRela_layout = contentView.findViewById(R.id.mRela_layout);
            LinearLayout mLinear_topup = contentView.findViewById(R.id.mLinear_topup);
            LinearLayout mLinear = contentView.findViewById(R.id.mLinear);
            mRecyc_gift = contentView.findViewById(R.id.mRecyc_gift);
            mRecyc_gift_list = contentView.findViewById(R.id.mRecyc_gift_list);
            mtext_mm = contentView.findViewById(R.id.mtext_mm);
            mNote_logins = contentView.findViewById(R.id.mNote_login);
            Button gift_btn = contentView.findViewById(R.id.gift_btn);

            mRela_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });

            // The empty listener consumes taps on the content area, so they do not reach the outer
            // layout that dismisses the popup.
            mLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            // Sends the gift held in giftId. Only initGift's response and grid taps set that
            // value.
            gift_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initgive(authorId, videoId,table);
                }
            });

            // Closing the gift popup before opening top-up keeps one popup on screen. Tapping
            // outside the top-up popup opens a new gift popup.
            mLinear_topup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    topup(authorId, videoId,table);
                }
            });

            // The requests start before the popup is shown. Their callbacks fill the views
            // whenever they arrive.
            initMoney();
            initGift();
            initGiftReward(videoId,table);

            View rootview = LayoutInflater.from(context).inflate(R.layout.activity_videos, null);
            popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
            popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);

        }

        /**
         * Shows the top-up popup with five preset options, which initTop fills, and a sixth option
         * for a custom amount. Each preset passes its fixed id to initTopup, which creates an
         * order and starts payment.
         */
        private void topup(String authorId, String videoId, String table) {
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_top_uo, null);
            final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setContentView(contentView);

            RelativeLayout mRela_layout = contentView.findViewById(R.id.mRela_layout);
            LinearLayout mLinear = contentView.findViewById(R.id.mLinear);
            RelativeLayout mRela1 = contentView.findViewById(R.id.mRela1);
            RelativeLayout mRela2 = contentView.findViewById(R.id.mRela2);
            RelativeLayout mRela3 = contentView.findViewById(R.id.mRela3);
            RelativeLayout mRela4 = contentView.findViewById(R.id.mRela4);
            RelativeLayout mRela5 = contentView.findViewById(R.id.mRela5);
            RelativeLayout mRela6 = contentView.findViewById(R.id.mRela6);
            // The label fields are bound before initTop is called, because its callback writes
            // into them.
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

            mRela_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showGiftPopup(getActivity(), authorId, videoId,table);
                    popupWindow.dismiss();
                }
            });

            mLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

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
            // The sixth option opens a separate popup for entering an amount, which initTopuprule
            // handles.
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
         * Asks for an amount. An empty entry shows a prompt. Otherwise the popup closes and the
         * text goes unchanged to initTopuprule.
         */
        private void pop_top() {
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_rule, null);
            final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setContentView(contentView);
            final EditText edit_summary = contentView.findViewById(R.id.edit_summary);
            Button topup_btn = contentView.findViewById(R.id.topup_btn);

            topup_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (edit_summary.getText().length() == 0) {
                        TToast.show(getActivity(), "请先输入");
                    } else {
                        popupWindow.dismiss();
                        initTopuprule(edit_summary.getText().toString());
                    }
                }
            });

            View rootview = LayoutInflater.from(getActivity()).inflate(R.layout.activity_top_up, null);
            popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
            popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        }

        /**
         * Creates a top-up order for an entered amount through ruleservice. On success it runs
         * payment on a new thread, following the same flow as initTopup.
         */
        private void initTopuprule(String id) {
            new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl("https://www.app-host.example/app/")
                    .build()
                    .create(MmMoneyApiService.class)
                    .ruleservice(token, id)
                    .enqueue(new Callback<MmMoneyRecordBean>() {
                        @Override
                        public void onResponse(Call<MmMoneyRecordBean> call, final Response<MmMoneyRecordBean> response) {
                            if (response.body() != null && response.body().isSuccess()) {
                                if (response.body() != null) {
                                    // The trade number is kept in tradeNo. The payment call itself
                                    // uses the order string from the same result.
                                    tradeNo = response.body().getResult().getPayPayInfo().getTradeNo();
                                }
                            }
                            // A null body or an unsuccessful reply stops here, so payment never
                            // starts without an order.
                            if (response.body() == null || !response.body().isSuccess()) {
                                return;
                            }
                            // payV2 blocks until the payment flow returns, so it runs on its own
                            // thread. The result map is handed to mHandler rather than touching
                            // views from that thread.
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
         * Fills the five preset top-up labels from the price list, in result order. Indexes 0 to 4
         * are read directly, so the result must hold at least five entries. Entries past the fifth
         * are not shown.
         */
        private void initTop() {
            new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl("https://www.app-host.example/app/")
                    .build()
                    .create(MmMoneyApiService.class)
                    .cmoneyservice(token)
                    .enqueue(new Callback<TopupBean>() {
                        @Override
                        public void onResponse(Call<TopupBean> call, Response<TopupBean> response) {
                            if (response.body() != null && response.body().getCode() == 200) {
                                if (response.body() != null) {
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

        /**
         * Loads the reward list for one video, passing 10 as the third argument, and shows the
         * empty placeholder when the result is empty. Each call sets a new layout manager and
         * adapter, which is how the refresh after initgive replaces the list.
         */
        private void initGiftReward(String id,String tables) {
            new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl("https://www.app-host.example/app/")
                    .build()
                    .create(GiftApiService.class)
                    .GiftRewardservice(token,id,10,tables)
                    .enqueue(new Callback<GiftRewardBean>() {
                        @Override
                        public void onResponse(Call<GiftRewardBean> call, Response<GiftRewardBean> response) {
                            if (response.body() != null && response.body().getCode() == 200) {
                                if (response.body() != null) {
                                    if (response.body().getResult().size() == 0) {
                                        mNote_logins.setVisibility(View.VISIBLE);
                                    } else {
                                        mNote_logins.setVisibility(View.GONE);
                                    }
                                    mRecyc_gift_list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                                    List<GiftRewardBean.ResultBean> result = response.body().getResult();
                                    GiftRewardAdapter giftRewardAdapter = new GiftRewardAdapter(getActivity(), result);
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
         * Loads the user's balance into mtext_mm, the balance label of the most recently opened
         * gift popup. It is called when that popup opens, after a gift is sent and after a
         * successful payment.
         */
        private void initMoney() {
            new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl("https://www.app-host.example/app/")
                    .build()
                    .create(MmMoneyApiService.class)
                    .mmmoneylistservice(token)
                    .enqueue(new Callback<MmMoney>() {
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


        /**
         * Posts a comment or reply with the text, video id, parent id and table name. On success
         * it reloads the comment list from page 1, using the tempList and mRecyc_photo of the
         * comment popup that was opened.
         */
        private void init_video(String summary, String videoId, String tableName, String id) {
            new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl("https://www.app-host.example/app/")
                    .build()
                    .create(FindNewListApiService.class)
                    .addpingservice(token, videoId, summary, id, tableName)
                    .enqueue(new Callback<ResignBean>() {
                        @Override
                        public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                            if (response.body() != null && response.body().isSuccess()) {
                                if (response.body() != null) {
                                    TToast.show(getActivity(), "评论成功");
                                    // Paging is reset and tempList cleared, so the reload shows
                                    // page 1 including the new post, with no copies of older
                                    // records.
                                    pageNo = 1;
                                    tempList.clear();
                                    init_comment(videoId, tableName);
                                }
                            } else {
                                TToast.show(getActivity(), "评论失败");
                            }
                        }

                        @Override
                        public void onFailure(Call<ResignBean> call, Throwable t) {

                        }
                    });
        }

        /**
         * Creates a top-up order for one preset option id. On success, payV2 runs on a new thread
         * with the order string from the result. Its outcome reaches mHandler as an SDK_PAY_FLAG
         * message.
         */
        private void initTopup(String id) {

            new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl("https://www.app-host.example/app/")
                    .build()
                    .create(MmMoneyApiService.class)
                    .rulerecordservice(token,id)
                    .enqueue(new Callback<MmMoneyRecordBean>() {
                        @Override
                        public void onResponse(Call<MmMoneyRecordBean> call, final Response<MmMoneyRecordBean> response) {
                            if(response.body() != null && response.body().isSuccess()){
                                if(response.body() != null){
                                    tradeNo = response.body().getResult().getPayPayInfo().getTradeNo();
                                }
                            }

                            // As in initTopuprule, payment starts only after a successful reply
                            // with a body.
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
         * Sends the selected gift to the author for this video. A 200 reply shows the message and
         * refreshes both the balance and the reward list. Any other non-null reply shows the
         * server's message. A null body or a failure shows nothing.
         */
        private void initgive(String authorId, String videoId,String tables) {
            new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl("https://www.app-host.example/app/")
                    .build()
                    .create(GiftApiService.class)
                    .GiveGiftservice(token,authorId,giftId,videoId,tables)
                    .enqueue(new Callback<ResignBean>() {
                        @Override
                        public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {
                            if(response.body() != null && response.body().getCode() == 200){
                                if(response.body() != null){
                                    TToast.show(getActivity(),response.body().getMessage());
                                    initMoney();
                                    initGiftReward(videoId,tables);
                                }
                            }else if(response.body() != null){
                                TToast.show(getActivity(),response.body().getMessage());
                            }
                        }

                        @Override
                        public void onFailure(Call<ResignBean> call, Throwable t) {

                        }
                    });
        }

        /**
         * Loads the gift catalogue into a four-column grid. The first gift becomes the default
         * selection before any tap.
         */
        private void initGift() {
            new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl("https://www.app-host.example/app/")
                    .build()
                    .create(GiftApiService.class)
                    .Giftservice(token)
                    .enqueue(new Callback<GiftBean>() {
                        @Override
                        public void onResponse(Call<GiftBean> call, Response<GiftBean> response) {
                            if (response.body() != null && response.body().getCode() == 200) {
                                if (response.body() != null) {
                                    giftId = response.body().getResult().get(0).getId();
                                    mRecyc_gift.setLayoutManager(new GridLayoutManager(getActivity(), 4, RecyclerView.VERTICAL, false));
                                    final List<GiftBean.ResultBean> giftlist = response.body().getResult();
                                    final GiftAdapter giftAdapter = new GiftAdapter(getActivity(), giftlist);
                                    mRecyc_gift.setAdapter(giftAdapter);

                                    // A tap marks the gift as selected in the adapter, redraws the
                                    // grid and updates giftId, so the send button uses the gift
                                    // tapped last.
                                    giftAdapter.setOnItemClickListener(new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(int position) {
                                            giftAdapter.setThisPosition(position);
                                            giftAdapter.notifyDataSetChanged();
                                            giftId = giftlist.get(position).getId();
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
         * Fetches the share payload for one item and stores title, message, link and image in
         * fields. It then downloads the image on a new thread, because urlToBitMap opens a network
         * connection. Sharing happens only after the image decodes.
         */
        private void Share(String recordId,String recordTableName) {
            new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl("https://www.app-host.example/app/")
                    .build()
                    .create(ShareApiService.class)
                    .shareService(token,recordId,recordTableName)
                    .enqueue(new Callback<ShareBean>() {
                        @Override
                        public void onResponse(Call<ShareBean> call, Response<ShareBean> response) {
                            if(response.body() != null && response.body().isSuccess()){
                                if(response.body() != null){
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
         * Downloads and decodes the share image, then passes title, message, link and bitmap to
         * WXShare. It runs on a worker thread. Any exception is logged and nothing is shared,
         * including a malformed URL, a failed connection or a non-HTTP URL that fails the cast.
         */
        private void urlToBitMap(String imagePath) {
            Bitmap bitmap = null;
            try {
                URLConnection con = new URL(imagePath).openConnection();
                // getContentLength opens the connection itself, so the connect call that follows
                // is ignored. The length becomes the buffer size. When the server sends no length
                // it is -1, and the BufferedInputStream constructor then throws into the catch
                // below.
                int len = ((HttpURLConnection) con).getContentLength();
                con.connect();

                inputStream = con.getInputStream();  //得到网络返回的输入流
                bufferedInputStream = new BufferedInputStream(inputStream, len);
                // A null bitmap, when the bytes cannot be decoded, skips sharing without a
                // message.
                bitmap = BitmapFactory.decodeStream(bufferedInputStream);  //解码返回图片
                bufferedInputStream.close();
                inputStream.close();
                if (bitmap != null) {
                    wxShare = new WXShare(getActivity());
                    // Flag 0, set by the first share button, calls share. Any other value, such as
                    // 1 from the second button, calls shares.
                    if (VideoFragment.flag == 0) {
                        wxShare.share(title, msg, url, bitmap);
                    } else {
                        wxShare.shares(title, msg, url, bitmap);
                    }
                    wxShare.setListener(new OnResponseListener() { //回调函数
                        @Override
                        public void onFail(String msg) {

                        }

                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            } catch (Exception e) {
                // Logs the exception text and prints its stack trace. The user sees nothing, and
                // the share popup is already closed.
                Log.e("保存失败:", e.toString());
                e.printStackTrace();
            }
        }

    }
}
