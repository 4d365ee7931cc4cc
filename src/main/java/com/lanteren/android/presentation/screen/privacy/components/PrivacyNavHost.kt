package com.lanteren.android.presentation.screen.privacy.components

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.presentation.screen.privacy.PrivacyViewModelImpl
import com.lanteren.android.presentation.screen.privacy.components.precompliance.PrivacyPreComplianceComposable

@Composable
internal fun PrivacyNavHost(
    navController: NavHostController,
    bottomSheetState: LVModalBottomSheetState,
    startDestination: PrivacyRoutes,
    showBottomSheet: Boolean,
    privacyViewModel: PrivacyViewModelImpl,
    openPrivacyPolicy: () -> Unit,
    onCloseActivity: () -> Unit,
    onCloseBottomSheet: () -> Unit,
    onDeeplinkClicked: (String) -> Unit,
) {
    // startDestination only applies on the first composition. Changing it later does not move an
    // existing back stack.
    NavHost(
        navController = navController,
        startDestination = startDestination,
    ) {
        composable<PrivacyRoutes.Privacy> {
            // deeplink is always true on this route, however the route was reached.
            PrivacyComposable(
                viewModel = privacyViewModel,
                deeplink = true,
                showBottomSheet = showBottomSheet,
                bottomSheetState = bottomSheetState,
                openPrivacyPolicy = openPrivacyPolicy,
                navigator = {
                    // Go back inside the privacy flow, or leave the activity when nothing is left
                    if (!navController.popBackStack()) onCloseActivity()
                },
                onCloseBottomSheet = onCloseBottomSheet,
            )
        }
        // Both routes share one PrivacyViewModelImpl instance, so their state carries across
        // navigation.
        composable<PrivacyRoutes.PreCompliance> {
            PrivacyPreComplianceComposable(
                viewModel = privacyViewModel,
                showBottomSheet = showBottomSheet,
                navigator = {
                    if (!navController.popBackStack()) onCloseActivity()
                },
                openPrivacyPolicy = openPrivacyPolicy,
                myInformationNavigator = {
                    navController.popBackStack()
                },
                onCloseScreen = onCloseBottomSheet,
            )
        }
        // Acceptance is recorded on the view model before the pop, so the next destination already
        // sees the new state. The pop's result is ignored: if this was the only entry, the
        // activity stays open.
        composable<PrivacyRoutes.PiplCbdt> {
            PiplCbdtComposable(
                {
                    privacyViewModel.onPiplCbdtAccepted()
                    navController.popBackStack()
                },
                onCloseBottomSheet,
                onDeeplinkClicked,
            )
        }
    }
}
