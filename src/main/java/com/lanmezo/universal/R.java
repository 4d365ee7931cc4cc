package com.lanmezo.universal;

public final class R {
    private R() {}

    public static final class array {
        public static final int universal_help_voice_commands = 2130903049;

        private array() {}
    }
    public static final class attr {
        public static final int indeterminate_color = 2130969406;
        public static final int indeterminate_padding = 2130969407;
        public static final int indeterminate_rotationDuration = 2130969408;
        public static final int indeterminate_strokeWidth = 2130969409;
        public static final int indeterminate_sweepDuration = 2130969410;

        private attr() {}
    }
    public static final class bool {
        public static final int universal_feature_agent = 2131034122;
        public static final int universal_feature_agent_notifications = 2131034123;
        public static final int universal_feature_call_overlay = 2131034124;
        public static final int universal_feature_deeplink = 2131034125;
        public static final int universal_feature_deeplink_scheme = 2131034126;
        public static final int universal_feature_deeplink_uri = 2131034127;
        public static final int universal_feature_fcm = 2131034128;
        public static final int universal_feature_loading_activity = 2131034129;
        public static final int universal_feature_media_export = 2131034130;
        public static final int universal_feature_media_export_meta = 2131034131;
        public static final int universal_feature_media_export_scan = 2131034132;
        public static final int universal_init_provider_enabled = 2131034134;
        public static final int universal_isPortrait = 2131034136;
        public static final int universal_thumbnail_elevation = 2131034137;
        public static final int universal_thumbnail_outline = 2131034138;

        private bool() {}
    }
    public static final class dimen {
        public static final int universal_call_button_bar_height = 2131166631;
        public static final int universal_call_overlay_bar_height = 2131166632;
        public static final int universal_call_overlay_corner_radius = 2131166633;
        public static final int universal_call_overlay_elevation = 2131166634;
        public static final int universal_call_overlay_width = 2131166635;
        public static final int universal_call_video_consumer_margin = 2131166636;
        public static final int universal_call_video_consumer_size = 2131166637;
        public static final int universal_call_video_producer_margin = 2131166638;
        public static final int universal_call_video_producer_size = 2131166639;
        public static final int universal_collimator_corner_length = 2131166640;
        public static final int universal_collimator_corner_stroke_width = 2131166641;
        public static final int universal_collimator_edge_stroke_width = 2131166642;
        public static final int universal_drawing_path_outline_width = 2131166643;
        public static final int universal_drawing_path_radius_effect = 2131166644;
        public static final int universal_drawing_path_stroke_width = 2131166645;
        public static final int universal_drawing_pointer_radius = 2131166646;
        public static final int universal_loading_dialog_padding = 2131166647;
        public static final int universal_loading_dialog_width = 2131166648;
        public static final int universal_loading_progress_size = 2131166649;
        public static final int universal_match_parent = 2131166650;
        public static final int universal_messages_overlay_corner_radius = 2131166651;
        public static final int universal_messages_overlay_quick_action_height = 2131166652;
        public static final int universal_messages_overlay_quick_action_width = 2131166653;
        public static final int universal_messages_overlay_spacing_pinned = 2131166654;
        public static final int universal_messages_overlay_spacing_unread = 2131166655;
        public static final int universal_messages_overlay_width = 2131166656;
        public static final int universal_thumbnail_elevation = 2131166657;
        public static final int universal_thumbnail_label_radius = 2131166658;
        public static final int universal_thumbnail_label_text_padding = 2131166659;
        public static final int universal_thumbnail_label_text_size = 2131166660;
        public static final int universal_thumbnail_margin = 2131166661;
        public static final int universal_thumbnail_radius = 2131166662;
        public static final int universal_thumbnail_size = 2131166663;
        public static final int universal_thumbnail_spacing = 2131166664;
        public static final int universal_toast_thumbnail_size = 2131166665;
        public static final int universal_wrap_content = 2131166666;

