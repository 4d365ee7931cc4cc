/*
 * Passes each emission of the recommended source to applyRecommendedSkus; collectLatest cancels an
 * unfinished apply when a newer list arrives.
 */
package com.lanteren.android.presentation.screen.sydavia

import kotlinx.coroutines.flow.collectLatest

internal suspend inline fun SydaViaViewModelImpl.listenToRecommendedForYouProducts() {
    recommendedSourceUseCase.source
        .collectLatest { products ->
            applyRecommendedSkus(products)
        }
}
