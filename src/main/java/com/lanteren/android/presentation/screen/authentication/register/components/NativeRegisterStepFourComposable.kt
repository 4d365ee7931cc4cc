/*
 * Renders the account-activation step of native registration inside a caller's Column: a field for
 * the emailed or texted code, a resend link and a confirm button held at the bottom. It reads
 * every value from the passed view state and sends each user action out through the callbacks, so
 * it keeps no state of its own. Each edit goes to onOtpCodeUpdate, and the field shows the new
 * text only once the caller passes back an updated state. Screen tracking runs once when the step
 * enters composition.
 */
package com.lanteren.android.presentation.screen.authentication.register.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentDataType
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDataType
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkPrimary
import com.lanteren.android.daltetia.ui.theme.atoms.textfield.LVTextField
import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterTrackingUiModel
import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterViewState
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The ColumnScope receiver is what makes align(Alignment.End) on the link and weight(1f) on the
 * spacer available, which is why the preview wraps the call in a Column.
 */
@Composable
fun ColumnScope.NativeRegisterStepFourComposable(
    state: NativeRegisterViewState,
    onOtpCodeUpdate: (String) -> Unit,
    onResendCodeClick: () -> Unit,
    onConfirmStepFourClick: () -> Unit,
    trackScreen: (NativeRegisterTrackingUiModel) -> Unit
) {
    // The haptic handle is read during composition because a CompositionLocal cannot be read
    // inside the onClick lambda, which runs outside composition.
    val haptic = LocalHapticFeedback.current

    // Keyed on Unit, so the screen is tracked once per entry into composition, not on each
    // recomposition as the code or error changes; leaving the step and coming back tracks it
    // again.
    LaunchedEffect(Unit) {
        trackScreen(NativeRegisterTrackingUiModel.NativeRegisterActivateYourAccountScreen)
    }
    LVTextField(
        value = state.nativeRegisterStepFourUiModel.otpCode,
        onValueChange = onOtpCodeUpdate,
        modifier = Modifier
            .semantics {
                // Tags the field as an SMS one-time code for autofill, so the system can offer a
                // received code for it.
                contentType = ContentType.SmsOtpCode
            }
            .semantics {
                contentDataType = ContentDataType.Text
            }
            .semantics {
                // Makes test tags in this node visible to UI Automator as resource ids.
                testTagsAsResourceId = true
            }
            .fillMaxWidth()
            .withSemanticsId("nativeRegister_activationCode_textField"),
        scheme = LVColorScheme.INVERT,
        placeholder = stringResource(CoreR.string.mylv_native_register_activation_code_placeholder),
        assistiveText = state.nativeRegisterStepFourUiModel.otpFormUiModel.hasApiError.value,
        isError = state.nativeRegisterStepFourUiModel.otpFormUiModel.hasError(),
        keyboardOptions = KeyboardOptions(
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                onConfirmStepFourClick()
            },
            onGo = null,
            onNext = null,
            onPrevious = null,
            onSearch = null
        )
    )

    LVLinkPrimary(
        modifier = Modifier
            .padding(top = LVAppDalteTiaTheme.spacings.spacing16)
            .align(Alignment.End)
            .withSemanticsId("nativeRegister_resendCode_button"),
        text = stringResource(CoreR.string.mylv_native_register_resend_code),
        scheme = LVColorScheme.INVERT,
        onClick = {
            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
            onResendCodeClick()
        }
    )
    // Takes all leftover height in the column and pushes the confirm button to the bottom, which
    // needs the parent Column to have a bounded height.
    Spacer(Modifier.weight(1f))
    // Enabled only while a code has been typed and the form model has no error. The Done key
    // calls onConfirmStepFourClick without this check, so the handler must cope with an empty or
    // flagged code.
    LVButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = LVAppDalteTiaTheme.spacings.spacing32)
            .withSemanticsId("nativeRegister_activate_button"),
        configuration = LVAppDalteTiaTheme.buttons.primaryInvert,
        text = stringResource(CoreR.string.confirm),
        enabled = state.nativeRegisterStepFourUiModel.otpCode.isNotEmpty() &&
            !state.nativeRegisterStepFourUiModel.otpFormUiModel.hasError(),
        onClick = onConfirmStepFourClick
    )
}

@Preview
@Composable
private fun NativeRegisterStepFourComposablePreview() {
    LVAppDalteTiaTheme {
        // The flow only wraps a default state, and its value is read once, so with the no-op
        // callbacks typing or clicking in the preview changes nothing.
        val state = MutableStateFlow(NativeRegisterViewState())
        Column {
            NativeRegisterStepFourComposable(state.value, {}, {}, {}, {})
        }
    }
}
