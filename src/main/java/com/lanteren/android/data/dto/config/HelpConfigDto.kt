/*
 * Decodes optional help-page and environmental-characteristics URLs from config JSON, each left
 * null when its key is absent.
 */
package com.lanteren.android.data.dto.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HelpConfigDto(
    @SerialName("helpContactUsUrl")
    val contactUsUrl: String? = null,
    @SerialName("helpFaqUrl")
    val faqUrl: String? = null,
    @SerialName("helpCareServicesUrl")
    val careServicesUrl: String? = null,
    @SerialName("helpServiceDeliveryUrl")
    val servicesDeliveryUrl: String? = null,
    @SerialName("environmentalCharacteristicsUrl")
    val environmentalCharacteristicsUrl: String? = null,
)
