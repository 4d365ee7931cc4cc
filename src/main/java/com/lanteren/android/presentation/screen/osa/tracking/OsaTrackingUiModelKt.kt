/*
 * Turns each OsaTrackingUiModel value into an analytics Hit. Screen cases become
 * ScreenHit.DefaultScreenHit with a page name, screen name and page type. User actions become
 * EventHit.DefaultEventHit with a screen, action, category and label. Cases that carry data add
 * additionalProperties such as an appointment count, appointment and store ids, search text,
 * formatted prebook dates, and a content type from getContentTypeProperty. The inAppDispatch
 * argument is used only when DateTimeUtils.formatGmtDateInput formats dates. Because the when is
 * an expression with no else branch, it must cover every subtype, so a new OsaTrackingUiModel
 * subtype will not compile until it gets a branch here.
 */
package com.lanteren.android.presentation.screen.osa.tracking

import com.lanteren.android.presentation.utils.DateTimeUtils
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty.AppointmentDate
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty.AppointmentId
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty.AppointmentSearch
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty.ContentId
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty.ContentType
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
        pageName = "LVPass/Services/MyAppointment",
        screenName = "Services/my_appointment",
        pageType = "services",
        additionalProperties = listOf(
            NumberOfAppointments(count = this.numberOfAppointments)
        )
    )

    // This branch has no `is`, so it matches a single value by equality and has no fields to
    // report. It leaves out additionalProperties, so DefaultEventHit falls back to that
    // parameter's default. The eventScreen string is the same as the pageName of the OsaListScreen
    // hit above. That lets the event and the list screen view be grouped under the same page.
    OsaTrackingUiModel.BookAppointmentEvent -> EventHit.DefaultEventHit(
        eventScreen = "LVPass/Services/MyAppointment",
        eventAction = "book_online_store_appointment",
        eventCategory = "services",
        eventLabel = "my_appointment"
    )

    // This branch also matches a single value and has no properties. On the list screen, the label
    // is "my_appointment" for most events but "click" for modify. Cancel intention and modify both
    // read appointmentId and storeId straight from the model. Cancellation confirmed and add to
    // calendar read them from the nested appointment instead. When storeInformation is null, they
    // send an empty StoreId rather than leaving the property out. For example, an appointment with
    // no store information produces StoreId(storeId = "").
    OsaTrackingUiModel.PrepareAppointmentEvent -> EventHit.DefaultEventHit(
        eventScreen = "LVPass/Services/MyAppointment",
        eventAction = "prepare_your_appointment",
        eventCategory = "services",
        eventLabel = "my_appointment"
    )

    is OsaTrackingUiModel.ModifyAppointmentEvent -> EventHit.DefaultEventHit(
        eventScreen = "LVPass/Services/MyAppointment",
        eventAction = "modify_appointment",
        eventCategory = "services",
        eventLabel = "click",
        additionalProperties = listOf(
            AppointmentId(appointmentId = this.appointmentId),
            StoreId(storeId = this.storeId)
        )
    )

    is OsaTrackingUiModel.CancelAppointmentEvent -> EventHit.DefaultEventHit(
        eventScreen = "LVPass/Services/MyAppointment",
        eventAction = "appointment_cancellation_intention",
        eventCategory = "services",
        eventLabel = "my_appointment",
        additionalProperties = listOf(
            AppointmentId(appointmentId = this.appointmentId),
            StoreId(storeId = this.storeId)
        )
    )

    is OsaTrackingUiModel.CancellationConfirmedEvent -> EventHit.DefaultEventHit(
        eventScreen = "LVPass/Services/MyAppointment",
        eventAction = "appointment_cancellation_confirm",
        eventCategory = "services",
        eventLabel = "my_appointment",
        additionalProperties = listOf(
            AppointmentId(appointmentId = this.appointment.id),
            StoreId(storeId = this.appointment.storeInformation?.id ?: "")
        )
    )

    is OsaTrackingUiModel.AddAppointmentToCalendarEvent -> EventHit.DefaultEventHit(
        eventScreen = "LVPass/Services/MyAppointment",
        eventAction = "add_to_calendar_intention",
        eventCategory = "services",
        eventLabel = "my_appointment",
        additionalProperties = listOf(
            AppointmentDate(appointmentDate = appointment.gmtStartDateTime.toString()),
            StoreId(
                storeId = appointment.storeInformation?.id ?: ""
            )
        )
    )

    is OsaTrackingUiModel.BookAppointmentScreen -> ScreenHit.DefaultScreenHit(
        pageName = "LVPass/my_appointment/booking",
        screenName = "mylv/my_appointment/booking",
        pageType = "mylv",
        additionalProperties = listOf(getContentTypeProperty(isAppointmentModification))
    )

    is OsaTrackingUiModel.BookAppointmentLocationSelectionClickedEvent -> EventHit.DefaultEventHit(
        eventScreen = "LVPass/my_appointment/booking",
        eventAction = "choose_location",
        eventCategory = "mylv",
        eventLabel = "my_appointment",
        additionalProperties = listOf(
            AppointmentSearch(appointmentSearch = typedSearch),
            getContentTypeProperty(isAppointmentModification)
        )
    )

    is OsaTrackingUiModel.BookAppointmentDateSelectionClickedEvent -> EventHit.DefaultEventHit(
        eventScreen = "LVPass/my_appointment/booking",
        eventAction = "open_date_pop_in",
        eventCategory = "mylv",
        eventLabel = "my_appointment",
        additionalProperties = listOf(getContentTypeProperty(isAppointmentModification))
    )

    is OsaTrackingUiModel.BookAppointmentNextClickedEvent -> EventHit.DefaultEventHit(
        eventScreen = "LVPass/my_appointment/booking",
        eventAction = "cta_next",
        eventCategory = "mylv",
        eventLabel = "my_appointment",
        additionalProperties = listOf(
            PrebookAppointmentDate(appointmentDate = DateTimeUtils.formatGmtDateInput(inAppDispatch, timeSlot.date)),
            PrebookAppointmentType(appointmentType = appointmentType.type),
            StoreId(storeId = appointment.storeId),
            getContentTypeProperty(isAppointmentModification)
        )
    )

    is OsaTrackingUiModel.BookAppointmentDateSelectionScreen -> ScreenHit.DefaultScreenHit(
        pageName = "LVPass/my_appointment/booking/date_selection",
        screenName = "mylv/my_appointment/booking",
        pageType = "mylv",
        additionalProperties = listOf(getContentTypeProperty(isAppointmentModification))
    )

    is OsaTrackingUiModel.BookAppointmentDateSelectionSelectedClickedEvent -> EventHit.DefaultEventHit(
        eventScreen = "LVPass/my_appointment/booking/date_selection",
        eventAction = "choose_date",
        eventCategory = "mylv",
        eventLabel = "my_appointment",
        additionalProperties = listOf(
            PrebookAppointmentDate(
                appointmentDate = DateTimeUtils.formatGmtDateInput(
                    inAppDispatch,
                    myPrebookAppointmentDate.toString()
                )
            ),
            getContentTypeProperty(isAppointmentModification)
        )
    )

    is OsaTrackingUiModel.BookAppointmentDateSelectionNoDateEvent -> EventHit.DefaultEventHit(
        eventScreen = "LVPass/my_appointment/booking/date_selection",
        eventAction = "no_date_available",
        eventCategory = "mylv",
        eventLabel = "my_appointment",
        additionalProperties = listOf(getContentTypeProperty(isAppointmentModification))
    )

    // The KISA consent screen uses a page name without the "LVPass/" prefix that the other booking
    // pages have. Its screenName adds "/kisa" to the shared booking screen name. It sends no
    // ContentType, so this hit cannot tell a new booking from a modification. In the booking and
    // date selection branches above, getContentTypeProperty(true) yields "modify_appointment" and
    // false yields "book_appointment".
    OsaTrackingUiModel.KisaConsentScreen -> {
        // The braces form a block whose last expression is the branch's value. Any statement added
        // before it runs first, and the DefaultScreenHit must stay last so the when still yields a
        // Hit.
        ScreenHit.DefaultScreenHit(
            pageName = "my_appointment_booking_kisa",
            screenName = "mylv/my_appointment/booking/kisa",
            pageType = "mylv"
        )
    }

    is OsaTrackingUiModel.KisaConsentConfirmEvent -> {
        // This case is matched with `is`, so it is a type rather than a single value. Still, no
        // field of it is read, and the hit carries no additional properties. Its eventScreen is
        // the KISA pageName from the screen branch above. That ties the confirm action to that
        // view, and changing one string without the other splits them apart.
        EventHit.DefaultEventHit(
            eventScreen = "my_appointment_booking_kisa",
            eventAction = "confirm_consent",
            eventCategory = "mylv",
            eventLabel = "click"
        )
    }

    // The contact information screen shares screenName "mylv/my_appointment/booking" with the
    // booking and date selection screens, so only pageName tells them apart. The screen hit itself
    // has no ContentType. The events on this page do add one, through the branches for confirm
    // account, modify reason and confirm appointment. Confirm appointment also formats
    // timeSlot.date with formatGmtDateInput and sends it with appointment.storeId, in the same way
    // as the cta_next event. The bottom sheet events below sit on "unicity" and "confirmation"
    // screens and send only the content type.
    OsaTrackingUiModel.BookAppointmentContactInfoScreen -> ScreenHit.DefaultScreenHit(
        pageName = "LVPass/my_appointment/booking/contact_information",
        screenName = "mylv/my_appointment/booking",
        pageType = "mylv"
    )

    is OsaTrackingUiModel.BookAppointmentContactInfoConfirmAccountClickedEvent -> EventHit.DefaultEventHit(
        eventScreen = "LVPass/my_appointment/booking/contact_information",
        eventAction = "cta_confirm_email",
        eventCategory = "mylv",
        eventLabel = "my_appointment",
        additionalProperties = listOf(getContentTypeProperty(isAppointmentModification))
    )

    is OsaTrackingUiModel.ModifyReasonFromContactInfoClickedEvent -> EventHit.DefaultEventHit(
        eventScreen = "LVPass/my_appointment/booking/contact_information",
        eventAction = "modify_reason",
        eventCategory = "osa",
        eventLabel = "click",
        additionalProperties = listOf(getContentTypeProperty(isAppointmentModification))
    )

    is OsaTrackingUiModel.ModifyReasonClickedEvent -> EventHit.DefaultEventHit(
        eventScreen = "LVPass/my_appointment/booking",
        eventAction = "modify_reason",
        eventCategory = "osa",
        eventLabel = "click",
        additionalProperties = listOf(getContentTypeProperty(isAppointmentModification))
    )

    is OsaTrackingUiModel.SelectReasonEvent -> EventHit.DefaultEventHit(
        eventScreen = "LVPass/my_appointment/booking",
        eventAction = "confirm_reason",
        eventCategory = "osa",
        eventLabel = "click",
        additionalProperties = listOf(
            ContentId(id = this.reasonId),
            getContentTypeProperty(isAppointmentModification)
        )
    )

    is OsaTrackingUiModel.BookAppointmentContactInfoLoginClickedEvent -> EventHit.DefaultEventHit(
        eventScreen = "LVPass/my_appointment/booking/bottom_sheet/unicity/email",
        eventAction = "cta_login_to_confirm_appointment",
        eventCategory = "mylv",
        eventLabel = "my_appointment",
        additionalProperties = listOf(getContentTypeProperty(isAppointmentModification))
    )

    is OsaTrackingUiModel.BookAppointmentContactInfoCancelClickedEvent -> EventHit.DefaultEventHit(
        eventScreen = "LVPass/my_appointment/booking/bottom_sheet/unicity/email",
        eventAction = "cta_cancel",
        eventCategory = "mylv",
        eventLabel = "my_appointment",
        additionalProperties = listOf(getContentTypeProperty(isAppointmentModification))
    )

    is OsaTrackingUiModel.BookAppointmentContactInfoConfirmAppointmentClickedEvent -> EventHit.DefaultEventHit(
        eventScreen = "LVPass/my_appointment/booking/contact_information",
        eventAction = "cta_appointment_confirm",
        eventCategory = "mylv",
        eventLabel = "my_appointment",
        additionalProperties = listOf(
            PrebookAppointmentDate(appointmentDate = DateTimeUtils.formatGmtDateInput(inAppDispatch, timeSlot.date)),
            StoreId(storeId = appointment.storeId),
            getContentTypeProperty(isAppointmentModification)
        )
    )

    is OsaTrackingUiModel.BottomSheetAddCalendarClickedEvent -> EventHit.DefaultEventHit(
        eventScreen = "LVPass/my_appointment/booking/bottom_sheet/confirmation",
        eventAction = "cta_add_to_calendar",
        eventCategory = "mylv",
        eventLabel = "my_appointment",
        additionalProperties = listOf(getContentTypeProperty(isAppointmentModification))
    )

    is OsaTrackingUiModel.BottomSheetManageAppointmentClickedEvent -> EventHit.DefaultEventHit(
        eventScreen = "LVPass/my_appointment/booking/bottom_sheet/confirmation",
        eventAction = "cta_manage_my_appointment",
        eventCategory = "mylv",
        eventLabel = "my_appointment",
        additionalProperties = listOf(getContentTypeProperty(isAppointmentModification))
    )

    is OsaTrackingUiModel.BottomSheetCreateAccountClickedEvent -> EventHit.DefaultEventHit(
        eventScreen = "LVPass/my_appointment/booking/bottom_sheet/unicity/appointment",
        eventAction = "cta_create_an_account_and_manage",
        eventCategory = "mylv",
        eventLabel = "my_appointment",
        additionalProperties = listOf(getContentTypeProperty(isAppointmentModification))
    )

    is OsaTrackingUiModel.BottomSheetCancelKeepPreviousAppointmentClickedEvent -> EventHit.DefaultEventHit(
        eventScreen = "LVPass/my_appointment/booking/bottom_sheet/unicity/appointment",
        eventAction = "cta_keep_previous_appointment",
        eventCategory = "mylv",
        eventLabel = "my_appointment",
        additionalProperties = listOf(getContentTypeProperty(isAppointmentModification))
    )

    is OsaTrackingUiModel.BottomSheetReplaceAppointmentClickedEvent -> EventHit.DefaultEventHit(
        eventScreen = "LVPass/my_appointment/booking/bottom_sheet/unicity/appointment",
        eventAction = "cta_replace_this_appointment",
        eventCategory = "mylv",
        eventLabel = "my_appointment",
        additionalProperties = listOf(getContentTypeProperty(isAppointmentModification))
    )

    is OsaTrackingUiModel.BottomSheetGoToAppointmentClickedEvent -> EventHit.DefaultEventHit(
        eventScreen = "LVPass/my_appointment/booking/bottom_sheet/unicity/appointment",
        eventAction = "cta_go_to_your_appointment",
        eventCategory = "mylv",
        eventLabel = "my_appointment",
        additionalProperties = listOf(getContentTypeProperty(isAppointmentModification))
    )
}

/**
 * Tells whether the booking flow creates an appointment or modifies an existing one.
 */
private fun getContentTypeProperty(isAppointmentModification: Boolean) =
    ContentType(if (isAppointmentModification) "modify_appointment" else "book_appointment")
