/*
 * Pairs a transaction item with its mapped size guide, carrying a successful size guide fetch into
 * the bottom sheet state.
 */
package com.lanteren.android.presentation.screen.orders.viewmodels

import com.lanteren.android.presentation.screen.orders.models.TransactionItemUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SizeGuideUiModel

data class SizeGuideResponseUiModel(
    val item: TransactionItemUiModel,
    val sizeGuide: SizeGuideUiModel
)
