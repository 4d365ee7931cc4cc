/*
 * Turns each wardrobing tracking model into the analytics Hit to send. Screen cases become
 * DefaultScreenHit with a screen name, page name and page type. Event cases become DefaultEventHit
 * with a screen, label, category and action. Only the payload changes the output: the list's
 * result count, a SKU id, or the share position.
 */
@file:JvmName("WardrobingTrackingUiModelKt")

package com.lanteren.android.presentation.screen.wardrobing.models

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit

/**
 * The when has no else branch over a sealed interface, so a new WardrobingTrackingUiModel case
 * will not compile until it is given a Hit here.
 */
internal fun WardrobingTrackingUiModel.toHit(): Hit {
    // Payload-carrying data classes are matched with is so their fields smart-cast. Data objects
    // are matched by equality against their single instance. Like events use category
    // my_recommendation and action like, and the other events use category services and action
    // my_recommendation.
    return when (this) {
        is WardrobingTrackingUiModel.WardrobingListScreen -> Hit.ScreenHit.DefaultScreenHit(
            screenName = "LVPass/Services/MyRecommendation",
            pageName = "services/my_recommendation",
            pageType = "services",
            additionalProperties = listOf(AdditionalProperty.WardrobingSum(results)),
        )

        // The board, product and look screens share page type services and differ only in path
        // suffix. Only the list screen adds a property, its result count.
        WardrobingTrackingUiModel.WardrobingBoardScreen -> Hit.ScreenHit.DefaultScreenHit(
            screenName = "LVPass/Services/MyRecommendation/Board",
            pageName = "services/my_recommendation/Board",
            pageType = "services",
        )

        is WardrobingTrackingUiModel.ProductLikedEvent -> Hit.EventHit.DefaultEventHit(
            eventScreen = "LVPass/Services/MyRecommendation/Product",
            eventLabel = sku.id,
            eventCategory = "my_recommendation",
            eventAction = "like",
        )

        // The label is fixed rather than an id, so every recommendation click is reported the same
        // way.
        WardrobingTrackingUiModel.RecommendationClickEvent -> Hit.EventHit.DefaultEventHit(
            eventScreen = "LVPass/Services/MyRecommendation",
            eventLabel = "recommandation_details",
            eventCategory = "services",
            eventAction = "my_recommendation",
        )

        is WardrobingTrackingUiModel.OpenPdpFromProductsEvent -> Hit.EventHit.DefaultEventHit(
            eventScreen = "LVPass/Services/MyRecommendation/Product",
            eventLabel = "product_page_" + sku.id,
            eventCategory = "services",
            eventAction = "my_recommendation",
            additionalProperties = listOf(
                AdditionalProperty.Sku(SkuIdUiModel.toSkuId(sku)),
            ),
        )

        // This Product path is shared by the product screen, product likes, product-page openings
        // from products, and shares at a nonzero position.
        WardrobingTrackingUiModel.WardrobingProductScreen -> Hit.ScreenHit.DefaultScreenHit(
            screenName = "LVPass/Services/MyRecommendation/Product",
            pageName = "services/my_recommendation/Product",
            pageType = "services",
        )

        is WardrobingTrackingUiModel.ShareRecommendationEvent -> Hit.EventHit.DefaultEventHit(
            eventScreen = if (position == 0) {
                "LVPass/Services/MyRecommendation/Board"
            } else {
                "LVPass/Services/MyRecommendation/Product"
            },
            eventLabel = "share_intention",
            eventCategory = "services",
            eventAction = "my_recommendation",
        )

        is WardrobingTrackingUiModel.LookProductLikedEvent -> Hit.EventHit.DefaultEventHit(
            eventScreen = "LVPass/Services/MyRecommendation/Explore",
            eventLabel = sku.id,
            eventCategory = "my_recommendation",
            eventAction = "like",
        )

        is WardrobingTrackingUiModel.OpenPdpFromLookEvent -> Hit.EventHit.DefaultEventHit(
            eventScreen = "LVPass/Services/MyRecommendation/Explore",
            eventLabel = "product_page_" + sku.id,
            eventCategory = "services",
            eventAction = "my_recommendation",
            additionalProperties = listOf(
                AdditionalProperty.Sku(SkuIdUiModel.toSkuId(sku)),
            ),
        )

        // Look-related hits all use the Explore suffix. Opening a product page prefixes the SKU
        // id, so id "A1" yields label "product_page_A1", and the converted SKU is also attached.
        WardrobingTrackingUiModel.WardrobingLookScreen -> Hit.ScreenHit.DefaultScreenHit(
            screenName = "LVPass/Services/MyRecommendation/Explore",
            pageName = "services/my_recommendation/Explore",
            pageType = "services",
        )
    }
}
