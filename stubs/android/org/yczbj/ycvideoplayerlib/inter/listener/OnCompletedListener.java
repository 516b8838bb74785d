package org.yczbj.ycvideoplayerlib.inter.listener;

/**
 * Stand-in for YCVideoPlayer's listener (org.yczbj.ycvideoplayerlib): the end of playback.
 */
public interface OnCompletedListener {
    void onCompleted();
}
