/*
 * A diamond stone reference by two identifiers. Both may be absent.
 */
package com.lanteren.android.data.dto.certificate

import kotlinx.serialization.Serializable

@Serializable
data class CertificateDiamondStoneDto(
    val identifier: String? = null,
    val detailIdentifier: String? = null,
)
