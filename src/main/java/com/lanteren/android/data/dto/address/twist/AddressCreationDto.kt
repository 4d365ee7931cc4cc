/*
 * Holds the serializable payload for creating an address; only the main-address flag must be
 * given, and every other field is optional and defaults to null.
 */
package com.lanteren.android.data.dto.address.twist

import com.lanteren.android.data.dto.profile.PhoneNumberDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because of its SerialName, the property regionCodeIso31661Alpha2 is encoded and decoded under
 * the key countryCode, so renaming the property keeps the serialized form unchanged.
 */
@Serializable
@Suppress("LongParameterList")
data class AddressCreationDto(
    val mainAddress: Boolean,
    val addressLine1: String? = null,
    val addressLine2: String? = null,
    val addressLine3: String? = null,
    val postalCode: String? = null,
    val description: String? = null,
    val companyName: String? = null,
    val streetNumber: String? = null,
    val street: String? = null,
    val stateName: String? = null,
    val stateCode: String? = null,
    val cityName: String? = null,
    val countyName: String? = null,
    @SerialName("countryCode")
    val regionCodeIso31661Alpha2: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val firstName2: String? = null,
    val lastName2: String? = null,
    val civilityCode: String? = null,
    val phoneNumbers: List<PhoneNumberDto>? = null,
)
