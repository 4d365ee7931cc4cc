package com.lanteren.android.domain.usecase.privacy

import com.lanteren.android.domain.repository.ConsentRepository
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase

import javax.inject.Inject

/**
 * Update analytics consent
 *
 * @param requireUserInAppDispatchUseCase user in app dispatcher
 * @param consentRepository consent repository
 */
class UpdateAnalyticsConsentUseCase @Inject constructor(
    private val requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val consentRepository: ConsentRepository
)
