/*
 * Maps each personal sharing DTO to a domain PersonalSharing, in list order, reusing
 * toSelectionType from the detail mapper; an empty list gives an empty result.
 */
package com.lanteren.android.data.dto.wellanix.mapper

import com.lanteren.android.data.dto.wellanix.PersonalSharingDto
import com.lanteren.foundation.model.domain.model.wellanix.PersonalSharing

internal fun List<PersonalSharingDto>.toPersonalSharings(): List<PersonalSharing> =
    map {
        PersonalSharing(
            id = it.id,
            selectionId = it.selectionId,
            selectionType = it.selectionType.toSelectionType(),
            title = it.title,
            previewImageUrl = it.previewImageUrl,
            creationDate = it.creationDate,
            description = it.description,
        )
    }
