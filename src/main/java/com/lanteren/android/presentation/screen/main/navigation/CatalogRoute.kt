/*
 * Describes a catalog destination as one serializable set of optional arguments, covering deep
 * links, store mode, SKU lists and category filters.
 */
package com.lanteren.android.presentation.screen.main.navigation

import com.lanteren.android.presentation.screen.storemode.models.StoreModeLaunchMode
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so CatalogRoute() with no arguments is valid and callers can set
 * any subset by name.
 */
@Serializable
data class CatalogRoute(
    val catalogDeepLinkType: CatalogDeepLinkType? = null,
    val rmsCode: String? = null,
    val storeModeToken: String? = null,
    val storeModeLaunchMode: StoreModeLaunchMode? = null,
    val skuList: List<String>? = null,
    val sku: String? = null,
    val isFromNativeShare: Boolean = false,
    val plpId: String? = null,
    val section: String? = null,
    val category: String? = null,
    val subCategory: String? = null,
)
