/*
 * Describes the catalog's analytics payloads for three category levels as one closed set, so a
 * handler can match them exhaustively with a when expression. Each level has one screen-view case
 * plus click and scroll or swipe events, and the deeper cases carry the parent category's name.
 */
package com.lanteren.android.presentation.screen.catalog.models

sealed class CatalogTrackingUiModel {

    // L1 Screen
    data object CatalogL1Screen : CatalogTrackingUiModel()
    data class OnCategoryL1ClickEvent(
        val categoryL1Name: String,
        val tag: String?
    ) : CatalogTrackingUiModel()
    data class OnCategoryL1ScrollEvent(
        val percentage: Int,
    ) : CatalogTrackingUiModel()

    // L2 Screen
    data class CatalogL2Screen(
        val categoryL1Id: String,
        val categoryL1Name: String
    ) : CatalogTrackingUiModel()
    data class OnCategoryL2ClickEvent(
        val categoryL1Name: String,
        val categoryL2Name: String,
        val categoryL2Id: String,
    ) : CatalogTrackingUiModel()
    /**
     * Unlike OnCategoryL2ClickEvent, carries only the L1 name, with no L2 name or id.
     */
    data class OnCategoryL2CardClickEvent(
        val categoryL1Name: String
    ) : CatalogTrackingUiModel()
    data class OnCategoryL2ScrollEvent(
        val categoryL1Name: String,
        val percentage: Int,
    ) : CatalogTrackingUiModel()

    // L3 Screen
    data class CatalogL3Screen(
        val categoryL2Id: String,
        val categoryL2Name: String
    ) : CatalogTrackingUiModel()
    data class OnCategoryL3ClickEvent(
        val categoryL2Name: String,
        val categoryL3Name: String,
        val categoryL3Id: String,
        val hasImage: Boolean,
    ) : CatalogTrackingUiModel()
    /**
     * This level reports a swipe, not a scroll, and pairs the parent name with a percentage whose
     * range nothing here enforces.
     */
    data class OnCategoryL3SwipeEvent(
        val categoryL2Name: String,
        val percentage: Int,
    ) : CatalogTrackingUiModel()
}
