package com.lanteren.android.domain.usecase.pdp.vto

import com.lanteren.android.domain.repository.BeautyRepository
import javax.inject.Inject

/**
 * Depends only on BeautyRepository, the same store HasDoneSelraTiaIntroUseCase reads.
 */
class SetSelraTiaIntroDoneUseCase @Inject constructor(
    private val repository: BeautyRepository
)
