package org.yczbj.ycvideoplayerlib.controller;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.yczbj.ycvideoplayerlib.inter.listener.OnCompletedListener;
import org.yczbj.ycvideoplayerlib.inter.listener.OnPlayOrPauseListener;
import org.yczbj.ycvideoplayerlib.inter.listener.OnVideoBackListener;
import org.yczbj.ycvideoplayerlib.inter.listener.OnVideoControlListener;
import org.yczbj.ycvideoplayerlib.player.VideoPlayer;

/**
 * Stand-in for YCVideoPlayer's VideoPlayerController (org.yczbj.ycvideoplayerlib): the overlay of a VideoPlayer.
 * It shows the title, a back button and a play/pause button, and calls the app's listeners (back, play/pause with
 * whether the tap paused a playing video, playback completed); the hide time and loading type are kept. It has no
 * top-bar buttons, so the control listener is only kept. Only the members the app calls, and what its player needs.
 */
public class VideoPlayerController extends FrameLayout {
    private final TextView title;
    private final TextView back;
    private final TextView playPause;
    private long hideTime;
    private int loadingType;
    private VideoPlayer player;
    private OnVideoBackListener backListener;
    private OnVideoControlListener controlListener;
    private OnCompletedListener completedListener;
    private OnPlayOrPauseListener playOrPauseListener;

    public VideoPlayerController(Context context) {
        super(context);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        back = button(context, "返回", Gravity.TOP | Gravity.START);
        playPause = button(context, "播放/暂停", Gravity.CENTER);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backListener != null) backListener.onBackClick();
            }
        });
        playPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean playing = player.isPlaying();
                if (playing) {
                    player.pause();
                } else {
                    player.start();
                }
                if (playOrPauseListener != null) playOrPauseListener.onPlayOrPauseClick(playing);
            }
        });
    }

    private TextView button(Context context, String text, int gravity) {
        TextView v = new TextView(context);
        v.setText(text);
        v.setTextColor(Color.WHITE);
        v.setPadding(24, 24, 24, 24);
        addView(v, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return v;
    }

    /**
     * Only stored: this overlay never hides, unlike the library, which hides its bars after this
     * time.
     */
    public void setHideTime(long time) {
        hideTime = time;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /**
     * Only stored: this stub shows no loading animation of any type.
     */
    public void setLoadingType(int type) {
        loadingType = type;
    }

    public void setOnVideoBackListener(OnVideoBackListener listener) {
        backListener = listener;
    }

    public void setOnVideoControlListener(OnVideoControlListener listener) {
        controlListener = listener;
    }

    public void setOnCompletedListener(OnCompletedListener listener) {
        completedListener = listener;
    }

    public void setOnPlayOrPauseListener(OnPlayOrPauseListener listener) {
        playOrPauseListener = listener;
    }

    /** the player this overlay drives (VideoPlayer.setController) */
    public void setVideoPlayer(VideoPlayer player) {
        this.player = player;
    }

    /** the player reached the end */
    public void onCompleted() {
        if (completedListener != null) completedListener.onCompleted();
    }
}
