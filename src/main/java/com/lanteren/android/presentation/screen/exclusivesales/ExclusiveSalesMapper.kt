package com.lanteren.android.presentation.screen.exclusivesales

import com.lanteren.android.presentation.screen.exclusivesales.models.ExclusiveSalesCategoryUiModel
import com.lanteren.foundation.model.domain.model.exclusivesales.ExclusiveSalesCategoryLinks

/** An exclusive-sales category link as the screen shows it, field for field. */
internal fun ExclusiveSalesCategoryLinks.toUIModel() = ExclusiveSalesCategoryUiModel(
    dimId = dimId,
    imageUrl = imageUrl,
    offerDisplayName = offerDisplayName,
    offerDescription = offerDescription,
    largeImageUrl = largeImageUrl,
    offerId = offerId,
)
