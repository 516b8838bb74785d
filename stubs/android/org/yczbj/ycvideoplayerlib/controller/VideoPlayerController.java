package org.yczbj.ycvideoplayerlib.controller;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for YCVideoPlayer's VideoPlayerController (org.yczbj.ycvideoplayerlib): the overlay of a VideoPlayer.
 * It shows the title; the hide time and loading type are kept. Only the members the app calls.
 */
public class VideoPlayerController extends FrameLayout {
    private final TextView title;
    private long hideTime;
    private int loadingType;

    public VideoPlayerController(Context context) {
        super(context);
        title = new TextView(context);
        addView(title);
    }

    public void setHideTime(long time) {
        hideTime = time;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setLoadingType(int type) {
        loadingType = type;
    }
}
