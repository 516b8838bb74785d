package org.yczbj.ycvideoplayerlib.inter.listener;

/**
 * Stand-in for YCVideoPlayer's listener (org.yczbj.ycvideoplayerlib): a tap on one of the controller's top-bar buttons (by its code).
 */
public interface OnVideoControlListener {
    void onVideoControlClick(int type);
}
