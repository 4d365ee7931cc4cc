/*
 * Describes one shipping method with its price as an Int; disclaimer and additionalInformation may
 * be null.
 */
package com.lanteren.android.presentation.screen.thankyou.models

import androidx.compose.runtime.Immutable

@Immutable
data class ShippingMethodUiModel(
    val title: String,
    val description: String,
    val priceRaw: Int,
    val disclaimer: String?,
    val additionalInformation: ShippingMethodAdditionalInformationUiModel?
)
