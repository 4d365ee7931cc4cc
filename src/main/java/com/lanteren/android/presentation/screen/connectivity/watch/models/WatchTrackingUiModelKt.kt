@file:JvmName("WatchTrackingUiModelKt")

package com.lanteren.android.presentation.screen.connectivity.watch.models

import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit

/**
 * The when is exhaustive over the sealed interface, so adding a case fails compilation until it
 * gets a mapping here.
 */
fun WatchTrackingUiModel.toHit(): Hit {
    return when (this) {
        is WatchTrackingUiModel.WatchGeneralPageScreen ->
            Hit.ScreenHit.DefaultScreenHit(null, "LVPass/IoT/watch", "", null, null)
        is WatchTrackingUiModel.GalsaZaPageScreen ->
            Hit.ScreenHit.DefaultScreenHit(
                null,
                "LVPass/IoT/$watchSerialNumber",
                "",
                null,
                listOfNotNull(
                    watchId?.let { AdditionalProperty.ContentId(it) },
                    AdditionalProperty.ContentType("watchface")
                )
            )
        is WatchTrackingUiModel.WatchV3ContentPageScreen ->
            Hit.ScreenHit.DefaultScreenHit(null, "LVPass/IoT/watch_thv3", "LVPass/IoT/watch_thv3", null, null)
        is WatchTrackingUiModel.WatchSettingsPageScreen ->
            Hit.ScreenHit.DefaultScreenHit(null, "LVPass/IoT/Watch/Dashboard", "", null, null)
        is WatchTrackingUiModel.WatchTutorialCategoriesPageScreen ->
            Hit.ScreenHit.DefaultScreenHit(null, "LVPass/IoT/Watch/Tutorial", "", null, null)
        is WatchTrackingUiModel.WatchfacePageScreen ->
            Hit.ScreenHit.DefaultScreenHit(
                null,
                "LVPass/IoT/Watch/watchface/product",
                "",
                null,
                listOfNotNull(
                    watchfaceTitle?.let { AdditionalProperty.ContentId(it) },
                    AdditionalProperty.ContentType("watchface")
                )
            )
        is WatchTrackingUiModel.WatchfacePagerPageScreen ->
            Hit.ScreenHit.DefaultScreenHit(
                null,
                "LVPass/IoT/Watch/watchface/products",
                "",
                null,
                listOf(AdditionalProperty.ContentType("watchface"))
            )
        is WatchTrackingUiModel.UnpairSuccessEvent ->
            Hit.EventHit.DefaultEventHit(null, "LVPass/IoT/Watch/Dashboard", "Unpair_MyWatch", "IoT", "response", null, null)
        is WatchTrackingUiModel.SeeAllTravelsClickEvent ->
            Hit.EventHit.DefaultEventHit(null, "LVPass/MyTravel/NewMyTravel", "see_all", "IoT", null, null, null)
        is WatchTrackingUiModel.SeeAllWatchfacesClickEvent ->
            Hit.EventHit.DefaultEventHit(null, "LVPass/IoT/Watch/WatchFace", "see_all", "IoT", null, null, null)
        is WatchTrackingUiModel.HowToGetWatchfaceClickEvent ->
            Hit.EventHit.DefaultEventHit(
                null,
                "LVPass/IoT/Watch/WatchFace",
                "Tutorial",
                "IoT",
                null,
                null,
                listOfNotNull(watchfaceTitle?.let { AdditionalProperty.ContentType(it) })
            )
        is WatchTrackingUiModel.WatchfaceSelectedEvent ->
            Hit.EventHit.DefaultEventHit(
                null,
                "LVPass/IoT/Watch/WatchFace",
                "Watch_Face_Viewed",
                "IoT",
                null,
                null,
                listOfNotNull(watchfaceTitle?.let { AdditionalProperty.ContentType(it) })
            )
    }
}
