/*
 * Lists the watch analytics inputs as one closed set: page-view screen cases first, then
 * user-action or result event cases. The toHit extension maps each case to an analytics Hit, and
 * nullable fields decide which extra properties that hit carries.
 */
package com.lanteren.android.presentation.screen.connectivity.watch.models

sealed interface WatchTrackingUiModel {
    data object WatchGeneralPageScreen : WatchTrackingUiModel
    /**
     * Both fields may be null; toHit builds the screen name from the serial number and adds a
     * content id only when watchId is present.
     */
    data class GalsaZaPageScreen(
        val watchId: String?,
        val watchSerialNumber: String?
    ) : WatchTrackingUiModel
    data object WatchV3ContentPageScreen : WatchTrackingUiModel
    data object WatchSettingsPageScreen : WatchTrackingUiModel
    data object WatchTutorialCategoriesPageScreen : WatchTrackingUiModel
    data class WatchfacePageScreen(
        val watchfaceTitle: String?
    ) : WatchTrackingUiModel
    data object WatchfacePagerPageScreen : WatchTrackingUiModel

    /**
     * From here on, every case maps to an event hit rather than a screen hit.
     */
    data object UnpairSuccessEvent : WatchTrackingUiModel
    data object SeeAllTravelsClickEvent : WatchTrackingUiModel
    data object SeeAllWatchfacesClickEvent : WatchTrackingUiModel
    data class HowToGetWatchfaceClickEvent(
        val watchfaceTitle: String?
    ) : WatchTrackingUiModel
    data class WatchfaceSelectedEvent(
        val watchfaceTitle: String?
    ) : WatchTrackingUiModel
}
