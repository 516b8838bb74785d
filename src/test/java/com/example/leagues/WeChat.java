package com.example.leagues;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import com.example.leagues.user.WXShare;
import com.example.leagues.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** WeChat's side of a share: no WeChat app is installed, so a test answers as WeChat would. */
public final class WeChat {
    private WeChat() {}

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** the request has gone to WeChat (sendReq starts its activity) and WXShare listens for the result */
    public static boolean waitingForReply() {
        // peek leaves the intent queued; answers() clears it before its own
        // getNextStartedActivity.
        Intent sent = shadowOf(app()).peekNextStartedActivity();
        return sent != null && "com.tencent.mm".equals(sent.getComponent().getPackageName())
                && shadowOf(app()).getRegisteredReceivers().stream()
                .anyMatch(w -> w.intentFilter.hasAction(WXShare.ACTION_SHARE_RESPONSE));
    }

    /** WeChat's reply to a share: it starts the app's WXEntryActivity with a successful SendMessageToWX response */
    public static void answers() {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        // Zero reports success.
        resp.errCode = 0;
        resp.transaction = "webpage1";
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        args.content = "weixin://sendresp?appid=" + WXShare.APP_ID;
        // The message is sent under WeChat's package name rather than the app's own.
        Context weChat = new ContextWrapper(app()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        // Drops the queued request to WeChat, so the next started activity is the one send makes.
        shadowOf(app()).clearNextStartedActivities();
        assertTrue(MMessageActV2.send(weChat, args));
        Intent entry = shadowOf(app()).getNextStartedActivity();
        // Robolectric only records started intents, so the entry screen is built from the intent
        // here.
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, entry).setup().get();
        // The entry screen finishing marks the reply as handled.
        assertTrue(Ui.waitFor(activity::isFinishing));
    }
}
