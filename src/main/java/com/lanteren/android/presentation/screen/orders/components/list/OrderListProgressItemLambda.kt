/*
 * Holds a private lazy-list item content lambda, with LazyItemScope as receiver, that shows a
 * ProgressView stretched across the full row width.
 */
package com.lanteren.android.presentation.screen.orders.components.list

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.presentation.compose.components.ProgressView

private val progressItemLambda: @Composable LazyItemScope.() -> Unit = {
    ProgressView(
        modifier = Modifier.fillMaxWidth(),
    )
}
