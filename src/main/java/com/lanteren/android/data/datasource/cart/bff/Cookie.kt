/*
 * Pairs a raw cookie string with a URL, both kept as plain strings.
 */
package com.lanteren.android.data.datasource.cart.bff

data class Cookie(
    val url: String,
    val cookieString: String,
)
