/*
 * Defines the app's tracking vocabulary as string constants: tag names for pages and popups, event
 * names grouped by the page they belong to, and parameter keys for pictures, chapters, SKU,
 * filters, scans, video, device, app version and campaign data. The class has no methods and no
 * state. Every member is a public static final String set from a literal, so Java treats each one
 * as a compile-time constant and copies its value into every class that reads it; changing a value
 * only takes effect once those classes are recompiled. Many event values recur across groups, so a
 * value alone does not identify its page.
 */
package com.lanteren.android.tracking;

/**
 * No constructor is declared, so Java supplies a public no-argument one. An instance holds
 * nothing, because every member is static.
 */
public class TrackingConfiguration {

    //-----------------------------------------------------------------------
    // Tagged pages
    //-----------------------------------------------------------------------
    public static final String TAG_PAGE_CHAPTER = "chapter_page";
    /**
     * Values in the page and popup tag group are all distinct from one another. Constant names do
     * not always spell out their value: TAG_PAGE_DISPATCH holds "men_women_page" and
     * TAG_PAGE_PRODUCT holds "product_sheet".
     */
    public static final String TAG_PAGE_CONTACT = "contact_page";
    public static final String TAG_PAGE_DISPATCH = "men_women_page";
    /**
     * Differs from TAG_PAGE_DISPATCH only by the "_fixed" suffix. The two are separate strings, so
     * a comparison against one never matches the other.
     */
    public static final String TAG_PAGE_DISPATCH_FIXED = "men_women_page_fixed";
    /**
     * The value "featured_products_fixed" is also written out inside several event literals, such
     * as TAG_EVENT_CONTACT_BACK_FEATURED_PRODUCTS and TAG_EVENT_FEATURED_PAGE_NATIVE_BACK_BTN.
     * Each of those is its own literal, so editing this tag leaves them unchanged.
     */
    public static final String TAG_PAGE_FEATURE_PRODUCTS = "featured_products_fixed";
    public static final String TAG_PAGE_HOME = "home_page";
    public static final String TAG_PAGE_INTRO_VIDEO = "introduction_video";
    public static final String TAG_PAGE_LEGAL_MENTION = "legal_mention_page";
    public static final String TAG_PAGE_MENU = "menu_page";
    public static final String TAG_PAGE_PICTURE_FS = "picture_full_screen_page";
    public static final String TAG_PAGE_PRODUCT = "product_sheet";
    public static final String TAG_PAGE_SHARE = "share_the_app_page";
    public static final String TAG_PAGE_SHOPPING_BAG = "shopping_bag_page";
    public static final String TAG_PAGE_STORE_LOCATOR = "store_locator_page";
    public static final String TAG_PAGE_TOC = "toc_page";
    public static final String TAG_PAGE_TUTORIAL = "tutorial_page";
    /**
     * These are the generic share popup tags. The product and video share popups have their own
     * tags further down, with different values such as "popup_product_share_facebook".
     */
    public static final String TAG_POPUP_FACEBOOK = "popup_share_facebook";
    public static final String TAG_POPUP_TWITTER = "popup_share_twitter";
    /**
     * Holds the same string as POPUP_WANNA_LEAVE in the popup section. String.equals against
     * either constant matches the other.
     */
    public static final String TAG_POPUP_WANNA_LEAVE = "popup_really_want_to_leave";
    /**
     * The value "video_full_screen" is also the suffix of TAG_EVENT_VIDEO_PAGE_NATIVE_BACK_BTN,
     * which spells it out as a separate literal.
     */
    public static final String TAG_PAGE_VIDEO_FULL_SCREEN = "video_full_screen";

