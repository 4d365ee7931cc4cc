/*
 * Content lambda that takes the PaddingValues handed to it and shows a ProgressView across the
 * whole area. It keeps the indicator clear of whatever that padding reserves.
 */
package com.lanteren.android.presentation.screen.osa.list.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.lanteren.android.presentation.compose.components.ProgressView

private object LoadingScreenPaddingLambda : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(padding: PaddingValues) {
        // fillMaxSize comes first, so the view claims all the space, and the padding then insets
        // its content by the amounts it was given.
        ProgressView(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
        )
    }
}
