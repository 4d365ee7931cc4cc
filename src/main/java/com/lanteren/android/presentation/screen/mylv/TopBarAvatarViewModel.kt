package com.lanteren.android.presentation.screen.mylv

import kotlinx.coroutines.flow.StateFlow

/**
 * Feature for managing top bar avatar.
 */
interface TopBarAvatarViewModel {

    /**
     * The view state of top bar avatar.
     */
    val viewState: StateFlow<MyLvLauncherViewState>
}
