/*
 * Finishes registration by sending the one-time code from step four, together with the value held
 * in apiErrorState, to registerValidateUseCase. On success it signals the login and records
 * tracking hits. On failure it tracks and reports the error, and a
 * NativeRegisterErrorListException has each of its entries routed to the field on step one, two,
 * three or four that it concerns. It then calls redirectToEarlierStep with the whole list. The
 * loading flag and the monitor action wrap the whole call and are reset on every exit path.
 */
package com.lanteren.android.presentation.screen.authentication.register

import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.domain.monitoring.authentication.NativeRegisterMonitoring
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.authentication.register.models.InvalidNameScopeUiModel
import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterExceptionUiModel
import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterTrackingUiModel
import com.lanteren.android.presentation.screen.authentication.register.models.toUiModel
import com.lanteren.foundation.logger.LegacyLogger
import com.lanteren.foundation.model.domain.model.authentication.oauth.NativeRegisterErrorListException
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.flow.update

internal suspend fun NativeRegisterViewModelImpl.confirmStepFour() {
    // The action opens before any other work, so its timing covers the whole call; both exits
    // clear it.
    val monitorAction = monitor.startRootAction(inAppDispatch, NativeRegisterMonitoring.Action.ActivateAccount)

    val code = stepFourState.value.otpCode
    // The apiErrorState value becomes the first argument of the validate use case, and when it is
    // null no request is made at all.
    val verificationResult = apiErrorState.value

    // The flag is raised before the null check, which is why the early return below must lower it
    // itself.
    isLoadingState.update { true }
    // Leaves after resetting the loading state and clearing the monitor action
    if (verificationResult == null) {
        isLoadingState.update { false }
        monitorAction.clear()
        return
    }
    // onSuccess and onFailure on a Result are inline, so the suspending sends inside them finish
    // in this coroutine before the loading flag is cleared below.
    registerValidateUseCase.run(verificationResult, code)
        .onSuccess {
            loginSuccessChannel.send(Unit)
            eventSender.sendEvent(AppEvent.LogInEvent)
            trackHit(NativeRegisterTrackingUiModel.OnConfirmActivateAccountSuccess)
            trackHit(NativeRegisterTrackingUiModel.OnAccountRegistrationSuccessEvent)
        }
        .onFailure { e ->
            trackHit(NativeRegisterTrackingUiModel.OnAccountRegistrationFailureEvent)
            monitorAction.reportError(NativeRegisterMonitoring.Error.ActivateAccountError(e))
            // Only error-list exceptions reach the fields. Any other throwable is tracked,
            // reported and logged here, and no message is shown to the user.
            if (e is NativeRegisterErrorListException) {
                val errorList = e.toUiModel().errorList
                // Each entry is handled, so one response can mark fields on several steps at once;
                // two unmatched entries, for example, show the generic notification twice.
                errorList.forEach { error ->
                    when (error) {
                        is NativeRegisterExceptionUiModel.InvalidPasswordRules,
                        is NativeRegisterExceptionUiModel.InvalidPasswordContainsEmail,
                        is NativeRegisterExceptionUiModel.InvalidPasswordContainsName,
                        -> {
                            // The password takes its message by direct assignment to hasApiError
                            // rather than through setApiError. showErrors then refreshes step
                            // one's form.
                            stepOneState.value.password.hasApiError.value = error.message
                            stepOneRegistrationFormSupervisor.showErrors()
                        }
                        is NativeRegisterExceptionUiModel.BirthdateInconsistent -> {
                            stepThreeState.value.birthdate.setApiError(error.message)
                            stepThreeRegistrationFormSupervisor.showErrors()
                        }
                        is NativeRegisterExceptionUiModel.LegalAgeBlocked,
                        is NativeRegisterExceptionUiModel.LegalAgeToBeBlocked,
                        -> {
                            // A null message becomes empty text in the notification.
                            val errorInformation = error.message ?: ""
                            // Legal-age errors mark no field. The built notification goes out on
                            // exitChannel instead of through showErrorNotification.
                            notificationBuilder
                                .buildNotification(StringResourceUiModel.Text(errorInformation))
                                .also { exitChannel.send(it) }
                        }
                        is NativeRegisterExceptionUiModel.InvalidName -> {
                            // An UNDEFINED scope sets no field, but step two's showErrors still
                            // runs after the when.
                            when (error.scope) {
                                InvalidNameScopeUiModel.FIRST_NAME -> stepTwoState.value.firstname.setApiError(error.message)
                                InvalidNameScopeUiModel.LAST_NAME -> stepTwoState.value.lastname.setApiError(error.message)
                                InvalidNameScopeUiModel.FIRST_NAME2 -> stepTwoState.value.firstName2.setApiError(error.message)
                                InvalidNameScopeUiModel.LAST_NAME2 -> stepTwoState.value.lastName2.setApiError(error.message)
                                InvalidNameScopeUiModel.UNDEFINED -> Unit
                            }
                            stepTwoRegistrationFormSupervisor.showErrors()
                        }
                        is NativeRegisterExceptionUiModel.InvalidOtp -> {
                            // The code field is on the current step, so no form supervisor is
                            // asked to show errors here.
                            stepFourState.value.otpFormUiModel.setApiError(error.message)
                        }
                        is NativeRegisterExceptionUiModel.InvalidPhone,
                        is NativeRegisterExceptionUiModel.InvalidCallingCode,
                        -> {
                            stepThreeState.value.phone.setApiError(error.message)
                            stepThreeRegistrationFormSupervisor.showErrors()
                        }
                        is NativeRegisterExceptionUiModel.InvalidTitle -> {
                            stepTwoState.value.civility.setApiError(error.message)
                            stepTwoRegistrationFormSupervisor.showErrors()
                        }
                        is NativeRegisterExceptionUiModel.InvalidEmail,
                        is NativeRegisterExceptionUiModel.EmailAndUsernameNotMatch,
                        is NativeRegisterExceptionUiModel.UserAlreadyExists,
                        -> {
                            // Email errors are kept on emailValidationRules rather than on a field
                            // state, and step one's supervisor re-shows them.
                            emailValidationRules.errorMessage = error.message
                            stepOneRegistrationFormSupervisor.showErrors()
                        }
                        else -> {
                            showErrorNotification(
                                StringResourceUiModel.ResId(resId = CoreR.string.error_generic),
                            )
                        }
                    }
                }
                // This runs once, after every entry has set its field, and it receives the full
                // list.
                redirectToEarlierStep(errorList)
            }
            // Every failure is logged, whether or not it was an error list.
            LegacyLogger.logSafeE("NativeRegisterViewModelImpl", "Unable to validate registration", e)
        }
    // This is reached after either Result branch. The null-code return above does its own reset.
    isLoadingState.update { false }
    monitorAction.clear()
}
