/*
 * Immutable launcher state that starts with the default avatar, no initials and no unread
 * notifications until copied with new values.
 */
package com.lanteren.android.presentation.screen.mylv

import com.lanteren.android.presentation.screen.account.editavatar.models.AvatarItemUiModel

data class MyLvLauncherViewState(
    val avatar: AvatarItemUiModel = AvatarItemUiModel.DEFAULT,
    val initials: String? = null,
    val hasUnreadNotifications: Boolean = false,
)