        private dimen() {}
    }
    public static final class drawable {
        public static final int ic_default_avatar = 2131231190;
        public static final int universal_baseline_pause_24 = 2131232077;
        public static final int universal_bottom_bar_background = 2131232078;
        public static final int universal_divider_16dp = 2131232083;
        public static final int universal_divider_8dp = 2131232084;
        public static final int universal_ic_access_time_24dp = 2131232085;
        public static final int universal_ic_call_24dp = 2131232086;
        public static final int universal_ic_call_end_36dp = 2131232087;
        public static final int universal_ic_call_end_red_24dp = 2131232088;
        public static final int universal_ic_call_status_no_media = 2131232089;
        public static final int universal_ic_call_status_screencast = 2131232090;
        public static final int universal_ic_call_status_screencast_0 = 2131232091;
        public static final int universal_ic_call_status_screencast_1 = 2131232092;
        public static final int universal_ic_call_status_screencast_2 = 2131232093;
        public static final int universal_ic_call_status_screencast_3 = 2131232094;
        public static final int universal_ic_cast_36dp = 2131232095;
        public static final int universal_ic_check_24dp = 2131232096;
        public static final int universal_ic_clear_24dp = 2131232097;
        public static final int universal_ic_close_black_24dp = 2131232098;
        public static final int universal_ic_cloud_done_white_24dp = 2131232099;
        public static final int universal_ic_cloud_off_white_24dp = 2131232100;
        public static final int universal_ic_done_24dp = 2131232101;
        public static final int universal_ic_erase_36dp = 2131232102;
        public static final int universal_ic_flash_on_36dp = 2131232103;
        public static final int universal_ic_fullscreen_36dp = 2131232104;
        public static final int universal_ic_headset_mic_36dp = 2131232105;
        public static final int universal_ic_library_add_36dp = 2131232106;
        public static final int universal_ic_mic_36dp = 2131232107;
        public static final int universal_ic_my_location_36dp = 2131232108;
        public static final int universal_ic_pause_36dp = 2131232109;
        public static final int universal_ic_person_pin_circle_24dp = 2131232110;
        public static final int universal_ic_photo_camera_36dp = 2131232111;
        public static final int universal_ic_photo_library_36dp = 2131232112;
        public static final int universal_ic_record_rec_36dp = 2131232113;
        public static final int universal_ic_refresh_24dp = 2131232114;
        public static final int universal_ic_save_36dp = 2131232115;
        public static final int universal_ic_send_24dp = 2131232116;
        public static final int universal_ic_sms_36dp = 2131232117;
        public static final int universal_ic_straighten_24dp = 2131232118;
        public static final int universal_ic_switch_video_36dp = 2131232119;
        public static final int universal_ic_videocam_36dp = 2131232120;
        public static final int universal_ic_videocam_off_36dp = 2131232121;
        public static final int universal_ic_voice_chat_24dp = 2131232122;
        public static final int universal_ic_volume_up_36dp = 2131232123;
        public static final int universal_ic_warning_white_24dp = 2131232124;
        public static final int universal_ic_whatshot_24dp = 2131232125;
        public static final int universal_ic_wifi_tethering_24dp = 2131232126;
        public static final int universal_icon = 2131232127;
        public static final int universal_icon_agent_notification_guest_ready = 2131232128;
        public static final int universal_icon_agent_notification_guest_ready_accept = 2131232129;
        public static final int universal_icon_agent_notification_guest_ready_deny = 2131232130;
        public static final int universal_icon_call_audio_source = 2131232131;
        public static final int universal_icon_call_audio_source_headset = 2131232132;
        public static final int universal_icon_call_audio_source_level_list = 2131232133;
        public static final int universal_icon_call_audio_source_speaker = 2131232134;
        public static final int universal_icon_call_erase = 2131232135;
        public static final int universal_icon_call_flash = 2131232136;
        public static final int universal_icon_call_fullscreen = 2131232137;
        public static final int universal_icon_call_geolocation = 2131232138;
        public static final int universal_icon_call_hangup = 2131232139;
        public static final int universal_icon_call_messaging = 2131232140;
        public static final int universal_icon_call_micro = 2131232141;
        public static final int universal_icon_call_pause_resume = 2131232142;
        public static final int universal_icon_call_recording_pause_resume = 2131232143;
        public static final int universal_icon_call_save_media = 2131232144;
        public static final int universal_icon_call_screencast = 2131232145;
        public static final int universal_icon_call_share = 2131232146;
        public static final int universal_icon_call_share_photo = 2131232147;
        public static final int universal_icon_call_share_picture = 2131232148;
        public static final int universal_icon_call_video = 2131232149;
        public static final int universal_icon_call_video_source = 2131232150;
        public static final int universal_icon_notification = 2131232151;
        public static final int universal_live_translation_image = 2131232152;
        public static final int universal_messages_overlay_background = 2131232153;
        public static final int universal_overlay_video_divider = 2131232154;
        public static final int universal_thumbnail_divider = 2131232155;
        public static final int universal_top_bar_background = 2131232156;

