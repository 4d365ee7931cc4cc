/*
 * Five serializable catalog deep-link kinds, each encoded by its name.
 */
package com.lanteren.android.presentation.screen.main.navigation

import kotlinx.serialization.Serializable

@Serializable
enum class CatalogDeepLinkType {
    STORE_MODE,
    CATALOG_SKU_LIST,
    CATALOG_PRODUCT,
    CATALOG_SECTION,
    CATALOG_PLP
}
