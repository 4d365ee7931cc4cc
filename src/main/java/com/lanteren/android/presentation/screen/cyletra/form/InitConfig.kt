/*
 * Replaces the config state with the cached app config's cyleTra section, mapped to a UI model.
 */
package com.lanteren.android.presentation.screen.cyletra.form

import com.lanteren.android.presentation.screen.repairs.models.toCyleTraConfigUiModel
import kotlinx.coroutines.flow.update
import java.util.concurrent.CancellationException

internal suspend fun DistantRepairFormViewModelImpl.initConfig() {
    // If the config lookup or mapping fails, configState keeps its previous value.
    runCatching {
        configState.update {
            requireCachedAppConfigUseCase().cyleTraConfig.toCyleTraConfigUiModel()
        }
    }.onFailure { error ->
        // Cancellation must still propagate; other failures are ignored
        if (error is CancellationException) throw error
    }
}
