package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/**
 * Stand-in for Pangle's TTRewardVideoAd: the blank placeholder video is watched at once, so showing it reports
 * shown, reward, complete and closed, in that order. Not a download ad. Only the members NorreTorWebActivity calls.
 */
public class TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** no downloads: nothing is reported */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void showRewardVideoAd(Activity activity) {
        listener.onAdShow();
        listener.onRewardVerify(true, 1, "");
        listener.onVideoComplete();
        listener.onAdClose();
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }
}
