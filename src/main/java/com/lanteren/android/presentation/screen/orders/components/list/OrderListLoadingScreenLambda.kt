/*
 * Holds a private composable lambda that takes PaddingValues and shows a ProgressView over the
 * space inside them.
 */
package com.lanteren.android.presentation.screen.orders.components.list

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.presentation.compose.components.ProgressView

private val loadingScreenLambda = @Composable { innerPadding: PaddingValues ->
    ProgressView(
        modifier = Modifier
            .padding(innerPadding)
            .fillMaxSize(),
    )
}
