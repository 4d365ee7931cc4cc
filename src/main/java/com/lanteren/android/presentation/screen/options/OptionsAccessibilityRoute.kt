/*
 * Connects the accessibility options destination to its screen, getting the screen's view model
 * from Hilt at this call site and turning back navigation into a pop of the options back stack.
 */
package com.lanteren.android.presentation.screen.options

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lanteren.android.presentation.screen.options.accessibility.AccessibilityPreferencesViewModelImpl
import com.lanteren.android.presentation.screen.options.accessibility.components.AccessibilityPreferencesComposable

@Composable
fun AnimatedContentScope.OptionsAccessibilityRoute(
    it: NavBackStackEntry,
    onAccessibilityStatementClick: () -> Unit,
    optionsNavController: NavHostController,
) {
    // hiltViewModel uses the current view model store owner, which inside a NavHost destination is
    // its NavBackStackEntry, so the instance lives as long as this entry stays on the stack.
    AccessibilityPreferencesComposable(
        hiltViewModel<AccessibilityPreferencesViewModelImpl>(),
        onAccessibilityStatementClick,
        remember(optionsNavController) { { optionsNavController.popBackStack() } }
    )
}
