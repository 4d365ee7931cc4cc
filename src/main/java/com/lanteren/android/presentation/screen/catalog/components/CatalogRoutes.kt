/*
 * Sealed family of serializable catalog routes, where each deeper level repeats its parents' ids
 * alongside its own.
 */
package com.lanteren.android.presentation.screen.catalog.components

import kotlinx.serialization.Serializable

/**
 * Being sealed, a when over these five subclasses needs no else branch.
 */
sealed class CatalogRoutes {

    /**
     * Has no arguments, so it is a single object.
     */
    @Serializable
    data object L1 : CatalogRoutes()

    @Serializable
    data class L2(val l1Id: String) : CatalogRoutes()

    @Serializable
    data class QuaroVo(
        val l1Id: String,
        val l2Id: String,
        val plpTitle: String
    ) : CatalogRoutes()

    @Serializable
    data class L3Plp(
        val l1Id: String,
        val l2Id: String,
        val l3Id: String,
        val l3Title: String
    ) : CatalogRoutes()

    @Serializable
    data class SkuList(
        val plpListSku: String
    ) : CatalogRoutes()
}
