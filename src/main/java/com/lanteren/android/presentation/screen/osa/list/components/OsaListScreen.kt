/*
 * Lays out the appointment list screen as a scaffold holding a booking button in the bottom bar,
 * the list content, and a modal bottom sheet whose page is picked by local state. List actions
 * open the sheet through showSheet with a page. The sheet's close action runs dismissSheet, which
 * hides the sheet and clears the page. Cancelling takes two steps: the list hands the chosen item
 * to setAppointmentToCancel, and the cancel page's confirmation later calls cancelAppointment,
 * which takes no item.
 */
package com.lanteren.android.presentation.screen.osa.list.components

import app.ui.remember.surfaceExtraLightColor
import app.ui.remember.surfaceLightColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheet
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.screen.osa.list.models.OsaListViewState
import com.lanteren.android.presentation.screen.osa.models.OsaItemUiModel
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
internal fun OsaListScreen(
    viewState: OsaListViewState,
    topBar: @Composable () -> Unit,
    snackbarHostState: SnackbarHostState,
    onBookAppointmentClicked: () -> Unit,
    onAddToCalendarClicked: (InAppDispatch, OsaItemUiModel) -> Unit,
    setAppointmentToCancel: (OsaItemUiModel) -> Unit,
    cancelAppointment: () -> Unit,
    onModifyAppointmentClicked: (OsaItemUiModel) -> Unit,
    trackPrepareAppointment: () -> Unit,
) {
    // Theme accessor read once and reused for colours, spacings and button configuration below.
    val dalteTia = LVAppDalteTiaTheme

    val modalSheetState =
        rememberLVModalBottomSheetState()
    // Null means no page is chosen; it is null until showSheet runs and again after dismissSheet.
    var modalSheetScreen
        by remember { mutableStateOf<OsaListBottomSheetScreen?>(null) }
    // Remembered with the sheet state as key, so the same lambda is kept across recompositions
    // until the sheet state object changes. It hides the sheet before clearing the page.
    val dismissSheet: () -> Unit = remember(modalSheetState) {
        {
            modalSheetState.hide()
            modalSheetScreen = null
        }
    }
    // Opening the sheet and choosing its page happen in one call, so every caller that opens the
    // sheet also sets what it shows.
    val showSheet: (OsaListBottomSheetScreen) -> Unit = remember(modalSheetState) {
        { screen: OsaListBottomSheetScreen ->
            modalSheetState.show()
            modalSheetScreen = screen
        }
    }

    // The bottom bar stays in place with its background and navigation bar padding even when the
    // button inside it is not shown.
    Scaffold(
        topBar = topBar,
        bottomBar = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(dalteTia.surfaceExtraLightColor)
                    .navigationBarsPadding(),
                contentAlignment = Alignment.TopStart
            ) {
                // The button is shown only while there are no ongoing appointments.
                if (viewState.ongoingAppointmentList.isEmpty()) LVButton(
                    text = stringResource(CoreR.string.osa_mylv_cta_create_new_appointment),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = dalteTia.spacings.spacing16,
                            end = dalteTia.spacings.spacing16,
                            top = dalteTia.spacings.spacing8,
                            bottom = dalteTia.spacings.spacing24
                        )
                        .withSemanticsId(id = "osa_bookAppointment_button"),
                    configuration = dalteTia.buttons.primary,
                    onClick = onBookAppointmentClicked
                )
            }
        },
        snackbarHost = { LVSnackbar(snackbarHostState = snackbarHostState) },
        content = { contentPadding ->
            OsaListDataScreen(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(contentPadding)
                    .background(dalteTia.surfaceLightColor),
                viewState = viewState,
                onPrepareAppointmentClicked = remember(trackPrepareAppointment, showSheet) {
                    {
                        // Tracking runs first, then the prepare page opens.
                        trackPrepareAppointment()
                        showSheet(
                            OsaListBottomSheetScreen.BottomSheetPrepare
                        )
                    }
                },
                onAddToCalendarClicked = onAddToCalendarClicked,
                onCancelAppointmentClicked = remember(setAppointmentToCancel, showSheet) {
                    { item: OsaItemUiModel ->
                        setAppointmentToCancel(item)
                        // The item is stored before the cancel page opens, so the page's
                        // confirmation can run cancelAppointment without being passed the item.
                        showSheet(
                            OsaListBottomSheetScreen.BottomSheetCancel
                        )
                    }
                },
                onModifyAppointmentClicked = onModifyAppointmentClicked,
            )

            if (modalSheetState.showBottomSheet) {
                // Resolved inside composition because stringResource is a composable call.
                val closeDescription = stringResource(CoreR.string.alt_close)
                // Shown only while the sheet state reports it as visible. Its page comes from
                // modalSheetScreen, not from the sheet state.
                LVModalBottomSheet(
                    closeContentDescription = closeDescription,
                    sheetState = modalSheetState,
                ) {
                    // When no page is set, the sheet is still shown but renders no content.
                    modalSheetScreen?.also { screen ->
                        OsaBottomSheetLayout(
                            modifier = Modifier.systemBarsPadding(),
                            currentScreen = screen,
                            onCancelAppointmentClicked = cancelAppointment,
                            onCloseBottomSheet = dismissSheet
                        )
                    }
                }
            }
        }
    )
}
