/*
 * One interaction record: enum tags for recipient and kind, plus string identifiers.
 */
package com.lanteren.android.presentation.screen.wardrobing.models

data class InteractionUiModel(
    val id: String,
    val recipientKey: RecipientKeyUiModel,
    val recipientType: RecipientTypeUiModel,
    val interactionType: InteractionTypeUiModel,
    val interactedId: String,
    val sharingId: String
)
