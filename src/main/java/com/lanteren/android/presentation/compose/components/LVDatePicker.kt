package com.lanteren.android.presentation.compose.components

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

import java.time.Instant
import java.time.LocalDate
import java.time.Year
import java.time.ZoneOffset

import app.ui.remember.accentColor
@Composable
fun LVDatePicker(
    modifier: Modifier = Modifier,
    initialSelectedDateMillis: Long?,
    pastOnly: Boolean = false,
    onDateSelected: (Long?) -> Unit,
    onDismiss: () -> Unit,
) {
    // With pastOnly, the year list ends at the current year and only days up to today can be
    // picked. Otherwise the default range and all dates are used.
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = initialSelectedDateMillis,
        yearRange = if (pastOnly) DatePickerDefaults.YearRange.first..Year.now().value else DatePickerDefaults.YearRange,
        selectableDates = if (pastOnly) {
            object : SelectableDates {
                /**
                 * This compares against the local date when the check runs, so the bound moves forward as
                 * time passes and is never fixed at creation.
                 */
                override fun isSelectableDate(utcTimeMillis: Long): Boolean =
                    !Instant.ofEpochMilli(utcTimeMillis).atZone(ZoneOffset.UTC).toLocalDate().isAfter(LocalDate.now())
            }
        } else DatePickerDefaults.AllDates,
    )

    // Confirm passes the current selection, which can be null if no day was picked, and then
    // closes the dialog. Dismiss closes it without calling onDateSelected.
    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onDateSelected(datePickerState.selectedDateMillis); onDismiss() }) {
                Text("OK")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("Cancelar") }
        },
        modifier = modifier,
    ) {
        DatePicker(
            state = datePickerState,
            showModeToggle = false,
            colors = DatePickerDefaults.colors().copy(
                selectedDayContainerColor = LVAppDalteTiaTheme.colors.sem.highlight,
                todayDateBorderColor = LVAppDalteTiaTheme.colors.sem.highlight,
                todayContentColor = accentColor(LVAppDalteTiaTheme),
                selectedYearContainerColor = LVAppDalteTiaTheme.colors.sem.highlight,
                currentYearContentColor = accentColor(LVAppDalteTiaTheme),
            ),
        )
    }
}
