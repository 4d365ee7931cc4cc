/*
 * Renders the full-screen onboarding privacy pre-compliance step. It sets both system icon slots
 * to dark once on entry and then shows PrivacyPreComplianceComposable. That composable receives
 * the view model, the primary and secondary callbacks passed straight through, a remembered
 * constant supplier, and a remembered details navigator built on the nav controller.
 */
package com.lanteren.android.presentation.screen.onboarding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.presentation.screen.account.inbox.components.ConstantSerializerSupplier
import com.lanteren.android.presentation.screen.account.myinformation.MyInformationNavigator
import com.lanteren.android.presentation.screen.privacy.PrivacyViewModel
import com.lanteren.android.presentation.screen.privacy.components.precompliance.PrivacyPreComplianceComposable

/**
 * Destination for the onboarding privacy pre-compliance step.
 */
internal class OnboardingNavHostPrivacyPreComplianceDestination(
    private val onIconsChanged: (primaryColor: SystemIcons, secondaryColor: SystemIcons) -> Unit,
    private val model: PrivacyViewModel,
    private val onPrimary: () -> Unit,
    private val controller: NavHostController,
    private val onSecondary: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The key never changes, so this runs once per entry into composition.
        LaunchedEffect(Unit) {
            onIconsChanged(SystemIcons.DARK, SystemIcons.DARK)
        }
        // The unnamed supplier argument depends on its position right after isFullScreen, so
        // reordering the parameters would break it. Because its remember call has no keys, the
        // supplier is created once for as long as this destination stays in composition.
        PrivacyPreComplianceComposable(
            viewModel = model,
            isFullScreen = true,
            remember { ConstantSerializerSupplier(28) },
            onPrimary = onPrimary,
            onViewDetail = remember(controller) { MyInformationNavigator(controller, 5) },
            onSecondary = onSecondary
        )
    }
}
