/*
 * Decodes the infoTri title and image; imageUrl is read from the JSON key mobileImageUrl.
 */
package com.lanteren.android.data.dto.pdp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductAGECInfoTriDto(val title: String? = null, @SerialName(value = "mobileImageUrl") val imageUrl: String? = null)
