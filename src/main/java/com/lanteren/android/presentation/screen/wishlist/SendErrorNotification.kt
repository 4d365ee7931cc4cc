package com.lanteren.android.presentation.screen.wishlist

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel

/**
 * Sends an error notification with the given string [resId] to the notification channel.
 */
internal suspend fun sendErrorNotification(
    viewModel: WishlistViewModelImpl,
    resId: Int,
) {
    // send suspends while the channel cannot accept the notification.
    viewModel.notificationChannel.send(
        viewModel.notificationBuilder.buildNotification(StringResourceUiModel.ResId(resId), false),
    )
}
