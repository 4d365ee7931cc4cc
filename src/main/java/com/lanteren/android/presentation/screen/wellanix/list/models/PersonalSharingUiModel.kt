package com.lanteren.android.presentation.screen.wellanix.list.models

/**
 * One personal sharing (a wardrobing selection sent to the client), as the services card shows it:
 * its id opens the detail, the preview image, title, formatted creation date and description.
 */
data class PersonalSharingUiModel(
    val id: String,
    val title: String,
    val description: String,
    val creationDate: String,
    val previewImageUrl: String,
)
