/*
 * Builds the edit screen for the user's personal information: a scaffold with a save button, a
 * scrolling dynamic form, an optional phone notice, and an optional legal disclaimer with a radio
 * button. EditMyInfoScreen owns the only local state, the disclaimer checkbox value. It passes
 * that value and a setter down to EditMyInfoFormContent, and reads it back to enable the save
 * button. Field edits are not stored here; they go straight to onFieldUpdated, and the form shown
 * always comes from viewState.myInfoEditForm. The two previews render only the content part, with
 * no scaffold or button.
 */
package com.lanteren.android.presentation.screen.account.myinformation.components.edition

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.ui.remember.contentIntenseColor
import app.ui.remember.surfaceLightColor
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.atoms.LVRadioButton
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.presentation.screen.account.myinformation.models.MyInfoFeatureFlags
import com.lanteren.android.presentation.screen.account.myinformation.models.MyInformationViewState
import com.lanteren.android.presentation.screen.dynamicform.model.FormUiModel
import com.lanteren.android.presentation.screen.dynamicform.components.DynamicFormComposable
import com.lanteren.android.presentation.screen.dynamicform.components.DynamicFormToolBox
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Wraps the form content in a Scaffold and keeps the disclaimer acceptance state. onSaveClick only
 * fires through the bottom button, which is enabled when the disclaimer is accepted and every form
 * field is valid. For example, if isCn is false the state starts true, so only field validity
 * decides. If isCn is true the button stays disabled until the radio button is checked.
 */
@Composable
fun EditMyInfoScreen(
    viewState: MyInformationViewState,
    snackbarHostState: SnackbarHostState,
    topBar: @Composable () -> Unit,
    onFieldUpdated: (sectionType: FormSectionTypeUiModel, value: Any?) -> Unit,
    onSaveClick: () -> Unit,
    isAppFlavour: Boolean = false,
) {
    // Read here in composable scope so that the tap-gesture lambda below, which is not composable,
    // can clear focus.
    val focusManager = LocalFocusManager.current
    // Both the feature flag and the locale flag must be true, so either flag alone does not show
    // the disclaimer.
    val isCn = viewState.featureFlags.isChinaPrivacy && viewState.localeFlags.isCN
    // remember has no key, so !isCn is evaluated on first composition only. If isCn changes later,
    // the stored value is not reset to match.
    var cnLegalDisclaimerState by remember {
        mutableStateOf(!isCn)
    }
    // The pointerInput key is Unit, so the tap detector is set up once and is not restarted on
    // recomposition. A tap anywhere on the scaffold clears focus, which drops the text field
    // cursor.
    Scaffold(
        modifier = Modifier.pointerInput(Unit) {
            detectTapGestures(onTap = {
                focusManager.clearFocus()
            })
        },
        topBar = topBar,
        snackbarHost = {
            LVSnackbar(snackbarHostState = snackbarHostState)
        },
        bottomBar = {
            LVAppDalteTiaTheme.let { theme ->
                LVButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .navigationBarsPadding()
                        .padding(
                            start = theme.spacings.spacing16,
                            top = theme.spacings.spacing8,
                            end = theme.spacings.spacing16,
                            bottom = theme.spacings.spacing24,
                        )
                        .withSemanticsId(id = "editProfile_SaveModification_button"),
                    configuration = theme.buttons.primary,
                    text = stringResource(id = CoreR.string.mylv_myprofile_myinfos_logininformation_editmail_savemodifications),
                    enabled = cnLegalDisclaimerState && viewState.myInfoEditForm.allFieldsValid(),
                    onClick = onSaveClick,
                )
            }
        },
    ) { paddingsValues: PaddingValues ->
        EditMyInfoFormContent(
            paddingsValues,
            viewState,
            isCn,
            cnLegalDisclaimerState,
            onFieldUpdated,
            { cnLegalDisclaimerState = it },
            isAppFlavour,
        )
    }
}

/**
 * Lays out the form, the optional phone notice and the optional disclaimer in one vertical scroll.
 * It holds no state: the checkbox value comes in as cnLegalDisclaimerState, and changes go back
 * out through onCnLegalDisclaimerStateUpdated.
 */
