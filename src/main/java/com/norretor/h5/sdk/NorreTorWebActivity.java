/*
 * Runs a web game page in a WebView and links it to an ad SDK. The page asks for a reward video,
 * interstitial, banner or splash ad through a JavaScript bridge, and most ad events go back to the
 * page as calls to one page-side JavaScript function. onCreate gets the config from the SDK holder
 * or from a saved file, builds the views, sets up the WebView and loads the game URL with a device
 * identifier added to it. One shared flag allows a single reload when the main page fails.
 * Back-key and toolbar handling move through WebView history and hide the splash container.
 */
package com.norretor.h5.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also the click listener for the toolbar and title-bar buttons; onClick tells them apart by view
 * id.
 */
public class NorreTorWebActivity extends Activity implements View.OnClickListener{

    private static String TAG = "NorreTorWebActivity";
    private WebView mWebView;
    /**
     * Created in initTTSDKConfig at the end of onCreate; every load*Ad method uses it to request
     * ads.
     */
    private TTAdNative mTTAdNative;
    private View mToolBar;

    /**
     * Game URL exactly as configured, with no device id. It is sent as the Referer header on
     * in-page navigation, and the home button reloads it.
     */
    private String gameUrl;

    /**
     * The URL first loaded, including the deviceid parameter. Error callbacks compare against it
     * to spot a failure of the main page rather than of a subresource. It stays null if gameUrl is
     * empty.
     */
    private String mainUrl;

    /**
     * Most recent interstitial express ad. Each successful load replaces it, and onDestroy
     * destroys it.
     */
    private TTNativeExpressAd mTTAd;

    /**
     * Set by the first main-page failure and never cleared, so a second failure of mainUrl falls
     * through to the default error handling.
     */
    private boolean retryed;
    /**
     * Holds the rendered banner view; loadBannerAd shows it and hideBanner hides it.
     */
    private FrameLayout mExpressContainer;

    /**
     * Current banner ad, replaced on each banner load and destroyed in onDestroy.
     */
    private TTNativeExpressAd mTTBannerAd;

    /**
     * Holds the splash view. While it is visible, the back key hides it instead of navigating.
     */
    private FrameLayout mSplashContainer;

    private TTRewardVideoAd mttRewardVideoAd;//激励视频广告类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jkweb);

        // If the SDK holder has a config, it is saved to a file. If the holder is empty, the saved
        // copy is read back and registered again. With neither available, the activity finishes
        // before any view is touched.
        NorreTorConfig config = NorreTorSDK.getConfig();
        if(config != null){
            NorreTorTools.writeToFile(this,config);
        }else{
            config = (NorreTorConfig) NorreTorTools.readFromFile(this,NorreTorConfig.class);
            if(config == null){
                finish();
                return;
            }
            NorreTorSDK.init(config);
        }
        // Can be empty, and initWebview then stops before loading anything.
        gameUrl = config.getUrl();
        initView();

