/*
 * Turns each connectivity tracking model into the analytics Hit that gets reported. The three
 * screen models become screen hits with page type "IoT" and no page name. The five event models
 * become event hits in the "IoT" category, and the data-class cases attach their values as
 * ContentId and ContentType properties. Screen paths here are string literals, separate from the
 * model's private constant, so changing one leaves the other as it was.
 */
@file:JvmName("ConnectivityTrackingUiModelKt")

package com.lanteren.android.presentation.screen.connectivity.models

import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit

/**
 * The earphone and discover events pass no eventAction, so they take whatever default
 * DefaultEventHit declares.
 */
fun ConnectivityTrackingUiModel.toHit(): Hit {
    // This when has no else branch, so it must cover every subtype of the sealed interface, and a
    // new subtype will not compile until it is mapped here. The two watch success cases differ in
    // label and in the capitalisation of the "Watch" and "watch" content type.
    return when (this) {
        is ConnectivityTrackingUiModel.ConnectivityScreen -> Hit.ScreenHit.DefaultScreenHit(
            screenName = "LVPass/IoT",
            pageType = "IoT",
            pageName = null
        )
        is ConnectivityTrackingUiModel.WatchVideoScreen -> Hit.ScreenHit.DefaultScreenHit(
            screenName = "LVPass/IoT/Watch/WatchInVideo",
            pageType = "IoT",
            pageName = null
        )
        is ConnectivityTrackingUiModel.ClickSpeakerHorizonVideoScreen -> Hit.ScreenHit.DefaultScreenHit(
            screenName = "LVPass/IoT/SpeakerHorizon/SpeakerInVideo",
            pageType = "IoT",
            pageName = null
        )
        is ConnectivityTrackingUiModel.EarphoneSectionClickEvent -> Hit.EventHit.DefaultEventHit(
            eventCategory = "IoT",
            eventLabel = "Display_Earphones",
            eventScreen = "LVPass/IoT"
        )
        is ConnectivityTrackingUiModel.PairNewObjectEvent -> Hit.EventHit.DefaultEventHit(
            eventCategory = "IoT",
            eventAction = "associate",
            eventLabel = "ScanIntention",
            eventScreen = "LVPass/IoT"
        )
        is ConnectivityTrackingUiModel.ClickOnDiscoverEvent -> Hit.EventHit.DefaultEventHit(
            eventCategory = "IoT",
            eventLabel = "discover_click",
            eventScreen = "LVPass/IoT",
            additionalProperties = listOf(
                AdditionalProperty.ContentId(linkId),
                AdditionalProperty.ContentType(sectionName)
            )
        )
        is ConnectivityTrackingUiModel.PairWatchV1SuccessEvent -> Hit.EventHit.DefaultEventHit(
            eventCategory = "IoT",
            eventAction = "response",
            eventLabel = "Scan/Success",
            eventScreen = "LVPass/IoT/Watch/Pairing",
            additionalProperties = listOf(
                AdditionalProperty.ContentType("Watch"),
                AdditionalProperty.ContentId(serialNumber)
            )
        )
        is ConnectivityTrackingUiModel.PairWatchV2SuccessEvent -> Hit.EventHit.DefaultEventHit(
            eventCategory = "IoT",
            eventAction = "response",
            eventLabel = "Pairing_Successful",
            eventScreen = "LVPass/IoT/Watch/Pairing",
            additionalProperties = listOf(
                AdditionalProperty.ContentType("watch"),
                AdditionalProperty.ContentId(serialNumber)
            )
        )
    }
}
