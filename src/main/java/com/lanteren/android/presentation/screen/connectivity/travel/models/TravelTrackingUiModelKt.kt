/*
 * Turns each travel tracking model into the analytics Hit it stands for: the two page views become
 * screen hits, and every other case becomes an event hit in the IoT category. The when is
 * exhaustive over the sealed interface, so a new case will not compile until it gets a mapping
 * here. Cases with a travel type attach it as a single content-type property, while outcome events
 * attach none and use the label "response".
 */
package com.lanteren.android.presentation.screen.connectivity.travel.models

import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit

/**
 * Expression body: each case builds one new Hit, and no branch returns null or throws.
 */
internal fun TravelTrackingUiModel.toHit(): Hit =
    when (this) {
        // The new-travel page view has an empty page name, a null page type and no additional
        // properties, unlike the detail page view, which attaches the travel type.
        TravelTrackingUiModel.AddTravelPageScreen -> Hit.ScreenHit.DefaultScreenHit(
            screenName = "LVPass/IoT/Watch/NewMyTravel",
            pageName = "",
            pageType = null,
        )
        is TravelTrackingUiModel.TravelTypeSelectionEvent -> Hit.EventHit.DefaultEventHit(
            eventScreen = "LVPass/IoT/Watch/NewMyTravel",
            eventAction = "add_new_travel",
            eventCategory = "IoT",
            additionalProperties = listOf(AdditionalProperty.ContentType(this.travelType)),
            eventLabel = null
        )
        is TravelTrackingUiModel.ValidateNewTravelClickEvent -> Hit.EventHit.DefaultEventHit(
            eventScreen = "LVPass/IoT/Watch/NewMyTravel",
            eventAction = "confirm_new_travel",
            eventCategory = "IoT",
            additionalProperties = listOf(AdditionalProperty.ContentType(this.travelType)),
            eventLabel = null
        )
        // Creation success and failure share screen and label and differ only in eventAction. They
        // omit additionalProperties and so take whatever default DefaultEventHit declares.
        TravelTrackingUiModel.CreateTravelSuccessEvent -> Hit.EventHit.DefaultEventHit(
            eventScreen = "LVPass/IoT/Watch/NewMyTravel",
            eventAction = "new_travel_added",
            eventCategory = "IoT",
            eventLabel = "response"
        )
        TravelTrackingUiModel.CreateTravelErrorEvent -> Hit.EventHit.DefaultEventHit(
            eventScreen = "LVPass/IoT/Watch/NewMyTravel",
            eventAction = "new_travel_added_failed",
            eventCategory = "IoT",
            eventLabel = "response"
        )
        is TravelTrackingUiModel.TravelDetailPageScreen -> Hit.ScreenHit.DefaultScreenHit(
            screenName = "LVPass/IoT/Watch/TravelDetail",
            pageName = "",
            pageType = null,
            additionalProperties = listOf(AdditionalProperty.ContentType(this.travelType))
        )
        is TravelTrackingUiModel.SwitchToEditTravelEvent -> Hit.EventHit.DefaultEventHit(
            eventScreen = "LVPass/IoT/Watch/TravelDetail",
            eventAction = "edit_details",
            eventCategory = "IoT",
            eventLabel = "edit",
            additionalProperties = listOf(AdditionalProperty.ContentType(this.travelType))
        )
        // Edit and delete outcomes follow the creation pattern: label "response" and no travel
        // type, since their models have no field to pass.
        TravelTrackingUiModel.EditTravelSuccessEvent -> Hit.EventHit.DefaultEventHit(
            eventScreen = "LVPass/IoT/Watch/TravelDetail",
            eventAction = "edit_details_saved",
            eventCategory = "IoT",
            eventLabel = "response"
        )
        is TravelTrackingUiModel.DeleteTravelEvent -> Hit.EventHit.DefaultEventHit(
            eventScreen = "LVPass/IoT/Watch/TravelDetail",
            eventAction = "delete_travel",
            eventCategory = "IoT",
            eventLabel = "delete",
            additionalProperties = listOf(AdditionalProperty.ContentType(this.travelType))
        )
        // The delete action and its result are two separate hits on the detail screen. The request
        // is labelled "delete" with the travel type, and this result is labelled "response" with
        // none.
        TravelTrackingUiModel.DeleteTravelSuccessEvent -> Hit.EventHit.DefaultEventHit(
            eventScreen = "LVPass/IoT/Watch/TravelDetail",
            eventAction = "delete_travel_confirmation",
            eventCategory = "IoT",
            eventLabel = "response"
        )
        is TravelTrackingUiModel.ShareTravelEvent -> Hit.EventHit.DefaultEventHit(
            eventScreen = "LVPass/IoT/Watch/TravelDetail",
            eventAction = "share_travel",
            eventCategory = "IoT",
            eventLabel = "share",
            additionalProperties = listOf(AdditionalProperty.ContentType(this.travelType))
        )
    }
