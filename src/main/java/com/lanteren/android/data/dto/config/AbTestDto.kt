/*
 * A/B test entry. The JSON names key and flags map to renamed properties, and all fields are
 * nullable.
 */
package com.lanteren.android.data.dto.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

	@Serializable
	data class AbTestDto(
		@SerialName("key")
		val campaignKey: String?,
		@SerialName("flags")
		val featureFlagList: List<String>?,
		val percentage: Int?,
	)
