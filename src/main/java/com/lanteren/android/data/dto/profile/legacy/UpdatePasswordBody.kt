/*
 * Serializable body carrying only the new password.
 */
package com.lanteren.android.data.dto.profile.legacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With no default, decoding fails if NewPassword is absent.
 */
@Serializable
data class UpdatePasswordBody(
    @SerialName("NewPassword")
    val newPassword: String,
)
