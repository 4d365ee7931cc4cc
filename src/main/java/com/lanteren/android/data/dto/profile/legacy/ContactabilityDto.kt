/*
 * Serializable mail, phone, SMS and newsletter contact flags; absent fields decode as false.
 */
package com.lanteren.android.data.dto.profile.legacy

import kotlinx.serialization.Serializable

@Serializable
data class ContactabilityDto(
    val mail: Boolean? = false,
    val phone: Boolean? = false,
    val sms: Boolean? = false,
    val newsletter: Boolean? = false
)
