/*
 * Reacts to app-wide events on the cart screen: only a refresh event reloads the full cart, and
 * other events are ignored.
 */
package com.lanteren.android.presentation.screen.cart.components

import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.presentation.screen.cart.NativeCartViewModel

internal fun handleAppEvent(event: AppEvent, viewModel: NativeCartViewModel) {
    if (event is AppEvent.RefreshCartEvent) {
        viewModel.getCartFullWithMonitoring()
    }
}
