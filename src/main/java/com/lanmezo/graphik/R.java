package com.lanmezo.graphik;

final public class R {
    private R() {}

    final public static class attr {
        private attr() {}

        final static public int focusCornerRadius = 2130969307;
        final static public int focusMarginHeight = 2130969308;
        final static public int focusMarginWidth = 2130969309;
        final static public int focusRatio = 2130969310;
    }

    final static public class bool {
        private bool() {}

        final static public int universal_feature_universal_logo = 2131034133;
    }

    final static public class color {
        private color() {}

        final static public int activity_pick_ar_model_text_color = 2131099675;
        final static public int activity_pick_model_text_color = 2131099676;
        final static public int ar_list_text_color = 2131099694;
        final static public int backgroundLanmezo = 2131099695;
        final static public int box_color = 2131099717;
        final static public int collimator_text_color = 2131099743;
        final static public int colorAccent = 2131099744;
        final static public int colorPrimary = 2131099747;
        final static public int colorPrimaryDark = 2131099748;
        final static public int edit_hint = 2131099810;
        final static public int edit_text = 2131099811;
        final static public int field_name = 2131099828;
        final static public int field_value = 2131099829;
        final static public int field_value_disabled = 2131099830;
        final static public int history_background = 2131099842;
        final static public int history_title = 2131099843;
        final static public int mask_view_color = 2131100457;
        final static public int page_title = 2131100683;
        final static public int placeholder_droplist_text_color = 2131100750;
        final static public int primaryDarkLanmezo = 2131100752;
        final static public int primaryLanmezo = 2131100753;
        final static public int primary_button = 2131100756;
        final static public int result_activity_text_color = 2131100772;
        final static public int secondaryLanmezo = 2131100779;
        final static public int selectable_field_value = 2131100784;
        final static public int selectable_field_value_selected = 2131100785;
        final static public int textColor = 2131100797;
        final static public int transparent = 2131100801;
        final static public int transparent_background_80 = 2131100803;
        final static public int universal_collimator_background = 2131100808;
        final static public int universal_collimator_corner = 2131100809;
        final static public int universal_collimator_edge = 2131100810;
        final static public int universal_colorAccent = 2131100811;
        final static public int universal_colorCallButtonTint = 2131100812;
        final static public int universal_colorCallButtonTintActive = 2131100813;
        final static public int universal_colorCallButtonTintNormal = 2131100814;
        final static public int universal_colorDivider = 2131100815;
        final static public int universal_colorLoadingProgress = 2131100816;
        final static public int universal_colorLocalDrawing = 2131100817;
        final static public int universal_colorMatchingStatusBar = 2131100818;
        final static public int universal_colorNotification = 2131100819;
        final static public int universal_colorPrimary = 2131100820;
        final static public int universal_colorPrimaryDark = 2131100821;
        final static public int universal_colorPropositionExtras = 2131100822;
        final static public int universal_colorPropositionSignature = 2131100823;
        final static public int universal_colorRemoteDrawing = 2131100824;
        final static public int universal_colorSurvey = 2131100825;
        final static public int universal_color_accented_button_tint = 2131100826;
        final static public int universal_color_call_button_tint = 2131100827;
        final static public int universal_color_signature_reset_tint = 2131100828;
        final static public int universal_consentBackgroundButton = 2131100829;
        final static public int universal_consentDividerColor = 2131100830;
        final static public int universal_consentFullButtonTextColor = 2131100831;
        final static public int universal_consentMainTextColor = 2131100832;
        final static public int universal_consentTitleTextColor = 2131100833;
        final static public int universal_extra_qos_activity_text_color = 2131100834;
        final static public int universal_extras_ar = 2131100835;
        final static public int universal_extras_ar_label_background = 2131100836;
        final static public int universal_extras_ar_label_stroke = 2131100837;
        final static public int universal_extras_ar_label_text = 2131100838;
        final static public int universal_extras_ar_models = 2131100839;
        final static public int universal_extras_ar_planes = 2131100840;
        final static public int universal_extras_launcher_colorAccent = 2131100841;
        final static public int universal_extras_launcher_colorPrimary = 2131100842;
        final static public int universal_extras_launcher_colorPrimaryDark = 2131100843;
        final static public int universal_extras_qos_colorAccent = 2131100844;
        final static public int universal_extras_qos_colorPrimary = 2131100845;
        final static public int universal_extras_qos_colorPrimaryDark = 2131100846;
        final static public int universal_extras_qos_scrim = 2131100847;
        final static public int universal_extras_qos_status_active = 2131100848;
        final static public int universal_extras_qos_status_failure = 2131100849;
        final static public int universal_extras_qos_status_pending = 2131100850;
        final static public int universal_extras_qos_status_success = 2131100851;
        final static public int universal_extras_qos_status_warning = 2131100852;
        final static public int universal_extras_qos_stepper_line = 2131100853;
        final static public int universal_item_message_overlay_text_color = 2131100854;
        final static public int universal_messages_outgoing_text = 2131100855;
        final static public int universal_messages_overlay_background = 2131100856;
        final static public int universal_messages_overlay_quick_action_negative = 2131100857;
        final static public int universal_messages_overlay_quick_action_positive = 2131100858;
        final static public int white = 2131100864;
    }

    final static public class dimen {
        private dimen() {}

        final static public int material_grid_unit_1 = 2131166135;
        final static public int material_grid_unit_2 = 2131166136;
        final static public int material_grid_unit_3 = 2131166137;
        final static public int material_grid_unit_4 = 2131166138;
        final static public int material_grid_unit_5 = 2131166139;
        final static public int material_grid_unit_6 = 2131166140;
        final static public int material_grid_unit_7 = 2131166141;
        final static public int material_grid_unit_8 = 2131166142;
    }

    final static public class drawable {
        private drawable() {}

        final static public int account = 2131230948;
        final static public int body_popup = 2131230976;
        final static public int consent_logo = 2131231023;
        final static public int heade_popup = 2131231144;
        final static public int outline_cached_white_24dp = 2131231672;
        final static public int trash_can = 2131232075;
        final static public int triangle_shape_popup = 2131232076;
        final static public int universal_consent_logo = 2131232080;
    }

    final static public class id {
        private id() {}

        final static public int actionPanel = 2131361853;
        final static public int message = 2131362754;
        final static public int scrollView = 2131363047;
        final static public int title = 2131363349;
    }

    final static public class layout {
        private layout() {}

        final static public int universal_dialog_action_button = 2131558814;
        final static public int universal_rich_dialog_fragment = 2131558822;
    }

    final static public class string {
        private string() {}

        final static public int agent_home_menu_profile = 2132017870;
        final static public int agent_home_menu_refresh = 2132017871;
        final static public int agent_profile_label = 2132017872;
    }

    final static public class style {
        private style() {}

        final static public int Theme_LanmeZo = 2132083593;
        final static public int Theme_LanmeZo_AppBarOverlay = 2132083594;
        final static public int Theme_LanmeZo_PopupOverlay = 2132083595;
    }

    final static public class styleable {
        private styleable() {}

        final static public int[] MaskView = { 2130969307, 2130969308, 2130969309, 2130969310 };
        final static public int MaskView_focusCornerRadius = 0;
        final static public int MaskView_focusMarginHeight = 1;
        final static public int MaskView_focusMarginWidth = 2;
        final static public int MaskView_focusRatio = 3;
    }
}
