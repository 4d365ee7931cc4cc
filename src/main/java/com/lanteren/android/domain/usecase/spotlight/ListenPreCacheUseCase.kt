package com.lanteren.android.domain.usecase.spotlight

import com.lanteren.android.domain.repository.SpotlightRepository

import javax.inject.Inject

/**
 * Has no members, so it only holds the injected spotlight repository.
 */
class ListenPreCacheUseCase @Inject constructor(private val spotlightRepository: SpotlightRepository)
