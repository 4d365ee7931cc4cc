package com.lanteren.android.presentation.screen.feed

import androidx.lifecycle.viewModelScope
import com.lanteren.foundation.model.domain.model.product.SkuId
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Collects the last viewed products and, while the last viewed section is enabled,
 * refreshes that section with their SKUs.
 */
private fun FeedViewModelImpl.listenToLastViewedProducts() {
    viewModelScope.launch {
        // collectLatest cancels an unfinished refresh when a newer list arrives, so only the
        // latest SKUs reach the section.
        lastViewedSkuListUseCase.lastViewedProductsFlow.collectLatest { products ->
            if (featureFlagsState.value.lastViewedProductSectionEnabled) {
                refreshLastViewedProducts(skuIds = products.map { SkuId(it.skuId) })
            }
        }
    }
}
