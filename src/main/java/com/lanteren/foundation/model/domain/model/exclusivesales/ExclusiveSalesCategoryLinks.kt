/*
 * Holds one category link's data; only dimId is required, and all other fields are nullable.
 */
package com.lanteren.foundation.model.domain.model.exclusivesales

data class ExclusiveSalesCategoryLinks(
    val dimId: String,
    val imageUrl: String?,
    val offerDisplayName: String?,
    val offerDescription: String?,
    val largeImageUrl: String?,
    val offerId: String?
)
