/*
 * Serializable interaction record; recipientKey, recipientType and interactionType must be present
 * to decode.
 */
package com.lanteren.android.data.dto.wardrobing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InteractionDto(
    @SerialName("_id")
    val id: String? = null,
    val recipientKey: RecipientKeyDto,
    val recipientType: RecipientTypeDto,
    val interactionType: InteractionTypeDto,
    val interactedId: String? = null,
    val sharingId: String? = null,
)
