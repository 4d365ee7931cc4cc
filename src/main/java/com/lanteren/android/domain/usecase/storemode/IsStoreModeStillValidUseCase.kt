package com.lanteren.android.domain.usecase.storemode

import com.lanteren.android.domain.repository.StoreModeRepository
import javax.inject.Inject

/**
 * Receives the repository through injection but declares no members.
 */
class IsStoreModeStillValidUseCase @Inject constructor(
    private val storeModeRepository: StoreModeRepository
){
}
