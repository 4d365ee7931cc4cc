/*
 * Holds one wardrobing: name, owner, store details, active flag, its product and board-item lists,
 * and nullable sharing data.
 */
package com.lanteren.foundation.model.domain.model.wardrobing

data class Wardrobing(
    val id: String,
    val createdDate: String,
    val name: String,
    val ownerName: String,
    val storeId: String,
    val storeImgUrl: String,
    val storeName: String,
    val isActive: Boolean,
    val productList: List<WardrobingProduct>,
    val assetList: List<WardrobingBoardItem>,
    val sharing: WardrobingSharing?
)
