/*
 * Holds one sharing of a board: its id, recipient and interactions.
 */
package com.lanteren.android.presentation.screen.wardrobing.models

data class WardrobingSharingUiModel(
    val id: String,
    val recipientId: String,
    val interactionList: List<InteractionUiModel>
)
