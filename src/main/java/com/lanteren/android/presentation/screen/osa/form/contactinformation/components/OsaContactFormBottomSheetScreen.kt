/*
 * Defines the bottom sheets shown over the contact form and renders the selected one. A caller
 * holds an OsaContactFormBottomSheetScreen value and passes it to OsaContactFormBottomSheetLayout,
 * whose when picks the matching composable. Apart from the loading spinner, each sheet fills
 * LVGenericBottomSheetContent with string resources and wires its two buttons to caller callbacks.
 * Dates are formatted from the InAppDispatch settings through DateTimeUtils. Missing place or date
 * values change the text shown or, for the replace sheet, leave the sheet without content.
 */
package com.lanteren.android.presentation.screen.osa.form.contactinformation.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.templates.LVGenericBottomSheetContent
import com.lanteren.android.presentation.screen.orders.components.returns.legacy.LoadingAnimation
import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock
import com.lanteren.android.presentation.utils.DateTimeUtils
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.resources.phrase.CoreR
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Because the class is sealed and holds only data objects, the when in
 * OsaContactFormBottomSheetLayout is exhaustive without an else, so adding a subtype forces a new
 * branch there.
 */
sealed class OsaContactFormBottomSheetScreen {

    data object LoadingBottomSheet : OsaContactFormBottomSheetScreen()

    data object AppointmentConfirmBottomSheet :
        OsaContactFormBottomSheetScreen()

    data object GuestWithAppointmentConfirmBottomSheet :
        OsaContactFormBottomSheetScreen()

    data object AlreadyExistAccountBottomSheet : OsaContactFormBottomSheetScreen()

    data object ReplaceAppointmentBottomSheet : OsaContactFormBottomSheetScreen()
}

@Composable
private fun AlreadyExistAccountBottomSheet(
    modifier: Modifier = Modifier,
    onLogInClicked: () -> Unit,
    onCancelClicked: () -> Unit,
    onCloseBottomSheet: () -> Unit,
) {
    // Only this sheet calls onCloseBottomSheet itself, after each button's own callback, so the
    // action runs before the sheet is dismissed; the other sheets leave closing to their callers.
    LVGenericBottomSheetContent(
        modifier = modifier,
        description = stringResource(CoreR.string.osa_bottom_mandatory_login_title),
        primaryButtonText = stringResource(CoreR.string.osa_cta_login_confirm),
        onPrimaryButtonClick = {
            onLogInClicked()
            onCloseBottomSheet()
        },
        secondaryButtonText = stringResource(CoreR.string.osa_cta_cancel_account_check),
        onSecondaryButtonClick = {
            onCancelClicked()
            onCloseBottomSheet()
        },
    )
}

@Preview(showBackground = true)
@Composable
private fun AlreadyExistAccountBottomSheetPreview() {
    // Previews are wrapped in LVAppDalteTiaTheme so the sheets render with the app theme.
    LVAppDalteTiaTheme {
        AlreadyExistAccountBottomSheet(
            onLogInClicked = {},
            onCancelClicked = {},
            onCloseBottomSheet = {},
        )
    }
}

/**
 * Title and description depend on isModification. On creation, the title is the success message
 * with the place and formatted date, and the description is always the creation description
 * string. On modification, the title is the modification title, and the description is the
 * formatted modification message when appointmentDate is set. For example, isModification true
 * with a null date makes the let return null, and the elvis after the if/else falls back to the
 * creation description.
 */
