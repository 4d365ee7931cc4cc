package util

import com.lanteren.foundation.model.domain.model.product.SkuId

/**
 * The one SKU as a list, for calls that take SKU lists.
 */
fun SkuId.singleSkuList(): List<SkuId> = listOf(this)
