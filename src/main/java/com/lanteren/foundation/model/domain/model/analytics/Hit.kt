/*
 * Models analytics hits as one closed hierarchy in which every hit carries a HitType and a list of
 * AdditionalProperty values. Subtypes add the fields needed for screen views, interaction events,
 * add-to-cart and checkout events, anomalies, product views, search results, web view payloads and
 * A/B tests. Because Hit and its nested interfaces are sealed, a `when` over them can be
 * exhaustive. Some subtypes fix their type with a getter, while others take it as a constructor
 * parameter, with or without a default.
 */
package com.lanteren.foundation.model.domain.model.analytics

import com.lanteren.foundation.model.domain.model.product.SkuId

sealed interface Hit {
    val type: HitType
    val additionalProperties: List<AdditionalProperty>

    /**
     * DefaultScreenHit defaults type to Screen, but a caller may still pass another HitType.
     */
    sealed interface ScreenHit : Hit {
        val screenName: String?
        val pageName: String?
        val pageType: String?

        data class DefaultScreenHit(
            override val type: HitType = HitType.Screen,
            override val screenName: String?,
            override val pageName: String?,
            override val pageType: String?,
            override val additionalProperties: List<AdditionalProperty> = emptyList()
        ) : ScreenHit
    }

    /**
     * Event hits share the screen, label, category and action fields plus pageType.
     * DefaultEventHit defaults type to Interaction, and a caller may pass another HitType.
     */
    sealed interface EventHit : Hit {
        val eventScreen: String?
        val eventLabel: String?
        val eventCategory: String?
        val eventAction: String?
        val pageType: String?

        data class DefaultEventHit(
            override val type: HitType = HitType.Interaction,
            override val eventScreen: String?,
            override val eventLabel: String?,
            override val eventCategory: String?,
            override val eventAction: String? = null,
            override val pageType: String? = null,
            override val additionalProperties: List<AdditionalProperty> = emptyList()
        ) : EventHit

        /**
         * Carries the ECommerceValues and SkuId of the product added to the cart.
         */
        data class AddToCartEventHit(
            override val eventScreen: String?,
            override val eventLabel: String?,
            override val eventCategory: String?,
            override val eventAction: String?,
            override val additionalProperties: List<AdditionalProperty> = emptyList(),
            val eCommerceValues: ECommerceValues,
            val productSku: SkuId
        ): EventHit {
            /**
             * type and pageType are getters rather than constructor properties, so they are left
             * out of the generated equals, hashCode, copy and toString.
             */
            override val type: HitType
                get() = HitType.AddToCart
            override val pageType: String?
                get() = null
        }

        /**
         * Price, quantity and currency are nullable strings here, unlike the Float price of
         * ViewItemPDPHit.
         */
        data class BeginCheckoutEventHit(
            override val eventScreen: String?,
            override val eventLabel: String?,
            override val eventCategory: String?,
            override val eventAction: String?,
            override val additionalProperties: List<AdditionalProperty> = emptyList(),
            val joinedProductSkuList: String?,
            val currency: String?,
            val quantity: String?,
            val price: String?,
            val backOrderStatus: Boolean?,
            val productList: List<ECommerceValues>
        ): EventHit {
            override val type: HitType
                get() = HitType.BeginCheckout
            override val pageType: String?
                get() = null
        }
    }

    /**
     * The override narrows type to HitType.Anomaly, so every implementation must supply that
     * subtype. DefaultAnomalyHit requires it with no default.
     */
    sealed interface AnomalyHit: Hit {
        val message: String?
        override val type: HitType.Anomaly

        data class DefaultAnomalyHit(
            override val message: String?,
            override val additionalProperties: List<AdditionalProperty> = emptyList(),
            override val type: HitType.Anomaly
        ) : AnomalyHit
    }

    data class ViewItemPDPHit(
        override val additionalProperties: List<AdditionalProperty> = emptyList(),
        val sku: SkuId,
        val itemName: String,
        val category: String,
        val price: Float,
        val currency: String
    ): Hit {
        /**
         * Declaring HitType.ViewItem as the getter's type narrows Hit.type for callers holding a
         * ViewItemPDPHit.
         */
        override val type: HitType.ViewItem
            get() = HitType.ViewItem
    }

    data class ViewSearchResultHit(
        override val additionalProperties: List<AdditionalProperty> = emptyList(),
        val searchTerm: String
    ): Hit {
        override val type: HitType
            get() = HitType.ViewSearchResults
    }

    /**
     * The caller must supply a HitType.Custom. The payload stays an unparsed JSON string.
     */
    data class WebViewHit(
        override val type: HitType.Custom,
        override val additionalProperties: List<AdditionalProperty> = emptyList(),
        val jsonParams: String
    ) : Hit
    
    /**
     * campaignKey and variantId are required. type defaults to ABTest.
     */
    data class ABTestHit(
        override val type: HitType = HitType.ABTest,
        val campaignKey: String,
        val variantId: String,
        override val additionalProperties: List<AdditionalProperty> = emptyList()
    ) : Hit
}
