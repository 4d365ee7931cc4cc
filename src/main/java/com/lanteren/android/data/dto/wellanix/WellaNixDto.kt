/*
 * Decodes two required PersonalSharingDto lists, keyed inStore and advisor.
 */
package com.lanteren.android.data.dto.wellanix

import kotlinx.serialization.Serializable

@Serializable
data class WellaNixDto(
    val inStore: List<PersonalSharingDto>,
    val advisor: List<PersonalSharingDto>
)
