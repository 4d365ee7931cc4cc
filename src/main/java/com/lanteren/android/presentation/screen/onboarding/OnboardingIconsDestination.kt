/*
 * Renders the onboarding icons step from the shared onboarding state and passes icon selection,
 * dismissal and intro closing to the caller. View actions and analytics go to OnboardingViewModel.
 * On entry it passes dark icon settings, both arguments from DARK, to onSystemIcons once.
 */
package com.lanteren.android.presentation.screen.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.presentation.screen.onboarding.components.OnboardingIcons
import com.lanteren.android.presentation.screen.onboarding.models.OnboardingViewState

@Composable
internal fun OnboardingIconsDestination(
    state: State<OnboardingViewState>,
    onboardingVm: OnboardingViewModel,
    onSystemIcons: OnSystemIcons,
    trackAction: () -> Unit,
    onIconSelected: (Icon) -> Unit,
    onIconDismissed: (Icon) -> Unit,
    onCloseIntro: () -> Unit,
) {
    LaunchedEffect(Unit) {
        val themeDark = SystemIcons(SystemIcons.DARK)

        onSystemIcons(themeDark, themeDark)
    }

    DisabledBackPress()

    // state.value is read during composition, so this recomposes when the state changes.
    // onNavigate gets the caller's trackAction, while the intro video end sets the shared
    // currentEventType to ACTION before getParameters() is called for the view model's
    // trackAction.
    OnboardingIcons(
        state = state.value,
        onNavigate = trackAction,
        onIntroVideoEnd = {
            TrackingAnalyticEventsParameters.currentEventType = Events.ACTION
            onboardingVm.trackAction(
                TrackingAnalyticEventsName.INDICATION_ICON.id,
                TrackingAnalyticEventsType.STANDARD.id,
                TrackingAnalyticEventsParameters.getParameters()
            )
        },
        onViewAction = { onboardingVm.onViewAction(it) },
        onIconSelected = onIconSelected,
        onIconDismissed = onIconDismissed,
        onCloseIntro = onCloseIntro
    )
}
