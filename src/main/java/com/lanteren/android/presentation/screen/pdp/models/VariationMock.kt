/*
 * Builds a fixed list of thirteen VariationUiModel values through createMockVariation. Each entry
 * has a sequential SKU id, a matching numbered name and one of three icon URLs used in turn.
 */
package com.lanteren.android.presentation.screen.pdp.models

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.VariationUiModel

/**
 * The list is built once, when the file's top-level properties are first initialized, and is
 * exposed as a read-only List. The ids SK001 to SK013 are all distinct, but the icon URLs repeat
 * every three entries, so entries 1, 4, 7, 10 and 13 share one image.
 */
val mockVariations = listOf(
    createMockVariation(
        "SK001",
        "Mock 1",
        "https://www-ppf.shop.example/images/MKC-SHO-14_rose.jpg"
    ),
    createMockVariation(
        "SK002",
        "Mock 2",
        "https://www-ppf.shop.example/images/MKC-RTW-702_gris.jpg"
    ),
    createMockVariation(
        "SK003",
        "Mock 3",
        "https://www-ppf.shop.example/images/MKC-SHO-980_noir.jpg"
    ),
    createMockVariation(
        "SK004",
        "Mock 4",
        "https://www-ppf.shop.example/images/MKC-SHO-14_rose.jpg"
    ),
    createMockVariation(
        "SK005",
        "Mock 5",
        "https://www-ppf.shop.example/images/MKC-RTW-702_gris.jpg"
    ),
    createMockVariation(
        "SK006",
        "Mock 6",
        "https://www-ppf.shop.example/images/MKC-SHO-980_noir.jpg"
    ),
    createMockVariation(
        "SK007",
        "Mock 7",
        "https://www-ppf.shop.example/images/MKC-SHO-14_rose.jpg"
    ),
    createMockVariation(
        "SK008",
        "Mock 8",
        "https://www-ppf.shop.example/images/MKC-RTW-702_gris.jpg"
    ),
    createMockVariation(
        "SK009",
        "Mock 9",
        "https://www-ppf.shop.example/images/MKC-SHO-980_noir.jpg"
    ),
    createMockVariation(
        "SK010",
        "Mock 10",
        "https://www-ppf.shop.example/images/MKC-SHO-14_rose.jpg"
    ),
    createMockVariation(
        "SK011",
        "Mock 11",
        "https://www-ppf.shop.example/images/MKC-RTW-702_gris.jpg"
    ),
    createMockVariation(
        "SK012",
        "Mock 12",
        "https://www-ppf.shop.example/images/MKC-SHO-980_noir.jpg"
    ),
    createMockVariation(
        "SK013",
        "Mock 13",
        "https://www-ppf.shop.example/images/MKC-SHO-14_rose.jpg"
    ),
)

/**
 * Wraps the id in SkuIdUiModel and passes name and iconUrl by position, so their order has to
 * match the VariationUiModel constructor. The fourth argument is always null.
 */
fun createMockVariation(id: String, name: String, iconUrl: String): VariationUiModel {
    return VariationUiModel(SkuIdUiModel(id), name, iconUrl, null)
}
