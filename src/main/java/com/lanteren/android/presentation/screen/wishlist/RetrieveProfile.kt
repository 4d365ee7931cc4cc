package com.lanteren.android.presentation.screen.wishlist

/**
 * Retrieves the user profile via the profile use case and stores it. Logs an error on failure.
 */
internal suspend fun retrieveProfile(viewModel: WishlistViewModelImpl) {
    // Only a failure result is logged; on failure the profile keeps its previous value.
    val result = viewModel.profileUseCase.run().getFastest()
    result
        .onSuccess { viewModel.profile = it }
        .onFailure { viewModel.logger.logSafeE("WishlistViewModelImpl", it.message) }
}
