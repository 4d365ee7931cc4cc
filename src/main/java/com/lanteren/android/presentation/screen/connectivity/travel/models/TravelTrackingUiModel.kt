/*
 * Defines the closed set of analytics occurrences for the travel add and detail screens: two page
 * views plus user and result events. Cases with a travelType string get it passed on as a
 * content-type property by the mapper in the same package.
 */
package com.lanteren.android.presentation.screen.connectivity.travel.models

sealed interface TravelTrackingUiModel {
    data object AddTravelPageScreen : TravelTrackingUiModel
    data class TravelTypeSelectionEvent(val travelType: String) : TravelTrackingUiModel
    data class ValidateNewTravelClickEvent(val travelType: String) : TravelTrackingUiModel
    /**
     * Outcome events are data objects, so they hold no travel type and each maps to one fixed hit.
     */
    data object CreateTravelSuccessEvent : TravelTrackingUiModel
    data object CreateTravelErrorEvent : TravelTrackingUiModel
    data class TravelDetailPageScreen(val travelType: String) : TravelTrackingUiModel
    data class SwitchToEditTravelEvent(val travelType: String) : TravelTrackingUiModel
    data object EditTravelSuccessEvent : TravelTrackingUiModel
    data class DeleteTravelEvent(val travelType: String) : TravelTrackingUiModel
    data object DeleteTravelSuccessEvent : TravelTrackingUiModel
    data class ShareTravelEvent(val travelType: String) : TravelTrackingUiModel
}
