/*
 * Holds for-you products plus a flag telling whether preferences exist.
 */
package com.lanteren.android.domain.model

import com.lanteren.android.webservices.data.Product

data class ForYouProducts(
    val products: List<Product>,
    val isUserHasPreferences: Boolean
)
