/*
 * Groups PersonalSharing entries into two separate lists, inStore and advisor.
 */
package com.lanteren.foundation.model.domain.model.wellanix

data class WellaNix(
    val inStore: List<PersonalSharing>,
    val advisor: List<PersonalSharing>,
)
