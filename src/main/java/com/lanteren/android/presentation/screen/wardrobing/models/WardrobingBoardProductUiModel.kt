/*
 * A look asset on the board with its related SKUs; its width and height override the base ones
 * that ratioAsFloat reads.
 */
package com.lanteren.android.presentation.screen.wardrobing.models

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

data class WardrobingBoardProductUiModel(
    val type: WardrobingAssetTypeUiModel,
    val url: String,
    val name: String,
    val source: WardrobingAssetScopeUiModel,
    val relatedSkuList: List<SkuIdUiModel>,
    override val width: Int,
    override val height: Int
) : WardrobingBoardItemUiModel(width, height)
