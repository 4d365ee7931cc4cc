package com.lanteren.android.domain.usecase.storemode

import com.lanteren.android.domain.repository.StoreModeRepository
import javax.inject.Inject

/**
 * True while a store mode session is on and not expired (the repository ends an expired one as
 * it reads it).
 */
class IsStoreModeStillValidUseCase @Inject constructor(
    private val storeModeRepository: StoreModeRepository
){
    operator fun invoke(): Boolean = storeModeRepository.isStoreMode() == true
}
