/*
 * Screen toggles for thank-you; VAT inclusion defaults to off.
 */
package com.lanteren.android.presentation.screen.thankyou.models

data class ThankYouFeatureFlags(
    val isVatIncluded: Boolean = false,
)
