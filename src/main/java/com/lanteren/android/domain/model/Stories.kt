/*
 * Groups a list of Story items with a total page count and two user flags.
 */
package com.lanteren.android.domain.model

data class Stories (
    val list: List<Story>,
    val totalPage: Int,
    val isUserHasPreferences: Boolean = false,
    val isUserConnected: Boolean
)
