/*
 * Shows the shared legal text screen in privacy policy mode, popping the options back stack on
 * back and passing link taps to the caller.
 */
package com.lanteren.android.presentation.screen.options

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lanteren.android.presentation.screen.options.legaltext.components.LegalTextComposable

@Composable
fun AnimatedContentScope.OptionsPrivacyPolicyRoute(
    it: NavBackStackEntry,
    optionsNavController: NavHostController,
    onLinkClick: (String) -> Unit,
) {
    // The false flag is the only difference from the legal mentions route; both remember their
    // back lambda per controller.
    LegalTextComposable(
        isLegalMentions = false,
        onBackPressed = remember(optionsNavController) { { optionsNavController.popBackStack() } },
        onDeeplinkClicked = onLinkClick,
    )
}
