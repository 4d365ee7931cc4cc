package com.lanteren.android.presentation.screen.account.editavatar.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.AvatarSize
import com.lanteren.android.presentation.compose.components.LVAvatar
import com.lanteren.android.presentation.extensions.findActivity
import com.lanteren.android.presentation.screen.account.lvpass.ScreenActionHandler
import com.lanteren.android.presentation.screen.mylv.TopBarAvatarViewModel
import com.lanteren.android.presentation.screen.mylv.TopBarAvatarViewModelImpl

@Composable
fun TopBarAvatar(
    model: TopBarAvatarViewModel = hiltViewModel<TopBarAvatarViewModelImpl>(
        viewModelStoreOwner = checkNotNull(LocalContext.current.findActivity())
    )
) {
    val context = LocalContext.current
    val state by model.viewState.collectAsState()

    Box(contentAlignment = Alignment.TopStart) {
        LVAvatar(
            avatarItem = state.avatar,
            initials = state.initials,
            size = AvatarSize.Small,
            onClick = remember(context) { ScreenActionHandler(context, 14) }::invoke
        )

        // Unread notifications badge
        if (state.hasUnreadNotifications) {
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .size(LVAppDalteTiaTheme.dimens.dimens6)
                    .background(LVAppDalteTiaTheme.colors.core.brand)
                    .align(Alignment.TopEnd)
            )
        }
    }
}
