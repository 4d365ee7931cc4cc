/*
 * Renders the form's bottom sheet from a view-state snapshot and a set of callbacks. When invoked,
 * it passes the state's dispatch flag, loading flag, available dates and selected date to
 * OsaLocationFormBottomSheetLayout and forwards each callback. The wiring is not one-to-one by
 * name: onConfirm handles time-slot selection and onBack handles retry.
 */
package com.lanteren.android.presentation.screen.osa.form.storeselection.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.osa.form.storeselection.models.OsaLocationFormViewState
import java.time.LocalDate

// Bottom sheet content renderer
class OsaLocationFormBottomSheetContent(
    private val screen: OsaLocationFormBottomSheetScreen?,
    private val state: OsaLocationFormViewState,
    private val onDismiss: () -> Unit,
    private val onDateSelected: (LocalDate) -> Unit,
    private val onConfirm: () -> Unit,
    private val onBack: () -> Unit,
    private val onClose: () -> Unit,
) {
    /**
     * The ColumnScope argument is accepted but never read.
     */
    @Composable
    operator fun invoke(
        @Suppress("UNUSED_PARAMETER") modifier: ColumnScope,
    ) {
        // With a null screen nothing is emitted, so the sheet body stays empty.
        screen?.let {
            OsaLocationFormBottomSheetLayout(
                inAppDispatch = state.inAppDispatch,
                bottomSheet = it,
                isLoading = state.isLoading,
                availableDateList = state.availableDateList,
                selectedDate = state.selectedDate,
                onDismissBottomSheet = onDismiss,
                onDateSelected = onDateSelected,
                onTimeSlotSelected = onConfirm,
                onRetryClick = onBack,
                onClose = onClose,
            )
        }
    }
}
