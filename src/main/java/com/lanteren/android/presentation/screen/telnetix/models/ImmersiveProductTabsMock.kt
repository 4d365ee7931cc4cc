package com.lanteren.android.presentation.screen.telnetix.models

import com.lanteren.android.presentation.compose.components.editorial.models.CarouselSItemUiModel
import com.lanteren.android.presentation.model.common.AssetUiModel

/**
 * Wrapped in lazy so the mock is built only on first read of mockProductTabsProductItem, not when
 * the file's class is initialised.
 */
private val mockProductItem = lazy {
    CarouselSItemUiModel(
        id = "e9b74436-cfa7-975a-8947-f3c0e71099cf",
        view = DecorationViewUiModel(
            media = DecorationMediaUiModel.ImageUiModel(
                image = AssetUiModel(
                    default = AssetImageUiModel(
                        uri = "p/26c12033ee0e890efe1880a74abfd07d_speedy_25cm/2254a1ae-e169-4c17-935c-e194116e8360.jpeg",
                        description = "speedy-handbag-2699761",
                        ratioRatio = null
                    ),
                    overlays = listOf()
                )
            ),
            action = DecorationActionUiModel(
                link = "shop-app://store.example/product-pages/products/2699761",
                action = AppDestinationUiModel.RelativeDestination(route = "product-pages/products/2699761")
            )
        ),
        labels = DecorationLabelUiModel(
            title = "Speedy 25",
            subtitle = "Bandoulière recadrée",
            tertiary = "Titre",
            cta = "Titre"
        ),
        loader = false
    )
}

/**
 * Both entries share the same id, so code that keys items by id will treat them as one; give
 * distinct ids if a test relies on both.
 */
private val mockProductItemList = lazy {
    // The second item shows an Alma image and title but links to the same product route as the
    // first, so tapping either opens one product page.
    listOf(
        CarouselSItemUiModel(
            id = "e9b74436-cfa7-975a-8947-f3c0e71099cf",
            view = DecorationViewUiModel(
                media = DecorationMediaUiModel.ImageUiModel(
                    image = AssetUiModel(
                        default = AssetImageUiModel(
                            uri = "p/26c12033ee0e890efe1880a74abfd07d_speedy_25cm/2254a1ae-e169-4c17-935c-e194116e8360.jpeg",
                            description = null,
                            ratioRatio = null
                        ),
                        overlays = listOf()
                    )
                ),
                action = DecorationActionUiModel(
                    link = "shop-app://store.example/product-pages/products/2699761",
                    action = AppDestinationUiModel.RelativeDestination(route = "product-pages/products/2699761")
                )
            ),
            labels = DecorationLabelUiModel(
                title = "Speedy 25",
                subtitle = "Bandoulière recadrée",
                tertiary = "90 700 USD",
                cta = "Commander"
            ),
            loader = false
        ),
        CarouselSItemUiModel(
            id = "e9b74436-cfa7-975a-8947-f3c0e71099cf",
            view = DecorationViewUiModel(
                media = DecorationMediaUiModel.ImageUiModel(
                    image = AssetUiModel(
                        default = AssetImageUiModel(
                            uri = "p/fd6c2671270adfecd12a672cb3edc289_alma/83cf8e00-014e-4048-916b-6fda8ef933ae.jpeg",
                            description = null,
                            ratioRatio = null
                        ),
                        overlays = listOf()
                    )
                ),
                action = DecorationActionUiModel(
                    link = "shop-app://store.example/product-pages/products/2699761",
                    action = AppDestinationUiModel.RelativeDestination(route = "product-pages/products/2699761")
                )
            ),
            labels = DecorationLabelUiModel(
                title = "Alma BB",
                subtitle = "Bandoulière recadrée",
                tertiary = "85 600 USD",
                cta = "Commander"
            ),
            loader = false
        )
    )
}

/**
 * Property delegation to a Lazy returns the same instance on every read, so callers share one mock
 * object.
 */
val mockProductTabsProductItem: CarouselSItemUiModel by mockProductItem
/**
 * The list is built once and reused; the two items differ from the single mock in having no image
 * description and priced labels.
 */
val mockProductTabsProductItemList: List<CarouselSItemUiModel> by mockProductItemList
