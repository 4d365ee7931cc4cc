/*
 * Serializable isLVPassEligible flag; it stays null when the key is missing.
 */
package com.lanteren.android.data.dto.pass

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LVPassEligibilityDto (
    @SerialName("isLVPassEligible")
    val isEligible: Boolean? = null
)
