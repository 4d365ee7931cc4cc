/*
 * Registers the four Settings destinations on a navigation graph, each one keyed by a
 * SettingsRoutes type. Every destination builds its screen from the view models and callbacks
 * passed into the constructor, so the same settingsViewModel and privacyViewModel instances back
 * every screen that receives them. Moving between these screens goes through the shared
 * navController.
 */
package com.lanteren.android.presentation.screen.options.settings

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.presentation.screen.account.myinformation.MyInformationViewModel
import com.lanteren.android.presentation.screen.privacy.PrivacyViewModel

/**
 * Type-safe nav graph for the Settings feature.
 */
class SettingsNavGraph(
    private val settingsViewModel: SettingsViewModel,
    private val privacyViewModel: PrivacyViewModel,
    private val onNavigateBack: () -> Unit,
    private val navController: NavHostController,
    private val onNavigateHome: () -> Unit,
    private val bottomSheetState: LVModalBottomSheetState,
    private val myInformationViewModel: MyInformationViewModel,
) : (NavGraphBuilder) -> Unit {


    /**
     * Because the class implements the function type (NavGraphBuilder) -> Unit, an instance can be
     * passed anywhere such a builder lambda is expected, and calling it adds all four
     * destinations.
     */
    override fun invoke(builder: NavGraphBuilder) {
        // Home is the only destination given onNavigateBack, which lets it leave the Settings flow
        // entirely.
        builder.composable<SettingsRoutes.Home> {
            SettingsHomeContent(
                settingsViewModel = settingsViewModel,
                privacyViewModel = privacyViewModel,
                onNavigateBack = onNavigateBack,
                navController = navController,
                onNavigateHome = onNavigateHome,
            )
        }
        builder.composable<SettingsRoutes.EditSettings> {
            SettingsEditSettingsContent(
                navController = navController,
                settingsViewModel = settingsViewModel
            )
        }
        // Only the consents screen gets bottomSheetState, so any sheet shown from the other
        // Settings screens has to be handled inside them.
        builder.composable<SettingsRoutes.EditConsents> {
            SettingsEditConsentsContent(
                privacyViewModel = privacyViewModel,
                bottomSheetState = bottomSheetState,
                onNavigateHome = onNavigateHome,
                navController = navController
            )
        }
        // The profile screen reads from myInformationViewModel rather than settingsViewModel, so
        // its state is kept apart from the other settings screens.
        builder.composable<SettingsRoutes.EditProfile> {
            SettingsEditProfileContent(
                myInformationViewModel = myInformationViewModel,
                navController = navController
            )
        }
    }
}
