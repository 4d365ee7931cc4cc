/*
 * Shows the screen for editing the user's information, driven by one view model. The view state is
 * collected as Compose state and picks one of three bodies: loading, error (when the info equals
 * the empty model) or the edit form. Three effects keyed on Unit start once on entering
 * composition: screen-created tracking, notifications shown in a shared snackbar host, and
 * navigation back on a successful edit.
 */
package com.lanteren.android.presentation.screen.account.myinformation.components.edition

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager

import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import com.lanteren.android.presentation.screen.account.myinformation.MyInformationSideEffect
import com.lanteren.android.presentation.screen.account.myinformation.MyInformationViewModel
import com.lanteren.android.presentation.screen.account.myinformation.models.MyInfoUiModel

import kotlinx.coroutines.flow.collectLatest

@Composable
fun EditMyInfoComposable(
    viewModel: MyInformationViewModel,
    screenTitle: String,
    onScreenCreated: () -> Unit,
    onBackPressed: () -> Unit,
    onSaveClick: () -> Unit,
) {

    val myInfoViewState = viewModel.viewState.collectAsState()
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current

    // The tracking hit is built from the state at the moment the effect first runs, not from later
    // updates.
    LaunchedEffect(key1 = Unit, block = {
        onScreenCreated()
        viewModel.trackMyInfo(myInfoViewState.value.provideScreenCreatedTrackingHit())
    })

    val snackbarHostState = remember { SnackbarHostState() }
    // collectLatest cancels a still-showing snackbar's suspended showSnackbar when a newer
    // notification arrives, so only the latest stays on screen.
    LaunchedEffect(key1 = Unit, block = {
        viewModel.notification.collectLatest { notification ->
            val snackbarVisual = notification.toSnackbarVisuals(context, LVColorScheme.DEFAULT)
            snackbarHostState.showSnackbar(snackbarVisual)
        }
    })

    LaunchedEffect(Unit) {
        // Side effects that are not edit-related are ignored here.
        viewModel.sideEffect.collect { sideEffect ->
            if (sideEffect is MyInformationSideEffect.EditMyInfo) {
                when (sideEffect) {
                    // EditionSuccess is the only edit side effect handled, and it leaves the
                    // screen through the same back callback.
                    MyInformationSideEffect.EditMyInfo.EditionSuccess -> onBackPressed()
                }
            }
        }
    }

    when {
        // Loading is checked first, so it wins even while the info is still empty.
        myInfoViewState.value.isLoading -> {
            EditMyInfoLoadingScreen(
                viewState = myInfoViewState.value,
                topBar = { EditMyInfoTopBar(screenTitle, onBackPressed) },
                snackbarHostState = snackbarHostState
            )
        }

        // Here "try again" restarts the edit flow through onEditStart.
        myInfoViewState.value.myInfo == MyInfoUiModel.EMPTY -> {
            EditMyInfoErrorScreen(
                snackbarHostState = snackbarHostState,
                topBar = { EditMyInfoTopBar(title = screenTitle, onBackPressed) },
                onTryAgainClicked = viewModel::onEditStart
            )
        }

        else -> {
            // Null field values are dropped rather than forwarded, and save runs the caller's
            // callback before the view model's.
            EditMyInfoScreen(
                viewState = myInfoViewState.value,
                snackbarHostState = snackbarHostState,
                topBar = {
                    EditMyInfoTopBar(
                        title = screenTitle,
                        {
                            // Only the form's back action clears focus; the loading and error top
                            // bars call onBackPressed directly.
                            focusManager.clearFocus()
                            onBackPressed()
                        }
                    )
                },
                onFieldUpdated = { sectionType, value -> value?.let { viewModel.onFormValueChanged(sectionType, it) } },
                onSaveClick = {
                    onSaveClick()
                    viewModel.onSaveClick()
                }
            )
        }
    }
}

@Composable
private fun EditMyInfoTopBar(title: String, onBackPressed: () -> Unit) {
    LVStandardTopBar(
        modifier = Modifier.withSemanticsId("editProfile_title_text"),
        title = title,
        onBackClick = onBackPressed
    )
}
