package com.lanteren.android.presentation.screen.options.notifications.components

import androidx.compose.runtime.Composable

// Sample bottom area with a placeholder link text
val stickyBottomAreaSample: @Composable () -> Unit = {
    StickyBottomArea(
        linkText = "Link",
        onLinkClicked = {},
        onButtonClicked = {}
    )
}
