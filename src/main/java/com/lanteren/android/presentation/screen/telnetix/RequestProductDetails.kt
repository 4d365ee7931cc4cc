/*
 * Fills the article's product sections with fetched product details. SKUs from every product
 * section are deduplicated and sent in one request, and each product is then matched to its result
 * by SKU. On success the section list is rebuilt in place with the filled-in sections. On failure
 * every product section is removed. Both paths report to the monitor actions and then clear them.
 */
package com.lanteren.android.presentation.screen.telnetix

import com.lanteren.android.domain.monitoring.MonitorAction
import com.lanteren.android.domain.monitoring.telnetix.TelneTixMonitoring
import com.lanteren.android.presentation.screen.telnetix.models.ProductsArticleSectionUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

internal suspend fun TelneTixViewModelImpl.requestProductDetails(
    monitorAction: MonitorAction
) {
    // With no article or no sections, nothing is requested or reported.
    val productResults = articleState.value?.sections ?: return
    val requestedProducts = productResults.filterIsInstance<ProductsArticleSectionUiModel>()
        .filter { it.products != null }
        .flatMap { it.products!! }
        .map { it.sku }
        .distinct()

    // This runs before the empty check, so the SKU list is recorded even when no request follows.
    monitorAction.process(requestedProducts.joinToString(","), "sku")
    if (requestedProducts.isEmpty()) return
    runCatching {
        val details = getSkusProductsListUseCase.getProducts(requestedProducts.map { SkuIdUiModel.toSkuId(it) })
        // A product with no matching SKU in the response is dropped. A section whose products are
        // null, or that ends up with no products, is dropped entirely. Other sections pass through
        // unchanged.
        productResults.mapNotNull { section ->
            when (section) {
                is ProductsArticleSectionUiModel -> {
                    val products = section.products ?: return@mapNotNull null
                    section.copy(
                        products = products.mapNotNull mapNotNull@{ product ->
                            val shortDescription =
                                details.products.find { it.sku == SkuIdUiModel.toSkuId(product.sku) }
                                    ?: return@mapNotNull null
                            product.copy(
                                info = ProductsArticleSectionUiModel.ProductInfoUiModel(
                                    productId = shortDescription.id?.let { ProductIdUiModel(it.id) },
                                    name = shortDescription.name,
                                    price = shortDescription.price?.formattedValue,
                                    isInWishlist = isProductInWishlistUseCase.run(product.sku.id),
                                    isPersonalizationAvailable = shortDescription.isPersonalizationAvailable
                                )
                            )
                        }.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
                    )
                }

                else -> {
                    section
                }
            }
        }
    }.onSuccess { newProducts ->
        articleState.value?.sections?.clear()
        // This changes the existing section list in place instead of emitting a new article state.
        articleState.value?.sections?.addAll(newProducts)
        monitorAction.clear()
        fullOpenMonitorAction?.clear()
    }.onFailure { throwable ->
        articleState.value!!.sections?.removeAll { it is ProductsArticleSectionUiModel }
        // Because the product sections are removed first, the article shows no products after a
        // failed request.
        monitorAction.reportError(TelneTixMonitoring.Error.LoadImmersiveProducts(throwable))
        monitorAction.clear()
        fullOpenMonitorAction?.reportError(TelneTixMonitoring.Error.OpenTelneTixFull(throwable))
        fullOpenMonitorAction?.clear()
    }
}
