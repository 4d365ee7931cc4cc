package com.lanteren.android.presentation.screen.splash

import com.lanteren.android.presentation.screen.onboarding.OnboardingRoutesName
import com.lanteren.android.presentation.screen.onboarding.models.OnboardingStateUiModel
import com.lanteren.foundation.model.domain.model.authentication.LoginState
import com.lanteren.foundation.model.domain.model.onboarding.OnboardingState
import com.lanteren.foundation.model.domain.model.privacy.PrivacyType

class SplashScreenViewModelImpl {

    private suspend fun launchAvatarsPreloadIfNeeded() {
        preloadAvatarsCacheUseCase.invoke()
    }

    private suspend fun observeLoginStateChanges() {
        // Runs for each emitted login state, so the onboarding flag and the stored state follow
        // every login or logout, not only the first value.
        loginState.collect { loginState ->
            showOnboardingState.value = when (loginState) {
                LoginState.LOGGED_IN -> true
                LoginState.LOGGED_OUT -> false
            }
            // Logging in before onboarding starts marks it done in memory and in storage, so
            // onboarding is not shown after login.
            if (loginState == LoginState.LOGGED_IN &&
                onboardingState == OnboardingStateUiModel.NOT_STARTED
            ) {
                onboardingState = OnboardingStateUiModel.DONE
                setOnboardingStateUseCase(OnboardingState.DONE)
            }
        }
    }

    private suspend fun retrieveIfPrivacyNeeded(privacyType: PrivacyType) {
        val needShowPrivacyConsent = needShowPrivacyConsentUseCase()
        if (needShowPrivacyConsent) {
            // GDPR and CCPA share one pre-compliance route; with NONE, consent still leads
            // straight to login.
            startScreenState.value = when (privacyType) {
                PrivacyType.PIPL -> OnboardingRoutesName.PIPL_CBT
                PrivacyType.GDPR,
                PrivacyType.CCPA -> OnboardingRoutesName.PRIVACY_PRE_COMPLIANCE
                PrivacyType.NONE -> OnboardingRoutesName.LOGIN
            }
        } else {
            refreshOnboardingStartScreen()
        }
    }

    private suspend fun shouldShowOnboardingScreen() {
        // Only a finished onboarding is reset; any other state is left as is.
        if (onboardingState == OnboardingStateUiModel.DONE) {
            // Reset the onboarding state to not started.
            onboardingState = OnboardingStateUiModel.NOT_STARTED
            setOnboardingStateUseCase(OnboardingState.NOT_STARTED)
        }
    }
}
