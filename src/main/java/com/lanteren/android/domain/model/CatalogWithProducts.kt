/*
 * Pairs a catalog with for-you products, which may be null.
 */
package com.lanteren.android.domain.model

data class CatalogWithProducts(
    val catalog: Catalog,
    val forYouProducts: ForYouProducts?
)
