/*
 * Turns each distant-repair tracking model into an analytics `Hit` object; it only builds the hit
 * and does not send it. Screen cases become `Hit.ScreenHit.DefaultScreenHit` with a screen name
 * and page type. User actions become `Hit.EventHit.DefaultEventHit` with screen, action, category
 * and label. Cases that carry data add `AdditionalProperty` entries: SKU, repair status, contact
 * method, price, currency or module key. `contactMethodLabel` supplies the contact-method text
 * that the repair-form step events send as their content type.
 */
package com.lanteren.android.presentation.screen.cyletra.tracking

import com.lanteren.android.presentation.screen.cyletra.form.models.DistantRepairContactMethod
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit
import util.singleSkuList

/**
 * Maps a contact method to the text sent as content type by the first, second and third step
 * events and by the creation-confirm event. The `when` is the returned expression and has no
 * `else`, so a new `DistantRepairContactMethod` constant will not compile until it gets a label
 * here.
 */
fun contactMethodLabel(method: DistantRepairContactMethod): String {
    return when (method) {
        DistantRepairContactMethod.VIDEO_CALL -> "video call"
        // The phone option is reported as "call" rather than "phone call", so analytics sees
        // "call" alongside "video call".
        DistantRepairContactMethod.PHONE_CALL -> "call"
        DistantRepairContactMethod.EMAIL -> "email"
    }
}

/**
 * Pure mapping with no side effects: every call builds a new `Hit` from the fields of the
 * receiver. A new case added to `DistantRepairTrackingUiModel` must get a branch here, because the
 * `when` below is used as an expression and must be exhaustive.
 */
