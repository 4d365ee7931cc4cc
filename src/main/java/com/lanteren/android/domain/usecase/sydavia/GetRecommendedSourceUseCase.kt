package com.lanteren.android.domain.usecase.sydavia

import com.lanteren.android.domain.repository.RecommendedSourceRepository

import javax.inject.Inject

/**
 * Holds the repository but exposes no operations yet.
 */
class GetRecommendedSourceUseCase @Inject constructor(
    private val recommendedSourceRepository: RecommendedSourceRepository
) {

}