    //-----------------------------------------------------------------------
    // Universal tagged events (list of global events for all pages)
    //-----------------------------------------------------------------------
    public static final String UNIVERSAL_CLICK_MENU = "click_menu";
    /**
     * Universal values coincide with page-specific ones. For example, UNIVERSAL_CLICK_SHOPPING_BAG
     * and TAG_EVENT_ANY_BUYING_PATH_PAGE_CLICK_BAG both hold "click_shopping_bag". Java rejects
     * two case labels with equal String values in one switch, so such a pair cannot share a
     * switch.
     */
    public static final String UNIVERSAL_CLICK_SHOPPING_BAG = "click_shopping_bag";
    /**
     * Holds the bare "click_back", as do the dispatch, featured products, product sheet and
     * several chapter back constants. Nothing in the value names the contact page.
     */
    public static final String UNIVERSAL_CLICK_BACK_CONTACT = "click_back";
    /**
     * No other constant in the class holds "click_close_menu". The menu event group further down
     * has no closing value of its own.
     */
    public static final String UNIVERSAL_CLOSE_MENU = "click_close_menu";
    //-----------------------------------------------------------------------
    // Buying path page events
    //-----------------------------------------------------------------------
    public static final String TAG_EVENT_ANY_BUYING_PATH_PAGE_CLICK_BAG = "click_shopping_bag";
    /**
     * These footer values equal the featured products, product sheet and store locator footer
     * constants ("click_discover_more_footer", "click_legal_mention_footer"). Because each is a
     * separate literal, editing one leaves the others as they were.
     */
    public static final String TAG_EVENT_ANY_BUYING_PATH_PAGE_CLICK_DISCOVER_MORE = "click_discover_more_footer";
    public static final String TAG_EVENT_ANY_BUYING_PATH_PAGE_CLICK_LEGAL = "click_legal_mention_footer";
    /**
     * Equals UNIVERSAL_CLICK_MENU, TAG_EVENT_HOME_PAGE_CLICK_MENU and
     * TAG_EVENT_PRODUCT_PAGE_CLICK_MENU. The contact, store locator and TOC pages use
     * page-specific menu values instead, such as "click_menu_from_toc".
     */
    public static final String TAG_EVENT_ANY_BUYING_PATH_PAGE_CLICK_MENU = "click_menu";
    //-----------------------------------------------------------------------
    // Pictures params tags
    //-----------------------------------------------------------------------
    public static final String PARAM_PICTURE_ID = "picture_id";
    /**
     * Parameter keys, not event names. No PARAM_ value in the class equals any page or event
     * value, so a key string cannot collide with an event string in a comparison.
     */
    public static final String PARAM_PICTURE_RANK = "picture_rank";
    //-----------------------------------------------------------------------
    // Chapters params tags
    //-----------------------------------------------------------------------
    public static final String PARAM_CHAPTER_RANK = "chapter_rank";
    /**
     * Chapter keys share the "chapter_" prefix and picture keys share "picture_", which keeps the
     * two key families distinct from each other.
     */
    public static final String PARAM_CHAPTER_TITLE = "chapter_title";
    public static final String PARAM_CHAPTER_TYPE = "chapter_type";
    // Product sheet params tags
    public static final String PARAM_SKU = "sku";
    // Catalog filter params tags
    public static final String PARAM_FILTER_CATEGORY = "category_filter";
    /**
     * Each filter key puts the filter kind first and "_filter" last ("category_filter",
     * "color_filter", "material_filter"), the reverse order of the constant names.
     */
    public static final String PARAM_FILTER_COLOR = "color_filter";
    public static final String PARAM_FILTER_MATERIAL = "material_filter";
    /**
     * Listed under the catalog filter heading, but the value has no "_filter" suffix. It is a key
     * separate from the three filter keys.
     */
    public static final String PARAM_SCREEN_ORIENTATION = "screen_orientation";
    //-----------------------------------------------------------------------
    // Scanned image param
    //-----------------------------------------------------------------------
    public static final String PARAM_SCANNDED_IMAGE_ID = "scanned_image_id";
    //-----------------------------------------------------------------------
    // Video param
    //-----------------------------------------------------------------------
    public static final String PARAM_VIDEO_ID = "video_id";
    //-----------------------------------------------------------------------
    // Leave popup
    //-----------------------------------------------------------------------
    public static final String POPUP_WANT_LEAVE_CANCEL_CLICKED = "click_cancel";
    /**
     * "click_cancel" and "click_ok" are also the values of the featured products popup, product
     * sheet leave and store locator leave constants. The value alone therefore does not tell these
     * popups apart.
     */
    public static final String POPUP_WANT_LEAVE_OK_CLICKED = "click_ok";
    //-----------------------------------------------------------------------
    // Chapter's events
    //-----------------------------------------------------------------------
    public static final String TAG_EVENT_CHAPTER_PAGE_NATIVE_BACK_BTN = "click_devicenativebackbutton_from_chapter_page";
    /**
     * By constant name, the chapter group splits into the SLIDESHOW_FULLSCREEN, SLIDESHOW, TEXT
     * and VIDEO views. Their values repeat across views: "click_back" appears for every one of
     * them, so only the constant chosen distinguishes the view.
     */
    public static final String TAG_EVENT_CHAPTER_PAGE_SLIDESHOW_FULLSCREEN_CLICK_BACK = "click_back";
    public static final String TAG_EVENT_CHAPTER_PAGE_SLIDESHOW_FULLSCREEN_CLICK_SHARE = "click_share";
    /**
     * Same value as TAG_EVENT_CHAPTER_PAGE_TEXT_CLICK_URL ("click_external_url_button").
     */
    public static final String TAG_EVENT_CHAPTER_PAGE_SLIDESHOW_FULLSCREEN_CLICK_URL = "click_external_url_button";
    public static final String TAG_EVENT_CHAPTER_PAGE_SLIDESHOW_FULLSCREEN_FB_CANCEL = "click_cancel_share_facebook";
    public static final String TAG_EVENT_CHAPTER_PAGE_SLIDESHOW_FULLSCREEN_FB_OK = "click_go_share_facebook";
    /**
     * Facebook and Twitter each come as a set: a share value such as "share_facebook", plus go and
     * cancel values such as "click_go_share_facebook" and "click_cancel_share_facebook". The set
     * repeats with identical strings in the text, video, intro video, product and share page
     * groups.
     */
    public static final String TAG_EVENT_CHAPTER_PAGE_SLIDESHOW_FULLSCREEN_CLICK_SHARE_FB = "share_facebook";
    public static final String TAG_EVENT_CHAPTER_PAGE_SLIDESHOW_FULLSCREEN_TWITTER_CANCEL = "click_cancel_share_twitter";
    public static final String TAG_EVENT_CHAPTER_PAGE_SLIDESHOW_FULLSCREEN_TWITTER_OK = "click_go_share_twitter";
    public static final String TAG_EVENT_CHAPTER_PAGE_SLIDESHOW_FULLSCREEN_CLICK_SHARE_TWITTER = "share_twitter";
    /**
     * Unlike Facebook and Twitter, the Google+, Pinterest, email and SMS shares have no go or
     * cancel constants anywhere in the class. Each is a single value.
     */
    public static final String TAG_EVENT_CHAPTER_PAGE_SLIDESHOW_FULLSCREEN_CLICK_SHARE_GPLUS = "share_googleplus";
    public static final String TAG_EVENT_CHAPTER_PAGE_SLIDESHOW_FULLSCREEN_CLICK_SHARE_PINTEREST = "share_pinterest";
    public static final String TAG_EVENT_CHAPTER_PAGE_SLIDESHOW_FULLSCREEN_CLICK_SHARE_MAIL = "share_email";
    public static final String TAG_EVENT_CHAPTER_PAGE_SLIDESHOW_FULLSCREEN_CLICK_SHARE_SMS = "share_sms";
    /**
     * "slide_left" and "slide_right" are reused by the XMAS chapter group. The tutorial uses the
     * different strings "swipe_left" and "swipe_right", so matching one spelling never catches the
     * other.
     */
    public static final String TAG_EVENT_CHAPTER_PAGE_SLIDESHOW_FULLSCREEN_CLICK_SLIDE_LEFT = "slide_left";
    public static final String TAG_EVENT_CHAPTER_PAGE_SLIDESHOW_FULLSCREEN_CLICK_SLIDE_RIGHT = "slide_right";
    /**
     * The slideshow and the full-screen slideshow back constants both hold "click_back", so
     * switching between them changes nothing in the sent string.
     */
    public static final String TAG_EVENT_CHAPTER_PAGE_SLIDESHOW_CLICK_BACK = "click_back";
    public static final String TAG_EVENT_CHAPTER_PAGE_SLIDESHOW_CLICK_RIGHT_BTN = "click_right_button";
    public static final String TAG_EVENT_CHAPTER_PAGE_SLIDESHOW_CLICK_LEFT_BTN = "click_left_button";
    /**
     * The XMAS summary thumbnail uses the different value "click_summary_small_vignette". This one
     * is "click_small_vignette" with no "summary" part.
     */
    public static final String TAG_EVENT_CHAPTER_PAGE_SLIDESHOW_CLICK_SMALL_VIGNETTE = "click_small_vignette";
    public static final String TAG_EVENT_CHAPTER_PAGE_SLIDESHOW_CLICK_PICTURE_FULLSCREEN = "click_picture_to_full_screen";
    public static final String TAG_EVENT_CHAPTER_PAGE_TEXT_CLICK_URL = "click_external_url_button";
    public static final String TAG_EVENT_CHAPTER_PAGE_TEXT_CLICK_BACK = "click_back";
    public static final String TAG_EVENT_CHAPTER_PAGE_TEXT_CLICK_SHARE = "click_share";
    public static final String TAG_EVENT_CHAPTER_PAGE_TEXT_CLICK_SHARE_FB = "share_facebook";
    public static final String TAG_EVENT_CHAPTER_PAGE_TEXT_CLICK_SHARE_FB_CANCEL = "click_cancel_share_facebook";
    public static final String TAG_EVENT_CHAPTER_PAGE_TEXT_CLICK_SHARE_FB_OK = "click_go_share_facebook";
    public static final String TAG_EVENT_CHAPTER_PAGE_TEXT_CLICK_SHARE_TW = "share_twitter";
    public static final String TAG_EVENT_CHAPTER_PAGE_TEXT_CLICK_SHARE_TWITTER_CANCEL = "click_cancel_share_twitter";
    public static final String TAG_EVENT_CHAPTER_PAGE_TEXT_CLICK_SHARE_TWITTER_OK = "click_go_share_twitter";
    public static final String TAG_EVENT_CHAPTER_PAGE_TEXT_CLICK_SHARE_GPLUS = "share_googleplus";
    public static final String TAG_EVENT_CHAPTER_PAGE_TEXT_CLICK_SHARE_PINTEREST = "share_pinterest";
    public static final String TAG_EVENT_CHAPTER_PAGE_TEXT_CLICK_SHARE_MAIL = "share_email";
    public static final String TAG_EVENT_CHAPTER_PAGE_TEXT_CLICK_SHARE_SMS = "share_sms";
    public static final String TAG_EVENT_CHAPTER_VIDEO_PAGE_CLICK_BACK = "click_back";
    /**
     * The video views use "click_on_share_button" for opening sharing, while the slideshow and
     * text views use "click_share". These are different strings for a similar action.
     */
    public static final String TAG_EVENT_CHAPTER_VIDEO_PAGE_CLICK_SHARE = "click_on_share_button";
    public static final String TAG_EVENT_CHAPTER_VIDEO_SHARE_FB = "share_facebook";
    public static final String TAG_EVENT_CHAPTER_VIDEO_SHARE_FB_GO = "click_go_share_facebook";
    public static final String TAG_EVENT_CHAPTER_VIDEO_SHARE_FB_CANCEL = "click_cancel_share_facebook";
    public static final String TAG_EVENT_CHAPTER_VIDEO_SHARE_TW = "share_twitter";
    public static final String TAG_EVENT_CHAPTER_VIDEO_SHARE_TW_CANCEL = "click_cancel_share_twitter";
    public static final String TAG_EVENT_CHAPTER_VIDEO_SHARE_TW_OK = "click_go_share_twitter";
    public static final String TAG_EVENT_CHAPTER_VIDEO_SHARE_GP = "share_googleplus";
    public static final String TAG_EVENT_CHAPTER_VIDEO_SHARE_PINTEREST = "share_pinterest";
    public static final String TAG_EVENT_CHAPTER_VIDEO_SHARE_MAIL = "share_email";
    public static final String TAG_EVENT_CHAPTER_VIDEO_SHARE_SMS = "share_sms";
    /**
     * Shared with TAG_EVENT_INTRO_VIDEO_CLICK_SHARE_CANCEL ("click_on_share_panel_cancel"). No
     * other group has a share panel cancel value.
     */
    public static final String TAG_EVENT_CHAPTER_VIDEO_PAGE_CLICK_SHARE_CANCEL = "click_on_share_panel_cancel";
    /**
     * The intro video's skip constant holds "click_on_skip", a different string from this
     * "click_skip_on_video".
     */
    public static final String TAG_EVENT_CHAPTER_VIDEO_PAGE_CLICK_SKIP = "click_skip_on_video";
    public static final String TAG_EVENT_CHAPTER_VIDEO_PAGE_CLICK_CLOSE = "click_on_close";
    public static final String TAG_EVENT_CHAPTER_VIDEO_PAGE_CLICK_GO_VIDEO = "click_play_video";
    public static final String TAG_EVENT_CHAPTER_VIDEO_PAGE_CLICK_MAXIMIZE = "click_on_maximize";
    public static final String TAG_EVENT_CHAPTER_VIDEO_PAGE_CLICK_PAUSE_VIDEO = "click_on_pause";
    /**
     * Holds "click_on_play_after_pausing", identical to
     * TAG_EVENT_INTRO_VIDEO_CLICK_PLAY_AFTER_PAUSE.
     */
    public static final String TAG_EVENT_CHAPTER_VIDEO_PAGE_CLICK_PLAY_AFTER_PAUSe = "click_on_play_after_pausing";



