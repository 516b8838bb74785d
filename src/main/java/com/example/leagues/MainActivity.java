/*
 * Runs the app's bottom-tab shell together with its startup reporting and self-update flow.
 * onCreate binds the views, reads the saved token and starts the device-identifier SDK, whose
 * OnSupport callback records a start event. It also asks the server for the latest version and
 * shows the video tab first. The version reply fills urls, file and pathstr, and myThread then
 * stores the remote content length in totalBytes. When the user accepts the prompt, down() drives
 * the download listener, which posts progress to MyHandler and, once the package's signature
 * matches, opens the installer. The updating flag is shared by the popups, the listener and the
 * back-key handling, and it blocks exit while an update is on screen.
 */
package com.example.leagues;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.download.library.DownloadImpl;
import com.download.library.DownloadListenerAdapter;
import com.download.library.Extra;
import com.example.leagues.bean.ResignBean;
import com.example.leagues.bean.VersionBean;
import com.example.leagues.find.FindsFragment;
import com.example.leagues.fragment.CardFragment;
import com.example.leagues.login.LoginActivity;
import com.example.leagues.main.MainsFragment;
import com.example.leagues.main.VdFragment;
import com.example.leagues.net.StatisticsApiService;
import com.example.leagues.net.VersionApiService;
import com.example.leagues.user.Screen;
import com.example.leagues.user.SharedPreferencesUtils;
import com.example.leagues.user.TToast;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MainActivity extends AppCompatActivity implements IIdentifierListener {
    @BindView(R.id.text_tab1)
    TextView textTab1;
    @BindView(R.id.text_tab2)
    TextView textTab2;
    @BindView(R.id.text_tab3)
    TextView textTab3;
    @BindView(R.id.text_tab4)
    TextView textTab4;
    @BindView(R.id.img_tab1)
    ImageView imgTab1;
    @BindView(R.id.img_tab2)
    ImageView imgTab2;
    @BindView(R.id.img_tab3)
    ImageView imgTab3;
    @BindView(R.id.img_tab4)
    ImageView imgTab4;
    @BindView(R.id.linear1)
    LinearLayout linear1;
    @BindView(R.id.linear2)
    LinearLayout linear2;
    @BindView(R.id.linear3)
    LinearLayout linear3;
    @BindView(R.id.linear4)
    LinearLayout linear4;
    @BindView(R.id.fragmen)
    FrameLayout fragmen;
    /**
     * Each tab fragment is created on its first visit and after that is only hidden or shown,
     * never replaced, so it keeps its state between tab switches.
     */
    private CardFragment cardFragment;
    private MainsFragment mainFragment;
    private VdFragment videoFragment;
    private FindsFragment findFragment;
    /**
     * Reassigned at the start of every tab switch, because a FragmentTransaction can be committed
     * only once.
     */
    private FragmentTransaction fragmentTransaction;
    private FragmentManager supportFragmentManager;
    /**
     * Static flag for the double-back exit: set by the first back press and cleared by mHandler
     * 2000 ms later.
     */
    private static boolean isExit = false;
    @BindView(R.id.linear_back)
    LinearLayout linearBack;
    @BindView(R.id.linear_tab)
    LinearLayout linearTab;
    private Screen screen;
    /**
     * 0 when idle, 1 while the update prompt or the download progress popup is active; onKeyDown
     * swallows back presses while this is nonzero.
     */
    private int updating = 0;
    /**
     * Download address taken from the version reply; both down() and myThread read it, so it must
     * be set before either one runs.
     */
    private String urls;
    /**
     * Target of the update download, a file in the app-specific downloads directory named by the
     * server's result id plus ".apk"; pathstr holds its absolute path for the chmod call, the
     * signature check and the install intent.
     */
    private File file;
    private String pathstr;
    /**
     * Volatile because myThread writes it on a background thread and MyHandler reads it on the
     * main thread.
     */
    private volatile long totalBytes;
    private PopupWindow mpopwindow;
    private int percent = 0;
    private ProgressBar pb_main;
    private TextView text_bfb;
    /**
     * Last byte count reported by onProgress, read by MyHandler when it draws message 1.
     */
    private long downloadedBytes;
    private PopupWindow popupWindow;
    private String token;
    /**
     * Static handle to the live instance, set in onCreate.
     */
    public static MainActivity aActivity;
    /**
     * The "result" int extra from the launching intent, 0 when it is absent; returned by
     * getTitles.
     */
    private int result = 0;
    /**
     * Created during activity construction, so it is bound to the main looper and its
     * handleMessage can touch views.
     */
    private MyHandler myHandler = new MyHandler();
    //权限问题
    private List<String> lackedPermission;          //权限集合
    /**
     * Set in OnSupport and used only once every permission check has passed.
     */
    private TelephonyManager mTelephonyMgr;         //电话管理器
    /**
     * The OAID, stored under the "deviceId" preference and sent in the start event.
     */
    private String devices;
    private ConnectivityManager mConnectivityManager;
    /**
     * First non-loopback IPv4 address found in onCreate, or null; it is sent by initStarts.
     */
    private String ip;
    /**
     * Local timestamp in "yyyy-MM-dd HH:mm:ss" form, filled in OnSupport and sent by initStart.
     */
    private String currentTime;
    private String device;
    /**
     * Fixed browser-style string set in OnSupport and sent by initStartx.
     */
    private String userAgent;

    /**
     * Only collects which of the four permissions are not yet granted; nothing here shows a
     * request dialog. An empty list means all four are held.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        lackedPermission = new ArrayList<>();
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (!(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (!(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }


    /**
     * Called by the identifier SDK after InitSdk in onCreate. It stamps the time, reads the OAID
     * and sets userAgent. Only when all four permissions are already granted does it store the
     * OAID and send the start event. Below Android M, lackedPermission stays null, so that branch
     * is skipped.
     */
    @Override
    public void OnSupport(boolean b, IdSupplier idSupplier) {

        Date day = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        currentTime = df.format(day);
        String oaid = idSupplier.getOAID();
        userAgent = "Mozilla/5.0(Linux;Android6.0.1;MI4LTEBuild/MMB29M;wv) AppleWebKit/537.36(KHTML, like Gecko)Version/4.0 Chrome/51.0.2704.81MobileSafari/537.36";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission();
        }
        mTelephonyMgr = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
        if (lackedPermission != null && lackedPermission.size() == 0) {
            // getDeviceId needs READ_PHONE_STATE, which the empty-list check above guarantees.
            String deviceId = mTelephonyMgr.getDeviceId();
            device = md5(deviceId);
            devices = oaid;
            SharedPreferencesUtils.setParam(this, "deviceId", devices);
            initStart();
            Log.i("ms", "时间time为： " + devices);
        }

    }

    /**
     * Sends one start event with the token, currentTime, the OAID and two fixed strings. The reply
     * changes nothing in the activity.
     */
    private void initStart() {

        StatisticsApiService statisticsApiService = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.leagues.example/app/")
                .build()
                .create(StatisticsApiService.class);
        statisticsApiService.startservice(token, currentTime, devices, "10", "1.1.0").enqueue(new Callback<ResignBean>() {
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
     * Returns the lowercase hex MD5 of the string's bytes, or "" for null or empty input and in
     * the unreachable case that MD5 is unavailable. Non-empty input always yields 32 characters,
     * two per digest byte.
     */
    @NonNull
    public static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(string.getBytes());
            StringBuilder result = new StringBuilder();
            for (byte b : bytes) {
                // 每个字节转为两位16进制
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    // Pads single-digit values so that each byte takes exactly two characters: "a"
                    // becomes "0a".
                    temp = "0" + temp;
                }
                result.append(temp);
            }
            return result.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return "";
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the views it inflates.
        setContentView(R.layout.activity_main);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            // Lets the content draw behind a transparent status bar; the video-tab branch and
            // setTab repeat this.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        ButterKnife.bind(this);
        screen = new Screen();
        aActivity = this;
        Intent intent = getIntent();
        if (intent != null) {
            result = intent.getIntExtra("result", 0);
        }
        ip = getIPAddress();
        // Read before InitSdk and initdate because both the start event and the version request
        // send it. It is not re-read later, so onResume and the first tab still see the value from
        // creation time.
        token = SharedPreferencesUtils.getParam(this, "token", "").toString();
        // Registers this activity as the listener, which leads to OnSupport.
        MdidSdkHelper.InitSdk(getApplicationContext(), true, this);
        // Retrofit delivers the reply on the main thread, and that cannot happen until onCreate
        // returns, so downloadListenerAdapter is assigned before the prompt can ever call down().
        initdate();
        downloadListenerAdapter = new DownloadListenerAdapter() {
            /**
             *
             * @param url 下载链接
             * @param userAgent UserAgent
             * @param contentDisposition ContentDisposition
             * @param mimetype 资源的媒体类型
             * @param contentLength 文件长度
             * @param extra 下载配置信息
             */
            @Override
            public void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, Extra extra) {
                // Reached only through the prompt's confirm button, so popupWindow exists here. It
                // closes the prompt, keeps updating at 1 and opens a full-screen, non-focusable
                // progress popup whose bar and label MyHandler then updates.
                super.onStart(url, userAgent, contentDisposition, mimetype, contentLength, extra);

                popupWindow.dismiss();
                updating = 1;
                TToast.show(MainActivity.this, "开始下载，请稍等");
                View contentView = LayoutInflater.from(MainActivity.this).inflate(R.layout.pop_download, null);

                mpopwindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, false);

                mpopwindow.setContentView(contentView);
                mpopwindow.setClippingEnabled(false);
                mpopwindow.setFocusable(false);
                pb_main = contentView.findViewById(R.id.pb_main);
                text_bfb = contentView.findViewById(R.id.text_bfb);
                RelativeLayout view = contentView.findViewById(R.id.fcso);
                // Consumes the back key-down inside the progress view, so a download in progress
                // cannot be dismissed with back.
                view.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // 下载中拦截返回键
                        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                            return true;
                        }
                        return false;
                    }
                });
                View rootview = LayoutInflater.from(MainActivity.this).inflate(R.layout.activity_main, null);
                mpopwindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
                mpopwindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
            }

            /**
             *
             * @param url 下载链接
             * @param downloaded 已经下载的字节大小
             * @param length 原始文件的字节大小
             * @param usedTime 下载所花的时间
             */
            @Override
            public void onProgress(String url, long downloaded, long length, long usedTime) {
                // Records the byte count and lets MyHandler redraw, so that view updates happen on
                // the main thread.
                super.onProgress(url, downloaded, length, usedTime);
                Log.i("TAG", " progress:" + downloaded + " url:" + url);
                downloadedBytes = downloaded;

                Message message = new Message();
                message.what = 1;
                myHandler.sendMessage(message);


            }


            /**
             * @param throwable 下载失败回调
             * @param path      下载保存路径
             * @param url       下载链接
             */
            @Override
            public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
                // On failure it closes the progress popup and resets updating. On success it
                // closes the progress popup through message 2, makes the file world-readable and
                // checks its signature. The installer is launched only when the signatures match.
                if (throwable != null) {
                    TToast.show(MainActivity.this, "下载失败");
                    if (mpopwindow != null) {
                        mpopwindow.dismiss();
                        updating = 0;
                    }
                    return super.onResult(throwable, path, url, extra);
                }
                Log.i("TAG", " path:" + path + " url:" + url + " length:" + new File(path.getPath()).length());
                Message message = new Message();
                message.what = 2;
                myHandler.sendMessage(message);
                TToast.show(MainActivity.this, "下载完成");
                setPermission(pathstr);
                // A mismatched package name or signature stops here with a toast, before any
                // install intent is built.
                if (!hasSameSigner(pathstr)) {
                    TToast.show(MainActivity.this, "安装包校验失败");
                    return super.onResult(throwable, path, url, extra);
                }
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // 7.0及以上通过FileProvider提供安装包
                    i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri apkUri = FileProvider.getUriForFile(MainActivity.this, "com.example.leagues.fileprovider",
                            new File(pathstr));
                    i.setDataAndType(apkUri, "application/vnd.android.package-archive");
                } else {
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.setDataAndType(Uri.fromFile(new File(pathstr)),
                            "application/vnd.android.package-archive");
                }
                startActivity(i);

                return super.onResult(throwable, path, url, extra);
            }
        };
        // Adds the video fragment at creation, so the video tab is the one first shown.
        supportFragmentManager = getSupportFragmentManager();
        fragmentTransaction = supportFragmentManager.beginTransaction();
        if (videoFragment == null) {
            videoFragment = new VdFragment();
            fragmentTransaction.add(R.id.fragmen, videoFragment).commit();
        }


    }

    /**
     * Returns the first non-loopback IPv4 address across all interfaces, but only while the active
     * network is connected and is mobile or Wi-Fi. It returns null when there is no such network,
     * no such address, or a SocketException.
     */
    public String getIPAddress() {
        // 连接管理器
        mConnectivityManager = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // 网络信息
        NetworkInfo networkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE
                    || networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                try {
                    Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                    while (networkInterfaces.hasMoreElements()) {
                        Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement()
                                .getInetAddresses();
                        while (inetAddresses.hasMoreElements()) {
                            InetAddress inetAddress = inetAddresses
                                    .nextElement();
                            // 判断是ipv4
                            if (!inetAddress.isLoopbackAddress()
                                    && inetAddress instanceof Inet4Address) {
                                return inetAddress.getHostAddress();
                            }
                        }
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Each of the four statistics senders builds its own Retrofit client and sends one event with
     * memid and longs; their replies are ignored.
     */
    private void initStarts(String memid, String longs) {
        StatisticsApiService statisticsApiService = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.leagues.example/app/")
                .build()
                .create(StatisticsApiService.class);
        // Also sends the token, the IP address found in onCreate and the fixed "0".
        statisticsApiService.startsservice(token, memid, longs, ip, "0").enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {

            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {

            }
        });
    }

    private void initStartq(String memid, String longs) {
        StatisticsApiService statisticsApiService = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.leagues.example/app/")
                .build()
                .create(StatisticsApiService.class);
        // Sends only memid and longs, with no token.
        statisticsApiService.qttstartservice(memid, longs).enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {

            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {

            }
        });
    }

    private void initStartu(String memid, String longs) {
        StatisticsApiService statisticsApiService = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.leagues.example/app/")
                .build()
                .create(StatisticsApiService.class);
        // Sends only memid and longs, with no token.
        statisticsApiService.ustartsservice(memid, longs).enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {

            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {

            }
        });
    }

    private void initStartx(String memid, String longs) {
        StatisticsApiService statisticsApiService = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.leagues.example/app/")
                .build()
                .create(StatisticsApiService.class);
        // Also sends a fixed "0" and the userAgent set in OnSupport.
        statisticsApiService.xstartsservice(memid, longs, "0", userAgent).enqueue(new Callback<ResignBean>() {
            @Override
            public void onResponse(Call<ResignBean> call, Response<ResignBean> response) {

            }

            @Override
            public void onFailure(Call<ResignBean> call, Throwable t) {

            }
        });
    }

    /**
     * Requests the latest version. On code 200 it parses the version, resolves the download
     * address and file, and may show the update prompt. It then starts myThread to fetch the size.
     */
    private void initdate() {

        VersionApiService versionApiService = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.leagues.example/app/")
                .build()
                .create(VersionApiService.class);
        versionApiService.versionservice(token, "0").enqueue(new Callback<VersionBean>() {
            @Override
            public void onResponse(Call<VersionBean> call, Response<VersionBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        // The version is expected to have a single major digit at index 0 and a
                        // separator at index 1. For example, "2.3" gives major 2 and minor 3, and
                        // "1.12" gives minor 12.
                        String majorText = response.body().getResult().getVersion().substring(0, 1);
                        String minorText = response.body().getResult().getVersion().substring(2);
                        int major = Integer.parseInt(majorText);
                        int minor = Integer.parseInt(minorText);

                        Log.i("bjFKLF", majorText + minorText);
                        // The apkUrl must be at least four characters. Absolute addresses are used
                        // as they are, and relative ones are joined to the server's static path.
                        if (response.body().getResult().getApkUrl().substring(0, 4).equals("http")) {
                            urls = response.body().getResult().getApkUrl();
                        } else {
                            urls = "http://www.leagues.example/app/sys/common/static/" + response.body().getResult().getApkUrl();
                        }
                        file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(),
                                response.body().getResult().getId() + ".apk");
                        pathstr = file.getAbsolutePath();
                        // The prompt appears for any major above 1, or for major 1 with a minor
                        // above 0, and only when todayAlreadyFlag is "0". So "1.0" never prompts,
                        // while "1.1" and "2.0" do.
                        if (major > 1) {
                            if (response.body().getResult().getTodayAlreadyFlag().equals("0")) {
                                if (response.body().getResult().getTodayAlreadyFlag().equals("0")) {
                                    initda();
                                    updating = 1;
                                }
                            }
                        } else if (major == 1 && minor > 0) {
                            if ("0".equals(response.body().getResult().getTodayAlreadyFlag())) {
                                initda();
                                updating = 1;
                            }

                        }
                        // Started after urls is set, because the thread opens that address; it
                        // runs even when no prompt is shown.
                        myThread myThread = new myThread();
                        myThread.start();

                    }
                }

            }

            @Override
            public void onFailure(Call<VersionBean> call, Throwable t) {

            }
        });
    }

    /**
     * Shows the update prompt from the bottom of the screen. Confirm starts the download, and
     * decline closes the prompt.
     */
    private void initda() {
        View contentView = LayoutInflater.from(MainActivity.this).inflate(R.layout.pop_update, null);

        // Focusable, so the popup receives touches and back presses while it is open.
        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);

        popupWindow.setContentView(contentView);
        popupWindow.setClippingEnabled(false);
        // Any dismissal, including onStart closing the prompt, resets updating to 0; onStart sets
        // it back to 1 right after.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                updating = 0;
            }
        });
        Button button_sure = contentView.findViewById(R.id.button_sure);
        Button button_no = contentView.findViewById(R.id.button_no);
        button_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                down();
            }
        });
        button_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                popupWindow.dismiss();
                updating = 0;

            }
        });
        View rootview = LayoutInflater.from(MainActivity.this).inflate(R.layout.activity_main, null);
        popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Queues the download on a fresh thread with the listener created in onCreate. Any exception
     * while setting it up is only printed.
     */
    private void down() {
        new Thread() {
            @Override
            public void run() {

                try {
                    DownloadImpl.getInstance()
                            .with(MainActivity.this)
                            /**必传参数**/
                            .target(file)
                            /**选传参数**/
                            .setUniquePath(false) //同一路径下，是否相同任务共存
                            .setForceDownload(true) //是否强制重新下载
                            .url(urls) //设置下载url
                            .enqueue(downloadListenerAdapter);     // 全部回调

                } catch (Exception error) {
                    error.printStackTrace();
                }
            }

        }.start();


    }

    /**
     * Assigned in onCreate and passed to every download that down() queues.
     */
    private DownloadListenerAdapter downloadListenerAdapter;


    /**
     * Returns true only when the downloaded archive carries this app's package name and its
     * signature array equals the installed one, element by element and in the same order. It
     * returns false if the archive can't be parsed, has no signatures, or the installed package
     * can't be found.
     */
    private boolean hasSameSigner(String apkPath) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null) {
                return false;
            }
            if (!getPackageName().equals(archive.packageName)) {
                return false;
            }
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Runs "chmod 644" on the file so that its owner can read and write it and everyone else can
     * read it. An exec failure is only printed.
     */
    private void setPermission(String filePath) {

        String command = "chmod " + "644" + " " + filePath;

        Runtime runtime = Runtime.getRuntime();

        try {

            runtime.exec(command);

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Switches tabs. hideFrag commits one transaction that hides every fragment, and then a second
     * transaction shows or adds the chosen one. The selected label turns blueee, the others gray,
     * and each icon swaps to its matching drawable.
     */
    @OnClick({R.id.linear1, R.id.linear2, R.id.linear3, R.id.linear4})
    public void onViewClicked(View view) {
        fragmentTransaction = supportFragmentManager.beginTransaction();
        hideFrag();
        switch (view.getId()) {
            case R.id.linear1:
                // An empty token sends the user to login; the transaction opened above is then
                // left uncommitted.
                if (token.equals("")) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    screen.fullScreen(this, true);

                    linearBack.setBackgroundColor(getResources().getColor(R.color.white));
                    if (cardFragment == null) {
                        cardFragment = new CardFragment();
                        fragmentTransaction.add(R.id.fragmen, cardFragment).commit();
                    } else {
                        fragmentTransaction.show(cardFragment).commit();
                    }
                    linearTab.setBackgroundColor(getResources().getColor(R.color.white));
                    Glide.with(this).load(R.drawable.home).into(imgTab1);
                    Glide.with(this).load(R.drawable.shipin2).into(imgTab4);
                    Glide.with(this).load(R.drawable.dating).into(imgTab2);
                    Glide.with(this).load(R.drawable.wode).into(imgTab3);
                    textTab1.setTextColor(getResources().getColor(R.color.blueee));
                    textTab2.setTextColor(getResources().getColor(R.color.gray));
                    textTab4.setTextColor(getResources().getColor(R.color.gray));
                    textTab3.setTextColor(getResources().getColor(R.color.gray));

                }
                break;
            case R.id.linear2:
                screen.fullScreen(this, true);
                linearBack.setBackgroundColor(getResources().getColor(R.color.white));
                if (findFragment == null) {
                    findFragment = new FindsFragment();
                    fragmentTransaction.add(R.id.fragmen, findFragment).commit();
                } else {
                    fragmentTransaction.show(findFragment).commit();
                }
                linearTab.setBackgroundColor(getResources().getColor(R.color.white));
                Glide.with(this).load(R.drawable.home2).into(imgTab1);
                Glide.with(this).load(R.drawable.dating2).into(imgTab2);
                Glide.with(this).load(R.drawable.wode).into(imgTab3);
                Glide.with(this).load(R.drawable.shipin2).into(imgTab4);
                textTab1.setTextColor(getResources().getColor(R.color.gray));
                textTab2.setTextColor(getResources().getColor(R.color.blueee));
                textTab3.setTextColor(getResources().getColor(R.color.gray));
                textTab4.setTextColor(getResources().getColor(R.color.gray));
                break;
            case R.id.linear3:
                screen.fullScreen(this, true);
                linearBack.setBackgroundColor(getResources().getColor(R.color.white));
                if (mainFragment == null) {
                    mainFragment = new MainsFragment();
                    fragmentTransaction.add(R.id.fragmen, mainFragment).commit();
                } else {
                    fragmentTransaction.show(mainFragment).commit();
                }
                linearTab.setBackgroundColor(getResources().getColor(R.color.white));
                Glide.with(this).load(R.drawable.home2).into(imgTab1);
                Glide.with(this).load(R.drawable.dating).into(imgTab2);
                Glide.with(this).load(R.drawable.wode2).into(imgTab3);
                Glide.with(this).load(R.drawable.shipin2).into(imgTab4);
                textTab1.setTextColor(getResources().getColor(R.color.gray));
                textTab2.setTextColor(getResources().getColor(R.color.gray));
                textTab3.setTextColor(getResources().getColor(R.color.blueee));
                textTab4.setTextColor(getResources().getColor(R.color.gray));
                break;
            case R.id.linear4:
                // The video tab uses a black bar with white labels and a transparent status bar,
                // unlike the white styling of the other tabs.
                linearBack.setBackgroundColor(getResources().getColor(R.color.black));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    View decorView = getWindow().getDecorView();
                    int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    decorView.setSystemUiVisibility(option);
                    getWindow().setStatusBarColor(Color.TRANSPARENT);
                }
                if (videoFragment == null) {
                    videoFragment = new VdFragment();
                    fragmentTransaction.add(R.id.fragmen, videoFragment).commit();
                } else {

                    fragmentTransaction.show(videoFragment).commit();
                }
                linearTab.setBackgroundColor(getResources().getColor(R.color.black));
                Glide.with(this).load(R.drawable.home3).into(imgTab1);
                Glide.with(this).load(R.drawable.dating3).into(imgTab2);
                Glide.with(this).load(R.drawable.wode3).into(imgTab3);
                Glide.with(this).load(R.drawable.shipin).into(imgTab4);
                textTab1.setTextColor(getResources().getColor(R.color.white));
                textTab2.setTextColor(getResources().getColor(R.color.white));
                textTab3.setTextColor(getResources().getColor(R.color.white));
                textTab4.setTextColor(getResources().getColor(R.color.blueee));
                break;
        }
    }


    /**
     * Hides each fragment that is already added, in its own transaction; the isAdded check skips
     * fragments that exist but were never attached. It is committed before the caller's show
     * transaction, so the hide is applied first.
     */
    private void hideFrag() {
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        if (cardFragment != null && cardFragment.isAdded()) {
            fragmentTransaction.hide(cardFragment);
        }
        if (findFragment != null && findFragment.isAdded()) {
            fragmentTransaction.hide(findFragment);
        }
        if (mainFragment != null && mainFragment.isAdded()) {
            fragmentTransaction.hide(mainFragment);
        }
        if (videoFragment != null && videoFragment.isAdded()) {
            fragmentTransaction.hide(videoFragment);
        }
        fragmentTransaction.commit();
    }

    /**
     * Receives the delayed message from exit() and re-arms the double-back check.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    /**
     * The first back press shows a toast and opens a 2000 ms window. A second press inside that
     * window finishes the activity and ends the process.
     */
    private void exit() {
        if (!isExit) {
            isExit = true;
            TToast.show(getApplicationContext(), "再按一次退出程序");
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
            System.exit(0);
        }
    }

    /**
     * While updating is nonzero, back is consumed and nothing happens; otherwise it goes to the
     * double-back exit logic. Other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (updating == 0) {
                exit();
                return false;
            } else {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public int getTitles() {
        return result;
    }

    /**
     * Without a token, each resume forces the video tab through setTab.
     */
    @Override
    protected void onResume() {
        super.onResume();


        if (token.equals("")) {
            setTab();
        }
    }

    /**
     * Same switch as the video-tab branch of onViewClicked, callable from outside the tab bar.
     */
    public void setTab() {
        fragmentTransaction = supportFragmentManager.beginTransaction();
        hideFrag();
        linearBack.setBackgroundColor(getResources().getColor(R.color.black));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        if (videoFragment == null) {
            videoFragment = new VdFragment();
            fragmentTransaction.add(R.id.fragmen, videoFragment).commit();
        } else {
            fragmentTransaction.show(videoFragment).commit();
        }
        linearTab.setBackgroundColor(getResources().getColor(R.color.black));
        Glide.with(this).load(R.drawable.home3).into(imgTab1);
        Glide.with(this).load(R.drawable.dating3).into(imgTab2);
        Glide.with(this).load(R.drawable.wode3).into(imgTab3);
        Glide.with(this).load(R.drawable.shipin).into(imgTab4);
        textTab1.setTextColor(getResources().getColor(R.color.white));
        textTab2.setTextColor(getResources().getColor(R.color.white));
        textTab3.setTextColor(getResources().getColor(R.color.white));
        textTab4.setTextColor(getResources().getColor(R.color.blueee));

    }

    /**
     * Opens a connection to urls only to read the content length into totalBytes. An unknown
     * length gives -1, and MyHandler then skips progress drawing.
     */
    public class myThread extends Thread {
        @Override
        public void run() {
            super.run();
            URL url = null;
            try {
                url = new URL(urls);

            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            HttpURLConnection urlConn = null;
            try {
                urlConn = (HttpURLConnection) url.openConnection();
                // getContentLengthLong exists only from API 24 and can hold sizes above the int
                // range; older releases fall back to the int value.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    totalBytes = urlConn.getContentLengthLong();
                } else {
                    totalBytes = urlConn.getContentLength();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the main thread. Message 1 redraws the progress bar from downloadedBytes and
     * totalBytes, and message 2 fills it, closes the popup and clears updating.
     */
    public class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Skips the update while the size is unknown or zero, since BigDecimal
                    // division by zero throws.
                    if (totalBytes <= 0) break;
                    BigDecimal downloaded = new BigDecimal(downloadedBytes);
                    BigDecimal total = new BigDecimal(totalBytes);
                    // Rounds the ratio half-up to two decimals, so the bar moves in 1% steps. For
                    // example, 1,234 of 5,000 bytes gives 0.2468, which rounds to 0.25 and shows
                    // 25%.
                    BigDecimal percents = downloaded.divide(total, 2, BigDecimal.ROUND_HALF_UP);
                    Double bili = percents.doubleValue();
                    Double netbili = bili * 100;
                    percent = netbili.intValue();
                    pb_main.setProgress(percent);
                    // Any value of 100 or more is shown as "100%".
                    if (percent < 100) {
                        text_bfb.setText(percent + "%");
                    } else {
                        text_bfb.setText("100%");
                    }
                    break;
                // Sent from onResult on success; it always fills the bar, even if no progress
                // message arrived first.
                case 2:
                    pb_main.setProgress(100);
                    text_bfb.setText("100%");
                    mpopwindow.dismiss();
                    updating = 0;
                    break;
            }
        }
    }
}
