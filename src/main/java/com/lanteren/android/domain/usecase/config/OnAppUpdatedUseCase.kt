package com.lanteren.android.domain.usecase.config

import javax.inject.Inject

/**
 * Depends only on the use case that clears every stored config; no members are declared here.
 */
class OnAppUpdatedUseCase @Inject constructor(
    private val clearAllConfigUseCase: ClearAllConfigUseCase,
)
