/*
 * Declares an empty column-scoped composable that takes an index; calling it draws nothing.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

object ComposableSingletonsLVTimelineKtLambda1135834996 {
    @Composable
    fun ColumnScope.Content(
        index: Int,
    ): Unit {
    }
}
