/*
 * Models every destination a link can resolve to as a sealed interface, so a `when` over
 * ParsedLink can be exhaustive without an else branch. Variants with no payload are data objects,
 * each a single instance; the rest are data classes, compared by value, that hold only that
 * destination's parameters.
 */
package com.lanteren.android.presentation.link.models

import android.net.Uri
import com.lanteren.foundation.model.domain.model.product.SkuId

sealed interface ParsedLink {

    // AUTHENTICATION
    data object Authenticate : ParsedLink
    data object AuthenticateGoogle : ParsedLink
    data object PreferenceCenter : ParsedLink

    // CATALOG

    data class Pdp(
        val sku: String,
        val isNativeShare: Boolean
    ) : ParsedLink

    data class Plp(val categoryId: String) : ParsedLink

    /**
     * Only section is required, and category or subCategory may be null, so consumers must handle
     * a section link with either or both missing.
     */
    data class CatalogSection(
        val section: String,
        val category: String?,
        val subCategory: String?
    ) : ParsedLink

    data class CatalogProduct(
        val sku: String
    ) : ParsedLink

    data class CatalogCategory(
        val categoryId: String
    ) : ParsedLink

    /**
     * Holds the whole Uri rather than parsed fields, leaving the reading of its query to the
     * consumer.
     */
    data class CatalogProductList(
        val queryUri: Uri
    ) : ParsedLink

    data class Feed(
        val feedTab: String?
    ) : ParsedLink

    // BOOKING
    data class Appointments(
        val reason: String?
    ) : ParsedLink

    // SERVICES
    data object Services : ParsedLink

    // STORES
    data object StoreLocator : ParsedLink

    //REPAIR
    data object RepairCreate :
        ParsedLink

    // CART & MEMBERS
    data object Cart : ParsedLink

    // CUSTOMER SERVICE
    data class LegalNotices(val url: String) : ParsedLink
    data object Privacy : ParsedLink

    //CONNECTIVITY
    data class Connectivity(val deeplink: String) : ParsedLink

    //STORY
    data class StoryArticle(val articleKey: String) : ParsedLink

    data class WebView(val url: String) : ParsedLink

    data class OrderConfirmation(val retUrl: String?) : ParsedLink

    data class PortalSlider(val portalId: String) : ParsedLink

    /**
     * Equality compares skuIds element by element and in order, and date may be null.
     */
    data class SharedWishlist(val skuIds: List<SkuId>, val date: String?) : ParsedLink

    data class NativeStory(val storyId: String) : ParsedLink

    data object BareExplore : ParsedLink

    data class TelneTix(val uri: Uri): ParsedLink
}
