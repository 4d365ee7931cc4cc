/*
 * Shows the user's account information from the view model's state flow. Three effects start once:
 * one resets and loads the view model, one routes its notifications into a snackbar, and one
 * reacts to its side effects. A single bottom sheet depends on two pieces of local state, the
 * sheet's visibility and the chosen sheet screen; onBottomSheetScreen sets both and dismissLambda
 * clears both. Delete actions in the sheet call the view model, whose confirmation side effect
 * switches the sheet to the deleted-account screen. Dismissing that screen logs the user out.
 */
package com.lanteren.android.presentation.screen.account.myinformation.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheet
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.compose.components.ProgressView
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import com.lanteren.android.presentation.screen.account.myinformation.MyInformationSideEffect
import com.lanteren.android.presentation.screen.account.myinformation.MyInformationViewModel
import com.lanteren.android.presentation.screen.account.myinformation.models.MyInfoTrackingUiModel
import com.lanteren.android.presentation.screen.account.myinformation.models.MyInfoUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter

/**
 * The edit and back callbacks are only passed on to child composables. logoutUser is reached only
 * through dismissLambda.
 */
@Composable
internal fun SeeMyInfoComposable(
    viewModel: MyInformationViewModel,
    onBackPressed: () -> Unit,
    logoutUser: () -> Unit,
    editMyInfo: () -> Unit,
    editPassword: () -> Unit,
    editTaxId: () -> Unit,
    editBranchId: () -> Unit
) {
    // Every new state emitted by the view model causes recomposition, and the content below reads
    // myInfo and isLoading from it.
    val viewState by viewModel.viewState
        .collectAsState()
    val context = LocalContext.current
    // Keyed on Unit, so this runs once when the composable enters composition and not on each
    // recomposition. The order is onCancelClick, then onScreenLoad, then screen tracking.
    LaunchedEffect(key1 = Unit) {
        viewModel.onCancelClick()
        viewModel.onScreenLoad()
        viewModel.trackMyInfo(MyInfoTrackingUiModel.MyInformationScreen)
    }
    val snackbarHostState = remember { SnackbarHostState() }

    // showSnackbar suspends until the snackbar is dismissed. collectLatest cancels that call when
    // a newer notification arrives, so only the latest one stays visible.
    LaunchedEffect(key1 = Unit) {
        viewModel.notification.collectLatest {
            snackbarHostState.showSnackbar(
                it.toSnackbarVisuals(context, LVColorScheme.DEFAULT)
            )
        }
    }

    val sheetState = rememberLVModalBottomSheetState()
    val bottomSheetScreen = remember {
        mutableStateOf<MyInformationBottomSheetScreen?>(null)
    }

    // The screen is assigned before the sheet is shown, so the sheet has content to render as soon
    // as it becomes visible.
    val onBottomSheetScreen: (MyInformationBottomSheetScreen) -> Unit = { screen ->
        bottomSheetScreen.value = screen
        sheetState.show()
    }

    // Every dismissal, whether by the close button or from a sheet action, hides the sheet and clears
    // the chosen screen; logoutUser is called only when leaving the deleted-account confirmation.
    val dismissLambda: () -> Unit = {
        val wasDeletedConfirmation =
            bottomSheetScreen.value == MyInformationBottomSheetScreen.DeletedAccountConfirmation
        sheetState.hide()
        bottomSheetScreen.value = null
        if (wasDeletedConfirmation) logoutUser()
    }

    // Only SeeMyInfo side effects pass the filter. ShowAccountDeletedConfirmation reuses
    // onBottomSheetScreen, so an open DeleteAccount sheet is swapped for the confirmation screen
    // rather than a second sheet opening.
    LaunchedEffect(key1 = Unit) {
        viewModel.sideEffect
            .filter { it is MyInformationSideEffect.SeeMyInfo }
            .collect { sideEffect ->
                when (sideEffect) {
                    is MyInformationSideEffect.SeeMyInfo -> when (sideEffect) {
                        is MyInformationSideEffect.SeeMyInfo.ShowAccountDeletedConfirmation -> {
                            onBottomSheetScreen(MyInformationBottomSheetScreen.DeletedAccountConfirmation)
                        }

                        is MyInformationSideEffect.SeeMyInfo.AccountDeleteError -> { /* NO-OP */
                        }
                    }

                    else -> Unit
                }
            }
    }

    // The info screen is composed only once myInfo differs from EMPTY. While loading with no data,
    // only the progress view appears. With data present, the progress view is drawn over the info
    // screen.
    Scaffold(
        topBar = {
            LVStandardTopBar(
                title = stringResource(CoreR.string.mylv_myprofile_myinfosbrick_title),
                onBackClick = onBackPressed
            )
        },
        snackbarHost = {
            LVSnackbar(
                snackbarHostState = snackbarHostState
            )
        },
        content = { innerPadding ->
            if (viewState.myInfo != MyInfoUiModel.EMPTY) {
                MyInformationScreen(
                    innerPadding = innerPadding,
                    viewState = viewState,
                    editMyInfo = editMyInfo,
                    editPassword = editPassword,
                    editTaxId = editTaxId,
                    editBranchId = editBranchId,
                    deleteAccountClicked = {
                        onBottomSheetScreen(MyInformationBottomSheetScreen.DeleteAccount)
                    }
                )
            }
            if (viewState.isLoading) {
                ProgressView(modifier = Modifier.fillMaxSize())
            }
            if (sheetState.showBottomSheet) {
                // The sheet is composed only while showBottomSheet is true. Both its close button
                // and the layout's closeSheet route through dismissLambda, so the logout rule
                // applies either way.
                LVModalBottomSheet(
                    closeContentDescription = stringResource(CoreR.string.alt_close),
                    onCloseClicked = dismissLambda,
                    sheetState = sheetState
                ) {
                    // If no screen is set, the sheet renders no content. Delete clicks go to
                    // onDeleteAccountClick, and its resulting side effect is handled by the
                    // collector above.
                    bottomSheetScreen.value?.let { screen ->
                        MyInformationBottomSheetLayout(
                            currentScreen = screen,
                            onDeleteClicked = viewModel::onDeleteAccountClick,
                            closeSheet = dismissLambda
                        )
                    }
                }
            }
        }
    )
}
