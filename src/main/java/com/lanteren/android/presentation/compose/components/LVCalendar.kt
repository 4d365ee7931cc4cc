/*
 * Shows a vertically scrolling calendar that starts at the current month, and lets the user pick
 * only highlighted dates that are today or later. LVCalendar works out the month range and a
 * rotated week order once, keeps the picked date in local state, and gives VerticalCalendar two
 * slots. The first slot is MonthHeader, which draws a title above the weekday row from
 * CalendarTop. The second is Day, which draws each cell. Day picks its own background and text
 * colour by comparing its date with today, the selection and the highlighted list. It sends clicks
 * back to LVCalendar, which checks them again before it updates the selection and calls
 * onDateSelected.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import app.ui.remember.accentColor
import app.ui.remember.contentIntenseColor
import app.ui.remember.surfaceExtraLightColor
import com.kizitonwose.calendar.compose.VerticalCalendar
import com.kizitonwose.calendar.compose.rememberCalendarState
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.firstDayOfWeekFromLocale
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Locale

@Composable
fun LVCalendar(
    modifier: Modifier = Modifier,
    highlightedDates: List<LocalDate>?,
    selectedDate: LocalDate? = null,
    monthsAfter: Long = 1,
    locale: Locale,
    onDateSelected: (LocalDate) -> Unit = {},
) {
    // These values are remembered without keys, so they are computed on first composition only.
    // The range and today stay fixed if the date rolls over while the calendar is shown, and a
    // later change to monthsAfter is not picked up.
    val currentMonth = remember { YearMonth.now() }
    val startMonth = remember { currentMonth }
    // With the default monthsAfter of 1, a calendar opened in March gets April as its end month.
    val endMonth = remember { currentMonth.plusMonths(monthsAfter) }
    val today = remember { LocalDate.now() }
    // The selectedDate parameter seeds the selection only once; a different selectedDate passed on
    // recomposition is ignored, because the remember has no key.
    var selection by remember { mutableStateOf(selectedDate) }
    val daysOfWeek = remember {
        // Rotates the week so it starts on the first day given by firstDayOfWeekFromLocale.
        // DayOfWeek ordinals run from MONDAY = 0 to SUNDAY = 6. For SUNDAY, lastDayCount is 1,
        // giving [SUNDAY] + [MONDAY..SATURDAY]. For MONDAY, lastDayCount is 7: takeLast keeps all
        // seven days and dropLast keeps none, so the week starts on Monday.
        val dayOfWeek = firstDayOfWeekFromLocale()
        // Rotate the week so that it starts on the locale's first day
        val lastDayCount = 7 - dayOfWeek.ordinal
        DayOfWeek.entries.takeLast(lastDayCount) + DayOfWeek.entries.dropLast(lastDayCount)
    }
    Column(
        modifier = modifier
            .background(surfaceExtraLightColor(LVAppDalteTiaTheme))
    ) {
        // When nothing has been picked yet, each Day receives the first highlighted date as its
        // selected date, so that date is drawn as selected before any click happens.
        VerticalCalendar(
            state = rememberCalendarState(
                startMonth = startMonth,
                endMonth = endMonth,
                firstVisibleMonth = currentMonth,
                firstDayOfWeek = daysOfWeek.first()
            ),
            dayContent = { day ->
                Day(
                    day,
                    today,
                    selection ?: highlightedDates?.firstOrNull(),
                    highlightedDates,
                    { clickedDay ->
                        if (!clickedDay.date.isBefore(today) && highlightedDates?.contains(clickedDay.date) == true) {
                            // This check repeats Day's clickable rule and also requires the date
                            // to be highlighted. A click on a future date that is not highlighted
                            // is therefore ignored and leaves the selection unchanged.
                            selection = clickedDay.date
                            onDateSelected(clickedDay.date)
                        }
                    }
                )

            },
            monthHeader = {
                MonthHeader(
                    modifier = Modifier,
                    month = it,
                    locale = locale,
                    daysOfWeek = daysOfWeek,
                )
            },
        )

    }
}

@Composable
private fun MonthHeader(
    modifier: Modifier = Modifier,
    month: CalendarMonth,
    locale: Locale,
    daysOfWeek: List<DayOfWeek>,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .padding(LVAppDalteTiaTheme.spacings.spacing12),
            contentAlignment = Alignment.TopStart
        ) {
            // Gets the full month name in the given locale and title-cases its first character.
            // Some locales use lowercase month names, for example French "décembre", which becomes
            // "Décembre 2022".
            val monthTitle = month.yearMonth.month.getDisplayName(TextStyle.FULL, locale)
                .replaceFirstChar { if (it.isLowerCase()) it.titlecase(locale) else it.toString() }
            Text(
                text = "$monthTitle ${month.yearMonth.year}",
                modifier = Modifier
                    .withSemanticsId("careservicesCalendar_month_text"),
                style = LVAppDalteTiaTheme.typography.labelMRegular,
                color = contentIntenseColor(LVAppDalteTiaTheme),
                textAlign = TextAlign.Center,
            )
        }

        CalendarTop(
            daysOfWeek = daysOfWeek,
            locale = locale,
        )
    }

}

@Composable
private fun CalendarTop(
    modifier: Modifier = Modifier,
    daysOfWeek: List<DayOfWeek>,
    locale: Locale,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                top = LVAppDalteTiaTheme.spacings.spacing8,
                bottom = LVAppDalteTiaTheme.spacings.spacing12
            ),
        verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing12),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Each weekday label gets weight 1, so the seven labels share the row width equally,
            // one column per day of the week.
            for (daysOfWeek in daysOfWeek) {
                Text(
                    modifier = Modifier.weight(1f),
                    text = daysOfWeek.getDisplayName(TextStyle.SHORT, locale),
                    style = LVAppDalteTiaTheme.typography.labelMMedium,
                    color = contentIntenseColor(LVAppDalteTiaTheme),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

@Composable
private fun Day(
    day: CalendarDay,
    today: LocalDate,
    selectedDate: LocalDate?,
    highlightedDates: List<LocalDate>?,
    onDateClick: (CalendarDay) -> Unit
) {
    // This is the text colour that the branches inside composed choose; it is read again when the
    // Text below picks its colour.
    var colorContainer = contentIntenseColor(LVAppDalteTiaTheme)
    val colorGrey = Color(android.graphics.Color.parseColor("#B0B0B0"))

    // True only for cells of the displayed month dated today or later. Padding cells from
    // neighbouring months and past days are not clickable.
    val isAfterToday = day.position == DayPosition.MonthDate && day.date >= today

    Box(
        modifier = Modifier
            .aspectRatio(1f)
            .clickableOnce(
                onClick = {
                    onDateClick(day)
                },
                enabled = isAfterToday
            )
            .composed {
                val largePadding = LVAppDalteTiaTheme.spacings.spacing8
                // The order of the branches matters. If the selected date is also highlighted, the
                // selected branch runs first and the date gets the accent box. If today is
                // highlighted but not selected, the highlighted branch is skipped because of its
                // today check, so today still gets its surfaceIntense box. Past dates return
                // before any of these tests.
                if (day.position != DayPosition.MonthDate) {
                    colorContainer = Color.Transparent
                    this
                } else {
                    when {
                        day.date.isBefore(today) -> {
                            colorContainer = LVAppDalteTiaTheme.colors.sem.contentSubtle
                            this
                        }

                        day.date == selectedDate -> {
                            colorContainer = Color.White
                            this
                                .padding(largePadding)
                                .background(
                                    color = accentColor(LVAppDalteTiaTheme),
                                    shape = LVAppDalteTiaTheme.shapes.radius4,
                                )
                        }

                        highlightedDates?.contains(day.date) == true && day.date != today -> {
                            colorContainer = LVAppDalteTiaTheme.colors.sem.contentIntense
                            this
                        }

                        day.date == today -> {
                            colorContainer = Color.White
                            this
                                .padding(largePadding)
                                .background(
                                    color = LVAppDalteTiaTheme.colors.sem.surfaceIntense,
                                    shape = LVAppDalteTiaTheme.shapes.radius4,
                                )
                        }

                        else -> {
                            colorContainer = LVAppDalteTiaTheme.colors.sem.contentSubtle
                            this
                        }

                    }
                }
            },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = day.date.dayOfMonth.toString(),
            style = LVAppDalteTiaTheme.typography.labelXSMedium,
            color = if (day.date >= today && highlightedDates?.contains(day.date) == true) {
                colorContainer
            } else {
                colorGrey
            }
        )
    }
}

//region Preview

@Composable
@Preview
private fun Example2Preview() {
    // The calendar opens at the real current month, so these dates are highlighted only if they
    // fall inside the range being shown. With no selectedDate, the first of them is treated as the
    // selection.
    val highlightedDates: List<LocalDate> = listOf(
        LocalDate.of(2022, 12, 19),
        LocalDate.of(2022, 12, 20),
        LocalDate.of(2022, 12, 21),
        LocalDate.of(2022, 12, 23),
        LocalDate.of(2022, 12, 24),
        LocalDate.of(2022, 12, 25),
        LocalDate.of(2022, 12, 26),

        )
    LVAppDalteTiaTheme {
        // With Locale.FRANCE, the month titles and weekday labels are rendered in French.
        LVCalendar(
            highlightedDates = highlightedDates,
            locale = Locale.FRANCE
        )

    }
}


//endregion
