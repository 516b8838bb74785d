/*
 * A JzvdStd subclass with only the two constructors, so a layout can declare it by class name and
 * use the library player unchanged.
 */
package com.example.leagues.user;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * 视频详情页的播放器（JiaoZi JzvdStd）；静态的 goOnPlayOnPause / releaseAllVideos 来自 Jzvd。
 */
public class MyVideoPlayer extends JzvdStd {

    public MyVideoPlayer(Context context) {
        super(context);
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
