/*
 * Keeps fixed composable lambdas in an object, so each one is built once on first access and the
 * same instance is reused by every caller instead of being recreated.
 */
package com.lanteren.android.presentation.screen.cyletra.form.datepicker

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.cyletra.models.DistantRepairCalendarViewState
import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock

internal object DistantRepairBottomSheetDatePickerSingletons {
    /**
     * Meant to be used as lazy list item content, since its receiver is LazyItemScope, and it adds
     * a horizontal gap of the theme's spacing16.
     */
    val spacerLambda: @Composable (LazyItemScope.() -> Unit) = {
        Spacer(modifier = Modifier.width(LVAppDalteTiaTheme.spacings.spacing16))
    }

    /**
     * Draws the date picker with an empty store id, a calendar state built from inAppDispatchMock,
     * a fresh SnackbarHostState and callbacks that do nothing.
     */
    val snackbarLambda: @Composable () -> Unit = {
        DistantRepairBottomSheetDatePicker(
            storeId = "",
            calendarViewState = DistantRepairCalendarViewState(inAppDispatch = inAppDispatchMock),
            snackbarHostState = SnackbarHostState(),
            getStoreTimeSlotList = { _, _ -> },
            onSelectTimeSlot = {}
        )
    }
}
