package com.lanteren.android.domain.usecase.app

import com.lanteren.android.domain.usecase.account.ResetLoginDetailsUseCase
import com.lanteren.android.domain.usecase.config.ClearAllConfigUseCase
import javax.inject.Inject

/**
 * Resets the app data by clearing all configs and then the stored login details.
 */
class ResetAppDataUseCase @Inject constructor(
    private val clearAllConfigsUseCase: ClearAllConfigUseCase,
    private val resetLoginDetailsUseCase: ResetLoginDetailsUseCase
) {
    /**
     * The flag only decides whether clearing the login details also updates analytics.
     */
    suspend fun run(shouldUpdateAnalytics: Boolean) {
        // Configs are cleared first, before the login details are reset.
        clearAllConfigsUseCase.run()
        resetLoginDetailsUseCase.run(shouldUpdateAnalytics)
    }
}
