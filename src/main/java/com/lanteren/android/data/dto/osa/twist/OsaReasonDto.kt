/*
 * Serializable id-description pair; decoding fails when either required field is missing.
 */
package com.lanteren.android.data.dto.osa.twist

import kotlinx.serialization.Serializable

@Serializable
data class OsaReasonDto(
    val id: String,
    val description: String
)
