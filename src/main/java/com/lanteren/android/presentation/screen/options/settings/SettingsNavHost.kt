/*
 * Builds the settings flow as a Compose navigation graph with four destinations that starts at the
 * Home route and hands the same view models, callbacks and controller to each destination's
 * content composable. Every enter, exit and pop transition is set to none, so screens switch
 * without animation. While the host is composed, a launched effect collects the settings view
 * model's navigation events and pops the back stack once per event. One modal bottom sheet state
 * is remembered here and passed to the consent editing destination.
 */
package com.lanteren.android.presentation.screen.options.settings

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.screen.account.myinformation.MyInformationViewModel
import com.lanteren.android.presentation.screen.privacy.PrivacyViewModel

@Composable
fun SettingsNavHost(
    navController: NavHostController,
    settingsViewModel: SettingsViewModel,
    privacyViewModel: PrivacyViewModel,
    editProfileViewModel: MyInformationViewModel,
    onBackPressed: () -> Unit,
    openPrivacyPolicy: () -> Unit,
) {
    // Keyed on Unit, so collection starts once when the host enters composition and is cancelled
    // when it leaves; a different settingsViewModel passed on a later recomposition would not be
    // collected.
    LaunchedEffect(Unit) {
        settingsViewModel.getNavigationEvents().collect {
            // The emitted value is ignored; each arrival alone triggers one pop.
            navController.popBackStack()
        }
    }
    // Remembered at host level, so the sheet state is kept while the user moves between
    // destinations rather than recreated by the consent screen.
    val sheetState = rememberLVModalBottomSheetState()
    NavHost(
        navController = navController,
        startDestination = SettingsRoutes.Home,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        popEnterTransition = { EnterTransition.None },
        popExitTransition = { ExitTransition.None },
        ) {
        // Routes are type-safe: each composable<T> registers a destination by its route class.
        composable<SettingsRoutes.Home> {
            SettingsNavHostSettingsContent(
                settingsViewModel = settingsViewModel,
                privacyViewModel = privacyViewModel,
                onBackPressed = onBackPressed,
                navController = navController,
                openPrivacyPolicy = openPrivacyPolicy,
            )
        }
        composable<SettingsRoutes.EditSettings> {
            SettingsNavHostSavedStateContent(
                navController = navController,
                settingsViewModel = settingsViewModel
            )
        }
        // Back here calls the caller's onBackPressed instead of popping the stack, unlike the edit
        // profile destination.
        composable<SettingsRoutes.EditConsents> {
            SettingsNavHostPrivacyContent(
                privacyViewModel = privacyViewModel,
                sheetState = sheetState,
                onBackPressed = onBackPressed,
                openPrivacyPolicy = openPrivacyPolicy,
                navController = navController,
            )
        }
        composable<SettingsRoutes.EditProfile> {
            SettingsNavHostEditProfileContent(
                model = editProfileViewModel,
                navController = navController,
            )
        }
    }
}