@Composable
fun AppointmentConfirmBottomSheet(
    modifier: Modifier = Modifier,
    inAppDispatch: InAppDispatch,
    isModification: Boolean = false,
    appointmentDate: LocalDateTime?,
    appointmentPlace: String?,
    onAddToCalendarClicked: () -> Unit,
    onManageAppointmentsClicked: () -> Unit,
) {
    LVGenericBottomSheetContent(
        modifier = modifier,
        title = if (isModification) {
            stringResource(CoreR.string.osa_appointment_modification_confirmation_bottom_sheet_navigation_title)
        } else {
            // Both place and date must be present for the detailed message; if either is null, the
            // generic creation notification is used as the title.
            val successMessage = if (appointmentPlace != null && appointmentDate != null) {
                stringResource(
                    CoreR.string.osa_appointment_creation_confirmation_bottom_sheet_success_message,
                    appointmentPlace,
                    DateTimeUtils.formatLocalDateAndTime(date = appointmentDate)
                )
            } else null
            successMessage ?: stringResource(CoreR.string.osa_appointment_creation_confirmation_notification)
        },
        description = if (isModification) {
            appointmentDate?.let { date ->
                val modificationMessageFormat = stringResource(CoreR.string.osa_appointment_modification_confirmation_bottom_sheet_success_message)
                // A formatting exception is caught and gives an empty time, so the message is
                // still built with its date part.
                val modificationTime: String = runCatching {
                    date.format(
                        DateTimeFormatter
                            .ofLocalizedTime(FormatStyle.SHORT)
                            .withLocale(inAppDispatch.dateTimeFormatLocale)
                    )
                }.getOrDefault("")
                // with(DateTimeUtils) brings formatLocalizedDate into scope as an extension on
                // LocalDateTime, producing a FormatStyle.FULL date from the dispatch settings.
                val modificationDate = with(DateTimeUtils) { date.formatLocalizedDate(inAppDispatch, FormatStyle.FULL) }
                // String.format fills placeholders in argument order, time first and date second,
                // so the resource text must expect them in that order.
                modificationMessageFormat.format(modificationTime, modificationDate)
            }
        } else {
            null
        } ?: stringResource(CoreR.string.osa_appointment_creation_confirmation_bottom_sheet_success_description),
        bottomSheetIcon = OsaContactFormBottomSheetScreenLambdas.successCheckmarkLambda,
        primaryButtonText = stringResource(CoreR.string.osa_cta_calendar),
        onPrimaryButtonClick = onAddToCalendarClicked,
        secondaryButtonText = stringResource(CoreR.string.osa_cta_manage_appointment),
        onSecondaryButtonClick = onManageAppointmentsClicked,
    )
}

@Preview(showBackground = true)
@Composable
private fun AppointmentConfirmBottomSheetPreview() {
    LVAppDalteTiaTheme {
        // Uses the default isModification of false, so the preview shows the creation title built
        // from the sample place and date.
        AppointmentConfirmBottomSheet(
            inAppDispatch = inAppDispatchMock,
            appointmentDate = LocalDateTime.of(2023, 2, 2, 10, 0),
            appointmentPlace = "Preview Address",
            onAddToCalendarClicked = {},
            onManageAppointmentsClicked = {},
        )
    }
}

/**
 * Unlike the already-existing-account sheet, neither button closes the sheet here; the callbacks
 * must handle dismissal if it is needed.
 */
@Composable
fun GuestWithAppointmentConfirmBottomSheet(
    modifier: Modifier,
    createAnAccountClicked: () -> Unit,
    keepCurrentAppointmentClicked: () -> Unit,
) {
    LVGenericBottomSheetContent(
        modifier = modifier,
        title = stringResource(CoreR.string.osa_guest_appointment_unicity_title),
        description = stringResource(CoreR.string.osa_guest_appointment_unicity_description),
        primaryButtonText = stringResource(CoreR.string.osa_cta_create_account),
        onPrimaryButtonClick = createAnAccountClicked,
        secondaryButtonText = stringResource(CoreR.string.osa_cta_keep_previous),
        onSecondaryButtonClick = keepCurrentAppointmentClicked,
    )
}

@Preview(showBackground = true)
@Composable
private fun GuestWithAppointmentConfirmBottomSheetPreview() {
    LVAppDalteTiaTheme {
        GuestWithAppointmentConfirmBottomSheet(
            modifier = Modifier,
            createAnAccountClicked = {},
            keepCurrentAppointmentClicked = {},
        )
    }
}

@Composable
private fun LoadingBottomSheet() {
    // This sheet has no modifier parameter and so ignores the layout's modifier.
    // navigationBarsPadding keeps the spinner above the system navigation bar, and the top and
    // bottom spacings set the sheet's height while loading.
    Box(
        modifier = Modifier
            .navigationBarsPadding()
            .padding(
                top = LVAppDalteTiaTheme.spacings.spacing72,
                bottom = LVAppDalteTiaTheme.spacings.spacing80,
            )
            .fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        LoadingAnimation()
    }
}

@Preview(showBackground = true)
@Composable
private fun LoadingBottomSheetPreview() {
    LVAppDalteTiaTheme {
        LoadingBottomSheet()
    }
}

/**
 * Each parameter group feeds one sheet. The log-in, cancel and close callbacks feed the
 * already-existing-account sheet. appointmentDate, appointmentPlace and isModification feed the
 * confirmation sheet. The create-account and keep-current callbacks feed the guest sheet, and the
 * replace values with their two callbacks feed the replace sheet. inAppDispatch is used only for
 * date formatting in the confirmation and replace sheets.
 */
