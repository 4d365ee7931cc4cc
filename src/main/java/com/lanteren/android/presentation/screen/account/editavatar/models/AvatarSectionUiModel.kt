package com.lanteren.android.presentation.screen.account.editavatar.models

import androidx.compose.runtime.Immutable

/**
 * Group of avatar items.
 *
 * @property title Section label.
 * @property avatars Avatar items of the section.
 */
@Immutable
data class AvatarSectionUiModel(
    val title: String,
    val avatars: List<AvatarItemUiModel>,
)
