/*
 * Avatar response holding the list of sections plus one separate default avatar.
 */
package com.lanteren.android.data.dto.avatar

import kotlinx.serialization.Serializable

@Serializable
data class AvatarResponseDto(
    val sections: List<AvatarSectionDto>,
    val default: AvatarItemDto
)
