/*
 * Shows the shared legal text screen in its legal mentions mode, with back popping the options
 * stack and link taps handed to the caller.
 */
package com.lanteren.android.presentation.screen.options

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lanteren.android.presentation.screen.options.legaltext.components.LegalTextComposable

@Composable
fun AnimatedContentScope.OptionsLegalMentionsRoute(
    it: NavBackStackEntry,
    optionsNavController: NavHostController,
    onLinkClick: (String) -> Unit,
) {
    // isLegalMentions = true is what separates this destination from the privacy policy one, which
    // calls the same composable with false.
    LegalTextComposable(
        isLegalMentions = true,
        onBackPressed = remember(optionsNavController) { { optionsNavController.popBackStack() } },
        onDeeplinkClicked = onLinkClick,
    )
}
