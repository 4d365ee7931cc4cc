package com.lanteren.android.domain.usecase.pdp.vto

import com.lanteren.android.domain.repository.RenviVelRepository
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import dagger.Lazy
import javax.inject.Inject

/**
 * The RenviVelRepository is injected lazily, so it is not created when this use case is built,
 * only on its first get.
 */
class InitRenviVelUseCase @Inject constructor(
    private val requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val renviVelRepositoryProvider: Lazy<RenviVelRepository>
) {
    fun run() = renviVelRepositoryProvider.get().init(requireUserInAppDispatchUseCase())
}
