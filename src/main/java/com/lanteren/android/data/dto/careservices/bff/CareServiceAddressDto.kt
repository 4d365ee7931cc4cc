/*
 * Serializable address attached to a care service; every field except four defaults to null.
 */
package com.lanteren.android.data.dto.careservices.bff

import kotlinx.serialization.Serializable

/**
 * Decoding fails when addressLine1, postalCode, cityName or countryCode is missing from the input,
 * because only these four have no default value.
 */
@Serializable
data class CareServiceAddressDto(
    val identifier: String? = null,
    val description: String? = null,
    val addressLine1: String,
    val addressLine2: String? = null,
    val addressLine3: String? = null,
    val postalCode: String,
    val stateName: String? = null,
    val stateCode: String? = null,
    val cityName: String,
    val countryName: String? = null,
    val countryCode: String,
    val firstName: String? = null,
    val lastName: String? = null,
)
