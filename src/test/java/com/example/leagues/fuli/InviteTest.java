/*
 * Checks the invite screen end to end. The PageLoads shadow records the one WebView load that
 * carries headers, and the test checks that load's URL and token header. It then takes the share
 * link out of the served page and taps it twice, once per popup button, to confirm each button
 * leaves the expected value in the shared static VideoFragment.flag. Finally it drains the two
 * activities the shares started and checks the title and invite URL carried by the second.
 */
package com.example.leagues.fuli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.PopupWindow;

import com.example.leagues.AppTestRunner;
import com.example.leagues.R;
import com.example.leagues.Ui;
import com.example.leagues.fragment.VideoFragment;
import com.example.leagues.main.MessageTest;
import com.example.leagues.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

@RunWith(AppTestRunner.class)
@Config(shadows = InviteTest.PageLoads.class)
public class InviteTest {
    /** keeps the load made with headers (the screen's later loadUrl(null), a no-op on a device, clears the shadow's record) */
    @Implements(WebView.class)
    public static class PageLoads extends ShadowWebView {
        /**
         * Static, so the test reads the record straight from the class without holding the shadow
         * instance.
         */
        static String url;
        static Map<String, String> headers;

        @Implementation
        protected void loadUrl(String u, Map<String, String> h) {
            if (h != null) {
                url = u;
                headers = h;
            }
            // Calling super keeps ShadowWebView's own bookkeeping of loads working alongside this
            // record.
            super.loadUrl(u, h);
        }
    }

    @Test
    public void shareLinkOpensThePopupAndSharesTheServersInviteToWeChat() {
        Store.Account me = MessageTest.login();
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        WebView web = invite.findViewById(R.id.webview);
        ShadowWebView page = shadowOf(web);
        assertEquals("https://www.api-server.example/app/api/v2/invitation/app/inviteModel", PageLoads.url);
        assertEquals(me.token, PageLoads.headers.get("X-Access-Token"));

        // the served page's share link, tapped: the screen's WebViewClient takes it
        String link = Ui.page(PageLoads.url).replaceFirst("(?s).*<a href=\"([^\"]*)\".*", "$1");
        // Index target picks the button, so round 0 clicks share_wx and round 1 clicks
        // share_friends.
        int[] buttons = {R.id.share_wx, R.id.share_friends};
        for (int target = 0; target < 2; target++) {
            // The link goes through the WebViewClient again each round, and each round's
            // assertions use the newest popup.
            page.getWebViewClient().shouldOverrideUrlLoading(web, link);
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(pop.isShowing());
            // The flag starts as the opposite of what the click should leave (1 for round 0, 0 for
            // round 1), so the assertion below passes only if the click itself sets it.
            VideoFragment.flag = 1 - target;
            pop.getContentView().findViewById(buttons[target]).performClick();
            // WXEntryActivity reports the share as friend (0) or moments (1) from this flag
            assertEquals(target, VideoFragment.flag);
        }
        // no WeChat app here: each share ends at the SDK's sendReq, which starts WeChat with the message
        java.util.List<android.content.Intent> sent = new java.util.ArrayList<>();
        // getNextStartedActivity hands each intent out once, so intents are collected across polls
        // until both shares are in.
        assertTrue(Ui.waitFor(() -> {
            android.content.Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) sent.add(next);
            return sent.size() == 2;
        }));
        // The second intent comes from round 1, the share_friends button.
        android.os.Bundle message = sent.get(1).getExtras();
        assertEquals("邀请你一起看短视频", message.getString("_wxobject_title"));
        assertEquals("http://www.api-server.example/app/api/v2/invitation/app/register?inviter=" + me.id,
                message.getString("_wxwebpageobject_webpageUrl"));
    }
}
