/*
 * Shows the onboarding transition and hands navigateTo to OnboardingTransition. On entry it passes
 * light icon settings to onSystemIcons once, keyed on Unit so recomposition does not repeat it.
 */
package com.lanteren.android.presentation.screen.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.presentation.screen.onboarding.components.OnboardingTransition

@Composable
internal fun OnboardingTransitionDestination(
    onSystemIcons: OnSystemIcons,
    navigateTo: () -> Unit,
) {
    LaunchedEffect(Unit) {
        val themeLight = SystemIcons(SystemIcons.LIGHT)

        onSystemIcons(themeLight, SystemIcons(SystemIcons.LIGHT))
    }

    DisabledBackPress()

    OnboardingTransition(navigateTo)
}
