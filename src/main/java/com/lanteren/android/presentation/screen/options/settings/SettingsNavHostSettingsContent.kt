/*
 * Shows the settings home screen and sends its two edit buttons through separate
 * SettingsNavigationAction instances that differ only in their trailing integer. Both are
 * remembered against the view model and controller, so recompositions reuse them until one of
 * those changes. Back and privacy policy callbacks pass through from the host unchanged.
 */
package com.lanteren.android.presentation.screen.options.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController

import com.lanteren.android.presentation.screen.options.settings.components.SettingsComposable
import com.lanteren.android.presentation.screen.privacy.PrivacyViewModel

@Composable
internal fun SettingsNavHostSettingsContent(
    settingsViewModel: SettingsViewModel,
    privacyViewModel: PrivacyViewModel,
    onBackPressed: () -> Unit,
    navController: NavHostController,
    openPrivacyPolicy: () -> Unit,
) {
    val settingsAction =
        remember(settingsViewModel, navController) { SettingsNavigationAction(settingsViewModel, navController, 0) }
    val navigationAction = remember(settingsViewModel, navController) {
        SettingsNavigationAction(
            settingsViewModel,
            navController,
            1
        )
    }
    // The bound ::invoke references keep each button tied to its own remembered action instance.
    SettingsComposable(
        viewModel = settingsViewModel,
        privacyViewModel = privacyViewModel,
        onBackPressed = onBackPressed,
        onEditSettingsClicked = settingsAction::invoke,
        onEditPrivacySettingsClicked = navigationAction::invoke,
        openPrivacyPolicy = openPrivacyPolicy
    )
}
