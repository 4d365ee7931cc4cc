/*
 * Fetches the profile from the server, then has the form supervisor load the dynamic profile form,
 * passing on the caller's state callback. On success the open-my-information monitor is only
 * cleared. On failure the message is logged and the error is reported before the monitor is
 * cleared. Loading is on for the whole chain.
 */
package com.lanteren.android.presentation.screen.account.myinformation

import com.lanteren.android.domain.monitoring.mylv.MyInformationMonitoring
import com.lanteren.android.presentation.screen.account.inbox.components.InboxComponentsLambda

class LoadDynamicProfileFormLambda(
    private val viewModel: MyInformationViewModelImpl,
) {
    suspend fun invoke(block: (DynamicFormState?) -> Unit) {
        with(viewModel) {
            isLoading.value = true
            // Because of flatMap, the form only loads if the profile fetch succeeds, and a fetch
            // failure goes straight to onFailure.
            getProfileFromServer().flatMap { profile ->
                formSupervisor.loadDynamicForm(
                    getData = { getProfileFormUseCase(inAppDispatch) },
                    callbackFlow = block,
                    onValidateForm = { onSaveChanges() },
                    onFormUpdated = MyInformationFormLambda(this, 3),
                    onFormReady = InboxComponentsLambda(7),
                )
            }.onSuccess {
                openMyInformationMonitor.clear()
            }.onFailure { exception ->
                logger.logSafeE("MyInformationViewModelImpl", exception.message)
                openMyInformationMonitor.reportError(
                    MyInformationMonitoring.Error.OpenMyInformationError(exception),
                )
                openMyInformationMonitor.clear()
            }
            isLoading.value = false
        }
    }
}
