/*
 * Maps each earphone tracking model to an analytics Hit. The three fixed screens and the tutorial
 * click become screen hits. The discover, FAQ category and documentation clicks become event hits.
 * Every hit uses the IoT category and a path under LVPass/IoT/Earphones.
 */
package com.lanteren.android.presentation.screen.connectivity.earphone.models

import com.lanteren.foundation.model.domain.model.analytics.Hit

/**
 * Builds a new Hit on each call, and pageName is null for every screen hit.
 */
fun EarphoneTrackingUiModel.toHit(): Hit {
    // This when is an expression over a sealed type, so it compiles only while it covers every
    // case. The objects match by equality, and the data classes match with is, which smart-casts
    // them so their fields can be read.
    return when (this) {
        EarphoneTrackingUiModel.EarphoneGeneralScreen ->
            Hit.ScreenHit.DefaultScreenHit(
                screenName = "LVPass/IoT/Earphones",
                pageName = null,
                pageType = "IoT"
            )

        // This FAQ path is also the eventScreen for the FAQ category and documentation click
        // events below.
        EarphoneTrackingUiModel.FaqCategoriesScreen ->
            Hit.ScreenHit.DefaultScreenHit(
                screenName = "LVPass/IoT/Earphones/FAQ",
                pageName = null,
                pageType = "IoT"
            )

        // A tutorial click adds its title to the video path: the title Pairing gives
        // LVPass/IoT/Earphones/Tutorial/Video/Pairing.
        EarphoneTrackingUiModel.TutorialScreen ->
            Hit.ScreenHit.DefaultScreenHit(
                screenName = "LVPass/IoT/Earphones/Tutorial",
                pageName = null,
                pageType = "IoT"
            )

        is EarphoneTrackingUiModel.TutorialClickScreen ->
            Hit.ScreenHit.DefaultScreenHit(
                screenName = "LVPass/IoT/Earphones/Tutorial/Video/$tutorialTitle",
                pageName = null,
                pageType = "IoT"
            )

        is EarphoneTrackingUiModel.ClickOnDiscoverEvent ->
            Hit.EventHit.DefaultEventHit(
                eventScreen = "LVPass/IoT/Earphones",
                eventLabel = linkId,
                eventCategory = "IoT"
            )

        is EarphoneTrackingUiModel.FaqCategoryClickEvent ->
            Hit.EventHit.DefaultEventHit(
                eventScreen = "LVPass/IoT/Earphones/FAQ",
                eventLabel = "FAQ_$categoryId",
                eventCategory = "IoT"
            )

        is EarphoneTrackingUiModel.DocumentationClickEvent ->
            Hit.EventHit.DefaultEventHit(
                eventScreen = "LVPass/IoT/Earphones/FAQ",
                eventLabel = "Documentation_$categoryId",
                eventCategory = "IoT"
            )
    }
}
