/*
 * Pairs the current password with its replacement for a change.
 */
package com.lanteren.foundation.model.domain.model.profile

data class ProfilePwdUpdate(
    val oldPassword: String,
    val newPassword: String
)
