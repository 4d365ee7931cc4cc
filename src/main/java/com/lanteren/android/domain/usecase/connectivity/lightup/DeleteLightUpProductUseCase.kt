package com.lanteren.android.domain.usecase.connectivity.lightup

import com.lanteren.android.domain.repository.LightUpRepository
import javax.inject.Inject

/**
 * Holds only the injected repository and declares no members of its own.
 */
class DeleteLightUpProductUseCase @Inject constructor(
    private val lightUpRepository: LightUpRepository
)
