package com.lanteren.android.data.dto.avatar.mapper

import com.lanteren.android.data.dto.avatar.AvatarResponseDto
import com.lanteren.android.data.dto.common.mapper.toAssetImage
import com.lanteren.foundation.model.domain.model.avatar.AvatarItem
import com.lanteren.foundation.model.domain.model.avatar.AvatarResponse
import com.lanteren.foundation.model.domain.model.avatar.AvatarSection

/**
 * Maps the `/avatars` response DTO to the domain model. Each avatar takes
 * `hasInitials` from its section; the default avatar is mapped with
 * `hasInitials = false`.
 */
internal fun AvatarResponseDto.toAvatarResponse(): AvatarResponse =
    AvatarResponse(
        sections = sections.map { sec ->
            AvatarSection(
                title = sec.title,
                avatars = sec.avatars.map { av ->
                    AvatarItem(
                        id = av.id,
                        image = av.image.toAssetImage(),
                        hasInitials = sec.hasInitials,
                    )
                },
            )
        },
        default = AvatarItem(
            id = default.id,
            image = default.image.toAssetImage(),
            hasInitials = false,
        ),
    )
