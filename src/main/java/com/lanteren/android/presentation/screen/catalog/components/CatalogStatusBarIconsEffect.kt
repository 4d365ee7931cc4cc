/*
 * Suspend effect that, when launched with a coroutine scope, sets the shared main navigation
 * state's status bar icons to dark.
 */
package com.lanteren.android.presentation.screen.catalog.components

import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.presentation.screen.main.MainNavigationState
import kotlinx.coroutines.CoroutineScope

class CatalogStatusBarIconsEffect(
    private val state: MainNavigationState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        state.updateStatusBarIconsColor(SystemIcons.DARK)
    }
}
