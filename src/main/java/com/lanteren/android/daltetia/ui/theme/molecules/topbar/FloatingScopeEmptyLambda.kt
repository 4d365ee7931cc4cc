/*
 * Defines an empty action slot: invoking it with any scope and tint draws nothing.
 */
package com.lanteren.android.daltetia.ui.theme.molecules.topbar

import androidx.compose.runtime.Composable
import com.lanteren.android.daltetia.ui.theme.LVColorScheme

private val FloatingBackScopeEmpty: @Composable (TopBarActionScope, LVColorScheme) -> Unit = { _, _ -> }
