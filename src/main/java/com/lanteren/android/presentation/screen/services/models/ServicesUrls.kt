/*
 * Groups the services links; storeLocatorUrl must always be given, every other link may be null.
 */
package com.lanteren.android.presentation.screen.services.models

data class ServicesUrls(
    val storeLocatorUrl: String,
    val giftingUrl: String?,
    val personalizationUrl: String?,
    val contactUrl: String?,
    val faqUrl: String?,
    val careServiceUrl: String?,
    val deliveryUrl: String?,
    val environmentalCharacteristicsUrl: String?,
)
