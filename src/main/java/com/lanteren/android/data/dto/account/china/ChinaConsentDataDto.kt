/*
 * Serializable record of an optional user id and phone, each null when absent from input.
 */
package com.lanteren.android.data.dto.account.china

import kotlinx.serialization.Serializable

@Serializable
data class ChinaConsentDataDto(
    val userAtgId: String? = null,
    val phone: String? = null,
)
