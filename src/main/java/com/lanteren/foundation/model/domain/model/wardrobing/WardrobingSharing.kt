package com.lanteren.foundation.model.domain.model.wardrobing

/**
 * All three fields are required; interactionList may be empty but never null.
 */
public data class WardrobingSharing(
    /**
     * The unique identifier of the thing to be shared.
     */
    public val id: String,

    /**
     * The unique identifier of the user who should be receiving the shared thing.
     */
    public val recipientId: String,

    /**
     * The list of interactions
     */
    public val interactionList: List<Interaction>
)
