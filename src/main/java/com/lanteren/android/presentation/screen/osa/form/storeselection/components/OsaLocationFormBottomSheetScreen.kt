/*
 * Draws the bottom sheets of the store-selection form. It picks the sheet from a sealed set of
 * variants: a date-picking calendar, a confirmation for abandoning an appointment modification, or
 * an error sheet that shows a message. The calendar sheet keeps the picked date in local
 * remembered state. It shows a spinner while loading and a notice when the list of available dates
 * is empty. It sends the choice through `onDateSelected` and then `onCloseBottomSheet`. Whether a
 * sheet is visible is left to the caller; these composables only draw content and call back.
 */
package com.lanteren.android.presentation.screen.osa.form.storeselection.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.components.components.LVCustomBottomSheetContent
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.templates.LVGenericBottomSheetContent
import com.lanteren.android.presentation.compose.components.LVCalendar
import com.lanteren.android.presentation.compose.components.LVTopShadow
import com.lanteren.android.presentation.compose.components.ProgressView
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock
import com.lanteren.foundation.resources.phrase.CoreR
import java.time.LocalDate
import java.util.Locale

/**
 * Every subtype is handled in `OsaLocationFormBottomSheetLayout`, so a new subtype needs a branch
 * there as well. Only the error variant carries data.
 */
sealed class OsaLocationFormBottomSheetScreen{
    data object OsaFormCalendarBottomSheet : OsaLocationFormBottomSheetScreen()
    /**
     * The message is shown as the sheet's description without change.
     */
    data class OsaPreBookErrorBottomSheet(val message : String) : OsaLocationFormBottomSheetScreen()
    data object OsaModificationAbortBottomSheet : OsaLocationFormBottomSheetScreen()
}

/**
 * Only the calendar branch reads `isLoading`, `dates`, `date` and the two tracking callbacks. The
 * other branches ignore them.
 */
@Composable
fun OsaLocationFormBottomSheetLayout(
    inAppDispatch: InAppDispatch,
    bottomSheetScreen: OsaLocationFormBottomSheetScreen,
    isLoading: Boolean = false,
    dates: List<LocalDate>?,
    date: LocalDate?,
    onCloseBottomSheet: () -> Unit,
    onDateSelected: (LocalDate) -> Unit,
    onTrackNoDateAvailable: () -> Unit,
    onTrackCalendarDisplay : () -> Unit,
    onAbortModificationConfirmed: () -> Unit,
) {
    // The object variants are matched by equality and the error variant by type check, because
    // only the error variant has a field to read.
    when (bottomSheetScreen) {
        // The calendar branch gets all the date inputs and callbacks, which pass through
        // unchanged.
        OsaLocationFormBottomSheetScreen.OsaFormCalendarBottomSheet -> OsaFormCalendarBottomSheet(
            inAppDispatch = inAppDispatch,
            isLoading = isLoading,
            dates = dates,
            date = date,
            onCloseBottomSheet = onCloseBottomSheet,
            onDateSelected = onDateSelected,
            onTrackNoDateAvailable = onTrackNoDateAvailable,
            onTrackCalendarDisplay  = onTrackCalendarDisplay,
        )

        // The abort sheet gets only its two callbacks; dates and loading state don't apply to it.
        OsaLocationFormBottomSheetScreen.OsaModificationAbortBottomSheet -> OsaModificationAbortBottomSheet(
            onAbortModificationConfirmed = onAbortModificationConfirmed,
            onCloseBottomSheet = onCloseBottomSheet,
        )

        is OsaLocationFormBottomSheetScreen.OsaPreBookErrorBottomSheet -> LVGenericBottomSheetContent(
            description = bottomSheetScreen.message,
            primaryButtonText = stringResource(CoreR.string.close),
            onPrimaryButtonClick = onAbortModificationConfirmed,
        )
    }
}

/**
 * The `dates` list has three states. Null means the dates are not known yet, so there is no notice
 * and the button is disabled. An empty list shows the no-date notice, fires the tracking callback
 * and keeps the button disabled. A non-empty list allows selection. The `date` argument preselects
 * a day. For example, with `date` = null and `dates` = [the 3rd, the 5th], the remembered date
 * starts as the 3rd.
 */
