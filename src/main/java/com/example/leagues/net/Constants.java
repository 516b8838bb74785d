/*
 * Groups String keys and app and position ids for an ad and video setup, plus the number pair 5
 * and 60 for video duration settings. A nested class holds the keys used to pass a title, message
 * and thumbnail to a message-display screen.
 */
package com.example.leagues.net;

/**
 * 分享常量
 */
public class Constants {
    public static final String APP_ID = "YOUR_APP_ID"; //appId
    public static final String POS_ID = "YOUR_POS_ID";    //代码位ID
    public static final String PLAY_MUTE = "mute";        //静音
    public static final String PLAY_NETWORK = "network";      //非wifi
    public static final String MIN_VIDEO_DURATION = "minVideoDuration";  //最小长度
    public static final String MAX_VIDEO_DURATION = "maxVideoDuration";   //最大长度
    public static final String DETAIL_PAGE_MUTED = "detail_page_muted";  //详情页播放声音
    public static final String ENABLE_USER_CONTROL = "enable_user_control";   //用户控制开关
    public static final String LOAD_AD_COUNT = "load_ad_count";     //拉取广告个数
    /**
     * These two are ints, unlike the neighbouring String keys; nothing here states their unit or
     * checks a value against them.
     */
    public static final int VIDEO_DURATION_SETTING_MIN = 5;
    public static final int VIDEO_DURATION_SETTING_MAX = 60;
    public static final String NEED_PROGRESS = "need_progress";    //是否显示下载进度
    public static final String ENABLE_DETAIL_PAGE = "enable_detail_page"; //是否允许进入详情页
    public static final String NONE_OPTION = "none_option";                //无任何手势操作
    public static final String NEED_COVER = "need_cover";                  //使用视频第一帧封面
    /**
     * As static final constants in a static nested class, these are read as
     * Constants.ShowMsgActivity.STitle without any instance. Being compile-time constants, they
     * are inlined where used.
     */
    public static class ShowMsgActivity {
        public static final String STitle = "showmsg_title";              //标题
        public static final String SMessage = "showmsg_message";          //描述
        public static final String BAThumbData = "showmsg_thumb_data";   //略缩图
    }
}
