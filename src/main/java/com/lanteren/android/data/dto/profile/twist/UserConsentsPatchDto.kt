/*
 * Serializable patch body pairing optional kisa and marketing consent changes, each defaulting to
 * null.
 */
package com.lanteren.android.data.dto.profile.twist

import kotlinx.serialization.Serializable

@Serializable
data class UserConsentsPatchDto(
    val kisa: KisaConsentsPatchDto? = null,
    val marketing: MarketingConsentsPatchDto? = null,
)
