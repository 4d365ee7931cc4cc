/*
 * Renders the four-page native registration flow inside the shared authentication layout, turning
 * each pager page number into a registration Step and wiring that step's composable to the
 * caller's lambdas. Field edits from every page go into the single onFieldUpdated callback, tagged
 * with the page's step, after being converted to the value shape that page sends. Each page's
 * confirm action hides the soft keyboard, sends the step's confirm tracking event, then calls
 * onConfirmStepClicked, in that order. The layout gets loading state, formatted birthdate, sheet
 * state and navigation actions directly from the parameters.
 */
package com.lanteren.android.presentation.screen.authentication.register.components

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.presentation.screen.authentication.common.components.NativeAuthenticationLayout
import com.lanteren.android.presentation.screen.authentication.common.components.NativeAuthenticationLayoutContext
import com.lanteren.android.presentation.screen.authentication.register.Step
import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterTrackingUiModel
import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterViewState
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.value.FormEnumValueUiModel

/**
 * Keeps no state of its own: view state, pager, bottom sheet and snackbar states are owned by the
 * caller, and every user action leaves through one of the lambdas.
 */
@Composable
fun NativeRegisterScreen(
  viewState: NativeRegisterViewState,
  snackbarHostState: SnackbarHostState,
  screen: NativeRegisterBottomSheetScreen?,
  openSheet: (NativeRegisterBottomSheetScreen) -> Unit,
  closeSheet: () -> Unit,
  pagerState: PagerState,
  bottomSheetState: LVModalBottomSheetState,
  onFieldUpdated: (registerStep: Step, field: FormSectionTypeUiModel, index: Any) -> Unit,
  onFieldClicked: (field: FormSectionTypeUiModel) -> Unit,
  onConfirmStepClicked: (registerStep: Step) -> Unit,
  navigateToLogin: () -> Unit,
  navigateToForgetPassword: (String) -> Unit,
  updateBirthDate: (Long) -> Unit,
  navigateToPrivatePolicy: () -> Unit,
  onCloseDatePicker: () -> Unit,
  onOtpCodeUpdate: (otpCode: String) -> Unit,
  onStepReached: (registerStep: Step) -> Unit,
  onBackPressed: () -> Unit,
  onClose: () -> Unit,
  onResendCodeClick: () -> Unit,
  trackEvent: (NativeRegisterTrackingUiModel) -> Unit
) {
    val focusManager = LocalFocusManager.current
    // The controller may be null, so each keyboardController?.hide() below does nothing when no
    // controller is available.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Birthdate clicks in the layout only close the sheet, while step three is the place that
    // opens the birthdate sheet.
    NativeAuthenticationLayout(
        screenContext = NativeAuthenticationLayoutContext.REGISTER,
        pagerState = pagerState,
        focusManager = focusManager,
        bottomSheetState = bottomSheetState,
        registerScreen = screen,
        isLoading = viewState.isLoading,
        birthdate = viewState.nativeRegisterStepThreeUiModel.formattedBirthDate,
        snackbarHostState = snackbarHostState,
        onAccountClick = navigateToLogin,
        onPartnersClick = { navigateToForgetPassword(viewState.nativeRegisterStepOneUiModel.email) },
        onBirthdateClick = closeSheet,
        onBackPressed = onBackPressed,
        onClose = onClose
    ) { pageNumber ->
        val step = Step.entries[pageNumber]
        // Runs every time this page's content composes, not once per step, so onStepReached can
        // receive the same step repeatedly. pageNumber must stay within Step.entries, or the
        // lookup above throws.
        onStepReached.invoke(step)
        // Pages follow the order of the Step entries
        when (pageNumber) {
            // Credentials page: every value is sent as a String.
            0 -> {
                // The lambda parameter named index carries the field's string value, which is
                // passed on as the third argument.
                val onStringFieldUpdated: (field: FormSectionTypeUiModel, value: String) -> Unit = { field: FormSectionTypeUiModel, index: String ->
                    onFieldUpdated.invoke(
                        step,
                        field,
                        index
                    )
                }
                // Tracking runs before the confirm call, so the event is sent before whatever
                // onConfirmStepClicked triggers.
                val onNextStepClicked: () -> Unit = {
                    keyboardController?.hide()
                    trackEvent.invoke(step.confirmCtaEvent())
                    onConfirmStepClicked.invoke(step)
                }
                // Values are stringified with null becoming empty, for example null gives "" and
                // 42 gives "42".
                NativeRegisterStepOneComposable(
                    viewState = viewState,
                    onFieldUpdated = { field, value -> onStringFieldUpdated(field, value?.toString().orEmpty()) },
                    onFieldClicked = onFieldClicked,
                    onConfirmStepClicked = onNextStepClicked,
                    trackScreen = trackEvent
                )
            }

            // Personal info page: values are also sent as Strings, but enum choices are reduced to
            // their identifier.
            1 -> {
                val onStringFieldUpdated: (field: FormSectionTypeUiModel, value: String) -> Unit = { field: FormSectionTypeUiModel, value: String ->
                    onFieldUpdated.invoke(
                        step,
                        field,
                        value
                    )
                }
                val onNextStepClicked: () -> Unit = {
                    keyboardController?.hide()
                    trackEvent.invoke(step.confirmCtaEvent())
                    onConfirmStepClicked.invoke(step)
                }
                // A FormEnumValueUiModel is forwarded as its identifier, while any other value is
                // forwarded as its toString() text.
                NativeRegisterStepTwoComposable(
                    viewState = viewState,
                    onFieldUpdated = { field, value -> onStringFieldUpdated(field, (value as? FormEnumValueUiModel)?.identifier ?: value.toString()) },
                    onFieldClicked = onFieldClicked,
                    onConfirmStepClicked = onNextStepClicked,
                    trackScreen = trackEvent
                )
            }

            // Birth info page: no conversion happens here, so the receiver of onFieldUpdated must
            // handle whatever types this step's fields report.
            2 -> {
                // This step's form and consent fields report values of their own types, which go
                // through the same step-bound callback.
                val onStepFieldUpdated: (field: FormSectionTypeUiModel, value: Any) -> Unit = { field: FormSectionTypeUiModel, value: Any ->
                    onFieldUpdated.invoke(
                        step,
                        field,
                        value
                    )
                }
                val onNextStepClicked: () -> Unit = {
                    keyboardController?.hide()
                    trackEvent.invoke(step.confirmCtaEvent())
                    onConfirmStepClicked.invoke(step)
                }
                // Whatever sheet the step asks for, openSheet is always called with the birthdate
                // bottom sheet screen.
                NativeRegisterStepThreeComposable(
                    viewState = viewState,
                    updatedBirthDate = updateBirthDate,
                    navigateToPrivatePolicy = navigateToPrivatePolicy,
                    openSheet = { openSheet(NativeRegisterBottomSheetScreen.BottomSheetBirthdate) },
                    onFieldUpdated = onStepFieldUpdated,
                    onFieldClicked = onFieldClicked,
                    onCloseDatePicker = onCloseDatePicker,
                    onNextStepClicked = onNextStepClicked,
                    trackEvent = trackEvent
                )
            }

            // Activation page: it has no form field updates; the OTP code goes through
            // onOtpCodeUpdate instead of onFieldUpdated.
            3 -> {
                // Resending runs the caller's action before tracking the resend event, while
                // confirming follows the same hide, track, confirm order as the other steps.
                NativeRegisterStepFourComposable(
                    state = viewState,
                    onOtpCodeUpdate = onOtpCodeUpdate,
                    onResendCodeClick = {
                        onResendCodeClick.invoke()
                        trackEvent.invoke(NativeRegisterTrackingUiModel.OnResendCodeActivateAccountEvent)
                    },
                    onConfirmStepFourClick = {
                        keyboardController?.hide()
                        trackEvent.invoke(step.confirmCtaEvent())
                        onConfirmStepClicked.invoke(step)
                    },
                    trackScreen = trackEvent
                )
            }
        }
    }
}

/**
 * The confirm CTA hit of each step.
 */
private fun Step.confirmCtaEvent(): NativeRegisterTrackingUiModel = when (this) {
    // The when covers every Step entry with no else branch, so adding a Step entry fails to
    // compile until it gets its own confirm event here.
    Step.STEP_ONE -> NativeRegisterTrackingUiModel.OnConfirmCredentialCtaEvent
    Step.STEP_TWO -> NativeRegisterTrackingUiModel.OnConfirmPersonalInfoCtaEvent
    Step.STEP_THREE -> NativeRegisterTrackingUiModel.OnConfirmBirthInfoCtaEvent
    Step.STEP_FOUR -> NativeRegisterTrackingUiModel.OnConfirmActivateAccountCtaEvent
}
