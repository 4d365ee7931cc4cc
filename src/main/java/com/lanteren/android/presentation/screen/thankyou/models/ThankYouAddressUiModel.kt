/*
 * Holds the delivery address and contact fields shown on the thank-you screen; only state may be
 * null.
 */
package com.lanteren.android.presentation.screen.thankyou.models

import androidx.compose.runtime.Immutable

@Immutable
data class ThankYouAddressUiModel(
    val firstName: String,
    val fullName: String,
    val displayAddress: String,
    val phoneNumberInternational: String,
    val state: String?,
    val country: String,
)
