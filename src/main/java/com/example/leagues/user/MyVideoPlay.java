/*
 * A JzvdStd player subclass that adds a single check for whether playback has been started.
 */
package com.example.leagues.user;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * 关注页的全屏视频播放器（JiaoZi JzvdStd）；静态的 goOnPlayOnPause / goOnPlayOnResume / releaseAllVideos 来自 Jzvd。
 */
public class MyVideoPlay extends JzvdStd {

    public MyVideoPlay(Context context) {
        super(context);
    }

    public MyVideoPlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 已开始播放（准备中或播放中） */
    public boolean isPlay() {
        // True while preparing or playing; a paused, completed, errored or idle player reports
        // false.
        return state == STATE_PREPARING || state == STATE_PREPARING_PLAYING || state == STATE_PLAYING;
    }
}
