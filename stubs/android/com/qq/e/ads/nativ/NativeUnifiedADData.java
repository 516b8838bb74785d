package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

/**
 * Stand-in for the Tencent ads SDK's NativeUnifiedADData: one placeholder video ad (not an app); its icon and
 * poster are plain images on the app's media host.
 * Binding it reports it exposed; its media view plays an empty video through the listener's steps; a tap on a
 * clickable view reports a click.
 */
public class NativeUnifiedADData {
    /** the video pattern of the SDK */
    private static final int PATTERN_VIDEO = 2;
    private static final String MEDIA = "http://www.media-files.example/app/sys/common/static/";
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String title;
    private final String desc;
    private NativeADEventListener eventListener;

    NativeUnifiedADData(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }

    public int getECPMLevel() {
        return 0;
    }

    public int getVideoDuration() {
        return 0;
    }

    public String getIconUrl() {
        return MEDIA + "ad_icon.png";
    }

    public String getImgUrl() {
        return MEDIA + "ad_poster.png";
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public int getAdPatternType() {
        return PATTERN_VIDEO;
    }

    public boolean isAppAd() {
        return false;
    }

    public int getAppStatus() {
        return 0;
    }

    public int getProgress() {
        return 0;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params, List<View> clickableViews) {
        for (View v : clickableViews) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (eventListener != null) eventListener.onADClicked();
                }
            });
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (eventListener != null) eventListener.onADExposed();
            }
        });
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    public void bindMediaView(MediaView mediaView, VideoOption option, final NativeADMediaListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoInit();
                listener.onVideoLoading();
                listener.onVideoReady();
                listener.onVideoLoaded(0);
                listener.onVideoStart();
                listener.onVideoCompleted();
            }
        });
    }
}
