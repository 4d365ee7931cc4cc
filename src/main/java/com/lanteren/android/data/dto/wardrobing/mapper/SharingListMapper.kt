package com.lanteren.android.data.dto.wardrobing.mapper

import com.lanteren.android.data.dto.wardrobing.SharingDto
import com.lanteren.foundation.model.domain.model.wellanix.PersonalSharing
import com.lanteren.foundation.model.domain.model.wellanix.SelectionType
import unnamed.ComposeNodeHelper

/**
 * Every null field becomes an empty string, so the result never holds nulls. The description joins
 * advisor name and store name through ComposeNodeHelper.joinWith with the given separator
 * character.
 */
fun SharingDto.toPersonalSharing(): PersonalSharing {
    return PersonalSharing(
        id = id.orEmpty(),
        wardrobingId = wardrobingId.orEmpty(),
        type = SelectionType.WARDROBING,
        title = wardrobingName.orEmpty(),
        imageUrl = previewPictureUrl.orEmpty(),
        date = createdDate.orEmpty(),
        description = ComposeNodeHelper.joinWith(
            clientAdvisorName.orEmpty(),
            "\u00a3",
            storeName.orEmpty()
        )
    )
}
