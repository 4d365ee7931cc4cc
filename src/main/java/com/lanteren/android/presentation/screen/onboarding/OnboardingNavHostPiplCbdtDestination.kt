/*
 * Renders the onboarding PIPL/CBDT step as a navigation destination. When invoked, it sets both
 * system icon slots to dark once and then shows PiplCbdtComposable, passing the constructor
 * callbacks through and building the accept handler from the view model and nav controller.
 */
package com.lanteren.android.presentation.screen.onboarding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.lambdas.ActionRunner
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.presentation.screen.privacy.PrivacyViewModel
import com.lanteren.android.presentation.screen.privacy.components.PiplCbdtComposable

/** Destination for the onboarding PIPL/CBDT step. */
internal class OnboardingNavHostPiplCbdtDestination(
    private val onIconsChanged: (primaryColor: SystemIcons, secondaryColor: SystemIcons) -> Unit,
    private val model: PrivacyViewModel,
    private val controller: NavHostController,
    private val onAccept: () -> Unit,
    private val onOpen: (CbdtBottomSheetContent) -> Unit
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Because the key is Unit, the icon change runs once when the destination enters
        // composition rather than on every recomposition.
        LaunchedEffect(Unit) {
            onIconsChanged(SystemIcons.DARK, SystemIcons.DARK)
        }
        // The remember call is keyed on model and controller, so the same ActionRunner survives
        // recomposition and is rebuilt only when either of them changes.
        PiplCbdtComposable(
            onAccept = remember(model, controller) { ActionRunner(18, model, controller) },
            onRefuse = onAccept,
            onOpen = onOpen
        )
    }
}
