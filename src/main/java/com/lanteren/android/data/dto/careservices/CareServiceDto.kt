/*
 * Holds one care service record as a kotlinx.serialization data class, with contact details,
 * follow-up channel flags, store, locale, images and a nested origin.
 */
package com.lanteren.android.data.dto.careservices

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The dateTime property reads and writes the JSON key appointementDateTime; only product and
 * appExternalId have defaults, so only those keys may be missing when decoding.
 */
@Serializable
data class CareServiceDto(
    val phone: String,
    val email: String,
    val description: String,
    val origin: CareServiceOriginDto,
    @SerialName("appointementDateTime")
    val dateTime: String,
    val followupByCall: Boolean,
    val followupByEmail: Boolean,
    val followupByVideoCall: Boolean,
    val storeCode: String,
    val languageLocaleKey: String,
    val store: String,
    val type: String,
    val images: List<String>,
    val product: String = "",
    val appExternalId: String = "",
    val zipPostalCode: String,
)
