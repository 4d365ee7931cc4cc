package com.lanteren.android.domain.usecase.travel

import com.lanteren.android.domain.repository.TravelRepository

import javax.inject.Inject

/**
 * Has no methods, so it only holds an injected TravelRepository.
 */
class CreateTravelUseCase @Inject constructor(
    private val travelRepository: TravelRepository
)
