package com.lanteren.android.domain.usecase.pdp.vto

import com.lanteren.android.domain.repository.BeautyConsentRepository
import javax.inject.Inject

/**
 * Holds a BeautyConsentRepository and declares no members or body here.
 */
class HasConsentedBeautyUseCase @Inject constructor(
    private val repository: BeautyConsentRepository
)
