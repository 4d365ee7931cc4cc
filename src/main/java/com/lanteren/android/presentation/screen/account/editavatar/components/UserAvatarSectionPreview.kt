/*
 * Stacks two UserAvatarSection instances to show them side by side. The first uses a fully
 * specified avatar item, and the second uses AvatarItemUiModel.DEFAULT, offset by spacing16. Both
 * click handlers do nothing.
 */
package com.lanteren.android.presentation.screen.account.editavatar.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.account.editavatar.models.AvatarItemUiModel

@Composable
fun UserAvatarSectionPreview() {
    Column {
        // The avatar item is built from positional arguments, so the values must follow the order
        // of the model's constructor parameters.
        UserAvatarSection(
            userFirstName = "Alex",
            userAvatarUrl = "A.B",
            avatarItem = AvatarItemUiModel(
                "user_avatar",
                "https://example.com/avatar.jpg",
                "Edit avatar",
                true,
                false,
            ),
        ) {}
        UserAvatarSection(
            modifier = Modifier.padding(top = LVAppDalteTiaTheme.spacings.spacing16),
            userFirstName = "Jane Smith",
            userAvatarUrl = "J.S",
            avatarItem = AvatarItemUiModel.DEFAULT,
        ) {}
    }
}
