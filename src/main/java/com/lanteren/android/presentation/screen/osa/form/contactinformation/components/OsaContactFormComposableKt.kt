/*
 * Hosts the contact-information step of the appointment form by reading the view model's state,
 * notifications and bottom-sheet requests and passing them, with the navigation callbacks, to
 * OsaContactFormScreen. A local bottomSheetScreen value picks the sheet content, and openSheet
 * sets it before showing the sheet. Three effects run once per entry into composition: a tracking
 * event, the sheet-request collector and the snackbar collector. Form edits, section selection,
 * retries and confirmation go straight to view model methods.
 */
package com.lanteren.android.presentation.screen.osa.form.contactinformation.components

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import com.lanteren.android.daltetia.components.components.LVLoadingOverlay
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import com.lanteren.android.presentation.screen.osa.form.contactinformation.OsaContactFormViewModel
import com.lanteren.android.presentation.screen.osa.models.OsaItemUiModel
import com.lanteren.android.presentation.screen.osa.reasons.models.OsaReasonUiModel
import com.lanteren.android.presentation.screen.osa.reasons.models.OsaReasonsFormViewState
import com.lanteren.android.presentation.screen.osa.tracking.OsaTrackingUiModel
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Composable
internal fun OsaContactFormComposable(
    viewModel: OsaContactFormViewModel,
    reasonViewState: OsaReasonsFormViewState,
    onBackPressed: () -> Unit,
    onLogInClicked: () -> Unit,
    onCancelClicked: () -> Unit,
    onOpenPrivacyPolicy: () -> Unit,
    onConnectedGuestUpdateClicked: () -> Unit,
    onExitOsa: () -> Unit,
    onAddToCalendarClicked: (InAppDispatch, OsaItemUiModel?) -> Unit,
    onManageAppointmentsClicked: () -> Unit,
    onCreateAnAccountClicked: () -> Unit,
    onReplaceThisAppointmentClicked: () -> Unit,
    onGoToYourAppointmentsClicked: () -> Unit,
    onReasonModifyClicked: () -> Unit,
    onReasonSelected: (osaReasonUiModel: OsaReasonUiModel) -> Unit,
) {
    // Recomposes on every new state the view model publishes, and the screen below reads only from
    // this snapshot.
    val viewState by viewModel.viewState.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    // confirmValueChange always returns true, so the sheet accepts every state change, including
    // swipes that dismiss it.
    val modalBottomSheetState =
        rememberLVModalBottomSheetState(
            confirmValueChange = { true }
        )
    var bottomSheetScreen by remember { mutableStateOf<OsaContactFormBottomSheetScreen?>(null) }

    // Hiding the sheet and clearing the content together means a later request for the same screen
    // still changes the state and reruns the expand effect.
    val onCloseBottomSheet: () -> Unit =
        remember(modalBottomSheetState, onExitOsa, onManageAppointmentsClicked, viewModel) {
            {
                modalBottomSheetState.hide()
                bottomSheetScreen = null
            }
        }

    val openSheet: (OsaContactFormBottomSheetScreen) -> Unit =
        remember(coroutineScope, modalBottomSheetState) {
            { screen ->
                bottomSheetScreen = screen
                // show() suspends, so it runs in the composition's scope after the content has
                // been set.
                coroutineScope.launch { modalBottomSheetState.show() }
            }
        }

    // Expands the sheet whenever a screen has been selected
    LaunchedEffect(bottomSheetScreen) {
        // Null is skipped so that clearing the screen in onCloseBottomSheet does not expand the
        // sheet again.
        if (bottomSheetScreen != null) {
            modalBottomSheetState.sheetState.expand()
        }
    }

    // Keyed on Unit, so the event is sent once each time this composable enters composition, not
    // on recomposition.
    LaunchedEffect(Unit) {
        viewModel.trackEvent(OsaTrackingUiModel.BookAppointmentContactInfoScreen)
    }
    LaunchedEffect(Unit) {
        // A null request only hides the sheet, and the local bottomSheetScreen keeps its last
        // value until onCloseBottomSheet runs.
        viewModel.bottomSheetScreen.collect { screen ->
            if (screen != null) {
                openSheet(screen)
            } else {
                modalBottomSheetState.hide()
            }
        }
    }
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }

    LaunchedEffect(Unit) {
        // showSnackbar suspends until the snackbar is dismissed, so collectLatest cancels the one
        // on screen when the next notification arrives.
        viewModel.notification
            .collectLatest {
                snackbarHostState.showSnackbar(it.toSnackbarVisuals(context, LVColorScheme.DEFAULT))
            }
    }

    // Arguments are positional and many share the type () -> Unit, so their order must match the
    // screen's parameter list, because a swap still compiles.
    OsaContactFormScreen(
        viewState,
        reasonViewState,
        snackbarHostState,
        modalBottomSheetState,
        bottomSheetScreen,
        onBackPressed,
        onLogInClicked,
        onCancelClicked,
        onOpenPrivacyPolicy,
        onConnectedGuestUpdateClicked,
        onReasonModifyClicked,
        onReasonSelected,
        onAddToCalendarClicked,
        onCreateAnAccountClicked,
        onReplaceThisAppointmentClicked,
        onGoToYourAppointmentsClicked,
        onManageAppointmentsClicked,
        onCloseBottomSheet,
        viewModel::submitFormField,
        // Confirming the email section looks up the guest email's account status.
        viewModel::selectSection,
        // retryLoad clears the account status found for the previous email.
        viewModel::retryLoad,
        viewModel::confirmAppointment,
        viewModel::trackEvent
    )

    // The overlay is emitted after the screen and only while the state reports loading.
    if (viewState.isLoading) {
        LVLoadingOverlay()
    }
}
