/*
 * Wraps a PullRefreshState so that each invoke returns a Modifier feeding pull gestures into that
 * one state, which the caller creates and keeps.
 */
package com.lanteren.android.presentation.screen.sydavia.components

import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Opt-in is needed because Material marks the pull-refresh API experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
class SydaViaPullRefreshModifier(
    private val state: PullRefreshState,
) {
    @Composable
    operator fun invoke(): Modifier {
        // Gestures arrive through nested scroll, so scrollable content must sit inside.
        return Modifier.pullRefresh(
            state = state,
        )
    }
}
