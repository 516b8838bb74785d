package com.norretor.h5.sdk;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int tt_dislike_animation_dismiss = 2130772024;
        public static final int tt_dislike_animation_show = 2130772025;

        private anim() {
        }
    }

    public static final class color {
        public static final int appdownloader_detail_download_blue = 2131099681;
        public static final int appdownloader_detail_download_blue_pressed = 2131099682;
        public static final int appdownloader_detail_download_divider = 2131099683;
        public static final int appdownloader_detail_download_gray = 2131099684;
        public static final int appdownloader_detail_download_white = 2131099685;
        public static final int appdownloader_detail_download_white_pressed = 2131099686;
        public static final int appdownloader_notification_material_background_color = 2131099687;
        public static final int appdownloader_notification_title_color = 2131099688;
        public static final int appdownloader_s1 = 2131099689;
        public static final int appdownloader_s13 = 2131099690;
        public static final int appdownloader_s18 = 2131099691;
        public static final int appdownloader_s4 = 2131099692;
        public static final int appdownloader_s8 = 2131099693;
        public static final int tt_cancle_bg = 2131100024;
        public static final int tt_divider = 2131100025;
        public static final int tt_download_app_name = 2131100026;
        public static final int tt_download_bar_background = 2131100027;
        public static final int tt_download_bar_background_new = 2131100028;
        public static final int tt_download_text_background = 2131100029;
        public static final int tt_draw_btn_back = 2131100030;
        public static final int tt_full_screen_skip_bg = 2131100031;
        public static final int tt_header_font = 2131100032;
        public static final int tt_heise3 = 2131100033;
        public static final int tt_listview = 2131100034;
        public static final int tt_listview_press = 2131100035;
        public static final int tt_rating_comment = 2131100036;
        public static final int tt_rating_comment_vertical = 2131100037;
        public static final int tt_rating_star = 2131100038;
        public static final int tt_skip_red = 2131100039;
        public static final int tt_ssxinbaise4 = 2131100040;
        public static final int tt_ssxinbaise4_press = 2131100041;
        public static final int tt_ssxinheihui3 = 2131100042;
        public static final int tt_ssxinhongse1 = 2131100043;
        public static final int tt_ssxinmian1 = 2131100044;
        public static final int tt_ssxinmian11 = 2131100045;
        public static final int tt_ssxinmian15 = 2131100046;
        public static final int tt_ssxinmian6 = 2131100047;
        public static final int tt_ssxinmian7 = 2131100048;
        public static final int tt_ssxinmian8 = 2131100049;
        public static final int tt_ssxinxian11 = 2131100050;
        public static final int tt_ssxinxian11_selected = 2131100051;
        public static final int tt_ssxinxian3 = 2131100052;
        public static final int tt_ssxinxian3_press = 2131100053;
        public static final int tt_ssxinzi12 = 2131100054;
        public static final int tt_ssxinzi15 = 2131100055;
        public static final int tt_ssxinzi4 = 2131100056;
        public static final int tt_ssxinzi9 = 2131100057;
        public static final int tt_text_font = 2131100058;
        public static final int tt_titlebar_background_dark = 2131100059;
        public static final int tt_titlebar_background_ffffff = 2131100060;
        public static final int tt_titlebar_background_light = 2131100061;
        public static final int tt_trans_black = 2131100062;
        public static final int tt_trans_half_black = 2131100063;
        public static final int tt_transparent = 2131100064;
        public static final int tt_video_player_text = 2131100065;
        public static final int tt_video_player_text_withoutnight = 2131100066;
        public static final int tt_video_playerbg_color = 2131100067;
        public static final int tt_video_shadow_color = 2131100068;
        public static final int tt_video_shaoow_color_fullscreen = 2131100069;
        public static final int tt_video_time_color = 2131100070;
        public static final int tt_video_traffic_tip_background_color = 2131100071;
        public static final int tt_video_transparent = 2131100072;
        public static final int tt_white = 2131100073;

        private color() {
        }
    }

    public static final class dimen {
        public static final int tt_video_container_maxheight = 2131165975;
        public static final int tt_video_container_minheight = 2131165976;
        public static final int tt_video_cover_padding_horizon = 2131165977;
        public static final int tt_video_cover_padding_vertical = 2131165978;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int appdownloader_action_bg = 2131230820;
        public static final int appdownloader_ad_detail_download_progress = 2131230821;
        public static final int appdownloader_detail_download_progress_bar_horizontal = 2131230822;
        public static final int appdownloader_detail_download_success_bg = 2131230823;
        public static final int appdownloader_download_progress_bar_horizontal = 2131230824;
        public static final int appdownloader_download_progress_bar_horizontal_night = 2131230825;
        public static final int jk_back = 2131231103;
        public static final int jk_reload = 2131231104;
        public static final int tt_ad_backup_bk = 2131231334;
        public static final int tt_ad_backup_bk2 = 2131231335;
        public static final int tt_ad_cover_btn_begin_bg = 2131231336;
        public static final int tt_ad_cover_btn_draw_begin_bg = 2131231337;
        public static final int tt_ad_download_progress_bar_horizontal = 2131231338;
        public static final int tt_ad_logo = 2131231339;
        public static final int tt_ad_logo_background = 2131231340;
        public static final int tt_ad_logo_reward_full = 2131231341;
        public static final int tt_ad_logo_small = 2131231342;
        public static final int tt_ad_skip_btn_bg = 2131231343;
        public static final int tt_back_video = 2131231344;
        public static final int tt_backup_btn_1 = 2131231345;
        public static final int tt_backup_btn_2 = 2131231346;
        public static final int tt_browser_download_selector = 2131231347;
        public static final int tt_browser_progress_style = 2131231348;
        public static final int tt_circle_solid_mian = 2131231349;
        public static final int tt_close_move_detail = 2131231350;
        public static final int tt_close_move_details_normal = 2131231351;
        public static final int tt_close_move_details_pressed = 2131231352;
        public static final int tt_custom_dialog_bg = 2131231353;
        public static final int tt_detail_video_btn_bg = 2131231354;
        public static final int tt_dislike_bottom_seletor = 2131231355;
        public static final int tt_dislike_cancle_bg_selector = 2131231356;
        public static final int tt_dislike_icon = 2131231357;
        public static final int tt_dislike_icon2 = 2131231358;
        public static final int tt_dislike_middle_seletor = 2131231359;
        public static final int tt_dislike_top_bg = 2131231360;
        public static final int tt_dislike_top_seletor = 2131231361;
        public static final int tt_download_corner_bg = 2131231362;
        public static final int tt_draw_back_bg = 2131231363;
        public static final int tt_enlarge_video = 2131231364;
        public static final int tt_forward_video = 2131231365;
        public static final int tt_install_bk = 2131231366;
        public static final int tt_install_btn_bk = 2131231367;
        public static final int tt_leftbackbutton_titlebar_photo_preview = 2131231368;
        public static final int tt_leftbackicon_selector = 2131231369;
        public static final int tt_leftbackicon_selector_for_dark = 2131231370;
        public static final int tt_lefterbackicon_titlebar = 2131231371;
        public static final int tt_lefterbackicon_titlebar_for_dark = 2131231372;
        public static final int tt_lefterbackicon_titlebar_press = 2131231373;
        public static final int tt_lefterbackicon_titlebar_press_for_dark = 2131231374;
        public static final int tt_mute = 2131231375;
        public static final int tt_mute_btn_bg = 2131231376;
        public static final int tt_new_pause_video = 2131231377;
        public static final int tt_new_pause_video_press = 2131231378;
        public static final int tt_new_play_video = 2131231379;
        public static final int tt_normalscreen_loading = 2131231380;
        public static final int tt_play_movebar_textpage = 2131231381;
        public static final int tt_playable_btn_bk = 2131231382;
        public static final int tt_playable_l_logo = 2131231383;
        public static final int tt_playable_progress_style = 2131231384;
        public static final int tt_refreshing_video_textpage = 2131231385;
        public static final int tt_refreshing_video_textpage_normal = 2131231386;
        public static final int tt_refreshing_video_textpage_pressed = 2131231387;
        public static final int tt_reward_countdown_bg = 2131231388;
        public static final int tt_reward_dislike_icon = 2131231389;
        public static final int tt_reward_full_new_bar_bg = 2131231390;
        public static final int tt_reward_full_new_bar_btn_bg = 2131231391;
        public static final int tt_reward_full_video_backup_btn_bg = 2131231392;
        public static final int tt_reward_video_download_btn_bg = 2131231393;
        public static final int tt_seek_progress = 2131231394;
        public static final int tt_seek_thumb = 2131231395;
        public static final int tt_seek_thumb_fullscreen = 2131231396;
        public static final int tt_seek_thumb_fullscreen_press = 2131231397;
        public static final int tt_seek_thumb_fullscreen_selector = 2131231398;
        public static final int tt_seek_thumb_normal = 2131231399;
        public static final int tt_seek_thumb_press = 2131231400;
        public static final int tt_shadow_btn_back = 2131231401;
        public static final int tt_shadow_btn_back_withoutnight = 2131231402;
        public static final int tt_shadow_fullscreen_top = 2131231403;
        public static final int tt_shadow_lefterback_titlebar = 2131231404;
        public static final int tt_shadow_lefterback_titlebar_press = 2131231405;
        public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 2131231406;
        public static final int tt_shadow_lefterback_titlebar_withoutnight = 2131231407;
        public static final int tt_shrink_fullscreen = 2131231408;
        public static final int tt_shrink_video = 2131231409;
        public static final int tt_skip_text_bg = 2131231410;
        public static final int tt_splash_mute = 2131231411;
        public static final int tt_splash_unmute = 2131231412;
        public static final int tt_star_empty_bg = 2131231413;
        public static final int tt_star_full_bg = 2131231414;
        public static final int tt_stop_movebar_textpage = 2131231415;
        public static final int tt_titlebar_close_drawable = 2131231416;
        public static final int tt_titlebar_close_for_dark = 2131231417;
        public static final int tt_titlebar_close_press = 2131231418;
        public static final int tt_titlebar_close_press_for_dark = 2131231419;
        public static final int tt_titlebar_close_seletor = 2131231420;
        public static final int tt_titlebar_close_seletor_for_dark = 2131231421;
        public static final int tt_unmute = 2131231422;
        public static final int tt_video_black_desc_gradient = 2131231423;
        public static final int tt_video_close_drawable = 2131231424;
        public static final int tt_video_loading_progress_bar = 2131231425;
        public static final int tt_video_progress_drawable = 2131231426;
        public static final int tt_video_traffic_continue_play_bg = 2131231427;
        public static final int tt_white_lefterbackicon_titlebar = 2131231428;
        public static final int tt_white_lefterbackicon_titlebar_press = 2131231429;

        private drawable() {
        }
    }

    public static final class id {
        public static final int appdownloader_action = 2131296348;
        public static final int appdownloader_desc = 2131296349;
        public static final int appdownloader_download_progress = 2131296350;
        public static final int appdownloader_download_size = 2131296351;
        public static final int appdownloader_download_status = 2131296352;
        public static final int appdownloader_download_success = 2131296353;
        public static final int appdownloader_download_success_size = 2131296354;
        public static final int appdownloader_download_success_status = 2131296355;
        public static final int appdownloader_download_text = 2131296356;
        public static final int appdownloader_icon = 2131296357;
        public static final int appdownloader_root = 2131296358;
        public static final int back = 2131296363;
        public static final int close = 2131296430;
        public static final int express_container = 2131296508;
        public static final int id_toolbar = 2131296550;
        public static final int iv_back = 2131296589;
        public static final int iv_for = 2131296591;
        public static final int iv_home = 2131296593;
        public static final int refresh = 2131296861;
        public static final int splash_container = 2131296944;
        public static final int title_layout = 2131297049;
        public static final int tt_ad_logo = 2131297061;
        public static final int tt_backup_draw_bg = 2131297062;
        public static final int tt_battery_time_layout = 2131297063;
        public static final int tt_browser_download_btn = 2131297064;
        public static final int tt_browser_download_btn_stub = 2131297065;
        public static final int tt_browser_progress = 2131297066;
        public static final int tt_browser_titlebar_dark_view_stub = 2131297067;
        public static final int tt_browser_titlebar_view_stub = 2131297068;
        public static final int tt_browser_webview = 2131297069;
        public static final int tt_browser_webview_loading = 2131297070;
        public static final int tt_bu_close = 2131297071;
        public static final int tt_bu_desc = 2131297072;
        public static final int tt_bu_download = 2131297073;
        public static final int tt_bu_icon = 2131297074;
        public static final int tt_bu_img = 2131297075;
        public static final int tt_bu_img_1 = 2131297076;
        public static final int tt_bu_img_2 = 2131297077;
        public static final int tt_bu_img_3 = 2131297078;
        public static final int tt_bu_img_container = 2131297079;
        public static final int tt_bu_img_content = 2131297080;
        public static final int tt_bu_name = 2131297081;
        public static final int tt_bu_score = 2131297082;
        public static final int tt_bu_score_bar = 2131297083;
        public static final int tt_bu_title = 2131297084;
        public static final int tt_bu_video_container = 2131297085;
        public static final int tt_bu_video_container_inner = 2131297086;
        public static final int tt_bu_video_icon = 2131297087;
        public static final int tt_bu_video_name1 = 2131297088;
        public static final int tt_bu_video_name2 = 2131297089;
        public static final int tt_bu_video_score = 2131297090;
        public static final int tt_bu_video_score_bar = 2131297091;
        public static final int tt_click_lower_non_content_layout = 2131297092;
        public static final int tt_click_upper_non_content_layout = 2131297093;
        public static final int tt_column_line = 2131297094;
        public static final int tt_comment_backup = 2131297095;
        public static final int tt_comment_vertical = 2131297096;
        public static final int tt_dislike_header_back = 2131297097;
        public static final int tt_dislike_header_tv = 2131297098;
        public static final int tt_dislike_line1 = 2131297099;
        public static final int tt_dislike_title_content = 2131297100;
        public static final int tt_filer_words_lv = 2131297101;
        public static final int tt_filer_words_lv_second = 2131297102;
        public static final int tt_image = 2131297103;
        public static final int tt_insert_ad_img = 2131297104;
        public static final int tt_insert_ad_logo = 2131297105;
        public static final int tt_insert_ad_text = 2131297106;
        public static final int tt_insert_dislike_icon_img = 2131297107;
        public static final int tt_insert_express_ad_fl = 2131297108;
        public static final int tt_install_btn_no = 2131297109;
        public static final int tt_install_btn_yes = 2131297110;
        public static final int tt_install_content = 2131297111;
        public static final int tt_install_title = 2131297112;
        public static final int tt_item_tv = 2131297114;
        public static final int tt_message = 2131297115;
        public static final int tt_native_video_container = 2131297116;
        public static final int tt_native_video_frame = 2131297117;
        public static final int tt_native_video_img_cover = 2131297118;
        public static final int tt_native_video_img_cover_viewStub = 2131297119;
        public static final int tt_native_video_img_id = 2131297120;
        public static final int tt_native_video_layout = 2131297121;
        public static final int tt_native_video_play = 2131297122;
        public static final int tt_native_video_titlebar = 2131297123;
        public static final int tt_negtive = 2131297124;
        public static final int tt_playable_ad_close = 2131297125;
        public static final int tt_playable_ad_close_layout = 2131297126;
        public static final int tt_playable_loading = 2131297127;
        public static final int tt_playable_pb_view = 2131297128;
        public static final int tt_playable_play = 2131297129;
        public static final int tt_playable_progress_tip = 2131297130;
        public static final int tt_positive = 2131297131;
        public static final int tt_rb_score = 2131297132;
        public static final int tt_rb_score_backup = 2131297133;
        public static final int tt_reward_ad_appname = 2131297134;
        public static final int tt_reward_ad_appname_backup = 2131297135;
        public static final int tt_reward_ad_download = 2131297136;
        public static final int tt_reward_ad_download_backup = 2131297137;
        public static final int tt_reward_ad_download_layout = 2131297138;
        public static final int tt_reward_ad_icon = 2131297139;
        public static final int tt_reward_ad_icon_backup = 2131297140;
        public static final int tt_reward_browser_webview = 2131297141;
        public static final int tt_reward_full_endcard_backup = 2131297142;
        public static final int tt_reward_playable_loading = 2131297143;
        public static final int tt_reward_root = 2131297144;
        public static final int tt_rl_download = 2131297145;
        public static final int tt_root_view = 2131297146;
        public static final int tt_splash_ad_gif = 2131297147;
        public static final int tt_splash_express_container = 2131297148;
        public static final int tt_splash_skip_btn = 2131297149;
        public static final int tt_splash_video_ad_mute = 2131297150;
        public static final int tt_splash_video_container = 2131297151;
        public static final int tt_title = 2131297152;
        public static final int tt_titlebar_back = 2131297153;
        public static final int tt_titlebar_close = 2131297154;
        public static final int tt_titlebar_title = 2131297155;
        public static final int tt_top_countdown = 2131297156;
        public static final int tt_top_dislike = 2131297157;
        public static final int tt_top_layout_proxy = 2131297158;
        public static final int tt_top_mute = 2131297159;
        public static final int tt_top_skip = 2131297160;
        public static final int tt_video_ad_bottom_layout = 2131297161;
        public static final int tt_video_ad_button = 2131297162;
        public static final int tt_video_ad_button_draw = 2131297163;
        public static final int tt_video_ad_close = 2131297164;
        public static final int tt_video_ad_close_layout = 2131297165;
        public static final int tt_video_ad_cover = 2131297166;
        public static final int tt_video_ad_cover_center_layout = 2131297167;
        public static final int tt_video_ad_cover_center_layout_draw = 2131297168;
        public static final int tt_video_ad_covers = 2131297169;
        public static final int tt_video_ad_finish_cover_image = 2131297170;
        public static final int tt_video_ad_full_screen = 2131297171;
        public static final int tt_video_ad_logo_image = 2131297172;
        public static final int tt_video_ad_name = 2131297173;
        public static final int tt_video_ad_replay = 2131297174;
        public static final int tt_video_back = 2131297175;
        public static final int tt_video_btn_ad_image_tv = 2131297176;
        public static final int tt_video_close = 2131297177;
        public static final int tt_video_current_time = 2131297178;
        public static final int tt_video_draw_layout_viewStub = 2131297179;
        public static final int tt_video_fullscreen_back = 2131297180;
        public static final int tt_video_loading_cover_image = 2131297181;
        public static final int tt_video_loading_progress = 2131297182;
        public static final int tt_video_loading_retry = 2131297183;
        public static final int tt_video_loading_retry_layout = 2131297184;
        public static final int tt_video_play = 2131297185;
        public static final int tt_video_progress = 2131297186;
        public static final int tt_video_retry = 2131297187;
        public static final int tt_video_retry_des = 2131297188;
        public static final int tt_video_reward_bar = 2131297189;
        public static final int tt_video_reward_container = 2131297190;
        public static final int tt_video_seekbar = 2131297191;
        public static final int tt_video_time_left_time = 2131297192;
        public static final int tt_video_time_play = 2131297193;
        public static final int tt_video_title = 2131297194;
        public static final int tt_video_top_layout = 2131297195;
        public static final int tt_video_top_title = 2131297196;
        public static final int tt_video_traffic_continue_play_btn = 2131297197;
        public static final int tt_video_traffic_continue_play_tv = 2131297198;
        public static final int tt_video_traffic_tip_layout = 2131297199;
        public static final int tt_video_traffic_tip_layout_viewStub = 2131297200;
        public static final int tt_video_traffic_tip_tv = 2131297201;
        public static final int underline = 2131297223;
        public static final int wv_demo = 2131297250;

        private id() {
        }
    }

    public static final class integer {
        public static final int tt_video_progress_max = 2131361813;

        private integer() {
        }
    }

    public static final class layout {
        public static final int activity_jkweb = 2131492905;
        public static final int appdownloader_notification_layout = 2131492961;
        public static final int tt_activity_full_video = 2131493152;
        public static final int tt_activity_full_video_new_bar_3_style = 2131493153;
        public static final int tt_activity_full_video_newstyle = 2131493154;
        public static final int tt_activity_reward_and_full_video_bar = 2131493155;
        public static final int tt_activity_reward_and_full_video_new_bar = 2131493156;
        public static final int tt_activity_reward_video_newstyle = 2131493157;
        public static final int tt_activity_rewardvideo = 2131493158;
        public static final int tt_activity_rewardvideo_new_bar_3_style = 2131493159;
        public static final int tt_activity_ttlandingpage = 2131493160;
        public static final int tt_activity_ttlandingpage_playable = 2131493161;
        public static final int tt_activity_videolandingpage = 2131493162;
        public static final int tt_backup_ad = 2131493163;
        public static final int tt_backup_ad1 = 2131493164;
        public static final int tt_backup_ad2 = 2131493165;
        public static final int tt_backup_banner_layout1 = 2131493166;
        public static final int tt_backup_banner_layout2 = 2131493167;
        public static final int tt_backup_banner_layout3 = 2131493168;
        public static final int tt_backup_draw = 2131493169;
        public static final int tt_backup_feed_horizontal = 2131493170;
        public static final int tt_backup_feed_img_group = 2131493171;
        public static final int tt_backup_feed_img_small = 2131493172;
        public static final int tt_backup_feed_vertical = 2131493173;
        public static final int tt_backup_feed_video = 2131493174;
        public static final int tt_backup_full_reward = 2131493175;
        public static final int tt_backup_insert_layout1 = 2131493176;
        public static final int tt_backup_insert_layout2 = 2131493177;
        public static final int tt_backup_insert_layout3 = 2131493178;
        public static final int tt_browser_download_layout = 2131493179;
        public static final int tt_browser_titlebar = 2131493180;
        public static final int tt_browser_titlebar_for_dark = 2131493181;
        public static final int tt_custom_dailog_layout = 2131493182;
        public static final int tt_dialog_listview_item = 2131493183;
        public static final int tt_dislike_dialog_layout = 2131493184;
        public static final int tt_insert_ad_layout = 2131493185;
        public static final int tt_install_dialog_layout = 2131493186;
        public static final int tt_native_video_ad_view = 2131493187;
        public static final int tt_native_video_img_cover_layout = 2131493188;
        public static final int tt_playable_loading_layout = 2131493189;
        public static final int tt_splash_view = 2131493190;
        public static final int tt_top_full_1 = 2131493191;
        public static final int tt_top_reward_1 = 2131493192;
        public static final int tt_top_reward_dislike_2 = 2131493193;
        public static final int tt_video_ad_cover_layout = 2131493194;
        public static final int tt_video_detail_layout = 2131493195;
        public static final int tt_video_draw_btn_layout = 2131493196;
        public static final int tt_video_play_layout_for_live = 2131493197;
        public static final int tt_video_traffic_tip = 2131493198;
        public static final int tt_video_traffic_tips_layout = 2131493199;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int web_back = 2131623953;
        public static final int web_for = 2131623954;
        public static final int web_home = 2131623955;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755036;
        public static final int appdownloader_button_cancel_download = 2131755038;
        public static final int appdownloader_button_queue_for_wifi = 2131755039;
        public static final int appdownloader_button_start_now = 2131755040;
        public static final int appdownloader_download_percent = 2131755041;
        public static final int appdownloader_download_remaining = 2131755042;
        public static final int appdownloader_download_unknown_title = 2131755043;
        public static final int appdownloader_duration_hours = 2131755044;
        public static final int appdownloader_duration_minutes = 2131755045;
        public static final int appdownloader_duration_seconds = 2131755046;
        public static final int appdownloader_jump_unknown_source = 2131755047;
        public static final int appdownloader_label_cancel = 2131755048;
        public static final int appdownloader_label_ok = 2131755049;
        public static final int appdownloader_notification_download = 2131755050;
        public static final int appdownloader_notification_download_complete_open = 2131755051;
        public static final int appdownloader_notification_download_complete_with_install = 2131755052;
        public static final int appdownloader_notification_download_complete_without_install = 2131755053;
        public static final int appdownloader_notification_download_delete = 2131755054;
        public static final int appdownloader_notification_download_failed = 2131755055;
        public static final int appdownloader_notification_download_install = 2131755056;
        public static final int appdownloader_notification_download_open = 2131755057;
        public static final int appdownloader_notification_download_pause = 2131755058;
        public static final int appdownloader_notification_download_restart = 2131755059;
        public static final int appdownloader_notification_download_resume = 2131755060;
        public static final int appdownloader_notification_download_space_failed = 2131755061;
        public static final int appdownloader_notification_download_waiting_net = 2131755062;
        public static final int appdownloader_notification_download_waiting_wifi = 2131755063;
        public static final int appdownloader_notification_downloading = 2131755064;
        public static final int appdownloader_notification_need_wifi_for_size = 2131755065;
        public static final int appdownloader_notification_paused_in_background = 2131755066;
        public static final int appdownloader_notification_prepare = 2131755067;
        public static final int appdownloader_notification_request_btn_no = 2131755068;
        public static final int appdownloader_notification_request_btn_yes = 2131755069;
        public static final int appdownloader_notification_request_message = 2131755070;
        public static final int appdownloader_notification_request_title = 2131755071;
        public static final int appdownloader_tip = 2131755072;
        public static final int appdownloader_wifi_recommended_body = 2131755073;
        public static final int appdownloader_wifi_recommended_title = 2131755074;
        public static final int appdownloader_wifi_required_body = 2131755075;
        public static final int appdownloader_wifi_required_title = 2131755076;
        public static final int tt_00_00 = 2131755255;
        public static final int tt_ad = 2131755256;
        public static final int tt_ad_logo_txt = 2131755257;
        public static final int tt_app_name = 2131755258;
        public static final int tt_auto_play_cancel_text = 2131755259;
        public static final int tt_cancel = 2131755260;
        public static final int tt_comment_num = 2131755261;
        public static final int tt_comment_num_backup = 2131755262;
        public static final int tt_comment_score = 2131755263;
        public static final int tt_confirm_download = 2131755264;
        public static final int tt_confirm_download_have_app_name = 2131755265;
        public static final int tt_dislike_header_tv_back = 2131755266;
        public static final int tt_dislike_header_tv_title = 2131755267;
        public static final int tt_full_screen_skip_tx = 2131755268;
        public static final int tt_label_cancel = 2131755269;
        public static final int tt_label_ok = 2131755270;
        public static final int tt_no_network = 2131755271;
        public static final int tt_permission_denied = 2131755272;
        public static final int tt_playable_btn_play = 2131755273;
        public static final int tt_request_permission_descript_external_storage = 2131755274;
        public static final int tt_request_permission_descript_location = 2131755275;
        public static final int tt_request_permission_descript_read_phone_state = 2131755276;
        public static final int tt_reward_feedback = 2131755277;
        public static final int tt_reward_screen_skip_tx = 2131755278;
        public static final int tt_splash_skip_tv_text = 2131755279;
        public static final int tt_tip = 2131755280;
        public static final int tt_unlike = 2131755281;
        public static final int tt_video_bytesize = 2131755282;
        public static final int tt_video_bytesize_M = 2131755283;
        public static final int tt_video_bytesize_MB = 2131755284;
        public static final int tt_video_continue_play = 2131755285;
        public static final int tt_video_dial_phone = 2131755286;
        public static final int tt_video_download_apk = 2131755287;
        public static final int tt_video_mobile_go_detail = 2131755288;
        public static final int tt_video_retry_des_txt = 2131755289;
        public static final int tt_video_without_wifi_tips = 2131755290;
        public static final int tt_web_title_default = 2131755291;
        public static final int tt_will_play = 2131755292;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_Dialog_TTDownload = 2131821012;
        public static final int Theme_Dialog_TTDownloadOld = 2131821013;
        public static final int appdownloader_style_detail_download_progress_bar = 2131821296;
        public static final int appdownloader_style_notification_text = 2131821297;
        public static final int appdownloader_style_notification_title = 2131821298;
        public static final int appdownloader_style_progress_bar = 2131821299;
        public static final int tt_Widget_ProgressBar_Horizontal = 2131821306;
        public static final int tt_back_view = 2131821307;
        public static final int tt_custom_dialog = 2131821308;
        public static final int tt_dislikeDialog = 2131821309;
        public static final int tt_dislikeDialogAnimation = 2131821310;
        public static final int tt_ss_popup_toast_anim = 2131821311;
        public static final int tt_wg_insert_dialog = 2131821312;
        public static final int tt_widget_gifView = 2131821313;

        private style() {
        }
    }
}
