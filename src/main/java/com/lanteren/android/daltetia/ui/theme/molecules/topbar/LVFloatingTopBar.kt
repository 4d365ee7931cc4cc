/*
 * Draws a transparent top bar row that is padded for window insets. It can show a navigation icon
 * button at the start, and it pushes caller-supplied actions to the end. The style decides whether
 * that button appears and which icon it shows. Actions run in a fixed scope with the default color
 * scheme. Two previews render the Close style under the app theme and the Back style in a
 * right-to-left layout.
 */
package com.lanteren.android.daltetia.ui.theme.molecules.topbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVIconButton

@Composable
fun LVFloatingTopBar(
    modifier: Modifier = Modifier,
    style: FloatingTopBarStyle,
    navigationIconContentDescription: String,
    onNavigationClick: () -> Unit = {},
    actions: @Composable TopBarActionScope.(LVColorScheme) -> Unit = {},
    insets: WindowInsets = TopAppBarDefaults.windowInsets,
) {
    // The caller's modifier is applied first. After it come the transparent background, the inset
    // padding and then 16dp of padding, so the children sit 16dp inside the system-bar insets.
    Row(
        modifier =
            modifier
                .background(color = Color.Transparent)
                .windowInsetsPadding(insets)
                .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With the None style no button is drawn, but the actions still end up at the end edge
        // because the spacer fills the free width.
        if (style != FloatingTopBarStyle.None) {
            LVIconButton(
                modifier =
                    Modifier.withSemanticsId(
                        id = "header_navigation_button",
                    ),
                configuration = LVAppDalteTiaTheme.iconButtons.primary,
                iconRes =
                    when (style) {
                        // Any style that reaches this when other than Close or Back falls back to
                        // the close icon.
                        FloatingTopBarStyle.Close -> LVAppDalteTiaTheme.icons.close
                        FloatingTopBarStyle.Back -> LVAppDalteTiaTheme.icons.chevronLeft
                        else -> LVAppDalteTiaTheme.icons.close
                    },
                contentDescription = navigationIconContentDescription,
                onClick = onNavigationClick,
            )
        }
        // This weighted spacer takes all leftover width, which keeps the actions pinned to the end
        // edge whatever the button's width.
        Spacer(modifier = Modifier.weight(1f))
        // Actions get the shared FloatingTopBarActionScopeInstance as receiver and always
        // LVColorScheme.DEFAULT, whatever the style.
        actions(FloatingTopBarActionScopeInstance, LVColorScheme.DEFAULT)
    }
}

@Preview
@Composable
private fun LVFloatingTopBarPreview() {
    LVAppDalteTiaTheme {
        LVFloatingTopBar(
            style = FloatingTopBarStyle.Close,
            navigationIconContentDescription = "close",
            onNavigationClick = {},
            actions = { colorScheme ->
                LVIconButton(
                    configuration = LVAppDalteTiaTheme.iconButtons.primary,
                    iconRes = LVAppDalteTiaTheme.icons.share,
                    contentDescription = "share",
                    onClick = {},
                )
            },
        )
    }
}

@Preview
@Composable
private fun LVFloatingTopBarRtLPreview() {
    // Right-to-left layout mirrors the Row, so the back button sits on the right and the actions
    // sit on the left.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        LVFloatingTopBar(
            style = FloatingTopBarStyle.Back,
            navigationIconContentDescription = "Arrière",
            onNavigationClick = {},
            actions = { colorScheme ->
                LVIconButton(
                    configuration = LVAppDalteTiaTheme.iconButtons.primary,
                    iconRes = LVAppDalteTiaTheme.icons.share,
                    contentDescription = "partager",
                    onClick = {},
                )
            },
        )
    }
}
