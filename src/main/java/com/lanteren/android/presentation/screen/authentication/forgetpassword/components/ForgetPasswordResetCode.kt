/*
 * Renders the reset-code step of the forgot-password flow inside a caller's Column: a code field,
 * a link to resend the code, and a confirm button pushed to the bottom. State is hoisted: the
 * caller owns otpCode, isLoading and errorMessage, and gets edits and actions back through the
 * lambdas. The screen is tracked once on entry. Both the confirm button and the keyboard's Done
 * action call onConfirm.
 */
package com.lanteren.android.presentation.screen.authentication.forgetpassword.components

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
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkPrimary
import com.lanteren.android.daltetia.ui.theme.atoms.textfield.LVTextField
import com.lanteren.android.presentation.screen.authentication.forgetpassword.models.ForgetPasswordTrackingUiModel
import com.lanteren.foundation.model.domain.extensions.isValidOtpCode
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Being a ColumnScope extension lets children use align and weight, so it can only be called from
 * inside a Column.
 */
@Composable
fun ColumnScope.ForgetPasswordResetCode(
    otpCode: String,
    isLoading: Boolean,
    errorMessage: String?,
    resendEmail: () -> Unit,
    updateOtpCode: (String) -> Unit,
    onConfirm: () -> Unit,
    trackScreen: (ForgetPasswordTrackingUiModel) -> Unit,
) {
    // Read here because a CompositionLocal can only be read during composition, not inside the
    // onClick lambda.
    val hapticFeedback = LocalHapticFeedback.current
    // The Unit key makes this run once when the composable enters composition, not on each
    // recomposition with a new code or loading state.
    LaunchedEffect(Unit) {
        trackScreen(ForgetPasswordTrackingUiModel.ForgetPasswordResetScreen)
    }
    // Any non-null errorMessage turns the field red and shows that message below it. The
    // SmsOtpCode content type lets autofill offer codes received by SMS.
    LVTextField(
        value = otpCode,
        onValueChange = updateOtpCode,
        modifier = Modifier
            .fillMaxWidth()
            .semantics { contentType = ContentType.SmsOtpCode }
            .withSemanticsId("nativeForgetPassword_resetCode_textField"),
        scheme = LVColorScheme.INVERT,
        placeholder = stringResource(CoreR.string.mylv_authent_native_forgot_password_reset_code_placeholder),
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        isError = (errorMessage != null),
        assistiveText = errorMessage,
        keyboardActions = KeyboardActions(
            onDone = { onConfirm() }
        )
    )
    // align(Alignment.End) places the link at the right edge of the Column.
    LVLinkPrimary(
        modifier = Modifier
            .align(Alignment.End)
            .padding(top = LVAppDalteTiaTheme.spacings.spacing16)
            .withSemanticsId("nativeForgetPassword_sendCodeAgain_link"),
        text = stringResource(CoreR.string.mylv_native_register_resend_code),
        scheme = LVColorScheme.INVERT,
        // Haptic feedback before asking for a new code
        onClick = {
            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
            resendEmail()
        },
    )
    // The weight takes all leftover height, which only works when the Column has a bounded height.
    Spacer(modifier = Modifier.weight(1f))
    // While isLoading, the label is blanked and the loader badge shown instead. Being enabled
    // depends only on otpCode passing isValidOtpCode.
    LVButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = LVAppDalteTiaTheme.spacings.spacing32)
            .withSemanticsId("nativeForgetPassword_confirm_button"),
        configuration = LVAppDalteTiaTheme.buttons.primaryInvert,
        text = if (isLoading) "" else stringResource(CoreR.string.confirm),
        badge = if (isLoading) LVAppDalteTiaTheme.animations.loaderDefault else null,
        enabled = otpCode.isValidOtpCode(),
        onClick = onConfirm,
    )
}

@Composable
@Preview
private fun ForgetPasswordResetCodePreview() {
    // The theme wrapper supplies the spacings and button styles read above, and the Column
    // supplies the required ColumnScope.
    LVAppDalteTiaTheme {
        Column {
            ForgetPasswordResetCode(
                otpCode = "12345",
                isLoading = false,
                errorMessage = null,
                updateOtpCode = {},
                resendEmail = {},
                onConfirm = {},
                trackScreen = {},
            )
        }
    }
}
