package com.lanteren.android.domain.usecase.privacy

import com.lanteren.android.domain.repository.ConsentRepository
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase

import javax.inject.Inject

/**
 * Get analytics and trackers consent
 *
 * @param requireUserInAppDispatchUseCase user in app dispatcher
 * @param consentRepository consent repository
 */
class GetAnalyticsAndTrackersConsentUseCase @Inject constructor(
    private val requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val consentRepository: ConsentRepository
)
