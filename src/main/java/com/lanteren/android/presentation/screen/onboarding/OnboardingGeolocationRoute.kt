/*
 * Shows the geolocation onboarding step, with invoke building it from the callbacks, view model
 * and state held as fields. On entry it passes two light icon settings to launchBlock once and
 * blocks system back. It then forwards the current view state and a remembered tracking callback
 * to OnboardingGeolocation.
 */
package com.lanteren.android.presentation.screen.onboarding

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.presentation.screen.onboarding.components.OnboardingGeolocation
import com.lanteren.android.presentation.screen.onboarding.models.OnboardingViewState

/**
 * Content of the onboarding geolocation destination: switches the system
 * icons to light once and shows [OnboardingGeolocation].
 */
internal class OnboardingGeolocationRoute(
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
        // Keyed on Unit, so it runs when the destination enters composition and not again on
        // recomposition.
        LaunchedEffect(Unit) {
            launchBlock(
                SystemIcons(SystemIcons.LIGHT),
                SystemIcons(SystemIcons.LIGHT),
            )
        }
        // An enabled handler with an empty body swallows back presses while this destination is
        // shown.
        BackHandler(enabled = true) {}
        // Reading the value here subscribes this composable, so each state change recomposes it.
        val geolocationModel: OnboardingViewState = state.value
        // Keyed on model, so the same lambda instance survives recompositions and is rebuilt only
        // for a different view model.
        val trackAction: () -> Unit = remember(model) { OnboardingScreenTrackAction(model, 2) }
        OnboardingGeolocation(
            geolocationModel = geolocationModel,
            trackAction = trackAction,
            onFirstAction = onFirstAction,
            onSecondAction = onSecondAction,
        )
    }
}
