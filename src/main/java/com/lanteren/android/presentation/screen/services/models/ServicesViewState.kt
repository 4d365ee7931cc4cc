/*
 * Holds one immutable state of the services screen, bundling session and eligibility flags, links,
 * feature flags, sharing items, counters and contact data.
 */
package com.lanteren.android.presentation.screen.services.models

import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.screen.wellanix.list.models.PersonalSharingUiModel
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.wellanix.WellaNix

/**
 * Only inAppDispatch lacks a default, so a new state starts with isTokenLoading true but isLoading
 * false, both counters at zero, the other flags false and optional data null.
 */
data class ServicesViewState(
    val inAppDispatch: InAppDispatch,
    val isLoading: Boolean = false,
    val isTokenLoading: Boolean = true,
    val isUserConnected: Boolean = false,
    val isEligibleForPass: Boolean = false,
    val userName: String? = null,
    val servicesUrls: ServicesUrls? = null,
    val servicesImmersiveArticlesKey: ServicesImmersiveArticlesKey? = null,
    val servicesFeatureFlags: ServicesFeatureFlags = ServicesFeatureFlags(),
    val sharingList: List<PersonalSharingUiModel> = listOf(),
    val wellaNix: WellaNix? = null,
    val repairCounter: Int = 0,
    val ongoingAppointmentCounter: Int = 0,
    val contactUsUiModel: ContactUsUiModel = ContactUsUiModel(),
    val careServicePromotionKey: String? = null,
)
