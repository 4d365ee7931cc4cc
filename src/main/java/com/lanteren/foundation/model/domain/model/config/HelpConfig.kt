/*
 * Holds five optional help and support link URLs, decoded with kotlinx.serialization as one config
 * object.
 */
package com.lanteren.foundation.model.domain.model.config

import kotlinx.serialization.Serializable

@Serializable
data class HelpConfig(
    val contactUsUrl: String?,
    val faqUrl: String?,
    val careServicesUrl: String?,
    val servicesDeliveryUrl: String?,
    val environmentalCharacteristicsUrl: String?,
)
