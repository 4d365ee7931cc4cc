package com.lanteren.android.presentation.screen.wellanix.list.models

/**
 * The client's personal selections split by kind, as the list screen shows them: those made in
 * store and those from wardrobing. Written from its screen, which reads these two lists.
 */
data class WellaNixUiModel(
    val inStore: List<PersonalSharingUiModel>,
    val wardrobe: List<PersonalSharingUiModel>,
)
