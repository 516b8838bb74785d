/*
 * Sends a web page link to WeChat, to a chat or to the moments timeline, through the WeChat open
 * SDK, and relays the outcome. The constructor registers the app id; share or shares build a
 * message with title, description and thumbnail. setListener then registers a one-shot broadcast
 * receiver that maps the result code to success, cancel or failure.
 */
package com.example.leagues.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享：网页链接分享给好友（share）或朋友圈（shares）。分享结果由 wxapi.WXEntryActivity 以广播
 * "action_wx_share_response"（extra "result" 为 {@link Response}）发回，这里收到后交给 OnResponseListener。
 */
public class WXShare {
    public static final String APP_ID = "YOUR_WX_APP_ID";
    public static final String ACTION_SHARE_RESPONSE = "action_wx_share_response";
    public static final String EXTRA_RESULT = "result";
    private static final int THUMB_SIZE = 150;

    private final Context context;
    private final IWXAPI api;
    private OnResponseListener listener;
    /**
     * Non-null only while a result broadcast is awaited; onReceive clears it so that the next
     * setListener registers a new receiver.
     */
    private BroadcastReceiver receiver;

    public WXShare(Context context) {
        this.context = context.getApplicationContext();
        api = WXAPIFactory.createWXAPI(this.context, APP_ID, false);
        api.registerApp(APP_ID);
    }

    public IWXAPI getApi() {
        return api;
    }

    /** 分享网页给微信好友 */
    public WXShare share(String title, String desc, String url, Bitmap bitmap) {
        send(title, desc, url, bitmap, SendMessageToWX.Req.WXSceneSession);
        return this;
    }

    /** 分享网页到朋友圈 */
    public WXShare shares(String title, String desc, String url, Bitmap bitmap) {
        send(title, desc, url, bitmap, SendMessageToWX.Req.WXSceneTimeline);
        return this;
    }

    private void send(String title, String desc, String url, Bitmap bitmap, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        // Scaled to 150 by 150 pixels with filtering whatever the source aspect ratio; bitmap must
        // not be null.
        msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A time-based transaction tag lets a reply be matched to this request; Response carries
        // the transaction back.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        // The share outcome arrives later through the broadcast handled in setListener, not from
        // this call.
        api.sendReq(req);
    }

    /** 监听本次分享的结果（收到一次后注销） */
    public WXShare setListener(OnResponseListener listener) {
        this.listener = listener;
        // Calling setListener again before a result only swaps the listener; the existing receiver
        // stays, so at most one receiver is registered.
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    // Unregistering first makes the receiver one-shot, so each share needs its own
                    // setListener call to hear its result.
                    context.unregisterReceiver(this);
                    receiver = null;
                    Response response = intent.getParcelableExtra(EXTRA_RESULT);
                    // ERR_OK maps to onSuccess, ERR_USER_CANCEL to onCancel, and any other code,
                    // such as a denied or failed send, to onFail with the SDK's error text.
                    if (response.errCode == BaseResp.ErrCode.ERR_OK) {
                        WXShare.this.listener.onSuccess();
                    } else if (response.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                        WXShare.this.listener.onCancel();
                    } else {
                        WXShare.this.listener.onFail(response.errStr);
                    }
                }
            };
            IntentFilter filter = new IntentFilter(ACTION_SHARE_RESPONSE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
        }
        return this;
    }

    /** 微信返回的分享结果，可放进 Intent */
    public static class Response implements Parcelable {
        public int errCode;
        public String errStr;
        public String transaction;
        public String openId;

        public Response(BaseResp resp) {
            errCode = resp.errCode;
            errStr = resp.errStr;
            transaction = resp.transaction;
            openId = resp.openId;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them; changing one order without
         * the other mixes up the fields.
         */
        protected Response(Parcel in) {
            errCode = in.readInt();
            errStr = in.readString();
            transaction = in.readString();
            openId = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(errCode);
            dest.writeString(errStr);
            dest.writeString(transaction);
            dest.writeString(openId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Response> CREATOR = new Creator<Response>() {
            @Override
            public Response createFromParcel(Parcel in) {
                return new Response(in);
            }

            @Override
            public Response[] newArray(int size) {
                return new Response[size];
            }
        };
    }
}
