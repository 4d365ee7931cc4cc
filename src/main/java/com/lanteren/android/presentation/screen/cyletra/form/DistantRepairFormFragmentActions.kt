/*
 * Helpers that act on the distant repair form's view state from the hosting fragment: dial the
 * care number, draft an email to care, or open a calendar insert screen for the booked call.
 * Contact data comes from cyleTraConfig. The dial and email helpers do nothing when their contact
 * field is missing. The calendar helper always starts its activity and adds the email only when
 * there is one.
 */
package com.lanteren.android.presentation.screen.cyletra.form

import android.content.Intent
import android.provider.CalendarContract
import androidx.fragment.app.Fragment
import com.lanteren.android.presentation.extensions.openDialer
import com.lanteren.android.presentation.extensions.sendEmail
import com.lanteren.android.presentation.screen.cyletra.models.DistantRepairFormViewState
import com.lanteren.android.presentation.screen.cyletra.models.toLocalDateTime
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel
import com.lanteren.android.presentation.utils.DateTimeUtils
import com.lanteren.foundation.resources.phrase.CoreR
import java.util.Calendar

/**
 * The actions both distant repair form fragments (DistantRepairFormBffFragment and the older
 * DistantRepairFormFragment) take on the same form view state.
 */
internal fun Fragment.callCareExpert(viewState: DistantRepairFormViewState) {
    // An empty number is treated like a missing one, so no dialer opens.
    val phoneNumber = viewState.cyleTraConfig.contactNumber.takeIf { it.isNotEmpty() }
    if (phoneNumber != null) {
        requireActivity().openDialer(phoneNumber)
    }
}

internal fun Fragment.emailCareExpert(viewState: DistantRepairFormViewState, careServiceId: CareServiceIdUiModel) {
    val email = viewState.cyleTraConfig.contactEmail
    if (email != null) {
        // The subject is the formatted string with careServiceId.value filled in.
        requireActivity().sendEmail(
            email,
            getString(CoreR.string.dr_subject_contact_email, careServiceId.value)
        )
    }
}

internal fun Fragment.addCallToCalendar(viewState: DistantRepairFormViewState, isVideoCall: Boolean) {
    val callDate = viewState.step1StateUIModel.callDate
    val instant = DateTimeUtils.toLocalZone(callDate?.toLocalDateTime())
    val calendar = Calendar.getInstance()
    // Calendar months count from zero, so monthValue 3 (March) becomes 2. Seconds and milliseconds
    // keep the current time's values, since this set() does not touch them.
    calendar.set(instant.year, instant.monthValue - 1, instant.dayOfMonth, instant.hour, instant.minute)

    // Set location to display in the calendar event
    val description = if (isVideoCall) {
        getString(CoreR.string.dr_card1_video)
    } else {
        getString(CoreR.string.dr_card1_call)
    }
    val intent = Intent(Intent.ACTION_INSERT).apply {
        data = CalendarContract.Events.CONTENT_URI
        putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, calendar.timeInMillis)
        putExtra(CalendarContract.Events.TITLE, getString(CoreR.string.dr_calendar_title))
        // The same title string fills both the title and the description.
        putExtra(CalendarContract.Events.DESCRIPTION, getString(CoreR.string.dr_calendar_title))
        putExtra(CalendarContract.Events.EVENT_LOCATION, description)
        putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)
        // With no care email the EXTRA_EMAIL extra is left out; otherwise it is added as a single
        // string.
        viewState.cyleTraConfig.contactEmail?.let { email ->
            putExtra(Intent.EXTRA_EMAIL, email)
        }
    }
    startActivity(intent)
}
