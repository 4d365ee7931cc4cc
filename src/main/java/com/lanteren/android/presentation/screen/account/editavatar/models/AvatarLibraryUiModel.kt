package com.lanteren.android.presentation.screen.account.editavatar.models

import androidx.compose.runtime.Immutable

/**
 * Avatar library: avatar sections plus the default avatar.
 */
@Immutable
data class AvatarLibraryUiModel(
    val sections: List<AvatarSectionUiModel>,
    val defaultAvatar: AvatarItemUiModel,
)
