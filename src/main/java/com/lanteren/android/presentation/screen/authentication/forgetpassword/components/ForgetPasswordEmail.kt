/*
 * Draws the email step of the forgotten-password flow inside a caller's Column: an email field, a
 * flexible gap and a send-code button at the bottom. It keeps no state of its own. The caller owns
 * the email text, the error flag and the loading flag, and gets back every edit, submit and
 * tracking call through lambdas.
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.atoms.textfield.LVTextField
import com.lanteren.android.presentation.screen.authentication.forgetpassword.models.ForgetPasswordTrackingUiModel
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * The ColumnScope receiver is needed because Modifier.weight, used for the spacer below, only
 * exists in a Column or Row scope.
 */
@Composable
fun ColumnScope.ForgetPasswordEmail(
    email: String,
    isEmailOnError: Boolean,
    isLoading: Boolean,
    updateEmail: (String) -> Unit,
    onSendCodeClick: () -> Unit,
    trackScreen: (ForgetPasswordTrackingUiModel) -> Unit,
) {
    // The Unit key runs this once when the composable enters composition. Recompositions, such as
    // one per keystroke, do not report the screen again.
    LaunchedEffect(Unit) {
        trackScreen(ForgetPasswordTrackingUiModel.ForgetPasswordEmailScreen)
    }
    // Each edit goes straight to updateEmail. The shown text only changes once the caller passes
    // the new email back in.
    LVTextField(
        value = email,
        onValueChange = updateEmail,
        modifier = Modifier
            .fillMaxWidth()
            .withSemanticsId("nativeForgetPassword_email_textField"),
        scheme = LVColorScheme.INVERT,
        placeholder = stringResource(id = CoreR.string.mylv_authent_native_email_placeholder),
        isError = isEmailOnError,
        assistiveText = if (isEmailOnError) stringResource(id = CoreR.string.mylv_accountcreation_pleaseenteravalidemailaddress) else null,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { onSendCodeClick() }),
    )
    // The weight takes all leftover height in a bounded Column, which pushes the button to the
    // bottom.
    Spacer(modifier = Modifier.weight(1f))
    // While loading, the label is blanked and the loader badge takes its place. Enablement only
    // checks that the email is non-empty: "" disables the button and "a" enables it. Format
    // problems show only through isEmailOnError.
    LVButton(
        modifier = Modifier
            .withSemanticsId("nativeForgetPassword_confirm_button")
            .fillMaxWidth()
            .padding(vertical = LVAppDalteTiaTheme.spacings.spacing32),
        configuration = LVAppDalteTiaTheme.buttons.primaryInvert,
        text = if (isLoading) "" else {
            stringResource(id = CoreR.string.send_code_cta)
        },
        badge = if (isLoading) LVAppDalteTiaTheme.animations.loaderDefault else null,
        enabled = email.isNotEmpty(),
        onClick = onSendCodeClick,
    )
}

@Preview
@Composable
private fun PreviewForgetPasswordEmail() {
    LVAppDalteTiaTheme {
        // The Column supplies the ColumnScope receiver that ForgetPasswordEmail needs.
        Column {
            ForgetPasswordEmail(
                email = "test@example.com",
                isEmailOnError = false,
                updateEmail = {},
                onSendCodeClick = {},
                isLoading = false,
                trackScreen = {}
            )
        }
    }
}
