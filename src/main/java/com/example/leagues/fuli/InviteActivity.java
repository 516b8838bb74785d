/*
 * Shows an invitation web page in a WebView and offers a share popup when the page navigates to
 * one specific address. onCreate loads the page with the stored token as an X-Access-Token header.
 * It also installs a WebViewClient that intercepts every navigation and opens showBottomDialog
 * only for that address. Choosing a share target sets flag and VideoFragment.flag, then Share
 * fetches a title, message, link and image URL from the server. A worker thread downloads the
 * image in urlToBitMap and hands the bitmap to WXShare, calling share for flag 0 and shares
 * otherwise. Both the on-screen back button and the back key step back through WebView history
 * before finishing.
 */
package com.example.leagues.fuli;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.example.leagues.R;
import com.example.leagues.bean.ShareBean;
import com.example.leagues.fragment.VideoFragment;
import com.example.leagues.net.ShareApiService;
import com.example.leagues.user.OnResponseListener;
import com.example.leagues.user.Screen;
import com.example.leagues.user.SharedPreferencesUtils;
import com.example.leagues.user.WXShare;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class InviteActivity extends AppCompatActivity {

    private WebView webView;
    private RelativeLayout back;
    private String token;
    private PopupWindow popupWindow;
    /**
     * Filled from the share response; together with title, url and image it is written on the main
     * thread and read later on the download thread.
     */
    private String msg;
    private String title;
    /**
     * Null until a share response arrives, then holds the link that is shared.
     */
    private String url;
    /**
     * 0 selects WXShare.share and 1 selects WXShare.shares in urlToBitMap; it is set by the popup
     * before Share runs.
     */
    private int flag;
    private String image;
    /**
     * Stored as fields but only used inside urlToBitMap, where both streams are closed after
     * decoding.
     */
    private InputStream inputStream;
    private BufferedInputStream bufferedInputStream;
    private WXShare wxShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        Screen screen = new Screen();
        screen.fullScreen(this,true);
        webView = findViewById(R.id.webview);

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Back-button taps go back through page history first and close the activity only
               // when there is none.
               if (webView.canGoBack()){
                   webView.goBack();
               }else {
                   finish();
               }
            }
        });
        //加载token
        token = SharedPreferencesUtils.getParam(this, "token", "").toString();
        Map<String,String> map= new HashMap<>();

        // The header is passed with this one load call, so it accompanies the initial page
        // request.
        map.put("X-Access-Token",token);
        webView.loadUrl(  "https://www.api-server.example/app/api/v2/invitation/app/inviteModel",map);

        //拦截页面跳转，点击分享地址时弹出分享弹窗
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url!=null){
                    // Only an exact string match opens the popup; an address differing only by a
                    // trailing path or by https does not.
                    if (url.equals("http://www.api-server.example/")){
                        showBottomDialog();
                    }
                }
                // Returning true for every URL means the WebView never navigates on its own, so
                // all other links are swallowed.
                return true;
            }
        });
        webView.loadUrl(url);
        //支持js脚本
        WebSettings setting = webView.getSettings();
        setting.setUseWideViewPort(true);//设就webView推荐使用的窗口
        setting.setLoadWithOverviewMode(true);//设置webView加载的页面的模式
        setting.setJavaScriptEnabled(true);
        // Mixed-content mode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上开启混合模式加载
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    //显示分享弹窗
    private void showBottomDialog() {
        View view = LayoutInflater.from(InviteActivity.this).inflate(R.layout.pop_share, null);

        // Full-screen and focusable, so the popup takes input focus while shown.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setContentView(view);

        // Disabling clipping lets the full-screen popup extend over areas such as the status bar.
        popupWindow.setClippingEnabled(false);
        LinearLayout dismiss = view.findViewById(R.id.dismiss);
        LinearLayout img_wx = view.findViewById(R.id.share_wx);
        LinearLayout img_wxr = view.findViewById(R.id.share_friends);

        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        img_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The instance field and the static VideoFragment.flag are both set, so another
                // screen reading the static value sees the same choice.
                flag=0;
                VideoFragment.flag=0;
                //分享微信
                Share();
                popupWindow.dismiss();
            }
        });
        img_wxr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag=1;
                VideoFragment.flag=1;
                //分享微信
                Share();
                popupWindow.dismiss();
            }
        });

        // A freshly inflated layout, used only as the view argument for showAtLocation.
        View parent = LayoutInflater.from(InviteActivity.this).inflate(R.layout.activity_main, null);
        //设置弹窗动画
        popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        //设置显示位置
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);

    }

    //分享微信
    private void Share() {
        Retrofit build = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.api-server.example/app/")
                .build();
        ShareApiService service = build.create(ShareApiService.class);
        // Uses the token loaded in onCreate.
        final Call<ShareBean> call = service.sharService(token);
        call.enqueue(new Callback<ShareBean>() {
            @Override
            public void onResponse(Call<ShareBean> call, Response<ShareBean> response) {
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        ShareBean body = response.body();
                        // getResult is assumed non-null whenever isSuccess is true.
                        msg = body.getResult().getMsg();
                        title = body.getResult().getTitle();
                        url = body.getResult().getUrl();
                        image = body.getResult().getImg();
                        // The image is fetched on a separate thread because network I/O is not
                        // allowed on the main thread.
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


    private void urlToBitMap(final String imageUrl) {
        //创建URL
        try {
            URL myFileUrl = new URL(imageUrl);
            //创建连接
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            int lenghtOfFile=conn.getContentLength();
            conn.connect();
            //获取输入流
            inputStream = conn.getInputStream();
             bufferedInputStream = new BufferedInputStream(inputStream, lenghtOfFile);

            //利用Bitmap解码生成Bitmap
           Bitmap bitmap = BitmapFactory.decodeStream(bufferedInputStream);
            bufferedInputStream.close();
            inputStream.close();
            if (bitmap != null) {
                // A new WXShare is created for every share, bound to this activity.
                wxShare = new WXShare(this);
                if(flag==0){
                    wxShare.share(title, msg, url, bitmap);
                }else {
                    wxShare.shares(title, msg, url, bitmap);
                }

                // The listener is attached after the share call and all of its callbacks are
                // empty, so results are not reported to the user.
                wxShare.setListener(new OnResponseListener() {
                    @Override
                    public void onSuccess() {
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
            Log.e("保存失败:", e.toString());
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume so the analytics library can track time spent on this page.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    //处理按返回键时的状态
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same rule as the back button: the key first steps back in WebView history and only
        // otherwise falls through to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {//表示按返回键
            webView.goBack();   //后退
            return true;    //已处理
        }
        return super.onKeyDown(keyCode, event);
    }
}
