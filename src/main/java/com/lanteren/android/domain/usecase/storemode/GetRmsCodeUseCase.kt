package com.lanteren.android.domain.usecase.storemode

import com.lanteren.android.domain.repository.StoreModeRepository
import javax.inject.Inject

/**
 * The store code of the current store mode session; fails when none is stored.
 */
class GetRmsCodeUseCase @Inject constructor(
    private val storeModeRepository: StoreModeRepository
){
    operator fun invoke(): Result<String> =
        storeModeRepository.getRmsCode().mapCatching { requireNotNull(it) { "No RMS code stored" } }
}
