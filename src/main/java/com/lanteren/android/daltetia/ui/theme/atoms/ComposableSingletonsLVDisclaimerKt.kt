/*
 * Provides one composable lambda that renders LVDisclaimer with fixed placeholder text, a link
 * label and an empty click handler.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.compose.runtime.Composable

// Composable singletons for LVDisclaimer
object ComposableSingletonsLVDisclaimerKt {
    val disclaimerLambda: @Composable () -> Unit = {
            LVDisclaimer(
                text = "Lorem ipsum dolor sit amet",
                linkText = "Read more",
                onLinkClick = {}
            )
    }
}
