/*
 * Defines a closed set of tracking values for four web view variants (engraving, hotstamping,
 * monogram and perfume engraving), each with one screen value and four events: confirm, bottom
 * sheet open, bottom sheet confirm and bottom sheet cancel.
 */
package com.lanteren.android.presentation.screen.webview

/**
 * Being sealed, a when expression over these values with no else branch must list every object, so
 * adding a variant or event surfaces each place to update.
 */
sealed interface WebViewTrackingUiModel {
    /**
     * Data objects compare equal by type and print their own name.
     */
    data object EngravingWebViewScreen : WebViewTrackingUiModel

    data object HotstampingWebViewScreen : WebViewTrackingUiModel

    data object MyMonogramWebViewScreen : WebViewTrackingUiModel

    data object PerfumeEngravingWebViewScreen : WebViewTrackingUiModel

    /**
     * These confirm events are separate from the bottom sheet confirm events further down.
     */
    data object OnEngravingWebViewConfirmEvent : WebViewTrackingUiModel

    data object OnHotstampingWebViewConfirmEvent : WebViewTrackingUiModel

    data object OnMyMonogramWebViewConfirmEvent : WebViewTrackingUiModel

    data object OnPerfumeEngravingWebViewConfirmEvent : WebViewTrackingUiModel

    data object OnEngravingWebViewBottomSheetOpenEvent : WebViewTrackingUiModel

    data object OnHotstampingWebViewBottomSheetOpenEvent : WebViewTrackingUiModel

    data object OnMyMonogramWebViewBottomSheetOpenEvent : WebViewTrackingUiModel

    data object OnPerfumeEngravingWebViewBottomSheetOpenEvent : WebViewTrackingUiModel

    data object OnEngravingWebViewBottomSheetConfirmEvent : WebViewTrackingUiModel

    data object OnHotstampingWebViewBottomSheetConfirmEvent : WebViewTrackingUiModel

    data object OnMyMonogramWebViewBottomSheetConfirmEvent : WebViewTrackingUiModel

    data object OnPerfumeEngravingWebViewBottomSheetConfirmEvent : WebViewTrackingUiModel

    data object OnEngravingWebViewBottomSheetCancelEvent : WebViewTrackingUiModel

    data object OnHotstampingWebViewBottomSheetCancelEvent : WebViewTrackingUiModel

    data object OnMyMonogramWebViewBottomSheetCancelEvent : WebViewTrackingUiModel

    data object OnPerfumeEngravingWebViewBottomSheetCancelEvent : WebViewTrackingUiModel
}
