package com.veldavan.wish;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int dtf_face_background_color = 2130968955;
        public static final int dtf_face_color_bg_width = 2130968956;
        public static final int dtf_face_end_angle = 2130968957;
        public static final int dtf_face_gradient_color_end = 2130968958;
        public static final int dtf_face_gradient_color_start = 2130968959;
        public static final int dtf_face_max = 2130968960;
        public static final int dtf_face_progress_shader = 2130968961;
        public static final int dtf_face_round_color = 2130968962;
        public static final int dtf_face_round_progress_color = 2130968963;
        public static final int dtf_face_round_width = 2130968964;
        public static final int dtf_face_start_angle = 2130968965;
        public static final int dtf_face_style = 2130968966;
        public static final int dtf_face_text_color = 2130968967;
        public static final int dtf_face_text_is_displayable = 2130968968;
        public static final int dtf_face_text_size = 2130968969;
        public static final int duration = 2130968970;
        public static final int holeHCenter = 2130969094;
        public static final int holeHeight = 2130969095;
        public static final int holeLeft = 2130969096;
        public static final int holeTop = 2130969097;
        public static final int holeVCenter = 2130969098;
        public static final int holeWidth = 2130969099;
        public static final int lineColor = 2130969246;
        public static final int lineSpace = 2130969249;
        public static final int lineType = 2130969251;
        public static final int lineWidth = 2130969252;
        public static final int voiceMode = 2130969776;

        private attr() {
        }
    }

    public static final class color {
        public static final int dtf_color_333 = 2131099759;
        public static final int dtf_color_d9d = 2131099760;
        public static final int dtf_color_f8f = 2131099761;
        public static final int dtf_color_fa6 = 2131099762;
        public static final int dtf_color_fb5 = 2131099763;
        public static final int dtf_color_ff6 = 2131099764;
        public static final int dtf_toyger_circle_background = 2131099772;
        public static final int dtf_toyger_circle_gradient_color_end = 2131099773;
        public static final int dtf_toyger_circle_gradient_color_start = 2131099774;
        public static final int dtf_toyger_circle_pattern_border = 2131099775;
        public static final int dtf_toyger_circle_progress_background = 2131099776;
        public static final int dtf_toyger_circle_top_tip = 2131099777;
        public static final int dtf_toyger_message_box_color_black = 2131099778;
        public static final int dtf_toyger_message_box_color_blue = 2131099779;
        public static final int toyger_circle_progress_foreground = 2131100335;

        private color() {
        }
    }

    public static final class dimen {
        public static final int dtf_back_progress_height = 2131165705;
        public static final int dtf_back_progress_width = 2131165706;
        public static final int dtf_comm_action_bar_height = 2131165707;
        public static final int dtf_comm_normal_font_size = 2131165714;
        public static final int dtf_comm_normal_mid_font_size = 2131165715;
        public static final int dtf_comm_normal_small2_font_size = 2131165716;
        public static final int dtf_comm_normal_small_font_size = 2131165717;
        public static final int dtf_comm_title_font_size = 2131165721;
        public static final int dtf_container_height = 2131165722;
        public static final int dtf_container_margin_top = 2131165723;
        public static final int dtf_container_width = 2131165724;
        public static final int dtf_fab_height = 2131165725;
        public static final int dtf_fab_margin = 2131165726;
        public static final int dtf_fab_width = 2131165727;
        public static final int dtf_toyger_circle_surfaceview_height = 2131165728;
        public static final int dtf_toyger_circle_surfaceview_width = 2131165729;
        public static final int dtf_toyger_circle_tips_margin_top = 2131165730;
        public static final int dtf_toyger_loading_padding_top = 2131165731;
        public static final int dtf_toyger_toger_main_scan_frame_margin_top = 2131165732;
        public static final int margin_size_60 = 2131165902;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int dtf_alert_round_shape = 2131230935;
        public static final int dtf_but_radius = 2131230936;
        public static final int dtf_text_cursor_shape = 2131230937;

        private drawable() {
        }
    }

    public static final class id {
        public static final int ZFACE_FILL = 2131296279;
        public static final int ZFACE_STROKE = 2131296280;
        public static final int bar_chart = 2131296376;
        public static final int close_toyger_btn = 2131296493;
        public static final int close_toyger_icon = 2131296494;
        public static final int comm_alert_button_1 = 2131296497;
        public static final int comm_alert_button_2 = 2131296498;
        public static final int comm_alert_cancel = 2131296499;
        public static final int comm_alert_confirm = 2131296500;
        public static final int comm_alert_confirm1 = 2131296501;
        public static final int comm_alert_message_text = 2131296502;
        public static final int comm_alert_title_text = 2131296503;
        public static final int faceAvatar = 2131296626;
        public static final int face_common_tips = 2131296627;
        public static final int guid_web_page = 2131296673;
        public static final int iOSLoadingView = 2131296682;
        public static final int left_right = 2131296783;
        public static final int line_graph = 2131296789;
        public static final int messageCode = 2131296926;
        public static final int message_box_overlay = 2131296927;
        public static final int ocr_take_photo_require_page = 2131297029;
        public static final int read_code = 2131297095;
        public static final int read_text = 2131297096;
        public static final int recording_btn = 2131297097;
        public static final int recording_progress = 2131297098;
        public static final int scan_progress = 2131297167;
        public static final int screen_main_frame = 2131297169;
        public static final int simple_process_text = 2131297199;
        public static final int step_view = 2131297229;
        public static final int tips_code = 2131297285;
        public static final int toger_main_scan_frame = 2131297291;
        public static final int top_bar_title = 2131297295;
        public static final int toyger_camera_container = 2131297299;
        public static final int toyger_face_circle_hole_view = 2131297300;
        public static final int toyger_face_eye_loading_page = 2131297301;
        public static final int toyger_main_page = 2131297302;
        public static final int toyger_photinus_container = 2131297303;
        public static final int up_down = 2131297644;
        public static final int voice_layout = 2131297668;
        public static final int voice_register_layout = 2131297669;
        public static final int voice_tips_view = 2131297670;
        public static final int voice_view = 2131297671;
        public static final int wish_tip_container = 2131297676;
        public static final int wish_tip_text_view = 2131297677;
        public static final int wish_tip_title = 2131297678;

        private id() {
        }
    }

    public static final class layout {
        public static final int dtf_activity_face_loading = 2131493057;
        public static final int dtf_activity_toyger = 2131493061;
        public static final int dtf_comm_alert_layout = 2131493063;
        public static final int dtf_layout_loading = 2131493064;
        public static final int dtf_layout_wish = 2131493065;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int dtf_face_black_close = 2131623944;
        public static final int dtf_face_nothing = 2131623945;
        public static final int dtf_wish_circle_done = 2131623959;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int dtf_action_next_step = 2131820588;
        public static final int dtf_bad_brightness = 2131820589;
        public static final int dtf_bad_eye_openness = 2131820590;
        public static final int dtf_bad_pitch = 2131820591;
        public static final int dtf_bad_quality = 2131820592;
        public static final int dtf_bad_yaw = 2131820593;
        public static final int dtf_blink_openness = 2131820594;
        public static final int dtf_distance_too_close = 2131820595;
        public static final int dtf_distance_too_far = 2131820596;
        public static final int dtf_face_comm_tips_text = 2131820597;
        public static final int dtf_face_init_text = 2131820598;
        public static final int dtf_face_message_box_title_failed = 2131820599;
        public static final int dtf_face_name = 2131820600;
        public static final int dtf_face_not_in_center = 2131820601;
        public static final int dtf_face_processing = 2131820603;
        public static final int dtf_is_blur = 2131820604;
        public static final int dtf_is_moving = 2131820605;
        public static final int dtf_left_yaw_guide = 2131820606;
        public static final int dtf_message_box_btn_cancel_tip = 2131820607;
        public static final int dtf_message_box_btn_confirm = 2131820608;
        public static final int dtf_message_box_btn_exit = 2131820609;
        public static final int dtf_message_box_btn_i_know = 2131820610;
        public static final int dtf_message_box_btn_ok_tip = 2131820611;
        public static final int dtf_message_box_btn_retry = 2131820612;
        public static final int dtf_message_box_btn_retry_exit = 2131820613;
        public static final int dtf_message_box_btn_retry_ok = 2131820614;
        public static final int dtf_message_box_message_btn_retry_ok_time_out = 2131820615;
        public static final int dtf_message_box_message_exit_tip = 2131820616;
        public static final int dtf_message_box_message_network = 2131820617;
        public static final int dtf_message_box_message_not_support = 2131820618;
        public static final int dtf_message_box_message_operation_fail = 2131820619;
        public static final int dtf_message_box_message_operation_time_out = 2131820620;
        public static final int dtf_message_box_message_retry_face_scan = 2131820621;
        public static final int dtf_message_box_message_retry_face_scan_time_out = 2131820622;
        public static final int dtf_message_box_message_sys_error = 2131820623;
        public static final int dtf_message_box_message_verify = 2131820624;
        public static final int dtf_message_box_title_exit_tip = 2131820625;
        public static final int dtf_message_box_title_network = 2131820626;
        public static final int dtf_message_box_title_not_support = 2131820627;
        public static final int dtf_message_box_title_operation_fail = 2131820628;
        public static final int dtf_message_box_title_operation_time_out = 2131820629;
        public static final int dtf_message_box_title_retry_face_scan = 2131820630;
        public static final int dtf_message_box_title_retry_face_scan_time_out = 2131820631;
        public static final int dtf_message_box_title_sys_error = 2131820632;
        public static final int dtf_message_box_title_verify = 2131820633;
        public static final int dtf_no_face = 2131820634;
        public static final int dtf_right_yaw_guide = 2131820663;
        public static final int dtf_stack_time = 2131820664;
        public static final int dtf_static_message_left_yaw_liveness = 2131820665;
        public static final int dtf_static_message_right_yaw_liveness = 2131820666;
        public static final int dtf_tantan_top_tip_text = 2131820667;
        public static final int dtf_topText_do_photinus = 2131820668;
        public static final int dtf_wish_code_mode_tips = 2131820669;
        public static final int dtf_wish_dlg_cancel = 2131820670;
        public static final int dtf_wish_dlg_default_error = 2131820671;
        public static final int dtf_wish_dlg_exit = 2131820672;
        public static final int dtf_wish_dlg_exit_cancel = 2131820673;
        public static final int dtf_wish_dlg_exit_msg = 2131820674;
        public static final int dtf_wish_dlg_exit_title = 2131820675;
        public static final int dtf_wish_dlg_long_time = 2131820676;
        public static final int dtf_wish_dlg_low_volume = 2131820677;
        public static final int dtf_wish_dlg_no_face = 2131820678;
        public static final int dtf_wish_dlg_no_lip_movement = 2131820679;
        public static final int dtf_wish_dlg_resource_occupy = 2131820680;
        public static final int dtf_wish_dlg_retry = 2131820681;
        public static final int dtf_wish_dlg_short_time = 2131820682;
        public static final int dtf_wish_dlg_timeout = 2131820683;
        public static final int dtf_wish_follow_mode_tips = 2131820684;
        public static final int dtf_wish_hold_record = 2131820685;
        public static final int dtf_wish_message_box_message_permission_not_granted = 2131820686;
        public static final int dtf_wish_message_box_message_screen_not_support = 2131820687;
        public static final int dtf_wish_message_box_message_space_not_enough = 2131820688;
        public static final int dtf_wish_message_box_message_system_not_support = 2131820689;
        public static final int dtf_wish_message_box_title_failed = 2131820690;
        public static final int dtf_wish_message_box_title_sys_not_support = 2131820691;
        public static final int dtf_wish_message_box_title_time_out = 2131820692;
        public static final int dtf_wish_qa_mode_tips = 2131820693;
        public static final int dtf_wish_record_tips = 2131820694;
        public static final int dtf_wish_recording = 2131820695;
        public static final int dtf_wish_step_num_one_text = 2131820696;
        public static final int dtf_wish_step_num_three_text = 2131820697;
        public static final int dtf_wish_step_num_two_text = 2131820698;
        public static final int dtf_wish_voice_quiet_tips = 2131820699;
        public static final int dtf_wish_voice_record_tips = 2131820700;
        public static final int face_guide_url = 2131820705;

        private string() {
        }
    }

    public static final class style {
        public static final int DtfToygerAppTheme = 2131886362;
        public static final int DtfToygerLoadingAppTheme = 2131886363;

        private style() {
        }
    }

    public static final class styleable {
        public static final int DtfCircleHoleView_holeHCenter = 0;
        public static final int DtfCircleHoleView_holeHeight = 1;
        public static final int DtfCircleHoleView_holeLeft = 2;
        public static final int DtfCircleHoleView_holeTop = 3;
        public static final int DtfCircleHoleView_holeVCenter = 4;
        public static final int DtfCircleHoleView_holeWidth = 5;
        public static final int DtfVoiceView_android_gravity = 0;
        public static final int DtfVoiceView_duration = 1;
        public static final int DtfVoiceView_lineColor = 2;
        public static final int DtfVoiceView_lineSpace = 3;
        public static final int DtfVoiceView_lineType = 4;
        public static final int DtfVoiceView_lineWidth = 5;
        public static final int DtfVoiceView_voiceMode = 6;
        public static final int dtf_face_round_progressBar_dtf_face_background_color = 0;
        public static final int dtf_face_round_progressBar_dtf_face_color_bg_width = 1;
        public static final int dtf_face_round_progressBar_dtf_face_end_angle = 2;
        public static final int dtf_face_round_progressBar_dtf_face_gradient_color_end = 3;
        public static final int dtf_face_round_progressBar_dtf_face_gradient_color_start = 4;
        public static final int dtf_face_round_progressBar_dtf_face_max = 5;
        public static final int dtf_face_round_progressBar_dtf_face_progress_shader = 6;
        public static final int dtf_face_round_progressBar_dtf_face_round_color = 7;
        public static final int dtf_face_round_progressBar_dtf_face_round_progress_color = 8;
        public static final int dtf_face_round_progressBar_dtf_face_round_width = 9;
        public static final int dtf_face_round_progressBar_dtf_face_start_angle = 10;
        public static final int dtf_face_round_progressBar_dtf_face_style = 11;
        public static final int dtf_face_round_progressBar_dtf_face_text_color = 12;
        public static final int dtf_face_round_progressBar_dtf_face_text_is_displayable = 13;
        public static final int dtf_face_round_progressBar_dtf_face_text_size = 14;
        public static final int[] DtfVoiceView = {16842927, R.attr.duration, R.attr.lineColor, R.attr.lineSpace, R.attr.lineType, R.attr.lineWidth, R.attr.voiceMode};
        public static final int[] DtfCircleHoleView = {R.attr.holeHCenter, R.attr.holeHeight, R.attr.holeLeft, R.attr.holeTop, R.attr.holeVCenter, R.attr.holeWidth};
        public static final int[] dtf_face_round_progressBar = {R.attr.dtf_face_background_color, R.attr.dtf_face_color_bg_width, R.attr.dtf_face_end_angle, R.attr.dtf_face_gradient_color_end, R.attr.dtf_face_gradient_color_start, R.attr.dtf_face_max, R.attr.dtf_face_progress_shader, R.attr.dtf_face_round_color, R.attr.dtf_face_round_progress_color, R.attr.dtf_face_round_width, R.attr.dtf_face_start_angle, R.attr.dtf_face_style, R.attr.dtf_face_text_color, R.attr.dtf_face_text_is_displayable, R.attr.dtf_face_text_size};

        private styleable() {
        }
    }
}
