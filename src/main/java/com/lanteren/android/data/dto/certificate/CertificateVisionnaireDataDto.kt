/*
 * Holds certificate data for kotlinx.serialization, with every property nullable and defaulting to
 * null, so input that omits a key still decodes.
 */
package com.lanteren.android.data.dto.certificate

import com.lanteren.android.data.dto.linktype.ValmeFenDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serialized key "id" fills cxid, while each other property is read and written under its own
 * name.
 */
@Serializable
data class CertificateVisionnaireDataDto(
    @SerialName("id")
    val cxid: String? = null,
    val currentOwnerId: String? = null,
    val journeyLink: ValmeFenDto? = null,
    val purchaseDate: String? = null,
    val purchaseStore: String? = null,
    val formattedDimensionValue: String? = null,
    val productionDate: String? = null,
    val productionSite: String? = null,
    val material: String? = null,
    val metallicPart: String? = null
)
