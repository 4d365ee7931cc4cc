/*
 * Shows LVAvatar for mockAvatarItemWithInitials with content description "YS". Size is left at
 * LVAvatar's default.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.account.editavatar.mocks.mockAvatarItemWithInitials

internal val LVAvatarLambda452879620: @Composable () -> Unit = {
    LVAvatar(
        avatarItem = mockAvatarItemWithInitials,
        contentDescription = "YS",
    )
}
