/*
 * Builds one fixed product-list entry, a PLPItemUiModel.ProductUiModel, as a top-level value that
 * other code reads directly. The SKU data and the wishlist state nested inside it are each held in
 * Compose mutableStateOf, so composables that read them recompose when their value is replaced.
 * The variations, price and tags are plain lists and objects set once here. The main asset and the
 * single entry in assets carry the same image URL, and the first variation reuses the SKU id
 * "A00000" that ecommSibCode holds.
 */
package com.lanteren.android.presentation.screen.plp.components.mocks

import androidx.compose.runtime.mutableStateOf
import com.lanteren.android.R
import com.lanteren.android.presentation.model.common.AssetImageUiModel
import com.lanteren.android.presentation.model.common.AssetUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductShortCharacteristicUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductShortPriceUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductVariationUiModel

/**
 * As a top-level val, this single instance is created once and shared by every caller, so
 * assigning skuDataUiModel.value or favoriteState.value changes what all other readers see. Some
 * flags differ by level: isServicesNotCompatible is true on the product but false inside the
 * wishlist state, and hideWishlist is true while isSaved is also true. The image URLs keep the
 * literal {IMG_WIDTH} and {IMG_HEIGHT} tokens in their query, and every width, height and
 * imageState is 0 or null. The price amount is an already formatted string, not a number.
 */
val plpItemMock = PLPItemUiModel.ProductUiModel(
    skuDataUiModel = mutableStateOf(
        value = PLPItemUiModel.ProductUiModel.SkuDataUiModel(
            mainAsset =  AssetUiModel(
                imageModel = AssetImageUiModel(
                    url = "https://fr-ppf.shop.example/images/is/image/prp/1/PP_VP_L/maison-bijou-d-oreille-maison-blossom-or-blanc-et-diamants--Q06967_PM2_Front view.jpg?wid={IMG_WIDTH}&hei={IMG_HEIGHT}",
                    width = 0,
                    height = 0
                ),
                videoModel = null
            ),
            productHref = ProductIdUiModel(id = "ProductId"),
            favoriteState = mutableStateOf(
                PLPItemUiModel.ProductUiModel.SkuDataUiModel.PLPWishlistStateUiModel(
                    isSaved = true,
                    isServicesNotCompatible = false
                )
            ),
            contentDescription = "Name",
            assets = listOf(
                AssetUiModel(
                    imageModel = AssetImageUiModel(
                        url = "https://fr-ppf.shop.example/images/is/image/prp/1/PP_VP_L/maison-bijou-d-oreille-maison-blossom-or-blanc-et-diamants--Q06967_PM2_Front view.jpg?wid={IMG_WIDTH}&hei={IMG_HEIGHT}",
                        width = 0,
                        height = 0
                    ),
                    videoModel = null
                )
            ),
            ecommSibCode = SkuIdUiModel(id = "A00000"),
            emptyStatePlaceholderPLP = R.drawable.background_product_default,
            hideWishlist = true,
            isRGAProduct = false,
            helveticaFontActivated = false,
            imageState = null,
        )
    ),
    variations = listOf(
        ProductVariationUiModel(
            skuId = SkuIdUiModel(id = "A00000"),
            productVariation = ProductShortCharacteristicUiModel(
                name = "Name",
                image = AssetImageUiModel(
                    url = "https://www-ppf.shop.example/images/MKC-SHO-92_marron.jpg",
                    width = 0,
                    height = 0
                ),
            ),
            imageState = null
        ),
        ProductVariationUiModel(
            skuId = SkuIdUiModel(id = "B00000"),
            productVariation = ProductShortCharacteristicUiModel(
                name = "Name2",
                image = AssetImageUiModel(url = "image2.jpg", width = 0, height = 0),
            ),
            imageState = null
        ),
        ProductVariationUiModel(
            skuId = SkuIdUiModel(id = "C00000"),
            productVariation = ProductShortCharacteristicUiModel(
                name = "Name3",
                image = AssetImageUiModel(url = "image3.jpg", width = 0, height = 0),
            ),
            imageState = null
        ),
    ),
    price = ProductShortPriceUiModel(
        hideDiscountedAmount = false,
        amount = "1 000 €",
    ),
    productTags = listOf(
        "Pre-order",
    ),
    isServicesNotCompatible = true
)
