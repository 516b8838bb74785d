/*
 * Adapts ExoPlayer to the JiaoZi player's media interface. prepare() starts a dedicated
 * HandlerThread and creates the player there, and the control methods post their work to that
 * thread. ExoPlayer listener events go to the Jzvd view through a main-thread handler. The shared
 * SAVED_SURFACE holds the texture: the first texture to become available triggers prepare(), and
 * release() posts player release and thread shutdown together.
 */
package com.example.leagues.util;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Surface;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.video.VideoSize;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

/**
 * JiaoZi 播放器的 ExoPlayer 内核：播放器建在自己的 HandlerThread 上，所有操作都投递到该线程，状态回调回到主线程交给 Jzvd。
 */
public class JZMediaExo extends JZMediaInterface implements Player.Listener {
    private SimpleExoPlayer simpleExoPlayer;
    /**
     * Guards onPrepared so it fires once per prepare(); later READY states after seeks or
     * buffering are ignored.
     */
    private boolean prepared;

    public JZMediaExo(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        prepared = false;
        mMediaHandlerThread = new HandlerThread("JZVD");
        mMediaHandlerThread.start();
        mMediaHandler = new Handler(mMediaHandlerThread.getLooper());
        handler = new Handler(Looper.getMainLooper());
        final String url = jzvd.jzDataSource.getCurrentUrl().toString();
        final boolean looping = jzvd.jzDataSource.looping;
        mMediaHandler.post(() -> {
            // ExoPlayer is tied to the thread it is built on, so the player is created and used
            // only on the media thread; that is why every control call posts to mMediaHandler.
            simpleExoPlayer = new SimpleExoPlayer.Builder(jzvd.getContext()).build();
            simpleExoPlayer.addListener(JZMediaExo.this);
            // REPEAT_MODE_ONE replays the same item, so with looping on, STATE_ENDED is not
            // reached and onCompletion is not posted.
            simpleExoPlayer.setRepeatMode(looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
            simpleExoPlayer.setMediaItem(MediaItem.fromUri(url));
            if (SAVED_SURFACE != null) {
                simpleExoPlayer.setVideoSurface(new Surface(SAVED_SURFACE));
            }
            simpleExoPlayer.prepare();
            simpleExoPlayer.setPlayWhenReady(true);
        });
    }

    @Override
    public void start() {
        mMediaHandler.post(() -> simpleExoPlayer.setPlayWhenReady(true));
    }

    @Override
    public void pause() {
        mMediaHandler.post(() -> simpleExoPlayer.setPlayWhenReady(false));
    }

    @Override
    public boolean isPlaying() {
        return simpleExoPlayer != null && simpleExoPlayer.getPlayWhenReady();
    }

    @Override
    public void seekTo(long time) {
        mMediaHandler.post(() -> simpleExoPlayer.seekTo(time));
    }

    @Override
    public void release() {
        if (mMediaHandler != null && mMediaHandlerThread != null && simpleExoPlayer != null) {
            // Copied to locals so the posted task releases these exact instances even after the
            // fields are reset or replaced by a new prepare().
            final HandlerThread thread = mMediaHandlerThread;
            final SimpleExoPlayer player = simpleExoPlayer;
            SAVED_SURFACE = null;
            mMediaHandler.post(() -> {
                player.release();
                thread.quit();
            });
            simpleExoPlayer = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        return simpleExoPlayer == null ? 0 : simpleExoPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return simpleExoPlayer == null ? 0 : simpleExoPlayer.getDuration();
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mMediaHandler.post(() -> simpleExoPlayer.setVolume(leftVolume));
    }

    @Override
    public void setSpeed(float speed) {
        mMediaHandler.post(() -> simpleExoPlayer.setPlaybackParameters(new PlaybackParameters(speed)));
    }

    @Override
    public void setSurface(Surface surface) {
        mMediaHandler.post(() -> simpleExoPlayer.setVideoSurface(surface));
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_READY && !prepared) {
            prepared = true;
            handler.post(() -> jzvd.onPrepared());
        } else if (state == Player.STATE_ENDED) {
            handler.post(() -> jzvd.onCompletion());
        }
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        // Read on the listener's thread, which is the media thread, before the value is posted to
        // the main thread.
        final int percent = simpleExoPlayer.getBufferedPercentage();
        handler.post(() -> jzvd.setBufferProgress(percent));
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        handler.post(() -> jzvd.onError(1000, error.type));
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        // Width is scaled by the pixel aspect ratio so non-square pixels report the displayed
        // width; for example, a width of 720 with ratio 1.5 reports 1080.
        handler.post(() -> jzvd.onVideoSizeChanged((int) (videoSize.width * videoSize.pixelWidthHeightRatio), videoSize.height));
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            handler.post(() -> jzvd.onSeekComplete());
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The first texture becomes the shared surface and starts preparation; a later texture
        // view is given the saved texture instead, so the player's existing surface stays in use.
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surface;
            prepare();
        } else {
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false keeps the SurfaceTexture alive after the view detaches, which lets it be
        // reattached from SAVED_SURFACE.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
