package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Pangle's TTSplashAd: a blank full-screen placeholder that reports itself shown once it is on
 * screen and its time over after 3 s if still shown. Not a download ad. Only the members NorreTorWebActivity calls.
 */
public class TTSplashAd {
    private final View view;
    private AdInteractionListener listener;

    TTSplashAd(Context context) {
        view = TTAdNative.placeholder(context, 0, 0);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // posted: the caller sets its listener after adding the view
                v.post(() -> {
                    if (listener != null) {
                        listener.onAdShow(v, getInteractionType());
                    }
                });
                v.postDelayed(() -> {
                    if (listener != null && v.isAttachedToWindow()) {
                        listener.onAdTimeOver();
                    }
                }, 3000);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** 3: opens a landing page (4 would be a download ad) */
    public int getInteractionType() {
        return 3;
    }

    /** no downloads: nothing is reported */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
