/*
 * Loads the cached app config and stores its cyleTra section, converted to a UI model, in
 * cyleTraConfig.
 */
package com.lanteren.android.presentation.screen.repairs

import com.lanteren.android.presentation.screen.repairs.models.toCyleTraConfigUiModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import java.util.concurrent.CancellationException

internal suspend fun CoroutineScope.initConfig(repairViewModel: RepairViewModelImpl) = with(repairViewModel) {
    runCatching {
        cyleTraConfig.update {
            requireCachedAppConfigUseCase.getAppConfig().cyleTraConfig.toCyleTraConfigUiModel()
        }
    }.onFailure {
        // Cancellation is rethrown so the coroutine still stops; any other failure is dropped and
        // cyleTraConfig keeps its previous value.
        if (it is CancellationException) {
            throw it
        }
    }
}
