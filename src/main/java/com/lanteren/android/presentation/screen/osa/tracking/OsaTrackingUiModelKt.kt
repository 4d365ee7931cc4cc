package com.lanteren.android.presentation.screen.osa.tracking

import com.lanteren.android.presentation.utils.DateTimeUtils
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty.AppointmentDate
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty.AppointmentId
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty.AppointmentSearch
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty.ContentId
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty.NumberOfAppointments
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty.PrebookAppointmentDate
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty.PrebookAppointmentType
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty.StoreId
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.analytics.Hit.EventHit
import com.lanteren.foundation.model.domain.model.analytics.Hit.ScreenHit
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

/**
 * Return screen and action tracking information for each AppointmentScreen Page.
 */
internal fun OsaTrackingUiModel.toAnalyticsHit(inAppDispatch: InAppDispatch): Hit = when (this) {
    is OsaTrackingUiModel.OsaListScreen -> ScreenHit.DefaultScreenHit(
        screenClass = "LVPass/Services/MyAppointment",
        screenName = "Services/my_appointment",
        screenSite = "services",
        additionalProperties = listOf(
            NumberOfAppointments(numberOfAppointments = this.numberOfAppointments)
        )
    )

    // Because this `when` is the function's return value, it must be exhaustive. Any new
    // OsaTrackingUiModel subtype will not compile until it gets a branch here. This branch and the
    // next match without `is`, so both are single objects and carry no appointment or store data.
    // The event shares the "LVPass/Services/MyAppointment" screenClass with the list screen, so it
    // is attributed to that screen.
    OsaTrackingUiModel.BookAppointmentEvent -> EventHit.DefaultEventHit(
        screenClass = "LVPass/Services/MyAppointment",
        event = "book_online_store_appointment",
        category = "services",
        action = "my_appointment"
    )

    // Category and action are the same as for the book event above ("services" /
    // "my_appointment"). Only the event name "prepare_your_appointment" separates the two.
    // Renaming either event merges or splits them in reports. No additional properties are sent,
    // so this hit cannot be tied to a specific appointment.
    OsaTrackingUiModel.PrepareAppointmentEvent -> EventHit.DefaultEventHit(
        screenClass = "LVPass/Services/MyAppointment",
        event = "prepare_your_appointment",
        category = "services",
        action = "my_appointment"
    )

    is OsaTrackingUiModel.ModifyAppointmentEvent -> EventHit.DefaultEventHit(
        screenClass = "LVPass/Services/MyAppointment",
        event = "modify_appointment",
        category = "services",
        action = "click",
        additionalProperties = listOf(
            AppointmentId(appointmentId = this.appointmentId),
            StoreId(storeId = this.storeId)
        )
    )

    is OsaTrackingUiModel.CancelAppointmentEvent -> EventHit.DefaultEventHit(
        screenClass = "LVPass/Services/MyAppointment",
        event = "appointment_cancellation_intention",
        category = "services",
        action = "my_appointment",
        additionalProperties = listOf(
            AppointmentId(appointmentId = this.appointmentId),
            StoreId(storeId = this.storeId)
        )
    )

    is OsaTrackingUiModel.CancellationConfirmedEvent -> EventHit.DefaultEventHit(
        screenClass = "LVPass/Services/MyAppointment",
        event = "appointment_cancellation_confirm",
        category = "services",
        action = "my_appointment",
        additionalProperties = listOf(
            AppointmentId(appointmentId = this.appointment.id),
            StoreId(storeId = this.appointment.storeInformation?.id ?: "")
        )
    )

    is OsaTrackingUiModel.AddAppointmentToCalendarEvent -> EventHit.DefaultEventHit(
        screenClass = "LVPass/Services/MyAppointment",
        event = "add_to_calendar_intention",
        category = "services",
        action = "my_appointment",
        additionalProperties = listOf(
            AppointmentDate(appointmentDate = appointment.gmtStartDateTime.toString()),
            StoreId(
                storeId = appointment.storeInformation?.id ?: ""
            )
        )
    )

    is OsaTrackingUiModel.BookAppointmentScreen -> ScreenHit.DefaultScreenHit(
        screenClass = "LVPass/my_appointment/booking",
        screenName = "mylv/my_appointment/booking",
        screenSite = "mylv",
        additionalProperties = listOf(getContentTypeProperty())
    )

    is OsaTrackingUiModel.BookAppointmentLocationSelectionClickedEvent -> EventHit.DefaultEventHit(
        screenClass = "LVPass/my_appointment/booking",
        event = "choose_location",
        category = "mylv",
        action = "my_appointment",
        additionalProperties = listOf(
            AppointmentSearch(appointmentSearch = typedSearch),
            getContentTypeProperty()
        )
    )

    is OsaTrackingUiModel.BookAppointmentDateSelectionClickedEvent -> EventHit.DefaultEventHit(
        screenClass = "LVPass/my_appointment/booking",
        event = "open_date_pop_in",
        category = "mylv",
        action = "my_appointment",
        additionalProperties = listOf(getContentTypeProperty())
    )

    is OsaTrackingUiModel.BookAppointmentNextClickedEvent -> EventHit.DefaultEventHit(
        screenClass = "LVPass/my_appointment/booking",
        event = "cta_next",
        category = "mylv",
        action = "my_appointment",
        additionalProperties = listOf(
            PrebookAppointmentDate(appointmentDate = DateTimeUtils.formatGmtDateInput(inAppDispatch, timeSlot.date)),
            PrebookAppointmentType(type = appointmentType.type),
            StoreId(storeId = appointment.storeId),
            getContentTypeProperty()
        )
    )

    is OsaTrackingUiModel.BookAppointmentDateSelectionScreen -> ScreenHit.DefaultScreenHit(
        screenClass = "LVPass/my_appointment/booking/date_selection",
        screenName = "mylv/my_appointment/booking",
        screenSite = "mylv",
        additionalProperties = listOf(getContentTypeProperty())
    )

    is OsaTrackingUiModel.BookAppointmentDateSelectionSelectedClickedEvent -> EventHit.DefaultEventHit(
        screenClass = "LVPass/my_appointment/booking/date_selection",
        event = "choose_date",
        category = "mylv",
        action = "my_appointment",
        additionalProperties = listOf(
            PrebookAppointmentDate(
                appointmentDate = DateTimeUtils.formatGmtDateInput(
                    inAppDispatch,
                    myPrebookAppointmentDate.toString()
                )
            ),
            getContentTypeProperty()
        )
    )

    is OsaTrackingUiModel.BookAppointmentDateSelectionNoDateEvent -> EventHit.DefaultEventHit(
        screenClass = "LVPass/my_appointment/booking/date_selection",
        event = "no_date_available",
        category = "mylv",
        action = "my_appointment",
        additionalProperties = listOf(getContentTypeProperty())
    )

    // The Kisa consent screen is matched without `is`, so it is a single object with no
    // per-instance data. Its screenClass has no "LVPass/" prefix, unlike every other branch here,
    // so a report that groups by that prefix will not include it. Unlike the other booking
    // screens, it sends no content type property.
    OsaTrackingUiModel.KisaConsentScreen -> {
        // A missing store on the appointment becomes "" in the cancellation and calendar events.
        // But here, as on the other booking screens, nothing about the store or appointment is
        // attached. The screen is identified by screenClass and screenName alone.
        ScreenHit.DefaultScreenHit(
            screenClass = "my_appointment_booking_kisa",
            screenName = "mylv/my_appointment/booking/kisa",
            screenSite = "mylv"
        )
    }

    is OsaTrackingUiModel.KisaConsentConfirmEvent -> {
        // The consent confirmation uses action "click" and sends no additional properties. Only
        // its event name "confirm_consent" and its screenClass separate it from other click events
        // in category "mylv".
        EventHit.DefaultEventHit(
            screenClass = "my_appointment_booking_kisa",
            event = "confirm_consent",
            category = "mylv",
            action = "click"
        )
    }

    // This screen hit has the same screenName as the booking screen and the date selection screen,
    // "mylv/my_appointment/booking". So the three can only be told apart by screenClass. Unlike
    // those two, it attaches no content type property, even though the events sent from this same
    // screen do attach one.
    OsaTrackingUiModel.BookAppointmentContactInfoScreen -> ScreenHit.DefaultScreenHit(
        screenClass = "LVPass/my_appointment/booking/contact_information",
        screenName = "mylv/my_appointment/booking",
        screenSite = "mylv"
    )

    is OsaTrackingUiModel.BookAppointmentContactInfoConfirmAccountClickedEvent -> EventHit.DefaultEventHit(
        screenClass = "LVPass/my_appointment/booking/contact_information",
        event = "cta_confirm_email",
        category = "mylv",
        action = "my_appointment",
        additionalProperties = listOf(getContentTypeProperty())
    )

    is OsaTrackingUiModel.ModifyReasonFromContactInfoClickedEvent -> EventHit.DefaultEventHit(
        screenClass = "LVPass/my_appointment/booking/contact_information",
        event = "modify_reason",
        category = "osa",
        action = "click",
        additionalProperties = listOf(getContentTypeProperty())
    )

    is OsaTrackingUiModel.ModifyReasonClickedEvent -> EventHit.DefaultEventHit(
        screenClass = "LVPass/my_appointment/booking",
        event = "modify_reason",
        category = "osa",
        action = "click",
        additionalProperties = listOf(getContentTypeProperty())
    )

    is OsaTrackingUiModel.SelectReasonEvent -> EventHit.DefaultEventHit(
        screenClass = "LVPass/my_appointment/booking",
        event = "confirm_reason",
        category = "osa",
        action = "click",
        additionalProperties = listOf(
            ContentId(contentId = this.reasonId),
            getContentTypeProperty()
        )
    )

    is OsaTrackingUiModel.BookAppointmentContactInfoLoginClickedEvent -> EventHit.DefaultEventHit(
        screenClass = "LVPass/my_appointment/booking/bottom_sheet/unicity/email",
        event = "cta_login_to_confirm_appointment",
        category = "mylv",
        action = "my_appointment",
        additionalProperties = listOf(getContentTypeProperty())
    )

    is OsaTrackingUiModel.BookAppointmentContactInfoCancelClickedEvent -> EventHit.DefaultEventHit(
        screenClass = "LVPass/my_appointment/booking/bottom_sheet/unicity/email",
        event = "cta_cancel",
        category = "mylv",
        action = "my_appointment",
        additionalProperties = listOf(getContentTypeProperty())
    )

    is OsaTrackingUiModel.BookAppointmentContactInfoConfirmAppointmentClickedEvent -> EventHit.DefaultEventHit(
        screenClass = "LVPass/my_appointment/booking/contact_information",
        event = "cta_appointment_confirm",
        category = "mylv",
        action = "my_appointment",
        additionalProperties = listOf(
            PrebookAppointmentDate(appointmentDate = DateTimeUtils.formatGmtDateInput(inAppDispatch, timeSlot.date)),
            StoreId(storeId = appointment.storeId),
            getContentTypeProperty()
        )
    )

    is OsaTrackingUiModel.BottomSheetAddCalendarClickedEvent -> EventHit.DefaultEventHit(
        screenClass = "LVPass/my_appointment/booking/bottom_sheet/confirmation",
        event = "cta_add_to_calendar",
        category = "mylv",
        action = "my_appointment",
        additionalProperties = listOf(getContentTypeProperty())
    )

    is OsaTrackingUiModel.BottomSheetManageAppointmentClickedEvent -> EventHit.DefaultEventHit(
        screenClass = "LVPass/my_appointment/booking/bottom_sheet/confirmation",
        event = "cta_manage_my_appointment",
        category = "mylv",
        action = "my_appointment",
        additionalProperties = listOf(getContentTypeProperty())
    )

    is OsaTrackingUiModel.BottomSheetCreateAccountClickedEvent -> EventHit.DefaultEventHit(
        screenClass = "LVPass/my_appointment/booking/bottom_sheet/unicity/appointment",
        event = "cta_create_an_account_and_manage",
        category = "mylv",
        action = "my_appointment",
        additionalProperties = listOf(getContentTypeProperty())
    )

    is OsaTrackingUiModel.BottomSheetCancelKeepPreviousAppointmentClickedEvent -> EventHit.DefaultEventHit(
        screenClass = "LVPass/my_appointment/booking/bottom_sheet/unicity/appointment",
        event = "cta_keep_previous_appointment",
        category = "mylv",
        action = "my_appointment",
        additionalProperties = listOf(getContentTypeProperty())
    )

    is OsaTrackingUiModel.BottomSheetReplaceAppointmentClickedEvent -> EventHit.DefaultEventHit(
        screenClass = "LVPass/my_appointment/booking/bottom_sheet/unicity/appointment",
        event = "cta_replace_this_appointment",
        category = "mylv",
        action = "my_appointment",
        additionalProperties = listOf(getContentTypeProperty())
    )

    is OsaTrackingUiModel.BottomSheetGoToAppointmentClickedEvent -> EventHit.DefaultEventHit(
        screenClass = "LVPass/my_appointment/booking/bottom_sheet/unicity/appointment",
        event = "cta_go_to_your_appointment",
        category = "mylv",
        action = "my_appointment",
        additionalProperties = listOf(getContentTypeProperty())
    )
}
