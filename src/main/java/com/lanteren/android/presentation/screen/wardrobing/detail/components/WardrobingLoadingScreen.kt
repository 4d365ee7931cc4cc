/*
 * Shows a loading spinner under the standard top bar, whose back action calls onClose. The layout
 * matches the expired screen, except that the Scaffold keeps its default content insets here.
 */
package com.lanteren.android.presentation.screen.wardrobing.detail.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.templates.LVLoadingView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun WardrobingLoadingScreen(onClose: () -> Unit) {
    Scaffold(
        topBar = {
            LVStandardTopBar(
                title = stringResource(id = CoreR.string.ips_myreco_section),
                onBackClick = onClose,
            )
        },
        content = { paddings ->
            LVLoadingView(modifier = Modifier.padding(paddings))
        },
    )
}

/**
 * Previews the screen inside the app theme with a no-op close.
 */
@Preview
@Composable
private fun WardrobingLoadingScreenPreview() {
    LVAppDalteTiaTheme {
        WardrobingLoadingScreen(onClose = {})
    }
}
