/*
 * Represents the state of a variations response for the orders screen: a loaded category result,
 * loading, skipped, or an error with a message.
 */
package com.lanteren.android.presentation.screen.orders.models

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel

/**
 * Because the interface is sealed, a when over it can cover all four cases without an else branch.
 */
sealed interface VariationsResponseUiModel {

    data class Result(
        val categories: ProductExchangeCategoryUiModel
    ) : VariationsResponseUiModel

    data object Loading : VariationsResponseUiModel

    data object Skip : VariationsResponseUiModel

    data class Error(
        val message: StringResourceUiModel
    ) : VariationsResponseUiModel
}