fun DistantRepairTrackingUiModel.toAnalyticsHit(): Hit {
    // Cases without data are matched by equality. Cases with data are matched with `is`, and the
    // smart cast exposes their fields. For example, `RepairListItemClickedEvent` with `isOnGoing =
    // true` reports screen "LVPass/MyLV/MyCareService/OnGoing", and with false it reports
    // ".../History". Its `sku` passes through `SkuIdUiModel.checkId` and `singleSkuList` into one
    // `ProductSku` property.
    return when (this) {
        // Repair list analytics
        DistantRepairTrackingUiModel.RepairListScreen -> Hit.ScreenHit.DefaultScreenHit(
            screenName = "LVPass/MyLV/MyCareService",
            pageType = "mylv/my_repairs",
            pageName = null
        )
        // The four list actions that follow share the category "product_care" and attach no
        // additional properties. They differ only in action, label and, for the accept-estimate
        // case, screen.
        DistantRepairTrackingUiModel.RepairListInitiateClickedEvent -> Hit.EventHit.DefaultEventHit(
            eventScreen = "LVPass/MyLV/MyCareService",
            eventAction = "initiate_repair",
            eventCategory = "product_care",
            eventLabel = "click_cta",
        )
        DistantRepairTrackingUiModel.RepairListHowToCreateClickedEvent -> Hit.EventHit.DefaultEventHit(
            eventScreen = "LVPass/MyLV/MyCareService",
            eventAction = " how_does_repair_process_work",
            eventCategory = "product_care",
            eventLabel = "information",
        )

        DistantRepairTrackingUiModel.RepairListTrackShipmentClickedEvent -> Hit.EventHit.DefaultEventHit(
            eventScreen = "LVPass/MyLV/MyCareService",
            eventAction = " track_my_shipment",
            eventCategory = "product_care",
            eventLabel = "information",
        )

        // The item-click branch after this one and the two repair-detail screen branches are the
        // list cases that attach a `ProductSku`. The detail screens also send `repairStatus` as
        // `ContentType`, and they pick the ongoing or history screen name by case type rather than
        // by a flag.
        DistantRepairTrackingUiModel.RepairListAcceptEstimateClickedEvent -> Hit.EventHit.DefaultEventHit(
            eventScreen = "LVPass/MyLV/MyCareService/TrackMyShipment",
            eventAction = " confirm",
            eventCategory = "product_care",
            eventLabel = "information",
        )

        is DistantRepairTrackingUiModel.RepairListItemClickedEvent -> Hit.EventHit.DefaultEventHit(
            eventScreen = if (isOnGoing) "LVPass/MyLV/MyCareService/OnGoing" else "LVPass/MyLV/MyCareService/History",
            eventAction = "product_more_information",
            eventCategory = "product_care",
            eventLabel = "information",
            additionalProperties = listOf(AdditionalProperty.ProductSku(SkuIdUiModel.checkId(sku).singleSkuList()))
        )


        is DistantRepairTrackingUiModel.RepairDetailsOngoingScreen -> Hit.ScreenHit.DefaultScreenHit(
            screenName = "LVPass/MyLV/MyCareService/OnGoing/Detail",
            pageType = "mylv/my_repairs/ongoing/detail",
            additionalProperties = listOf(
                AdditionalProperty.ProductSku(SkuIdUiModel.checkId(sku).singleSkuList()),
                AdditionalProperty.ContentType(repairStatus)
            ),
            pageName = null,
        )

        is DistantRepairTrackingUiModel.RepairDetailsHistoryScreen -> Hit.ScreenHit.DefaultScreenHit(
            screenName = "LVPass/MyLV/MyCareService/History/Detail",
            pageType = "mylv/my_repairs/history/detail",
            additionalProperties = listOf(
                AdditionalProperty.ProductSku(SkuIdUiModel.checkId(sku).singleSkuList()),
                AdditionalProperty.ContentType(repairStatus)
            ),
            pageName = null,
        )

        // Cancelling an appointment is reported from the list screen with label "modification" and
        // carries no SKU or status, unlike the detail screens just above it.
        DistantRepairTrackingUiModel.RepairDetailsCancelAppointmentEvent -> Hit.EventHit.DefaultEventHit(
            eventScreen = "LVPass/MyLV/MyCareService",
            eventAction = "cancel_repair_appointment",
            eventCategory = "product_care",
            eventLabel = "modification",
        )

        // Start of the repair-creation form cases, which all report screen
        // "LVPass/DistantRepair/InitiateARepair".
        DistantRepairTrackingUiModel.RepairFormScreen -> Hit.ScreenHit.DefaultScreenHit(
            screenName = "LVPass/DistantRepair/InitiateARepair",
            pageType = "distant_repair/initiate_a_repair",
            pageName = null
        )

        // The eligible-card click uses category "client_services". The step events that follow use
        // "initiateARepair" and attach the chosen contact method through `contactMethodLabel`; for
        // example, EMAIL sends content type "email".
        DistantRepairTrackingUiModel.EligibleProductCardClickedEvent -> Hit.EventHit.DefaultEventHit(
            eventScreen = "LVPass/DistantRepair/InitiateARepair",
            eventAction = "check_your_eligibility",
            eventCategory = "client_services",
            eventLabel = "click_on_card"
        )
        is DistantRepairTrackingUiModel.FirstStepNextClickedEvent -> Hit.EventHit.DefaultEventHit(
            eventScreen = "LVPass/DistantRepair/InitiateARepair",
            eventAction = "step1_click_next",
            eventCategory = "initiateARepair",
            eventLabel = "navigation",
            additionalProperties = listOf(AdditionalProperty.ContentType(contactMethodLabel(contentType)))
        )

        // The postal-code exclusion event sits between the first and second step events but
        // carries no contact method, because the case has no fields to read.
        DistantRepairTrackingUiModel.PostalCodeExclusionAppearedEvent -> Hit.EventHit.DefaultEventHit(
            eventScreen = "LVPass/DistantRepair/InitiateARepair",
            eventAction = "region_not_eligible",
            eventCategory = "initiateARepair",
            eventLabel = "navigation"
        )
        is DistantRepairTrackingUiModel.SecondStepNextClickedEvent -> Hit.EventHit.DefaultEventHit(
            eventScreen = "LVPass/DistantRepair/InitiateARepair",
            eventAction = "step2_click_next",
            eventCategory = "initiateARepair",
            eventLabel = "navigation",
            additionalProperties = listOf(AdditionalProperty.ContentType(contactMethodLabel(contentType)))
        )

        // The image-upload and how-to-take-picture actions are form events without properties,
        // distinguished by the labels "upload" and "information".
        DistantRepairTrackingUiModel.AddImageClickedEvent -> Hit.EventHit.DefaultEventHit(
            eventScreen = "LVPass/DistantRepair/InitiateARepair",
            eventAction = "upload_picture",
            eventCategory = "initiateARepair",
            eventLabel = "upload"
        )

        // After this branch, the third step's next event and the creation-confirm event both
        // attach the contact method. The confirm event reports action "step3_click_confirmation",
        // so it is counted as part of step three.
        DistantRepairTrackingUiModel.HowToTakePictureClickedEvent -> Hit.EventHit.DefaultEventHit(
            eventScreen = "LVPass/DistantRepair/InitiateARepair",
            eventAction = "how_to_take_picture",
            eventCategory = "initiateARepair",
            eventLabel = "information"
        )

        is DistantRepairTrackingUiModel.ThirdStepNextClickedEvent -> Hit.EventHit.DefaultEventHit(
            eventScreen = "LVPass/DistantRepair/InitiateARepair",
            eventAction = "step3_click_next",
            eventCategory = "initiateARepair",
            eventLabel = "navigation",
            additionalProperties = listOf(AdditionalProperty.ContentType(contactMethodLabel(contentType)))
        )

        is DistantRepairTrackingUiModel.CreateRepairConfirmClickedEvent -> Hit.EventHit.DefaultEventHit(
            eventScreen = "LVPass/DistantRepair/InitiateARepair",
            eventAction = "step3_click_confirmation",
            eventCategory = "initiateARepair",
            eventLabel = "navigation",
            additionalProperties = listOf(AdditionalProperty.ContentType(contactMethodLabel(contentType)))
        )

        // The confirm-cancellation branch that follows builds its action from the reason id: id 3
        // gives "confirm_3", and a null id gives the literal text "confirm_null". A null
        // `repairStatus` gives an empty property list instead of a `ContentType` entry.
        DistantRepairTrackingUiModel.CancellationReasonScreen -> Hit.ScreenHit.DefaultScreenHit(
            screenName = "LVPass/MyLV/MyCareService/CancellationReasons",
            pageType = "distant_repair/cancellation_reason",
            pageName = null
        )

        is DistantRepairTrackingUiModel.ConfirmCancellationClickedEvent -> Hit.EventHit.DefaultEventHit(
            eventScreen = "LVPass/MyLV/MyCareService/CancellationReasons",
            eventAction = "confirm_${cancellationReasonId ?: "null"}",
            eventCategory = "client_services",
            eventLabel = "confirm",
            additionalProperties = repairStatus?.let { listOf(AdditionalProperty.ContentType(it)) } ?: emptyList()
        )

        // Start of the preliminary-assessment cases, all reported on screen
        // "LVPass/DistantRepair/PreliminaryAssessment" with category "preliminary_assessment".
        DistantRepairTrackingUiModel.PreliminaryAssessmentFormScreen -> Hit.ScreenHit.DefaultScreenHit(
            screenName = "LVPass/DistantRepair/PreliminaryAssessment",
            pageType = "distant_repair/preliminary_assessment",
            pageName = null
        )

        DistantRepairTrackingUiModel.ContactExpertClickedEvent -> Hit.EventHit.DefaultEventHit(
            eventScreen = "LVPass/DistantRepair/PreliminaryAssessment",
            eventAction = "contact_expert",
            eventCategory = "preliminary_assessment",
            eventLabel = "contact",
        )

        // Accepting and declining an estimate send a null action; the outcome is carried only in
        // the label, "accept_estimate" or "decline_estimate".
        DistantRepairTrackingUiModel.AcceptEstimateClickedEvent -> Hit.EventHit.DefaultEventHit(
            eventScreen = "LVPass/DistantRepair/PreliminaryAssessment",
            eventAction = null,
            eventCategory = "preliminary_assessment",
            eventLabel = "accept_estimate",
        )
        DistantRepairTrackingUiModel.DeclineRepairClickedEvent -> Hit.EventHit.DefaultEventHit(
            eventScreen = "LVPass/DistantRepair/PreliminaryAssessment",
            eventAction = null,
            eventCategory = "preliminary_assessment",
            eventLabel = "decline_estimate",
        )

        // The same action text "step2_click_next" is also used by the repair form's second step.
        // The two are told apart only by category "preliminary_assessment" and by screen. The
        // label here is null.
        DistantRepairTrackingUiModel.SendNextButtonClickedEvent -> Hit.EventHit.DefaultEventHit(
            eventScreen = "LVPass/DistantRepair/PreliminaryAssessment",
            eventAction = "step2_click_next",
            eventCategory = "preliminary_assessment",
            eventLabel = null,
        )

        // As with the send step, "step3_click_next" is shared with the repair form's third step;
        // only category and screen separate the two.
        DistantRepairTrackingUiModel.ReceiveNextButtonClickedEvent -> Hit.EventHit.DefaultEventHit(
            eventScreen = "LVPass/DistantRepair/PreliminaryAssessment",
            eventAction = "step3_click_next",
            eventCategory = "preliminary_assessment",
            eventLabel = null,
        )

        // The confirmation screen branch after this one sends `price` through `toString()`, so the
        // reported text follows that value's own string form, and it passes `currency` unchanged.
        DistantRepairTrackingUiModel.AssessmentConfirmClickedEvent -> Hit.EventHit.DefaultEventHit(
            eventScreen = "LVPass/DistantRepair/PreliminaryAssessment",
            eventAction = "confirmationPreliminaryAssessment",
            eventCategory = "preliminary_assessment",
            eventLabel = "confirm",
        )

        is DistantRepairTrackingUiModel.PreliminaryAssessmentConfirmationScreen -> Hit.ScreenHit.DefaultScreenHit(
            screenName = "LVPass/DistantRepair/ConfirmationRegistrationRepair",
            pageType = "distant_repair/confirmation_registration_repair",
            additionalProperties = listOf(
                AdditionalProperty.Price(price.toString()),
                AdditionalProperty.Currency(currency),
            ),
            pageName = null
        )

        // Actions on the registration-confirmation screen use that screen's name as their
        // category.
        DistantRepairTrackingUiModel.ModifyDeliveryClickedEvent -> Hit.EventHit.DefaultEventHit(
            eventScreen = "LVPass/DistantRepair/ConfirmationRegistrationRepair",
            eventAction = "modify_delivery",
            eventCategory = "confirmation_registration_repair",
            eventLabel = "modification",
        )

        // This action text is the same as in `GoToMyCareClickedEvent` below. The two differ only
        // in screen and category, depending on whether the user came from the assessment
        // confirmation or from the repair-submitted screen.
        DistantRepairTrackingUiModel.PreliminaryGoToMyCareClickedEvent -> Hit.EventHit.DefaultEventHit(
            eventScreen = "LVPass/DistantRepair/ConfirmationRegistrationRepair",
            eventAction = "go_to_my_care_service",
            eventCategory = "confirmation_registration_repair",
            eventLabel = null,
        )

        // Screen shown after a repair request is submitted; it attaches no properties.
        DistantRepairTrackingUiModel.RepairCreationConfirmationScreen -> Hit.ScreenHit.DefaultScreenHit(
            screenName = "LVPass/DistantRepair/RepairRequestSubmitted",
            pageType = "distant_repair/repair_request_submitted",
            pageName = null
        )

        // The add-to-calendar action is counted as a CTA click on the submitted screen.
        DistantRepairTrackingUiModel.AddToCalendarEvent -> Hit.EventHit.DefaultEventHit(
            eventScreen = "LVPass/DistantRepair/RepairRequestSubmitted",
            eventAction = "add_to_calendar",
            eventCategory = "repair_request_submitted",
            eventLabel = "click_cta",
        )

        // Null label, as in the assessment variant above. The final branch after this reports the
        // discover-services card click from the care-service list and attaches `moduleKey` as a
        // `ModuleId` property.
        DistantRepairTrackingUiModel.GoToMyCareClickedEvent -> Hit.EventHit.DefaultEventHit(
            eventScreen = "LVPass/DistantRepair/RepairRequestSubmitted",
            eventAction = "go_to_my_care_service",
            eventCategory = "repair_request_submitted",
            eventLabel = null,
        )

        is DistantRepairTrackingUiModel.DiscoverServicesCardClickEvent -> Hit.EventHit.DefaultEventHit(
            eventScreen = "LVPass/MyLV/MyCareService",
            eventAction = "discover_the_services",
            eventCategory = "product_care",
            eventLabel = "click",
            additionalProperties = listOf(AdditionalProperty.ModuleId(moduleKey))
        )
    }
}
