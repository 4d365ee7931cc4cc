/*
 * Contract for the edit-avatar state holder: a StateFlow of screen state, a stream of one-off
 * events, and the select, save and retry actions.
 */
package com.lanteren.android.presentation.screen.account.editavatar

import com.lanteren.android.presentation.screen.account.editavatar.models.EditAvatarViewState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface EditAvatarViewModel {
    val viewState: StateFlow<EditAvatarViewState>
    val events: Flow<EditAvatarEvent>

    fun selectAvatar(avatarId: String)
    fun saveAvatar()
    fun retryLoad()
}
