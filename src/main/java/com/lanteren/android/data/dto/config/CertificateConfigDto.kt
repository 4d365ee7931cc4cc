/*
 * URL config. The JSON names baseApiUrl and diamondsWebviewUrl map to the unformatted properties,
 * and absent fields default to null.
 */
package com.lanteren.android.data.dto.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

	@Serializable
	data class CertificateConfigDto(
		@SerialName("baseApiUrl")
		val unformattedBaseApiUrl: String? = null,
		val baseScanUrl: String? = null,
		@SerialName("diamondsWebviewUrl")
		val unformattedDiamondsWebViewBaseUrl: String? = null
	)
