package com.lanteren.android.presentation.screen.connectivity.travel.models

import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit

/**
 * Screens on the add-travel flow share the NewMyTravel page and detail actions share TravelDetail,
 * so these page strings group hits by screen rather than by action.
 */
internal fun TravelTrackingUiModel.toHit(): Hit =
    when (this) {
        // Screen hits pass an empty previousPage and a null kind, while every event hit here uses
        // kind "IoT".
        TravelTrackingUiModel.AddTravelPageScreen -> Hit.ScreenHit.DefaultScreenHit(
            page = "LVPass/IoT/Watch/NewMyTravel",
            previousPage = "",
            kind = null,
        )
        is TravelTrackingUiModel.TravelTypeSelectionEvent -> Hit.EventHit.DefaultEventHit(
            page = "LVPass/IoT/Watch/NewMyTravel",
            action = "add_new_travel",
            kind = "IoT",
            listOfProperties = listOf(AdditionalProperty.ContentType(this.travelType))
        )
        is TravelTrackingUiModel.ValidateNewTravelClickEvent -> Hit.EventHit.DefaultEventHit(
            page = "LVPass/IoT/Watch/NewMyTravel",
            action = "confirm_new_travel",
            kind = "IoT",
            listOfProperties = listOf(AdditionalProperty.ContentType(this.travelType))
        )
        // Outcome events carry no travel type, so their hits have no ContentType property;
        // previousPage "response" tags them as results of a request rather than user taps.
        TravelTrackingUiModel.CreateTravelSuccessEvent -> Hit.EventHit.DefaultEventHit(
            page = "LVPass/IoT/Watch/NewMyTravel",
            action = "new_travel_added",
            kind = "IoT",
            previousPage = "response"
        )
        // Same page, kind and previousPage as the success hit; only the action name tells success
        // from failure.
        TravelTrackingUiModel.CreateTravelErrorEvent -> Hit.EventHit.DefaultEventHit(
            page = "LVPass/IoT/Watch/NewMyTravel",
            action = "new_travel_added_failed",
            kind = "IoT",
            previousPage = "response"
        )
        is TravelTrackingUiModel.TravelDetailPageScreen -> Hit.ScreenHit.DefaultScreenHit(
            page = "LVPass/IoT/Watch/TravelDetail",
            previousPage = "",
            kind = null,
            listOfProperties = listOf(AdditionalProperty.ContentType(this.travelType))
        )
        is TravelTrackingUiModel.SwitchToEditTravelEvent -> Hit.EventHit.DefaultEventHit(
            page = "LVPass/IoT/Watch/TravelDetail",
            action = "edit_details",
            kind = "IoT",
            previousPage = "edit",
            listOfProperties = listOf(AdditionalProperty.ContentType(this.travelType))
        )
        // Unlike SwitchToEditTravelEvent, this carries no travel type, so the saved-edit hit
        // cannot be split by type.
        TravelTrackingUiModel.EditTravelSuccessEvent -> Hit.EventHit.DefaultEventHit(
            page = "LVPass/IoT/Watch/TravelDetail",
            action = "edit_details_saved",
            kind = "IoT",
            previousPage = "response"
        )
        is TravelTrackingUiModel.DeleteTravelEvent -> Hit.EventHit.DefaultEventHit(
            page = "LVPass/IoT/Watch/TravelDetail",
            action = "delete_travel",
            kind = "IoT",
            previousPage = "delete",
            listOfProperties = listOf(AdditionalProperty.ContentType(this.travelType))
        )
        // Paired with DeleteTravelEvent: the tap is tagged "delete", and this confirmation is
        // tagged "response".
        TravelTrackingUiModel.DeleteTravelSuccessEvent -> Hit.EventHit.DefaultEventHit(
            page = "LVPass/IoT/Watch/TravelDetail",
            action = "delete_travel_confirmation",
            kind = "IoT",
            previousPage = "response"
        )
        is TravelTrackingUiModel.ShareTravelEvent -> Hit.EventHit.DefaultEventHit(
            page = "LVPass/IoT/Watch/TravelDetail",
            action = "share_travel",
            kind = "IoT",
            previousPage = "share",
            listOfProperties = listOf(AdditionalProperty.ContentType(this.travelType))
        )
    }
