/*
 * Reports whether the analytics wrapper repository is initialized, resolving the lazily provided
 * repository only when invoked.
 */
package com.lanteren.android.domain.usecase.analytics

import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import dagger.Lazy
import javax.inject.Inject

class AreAnalyticsInitializedUseCase @Inject constructor(
    private val analyticsWrapperRepositoryProvider: Lazy<AnalyticsWrapperRepository>,
) {
    suspend operator fun invoke(): Boolean {
        return analyticsWrapperRepositoryProvider.get().isInitialized()
    }
}
