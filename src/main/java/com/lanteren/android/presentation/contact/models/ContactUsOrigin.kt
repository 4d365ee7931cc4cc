/*
 * Lists the screens the contact-us flow can be opened from, each paired with the string sent as
 * its analytics value.
 */
package com.lanteren.android.presentation.contact.models

enum class ContactUsOrigin(val value: String) {
    FEED("explore"),
    CATALOG("catalog"),
    PLP("product_list"),
    PDP("product_sheet"),
    SERVICES("services"),
    CART("cart"),
    CHECKOUT("checkout"),
    CARE_SERVICES("my_care_services"),
    CERTIFICATES("certificates"),
    WISHLIST("wishlist"),
}