@Composable
fun OsaContactFormBottomSheetLayout(
    modifier: Modifier = Modifier,
    inAppDispatch: InAppDispatch,
    bottomSheetScreen: OsaContactFormBottomSheetScreen,
    replaceAppointmentPlace: String? = null,
    replaceAppointmentDate: LocalDateTime? = null,
    isModification: Boolean = false,
    appointmentDate: LocalDateTime? = null,
    appointmentPlace: String? = null,
    onLogInClicked: () -> Unit,
    onCancelClicked: () -> Unit,
    onCloseBottomSheet: () -> Unit,
    onAddToCalendarClicked: () -> Unit,
    onManageAppointmentsClicked: () -> Unit,
    onCreateAnAccountClicked: () -> Unit,
    onKeepCurrentAppointmentClicked: () -> Unit,
    onReplaceThisAppointmentClicked: () -> Unit,
    onGoToYourAppointmentsClicked: () -> Unit,
) {
    // LoadingBottomSheet is the only branch that does not receive modifier.
    when (bottomSheetScreen) {
        OsaContactFormBottomSheetScreen.LoadingBottomSheet -> {
            LoadingBottomSheet()
        }

        OsaContactFormBottomSheetScreen.AlreadyExistAccountBottomSheet -> {
            AlreadyExistAccountBottomSheet(
                modifier = modifier,
                onLogInClicked = onLogInClicked,
                onCancelClicked = onCancelClicked,
                onCloseBottomSheet = onCloseBottomSheet,
            )
        }

        OsaContactFormBottomSheetScreen.AppointmentConfirmBottomSheet -> {
            AppointmentConfirmBottomSheet(
                modifier = modifier,
                inAppDispatch = inAppDispatch,
                isModification = isModification,
                appointmentDate = appointmentDate,
                appointmentPlace = appointmentPlace,
                onAddToCalendarClicked = onAddToCalendarClicked,
                onManageAppointmentsClicked = onManageAppointmentsClicked,
            )
        }

        OsaContactFormBottomSheetScreen.GuestWithAppointmentConfirmBottomSheet -> {
            GuestWithAppointmentConfirmBottomSheet(
                modifier = modifier,
                createAnAccountClicked = onCreateAnAccountClicked,
                keepCurrentAppointmentClicked = onKeepCurrentAppointmentClicked,
            )
        }

        OsaContactFormBottomSheetScreen.ReplaceAppointmentBottomSheet -> {
            // When either replaceAppointmentPlace or replaceAppointmentDate is null, nothing is
            // drawn for this state, because the sheet's title needs both values.
            if (replaceAppointmentPlace != null && replaceAppointmentDate != null) {
                ReplaceAppointmentBottomSheet(
                    modifier = modifier,
                    inAppDispatch = inAppDispatch,
                    appointmentPlace = replaceAppointmentPlace,
                    appointmentDate = replaceAppointmentDate,
                    onReplaceThisAppointmentClicked = onReplaceThisAppointmentClicked,
                    onGoToYourAppointmentsClicked = onGoToYourAppointmentsClicked,
                )
            }
        }
    }
}

/**
 * The title combines the existing appointment's place with its full date and time, formatted from
 * inAppDispatch. The primary button confirms the new appointment. The secondary button, labelled
 * with the same keep-previous text as the guest sheet, calls onGoToYourAppointmentsClicked.
 */
@Composable
fun ReplaceAppointmentBottomSheet(
    modifier: Modifier,
    inAppDispatch: InAppDispatch,
    appointmentPlace: String,
    appointmentDate: LocalDateTime,
    onReplaceThisAppointmentClicked: () -> Unit,
    onGoToYourAppointmentsClicked: () -> Unit,
) {
    LVGenericBottomSheetContent(
        modifier = modifier,
        title = stringResource(
            CoreR.string.osa_appointment_unicity_title,
            appointmentPlace,
            DateTimeUtils.formatFullDateTime(appointmentDate, inAppDispatch),
        ),
        bottomSheetIcon = OsaContactFormBottomSheetScreenLambdas.calendarIconLambda,
        description = stringResource(CoreR.string.osa_appointment_unicity_description),
        primaryButtonText = stringResource(CoreR.string.osa_cta_confirm_new),
        onPrimaryButtonClick = onReplaceThisAppointmentClicked,
        secondaryButtonText = stringResource(CoreR.string.osa_cta_keep_previous),
        onSecondaryButtonClick = onGoToYourAppointmentsClicked,
    )
}

@Preview(showBackground = true)
@Composable
private fun ReplaceAppointmentBottomSheetPreview() {
    LVAppDalteTiaTheme {
        // Supplies a non-null place and date directly, so this preview bypasses the null check in
        // OsaContactFormBottomSheetLayout.
        ReplaceAppointmentBottomSheet(
            modifier = Modifier,
            inAppDispatch = inAppDispatchMock,
            appointmentPlace = "Preview Address",
            appointmentDate = LocalDateTime.of(2023, 2, 2, 10, 0),
            onReplaceThisAppointmentClicked = {},
            onGoToYourAppointmentsClicked = {},
        )
    }
}
