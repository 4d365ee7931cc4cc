package com.lanteren.android.presentation.screen.telnetix.models

import com.lanteren.android.R
import com.lanteren.android.presentation.compose.components.editorial.models.CarouselSItemUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

/**
 * Wrapped in lazy so the mock is built only on first read of mockProductTabsProductItem, not when
 * the file's class is initialised.
 */
private val mockProductItem = lazy {
    CarouselSItemUiModel(
        skuId = SkuIdUiModel("2699761"),
        name = "Speedy 25",
        image = "p/26c12033ee0e890efe1880a74abfd07d_speedy_25cm/2254a1ae-e169-4c17-935c-e194116e8360.jpeg",
        background = R.drawable.background_product_default,
        price = null,
    )
}

/**
 * Both entries share the same SKU id, so code that keys items by SKU will treat them as one; give
 * distinct ids if a test relies on both.
 */
private val mockProductItemList = lazy {
    // The second item shows an Alma image and title but links to the same product route as the
    // first, so tapping either opens one product page.
    listOf(
        CarouselSItemUiModel(
            skuId = SkuIdUiModel("2699761"),
            name = "Speedy 25",
            image = "p/26c12033ee0e890efe1880a74abfd07d_speedy_25cm/2254a1ae-e169-4c17-935c-e194116e8360.jpeg",
            background = R.drawable.background_product_default,
            price = "90 700 USD",
        ),
        CarouselSItemUiModel(
            skuId = SkuIdUiModel("2699761"),
            name = "Alma BB",
            image = "p/fd6c2671270adfecd12a672cb3edc289_alma/83cf8e00-014e-4048-916b-6fda8ef933ae.jpeg",
            background = R.drawable.background_product_default,
            price = "85 600 USD",
        )
    )
}

/**
 * Property delegation to a Lazy returns the same instance on every read, so callers share one mock
 * object.
 */
val mockProductTabsProductItem: CarouselSItemUiModel by mockProductItem
/**
 * The list is built once and reused; the two items differ from the single mock in having a price.
 */
val mockProductTabsProductItemList: List<CarouselSItemUiModel> by mockProductItemList
