/*
 * Holds one interaction: its type, the recipient it targets and the sharing it belongs to.
 */
package com.lanteren.foundation.model.domain.model.wardrobing

data class Interaction(
    val id: String,
    val recipientKey: RecipientKey,
    val recipientType: RecipientType,
    val interactionType: InteractionType,
    val interactedId: String,
    val sharingId: String
)
