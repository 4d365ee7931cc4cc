/*
 * Turns the ongoing-orders animation on only when the use case holds no cached value.
 */
package com.lanteren.android.presentation.screen.feed

import kotlinx.coroutines.flow.update

internal suspend fun FeedViewModelImpl.refreshOngoingOrdersAnimationState() {
    ongoingOrdersAnimationState.update {
        ongoingOrdersUseCase().hasCachedValue().not()
    }
}
