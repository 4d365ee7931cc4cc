/*
 * Renders the first registration step inside a caller's Column. It reports the credentials screen
 * to tracking once, draws the step-one form from the view state, shows password rule checks while
 * a typed password fails validation, and pins a confirm button to the bottom. Field edits, focus
 * and confirm clicks go straight to the caller's callbacks, so all state comes from
 * NativeRegisterViewState and the composable keeps none of its own.
 */
package com.lanteren.android.presentation.screen.authentication.register.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.presentation.screen.authentication.common.components.NativeRegisterPasswordChecks
import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterTrackingUiModel
import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterViewState
import com.lanteren.android.presentation.screen.dynamicform.components.DynamicFormComposable
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.foundation.model.domain.extensions.isNotNullOrEmpty
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun ColumnScope.NativeRegisterStepOneComposable(
    viewState: NativeRegisterViewState,
    onFieldUpdated: (FormSectionTypeUiModel, Any?) -> Unit,
    onFieldClicked: (FormSectionTypeUiModel) -> Unit,
    onConfirmStepClicked: () -> Unit,
    trackScreen: (NativeRegisterTrackingUiModel) -> Unit,
) {
    // The key Unit never changes, so tracking runs once each time this step enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        trackScreen(NativeRegisterTrackingUiModel.NativeRegisterCredentialsScreen)
    }
    // Focus events from the form are routed to onFieldClicked, so the caller sees a focus and a
    // click through the same callback.
    DynamicFormComposable(
        scheme = LVColorScheme.INVERT,
        form = viewState.formStepOne,
        spacing = LVAppDalteTiaTheme.spacings.spacing16,
        onFieldUpdated = onFieldUpdated,
        onFieldFocus = onFieldClicked,
    )
    // Show the password rule checks, under the form and its new-password field, while a typed
    // password is not yet valid
    AnimatedVisibility(
        visible = viewState.nativeRegisterStepOneUiModel.password.password.value.isNotNullOrEmpty() &&
            !viewState.nativeRegisterStepOneUiModel.password.isPasswordValid(),
    ) {
        // The checklist reads the current validation state, so it updates as the password is
        // typed.
        NativeRegisterPasswordChecks(
            passwordValidationState = viewState.nativeRegisterStepOneUiModel.password.passwordValidationState.value,
        )
    }
    // weight needs the ColumnScope receiver; the spacer takes the leftover height and pushes the
    // button to the bottom.
    Spacer(modifier = Modifier.weight(1f))

    // The button stays disabled until the view state marks step one as completed, and it carries a
    // fixed semantics id.
    LVButton(
        modifier =
            Modifier
                .fillMaxWidth()
                .align(Alignment.End)
                .padding(vertical = LVAppDalteTiaTheme.spacings.spacing32)
                .withSemanticsId("nativeRegister_confirm_button"),
        configuration = LVAppDalteTiaTheme.buttons.primaryInvert,
        text = stringResource(CoreR.string.confirm),
        enabled = viewState.nativeRegisterStepOneUiModel.stepOneCompleted,
        onClick = onConfirmStepClicked,
    )
}

/**
 * The preview wraps the step in a Column because it is a ColumnScope extension, and it uses a
 * default view state.
 */
@Preview
@Composable
private fun NativeRegisterStepOnePreview() {
    LVAppDalteTiaTheme {
        Column {
            NativeRegisterStepOneComposable(
                viewState = NativeRegisterViewState(),
                onFieldUpdated = { _, _ -> },
                onFieldClicked = {},
                onConfirmStepClicked = {},
                trackScreen = {},
            )
        }
    }
}
