/*
 * Draws LVAvatar for mockAvatarItemSelected with content description "MR". No size is passed, so
 * LVAvatar's default applies.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.account.editavatar.mocks.mockAvatarItemSelected

internal val LVAvatarLambda1287460081: @Composable () -> Unit = {
    LVAvatar(
        avatarItem = mockAvatarItemSelected,
        contentDescription = "MR",
    )
}
