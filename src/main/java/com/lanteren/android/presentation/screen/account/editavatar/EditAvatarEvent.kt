/*
 * One-off edit-avatar events; a save carries a message still to be resolved to text.
 */
package com.lanteren.android.presentation.screen.account.editavatar

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel

sealed interface EditAvatarEvent {
    data class AvatarSaveEvent(val message: StringResourceUiModel) : EditAvatarEvent
}
