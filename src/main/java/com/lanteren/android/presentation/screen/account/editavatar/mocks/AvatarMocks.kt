package com.lanteren.android.presentation.screen.account.editavatar.mocks

import com.lanteren.android.presentation.screen.account.editavatar.models.AvatarItemUiModel
import com.lanteren.android.presentation.screen.account.editavatar.models.AvatarLibraryUiModel
import com.lanteren.android.presentation.screen.account.editavatar.models.AvatarSectionUiModel

/*
 * Mock avatar UI models, created lazily.
 */

/** Single avatar item without initials */
val mockAvatarItemWithImage by lazy {
    // Each mock is built on first access and reused afterwards.
    AvatarItemUiModel(
        id = "1",
        imageUrl = "https://example.com/avatar1.png",
        altText = "Avatar 1",
        hasInitials = false,
        isSelected = false,
    )
}

/** Single avatar item without image (will show initials) */
val mockAvatarItemWithInitials by lazy {
    // Empty imageUrl with hasInitials true covers the path where initials are shown instead of an
    // image.
    AvatarItemUiModel(
        id = "initials",
        imageUrl = "",
        altText = "Initials Avatar",
        hasInitials = true,
        isSelected = false,
    )
}

/** Single selected avatar item */
val mockAvatarItemSelected by lazy {
    AvatarItemUiModel(
        id = "2",
        imageUrl = "https://example.com/avatar2.png",
        altText = "Avatar 2",
        hasInitials = false,
        isSelected = true,
    )
}

/** Single avatar item without image and no initials */
val mockAvatarItemSmall by lazy {
    // Empty imageUrl, null altText and no initials together cover the case with neither an image
    // nor initials.
    AvatarItemUiModel(
        id = "small",
        imageUrl = "",
        altText = null,
        hasInitials = false,
        isSelected = false,
    )
}

/** Avatar section with multiple items */
val mockAvatarSectionUiModel by lazy {
    // Holds one selected item between two unselected ones, so only the middle entry is marked as
    // chosen.
    AvatarSectionUiModel(
        title = "Classic Collection",
        avatars = listOf(mockAvatarItemWithImage, mockAvatarItemSelected, mockAvatarItemWithInitials),
    )
}

/** Custom avatar library (default + sections) */
val mockAvatarLibraryUiModel by lazy {
    // The default avatar is the initials item, which also appears inside the first section, so the
    // same id shows up twice.
    AvatarLibraryUiModel(
        defaultAvatar = mockAvatarItemWithInitials,
        sections = listOf(
            mockAvatarSectionUiModel,
            AvatarSectionUiModel(
                title = "Modern Collection",
                avatars = listOf(mockAvatarItemWithImage, mockAvatarItemSmall),
            ),
        ),
    )
}
