/*
 * Holds one wardrobing recommendation as the UI shows it: identity, creation date, owner, store
 * details, an active flag, products, board assets and optional sharing data.
 */
package com.lanteren.android.presentation.screen.wardrobing.models

import com.lanteren.android.presentation.screen.wardrobing.detail.model.WardrobingProductUiModel

data class WardrobingUiModel(
    val id: String,
    val createdDate: String,
    val name: String,
    val ownerName: String,
    val storeId: String,
    val storeImgUrl: String,
    val storeName: String,
    val isActive: Boolean,
    val productList: List<WardrobingProductUiModel>,
    val assetList: List<WardrobingBoardItemUiModel>,
    val sharing: WardrobingSharingUiModel?,
)
