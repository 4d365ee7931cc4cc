/*
 * Holds integer identifiers for raw resources whose names mark them as animations, each a public
 * static final int in an abstract class used only as a namespace. As compile-time constants the
 * values are copied into calling code, and they rise with the field names from 2131951618 to
 * 2131951664, above every drawable and font value in this package.
 */
package com.lanteren.android.daltetia;

public abstract class R$raw {
    public static final int animation_active_notification = 2131951618;
    public static final int animation_add_list = 2131951619;
    public static final int animation_arrow_close = 2131951620;
    public static final int animation_arrow_instigate = 2131951621;
    public static final int animation_arrow_open = 2131951622;
    public static final int animation_arrow_scroll = 2131951623;
    /**
     * Open and close forms are separate constants, for example animation_bookmark_close at
     * 2131951624 and animation_bookmark_open at 2131951625, so a toggle swaps between two
     * identifiers.
     */
    public static final int animation_bookmark_close = 2131951624;
    public static final int animation_bookmark_open = 2131951625;
    public static final int animation_check = 2131951626;
    public static final int animation_checkbox = 2131951627;
    public static final int animation_chevron_down_to_up = 2131951628;
    public static final int animation_close = 2131951629;
    public static final int animation_desactive_notification = 2131951630;
    public static final int animation_download = 2131951631;
    public static final int animation_error = 2131951632;
    public static final int animation_filters_close = 2131951633;
    public static final int animation_filters_open = 2131951634;
    public static final int animation_flower_close = 2131951635;
    public static final int animation_flower_full = 2131951636;
    public static final int animation_flower_open = 2131951637;
    public static final int animation_hotspot_dark = 2131951638;
    public static final int animation_hotspot_light = 2131951639;
    public static final int animation_less_list = 2131951640;
    public static final int animation_like = 2131951641;
    public static final int animation_like_by_vic = 2131951642;
    public static final int animation_list = 2131951643;
    /**
     * The two loader entries are distinct constants, so which one is used depends only on the
     * field the caller names.
     */
    public static final int animation_loader_brand = 2131951644;
    public static final int animation_loader_default = 2131951645;
    public static final int animation_nav_selector_off = 2131951647;
    public static final int animation_nav_selector_on = 2131951648;
    /**
     * animation_on_boarding is 2131951653 while the field above it is 2131951648, so neighbouring
     * names are not always one apart.
     */
    public static final int animation_on_boarding = 2131951653;
    public static final int animation_radiobutton = 2131951654;
    public static final int animation_refresh = 2131951655;
    public static final int animation_rose_close = 2131951656;
    public static final int animation_rose_full = 2131951657;
    public static final int animation_rose_open = 2131951658;
    public static final int animation_settings_close = 2131951659;
    public static final int animation_settings_open = 2131951660;
    public static final int animation_share = 2131951661;
    public static final int animation_swipe = 2131951662;
    public static final int animation_unlike_by_vic = 2131951663;
    /**
     * animation_wishlist_heart ends the class with its largest value, 2131951664.
     */
    public static final int animation_wishlist_heart = 2131951664;
}
