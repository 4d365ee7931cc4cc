/*
 * Holds the closed set of tracking payloads for the distant repair screens. Payloads without data
 * are data objects, so each is one shared instance with equality and a readable toString. Payloads
 * that carry context are data classes, compared field by field. Every property is a val.
 */
package com.lanteren.android.presentation.screen.cyletra.tracking

import com.lanteren.android.presentation.screen.cyletra.form.models.DistantRepairContactMethod
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

/**
 * Tracking payloads for the distant repair flow. Sealed, so a `when` over it is exhaustive without
 * an `else` branch. Screen views end in "Screen", user actions end in "Event".
 */
sealed interface DistantRepairTrackingUiModel {

    data object RepairListScreen : DistantRepairTrackingUiModel

    /**
     * Equality compares both fields, so the same sku with isOnGoing true and with false gives two
     * unequal events.
     */
    data class RepairListItemClickedEvent(
        val sku: SkuIdUiModel,
        val isOnGoing: Boolean
    ) : DistantRepairTrackingUiModel

    data object PostalCodeExclusionAppearedEvent: DistantRepairTrackingUiModel

    data object AddToCalendarEvent: DistantRepairTrackingUiModel

    data object RepairDetailsCancelAppointmentEvent: DistantRepairTrackingUiModel

    /**
     * Has the same shape as RepairDetailsOngoingScreen but is its own type, so a when can keep the
     * two apart even for equal sku and repairStatus. repairStatus is a free String, not checked
     * here.
     */
    data class RepairDetailsHistoryScreen(
        val sku: SkuIdUiModel,
        val repairStatus: String
    ) : DistantRepairTrackingUiModel

    data class RepairDetailsOngoingScreen(val sku: SkuIdUiModel, val repairStatus: String) : DistantRepairTrackingUiModel

    data object GoToMyCareClickedEvent : DistantRepairTrackingUiModel

    data object RepairListInitiateClickedEvent : DistantRepairTrackingUiModel

    data object RepairListTrackShipmentClickedEvent : DistantRepairTrackingUiModel

    data object RepairListAcceptEstimateClickedEvent : DistantRepairTrackingUiModel

    data object RepairListHowToCreateClickedEvent : DistantRepairTrackingUiModel

    data object PreliminaryAssessmentFormScreen : DistantRepairTrackingUiModel

    data object RepairFormScreen : DistantRepairTrackingUiModel

    data class DiscoverServicesCardClickEvent(
        val moduleKey: String
    ) : DistantRepairTrackingUiModel

    data object AddImageClickedEvent : DistantRepairTrackingUiModel

    data object HowToTakePictureClickedEvent : DistantRepairTrackingUiModel

    data object ContactExpertClickedEvent : DistantRepairTrackingUiModel

    data object AcceptEstimateClickedEvent : DistantRepairTrackingUiModel

    data object DeclineRepairClickedEvent : DistantRepairTrackingUiModel

    data object EligibleProductCardClickedEvent : DistantRepairTrackingUiModel

    data object CancellationReasonScreen : DistantRepairTrackingUiModel

    /**
     * Both fields are nullable, so code reading this event must handle the case where either is
     * absent.
     */
    data class ConfirmCancellationClickedEvent(
        val cancellationReasonId: String?,
        val repairStatus: String?
    ) : DistantRepairTrackingUiModel

    data object ModifyDeliveryClickedEvent : DistantRepairTrackingUiModel

    /**
     * price is kept as a Double next to its currency string with no rounding or formatting here,
     * so 49.9 passed in stays 49.9.
     */
    data class PreliminaryAssessmentConfirmationScreen(val currency: String, val price: Double) : DistantRepairTrackingUiModel

    /**
     * contentType is typed as DistantRepairContactMethod, so only values of that type can be
     * attached.
     */
    data class CreateRepairConfirmClickedEvent(val contentType: DistantRepairContactMethod) : DistantRepairTrackingUiModel

    data object PreliminaryGoToMyCareClickedEvent : DistantRepairTrackingUiModel

    data object RepairCreationConfirmationScreen : DistantRepairTrackingUiModel

    data object ReceiveNextButtonClickedEvent : DistantRepairTrackingUiModel

    data object SendNextButtonClickedEvent : DistantRepairTrackingUiModel

    data object AssessmentConfirmClickedEvent : DistantRepairTrackingUiModel

    /**
     * The three step events share one field type but stay separate types, so a when tells the
     * steps apart without an index. Adding a step means adding a new type and a new when branch.
     */
    data class FirstStepNextClickedEvent(val contentType: DistantRepairContactMethod) : DistantRepairTrackingUiModel

    data class SecondStepNextClickedEvent(val contentType: DistantRepairContactMethod) : DistantRepairTrackingUiModel

    data class ThirdStepNextClickedEvent(val contentType: DistantRepairContactMethod) : DistantRepairTrackingUiModel
}
