/*
 * Declares the scope that offers top bar icon actions through TopBarAction, which
 * TopBarActionScopeInstance implements.
 */
package com.lanteren.android.daltetia.ui.theme.molecules.topbar

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.lanteren.android.daltetia.ui.theme.LVColorScheme

interface TopBarActionScope {
    /**
     * Only modifier has a default; the icon, description, click handler and color scheme must be
     * passed.
     */
    @Composable
    fun TopBarAction(
        modifier: Modifier = Modifier,
        @DrawableRes iconRes: Int,
        contentDescription: String?,
        onClick: () -> Unit,
        colorScheme: LVColorScheme,
    )
}
