/*
 * Turns each WatchTrackingUiModel case into an analytics Hit. Screen cases become DefaultScreenHit
 * values and event cases become DefaultEventHit values, with fixed screen and action strings.
 * Nullable ids and titles become additional properties only when present, because listOfNotNull
 * drops the null entries. The JvmName annotation sets the class name that Java callers see for
 * this top-level function.
 */
@file:JvmName("WatchTrackingUiModelKt")

package com.lanteren.android.presentation.screen.connectivity.watch.models

import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit

/**
 * The when is used as the return value, so it must cover every case of the sealed interface. A new
 * case added there will not compile until it is mapped here.
 */
fun WatchTrackingUiModel.toHit(): Hit {
    // Every hit passes pageType as null, and only WatchV3ContentPageScreen sets a non-empty
    // pageName. Every event uses the IoT category, and only UnpairSuccessEvent sets a label. For
    // example, WatchfacePageScreen("X") yields ContentId("X") followed by
    // ContentType("watchface"), while a null title leaves only the content type.
    // HowToGetWatchfaceClickEvent and WatchfaceSelectedEvent place the title in a ContentType
    // instead, so a null title gives them an empty property list.
    return when (this) {
        is WatchTrackingUiModel.WatchGeneralPageScreen ->
            Hit.ScreenHit.DefaultScreenHit(screenName = "LVPass/IoT/watch", pageName = "", pageType = null)
        is WatchTrackingUiModel.GalsaZaPageScreen ->
            Hit.ScreenHit.DefaultScreenHit(
                screenName = "LVPass/IoT/$watchSerialNumber",
                pageName = "",
                pageType = null,
                additionalProperties = listOfNotNull(
                    watchId?.let { AdditionalProperty.ContentId(it) },
                    AdditionalProperty.ContentType("watchface")
                )
            )
        is WatchTrackingUiModel.WatchV3ContentPageScreen ->
            Hit.ScreenHit.DefaultScreenHit(screenName = "LVPass/IoT/watch_thv3", pageName = "LVPass/IoT/watch_thv3", pageType = null)
        is WatchTrackingUiModel.WatchSettingsPageScreen ->
            Hit.ScreenHit.DefaultScreenHit(screenName = "LVPass/IoT/Watch/Dashboard", pageName = "", pageType = null)
        is WatchTrackingUiModel.WatchTutorialCategoriesPageScreen ->
            Hit.ScreenHit.DefaultScreenHit(screenName = "LVPass/IoT/Watch/Tutorial", pageName = "", pageType = null)
        is WatchTrackingUiModel.WatchfacePageScreen ->
            Hit.ScreenHit.DefaultScreenHit(
                screenName = "LVPass/IoT/Watch/watchface/product",
                pageName = "",
                pageType = null,
                additionalProperties = listOfNotNull(
                    watchfaceTitle?.let { AdditionalProperty.ContentId(it) },
                    AdditionalProperty.ContentType("watchface")
                )
            )
        is WatchTrackingUiModel.WatchfacePagerPageScreen ->
            Hit.ScreenHit.DefaultScreenHit(
                screenName = "LVPass/IoT/Watch/watchface/products",
                pageName = "",
                pageType = null,
                additionalProperties = listOf(AdditionalProperty.ContentType("watchface"))
            )
        is WatchTrackingUiModel.UnpairSuccessEvent ->
            Hit.EventHit.DefaultEventHit(eventScreen = "LVPass/IoT/Watch/Dashboard", eventAction = "Unpair_MyWatch", eventCategory = "IoT", eventLabel = "response", pageType = null)
        is WatchTrackingUiModel.SeeAllTravelsClickEvent ->
            Hit.EventHit.DefaultEventHit(eventScreen = "LVPass/MyTravel/NewMyTravel", eventAction = "see_all", eventCategory = "IoT", eventLabel = null, pageType = null)
        is WatchTrackingUiModel.SeeAllWatchfacesClickEvent ->
            Hit.EventHit.DefaultEventHit(eventScreen = "LVPass/IoT/Watch/WatchFace", eventAction = "see_all", eventCategory = "IoT", eventLabel = null, pageType = null)
        is WatchTrackingUiModel.HowToGetWatchfaceClickEvent ->
            Hit.EventHit.DefaultEventHit(
                eventScreen = "LVPass/IoT/Watch/WatchFace",
                eventAction = "Tutorial",
                eventCategory = "IoT",
                eventLabel = null,
                pageType = null,
                additionalProperties = listOfNotNull(watchfaceTitle?.let { AdditionalProperty.ContentType(it) })
            )
        is WatchTrackingUiModel.WatchfaceSelectedEvent ->
            Hit.EventHit.DefaultEventHit(
                eventScreen = "LVPass/IoT/Watch/WatchFace",
                eventAction = "Watch_Face_Viewed",
                eventCategory = "IoT",
                eventLabel = null,
                pageType = null,
                additionalProperties = listOfNotNull(watchfaceTitle?.let { AdditionalProperty.ContentType(it) })
            )
    }
}
