/*
 * Renders the second registration step inside a column. It shows a dynamic form built from the
 * view state's second-step form, then a flexible spacer, then a confirm button. Field edits and
 * focus go straight out through the callbacks. The button is enabled only once the view state
 * marks step two completed, so the caller must feed updated state back in after edits.
 */
package com.lanteren.android.presentation.screen.authentication.register.components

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
import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterTrackingUiModel
import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterViewState
import com.lanteren.android.presentation.screen.dynamicform.components.DynamicFormComposable
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun ColumnScope.NativeRegisterStepTwoComposable(
    viewState: NativeRegisterViewState,
    onFieldUpdated: (FormSectionTypeUiModel, Any) -> Unit,
    onFieldClicked: (FormSectionTypeUiModel) -> Unit,
    onConfirmStepClicked: () -> Unit,
    trackScreen: (NativeRegisterTrackingUiModel) -> Unit
) {
    // Keyed on Unit, this sends the screen event once when the composable enters composition, not
    // on recomposition. Leaving and re-entering the composition sends it again.
    LaunchedEffect(key1 = Unit) {
        trackScreen.invoke(NativeRegisterTrackingUiModel.NativeRegisterPersonalInformationScreen)
    }

    // The caller's onFieldClicked is wired to the form's focus callback, so it fires when a field
    // gains focus.
    DynamicFormComposable(
        scheme = LVColorScheme.INVERT,
        form = viewState.formStepTwo,
        spacing = LVAppDalteTiaTheme.spacings.spacing16,
        onFieldUpdated = onFieldUpdated,
        onFieldFocus = onFieldClicked,
    )

    // Weight 1 takes all leftover column height and pushes the button to the bottom. The weight
    // modifier is why this function extends ColumnScope.
    Spacer(modifier = Modifier.weight(1f))

    LVButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                vertical = LVAppDalteTiaTheme.spacings.spacing32
            )
            .withSemanticsId("nativeRegister_confirm_button"),
        configuration = LVAppDalteTiaTheme.buttons.primaryInvert,
        text = stringResource(id = CoreR.string.confirm),
        enabled = viewState.nativeRegisterStepTwoUiModel.stepTwoCompleted,
        onClick = onConfirmStepClicked
    )
}

@Preview
@Composable
private fun NativeRegisterStepTwoPreview() {
    LVAppDalteTiaTheme {

    }
}
