/*
 * Holds the gift draft for the gift message UI, starting from a default-constructed
 * GiftDraftUiModel.
 */
package com.lanteren.android.presentation.screen.cart.components.giftmessage.models

import com.lanteren.foundation.model.domain.model.cart.GiftDraftUiModel

data class GiftMessageViewState(
    val giftDraftUiModel: GiftDraftUiModel = GiftDraftUiModel(),
)
