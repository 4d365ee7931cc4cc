package com.lanteren.android.data.dto.profile

import com.lanteren.android.data.dto.profile.legacy.ContactabilityDto
import kotlinx.serialization.Serializable

/**
 * The user profile as the profile API returns it; every field may be absent.
 */
@Serializable
data class ProfileDto(
    val identifier: String? = null,
    val identifierType: String? = null,
    val login: String? = null,
    val firstName: String? = null,
    val firstName2: String? = null,
    val lastName: String? = null,
    val lastName2: String? = null,
    val email: String? = null,
    val vatCode: String? = null,
    val branchID: String? = null,
    val contactId: String? = null,
    val batchAuthKey: String? = null,
    val accountId: String? = null,
    val contactability: ContactabilityDto? = null,
    val phoneNumbers: List<PhoneNumberDto>? = null,
    val initials: String? = null,
    val civilityCode: String? = null,
)
