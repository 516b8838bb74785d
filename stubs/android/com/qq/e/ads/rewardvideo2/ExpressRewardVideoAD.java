package com.qq.e.ads.rewardvideo2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Tencent ads SDK's reward video (com.qq.e.ads.rewardvideo2): no network; loadAD() has a blank
 * placeholder ad ready at once (onAdLoaded, onVideoCached) and showAD() plays it through (onShow, onExpose,
 * onReward with a "transId", onVideoComplete, onClose), each callback posted on the main thread in that order.
 */
public class ExpressRewardVideoAD {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExpressRewardVideoAdListener listener;
    private boolean volumeOn;

    public ExpressRewardVideoAD(Context context, String posId, ExpressRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void setVolumeOn(boolean volumeOn) {
        this.volumeOn = volumeOn;
    }

    public void loadAD() {
        main.post(() -> {
            listener.onAdLoaded();
            listener.onVideoCached();
        });
    }

    public void showAD(Activity activity) {
        main.post(() -> {
            listener.onShow();
            listener.onExpose();
            Map<String, Object> reward = new HashMap<>();
            reward.put("transId", UUID.randomUUID().toString());
            listener.onReward(reward);
            listener.onVideoComplete();
            listener.onClose();
        });
    }
}
