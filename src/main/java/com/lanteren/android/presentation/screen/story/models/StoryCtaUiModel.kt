/*
 * Call-to-action label and target URL attached to a story slide.
 */
package com.lanteren.android.presentation.screen.story.models

data class StoryCtaUiModel(
    val title: String,
    val url: String,
)
