/*
 * Pairs an avatar id with its image and a hasInitials flag.
 */
package com.lanteren.foundation.model.domain.model.avatar

import com.lanteren.foundation.model.domain.model.common.AssetImage

data class AvatarItem(
    val id: String,
    val image: AssetImage,
    val hasInitials: Boolean,
)
