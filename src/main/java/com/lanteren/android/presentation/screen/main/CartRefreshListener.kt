/*
 * Keeps the cart count in step with app events: a cart refresh event either sets the count it
 * carries or asks for the cart size again, and does nothing while the cart count flag is off.
 */
package com.lanteren.android.presentation.screen.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.lanteren.android.core.events.AppEvent
import kotlinx.coroutines.flow.collectLatest

internal class CartRefreshListener(
    private val activity: MainActivity,
) {
    suspend fun listen() {
        // Collecting from CREATED rather than STARTED keeps cart refresh events handled while the
        // activity is stopped in the background.
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            activity.eventSender.events.collectLatest { appEvent ->
                if (appEvent is AppEvent.RefreshCartCountEvent) {
                    if (activity.requireViewModel().viewState.value.mainActivityFeatureFlags.isCartCountEnabled) {
                        // Without a count in the event, the cart size is requested again
                        appEvent.count?.let { count ->
                            activity.requireViewModel().updateCartCount(count)
                        } ?: activity.requireViewModel().getCartSize()
                    }
                }
            }
        }
    }
}
