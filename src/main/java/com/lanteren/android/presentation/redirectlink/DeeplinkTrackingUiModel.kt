/*
 * Closed set of deep-link tracking events, holding one stateless event for the orders shortcut.
 */
package com.lanteren.android.presentation.redirectlink

import androidx.compose.runtime.internal.StabilityInferred

sealed interface DeeplinkTrackingUiModel {
    @StabilityInferred(parameters = 1)
    data object OrdersShortcutEvent : DeeplinkTrackingUiModel
}
