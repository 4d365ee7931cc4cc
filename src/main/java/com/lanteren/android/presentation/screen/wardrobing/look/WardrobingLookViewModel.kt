/*
 * Contract for the wardrobing look screen: the view observes the state and notifications, and
 * forwards look selection, clicks, likes and tracking events through these methods.
 */
package com.lanteren.android.presentation.screen.wardrobing.look

import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.wardrobing.look.model.WardrobingLookViewState
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingBoardProductUiModel
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingTrackingUiModel
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface WardrobingLookViewModel {
    /**
     * A StateFlow, so each new collector receives the current state at once.
     */
    val viewState: StateFlow<WardrobingLookViewState>
    /**
     * A plain Flow for one-off notifications, kept separate from the persistent view state.
     */
    val notification: Flow<NotificationUiModel>

    fun onLookSelected(id: String)
    fun onLookClick(look: WardrobingUiModel)
    fun onBoardProductClick(product: WardrobingBoardProductUiModel)
    fun trackEvent(event: WardrobingTrackingUiModel)
    fun onProductLike(
        id: String,
        interactionId: String
    )
}
