/*
 * Pairs a title with a description as extra shipping-method text.
 */
package com.lanteren.android.presentation.screen.thankyou.models

import androidx.compose.runtime.Immutable

@Immutable
data class ShippingMethodAdditionalInformationUiModel(
    val title: String,
    val description: String
)
