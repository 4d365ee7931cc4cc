/*
 * Asks the analytics wrapper repository to flush its wrapper hits, and does nothing else when
 * invoked.
 */
package com.lanteren.android.domain.usecase.analytics

import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import javax.inject.Inject

class DisableAnalyticsUseCase @Inject constructor(
    private val analyticsWrapperRepository: AnalyticsWrapperRepository,
) {
    operator fun invoke() {
        analyticsWrapperRepository.flushWrapperHits()
    }
}
