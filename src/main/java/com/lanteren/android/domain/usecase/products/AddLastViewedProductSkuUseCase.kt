/*
 * Records a product view at the front of the last-viewed list. When the four newest views share
 * one category and none of them is already recommended, it makes those four the recommended
 * source. run copies the repository's current list, and updateLastViewedProductList mutates and
 * saves that copy. updateRecommendedSource then reads the same mutated copy, so the second step
 * must follow the first.
 */
package com.lanteren.android.domain.usecase.products

import com.lanteren.android.domain.repository.LastViewedProductRepository
import com.lanteren.android.domain.repository.RecommendedSourceRepository
import com.lanteren.foundation.model.domain.model.product.LastViewedProduct
import com.lanteren.foundation.model.domain.model.product.SkuId
import java.time.LocalDateTime
import javax.inject.Inject

class AddLastViewedProductSkuUseCase @Inject constructor(
    private val lastViewedProductRepository: LastViewedProductRepository,
    private val recommendedSourceRepository: RecommendedSourceRepository,
) {

    /**
     * Add a new product into the list with its associated data.
     * This function will add the sku and normalizedSkuId to the last product list.
     *
     * @param skuId -> mandatory product
     * @param normalizedSkuId -> mandatory product
     * @param categoryId -> mandatory product
     *
     */
    suspend fun run(skuId: SkuId, normalizedSkuId: String, categoryId: String) {
        val dateTime = LocalDateTime.now()
        // Edits go to a new ArrayList, not to the list the repository holds.
        val currentList = ArrayList(lastViewedProductRepository.getLastViewedProducts().value)

        updateLastViewedProductList(
            lastViewedProducts = currentList,
            skuId = skuId,
            normalizedSkuId = normalizedSkuId,
            dateTime = dateTime,
            categoryId = categoryId,
        )
        // Gets the list already updated above, so the new view counts among the four newest.
        updateRecommendedSource(currentList)
    }

    private suspend fun updateLastViewedProductList(
        lastViewedProducts: ArrayList<LastViewedProduct>,
        skuId: SkuId,
        normalizedSkuId: String,
        dateTime: LocalDateTime,
        categoryId: String,
    ) {
        val lastViewedProduct =
            LastViewedProduct(skuId, normalizedSkuId, dateTime, categoryId)
        // The new entry always goes to index 0. A match on skuId, then one on normalizedSkuId,
        // removes the old entries first, so a list of at most ten stays at most ten.
        when {
            lastViewedProducts.any { product -> product.skuId == skuId } -> {
                lastViewedProducts.removeIf { product -> product.skuId == skuId }
                lastViewedProducts.add(0, lastViewedProduct)
            }
            lastViewedProducts.any { product -> product.identifier == normalizedSkuId } -> {
                lastViewedProducts.removeIf { product ->
                    product.identifier == normalizedSkuId
                }
                lastViewedProducts.add(0, lastViewedProduct)
            }
            // Only a full list drops its oldest entry: with ten items, the last one goes and the
            // new one takes index 0.
            lastViewedProducts.size == MAX_PRODUCTS -> {
                lastViewedProducts.remove(lastViewedProducts[lastViewedProducts.size - 1])
                lastViewedProducts.add(0, lastViewedProduct)
            }
            else -> lastViewedProducts.add(0, lastViewedProduct)
        }
        lastViewedProductRepository.saveLastViewedProducts(lastViewedProducts)
    }

    private suspend fun updateRecommendedSource(products: List<LastViewedProduct>) {
        // For example, if the newest views A, B, C and D are all in category c1 and none of their
        // skuIds is in the recommended source, the four replace it; if B is already there, nothing
        // changes.
        if (lastFourSameCategory(products)?.all { product ->
                recommendedSourceRepository.recommendedSource.value
                    .none { productModel ->
                        productModel.skuId == product.skuId
                    }
            } == true) {
            lastFourSameCategory(products)?.let {
                recommendedSourceRepository.setRecommendedSource(it)
            }
        }
    }

    private fun lastFourSameCategory(
        products: List<LastViewedProduct>,
    ): List<LastViewedProduct>? {
        // Fewer than four views means no candidate.
        if (products.size < MINIMUM_SIZE) return null
        val lastFourProducts = products.take(MINIMUM_SIZE)
        val categoryId = lastFourProducts.getOrNull(0)?.categoryId ?: return null
        return if (lastFourProducts.all { product -> product.categoryId == categoryId }) {
            lastFourProducts
        } else {
            null
        }
    }

    private companion object Constant {
        /**
         * Cap on stored views.
         */
        const val MAX_PRODUCTS = 10
        const val MINIMUM_SIZE = 4
    }
}
