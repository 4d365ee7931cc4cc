/*
 * Capucine certificate data: artist, material, and the additional and core asset lists. Each field
 * is null when absent.
 */
package com.lanteren.android.data.dto.certificate

import com.lanteren.android.data.dto.common.AssetDto
import kotlinx.serialization.Serializable

@Serializable
data class CertificateCapucineDataDto(
    val artist: String? = null,
    val material: String? = null,
    val additionalAssets: List<AssetDto>? = null,
    val coreAssets: List<AssetDto>? = null,
)
