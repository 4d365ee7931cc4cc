/*
 * Renders the third registration step inside a caller's Column, reading everything from
 * NativeRegisterViewState and reporting every action through the lambdas. The birth form, the
 * major consents and, when enabled, the minor consents share onFieldUpdated and onFieldClicked, so
 * the caller tells fields apart by their FormSectionTypeUiModel. The ColumnScope receiver is what
 * lets the link align to Start and the spacer take weight.
 */
package com.lanteren.android.presentation.screen.authentication.register.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkPrimary
import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterTrackingUiModel
import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterViewState
import com.lanteren.android.presentation.screen.dynamicform.components.DynamicFormComposable
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Third registration step: the birth information form, the consent forms, the privacy policy
 * link and the confirm button. The birthdate picker shows while the state asks for it; a picked
 * date goes to updatedBirthDate, and dismissing it to onCloseDatePicker.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ColumnScope.NativeRegisterStepThreeComposable(
    viewState: NativeRegisterViewState,
    updatedBirthDate: (Long) -> Unit,
    navigateToPrivatePolicy: () -> Unit,
    openSheet: () -> Unit,
    onFieldUpdated: (FormSectionTypeUiModel, Any) -> Unit,
    onFieldClicked: (FormSectionTypeUiModel) -> Unit,
    onCloseDatePicker: () -> Unit,
    onNextStepClicked: () -> Unit,
    trackEvent: (NativeRegisterTrackingUiModel) -> Unit,
) {
    // Flags in this model decide which parts show: the minor consents, the date picker, and
    // whether confirm is enabled.
    val stepThree = viewState.nativeRegisterStepThreeUiModel
    // Keyed on Unit, so the screen is tracked once when this step enters composition.
    LaunchedEffect(Unit) {
        trackEvent(NativeRegisterTrackingUiModel.NativeRegisterBirthInformationScreen)
    }
    DynamicFormComposable(
        scheme = LVColorScheme.INVERT,
        form = viewState.formStepThree,
        spacing = LVAppDalteTiaTheme.spacings.spacing16,
        onFieldUpdated = onFieldUpdated,
        onFieldFocus = { field ->
            // The birthdate field also offers the sheet telling why it is asked.
            if (field == FormSectionTypeUiModel.BIRTHDATE) openSheet()
            onFieldClicked(field)
        },
    )
    // The major consents always show, unlike the minor ones below.
    DynamicFormComposable(
        scheme = LVColorScheme.INVERT,
        form = viewState.majorConsents,
        spacing = LVAppDalteTiaTheme.spacings.spacing16,
        onFieldUpdated = onFieldUpdated,
        onFieldFocus = onFieldClicked,
    )
    // The minor consent form leaves composition whenever this flag is false.
    if (stepThree.showMinorConsents) {
        DynamicFormComposable(
            scheme = LVColorScheme.INVERT,
            form = viewState.minorConsents,
            spacing = LVAppDalteTiaTheme.spacings.spacing16,
            onFieldUpdated = onFieldUpdated,
            onFieldFocus = onFieldClicked,
        )
    }
    // The link sits at the column's start whatever alignment the column gives its other children.
    LVLinkPrimary(
        modifier = Modifier
            .padding(top = LVAppDalteTiaTheme.spacings.spacing16)
            .align(Alignment.Start)
            .withSemanticsId("nativeRegister_privacyPolicy_link"),
        text = stringResource(CoreR.string.gdpr_privacy_policy),
        scheme = LVColorScheme.INVERT,
        onClick = navigateToPrivatePolicy,
    )
    // Takes whatever height the column has left, pushing the confirm button to the bottom.
    Spacer(modifier = Modifier.weight(1f))
    // The button stays disabled until stepThreeCompleted, so onNextStepClicked only fires for a
    // completed step.
    LVButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = LVAppDalteTiaTheme.spacings.spacing32)
            .withSemanticsId("nativeRegister_confirm_button"),
        configuration = LVAppDalteTiaTheme.buttons.primaryInvert,
        text = stringResource(CoreR.string.confirm),
        enabled = stepThree.stepThreeCompleted,
        onClick = onNextStepClicked,
    )

    if (stepThree.showDatePicker) {
        // The state is remembered only while the dialog is composed; closing it drops the state,
        // so each opening starts again from birthDateInMillis, or with no selection when that is
        // null.
        val datePickerState = rememberDatePickerState(initialSelectedDateMillis = stepThree.birthDateInMillis)
        // Back press or a tap outside only closes the picker. Confirm closes it too, after passing
        // the selection, if any, to updatedBirthDate as the chosen day's UTC midnight in
        // milliseconds, e.g. 1 January 1990 arrives as 631152000000.
        DatePickerDialog(
            onDismissRequest = onCloseDatePicker,
            confirmButton = {
                TextButton(
                    onClick = {
                        datePickerState.selectedDateMillis?.let(updatedBirthDate)
                        onCloseDatePicker()
                    },
                ) { Text(stringResource(CoreR.string.confirm)) }
            },
        ) {
            DatePicker(state = datePickerState)
        }
    }
}
