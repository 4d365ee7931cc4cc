package com.lanteren.android.data.dto.profile.twist

import kotlinx.serialization.Serializable

/**
 * Request body for a profile password update.
 *
 * @property oldPassword Current account password, serialized as `oldPassword`.
 * @property newPassword New account password, serialized as `newPassword`.
 */
@Serializable
data class ProfilePwdUpdateDto(
    val oldPassword: String,
    val newPassword: String,
)
