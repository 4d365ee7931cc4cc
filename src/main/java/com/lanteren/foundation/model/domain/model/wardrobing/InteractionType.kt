/*
 * Lists the three kinds of interaction an Interaction can record.
 */
package com.lanteren.foundation.model.domain.model.wardrobing

public enum class InteractionType {
    LIKE,
    DISLIKE,
    COMMENT
}
