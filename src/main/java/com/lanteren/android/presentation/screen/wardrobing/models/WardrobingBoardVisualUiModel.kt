/*
 * A board visual like the product model but without related SKUs; ratioAsFloat reads its
 * overridden dimensions.
 */
package com.lanteren.android.presentation.screen.wardrobing.models

data class WardrobingBoardVisualUiModel(
    val type: WardrobingAssetTypeUiModel,
    val url: String,
    val name: String,
    val source: WardrobingAssetScopeUiModel,
    override val width: Int,
    override val height: Int
) : WardrobingBoardItemUiModel(width, height)
