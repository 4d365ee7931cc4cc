/*
 * Holds one decoded category offer link; the mapper turns it into a domain link only when its url
 * is present.
 */
package com.lanteren.android.data.dto.exclusivesales

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent keys still decode; the "smallImageUrl" key fills
 * imageUrl.
 */
@Serializable
data class ExclusiveSalesCategoryLinksDto(
    @SerialName("smallImageUrl") val imageUrl: String? = null,
    val offerDisplayName: String? = null,
    val url: String? = null,
    val offerDescription: String? = null,
    val largeImageUrl: String? = null,
    val offerId: String? = null,
)
