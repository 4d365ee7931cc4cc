/*
 * Screen states for avatar editing: loading, error, or loaded sections with a default avatar,
 * optional initials and a save flag that defaults to off.
 */
package com.lanteren.android.presentation.screen.account.editavatar.models

sealed class EditAvatarViewState {
    data object Loading : EditAvatarViewState()

    data object Error : EditAvatarViewState()

    data class Success(
        val sections: List<AvatarSectionUiModel>,
        val defaultAvatar: AvatarItemUiModel,
        val userInitials: String?,
        val isSaveEnabled: Boolean = false,
    ) : EditAvatarViewState()
}
