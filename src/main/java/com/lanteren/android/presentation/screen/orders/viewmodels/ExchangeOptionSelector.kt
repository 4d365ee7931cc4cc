/*
 * Writes a chosen category option at a given depth of the selection path. Earlier options are
 * kept, the new one is appended and any deeper ones are dropped.
 */
package com.lanteren.android.presentation.screen.orders.viewmodels

import com.lanteren.android.presentation.screen.orders.models.CategoryOptionUiModel
import kotlinx.coroutines.flow.update

internal class ExchangeOptionSelector(
    private val viewModel: OrderReturnOrExchangeViewModelImpl,
    private val index: Int,
    private val selectedOption: CategoryOptionUiModel,
) {
    fun select() {
        viewModel.selectedReturnItems.update { currentItems ->
            buildList {
                // For index 1 and current [A, B, C], the result is [A, option]. An index past the
                // list end keeps every current item.
                addAll(currentItems.take(n = index))
                add(element = selectedOption)
            }
        }
    }
}
