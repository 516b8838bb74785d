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
 * Stand-in for YCVideoPlayer's controller (org.yczbj.ycvideoplayerlib): a plain overlay with a back button, the
 * title and a play/pause button, calling the app's listeners (back, play/pause, completed). Only the members the
 * app calls, and what its player needs.
 */
public class VideoPlayerController extends FrameLayout {
    private final TextView back;
    private final TextView title;
    private final TextView playPause;
    private VideoPlayer player;
    private long hideTime;
    private int loadingType;
    private OnVideoBackListener backListener;
    private OnVideoControlListener controlListener;
    private OnCompletedListener completedListener;
    private OnPlayOrPauseListener playOrPauseListener;

    public VideoPlayerController(Context context) {
        super(context);
        back = text(context, "返回", Gravity.TOP | Gravity.START);
        title = text(context, "", Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        playPause = text(context, "播放", Gravity.CENTER);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backListener != null) backListener.onBackClick();
            }
        });
        playPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean wasPlaying = player.isPlaying();
                if (wasPlaying) {
                    player.pause();
                } else {
                    player.restart();
                }
                if (playOrPauseListener != null) playOrPauseListener.onPlayOrPauseClick(wasPlaying);
            }
        });
    }

    private TextView text(Context context, String text, int gravity) {
        TextView v = new TextView(context);
        v.setText(text);
        v.setTextColor(Color.WHITE);
        v.setPadding(24, 24, 24, 24);
        addView(v, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return v;
    }

    /** how long the controls stay shown (kept; they stay shown here) */
    public void setHideTime(long hideTime) {
        this.hideTime = hideTime;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /** the library's loading animation style (kept) */
    public void setLoadingType(int loadingType) {
        this.loadingType = loadingType;
    }

    public void setOnVideoBackListener(OnVideoBackListener listener) {
        backListener = listener;
    }

    /** top-bar buttons (download, audio, share …): this overlay has none, so it is never called */
    public void setOnVideoControlListener(OnVideoControlListener listener) {
        controlListener = listener;
    }

    public void setOnCompletedListener(OnCompletedListener listener) {
        completedListener = listener;
    }

    public void setOnPlayOrPauseListener(OnPlayOrPauseListener listener) {
        playOrPauseListener = listener;
    }

    /** the player this controller drives (set by VideoPlayer.setController) */
    public void setVideoPlayer(VideoPlayer player) {
        this.player = player;
    }

    /** the player's play state changed */
    public void onPlayStateChanged(boolean playing) {
        playPause.setText(playing ? "暂停" : "播放");
    }

    /** the player reached the end */
    public void onCompleted() {
        if (completedListener != null) completedListener.onCompleted();
    }
}
