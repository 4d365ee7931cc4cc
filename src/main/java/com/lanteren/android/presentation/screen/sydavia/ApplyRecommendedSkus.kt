/*
 * Replaces the recommended SKUs with the ids of the first four products, in order; shorter or
 * empty lists are kept whole.
 */
package com.lanteren.android.presentation.screen.sydavia

import com.lanteren.foundation.model.domain.model.product.LastViewedProduct
import kotlinx.coroutines.flow.update

internal suspend inline fun SydaViaViewModelImpl.applyRecommendedSkus(products: List<LastViewedProduct>) {
    recommendedSkus.update {
        products.take(4).map { lastViewed -> lastViewed.skuId }
    }
}
