/*
 * Converts wardrobing transfer objects into domain models, so callers never see nulls in strings
 * or lists: missing text becomes an empty string, missing lists become empty lists and missing
 * sizes become 0. toWardrobing is the entry point. It maps the products directly and sorts each
 * asset into a product-linked or a plain visual board item. It keeps only the first sharing, whose
 * interactions go through toInteraction. The created date loses every "Z" character before it is
 * stored.
 */
package com.lanteren.android.data.dto.wardrobing.mapper

import com.lanteren.android.data.dto.wardrobing.InteractionDto
import com.lanteren.android.data.dto.wardrobing.RecipientKeyDto
import com.lanteren.android.data.dto.wardrobing.RecipientTypeDto
import com.lanteren.android.data.dto.wardrobing.InteractionTypeDto
import com.lanteren.android.data.dto.wardrobing.WardrobingAssetScopeDto
import com.lanteren.android.data.dto.wardrobing.WardrobingAssetTypeDto
import com.lanteren.android.data.dto.wardrobing.WardrobingDto
import com.lanteren.foundation.model.domain.model.common.Asset
import com.lanteren.foundation.model.domain.model.common.AssetImage
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.model.domain.model.wardrobing.Interaction
import com.lanteren.foundation.model.domain.model.wardrobing.InteractionType
import com.lanteren.foundation.model.domain.model.wardrobing.RecipientKey
import com.lanteren.foundation.model.domain.model.wardrobing.RecipientType
import com.lanteren.foundation.model.domain.model.wardrobing.Wardrobing
import com.lanteren.foundation.model.domain.model.wardrobing.WardrobingAssetScope
import com.lanteren.foundation.model.domain.model.wardrobing.WardrobingAssetType
import com.lanteren.foundation.model.domain.model.wardrobing.WardrobingBoardProduct
import com.lanteren.foundation.model.domain.model.wardrobing.WardrobingBoardVisual
import com.lanteren.foundation.model.domain.model.wardrobing.WardrobingProduct
import com.lanteren.foundation.model.domain.model.wardrobing.WardrobingSharing

/**
 * The receiver is nullable, so a missing scope needs no check at the call site. Null, and any
 * constant other than ICON or USER, maps to GLOBAL; for example, a scope of null yields
 * WardrobingAssetScope.GLOBAL.
 */
fun WardrobingAssetScopeDto?.toWardrobingAssetScope() =
    when (this) {
        WardrobingAssetScopeDto.ICON -> WardrobingAssetScope.ICON
        WardrobingAssetScopeDto.USER -> WardrobingAssetScope.USER
        else -> WardrobingAssetScope.GLOBAL
    }

/**
 * Extension function for mapping a [InteractionDto] to [Interaction] domain model.
 *
 * @receiver the data transfer object from which the domain object is created.
 *
 * @return an instance of [Interaction].
 */
fun InteractionDto.toInteraction() =
    Interaction(
        id = id.orEmpty(),
        recipientKey = when (recipientKey) {
            // This when has no else branch, so it must list every DTO constant. A constant added
            // to RecipientKeyDto stops compilation here until it is mapped, rather than falling
            // through silently.
            RecipientKeyDto.SKU -> RecipientKey.SKU
            RecipientKeyDto.URL -> RecipientKey.URL
        },
        recipientType = when (recipientType) {
            // This branch, like the other two enum mappings, works one to one by name and has no
            // fallback. It relies on recipientType being a non-null enum value.
            RecipientTypeDto.ASSET -> RecipientType.ASSET
            RecipientTypeDto.PRODUCT -> RecipientType.PRODUCT
        },
        interactionType = when (interactionType) {
            // A new interaction kind in the DTO also needs a matching domain InteractionType
            // before this compiles.
            InteractionTypeDto.LIKE -> InteractionType.LIKE
            InteractionTypeDto.DISLIKE -> InteractionType.DISLIKE
            InteractionTypeDto.COMMENT -> InteractionType.COMMENT
        },
        interactedId = interactedId.orEmpty(),
        sharingId = sharingId.orEmpty()
    )

/**
 * Extension function for mapping a [WardrobingDto] to [Wardrobing] domain model.
 *
 * @receiver the data transfer object from which the domain object is created.
 *
 * @return an instance of [Wardrobing].
 */
internal fun WardrobingDto.toWardrobing(): Wardrobing =
    Wardrobing(
        id = id.orEmpty(),
        createdDate = createdDate?.replace("Z", "").orEmpty(),
        name = name.orEmpty(),
        ownerName = ownerName.orEmpty(),
        storeId = storeId.orEmpty(),
        storeImgUrl = storeImgUrl.orEmpty(),
        storeName = storeName.orEmpty(),
        isActive = isActive,
        productList = products?.map { productDto ->
            WardrobingProduct(
                name = productDto.name.orEmpty(),
                sku = SkuId.orEmpty(productDto.sku),
                thumbnails = listOf(
                    Asset(
                        AssetImage(productDto.contentUrl.orEmpty(), 0, 0, null),
                        null
                    )
                ),
            )
        } ?: emptyList(),
        assetList = assets?.map { assetDto ->
            val type = when (assetDto.type) {
                // Only VIDEO is treated as video. A null type, or any other value, becomes
                // PICTURE.
                WardrobingAssetTypeDto.VIDEO -> WardrobingAssetType.VIDEO
                else -> WardrobingAssetType.PICTURE
            }
            when {
                // The item type depends on the SKU list alone. A non-empty list gives a
                // WardrobingBoardProduct with each string wrapped in SkuId. A null or empty list
                // gives a WardrobingBoardVisual. In both cases a missing width or height becomes
                // 0.
                assetDto.relatedSkuList.orEmpty().isNotEmpty() -> WardrobingBoardProduct(
                    type = type,
                    url = assetDto.url.orEmpty(),
                    name = assetDto.name.orEmpty(),
                    source = assetDto.scope.toWardrobingAssetScope(),
                    relatedSkuList = assetDto.relatedSkuList.orEmpty().map { SkuId(it) },
                    width = assetDto.width ?: 0,
                    height = assetDto.height ?: 0
                )

                else -> WardrobingBoardVisual(
                    type = type,
                    url = assetDto.url.orEmpty(),
                    name = assetDto.name.orEmpty(),
                    source = assetDto.scope.toWardrobingAssetScope(),
                    width = assetDto.width ?: 0,
                    height = assetDto.height ?: 0
                )
            }
        } ?: emptyList(),
        sharing = sharings?.firstOrNull()?.run {
            // Inside run, the names id, recipientId and interactions resolve to the first sharing
            // DTO, not to the WardrobingDto. Sharings after the first are dropped. A null or empty
            // sharings list makes sharing null.
            WardrobingSharing(
                id = id.orEmpty(),
                recipientId = recipientId.orEmpty(),
                interactionList = interactions?.map { it.toInteraction() } ?: emptyList<Interaction>()
            )
        }
    )
