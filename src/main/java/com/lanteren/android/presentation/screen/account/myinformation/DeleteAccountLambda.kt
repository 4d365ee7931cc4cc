/*
 * Deletes the user's account, wrapping the delete use case in a monitoring root action and a
 * loading flag. Success emits a confirmation side effect, while failure reports the error to the
 * action and emits an error side effect.
 */
package com.lanteren.android.presentation.screen.account.myinformation

import com.lanteren.android.domain.monitoring.MonitorAction
import com.lanteren.android.domain.monitoring.mylv.MyInformationMonitoring
import com.lanteren.android.presentation.screen.account.myinformation.models.MyInfoTrackingUiModel

class DeleteAccountLambda(
    private val viewModel: MyInformationViewModelImpl
) {
    suspend operator fun invoke() {
        with(viewModel) {
            val monitorAction: MonitorAction =
                monitor.startRootAction(
                    inAppDispatch,
                    MyInformationMonitoring.Action.DeleteAccount
                )
            trackMyInfo(MyInfoTrackingUiModel.DeleteProfileEvent)
            isLoading.value = true
            deleteAccountUseCase().onSuccess {
                sideEffectFlow.emit(MyInformationSideEffect.SeeMyInfo.ShowAccountDeletedConfirmation)
            }.onFailure { exception ->
                monitorAction.reportError(MyInformationMonitoring.Error.DeleteAccountError(exception))
                sideEffectFlow.emit(MyInformationSideEffect.SeeMyInfo.AccountDeleteError)
            }
            // Runs after either branch, so the action is cleared and loading is reset whether the
            // deletion succeeded or failed.
            monitorAction.clear()
            isLoading.value = false
        }
    }
}
