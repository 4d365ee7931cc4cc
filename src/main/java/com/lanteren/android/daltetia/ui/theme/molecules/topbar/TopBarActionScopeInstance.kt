/*
 * Implements the action as a single shared object: a clickable IconButton that shows a drawable
 * resource tinted from the theme's semantic colors, with the tint picked by colorScheme. The
 * description is set on the button's semantics, not on the icon.
 */
package com.lanteren.android.daltetia.ui.theme.molecules.topbar

import androidx.annotation.DrawableRes
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme

internal object TopBarActionScopeInstance : TopBarActionScope {
    @Composable
    override fun TopBarAction(
        modifier: Modifier,
        @DrawableRes iconRes: Int,
        contentDescription: String?,
        onClick: () -> Unit,
        colorScheme: LVColorScheme
    ) {
        IconButton(
            onClick = onClick,
            modifier = modifier.semantics {
                // A null contentDescription leaves the button without one; the inner Icon passes
                // null, so the button is the only element that announces it.
                contentDescription?.let { this.contentDescription = it }
            },
        ) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                tint = when (colorScheme) {
                    // INVERT maps to invertContentIntense and DEFAULT to contentIntense; with no
                    // else branch, this when must cover every LVColorScheme value.
                    LVColorScheme.INVERT -> LVAppDalteTiaTheme.colors.sem.invertContentIntense
                    LVColorScheme.DEFAULT -> LVAppDalteTiaTheme.colors.sem.contentIntense
                }
            )
        }
    }
}
