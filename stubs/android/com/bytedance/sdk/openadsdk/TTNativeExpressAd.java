package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Stand-in for Pangle's TTNativeExpressAd (banner and interstitial express ads): render() hands over the blank
 * placeholder view, which reports itself shown once it is on screen; the interstitial shows it in a dialog whose
 * closing dismisses the ad. Not a download ad. Only the members NorreTorWebActivity calls.
 */
public class TTNativeExpressAd {
    private final View view;
    private final float width;
    private final float height;
    private AdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot slot) {
        width = slot.expressWidth;
        height = slot.expressHeight;
        view = TTAdNative.placeholder(context, width, height);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdShow(v, getInteractionType());
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        // Succeeds inside the call; Pangle reports rendering later.
        listener.onRenderSuccess(view, width, height);
    }

    public void showInteractionExpressAd(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view, view.getLayoutParams());
        dialog.setOnDismissListener(d -> {
            if (listener != null) {
                listener.onAdDismiss();
            }
        });
        dialog.show();
    }

    /** 3: opens a landing page (4 would be a download ad) */
    public int getInteractionType() {
        return 3;
    }

    /** no downloads: nothing is reported */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /** a single placeholder: nothing to rotate */
    public void setSlideIntervalTime(int intervalMillis) {
    }

    /** the placeholder offers no dislike choice */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void destroy() {
        listener = null;
    }

    /**
     * This stub never reports a click or a render failure, unlike Pangle.
     */
    public interface AdInteractionListener {
        void onAdDismiss();

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