    //-----------------------------------------------------------------------
    // Contact page events
    //-----------------------------------------------------------------------
    public static final String TAG_EVENT_CONTACT_PAGE_NATIVE_BACK_BTN = "click_devicenativebackbutton_from_contact_page";
    /**
     * These values are "click_back_background_" followed by a page tag value. For example,
     * "click_back_background_" plus TAG_PAGE_HOME's "home_page" gives
     * "click_back_background_home_page". The same holds for featured products, legal, share app,
     * store locator, TOC and chapter.
     */
    public static final String TAG_EVENT_CONTACT_BACK_HOME = "click_back_background_home_page";
    public static final String TAG_EVENT_CONTACT_BACK_FEATURED_PRODUCTS = "click_back_background_featured_products_fixed";
    public static final String TAG_EVENT_CONTACT_BACK_LEGAL = "click_back_background_legal_mention_page";
    public static final String TAG_EVENT_CONTACT_BACK_SHARE_APP = "click_back_background_share_the_app_page";
    public static final String TAG_EVENT_CONTACT_BACK_STORE_LOCATOR = "click_back_background_store_locator_page";
    public static final String TAG_EVENT_CONTACT_BACK_TOC = "click_back_background_toc_page";
    public static final String TAG_EVENT_CONTACT_BACK_CHAPTER = "click_back_background_chapter_page";
    /**
     * Breaks the prefix-plus-tag pattern: it ends in "product_page", whereas TAG_PAGE_PRODUCT is
     * "product_sheet".
     */
    public static final String TAG_EVENT_CONTACT_BACK_PRODUCT = "click_back_background_product_page";
    /**
     * Page-specific menu value. The other page-specific menu values drop the "_page" part:
     * "click_menu_from_store_locator" and "click_menu_from_toc".
     */
    public static final String TAG_EVENT_CONTACT_CLICK_CLICK_MENU = "click_menu_from_contact_page";
    /**
     * Shopping bag values follow "click_shopping_bag_from_" + page + "_nonmco" or "_mco". The page
     * part varies: "contact_page" here, "store_locator" and "toc" for those pages, and
     * "featured_products" for the featured and chapter featured groups.
     */
    public static final String TAG_EVENT_CONTACT_CLICK_SHOPPING_BAG_NON_MCO = "click_shopping_bag_from_contact_page_nonmco";
    public static final String TAG_EVENT_CONTACT_CLICK_SHOPPING_BAG_MCO = "click_shopping_bag_from_contact_page_mco";
    //-----------------------------------------------------------------------
    // DISPATCH page events
    //-----------------------------------------------------------------------
    public static final String TAG_EVENT_DISPATCH_CLICK_UPPER_SECTION = "click_upper_section";
    /**
     * The dispatch page has only upper section, lower section and back values. Back is the shared
     * "click_back".
     */
    public static final String TAG_EVENT_DISPATCH_CLICK_LOWER_SECTION = "click_lower_section";
    public static final String TAG_EVENT_DISPATCH_CLICK_BACK = "click_back";
    //-----------------------------------------------------------------------
    // FEATURED_PRODUCTS page events
    //-----------------------------------------------------------------------
    public static final String TAG_EVENT_FEATURED_PRODUCTS_CLICK_BACK = "click_back";
    /**
     * Native back values are "click_devicenativebackbutton_from_" + a page tag. For example, that
     * prefix plus "featured_products_fixed" gives this value. The product page uses "product_page"
     * rather than its tag, and the universal value is the bare prefix word with no suffix.
     */
    public static final String TAG_EVENT_FEATURED_PAGE_NATIVE_BACK_BTN = "click_devicenativebackbutton_from_featured_products_fixed";
    public static final String TAG_EVENT_FEATURED_PRODUCTS_CLICK_DISCOVER_MORE_FOOTER = "click_discover_more_footer";
    public static final String TAG_EVENT_FEATURED_PRODUCTS_CLICK_LEGAL_MENTION_FOOTER = "click_legal_mention_footer";
    /**
     * The event value "click_sku" is distinct from the parameter key PARAM_SKU ("sku"), so neither
     * can be mistaken for the other.
     */
    public static final String TAG_EVENT_FEATURED_PRODUCTS_CLICK_SKU = "click_sku";
    public static final String TAG_EVENT_FEATURED_PRODUCTS_BOOK_BANNER = "click_book_banner";
    /**
     * The filter panel actions are display results, show filter, hide filter and erase all. Each
     * value is unique in the class.
     */
    public static final String TAG_EVENT_FEATURED_PRODUCTS_CLICK_DISPLAY_RESULTS = "click_display_results_button";
    public static final String TAG_EVENT_FEATURED_PRODUCTS_CLICK_FILTER_BTN = "click_filter_button";
    public static final String TAG_EVENT_FEATURED_PRODUCTS_CLICK_HIDE_FILTER_BTN = "click_hide_filter_button";
    public static final String TAG_EVENT_FEATURED_PRODUCTS_CLICK_ERASE_ALL_FILTERS = "click_erase_all_filters";
    /**
     * The popup cancel and OK values are the generic "click_cancel" and "click_ok" shared with the
     * leave popups.
     */
    public static final String TAG_EVENT_FEATURED_PRODUCTS_CLICK_POPUP_CANCEL = "click_cancel";
    public static final String TAG_EVENT_FEATURED_PRODUCTS_CLICK_POPUP_OK = "click_ok";
    /**
     * Although the names say PRODUCT_PAGE, these two values name the featured products page. They
     * equal the chapter featured products shopping bag constants declared near the end of the
     * class.
     */
    public static final String TAG_EVENT_PRODUCT_PAGE_CLICK_SHOPPING_BAG_MC = "click_shopping_bag_from_featured_products_mco";
    public static final String TAG_EVENT_PRODUCT_PAGE_CLICK_SHOPPING_BAG_NONMCO = "click_shopping_bag_from_featured_products_nonmco";
    //-----------------------------------------------------------------------
    // Legal mention page events
    //-----------------------------------------------------------------------
    public static final String TAG_EVENT_LEGAL_PAGE_CLICK_CLOSE = "click_close";
    //-----------------------------------------------------------------------
    // Video full screen page events
    //-----------------------------------------------------------------------
    public static final String TAG_EVENT_VIDEO_PAGE_NATIVE_BACK_BTN = "click_devicenativebackbutton_from_video_full_screen";
    //-----------------------------------------------------------------------
    // Home page events
    //-----------------------------------------------------------------------
    public static final String TAG_EVENT_HOME_PAGE_CLICK_MENU = "click_menu";
    public static final String TAG_EVENT_HOME_PAGE_CLICK_SHOPPING_BAG_MCO = "click_shopping_bag";
    public static final String TAG_EVENT_HOME_PAGE_CLICK_SHOPPING_BAG_NON_MCO = "click_shopping_bag";
    /**
     * The value embeds a web domain. In this class it is only an event name string compared as
     * text.
     */
    public static final String TAG_EVENT_HOME_PAGE_LVCOM_CLICKED = "click_louisvuitton.com";
    public static final String TAG_EVENT_HOME_PAGE_NEED_HELP_CLICKED = "click_need_help";
    public static final String TAG_EVENT_HOME_PAGE_CLICK_FEATURE_PRODUCTS = "click_featured_products_fixed";
    public static final String TAG_EVENT_HOME_PAGE_CLICK_STORE_LOCATOR = "click_store_locator";
    /**
     * The scan values are "scan_start", "scan_success" and "scan_failure". The scanned image key,
     * PARAM_SCANNDED_IMAGE_ID, is declared separately under its own heading.
     */
    public static final String TAG_EVENT_HOME_PAGE_SCAN_START = "scan_start";
    public static final String TAG_EVENT_HOME_PAGE_SCAN_SUCCESS_INTROVIDEO = "scan_success";
    public static final String TAG_EVENT_HOME_PAGE_SCAN_FAILURE = "scan_failure";
    /**
     * Open and close form a pair for the unlock content panel. "click_unlocked_content" is the one
     * value for choosing an item inside it.
     */
    public static final String TAG_EVENT_HOME_PAGE_OPEN_UNLOCK_PANEL = "open_unlock_content_panel";
    public static final String TAG_EVENT_HOME_PAGE_CLICK_UNLOKED_CONTENT = "click_unlocked_content";
    public static final String TAG_EVENT_HOME_PAGE_CLOSE_UNLOCK_PANEL = "close_unlock_content_panel";
    public static final String TAG_EVENT_HOME_PAGE_SCAN_SUCCESS_NO_VIDEO = "scan_success";
    //-----------------------------------------------------------------------
    // Intro video page events
    //-----------------------------------------------------------------------
    public static final String TAG_EVENT_INTRO_VIDEO_PAGE_NATIVE_BACK_BTN = "click_devicenativebackbutton_from_introduction_video";
    /**
     * Equals TAG_EVENT_CHAPTER_VIDEO_PAGE_CLICK_PAUSE_VIDEO ("click_on_pause"). The close and
     * maximize values also match their chapter video counterparts.
     */
    public static final String TAG_EVENT_INTRO_VIDEO_CLICK_PAUSE = "click_on_pause";
    public static final String TAG_EVENT_INTRO_VIDEO_CLICK_SKIP = "click_on_skip";
    public static final String TAG_EVENT_INTRO_VIDEO_CLICK_PLAY_AFTER_PAUSE = "click_on_play_after_pausing";
    public static final String TAG_EVENT_INTRO_VIDEO_CLICK_CLOSE = "click_on_close";
    public static final String TAG_EVENT_INTRO_VIDEO_CLICK_MAXIMIZE = "click_on_maximize";
    /**
     * Same string as TAG_EVENT_CHAPTER_VIDEO_PAGE_CLICK_SHARE ("click_on_share_button").
     */
    public static final String TAG_EVENT_INTRO_VIDEO_CLICK_SHARE = "click_on_share_button";
    public static final String TAG_EVENT_INTRO_VIDEO_CLICK_SHARE_FACEBOOK = "share_facebook";
    public static final String TAG_EVENT_INTRO_VIDEO_CLICK_SHARE_FB_GO = "click_go_share_facebook";
    public static final String TAG_EVENT_INTRO_VIDEO_CLICK_SHARE_FB_CANCEL = "click_cancel_share_facebook";
    public static final String TAG_EVENT_INTRO_VIDEO_CLICK_SHARE_TWITTER = "share_twitter";
    public static final String TAG_EVENT_INTRO_VIDEO_CLICK_SHARE_TWITTER_GO = "click_go_share_twitter";
    public static final String TAG_EVENT_INTRO_VIDEO_CLICK_SHARE_TWITETR_CANCEL = "click_cancel_share_twitter";
    public static final String TAG_EVENT_INTRO_VIDEO_CLICK_SHARE_GPLUS = "share_googleplus";
    public static final String TAG_EVENT_INTRO_VIDEO_CLICK_SHARE_PINTEREST = "share_pinterest";
    public static final String TAG_EVENT_INTRO_VIDEO_CLICK_SHARE_MAIL = "share_email";
    public static final String TAG_EVENT_INTRO_VIDEO_CLICK_SHARE_SMS = "share_sms";
    /**
     * This panel-level cancel is a separate string from the per-network cancel values above it.
     */
    public static final String TAG_EVENT_INTRO_VIDEO_CLICK_SHARE_CANCEL = "click_on_share_panel_cancel";
    //-----------------------------------------------------------------------
    // Menu events
    //-----------------------------------------------------------------------
    public static final String TAG_EVENT_MENU_CLICK_CONTACT = "click_contact";
    /**
     * Menu values name their destination without a "_page" suffix. For example, "click_home" here
     * against the tag "home_page".
     */
    public static final String TAG_EVENT_MENU_CLICK_HOME = "click_home";
    public static final String TAG_EVENT_MENU_CLICK_FEATURED_PRODUCTS_NO_DISPATCH = "click_featured_products_fixed";
    public static final String TAG_EVENT_MENU_CLICK_FEATURED_PRODUCTS_WITH_DISPATCH = "click_featured_products_fixed";
    public static final String TAG_EVENT_MENU_CLICK_STORE_LOCATOR = "click_store_locator";
    public static final String TAG_EVENT_MENU_CLICK_LEGAL_MENTION = "click_legal_mention";
    public static final String TAG_EVENT_MENU_CLICK_SHARE_APP = "click_share_the_app";
    /**
     * Tutorial page events, with their own swipe and close values, are declared further down.
     */
    public static final String TAG_EVENT_MENU_CLICK_TUTORIAL = "click_tutorial";

