/*
 * Holds one shared selection entry, where selectionType marks it as either IN_STORE or WARDROBING.
 */
package com.lanteren.foundation.model.domain.model.wellanix

data class PersonalSharing(
    val id: String,
    val selectionId: String,
    val selectionType: SelectionType,
    val title: String,
    val previewImageUrl: String,
    val creationDate: String,
    val description: String,
)
