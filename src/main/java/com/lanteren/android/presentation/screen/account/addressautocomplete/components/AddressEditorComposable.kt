/*
 * Draws the screen for adding or editing an address, driven by the view model's state and two
 * event streams. Navigation events go to host callbacks, and notification events become snackbars.
 * The state then picks either the error screen or a scaffold with a top bar, a save and delete
 * bar, and the dynamic form. One sheet state is shared by the delete button, which opens the
 * sheet, and the confirmation sheet, which closes it. A loading overlay is drawn over whichever
 * branch is shown.
 */
package com.lanteren.android.presentation.screen.account.addressautocomplete.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.ui.remember.surfaceExtraLightColor
import com.lanteren.android.daltetia.components.components.LVLoadingOverlay
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheet
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import com.lanteren.android.presentation.screen.account.addresseditor.AddressEditorViewModel
import com.lanteren.android.presentation.screen.account.addresseditor.components.AddressEditorErrorScreen
import com.lanteren.android.presentation.screen.account.addresseditor.components.DeleteAddressBottomSheet
import com.lanteren.android.presentation.screen.account.addresseditor.models.AddressEditorNavigation
import com.lanteren.android.presentation.screen.account.addresseditor.models.AddressEditorViewState
import com.lanteren.android.presentation.screen.account.addresseditor.models.AddressEditorViewType
import com.lanteren.android.presentation.screen.dynamicform.components.DynamicFormComposable
import com.lanteren.android.presentation.screen.dynamicform.components.DynamicFormToolBox
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.flow.collectLatest

@Composable
fun AddressEditorComposable(
    viewModel: AddressEditorViewModel,
    onEditionSuccess: () -> Unit,
    onBackPressed: () -> Unit,
    onAutocompleteFieldClick: () -> Unit,
) {

    // Each new state emitted by the view model recomposes the screen, and every branch below reads
    // this same snapshot through viewState.value.
    val viewState = viewModel.viewState.collectAsState()
    // Captured here because the notification collector runs in a coroutine, where composition
    // locals cannot be read; it resolves the snackbar text.
    val context = LocalContext.current
    // The delete button shows this sheet state, the sheet hides it, and the showBottomSheet check
    // below decides whether the sheet is composed.
    val bottomSheetState = rememberLVModalBottomSheetState()
    // Remembered so that one host survives recomposition, and the collector and the snackbar slot
    // share it.
    val snackbarHostState = remember { SnackbarHostState() }

    // The Unit key starts this collector once when the screen enters composition and never
    // restarts it on recomposition.
    LaunchedEffect(key1 = Unit) {
        viewModel.navigation.collectLatest { navigation ->
            when (navigation) {
                // A finished save or delete edit returns to the host, which leaves the screen.
                AddressEditorNavigation.ToAddressBookAfterEdition -> onEditionSuccess()
                // This is the far end of the autocomplete click: the view model emits this event,
                // and the host opens the address search.
                AddressEditorNavigation.ToAddressAutocomplete -> onAutocompleteFieldClick()
            }
        }
    }

    // With collectLatest, a new notification cancels the suspended showSnackbar of the one still
    // on screen, so the newest message replaces it.
    LaunchedEffect(key1 = Unit) {
        viewModel.notification.collectLatest { notification ->
            snackbarHostState.showSnackbar(notification.toSnackbarVisuals(context, LVColorScheme.DEFAULT))
        }
    }

    // The error screen keeps the top bar and snackbar host but has no form or bottom bar. Back
    // still informs the view model before calling the host callback.
    if (viewState.value.isError) {
        AddressEditorErrorScreen(
            snackbarHostState = snackbarHostState,
            topBar = {
                EditAddressTopBar(
                    viewState.value.screenType,
                    { viewModel.onBackPressed(); onBackPressed() }
                )
            }
        )
    } else {
        // The same back lambda appears here, so the view model is told before the host pops the
        // screen on either path.
        Scaffold(
            topBar = {
                EditAddressTopBar(
                    viewState.value.screenType,
                    { viewModel.onBackPressed(); onBackPressed() }
                )
            },
            bottomBar = {
                EditAddressBottomBar(
                    state = viewState.value,
                    onSaveAddress = viewModel::onSaveClicked,
                    onDeleteAddress = bottomSheetState::show
                )
            },
            snackbarHost = {
                LVSnackbar(snackbarHostState = snackbarHostState)
            },
            content = { paddingValues ->
                DynamicFormComposable(
                    modifier = with(DynamicFormToolBox) {
                        // The scaffold's padding is passed into the scrollable modifier so the
                        // form's first and last fields are not hidden under the top and bottom
                        // bars.
                        Modifier.scrollableContentModifier(contentPadding = paddingValues)
                    },
                    form = viewState.value.form,
                    onFieldUpdated = viewModel::updateFormField,
                    // A click on the autocomplete section opens the address search.
                    onFieldFocus = viewModel::toggleFormSection,
                    onPhoneAdded = viewModel::setPhoneType,
                    onPhoneRemoved = viewModel::selectPhoneType,
                )
                // The form composable takes no bottom slot, so the delete sheet follows the form.
                if (bottomSheetState.showBottomSheet) {
                    // The sheet is composed only while the state says to show it, so hiding it
                    // removes it from composition.
                    LVModalBottomSheet(
                        closeContentDescription = stringResource(CoreR.string.alt_close),
                        sheetState = bottomSheetState
                    ) {
                        // Confirming hands the delete to the view model; the close action only
                        // hides the sheet.
                        DeleteAddressBottomSheet(
                            onConfirmClicked = viewModel::onDeleteClicked,
                            onCloseBottomSheet = bottomSheetState::hide
                        )
                    }
                }
            }
        )
    }

    // This is placed after the if/else so it is drawn on top of either the error screen or the
    // scaffold.
    if (viewState.value.isLoading) {
        LVLoadingOverlay()
    }

}

