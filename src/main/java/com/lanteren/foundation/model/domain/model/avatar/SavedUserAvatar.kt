/*
 * Serializable link from a user identifier to an avatar id; updatedDate defaults to epoch
 * milliseconds at construction.
 */
package com.lanteren.foundation.model.domain.model.avatar

import kotlinx.serialization.Serializable

@Serializable
data class SavedUserAvatar(
    val userIdentifier: String,
    val avatarId: String,
    val updatedDate: Long = System.currentTimeMillis(),
)
