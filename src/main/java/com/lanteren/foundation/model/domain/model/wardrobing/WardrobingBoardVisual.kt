/*
 * Board item for a picture or video with no related SKUs, otherwise matching
 * WardrobingBoardProduct.
 */
package com.lanteren.foundation.model.domain.model.wardrobing

data class WardrobingBoardVisual(
    val type: WardrobingAssetType,
    val url: String,
    val name: String,
    val source: WardrobingAssetScope,
    override val width: Int,
    override val height: Int
): WardrobingBoardItem(width, height)
