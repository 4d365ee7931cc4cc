/*
 * Models AppsFlyer events as a closed set: the fixed-name events either carry an optional
 * parameter map or none at all, while FromWebView takes any name and parameters.
 */
package com.lanteren.android.presentation.screen.appsflyer

/**
 * Both properties are open so the data class subtypes can override them with their own constructor
 * properties.
 */
sealed class AppsFlyerEvent(open val eventName: String, open val eventParam: Map<String, Any?>?) {

    data class AddToCart(override val eventParam: Map<String, Any?>?) :
        AppsFlyerEvent("af_add_to_cart", eventParam)

    data class Purchase(override val eventParam: Map<String, Any?>?) :
        AppsFlyerEvent("af_purchase", eventParam)

    data object BookStoreAppointment :
        AppsFlyerEvent("af_book_store_appointment", null)

    data object Login :
        AppsFlyerEvent("af_login", null)

    /**
     * Unlike the other subtypes, the event name comes from the caller rather than from a constant.
     */
    data class FromWebView(
        override val eventName: String,
        override val eventParam: Map<String, Any?>?
    ) : AppsFlyerEvent(eventName, eventParam)

    data object OpenStoreLocator :
        AppsFlyerEvent("af_open_store_locator", null)

    data object OpenProductLocator :
        AppsFlyerEvent("af_open_product_locator", null)

    data object OpenFromPushNotification :
        AppsFlyerEvent("af_opened_from_push_notification", null)
}
