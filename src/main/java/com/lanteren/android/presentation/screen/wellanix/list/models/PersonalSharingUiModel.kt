package com.lanteren.android.presentation.screen.wellanix.list.models

import com.lanteren.android.presentation.screen.wellanix.detail.models.SelectionTypeUiModel

/**
 * One personal sharing (a selection sent to the client), as the services card shows it: its id,
 * the selection it links to (selectionId, which opens the detail) and that selection's kind, the
 * preview image, title, formatted creation date and description.
 */
data class PersonalSharingUiModel(
    val id: String,
    val selectionId: String,
    val selectionType: SelectionTypeUiModel,
    val title: String,
    val previewImageUrl: String,
    val creationDate: String,
    val description: String,
)