@Composable
private fun OsaFormCalendarBottomSheet(
    inAppDispatch: InAppDispatch,
    isLoading: Boolean = false,
    dates: List<LocalDate>?,
    date: LocalDate?,
    onCloseBottomSheet: () -> Unit,
    onDateSelected: (LocalDate) -> Unit,
    onTrackNoDateAvailable: () -> Unit,
    onTrackCalendarDisplay : () -> Unit,
) {
    // Called inside a LaunchedEffect, so this tracking callback fires once when the calendar
    // appears, not on every recomposition of the sheet.
    LaunchedEffect(Unit) {
        onTrackCalendarDisplay.invoke()
    }

    // Remembered state keyed on the incoming date and list: it is reset to the incoming date, or
    // the first available date when none is given, only when those inputs change. The enabled
    // state of the select button follows the current value.
    var selectedDate by remember(date, dates) { mutableStateOf(date ?: dates?.firstOrNull()) }

    // The sheet's content area is limited to between 480 and 550 dp high. This applies to the
    // loading spinner as well as the calendar.
    LVCustomBottomSheetContent(
        title = stringResource(CoreR.string.osa_calendar_title),
        subtitle = stringResource(CoreR.string.osa_calendar_disclaimer),
        subtitleStyle = LVAppDalteTiaTheme.typography.bodyM,
        showCloseButton = true,
        content = {
            Column(
                modifier = Modifier.heightIn(
                    min = 480.dp,
                    max = 550.dp,
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // While loading, only the spinner is drawn. The calendar and the select button are
                // not drawn, so no date can be confirmed until loading ends.
                if (isLoading) {
                    ProgressView(
                        modifier = Modifier.fillMaxSize(),
                    )
                } else {
                    // `weight(1f)` gives the calendar box whatever height remains in the column.
                    // The button column below keeps its own measured height.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .weight(1f),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // Previews have no dispatch locale, fall back to the device locale
                        val currentLocale = if (LocalInspectionMode.current) {
                            Locale.getDefault()
                        } else {
                            inAppDispatch.dateTimeFormatLocale
                        }
                        // The calendar gets the incoming `date`, not the remembered
                        // `selectedDate`, and uses `dates` as its highlighted days.
                        LVCalendar(
                            modifier = Modifier.padding(top = LVAppDalteTiaTheme.spacings.spacing24),
                            highlightedDates = dates,
                            selectedDate = date,
                            locale = currentLocale,
                        ) {
                            // Updates the remembered state read by the button's onClick lambda, so
                            // a tap confirms the last date picked in the calendar.
                            selectedDate = it
                        }
                        // The shadow is placed last in the Box, so it is drawn on top of the
                        // calendar along the Box's bottom edge, just above the button area.
                        LVTopShadow(
                            modifier =
                            Modifier.align(Alignment.BottomCenter),
                        )
                    }

                    // `navigationBarsPadding` keeps the notice and button above the system
                    // navigation bar, and the background fills that area too.
                    Column(
                        modifier = Modifier
                            .background(color = LVAppDalteTiaTheme.colors.sem.surfaceExtraLight)
                            .navigationBarsPadding(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The check is for an empty list, not a null one, so the notice never
                        // shows while the dates are still null.
                        if(dates != null && dates.isEmpty()){
                            // Same as the display tracker, this fires once when the notice
                            // appears, not on each recomposition while the list is empty.
                            LaunchedEffect(Unit) {
                                onTrackNoDateAvailable.invoke()
                            }
                            // The notice sits directly above the select button and shares its
                            // horizontal padding.
                            Text(
                                text = stringResource(CoreR.string.osa_error_no_date_available),
                                modifier = Modifier.padding(
                                    start = LVAppDalteTiaTheme.spacings.spacing16,
                                    top = LVAppDalteTiaTheme.spacings.spacing16,
                                    end = LVAppDalteTiaTheme.spacings.spacing16,
                                    bottom = LVAppDalteTiaTheme.spacings.spacing8,
                                ),
                                style = LVAppDalteTiaTheme.typography.labelXSRegular,
                            )
                        }

                        // Enabled only when a date is selected, and the list is non-null and
                        // non-empty. With dates = null the button
                        // stays disabled even if date is set.
                        LVButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = LVAppDalteTiaTheme.spacings.spacing16,
                                    top = LVAppDalteTiaTheme.spacings.spacing8,
                                    end = LVAppDalteTiaTheme.spacings.spacing16,
                                    bottom = LVAppDalteTiaTheme.spacings.spacing16,
                                ).withSemanticsId("osa_appointmentDateSelect_button"),
                            configuration = LVAppDalteTiaTheme.buttons.primary,
                            text = stringResource(CoreR.string.osa_cta_calendar_select),
                            onClick = {
                                selectedDate?.let { onDateSelected(it) }
                                onCloseBottomSheet()
                            },
                            enabled = selectedDate != null && dates?.isNotEmpty() == true,
                        )
                    }
                }
            }
        },
    )
}

/**
 * The preview uses an empty `dates` list with no date. It therefore shows the no-date notice and a
 * disabled button, with `isLoading` left at its default of false.
 */
@Preview
@Composable
private fun OsaFormCalendarBottomSheetPreview() {
    // The theme wrapper is needed because the sheet reads colors, spacings, typography and button
    // settings from `LVAppDalteTiaTheme`.
    LVAppDalteTiaTheme {
        OsaFormCalendarBottomSheet(
            inAppDispatch = inAppDispatchMock,
            dates = emptyList(),
            date = null,
            onCloseBottomSheet = {},
            onDateSelected = {},
            onTrackNoDateAvailable = {},
            onTrackCalendarDisplay = {},
        )
    }
}

/**
 * The primary button confirms abandoning the modification. The secondary button only closes the
 * sheet and leaves the modification in progress.
 */
@Composable
private fun OsaModificationAbortBottomSheet(
    onAbortModificationConfirmed: () -> Unit,
    onCloseBottomSheet: () -> Unit,
) {
    LVGenericBottomSheetContent(
        title = stringResource(CoreR.string.osa_appointment_modification_cancelation_bottom_sheet_navigation_title),
        description = stringResource(CoreR.string.osa_appointment_modification_cancelation_bottom_sheet_description),
        primaryButtonText = stringResource(CoreR.string.osa_cta_appointment_modification_cancelation_confirmation),
        onPrimaryButtonClick = onAbortModificationConfirmed,
        secondaryButtonText = stringResource(CoreR.string.osa_cta_appointment_modification_cancelation),
        onSecondaryButtonClick = onCloseBottomSheet,
    )
}

/**
 * The preview shows the abort sheet with callbacks that do nothing, using the real string
 * resources.
 */
@Preview
@Composable
private fun OsaModificationAbortBottomSheetPreview() {
    // The theme wrapper supplies the styles that the generic sheet content relies on.
    LVAppDalteTiaTheme {
        OsaModificationAbortBottomSheet(
            onAbortModificationConfirmed = {},
            onCloseBottomSheet = {},
        )
    }
}
