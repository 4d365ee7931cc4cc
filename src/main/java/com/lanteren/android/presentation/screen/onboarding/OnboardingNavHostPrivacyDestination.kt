/*
 * Renders the full-screen onboarding privacy step. On entry it switches both system icon slots to
 * dark once. It then gives PrivacyComposable the shared view model and sheet state, plus two
 * remembered handlers: a details navigator built on the nav controller, and a WeChat action built
 * on the sheet state, model and controller.
 */
package com.lanteren.android.presentation.screen.onboarding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.presentation.screen.account.myinformation.MyInformationNavigator
import com.lanteren.android.presentation.screen.privacy.PrivacyViewModel
import com.lanteren.android.presentation.screen.privacy.components.PrivacyComposable

/** Destination for the onboarding privacy step; see [OnboardingPrivacyAction]. */
internal class OnboardingNavHostPrivacyDestination(
    private val onIconsChanged: (primaryColor: SystemIcons, secondaryColor: SystemIcons) -> Unit,
    private val model: PrivacyViewModel,
    private val sheetState: LVModalBottomSheetState,
    private val onAccept: () -> Unit,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // With a Unit key this runs once per entry into composition, and recomposition does not
        // repeat it.
        LaunchedEffect(Unit) {
            onIconsChanged(SystemIcons.DARK, SystemIcons.DARK)
        }
        PrivacyComposable(
            viewModel = model,
            isFullScreen = true,
            showTopBackButton = true,
            sheetState = sheetState,
            onAccept = onAccept,
            onViewDetailClick = remember(navController) {
                // Keyed only on navController, so the navigator keeps its identity across
                // recompositions.
                MyInformationNavigator(navController, 6)
            },
            onOpenLVWechatClick = remember(sheetState, model, navController) {
                // Rebuilt only when sheetState, model or navController changes.
                OnboardingPrivacyAction(sheetState, model, navController, 0)
            }
        )
    }
}
