/*
 * Renders the password-change screen by tying MyInformationViewModel's state, notification and
 * side-effect flows to a stateless screen. EditPasswordComposable collects viewState and runs
 * one-time dismiss and tracking calls. It shows each notification as a snackbar and calls
 * onBackPressed on PasswordChangeSuccess, then hands everything to EditPasswordScreen.
 * EditPasswordScreen keeps both password inputs and their error resource ids in remembered local
 * state, checks them when save is tapped, and only then passes both strings to onSaveClick. While
 * the view state's isLoading flag is true, a progress view is drawn over the form.
 */
package com.lanteren.android.presentation.screen.account.myinformation.components.edition

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.presentation.screen.authentication.common.validation.PasswordUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.FormUiModel
import com.lanteren.android.daltetia.ui.theme.atoms.textfield.LVPasswordTextField
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.presentation.compose.components.ProgressView
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import com.lanteren.android.presentation.screen.account.myinformation.MyInformationSideEffect
import com.lanteren.android.presentation.screen.account.myinformation.MyInformationViewModel
import com.lanteren.android.presentation.screen.account.myinformation.models.MyInfoTrackingUiModel
import com.lanteren.android.presentation.screen.account.myinformation.models.MyInformationViewState
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.remember.contentSubtleColor
import app.ui.remember.surfaceExtraLightColor
import kotlinx.coroutines.flow.collectLatest

/**
 * The save request itself goes out through onSaveClick(current, new); this composable learns the
 * outcome only through the view model's sideEffect flow.
 */
@Composable
fun EditPasswordComposable(
    viewModel: MyInformationViewModel,
    onBackPressed: () -> Unit,
    onSaveClick: (String, String) -> Unit,
    setFlagSecure: (Boolean) -> Unit,
) {
    // collectAsState recomposes on each new view state, and of that state only isLoading is read
    // further down.
    val state by viewModel.viewState.collectAsState()
    val context = LocalContext.current
    // Keyed on Unit, so the dialog dismissal and the tracking call run once when the screen enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        viewModel.onDismissDialog()
        viewModel.trackMyInfo(MyInfoTrackingUiModel.EditPasswordScreen)
    }

    // Snackbar states
    val snackbarHostState = remember { SnackbarHostState() }
    // collect notification
    LaunchedEffect(Unit) {
        // collectLatest cancels a showSnackbar call still suspended when a newer notification
        // arrives, which removes the older snackbar so the newest one is shown.
        viewModel.notification.collectLatest { notification ->
            snackbarHostState.showSnackbar(
                notification.toSnackbarVisuals(
                    context = context,
                    colorScheme = LVColorScheme.DEFAULT
                )
            )
        }
    }


    // collect side effect
    LaunchedEffect(Unit) {
        // Every side effect that is not an EditPassword case falls to the else branch and is
        // ignored here.
        viewModel.sideEffect.collectLatest { sideEffect ->
            when (sideEffect) {
                is MyInformationSideEffect.EditPassword -> when (sideEffect) {
                    // Success leaves the screen through the same callback as the top bar's back
                    // button.
                    MyInformationSideEffect.EditPassword.PasswordChangeSuccess -> onBackPressed()
                }
                else -> Unit
            }
        }
    }

    // With a Unit key, onDispose runs once, when this composable leaves composition, and calls
    // setFlagSecure(false) at that point.
    DisposableEffect(Unit) {
        onDispose { setFlagSecure(false) }
    }
    EditPasswordScreen(
        state = state,
        snackbarHostState = snackbarHostState,
        onBackPressed = onBackPressed,
        onSaveClick = onSaveClick
    )
}

/**
 * Takes plain state and callbacks instead of the view model, which lets the preview below render
 * it with a hand-built state.
 */
