/*
 * Holds the immutable state of the options screen, where only inAppDispatch must be given.
 */
package com.lanteren.android.presentation.screen.options.models

import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

/**
 * With only inAppDispatch set, the state reads as not loading, not connected and with no
 * consumer-rights URL. Since every field is a val, changes go through copy().
 */
data class OptionsViewState(
    val inAppDispatch: InAppDispatch,
    val isLoading: Boolean = false,
    val isUserConnected: Boolean = false,
    val consumerRightsUrl: String? = null,
    val isConcernedByPrivacy: Boolean = false,
    val isConsumerRightsAvailable: Boolean = false,
    val isPreprodEnvironment: Boolean = false,
    val isChineseLocale: Boolean = false,
    val isGcmOptOutEnabled: Boolean = false,
    val isUiTestMode: Boolean = false,
    val isAccessibilityAvailable: Boolean = false,
)
