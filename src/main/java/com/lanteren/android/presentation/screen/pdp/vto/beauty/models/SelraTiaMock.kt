/*
 * Builds a fixed sample response for the recommendation screen. The helper makes each entry and
 * fills every field except the six it takes as arguments. Each entry gets the product id "id", an
 * available price with an empty formatted price and the default background. Each entry's try-on
 * part is a dual-enabled lipstick with no stacking type and no looks. Each entry also shares one
 * color image URL. The same sku string feeds both the product and its try-on part, so the two stay
 * matched by SKU.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.models

import com.lanteren.android.presentation.model.common.AssetImageUiModel
import com.lanteren.android.presentation.model.common.ProductTinyUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductBackgroundUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductShortPriceUiModel

// Fonction helper pour créer une instance de RecommendationUiModel avec des valeurs par défaut.
fun makeRecommendation(description: String, imageUrl: String, sku: String, vtoId: String, name: String, colorName: String) = RecommendationUiModel(
    product = ProductTinyUiModel(
        id = ProductIdUiModel("id"),
        name = name,
        asset = AssetImageUiModel(imageUrl, 100, 100),
        sku = SkuIdUiModel(sku),
        price = ProductShortPriceUiModel(isAvailable = true, formattedPrice = ""),
        background = ProductBackgroundUiModel.DEFAULT,
    ),
    description = description,
    tryOnProduct = TryOnProductUiModel(
        sku = SkuIdUiModel(sku),
        name = name,
        type = BeautyProductTypeUiModel.LIPSTICK,
        stackingType = null,
        vtoId = vtoId,
        color = ColorUiModel(
            name = colorName,
            image = AssetImageUiModel("https://example.com/color.jpg", 100, 100)
        ),
        looks = null,
        isDualEnabled = true
    )
)

/**
 * Three lipsticks are listed in a fixed order under one title. They differ only by description,
 * image URL, name and color name, and by paired ids: SKU001 goes with VTO001, SKU002 with VTO002
 * and SKU003 with VTO003. Every entry has a try-on product, so none is null. Because all three
 * share the product id "id", code that tells entries apart by product id would treat them as one.
 */
val mockSelraTia = SelraTiaResponseUiModel(
    title = "Your best matches",
    recommendations = listOf(
        makeRecommendation(
            "Our signature red, a red sillage that will suit you perfectly",
            "https://us-ppf.shop.example/images/is/image/prp/1/PP_VP_L/keepit--N00230_PM2_Front%20view.jpg",
            "SKU001",
            "VTO001",
            "Acme Rouge - Matte Lipstick",
            "Rouge"
        ),
        makeRecommendation(
            "Our signature yellow, a yellow stain that will suit you maybe",
            "https://us-ppf.shop.example/images/is/image/prp/1/PP_VP_L/neverfull-mm--M45685_PM2_Front%20view.jpg",
            "SKU002",
            "VTO002",
            "Acme Yellow - Matte Lipstick",
            "Yellow"
        ),
        makeRecommendation(
            "Our signature blue, a blue streak that will suit you not that well",
            "https://us-ppf.shop.example/images/is/image/prp/1/PP_VP_L/sunset--M13347_PM2_Front%20view.jpg",
            "SKU003",
            "VTO003",
            "Acme Blue - Matte Lipstick",
            "Blue"
        ),
    )
)
