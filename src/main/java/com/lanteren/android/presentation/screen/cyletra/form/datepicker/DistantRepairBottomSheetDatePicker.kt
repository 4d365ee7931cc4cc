/*
 * Renders a bottom-sheet picker in which the user picks a date on a calendar and then a time slot,
 * driven by a DistantRepairCalendarViewState that the caller owns and updates. Tapping a date
 * clears the local slot choice and asks the caller, through getStoreTimeSlotList, to load slots
 * for that date and storeId; the new view state then decides what is drawn. Three loading flags
 * gate the layout from the outside in: isDatesLoading replaces everything with a spinner,
 * isPreBookLoading drops the date highlights and replaces the lower section, and isSlotsLoading
 * replaces only the slot area. The only local state is the chosen slot, which the select button
 * passes to onSelectTimeSlot.
 */
package com.lanteren.android.presentation.screen.cyletra.form.datepicker

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import com.lanteren.android.daltetia.ui.theme.atoms.LVButtonGroupItem
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.presentation.compose.components.LVCalendar
import com.lanteren.android.presentation.compose.components.LVTopShadow
import com.lanteren.android.presentation.compose.components.ProgressView
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.android.presentation.screen.cyletra.models.DistantRepairCalendarViewState
import com.lanteren.android.presentation.screen.cyletra.models.TimeSlotUiModel
import com.lanteren.android.presentation.utils.DateTimeUtils
import com.lanteren.foundation.resources.phrase.CoreR
import java.time.LocalDate
import java.util.Locale
import java.util.TimeZone

/**
 * The suppression is needed because the Scaffold content lambda ignores its padding parameter (it
 * is bound to _), so the Column is laid out without the Scaffold's inner padding.
 */
@SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
@Composable
fun DistantRepairBottomSheetDatePicker(
    storeId: String,
    calendarViewState: DistantRepairCalendarViewState,
    snackbarHostState: SnackbarHostState,
    getStoreTimeSlotList: (LocalDate, String) -> Unit,
    onSelectTimeSlot: (TimeSlotUiModel) -> Unit
) {
    // The remember has no key, so this is seeded once from the appointment model's timeSlot and is
    // not reset when calendarViewState later changes. Only a date tap clears it and only a slot
    // tap sets it, so a slot carried over from the appointment stays chosen until the user taps a
    // date.
    val selectedTimeSlot = remember {
        mutableStateOf(calendarViewState.calendarAppointmentUiModel.timeSlot)
    }

    // Column weights of the calendar, the lower section, the time slots and the select button
    val bottomSectionWeight = remember { 35f }
    // With 65 against 35 the calendar gets 65% of the column height and the lower section 35%. For
    // example, if the column receives 500dp, the calendar gets 325dp and the lower section 175dp.
    val calendarWeight = remember { 65f }
    // This weight and the select button's weight split only the lower section, so the slots get
    // 40/100 of it: 70dp of a 175dp section.
    val timeSlotsWeight = remember { 40f }
    // The button area gets the remaining 60/100 of the lower section, 105dp in the 500dp example,
    // which is more than the slot row itself.
    val selectButtonWeight = remember { 60f }

    LVCustomBottomSheetContent(
        title = stringResource(CoreR.string.dr_pick_date),
        titleId = "careservicesCalendar_title_text",
        subtitle = stringResource(CoreR.string.dr_month_availabilities),
        subtitleId = "careservicesCalendar_description_text",
        closeButtonId = "careservicesCalendar_cross_button",
    ) {
        // The weights above divide the height allowed by this 480dp to 500dp range, so resizing
        // here scales the calendar, the slots and the button together.
        Scaffold(
            modifier = Modifier.heightIn(min = 480.dp, max = 500.dp),
            snackbarHost = { LVSnackbar(snackbarHostState = snackbarHostState) },
            contentWindowInsets = WindowInsets.zeroInsets(),
        ) { _ ->
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // While the dates load, the calendar and the whole lower section are absent, so no
                // date can be tapped and no slot can be chosen.
                if (calendarViewState.isDatesLoading) {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        ProgressView()
                    }
                } else {

                    // The weight modifier is valid here only because this Box is a direct child of
                    // the Column; the same applies to the lower-section Box.
                    Box(
                        modifier = Modifier.fillMaxSize()
                            .background(color = LVAppDalteTiaTheme.colors.sem.surfaceExtraLight)
                            .weight(calendarWeight),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Calendar taps do not change the view state themselves; the new
                        // selectedDate and its slots arrive only after the caller handles
                        // getStoreTimeSlotList and recomposes this picker.
                        LVCalendar(
                            modifier = Modifier,
                            highlightedDates = if (calendarViewState.isPreBookLoading) {
                                // While pre-booking loads, no date is highlighted as available,
                                // even though the list may already hold dates.
                                null
                            } else {
                                calendarViewState.calendarAvailabilitiesUiModel.availableDateList
                            },
                            selectedDate = calendarViewState.selectedDate,
                            locale = if (LocalInspectionMode.current) Locale.getDefault()
                            else {
                                // LocalInspectionMode is true in Compose previews and inspection
                                // tools, so those use the JVM default locale and only a running
                                // app reads the locale from inAppDispatch.
                                calendarViewState.inAppDispatch.dateTimeFormatLocale
                            },
                            onDateSelected = { date ->
                                selectedTimeSlot.value = null
                                getStoreTimeSlotList(date, storeId)
                            }
                        )

                        // The shadow is aligned to the bottom of the calendar box, so it is drawn
                        // over the calendar's lower edge where it meets the slot section.
                        LVTopShadow(modifier = Modifier.align(Alignment.BottomCenter))
                    }

                    Box(
                        modifier = Modifier.fillMaxSize().weight(bottomSectionWeight),
                        contentAlignment = Alignment.Center,
                    ) {
                        // During pre-booking the slot list and the select button are both replaced
                        // by a spinner, so a slot cannot be confirmed at that time.
                        if (calendarViewState.isPreBookLoading) {
                            ProgressView(
                                modifier = Modifier.padding(
                                    top = LVAppDalteTiaTheme.spacings.spacing16
                                )
                            )
                        } else {
                            Column(
                                modifier = Modifier,
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // Timeslots
                                Box(
                                    modifier = Modifier.fillMaxSize().weight(timeSlotsWeight),
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    // The slot spinner replaces only the 40% slot area, and the
                                    // select button stays visible. Its enabled state still depends
                                    // only on the local choice, which a date tap has already
                                    // cleared to null.
                                    if (calendarViewState.isSlotsLoading) {
                                        Box(
                                            modifier = Modifier.fillMaxSize(),
                                            contentAlignment = Alignment.Center
                                        ) {
                                            ProgressView()
                                        }
                                    } else {
                                        // The vertical scroll lets the empty-slot message or the
                                        // slot row overflow the small weighted area without being
                                        // clipped.
                                        Column(
                                            modifier = Modifier.verticalScroll(rememberScrollState()),
                                            verticalArrangement = Arrangement.Top,
                                            horizontalAlignment = Alignment.Start
                                        ) {
                                            // An empty list shows the "no appointment" text
                                            // instead of the row, so the LazyRow below is composed
                                            // only when at least one slot exists.
                                            if (calendarViewState.calendarAvailabilitiesUiModel.availableStoreSlots.isEmpty()) {
                                                Text(
                                                    modifier = Modifier.padding(
                                                        start = LVAppDalteTiaTheme.spacings.spacing16,
                                                        top = LVAppDalteTiaTheme.spacings.spacing16,
                                                        end = LVAppDalteTiaTheme.spacings.spacing16,
                                                        bottom = LVAppDalteTiaTheme.spacings.spacing8
                                                    ),
                                                    text = stringResource(CoreR.string.dr_no_appointment_available),
                                                    color = LVAppDalteTiaTheme.colors.sem.contentIntense,
                                                    style = LVAppDalteTiaTheme.typography.labelXSRegular,
                                                )
                                            } else {
                                                LazyRow(
                                                    modifier = Modifier.padding(vertical = LVAppDalteTiaTheme.spacings.spacing16),
                                                    horizontalArrangement = Arrangement.spacedBy(
                                                        LVAppDalteTiaTheme.spacings.spacing8
                                                    )
                                                ) {
                                                    // The slots held are those loaded for the selected
                                                    // date. An empty list renders no buttons.
                                                    val storeSlotDay = calendarViewState.calendarAvailabilitiesUiModel.availableStoreSlots
                                                    // With the emptiness check above, this branch is
                                                    // reached only with a non-empty list, so each slot
                                                    // becomes one button.
                                                    if (!storeSlotDay.isNullOrEmpty()) {
                                                        // Each label is the slot's GMT start time converted
                                                        // to the device's default time zone; if
                                                        // formatTimeFromGmt returns null the button shows an
                                                        // empty label. The selected flag uses ==, so the
                                                        // equals of TimeSlotUiModel decides whether the slot
                                                        // seeded from the appointment model shows as
                                                        // selected among the loaded ones.
                                                        items(storeSlotDay) { storeSlot ->
                                                            val formatedTime = DateTimeUtils.formatTimeFromGmt(storeSlot.gmtStartTime, TimeZone.getDefault().id) ?: ""
                                                            LVButtonGroupItem(
                                                                modifier = Modifier.withSemanticsId("careservicesCalendar_slot_button"),
                                                                text = formatedTime,
                                                                selected = (selectedTimeSlot.value == storeSlot),
                                                                onClick = {
                                                                    selectedTimeSlot.value = storeSlot
                                                                }
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                // Select CTA
                                Box(
                                    modifier = Modifier
                                        .background(LVAppDalteTiaTheme.colors.sem.surfaceExtraLight)
                                        .weight(selectButtonWeight)
                                        .fillMaxWidth(),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // The button is disabled while selectedTimeSlot is null, and
                                    // onClick uses the !! operator on that value, so the two must
                                    // stay in step: enabling the button without a chosen slot
                                    // would throw a NullPointerException on click.
                                    LVButton(
                                        modifier = Modifier.fillMaxWidth()
                                            .padding(
                                                start = LVAppDalteTiaTheme.spacings.spacing16,
                                                top = LVAppDalteTiaTheme.spacings.spacing8,
                                                end = LVAppDalteTiaTheme.spacings.spacing16,
                                                bottom = LVAppDalteTiaTheme.spacings.spacing24
                                            )
                                            .withSemanticsId("careservicesCalendar_select_button"),
                                        configuration = LVAppDalteTiaTheme.buttons.primary,
                                        text = stringResource(CoreR.string.osa_cta_calendar_select),
                                        enabled = (selectedTimeSlot.value != null),
                                        onClick = {
                                            onSelectTimeSlot(
                                                selectedTimeSlot.value!!
                                            )
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

@Preview
@Composable
private fun PreviewBottomSheetDatePicker() {
    LVAppDalteTiaTheme {
    }
}