@Composable
private fun EditPasswordScreen(
    state: MyInformationViewState,
    snackbarHostState: SnackbarHostState,
    onBackPressed: () -> Unit,
    onSaveClick: (String, String) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // Null means the field has not been touched yet; every read uses orEmpty, so the text field
    // and onSaveClick both see "" in that case.
    val newPasswordState = remember { mutableStateOf<String?>(null) }
    // Error states hold a string resource id or null; a non-null id turns on the field's isError
    // and is resolved into its supporting text.
    val newPasswordErrorState = remember { mutableStateOf<Int?>(null) }
    val currentPasswordState = remember { mutableStateOf<String?>(null) }
    val currentPasswordErrorState = remember { mutableStateOf<Int?>(null) }

    // The tap detector sits on the whole Scaffold, so a tap that no child consumes clears focus
    // and dismisses the keyboard.
    Scaffold(
        modifier = Modifier.pointerInput(Unit) {
            detectTapGestures(onTap = { focusManager.clearFocus() })
        },
        topBar = {
            LVStandardTopBar(
                onBackClick = onBackPressed,
                title = stringResource(id = CoreR.string.mylv_myprofile_myinfos_logininformation_editpassword_title)
            )
        },
        bottomBar = {
            LVButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .padding(
                        vertical = LVAppDalteTiaTheme.spacings.spacing24,
                        horizontal = LVAppDalteTiaTheme.spacings.spacing16
                    ),
                configuration = LVAppDalteTiaTheme.buttons.primary,
                text = stringResource(id = CoreR.string.mylv_myprofile_myinfos_logininformation_editmail_savemodifications),
                onClick = {
                    currentPasswordErrorState.value = CoreR.string.mylv_myprofile_myinfos_logininformation_editpassword_currentpassword_error.takeIf {
                        // takeIf gives the error id only when the current password is null or
                        // blank, and null otherwise, so each tap recomputes it: "   " sets the
                        // error, "abc" clears it.
                        currentPasswordState.value.isNullOrBlank()
                    }

                    if (PasswordUiModel().apply { onPasswordChanged(newPasswordState.value.orEmpty()) }.isPasswordValid().not()) {
                        // A fresh PasswordUiModel checks the new password on each tap. This branch
                        // only sets the error and never clears it; the error goes away when the
                        // user edits the field.
                        newPasswordErrorState.value =
                            CoreR.string.mylv_myprofile_myinfos_logininformation_editpassword_newpassword_error
                    }

                    if (currentPasswordErrorState.value == null && newPasswordErrorState.value == null) {
                        // Both checks run before this test, so empty and invalid fields show their
                        // errors together. The arguments are passed as (current, new), each turned
                        // into "" when null.
                        onSaveClick(currentPasswordState.value.orEmpty(), newPasswordState.value.orEmpty())
                    }
                }
            )
        },
        snackbarHost = { LVSnackbar(snackbarHostState = snackbarHostState) }
    ) { innerPadding ->
        val keyboardController = LocalSoftwareKeyboardController.current
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(surfaceExtraLightColor(LVAppDalteTiaTheme))
                .padding(innerPadding)
                .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Static hint above the fields, styled in the subtle content color.
            Text(
                modifier = Modifier.padding(bottom = LVAppDalteTiaTheme.spacings.spacing16),
                text = stringResource(id = CoreR.string.all_fields_mandatory_label),
                color = contentSubtleColor(LVAppDalteTiaTheme),
                style = LVAppDalteTiaTheme.typography.labelXSRegular
            )


            // Any edit stores the text and clears that field's error at once, so an error shows
            // only until the next keystroke.
            LVPasswordTextField(
                value = currentPasswordState.value.orEmpty(),
                onValueChange = {
                    currentPasswordState.value = it
                    currentPasswordErrorState.value = null
                },
                modifier = Modifier.fillMaxWidth(),
                imeAction = ImeAction.Next,
                label = stringResource(id = CoreR.string.mylv_myprofile_myinfos_logininformation_editpassword_currentpassword),
                isError = currentPasswordErrorState.value != null,
                supportingText = currentPasswordErrorState.value?.let { stringResource(id = it) }
            )

            // ImeAction.Done only hides the keyboard; the save button is still needed to validate
            // and submit.
            LVPasswordTextField(
                value = newPasswordState.value.orEmpty(),
                onValueChange = {
                    newPasswordState.value = it
                    newPasswordErrorState.value = null
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = LVAppDalteTiaTheme.spacings.spacing16)
                    .background(surfaceExtraLightColor(LVAppDalteTiaTheme)),
                imeAction = ImeAction.Done,
                keyboardActions = KeyboardActions(
                    onDone = {
                        keyboardController?.hide()
                    }
                ),
                label = stringResource(id = CoreR.string.mylv_myprofile_myinfos_logininformation_editpassword_newpassword),
                isError = newPasswordErrorState.value != null,
                supportingText = newPasswordErrorState.value?.let { stringResource(id = it) }
            )
        }
        // loading
        if (state.isLoading) {
            // Placed after the Column in the Scaffold content, so it draws above the form while
            // the view model reports loading.
            ProgressView(modifier = Modifier.fillMaxSize())
        }
    }
}

/**
 * Preview only; it is not reached from EditPasswordComposable.
 */
@Preview
@Composable
private fun EditPasswordScreenPreview() {
    LVAppDalteTiaTheme {
        // An empty form and no-op callbacks give a static render with isLoading left at the view
        // state's default.
        EditPasswordScreen(
            state = MyInformationViewState(myInfoEditForm = FormUiModel.empty()),
            snackbarHostState = SnackbarHostState(),
            onBackPressed = {},
            onSaveClick = { _, _ -> }
        )
    }
}
