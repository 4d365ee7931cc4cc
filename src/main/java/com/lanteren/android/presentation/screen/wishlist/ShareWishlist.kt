package com.lanteren.android.presentation.screen.wishlist

import androidx.lifecycle.viewModelScope
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.wishlist.model.WishlistTrackingUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shares the wishlist with the given [wishlistId], [shareName] and [shareUrl] together with
 * the SKU ids of its items. Updates the loading and result state, tracks the share event on
 * success and shows a notification for either outcome.
 */
internal suspend fun shareWishlist(
    viewModel: WishlistViewModelImpl,
    wishlistId: String,
    shareName: String,
    shareUrl: String,
) {
    viewModel.isLoading.value = true
    val state = viewModel.wishlistState.value
    // A null state or null items shares an empty SKU list rather than failing.
    val productsList = state?.items?.map { it.skuId.id } ?: emptyList()
    viewModel.shareWishlistUseCase.execute(wishlistId, shareName, shareUrl, productsList)
        .onSuccess {
            // Loading is cleared in both branches, so the flag is reset whatever the use case
            // returns.
            viewModel.isLoading.value = false
            viewModel.errorState.value = Result.success(it)
            viewModel.trackWishlist(WishlistTrackingUiModel.ShareWishlistSuccessEvent)
            val acknowledgmentMessage = CoreR.string.mylv_mywishlists_sharewishlist_acknowledgment
            // Launched in viewModelScope so the 1700 ms wait does not suspend the caller, and the
            // send is skipped if the ViewModel is cleared first.
            viewModel.viewModelScope.launch {
                // The acknowledgment is held back 1700 ms after success before reaching the
                // channel.
                delay(1700L)
                viewModel.notificationChannel.send(
                    viewModel.notificationBuilder.buildNotification(StringResourceUiModel.ResId(acknowledgmentMessage)),
                )
            }
        }.onFailure {
            viewModel.isLoading.value = false
            viewModel.errorState.value = Result.failure(it)
            // Failure shows the generic error right away, with no delay, unlike the success
            // message.
            viewModel.showErrorNotification(CoreR.string.error_generic)
            viewModel.logger.logSafeE("WishlistViewModelImpl", "Unable to share wishlist", it)
        }
}
