package com.lanteren.android.domain.usecase.travel

import com.lanteren.android.domain.repository.AirportRepository

import javax.inject.Inject

/**
 * Has no methods, so it only holds an injected AirportRepository.
 */
class GetAirportListUseCase @Inject constructor(
    private val airportRepository: AirportRepository
)
