package com.lanteren.android.presentation.screen.account.editavatar.models

import androidx.compose.runtime.Immutable

/**
 * Single avatar item for display.
 *
 * @property id Unique identifier ("default" for [DEFAULT]).
 * @property imageUrl Image URL; may be empty.
 * @property altText Accessibility alt text for image avatars.
 * @property hasInitials Whether this avatar can display user initials.
 * @property isSelected Whether this avatar is currently chosen by the user.
 */
@Immutable
data class AvatarItemUiModel(
    val id: String,
    val imageUrl: String,
    val altText: String? = null,
    val hasInitials: Boolean,
    val isSelected: Boolean = false,
) {
    companion object {
        /**
         * Fallback item with an empty URL, no initials, no alt text and no selection; its id is
         * "default".
         */
        val DEFAULT = AvatarItemUiModel(
            id = "default",
            imageUrl = "",
            hasInitials = false,
        )
    }
}
