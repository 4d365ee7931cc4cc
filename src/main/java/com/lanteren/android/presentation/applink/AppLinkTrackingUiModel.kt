/*
 * Defines the analytics occurrences of the app-link locale swap: one screen view and three click
 * events, each a singleton.
 */
package com.lanteren.android.presentation.applink

sealed interface AppLinkTrackingUiModel {
    data object SwapLocaleScreen : AppLinkTrackingUiModel
    data object ChangeLocationClickedEvent : AppLinkTrackingUiModel
    data object SkipChangeLocationClickedEvent : AppLinkTrackingUiModel
    data object CloseSwapLocaleClickedEvent : AppLinkTrackingUiModel
}
