/*
 * Drives the NorreTor H5 SDK as a host app would. Before each test, setUp clears the SDK's config
 * and sets the device id. openMall then builds a config, passes it to init, starts the mall from a
 * bare host activity and builds NorreTorWebActivity from the intent that start produced. The tests
 * check the first load and the WebView settings, a restore from the SDK's own cache, a start
 * refused without init, toolbar and back-key navigation, and the ad flows the page triggers
 * through its script interface. What the activity sends back to the page is read from its log by
 * pageCalls.
 */
package com.example.leagues.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.example.leagues.AppTestRunner;
import com.example.leagues.Ui;
import com.norretor.h5.sdk.NorreTorConfig;
import com.norretor.h5.sdk.NorreTorSDK;
import com.norretor.h5.sdk.NorreTorWebActivity;
import com.norretor.h5.sdk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The H5 SDK as its caller uses it (README's example): init, open the mall, navigate, the page's ads. */
@RunWith(AppTestRunner.class)
public class NorreTorMallTest {
    private static final String MALL = "https://mall.example/h5?channel=leagues";
    /**
     * setUp stores this as ANDROID_ID, and the mall's first URL must carry it as the deviceid
     * parameter.
     */
    private static final String DEVICE = "5f3c2a9e81b04d67";
    private Activity host;

    @Before
    public void setUp() {
        // withoutInitTheMallDoesNotOpenAndTheActivityFinishes relies on this reset, because a
        // config from an earlier test would otherwise still be set.
        NorreTorSDK.init(null); // a fresh process: the SDK holds no config yet
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // the device's id (Robolectric has none), where a device keeps it
        Settings.Secure.putString(host.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
    }

    /** the README's example, then the activity it starts */
    private NorreTorWebActivity openMall(boolean showToolBar) {
        // Only showToolBar varies between tests. The title bar is always on, so the title labels
        // appear in both layouts.
        NorreTorConfig config = new NorreTorConfig.Builder()
                .url(MALL)
                .ttAdVideoAdCode("945000001")
                .ttAdExpressAdCode("945000002")
                .ttADBannerAd("945000003")
                .ttADSplashAd("887000004")
                .showTitleBar(true)
                .showToolBar(showToolBar)
                .build();
        NorreTorSDK.init(config);
        NorreTorSDK.startNorreTorMall(host);
        // The intent startNorreTorMall issued. Building the activity from it gives the activity
        // whatever extras the SDK put there.
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(NorreTorWebActivity.class, started).setup().get();
    }

    private static ShadowWebView web(Activity a) {
        // wv_demo comes from the SDK's own R, imported above, not from the app's resources.
        return shadowOf((WebView) a.findViewById(R.id.wv_demo));
    }

    @Test
    public void openTheMallLoadsTheUrlWithTheDeviceIdAndTheConfiguredBars() {
        NorreTorWebActivity mall = openMall(false);
        // MALL already has a query string, so the device id is appended with "&", giving MALL +
        // "&deviceid=5f3c2a9e81b04d67".
        assertEquals(MALL + "&deviceid=" + DEVICE, web(mall).getLastLoadedUrl());
        // no file page reads other origins, and a secure page loads no plain http parts
        WebSettings settings = ((WebView) mall.findViewById(R.id.wv_demo)).getSettings();
        assertFalse(settings.getAllowUniversalAccessFromFileURLs());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, settings.getMixedContentMode());
        assertEquals(View.VISIBLE, mall.findViewById(R.id.title_layout).getVisibility());
        assertEquals(View.GONE, mall.findViewById(R.id.underline).getVisibility());
        assertEquals(View.GONE, mall.findViewById(R.id.id_toolbar).getVisibility());
        // With the toolbar hidden, only the two title-bar labels are found. Compare the six labels
        // at toolbarAndBackKeyNavigate.
        assertEquals(Arrays.asList("返回", "关闭"), Ui.texts(mall.getWindow().getDecorView()));

        // re-created by the system in a new process: the config comes back from the cache file
        NorreTorSDK.init(null);
        // The activity is built with no intent, so it can only get the URL from a config the SDK
        // restored itself. Not finishing shows that the restore worked.
        NorreTorWebActivity again = Robolectric.buildActivity(NorreTorWebActivity.class).setup().get();
        assertFalse(again.isFinishing());
        assertEquals(MALL + "&deviceid=" + DEVICE, web(again).getLastLoadedUrl());
    }

    @Test
    public void withoutInitTheMallDoesNotOpenAndTheActivityFinishes() {
        NorreTorSDK.startNorreTorMall(host);
        assertNull(shadowOf(host).getNextStartedActivity());
        // The first log entry under the SDK's tag must be its not-initialised message.
        assertEquals("未初始化", ShadowLog.getLogsForTag("NorreTorSDK").get(0).msg);
        // An activity started with no config available finishes during setup.
        assertTrue(Robolectric.buildActivity(NorreTorWebActivity.class).setup().get().isFinishing());
    }

    @Test
    public void toolbarAndBackKeyNavigate() {
        NorreTorWebActivity mall = openMall(true);
        assertEquals(Arrays.asList("返回", "关闭", "后退", "前进", "首页", "刷新"), Ui.texts(mall.getWindow().getDecorView()));
        ShadowWebView web = web(mall);
        String main = web.getLastLoadedUrl();
        // Both pages are pushed into the shadow's history by hand, so back and forward have two
        // entries to move between.
        web.pushEntryToHistory(main);
        // the page follows a link: loaded with the mall as Referer
        String item = "https://mall.example/h5/item/7";
        WebView view = mall.findViewById(R.id.wv_demo);
        web.getWebViewClient().shouldOverrideUrlLoading(view, item);
        assertEquals(item, web.getLastLoadedUrl());
        // The Referer is MALL without the deviceid parameter, so it is the configured URL and not
        // the URL loaded first.
        assertEquals(MALL, web.getLastAdditionalHttpHeaders().get("Referer"));
        web.pushEntryToHistory(item);

        mall.findViewById(R.id.iv_back).performClick();
        assertEquals(main, view.getUrl());
        mall.findViewById(R.id.iv_for).performClick();
        assertEquals(item, view.getUrl());
        // With a page behind it, the back key navigates back instead of closing the mall.
        pressBack(mall);
        assertEquals(main, view.getUrl());
        assertFalse(mall.isFinishing());
        mall.findViewById(R.id.refresh).performClick();
        assertEquals(1, web.getReloadInvocations());
        // Home clears the history and reloads plain MALL, this time without the deviceid parameter
        // the first load had.
        mall.findViewById(R.id.iv_home).performClick();
        assertTrue(web.wasClearHistoryCalled());
        assertEquals(MALL, web.getLastLoadedUrl());
        mall.findViewById(R.id.close).performClick();
        assertTrue(mall.isFinishing());

        NorreTorWebActivity other = openMall(true);
        pressBack(other); // no page to go back to: the mall closes
        assertTrue(other.isFinishing());
    }

    @Test
    public void thePageShowsAndClosesAds() {
        NorreTorWebActivity mall = openMall(false);
        // The object the activity registered for the page's script under "Jxnative". The test
        // calls its methods as that script would.
        NorreTorWebActivity.JxappJavascriptInterface jx =
                (NorreTorWebActivity.JxappJavascriptInterface) web(mall).getJavascriptInterface("Jxnative");

        // Type 0 is the reward video. The onClose code matches the ad type here (0), and for the
        // interstitial below (1).
        jx.showAd("u1", 0, 0, 0); // reward video: shown, reward, complete, closed
        assertEquals(Arrays.asList("reportAdAction 100", "reportAdAction 104", "reportAdAction 103", "onReward 0",
                "reportAdAction 102", "onClose 0"), pageCalls());
        // The last script handed to the WebView is the final entry in the sequence above, the
        // onClose call.
        assertEquals("javascript:navtiveToJs(\"onClose\",0)", web(mall).getLastEvaluatedJavascript());

        ViewGroup banner = mall.findViewById(R.id.express_container);
        // Type 2 places a banner in express_container. Its one label is what Ui.texts finds there.
        jx.showAd("u1", 2, 320, 50);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(Arrays.asList("广告"), Ui.texts(banner));
        assertEquals("reportAdAction 208", last(pageCalls()));
        // Closing type 2 both hides the container and removes the ad view from it.
        jx.closeAd(2);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());

        jx.showAd("u1", 1, 300, 250); // interstitial, in a dialog until the user closes it, at the size asked
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The interstitial reports asynchronously, so the test waits for report 119 before
        // measuring the view.
        Ui.waitFor(() -> pageCalls().contains("reportAdAction 119"));
        View ad = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // The ad view in the dialog is laid out at the requested 300 by 250.
        assertEquals(Arrays.asList(300, 250), Arrays.asList(ad.getWidth(), ad.getHeight()));
        dialog.dismiss();
        Ui.waitFor(() -> pageCalls().contains("onClose 1"));
        // Only the last three calls are compared, because earlier ads left their own entries in
        // the log.
        assertEquals(Arrays.asList("reportAdAction 119", "reportAdAction 113", "onClose 1"),
                pageCalls().subList(pageCalls().size() - 3, pageCalls().size()));

        View splash = mall.findViewById(R.id.splash_container);
        // Type 3 shows in splash_container and reports 303 once it is up.
        jx.showAd("u1", 3, 0, 0);
        assertEquals(View.VISIBLE, splash.getVisibility());
        assertTrue(Ui.waitFor(() -> pageCalls().contains("reportAdAction 303")));
        pressBack(mall); // the back key closes the splash first
        assertEquals(View.GONE, splash.getVisibility());
        assertFalse(mall.isFinishing());
    }

    private static void pressBack(Activity a) {
        // Both halves of the key press are sent because Activity runs its back handling when the
        // key comes up after a tracked key down.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** what the activity sent to the page's navtiveToJs(name, code), in order, as "name code" */
    private static List<String> pageCalls() {
        List<String> calls = new ArrayList<>();
        // The log accumulates for the whole test, so each call returns every ad call so far,
        // oldest first.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("NorreTorWebActivity")) {
            if (item.msg.startsWith("callJxJs js = ")) {
                // The regex keeps the name and a signed code, so a message ending
                // navtiveToJs("onReward",0) becomes "onReward 0".
                calls.add(item.msg.replaceFirst(".*navtiveToJs\\(\"(\\w+)\",(-?\\d+)\\)", "$1 $2"));
            }
        }
        return calls;
    }

    private static String last(List<String> list) {
        // Throws IndexOutOfBoundsException on an empty list.
        return list.get(list.size() - 1);
    }
}
