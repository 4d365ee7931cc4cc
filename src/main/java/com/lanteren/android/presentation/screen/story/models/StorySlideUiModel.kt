/*
 * One story slide; only id and title are required, other content is nullable.
 */
package com.lanteren.android.presentation.screen.story.models

data class StorySlideUiModel(
    val id: String,
    val title: String,
    val surtitle: String?,
    val description: String?,
    val asset: StoryAssetUiModel?,
    val cta: StoryCtaUiModel?,
)
