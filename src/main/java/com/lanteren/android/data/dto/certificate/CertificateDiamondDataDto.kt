/*
 * Decodable diamond certificate data in which every field has a default, so absent JSON keys yield
 * null or an empty stone list.
 */
package com.lanteren.android.data.dto.certificate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Stones are read from the JSON key "stones" into stoneList.
 */
@Serializable
data class CertificateDiamondDataDto(
    val carat: Double? = null,
    val color: String? = null,
    val clarity: String? = null,
    val detailURL: String? = null,
    val engravingIdentifier: String? = null,
    val sku: String? = null,
    @SerialName("stones") val stoneList: List<CertificateDiamondStoneDto> = emptyList()
)
