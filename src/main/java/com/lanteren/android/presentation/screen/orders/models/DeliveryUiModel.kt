/*
 * Display data for one delivery; every field except name may be null.
 */
package com.lanteren.android.presentation.screen.orders.models

data class DeliveryUiModel(
    val name: String,
    val date: String?,
    val storeName: String?,
    val trackingLink: String?,
    val additionalInformation: String?,
    val address: String?
)
