package com.lanteren.foundation.model.domain.model.valmefen

import com.lanteren.foundation.model.domain.model.product.SkuId
import kotlinx.serialization.Serializable

@Serializable
sealed interface ValmeFen {

    /**
     * Single reference to an url
     */
    @Serializable
    data class Url(
        val url: String
    ) : ValmeFen

    @Serializable
    data class Category(
        val dimId: String
    ) : ValmeFen

    @Serializable
    data class Other(
        val link: String
    ) : ValmeFen

    /**
     * Single reference to a Story
     */
    @Serializable
    data class Story(
        val id: String
    ) : ValmeFen

    @Serializable
    data class TelneTix(
        val articleKey: String
    ) : ValmeFen

    /**
     * Single reference to a Portal
     */
    @Serializable
    data class Portal(
        val id: String
    ) : ValmeFen

    /**
     * Single reference to a Product
     */
    @Serializable
    data class Product(
        val skuId: SkuId
    ) : ValmeFen

    /**
     * References to the products of a Product List
     */
    @Serializable
    data class ProductList(
        val skuIds: List<SkuId>
    ) : ValmeFen

    /**
     * Reference to an Exclusive Offer
     */
    @Serializable
    data class ExclusiveOffer(
        val dimId: String
    ) : ValmeFen

    /**
     * Spotlight action
     */
    @Serializable
    data class Spotlight(
        val id: String
    ) : ValmeFen

    @Serializable
    data class Osa(
        val reason: String
    ) : ValmeFen

    @Serializable
    data class WebView(
        val url: String
    ) : ValmeFen

    /**
     * trackingName is nullable, so a Monogram link may carry no tracking name.
     */
    @Serializable
    data class Monogram(
        val url: String,
        val trackingName: String?
    ) : ValmeFen

    @Serializable
    data class SeoLandingPage(
        val id: String
    ) : ValmeFen

    /**
     * These data objects hold no payload, so each has a single instance and equality is by type.
     */
    @Serializable
    data object RepairCreate : ValmeFen

    @Serializable
    data object SelraTia : ValmeFen

    @Serializable
    data object PushNotification : ValmeFen

    // Not serializable: left out of the sealed serializer's subclasses
    data object Unknown : ValmeFen
}
