/*
 * Holds a private lazy-list item content lambda, with LazyItemScope as receiver, that emits a
 * Spacer given only a bare Modifier.
 */
package com.lanteren.android.presentation.screen.orders.components.list

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private val leadingSpacerLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier)
}
