/*
 * Shows the accessibility preferences step of onboarding by reusing the options screen's
 * composable. On entry it sends dark icon settings through onSystemIcons once. It then renders
 * with a Hilt view model, the completion callback and a back action bound to popBackStack.
 */
package com.lanteren.android.presentation.screen.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.presentation.screen.options.accessibility.AccessibilityPreferencesViewModelImpl
import com.lanteren.android.presentation.screen.options.accessibility.components.AccessibilityPreferencesComposable

@Composable
internal fun AccessibilityPreferencesDestination(
    navController: NavHostController,
    setupComplete: () -> Unit,
    onSystemIcons: OnSystemIcons,
) {
    // Keyed on Unit, so this runs once when the destination enters composition and is not repeated
    // on recomposition.
    LaunchedEffect(Unit) {
        val themeDark = SystemIcons(SystemIcons.DARK)

        onSystemIcons(themeDark, SystemIcons(SystemIcons.DARK))
    }

    val viewModel = hiltViewModel<AccessibilityPreferencesViewModelImpl>()

    AccessibilityPreferencesComposable(viewModel, setupComplete, navController::popBackStack)
}
