/*
 * Checks pass eligibility through the view model's use case and raises eligibilityCheckedFlow
 * around the call. The result is published to eligibilityFlow; on failure a monitoring error is
 * reported and false is stored.
 */
package com.lanteren.android.presentation.screen.mylv

import com.lanteren.android.domain.monitoring.mylv.MyLvMonitoring
import kotlinx.coroutines.flow.update

internal suspend fun checkUserEligibilityForPass(viewModel: MyLvViewModelImpl) {
    val action = viewModel.monitorAction
        ?.toDynatraceAction(MyLvMonitoring.Action.LoadLvPass)
    // Flag the check as running while the use case executes
    viewModel.eligibilityCheckedFlow.update { true }

    viewModel.checkEligibilityForPassUseCase.run()
        .onSuccess {
            viewModel.eligibilityFlow.value = it
        }.onFailure {
            viewModel.monitorAction?.reportError(MyLvMonitoring.Error.LoadLvPassError(it))
            viewModel.eligibilityFlow.value = false
        }

    // Reset after either outcome so the running flag never stays set.
    viewModel.eligibilityCheckedFlow.update { false }
    action?.clear()
}
