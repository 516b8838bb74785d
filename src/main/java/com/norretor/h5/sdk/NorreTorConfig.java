/*
 * Holds the SDK's settings: ad slot codes for four ad kinds, the page URL to open, and toolbar and
 * title bar display options. The class is Serializable, and its getters and setters are plain
 * field access. The nested Builder collects values through chained calls, and build() copies every
 * field into a new instance through the setters.
 */
package com.norretor.h5.sdk;

import android.graphics.Color;

import java.io.Serializable;

/**
 * 配置参数
 */
public final class NorreTorConfig implements Serializable {
    //广告
    private String mTTAdVideoAdCode = "";
    /**
     * Ad codes start empty on a directly constructed config. The Builder's counterparts start
     * null, and build() copies them unchanged.
     */
    private String mTTAdExpressAd = "";
    private String mTTADBannerAd = "";
    private String mTTADSplashAd = "";

    private String mUrl = "";//打开链接
    private boolean mShowToolBar;//底部工具栏
    private boolean mDebug;//是否debug
    private boolean mShowTitleBar;//是否显示标题栏
    private int mTitleBackgroudColor = Color.WHITE;//标题栏背景颜色
    private int mTitleFontColor = Color.WHITE;//标题栏前景颜色
    /**
     * Defaults to true here but to false in the Builder. A built config therefore has no bottom
     * line unless setShowTitleBottomLine is called afterwards.
     */
    private boolean mShowTitleBottomLine = true;//是否显示标题栏底部一条线
    private int mTitleBottomLineColor = Color.WHITE;///标题栏底部一条线颜色

    public String getTTAdVideoAdCode() {
        return mTTAdVideoAdCode;
    }

    public void setTTAdVideoAdCode(String ttAdVideoAdCode) {
        mTTAdVideoAdCode = ttAdVideoAdCode;
    }

    public String getTTAdExpressAd() {
        return mTTAdExpressAd;
    }

    public void setTTAdExpressAd(String ttAdExpressAd) {
        mTTAdExpressAd = ttAdExpressAd;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public boolean isShowToolBar() {
        return mShowToolBar;
    }

    public void setShowToolBar(boolean showToolBar) {
        mShowToolBar = showToolBar;
    }

    public boolean isDebug() {
        return mDebug;
    }

    public void setDebug(boolean debug) {
        mDebug = debug;
    }

    public String getTTADBannerAd() {
        return mTTADBannerAd;
    }

    public void setTTADBannerAd(String ttADBannerAd) {
        mTTADBannerAd = ttADBannerAd;
    }

    public String getTTADSplashAd() {
        return mTTADSplashAd;
    }

    public void setTTADSplashAd(String ttADSplashAd) {
        mTTADSplashAd = ttADSplashAd;
    }

    public boolean isShowTitleBar() {
        return mShowTitleBar;
    }

    public void setShowTitleBar(boolean showTitleBar) {
        mShowTitleBar = showTitleBar;
    }

    public int getTitleBackgroudColor() {
        return mTitleBackgroudColor;
    }

    public void setTitleBackgroudColor(int titleBackgroudColor) {
        mTitleBackgroudColor = titleBackgroudColor;
    }

    public int getTitleFontColor() {
        return mTitleFontColor;
    }

    public void setTitleFontColor(int titleFontColor) {
        mTitleFontColor = titleFontColor;
    }

    public boolean isShowTitleBottomLine() {
        return mShowTitleBottomLine;
    }

    public void setShowTitleBottomLine(boolean showTitleBottomLine) {
        mShowTitleBottomLine = showTitleBottomLine;
    }

    public int getTitleBottomLineColor() {
        return mTitleBottomLineColor;
    }

    public void setTitleBottomLineColor(int titleBottomLineColor) {
        mTitleBottomLineColor = titleBottomLineColor;
    }

    /**
     * Each chained call returns the same Builder, so settings accumulate and the last call for a
     * field wins. The Builder has no methods for the title colors or the bottom line, so build()
     * always passes their initial values: white, white, false and white.
     */
    public static class Builder {
        /**
         * Unset code fields stay null, and build() passes that null through, replacing the
         * config's empty-string defaults.
         */
        private String mTTAdVideoAdCode;
        private String mTTAdExpressAd;
        private String mTTADBannerAd;
        private String mTTADSplashAd;

        private String mUrl;
        private boolean mShowToolBar;
        private boolean mDebug;
        private boolean mShowTitleBar;
        private int mTitleBackgroudColor = Color.WHITE;
        private int mTitleFontColor = Color.WHITE;
        private boolean mShowTitleBottomLine = false;
        private int mTitleBottomLineColor = Color.WHITE;

        /**
         * 激励视频广告
         *
         * @param code
         * @return
         */
        public Builder ttAdVideoAdCode(String code) {
            mTTAdVideoAdCode = code;
            return this;
        }

        /**
         * 信息流广告
         *
         * @param code
         * @return
         */
        public Builder ttAdExpressAdCode(String code) {
            mTTAdExpressAd = code;
            return this;
        }

        /**
         * Banner广告
         *
         * @param adCode
         * @return
         */
        public Builder ttADBannerAd(String adCode) {
            mTTADBannerAd = adCode;
            return this;
        }

        /**
         * 开屏广告
         *
         * @param adCode
         * @return
         */
        public Builder ttADSplashAd(String adCode) {
            mTTADSplashAd = adCode;
            return this;
        }

        /**
         * 打开的连接地址
         *
         * @param value
         * @return
         */
        public Builder url(String value) {
            mUrl = value;
            return this;
        }

        /**
         * 是否显示底部工具栏
         *
         * @param show
         * @return
         */
        public Builder showToolBar(boolean show) {
            mShowToolBar = show;
            return this;
        }

        /**
         * 是否Debug模式
         *
         * @param debug
         * @return
         */
        public Builder debug(boolean debug) {
            // NorreTorSDK.isDebug reads this flag from the built config, and it gates all JxLog
            // output.
            mDebug = debug;
            return this;
        }

        /**
         * 是否显示标题栏
         *
         * @param show
         * @return
         */
        public Builder showTitleBar(boolean show) {
            this.mShowTitleBar = show;
            return this;
        }

        /**
         * Each call creates a fresh config, so one Builder can produce several independent
         * configs. Later Builder changes do not reach configs that were already built.
         */
        public NorreTorConfig build() {
            NorreTorConfig config = new NorreTorConfig();
            config.setDebug(mDebug);
            config.setShowToolBar(mShowToolBar);
            config.setUrl(mUrl);
            config.setTTAdExpressAd(mTTAdExpressAd);
            config.setTTAdVideoAdCode(mTTAdVideoAdCode);
            config.setTTADBannerAd(mTTADBannerAd);
            config.setTTADSplashAd(mTTADSplashAd);
            config.setShowTitleBar(mShowTitleBar);
            config.setTitleBackgroudColor(mTitleBackgroudColor);
            config.setTitleFontColor(mTitleFontColor);
            config.setShowTitleBottomLine(mShowTitleBottomLine);
            config.setTitleBottomLineColor(mTitleBottomLineColor);
            return config;
        }
    }
}
