/*
 * Three ways a feed card can lay out its asset; Simple cards use FULL_WIDTH unless told otherwise.
 */
package com.lanteren.android.presentation.screen.feed.models.uimodels

enum class AssetLayoutUiModel {
    FULL_WIDTH,
    MARIELOUISE_CENTERED,
    MARIELOUISE_LEFT
}
