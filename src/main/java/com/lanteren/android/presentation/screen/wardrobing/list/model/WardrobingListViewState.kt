/*
 * Immutable state of the wardrobing sharing list screen: its items plus loading, error and
 * migration flags, defaulting to empty and false.
 */
package com.lanteren.android.presentation.screen.wardrobing.list.model

import com.lanteren.android.presentation.screen.wellanix.list.models.PersonalSharingUiModel

data class WardrobingListViewState(
    val sharingList: List<PersonalSharingUiModel> = emptyList(),
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val isMigrationActivated: Boolean = false
)
