/*
 * Holds a private composable lambda that shows a highlighted OrderItem built from the first entry
 * of mockTransactionUiModel.items.
 */
package com.lanteren.android.presentation.screen.orders.components.list

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.orders.models.mockTransactionUiModel

private val orderItemLambda = @Composable {
    OrderItem(
        orderItem = mockTransactionUiModel.items.first(),
        highlighted = true,
    )
}
