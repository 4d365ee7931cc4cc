/*
 * Exposes a read-only StateFlow of AppInfoViewState for observers, leaving updates to
 * implementations.
 */
package com.lanteren.android.presentation.screen.options.appinfo

import com.lanteren.android.presentation.screen.options.appinfo.models.AppInfoViewState

import kotlinx.coroutines.flow.StateFlow

interface AppInfoViewModel {
    val viewState: StateFlow<AppInfoViewState>
}
