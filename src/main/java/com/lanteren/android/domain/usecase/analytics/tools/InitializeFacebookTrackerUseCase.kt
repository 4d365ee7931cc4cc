package com.lanteren.android.domain.usecase.analytics.tools

import com.lanteren.android.domain.repository.FacebookTracker
import com.lanteren.android.domain.repository.PrivacyRelatedToolRepository
import com.lanteren.android.domain.usecase.privacy.ShouldEnableFacebookUseCase
import javax.inject.Inject

/**
 * Holds the dependencies used to configure the Facebook tracker.
 */
class InitializeFacebookTrackerUseCase @Inject constructor(
    val shouldEnableFacebookUseCase: ShouldEnableFacebookUseCase,
    @FacebookTracker val facebookTrackerRepository: PrivacyRelatedToolRepository,
)
