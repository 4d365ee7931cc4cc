package com.lanteren.android.presentation.screen.wishlist

import com.lanteren.android.presentation.screen.wishlist.model.ShareUiModel

/**
 * Emits a [ShareUiModel] with [shareSubject] and a text made of [shareName] and [shareUrl]
 * to the shared events flow.
 */
internal suspend fun emitNativeShare(
    viewModel: WishlistViewModelImpl,
    shareName: String,
    shareUrl: String,
    shareSubject: String,
) {
    viewModel.sharedEvents.emit(ShareUiModel(shareSubject, shareName + "\n" + shareUrl, "sharedWishlist", null))
}
