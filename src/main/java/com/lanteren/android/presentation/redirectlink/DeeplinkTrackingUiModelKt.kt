package com.lanteren.android.presentation.redirectlink

import com.lanteren.foundation.model.domain.model.analytics.Hit

/**
 * Hits of the deep links opened from the app's launcher shortcuts.
 */
fun DeeplinkTrackingUiModel.toHit(): Hit {
    return when (this) {
        DeeplinkTrackingUiModel.OrdersShortcutEvent -> Hit.EventHit.DefaultEventHit(
            eventScreen = "app_shortcut",
            eventCategory = "app_shortcut",
            eventAction = "click",
            eventLabel = "my_orders",
        )
    }
}
