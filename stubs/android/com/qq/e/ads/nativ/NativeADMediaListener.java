package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

/** Stand-in for the Tencent ads SDK's NativeADMediaListener: the playback steps of a feed ad's video. */
public interface NativeADMediaListener {
    void onVideoInit();

    void onVideoLoading();

    void onVideoReady();

    void onVideoLoaded(int videoDuration);

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompleted();

    void onVideoError(AdError error);

    void onVideoStop();

    void onVideoClicked();
}