        private drawable() {}
    }
    public static final class font {
        public static final int universal_fontFamily = 2131296282;

        private font() {}
    }
    public static final class id {
        public static final int cancel_acd = 2131362057;
        public static final int container = 2131362183;
        public static final int display = 2131362301;
        public static final int displayname = 2131362302;
        public static final int image = 2131362539;
        public static final int livetranslation_language = 2131362703;
        public static final int load = 2131362704;
        public static final int message_box = 2131362755;
        public static final int text = 2131363250;
        public static final int universal_agent_call_request_notification_id = 2131363412;
        public static final int universal_button_open_panel = 2131363413;
        public static final int universal_call_bar_remote = 2131363414;
        public static final int universal_call_local_bar = 2131363415;
        public static final int universal_call_status_no_media = 2131363416;
        public static final int universal_call_status_screencasting = 2131363417;
        public static final int universal_consumer_view = 2131363418;
        public static final int universal_displayame_edit = 2131363419;
        public static final int universal_displayname_button_ok = 2131363420;
        public static final int universal_displayname_button_skip = 2131363421;
        public static final int universal_displayname_title = 2131363422;
        public static final int universal_fitSystemWindows = 2131363423;
        public static final int universal_gps_accuracy = 2131363424;
        public static final int universal_gps_coordinates = 2131363425;
        public static final int universal_gps_progress = 2131363426;
        public static final int universal_gps_request = 2131363427;
        public static final int universal_gps_timestamp = 2131363428;
        public static final int universal_guest_ready_notification_id = 2131363429;
        public static final int universal_history_container = 2131363430;
        public static final int universal_live_sentences_container = 2131363431;
        public static final int universal_loading_message = 2131363432;
        public static final int universal_loading_message_acd = 2131363433;
        public static final int universal_loading_progress = 2131363434;
        public static final int universal_loading_root = 2131363435;
        public static final int universal_loading_title = 2131363436;
        public static final int universal_media_uploader_corrupted_notification_id = 2131363437;
        public static final int universal_media_uploader_fail_notification_id = 2131363438;
        public static final int universal_media_uploader_no_connectivity_notification_id = 2131363439;
        public static final int universal_media_uploader_success_notification_id = 2131363440;
        public static final int universal_media_uploader_uploading_notification_id = 2131363441;
        public static final int universal_messages_input = 2131363442;
        public static final int universal_messages_quick_action_negative = 2131363443;
        public static final int universal_messages_quick_action_positive = 2131363444;
        public static final int universal_messages_quick_action_reply = 2131363445;
        public static final int universal_messages_recyclerview = 2131363446;
        public static final int universal_messages_send = 2131363447;
        public static final int universal_name = 2131363448;
        public static final int universal_network_lost_message = 2131363449;
        public static final int universal_network_lost_progress = 2131363450;
        public static final int universal_overlay_fullscreen = 2131363451;
        public static final int universal_overlay_hangup = 2131363452;
        public static final int universal_overlay_messages = 2131363453;
        public static final int universal_overlay_permission_notification_id = 2131363454;
        public static final int universal_overlay_video_consumer = 2131363455;
        public static final int universal_panel_setting_container = 2131363456;
        public static final int universal_ping_notification_id = 2131363457;
        public static final int universal_progressivex_imageview = 2131363458;
        public static final int universal_proposition_accept = 2131363459;
        public static final int universal_proposition_confirm = 2131363460;
        public static final int universal_proposition_deny = 2131363461;
        public static final int universal_proposition_message = 2131363462;
        public static final int universal_proposition_message_root = 2131363463;
        public static final int universal_proposition_progress = 2131363464;
        public static final int universal_proposition_reset = 2131363465;
        public static final int universal_proposition_signature = 2131363466;
        public static final int universal_proposition_title = 2131363467;
        public static final int universal_screenshare_consumer_view = 2131363468;
        public static final int universal_screenshare_producer_webview = 2131363469;
        public static final int universal_screenshare_producer_webview_progress = 2131363470;
        public static final int universal_service_notification_id = 2131363471;
        public static final int universal_spinner_language = 2131363472;
        public static final int universal_textview = 2131363473;
        public static final int universal_time = 2131363474;
        public static final int universal_translation_spinner = 2131363475;
        public static final int universal_translation_switch = 2131363476;
        public static final int universal_video_consumer_thumbnail_container = 2131363477;
        public static final int universal_video_player_bar = 2131363478;
        public static final int universal_video_producer_camera = 2131363481;
        public static final int universal_video_producer_player = 2131363482;
        public static final int universal_video_producer_uvc = 2131363483;
        public static final int universal_video_producer_wrapper = 2131363484;

