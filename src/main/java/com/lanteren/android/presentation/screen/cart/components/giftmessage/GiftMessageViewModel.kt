/*
 * Contract for the gift-message state holder: the screen reads viewState, pushes edits through the
 * update methods, and collects validatedGiftOption for drafts that pass validateDraft.
 */
package com.lanteren.android.presentation.screen.cart.components.giftmessage

import com.lanteren.android.presentation.screen.cart.components.giftmessage.models.GiftMessageViewState
import com.lanteren.android.presentation.screen.cart.components.giftmessage.models.GiftTrackingUiModel
import com.lanteren.foundation.model.domain.model.cart.GiftOption
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface GiftMessageViewModel {
    val viewState: StateFlow<GiftMessageViewState>

    /**
     * Event stream of options that passed validation; unlike viewState it has no required current
     * value.
     */
    val validatedGiftOption: SharedFlow<GiftOption>

    /**
     * Emits the draft on [validatedGiftOption] when it can be sent, else marks it invalid.
     */
    fun validateDraft()

    fun updateDraftMessage(message: String)

    fun updateBlankCard(isBlank: Boolean)

    fun clearGiftMessage()

    fun trackGiftMessage(trackingModel: GiftTrackingUiModel)
}
