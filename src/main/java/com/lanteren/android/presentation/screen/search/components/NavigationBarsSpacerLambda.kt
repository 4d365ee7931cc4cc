/*
 * Holds a lazy-list item lambda whose Spacer takes up exactly the navigation bar insets.
 */
package com.lanteren.android.presentation.screen.search.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object NavigationBarsSpacerLambda {

    @JvmField
    val instance: @Composable (LazyItemScope.() -> Unit) = {
        Spacer(
            modifier = Modifier.navigationBarsPadding()
        )
    }
}
