/*
 * Emits the lazy-list rows for two steps of an order return or exchange flow from one shared view
 * state. The variant step wraps optional category rows between a header, a size-guide row and
 * spacers; the reason step lists one row per returnable item, with an optional disclaimer row.
 * Both only add items to the receiving scope and pass user events straight through as callbacks.
 */
package com.lanteren.android.presentation.screen.orders.components.exchange

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import com.lanteren.android.presentation.screen.orders.models.CategoryOptionUiModel
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeItemUiModel
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeViewState
import com.lanteren.android.presentation.screen.orders.models.ProductExchangeCategoryUiModel
import com.lanteren.android.presentation.screen.orders.models.VariationsResponseUiModel

/**
 * Renders the full exchange/return screen content inside a [LazyColumn] scope, delegating each
 * section to its dedicated item function. Also provides a secondary inner [LazyListScope] extension
 * for the return-reason step.
 */
internal fun LazyListScope.OrderReturnExchangeLazyContent(
    viewState: OrderReturnOrExchangeViewState,
    onBack: () -> Unit,
    onOptionSelected: (OrderReturnOrExchangeItemUiModel, ProductExchangeCategoryUiModel, CategoryOptionUiModel) -> Unit,
    onSizeGuideClick: (selectedCategory: ProductExchangeCategoryUiModel) -> Unit,
) {
    item { OrderExchangeVariantSelectionScreenSpacer() }

    item { OrderExchangeVariantSelectionScreenHeader(viewState) }

    // Binding variations to a local lets the Result branch be smart-cast so its categories can be
    // read; every other variations state adds no rows, leaving the header and size-guide rows
    // around an empty middle.
    when (val variations = viewState.variations) {
        is VariationsResponseUiModel.Result -> {
            val categories = variations.categories
            // Category items are only added when the result carries categories; the rest of the list is still shown.
            if (categories != null) {
                val selectedVariants = viewState.selectedVariants
                // The current selections and both callbacks go through unchanged, so per-category
                // size-guide clicks arrive with the category they came from.
                dynamicProductExchangeCategoryItems(categories, selectedVariants, onOptionSelected, onSizeGuideClick)
            }
        }

        else -> Unit
    }

    // This row is given onBack rather than onSizeGuideClick.
    item { OrderExchangeVariantSelectionSizeGuide(onBack = onBack) }

    item { OrderExchangeVariantSelectionScreenSpacer() }
}

internal fun LazyListScope.OrderReturnOrExchangeReasonContent(
    viewState: OrderReturnOrExchangeViewState,
    onBack: () -> Unit,
    onOptionSelected: (OrderReturnOrExchangeItemUiModel, CategoryOptionUiModel) -> Unit,
    onSizeGuideClick: (OrderReturnOrExchangeItemUiModel, ProductExchangeCategoryUiModel) -> Unit,
) {

    item { OrderReturnOrExchangeReasonHeader(viewState, onBack) }

    val returnableItems = viewState.returnableItems
    // Rows are keyed by list position, so if returnableItems is reordered or shrinks, Compose
    // matches remembered row state by index rather than by item.
    itemsIndexed(
        items = returnableItems,
        key = { index, _ -> index },
    ) { _, item ->
        ReturnableItemContent(item, viewState, onOptionSelected, onSizeGuideClick)
    }

    if (viewState.returnDisclaimer == null) {
        item { OrderReturnDisclaimerHeader(onBack) }
    }
}
