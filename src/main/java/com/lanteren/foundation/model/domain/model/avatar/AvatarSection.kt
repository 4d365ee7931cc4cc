/*
 * Groups avatar items under one title; the list may be empty.
 */
package com.lanteren.foundation.model.domain.model.avatar

data class AvatarSection(
    val title: String,
    val avatars: List<AvatarItem>,
)
