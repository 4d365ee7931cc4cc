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
        analyticsWrapperRepository.get().setWrapperUserProperty(UserProperty.WebViewUserProperty(CONTACT_ID_PROPERTY, contactId))
    }

    /** Sets a property the web view names, as the web page passes it. */
    operator fun invoke(property: UserProperty.WebViewUserProperty) {
        analyticsWrapperRepository.get().setWrapperUserProperty(property)
    }

    private companion object {
        // The contact id property, as the auth repositories set it on Firebase.
        const val CONTACT_ID_PROPERTY = "sf_id"
    }
}
