/*
 * Lists the two selection kinds that PersonalSharing and WellaNixDetail carry.
 */
package com.lanteren.foundation.model.domain.model.wellanix

enum class SelectionType {
    IN_STORE,
    WARDROBING,
}
