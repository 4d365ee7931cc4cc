/*
 * Converts domain wardrobing boards into the UI models the wardrobing screens render.
 * toWardrobingUiModel walks the whole board: it sends each product through toProductUiModel, maps
 * each asset by its concrete kind using the asset type and scope mappers, and translates each
 * sharing interaction's enums into their UI counterparts. toProductUiModel turns nullable product
 * fields into defaults and merges the product's own colour into its variation list. None of the
 * functions keeps state of its own.
 */
package com.lanteren.android.presentation.screen.wardrobing.models

import com.lanteren.android.presentation.model.common.toAssetImageUiModel
import com.lanteren.android.presentation.model.common.toAssetUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductShortCharacteristicUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductVariationUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.mapper.toProductShortCharacteristicUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.mapper.toProductShortPriceUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.mapper.toProductVariationUiModel
import com.lanteren.android.presentation.screen.wardrobing.detail.model.WardrobingProductUiModel
import com.lanteren.android.presentation.screen.wishlist.model.WishlistIdUiModel
import com.lanteren.foundation.model.domain.model.wardrobing.InteractionType
import com.lanteren.foundation.model.domain.model.wardrobing.RecipientKey
import com.lanteren.foundation.model.domain.model.wardrobing.RecipientType
import com.lanteren.foundation.model.domain.model.wardrobing.Wardrobing
import com.lanteren.foundation.model.domain.model.wardrobing.WardrobingAssetScope
import com.lanteren.foundation.model.domain.model.wardrobing.WardrobingAssetType
import com.lanteren.foundation.model.domain.model.wardrobing.WardrobingBoardProduct
import com.lanteren.foundation.model.domain.model.wardrobing.WardrobingBoardVisual
import com.lanteren.foundation.model.domain.model.wardrobing.WardrobingProduct

/**
 * Scalar fields are copied unchanged and every nested list is rebuilt; a null sharing stays null
 * rather than becoming an empty sharing model.
 */
fun Wardrobing.toWardrobingUiModel(): WardrobingUiModel {
    return WardrobingUiModel(
        id = id,
        createdDate = createdDate,
        name = name,
        ownerName = ownerName,
        storeId = storeId,
        storeImgUrl = storeImgUrl,
        storeName = storeName,
        isActive = isActive,
        productList = productList.map { it.toProductUiModel() },
        assetList = assetList.map {
            // The when is the lambda's value, so it must be exhaustive: it compiles only while
            // WardrobingBoardVisual and WardrobingBoardProduct are the only asset kinds, and a new
            // kind needs its own branch here. Product assets also carry their related SKUs, each
            // rewrapped as a SkuIdUiModel.
            when (it) {
                is WardrobingBoardVisual ->
                    WardrobingBoardVisualUiModel(
                        type = it.type.toAssetTypeUiModel(),
                        url = it.url,
                        name = it.name,
                        source = it.source.toAssetScopeUiModel(),
                        width = it.width,
                        height = it.height
                    )
                is WardrobingBoardProduct ->
                    WardrobingBoardProductUiModel(
                        type = it.type.toAssetTypeUiModel(),
                        url = it.url,
                        name = it.name,
                        source = it.source.toAssetScopeUiModel(),
                        relatedSkuList = it.relatedSkuList.map { skuId ->
                            SkuIdUiModel(id = skuId.id)
                        },
                        width = it.width,
                        height = it.height
                    )
            }
        },
        sharing = sharing?.let {
            // Each interaction's three enums are translated constant by constant, while the ids,
            // interactedId and sharingId pass through as they are.
            WardrobingSharingUiModel(
                id = it.id,
                recipientId = it.recipientId,
                interactionList = it.interactionList.map { interaction ->
                    InteractionUiModel(
                        id = interaction.id,
                        recipientKey = when (interaction.recipientKey) {
                            // There is no else branch, so adding a constant to RecipientKey,
                            // RecipientType or InteractionType breaks compilation until the
                            // matching UI constant is mapped.
                            RecipientKey.SKU -> RecipientKeyUiModel.SKU
                            RecipientKey.URL -> RecipientKeyUiModel.URL
                        },
                        recipientType = when (interaction.recipientType) {
                            RecipientType.ASSET -> RecipientTypeUiModel.ASSET
                            RecipientType.PRODUCT -> RecipientTypeUiModel.PRODUCT
                        },
                        interactionType = when (interaction.interactionType) {
                            InteractionType.COMMENT -> InteractionTypeUiModel.COMMENT
                            InteractionType.DISLIKE -> InteractionTypeUiModel.DISLIKE
                            InteractionType.LIKE -> InteractionTypeUiModel.LIKE
                        },
                        interactedId = interaction.interactedId,
                        sharingId = interaction.sharingId
                    )
                }
            )
        }
    )
}

