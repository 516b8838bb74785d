/*
 * A JzvdStd subclass that exposes the library's poster image view through its own public field.
 */
package com.example.leagues.user;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

/**
 * 推荐页的全屏视频播放器（JiaoZi JzvdStd）。thumbImageView 是封面图；静态的 goOnPlayOnPause / goOnPlayOnResume /
 * releaseAllVideos 来自 Jzvd，作用于当前播放器。
 */
public class MyVideoPlayers extends JzvdStd {
    public ImageView thumbImageView;

    public MyVideoPlayers(Context context) {
        super(context);
    }

    public MyVideoPlayers(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Assigned after super.init, which sets posterImageView; the field stays null until init
        // has run.
        thumbImageView = posterImageView;
    }
}
