/*
 * Shows LVAvatar at AvatarSize.Small for mockAvatarItemSmall, passing "DC" as the content
 * description that accessibility services read.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.account.editavatar.mocks.mockAvatarItemSmall

internal val LVAvatarLambda121553295: @Composable () -> Unit = {
    LVAvatar(
        avatarItem = mockAvatarItemSmall,
        contentDescription = "DC",
        size = AvatarSize.Small,
    )
}
