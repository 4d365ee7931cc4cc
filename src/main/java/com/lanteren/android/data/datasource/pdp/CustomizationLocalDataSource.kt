/*
 * Keeps an in-memory list of SKU-to-customization pairs in a state flow, so collectors of cache
 * see each change. Writers replace the list atomically through update, and only set adds pairs, so
 * each SKU has at most one pair. Readers take the latest value.
 */
package com.lanteren.android.data.datasource.pdp

import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.model.domain.model.product.universal.CustomizationId
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

@Singleton
class CustomizationLocalDataSource @Inject constructor() {

    private val mutableCache: MutableStateFlow<List<Pair<SkuId, CustomizationId>>> =
        MutableStateFlow(emptyList())
    val cache: StateFlow<List<Pair<SkuId, CustomizationId>>> = mutableCache

    fun removeByProductSku(productSku: String): Result<Unit> = runCatching {
        mutableCache.update { pairs -> pairs.filterNot { it.first.id == productSku } }
    }

    /** Replaces the customization kept for the SKU. */
    fun set(productSku: String, customizationId: CustomizationId): Result<Unit> = runCatching {
        // Any pair for the SKU is dropped before appending, so setting "A" twice leaves one pair,
        // holding the newer customization, at the end of the list.
        mutableCache.update { pairs ->
            pairs.filterNot { it.first.id == productSku } + (SkuId(productSku) to customizationId)
        }
    }

    fun get(sku: String): CustomizationId? = mutableCache.value.firstOrNull { it.first.id == sku }?.second
}