/**
 * Each constant is matched explicitly with no else branch, so a new domain constant fails to
 * compile until it is mapped here.
 */
fun WardrobingAssetType.toAssetTypeUiModel(): WardrobingAssetTypeUiModel {
    return when (this) {
        WardrobingAssetType.PICTURE -> WardrobingAssetTypeUiModel.PICTURE
        WardrobingAssetType.VIDEO -> WardrobingAssetTypeUiModel.VIDEO
    }
}

/**
 * This uses the same explicit, else-free mapping as the asset type, with GLOBAL, ICON and USER
 * each going to the UI constant of the same name.
 */
fun WardrobingAssetScope.toAssetScopeUiModel(): WardrobingAssetScopeUiModel {
    return when (this) {
        WardrobingAssetScope.GLOBAL -> WardrobingAssetScopeUiModel.GLOBAL
        WardrobingAssetScope.ICON -> WardrobingAssetScopeUiModel.ICON
        WardrobingAssetScope.USER -> WardrobingAssetScopeUiModel.USER
    }
}

/**
 * Price, colour and wishlistItemId stay null when absent. The main colour variation is worked out
 * first because the variation list below depends on it.
 */
fun WardrobingProduct.toProductUiModel(): WardrobingProductUiModel {
    // A main variation exists only when the product has a colour and that colour has an image; a
    // colour without an image leaves it null, and the product's colour is then not placed in the
    // variation list.
    val mainColorVariation = if (color == null || color?.image == null) {
        null
    } else {
        // The main variation reuses the product's own SKU, and a null colour name becomes an empty
        // string.
        ProductVariationUiModel(
            sku = SkuIdUiModel(sku.id),
            characteristic = ProductShortCharacteristicUiModel(
                name = color?.name.orEmpty(),
                image = color!!.image!!.toAssetImageUiModel()
            )
        )
    }
    // Missing category, productId and type become empty strings, and missing thumbnails become an
    // empty list. The product counts as liked whenever interactionId holds a non-blank value.
    return WardrobingProductUiModel(
        name = name,
        sku = SkuIdUiModel(sku.id),
        category = category.orEmpty(),
        thumbnails = thumbnails?.map { it.toAssetUiModel() }.orEmpty(),
        color = color?.toProductShortCharacteristicUiModel(),
        id = productId?.id.orEmpty(),
        price = price?.toProductShortPriceUiModel(),
        // The product's own colour comes first, followed by the other colour variations
        colorVariationList = buildList {
            // Variations with the main colour's name are dropped so that colour is not listed
            // twice; for example, main Red with variations Red, Blue and Green gives Red (main),
            // Blue, Green. With no main variation the name compared against is null, and a null
            // colorVariationList adds nothing.
            addAll(
                colorVariationList?.filter { it.characteristic.name != mainColorVariation?.characteristic?.name }
                    ?.map { it.toProductVariationUiModel() }.orEmpty()
            )
            // The insertion at index 0 runs after addAll, so the filtered variations keep their
            // order behind it.
            mainColorVariation?.let { mainColorVariation ->
                add(0, mainColorVariation)
            }
        },
        showARModel = showARModel,
        wishlistItemId = wishlistItemId?.let { WishlistIdUiModel(it.id) },
        type = type.orEmpty(),
        interactionId = interactionId,
        isLiked = interactionId.isNotBlank()
    )
}
