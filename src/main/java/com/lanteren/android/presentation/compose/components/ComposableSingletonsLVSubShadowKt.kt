/*
 * Exposes one stored composable lambda that draws LVSubShadow stretched to the full available
 * width, ready for reuse.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ComposableSingletonsLVSubShadowKt {
    val shadowLambda: @Composable () -> Unit = {
        LVSubShadow(
            modifier = Modifier.fillMaxWidth()
        )
    }
}
