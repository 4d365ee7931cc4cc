/*
 * Maps each deep-link destination to the host string a link carries for it; the enum holds only
 * these fixed values and no lookup or parsing logic.
 */
package com.lanteren.android.presentation.redirectlink

/**
 * Enum class representing deep links for different features within an app.
 *
 * @property host The host of the URL associated with the deep link.
 */
enum class DeepLink(val host: String) {
    FEED("feed"),
    FEED_FOR_YOU("feed-for-you"),
    FEED_DISCOVER("feed-discover"),
    PORTAL_SLIDER("portal_slider"),
    STORY("story"),
    NATIVE_STORY("native_story"),
    EXPLORE("explore"),
    CATALOG("catalog"),
    CATALOG_MEN("men"),
    CATALOG_WOMEN("women"),
    /**
     * The host "product" is shared with EXCLUSIVE_DETAIL, and "category" is shared by CATEGORY and
     * EXCLUSIVE_CATEGORY, so a host value alone does not pick out a single constant.
     */
    CATALOG_PRODUCT("product"),
    CATEGORY("category"),
    STORELOCATOR("storelocator"),
    STORE_MODE("storemode"),
    PRODUCT_LIST("product-list"),
    ORDER_CONFIRMATION("orderconfirmation"),
    EXCLUSIVE_SECTION("exclusive"),
    EXCLUSIVE_CATEGORY("category"),
    EXCLUSIVE_DETAIL("product"),
    IMMERSIVE_ARTICLE("immersive_article"),
    SPOTLIGHT_COLLECTION("spotlight_collection"),
    SERVICES("services"),
    REPAIR_SECTION("repairs"),
    REPAIR_CREATE("create"),
    REPAIR_VIDEOCALL("videocall"),
    WARDROBING("iwardrobing"),
    CERTIFICATES("certificates"),
    CERTIFICATES_LIST("list"),
    DIAMONDS("diamonds"),
    ACTIVATION("activation"),
    FORM("form"),
    LOGIN("login"),
    REGISTER("account_creation"),
    AUTHENTICATE("authenticate"),
    /**
     * The only host containing a slash, so it spans two path segments rather than a single label.
     */
    AUTHENTICATE_GOOGLE("authenticate/google"),
    ACTIVATE_ACCOUNT("account_activation"),
    MY_LV("mylv"),
    MY_APPOINTMENTS("myappointments"),
    MY_ORDERS("myorders"),
    WISHLIST("wishlist"),
    GDPR("gdpr"),
    PRIVACY("privacy"),
    PREFERENCE_CENTER("preferenceCenter"),
    PRIVACY_SETTINGS("privacy_settings"),
    CART("cart"),
    CHECKOUT("checkout"),
    /**
     * Stored in upper case exactly as written, like the mixed-case "preferenceCenter" above.
     */
    LVPASS("LVPASS"),
    LVPASS_QRCODE("lv_pass_qr_code"),
    WEBVIEW("webview"),
    CONNECTED("connected"),
    WATCH("watch"),
    WATCH_V3("watchv3"),
    WATCHFACES("watchfaces"),
    EARPHONES("earphones"),
    PAIRING_V1("pairing"),
    PAIRING_V2("pairingthv2"),
    TRAVELS("travels"),
    TRUNK("trunk"),
}
