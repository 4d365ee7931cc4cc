/*
 * Holds a short account summary for kotlinx.serialization; every property has a default, so absent
 * keys still decode.
 */
package com.lanteren.android.data.dto.profile.legacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The region code is serialized under the invoiceCountryCode key.
 */
@Serializable
data class ShortUserAccountDto(
    val lastName: String? = null,
    val firstName: String? = null,
    val wishListSize: Int? = null,
    val identifier: String? = null,
    val cartSize: Int? = null,
    val userIsLogged: Boolean = false,
    @SerialName("invoiceCountryCode")
    val invoiceRegionCodeIso31661Alpha2: String? = null,
    val deviceType: String? = null,
    val email: String? = null,
)
