/*
 * Builds fixed sample UI models for a themed product catalog. One asset wraps an image, a product
 * reuses that asset, four theme items share the product, and a theme holds those items, with its
 * count taken from the list.
 */
package com.lanteren.android.presentation.screen.catalog.quarovo.mocks

import com.lanteren.android.presentation.model.common.AssetImageUiModel
import com.lanteren.android.presentation.model.common.AssetUiModel
import com.lanteren.android.presentation.screen.catalog.quarovo.models.QuaroVoThemeItemUiModel
import com.lanteren.android.presentation.screen.catalog.quarovo.models.QuaroVoThemeUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductBackgroundUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductShortUiModel

/**
 * The second constructor argument is null, while the image carries its own width and height.
 */
val mockAssetImageUiModel = AssetUiModel(
    AssetImageUiModel(
        url = "https://assets.example/media/app-bo/363c9bf6-d28d-42fc-9dbe-105bcda00889.png",
        width = 3420,
        height = 1572
    ),
    null
)

/**
 * Arguments are positional and follow the constructor's order, so adding or reordering its
 * parameters breaks this call.
 */
val mockQuaroVoProductItemUiModel = ProductShortUiModel(
    ProductIdUiModel("XXXXXX"),
    "My product",
    mockAssetImageUiModel,
    null,
    SkuIdUiModel("XXXXXX"),
    emptyList(),
    null,
    false,
    "",
    emptyList(),
    ProductBackgroundUiModel.DEFAULT,
    emptyList(),
    null,
    null,
    null,
    false,
    null,
    false
)

/**
 * All four items are built from the same product instance. Only the fourth argument varies: it is
 * true on the first and last items.
 */
val mockListOfQuaroVoItemUiModel = listOf(
    QuaroVoThemeItemUiModel(mockQuaroVoProductItemUiModel, null, false, true),
    QuaroVoThemeItemUiModel(mockQuaroVoProductItemUiModel, null, false, false),
    QuaroVoThemeItemUiModel(mockQuaroVoProductItemUiModel, null, false, false),
    QuaroVoThemeItemUiModel(mockQuaroVoProductItemUiModel, null, false, true)
)

/**
 * backgroundColor is in a hex form that getAccessibleTextColor can parse, while image reports
 * zero width and height.
 */
val mockQuaroVoTheme = QuaroVoThemeUiModel(
    id = "1",
    title = "Gifts for Her",
    description = "Surprise her with a special gift",
    image = AssetImageUiModel(url = "https://example.com/image.jpg", width = 0, height = 0),
    backgroundColor = "#FFF9E9",
    nextPage = null,
    totalProducts = mockListOfQuaroVoItemUiModel.size,
    items = mockListOfQuaroVoItemUiModel
)
