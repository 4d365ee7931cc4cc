/*
 * Sealed set of store mode tracking values. Payload-free objects sit beside data classes that
 * carry a store id, an article identifier, or a nullable category name with an optional code.
 * Because the interface is sealed, consumers can match on it exhaustively with when.
 */
package com.lanteren.android.presentation.screen.storemode.models

sealed interface StoreModeTrackingUiModel {
    data object ExploreScreen: StoreModeTrackingUiModel
    data object CatalogScreen: StoreModeTrackingUiModel
    data object WelcomeScreen: StoreModeTrackingUiModel
    data object CloseScreen: StoreModeTrackingUiModel

    /**
     * Unlike the other screen entries, this one carries data: categoryName may be null, and
     * rmsCode defaults to null, so callers may pass only the name.
     */
    data class CatalogCategoryClickScreen(
        val categoryName: String?,
        val rmsCode: String? = null
    ): StoreModeTrackingUiModel

    data class ActivationClickedEvent(val storeId: String): StoreModeTrackingUiModel

    data class CloseClickedEvent(val storeId: String): StoreModeTrackingUiModel

    data class CancelExitClickedEvent(val storeId: String): StoreModeTrackingUiModel

    data class ConfirmExitClickedEvent(val storeId: String): StoreModeTrackingUiModel

    data object ExploreClickedEvent: StoreModeTrackingUiModel

    data object SearchClickedEvent: StoreModeTrackingUiModel

    /**
     * Levels 1 to 3 share this shape and differ only by type, so equality also needs the same
     * class.
     */
    data class CatalogLevel1ClickEvent(
        val categoryName: String?,
        val rmsCode: String? = null
    ): StoreModeTrackingUiModel

    data class CatalogLevel2ClickEvent(
        val categoryName: String?,
        val rmsCode: String? = null
    ): StoreModeTrackingUiModel

    data class CatalogLevel3ClickEvent(
        val categoryName: String?,
        val rmsCode: String? = null
    ): StoreModeTrackingUiModel

    data class ArticleClickedEvent(val articleIdentifier: String): StoreModeTrackingUiModel
}
