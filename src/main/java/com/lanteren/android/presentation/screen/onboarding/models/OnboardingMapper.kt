/*
 * Converts a domain onboarding state into the UI enum value with the same name, one to one.
 */
package com.lanteren.android.presentation.screen.onboarding.models

import com.lanteren.foundation.model.domain.model.onboarding.OnboardingState

/**
 * The when has no else branch, so a new domain state stops this from compiling until it is mapped
 * here.
 */
fun OnboardingState.toUiModel(): OnboardingStateUiModel = when (this) {
    OnboardingState.NOT_STARTED -> OnboardingStateUiModel.NOT_STARTED
    OnboardingState.START -> OnboardingStateUiModel.START
    OnboardingState.GEOLOCATION -> OnboardingStateUiModel.GEOLOCATION
    OnboardingState.NOTIFICATION -> OnboardingStateUiModel.NOTIFICATION
    OnboardingState.ICONS -> OnboardingStateUiModel.ICONS
    OnboardingState.DONE -> OnboardingStateUiModel.DONE
}
