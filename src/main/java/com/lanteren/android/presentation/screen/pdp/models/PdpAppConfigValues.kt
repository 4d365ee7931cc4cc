/*
 * Holds URLs, a phone number and virtual studio settings for the product page; every field except
 * storeLocatorUrl is nullable and defaults to null.
 */
package com.lanteren.android.presentation.screen.pdp.models

data class PdpAppConfigValues(
    val customerServicePhoneNumber: String? = null,
    val cartUrl: String? = null,
    val lvWebSiteUrl: String? = null,
    val engravingWebViewUrl: String? = null,
    val arModelReferenceApiUrl: String? = null,
    val emailUsUrl: String? = null,
    val storeLocatorUrl: String = "",
    val virtualStudioConfigValues: PdpVirtualStudioConfigValues? = null,
)
