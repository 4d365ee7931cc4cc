/*
 * Draws a Scaffold with just the given top bar and empty content, its content window insets set by
 * zeroInsets.
 */
package com.lanteren.android.presentation.screen.account.inbox.components

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.extensions.zeroInsets

@Composable
fun InboxLoadingScreen(topBar: @Composable () -> Unit) {
    Scaffold(
        topBar = topBar,
        contentWindowInsets = WindowInsets.zeroInsets(),
        content = {

        }
    )
}
