package org.yczbj.ycvideoplayerlib.player;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import org.yczbj.ycvideoplayerlib.controller.VideoPlayerController;

import java.io.IOException;
import java.util.Map;

/**
 * Stand-in for YCVideoPlayer's player view (org.yczbj.ycvideoplayerlib): holds the URL, its headers and the play
 * state; playback is handed to android.media.MediaPlayer (prepared asynchronously, started when prepared), drawn on
 * a TextureView under the controller. Released when taken off the window. Only the members the app calls, and what
 * its controller needs.
 */
public class VideoPlayer extends FrameLayout {
    private final TextureView texture;
    private int playerType;
    private String url;
    private Map<String, String> headers;
    private float speed = 1;
    private boolean continueFromLastPosition = true;
    private MediaPlayer mediaPlayer;
    private boolean playing;
    private VideoPlayerController controller;

    public VideoPlayer(Context context) {
        this(context, null);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        texture = new TextureView(context);
        addView(texture, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        texture.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                if (mediaPlayer != null) mediaPlayer.setSurface(new Surface(surface));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    /** which decoder the library would use (222: the platform MediaPlayer, the only one here) */
    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void continueFromLastPosition(boolean continueFromLastPosition) {
        this.continueFromLastPosition = continueFromLastPosition;
    }

    public void setController(VideoPlayerController controller) {
        if (this.controller != null) removeView(this.controller);
        this.controller = controller;
        controller.setVideoPlayer(this);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** opens the URL and plays it once prepared */
    public void start() {
        if (mediaPlayer != null) return;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                setPlaying(true);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setPlaying(false);
                if (controller != null) controller.onCompleted();
            }
        });
        if (texture.isAvailable()) mediaPlayer.setSurface(new Surface(texture.getSurfaceTexture()));
        try {
            mediaPlayer.setDataSource(getContext(), Uri.parse(url), headers);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** plays again after a pause (opens the URL again after a release) */
    public void restart() {
        if (mediaPlayer == null) {
            start();
        } else {
            mediaPlayer.start();
            setPlaying(true);
        }
    }

    public void pause() {
        if (playing) {
            mediaPlayer.pause();
            setPlaying(false);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        setPlaying(false);
    }

    private void setPlaying(boolean playing) {
        this.playing = playing;
        if (controller != null) controller.onPlayStateChanged(playing);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }
}
