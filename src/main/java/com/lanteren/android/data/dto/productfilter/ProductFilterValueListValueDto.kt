/*
 * Decoded form of one product filter list value, where every field defaults to null when absent.
 */
package com.lanteren.android.data.dto.productfilter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key imageUrl is decoded into the url property.
 */
@Serializable
data class ProductFilterValueListValueDto(
    val label: String? = null,
    @SerialName("imageUrl")
    val url: String? = null,
    val id: String? = null,
    val reset: Boolean? = null,
    val groupName: String? = null
)
