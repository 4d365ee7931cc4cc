/*
 * Serializable record pairing a campaign key with its feature flag names and a percentage.
 */
package com.lanteren.foundation.model.domain.model.config

import kotlinx.serialization.Serializable

@Serializable
data class AbTest(
    val campaignKey: String,
    val featureFlagList: List<String>,
    val percentage: Int
)
