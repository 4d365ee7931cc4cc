/*
 * Closed set of story tracking events: a screen view, an in-story navigation carrying a
 * StoryNavigationType, a close, and a CTA hit.
 */
package com.lanteren.android.presentation.screen.story.components

import com.lanteren.android.presentation.screen.story.StoryNavigationType

sealed class StoryTrackingUiModel {
    data object StoryScreen : StoryTrackingUiModel()
    data class NavigationInStoryEvent(
        val action: StoryNavigationType
    ) : StoryTrackingUiModel()
    data object OnCloseStoryEvent : StoryTrackingUiModel()
    data object OnHitCTAStoryEvent : StoryTrackingUiModel()
}
