package com.lanteren.android.domain.usecase.config

import javax.inject.Inject

/**
 * Clears every stored config after an app update.
 */
class OnAppUpdatedUseCase @Inject constructor(
    private val clearAllConfigUseCase: ClearAllConfigUseCase,
) {
    suspend fun run() = clearAllConfigUseCase.run()
}
