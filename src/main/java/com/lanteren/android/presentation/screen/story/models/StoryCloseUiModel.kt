/*
 * Two close reasons a StoryViewState can carry in its shouldClose field.
 */
package com.lanteren.android.presentation.screen.story.models

enum class StoryCloseUiModel {
    LAST_SLIDE_CHECKED,
    CLOSE_CTA
}