@Composable
private fun EditMyInfoFormContent(
    paddingsValues: PaddingValues,
    state: MyInformationViewState,
    isCn: Boolean,
    cnLegalDisclaimerState: Boolean,
    onFieldUpdated: (sectionType: FormSectionTypeUiModel, value: Any?) -> Unit,
    onCnLegalDisclaimerStateUpdated: (checked: Boolean) -> Unit,
    isAppFlavour: Boolean = false,
) {
    // Modifier order matters here. The scaffold padding is applied and then consumed, so
    // imePadding adds only the keyboard inset beyond what that padding already covers. The scroll
    // comes after imePadding, so the scroll viewport shrinks when the keyboard opens. The final
    // bottom padding sits inside the scroll and adds space after the last item.
    LVAppDalteTiaTheme.let { theme ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = theme.surfaceLightColor())
                .padding(paddingsValues)
                .consumeWindowInsets(paddingsValues)
                .imePadding()
                .verticalScroll(rememberScrollState())
                .padding(bottom = theme.spacings.spacing32),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // All field edits go straight to onFieldUpdated. This composable does not change the
            // form itself; it only re-renders when state.myInfoEditForm changes.
            DynamicFormComposable(
                modifier = with(DynamicFormToolBox) {
                    // nonScrollableContentModifier is only reachable inside
                    // with(DynamicFormToolBox), which puts that receiver in scope for the call.
                    Modifier.nonScrollableContentModifier(
                        contentPadding = PaddingValues(top = theme.spacings.spacing16),
                    )
                },
                form = state.myInfoEditForm,
                spacing = theme.spacings.spacing16,
                onFieldUpdated = onFieldUpdated,
            )
            // The form composable takes no per-section slot, so the phone notice follows the form.
            state.myInfoEditForm.getPhoneBlockField()?.let { uiModel ->
                    if (uiModel.sectionType == FormSectionTypeUiModel.PHONE_BLOC && isAppFlavour) {
                        // This shadows the outer theme binding. Both come from
                        // LVAppDalteTiaTheme, so the values are the same.
                        LVAppDalteTiaTheme.let { theme ->
                            androidx.compose.material3.Text(
                                text = stringResource(id = CoreR.string.mylv_lva_sms_phone_number_mandatory_update),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = theme.spacings.spacing16),
                                textAlign = TextAlign.Start,
                                color = theme.contentIntenseColor(),
                                style = theme.typography.labelMRegular,
                            )
                        }
                    }
            }
            // The disclaimer block renders only when isCn is true. In the other case the checkbox
            // state stays at its initial true value, so the save button is never blocked by it.
            if (isCn) {
                Column(
                    modifier = Modifier.padding(
                        start = theme.spacings.spacing24,
                        top = theme.spacings.spacing16,
                        end = theme.spacings.spacing24,
                    ),
                ) {
                    Row(verticalAlignment = Alignment.Top) {
                        // onChecked inverts the current value instead of always setting true, so a
                        // second tap unchecks the disclaimer and disables saving again.
                        LVRadioButton(
                            checked = cnLegalDisclaimerState,
                            onChecked = { onCnLegalDisclaimerStateUpdated(!cnLegalDisclaimerState) },
                        )
                        Text(
                            text = stringResource(id = CoreR.string.cn_legal_disclaimer_mylv),
                            style = theme.typography.labelMRegular,
                            color = theme.contentIntenseColor(),
                        )
                    }
                    // Shown under the checkbox row, whether or not the box is checked.
                    Text(
                        text = stringResource(id = CoreR.string.cn_legal_disclaimer_part3),
                        modifier = Modifier.padding(
                            top = theme.spacings.spacing8,
                            bottom = theme.spacings.spacing16,
                        ),
                        style = theme.typography.labelMRegular,
                        color = theme.contentIntenseColor(),
                    )
                }
            }
        }
    }
}

/**
 * Renders the content with the disclaimer shown and unchecked. isCn is passed directly and is not
 * derived from the flags, and the callbacks do nothing, so tapping the radio button in the preview
 * does not change it.
 */
@Composable
@Preview
private fun EditMyInfoCnPreview() {
    LVAppDalteTiaTheme {
        EditMyInfoFormContent(
            paddingsValues = PaddingValues(0.dp),
            // Repeatable section - Edition Mode.
            state = MyInformationViewState(
                featureFlags = MyInfoFeatureFlags(isChinaPrivacy = true),
                myInfoEditForm = FormUiModel.empty(),
            ),
            isCn = true,
            cnLegalDisclaimerState = false,
            onFieldUpdated = { _, _ -> },
            onCnLegalDisclaimerStateUpdated = {},
            isAppFlavour = false,
        )
    }
}

/**
 * Renders the content without the disclaimer, using an empty form. isAppFlavour is false, so the
 * phone notice does not appear either.
 */
@Composable
@Preview
private fun EditMyInfoNotCnPreview() {
    LVAppDalteTiaTheme {
        EditMyInfoFormContent(
            paddingsValues = PaddingValues(0.dp),
            // Repeatable section - Edition Mode.
            state = MyInformationViewState(
                featureFlags = MyInfoFeatureFlags(isChinaPrivacy = false),
                myInfoEditForm = FormUiModel.empty(),
            ),
            isCn = false,
            cnLegalDisclaimerState = true,
            onFieldUpdated = { _, _ -> },
            onCnLegalDisclaimerStateUpdated = {},
            isAppFlavour = false,
        )
    }
}
