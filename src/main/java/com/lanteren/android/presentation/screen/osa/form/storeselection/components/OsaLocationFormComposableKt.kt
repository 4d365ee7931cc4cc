/*
 * Hosts the store-location appointment form: it reads state from the location and reason view
 * models, owns which bottom-sheet screen is shown, and hands everything to OsaLocationFormScreen.
 * The view models' flows are routed to the prebook-result callback, a snackbar and an error bottom
 * sheet. bottomSheetScreen is the shared state that the sheet lambdas and the sheet's own state
 * change keep in step. Null means no sheet content, and it is cleared whenever the sheet ends up
 * hidden.
 */
package com.lanteren.android.presentation.screen.osa.form.storeselection.components

import androidx.compose.material3.SheetValue
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import com.lanteren.android.presentation.screen.osa.form.storeselection.OsaLocationFormViewModel
import com.lanteren.android.presentation.screen.osa.models.OsaPrebookResult
import com.lanteren.android.presentation.screen.osa.reasons.OsaReasonsFormViewModel
import com.lanteren.android.presentation.screen.osa.reasons.models.OsaReasonUiModel
import com.lanteren.android.presentation.screen.osa.tracking.OsaTrackingUiModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Composable
internal fun OsaLocationFormComposable(
    viewModel: OsaLocationFormViewModel,
    reasonViewModel: OsaReasonsFormViewModel,
    onBackPressed: () -> Unit,
    openPlaceSearch: () -> Unit,
    onModifyReason: () -> Unit,
    onReasonSelected: (OsaReasonUiModel) -> Unit,
    onReasonConfirmClicked: () -> Unit,
    onPrebookResult: (OsaPrebookResult) -> Unit,
) {
    val state by viewModel.viewState.collectAsState()
    val reasonsFormState by reasonViewModel.viewState.collectAsState()
    val scope = rememberCoroutineScope()
    // Holds the content of the bottom sheet, or null when none is shown. It is remembered so it
    // survives recomposition.
    val bottomSheetScreen = remember {
        mutableStateOf<OsaLocationFormBottomSheetScreen?>(null)
    }
    // Clears the content when the sheet reaches Hidden, for example after a swipe, and returns
    // true so every change of sheet value is accepted.
    val sheetState =
        rememberLVModalBottomSheetState(confirmValueChange = { value ->
            if (value == SheetValue.Hidden) bottomSheetScreen.value = null
            true
        })
    // The content is set before show() starts, so the sheet has something to render while it
    // animates in. Keying on scope and sheetState keeps the same lambda across recompositions.
    val openSheet: (OsaLocationFormBottomSheetScreen) -> Unit = remember(scope, sheetState) {
        { screen ->
            bottomSheetScreen.value = screen
            scope.launch {
                sheetState.show()
            }
        }
    }
    // hide() suspends until the sheet is hidden, and only then is the content cleared, so the
    // sheet does not go empty while it animates out.
    val closeSheet: () -> Unit = remember(scope, sheetState) {
        {
            scope.launch {
                sheetState.hide()
                bottomSheetScreen.value = null
            }
        }
    }
    // Works like closeSheet but then calls onBackPressed. onBackPressed is a key, so a new
    // callback is picked up.
    val onCloseGetDirection: () -> Unit = remember(scope, sheetState, onBackPressed) {
        {
            scope.launch {
                sheetState.hide()
                bottomSheetScreen.value = null
                onBackPressed()
            }
        }
    }

    // A Unit key runs this once while the composable stays in composition, using
    // isAppointmentModification as read at that moment.
    LaunchedEffect(key1 = Unit) {
        viewModel.trackEvent(
            OsaTrackingUiModel.BookAppointmentScreen(
                state.isAppointmentModification,
            ),
        )
    }

    // Each event from the view model is passed to onPrebookResult for as long as this composable
    // is composed.
    LaunchedEffect(key1 = Unit) {
        viewModel.events.collect {
            onPrebookResult(it)
        }
    }

    val context = LocalContext.current
    val snackbarHostState = remember {
        SnackbarHostState()
    }

    LaunchedEffect(key1 = Unit) {
        // collectLatest cancels a snackbar still showing when a newer notification arrives. It
        // returns only once the notification flow completes, and only then does the reason check
        // below run.
        viewModel.notification.collectLatest {
            snackbarHostState.showSnackbar(it.toSnackbarVisuals(context, LVColorScheme.DEFAULT))
        }
        // Submit is enabled only when no reason is selected, prebooking is allowed and the form is
        // not in virtual studio mode.
        if (reasonViewModel.viewState.value.selectedReason == null) {
            when {
                state.canPrebook && !state.isVirtualStudioMode -> {
                    reasonViewModel.enableSubmit()
                }
            }
        }
    }

    LaunchedEffect(key1 = Unit) {
        // Each error message opens the prebook error sheet through openSheet, which replaces any
        // screen already shown.
        viewModel.errorNotification.collect {
            val screen =
                OsaLocationFormBottomSheetScreen.OsaPreBookErrorBottomSheet(
                    message = it,
                )
            openSheet(screen)
        }
    }
    // Null screens passed to openSheet are ignored. The tracking lambdas read state when they are
    // invoked, so they report the current modification flag.
    OsaLocationFormScreen(
        viewState = state,
        bottomSheetState = sheetState,
        bottomSheetScreen = bottomSheetScreen.value,
        openSheet = { screen -> screen?.let(openSheet) },
        closeSheet = closeSheet,
        closeSheetThenExit = onCloseGetDirection,
        reasonViewState = reasonsFormState,
        snackbarHostState = snackbarHostState,
        onBackPressed = onBackPressed,
        onNextClicked = viewModel::onNextClicked,
        onSelectAppointmentType = viewModel::selectAppointmentType,
        onSelectTimeSlot = viewModel::selectTimeSlot,
        onGetAvailableDates = viewModel::getAvailableDates,
        onDateSelected = viewModel::selectDate,
        openPlaceSearch = openPlaceSearch,
        onReasonModifyClicked = onModifyReason,
        onReasonConfirmClicked = onReasonConfirmClicked,
        onReasonSelected = onReasonSelected,
        onTrackDateSelection = {
            viewModel.trackEvent(OsaTrackingUiModel.BookAppointmentDateSelectionClickedEvent(state.isAppointmentModification))
        },
        onTrackCalendarDisplay = {
            viewModel.trackEvent(OsaTrackingUiModel.BookAppointmentDateSelectionScreen(state.isAppointmentModification))
        },
        onTrackNoDateAvailable = {
            viewModel.trackEvent(OsaTrackingUiModel.BookAppointmentDateSelectionNoDateEvent(state.isAppointmentModification))
        },
    )
}
