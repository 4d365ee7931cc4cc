/*
 * Sends one analytics hit, paired with the user's in-app dispatch, which is looked up again on
 * every call before the lazily resolved wrapper repository tracks the hit.
 */
package com.lanteren.android.domain.usecase.analytics

import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.foundation.model.domain.model.analytics.Hit
import dagger.Lazy
import javax.inject.Inject

class SendHitUseCase @Inject constructor(
    private val requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val analyticsWrapperRepository: Lazy<AnalyticsWrapperRepository>,
) {
    operator fun invoke(hit: Hit) {
        val dispatch = requireUserInAppDispatchUseCase()
        analyticsWrapperRepository.get().trackHitWrapper(dispatch, hit)
    }
}
