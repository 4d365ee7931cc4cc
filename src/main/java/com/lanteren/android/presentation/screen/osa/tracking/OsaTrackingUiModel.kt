/*
 * Defines the closed set of tracking payloads for the appointment list, booking, date and location
 * choice, contact info, consent, confirmation sheet, modify and cancel flows. Each screen view or
 * user action is one subtype: data classes carry the values that action has, and data objects
 * carry none. Most subtypes carry isAppointmentModification, so one action can be told apart
 * between a new booking and a change to an existing one. describeMode turns that flag into
 * "modify" or "creation", and because it is an interface member it must be called on some
 * instance, though it ignores that instance. Being sealed, a when expression over these types must
 * cover every subtype or have an else branch.
 */
package com.lanteren.android.presentation.screen.osa.tracking

import com.lanteren.android.presentation.screen.cyletra.models.TimeSlotUiModel
import com.lanteren.android.presentation.screen.osa.models.AppointmentTypeUiModel
import com.lanteren.android.presentation.screen.osa.models.OsaFormItemUiModel
import com.lanteren.android.presentation.screen.osa.models.OsaItemUiModel
import java.time.LocalDate

/**
 * OSA tracking models: screens and events of the appointment flows.
 */
sealed interface OsaTrackingUiModel {

    // ---------- Appointment list ----------
    data class OsaListScreen(val numberOfAppointments: Int) : OsaTrackingUiModel
    /**
     * Carries the whole list item, while the cancel and modify events below carry only its
     * identifier pair.
     */
    data class AddAppointmentToCalendarEvent(val appointment: OsaItemUiModel) : OsaTrackingUiModel
    /**
     * The ids are plain strings with no checks here, so empty values pass through unchanged.
     */
    data class CancelAppointmentEvent(val appointmentId: String, val storeId: String) : OsaTrackingUiModel
    data class ModifyAppointmentEvent(val appointmentId: String, val storeId: String) : OsaTrackingUiModel

    // ---------- Book Appointment ----------
    data class BookAppointmentScreen(val isAppointmentModification: Boolean) : OsaTrackingUiModel
    /**
     * Has no payload, so every use is the same singleton and equal to itself.
     */
    data object BookAppointmentEvent : OsaTrackingUiModel

    // ---------- Book Appointment Date Selection ----------
    data class BookAppointmentDateSelectionScreen(val isAppointmentModification: Boolean) : OsaTrackingUiModel
    /**
     * Records opening date selection; the picked date is carried by the next event.
     */
    data class BookAppointmentDateSelectionClickedEvent(
        val isAppointmentModification: Boolean,
    ) : OsaTrackingUiModel

    /**
     * Carries the chosen LocalDate; the value has no time or zone.
     */
    data class BookAppointmentDateSelectionSelectedClickedEvent(
        val myPrebookAppointmentDate: LocalDate,
        val isAppointmentModification: Boolean,
    ) : OsaTrackingUiModel

    /**
     * Used when no date could be chosen, so no date field is present.
     */
    data class BookAppointmentDateSelectionNoDateEvent(val isAppointmentModification: Boolean) : OsaTrackingUiModel

    /**
     * typedSearch is the raw text the user typed, which may be empty.
     */
    data class BookAppointmentLocationSelectionClickedEvent(
        val typedSearch: String,
        val isAppointmentModification: Boolean,
    ) : OsaTrackingUiModel

    // ---------- Book Appointment Contact Info ----------
    data object BookAppointmentContactInfoScreen : OsaTrackingUiModel
    /**
     * Pairs the chosen slot with the filled form item at the moment of confirming.
     */
    data class BookAppointmentContactInfoConfirmAppointmentClickedEvent(
        val timeSlot: TimeSlotUiModel,
        val appointment: OsaFormItemUiModel,
        val isAppointmentModification: Boolean,
    ) : OsaTrackingUiModel

    data class BookAppointmentContactInfoConfirmAccountClickedEvent(
        val isAppointmentModification: Boolean,
    ) : OsaTrackingUiModel

    data class BookAppointmentContactInfoCancelClickedEvent(val isAppointmentModification: Boolean) : OsaTrackingUiModel
    data class BookAppointmentContactInfoLoginClickedEvent(val isAppointmentModification: Boolean) : OsaTrackingUiModel

    data class ModifyReasonFromContactInfoClickedEvent(val isAppointmentModification: Boolean) : OsaTrackingUiModel

    data object PrepareAppointmentEvent : OsaTrackingUiModel

    /**
     * Same data as the confirm event plus the appointment type chosen.
     */
    data class BookAppointmentNextClickedEvent(
        val timeSlot: TimeSlotUiModel,
        val appointment: OsaFormItemUiModel,
        val appointmentType: AppointmentTypeUiModel,
        val isAppointmentModification: Boolean,
    ) : OsaTrackingUiModel

    // ---------- KISA consent ----------
    data object KisaConsentScreen : OsaTrackingUiModel
    /**
     * Payload-free, like the consent screen it answers.
     */
    data object KisaConsentConfirmEvent : OsaTrackingUiModel

    // ---------- Confirmation bottom sheet ----------
    data class BottomSheetManageAppointmentClickedEvent(val isAppointmentModification: Boolean) : OsaTrackingUiModel
    data class BottomSheetCreateAccountClickedEvent(val isAppointmentModification: Boolean) : OsaTrackingUiModel
    data class BottomSheetAddCalendarClickedEvent(val isAppointmentModification: Boolean) : OsaTrackingUiModel
    data class BottomSheetGoToAppointmentClickedEvent(val isAppointmentModification: Boolean) : OsaTrackingUiModel
    /**
     * This and the next event are the two answers to keeping or replacing an existing appointment.
     */
    data class BottomSheetCancelKeepPreviousAppointmentClickedEvent(val isAppointmentModification: Boolean) : OsaTrackingUiModel
    data class BottomSheetReplaceAppointmentClickedEvent(val isAppointmentModification: Boolean) : OsaTrackingUiModel

    // ---------- Modify flow ----------
    data class ModifyReasonClickedEvent(val isAppointmentModification: Boolean) : OsaTrackingUiModel
    /**
     * reasonId is passed as given; nothing here checks it against a known set.
     */
    data class SelectReasonEvent(val reasonId: String, val isAppointmentModification: Boolean) : OsaTrackingUiModel

    // ---------- Cancel flow ----------
    data class CancellationConfirmedEvent(val appointment: OsaItemUiModel) : OsaTrackingUiModel

    /** Mode label: `"modify"` if [isAppointmentModification], else `"creation"`. */
    fun describeMode(isAppointmentModification: Boolean): String =
        if (isAppointmentModification) "modify" else "creation"
}
