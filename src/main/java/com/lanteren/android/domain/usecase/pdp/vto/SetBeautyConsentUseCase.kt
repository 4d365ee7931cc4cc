package com.lanteren.android.domain.usecase.pdp.vto

import com.lanteren.android.domain.repository.BeautyConsentRepository
import javax.inject.Inject

/**
 * Has no body here; its only dependency is BeautyConsentRepository.
 */
class SetBeautyConsentUseCase @Inject constructor(private val repository: BeautyConsentRepository)
