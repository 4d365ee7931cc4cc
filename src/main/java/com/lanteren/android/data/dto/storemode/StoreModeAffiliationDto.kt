/*
 * Serializable payload holding only the rmsCode of a store-mode affiliation.
 */
package com.lanteren.android.data.dto.storemode

import kotlinx.serialization.Serializable

@Serializable
data class StoreModeAffiliationDto(
    val rmsCode: String,
)
