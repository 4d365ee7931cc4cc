/*
 * Titled group of avatars; hasInitials becomes false when the input omits it.
 */
package com.lanteren.android.data.dto.avatar

import kotlinx.serialization.Serializable

@Serializable
data class AvatarSectionDto(
    val title: String,
    val hasInitials: Boolean = false,
    val avatars: List<AvatarItemDto>
)
