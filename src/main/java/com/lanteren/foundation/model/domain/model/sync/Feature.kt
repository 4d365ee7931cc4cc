/*
 * Declares the app's feature toggles as enum constants, each pairing a string key with a
 * description and three Boolean flags. Only key and description are required; unless an entry says
 * otherwise, it is overrideable, needs no restart and is not preprod-only. The enum holds data and
 * no methods, so what each flag does depends wholly on the code that reads it. Because the class
 * is @Serializable, kotlinx.serialization writes a constant by its Kotlin name, not its key, so
 * renaming a constant changes the encoded form while editing a key does not.
 */
package com.lanteren.foundation.model.domain.model.sync

import kotlinx.serialization.Serializable

@Serializable
@Suppress("LongParameterList")
enum class Feature(
    val key: String,
    val description: String,
    val isOverrideable: Boolean = true,
    val requiresRestart: Boolean = false,
    val isPreprodOnly: Boolean = false,
) {
    /**
     * Like most entries, this passes only key and description, so it gets isOverrideable = true,
     * requiresRestart = false and isPreprodOnly = false.
     */
    ACCESSIBILITY_DISABLE_AUTOPLAY(
        key = "accessibility_disable_autoplay_android",
        description = "Accessibility - Disable autoplay",
    ),
    ACCESSIBILITY_ENHANCED_CONTRAST(
        key = "accessibility_enhanced_contrast_android",
        description = "Accessibility - Enhanced contrast",
    ),
    ACCESSIBILITY_SIMPLIFY_NAVIGATION(
        key = "accessibility_simplify_navigation_android",
        description = "Accessibility - Simplify navigation",
    ),
    ACCESSIBILITY_STATEMENT(
        key = "accessibility_statement_android",
        description = "Accessibility - Statement article",
    ),
    ADDRESS_AUTO_COMPLETE(
        key = "address_auto_complete_android",
        description = "Address auto completion",
    ),
    ADD_TO_CART_CROSS_SELL(
        key = "add_to_cart_cross_sell_android",
        description = "Cross-sell products in Add To Cart bottom sheet",
    ),
    /**
     * Key and constant name differ here: the key adds a pdp_ prefix, so keys cannot be derived
     * from constant names.
     */
    AGEC_LAW(
        key = "pdp_agec_law_android",
        description = "AGEC Law",
    ),
    APPSFLYER(
        key = "appsflyer_android",
        description = "AppsFlyer",
    ),
    AUTOCOMPLETE_POSTAL_CODE(
        key = "autocomplete_postalcode_android",
        description = "Autocomplete postal code",
    ),
    /**
     * Key lacks the _android suffix that most entries carry, so each key must be copied verbatim
     * rather than built from a pattern.
     */
    BACK_IN_STOCK(
        key = "back_in_stock",
        description = "Back in stock",
    ),
    BACK_IN_STOCK_LEGAL_CONSENT(
        key = "back_in_stock_legal_consent_android",
        description = "Back In Stock legal consent",
    ),
    /**
     * First entry with isPreprodOnly = true; its other two flags keep their defaults.
     */
    BACK_IN_STOCK_PREVIEW_MODE(
        key = "back_in_stock_preview_mode",
        description = "Back In Stock Preview",
        isPreprodOnly = true,
    ),
    BACK_ORDER_DISCLAIMER(
        key = "back_order_disclaimer",
        description = "Back order disclaimer",
    ),
    /**
     * Key wording does not mirror the constant name, so search by the key string, not by the name,
     * when matching this entry against keys.
     */
    BACK_ORDER_DISCLAIMER_ENHANCEMENT(
        key = "dynamic_back_order_enhancement",
        description = "Back order disclaimer enhancement",
    ),
    BACK_ORDER_DISCLAIMER_NATIVE_CART(
        key = "back_order_disclaimer_native_cart_android",
        description = "Back order disclaimer Native Cart"),
    /**
     * Key ends in _release rather than _android.
     */
    BATCH_SDK(
        key = "batch_notifications_android_release",
        description = "Batch SDK",
    ),
    CARE_SERVICES_MIGRATION(
        key = "care_services_migration_android",
        description = "Care Services BFF Migration",
    ),
    CERTIFICATES_DIAMOND_TOUCHPOINT(
        key = "my_certificates_add_diamond_touchpoint_android",
        description = "Certificates - Add diamond touchpoint design revamp",
    ),
    /**
     * Preprod-only like the preview entry above; it is overrideable and needs no restart by
     * default.
     */
    CERTIFICATES_VISIONNAIRE_LOCKED_STATUS(
        key = "certificates_mock_visionnaire_locked_status_android",
        description = "Certificates - Mock Visionnaire locked status",
        isPreprodOnly = true,
    ),
    /**
     * Short key without the _android suffix.
     */
    CHINA_PRIVACY(
        key = "cn_privacy",
        description = "CN Privacy Checkbox",
    ),
    CLIENT_QR_CODE(
        key = "client_qr_code_android",
        description = "Force display of QRCode in MyLv",
    ),
    CONTACT_US(
        key = "contact_us_android",
        description = "Contact methods",
    ),
    CONTACT_US_CARE_SERVICE(
        key = "contact_us_care_service_android",
        description = "Contact Us - Care Services",
    ),
    DIAMONDS_ENGRAVING(
        key = "diamonds_engravings_android",
        description = "Diamonds - engraving",
    ),
    DIAMONDS_PDP(
        key = "diamonds_pdp_android",
        description = "Diamond PDP",
    ),
    DIAMONDS_TRANSFER(
        key = "diamonds_transfer_android",
        description = "Diamonds - My Certificates - Transfer",
    ),
    DIAMOND_ENGRAVING_SYMBOLS(
        key = "engraving_symbol_android",
        description = "Diamonds - engraving symbols",
    ),
    /**
     * Key ends in _Android with a capital A; Kotlin string equality is case-sensitive, so a
     * lowercase _android form would not equal it.
     */
    DISTANT_REPAIRS(
        key = "distant_repairs_Android",
        description = "Distant Repairs",
    ),
    DISTANT_REPAIRS_BILLING_ADDRESS(
        key = "distant_repairs_billing_address_android",
        description = "Distant Repairs - Billing Address",
    ),
    DISTANT_REPAIRS_CALL(
        key = "distant_repairs_enable_call_android",
        description = "Distant Repairs Call",
    ),
    DISTANT_REPAIRS_CANCELLATION_REASON(
        key = "distant_repairs_cancellation_reason_android",
        description = "Distant Repairs cancellation reason",
    ),
    DISTANT_REPAIRS_EMAIL(
        key = "distant_repairs_enable_email_android",
        description = "Distant Repairs Email",
    ),
    DISTANT_REPAIRS_INTERACTION(
        key = "distant_repairs_interaction_android",
        description = "Distant Repairs Interaction",
    ),
    DISTANT_REPAIRS_PAYMENT_METHODS_ICONS(
        key = "distant_repairs_payment_methods_icons_android",
        description = "Distant Repairs Payment Methods Icons",
    ),
    DISTANT_REPAIRS_SHIPPED_FROM_EHUB(
        key = "distant_repairs_shipped_from_ehub_android",
        description = "Distant Repairs Shipped From Ehub",
    ),
    DISTANT_REPAIRS_TUTORIAL(
        key = "distant_repairs_webview_tuto_android",
        description = "Distant Repairs Tutorial",
    ),
    DISTANT_REPAIRS_VIDEO_CALL(
        key = "distant_repairs_enable_video_call_android",
        description = "Distant Repairs Video Call",
    ),
    DISTANT_REPAIRS_ZIP_CODE(
        key = "distant_repairs_zipcode_android",
        description = "Distant Repairs - Zipcode in contact form",
    ),
    DYNATRACE_SDK(
        key = "dynatrace_sdk_android",
        description = "Dynatrace",
    ),
    EXCLUSIVE_OFFER(
        key = "exclusive_offer_android",
        description = "Exclusive offer",
    ),
    /**
     * Preprod-only, with the overrideable and restart flags at their defaults.
     */
    EXPLORE_STORES(
        key = "explore_stores_android",
        description = "Explore Stores",
        isPreprodOnly = true,
    ),
    FEED_FOR_YOU_DEFAULT_TAB(
        key = "feed_foryou_default_tab_android",
        description = "Feed default tab : For You",
    ),
    /**
     * Passes isOverrideable = true, which equals the default, so only requiresRestart and
     * isPreprodOnly change; named arguments allow the flags in any order.
     */
    FEED_V3(
        key = "feed_v3_android",
        description = "Feed V3",
        isOverrideable = true,
        isPreprodOnly = true,
        requiresRestart = true
    ),
    FIND_A_STORE(
        key = "find_a_store_android",
        description = "Find a store",
    ),
    GCM_OPT_OUT(
        key = "gcm_opt_out_android",
        description = "GCM Opt Out",
    ),
    /**
     * The key contains the word disabled while the description does not; whether a true value
     * turns the feature on or off is left to the reading code. Also sets requiresRestart.
     */
    GOOGLE_ANALYTICS(
        key = "googleanalytics_disabled_android",
        description = "Google Analytics",
        isOverrideable = true,
        requiresRestart = true
    ),
    GOOGLE_CUSTOMER_MATCH(
        key = "google_customer_match_android",
        description = "Google Customer Match (GCM)",
    ),
    GOOGLE_SIGN_IN(
        key = "google_sign_in_android",
        description = "Google Sign-In",
    ),
    /**
     * Key puts debug_ first, while the constant name puts DEBUG last; preprod-only.
     */
    GOOGLE_SIGN_IN_DEBUG(
        key = "debug_google_sign_in_android",
        description = "Debug Google Sign-In",
        isPreprodOnly = true,
    ),
    HIDE_LOGIN(
        key = "hide_login_android",
        description = "Hide login",
    ),
    /**
     * Key has no _android suffix and a prefix absent from the constant name.
     */
    HORIZON_SPEAKER(
        key = "lvconnect_horizon_speaker",
        description = "Horizon Speaker",
    ),
    INBOX(
        key = "inbox_android",
        description = "Inbox notification",
    ),
    IW_MIGRATION(
        key = "iw_postvisit_migration_android",
        description = "IW migration",
        isPreprodOnly = true,
    ),
    /**
     * Key lacks a platform suffix and adds words absent from the constant name.
     */
    KEEP_ALL(
        key = "light_up_keepall",
        description = "Keepall",
    ),
    MY_CARE_SERVICES(
        key = "my_care_service_android",
        description = "Repairs",
    ),
    /**
     * Key puts diamonds_ first, although the constant name does not contain it.
     */
    MY_CERTIFICATES(
        key = "diamonds_my_certificates_android",
        description = "Diamonds - My Certificates",
    ),
    NATIVE_CART(
        key = "native_cart_android",
        description = "Native Cart",
    ),
    NATIVE_LOGIN(
        key = "native_login_android",
        description = "Native Login",
    ),
    NATIVE_REGISTER(
        key = "native_register_android",
        description = "Native Register",
    ),
    NATIVE_REGISTER_KISA(
        key = "native_register_kisa_android",
        description = "Native Register KISA",
    ),
    /**
     * Preprod-only, as is NATIVE_SHARE_IMMERSIVE below; NATIVE_SHARE_WISHLIST is not.
     */
    NATIVE_SHARE_CATALOG(
        key = "native_share_catalog_android",
        description = "Native Share Catalog",
        isPreprodOnly = true,
    ),
    NATIVE_SHARE_IMMERSIVE(
        key = "native_share_immersive_android",
        description = "Native Share Immersive",
        isPreprodOnly = true,
    ),
    NATIVE_SHARE_WISHLIST(
        key = "native_share_wishlist_android",
        description = "Activate wishlist native share",
    ),
    NATIVE_THANK_YOU_PAGE_REDIRECT(
        key = "native_thank_you_page_redirect_android",
        description = "Native Thank You Page Redirect",
        isPreprodOnly = true,
    ),
    ONBOARDING(
        key = "onboarding_android",
        description = "Enable onboarding",
    ),
    ONBOARDING_FORCED(
        key = "onboarding_forced_android",
        description = "Force display of onboarding",
    ),
    ONGOING_ORDERS_FEED_DESIGN(
        key = "ongoing_orders_feed_redesign_android",
        description = "Ongoing Order Carousel Design",
    ),
    ORDERS_INVOICE(
        key = "orders_invoice_android",
        description = "Display invoice for orders",
    ),
    ORDER_EXCHANGE(
        key = "order_exchange_android",
        description = "Activate Exchange Order",
    ),
    ORDER_RETURN(
        key = "order_return_android",
        description = "Activate Return Order",
    ),
    OSA_CID(
        key = "osa_cid_android",
        description = "Activate OSA CId",
    ),
    /**
     * Key wording differs entirely from the constant name OSA_CREATE.
     */
    OSA_CREATE(
        key = "store_appointment_android",
        description = "Online Store Appointment (OSA)",
    ),
    OSA_GUEST(
        key = "osa_guest_android",
        description = "Activate guest OSA",
    ),
    OSA_KISA_V2(
        key = "osa_kisa_v2_android",
        description = "Activate KISA V2 OSA",
    ),
    OSA_MODIFY(
        key = "osa_modify_android",
        description = "Activate OSA Modify",
    ),
    OSA_REASONS(
        key = "osa_reasons_android",
        description = "Activate Reason when requesting OSA",
    ),
    PAY_BY_LINK(
        key = "pbl_android",
        description = "Pay By Link",
    ),
    /**
     * Declaration order fixes ordinal values and the order of entries; these two sit between
     * PAY_BY_LINK and PROFILE_PHONE_NUMBER, and moving them changes both.
     */
    ZENBERIX(
        key = "zenberix_android",
        description = "ZenbeRix",
    ),
    /**
     * Preprod-only; it shares the zenberix_ key prefix but is a separate constant with its own
     * key.
     */
    ZENBERIX_CARE_SERVICE(
        key = "zenberix_care_service_android",
        description = "ZenbeRix Care Service",
        isPreprodOnly = true,
    ),
    PROFILE_PHONE_NUMBER(
        key = "profile_mobile_phone_android",
        description = "Profile Phone Number",
    ),
    PROFILE_V2(
        key = "profile_v2_android",
        description = "Profile V2",
    ),
    QUICK_ACCESS_FILTERS(
        key = "quick_access_filters_android",
        description = "Quick Access Filters",
    ),
    REFRESH_AUTH_CHECKOUT(
        key = "refresh_auth_checkout_android",
        description = "Refresh auth from Checkout WebView",
    ),
    /**
     * Key wording shares nothing with the constant name.
     */
    SECURITY_BREACH_NOTICE(
        key = "kr_data_legal_modal_android",
        description = "Security breach notice for Korean users",
    ),
    /**
     * One of six entries with requiresRestart = true, alongside FEED_V3, GOOGLE_ANALYTICS,
     * SFOA_ENABLED, TAB_BAR_WISHLIST and TWIST.
     */
    SENSORS_DATA_ENABLED_STATUS(
        key = "sensordata_enabled_android",
        description = "Enable Sensor Data",
        isOverrideable = true,
        requiresRestart = true
    ),
    SFOA_ENABLED(
        key = "sfoa_enabled_android",
        description = "Enabled SFOA",
        isOverrideable = true,
        requiresRestart = true
    ),
    SMS_CONSENT(
        key = "sms_consent_android",
        description = "Enable SMS Consent",
    ),
    /**
     * Key ends in x408 rather than _android, and the description uses a different word from the
     * constant name.
     */
    SNEAKERS(
        key = "sneakers_x408",
        description = "Trainers"
    ),
    STORE_MODE(
        key = "store_mode",
        description = "Activate store mode",
    ),
    /**
     * A separate constant with its own key; nothing in this enum ties it to STORE_MODE.
     */
    STORE_MODE_V2(
        key = "store_mode_v2",
        description = "Activate store mode V2",
    ),
    /**
     * Sets requiresRestart and isPreprodOnly; isOverrideable restates the default true.
     */
    TAB_BAR_WISHLIST(
        key = "tab_bar_wishlist_android",
        description = "Wishlist in Bottom Nav Bar",
        isOverrideable = true,
        requiresRestart = true,
        isPreprodOnly = true
    ),
    TRUNK_SPEAKER(
        key = "trunk_speaker",
        description = "Trunk Speaker"
    ),
    /**
     * The only constant with isOverrideable = false; it also sets requiresRestart = true.
     */
    TWIST(
        key = "twist_android",
        description = "Twist",
        requiresRestart = true,
        isOverrideable = false
    ),
    /**
     * Key also ends in _Android with a capital A, like DISTANT_REPAIRS.
     */
    WARDROBING(
        key = "wardrobing_Android",
        description = "Wardrobing",
    ),
    /**
     * Last constant; the semicolon ends the entry list ahead of the empty class body, where
     * members would go.
     */
    YMAL(
        key = "ymal_android",
        description = "YMAL (You May Also Like)",
    );
}
