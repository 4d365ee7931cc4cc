/*
 * Forget-password step that sets a new password. It logs a screen-tracking event once, draws the
 * reset form from the view state, shows the password rule checks while a typed password fails
 * validation, and puts a confirm button at the bottom. Field edits go back to the caller through
 * onFieldUpdated, and taps go through onConfirm. The caller owns all state, including whether the
 * button is enabled or loading.
 */
package com.lanteren.android.presentation.screen.authentication.forgetpassword.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.presentation.screen.authentication.common.components.NativeRegisterPasswordChecks
import com.lanteren.android.presentation.screen.authentication.forgetpassword.models.ForgetPasswordTrackingUiModel
import com.lanteren.android.presentation.screen.authentication.forgetpassword.models.ForgetPasswordViewState
import com.lanteren.android.presentation.screen.dynamicform.components.DynamicFormComposable
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.foundation.model.domain.extensions.isNotNullOrEmpty
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * The ColumnScope receiver is what allows the Spacer's weight below, so this must be called inside
 * a Column.
 */
@Composable
internal fun ColumnScope.ForgetPasswordReset(
    viewState: ForgetPasswordViewState,
    isEnabled: Boolean,
    isLoading: Boolean,
    onFieldUpdated: (FormSectionTypeUiModel, Any) -> Unit,
    onConfirm: () -> Unit,
    trackScreen: (ForgetPasswordTrackingUiModel) -> Unit
) {
    // Keyed on Unit, this runs once when the step enters composition, not on every recomposition
    // while the user types. It runs again only if the step leaves and re-enters composition.
    LaunchedEffect(Unit) {
        trackScreen(ForgetPasswordTrackingUiModel.ForgetPasswordEditPasswordScreen)
    }

    DynamicFormComposable(
        form = viewState.forgetPasswordForm,
        scheme = LVColorScheme.INVERT,
        spacing = LVAppDalteTiaTheme.spacings.spacing16,
        onFieldUpdated = onFieldUpdated,
    )
    // Password rules are shown under the form (its new-password field) while a non-empty password
    // is still invalid
    AnimatedVisibility(
        visible = viewState.password.password.value.isNotNullOrEmpty() &&
            viewState.password.isPasswordValid().not()
    ) {
        // It gets the current validation state from the view state, so the listed rules update as
        // the password changes.
        NativeRegisterPasswordChecks(
            modifier = Modifier.withSemanticsId("nativeForgetPassword_mustContain_text"),
            viewState.password.passwordValidationState.value
        )
    }

    // A weight of 1f takes the leftover height and pushes the button to the bottom of the column.
    Spacer(modifier = Modifier.weight(1f))

    // With isLoading true, the label becomes "" and the loader badge is shown. Enabled is still
    // driven only by isEnabled, so the caller must disable the button to stop repeat taps.
    LVButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = LVAppDalteTiaTheme.spacings.spacing32)
            .withSemanticsId("nativeForgetPassword_confirm_button"),
        configuration = LVAppDalteTiaTheme.buttons.primaryInvert,
        text = if (isLoading) "" else stringResource(id = CoreR.string.confirm),
        badge = if (isLoading) LVAppDalteTiaTheme.animations.loaderDefault else null,
        enabled = isEnabled,
        onClick = onConfirm
    )
}

/**
 * The preview wraps the step in the theme and a Column to supply the ColumnScope receiver, and
 * every callback is a no-op.
 */
@Preview
@Composable
private fun ForgetPasswordResetPreview() {
    LVAppDalteTiaTheme {
        Column {
            ForgetPasswordReset(
                viewState = ForgetPasswordViewState(),
                isEnabled = true,
                isLoading = false,
                onFieldUpdated = { _, _ -> },
                onConfirm = {},
                trackScreen = {}
            )
        }
    }
}
