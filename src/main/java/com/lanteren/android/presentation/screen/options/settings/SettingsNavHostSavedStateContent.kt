/*
 * Shows the edit settings screen and first applies a result flag that another screen may leave on
 * the current back stack entry. When the flag is present, the screen turns on marketing SMS opt-in
 * in the temporary consents, enables privacy and clears the flag. Back runs a remembered
 * SettingsNavigationAction, and the edit profile link runs a remembered MyInformationNavigator.
 */
package com.lanteren.android.presentation.screen.options.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController

import com.lanteren.android.presentation.screen.account.myinformation.MyInformationNavigator
import com.lanteren.android.presentation.screen.options.settings.components.EditSettingsComposable

@Composable
internal fun SettingsNavHostSavedStateContent(
    navController: NavHostController,
    settingsViewModel: SettingsViewModel,
) {
    // With no current entry the handle is null and the flag reads as false.
    val currentBackStackEntry = navController.currentBackStackEntry
    val savedStateHandle = currentBackStackEntry?.savedStateHandle
    // Comparing with true counts a missing key, a null value or a null handle as not saved.
    val alreadySavedInfo =
        savedStateHandle?.get<Boolean>("already_saved_info") == true
    // Removing the key afterwards makes this apply once; otherwise every recomposition would force
    // the opt-in again.
    if (alreadySavedInfo) {
        // Assigns a copied value instead of changing the object in place, so holders of the
        // previous value are left unchanged.
        settingsViewModel.viewState.value.tmpConsents.marketing.value =
            settingsViewModel.viewState.value.tmpConsents.marketing.value.copy(
                isOptInToReceiveMarketingSms = true,
            )
        settingsViewModel.setPrivacyEnabled(true)
        savedStateHandle?.remove<Boolean>("already_saved_info")
    }
    val settingsNavigationAction = remember(navController, settingsViewModel) {
        SettingsNavigationAction(
            navController,
            settingsViewModel
        )
    }
    val myInformationNavigator =
        remember(navController) { MyInformationNavigator(navController, 9) }
    EditSettingsComposable(
        viewModel = settingsViewModel,
        onBackPressed = { settingsNavigationAction() },
        goToEditProfile = { myInformationNavigator() },
    )
}
