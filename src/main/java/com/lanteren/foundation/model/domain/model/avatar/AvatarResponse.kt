/*
 * Bundles titled avatar sections together with a single default AvatarItem.
 */
package com.lanteren.foundation.model.domain.model.avatar

data class AvatarResponse(
    val sections: List<AvatarSection>,
    val default: AvatarItem,
)
