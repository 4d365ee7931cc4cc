/*
 * Builds the privacy flow's navigation graph with three routes, and the caller picks which route
 * shows first. All three routes share one view model, one bottom sheet state and the caller's
 * callbacks. Back presses pop the back stack, and they close the activity when nothing is left to
 * pop. The pre-compliance screen can push the settings route. The PIPL CBDT prompt first records
 * agreement on the view model and then pops itself.
 */
package com.lanteren.android.presentation.screen.privacy.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.presentation.screen.privacy.PrivacyViewModelImpl
import com.lanteren.android.presentation.screen.privacy.components.precompliance.PrivacyPreComplianceComposable

/**
 * Every destination gets the same view model instance, so state changed on one screen is seen by
 * the others.
 */
@Composable
internal fun PrivacyNavHost(
    navController: NavHostController,
    bottomSheetState: LVModalBottomSheetState,
    startDestination: PrivacyRoutes,
    privacyViewModel: PrivacyViewModelImpl,
    openPrivacyPolicy: () -> Unit,
    onCloseActivity: () -> Unit,
    onCloseBottomSheet: () -> Unit,
    onDeeplinkClicked: (String) -> Unit,
) {
    NavHost(
        navController = navController,
        startDestination = startDestination,
    ) {
        composable<PrivacyRoutes.Privacy> {
            // The state is collected inside this route's content, so it is only observed while the
            // route is on screen. The two consent flags are then passed down as plain values.
            val viewState by privacyViewModel.viewState.collectAsState()
            PrivacyComposable(
                viewModel = privacyViewModel,
                isPiplCbdtAccepted = viewState.isPiplCbdtAccepted,
                isAppsFlyerEnabled = viewState.isAppsFlyerEnabled,
                bottomSheetState = bottomSheetState,
                openPrivacyPolicy = openPrivacyPolicy,
                onBackPressed = {
                    // Go back inside the privacy flow, or leave the activity when nothing is left
                    if (!navController.popBackStack()) onCloseActivity()
                },
                onCloseBottomSheet = onCloseBottomSheet,
            )
        }
        composable<PrivacyRoutes.PrivacyPreCompliance> {
            // Back handling is the same as on the settings route: pop, or close the activity when
            // the stack is empty.
            PrivacyPreComplianceComposable(
                viewModel = privacyViewModel,
                hideTopBar = false,
                onBackPressed = {
                    if (!navController.popBackStack()) onCloseActivity()
                },
                onOpenPrivacyPolicy = openPrivacyPolicy,
                // Personalizing opens the consent list of the privacy settings route.
                onPersonalizeTrackers = {
                    navController.navigate(PrivacyRoutes.Privacy)
                },
                onCloseScreen = onCloseBottomSheet,
            )
        }
        composable<PrivacyRoutes.PrivacyPiplCbdt> {
            // The arguments are passed by position: first the agree action, then the close-sheet
            // callback, then the deeplink handler.
            PiplCbdtComposable(
                {
                    // Agreement is recorded first, and only then is the prompt removed from the
                    // back stack.
                    privacyViewModel.agreePiplCbdt()
                    // The result of this pop is ignored. If the prompt is the start destination,
                    // nothing is popped and the activity stays open.
                    navController.popBackStack()
                },
                onCloseBottomSheet,
                onDeeplinkClicked,
            )
        }
    }
}