        // Runs after the WebView is set up. Bridge calls from the page reach the ad loaders only
        // through runOnUiThread, so they run after onCreate has returned.
        initTTSDKConfig();
    }

    /**
     * Reads the config again from the SDK holder, which onCreate has just filled or checked.
     */
    private void initView() {
        NorreTorConfig config = NorreTorSDK.getConfig();
        boolean showToolBar = config.isShowToolBar();

        //Banner广告容器
        mExpressContainer = findViewById(R.id.express_container);

        //开屏广告容器
        mSplashContainer = findViewById(R.id.splash_container);

        mWebView = findViewById(R.id.wv_demo);
        mToolBar = findViewById(R.id.id_toolbar);
        // The toolbar is either fully shown or removed from layout (GONE), so the WebView can take
        // its space.
        if(showToolBar){
            mToolBar.setVisibility(View.VISIBLE);
        }else{
            mToolBar.setVisibility(View.GONE);
        }
        initTitlebar(config);
        initWebview();
    }

    /**
     * A color value of -1 means "keep the layout's own color" for the background, the underline
     * and the close text alike.
     */
    private void initTitlebar(NorreTorConfig config) {
        boolean showTitleBar = config.isShowTitleBar();
        // When the title bar is turned off, nothing here changes it, so it keeps the visibility
        // the layout declares.
        if(showTitleBar){
            ViewGroup titleLayout = findViewById(R.id.title_layout);
            titleLayout.setVisibility(View.VISIBLE);
            int titleBackgroudColor = config.getTitleBackgroudColor();
            if(titleBackgroudColor != -1){
                titleLayout.setBackgroundColor(titleBackgroudColor);
            }
            View underline = titleLayout.findViewById(R.id.underline);
            boolean showTitleBottomLine = config.isShowTitleBottomLine();
            if(showTitleBottomLine){
                underline.setVisibility(View.VISIBLE);
                int titleBottomLineColor = config.getTitleBottomLineColor();
                if(titleBottomLineColor != -1){
                    underline.setBackgroundColor(titleBottomLineColor);
                }
            }else{
                underline.setVisibility(View.GONE);
            }

            // Of all the title bar's children, the font color is applied only to the close text
            // view.
            TextView close = titleLayout.findViewById(R.id.close);
            int titleFontColor = config.getTitleFontColor();
            if(titleFontColor != -1){
                close.setTextColor(titleFontColor);
            }
        }
    }


    /**
     * 初始化WebView并加载游戏网页
     */
    private void initWebview(){

        mWebView.setWebViewClient(new WebViewClient() {


            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {

                JxLog.i(TAG, "shouldOverrideUrlLoading: url = " + url);
                try {
                    if (!(url.startsWith("http:") || url.startsWith("https:"))) {
                        // 非http链接交给系统处理，如拨号
                        Intent nowIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        nowIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                        nowIntent.setComponent(null);
                        // Intent.setSelector exists only from API 15, hence the version check.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                            nowIntent.setSelector(null);
                        }
                        startActivity(nowIntent);
                        return true;
                    }

                    // A new header map is built for each navigation, so every in-page load names
                    // the configured game URL as its referrer.
                    Map<String, String> header = new HashMap<String, String>();
                    header.put("Referer", gameUrl);

                    webView.loadUrl(url, header);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String url;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                   url = request.getUrl().toString();
                    JxLog.i(TAG, url);
                }

                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

                return super.shouldInterceptRequest(view, url);
            }

            /**
             * 在加载资源时通知主机应用程序发生SSL错误，取消加载。
             * @param webView
             * @param sslErrorHandler
             * @param sslError
             */
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {

                sslErrorHandler.cancel();  // 取消加载
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    String url = request.getUrl().toString();
                    if (url.equals(mainUrl)) {
                        if(handleMainSiteLoadError()){
                            return;
                        }
                    }
                }
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (failingUrl.equals(mainUrl)) {
                        if(handleMainSiteLoadError()){
                            return;
                        }
                    }
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

        });

        WebSettings set = mWebView.getSettings();
        set.setJavaScriptEnabled(true);   // 支持js
        set.setBlockNetworkImage(false);
        set.setJavaScriptCanOpenWindowsAutomatically(true); // 是否允许JS自动打开新窗口
        set.setAllowFileAccess(true); // 是否允许加载file协议
        set.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 设置适应屏幕
        set.setSupportZoom(true); // 支持缩放
        set.setUseWideViewPort(true);
        set.setLoadWithOverviewMode(true);

        //HTML5离线缓存
        set.setAppCacheEnabled(true);
        set.setDatabaseEnabled(true);
        set.setDomStorageEnabled(true);
        set.setGeolocationEnabled(true);
        set.setAppCachePath(getApplication().getCacheDir().getAbsolutePath());
        set.setAllowUniversalAccessFromFileURLs(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Third-party cookies are enabled per WebView, and only on API 21+ where the call
            // exists.
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            // Lets page audio and video start without a user tap (API 17+).
            set.setMediaPlaybackRequiresUserGesture(false);
        }

        // Long.MAX_VALUE removes the app-cache size limit.
        set.setAppCacheMaxSize(Long.MAX_VALUE);
        set.setPluginState(WebSettings.PluginState.ON_DEMAND);
        set.setRenderPriority(WebSettings.RenderPriority.HIGH);
        set.setCacheMode(WebSettings.LOAD_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21+, an https page cannot load any http subresource.
            set.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // The device id is looked up before the empty-URL check, so it is fetched even when
        // nothing will load.
        String imei = getImei();
        // With no game URL, the bridge, download listener and mainUrl are never set, and the
        // WebView stays blank.
        if(TextUtils.isEmpty(gameUrl)){
            return;
        }
        // 加载游戏网页，附带设备id
        String url;
        // A URL that already has a query gets &deviceid=<id>; one without a query gets
        // ?deviceid=<id>. The id is not URL-encoded, and a null id becomes the text "null".
        if(gameUrl.contains("?")){
            url = gameUrl+"&deviceid="+imei;
        }else{
            url = gameUrl+"?"+"deviceid="+imei;
        }
        // Exposes the bridge to page JavaScript as window.Jxnative. It is registered before
        // loadUrl so the first page sees it, since an added interface only shows up after the next
        // page load.
        mWebView.addJavascriptInterface(new JxappJavascriptInterface(), "Jxnative");
        // A download is handed to an external app as ACTION_VIEW of its URL; the MIME type and
        // size arguments are ignored. If no app can open it, the exception is caught and nothing
        // happens.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
                Uri uri = Uri.parse(s);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    intent.setSelector(null);
                }
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Stored just before loading so the error callbacks can match the exact URL, including the
        // deviceid parameter.
        mainUrl = url;

        mWebView.loadUrl(url);
    }

    private void initTTSDKConfig() {
        //创建TTAdNative对象
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        //申请部分权限，如read_phone_state
        TTAdSdk.getAdManager().requestPermissionIfNecessary(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key checks in this order: a visible splash is hidden first, then WebView
        // history is walked, and only with neither does the default behavior run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if(mSplashContainer != null && mSplashContainer.getVisibility() == View.VISIBLE){
                hideSplash();
                return true;
            }
            if (mWebView.canGoBack()) {
                // The history copy is used only to log the entry being returned to. The index > 0
                // check keeps getItemAtIndex from being asked for index -1.
                WebBackForwardList mWebBackForwardList = mWebView.copyBackForwardList();
                int index = mWebBackForwardList.getCurrentIndex();
                if(index > 0){
                    String historyUrl = mWebBackForwardList.getItemAtIndex(index-1).getUrl();
                    JxLog.i(TAG,"go to " + historyUrl);
                }

                mWebView.goBack(); //goBack()表示返回WebView的上一页面
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both back buttons go back through history, but when there is none only R.id.back closes
        // the activity; R.id.iv_back then does nothing.
        if (id == R.id.iv_back || id == R.id.back) {//返回上一页面
            if (mWebView.canGoBack()) {
                mWebView.goBack(); //goBack()表示返回WebView的上一页面
            }else{
                if(id == R.id.back){
                    finish();
                }
            }
        } else if (id == R.id.iv_for) {//前进下一页面
            if (mWebView.canGoForward()) {
                mWebView.goForward();//goForward()表示前进到WebView的下一页面
            }

        } else if (id == R.id.iv_home) {
            // Clears history and loads the bare gameUrl, so the home page loads without the
            // deviceid parameter that mainUrl carries.
            mWebView.clearHistory();
            mWebView.loadUrl(gameUrl);
        } else if (id == R.id.refresh) {
            mWebView.reload();
        }else if(id == R.id.close){
            finish();
        }
    }

    /**
     * Tries the telephony device id first. Any exception from that call counts as "no id". If the
     * id is null or empty, it falls back to Settings.Secure.ANDROID_ID. If getDeviceId returns
     * null and the fallback throws, the result is null; if getDeviceId throws and the fallback
     * also fails, the result is "".
     */
    private String getImei(){
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        String imei;
        try {
            imei = telephonyManager.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
            imei = "";
        }
        if(TextUtils.isEmpty(imei)){
            try {
                imei = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
               e.printStackTrace();
            }
        }
        return imei;
    }

    /**
     * Does nothing until initWebview has set mainUrl.
     */
    private void reloadMainSite(){
        if(!TextUtils.isEmpty(mainUrl)){
            mWebView.loadUrl(mainUrl);
        }
    }

    // 主页面加载失败时只重试一次
    private boolean handleMainSiteLoadError() {
        // Returns true only when it has just started a reload, which tells the error callbacks to
        // skip super. Example: first failure, retryed false → reload, true; second failure,
        // retryed true → false.
        if (!retryed) {
            retryed = true;
            reloadMainSite();
            return true;
        }

        return false;
    }

    /**
     * The interstitial is requested at the width and height the page passed to the bridge. If no
     * ad code is configured, it returns without telling the page anything.
     */
    private void loadExpressAd(int width,int height) {
        String ttAdExpressAd = NorreTorSDK.getConfig().getTTAdExpressAd();
        if(TextUtils.isEmpty(ttAdExpressAd)){
            return ;
        }
        Log.i(TAG, "loadExpressAd w:"+width + ", h :"+height);
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ttAdExpressAd) //广告位id
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(width,height) //期望模板广告view的size
                .build();

        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            // The page gets onError and then onClose, so an interstitial that fails to load ends
            // on the page side the same way a dismissed one does.
            @Override
            public void onError(int code, String message) {
                JxLog.e(TAG, "loadInteractionExpressAd:code = "+code+",message = "+message);
                JKToast.show(NorreTorWebActivity.this,"\u5e7f\u544a\u52a0\u8f7d\u5931\u8d25");
                reportAction(NorreTorConstant.TT_AD_EXPRESS_ERROR);
                callJxJs("onError",NorreTorConstant.NORRETOR_AD_TYPE_EXPRESS);
                callJxJs("onClose",NorreTorConstant.NORRETOR_AD_TYPE_EXPRESS);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
               // An empty result also returns without notifying the page, which is then never sent
               // onClose.
               if(ads == null || ads.size() == 0){
                   return ;
               }
               // Only the first ad is used; the slot asks for one.
               mTTAd = ads.get(0);

                /**绑定广告监听器*/
                bindAdListener(mTTAd,NorreTorConstant.NORRETOR_AD_TYPE_EXPRESS);

                /**展示广告*/
                showAd();
                JxLog.i(TAG, "load success !");

            }
        });
    }

    /*
     * 渲染已加载的插屏广告
     * */
    private void showAd() {
        if (mTTAd != null) {
            mTTAd.render();
        } else {
            JxLog.i(TAG, "\u8bf7\u5148\u52a0\u8f7d\u5e7f\u544a");
        }
    }

    /**
     * Shared by the interstitial and banner flows; adType picks which report codes are sent. Only
     * the interstitial forwards onClose/onError to the page, while banner events are only
     * reported. The download listener is attached only to ads that pass the interaction-type check
     * below.
     */
    private void bindAdListener(TTNativeExpressAd ad, int adType) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            //广告关闭回调
            @Override
            public void onAdDismiss() {
                JxLog.i(TAG, "\u5e7f\u544a\u5173\u95ed");
                if(adType == NorreTorConstant.NORRETOR_AD_TYPE_EXPRESS){//插屏广告
                    reportAction(NorreTorConstant.TT_AD_EXPRESS_CLOSE);
                    callJxJs("onClose",adType);
                }else if(adType == NorreTorConstant.NORRETOR_AD_TYPE_BANNER){//banner广告
                    reportAction(NorreTorConstant.TT_AD_BANNER_CLOSE);
                }

            }

            //广告被点击回调
            @Override
            public void onAdClicked(View view, int type) {
                JxLog.i(TAG, "\u5e7f\u544a\u88ab\u70b9\u51fb");
                if(adType == NorreTorConstant.NORRETOR_AD_TYPE_EXPRESS){//插屏广告
                    reportAction(NorreTorConstant.TT_AD_EXPRESS_CLICK);
                }else if(adType == NorreTorConstant.NORRETOR_AD_TYPE_BANNER){//banner广告
                    reportAction(NorreTorConstant.TT_AD_BANNER_CLICK);
                }
            }

            /**
             * 广告展示回调
             * @param view 返回view
             * @param type 返回类型
             */
            @Override
            public void onAdShow(View view, int type) {
                JxLog.i(TAG, "\u5e7f\u544a\u5c55\u793a");

                if(adType == NorreTorConstant.NORRETOR_AD_TYPE_EXPRESS){//插屏广告
                    reportAction(NorreTorConstant.TT_AD_EXPRESS_SHOW);
                }else if(adType == NorreTorConstant.NORRETOR_AD_TYPE_BANNER){//banner广告
                    reportAction(NorreTorConstant.TT_AD_BANNER_SHOW);
                }
            }

            /**
             * 广告渲染失败回调
             * @param view 返回view
             * @param s 错误描述
             * @param i 错误码
             */
            @Override
            public void onRenderFail(View view, String s, int i) {
                // A render failure on an interstitial ends it for the page with onError then
                // onClose; a banner failure is only reported.
                JxLog.i(TAG,"onRenderFail:" + s);
                JKToast.show(NorreTorWebActivity.this,"\u5e7f\u544a\u6e32\u67d3\u5931\u8d25");
                if(adType == NorreTorConstant.NORRETOR_AD_TYPE_EXPRESS){//插屏广告
                    reportAction(NorreTorConstant.TT_AD_EXPRESS_RENDER_ERROR);
                    callJxJs("onError",adType);
                    callJxJs("onClose",adType);
                }else if(adType == NorreTorConstant.NORRETOR_AD_TYPE_BANNER){//banner广告
                    reportAction(NorreTorConstant.TT_AD_BANNER_RENDER_ERROR);
                }
            }

            /**
             * 广告渲染成功回调
             * @param view 返回view
             * @param v 返回的宽度
             * @param v1 返回的高度
             */
            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                JxLog.i(TAG, "\u6e32\u67d3\u6210\u529f");
                if(adType == NorreTorConstant.NORRETOR_AD_TYPE_EXPRESS){//插屏广告
                    // Rendering is done, so the interstitial is shown as a popup over this
                    // activity.
                    ad.showInteractionExpressAd(NorreTorWebActivity.this);
                }else if(adType == NorreTorConstant.NORRETOR_AD_TYPE_BANNER){//banner广告
                    // Clearing the container first keeps at most one banner view in it.
                    mExpressContainer.removeAllViews();
                    mExpressContainer.addView(view);
                }

            }
        });
        //只有下载类广告才设置下载监听
        if (ad.getInteractionType() != 4) {
            return;
        }
        // Each download stage reports a code for the ad type; onIdle sends nothing.
        ad.setDownloadListener(new NorreTorTTAppDownloadListener() {
            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                JxLog.i(TAG, "\u4e0b\u8f7d\u4e2d\uff0c\u70b9\u51fb\u6682\u505c");
                if(adType == NorreTorConstant.NORRETOR_AD_TYPE_EXPRESS){//插屏广告
                   reportAction(NorreTorConstant.TT_AD_EXPRESS_DOWNLOAD_ACTIVE);
                }else if(adType == NorreTorConstant.NORRETOR_AD_TYPE_BANNER){//banner广告
                    reportAction(NorreTorConstant.TT_AD_BANNER_DOWNLOAD_ACTIVE);
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                JxLog.i(TAG, "\u4e0b\u8f7d\u6682\u505c\uff0c\u70b9\u51fb\u7ee7\u7eed");
                if(adType == NorreTorConstant.NORRETOR_AD_TYPE_EXPRESS){//插屏广告
                   reportAction(NorreTorConstant.TT_AD_EXPRESS_DOWNLOAD_PAUSED);
                }else if(adType == NorreTorConstant.NORRETOR_AD_TYPE_BANNER){//banner广告
                    reportAction(NorreTorConstant.TT_AD_BANNER_DOWNLOAD_PAUSED);
                }
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                JxLog.i(TAG, "\u4e0b\u8f7d\u5931\u8d25\uff0c\u70b9\u51fb\u91cd\u65b0\u4e0b\u8f7d");
                if(adType == NorreTorConstant.NORRETOR_AD_TYPE_EXPRESS){//插屏广告
                    reportAction(NorreTorConstant.TT_AD_EXPRESS_DOWNLOAD_FAILED);
                }else if(adType == NorreTorConstant.NORRETOR_AD_TYPE_BANNER){//banner广告
                    reportAction(NorreTorConstant.TT_AD_BANNER_DOWNLOAD_FAILED);
                }
            }

            @Override
            public void onIdle() {

            }

            @Override
            public void onAppInstalled(String fileName, String appName) {
                JxLog.i(TAG, "\u5b89\u88c5\u5b8c\u6210\uff0c\u70b9\u51fb\u56fe\u7247\u6253\u5f00");
                if(adType == NorreTorConstant.NORRETOR_AD_TYPE_EXPRESS){//插屏广告
                   reportAction(NorreTorConstant.TT_AD_EXPRESS_INSTALLED);
                }else if(adType == NorreTorConstant.NORRETOR_AD_TYPE_BANNER){//banner广告
                    reportAction(NorreTorConstant.TT_AD_BANNER_INSTALLED);
                }
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                JxLog.i(TAG, "\u70b9\u51fb\u5b89\u88c5");
                if(adType == NorreTorConstant.NORRETOR_AD_TYPE_EXPRESS){//插屏广告
                   reportAction(NorreTorConstant.TT_AD_EXPRESS_DOWNLOAD_FINISHED);
                }else if(adType == NorreTorConstant.NORRETOR_AD_TYPE_BANNER){//banner广告
                    reportAction(NorreTorConstant.TT_AD_BANNER_DOWNLOAD_FINISHED);
                }
            }
        });
    }

    /**
     * 加载激励视频广告*/
    private void loadRewardVideoAd(String uid) {

        // With no reward ad code configured, it returns and the page gets no callback.
        String ttAdVideoAdCode = NorreTorSDK.getConfig().getTTAdVideoAdCode();
        if(TextUtils.isEmpty(ttAdVideoAdCode)){
            return ;
        }

        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ttAdVideoAdCode)//广告位id
                .setSupportDeepLink(true)
                .setAdCount(2) //请求广告数量
                .setExpressViewAcceptedSize(500, 500) //期望模板广告view的size
                .setImageAcceptedSize(1080, 1920)
                .setUserID(uid)//用户id
                .setMediaExtra("media_extra") //附加参数
                .build();
        //请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            // As with the interstitial, a load failure sends onError then onClose to the page.
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "loadRewardVideoAd error:code = "+code + " message = "+message);
                JKToast.show(NorreTorWebActivity.this,"\u5e7f\u544a\u52a0\u8f7d\u5931\u8d25");
                reportAction(NorreTorConstant.TT_AD_VIDEO_LOAD_ERROR);
                callJxJs("onError",NorreTorConstant.NORRETOR_AD_TYPE_REWARD);
                callJxJs("onClose",NorreTorConstant.NORRETOR_AD_TYPE_REWARD);

            }

            //视频资源缓存到本地的回调
            @Override
            public void onRewardVideoCached() {

            }

            //视频广告的素材加载完毕，设置监听并播放
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {

                // Only the latest reward ad is kept; each load replaces it.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        reportAction(NorreTorConstant.TT_AD_SHOW);
                        JxLog.d(TAG,"onAdShow");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        reportAction(NorreTorConstant.TT_AD_VIDEOBAR_CLICK);
                        JxLog.d(TAG,"onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        reportAction(NorreTorConstant.TT_AD_VIDEO_CLOSE);
                        callJxJs("onClose",NorreTorConstant.NORRETOR_AD_TYPE_REWARD);
                        JxLog.d(TAG,"onAdClose");
                    }

                    // The page's onReward is triggered by the video finishing, not by
                    // onRewardVerify, which only reports.
                    @Override
                    public void onVideoComplete() {
                        reportAction(NorreTorConstant.TT_AD_VIDEO_COMPLETE);
                        callJxJs("onReward",NorreTorConstant.NORRETOR_AD_TYPE_REWARD);
                        JxLog.d(TAG,"onVideoComplete");
                    }

                    // A playback error ends the ad for the page with onError then onClose, the
                    // same as a load failure.
                    @Override
                    public void onVideoError() {
                        JxLog.d(TAG,"onVideoError");
                        JKToast.show(NorreTorWebActivity.this,"\u5e7f\u544a\u52a0\u8f7d\u5931\u8d25");
                        reportAction(NorreTorConstant.TT_AD_VIDEO_ERROR);
                        callJxJs("onError",NorreTorConstant.NORRETOR_AD_TYPE_REWARD);
                        callJxJs("onClose",NorreTorConstant.NORRETOR_AD_TYPE_REWARD);
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) { //视频广告奖励回调接口
                        reportAction(NorreTorConstant.TT_AD_VIDEO_REWARD);
                        JxLog.d(TAG,"onRewardVerify rewardVerify = "+rewardVerify+ " rewardAmount = "+rewardAmount +" rewardName = "+rewardName);
                    }

                    // A skip is only logged; no report or page call goes out.
                    @Override
                    public void onSkippedVideo() {
                        JxLog.d(TAG,"onSkippedVideo");
                    }
                });
                // Download stages are reported with the video-specific codes; onIdle only logs.
                mttRewardVideoAd.setDownloadListener(new NorreTorTTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        JxLog.d(TAG,"onIdle");
                    }

                    @Override
                    public void onDownloadActive(long l, long l1, String s, String s1) {
                        JxLog.d(TAG, "onDownloadActive");
                        reportAction(NorreTorConstant.TT_AD_VIDEO_DOWNLOAD_ACTIVE);

                    }

                    @Override
                    public void onDownloadPaused(long l, long l1, String s, String s1) {
                        JxLog.d(TAG, "onDownloadPaused");
                        reportAction(NorreTorConstant.TT_AD_VIDEO_DOWNLOAD_PAUSED);

                    }

                    @Override
                    public void onDownloadFailed(long l, long l1, String s, String s1) {
                        JxLog.d(TAG, "onDownloadFailed");
                        reportAction(NorreTorConstant.TT_AD_VIDEO_DOWNLOAD_FAILED);

                    }

                    @Override
                    public void onDownloadFinished(long l, String s, String s1) {
                        JxLog.d(TAG, "onDownloadFinished");
                        reportAction(NorreTorConstant.TT_AD_VIDEO_DOWNLOAD_FINISHED);
                    }

                    @Override
                    public void onAppInstalled(String s, String s1) {
                        JxLog.d(TAG, "onInstalled");
                        reportAction(NorreTorConstant.TT_AD_VIDEO_INSTALLED);
                    }
                });
                // Shown as soon as it loads, after both listeners are attached so no early event
                // is missed.
                mttRewardVideoAd.showRewardVideoAd(NorreTorWebActivity.this);
            }
        });
    }

    /**
     * Removes the banner view and collapses the container; loadBannerAd makes it visible again.
     */
    private void hideBanner(){
        if(mExpressContainer != null){
            mExpressContainer.removeAllViews();
            mExpressContainer.setVisibility(View.GONE);
        }
    }
    /**
     * Clears and collapses the splash container. The back key and the splash callbacks all end the
     * splash here.
     */
    private void hideSplash(){

        //隐藏开屏广告
        if(mSplashContainer != null){
            mSplashContainer.removeAllViews();
            mSplashContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Bannner广告
     * @param width
     * @param height
     */
    private void loadBannerAd(int width, int height) {
        // The container is made visible before the request; an error collapses it again through
        // hideBanner.
        String ttadBannerAd = NorreTorSDK.getConfig().getTTADBannerAd();
        if(TextUtils.isEmpty(ttadBannerAd)){
            return ;
        }

        mExpressContainer.setVisibility(View.VISIBLE);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ttadBannerAd) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(width,height) //期望模板广告view的size
                .setImageAcceptedSize(width,height)
                .build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                hideBanner();
                Log.e(TAG, "loadBannerExpressAd error:code = "+code + " message = "+message);
                reportAction(NorreTorConstant.TT_AD_BANNER_ERROR);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTBannerAd = ads.get(0);
                // 30 * 1000 = 30000 ms between banner rotations.
                mTTBannerAd.setSlideIntervalTime(30 * 1000);//设置轮播时间


                // The interaction listener is bound before render(), so onRenderSuccess can place
                // the view into mExpressContainer.
                bindAdListener(mTTBannerAd,NorreTorConstant.NORRETOR_AD_TYPE_BANNER);
                bindDislike(mTTBannerAd);
                //渲染banner广告
                mTTBannerAd.render();
            }
        });

    }

    /**
     * When the user picks a dislike option, the banner views are removed but the container stays
     * visible and sized.
     */
    private void bindDislike(TTNativeExpressAd ad) {

        //用户选择不喜欢时移除banner广告
        ad.setDislikeCallback(NorreTorWebActivity.this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onCancel() {

            }

            public void onRefuse() {

            }
        });
    }
    /**
     *   加载开屏广告
     * */
    private void loadSplashAd() {
        // The splash container is shown before the request, and an error or the 3000 ms timeout
        // passed at the end hides it again.
        String ttadSplashAd = NorreTorSDK.getConfig().getTTADSplashAd();
        if(TextUtils.isEmpty(ttadSplashAd)){
            return ;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ttadSplashAd)
                .setImageAcceptedSize(1080, 1920)
                .build();

        mSplashContainer.setVisibility(View.VISIBLE);
        //最后一个参数为超时时间
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, String.valueOf(message));
                hideSplash();
                reportAction(NorreTorConstant.TT_AD_SPLASH_ERROR);
            }

            @Override
            public void onTimeout() {
                hideSplash();
                reportAction(NorreTorConstant.TT_AD_SPLASH_TIME_OUT);
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d(TAG, "\u5f00\u5c4f\u5e7f\u544a\u8bf7\u6c42\u6210\u529f");
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();

                // If there is no view, no container, or the activity is finishing, the splash is
                // hidden rather than attached. The interaction listener below is still set.
                if (view == null || mSplashContainer == null || NorreTorWebActivity.this.isFinishing()) {
                    hideSplash();
                }else{
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.removeAllViews();
                    mSplashContainer.addView(view);
                }

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(TAG, "onAdClicked");
                        reportAction(NorreTorConstant.TT_AD_SPLASH_CLICK);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(TAG, "onAdShow");
                        reportAction(NorreTorConstant.TT_AD_SPLASH_SHOW);
                    }

                    // Skipping and the countdown ending both hide the splash container, so the
                    // game page underneath shows again.
                    @Override
                    public void onAdSkip() {
                        Log.d(TAG, "onAdSkip");
                        hideSplash();
                        reportAction(NorreTorConstant.TT_AD_SPLASH_SKIP);
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(TAG, "onAdTimeOver");
                        hideSplash();
                        reportAction(NorreTorConstant.TT_AD_SPLASH_TIME_OVER);
                    }
                });

                //判断这个开屏广告是否为下载类型的广告
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new NorreTorTTAppDownloadListener() { // 注册下载监听器
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName,
                                                     String appName) {
                            if (!hasShow) {
                                hasShow = true;
                            }
                            reportAction(NorreTorConstant.TT_AD_SPLASH_DOWNLOAD_ACTIVE);
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName,
                                                     String appName) {
                            reportAction(NorreTorConstant.TT_AD_SPLASH_DOWNLOAD_PAUSED);
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes,long currBytes, String fileName,
                                                     String appName) {
                            reportAction(NorreTorConstant.TT_AD_SPLASH_DOWNLOAD_FAILED);
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            reportAction(NorreTorConstant.TT_AD_SPLASH_DOWNLOAD_FINISHED);
                        }

                        @Override
                        public void onAppInstalled(String fileName, String appName) {
                            reportAction(NorreTorConstant.TT_AD_SPLASH_INSTALLED);
                        }
                    });
                }

            }
        }, 3000);
    }
    

    /**
     * Releases the interstitial and banner ads held in fields, after the activity's own teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mTTAd != null){
            mTTAd.destroy();
        }
        if(mTTBannerAd != null){
            mTTBannerAd.destroy();
        }
    }

    /**
     * All ad tracking goes to the page: the event code is sent as the type argument of
     * reportAdAction.
     */
    private void reportAction(int type){
        callJxJs("reportAdAction",type);
    }

    /**
     * Builds a call to the page function navtiveToJs. For example, functionName onClose with type
     * 2 gives javascript:navtiveToJs("onClose",2). On API 19+ it is evaluated, and the
     * "javascript:" prefix parses as a JS label; older releases load it as a javascript: URL. If
     * the page has no such function the call fails inside the page, and any exception on the
     * native side is caught and logged.
     */
    private void callJxJs(String functionName , int type){
        try{
            String js = "javascript:navtiveToJs(\"" + functionName + "\","+type+")";
            Log.i(TAG, "callJxJs js = " + js);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mWebView.evaluateJavascript(js,
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                JxLog.i(TAG,"onReceiveValue s = "+s);
                            }
                        });
            } else {
                mWebView.loadUrl(js);
            }
        }catch (Exception e){
            JxLog.i(TAG,"callJxJs " +functionName + " error");
            e.printStackTrace();
        }
    }

    /**
     * The WebView calls these methods on its own background thread, so each one moves its work to
     * the UI thread before touching views or ad loaders.
     */
    public final class JxappJavascriptInterface {

        public JxappJavascriptInterface() {

        }

        /**
         *  @param uid 传入的用户id
         *  @param type 0 -激励视频 1-插屏广告  2-banner广告 3-开屏广告
         *  @param expressViewWidth  传入你想要的模版广告宽度
         *  @param expressViewHeight 传入你想要的模版广告高度
         *  */
        @JavascriptInterface

        public void showAd(final String uid, final int type, final int expressViewWidth, final int expressViewHeight) {
            JxLog.i("JxappJavascriptInterface","js showAd");
            NorreTorWebActivity.this.runOnUiThread(() -> {
                if (type == NorreTorConstant.NORRETOR_AD_TYPE_REWARD) {//激励视频
                    loadRewardVideoAd(uid);
                }else if(type == NorreTorConstant.NORRETOR_AD_TYPE_EXPRESS){//插屏广告
                    loadExpressAd(expressViewWidth,expressViewHeight);
                }else if(type == NorreTorConstant.NORRETOR_AD_TYPE_BANNER){//banner广告
                    loadBannerAd(expressViewWidth,expressViewHeight);
                }else if(type == NorreTorConstant.NORRETOR_AD_TYPE_SPLASH){//开屏广告
                    loadSplashAd();
                }
            });
        }

        /**
         * 隐藏广告
         * @param type 2-banner广告 3-开屏广告
         * */
        @JavascriptInterface
        public void closeAd(final int type) {
            JxLog.i("JxappJavascriptInterface","js closeAd type = " + type);
            // Only banner and splash can be closed this way; other types are ignored.
            NorreTorWebActivity.this.runOnUiThread(() -> {
                if(type == NorreTorConstant.NORRETOR_AD_TYPE_BANNER){//banner广告
                    hideBanner();
                }else if(type == NorreTorConstant.NORRETOR_AD_TYPE_SPLASH){//开屏广告
                    hideSplash();
                }
            });
        }

    }


}