        private id() {}
    }
    public static final class integer {
        public static final int universal_call_button_bar_timeout_millis = 2131427413;
        public static final int universal_init_provider_order = 2131427414;
        public static final int universal_messages_max_input_length = 2131427415;

        private integer() {}
    }
    public static final class layout {
        public static final int universal_activity_call = 2131558810;
        public static final int universal_activity_displayname = 2131558811;
        public static final int universal_activity_live_translation = 2131558812;
        public static final int universal_activity_loading = 2131558813;
        public static final int universal_dialog_messages = 2131558815;
        public static final int universal_dialog_network_lost = 2131558816;
        public static final int universal_dialog_proposition = 2131558817;
        public static final int universal_item_message = 2131558818;
        public static final int universal_item_message_overlay = 2131558819;
        public static final int universal_item_message_overlay_quick_actions = 2131558820;
        public static final int universal_popup_window_gps = 2131558821;
        public static final int universal_toast_picture_saved = 2131558823;
        public static final int universal_view_call_button = 2131558824;
        public static final int universal_view_overlay_call = 2131558825;

        private layout() {}
    }
    public static final class raw {
        public static final int keep = 2131951668;

        private raw() {}
    }
    public static final class string {
        public static final int gcm_defaultSenderId = 2132019450;
        public static final int google_app_id = 2132019536;
        public static final int universal_accept = 2132022134;
        public static final int universal_acd_message_estimated_wait_time = 2132022135;
        public static final int universal_acd_message_queue = 2132022136;
        public static final int universal_acd_message_ready = 2132022137;
        public static final int universal_acd_request_timeout = 2132022138;
        public static final int universal_acd_timeout = 2132022139;
        public static final int universal_acd_title = 2132022140;
        public static final int universal_agent_fcm_token_error = 2132022141;
        public static final int universal_agent_notification_agent_call_request_accept = 2132022142;
        public static final int universal_agent_notification_agent_call_request_deny = 2132022143;
        public static final int universal_agent_notification_agent_call_request_text = 2132022144;
        public static final int universal_agent_notification_agent_call_request_title = 2132022145;
        public static final int universal_agent_notification_guest_ready_accept = 2132022146;
        public static final int universal_agent_notification_guest_ready_deny = 2132022147;
        public static final int universal_agent_notification_guest_ready_text = 2132022148;
        public static final int universal_agent_notification_guest_ready_title = 2132022149;
        public static final int universal_agent_registration_error = 2132022150;
        public static final int universal_agent_registration_success = 2132022151;
        public static final int universal_call_error_video_file = 2132022152;
        public static final int universal_call_hangup_again = 2132022153;
        public static final int universal_call_hangup_confirm = 2132022154;
        public static final int universal_call_hangup_no = 2132022155;
        public static final int universal_call_hangup_yes = 2132022156;
        public static final int universal_call_local_bar_label = 2132022157;
        public static final int universal_call_reconnecting = 2132022158;
        public static final int universal_call_reconnecting_cancel = 2132022159;
        public static final int universal_call_remote_bar_label = 2132022160;
        public static final int universal_call_report_ended_unexpected = 2132022161;
        public static final int universal_call_report_error = 2132022162;
        public static final int universal_call_report_locally_ended = 2132022163;
        public static final int universal_call_report_remotely_ended = 2132022164;
        public static final int universal_cancel = 2132022165;
        public static final int universal_connection_error_authentication = 2132022166;
        public static final int universal_connection_error_network = 2132022167;
        public static final int universal_connection_error_unavailable = 2132022168;
        public static final int universal_default_high_notification_channel_id = 2132022169;
        public static final int universal_default_high_notification_channel_name = 2132022170;
        public static final int universal_default_low_notification_channel_id = 2132022171;
        public static final int universal_default_low_notification_channel_name = 2132022172;
        public static final int universal_default_notification_channel_id = 2132022173;
        public static final int universal_default_notification_channel_name = 2132022174;
        public static final int universal_deny = 2132022175;
        public static final int universal_dialog_accept = 2132022176;
        public static final int universal_dialog_activate_camera = 2132022177;
        public static final int universal_dialog_activate_microphone = 2132022178;
        public static final int universal_dialog_camera_front = 2132022179;
        public static final int universal_dialog_camera_rear = 2132022180;
        public static final int universal_dialog_deny = 2132022181;
        public static final int universal_dialog_grant = 2132022182;
        public static final int universal_dialog_overlay_permission = 2132022183;
        public static final int universal_dialog_screen_sharing = 2132022184;
        public static final int universal_dialog_switch_role = 2132022185;
        public static final int universal_displayname_info = 2132022186;
        public static final int universal_displayname_ok = 2132022187;
        public static final int universal_displayname_skip = 2132022188;
        public static final int universal_displayname_title = 2132022189;
        public static final int universal_erase = 2132022190;
        public static final int universal_error_camera_unavailable = 2132022191;
        public static final int universal_feature_ar = 2132022192;
        public static final int universal_feature_deeplink_scheme = 2132022193;
        public static final int universal_feature_deeplink_uri = 2132022194;
        public static final int universal_feature_deeplink_uri_quaternary = 2132022195;
        public static final int universal_feature_deeplink_uri_secondary = 2132022196;
        public static final int universal_feature_deeplink_uri_tertiary = 2132022197;
        public static final int universal_feature_fcm_sender_id = 2132022198;
        public static final int universal_feature_media_export_directory = 2132022199;
        public static final int universal_feature_ocr = 2132022200;
        public static final int universal_feature_offline = 2132022201;
        public static final int universal_feature_start = 2132022202;
        public static final int universal_flash_off = 2132022203;
        public static final int universal_flash_on = 2132022204;
        public static final int universal_grant = 2132022205;
        public static final int universal_hangup = 2132022206;
        public static final int universal_incoming_call_notification_channel_id = 2132022207;
        public static final int universal_incoming_call_notification_channel_name = 2132022208;
        public static final int universal_location_maps_marker = 2132022209;
        public static final int universal_location_play_services_required = 2132022210;
        public static final int universal_location_popup_accuracy = 2132022211;
        public static final int universal_location_popup_accuracy_format = 2132022212;
        public static final int universal_location_popup_coordinates = 2132022213;
        public static final int universal_location_popup_request_following = 2132022214;
        public static final int universal_location_popup_request_initial = 2132022215;
        public static final int universal_location_popup_timestamp = 2132022216;
        public static final int universal_location_popup_unknown_value = 2132022217;
        public static final int universal_location_request = 2132022218;
        public static final int universal_location_request_denied = 2132022219;
        public static final int universal_location_request_no = 2132022220;
        public static final int universal_location_request_yes = 2132022221;
        public static final int universal_me = 2132022222;
        public static final int universal_media_export_permission_required = 2132022223;
        public static final int universal_media_toast_saved = 2132022225;
        public static final int universal_media_uploader_notification_channel_id = 2132022226;
        public static final int universal_media_uploader_notification_channel_name = 2132022227;
        public static final int universal_media_uploader_notification_corrupted_title = 2132022228;
        public static final int universal_media_uploader_notification_failed_text = 2132022229;
        public static final int universal_media_uploader_notification_failed_title = 2132022230;
        public static final int universal_media_uploader_notification_network_text = 2132022231;
        public static final int universal_media_uploader_notification_network_title = 2132022232;
        public static final int universal_media_uploader_notification_succeeded_title = 2132022233;
        public static final int universal_media_uploader_notification_uploading_title = 2132022234;
        public static final int universal_message = 2132022236;
        public static final int universal_messages_copied_to_clipboard = 2132022237;
        public static final int universal_messages_dialog_input_hint = 2132022238;
        public static final int universal_messages_dialog_title = 2132022239;
        public static final int universal_messages_quick_action_negative = 2132022240;
        public static final int universal_messages_quick_action_positive = 2132022241;
        public static final int universal_microphone_off = 2132022242;
        public static final int universal_microphone_on = 2132022243;
        public static final int universal_network_connection_lost = 2132022244;
        public static final int universal_no = 2132022245;
        public static final int universal_notification_action_abort = 2132022246;
        public static final int universal_notification_action_hangup = 2132022247;
        public static final int universal_notification_overlay_text = 2132022248;
        public static final int universal_notification_overlay_title = 2132022249;
        public static final int universal_notification_text_active = 2132022250;
        public static final int universal_notification_title_active = 2132022251;
        public static final int universal_notification_title_connecting = 2132022252;
        public static final int universal_offline_media_cancel_action = 2132022253;
        public static final int universal_offline_media_pause_action = 2132022254;
        public static final int universal_offline_media_resume_action = 2132022255;
        public static final int universal_offline_media_uploader_notification_channel_id = 2132022256;
        public static final int universal_offline_media_uploader_notification_channel_name = 2132022257;
        public static final int universal_offline_media_uploader_notification_paused_title = 2132022258;
        public static final int universal_offline_media_uploader_notification_pausing_title = 2132022259;
        public static final int universal_offline_media_uploader_notification_uploading_title = 2132022260;
        public static final int universal_pause_video = 2132022261;
        public static final int universal_permissions_required_to_start = 2132022262;
        public static final int universal_please_stay_on_this_screen = 2132022263;
        public static final int universal_proposition_accept = 2132022264;
        public static final int universal_proposition_confirm = 2132022265;
        public static final int universal_proposition_deny = 2132022266;
        public static final int universal_proposition_title_signature = 2132022267;
        public static final int universal_resume_video = 2132022268;
        public static final int universal_screencast = 2132022269;
        public static final int universal_service_notification_channel_id = 2132022270;
        public static final int universal_service_notification_channel_name = 2132022271;
        public static final int universal_share_media = 2132022272;
        public static final int universal_share_stop = 2132022273;
        public static final int universal_start_video = 2132022274;
        public static final int universal_stop_video = 2132022275;
        public static final int universal_tap_to_return_to_call = 2132022276;
        public static final int universal_video_call = 2132022277;
        public static final int universal_video_source = 2132022278;
        public static final int universal_yes = 2132022279;