/**
 * Bottom bar with the save button and, when editing a secondary address, a delete button.
 */
@Composable
private fun EditAddressBottomBar(
    state: AddressEditorViewState,
    onSaveAddress: () -> Unit,
    onDeleteAddress: () -> Unit,
) {
    // An empty form draws no bar at all, so the save button cannot be pressed before any fields
    // exist.
    if (state.form.fieldList.isEmpty()) {
        return
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .background(LVAppDalteTiaTheme.surfaceExtraLightColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Save stays disabled until allFieldsValid passes. This button carries the semantics id
        // used to find it in tests.
        LVButton(
            text = stringResource(id = CoreR.string.save),
            modifier = Modifier
                .withSemanticsId("addAddress_save_button")
                .fillMaxWidth()
                .padding(
                    start = LVAppDalteTiaTheme.spacings.spacing16,
                    top = LVAppDalteTiaTheme.spacings.spacing8,
                    end = LVAppDalteTiaTheme.spacings.spacing16
                ),
            configuration = LVAppDalteTiaTheme.buttons.primary,
            enabled = state.form.allFieldsValid(),
            onClick = onSaveAddress
        )
        // Only editing a secondary address offers deletion. The three other view types have no
        // delete button.
        if (state.screenType == AddressEditorViewType.EDIT_SECONDARY_ADDRESS) {
            LVButton(
                text = stringResource(CoreR.string.mylv_myprofile_addressbookbrick_deleteaddress),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = LVAppDalteTiaTheme.spacings.spacing16,
                        top = LVAppDalteTiaTheme.spacings.spacing8,
                        end = LVAppDalteTiaTheme.spacings.spacing16,
                        bottom = LVAppDalteTiaTheme.spacings.spacing24
                    ),
                configuration = LVAppDalteTiaTheme.buttons.secondary,
                onClick = onDeleteAddress
            )
        } else {
            // Stands in for the delete button's 24-unit bottom padding, so the save button keeps
            // the same gap above the navigation bar.
            Spacer(modifier = Modifier.padding(bottom = LVAppDalteTiaTheme.spacings.spacing24))
        }
    }
}

@Composable
private fun EditAddressTopBar(
    type: AddressEditorViewType,
    onBack: () -> Unit,
) {
    // The when covers all four view types with no else branch, so adding a new type fails to
    // compile until it gets a title here.
    LVStandardTopBar(
        title = stringResource(
            id = when (type) {
                AddressEditorViewType.ADD_SECONDARY_ADDRESS -> CoreR.string.add_address_title
                AddressEditorViewType.EDIT_SECONDARY_ADDRESS -> CoreR.string.edit_address_title
                AddressEditorViewType.ADD_MAIN_ADDRESS -> CoreR.string.mylv_myprofile_myinfos_mainaddress_addmainaddress
                AddressEditorViewType.EDIT_MAIN_ADDRESS -> CoreR.string.mylv_myprofile_myinfos_mainaddress_editmainaddress
            }
        ),
        onBackClick = onBack,
    )
}
