/*
 * Bundles web-service product data together with a list of filters.
 */
package com.lanteren.android.domain.model

import com.lanteren.android.webservices.data.Product

data class CollectionProduct(
    val products: List<Product>,
    val filters: List<Filter>
)
