/*
 * Exposes a lazy-list item lambda whose empty Spacer takes the navigation bar inset as its size,
 * so the last list entries stay clear of the system bar.
 */
package com.lanteren.android.presentation.screen.plp.components.subcomponents

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object PLPLambdas {
    val navigationBarSpacerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            Modifier
                .navigationBarsPadding()
        )
    }
}
