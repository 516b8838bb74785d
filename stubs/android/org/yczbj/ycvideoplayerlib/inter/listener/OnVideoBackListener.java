package org.yczbj.ycvideoplayerlib.inter.listener;

/**
 * Stand-in for YCVideoPlayer's listener (org.yczbj.ycvideoplayerlib): the controller's back button.
 */
public interface OnVideoBackListener {
    void onBackClick();
}
