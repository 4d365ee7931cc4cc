/*
 * Serializable user id and token pair; missing fields decode as empty strings.
 */
package com.lanteren.android.data.dto.profile.legacy

import kotlinx.serialization.Serializable

@Serializable
data class DeleteAccountDto(
    val salesForceUserId: String? = "",
    val token: String? = "",
)
