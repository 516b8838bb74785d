package org.yczbj.ycvideoplayerlib.inter.listener;

/**
 * Stand-in for YCVideoPlayer's listener (org.yczbj.ycvideoplayerlib): the controller's play/pause button (true when the tap paused a playing video).
 */
public interface OnPlayOrPauseListener {
    void onPlayOrPauseClick(boolean isPlaying);
}
