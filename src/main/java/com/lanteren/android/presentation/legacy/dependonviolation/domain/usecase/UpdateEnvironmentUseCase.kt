package com.lanteren.android.presentation.legacy.dependonviolation.domain.usecase

import com.lanteren.foundation.model.domain.model.environment.Environment

import javax.inject.Inject

/**
 * Use case for updating the current environment.
 */
class UpdateEnvironmentUseCase @Inject constructor() {
    // Currently does nothing with the given environment.
    suspend operator fun invoke(environment: Environment) {
    }
}
