/*
 * Immutable story screen state: loading and error flags, header, slides, current position, close
 * reason and display flags.
 */
package com.lanteren.android.presentation.screen.story.models

data class StoryViewState(
    val isError: Boolean = false,
    val isLoading: Boolean = false,
    val storyHeader: StoryHeaderUiModel? = null,
    val stories: List<StorySlideUiModel> = emptyList(),
    val storyPosition: Int = 0,
    val shouldClose: StoryCloseUiModel? = null,
    val isNavigationSimplified: Boolean = false,
    val isAutoPlayDisabled: Boolean = false,
    val isContrastEnhanced: Boolean = false
)
