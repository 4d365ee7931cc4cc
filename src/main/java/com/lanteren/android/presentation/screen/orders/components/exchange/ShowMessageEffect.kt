/*
 * A suspending effect block that, each time it runs, passes the message captured at construction
 * to the view model's showMessage.
 */
package com.lanteren.android.presentation.screen.orders.components.exchange

import com.lanteren.android.presentation.screen.orders.viewmodels.OrderReturnOrExchangeViewModel
import kotlinx.coroutines.CoroutineScope

internal class ShowMessageEffect(
    private val model: OrderReturnOrExchangeViewModel,
    private val message: String
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.showMessage(message)
    }
}
