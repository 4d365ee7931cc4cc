package com.lanteren.android.data.dto.exclusivesales.mapper

import com.lanteren.android.data.dto.exclusivesales.ExclusiveSalesAvailableDto
import com.lanteren.android.data.dto.exclusivesales.ExclusiveSalesCategoryLinksDto
import com.lanteren.foundation.model.domain.model.exclusivesales.ExclusiveSalesCategoryLinks
import com.lanteren.foundation.model.domain.model.exclusivesales.ExclusiveSalesUserInfo

/**
 * A null categoryLinksList stays null rather than becoming empty; links without a url are removed,
 * so the result may be empty.
 */
internal fun ExclusiveSalesAvailableDto.toExclusiveSalesUserInfo() = ExclusiveSalesUserInfo(
    categoryLinks = categoryLinksList?.mapNotNull { it.toExclusiveSalesCategoryLink() },
)

// Links without a url are dropped; the category id is taken from the url's path segment minus its "N-" prefix.
internal fun ExclusiveSalesCategoryLinksDto.toExclusiveSalesCategoryLink() = url?.let {
    // Only text before the first "/" counts: "N-123/bags" gives "123", but a leading slash
    // ("/N-123") gives "".
    ExclusiveSalesCategoryLinks(
        dimId = url.split("/").first().removePrefix("N-"),
        imageUrl = imageUrl,
        offerDisplayName = offerDisplayName,
        offerDescription = offerDescription,
        largeImageUrl = largeImageUrl,
        offerId = offerId,
    )
}
