/*
 * Holds a composable row-scoped lambda that renders the fixed text "Random" as row content.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object ComposableSingletonsLVTimelineKt1 {
    val instance: @Composable RowScope.() -> Unit = {
        Text(
            text = "Random"
        )
    }
}
