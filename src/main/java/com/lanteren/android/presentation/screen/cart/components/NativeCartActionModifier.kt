package com.lanteren.android.presentation.screen.cart.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.common.clickableOnce

/**
 * Wraps a three-argument cart action as a click modifier; the action is always invoked with three
 * nulls, so callers get no payload.
 */
internal class NativeCartActionModifier(
    private val action: (Any?, Any?, Any?) -> Unit
) {
    @Composable
    operator fun invoke(): Modifier {
        // Keyed on the action so the click handler is only rebuilt when it changes
        val onClick = remember(action) { { action(null, null, null) } }
        return Modifier.clickableOnce(
            onClick = onClick
        )
    }
}
