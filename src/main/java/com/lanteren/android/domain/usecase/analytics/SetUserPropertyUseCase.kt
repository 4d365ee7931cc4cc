package com.lanteren.android.domain.usecase.analytics

import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.foundation.model.domain.model.analytics.UserProperty
import dagger.Lazy
import javax.inject.Inject

class SetUserPropertyUseCase @Inject constructor(
    private val analyticsWrapperRepository: Lazy<AnalyticsWrapperRepository>,
) {
    suspend operator fun invoke(contactId: String?) {
        // A null contact id is passed through unchanged, and the repository decides what it means.
        analyticsWrapperRepository.get().setWrapperUserProperty(UserProperty.WebViewUserProperty("contact_id", contactId))
    }
}
