/*
 * Holds integer identifiers for image resources, each a public static final int of the kind
 * Android uses to look up a drawable by identifier. Callers read the fields directly and share no
 * other state. Every field is a compile-time constant, so the Java compiler copies its value into
 * any code that names it, and a changed value only reaches callers that are recompiled. Values
 * rise in the same order as the field names, and no two fields share a value.
 */
package com.lanteren.android.daltetia;

/**
 * The class is abstract and declares nothing but constants, so it cannot be instantiated and is
 * used only as a namespace. Reading a field needs no instance, and the fields can serve as case
 * labels in a switch.
 */
public abstract class R$drawable {
    /**
     * The two background entries come first and sit below every ic_lv_ value. Their values,
     * 2131230955 and 2131230959, differ by four, so each identifier must be read by name rather
     * than derived from a neighbour by adding an offset.
     */
    public static final int background_flower_pattern = 2131230955;
    public static final int background_placeholder = 2131230959;
    /**
     * The ic_lv_ icons run in alphabetical order from 2131231234 upward, and each name maps to its
     * own value, so two names never resolve to the same image.
     */
    public static final int ic_lv_accessibility = 2131231234;
    public static final int ic_lv_add = 2131231235;
    public static final int ic_lv_additem = 2131231236;
    public static final int ic_lv_address = 2131231237;
    public static final int ic_lv_application = 2131231238;
    public static final int ic_lv_ar = 2131231239;
    /**
     * Plain and rotate_ arrows for each direction are separate constants, so picking a direction
     * means choosing between distinct identifiers, such as 2131231240 for backward and 2131231242
     * for forward.
     */
    public static final int ic_lv_arrow_backward = 2131231240;
    public static final int ic_lv_arrow_down = 2131231241;
    public static final int ic_lv_arrow_forward = 2131231242;
    public static final int ic_lv_arrow_rotate_backward = 2131231243;
    public static final int ic_lv_arrow_rotate_down = 2131231244;
    public static final int ic_lv_arrow_rotate_forward = 2131231245;
    public static final int ic_lv_arrow_rotate_up = 2131231246;
    public static final int ic_lv_arrow_up = 2131231247;
    public static final int ic_lv_bank = 2131231248;
    public static final int ic_lv_bell = 2131231249;
    /**
     * Badge, inverted badge and filled forms are separate resources, not flags on one icon.
     * Changing the shown state means swapping the identifier, for example from ic_lv_bell at
     * 2131231249 to ic_lv_bell_filled at 2131231252.
     */
    public static final int ic_lv_bell_badge = 2131231250;
    public static final int ic_lv_bell_badge_invert = 2131231251;
    public static final int ic_lv_bell_filled = 2131231252;
    public static final int ic_lv_blossom = 2131231253;
    public static final int ic_lv_blossom_inset = 2131231254;
    public static final int ic_lv_blossom_round = 2131231255;
    public static final int ic_lv_building = 2131231256;
    public static final int ic_lv_burger_menu = 2131231257;
    public static final int ic_lv_calendar = 2131231258;
    public static final int ic_lv_camera = 2131231259;
    public static final int ic_lv_cart = 2131231260;
    public static final int ic_lv_cash = 2131231261;
    public static final int ic_lv_chat = 2131231262;
    public static final int ic_lv_chat_badge = 2131231263;
    public static final int ic_lv_chat_invert_badge = 2131231264;
    /**
     * The check, check_round and check_round_filled forms are three distinct constants, and the
     * cross_round pair below follows the same plain and filled split.
     */
    public static final int ic_lv_check = 2131231265;
    public static final int ic_lv_check_round = 2131231266;
    public static final int ic_lv_check_round_filled = 2131231267;
    /**
     * Each chevron direction is its own constant, 2131231268 to 2131231271, so code that flips a
     * chevron must swap the field rather than rotate one value.
     */
    public static final int ic_lv_chevron_backward = 2131231268;
    public static final int ic_lv_chevron_down = 2131231269;
    public static final int ic_lv_chevron_forward = 2131231270;
    public static final int ic_lv_chevron_up = 2131231271;
    public static final int ic_lv_clear = 2131231272;
    public static final int ic_lv_clock = 2131231273;
    public static final int ic_lv_close = 2131231274;
    public static final int ic_lv_color_wheel = 2131231275;
    public static final int ic_lv_compare = 2131231276;
    public static final int ic_lv_connected_products = 2131231277;
    /**
     * The four consents_ entries form a group with consecutive values, 2131231278 to 2131231281,
     * but each still has to be named on its own.
     */
    public static final int ic_lv_consents_calendar = 2131231278;
    public static final int ic_lv_consents_cart = 2131231279;
    public static final int ic_lv_consents_phone = 2131231280;
    public static final int ic_lv_consents_user = 2131231281;
    public static final int ic_lv_credit_card = 2131231282;
    public static final int ic_lv_cross_round = 2131231283;
    public static final int ic_lv_cross_round_filled = 2131231284;
    public static final int ic_lv_customization = 2131231285;
    public static final int ic_lv_diamond = 2131231286;
    public static final int ic_lv_download = 2131231287;
    public static final int ic_lv_error = 2131231288;
    public static final int ic_lv_error_filled = 2131231289;
    public static final int ic_lv_exchange = 2131231290;
    public static final int ic_lv_external_link = 2131231291;
    /**
     * The eye_hide, eye_show and eye_slash constants are distinct, so a toggle between them must
     * name the target field for each state.
     */
    public static final int ic_lv_eye_hide = 2131231292;
    public static final int ic_lv_eye_show = 2131231293;
    public static final int ic_lv_eye_slash = 2131231294;
    public static final int ic_lv_filters = 2131231295;
    public static final int ic_lv_flower = 2131231296;
    public static final int ic_lv_flower_diamond = 2131231297;
    public static final int ic_lv_forward = 2131231298;
    public static final int ic_lv_gallery = 2131231299;
    public static final int ic_lv_gear = 2131231300;
    public static final int ic_lv_google = 2131231301;
    public static final int ic_lv_grid_three_columns = 2131231302;
    public static final int ic_lv_grid_two_columns = 2131231303;
    public static final int ic_lv_grid_two_columns_gift = 2131231304;
    public static final int ic_lv_hotspot = 2131231305;
    public static final int ic_lv_house = 2131231306;
    public static final int ic_lv_information = 2131231307;
    public static final int ic_lv_kakaotalk = 2131231308;
    public static final int ic_lv_link = 2131231309;
    public static final int ic_lv_location = 2131231310;
    public static final int ic_lv_locator = 2131231311;
    public static final int ic_lv_locator_filled = 2131231312;
    public static final int ic_lv_locator_lv = 2131231313;
    public static final int ic_lv_lock = 2131231314;
    public static final int ic_lv_lock_open = 2131231315;
    public static final int ic_lv_logo = 2131231316;
    public static final int ic_lv_mail = 2131231318;
    public static final int ic_lv_micro = 2131231319;
    public static final int ic_lv_microphone_ai = 2131231320;
    public static final int ic_lv_moon = 2131231321;
    public static final int ic_lv_my_care_services = 2131231322;
    public static final int ic_lv_neutral_round_filled = 2131231323;
    public static final int ic_lv_nfc = 2131231324;
    public static final int ic_lv_package = 2131231325;
    public static final int ic_lv_pause = 2131231326;
    public static final int ic_lv_pause_rounded = 2131231327;
    /**
     * The four payment_ entries are one group of distinct identifiers, and choosing among them is
     * left to the caller.
     */
    public static final int ic_lv_payment_amex = 2131231328;
    public static final int ic_lv_payment_mastercard = 2131231329;
    public static final int ic_lv_payment_paypal = 2131231330;
    public static final int ic_lv_payment_visa = 2131231331;
    public static final int ic_lv_pencil = 2131231332;
    public static final int ic_lv_phone = 2131231333;
    public static final int ic_lv_play = 2131231334;
    public static final int ic_lv_play_filled = 2131231335;
    /**
     * Each player 15 icon has an _rtl counterpart whose value is one higher, 2131231336 and
     * 2131231337 for backward. Nothing here chooses between them, so a caller that wants the _rtl
     * form must name that field explicitly.
     */
    public static final int ic_lv_player_backward_15 = 2131231336;
    public static final int ic_lv_player_backward_15_rtl = 2131231337;
    public static final int ic_lv_player_forward_15 = 2131231338;
    public static final int ic_lv_player_forward_15_rtl = 2131231339;
    public static final int ic_lv_player_pause = 2131231340;
    public static final int ic_lv_player_play = 2131231341;
    public static final int ic_lv_qrcode = 2131231342;
    public static final int ic_lv_question = 2131231343;
    public static final int ic_lv_redo = 2131231344;
    public static final int ic_lv_remove = 2131231346;
    public static final int ic_lv_return = 2131231347;
    public static final int ic_lv_road_work = 2131231348;
    public static final int ic_lv_rotate_2d = 2131231349;
    public static final int ic_lv_rotate_3d = 2131231350;
    public static final int ic_lv_scan = 2131231351;
    public static final int ic_lv_search = 2131231352;
    public static final int ic_lv_search_zoom_in = 2131231353;
    public static final int ic_lv_search_zoom_out = 2131231354;
    public static final int ic_lv_security = 2131231355;
    public static final int ic_lv_share = 2131231356;
    public static final int ic_lv_smartphone = 2131231357;
    public static final int ic_lv_sort = 2131231358;
    /**
     * The mute and un_mute pairs each come in plain and filled forms, giving four separate
     * identifiers from 2131231359 to 2131231362.
     */
    public static final int ic_lv_sound_mute = 2131231359;
    public static final int ic_lv_sound_mute_filled = 2131231360;
    public static final int ic_lv_sound_un_mute = 2131231361;
    public static final int ic_lv_sound_un_mute_filled = 2131231362;
    public static final int ic_lv_stack = 2131231363;
    public static final int ic_lv_step = 2131231364;
    public static final int ic_lv_step_filled = 2131231365;
    public static final int ic_lv_sun = 2131231366;
    public static final int ic_lv_thumb = 2131231367;
    public static final int ic_lv_thumb_filled = 2131231368;
    public static final int ic_lv_timer = 2131231369;
    public static final int ic_lv_timer_reset = 2131231370;
    public static final int ic_lv_trash = 2131231371;
    public static final int ic_lv_user = 2131231372;
    public static final int ic_lv_video = 2131231373;
    public static final int ic_lv_whatsapp = 2131231374;
    /**
     * ic_lv_wishlist is 2131231375 and ic_lv_wishlist_filled is 2131231376, and marking an item
     * means switching from one constant to the other.
     */
    public static final int ic_lv_wishlist = 2131231375;
    public static final int ic_lv_wishlist_filled = 2131231376;
    /**
     * ic_lv_world holds the largest value here, 2131231377, far below the font identifiers, so the
     * drawable and font ranges in this package do not overlap.
     */
    public static final int ic_lv_world = 2131231377;
}
