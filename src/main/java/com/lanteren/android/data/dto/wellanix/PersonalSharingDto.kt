/*
 * Serializable record of one personal sharing entry; no field has a default, so decoding fails if
 * any field is absent.
 */
package com.lanteren.android.data.dto.wellanix

import kotlinx.serialization.Serializable

@Serializable
data class PersonalSharingDto(
    val id: String,
    val selectionId: String,
    val selectionType: SelectionTypeDto,
    val title: String,
    val previewImageUrl: String,
    val creationDate: String,
    val description: String
)
