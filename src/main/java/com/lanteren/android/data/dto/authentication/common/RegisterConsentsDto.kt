/*
 * Bundles a required privacy-policy flag with optional KISA and marketing consent objects into one
 * serializable value.
 */
package com.lanteren.android.data.dto.authentication.common

import com.lanteren.android.data.dto.profile.twist.KisaConsentsDto
import com.lanteren.android.data.dto.profile.twist.MarketingConsentsDto
import kotlinx.serialization.Serializable

/**
 * Callers must pass all three arguments because none has a default, although kisa and marketing
 * may be null.
 */
@Serializable
data class RegisterConsentsDto(
    val privacyPolicy: Boolean,
    val kisa: KisaConsentsDto?,
    val marketing: MarketingConsentsDto?,
)
