/*
 * Maps a list of registration errors to the step where they must be corrected, and emits that
 * step's ordinal into the view model's current step state. The legal age check comes first and
 * ends the call, so no redirect happens while such an error is present. The branches are then
 * tried in the order step one, two, three, so the earliest matching step is chosen. An empty list,
 * or one whose errors fall in no group, emits nothing and leaves the current step as it was.
 */
package com.lanteren.android.presentation.screen.authentication.register

import androidx.lifecycle.viewModelScope
import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterExceptionUiModel
import kotlin.Unit
import kotlinx.coroutines.CoroutineScope

/** Sends the user back to the first step that holds one of the given errors. */
internal class RedirectToEarlierStepLambda(
    private val errors: List<NativeRegisterExceptionUiModel>,
    private val viewModel: NativeRegisterViewModelImpl,
) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    // Legal age errors never redirect to an earlier step
    if (errors.any {
          // A single legal age error in the list is enough to return, even when other errors would
          // match a step below.
          it is NativeRegisterExceptionUiModel.LegalAgeBlocked ||
              it is NativeRegisterExceptionUiModel.LegalAgeToBeBlocked
        }) return
    // Only the first matching branch emits: for a list holding InvalidName and InvalidPhone, the
    // step-one test fails, the step-two test matches, and STEP_TWO's ordinal is emitted.
    when {
      errors.any {
        it is NativeRegisterExceptionUiModel.InvalidPassword ||
            it is NativeRegisterExceptionUiModel.InvalidPasswordRules ||
            it is NativeRegisterExceptionUiModel.InvalidPasswordContainsName ||
            it is NativeRegisterExceptionUiModel.InvalidPasswordContainsEmail ||
            it is NativeRegisterExceptionUiModel.InvalidEmail ||
            it is NativeRegisterExceptionUiModel.UserAlreadyExists ||
            it is NativeRegisterExceptionUiModel.EmailAndUsernameNotMatch
      } -> viewModel.currentStepState.emit(Step.STEP_ONE.ordinal)
      errors.any {
        it is NativeRegisterExceptionUiModel.InvalidTitle ||
            it is NativeRegisterExceptionUiModel.InvalidName
      } -> viewModel.currentStepState.emit(Step.STEP_TWO.ordinal)
      // Phone, calling code and birthdate errors are checked last, so they lead to step three only
      // when no error from an earlier step is present.
      errors.any {
        it is NativeRegisterExceptionUiModel.PhoneNumberTooShort ||
            it is NativeRegisterExceptionUiModel.PhoneNumberTooLong ||
            it is NativeRegisterExceptionUiModel.PhoneNumberInvalid ||
            it is NativeRegisterExceptionUiModel.PhoneNumberInvalidCountry ||
            it is NativeRegisterExceptionUiModel.BirthdateInconsistent ||
            it is NativeRegisterExceptionUiModel.InvalidPhone ||
            it is NativeRegisterExceptionUiModel.InvalidCallingCode
      } -> viewModel.currentStepState.emit(Step.STEP_THREE.ordinal)
    }
  }
}

/**
 * Sends the user back to the earliest step holding one of the given server errors.
 */
internal suspend fun NativeRegisterViewModelImpl.redirectToEarlierStep(errors: List<NativeRegisterExceptionUiModel>) =
    RedirectToEarlierStepLambda(errors, this).invoke(viewModelScope)