    //-----------------------------------------------------------------------
    // Product sheet events
    //-----------------------------------------------------------------------
    public static final String TAG_EVENT_PRODUCT_PAGE_CLICK_MORE_PRODUCTS = "click_book_more_products";
    /**
     * Product sheet back is the shared "click_back". The device back button has its own value
     * below.
     */
    public static final String TAG_EVENT_PRODUCT_PAGE_CLICK_BACK = "click_back";
    /**
     * "click_on_cart_button" is unrelated to the "click_shopping_bag" family, so a match on one
     * never catches the other.
     */
    public static final String TAG_EVENT_PRODUCT_PAGE_CLICK_CART_BTN = "click_on_cart_button";
    /**
     * Ends in "product_page", not the TAG_PAGE_PRODUCT value "product_sheet".
     */
    public static final String TAG_EVENT_PRODUCT_PAGE_NATIVE_BACK_BTN = "click_devicenativebackbutton_from_product_page";
    public static final String TAG_EVENT_PRODUCT_PAGE_CLICK_DISCOVER_MORE = "click_discover_more_footer";
    public static final String TAG_EVENT_PRODUCT_PAGE_CLICK_LEGAL_MENTION = "click_legal_mention_footer";
    /**
     * "swipe_pictures" is the only picture gesture value on the product sheet and appears in no
     * other group.
     */
    public static final String TAG_EVENT_PRODUCT_PAGE_SWIPE_PICTURES = "swipe_pictures";
    public static final String TAG_EVENT_PRODUCT_PAGE_CLICK_CSC_CALL = "click_csc_call";
    public static final String TAG_EVENT_PRODUCT_PAGE_CLICK_MENU = "click_menu";
    public static final String TAG_EVENT_PRODUCT_PAGE_CLICK_SHARE_FACEBOOK = "share_facebook";
    public static final String TAG_EVENT_PRODUCT_PAGE_CLICK_SHARE_FACEBOOK_OK = "click_go_share_facebook";
    public static final String TAG_EVENT_PRODUCT_PAGE_CLICK_SHARE_FACEBOOK_CANCEL = "click_cancel_share_facebook";
    public static final String TAG_EVENT_PRODUCT_PAGE_CLICK_SHARE_TWITTER = "share_twitter";
    public static final String TAG_EVENT_PRODUCT_PAGE_CLICK_SHARE_TWITTER_CANCEL = "click_cancel_share_twitter";
    public static final String TAG_EVENT_PRODUCT_PAGE_CLICK_SHARE_TWITTER_OK = "click_go_share_twitter";
    public static final String TAG_EVENT_PRODUCT_PAGE_CLICK_SHARE_GPLUS = "share_googleplus";
    public static final String TAG_EVENT_PRODUCT_PAGE_CLICK_SHARE_PINTEREST = "share_pinterest";
    public static final String TAG_EVENT_PRODUCT_PAGE_CLICK_SHARE_MAIL = "share_email";
    public static final String TAG_EVENT_PRODUCT_PAGE_CLICK_SHARE_SMS = "share_sms";
    public static final String TAG_EVENT_PRODUCT_PAGE_CLICK_LEAVE_CANCEL = "click_cancel";
    public static final String TAG_EVENT_PRODUCT_PAGE_CLICK_LEAVE_OK = "click_ok";
    /**
     * Product sheet info panels come as "open_X" / "close_X" pairs. They cover detailed
     * description, hot stamping, mom, csc, product care, shipping, payment and return.
     */
    public static final String TAG_EVENT_PRODUCT_PAGE_CLICK_OPEN_DETAILED_DESC = "open_detailed_description";
    public static final String TAG_EVENT_PRODUCT_PAGE_CLICK_CLOSE_DETAILED_DESC = "close_detailed_description";
    public static final String TAG_EVENT_PRODUCT_PAGE_CLICK_OPEN_HOT_STAMPING = "open_hot_stamping_info";
    public static final String TAG_EVENT_PRODUCT_PAGE_CLICK_CLOSE_HOT_STAMPING = "close_hot_stamping_info";
    /**
     * Only hot stamping and mom have a "go_" value in addition to their open and close pair.
     */
    public static final String TAG_EVENT_PRODUCT_PAGE_CLICK_GO_HOT_STAMPING = "go_hot_stamping";
    public static final String TAG_EVENT_PRODUCT_PAGE_CLICK_OPEN_MOM_INFO = "open_mom_info";
    public static final String TAG_EVENT_PRODUCT_PAGE_CLICK_CLOSE_MOM_INFO = "close_mom_info";
    public static final String TAG_EVENT_PRODUCT_PAGE_CLICK_GO_MOM = "go_mom";
    public static final String TAG_EVENT_PRODUCT_PAGE_CLICK_OPEN_CSC_INFO = "open_csc_info";
    public static final String TAG_EVENT_PRODUCT_PAGE_CLICK_CLOSE_CSC_INFO = "close_csc_info";
    public static final String TAG_EVENT_PRODUCT_PAGE_CLICK_OPEN_PRODUCT_CARE = "open_product_care";
    public static final String TAG_EVENT_PRODUCT_PAGE_CLICK_CLOSE_PRODUCT_CARE = "close_product_care";
    public static final String TAG_EVENT_PRODUCT_PAGE_CLICK_OPEN_SHIPPING_INFO = "open_shipping_info";
    public static final String TAG_EVENT_PRODUCT_PAGE_CLICK_CLOSE_SHIPPING_INFO = "close_shipping_info";
    public static final String TAG_EVENT_PRODUCT_PAGE_CLICK_OPEN_PAYMENT_INFO = "open_payment_info";
    public static final String TAG_EVENT_PRODUCT_PAGE_CLICK_CLOSE_PAYMENT_INFO = "close_payment_info";
    public static final String TAG_EVENT_PRODUCT_PAGE_CLICK_OPEN_RETURN_INFO = "open_return_info";
    public static final String TAG_EVENT_PRODUCT_PAGE_CLICK_CLOSE_RETURN_INFO = "close_return_info";
    //-----------------------------------------------------------------------
    // Share page events
    //-----------------------------------------------------------------------
    public static final String TAG_EVENT_SHARE_PAGE_FACEBOOK_CANCEL = "click_cancel_share_facebook";
    /**
     * The share page has no "click_share" opener. Its network values match the other share groups
     * exactly.
     */
    public static final String TAG_EVENT_SHARE_PAGE_FACEBOOK_GO = "click_go_share_facebook";
    /**
     * "click_close" is also the value of the legal page close and the XMAS chapter close.
     */
    public static final String TAG_EVENT_SHARE_PAGE_CLOSE_CLICKED = "click_close";
    public static final String TAG_EVENT_SHARE_PAGE_SHARE_FACEBOOK = "share_facebook";
    public static final String TAG_EVENT_SHARE_PAGE_SHARE_TWITTER = "share_twitter";
    public static final String TAG_EVENT_SHARE_PAGE_SHARE_GPLUS = "share_googleplus";
    public static final String TAG_EVENT_SHARE_PAGE_SHARE_PINTEREST = "share_pinterest";
    public static final String TAG_EVENT_SHARE_PAGE_SHARE_EMAIL = "share_email";
    public static final String TAG_EVENT_SHARE_PAGE_SHARE_SMS = "share_sms";
    //-----------------------------------------------------------------------
    // Store locator events
    //-----------------------------------------------------------------------
    public static final String TAG_EVENT_STORE_LOCATOR_PAGE_NATIVE_BACK_BTN = "click_devicenativebackbutton_from_store_locator_page";
    /**
     * Uses "store_locator" without "_page", unlike the contact menu value
     * "click_menu_from_contact_page".
     */
    public static final String TAG_EVENT_STORE_LOCATOR_CLICK_MENU = "click_menu_from_store_locator";
    public static final String TAG_EVENT_STORE_LOCATOR_CLICK_DISCOVER_MORE = "click_discover_more_footer";
    public static final String TAG_EVENT_STORE_LOCATOR_CLICK_LEGAL_MENTION = "click_legal_mention_footer";
    /**
     * These leave popup answers hold the generic "click_cancel" and "click_ok".
     */
    public static final String TAG_EVENT_STORE_LOCATOR_CLICK_POPUP_LEAVE_CANCEL = "click_cancel";
    public static final String TAG_EVENT_STORE_LOCATOR_CLICK_POPUP_LEAVE_OK = "click_ok";
    /**
     * Here the page part is "store_locator", without the "_page" of its tag "store_locator_page".
     */
    public static final String TAG_EVENT_STORE_LOCATOR_CLICK_SHOPPING_BAG_NON_MCO = "click_shopping_bag_from_store_locator_nonmco";
    public static final String TAG_EVENT_STORE_LOCATOR_CLICK_SHOPPING_BAG_MCO = "click_shopping_bag_from_store_locator_mco";
    //-----------------------------------------------------------------------
    // Tutorial events
    //-----------------------------------------------------------------------
    public static final String TAG_EVENT_TUTORIAL_PAGE_SWIPE_LEFT = "swipe_left";
    /**
     * Tutorial swipes use "swipe_", while chapter slideshows use "slide_". The two families never
     * share a value.
     */
    public static final String TAG_EVENT_TUTORIAL_PAGE_SWIPE_RIGHT = "swipe_right";
    /**
     * The name says CONTINUE, but the value is "start_now".
     */
    public static final String TAG_EVENT_TUTORIAL_PAGE_CLICK_CONTINUE = "start_now";
    /**
     * "close_tutorial" is the only value with the "close_" prefix that names a page. The step key
     * PARAM_TUTORIAL_STEP_NUMBER is declared at the end of the class.
     */
    public static final String TAG_EVENT_TUTORIAL_UNIVERSAL_CLOSE = "close_tutorial";
    //-----------------------------------------------------------------------
    // TOC page events
    //-----------------------------------------------------------------------
    public static final String TAG_EVENT_TOC_PAGE_NATIVE_BACK_BTN = "click_devicenativebackbutton_from_toc_page";
    /**
     * The page part is "toc", not the tag value "toc_page".
     */
    public static final String TAG_EVENT_TOC_PAGE_CLICK_BAG_NONMCO = "click_shopping_bag_from_toc_nonmco";
    public static final String TAG_EVENT_TOC_PAGE_CLICK_BAG_MCO = "click_shopping_bag_from_toc_mco";
    /**
     * "click_chapter" is distinct from the chapter parameter keys ("chapter_rank",
     * "chapter_title", "chapter_type").
     */
    public static final String TAG_EVENT_TOC_PAGE_CLICK_CHAPTER = "click_chapter";
    /**
     * Like the store locator menu value, it omits "_page" ("click_menu_from_toc").
     */
    public static final String TAG_EVENT_TOC_PAGE_CLICK_MENU = "click_menu_from_toc";
    //-----------------------------------------------------------------------
    // Universal Pages events
    //-----------------------------------------------------------------------
    public static final String TAG_EVENT_UNIVERSAL_NATIVE_BACK_BTN = "click_devicenativebackbutton";
    //-----------------------------------------------------------------------
    // Popup page events
    //-----------------------------------------------------------------------
    public static final String POPUP_FB_SHARE_PRODUCT = "popup_product_share_facebook";
    /**
     * These popup tags follow "popup_" + subject + "_share_" + network, e.g.
     * "popup_product_share_twitter". They differ from the generic TAG_POPUP_FACEBOOK and
     * TAG_POPUP_TWITTER values.
     */
    public static final String POPUP_TW_SHARE_PRODUCT = "popup_product_share_twitter";
    public static final String POPUP_FB_SHARE_VIDEO = "popup_video_share_facebook";
    public static final String POPUP_TW_SHARE_VIDEO = "popup_video_share_twitter";
    /**
     * The name reads NOMCO, while the value is "popup_mco_not_available_page".
     */
    public static final String POPUP_CART_NOMCO = "popup_mco_not_available_page";
    public static final String POPUP_WANNA_LEAVE = "popup_really_want_to_leave";
    /**
     * These have no page prefix in their names. Their values equal every per-page Twitter go and
     * cancel constant in the class.
     */
    public static final String GO_SHARE_TWITTER = "click_go_share_twitter";
    public static final String CANCEL_SHARE_TWITTER = "click_cancel_share_twitter";
    /**
     * Although declared in the popup section, this is a parameter key, like the device and
     * regional version keys that follow.
     */
    public static final String PARAM_APP_VERSION = "app_version";
    //-----------------------------------------------------------------------
    // Chapter's XMAS events
    //-----------------------------------------------------------------------
    public static final String TAG_EVENT_CHAPTER_XMAS_CLICK_NATIVE_BACK = "click_devicenativebackbutton_from_chapter_page";
    /**
     * XMAS chapter events reuse chapter values. The native back constant declared just above holds
     * exactly TAG_EVENT_CHAPTER_PAGE_NATIVE_BACK_BTN's string, and close is the shared
     * "click_close".
     */
    public static final String TAG_EVENT_CHAPTER_XMAS_CLICK_CLOSE = "click_close";
    /**
     * The summary open and close values pair up. The summary thumbnail has its own
     * "click_summary_small_vignette".
     */
    public static final String TAG_EVENT_CHAPTER_XMAS_CLICK_CLOSE_SUMMARY = "close_summary";
    public static final String TAG_EVENT_CHAPTER_XMAS_CLICK_OPEN_SUMMARY = "open_summary";
    /**
     * Picture clicks split into three values by product count: no products, a single product, or a
     * product list.
     */
    public static final String TAG_EVENT_CHAPTER_XMAS_CLICK_PICTURE_NO_PRODUCTS = "click_picture_no_products";
    public static final String TAG_EVENT_CHAPTER_XMAS_CLICK_PICTURE_SINGLE_PRODUCT = "click_picture_single_product";
    public static final String TAG_EVENT_CHAPTER_XMAS_CLICK_PICTURE_PRODUCT_LIST = "click_picture_product_list";
    public static final String TAG_EVENT_CHAPTER_XMAS_CLICK_PICTURE_SMALL_VIGNETTE = "click_summary_small_vignette";
    public static final String TAG_EVENT_CHAPTER_XMAS_SLIDE_LEFT = "slide_left";
    public static final String TAG_EVENT_CHAPTER_XMAS_SLIDE_RIGHT = "slide_right";
    //-----------------------------------------------------------------------
    // Chapter featured products events
    //-----------------------------------------------------------------------
    public static final String TAG_EVENT_CHAPTER_FEATURED_PRODUCTS_CLICK_CLICK_SHOPPING_BAG_MCO = "click_shopping_bag_from_featured_products_mco";
    /**
     * Same value as TAG_EVENT_PRODUCT_PAGE_CLICK_SHOPPING_BAG_NONMCO in the featured products
     * group.
     */
    public static final String TAG_EVENT_CHAPTER_FEATURED_CLICK_SHOPPING_BAG_NONMCO = "click_shopping_bag_from_featured_products_nonmco";
    //-----------------------------------------------------------------------
    // Device name param
    //-----------------------------------------------------------------------
    public static final String PARAM_DEVICE_NAME = "device";
    //-----------------------------------------------------------------------
    // Device OS version param
    //-----------------------------------------------------------------------
    public static final String PARAM_DEVICE_OS = "device_os";
    //-----------------------------------------------------------------------
    // Device language param
    //-----------------------------------------------------------------------
    public static final String PARAM_DEVICE_LANGUAGE = "device_language";
    //-----------------------------------------------------------------------
    // Device country param
    //-----------------------------------------------------------------------
    public static final String PARAM_DEVICE_COUNTRY = "device_country";
    //-----------------------------------------------------------------------
    // App regional version param
    //-----------------------------------------------------------------------
    public static final String PARAM_APP_REGIONAL_VERSION = "app_regional_version";
    //-----------------------------------------------------------------------
    // Campaign params
    //-----------------------------------------------------------------------
    public static final String PARAM_CAMPAIGN_NAME = "campaign_name";
    /**
     * The campaign keys are "campaign_name" and "campaign_id". Like the device keys above, they
     * are plain key strings with no page or event part.
     */
    public static final String PARAM_CAMPAIGN_ID = "campaign_id";
    /**
     * Declared under the campaign heading, but it is a separate key for tutorial step numbers.
     */
    public static final String PARAM_TUTORIAL_STEP_NUMBER = "tutorial_step_number";
}
