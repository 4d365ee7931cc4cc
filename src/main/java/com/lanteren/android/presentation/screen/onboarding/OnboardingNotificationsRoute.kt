/*
 * Shows the notifications onboarding step in the same way as the geolocation route. invoke runs
 * launchBlock once with two light icon settings and applies DisabledBackPress. It then forwards
 * the current view state and a remembered tracking callback to OnboardingNotifications.
 */
package com.lanteren.android.presentation.screen.onboarding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.presentation.screen.onboarding.components.OnboardingNotifications
import com.lanteren.android.presentation.screen.onboarding.models.OnboardingViewState

/**
 * Content of the onboarding notifications destination: switches the system
 * icons to light once and shows [OnboardingNotifications].
 */
internal class OnboardingNotificationsRoute(
    private val launchBlock: (SystemIcons, SystemIcons) -> Unit,
    private val model: OnboardingViewModel,
    private val onFirstAction: () -> Unit,
    private val onSecondAction: (Any?) -> Unit,
    private val state: State<OnboardingViewState>,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Runs again only if the destination leaves and re-enters composition, because
        // recomposition alone does not restart it.
        LaunchedEffect(Unit) {
            launchBlock(
                SystemIcons(SystemIcons.LIGHT),
                SystemIcons(SystemIcons.LIGHT),
            )
        }
        DisabledBackPress()
        // Read during composition, so each new state value recomposes this content.
        val notificationsModel: OnboardingViewState = state.value
        // Tracking action built with index 1, where remember keeps one instance per model so the
        // child receives a stable callback.
        val trackAction: () -> Unit = remember(model) { OnboardingScreenTrackAction(model, 1) }
        OnboardingNotifications(
            notificationsModel = notificationsModel,
            trackAction = trackAction,
            onFirstAction = onFirstAction,
            onSecondAction = onSecondAction,
        )
    }
}
