/*
 * Board item linking a picture or video to the SKUs it relates to.
 */
package com.lanteren.foundation.model.domain.model.wardrobing

import com.lanteren.foundation.model.domain.model.product.SkuId

data class WardrobingBoardProduct(
    val type: WardrobingAssetType,
    val url: String,
    val name: String,
    val source: WardrobingAssetScope,
    val relatedSkuList: List<SkuId>,
    override val width: Int,
    override val height: Int
): WardrobingBoardItem(width, height)
