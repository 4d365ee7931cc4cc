package com.lanteren.android.data.dto.exclusivesales

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The exclusive sales open to the user, as links to their categories.
 */
@Serializable
data class ExclusiveSalesAvailableDto(
    @SerialName("categoryLinks") val categoryLinksList: List<ExclusiveSalesCategoryLinksDto>? = null,
)
