package com.lanteren.android.data.dto.wardrobing.mapper

import com.lanteren.android.data.dto.wardrobing.SharingDto
import com.lanteren.foundation.model.domain.model.wellanix.PersonalSharing
import com.lanteren.foundation.model.domain.model.wellanix.SelectionType

/**
 * Every null field becomes an empty string, so the result never holds nulls. The description joins
 * advisor name and store name with the given separator character.
 */
fun SharingDto.toPersonalSharing(): PersonalSharing {
    return PersonalSharing(
        id = id.orEmpty(),
        selectionId = wardrobingId.orEmpty(),
        selectionType = SelectionType.WARDROBING,
        title = wardrobingName.orEmpty(),
        previewImageUrl = previewPictureUrl.orEmpty(),
        creationDate = createdDate.orEmpty(),
        description = clientAdvisorName.orEmpty() + "\u00a3" + storeName.orEmpty()
    )
}
