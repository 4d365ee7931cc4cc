/*
 * Holds a repair status with short and long text; missing fields decode as null.
 */
package com.lanteren.android.data.dto.repair

import kotlinx.serialization.Serializable

@Serializable
data class RepairStatusTranslationDto(
    val id: RepairStatusDto? = null,
    val status: String? = null,
    val statusLong: String? = null,
)
