@file:JvmName("ReturnExchangeSkus")

package com.lanteren.android.presentation.screen.orders.components.exchange

import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeItemUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.model.domain.model.product.SkuId

/*
 * The item sku is a value class, which the Java click handlers of the flow cannot read; these give
 * them the tracked SkuIds and the raw sku.
 */

fun skuIdsOf(items: List<OrderReturnOrExchangeItemUiModel>): List<SkuId> =
    items.map { SkuIdUiModel.checkId(it.item.sku) }

/**
 * A missing item gives an empty list.
 */
fun skuIdsOf(item: OrderReturnOrExchangeItemUiModel?): List<SkuId> =
    listOfNotNull(item?.let { SkuIdUiModel.checkId(it.item.sku) })

/**
 * A missing item gives an empty string.
 */
fun skuOf(item: OrderReturnOrExchangeItemUiModel?): String = item?.item?.sku?.id.orEmpty()
