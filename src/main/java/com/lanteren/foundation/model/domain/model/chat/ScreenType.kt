package com.lanteren.foundation.model.domain.model.chat

/**
 * Screen the chat is shown on: origin is the view type the chat SDK gets, screen the view name.
 */
enum class ScreenType(val origin: ScreenOrigin, val screen: String) {
    ADDRESS(ScreenOrigin.OTHER, "Address"),
    CART(ScreenOrigin.OTHER, "Cart"),
    CERTIFICATES(ScreenOrigin.OTHER, "Certificates"),
    CHECKOUT(ScreenOrigin.CHECKOUT, "Checkout"),
    DISTANT_CARE(ScreenOrigin.OTHER, "Distant care"),
    FEED(ScreenOrigin.HOME, "Feed"),
    OTHER(ScreenOrigin.OTHER, "Other"),
    SERVICES(ScreenOrigin.OTHER, "Services"),
}
