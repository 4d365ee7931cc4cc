/*
 * Defines the request body for social sign-up in a form kotlinx.serialization can encode,
 * combining user details, identity token, raw nonce, consents and an optional postal address.
 */
package com.lanteren.android.data.dto.authentication.social

import com.lanteren.android.data.dto.authentication.common.RegisterConsentsDto
import com.lanteren.android.data.dto.authentication.common.UserInformationDto
import kotlinx.serialization.Serializable

/**
 * Callers may leave out authorizationCode, which defaults to a single space, and address, which
 * defaults to null.
 */
@Serializable
data class SocialRegisterBodyDto(
    val userInformation: UserInformationDto,
    val identityToken: String,
    val authorizationCode: String = " ",
    val rawNonce: String,
    val address: Address? = null,
    val consents: RegisterConsentsDto,
) {
    /**
     * Only addressLine1, cityName, postalCode and stateCode are required; the second and third
     * address lines default to null.
     */
    @Serializable
    data class Address(
        val addressLine1: String,
        val addressLine2: String? = null,
        val addressLine3: String? = null,
        val cityName: String,
        val postalCode: String,
        val stateCode: String,
    )
}
