/*
 * Holds a checkout URL together with a list of Cookie entries.
 */
package com.lanteren.android.data.datasource.cart.bff

data class CheckoutUrlWithCookies(
    val url: String,
    val cookies: List<Cookie>,
)