        private string() {}
    }
    public static final class style {
        public static final int universal_Base_Theme_Activity_Call = 2132084165;
        public static final int universal_Theme = 2132084166;
        public static final int universal_Theme_Activity = 2132084167;
        public static final int universal_Theme_Activity_Call = 2132084168;
        public static final int universal_Theme_Activity_DarkActionBar = 2132084169;
        public static final int universal_Theme_Activity_Dialog = 2132084170;
        public static final int universal_Theme_Activity_Dialog_NoDim = 2132084171;
        public static final int universal_Theme_Activity_Light = 2132084172;
        public static final int universal_Theme_Activity_Loading = 2132084173;
        public static final int universal_Theme_Activity_NoActionBar = 2132084174;
        public static final int universal_Theme_Dialog_MinWidth = 2132084175;

        private style() {}
    }
    public static final class styleable {
        public static final int[] universal_IndeterminateImageView = {R.attr.indeterminate_color, R.attr.indeterminate_padding, R.attr.indeterminate_rotationDuration, R.attr.indeterminate_strokeWidth, R.attr.indeterminate_sweepDuration};
        public static final int universal_IndeterminateImageView_indeterminate_color = 0;
        public static final int universal_IndeterminateImageView_indeterminate_padding = 1;
        public static final int universal_IndeterminateImageView_indeterminate_rotationDuration = 2;
        public static final int universal_IndeterminateImageView_indeterminate_strokeWidth = 3;
        public static final int universal_IndeterminateImageView_indeterminate_sweepDuration = 4;

        private styleable() {}
    }
    public static final class xml {
        public static final int universal_backup_rules = 2132279311;
        public static final int universal_file_provider_paths = 2132279312;

        private xml() {}
    }
}
