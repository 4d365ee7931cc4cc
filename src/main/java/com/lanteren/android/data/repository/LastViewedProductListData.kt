/*
 * Serializable wrapper that stores all last-viewed product entries as one list.
 */
package com.lanteren.android.data.repository

import kotlinx.serialization.Serializable

@Serializable
data class LastViewedProductListData(
    val productList: List<LastViewedProductData>
)
