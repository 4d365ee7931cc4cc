/*
 * Shows the consent editing screen using the bottom sheet state that the host owns. Closing the
 * sheet runs an OnboardingPrivacyAction built from that sheet state, the privacy view model and
 * the controller. That action is remembered and rebuilt only when one of those three inputs
 * changes. The back and privacy policy callbacks come straight from the host.
 */
package com.lanteren.android.presentation.screen.options.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController

import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.presentation.screen.account.myinformation.MyInformationNavigator
import com.lanteren.android.presentation.screen.onboarding.OnboardingPrivacyAction
import com.lanteren.android.presentation.screen.privacy.PrivacyViewModel
import com.lanteren.android.presentation.screen.privacy.components.PrivacyComposable

@Composable
internal fun SettingsNavHostPrivacyContent(
    privacyViewModel: PrivacyViewModel,
    sheetState: LVModalBottomSheetState,
    onBackPressed: () -> Unit,
    openPrivacyPolicy: () -> Unit,
    navController: NavHostController,
) {
    val onboardingPrivacyAction =
        remember(sheetState, privacyViewModel, navController) {
            OnboardingPrivacyAction(
                sheetState,
                privacyViewModel,
                navController,
                1
            )
        }
    // The two false values are positional, so their meaning follows PrivacyComposable's parameter
    // order; reordering those parameters would change what they set without a compile error.
    PrivacyComposable(
        privacyViewModel, false, false, sheetState,
        openPrivacyPolicy = openPrivacyPolicy,
        onBackPressed = onBackPressed,
        onCloseBottomSheet = { onboardingPrivacyAction() },
    )
}
