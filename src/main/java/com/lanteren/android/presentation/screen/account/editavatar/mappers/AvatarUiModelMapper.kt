/*
 * Maps domain avatar data to the edit-avatar screen's UI models. toAvatarLibraryUiModel walks each
 * section and avatar, passing every item to toAvatarItemUiModel with a selection flag taken from
 * one selected id, and maps the default avatar separately.
 */
package com.lanteren.android.presentation.screen.account.editavatar.mappers

import com.lanteren.android.presentation.screen.account.editavatar.models.AvatarItemUiModel
import com.lanteren.android.presentation.screen.account.editavatar.models.AvatarLibraryUiModel
import com.lanteren.android.presentation.screen.account.editavatar.models.AvatarSectionUiModel
import com.lanteren.foundation.model.domain.model.avatar.AvatarItem
import com.lanteren.foundation.model.domain.model.avatar.AvatarResponse

fun AvatarItem.toAvatarItemUiModel(isSelected: Boolean): AvatarItemUiModel {
    return AvatarItemUiModel(
        id = id,
        imageUrl = image.url,
        altText = image.altText,
        hasInitials = hasInitials,
        isSelected = isSelected,
    )
}

/**
 * With selectedId "2", every section avatar whose id is "2" is marked selected, even across
 * several sections; the default avatar is never selected.
 */
fun AvatarResponse.toAvatarLibraryUiModel(
    selectedId: String?
): AvatarLibraryUiModel {
    return AvatarLibraryUiModel(
        sections = sections.map { section ->
            AvatarSectionUiModel(
                title = section.title,
                avatars = section.avatars.map { avatar ->
                    avatar.toAvatarItemUiModel(isSelected = avatar.id == selectedId)
                }
            )
        },
        defaultAvatar = default.toAvatarItemUiModel(isSelected = false)
    )
}
