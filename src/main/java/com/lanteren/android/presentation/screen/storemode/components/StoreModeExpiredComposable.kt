/*
 * Fills the screen with a notice that store mode has expired. A floating top bar offers a close
 * action, and a centred message sits on a light surface. It keeps no state: the close icon is the
 * only control, and it calls onCloseClick.
 */
package com.lanteren.android.presentation.screen.storemode.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.FloatingTopBarStyle
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVFloatingTopBar
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun StoreModeExpiredComposable(
    onCloseClick: () -> Unit,
) {
    // contentWindowInsets is set to zero, and the padding Scaffold passes to its content is not
    // used. So the Box covers the whole screen under the floating bar, and the message is centred
    // on the full screen, not on the area below the bar.
    Scaffold(
        topBar = {
            LVFloatingTopBar(
                style = FloatingTopBarStyle.Close,
                navigationIconContentDescription = stringResource(id = CoreR.string.alt_close),
                onNavigationClick = onCloseClick,
            )
        },
        contentWindowInsets = WindowInsets.zeroInsets(),
    ) {
        Box(
            modifier = Modifier.Companion
                .fillMaxSize()
                .background(color = LVAppDalteTiaTheme.colors.sem.surfaceExtraLight),
            contentAlignment = Alignment.Center,
        ) {
            // The text sets no colour, so it takes whatever content colour the surrounding
            // Scaffold provides.
            Text(
                text = stringResource(id = CoreR.string.store_mode_expired),
                style = LVAppDalteTiaTheme.typography.headingM,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * The preview wraps the screen in the theme so that the theme colours and typography resolve.
 */
@Preview
@Composable
private fun StoreModeExpiredComposablePreview() {
    LVAppDalteTiaTheme {
        StoreModeExpiredComposable(onCloseClick = {})
    }
}
