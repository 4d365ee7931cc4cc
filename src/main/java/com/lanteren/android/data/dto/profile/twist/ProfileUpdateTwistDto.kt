package com.lanteren.android.data.dto.profile.twist

import com.lanteren.android.data.dto.profile.PhoneNumberDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Partial profile update body. All fields are optional; null fields are
 * skipped unless defaults are encoded.
 */
@Serializable
data class ProfileUpdateTwistDto(
    val login: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val firstName2: String? = null,
    val lastName2: String? = null,
    val civilityCode: String? = null,
    val email: String? = null,
    val vatCode: String? = null,
    @SerialName("branchID") val branchId: String? = null,
    val phoneNumbers: List<PhoneNumberDto>? = null,
)
