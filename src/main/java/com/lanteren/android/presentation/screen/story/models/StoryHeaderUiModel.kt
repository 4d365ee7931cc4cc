/*
 * Story header title and icon URL, both empty strings unless supplied.
 */
package com.lanteren.android.presentation.screen.story.models

data class StoryHeaderUiModel(
    val title: String = "",
    val iconUrl: String = "",
)
