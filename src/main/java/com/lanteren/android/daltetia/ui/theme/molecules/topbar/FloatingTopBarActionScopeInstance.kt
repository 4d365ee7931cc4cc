/*
 * Implements TopBarActionScope for the floating top bar, drawing each requested action as an
 * LVIconButton with the theme's primary icon-button configuration and the action's own icon,
 * description and click handler.
 */
package com.lanteren.android.daltetia.ui.theme.molecules.topbar

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVIconButton

// Floating top bar actions are primary icon buttons with 8dp start padding.
internal object FloatingTopBarActionScopeInstance : TopBarActionScope {
    @Composable
    override fun TopBarAction(
        modifier: Modifier,
        iconRes: Int,
        contentDescription: String?,
        onClick: () -> Unit,
        colorScheme: LVColorScheme,
    ) {
        // A null contentDescription is replaced by an empty string before it reaches LVIconButton.
        LVIconButton(
            modifier = Modifier.padding(start = 8.dp),
            configuration = LVAppDalteTiaTheme.iconButtons.primary,
            iconRes = iconRes,
            contentDescription = contentDescription ?: "",
            onClick = onClick,
        )
    }
}
