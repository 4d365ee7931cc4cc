package com.lanteren.android.daltetia.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

/**
 * Forces the supplied [content] to render left-to-right, overriding any global RTL.
 *
 * Use this at the root of screens/components that should stay LTR
 * even when the app runs in an RTL locale.
 */
@Composable
fun LeftToRightProviderLayout(
    content: @Composable () -> Unit,
) {
    // Only descendants of this provider see LTR; layout outside it keeps the ambient direction.
    CompositionLocalProvider(
        LocalLayoutDirection.provides(LayoutDirection.Ltr),
        content = content
    )
}
