/*
 * Serializable carrier of a user's identity details; the secondary names, birth date and mobile
 * phone may be null.
 */
package com.lanteren.android.data.dto.authentication.common

import com.lanteren.android.data.dto.profile.PhoneNumberDto
import kotlinx.serialization.Serializable

@Serializable
data class UserInformationDto(
    val civility: String,
    val firstName: String,
    val lastName: String,
    val firstName2: String?,
    val lastName2: String?,
    val countryCode: String,
    val birthDate: String?,
    val mobilePhone: PhoneNumberDto?
)
