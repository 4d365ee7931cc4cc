/*
 * Logs the user out through the use case, and only on success resets the notifications manager and
 * shows a disconnect acknowledgement.
 */
package com.lanteren.android.presentation.screen.account.myinformation

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.foundation.resources.phrase.CoreR

class LogoutUserLambda(
    private val viewModel: MyInformationViewModelImpl,
) {
    suspend operator fun invoke() {
        with(viewModel) {
            // On failure nothing is reset and no notification is emitted.
            logoutUseCase().onSuccess {
                notificationsManager.reset()
                emitNotification(
                    StringResourceUiModel.ResId(CoreR.string.mylv_lvpass_menu_disconnectfrommylv_popup_acknowledgement),
                    true,
                )
            }
        }
    }
}
