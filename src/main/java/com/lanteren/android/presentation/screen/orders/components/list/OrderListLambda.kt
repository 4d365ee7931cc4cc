/*
 * Holds a private composable lambda that renders OrderList from mockOrders with every boolean flag
 * set to true.
 */
package com.lanteren.android.presentation.screen.orders.components.list

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.orders.models.mockOrders

private val orderListLambda = @Composable {
    // The !! throws NullPointerException if mockOrders.orders is null.
    val orders = mockOrders.orders!!
    OrderList(
        orders = orders,
        isLoadingMore = true,
        isReachedBottom = true,
        isOrderRepurchasable = true,
        onOrderTap = { _, _, _ -> },
    )
}
