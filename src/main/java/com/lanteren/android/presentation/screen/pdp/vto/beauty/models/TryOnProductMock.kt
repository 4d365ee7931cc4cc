/*
 * Supplies sample looks, try-on products and a picture. The look list is attached only to the
 * first product. The other two products have null looks, which covers both cases. All three
 * products are lipsticks stacked with eyeshadow. Their color images share one URL and have zero
 * width and height.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.models

import android.graphics.Bitmap
import com.lanteren.android.presentation.model.common.AssetImageUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

/**
 * Three looks that share one 300x300 image URL. They differ by id, vtoId and number.
 * The first and third have a tutorial and the second has not, so both states appear.
 */
val lookListMock = listOf(
    LookUiModel(
        vtoId = "look1",
        name = "Classic Everyday",
        image = AssetImageUiModel(
            url = "https://example.com/image1.jpg",
            width = 300,
            height = 300
        ),
        hasTutorial = true,
        id = "vto1",
        number = "1"
    ),
    LookUiModel(
        vtoId = "look2",
        name = "Night Dream",
        image = AssetImageUiModel(
            url = "https://example.com/image1.jpg",
            width = 300,
            height = 300
        ),
        hasTutorial = false,
        id = "vto2",
        number = "2"
    ),
    LookUiModel(
        vtoId = "look3",
        name = "Morning Glow",
        image = AssetImageUiModel(
            url = "https://example.com/image1.jpg",
            width = 300,
            height = 300
        ),
        hasTutorial = true,
        id = "vto3",
        number = "3"
    )
)

/**
 * Each product uses its SKU string as its vtoId. Only the second product has dual mode off, and
 * only the first carries looks.
 */
val mockTryOnProducts = listOf(
    TryOnProductUiModel(
        sku = SkuIdUiModel("M47134"),
        name = "Acme Rouge - Satin Lipstick",
        type = BeautyProductTypeUiModel.LIPSTICK,
        stackingType = BeautyProductTypeUiModel.EYESHADOW,
        vtoId = "M47134",
        color = ColorUiModel(
            name = "854 Rouge Acme",
            AssetImageUiModel("https://www-ppf.shop.example/images/MKC-LG-9AZ_azur.jpg", 0, 0)
        ),
        looks = lookListMock,
        isDualEnabled = true
    ),
    TryOnProductUiModel(
        sku = SkuIdUiModel("LLA004"),
        name = "Acme Olivius maximus",
        type = BeautyProductTypeUiModel.LIPSTICK,
        stackingType = BeautyProductTypeUiModel.EYESHADOW,
        vtoId = "LLA004",
        color = ColorUiModel(
            name = "888 Acme Belpalme",
            AssetImageUiModel("https://www-ppf.shop.example/images/MKC-LG-9AZ_azur.jpg", 0, 0)
        ),
        looks = null,
        isDualEnabled = false
    ),
    TryOnProductUiModel(
        sku = SkuIdUiModel("LLB001"),
        name = "Acme yoyo Lipstick",
        type = BeautyProductTypeUiModel.LIPSTICK,
        stackingType = BeautyProductTypeUiModel.EYESHADOW,
        vtoId = "LLB001",
        color = ColorUiModel(
            name = "727 Bush kp",
            AssetImageUiModel("https://www-ppf.shop.example/images/MKC-LG-9AZ_azur.jpg", 0, 0)
        ),
        looks = null,
        isDualEnabled = true
    )
)

/**
 * This top-level value is created once, when the file's class first loads, so it needs Android's
 * Bitmap at that point. With ARGB_8888 each pixel takes four bytes, so the 100x100 bitmap holds
 * 40,000 bytes.
 */
val mockedBitmap = BeautyPictureUiModel(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888), "test")
