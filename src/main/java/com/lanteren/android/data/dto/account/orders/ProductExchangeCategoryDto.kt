/*
 * Decodes one exchange category: its type, availability, an optional size guide identifier and the
 * options it offers.
 */
package com.lanteren.android.data.dto.account.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductExchangeCategoryDto(
    @SerialName("id")
    val id: String,
    @SerialName("title")
    val title: String,
    @SerialName("type")
    val type: CategoryTypeDto,
    val isAvailable: Boolean,
    @SerialName("sizeGuideIdentifier")
    val sizeGuideIdentifier: String? = null,
    @SerialName("options")
    val options: List<CategoryOptionDto>,
)
