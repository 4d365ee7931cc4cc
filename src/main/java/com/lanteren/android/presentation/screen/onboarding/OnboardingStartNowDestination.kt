/*
 * Renders the start-now onboarding step from shared state and wires screen and click tracking to
 * OnboardingViewModel. navigateToHome is passed through unchanged. On entry it passes light icon
 * settings to onSystemIcons once, and DisabledBackPress is composed before the screen.
 */
package com.lanteren.android.presentation.screen.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.presentation.screen.onboarding.components.OnboardingStartNowComposable
import com.lanteren.android.presentation.screen.onboarding.models.OnboardingViewState

@Composable
internal fun OnboardingStartNowDestination(
    state: State<OnboardingViewState>,
    onboardingVm: OnboardingViewModel,
    navController: NavHostController,
    onSystemIcons: OnSystemIcons,
    navigateToHome: (Boolean) -> Unit,
) {
    LaunchedEffect(Unit) {
        val themeLight = SystemIcons(SystemIcons.LIGHT)

        onSystemIcons(themeLight, SystemIcons(SystemIcons.LIGHT))
    }

    DisabledBackPress()

    // The first lambda tracks the screen, and the second tracks a click using the Android context
    // taken from the NavHostController. Both pass ONBOARDING_START_NOW.
    OnboardingStartNowComposable(
        state.value,
        {
            onboardingVm.trackScreen(ONBOARDING_START_NOW)
        }, {
            onboardingVm.trackClick(
                ONBOARDING_START_NOW,
                context = navController.context,
                name = RE_START_ONBOARDING
            )
        },
        navigateToHome
    )
}
